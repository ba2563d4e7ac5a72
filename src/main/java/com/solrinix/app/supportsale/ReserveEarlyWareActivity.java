/*
 * Shows a paged stock-alarm list fetched from the server, with a search field and a filter window
 * that narrow the query. onCreate injects views, builds the adapter and filter window, and
 * registers listeners before requesting the first page, so the response listener is in place
 * before any request goes out. Every fresh search (search button, filter confirm, picker result)
 * resets pagerNo to 0 and clears the shared list before calling getDataFromNet, which increments
 * the page before sending it. The response listener appends each page and uses the first
 * successful response to decide whether storage-location filters exist. A pull at the list end
 * fetches further pages only while hasMoreData is true.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ReserveEarlyWareBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 库存预警的页面
 */
public class ReserveEarlyWareActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.lv_reserveearly_list)
    private PullToRefreshListView refreshListView;
    @ViewInject(R.id.tv_reserveearlyware_select)
    private TextView tvReserveEarlyWareSelect;
    @ViewInject(R.id.btn_search)
    private Button btn_search;
    @ViewInject(R.id.tv_query)
    private TextView tv_query;
    @ViewInject(R.id.et_inputComName)
    private EditText etInputComName;
    @ViewInject(R.id.ll)
    private LinearLayout ll;
    @ViewInject(R.id.ll_shaixuan)
    private LinearLayout ll_shaixuan;
    @ViewInject(R.id.iv_clear)
    private ImageView ivClear;//清空
    /**
     * Registered with netUtil in setListener; it receives the result of every getDataFromNet call.
     */
    MyOnResponseListener myOnResponseListener = null;
    private ReserveEarlyWareAdapter earlyWareAdapter;
    /**
     * Shared by reference with earlyWareAdapter, so clearing or appending here and then calling
     * notifyDataSetChanged is how the displayed rows change.
     */
    private List<ReserveEarlyWareBean.WareBean> reserveEarlyWareList;
    private PopupWindow popwindow;
    private ListView mListView;

    private String dataUrl;

    /**
     * Number of the last page requested, 0 before any request. getDataFromNet increments it before
     * sending, so resetting it to 0 makes the next request ask for page 1.
     */
    private int pagerNo = 0;
    /**
     * Set from each non-empty response and cleared on an empty one; the end-of-list pull fetches
     * again only while this is true.
     */
    private boolean hasMoreData = false;
    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Cleared by the first response whose state is 1, so the filter columns are configured once;
     * failed responses leave it set.
     */
    private boolean isFirst = true; //是否初次请求
    /**
     * Becomes true when a response's first row has set value 4 and is never reset. It adds the
     * storage option to the selector and the comStorageIds parameter to requests.
     */
    private boolean showStorage;//是否显示货位

    /**
     * Backs the selector popup's adapter and is indexed by position in onItemClick, so both see
     * the same order.
     */
    private List<String> conditionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before initView and setListener touch the annotated fields. initView
        // must run before getDataFromNet because it sets dataUrl and creates the filter window
        // that the request reads.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_reserveearlyware);
        //设置水印
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initView();
        setListener();
        getDataFromNet();
    }

    private void initView() {
        mTextViewTitle.setText("库存预警");
        mRadioGroup.setVisibility(View.GONE);
        // For the two customer correlation types, the title bar switches to a white background
        // with black text, a different back icon and a different search button background.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type","");
        if(correlationType.equals("客户")|| correlationType.equals("多客户")){
            mTextViewTitle.setTextColor(getResources().getColor(R.color.black));
            mImageButton.setImageResource(R.drawable.ib_back);
            rlTitle.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            btn_search.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // Only pulling up at the end of the list triggers a refresh, which this screen uses to
        // load the next page rather than to reload.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        myOnResponseListener = new MyOnResponseListener();
        dataUrl = base_url + "/MobilePhoneStoreAlarmAction.do?method=pagedQuery4App";

        reserveEarlyWareList = new ArrayList<>();
        earlyWareAdapter = new ReserveEarlyWareAdapter(this, reserveEarlyWareList);
        refreshListView.setAdapter(earlyWareAdapter);
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        if (isMall()) {
            mCompoundConditionWindow.setMallColor();
        }
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // The selector's rows; "货    位" joins them once a response shows storage is displayed.
        conditionList.add("公    司");
        conditionList.add("仓    库");
        conditionList.add("商    品");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myOnResponseListener = null;
    }

    private void setListener() {
        tvReserveEarlyWareSelect.setOnClickListener(this);
        etInputComName.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        refreshListView.setOnRefreshListener(new MyOnRefreshListener());
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    /**
     * Only onEnter acts: confirming the filter window closes it and, when connected, restarts from
     * page 1 with the selected conditions.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onClick(View viewradio) {

        }

        @Override
        public void onEnter(View viewbutton) {
            mCompoundConditionWindow.dismiss();
            judgeNetWork();
            if (isConnected) {
                pagerNo = 0;
                reserveEarlyWareList.clear();
                earlyWareAdapter.notifyDataSetChanged();
                getDataFromNet();

            }
        }

        @Override
        public void onSearch(View viewbutton) {

        }

        @Override
        public void onClear(View viewbutton) {

        }
    };

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Returns early when the activity is finishing, so the dialog and list are not touched
            // after the screen closes.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                ReserveEarlyWareBean bean = ParseUtils.parseJson(result, ReserveEarlyWareBean.class);
                // A state of 1 counts as success; any other state shows the server's message and
                // leaves the list unchanged.
                if (bean.getState() == 1) {
                    if (bean.getResult().size() > 0) {

                        //0不显示（不分公司维度）  1公司 2仓库 3公司+仓库 4公司 仓库 货位
                        if (bean.getResult().get(0).getSet() == 4) {
                            showStorage = true;
                        }
                        // Equality alone ends paging. With totalPage 3, the response to page 3
                        // clears hasMoreData, while the responses to pages 1 and 2 set it.
                        if (bean.getTotalPage() == pagerNo) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }
                        reserveEarlyWareList.addAll(bean.getResult());
                        earlyWareAdapter.notifyDataSetChanged();
                        refreshListView.onRefreshComplete();
                    } else {
                        ZCUtils.showMsg(ReserveEarlyWareActivity.this, "暂无数据");
                        hasMoreData = false;
                    }
                    // Runs on the first successful response only, so storage filtering can appear
                    // only if that first result shows set 4; until then getDataFromNet omits
                    // comStorageIds. The two label arrays differ only by the storage entry.
                    if (isFirst) {
                        isFirst = false;
                        if (showStorage) {
                            conditionList.add("货    位");
                            mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "仓库(1)", "货位", "类型(6)", "品牌(8)", "规格(9)", "花纹(7)", "口寸(6)"});
                        } else {
                            mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "仓库(1)", "类型(6)", "品牌(8)", "规格(9)", "花纹(7)", "口寸(6)"});
                        }
                    }
                } else {
                    ZCUtils.showMsg(ReserveEarlyWareActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception while parsing or reading the result is treated as an expired
                // login. The dialog is opened only while alertDialog is null. Hiding the NO button
                // leaves only OK, which finishes all activities in onClick.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String tag) {
            // Also ends the refresh animation, so a failed page load does not leave the list stuck
            // in the pulling state.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            refreshListView.onRefreshComplete();
            // The error text is classified by substring: timeouts and refused connections get
            // fixed messages, and anything else is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ReserveEarlyWareActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ReserveEarlyWareActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReserveEarlyWareActivity.this, result);
            }
        }
    }

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // While pages remain, the next one is requested. Otherwise the refresh is completed
            // after 500 ms and a no-more-data toast is shown.
            if (hasMoreData) {
                getDataFromNet();
            } else {
                refreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshListView.onRefreshComplete();
                        ToastUtil.showShortToast("无更多数据");


                    }
                }, 500);
            }
        }

    }

    private void getDataFromNet() {
        // Pre-increment: after a reset to 0 this sends pageNo 1, and each later end-of-list pull
        // sends the next number, such as 2 and then 3.
        pagerNo++;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pagerNo + "");
        // The field holds either a typed goods name or the company, warehouse or storage name
        // picked in the query screen, and it is sent as goodsName in every case.
        params.addBodyParameter("goodsName", etInputComName.getText().toString());
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop company id into an empty string, so the parameter is
        // always present.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        //筛选条件
        params.addBodyParameter("comIds", mCompoundConditionWindow.getConditionIds("公司"));
        params.addBodyParameter("comWarehouseIds", mCompoundConditionWindow.getConditionIds("仓库"));
        if (showStorage) {
            params.addBodyParameter("comStorageIds", mCompoundConditionWindow.getConditionIds("货位"));
        }
        params.addBodyParameter("typeIds", mCompoundConditionWindow.getConditionIds("类型"));
        params.addBodyParameter("tagIds", mCompoundConditionWindow.getConditionIds("品牌"));
        params.addBodyParameter("standardIds", mCompoundConditionWindow.getConditionIds("规格"));
        params.addBodyParameter("patternIds", mCompoundConditionWindow.getConditionIds("花纹"));
        params.addBodyParameter("mouthSizeIds", mCompoundConditionWindow.getConditionIds("口寸"));
        // The progress dialog is dismissed by both response callbacks.
        myProgressDialog.show();
        netUtil.getNetGetRequest(dataUrl, params);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ZCUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:

                finish();
                break;
            // OK on the alert closes every activity; this is the path taken after the
            // login-timeout dialog in onResponseSucceed.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.tv_reserveearlyware_select:
                showpopwindow();
                break;
            // A new search resets to page 1 and clears the rows before fetching, so results are
            // not appended to the old list.
            case R.id.btn_search:
                judgeNetWork();
                if (isConnected) {
                    pagerNo = 0;
                    reserveEarlyWareList.clear();
                    earlyWareAdapter.notifyDataSetChanged();
                    getDataFromNet();
                }
                break;
            case R.id.et_inputComName:
                // The field opens a picker only for the company, warehouse and storage selections,
                // and the labels must match conditionList exactly, spaces included. Request codes
                // 1, 3 and 4 pair with result codes in onActivityResult; the goods selection
                // leaves the field as plain text input.
                if (tvReserveEarlyWareSelect.getText().toString().equals("公    司")) {
                    Intent intent = new Intent(ReserveEarlyWareActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "公司");
                    intent.putExtra("ISNEWGETCOM", true);
                    intent.putExtra("QUERYACTIVITY", true);
                    startActivityForResult(intent, 1);
                } else if (tvReserveEarlyWareSelect.getText().toString().equals("仓    库")) {
                    Intent intent = new Intent(ReserveEarlyWareActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "仓库");
                    intent.putExtra("ISNEWGETCOM", true);
                    intent.putExtra("ISNESTORE", true);
                    intent.putExtra("QUERYACTIVITY", true);
                    startActivityForResult(intent, 3);
                } else if (tvReserveEarlyWareSelect.getText().toString().equals("货    位")) {
                    Intent intent = new Intent(ReserveEarlyWareActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYTITLE", "货位");
                    intent.putExtra("ISNEWGETCOM", true);
                    intent.putExtra("QUERYACTIVITY", true);
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.tv_query:
                mCompoundConditionWindow.show(ll_shaixuan, 0, 5);
                break;

            default:
                break;
        }
    }

    /**
     * A new popup and list are built on each call, so a storage entry added to conditionList shows
     * up. The width follows the selector view, and the background drawable lets an outside touch
     * dismiss the popup.
     */
    private void showpopwindow() {
        initListview();
        popwindow = new PopupWindow(mListView, tvReserveEarlyWareSelect.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(ll, 2, 0);
    }

    private void initListview() {
        mListView = (ListView) View.inflate(this, R.layout.pop_white_bg, null);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(new ArrayAdapter<>(this,
                R.layout.item_tire_textview, conditionList));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ZCUtils.isFastClick()) return;
        etInputComName.setText("");
        String condition = conditionList.get(position);
        tvReserveEarlyWareSelect.setText(condition);
        if ("公    司".equals(condition)) {
            etInputComName.setHint("请选择公司");
            etInputComName.setInputType(InputType.TYPE_NULL);
        } else if ("仓    库".equals(condition)) {
            etInputComName.setHint("请选择仓库");
            etInputComName.setInputType(InputType.TYPE_NULL);
        } else if ("商    品".equals(condition)) {
            etInputComName.setHint("请输入商品名称");
            etInputComName.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if ("货    位".equals(condition)) {
            etInputComName.setHint("请选择货位");
            etInputComName.setInputType(InputType.TYPE_NULL);
        }
        popwindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == 2) {
            String comName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(comName)) {
                etInputComName.setText(comName);
                judgeNetWork();
                if (isConnected) {
                    pagerNo = 0;
                    reserveEarlyWareList.clear();
                    earlyWareAdapter.notifyDataSetChanged();
                    getDataFromNet();
                }
            }
        } else if (requestCode == 3 && resultCode == 3) {
            String comName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(comName)) {
                etInputComName.setText(comName);
                judgeNetWork();
                if (isConnected) {
                    pagerNo = 0;
                    reserveEarlyWareList.clear();
                    earlyWareAdapter.notifyDataSetChanged();
                    getDataFromNet();
                }
            }
        } else if (requestCode == 4 && resultCode == 2) {
            String comName = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(comName)) {
                etInputComName.setText(comName);
                judgeNetWork();
                if (isConnected) {
                    pagerNo = 0;
                    reserveEarlyWareList.clear();
                    earlyWareAdapter.notifyDataSetChanged();
                    getDataFromNet();
                }
            }
        }
    }
}
