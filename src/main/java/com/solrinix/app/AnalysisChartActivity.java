/*
 * Drives the analysis dashboard, a list of chart cards loaded from the server and filtered by an
 * optional company. Startup sends a company request first. Its reply may fill in a default company
 * and then triggers a full load, and the full load clears the adapter and adds one card per chart
 * that is enabled in preferences and present in Constant.ANALYSIS_MENU_IDS. Each card's own
 * refresh is routed by title to one of the get…Data builders, whose reply redraws only that card
 * through updateView. All of these requests share the netUtil callback, while the version-info and
 * sign-in requests use separate OkHttp callbacks.
 */
package com.solrinix.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.adapter.AnalysisChartAdapter;
import com.solrinix.app.bean.AnalysisAllBean;
import com.solrinix.app.bean.AnalysisBriefingBean;
import com.solrinix.app.bean.AnalysisCompanyBean;
import com.solrinix.app.bean.AnalysisCompleteBean;
import com.solrinix.app.bean.AnalysisRegionBean;
import com.solrinix.app.bean.AnalysisStatisticsBean;
import com.solrinix.app.bean.AnalysisTrendBean;
import com.solrinix.app.bean.FindSaleBackBackBean;
import com.solrinix.app.bean.VersionInfoBean;
import com.solrinix.app.dialog.SignInDialog;
import com.solrinix.app.dialog.VersionInfoDialog;
import com.solrinix.app.more.VersionInfoActivity;
import com.solrinix.app.supportsale.IndoorStaffActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 统计图
 */
public class AnalysisChartActivity extends BaseActivity {

    @ViewInject(R.id.lvChartList)
    private MyListview mLvChartList;

    @ViewInject(R.id.btnChart)
    private Button mBtnChart;

    /**
     * Injected view handed to the adapter through setShowView in initData; this class does nothing
     * else with it.
     */
    @ViewInject(R.id.view)
    private View view;

    @ViewInject(R.id.llCompany)
    private LinearLayout mLlCompany;

    @ViewInject(R.id.tvSelectCom)
    private TextView mTvSelectCom;

    @ViewInject(R.id.btnSearch)
    private Button mBtnSearch;

    @ViewInject(R.id.ivClear)
    private ImageView mIvClear;

    /**
     * Selected company id, sent as "comId" by every data request and passed to the details screen.
     * An empty string means no company is chosen. It is set from the server's default company,
     * from the company picker result or cleared by the clear icon.
     */
    private String mComId = "";

    private AnalysisChartAdapter mAdapter;

    private SignInDialog mSignInDialog;

    private SpUtils spUtils;

