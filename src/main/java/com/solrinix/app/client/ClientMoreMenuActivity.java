/*
 * Builds a grid of client query entries and opens a matching screen when one is tapped. When
 * Constant.SEARCH_MENU_SIGN is "1", entries are made from the "code_name" strings in
 * Constant.SEARCH_MENU whose code is one of seven known codes, and five fixed label entries
 * follow. In any other case a fixed list of twelve label entries is used. The click handler gets
 * back either a code or a label from the adapter and compares it with both, so the same screen is
 * reached from either form of the list.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.SearchMenuAdapter;
import com.solrinix.app.client.bean.SearchMenuBean;
import com.solrinix.app.client.menu.ClientCreditDetailActivity;
import com.solrinix.app.client.menu.ClientIdentifyActivity;
import com.solrinix.app.client.menu.ClientMessageActivity;
import com.solrinix.app.client.menu.ClientReceivablesActivity;
import com.solrinix.app.client.menu.ClientTireCodeQueryActivity;
import com.solrinix.app.client.repaire.RepairePackActivity;
import com.solrinix.app.supportsale.ConfirmGoodsActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientMoreMenuActivity extends BaseActivity {
    @ViewInject(R.id.ib_back)
    ImageButton ivBack;
    @ViewInject(R.id.gvMenu)
    HeaderGridView mGvMenu;
    private SearchMenuAdapter mSearchMenuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_more_menu);
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        // The title row and radio group inherited from BaseActivity are hidden, leaving this
        // layout's own back button and grid.
        rlTitle.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);

        mGvMenu = (HeaderGridView) findViewById(R.id.gvMenu);
        mSearchMenuAdapter = new SearchMenuAdapter(ClientMoreMenuActivity.this);
        mGvMenu.setAdapter(mSearchMenuAdapter);

        List<SearchMenuBean> searchMenuBeanList = new ArrayList<>();
        // Each entry is split on "_": for "401003_X" the code is "401003", the shown name is "X"
        // and the icon is the reconciliation one. Entries whose code is not listed are skipped,
        // and the kept ones appear in the order of Constant.SEARCH_MENU.
        if ("1".equals(Constant.SEARCH_MENU_SIGN)) {
            if (Constant.SEARCH_MENU.size() != 0) {
                for (String s : Constant.SEARCH_MENU) {
                    if ("401001".equals(s.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(s.split("_")[0], s.split("_")[1], R.drawable.client_stock_detail));
                    } else if ("401002".equals(s.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(s.split("_")[0], s.split("_")[1], R.drawable.client_auth_detail));
                    } else if ("401003".equals(s.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(s.split("_")[0], s.split("_")[1], R.drawable.client_reconciliation));
                    } else if ("401004".equals(s.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(s.split("_")[0], s.split("_")[1], R.drawable.client_receivable_detail));
                    } else if ("401005".equals(s.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(s.split("_")[0], s.split("_")[1], R.drawable.client_credit_limit));
                    }else if ("401011".equals(s.split("_")[0])) {
                        // The codes 401011 and 401012 share one icon but open different screens in
                        // the click handler.
                        searchMenuBeanList.add(new SearchMenuBean(s.split("_")[0], s.split("_")[1], R.drawable.ic_confirm_receipt));
                    }else if ("401012".equals(s.split("_")[0])) {
                        searchMenuBeanList.add(new SearchMenuBean(s.split("_")[0], s.split("_")[1], R.drawable.ic_confirm_receipt));
                    }
                }
            }
            //手工添加的
            searchMenuBeanList.add(new SearchMenuBean("商品价格", R.drawable.ic_goods_price));
            searchMenuBeanList.add(new SearchMenuBean("退货查询", R.drawable.client_sale_query));
            searchMenuBeanList.add(new SearchMenuBean("留言", R.drawable.client_more_message));
            searchMenuBeanList.add(new SearchMenuBean("确认收货", R.drawable.ic_confirm_receipt));
            searchMenuBeanList.add(new SearchMenuBean("胎号查询", R.drawable.client_tire_query));
        } else {
            searchMenuBeanList.add(new SearchMenuBean("进货明细", R.drawable.client_stock_detail));
            searchMenuBeanList.add(new SearchMenuBean("对账单", R.drawable.client_reconciliation));
            searchMenuBeanList.add(new SearchMenuBean("应付明细", R.drawable.client_receivable_detail));
            searchMenuBeanList.add(new SearchMenuBean("信用额度", R.drawable.client_credit_limit));
            searchMenuBeanList.add(new SearchMenuBean("商品价格", R.drawable.ic_goods_price));
            searchMenuBeanList.add(new SearchMenuBean("退货查询", R.drawable.client_sale_query));
            searchMenuBeanList.add(new SearchMenuBean("留言", R.drawable.client_more_message));
            searchMenuBeanList.add(new SearchMenuBean("确认收货", R.drawable.ic_confirm_receipt));
            searchMenuBeanList.add(new SearchMenuBean("鉴定明细", R.drawable.client_auth_detail));
            searchMenuBeanList.add(new SearchMenuBean("胎号查询", R.drawable.client_tire_query));
            searchMenuBeanList.add(new SearchMenuBean("三包胎登记", R.drawable.icon_three_tyre));
            searchMenuBeanList.add(new SearchMenuBean("修补胎登记", R.drawable.icon_three_tyre));

        }
        // The list is handed over first and the tap listener second; the listener reads items back
        // by position from the same adapter.
        mSearchMenuAdapter.setDataList(searchMenuBeanList);
        mSearchMenuAdapter.setOnItemClickListener(mOnItemClickListener);

        // The activity itself is the back button's listener, so taps land in the onClick override
        // below.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * The first branch that matches wins, and a value that matches no branch does nothing.
     * Branches that accept a code accept its label too, while the last five accept only a label,
     * because those entries never carry a code.
     */
    private SearchMenuAdapter.OnItemClickListener mOnItemClickListener = new SearchMenuAdapter.OnItemClickListener() {
        @Override
        public void onClick(View v, int childViewPosition) {
            String menuIdOrName = mSearchMenuAdapter.getMenuIdOrName(childViewPosition);
            if ("401001".equals(menuIdOrName) || "进货明细".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, StockQueryActivity.class);
                startActivity(intent);
            } else if ("401002".equals(menuIdOrName) || "鉴定明细".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, ClientIdentifyActivity.class);
                startActivity(intent);
            } else if ("401003".equals(menuIdOrName) || "对账单".equals(menuIdOrName))  {
                Intent intent = new Intent(ClientMoreMenuActivity.this, StateMentOfAccountActivity.class);
                intent.putExtra("menuTitle", "对账单");
                startActivity(intent);
            } else if ("401004".equals(menuIdOrName) || "应付明细".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, ClientReceivablesActivity.class);
                startActivity(intent);
            } else if ("401005".equals(menuIdOrName) || "信用额度".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, ClientCreditDetailActivity.class);
                startActivity(intent);
            }else if ("401011".equals(menuIdOrName) || "三包胎登记".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, ThreePackActivity.class);
                startActivity(intent);
            }else if ("401012".equals(menuIdOrName) || "修补胎登记".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, RepairePackActivity.class);
                startActivity(intent);
            } else if ("胎号查询".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, ClientTireCodeQueryActivity.class);
                intent.putExtra("menuTitle", "胎号查询");
                startActivity(intent);
            } else if ("退货查询".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, SaleReturnActivity.class);
                intent.putExtra("menuTitle", "退货查询");
                startActivity(intent);
            } else if ("留言".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, ClientMessageActivity.class);
                intent.putExtra("menuTitle", "留言");
                // The menu title and the fixed value 2 are passed to the message screen as its
                // "menuTitle" and "powerId" extras.
                intent.putExtra("powerId", 2);
                startActivity(intent);
            } else if ("确认收货".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, ConfirmGoodsActivity.class);
                startActivity(intent);
            } else if ("商品价格".equals(menuIdOrName)) {
                Intent intent = new Intent(ClientMoreMenuActivity.this, ClientAddGoodsActivity.class);
                // The customer id comes from the stored "correlation_id" value, "" if it was never
                // saved; an empty goods value, false for falsePrice and the two source labels go
                // along with it to the goods screen.
                intent.putExtra("cusId", SpUtils.getInstance(ClientMoreMenuActivity.this).getString("correlation_id", ""));
                intent.putExtra("goods", "");
                intent.putExtra("falsePrice", false);
                intent.putExtra("source", "我的");
                intent.putExtra("sourceDetail", "商品价格");
                startActivity(intent);
            }
        }
    };
}
