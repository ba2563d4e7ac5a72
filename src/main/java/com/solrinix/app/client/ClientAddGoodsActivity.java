/*
 * Shows a paged, searchable goods list whose request filters come straight from the launching
 * intent. onCreate wires the adapter, list and reply listener, then issues the first request.
 * getData copies the string extras into the request and adds token, shop company, page number and
 * search text. Each successful reply clears the list on page 1, appends the new rows, records
 * totalPage and advances pageNo, so pageNo always names the next page to fetch. Pulling from the
 * end loads pages until pageNo passes totalPage; the search button restarts at page 1.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.GoodsListInfo;
import com.solrinix.app.client.adapter.ClientAddGoodsAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.utils.ConnectUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddGoodsWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表（商城）：按调用方给的条件（comId、classId、tagId、standardId、property、compagePolicyId …）
 * 分页查询商品，调用方给的搜索词（goods）填进搜索框，作 goodsName 查询；点击看商品详情，"加入购物车"打开 AddGoodsWindow。source/sourceDetail 记录从哪里进入。
 */
public class ClientAddGoodsActivity extends BaseActivity {

    private EditText etInput;
    private PullToRefreshListView lvGoods;
    /**
     * Final list shared with the adapter and changed in place, so the adapter keeps seeing the
     * same instance after clear and addAll.
     */
    private final List<GoodsBean.GoodBean> goods = new ArrayList<GoodsBean.GoodBean>();
    private ClientAddGoodsAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only inside a successful state-1 reply, so
     * a failed request leaves it on the same page.
     */
    private int pageNo = 1;
    /**
     * Starts at 1 so the first pull is allowed before any reply arrives; each successful reply
     * replaces it with that reply's page count.
     */
    private int totalPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_add_goods);
        // This screen does not use the base layout's radio group.
        mRadioGroup.setVisibility(View.GONE);
        String name = getIntent().getStringExtra("name");
        // Falls back to a fixed title when the caller gives no name.
        mTextViewTitle.setText(name == null ? "商品列表" : name);
        etInput = (EditText) findViewById(R.id.et_input);
        // Pre-fills the search box with the caller's goods text, which getData then sends as
        // goodsName.
        etInput.setText(getIntent().getStringExtra("goods"));
        lvGoods = (PullToRefreshListView) findViewById(R.id.lv_client_goods);
        findViewById(R.id.btn_search).setOnClickListener(this);
        adapter = new ClientAddGoodsAdapter(this, goods);
        // null2Length0 turns a missing extra into an empty string, so the adapter never gets null
        // for source or sourceDetail.
        adapter.setmSource(StringUtils.null2Length0(getIntent().getStringExtra("source")));
        adapter.setmSourceDetail(StringUtils.null2Length0(getIntent().getStringExtra("sourceDetail")));
        // Both flags default to true when the caller did not set them.
        adapter.setFalsePriceFlag(getIntent().getBooleanExtra("falsePrice", true));
        adapter.setShowStore(getIntent().getBooleanExtra("showStore", true));
        adapter.setCarSelectListener(new ClientAddGoodsAdapter.ClientCarSelectListener() {
            @Override
            public void clientCarSelect(int position) {
                GoodsBean.GoodBean goodsEntity = goods.get(position);
                Intent intent = new Intent(ClientAddGoodsActivity.this, AddGoodsWindow.class);
                Bundle bundle = new Bundle();
                // Sets quantity 1 on the row object held in goods itself, not on a copy, before
                // passing it to the window.
                goodsEntity.setNum(1);
                bundle.putSerializable("goodsEntity", goodsEntity);
                intent.putStringArrayListExtra("comIdGoodIdList", new ArrayList<String>());
                intent.putExtras(bundle);
                intent.putExtra("num", goodsEntity.getGoodsNum());
                startActivityForResult(intent, 1);
            }
        });
        adapter.setOnClickImageListener(new ClientAddGoodsAdapter.OnClickImageListener() {
            @Override
            public void onClick(int position, String imageUrl) {
                Intent intent = new Intent(ClientAddGoodsActivity.this, PhotoActivity.class);
                intent.putExtra("TAG", 4);
                intent.putExtra("IMAGEPATH", imageUrl);
                startActivity(intent);
            }
        });
        lvGoods.setAdapter(adapter);
        // Only pulling from the end is enabled, so the gesture always means load the next page; a
        // fresh search goes through the button instead.
        lvGoods.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvGoods.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo already points past the last loaded page, so pageNo <= totalPage means a
                // page remains. Example: after page 3 of 3 has loaded, pageNo is 4, so the pull
                // shows the no-more message instead of requesting.
                if (pageNo <= totalPage) {
                    getData();
                } else {
                    ZCUtils.showMsg(ClientAddGoodsActivity.this, "没有更多内容了");
                    // No request will complete the refresh on this path, so the indicator is
                    // stopped here.
                    lvGoods.onRefreshComplete();
                }
            }
        });
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its header as row 0.
                GoodsBean.GoodBean bean = goods.get(position - 1);
                Intent intent = new Intent(ClientAddGoodsActivity.this, GoodsDetailFragmentActivity.class);
                // promotionId comes from the tapped row, while source and sourceDetail are
                // forwarded raw from this intent, so they can be null here even though the adapter
                // got empty strings.
                intent.putExtra("goodsEntity", bean);
                intent.putExtra("promotionId", bean.getClientSalesPolicyGoodsNewId());
                intent.putExtra("source", getIntent().getStringExtra("source"));
                intent.putExtra("sourceDetail", getIntent().getStringExtra("sourceDetail"));
                intent.putExtra("showStore", getIntent().getBooleanExtra("showStore", true));
                startActivity(intent);
            }
        });
        netUtil.setmOnResponseNetFinishListener(new NetUtil.OnResponseNetFinishListener() {
            @Override
            public void onResponseSucceed(String result, String tag) {
                // Drops replies that arrive after the activity began finishing, so no dialog or
                // toast is touched on a closing screen.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                // Completing the refresh on every reply, success or failure, stops the pull
                // indicator from spinning on.
                lvGoods.onRefreshComplete();
                try {
                    // Any exception thrown while parsing or applying the reply is caught below and
                    // shown as a generic retry message.
                    GoodsListInfo goodList = ParseUtils.parseJson(result, GoodsListInfo.class);
                    if (goodList.getState() == 1) {
                        // On page 1 the old rows are dropped so a new search replaces the list
                        // rather than extending it; later pages append.
                        if (pageNo == 1) {
                            goods.clear();
                        }
                        totalPage = goodList.getTotalPage();
                        // pageNo now names the next page to fetch. Example: after the reply for
                        // page 1 with totalPage 2, pageNo becomes 2 and one more pull is allowed.
                        pageNo++;
                        // Set from every reply, so the adapter holds the value from the latest
                        // page.
                        adapter.setDiyId(goodList.getDiyId0115());
                        goods.addAll(goodList.getResult());
                        adapter.notifyDataSetChanged();
                        // The check runs after appending, so the message appears only when no page
                        // loaded so far has returned any rows.
                        if (goods.isEmpty()) {
                            ZCUtils.showMsg(ClientAddGoodsActivity.this, "暂无数据");
                        }
                    } else {
                        // On any other state the server message is shown, and the list, pageNo and
                        // totalPage stay as they were.
                        ZCUtils.showMsg(ClientAddGoodsActivity.this, goodList.getMessage());
                    }
                } catch (Exception e) {
                    ZCUtils.showMsg(ClientAddGoodsActivity.this, "出现了一些问题，请稍候重试");
                }
            }

            @Override
            public void onResponseFailure(String error, String tag) {
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                lvGoods.onRefreshComplete();
                // A failure leaves pageNo unchanged, so the next pull asks for the same page
                // again.
                ZCUtils.showMsg(ClientAddGoodsActivity.this, error);
            }
        });
        getData();
    }

    /**
     * Sends one goods list request for the current pageNo; callers set pageNo first (1 for a new
     * search), and the reply listener advances it.
     */
    private void getData() {
        judgeNetWork();
        // With no connection no request is sent, but the refresh indicator still has to be
        // stopped.
        if (!isConnected) {
            lvGoods.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        Bundle extras = getIntent().getExtras();
        // The caller's string filters go to the server as they are; source and title only describe the entry.
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Only String values pass, so boolean extras such as falsePrice and showStore
                // never reach the server.
                if (value instanceof String && !"source".equals(key) && !"sourceDetail".equals(key) && !"name".equals(key)) {
                    params.addBodyParameter(key, (String) value);
                }
            }
        }
        // Fixed parameters follow the caller's filters: token, shop company (an empty string when
        // the constant is null), page number and search text.
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("pageNo", pageNo + "");
        // Search text is trimmed, so surrounding spaces do not change the query; an empty box
        // sends an empty goodsName.
        params.addBodyParameter("goodsName", etInput.getText().toString().trim());
        myProgressDialog.show();
        // The reply arrives in the listener registered on netUtil in onCreate.
        netUtil.getNetGetRequest(base_url + ConnectUtil.GOODSLIST_URL, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.btn_search:
                // Resetting pageNo makes the next successful reply clear the list, so the new
                // search replaces the old results.
                pageNo = 1;
                getData();
                break;
            default:
                break;
        }
    }
}