    /**
     * Request codes 1 to 7, written into each request's address by the builders and matched in
     * onResponseSucceed to pick the bean class to parse.
     */
    private static final int ALL_DATA = 1;
    private static final int BRIEFING_DATA = 2;
    private static final int TREND_DATA = 3;
    private static final int REGION_DATA = 4;
    private static final int STATISTICS_DATA = 5;
    private static final int COMPLETE_DATA = 6;
    private static final int ALL_COMPANY = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initData creates the adapter and sign-in dialog, and setListener
        // then uses both and registers the netUtil callback, which must be in place before
        // getCompany's reply can arrive.
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_analysis_chart);
        ViewUtils.inject(this);
        hideFunction();
        initData();
        setListener();
        // Shown before the first request; the netUtil callback dismisses it on success or failure.
        myProgressDialog.show();
        // The version check only runs when the launching intent sets "versionInfo" to true, and it
        // uses its own callback, so it does not touch the progress dialog.
        if (getIntent().getBooleanExtra("versionInfo", false)) {
            getVersionInfo();
        }
        if (getIntent().getBooleanExtra("showSginIn", false)) {
            mSignInDialog.show();
        }
        // Starts the chain: the company reply may set mComId and then calls getAllData, so the
        // first full load already uses the default company.
        getCompany();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 comes from the custom-chart screen started by btnChart, and only a "Refresh"
        // extra of true reloads all cards.
        if (requestCode == 1 && resultCode == 1) {
            boolean isRefresh = data.getBooleanExtra("Refresh", false);
            if (isRefresh) {
                myProgressDialog.show();
                getAllData();
            }
        } else if (requestCode == 2 && resultCode == 2) {
            // Code 2 comes from the company picker and only records the choice; the cards are not
            // reloaded until btnSearch is pressed.
            mComId = data.getStringExtra("Id");
            String comName = data.getStringExtra("Name");
            mTvSelectCom.setText(comName);
            mIvClear.setVisibility(View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initData() {
        // Hides the inherited title bar and button and checks the analysis tab so this screen
        // shows as the selected tab.
        rlTitle.setVisibility(View.GONE);
        mImageButton.setVisibility(View.GONE);
        analysis.setChecked(true);
        spUtils = SpUtils.getInstance(getApplicationContext());
        mSignInDialog = new SignInDialog(this);
        mAdapter = new AnalysisChartAdapter(getBaseContext());
        mAdapter.setShowView(view);
        // The adapter must exist before setListener, which attaches the item listeners to it.
        mLvChartList.setAdapter(mAdapter);
        mLvChartList.setFocusable(false);
    }

    private void setListener() {
        mBtnChart.setOnClickListener(this);
        mTvSelectCom.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        // The refresh listener fires when a card asks for new data; the click listener opens that
        // card's detail screen.
        mAdapter.setOnItemRefreshListener(mOnItemRefreshListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // Tapping the sign-in dialog closes it and asks the server about the operator before
        // opening the indoor staff screen.
        mSignInDialog.setOnDialogClickListener(new SignInDialog.OnDialogClickListener() {
            @Override
            public void onClickListener(SignInDialog dialog, View view) {
                mSignInDialog.dismiss();
                judgeHasSale();
            }
        });
        // Every netUtil request in this class reports to this single listener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Opens ChartDetailsActivity with the card's title, time range, time text and condition type,
     * plus the current mComId, so the details use the same company filter. The condition type goes
     * under the key "conditionType".
     */
    private AnalysisChartAdapter.OnItemClickListener mOnItemClickListener = new AnalysisChartAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, String title, String timeInterval, String strTime, int conditonType) {
            Intent intent = new Intent(AnalysisChartActivity.this, ChartDetailsActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("timeInterval", timeInterval);
            intent.putExtra("conditionType", conditonType);
            intent.putExtra("strTime", strTime);
            intent.putExtra("comId", mComId);
            startActivity(intent);
        }
    };

    /**
     * Chooses the request by the card's title, which must match the titles set in the ALL_DATA
     * branch exactly; a title that matches none sends nothing.
     */
    private AnalysisChartAdapter.OnItemRefreshListener mOnItemRefreshListener = new AnalysisChartAdapter.OnItemRefreshListener() {
        @Override
        public void onItemRefresh(int position, String title, String timeInterval, String date1, String date2, int conditonType) {
            if ("营收简报".equals(title)) {
                getBriefingData(timeInterval, date1, date2);
            } else if ("营收趋势".equals(title)) {
                getTremdData(timeInterval, date1, date2);
            } else if ("销售区域统计".equals(title)) {
                // For the region card, condition type 1 asks for "区域", 2 for "市", and any other
                // value sends an empty showType.
                switch (conditonType) {
                    case 1:
                        getRegionData(timeInterval, date1, date2, "区域");
                        break;
                    case 2:
                        getRegionData(timeInterval, date1, date2, "市");
                        break;
                    default:
                        getRegionData(timeInterval, date1, date2, "");
                        break;
                }
            } else if ("商品销售统计".equals(title)) {
                // Goods sales and returns call the same builder. backSign "0" is for sales and "1"
                // for returns, and condition types 1, 2 and 3 map to "部门", "类型" and "品牌", with an
                // empty showType otherwise.
                switch (conditonType) {
                    case 1:
                        getStatisticsData(timeInterval, date1, date2, "部门", "0");
                        break;
                    case 2:
                        getStatisticsData(timeInterval, date1, date2, "类型", "0");
                        break;
                    case 3:
                        getStatisticsData(timeInterval, date1, date2, "品牌", "0");
                        break;
                    default:
                        getStatisticsData(timeInterval, date1, date2, "", "0");
                        break;
                }
            } else if ("退货统计".equals(title)) {
                switch (conditonType) {
                    case 1:
                        getStatisticsData(timeInterval, date1, date2, "部门", "1");
                        break;
                    case 2:
                        getStatisticsData(timeInterval, date1, date2, "类型", "1");
                        break;
                    case 3:
                        getStatisticsData(timeInterval, date1, date2, "品牌", "1");
                        break;
                    default:
                        getStatisticsData(timeInterval, date1, date2, "", "1");
                        break;
                }
            } else if ("订单完成情况分析".equals(title)) {
                getCompleteData(timeInterval, date1, date2);
            }
        }
    };

    /**
     * All requests made through netUtil share this one callback. Each request's address ends in
     * "#condition,card", which netUtil hands back with the response, so a response is parsed as
     * the request that asked for it and shown on that request's card, even when a later request
     * went out before it came back.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String response, String msg) {
            // A reply that arrives after the activity started finishing is dropped, so no views or
            // dialogs are touched.
            if (isFinishing()) {
                return;
            }
            // Dismissed before parsing, so a parse error or a non-success state still removes the
            // spinner.
            myProgressDialog.dismiss();
            try {
                // Example: for msg ending in "#4,2", the text after '#' is "4,2", which splits
                // into condition 4 (REGION_DATA) and card position 2.
                String[] sent = msg.substring(msg.indexOf('#') + 1).split(",");
                int condition = Integer.parseInt(sent[0]);
                int selectPosition = Integer.parseInt(sent[1]);
                // Full load: the adapter is emptied and refilled, so every card returns to its
                // default time range.
                if (condition == ALL_DATA) {
                    AnalysisAllBean bean = ParseUtils.parseJson(response, AnalysisAllBean.class);
                    if (bean.getState() == 1) {
                        mAdapter.clear();
                        // The company row is shown exactly when at least one card below will be
                        // added, using the same six preference-and-menu-id tests.
                        if ((spUtils.getBoolean("chart_01", false) && isExist("400734")) || (spUtils.getBoolean("chart_02", false) && isExist("400735")) ||
                                (spUtils.getBoolean("chart_03", false) && isExist("400736")) || (spUtils.getBoolean("chart_04", false) && isExist("400737")) ||
                                (spUtils.getBoolean("chart_05", false) && isExist("400738")) || (spUtils.getBoolean("chart_06", false) && isExist("400739"))) {
                            mLlCompany.setVisibility(View.VISIBLE);
                        } else {
                            mLlCompany.setVisibility(View.GONE);
                        }

                        // Each card needs both its preference flag (false when unset) and its menu
                        // id in Constant.ANALYSIS_MENU_IDS. It gets a fixed title, a default range
                        // and time text before being added with a type number that the adapter
                        // receives.
                        if (spUtils.getBoolean("chart_01", false) && isExist("400734")) {
                            bean.getSellAndIncomeBulletin().setTitle("营收简报");
                            bean.getSellAndIncomeBulletin().setTimeInterval("今日");
                            bean.getSellAndIncomeBulletin().setTime(DateUtil.getIntervalToday());
                            mAdapter.addItem(bean.getSellAndIncomeBulletin(), 1);
                        }

                        if (spUtils.getBoolean("chart_02", false) && isExist("400735")) {
                            // The trend card is the only card that starts on "本周" with
                            // DateUtil.getIntervalWeek; the others start on "今日".
                            bean.getSellAndIncomeTrend().setTitle("营收趋势");
                            bean.getSellAndIncomeTrend().setTimeInterval("本周");
                            bean.getSellAndIncomeTrend().setTime(DateUtil.getIntervalWeek());
                            bean.getSellAndIncomeTrend().setConditonType(1);
                            mAdapter.addItem(bean.getSellAndIncomeTrend(), 2);
                        }

                        if (spUtils.getBoolean("chart_03", false) && isExist("400736")) {
                            bean.getSellInfoOfClient().setTitle("销售区域统计");
                            bean.getSellInfoOfClient().setTimeInterval("今日");
                            bean.getSellInfoOfClient().setTime(DateUtil.getIntervalToday());
                            bean.getSellInfoOfClient().setConditonType(1);
                            mAdapter.addItem(bean.getSellInfoOfClient(), 3);
                        }

                        if (spUtils.getBoolean("chart_04", false) && isExist("400737")) {
                            bean.getSellInfoOfGoods().setTitle("商品销售统计");
                            bean.getSellInfoOfGoods().setTimeInterval("今日");
                            bean.getSellInfoOfGoods().setTime(DateUtil.getIntervalToday());
                            bean.getSellInfoOfGoods().setConditonType(1);
                            mAdapter.addItem(bean.getSellInfoOfGoods(), 4);
                        }

                        if (spUtils.getBoolean("chart_05", false) && isExist("400738")) {
                            bean.getSellBackInfoOfGoods().setTitle("退货统计");
                            bean.getSellBackInfoOfGoods().setTimeInterval("今日");
                            bean.getSellBackInfoOfGoods().setTime(DateUtil.getIntervalToday());
                            bean.getSellBackInfoOfGoods().setConditonType(1);
                            mAdapter.addItem(bean.getSellBackInfoOfGoods(), 4);
                        }

                        if (spUtils.getBoolean("chart_06", false) && isExist("400739")) {
                            bean.getOrderCompletion().setTitle("订单完成情况分析");
                            // The order-completion card starts on "自定义", so its later refresh
                            // sends date1 and date2, but its time text is still today's interval.
                            bean.getOrderCompletion().setTimeInterval("自定义");
                            bean.getOrderCompletion().setTime(DateUtil.getIntervalToday());
                            mAdapter.addItem(bean.getOrderCompletion(), 5);
                        }
                    } else {
                        ZCUtils.showMsg(AnalysisChartActivity.this, bean.getMessage());
                    }
                } else if (condition == BRIEFING_DATA) {
                    AnalysisBriefingBean bean = ParseUtils.parseJson(response, AnalysisBriefingBean.class);
                    if (bean.getState() == 1) {
                        // A single-card reload updates the card that was selected when the
                        // request went out.
                        updateView(selectPosition, bean);
                    } else {
                        ZCUtils.showMsg(AnalysisChartActivity.this, bean.getMessage());
                    }
                } else if (condition == TREND_DATA) {
                    AnalysisTrendBean bean = ParseUtils.parseJson(response, AnalysisTrendBean.class);
                    if (bean.getState() == 1) {
                        updateView(selectPosition, bean);
                    } else {
                        ZCUtils.showMsg(AnalysisChartActivity.this, bean.getMessage());
                    }
                } else if (condition == REGION_DATA) {
                    AnalysisRegionBean bean = ParseUtils.parseJson(response, AnalysisRegionBean.class);
                    if (bean.getState() == 1) {
                        updateView(selectPosition, bean);
                    } else {
                        ZCUtils.showMsg(AnalysisChartActivity.this, bean.getMessage());
                    }
                } else if (condition == STATISTICS_DATA) {
                    AnalysisStatisticsBean bean = ParseUtils.parseJson(response, AnalysisStatisticsBean.class);
                    if (bean.getState() == 1) {
                        updateView(selectPosition, bean);
                    } else {
                        ZCUtils.showMsg(AnalysisChartActivity.this, bean.getMessage());
                    }
                } else if (condition == COMPLETE_DATA) {
                    AnalysisCompleteBean bean = ParseUtils.parseJson(response, AnalysisCompleteBean.class);
                    if (bean.getState() == 1) {
                        updateView(selectPosition, bean);
                    } else {
                        ZCUtils.showMsg(AnalysisChartActivity.this, bean.getMessage());
                    }
                } else if (condition == ALL_COMPANY) {
                    // Company reply: a non-empty default company id replaces mComId and shows its
                    // name with the clear icon, and an empty one leaves the current choice
                    // unchanged.
                    AnalysisCompanyBean bean = ParseUtils.parseJson(response, AnalysisCompanyBean.class);
                    if (bean.getState() == 1) {
                        if (!TextUtils.isEmpty(bean.getDefComId())) {
                            mComId = bean.getDefComId();
                            mTvSelectCom.setText(bean.getDefComName());
                            mIvClear.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ZCUtils.showMsg(AnalysisChartActivity.this, bean.getMessage());
                    }
                    // Runs whatever the reply state was, so a failed company request still leads
                    // to a full load when any card is enabled. The spinner is shown again because
                    // it was dismissed above.
                    if ((spUtils.getBoolean("chart_01", false) && isExist("400734")) || (spUtils.getBoolean("chart_02", false) && isExist("400735")) ||
                            (spUtils.getBoolean("chart_03", false) && isExist("400736")) || (spUtils.getBoolean("chart_04", false) && isExist("400737")) ||
                            (spUtils.getBoolean("chart_05", false) && isExist("400738")) || (spUtils.getBoolean("chart_06", false) && isExist("400739"))) {
                        myProgressDialog.show();
                        getAllData();
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or updating lands here. The alertDialog check keeps
                // it to one dialog, whose only button finishes all activities through
                // activityManager.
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
        public void onResponseFailure(String failure, String msg) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The failure text is matched by substring: timeout wording gives a retry message,
            // "refused" asks to check the server, and anything else is shown as it came.
            if (failure.contains("timed out")
                    || failure.contains("TimeoutException")) {
                ZCUtils.showMsg(AnalysisChartActivity.this, "连接超时，请稍候重试！");
            } else if (failure.contains("refused")) {
                ZCUtils.showMsg(AnalysisChartActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AnalysisChartActivity.this, failure);
            }
        }
    };

    /**
     * List positions count from the first visible row, so the row view is found by subtracting
     * getFirstVisiblePosition. Example: card 5 with first visible row 3 uses child 2. Card 1 with
     * first visible row 3 gives -2 and nothing is updated.
     */
    private void updateView(int selectIndex, Object bean) {
        int visibleFirstIndex = mLvChartList.getFirstVisiblePosition();
        int index = selectIndex - visibleFirstIndex;
        if (index >= 0) {
            View view = mLvChartList.getChildAt(index);
            mAdapter.updateItem(selectIndex, view, bean);
        }
    }

    /**
     * Returns true only when menuId equals an entry of Constant.ANALYSIS_MENU_IDS, and false for
     * an empty list.
     */
    private boolean isExist(String menuId) {
        if (Constant.ANALYSIS_MENU_IDS.size() != 0) {
            for (String Id : Constant.ANALYSIS_MENU_IDS) {
                if (Id.equals(menuId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Kept as a field so the button listeners, created before the dialog is assigned, can dismiss
     * it when clicked.
     */
    private VersionInfoDialog mDialog;

    /**
     * Fetches the version notice with the token, shop company id and system sign "1". Network
     * errors and parse exceptions are both ignored, so a failure shows nothing.
     */
    private void getVersionInfo() {
        OkHttpUtils.post()
                .url(base_url + "/SystemVersionUpdateInfoAction.do?method=searchOneRecord4App")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("systemSign", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            VersionInfoBean bean = ParseUtils.parseJson(response, VersionInfoBean.class);
                            // The dialog appears only for a successful reply whose isRead is not
                            // 1, so a notice already marked read is not shown again.
                            if (bean.getState() == 1) {
                                if (bean.getIsRead() != 1) {
                                    mDialog = new VersionInfoDialog.Builder(AnalysisChartActivity.this).setTitle(bean.getTitle()).setMessage(bean.getContent())
                                            .setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // "忽略" closes the dialog and resends the same
                                                    // request with isRead "1". Its reply and errors are
                                                    // ignored.
                                                    mDialog.dismiss();
                                                    OkHttpUtils.post()
                                                            .url(base_url + "/SystemVersionUpdateInfoAction.do?method=searchOneRecord4App")
                                                            .addParams("tokenId", tokenId)
                                                            .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                                                            .addParams("systemSign", "1")
                                                            .addParams("isRead", "1")
                                                            .build()
                                                            .execute(new StringCallback() {
                                                                @Override
                                                                public void onError(Call call, Exception e, int id) {

                                                                }

                                                                @Override
                                                                public void onResponse(String response, int id) {

                                                                }
                                                            });
                                                }
                                            }).setPositiveButton("查看", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // "查看" closes the dialog and opens VersionInfoActivity
                                            // with isClient false.
                                            mDialog.dismiss();
                                            Intent intent = new Intent(AnalysisChartActivity.this, VersionInfoActivity.class);
                                            intent.putExtra("isClient", false);
                                            startActivity(intent);
                                        }
                                    }).create();
                                    mDialog.show();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Opens IndoorStaffActivity once the operator reply is parsed. A network error or parse
     * exception opens nothing.
     */
    private void judgeHasSale() {
        OkHttpUtils.post()
                .url(base_url + "/MobilePhoneAction.do?method=getInfoAboutOperator")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            Intent intent = new Intent(AnalysisChartActivity.this, IndoorStaffActivity.class);
                            FindSaleBackBackBean bean = ParseUtils.parseJson(response, FindSaleBackBackBean.class);
                            // Only state 2 with a non-null comPersonnelId passes the id on with
                            // isComPersonnel true; every other reply opens the screen with
                            // isComPersonnel false.
                            if (bean.getState() == 2 && bean.getComPersonnelId() != null) {
                                String comPersonnelId = bean.getComPersonnelId();
                                intent.putExtra("isComPersonnel", true);
                                intent.putExtra("comPersonnelId", comPersonnelId);
                            } else {
                                intent.putExtra("isComPersonnel", false);
                            }
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * 公司列表
     */
    private void getCompany() {
        // Sends only the token and shop company id; a null DEFAULT_SHOP_COMID is turned into an
        // empty string by null2Length0, as in every request here.
        String url = base_url + "/MobilePhoneAnalyseAction.do?method=listComs";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // "condition" and the selected card ride after '#' in the address, which is not sent to the
        // server; the shared callback reads them back to choose the parser and the card.
        condition = ALL_COMPANY;
        netUtil.getNetGetRequest(url + "#" + condition + "," + mAdapter.getSelectPosition(), params);
    }

    /**
     * 获取所有数据
     */
    private void getAllData() {
        // Sends mComId even when it is empty, so the server receives "comId" with no value when no
        // company is chosen.
        String url = base_url + "/MobilePhoneAnalyseAction.do?method=searchAllAnalySeInfo";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", mComId);
        condition = ALL_DATA;
        // The card position is read when the request is sent; for a full load the ALL_DATA branch
        // does not use it.
        netUtil.getNetGetRequest(url + "#" + condition + "," + mAdapter.getSelectPosition(), params);
    }

    /**
     * 获取营收简报
     */
    private void getBriefingData(String timeInterval, String date1, String date2) {
        String url = base_url + "/MobilePhoneAnalyseAction.do?method=searchSellAndIncomeBulletin";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", mComId);
        // timeInterval goes out as dateType, and date1 and date2 are added only for "自定义", the
        // same pattern every single-card builder follows.
        params.addBodyParameter("dateType", timeInterval);
        if ("自定义".equals(timeInterval)) {
            params.addBodyParameter("date1", date1);
            params.addBodyParameter("date2", date2);
        }
        condition = BRIEFING_DATA;
        // getSelectPosition is read at send time, so the reply redraws the card that was selected
        // then, even if the selection changed while waiting.
        netUtil.getNetGetRequest(url + "#" + condition + "," + mAdapter.getSelectPosition(), params);
    }

    /**
     * 获取营收趋势
     */
    private void getTremdData(String timeInterval, String date1, String date2) {
        String url = base_url + "/MobilePhoneAnalyseAction.do?method=searchSellAndIncomeTrend";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", mComId);
        params.addBodyParameter("dateType", timeInterval);
        if ("自定义".equals(timeInterval)) {
            params.addBodyParameter("date1", date1);
            params.addBodyParameter("date2", date2);
        }
        condition = TREND_DATA;
        netUtil.getNetGetRequest(url + "#" + condition + "," + mAdapter.getSelectPosition(), params);
    }

    /**
     * 获取销售区域统计
     */
    private void getRegionData(String timeInterval, String date1, String date2, String showType) {
        String url = base_url + "/MobilePhoneAnalyseAction.do?method=searchSellInfoOfClient";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("dateType", timeInterval);
        params.addBodyParameter("comId", mComId);
        if ("自定义".equals(timeInterval)) {
            params.addBodyParameter("date1", date1);
            params.addBodyParameter("date2", date2);
        }
        // showType comes from the region switch in mOnItemRefreshListener. areaId and cityId are
        // always sent empty from here.
        params.addBodyParameter("showType", showType);
        params.addBodyParameter("areaId", "");
        params.addBodyParameter("cityId", "");
        condition = REGION_DATA;
        netUtil.getNetGetRequest(url + "#" + condition + "," + mAdapter.getSelectPosition(), params);
    }

    /**
     * 统计
     */
    private void getStatisticsData(String timeInterval, String date1, String date2, String showType, String backSign) {
        String url = base_url + "/MobilePhoneAnalyseAction.do?method=searchSellInfoOfGoods";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("dateType", timeInterval);
        params.addBodyParameter("comId", mComId);
        if ("自定义".equals(timeInterval)) {
            params.addBodyParameter("date1", date1);
            params.addBodyParameter("date2", date2);
        }
        // depId, typeId and tagId are always sent empty here, and backSign chooses between the
        // sales and returns figures.
        params.addBodyParameter("showType", showType);
        params.addBodyParameter("depId", "");
        params.addBodyParameter("typeId", "");
        params.addBodyParameter("tagId", "");
        params.addBodyParameter("backSign", backSign);
        condition = STATISTICS_DATA;
        netUtil.getNetGetRequest(url + "#" + condition + "," + mAdapter.getSelectPosition(), params);
    }

    /**
     * 获取订单完成情况分析
     */
    private void getCompleteData(String timeInterval, String date1, String date2) {
        String url = base_url + "/MobilePhoneAnalyseAction.do?method=searchOrderCompletion";
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", mComId);
        // Like the other card builders, the request carries the current mComId, so a company
        // changed since the last full load applies to this card's refresh.
        params.addBodyParameter("dateType", timeInterval);
        if ("自定义".equals(timeInterval)) {
            params.addBodyParameter("date1", date1);
            params.addBodyParameter("date2", date2);
        }
        condition = COMPLETE_DATA;
        netUtil.getNetGetRequest(url + "#" + condition + "," + mAdapter.getSelectPosition(), params);
    }

    @Override
    public void onClick(View view) {
        // Clicks on btnChart, tvSelectCom, btnSearch and ivClear arrive here through setListener.
        switch (view.getId()) {
            case R.id.btnChart:
                Intent intent = new Intent(AnalysisChartActivity.this, CustomChartActivity.class);
                // Request code 1 pairs with the reload check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.tvSelectCom:
                Intent intent1 = new Intent(AnalysisChartActivity.this, AnalysisCompanyActivity.class);
                // Request code 2 pairs with the branch that stores the picked company.
                startActivityForResult(intent1, 2);
                break;
            // Clearing only resets the filter and its display; the cards keep their data until the
            // next search.
            case R.id.ivClear:
                mComId = "";
                mIvClear.setVisibility(View.GONE);
                mTvSelectCom.setText("");
                break;
            // Reloads all cards with the current mComId, which is how a picked or cleared company
            // takes effect.
            case R.id.btnSearch:
                myProgressDialog.show();
                getAllData();
                break;
            default:
                // Any other view id goes to the inherited startActivity(View) overload.
                startActivity(view);
                break;
        }
    }
}
