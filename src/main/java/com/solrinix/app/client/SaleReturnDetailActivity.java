/*
 * Shows one sale-return order passed in through the launching Intent: its header fields fill text
 * views and its goods lines fill a list whose rows open a goods detail screen. onCreate must set
 * the layout, inject the annotated views, then wire buttons and fill data in that order, because
 * the injected fields stay null until ViewUtils.inject runs.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.SaleReturnDetailAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.SaleReturnDetailBean;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SaleReturnDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.tv_orderCom)
    private TextView mTextViewConName;
    @ViewInject(R.id.tv_goodNumber)
    private TextView mTextViewGoodsNum;
    @ViewInject(R.id.tv_goodMoney)
    private TextView mTextViewGoodsMoney;
    @ViewInject(R.id.tv_ordernumber)
    private TextView mTextViewOrderNumber;
    @ViewInject(R.id.tv_saleReturnDate)
    private TextView mTextViewDate;
    @ViewInject(R.id.lv_saleReturnDetails)
    private MyListview mListViewSaleReturn;
    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;

    /**
     * Seller ID copied from the order; each goods row gets it written onto the item before that
     * item is sent to the detail screen.
     */
    String comId;
    String comName;
    /**
     * Shared with the adapter; onItemClick reads rows from it by clicked position, so it must keep
     * the adapter's order.
     */
    List<GoodsBean.GoodBean> GoodsList = new ArrayList<GoodsBean.GoodBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_salereturndetails);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // The whole order arrives as a Serializable extra under "SaleResultEntity"; every value
        // shown below comes from it, with no network call.
        SaleReturnDetailBean.ResultEntity saleResultEntity = (SaleReturnDetailBean.ResultEntity) intent.getSerializableExtra("SaleResultEntity");
        Log.i("zxc",saleResultEntity.getDetail().size()+"-- size 1");
        //商家ID
        comId = saleResultEntity.getComId();
        comName = saleResultEntity.getComName();
        String orderNumber = saleResultEntity.getNumber();
        mTextViewOrderNumber.setText(orderNumber);
        mTextViewGoodsNum.setText(saleResultEntity.getSumNum());
        mTextViewGoodsMoney.setText(saleResultEntity.getSumMoney());

        //商家名称
        mTextViewConName.setText(comName);
        //时间
        mTextViewDate.setText(saleResultEntity.getDates());

        // Lines are appended rather than replaced, so this relies on initData running once per
        // activity instance.
        GoodsList.addAll(saleResultEntity.getDetail());

        SaleReturnDetailAdapter adapter = new SaleReturnDetailAdapter(this,GoodsList);
        mListViewSaleReturn.setAdapter(adapter);
        mListViewSaleReturn.setOnItemClickListener(this);
    }


    private void initView() {
        rlTitle.setVisibility(View.GONE);
        // Hides the inherited title bar and radio group so only this layout's own header and back
        // button show.
        mRadioGroup.setVisibility(View.GONE);
        ibBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The alert confirm button finishes every activity held by the shared activity
            // manager, not only this screen.
            case R.id.btn_alert_ok://清空当前所有界面
                activityManager.finishAllActivity();
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //商品详情
        Intent intent = new Intent(this,GoodsDetailFragmentActivity.class);
        GoodsBean.GoodBean good =  GoodsList.get(position);
        // Writes the seller ID into the list's own item object, so the value stays on that row for
        // later clicks too.
        good.setComId(comId);
        intent.putExtra("goodsEntity",good);
        intent.putExtra("promotionId",good.getClientSalesPolicyGoodsNewId());
        // Tags the detail screen with the return flow and return-detail page it was opened from.
        intent.putExtra("source","退货");
        intent.putExtra("sourceDetail","退货详情");
        startActivity(intent);

    }
}
