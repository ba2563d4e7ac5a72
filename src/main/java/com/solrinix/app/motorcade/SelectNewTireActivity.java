/*
 * Searches warehouse stock for new tires by warehouse, type, brand, spec and name, one page at a
 * time, and returns to the caller every tire that was given a quantity. On create it reads
 * clientId, asks for that client's warehouses, takes the first one as the default and starts the
 * first search. Filter pickers open ClientInfoQueryActivity, and their picks come back through
 * onActivityResult. Both requests share one response listener, which branches on the condition tag
 * set just before each request. Pages pile up in retailStoreList, and pageNo and totalPage decide
 * whether load-more sends another request.
 */
package com.solrinix.app.motorcade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.adapter.SearchNewTireAdapter;
import com.solrinix.app.motorcade.bean.HouseBean;
import com.solrinix.app.motorcade.bean.SelectNewTireBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 查询新轮胎：施工单选择
 */
public class SelectNewTireActivity extends BaseActivity {

    /**
     * These are the values written to the inherited condition field, so the shared listener knows
     * which kind of reply it is parsing.
     */
    private static final int SEARCH = 1;
    private static final int HOUSE = 2;

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cangku)
    TextView tv_cangku;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_guige)
    TextView tv_guige;
    @BindView(R.id.iv_clear_cangku)
    ImageView iv_clear_cangku;
    @BindView(R.id.iv_clear_type)
    ImageView iv_clear_type;
    @BindView(R.id.iv_clear_tag)
    ImageView iv_clear_tag;
    @BindView(R.id.iv_clear_guige)
    ImageView iv_clear_guige;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.sSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tv_ok)
    TextView tv_ok;

    @BindView(R.id.btn_search)
    Button btn_search;

    /**
     * The adapter is built on this same list, so adding or clearing rows here and then notifying
     * the adapter refreshes the screen.
     */
    private List<SelectNewTireBean.DataBean> retailStoreList = new ArrayList<>();
    private SearchNewTireAdapter searchNewTireAdapter;

    /**
     * pageNo is 1-based, and totalPage comes from the last search reply. Both start at 1, so
     * load-more refuses to fetch until a reply raises totalPage.
     */
    private int pageNo = 1;
    private int totalPage = 1;
    private String clientId;//小客户ID 根据小客户ID获取仓库
    private String comWarehouseId;//仓库ID

    private String typeId;//类型
    private String tagId;//品牌
    private String standardId;//规格
    @BindView(R.id.et_goodsName)
    EditText et_goodsName;//模糊查询

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_newtire);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must happen before initData, which uses mRecyclerView and mSmartRefreshLayout.
        ButterKnife.bind(this);
        initData();
        clientId = getIntent().getStringExtra("clientId");
        //初始化数据时，根据小客户ID获取仓库
        getDefultHoust(clientId);
    }

    private void initData() {
        searchNewTireAdapter = new SearchNewTireAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(searchNewTireAdapter);
        // The listener is registered before any request is sent, so the warehouse reply started
        // below is handled.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Pull-to-refresh is off; the only gesture is load-more at the bottom of the list.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: with pageNo 3 and totalPage 3 no request is sent; a toast is shown and
                // the load-more footer closes after 500 ms.
                if (pageNo >= totalPage) {
                    ToastUtil.showShortToast("没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                } else {
                    // pageNo is incremented before the request is sent, and it is rolled back
                    // if the network request fails.
                    pageNo++;
                    getDataList();
                }
            }
        });
    }

    /**
     * 根据小客户获取默认仓库
     */
    public void getDefultHoust(String clientId) {
        // condition is set before sending because the listener reads it only when the reply
        // arrives.
        condition = HOUSE;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop id into an empty string, so the parameter is
        // never null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        params.addBodyParameter("clientId", clientId);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listComWarehouse", params);
    }

    public void getDataList() {
        // With no warehouse chosen the method returns before the progress dialog is shown, so no
        // dialog is left open.
        if (TextUtils.isEmpty(comWarehouseId)) {
            ToastUtil.showShortToast("请选择仓库");
            return;
        }
        condition = SEARCH;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientId", clientId);
        params.addBodyParameter("comWarehouseId", comWarehouseId);
        // typeId, tagId and standardId are null until picked and "" after being cleared.
        params.addBodyParameter("typeId", typeId);
        params.addBodyParameter("tagId", tagId);
        params.addBodyParameter("standardId", standardId);
        params.addBodyParameter("goodsName", et_goodsName.getText().toString());
        params.addBodyParameter("pageNo", pageNo + "");
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listCurrentStore", params);
    }

    @OnClick({R.id.ib_back, R.id.tv_cangku, R.id.tv_type, R.id.tv_tag, R.id.tv_guige, R.id.iv_clear_cangku, R.id.iv_clear_type, R.id.iv_clear_tag, R.id.iv_clear_guige, R.id.tv_ok, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // The list is emptied and pageNo reset so that new filters start at page 1 and old
            // results are not mixed with new ones.
            case R.id.btn_search:
                retailStoreList.clear();
                searchNewTireAdapter.notifyDataSetChanged();
                pageNo = 1;
                getDataList();
                break;
            case R.id.iv_clear_cangku:
                tv_cangku.setText("");
                // An empty warehouse id makes getDataList refuse to search until a warehouse is
                // picked again.
                comWarehouseId = "";
                iv_clear_cangku.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_type:
                tv_type.setText("");
                typeId = "";
                iv_clear_type.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_tag:
                tv_tag.setText("");
                tagId = "";
                iv_clear_tag.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_guige:
                tv_guige.setText("");
                standardId = "";
                iv_clear_guige.setVisibility(View.GONE);
                break;
            case R.id.tv_ok:
                // 点击确定，把填写了数量的新轮胎传回去
                ArrayList<SelectNewTireBean.DataBean> selectedList = new ArrayList<>();
                // Only rows with a non-empty input quantity are returned. Example: of five rows
                // where two have inputNum "4" and "1", the result list holds those two.
                for (int i = 0; i < retailStoreList.size(); i++) {
                    if (!TextUtils.isEmpty(retailStoreList.get(i).getInputNum())) {
                        selectedList.add(retailStoreList.get(i));
                    }
                }

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("newtireList", selectedList);
                // The caller gets result code 2 with the list under the key "newtireList".
                setResult(2, intent);
                finish();
                break;
            case R.id.tv_cangku:
                // Request code 2 here pairs with result code 14 in onActivityResult. The same rule
                // holds for 3/10 (type), 4/11 (brand) and 5/2 (spec).
                Intent intent1 = new Intent(this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYTITLE", "施工单仓库");
                intent1.putExtra("QUERYACTIVITY", true);
                intent1.putExtra("TITLE", "ClientOfComJudge");
                intent1.putExtra("clientId", clientId);
                startActivityForResult(intent1, 2);
                break;
            case R.id.tv_type:
                Intent intent2 = new Intent(this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYACTIVITY", true);
                intent2.putExtra("addBttag", "2");
                intent2.putExtra("QUERYTITLE", "类型");
                startActivityForResult(intent2, 3);
                break;
            case R.id.tv_tag:
                Intent intent3 = new Intent(this, ClientInfoQueryActivity.class);
                intent3.putExtra("QUERYACTIVITY", true);
                intent3.putExtra("addBttag", "2");
                intent3.putExtra("QUERYTITLE", "品牌1");
                startActivityForResult(intent3, 4);
                break;
            case R.id.tv_guige:
                Intent intent4 = new Intent(this, ClientInfoQueryActivity.class);
                intent4.putExtra("QUERYACTIVITY", true);
                intent4.putExtra("QUERYTITLE", "规格");
                startActivityForResult(intent4, 5);
                break;
        }
    }

    /**
     * Left empty because every click is handled in onViewClicked.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Whichever state the layout is in, refreshing or loading, is finished. Both callbacks call
     * this, so the load-more spinner stops whatever the outcome.
     */
    public void endRefresh() {
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Refreshing) {
            mSmartRefreshLayout.finishRefresh();
        }
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.getState() == RefreshState.Loading) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String resultCode) {
            // If the activity is already finishing, nothing is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            endRefresh();
            try {
                if (condition == SEARCH) {
                    SelectNewTireBean selectNewTireBean = ParseUtils.parseJson(result, SelectNewTireBean.class);
                    // A state of "1" means success. Any other state shows the server's message and
                    // leaves the list as it was.
                    if (selectNewTireBean.getState().equals("1")) {
                        totalPage = selectNewTireBean.getTotalPage();
                        List<SelectNewTireBean.DataBean> tempList = selectNewTireBean.getData();
                        // Rows are appended, not replaced, so page 2 follows page 1 in the same
                        // list.
                        retailStoreList.addAll(tempList);
                        // The "no data" toast appears only when the first page comes back empty;
                        // an empty later page is silent.
                        if (pageNo == 1 && tempList.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        searchNewTireAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(SelectNewTireActivity.this, selectNewTireBean.getMessage());
                    }
                } else if (condition == HOUSE) {
                    HouseBean houseBean = ParseUtils.parseJson(result, HouseBean.class);
                    if (houseBean.getState().equals("1")) {
                        List<HouseBean.ResultBean> list = houseBean.getResult();
                        //设置第一个为默认仓库
                        if (list.size() > 0) {
                            // The first warehouse becomes the default and a search starts at once.
                            // An empty list leaves no warehouse set and starts no search.
                            comWarehouseId = list.get(0).getId();
                            tv_cangku.setText(list.get(0).getName());
                            getDataList();
                        }
                    } else {
                        ZCUtils.showMsg(SelectNewTireActivity.this, houseBean.getMessage());
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the reply is reported as a login timeout.
                // The dialog is built only if none exists, and its OK button finishes all
                // activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String resultCode) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            endRefresh();
            // This undoes the pageNo++ from load-more, only for a search past page 1, so the same
            // page is asked for again next time.
            if (condition == SEARCH && pageNo > 1) {
                pageNo--;
            }
            // The failure text is matched by substring to pick a friendlier message; any other
            // text is shown as it is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(SelectNewTireActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(SelectNewTireActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SelectNewTireActivity.this, result);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The warehouse picker returns the extras "id" and "name", while the other pickers return
        // "Id" and "Name". A new pick only sets the filter; the next search uses it.
        if (requestCode == 2 && resultCode == 14) {
            // 施工单仓库
            comWarehouseId = data.getStringExtra("id");
            tv_cangku.setText(data.getStringExtra("name"));
        } else if (requestCode == 3 && resultCode == 10) {
            // 类型
            String typeName = data.getStringExtra("Name");
            typeId = data.getStringExtra("Id");
            tv_type.setText(typeName);
            iv_clear_type.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 11) {
            // 品牌
            String tagName = data.getStringExtra("Name");
            tagId = data.getStringExtra("Id");
            tv_tag.setText(tagName);
            iv_clear_tag.setVisibility(View.VISIBLE);
        } else if (requestCode == 5 && resultCode == 2) {
            // 规格
            String typeName = data.getStringExtra("Name");
            standardId = data.getStringExtra("Id");
            tv_guige.setText(typeName);
            iv_clear_guige.setVisibility(View.VISIBLE);
        }
    }
}
