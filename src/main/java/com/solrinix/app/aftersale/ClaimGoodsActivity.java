/*
 * Shows a paged, searchable list of goods or staff and hands the tapped entry back to the caller.
 * The TAG intent extra sets the request URL, input hint, title, request fields and whether the
 * filter bar is shown. A search, a filter confirm or a pull-up at the bottom calls getDataFromNet,
 * which bumps pagerNo and sends the request through netUtil. The response listener appends the
 * parsed rows to ClaimGoodsList, which the adapter displays, and sets goodsHasMoreData so the next
 * pull knows whether to fetch. Tapping a row returns its id and name, plus tax for tag 4, with
 * result code 2, then finishes.
 */
package com.solrinix.app.aftersale;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClaimGoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 索赔选择商品、职员页面
 */
public class ClaimGoodsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.lv_add_goods)
    private PullToRefreshListView mPullToRefreshListView;// 商品列表控件
    @ViewInject(R.id.et_input)
    private EditText etAddGoodsInput;// 输入框
    @ViewInject(R.id.iv_search_clear)
    private ImageView ivAddGoodsClear;// 清空编辑框图标
    @ViewInject(R.id.btn_search)
    private Button btnAddGoodsSearch;// 搜索按钮
    /**
     * Starts false and is set only in the success callback; onRefresh reads it to choose between
     * fetching the next page and showing the no-more-data toast.
     */
    private boolean goodsHasMoreData = false;// 列表有无更多数据
    private ClaimAddGoodsAdapter claimAddGoodsAdapter;// 适配器
    private List<ClaimGoodsBean.ClaimGoodBean> ClaimGoodsList;// 列表内容
    @ViewInject(R.id.tvMsgInfo)
    private TextView mTvMsgInfo;// 名称
    @ViewInject(R.id.tv_filter_add_goods)
    private TextView mTextViewFilter;
    private String goodsListUrl;// 列表Url
    /**
     * Page number of the latest request: 0 before any request, raised by one in getDataFromNet
     * before it is sent, and set back to 0 whenever the list is cleared for a new search.
     */
    private int pagerNo;
    @ViewInject(R.id.ll_shaixuan_add_goods)
    private LinearLayout llFilter;// 筛选布局
    /**
     * Read from the TAG extra with a default of 0; it is checked again when building request
     * fields, when a row is tapped and when parsing rows.
     */
    private int tag;// 标记，0、1、4为商品，2为职员
    private CompoundConditionWindow mCompoundConditionWindow;// 筛选条件窗口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_add_goods);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        initData();
        setListener();
        // Only the first page is requested at creation, and only when connected; otherwise the
        // list stays empty until a search.
        if (isConnected) {
            myProgressDialog.show();
            getDataFromNet();
        }
    }

    // 初始化数据
    private void initData() {
        // 隐藏单选按钮组
        mRadioGroup.setVisibility(View.GONE);
        // 获取从哪个页面跳转到此页面的
        tag = getIntent().getIntExtra("TAG", 0);
        // Tags 4 and 0 show the filter bar; tags 1 and 2 hide it, so they never send filter
        // conditions.
        if (tag == 4) {
            // 显示筛选条件
            etAddGoodsInput.setHint("请输入商品名称");
            mTextViewTitle.setText("选择商品");
            goodsListUrl = base_url + "/MobilePhoneBuildInvoiceAction.do?method=getBuildInvoiceNOutGoods";
            llFilter.setVisibility(View.VISIBLE);
        } else if (tag == 0) {
            // 显示筛选条件
            etAddGoodsInput.setHint("请输入商品名称");
            mTextViewTitle.setText("选择商品");
            goodsListUrl = base_url + "/PhoneComJudgeRealAction.do?method=getGoods";
            llFilter.setVisibility(View.VISIBLE);
        } else {
            // 隐藏筛选条件
            llFilter.setVisibility(View.GONE);
            if (tag == 1) {
                etAddGoodsInput.setHint("请输入商品名称");
                mTextViewTitle.setText("选择商品");
                goodsListUrl = base_url + "/PhoneComJudgeRealAction.do?method=getGoodsFromJudgeReal";
            } else if (tag == 2) {
                etAddGoodsInput.setHint("请输入职员名称");
                mTvMsgInfo.setText("职员名称:");
                mTextViewTitle.setText("选择职员");
                goodsListUrl = base_url + "/PhoneComJudgeRealAction.do?method=getComPersonnel";
            }
        }
        // PULL_FROM_END means only pulling up at the list bottom fires onRefresh, which serves as
        // load-more rather than reload.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 列表数据
        ClaimGoodsList = new ArrayList<ClaimGoodsBean.ClaimGoodBean>();
        // The adapter holds this same list object, so later clear and addAll calls followed by
        // notifyDataSetChanged update the screen; reassigning the field would detach it.
        claimAddGoodsAdapter = new ClaimAddGoodsAdapter(this, ClaimGoodsList);
        mPullToRefreshListView.setAdapter(claimAddGoodsAdapter);

        // 筛选窗口左侧标题 类型、品牌、规格、花纹
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // The tag 4 window has no 花纹 entry, which matches getDataFromNet sending no patternIds for
        // tag 4; getConditionIds is looked up by these label prefixes.
        if (tag == 4) {
            String[] mConditions = {"类型(1)", "品牌(1)", "规格(7)"};
            mCompoundConditionWindow.setLeftCondition(mConditions);
        } else {
            String[] mConditions = {"类型(1)", "品牌(1)", "规格(1)", "花纹(1)"};
            mCompoundConditionWindow.setLeftCondition(mConditions);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        // 监听
        mTextViewFilter.setOnClickListener(this);
        btnAddGoodsSearch.setOnClickListener(this);
        mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mPullToRefreshListView.setOnItemClickListener(this);
        etAddGoodsInput.addTextChangedListener(mTextWatcher);
        // Must run after initData, which creates mCompoundConditionWindow.
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        // 联网类的
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * 联网获取列表数据
     */
    private void getDataFromNet() {
        // Raised before the parameters are built, so the first call after a reset sends pageNo
        // "1", the next pull sends "2", and the response compares totalPage against this same
        // value.
        pagerNo += 1;
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into an empty string so the parameter is never null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        if (tag == 0) {
            params.addBodyParameter("name", etAddGoodsInput.getText().toString());
            params.addBodyParameter("typeIds", mCompoundConditionWindow.getConditionIds("类型"));
            params.addBodyParameter("tagIds", mCompoundConditionWindow.getConditionIds("品牌"));
            params.addBodyParameter("standardIds", mCompoundConditionWindow.getConditionIds("规格"));
            params.addBodyParameter("patternIds", mCompoundConditionWindow.getConditionIds("花纹"));

        } else if (tag == 4) {
            params.addBodyParameter("goodName", etAddGoodsInput.getText().toString());
            // Concatenating with an empty string turns a missing comId extra into the text "null".
            params.addBodyParameter("comId", getIntent().getStringExtra("comId") + "");
            params.addBodyParameter("typeIds", mCompoundConditionWindow.getConditionIds("类型"));// 类别ID
            params.addBodyParameter("tagIds", mCompoundConditionWindow.getConditionIds("品牌"));// 品牌ID
            params.addBodyParameter("standardIds", mCompoundConditionWindow.getConditionIds("规格"));// 规格ID
        } else {
            params.addBodyParameter("name", etAddGoodsInput.getText().toString());
        }
        netUtil.getNetGetRequest(goodsListUrl, params);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped before any case runs.
        if (ZCUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.btn_search:// 搜索
                judgeNetWork();// 判断网络状态
                if (isConnected) {
                    // Clearing the list and zeroing pagerNo makes the next response replace the
                    // old rows from page 1 instead of being appended after them; when offline
                    // nothing changes.
                    ClaimGoodsList.clear();
                    pagerNo = 0;
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            case R.id.ib_baseactivity_back:// 返回
                finish();
                break;
            case R.id.tv_filter_add_goods:// 筛选
                // The window drops below the filter text with a vertical offset of 3.
                mCompoundConditionWindow.show(mTextViewFilter, 0, 3);
                break;
            case R.id.btn_alert_no: // 取消
                alertDialog.dismiss();
                break;
            // Confirming this dialog closes every activity tracked by activityManager, not just
            // this one.
            case R.id.btn_alert_ok: // 确定
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The pull-to-refresh list counts its header before the data rows, so position 1 is the
        // first row at index 0.
        intent.putExtra("goodsId", ClaimGoodsList.get(position - 1).getId());
        intent.putExtra("goodsName", ClaimGoodsList.get(position - 1).getName());// 名称
        if (tag == 4) {
            // Only tag 4 rows carry an outCess value, returned under the tax key.
            intent.putExtra("tax", ClaimGoodsList.get(position - 1).getOutCess());
        }
        // The caller receives result code 2 with these extras in its activity result.
        setResult(2, intent);
        finish();
    }

    // 筛选窗口监听
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {

        @Override
        public void onSearch(View v) {
        }

        // Confirming the filters closes the window and reloads from page 1 with the chosen
        // conditions; the other three callbacks do nothing.
        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            judgeNetWork();
            if (isConnected) {
                ClaimGoodsList.clear();
                pagerNo = 0;
                myProgressDialog.show();
                getDataFromNet();
            }
        }

        @Override
        public void onClear(View v) {
        }

        @Override
        public void onClick(View v) {

        }
    };

    // 刷新监听
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // 如果有更多数据就联网获取，没有更多数据就显示提示信息
            if (goodsHasMoreData) {
                getDataFromNet();
            } else {
                // The one-second delay lets the refresh indicator show before onRefreshComplete
                // resets it; without that call the footer would stay in its refreshing state.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShortToast("无更多数据");
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    };

    // 输入框
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only non-empty text is handled here; hiding the icon for empty text is left to
            // afterTextChanged. The click listener is set again on every change.
            if (!TextUtils.isEmpty(s)) {
                // 编辑框有文字就显示清空图标，否则隐藏
                if (ivAddGoodsClear != null) {
                    ivAddGoodsClear.setVisibility(View.VISIBLE);
                    ivAddGoodsClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (etAddGoodsInput != null) {
                                etAddGoodsInput.getText().clear();
                                ivAddGoodsClear.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after both typing and the clear tap, so the icon hides whenever the field ends
            // up empty.
            if (etAddGoodsInput.getText().toString().equals("")) {
                ivAddGoodsClear.setVisibility(View.GONE);
            }
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            // A response arriving after finish is ignored so dialogs and views are not touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                ClaimGoodsBean resultBean = ParseUtils.parseJson(result, ClaimGoodsBean.class);
                if (resultBean.getState() == 1) {
                    // An empty page turns paging off and shows a message; the empty list is still
                    // appended below.
                    if (resultBean.getResult().size() == 0) {
                        ZCUtils.showMsg(ClaimGoodsActivity.this, "暂无数据");
                        goodsHasMoreData = false;
                    } else {
                        // With totalPage 3, pages 1 and 2 set the flag true and page 3 sets it
                        // false, so the next pull only shows the toast.
                        if (resultBean.getTotalPage() == pagerNo) {
                            goodsHasMoreData = false;
                        } else {
                            goodsHasMoreData = true;
                        }
                    }
                    // Tag 4 rows arrive with goodId and goodName; copying them into id and name
                    // lets onItemClick read the same getters for every tag.
                    if (tag == 4) { // 用goodId、goodName填充id、name，供点击时使用
                        if (resultBean.getResult() != null && resultBean.getResult().size() != 0) {
                            for (int i = 0; i < resultBean.getResult().size(); i++) {
                                resultBean.getResult().get(i).setId(resultBean.getResult().get(i).getGoodId());
                                resultBean.getResult().get(i).setName(resultBean.getResult().get(i).getGoodName());
                            }
                        }
                    }
                    // Rows are appended, so pages accumulate until a search or filter confirm
                    // clears the list.
                    ClaimGoodsList.addAll(resultBean.getResult());
                    claimAddGoodsAdapter.notifyDataSetChanged();
                    // Called on both the success and error branches so the pull indicator is reset
                    // either way.
                    mPullToRefreshListView.onRefreshComplete();
                } else {
                    ZCUtils.showMsg(ClaimGoodsActivity.this, resultBean.getMessage());
                    mPullToRefreshListView.onRefreshComplete();
                }
            } catch (Exception e) {
                // Any exception while parsing or handling the result lands here; the alertDialog
                // null check builds the dialog only once, and with the cancel button hidden, OK is
                // the only exit and closes all activities.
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
        public void onResponseFailure(String result, String url) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            mPullToRefreshListView.onRefreshComplete();
            // The failure text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ClaimGoodsActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ClaimGoodsActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClaimGoodsActivity.this, result);
            }
        }
    };
}
