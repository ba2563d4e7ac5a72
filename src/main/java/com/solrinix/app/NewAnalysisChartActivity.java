/*
 * Runs the home analysis screen, a set of dashboard panels keyed by menu ids. A panel is shown
 * only when its id is among the menus granted to the user, and each visible panel loads one server
 * report and draws it as text, a pie, bar or line chart, a gauge or a ranking list. Startup chains
 * three steps: the shortcut-menu request, then the company request, then getAllData, which sends
 * one request per visible panel. Every netUtil reply comes back to one listener, which picks the
 * panel by comparing the reply url with the stored address strings. Panel periods and filters live
 * in the on-screen text views and a few fields that the request builders read back. During a full
 * reload, needLoadNum, hasLoadNum and isAllData decide when the shared progress dialog closes.
 */
package com.solrinix.app;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lidroid.xutils.http.RequestParams;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.solrinix.app.adapter.HomeGuigeAdapter;
import com.solrinix.app.adapter.HomeGuigeTitleAdapter;
import com.solrinix.app.adapter.NewAnalysisPopAdapter;
import com.solrinix.app.bean.AnalysisBriefingBean;
import com.solrinix.app.bean.AnalysisClientBean;
import com.solrinix.app.bean.AnalysisCompanyBean;
import com.solrinix.app.bean.AnalysisCompleteBean;
import com.solrinix.app.bean.AnalysisIncomBean;
import com.solrinix.app.bean.AnalysisRegionBean;
import com.solrinix.app.bean.AnalysisStatisticsBean;
import com.solrinix.app.bean.AnalysisTopBean;
import com.solrinix.app.bean.AnalysisTopTitleBean;
import com.solrinix.app.bean.AnalysisTrendBean;
import com.solrinix.app.bean.AnalysisVisitBean;
import com.solrinix.app.bean.AnalysisWanglaizhangBean;
import com.solrinix.app.bean.FindSaleBackBackBean;
import com.solrinix.app.bean.LoginBackBean;
import com.solrinix.app.bean.NewAnalysisPopBean;
import com.solrinix.app.bean.ShortCutBackBean;
import com.solrinix.app.bean.VersionInfoBean;
import com.solrinix.app.client.LoseClientActivity;
import com.solrinix.app.dialog.SignInDialog;
import com.solrinix.app.dialog.VersionInfoDialog;
import com.solrinix.app.more.VersionInfoActivity;
import com.solrinix.app.receivemoney.ReceiveMoneyActivity;
import com.solrinix.app.supportsale.ClientInfoListActivity;
import com.solrinix.app.supportsale.IndoorStaffActivity;
import com.solrinix.app.supportsale.NewMarketCollectActivity;
import com.solrinix.app.supportsale.SaleQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.PieChartUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.BarChartCustomRenderer;
import com.solrinix.app.view.ClockView2;
import com.solrinix.app.view.CustomPieChart;
import com.solrinix.app.view.MultipleLineChartMarkView;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.visit.VisitComPersonnelActivity;
import com.solrinix.app.window.TimeSorterWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @function 图表分析
 */

public class NewAnalysisChartActivity extends BaseActivity {

    /**
     * Company filter sent as comId with every panel request. It stays empty until the company
     * reply or the company picker sets it, and the clear icon resets it to empty; each change is
     * also saved under the homeComId key.
     */
    private String mComId = "";
    /**
     * Endpoint strings built once in initData from base_url. They also act as routing keys: the
     * response listener chooses a branch by exact string equality with one of them, so changing
     * how an address is built means changing the matching branch too.
     */
    private String url_400734;
    private String url_400779;
    private String url_400780;
    private String url_400735;
	private String url_400736;
	private String url_400737;
    private String url_400739;
    private String url_company;
    private String url_400781;
    private String url_400782;
    /**
     * Ranking-tab endpoint. Its reply picks a tab and then triggers the ranking list request on
     * url_400782.
     */
    private String url_400782_title ;
    /**
     * Tab id sent as extend10Id with the ranking list request. It is set to the first tab when
     * tabs arrive and to the tapped tab on click, and it keeps its old value when the tab reply is
     * empty.
     */
    private String extend10Id_400782;
    private String url_400783;
    private String url_shortCutMenu;

    /**
     * Passed as the second argument of mTimeSorterWindow.show; the literal 1 used by some calls is
     * the same value.
     */
    public static final int TYPE_S1 = 1;
    public static final int TYPE_S2 = 2;
    /**
     * Chooses which pair of series the trend reply is read from. The condition taps change it and
     * re-request only when the new value differs.
     */
    private int mTrendType = 1; // 1 销售金额 2 回款金额 3 单据量
	/**
	 * Code sent as conditionType to the detail screen of the client-sales panel: 0 goes with 业务员,
	 * 1 with 区域 and 2 with 市. The grouping taps keep it in step with showType_400736.
	 */
	private int mConditonType_400736 = 0;// 业务员
	/**
	 * Grouping labels sent verbatim as the showType parameter. getStatisticsData reads
	 * showType_400737 for goods and showType_400738 for returns, and conditionTypeOf turns those
	 * two into numeric codes for the detail screens.
	 */
	private String showType_400736 = "业务员";
	private String showType_400737 = "部门";
	private String showType_400738 = "部门";

    @BindView(R.id.view)
    View view;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;

	/**
	 * Ranking list and its tab strip. In initData both get adapters, a fixed size and nested
	 * scrolling turned off.
	 */
	@BindView(R.id.mRecyclerView_400782)
	RecyclerView mRecyclerView_400782;
    @BindView(R.id.mRecyclerView_title_400782)
    RecyclerView mRecyclerView_title_400782;

    /**
     * The briefing's interval label and range text are the only record of its period.
     * getBriefingData sends the label as dateType and parses the range only when the label is the
     * custom one, so the two views must always change together.
     */
    @BindView(R.id.tv_date_400734)
    TextView tvDate400734;
    @BindView(R.id.tv_datename_400734)
    TextView tvDatename400734;
    @BindView(R.id.tv_date_400779)
    TextView tv_date_400779;
    @BindView(R.id.tv_count1_400779)
    TextView tv_count1_400779;
    @BindView(R.id.tv_count2_400779)
    TextView tv_count2_400779;
    @BindView(R.id.tv_count3_400779)
    TextView tv_count3_400779;
    @BindView(R.id.tv_client_rate)
    TextView tv_client_rate;
    @BindView(R.id.tv_count1_400780)
    TextView tv_count1_400780;
    @BindView(R.id.tv_count2_400780)
    TextView tv_count2_400780;
    @BindView(R.id.tv_count2_1_400780)
    TextView tv_count2_1_400780;
    @BindView(R.id.tv_count3_400780)
    TextView tv_count3_400780;
    @BindView(R.id.tv_month1_400780)
    TextView tv_month1_400780;
    @BindView(R.id.tv_month12_400780)
    TextView tv_month12_400780;
    @BindView(R.id.tv_month3_400780)
    TextView tv_month3_400780;
    @BindView(R.id.tv_count1_400783)
    TextView tv_count1_400783;
    @BindView(R.id.tv_count2_400783)
    TextView tv_count2_400783;
    @BindView(R.id.tv_count3_400783)
    TextView tv_count3_400783;
    @BindView(R.id.tv_count4_400783)
    TextView tv_count4_400783;
    @BindView(R.id.tv_count5_400783)
    TextView tv_count5_400783;
    @BindView(R.id.tv_count6_400783)
    TextView tv_count6_400783;
    @BindView(R.id.tv_count7_400783)
    TextView tv_count7_400783;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.iv_clear_company)
    ImageView iv_clear_company;
    @BindView(R.id.btnChart)
    Button btnChart;

	/**
	 * Each panel pairs an interval label with a range text view in the same way: the label is sent
	 * as dateType, and the range is split into date1 and date2 only under the custom label.
	 */
	@BindView(R.id.item_lclineChart_400735)
	LineChart item_lclineChart_400735;
	@BindView(R.id.item_tvTimeInterval_400735)
	TextView item_tvTimeInterval_400735;
	@BindView(R.id.item_tvTime_400735)
	TextView item_tvTime_400735;
	@BindView(R.id.item_tvCondition01_400735)
	TextView item_tvCondition01_400735;
	@BindView(R.id.item_tvCondition02_400735)
	TextView item_tvCondition02_400735;
	@BindView(R.id.item_tvCondition03_400735)
	TextView item_tvCondition03_400735;

	@BindView(R.id.item_tvTimeInterval_400736)
	TextView item_tvTimeInterval_400736;
	@BindView(R.id.item_tvTime_400736)
	TextView item_tvTime_400736;
	@BindView(R.id.item_tvCondition01_400736)
	TextView item_tvCondition01_400736;
	@BindView(R.id.item_tvCondition00_400736)
	TextView item_tvCondition00_400736;
	@BindView(R.id.item_tvCondition02_400736)
	TextView item_tvCondition02_400736;
	@BindView(R.id.item_pcPieChart_400736)
	CustomPieChart item_pcPieChart_400736;

	@BindView(R.id.item_tvTimeInterval_400737)
	TextView item_tvTimeInterval_400737;
	@BindView(R.id.item_tvTime_400737)
	TextView item_tvTime_400737;
	@BindView(R.id.item_pcPieChart_400737)
	CustomPieChart item_pcPieChart_400737;
	@BindView(R.id.item_tvCondition01_400737)
	TextView item_tvCondition01_400737;
	@BindView(R.id.item_tvCondition02_400737)
	TextView item_tvCondition02_400737;
	@BindView(R.id.item_tvCondition03_400737)
	TextView item_tvCondition03_400737;
	
    @BindView(R.id.item_tvAmount)
    TextView item_tvAmount;
    @BindView(R.id.item_tvSales)
    TextView item_tvSales;
    @BindView(R.id.item_tvAmountCollected)
	TextView item_tvAmountCollected;
	@BindView(R.id.item_tvSalesAmount)
	TextView item_tvSalesAmount;
	
	@BindView(R.id.item_tvTimeInterval_400739)
	TextView item_tvTimeInterval_400739;
	@BindView(R.id.item_tvTime_400739)
	TextView item_tvTime_400739;
	@BindView(R.id.item_pcPieChart_400739)
	CustomPieChart item_pcPieChart_400739;


	/**
	 * Tapping one of these containers opens a detail screen, passing the panel's current period
	 * and filter.
	 */
	@BindView(R.id.item_llDetails_400736)
	LinearLayout item_llDetails_400736;
	@BindView(R.id.item_llDetails_400737)
    LinearLayout item_llDetails_400737;
    @BindView(R.id.item_llDetails_400738)
    LinearLayout item_llDetails_400738;
    @BindView(R.id.item_llDetails_400782)
    LinearLayout item_llDetails_400782;
	@BindView(R.id.item_llDetails_400783)
	LinearLayout item_llDetails_400783;

    @BindView(R.id.item_tvCondition01_400738)
    TextView item_tvCondition01_400738;
    @BindView(R.id.item_tvCondition02_400738)
    TextView item_tvCondition02_400738;
    @BindView(R.id.item_tvCondition03_400738)
    TextView item_tvCondition03_400738;
    @BindView(R.id.item_pcBarChart_400738)
    BarChart item_pcBarChart_400738;
    @BindView(R.id.item_tvTimeInterval_400738)
    TextView item_tvTimeInterval_400738;
    @BindView(R.id.item_tvTime_400738)
    TextView item_tvTime_400738;
    /**
     * Gauge fed the active-client rate as a float by the client reply.
     */
    @BindView(R.id.clock_view2)
    ClockView2 clock_view2;
    @BindView(R.id.item_pcPieChart_400781)
    CustomPieChart item_pcPieChart_400781;
    @BindView(R.id.item_tvTimeInterval_400781)
    TextView item_tvTimeInterval_400781;
    @BindView(R.id.item_tvTime_400781)
    TextView item_tvTime_400781;
    @BindView(R.id.tv_nodata_400782)
    TextView tv_nodata_400782;

	@BindView(R.id.item_tvTimeInterval_400782)
	TextView item_tvTimeInterval_400782;
	@BindView(R.id.item_tvTime_400782)
	TextView item_tvTime_400782;

	@BindView(R.id.item_tvTimeInterval_400783)
	TextView item_tvTimeInterval_400783;
	@BindView(R.id.item_tvTime_400783)
	TextView item_tvTime_400783;

    @BindView(R.id.ll_sales_400734)
    LinearLayout ll_sales_400734;
    @BindView(R.id.ll_money_400734)
    LinearLayout ll_money_400734;


    @BindView(R.id.ll_select_company)
    LinearLayout llSelectCompany;

    @BindView(R.id.rl_count1_400780)
    RelativeLayout rl_count1_400780;
    @BindView(R.id.rl_count2_400780)
    RelativeLayout rl_count2_400780;
    @BindView(R.id.rl_count2_1_400780)
    RelativeLayout rl_count2_1_400780;
    @BindView(R.id.rl_count3_400780)
    RelativeLayout rl_count3_400780;
    
    /**
     * Panel containers. showMenus sets their visibility from the granted menu ids, and getAllData
     * then reads that visibility to decide which requests to send.
     */
    @BindView(R.id.ll_400734)
    LinearLayout ll_400734;
    @BindView(R.id.ll_400779)
    LinearLayout ll_400779;
    @BindView(R.id.ll_400780)
    LinearLayout ll_400780;
    @BindView(R.id.ll_count1_400779)
    LinearLayout ll_count1_400779;
    @BindView(R.id.ll_count2_400779)
    LinearLayout ll_count2_400779;
    @BindView(R.id.ll_count3_400779)
    LinearLayout ll_count3_400779;
    @BindView(R.id.ll_400735)
    LinearLayout ll_400735;
    @BindView(R.id.ll_400736)
    LinearLayout ll_400736;
    @BindView(R.id.ll_400737)
    LinearLayout ll_400737;
    @BindView(R.id.ll_400738)
    LinearLayout ll_400738;
    @BindView(R.id.ll_400739)
    LinearLayout ll_400739;
    @BindView(R.id.ll_400781)
    LinearLayout ll_400781;
    @BindView(R.id.ll_400782)
    LinearLayout ll_400782;
	@BindView(R.id.ll_400783)
	LinearLayout ll_400783;

    /**
     * Custom-range picker shared by all panels. Its select listener reads clickId to know which
     * panel opened it.
     */
    private TimeSorterWindow mTimeSorterWindow;
    /**
     * Id of the last tapped view, stored by onViewClicked before any picker opens. The preset
     * popup and the custom picker listeners both switch on it, so a view id they do not list
     * updates nothing.
     */
    private int clickId;
	private SignInDialog mSignInDialog;
    private VersionInfoDialog mDialog;
    private HomeGuigeAdapter homeGuigeAdapter;
    private HomeGuigeTitleAdapter homeGuigeTitleAdapter;

    /**
     * Sent as beforSign with the client-info request. The month toggles change it, and it is also
     * passed to the client list screens.
     */
    private String beforSign_400780 = "1";// 客户统计区间：1 - 1个月，3 - 3个月，0 - 12个月

    /**
     * Backing lists handed to the ranking adapters. Replies clear and refill them in place, so the
     * adapters keep the same list objects and only need notifyDataSetChanged.
     */
    private List<AnalysisTopTitleBean.ResultBean> topTitleDatas = new ArrayList<>();
    private List<AnalysisTopBean.ResultBean> topDatas = new ArrayList<>();

	/**
	 * Menu entries granted to the user, filled from the shortcut-menu reply. isExist searches this
	 * list, so every panel's visibility follows it.
	 */
	private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> fxResult = new ArrayList<>();
    /**
     * popDatas backs the preset popup's adapter, while initTime rebuilds popDatasTime.
     * popDatasTime is copied into popDatas before each showing, so the clicked position always
     * indexes popDatas.
     */
    List<NewAnalysisPopBean> popDatas = new ArrayList<>();
    List<NewAnalysisPopBean> popDatasTime = new ArrayList<>();
    private PopupWindow popupWindowDate5;

    private NewAnalysisPopAdapter analysisPopAdapter;

    /**
     * True only during a full reload started by getAllData. Any single-panel action sets it false,
     * and from then on each reply closes the progress dialog itself instead of counting toward a
     * total.
     */
    private boolean isAllData = false;

    /**
     * needLoadNum counts the replies a full reload is waiting for, and hasLoadNum counts those
     * that have arrived; the dialog closes when the two match. Example: three visible panels give
     * needLoadNum 3, and the dialog closes on the third counted reply.
     */
    private int needLoadNum ;// 需要加载的请求次数
    private int hasLoadNum ;// 已经加载的请求次数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before ButterKnife.bind, and bind must run before any method that
		// touches the bound views.
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_new_analysis_chart);
        Watermark.getInstance().show(this, Constant.WATERMARK);
		ButterKnife.bind(this);
        checkPermissionRequest(NewAnalysisChartActivity.this);
        hideFunction();
		// initData creates mSignInDialog and the adapters. It therefore runs before setListener
		// registers the sign-in listener and before that dialog can be shown below.
		initData();
        initPopDate5();
        // Fills every panel's interval label and range text; the request builders later read these
        // views as their parameters.
        setDefaultTime();
		setListener();
        // The dialog stays up through the menu and company requests. It is closed by whichever
        // reply ends the chain, or by the last counted panel reply.
        myProgressDialog.show();
        // 是否弹出版本信息框
        if (getIntent().getBooleanExtra("versionInfo", false)) {
            // The version request has its own callback. Its reply never reaches the shared
            // listener or the load counters.
            getVersionInfo();
        }
        // 是否弹出签到框
        if (getIntent().getBooleanExtra("showSginIn", false)) {
            mSignInDialog.show();
        }

        // 获取快捷菜单
        getShortCutMenu();
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Restores the tab selection to this screen when the activity is brought back with a new
        // intent.
        analysis.setChecked(true);
        home.setChecked(false);
        more.setChecked(false);
        // A full reload runs only when REFRESHHOMEPAGESIGN equals "1" and judgeNetWork reports a
        // connection; otherwise the panels keep their current data.
        if ("1".equals(Constant.REFRESHHOMEPAGESIGN)) {
            judgeNetWork();
            if (isConnected) {
                getAllData();
            }
        }
    }
    
    /**
     * Makes each panel container visible when its menu id is among the granted entries and hides
     * it otherwise, so an empty fxResult hides every panel. getAllData relies on this running
     * first, because it gates its requests on the same visibility.
     */
    public void showMenus(){
    	if (isExist("400734")) {
    		ll_400734.setVisibility(View.VISIBLE);
    	}else {
    		ll_400734.setVisibility(View.GONE);
		}
    	if (isExist("400779")) {
    		ll_400779.setVisibility(View.VISIBLE);
    	}else {
    		ll_400779.setVisibility(View.GONE);
    	}
    	if (isExist("400780")) {
    		ll_400780.setVisibility(View.VISIBLE);
    	}else {
    		ll_400780.setVisibility(View.GONE);
    	}
    	if (isExist("400735")) {
    		ll_400735.setVisibility(View.VISIBLE);
    	}else {
    		ll_400735.setVisibility(View.GONE);
    	}
    	if (isExist("400736")) {
    		ll_400736.setVisibility(View.VISIBLE);
    	}else {
    		ll_400736.setVisibility(View.GONE);
    	}
    	
    	if (isExist("400737")) {
    		ll_400737.setVisibility(View.VISIBLE);
    	}else {
    		ll_400737.setVisibility(View.GONE);
    	}

        if (isExist("400781")) {
            ll_400781.setVisibility(View.VISIBLE);
        }else {
            ll_400781.setVisibility(View.GONE);
        }

        if (isExist("400782")) {
            ll_400782.setVisibility(View.VISIBLE);
        }else {
            ll_400782.setVisibility(View.GONE);
        }

		if (isExist("400783")) {
			ll_400783.setVisibility(View.VISIBLE);
		}else {
			ll_400783.setVisibility(View.GONE);
		}
        
        if (isExist("400738")) {
            ll_400738.setVisibility(View.VISIBLE);
        } else {
            ll_400738.setVisibility(View.GONE);
        }
        
        if (isExist("400739")) {
            ll_400739.setVisibility(View.VISIBLE);
        } else {
            ll_400739.setVisibility(View.GONE);
        }
    }

    /**
     * Resets every panel to its default period: today for the briefing, this week for the trend
     * chart, this month for the remaining panels, and the current date for the balance panel.
     * getAllData calls it, so a full reload discards any period the user had picked.
     */
    private void setDefaultTime() {
        tvDatename400734.setText("今日");
        tvDate400734.setText(DateUtil.getIntervalToday());// 今日
        item_tvTimeInterval_400735.setText("本周");
        item_tvTime_400735.setText(DateUtil.getIntervalWeek());// 本周
        item_tvTimeInterval_400736.setText("本月");
        item_tvTime_400736.setText(DateUtil.getIntervalMonth());// 本月
        item_tvTimeInterval_400737.setText("本月");
        item_tvTime_400737.setText(DateUtil.getIntervalMonth());// 本月
        item_tvTimeInterval_400738.setText("本月");
        item_tvTime_400738.setText(DateUtil.getIntervalMonth());// 本月
        item_tvTimeInterval_400739.setText("本月");
        item_tvTime_400739.setText(DateUtil.getIntervalMonth());// 本月
        item_tvTimeInterval_400781.setText("本月");
        item_tvTime_400781.setText(DateUtil.getIntervalMonth());// 本月
        item_tvTimeInterval_400782.setText("本月");
        item_tvTime_400782.setText(DateUtil.getIntervalMonth());// 本月
		item_tvTimeInterval_400783.setText("本月");
		item_tvTime_400783.setText(DateUtil.getIntervalMonth());// 本月
        tv_date_400779.setText(DateUtil.getCurrentDate());
    }

    // 获取全部数据
    private void getAllData() {
        // A full reload sets isAllData and zeroes both counters before any request goes out, so
        // only replies from this round count toward the new total.
        isAllData = true;
        needLoadNum = 0;
        hasLoadNum = 0;
        // showMenus must come before the checks below, which read the visibility it sets.
        showMenus();
        setDefaultTime();
        // Each visible panel sends one request and adds one to needLoadNum. This order is only the
        // order of sending; replies may arrive in any order and are counted one at a time.
        if (ll_400734.getVisibility()==LinearLayout.VISIBLE) {
            getBriefingData();
            needLoadNum ++;
        }
        if (ll_400779.getVisibility()==LinearLayout.VISIBLE) {
            sumIncomeAndPayMoney();
            needLoadNum ++;
        }
        if (ll_400780.getVisibility()==LinearLayout.VISIBLE) {
            searchClientInfo();
            needLoadNum ++;
        }
        if (ll_400735.getVisibility()==LinearLayout.VISIBLE) {
            getTremdData();
            needLoadNum ++;
        }
        if (ll_400736.getVisibility()==LinearLayout.VISIBLE) {
            getRegionData();
            needLoadNum ++;
        }
        if (ll_400737.getVisibility()==LinearLayout.VISIBLE) {
            getStatisticsData("0");
            needLoadNum ++;
        }
        if (ll_400781.getVisibility()==LinearLayout.VISIBLE) {
            searchIncomeItems();
            needLoadNum ++;
        }
        if (ll_400782.getVisibility()==LinearLayout.VISIBLE) {
            listStandardTopTitle() ;
            needLoadNum ++;
        }
		if (ll_400783.getVisibility()==LinearLayout.VISIBLE) {
			searchPersonnelVisit();
			needLoadNum ++;
		}
        // The returns panel is counted here even when its request is held back. If the goods panel
        // is visible, the goods reply sends the returns request, and the returns reply supplies
        // the count.
        if (ll_400738.getVisibility()==LinearLayout.VISIBLE) {
            // 400737 可见时，退货统计在其返回后再请求
            if (ll_400737.getVisibility()!=LinearLayout.VISIBLE) {
                getStatisticsData("1");
            }
            needLoadNum ++;
        }
        if (ll_400739.getVisibility()==LinearLayout.VISIBLE) {
            getCompleteData();
            needLoadNum ++;
        }
        // With no visible panel there is nothing to wait for, so the dialog closes here instead of
        // in the listener.
        if (needLoadNum == 0) {
            myProgressDialog.dismiss();
        }
    }


	private void initData() {
        mTextViewTitle.setText("首页");
        mImageButton.setVisibility(View.GONE);
        analysis.setChecked(true);
        home.setChecked(false);
        more.setChecked(false);
        mSignInDialog = new SignInDialog(this);
        // Each address is built once from base_url. The response listener compares reply urls with
        // these exact strings.
        url_400734 = base_url + "/MobilePhoneAnalyseAction.do?method=searchSellAndIncomeBulletin";
        url_400779 = base_url + "/PhoneHomePageAnalyseAction.do?method=sumIncomeAndPayMoney";
        url_400780 = base_url + "/PhoneHomePageAnalyseAction.do?method=searchClientInfo";
        url_400735 = base_url + "/MobilePhoneAnalyseAction.do?method=searchSellAndIncomeTrend";
		url_400736 = base_url + "/MobilePhoneAnalyseAction.do?method=searchSellInfoOfClient";
        url_400737 = base_url + "/MobilePhoneAnalyseAction.do?method=searchSellInfoOfGoods";
		url_400739 = base_url + "/MobilePhoneAnalyseAction.do?method=searchOrderCompletion";
        url_company = base_url + "/MobilePhoneAnalyseAction.do?method=listComs";
		url_400781 = base_url + "/PhoneHomePageAnalyseAction.do?method=searchIncomeItems";
        url_400782_title = base_url + "/PhoneHomePageAnalyseAction.do?method=listStandardTopTitle";
        url_400782 = base_url + "/PhoneHomePageAnalyseAction.do?method=listStandardTop";
        url_400783 = base_url + "/PhoneHomePageAnalyseAction.do?method=searchPersonnelVisit";
        url_shortCutMenu = base_url + "/MobilePhoneAction.do?method=getShortcutMenu";
		// Closing the range picker restores the window alpha that was lowered when it opened.
		mTimeSorterWindow = new TimeSorterWindow(this);
		mTimeSorterWindow.setOnClickSelectListener(mOnClickSelectListener);
		mTimeSorterWindow.setOnDissmissListener(new TimeSorterWindow.OnDissmissListener() {
			@Override
			public void onDissmiss() {
                setBackgroundAlpha(1f);
			}
		});
        homeGuigeTitleAdapter = new HomeGuigeTitleAdapter(topTitleDatas);
        mRecyclerView_title_400782.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView_title_400782.setAdapter(homeGuigeTitleAdapter);
        // Tapping a tab marks it selected, takes its title id as extend10Id and reloads only the
        // ranking list; the tab strip itself is not requested again.
        homeGuigeTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                homeGuigeTitleAdapter.setCurrentPostion(position);//设置当前选中状态
                extend10Id_400782 = topTitleDatas.get(position).getTitleId();
                listStandardTop() ;
            }
        });
        homeGuigeAdapter = new HomeGuigeAdapter(this, topDatas);
		mRecyclerView_400782.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView_400782.setAdapter(homeGuigeAdapter);
        // Fixed size and nested scrolling turned off let both lists sit inside the outer scrolling
        // content without scrolling on their own.
        mRecyclerView_title_400782.setHasFixedSize(true);
        mRecyclerView_title_400782.setNestedScrollingEnabled(false);
		mRecyclerView_400782.setHasFixedSize(true);
		mRecyclerView_400782.setNestedScrollingEnabled(false);
	}

	/**
	 * Rebuilds popDatasTime with the preset periods for a type. Type 1 gives six presets from
	 * today to last month, type 2 adds this year and last year for eight, and type 3 gives six
	 * from this week to last year. Any other type leaves the list empty. Every call in this class
	 * passes 2.
	 */
	private void initTime(int type) {
		popDatasTime.clear();
		if (type == 1) {
            popDatasTime.add(coverTime("今日", DateUtil.getIntervalToday()));// 今日
            popDatasTime.add(coverTime("昨日", DateUtil.getIntervalYesterday()));// 昨日
			popDatasTime.add(coverTime("本周", DateUtil.getIntervalWeek()));// 本周
			popDatasTime.add(coverTime("上周", DateUtil.getIntervalLastWeek()));// 上周
			popDatasTime.add(coverTime("本月", DateUtil.getIntervalMonth()));// 本月
		    popDatasTime.add(coverTime("上月", DateUtil.getIntervalLastMonth()));// 上月
		} else if (type == 2) {
            popDatasTime.add(coverTime("今日", DateUtil.getIntervalToday()));// 今日
            popDatasTime.add(coverTime("昨日", DateUtil.getIntervalYesterday()));// 昨日
			popDatasTime.add(coverTime("本周", DateUtil.getIntervalWeek()));// 本周
			popDatasTime.add(coverTime("上周", DateUtil.getIntervalLastWeek()));// 上周
			popDatasTime.add(coverTime("本月", DateUtil.getIntervalMonth()));// 本月
			popDatasTime.add(coverTime("上月", DateUtil.getIntervalLastMonth()));// 上月
			popDatasTime.add(coverTime("本年", DateUtil.getIntervalYear()));// 本年
			popDatasTime.add(coverTime("去年", DateUtil.getIntervalLastYear()));// 去年
		} else if (type == 3) {
			popDatasTime.add(coverTime("本周", DateUtil.getIntervalWeek()));// 本周
			popDatasTime.add(coverTime("上周", DateUtil.getIntervalLastWeek()));// 上周
			popDatasTime.add(coverTime("本月", DateUtil.getIntervalMonth()));// 本月
			popDatasTime.add(coverTime("上月", DateUtil.getIntervalLastMonth()));// 上月
			popDatasTime.add(coverTime("本年", DateUtil.getIntervalYear()));// 本年
			popDatasTime.add(coverTime("去年", DateUtil.getIntervalLastYear()));// 去年
		}
	}

    /**
     * Turns a range text into a preset. The text is split at its hyphen, the first piece becomes
     * the begin time and the second the end time, each with dots replaced by hyphens, and the full
     * text is kept as the description. For a.b.c-d.e.f the begin is a-b-c and the end is d-e-f. A
     * text with no hyphen makes the second index throw.
     */
    public NewAnalysisPopBean coverTime(String time, String value) {
		NewAnalysisPopBean bean = new NewAnalysisPopBean();
        bean.setName(time);
		bean.setBeginTime(value.split("-")[0].replaceAll("\\.", "-"));
		bean.setEndTime(value.split("-")[1].replaceAll("\\.", "-"));
		bean.setDesc(value);
		return bean;
	}

    /**
     * Builds the bottom popup that lists preset periods. It is created once and reused; each
     * opening refills popDatas first.
     */
    private void initPopDate5() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.popup_date2, null);
        popupWindowView.setFocusable(true);
        popupWindowView.setFocusableInTouchMode(true);
        // -1 and -2 are the match-parent and wrap-content values, so the popup spans the full
        // window width and takes the height of its list.
        popupWindowDate5 = new PopupWindow(popupWindowView, -1, -2);
        popupWindowDate5.setFocusable(true);
        popupWindowDate5.setOutsideTouchable(true);
        popupWindowDate5.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        // The transparent background is set together with outside-touchable so a tap outside can
        // close the popup; the dismiss listener above then restores the alpha.
        popupWindowDate5.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key closes the popup and is consumed, so it does not also leave the activity.
        popupWindowView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindowDate5.dismiss();
                    return true;
                }
                return false;
            }
        });
        RecyclerView dateRecyclerView = (RecyclerView) popupWindowView.findViewById(R.id.recyclerViewTime);
        TextView dateCancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        dateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowDate5.dismiss();
            }
        });
        dateRecyclerView.setLayoutManager(new LinearLayoutManager(NewAnalysisChartActivity.this));
        analysisPopAdapter = new NewAnalysisPopAdapter(popDatas);
        dateRecyclerView.setAdapter(analysisPopAdapter);
        // A chosen preset closes the popup and ends any full-reload counting. Using the clickId
        // recorded when the popup opened, it writes the preset's name and range into that panel's
        // views and re-requests only that panel. A clickId not listed here changes nothing.
        analysisPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popupWindowDate5.dismiss();
                isAllData = false;
                switch (clickId) {
                    case R.id.tv_datename_400734:
                        tvDatename400734.setText(popDatas.get(position).getName());
                        tvDate400734.setText(popDatas.get(position).getDesc());
                        getBriefingData();
                        break;
                    case R.id.item_tvTimeInterval_400735:
                        item_tvTimeInterval_400735.setText(popDatas.get(position).getName());
                        item_tvTime_400735.setText(popDatas.get(position).getDesc());
                        getTremdData();
                        break;
                    case R.id.item_tvTimeInterval_400736:
                        item_tvTimeInterval_400736.setText(popDatas.get(position).getName());
                        item_tvTime_400736.setText(popDatas.get(position).getDesc());
                        getRegionData();
                        break;
                    case R.id.item_tvTimeInterval_400737:
                        item_tvTimeInterval_400737.setText(popDatas.get(position).getName());
                        item_tvTime_400737.setText(popDatas.get(position).getDesc());
                        getStatisticsData("0") ;
                        break;
                    case R.id.item_tvTimeInterval_400738:
                        item_tvTimeInterval_400738.setText(popDatas.get(position).getName());
                        item_tvTime_400738.setText(popDatas.get(position).getDesc());
                        getStatisticsData("1") ;
                        break;
                    case R.id.item_tvTimeInterval_400739:
                        item_tvTimeInterval_400739.setText(popDatas.get(position).getName());
                        item_tvTime_400739.setText(popDatas.get(position).getDesc());
                        getCompleteData();
                        break;
                    case R.id.item_tvTimeInterval_400781:
                        item_tvTimeInterval_400781.setText(popDatas.get(position).getName());
                        item_tvTime_400781.setText(popDatas.get(position).getDesc());
                        searchIncomeItems();
                        break;
                    case R.id.item_tvTimeInterval_400782:
                        item_tvTimeInterval_400782.setText(popDatas.get(position).getName());
                        item_tvTime_400782.setText(popDatas.get(position).getDesc());
                        listStandardTopTitle() ;
                        break;
					case R.id.item_tvTimeInterval_400783:
						item_tvTimeInterval_400783.setText(popDatas.get(position).getName());
						item_tvTime_400783.setText(popDatas.get(position).getDesc());
						searchPersonnelVisit() ;
						break;
                }
            }
        });
        popupWindowDate5.setAnimationStyle(R.style.popup_bottom_anim);
    }

    /**
     * Dims the whole window for popups: 0.5 is used when one opens and 1 when it is dismissed.
     * FLAG_DIM_BEHIND is added on every call.
     */
    protected void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = alpha;
		this.getWindow().setAttributes(lp);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
	
	private void setListener() {
		// After the sign-in dialog's button is tapped, the dialog closes and judgeHasSale decides
		// which variant of the in-store staff screen to open.
		mSignInDialog.setOnDialogClickListener(new SignInDialog.OnDialogClickListener() {
			@Override
			public void onClickListener(SignInDialog dialog, View v) {
				NewAnalysisChartActivity.this.mSignInDialog.dismiss();
				// 判断是否为导购员，有则弹出门店采集界面
				judgeHasSale();
			}
		});
		// Pull to refresh runs a full reload only when judgeNetWork finds a connection. The
		// spinner is stopped by the next successful reply, since the listener calls
		// setRefreshing(false) on every success.
		mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				judgeNetWork();
				if (isConnected) {
					getAllData();
				}
			}
		});
		mSwipeRefresh.setColorSchemeResources(R.color.blue, R.color.blue, R.color.blue);
		// Every netUtil request from this screen reports back through
		// mOnResponseNetFinishListener. onCreate registers it here before getShortCutMenu sends
		// the first request.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

	/**
	 * Handles a custom range from the picker. It reads the picker's range text, writes it into the
	 * panel chosen by clickId, sets that panel's label to the custom name so its request builder
	 * parses date1 and date2, and re-requests only that panel.
	 */
	private TimeSorterWindow.OnClickSelectListener mOnClickSelectListener = new TimeSorterWindow.OnClickSelectListener() {
		@Override
		public void onClick(View v) {
			isAllData = false;
			mTimeSorterWindow.dismiss();
			String date = mTimeSorterWindow.getTimeInterval();
			// The split expects a single hyphen between two dotted dates; a range text of another
			// shape would throw here.
			String[] str = date.split("-");
			String startTime = str[0].replaceAll("\\.", "-");
			String endTime = str[1].replaceAll("\\.", "-");
			switch (clickId) {
				case R.id.tv_date_400734:
					tvDate400734.setText(date);
					tvDatename400734.setText("自定义");
					getBriefingData();// 销售简报
					break;
				case R.id.item_tvTime_400735:
					item_tvTime_400735.setText(date);
					item_tvTimeInterval_400735.setText("自定义");
					getTremdData();// 综合绩效
					break;
				case R.id.item_tvTime_400736:
					item_tvTime_400736.setText(date);
					item_tvTimeInterval_400736.setText("自定义");
					getRegionData();// 销售明细
					break;
				case R.id.item_tvTime_400737:
					item_tvTime_400737.setText(date);
					item_tvTimeInterval_400737.setText("自定义");
					getStatisticsData("0") ;
					break;
				case R.id.item_tvTime_400738:
					item_tvTime_400738.setText(date);
					item_tvTimeInterval_400738.setText("自定义");
					getStatisticsData("1") ;
					break;
				case R.id.item_tvTime_400739:
					item_tvTime_400739.setText(date);
					item_tvTimeInterval_400739.setText("自定义");
					getCompleteData();
					break;
				case R.id.item_tvTime_400781:
					item_tvTime_400781.setText(date);
					item_tvTimeInterval_400781.setText("自定义");
					searchIncomeItems();
					break;
				case R.id.item_tvTime_400782:
					item_tvTime_400782.setText(date);
					item_tvTimeInterval_400782.setText("自定义");
					listStandardTopTitle() ;
					break;
				case R.id.item_tvTime_400783:
					item_tvTime_400783.setText(date);
					item_tvTimeInterval_400783.setText("自定义");
					searchPersonnelVisit() ;
					break;
			}
		}
	};

    // 是否存在该权限
	private boolean isExist(String menuId) {
		// Linear search through the granted entries. The menu id is turned into text with + "" so
		// the comparison works whatever type getMenuId returns, and duplicate entries do no harm
		// because the first match returns.
		for (int i = 0; i < fxResult.size(); i++) {
			if (menuId.equals(fxResult.get(i).getMenuId() + "")) {
				return true;
			}
		}
		return false;
	}

    // 获取版本信息
    private void getVersionInfo() {
        // Posts directly through OkHttpUtils rather than netUtil, so this reply bypasses the
        // shared listener and the load counters. Errors are ignored.
        OkHttpUtils.post().url(base_url + "/SystemVersionUpdateInfoAction.do?method=searchOneRecord4App").addParams("tokenId", tokenId).addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).addParams("systemSign", "1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (isFinishing()) {
                    return;
                }
                try {
                    VersionInfoBean backBean1 = ParseUtils.parseJson(response, VersionInfoBean.class);
                    // The notice dialog appears only when the state is 1 and the notice is not
                    // already marked read.
                    if (backBean1.getState() == 1) {
                        if (backBean1.getIsRead() != 1) {
                            mDialog = new VersionInfoDialog.Builder(NewAnalysisChartActivity.this).setTitle(backBean1.getTitle()).setMessage(backBean1.getContent()).setNegativeButton("忽略", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Choosing to ignore posts the same request again with isRead
                                    // set to 1; the reply to that post is not inspected.
                                    mDialog.dismiss();
                                    OkHttpUtils.post().url(base_url + "/SystemVersionUpdateInfoAction.do?method=searchOneRecord4App").addParams("tokenId", tokenId).addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).addParams("systemSign", "1").addParams("isRead", "1").build().execute(new StringCallback() {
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
                                    // Choosing to view opens the version info screen with isClient
                                    // set to false.
                                    mDialog.dismiss();
                                    Intent intent = new Intent(NewAnalysisChartActivity.this, VersionInfoActivity.class);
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

	// 判断是否为导购员，有则弹出门店采集界面
	private void judgeHasSale() {
		// Asks for the operator's details and, whenever the reply parses, opens the in-store staff
		// screen.
		OkHttpUtils.post().url(base_url + "/MobilePhoneAction.do?method=getInfoAboutOperator").addParams("tokenId", tokenId).addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(String response, int id) {
				if (isFinishing()) {
					return;
				}
				try {
					Intent intent = new Intent(NewAnalysisChartActivity.this, IndoorStaffActivity.class);

					FindSaleBackBackBean backBean = ParseUtils.parseJson(response, FindSaleBackBackBean.class);
					// Only a state of 2 together with a non-null personnel id marks the user as a
					// guide and passes that id on; any other reply opens the screen with
					// isComPersonnel false.
					if (backBean.getState() == 2 && backBean.getComPersonnelId() != null) {// 导购员
						String comPersonnelId = backBean.getComPersonnelId();
						intent.putExtra("isComPersonnel", true);
						intent.putExtra("comPersonnelId", comPersonnelId);
					} else {// 非导购员
						intent.putExtra("isComPersonnel", false);
					}
					startActivity(intent);
				} catch (Exception e) {

				}
			}
		});
	}

	/**
	 * Single dispatcher for every netUtil reply. It stops the pull-to-refresh spinner, then picks
	 * a branch by comparing the reply url with the stored addresses. Any exception inside, whether
	 * from parsing or from a null field, falls to the catch, which shows a one-time re-login
	 * dialog.
	 */
	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		@Override
		public void onResponseSucceed(String result, String url) {
			if (isFinishing()) {
				return;
			}
			if (isFinishing()) {
				return;
			}
			mSwipeRefresh.setRefreshing(false);
			try {
                // Shortcut-menu reply. State 1 replaces the granted entries; any other state keeps
                // the previous ones. If there are entries, the chain continues to the company
                // request. If there are none, every panel is hidden and the dialog is closed,
                // since no panel requests will follow.
                if (url.equals(url_shortCutMenu)) {
                    ShortCutBackBean backBean = ParseUtils.parseJson(result, ShortCutBackBean.class);
                    if (backBean.getState() == 1) {
                        fxResult.clear();
                        fxResult.addAll(backBean.getFxResult());
                    }
                    if (fxResult.size() > 0) {
                        getCompany();
                    } else {
                        showMenus();
                        myProgressDialog.dismiss();
                    }
                } else if (url.equals(url_company)) {
                    // Company reply. A non-empty default company becomes the comId filter: it is
                    // shown, saved under homeComId and made clearable. The full reload starts
                    // whatever the state is, so a failed lookup still loads the panels with the
                    // previous comId.
                    AnalysisCompanyBean analysisCompanyBean = ParseUtils.parseJson(result, AnalysisCompanyBean.class);
                    if (analysisCompanyBean.getState() == 1) {
                        if (!TextUtils.isEmpty(analysisCompanyBean.getDefComId())) {
                            mComId = analysisCompanyBean.getDefComId();
                            tvCompany.setText(analysisCompanyBean.getDefComName());
							SpUtils.getInstance(NewAnalysisChartActivity.this).put("homeComId", mComId) ;
                           	iv_clear_company.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ZCUtils.showMsg(NewAnalysisChartActivity.this, analysisCompanyBean.getMessage());
                    }
                    getAllData();
                } else if (url.equals(url_400734)) {// 销售简报、回款简报
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
					AnalysisBriefingBean briefingBean = ParseUtils.parseJson(result, AnalysisBriefingBean.class);
					if (briefingBean.getState() == 1) {
						item_tvSalesAmount.setText(briefingBean.getOrderMoney());
						String orderNum = briefingBean.getOrderNum();
						// An empty or zero count hides the count text rather than showing zero;
						// otherwise the count is shown with the 笔 unit suffix.
						if (TextUtils.isEmpty(orderNum) || "0".equals(orderNum)) {
							item_tvSales.setVisibility(View.GONE);
						} else {
							item_tvSales.setVisibility(View.VISIBLE);
							item_tvSales.setText(orderNum+"笔");
						}
						item_tvAmountCollected.setText(briefingBean.getIncomeMoney());
						String incomeNum = briefingBean.getIncomeNum();
						if (TextUtils.isEmpty(incomeNum) || "0".equals(incomeNum)) {
							item_tvAmount.setVisibility(View.GONE);
						} else {
							item_tvAmount.setVisibility(View.VISIBLE);
							item_tvAmount.setText(incomeNum+"笔");
						}
					} else {
						ZCUtils.showMsg(NewAnalysisChartActivity.this, briefingBean.getMessage());
					}
				} else if (url.equals(url_400779)) {// 往来账
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
					AnalysisWanglaizhangBean wanglaizhangBean = ParseUtils.parseJson(result, AnalysisWanglaizhangBean.class);
					// This reply's state is compared as the text "1", while the briefing reply
					// compares an int.
					if (wanglaizhangBean.getState().equals("1")) {
						tv_count1_400779.setText(wanglaizhangBean.getResult().getSumLeaveIncome());
						tv_count2_400779.setText(wanglaizhangBean.getResult().getSumLeaveBalanceClient());
						tv_count3_400779.setText(wanglaizhangBean.getResult().getSumLeaveBalanceMft());
					} else {
						ZCUtils.showMsg(NewAnalysisChartActivity.this, wanglaizhangBean.getMessage());
					}
				} else if (url.equals(url_400780)) {// 客户信息
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
					AnalysisClientBean analysisClientBean = ParseUtils.parseJson(result, AnalysisClientBean.class);
					if (analysisClientBean.getState().equals("1")) {
                        // The rate is shown as text with a percent sign and also fed to the gauge
                        // as a number converted by Mutils.string2float.
                        tv_client_rate.setText(analysisClientBean.getResult().getHyClientRate()+ "%");
                        clock_view2.setNum(Mutils.string2float(analysisClientBean.getResult().getHyClientRate()));
						tv_count1_400780.setText(analysisClientBean.getResult().getAllClientNum());
						tv_count2_400780.setText(analysisClientBean.getResult().getHyClientNum());
                        tv_count2_1_400780.setText(analysisClientBean.getResult().getLoseClientNum());
						tv_count3_400780.setText(analysisClientBean.getResult().getNewClientNum());
					} else {
						ZCUtils.showMsg(NewAnalysisChartActivity.this, analysisClientBean.getMessage());
					}
				} else if (url.equals(url_400781)) {// 电子账（收入）
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
                    AnalysisIncomBean bean = ParseUtils.parseJson(result, AnalysisIncomBean.class);
                    // 饼图数据
                    if (bean.getState().equals("1")) {
                        // Only amounts strictly above zero become pie slices, so zero or negative
                        // rows are dropped; each slice is labelled with its payment mode.
                        // setType(1) is called before setPieChart.
                        ArrayList<PieEntry> entries = new ArrayList<>();
                        for (AnalysisIncomBean.ResultBean resultBean : bean.getResult()) {
                            if (string2float(resultBean.getMoney()) > 0.0f) {
                                entries.add(new PieEntry(string2float(resultBean.getMoney()),
                                        resultBean.getPaymentMode()));
                            }
                        }
                        PieChartUtil.getPitChart().setType(1);
                        PieChartUtil.getPitChart()
                                .setPieChart(NewAnalysisChartActivity.this, item_pcPieChart_400781, entries, false, "");
                    } else {
                        ZCUtils.showMsg(NewAnalysisChartActivity.this, bean.getMessage());
                    }
                }else if (url.equals(url_400782_title)) {// 排行榜导航
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
                    // Ranking-tab reply. The tabs are replaced in place and the first tab's id
                    // becomes extend10Id. One tab or fewer hides the strip; more shows it with the
                    // first tab selected. Either way the ranking list is requested and needLoadNum
                    // grows by one, so a full reload also waits for the list reply.
                    AnalysisTopTitleBean resultBean = ParseUtils.parseJson(result, AnalysisTopTitleBean.class);
                    if (resultBean.getState().equals("1")) {
                        List<AnalysisTopTitleBean.ResultBean> TopTitle = resultBean.getResult();
                        topTitleDatas.clear();
                        topTitleDatas.addAll(TopTitle);
                        if(topTitleDatas.size()>0){
                            extend10Id_400782 = topTitleDatas.get(0).getTitleId();
                        }
                        if(topTitleDatas.size()<=1){
                            mRecyclerView_title_400782.setVisibility(View.GONE);
                            listStandardTop();
                            needLoadNum ++;
                        }else{
                            mRecyclerView_title_400782.setVisibility(View.VISIBLE);
                            homeGuigeTitleAdapter.setCurrentPostion(0);//设置当前选中状态
                            listStandardTop();
                            needLoadNum ++;
                        }
                        homeGuigeTitleAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(NewAnalysisChartActivity.this, resultBean.getMessage());
                    }
                }else if (url.equals(url_400782)) {// 排行榜
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
                    // Ranking list reply. A non-empty list replaces the rows and shows them. An
                    // empty list hides the list and shows the no-data text, leaving the old rows
                    // in the adapter.
                    AnalysisTopBean analysisTopBean = ParseUtils.parseJson(result, AnalysisTopBean.class);
                    if (analysisTopBean.getState().equals("1")) {
                        List<AnalysisTopBean.ResultBean> topDataList = analysisTopBean.getResult();
                        if(topDataList.size()>0){
                            mRecyclerView_400782.setVisibility(View.VISIBLE);
                            tv_nodata_400782.setVisibility(View.GONE);
                            topDatas.clear();
                            topDatas.addAll(topDataList);
                            homeGuigeAdapter.notifyDataSetChanged();
                        }else{
                            mRecyclerView_400782.setVisibility(View.GONE);
                            tv_nodata_400782.setVisibility(View.VISIBLE);
                        }
                    }else{
                        ZCUtils.showMsg(NewAnalysisChartActivity.this, analysisTopBean.getMessage());
                    }
                }else if (url.equals(url_400783)) {// 人员拜访
					if (isAllData) {
						hasLoadNum++;
						if (needLoadNum == hasLoadNum) {
							myProgressDialog.dismiss();
						}
					} else {
						myProgressDialog.dismiss();
					}
					// Visit reply. It fills the seven counters directly from the result texts.
					AnalysisVisitBean analysisVisitBean = ParseUtils.parseJson(result, AnalysisVisitBean.class);
					if (analysisVisitBean.getState().equals("1")) {
                        tv_count1_400783.setText(analysisVisitBean.getResult().getVisitAllCount());
                        tv_count2_400783.setText(analysisVisitBean.getResult().getVisitClientAllCount());
                        tv_count3_400783.setText(analysisVisitBean.getResult().getAllSellNum());
                        tv_count4_400783.setText(analysisVisitBean.getResult().getVisitYkfCount());
                        tv_count5_400783.setText(analysisVisitBean.getResult().getVisitClientYkfCount());
						tv_count6_400783.setText(analysisVisitBean.getResult().getVisitWkfCount());
						tv_count7_400783.setText(analysisVisitBean.getResult().getVisitClientWkfCount());
					}else{
						ZCUtils.showMsg(NewAnalysisChartActivity.this, analysisVisitBean.getMessage());
					}
				} else if (url.equals(url_400735)) {// 综合绩效 折线图
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
					// Trend reply. mTrendType picks the sales, income or count series and its
					// matching this-year series. If the main series is empty, nothing is redrawn
					// and the chart keeps its previous data.
					AnalysisTrendBean analysisTrendBean = ParseUtils.parseJson(result, AnalysisTrendBean.class);
					// 折线图数据
					List<AnalysisTrendBean.DayEntity> salesAmount = new ArrayList<>();
					List<AnalysisTrendBean.DayEntity> dataIncomeThisYear = new ArrayList<>();
					if (mTrendType == 1) {// 销售金额
						salesAmount = analysisTrendBean.getOrderMoneyResult();
						dataIncomeThisYear = analysisTrendBean.getOrderMoneyResultTihsYear();
					} else if (mTrendType == 2) {// 回款金额
						salesAmount = analysisTrendBean.getIncomeMoneyResult();
						dataIncomeThisYear = analysisTrendBean.getIncomeMoneyResultTihsYear();
					} else if (mTrendType == 3) {// 单据量
						salesAmount = analysisTrendBean.getOrderNumResult();
						dataIncomeThisYear = analysisTrendBean.getOrderNumResultTihsYear();
					}
					// 接口数据
					if (salesAmount.size() != 0) {
						// Dates and values are taken in step from the main series. The this-year
						// series contributes only values, which are matched to the same positions
						// by index.
						List<String> dates = new ArrayList<String>();// 日期
						List<String> values = new ArrayList<String>();// 数据点
						for (int i = 0; i < salesAmount.size(); i++) {
							dates.add(salesAmount.get(i).getDate());
							values.add(salesAmount.get(i).getValue());
						}
						List<String> values2 = new ArrayList<String>();
						if(dataIncomeThisYear != null){
							for (int i = 0; i < dataIncomeThisYear.size(); i++) {
								values2.add(dataIncomeThisYear.get(i).getValue());
							}
						}
						LineData data = getData(dates, values, values2);
                        // 折线图设置
                        setupChart(item_lclineChart_400735, data, -1, dates);
					}
				} else if (url.equals(url_400736)) {// 销售明细 饼图
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
                    // Client-sales reply. Values above zero become slices labelled by name,
                    // grouped according to the showType that was sent.
                    AnalysisRegionBean bean = ParseUtils.parseJson(result, AnalysisRegionBean.class);
                    // 饼图数据
                    if (bean.getState() == 1) {
                        ArrayList<PieEntry> entries = new ArrayList<>();
                        for (AnalysisRegionBean.Result resultBean : bean.getResult()) {
                            if (string2float(resultBean.getValue()) > 0.0f) {
                                entries.add(new PieEntry(string2float(resultBean.getValue()),
                                        resultBean.getName()));
                            }
                        }
                        PieChartUtil.getPitChart().setType(1);
                        PieChartUtil.getPitChart()
                                .setPieChart(NewAnalysisChartActivity.this, item_pcPieChart_400736, entries, false, "");
                    } else {
                        ZCUtils.showMsg(NewAnalysisChartActivity.this, bean.getMessage());
                    }
                } else if (url.equals(url_400737 + "#1")) {// 商品销售统计 饼图
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
                    AnalysisStatisticsBean bean = ParseUtils.parseJson(result, AnalysisStatisticsBean.class);
                    // 饼图数据
                    if (bean.getState() == 1) {
                        ArrayList<PieEntry> entries = new ArrayList<>();
                        for (AnalysisStatisticsBean.Result resultBean : bean.getResult()) {
                            if (string2float(resultBean.getValue()) > 0.0f) {
                                entries.add(new PieEntry(string2float(resultBean.getValue()),
                                        resultBean.getName()));
                            }
                        }
                        PieChartUtil.getPitChart().setType(1);
                        PieChartUtil.getPitChart()
                                .setPieChart(NewAnalysisChartActivity.this, item_pcPieChart_400737, entries, false, "");
                    } else {
                        ZCUtils.showMsg(NewAnalysisChartActivity.this, bean.getMessage());
                    }
                    // 两者共用同一接口，退货统计在此之后再请求
                    if (isAllData && ll_400738.getVisibility()==LinearLayout.VISIBLE) {
                        // During a full reload the returns request is sent only now, after the
                        // goods reply, because getAllData held it back; needLoadNum already counts
                        // it. If isAllData has been cleared in the meantime, the request is not
                        // sent.
                        getStatisticsData("1") ;
                    }
                } else if (url.equals(url_400737 + "#2")) {// 退货统计 柱状图
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
					AnalysisStatisticsBean bean = ParseUtils.parseJson(result, AnalysisStatisticsBean.class);
					List<AnalysisStatisticsBean.Result> data = bean.getResult();
					// 接口数据
					if(data!=null){
						item_pcBarChart_400738.setNoDataText("暂无数据");
                        // 先清空数据
                        if (item_pcBarChart_400738.getData() != null) {
                            // you have to clear the data first,if has
                            item_pcBarChart_400738.getData()
                                    .clearValues();
                            // The viewport matrix is reset to scale 1 before the zoom below. zoom
                            // scales relative to the current state, so without the reset each
                            // reload would compound the previous zoom.
                            Matrix matrix = new Matrix();
                            matrix.postScale(1f, 1f);
                            item_pcBarChart_400738.getViewPortHandler().refresh(matrix,
									item_pcBarChart_400738, false);
                        }
						item_pcBarChart_400738.setDrawBarShadow(false);
						item_pcBarChart_400738.setDrawValueAboveBar(true);
						item_pcBarChart_400738.getDescription().setEnabled(false);
						item_pcBarChart_400738.setDrawGridBackground(false);
						List<String> xValues = new ArrayList<>();
						for (int i = 0; i < data.size(); i++) {
							xValues.add(data.get(i).getName());
						}
						// 超过7个柱子显示时，可滑动
						float n = xValues.size()/7f ;
						item_pcBarChart_400738.zoom(n,1f, 0f, 0f);
						item_pcBarChart_400738.setScaleEnabled(true);
						item_pcBarChart_400738.setTouchEnabled(true);
						item_pcBarChart_400738.setDragEnabled(true);
						// A new custom renderer is set on every reply; its drawing rules live in
						// BarChartCustomRenderer.
						BarChartCustomRenderer renderer = new BarChartCustomRenderer(item_pcBarChart_400738,
								item_pcBarChart_400738.getAnimator(), item_pcBarChart_400738.getViewPortHandler());
						item_pcBarChart_400738.setRenderer(renderer);
						// Maps each whole x position to its row name and leaves positions outside
						// the list blank. Bars sit at x = 0, 1, 2 and so on, so the index matches
						// the row order.
						ValueFormatter formatter = new ValueFormatter() {
							@Override
							public String getFormattedValue(float value) {
								int index = (int) value;
								if (index < 0 || index >= xValues.size()) {
									return "";
								} else {
									return xValues.get((int) value);
								}
							}
						};
						XAxis xAxis = item_pcBarChart_400738.getXAxis();
						xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴显示位置
						xAxis.setDrawGridLines(false);
						// Granularity 1 keeps labels on whole positions so none repeat between
						// bars. At most seven labels are requested, drawn tilted by -45 degrees.
						xAxis.setGranularity(1f);
						xAxis.setLabelCount(7);
						xAxis.setValueFormatter(formatter);
						xAxis.setLabelRotationAngle(-45f);// 横坐标倾斜角度
						YAxis axisLeft = item_pcBarChart_400738.getAxisLeft();
						axisLeft.setDrawGridLines(false);
						axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);// 设置y轴显示位置
						// Both y axes start at zero, so bars rise from a common base.
						axisLeft.setAxisMinimum(0f); // this replaces setStartAtZero(true)
						
						YAxis axisRight = item_pcBarChart_400738.getAxisRight();
						axisRight.setEnabled(false);
						axisRight.setAxisMinimum(0f); // this replaces setStartAtZero(true)
						
						Legend legend = item_pcBarChart_400738.getLegend();
						legend.setEnabled(false);
						
						// Each value is parsed with commas removed. An empty value becomes 0, and
						// a non-number throws into the re-login catch.
						ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
						for (int i = 0; i < data.size(); i++) {
							String value = data.get(i).getValue();
							float yData = string2float(value);
							
							yVals.add(new BarEntry(i*1f, yData));
						}
						// create a dataset and give it a type
						BarDataSet set1 = new BarDataSet(yVals, "");
						set1.setColors(ColorTemplate.MATERIAL_COLORS);
						
						ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
						dataSets.add(set1);
						BarData barData = new BarData(dataSets);
						barData.setValueTextSize(10f);
						// Bar width is measured in x units. Below seven bars it is count/10, so 3
						// bars give 0.3; from seven bars up it is 0.7.
						if(yVals.size()<7){
							barData.setBarWidth(yVals.size()/10f);
						}else{
							barData.setBarWidth(0.7f);
						}
						item_pcBarChart_400738.setData(barData);
						item_pcBarChart_400738.invalidate();
					}
				} else if (url.equals(url_400739)){// 纯销订单
                    if (isAllData) {
                        hasLoadNum++;
                        if (needLoadNum == hasLoadNum) {
                            myProgressDialog.dismiss();
                        }
                    } else {
                        myProgressDialog.dismiss();
                    }
                    // Order-completion reply. Values above zero become slices labelled by name.
                    AnalysisCompleteBean bean = ParseUtils.parseJson(result, AnalysisCompleteBean.class);
                    // 饼图数据
                    if (bean.getState() == 1) {
                        ArrayList<PieEntry> entries = new ArrayList<>();
                        for (AnalysisCompleteBean.Result resultBean : bean.getResult()) {
                            if (string2float(resultBean.getValue()) > 0.0f) {
                                entries.add(new PieEntry(string2float(resultBean.getValue()),
                                        resultBean.getName()));
                            }
                        }
                        PieChartUtil.getPitChart().setType(1);
                        PieChartUtil.getPitChart()
                                .setPieChart(NewAnalysisChartActivity.this, item_pcPieChart_400739, entries, false, "");
                    } else {
                        ZCUtils.showMsg(NewAnalysisChartActivity.this, bean.getMessage());
                    }
                }
			} catch (Exception e) {
				// The re-login dialog is built only when none exists yet, so repeated failures do
				// not stack dialogs. Its single button finishes all activities.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

        // Failure path. The dialog closes at once, and hasLoadNum is not advanced. The message
        // text decides the toast: timeout wording, a refused connection, or otherwise the raw
        // message.
        @Override
        public void onResponseFailure(String message, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(NewAnalysisChartActivity.this, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(NewAnalysisChartActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(NewAnalysisChartActivity.this, message);
            }
        }
    };

    // 获取快捷菜单
    private void getShortCutMenu(){
        // Starts the load chain. The reply fills the granted menus and leads to getCompany, whose
        // reply in turn runs getAllData.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(url_shortCutMenu, params);
    }

    // 获取公司
    private void getCompany() {
        // Asks for the default company; its reply sets mComId before the panel requests read it.
        myProgressDialog.show();
        // 参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(url_company, params);
    }
	
	// 请求公司简报数据
	private void getBriefingData() {
		// The request builders share one shape: token, shop company id with null turned into empty
		// text, comId, the panel's interval label as dateType, and, only under the custom label,
		// date1 and date2 parsed from the range text.
		myProgressDialog.show();
		// 参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("dateType", tvDatename400734.getText().toString());
		// For the range text a.b.c-d.e.f under the custom label, date1 is a-b-c and date2 is
		// d-e-f. Preset labels send no dates, only the label.
		if("自定义".equals(tvDatename400734.getText().toString())){//是自定义时间段
			String[] str = tvDate400734.getText().toString().split("-");
			String startTime = str[0].replaceAll("\\.", "-");
			String endTime = str[1].replaceAll("\\.", "-");
			params.addBodyParameter("date1", startTime);
			params.addBodyParameter("date2", endTime);
		}
		netUtil.getNetGetRequest(url_400734, params);
	}

	// 往来账
	private void sumIncomeAndPayMoney() {
		// Sends only an end date, as date2, taken unchanged from the balance date text; no
		// interval label is sent.
		myProgressDialog.show();
		// 参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("date2", tv_date_400779.getText().toString());
		netUtil.getNetGetRequest(url_400779, params);
	}

	// 客户信息
	private void searchClientInfo() {
		// Sends beforSign_400780 as the period: "1", "3" or "0".
		myProgressDialog.show();
		// 参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("beforSign", beforSign_400780);
		netUtil.getNetGetRequest(url_400780, params);
	}

    // 电子账（收入）
    private void searchIncomeItems() {
        // Same shape as the briefing request, reading the income panel's label and range.
        myProgressDialog.show();
        // 参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", mComId);
        params.addBodyParameter("dateType", item_tvTimeInterval_400781.getText().toString());
        if("自定义".equals(item_tvTimeInterval_400781.getText().toString())){//是自定义时间段
            String[] str = item_tvTime_400781.getText().toString().split("-");
            String startTime = str[0].replaceAll("\\.", "-");
            String endTime = str[1].replaceAll("\\.", "-");
            params.addBodyParameter("date1", startTime);
            params.addBodyParameter("date2", endTime);
        }
        netUtil.getNetGetRequest(url_400781, params);
    }

    //排行榜导航
    private void listStandardTopTitle() {
        // Loads the ranking tabs for the panel's period; the reply then triggers listStandardTop.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", mComId);
        params.addBodyParameter("dateType", item_tvTimeInterval_400782.getText().toString());
        if("自定义".equals(item_tvTimeInterval_400782.getText().toString())){//是自定义时间段
            String[] str = item_tvTime_400782.getText().toString().split("-");
            String startTime = str[0].replaceAll("\\.", "-");
            String endTime = str[1].replaceAll("\\.", "-");
            params.addBodyParameter("date1", startTime);
            params.addBodyParameter("date2", endTime);
        }
        netUtil.getNetGetRequest(url_400782_title, params);
    }

    //排行榜
    private void listStandardTop() {
        // Sends the selected tab id as extend10Id together with the same period as the tab
        // request, so both requests describe one range.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", mComId);
        params.addBodyParameter("extend10Id", extend10Id_400782);
        params.addBodyParameter("dateType", item_tvTimeInterval_400782.getText().toString());
        if("自定义".equals(item_tvTimeInterval_400782.getText().toString())){//是自定义时间段
            String[] str = item_tvTime_400782.getText().toString().split("-");
            String startTime = str[0].replaceAll("\\.", "-");
            String endTime = str[1].replaceAll("\\.", "-");
            params.addBodyParameter("date1", startTime);
            params.addBodyParameter("date2", endTime);
        }
        netUtil.getNetGetRequest(url_400782, params);
    }

	//人员拜访
	private void searchPersonnelVisit() {
		// Same shape as the briefing request, reading the visit panel's label and range.
		myProgressDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("dateType", item_tvTimeInterval_400783.getText().toString());
		if("自定义".equals(item_tvTimeInterval_400783.getText().toString())){//是自定义时间段
			String[] str = item_tvTime_400783.getText().toString().split("-");
			String startTime = str[0].replaceAll("\\.", "-");
			String endTime = str[1].replaceAll("\\.", "-");
			params.addBodyParameter("date1", startTime);
			params.addBodyParameter("date2", endTime);
		}
		netUtil.getNetGetRequest(url_400783, params);
	}

	// 综合绩效
	private void getTremdData() {
		// mTrendType is not sent. The reply carries every series, and the listener picks one with
		// the current mTrendType.
		myProgressDialog.show();
		// 参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("dateType", item_tvTimeInterval_400735.getText().toString());
		if("自定义".equals(item_tvTimeInterval_400735.getText().toString())){//是自定义时间段
			String[] str = item_tvTime_400735.getText().toString().split("-");
			String startTime = str[0].replaceAll("\\.", "-");
			String endTime = str[1].replaceAll("\\.", "-");
			params.addBodyParameter("date1", startTime);
			params.addBodyParameter("date2", endTime);
		}
		netUtil.getNetGetRequest(url_400735, params);
	}

	// 销售明细（饼形图）
	private void getRegionData() {
		// Besides the period, sends the grouping label and empty areaId and cityId.
		myProgressDialog.show();
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("dateType", item_tvTimeInterval_400736.getText().toString());
		params.addBodyParameter("comId", mComId);
		if("自定义".equals(item_tvTimeInterval_400736.getText().toString())){//是自定义时间段
			String[] str = item_tvTime_400736.getText().toString().split("-");
			String startTime = str[0].replaceAll("\\.", "-");
			String endTime = str[1].replaceAll("\\.", "-");
			params.addBodyParameter("date1", startTime);
			params.addBodyParameter("date2", endTime);
		}
		params.addBodyParameter("showType", showType_400736);
		params.addBodyParameter("areaId", "");
		params.addBodyParameter("cityId", "");
		netUtil.getNetGetRequest(url_400736, params);
	}

	// 商品销售统计详情 400737 或 400738
	private void  getStatisticsData(String backSign){
        // Serves both the goods panel (backSign "0") and the returns panel (backSign "1"). It sets
        // condition to 1 or 2 and reads that panel's label, range and grouping. Any other backSign
        // leaves condition at its last value and sends an empty period and grouping.
        myProgressDialog.show();
        String dateName = "" ;
        String dateTime = "" ;
        String  showType = "" ;
        if (backSign.equals("0")) {
            condition = 1;
            dateName = item_tvTimeInterval_400737.getText().toString();
            dateTime = item_tvTime_400737.getText().toString();
            showType = showType_400737 ;
        } else if (backSign.equals("1")) {
            condition = 2;
            dateName = item_tvTimeInterval_400738.getText().toString();
            dateTime = item_tvTime_400738.getText().toString();
            showType = showType_400738 ;
        }
        // 参数
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("dateType", dateName);
        params.addBodyParameter("comId", mComId);
        if("自定义".equals(dateName)){//是自定义时间段
            String[] str = dateTime.split("-");
            String startTime = str[0].replaceAll("\\.", "-");
            String endTime = str[1].replaceAll("\\.", "-");
            params.addBodyParameter("date1", startTime);
            params.addBodyParameter("date2", endTime);
        }
        params.addBodyParameter("showType", showType);
        params.addBodyParameter("depId", "");
        params.addBodyParameter("typeId", "");
        params.addBodyParameter("tagId", "");
        // backSign is also sent as a body parameter, since both panels use the same address.
        params.addBodyParameter("backSign", backSign);
        // Goods and returns share one address, so the condition rides after '#', which is not
        // sent to the server, and each reply goes to the panel that asked for it.
        netUtil.getNetGetRequest(url_400737 + "#" + condition, params);
    }

	// 纯销订单
	private void  getCompleteData(){
		// Same shape as the briefing request, reading the order panel's label and range.
		myProgressDialog.show();
		// 参数
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("dateType", item_tvTimeInterval_400739.getText().toString());
		if("自定义".equals(item_tvTimeInterval_400739.getText().toString())){//是自定义时间段
			String[] str = item_tvTime_400739.getText().toString().split("-");
			String startTime = str[0].replaceAll("\\.", "-");
			String endTime = str[1].replaceAll("\\.", "-");
			params.addBodyParameter("date1", startTime);
			params.addBodyParameter("date2", endTime);
		}
		netUtil.getNetGetRequest(url_400739, params);
	}

	// 统一点击事件
	@Override
	public void onClick(View view) {
		// The alert's OK button finishes every activity; any other view is handed to
		// startActivity(view).
		if (view.getId() == R.id.btn_alert_ok) {
			alertDialog.dismiss();
			activityManager.finishAllActivity();
		}
		if (view.getId() != R.id.btn_alert_ok) {
			startActivity(view);
		}
	}

    // string转换为float类型
    public float string2float(String string){
        // Empty or null text gives 0. Otherwise thousands commas are removed before parsing, so
        // "1,234.5" gives 1234.5. Text that is not a number throws NumberFormatException, which
        // inside the listener falls into the re-login catch.
        if (TextUtils.isEmpty(string)) {
            return 0.0f;
        } else {
            return Float.parseFloat(string.replaceAll(",", ""));
        }
    }

    // 统计维度对应的条件类型：1 部门 2 类型 3 品牌
    private int conditionTypeOf(String showType) {
        // Example: "类型" gives 2, "品牌" gives 3, and "部门" or any other label gives 1.
        if ("类型".equals(showType)) {
            return 2;
        }
        if ("品牌".equals(showType)) {
            return 3;
        }
        return 1;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the chart settings screen. With result 1 and Refresh true, the whole
		// chain reruns from the menu request, since panel visibility may have changed.
		if (requestCode == 1 && resultCode == 1) {
			if (data.getBooleanExtra("Refresh", false)) {
				getShortCutMenu();
			}
		} else if(requestCode == 2 && resultCode == 2){
            // Request code 2 is the company picker. The picked id and name replace the filter, the
            // id is saved under homeComId, and every panel reloads.
            mComId = data.getStringExtra("Id");
            tvCompany.setText(data.getStringExtra("Name"));
            iv_clear_company.setVisibility(View.VISIBLE);
			SpUtils.getInstance(this).put("homeComId", mComId) ;
            getAllData();
        }
	}

	/**
	 * ButterKnife binds every listed view id to this one handler. Before dispatching, it stores
	 * the id in clickId, which the popup and picker listeners read later, and clears isAllData so
	 * each single-panel reply closes the dialog on its own.
	 */
	@OnClick({R.id.tv_date_400734, R.id.item_tvTimeInterval_400735, // 综合绩效
            R.id.item_tvTime_400735,
            R.id.item_tvCondition01_400735,
            R.id.item_tvCondition02_400735,
            R.id.item_tvCondition03_400735,
            R.id.item_tvTimeInterval_400736, // 销售明细
            R.id.item_tvTime_400736,
            R.id.item_tvCondition01_400736,
            R.id.item_tvCondition00_400736,
            R.id.item_tvCondition02_400736,
			R.id.item_tvTimeInterval_400737, // 商品销售统计
			R.id.item_tvTime_400737, R.id.item_tvCondition01_400737, R.id.item_tvCondition02_400737, R.id.item_tvCondition03_400737,
			R.id.item_tvTimeInterval_400739,//纯销订单
			R.id.item_tvTime_400739,
			R.id.ll_money_400734, R.id.ll_sales_400734,
			R.id.item_tvTime_400738, R.id.item_tvCondition01_400738, R.id.item_tvCondition02_400738, R.id.item_tvCondition03_400738, R.id.item_tvTimeInterval_400738,
			R.id.btnChart, // 图表设置
			R.id.item_llDetails_400782,//商品销售排行榜
            R.id.item_llDetails_400783,//人员拜访
            R.id.item_llDetails_400736, //销售区域统计
            R.id.item_llDetails_400737, //商品统计
            R.id.item_llDetails_400738, // 退货统计
            R.id.rl_count1_400780, // 客户信息
			R.id.rl_count2_400780,
			R.id.rl_count2_1_400780,
			R.id.rl_count3_400780,
			R.id.tv_month1_400780, R.id.tv_month12_400780, R.id.tv_month3_400780,
			R.id.tv_date_400779,
            R.id.tv_company,
            R.id.iv_clear_company,
			R.id.item_tvTimeInterval_400781, R.id.item_tvTime_400781,
			R.id.item_tvTimeInterval_400782, R.id.item_tvTime_400782,
			R.id.item_tvTimeInterval_400783, R.id.item_tvTime_400783,
			R.id.tv_datename_400734 })
	public void onViewClicked(View view) {
		clickId = view.getId();
		isAllData = false;
		switch (view.getId()) {
			// Interval labels open the preset popup: initTime(2) rebuilds the presets, the window
			// is dimmed, popDatas is refilled and the popup is shown at the bottom.
			case R.id.item_tvTimeInterval_400781:
				initTime(2);
				setBackgroundAlpha(0.5f);
				popDatas.clear();
				popDatas.addAll(popDatasTime);
				analysisPopAdapter.notifyDataSetChanged();
				popupWindowDate5.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
            // Range texts open the custom picker preloaded with the current range, anchored at the
            // company row.
            case R.id.item_tvTime_400781:
                setBackgroundAlpha(0.5f);
                mTimeSorterWindow.setStartEndTime(item_tvTime_400781.getText().toString());
                mTimeSorterWindow.show(llSelectCompany, 1, 5);
                break;
			case R.id.item_tvTimeInterval_400782:
				initTime(2);
				setBackgroundAlpha(0.5f);
				popDatas.clear();
				popDatas.addAll(popDatasTime);
				analysisPopAdapter.notifyDataSetChanged();
				popupWindowDate5.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.item_tvTime_400782:
				setBackgroundAlpha(0.5f);
				mTimeSorterWindow.setStartEndTime(item_tvTime_400782.getText().toString());
				mTimeSorterWindow.show(llSelectCompany, 1, 5);
				break;
			case R.id.item_tvTimeInterval_400783:
				initTime(2);
				setBackgroundAlpha(0.5f);
				popDatas.clear();
				popDatas.addAll(popDatasTime);
				analysisPopAdapter.notifyDataSetChanged();
				popupWindowDate5.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.item_tvTime_400783:
				setBackgroundAlpha(0.5f);
				mTimeSorterWindow.setStartEndTime(item_tvTime_400783.getText().toString());
				mTimeSorterWindow.show(llSelectCompany, 1, 5);
				break;
			// Clearing the company empties the filter and its saved value, then reloads every
			// panel.
			case R.id.iv_clear_company:
                tvCompany.setText("");
                mComId = "";
                iv_clear_company.setVisibility(View.GONE);
				SpUtils.getInstance(this).put("homeComId", "") ;
                getAllData();
                break;
			case R.id.btnChart:
				// Chart settings opens with request code 1, which onActivityResult handles.
				startActivityForResult(new Intent(NewAnalysisChartActivity.this, NewCustomChartActivity.class), 1);
				break;
			case R.id.item_llDetails_400782:// 商品销售排行榜
				Intent intent6 = new Intent(this, NewMarketCollectActivity.class);
				intent6.putExtra("menuTitle", "销售汇总");
				intent6.putExtra("from", "home");
                // The ranking detail receives the panel's range split into date1 and date2 even
                // for preset periods, along with the company filter and name.
                String[] str = item_tvTime_400782.getText().toString().split("-");
                String startTime = str[0].replaceAll("\\.", "-");
                String endTime = str[1].replaceAll("\\.", "-");
                intent6.putExtra("date1", startTime);
                intent6.putExtra("date2", endTime);
                intent6.putExtra("comId", mComId);
                intent6.putExtra("comName", tvCompany.getText().toString());
				startActivity(intent6);
				break;
			case R.id.item_llDetails_400783:// 人员拜访
				Intent intent7 = new Intent(this, VisitComPersonnelActivity.class);
				String[] str2 = item_tvTime_400783.getText().toString().split("-");
				String startTime2 = str2[0].replaceAll("\\.", "-");
				String endTime2 = str2[1].replaceAll("\\.", "-");
				intent7.putExtra("date1", startTime2);
				intent7.putExtra("date2", endTime2);
				startActivity(intent7);
				break;
            case R.id.item_llDetails_400736: // 销售区域统计
                Intent intentR = new Intent(this, ChartDetailsActivity.class);
                intentR.putExtra("title", "销售区域统计");
                intentR.putExtra("timeInterval", item_tvTimeInterval_400736.getText().toString());
                // The client-sales detail receives the numeric grouping code plus the raw label
                // and range texts, not parsed dates.
                intentR.putExtra("conditionType", mConditonType_400736);
                intentR.putExtra("strTime", item_tvTime_400736.getText().toString());
                intentR.putExtra("comId",mComId);
                startActivity(intentR);
                break;
            case R.id.item_llDetails_400737: // 商品销售统计
                Intent intentP = new Intent(this, ChartDetailsActivity.class);
                intentP.putExtra("title", "商品销售统计");
                intentP.putExtra("timeInterval", item_tvTimeInterval_400737.getText().toString());
                // The goods and returns details get their grouping as a numeric code from
                // conditionTypeOf.
                intentP.putExtra("conditionType", conditionTypeOf(showType_400737));
                intentP.putExtra("strTime", item_tvTime_400737.getText().toString());
                intentP.putExtra("comId",mComId);
                startActivity(intentP);
                break;
            case R.id.item_llDetails_400738: // 退货统计
                Intent intentT = new Intent(this, ChartDetailsActivity.class);
                intentT.putExtra("title", "退货统计");
                intentT.putExtra("timeInterval", item_tvTimeInterval_400738.getText().toString());
                intentT.putExtra("conditionType", conditionTypeOf(showType_400738));
                intentT.putExtra("strTime", item_tvTime_400738.getText().toString());
                intentT.putExtra("comId",mComId);
                startActivity(intentT);
                break;
            case R.id.item_tvTimeInterval_400738: // 退货统计
				initTime(2);
				setBackgroundAlpha(0.5f);
				popDatas.clear();
				popDatas.addAll(popDatasTime);
				analysisPopAdapter.notifyDataSetChanged();
				popupWindowDate5.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.item_tvTimeInterval_400737: // 商品销售统计
				initTime(2);
				setBackgroundAlpha(0.5f);
				popDatas.clear();
				popDatas.addAll(popDatasTime);
				analysisPopAdapter.notifyDataSetChanged();
				popupWindowDate5.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.item_tvTime_400739:
				setBackgroundAlpha(0.5f);
				mTimeSorterWindow.setStartEndTime(item_tvTime_400739.getText().toString());
				mTimeSorterWindow.show(llSelectCompany, TYPE_S1, 5);
				break;
			case R.id.item_tvTime_400738:
				setBackgroundAlpha(0.5f);
				mTimeSorterWindow.setStartEndTime(item_tvTime_400738.getText().toString());
				mTimeSorterWindow.show(llSelectCompany, TYPE_S1, 5);
				break;
			case R.id.item_tvTime_400737:
				setBackgroundAlpha(0.5f);
				mTimeSorterWindow.setStartEndTime(item_tvTime_400737.getText().toString());
				mTimeSorterWindow.show(llSelectCompany, TYPE_S1, 5);
				break;
			case R.id.item_tvCondition01_400738: // 退货统计 - 部门
				// Grouping taps recolor the three options to mark the choice, then re-request only
				// when the grouping actually changes, so tapping the current option sends nothing.
				item_tvCondition01_400738.setTextColor(getResources().getColor(R.color.cc_new));
				item_tvCondition02_400738.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition03_400738.setTextColor(getResources().getColor(R.color.text_color_base));
				if (!showType_400738.equals("部门")) {
					showType_400738 = "部门";
					getStatisticsData("1") ;
				}
				break;
			case R.id.item_tvCondition02_400738: // 退货统计 - 类型
				item_tvCondition01_400738.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition02_400738.setTextColor(getResources().getColor(R.color.cc_new));
				item_tvCondition03_400738.setTextColor(getResources().getColor(R.color.text_color_base));
				if (!showType_400738.equals("类型")) {
					showType_400738 = "类型";
					getStatisticsData("1") ;
				}
				break;
			case R.id.item_tvCondition03_400738: // 退货统计 - 品牌
				item_tvCondition01_400738.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition02_400738.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition03_400738.setTextColor(getResources().getColor(R.color.cc_new));
				if (!showType_400738.equals("品牌")) {
					showType_400738 = "品牌";
					getStatisticsData("1") ;
				}
				break;
			case R.id.item_tvCondition01_400737: // 商品销售统计 - 部门
				item_tvCondition01_400737.setTextColor(getResources().getColor(R.color.cc_new));
				item_tvCondition02_400737.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition03_400737.setTextColor(getResources().getColor(R.color.text_color_base));
				if (!showType_400737.equals("部门")) {
					showType_400737 = "部门";
					getStatisticsData("0") ;
				}
				break;
			case R.id.item_tvCondition02_400737: // 商品销售统计 - 类型
				item_tvCondition01_400737.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition02_400737.setTextColor(getResources().getColor(R.color.cc_new));
				item_tvCondition03_400737.setTextColor(getResources().getColor(R.color.text_color_base));
				if (!showType_400737.equals("类型")) {
					showType_400737 = "类型";
					getStatisticsData("0") ;
				}
				break;
			case R.id.item_tvCondition03_400737: // 商品销售统计 - 品牌
				item_tvCondition01_400737.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition02_400737.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition03_400737.setTextColor(getResources().getColor(R.color.cc_new));
				if (!showType_400737.equals("品牌")) {
					showType_400737 = "品牌";
					getStatisticsData("0") ;
				}
				break;
			case R.id.item_tvTime_400736:
				setBackgroundAlpha(0.5f);
				mTimeSorterWindow.setStartEndTime(item_tvTime_400736.getText().toString());
				mTimeSorterWindow.show(llSelectCompany, TYPE_S1, 5);
				break;
			case R.id.item_tvTimeInterval_400736: // 销售明细
				initTime(2);
				setBackgroundAlpha(0.5f);
				popDatas.clear();
				popDatas.addAll(popDatasTime);
				analysisPopAdapter.notifyDataSetChanged();
				popupWindowDate5.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.item_tvCondition01_400736:// 销售明细 - 区域
				item_tvCondition00_400736.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition01_400736.setTextColor(getResources().getColor(R.color.cc_new));
				item_tvCondition02_400736.setTextColor(getResources().getColor(R.color.text_color_base));
				if (!showType_400736.equals("区域")) {
					showType_400736 = "区域";
					// The numeric code is kept in step with the label for the detail screen.
					mConditonType_400736 = 1;
					getRegionData();
				}
				break;
			case R.id.item_tvCondition00_400736: // 销售明细 - 业务员
				item_tvCondition00_400736.setTextColor(getResources().getColor(R.color.cc_new));
				item_tvCondition01_400736.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition02_400736.setTextColor(getResources().getColor(R.color.text_color_base));
				if (!showType_400736.equals("业务员")) {
					showType_400736 = "业务员";
					mConditonType_400736 = 0;
					getRegionData();
				}
				break;
			case R.id.item_tvCondition02_400736: // 销售明细 - 市
				item_tvCondition00_400736.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition01_400736.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition02_400736.setTextColor(getResources().getColor(R.color.cc_new));
				if (!showType_400736.equals("市")) {
					showType_400736 = "市";
					mConditonType_400736 = 2;
					getRegionData();
				}
				break;
			case R.id.item_tvTimeInterval_400735:// 综合绩效
				initTime(2);
				setBackgroundAlpha(0.5f);
				popDatas.clear();
				popDatas.addAll(popDatasTime);
				analysisPopAdapter.notifyDataSetChanged();
				popupWindowDate5.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.item_tvTime_400735:
				setBackgroundAlpha(0.5f);
				mTimeSorterWindow.setStartEndTime(item_tvTime_400735.getText().toString());
				mTimeSorterWindow.show(llSelectCompany, TYPE_S1, 5);
				break;
			case R.id.item_tvCondition03_400735:// 单据量
				item_tvCondition01_400735.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition02_400735.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition03_400735.setTextColor(getResources().getColor(R.color.cc_new));
				// A new series type re-requests the trend, and the listener reads the reply with
				// the new mTrendType.
				if (mTrendType != 3) {
					mTrendType = 3;
					getTremdData();
				}
				break;
			case R.id.item_tvCondition02_400735:// 回款金额
				item_tvCondition01_400735.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition02_400735.setTextColor(getResources().getColor(R.color.cc_new));
				item_tvCondition03_400735.setTextColor(getResources().getColor(R.color.text_color_base));
				if (mTrendType != 2) {
					mTrendType = 2;
					getTremdData();
				}
				break;
			case R.id.item_tvCondition01_400735:// 销售金额
				item_tvCondition01_400735.setTextColor(getResources().getColor(R.color.cc_new));
				item_tvCondition02_400735.setTextColor(getResources().getColor(R.color.text_color_base));
				item_tvCondition03_400735.setTextColor(getResources().getColor(R.color.text_color_base));
				if (mTrendType != 1) {
					mTrendType = 1;
					getTremdData();
				}
				break;
			case R.id.item_tvTimeInterval_400739: // 纯销订单
				initTime(2);
				setBackgroundAlpha(0.5f);
				popDatas.clear();
				popDatas.addAll(popDatasTime);
				analysisPopAdapter.notifyDataSetChanged();
				popupWindowDate5.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.ll_sales_400734:// 销售明细
				Intent intent1 = new Intent(this, SaleQueryActivity.class);
				// The sales and income details parse the briefing range into date1 and date2 for
				// any period.
				String[] times = tvDate400734.getText().toString().split("-");
				String begin = times[0].replaceAll("\\.", "-");
				String end = times[1].replaceAll("\\.", "-");
				intent1.putExtra("date1", begin);
				intent1.putExtra("date2", end);
				intent1.putExtra("comId", mComId);
				intent1.putExtra("menuTitle", "销售明细");
				startActivity(intent1);
				break;

			case R.id.ll_money_400734:// 回款明细
				Intent intent2 = new Intent(this, ReceiveMoneyActivity.class);
				String[] times2 = tvDate400734.getText().toString().split("-");
				String begin2 = times2[0].replaceAll("\\.", "-");
				String end2 = times2[1].replaceAll("\\.", "-");
				intent2.putExtra("date1", begin2);
				intent2.putExtra("date2", end2);
				intent2.putExtra("comId", mComId);
				intent2.putExtra("comName", tvCompany.getText().toString());
				intent2.putExtra("from", "home");
				startActivity(intent2);
				break;
			case R.id.tv_datename_400734:// 销售简报
				initTime(2);
				setBackgroundAlpha(0.5f);
				popDatas.clear();
				popDatas.addAll(popDatasTime);
				analysisPopAdapter.notifyDataSetChanged();
				popupWindowDate5.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.tv_date_400779:// 门店销售往来账 - 终止日期
				// The date dialog is given the balance date text view. On OK, the balance request
				// reads whatever date that view then shows as date2.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						this, tv_date_400779.getText().toString());
				dateTimePicKDialog.dateTimePicKDialog(tv_date_400779, null);
				dateTimePicKDialog.setOnOkClick(new DateTimePickDialogUtil.OnOkClick() {
					@Override
					public void onOkClickListener() {
						sumIncomeAndPayMoney();
					}
				});
				break;
			case R.id.tv_date_400734:// 销售简报 - 自定义时间
				setBackgroundAlpha(0.5f);
				mTimeSorterWindow.setStartEndTime(tvDate400734.getText().toString());
				mTimeSorterWindow.show(llSelectCompany, TYPE_S1, 5);
				break;
			case R.id.tv_company:// 选择公司
				// The company picker opens with request code 2.
				startActivityForResult(new Intent(NewAnalysisChartActivity.this, AnalysisCompanyActivity.class), 2);
				break;
			case R.id.tv_month1_400780:// 客户信息 - 1月
				// Month toggles set beforSign_400780, move the highlight and re-request only when
				// the value changes.
				if (!beforSign_400780.equals("1")) {
					beforSign_400780 = "1";
					tv_month1_400780.setBackgroundResource(R.drawable.blue_round_empty_bg2);
					tv_month3_400780.setBackgroundResource(R.drawable.gray_round_empty_bg2);
					tv_month12_400780.setBackgroundResource(R.drawable.gray_round_empty_bg2);
					tv_month1_400780.setTextColor(Color.parseColor("#458BFD"));
					tv_month3_400780.setTextColor(Color.parseColor("#484B53"));
					tv_month12_400780.setTextColor(Color.parseColor("#484B53"));
					searchClientInfo();// 客户信息
				}
				break;
			case R.id.tv_month3_400780:// 客户信息 - 3月
				if (!beforSign_400780.equals("3")) {
					beforSign_400780 = "3";
					tv_month1_400780.setBackgroundResource(R.drawable.gray_round_empty_bg2);
					tv_month3_400780.setBackgroundResource(R.drawable.blue_round_empty_bg2);
					tv_month12_400780.setBackgroundResource(R.drawable.gray_round_empty_bg2);
					tv_month1_400780.setTextColor(Color.parseColor("#484B53"));
					tv_month3_400780.setTextColor(Color.parseColor("#458BFD"));
					tv_month12_400780.setTextColor(Color.parseColor("#484B53"));
					searchClientInfo();// 客户信息
				}
				break;
			case R.id.tv_month12_400780:// 客户信息 - 12月
				if (!beforSign_400780.equals("0")) {
					beforSign_400780 = "0";
					tv_month1_400780.setBackgroundResource(R.drawable.gray_round_empty_bg2);
					tv_month3_400780.setBackgroundResource(R.drawable.gray_round_empty_bg2);
					tv_month12_400780.setBackgroundResource(R.drawable.blue_round_empty_bg2);
					tv_month1_400780.setTextColor(Color.parseColor("#484B53"));
					tv_month3_400780.setTextColor(Color.parseColor("#484B53"));
					tv_month12_400780.setTextColor(Color.parseColor("#458BFD"));
					searchClientInfo();// 客户信息
				}
				break;
			case R.id.rl_count2_400780:// 客户信息 - 活跃
				// The active, lost and new client lists all open the same screen. They are told
				// apart by menuTitle and given the current period sign and company.
				Intent intent4 = new Intent(this, LoseClientActivity.class);
				intent4.putExtra("menuTitle", "活跃客户");
				intent4.putExtra("comId", mComId);
				intent4.putExtra("comName", tvCompany.getText().toString());
				intent4.putExtra("beforSign_400780", beforSign_400780);
				startActivity(intent4);
				break;
            case R.id.rl_count2_1_400780:// 客户信息 - 流失
				//判断是否有流失客户权限
				MenuUtil menuUtil500 = new MenuUtil(getBaseContext());
				// The lost-client list opens only when menu 400794 exists; otherwise the tap does
				// nothing.
				if (menuUtil500.isExistMenu(400794)) {
					Intent intent5 = new Intent(this, LoseClientActivity.class);
					intent5.putExtra("menuTitle", "流失客户");
					intent5.putExtra("comId", mComId);
					intent5.putExtra("comName", tvCompany.getText().toString());
					intent5.putExtra("beforSign_400780", beforSign_400780);
					startActivity(intent5);
				}
                break;
			case R.id.rl_count3_400780:// 客户信息 - 新增
				Intent intent3 = new Intent(this, LoseClientActivity.class);
				intent3.putExtra("menuTitle", "新增客户");
				intent3.putExtra("comId", mComId);
				intent3.putExtra("comName", tvCompany.getText().toString());
				intent3.putExtra("beforSign_400780", beforSign_400780);
				startActivity(intent3);
				break;
			case R.id.rl_count1_400780:// 客户维护 - 客户信息
                // 获取客户列表权限、修改权限
                MenuUtil menuUtil = new MenuUtil(getBaseContext());
                // Edit and add rights come from menus 400701 and 400720 and are passed as the text
                // "1" or "0".
                int xiugaiBttag = menuUtil.isExistMenu(400701) ? 1 : 0;
                int addBttag = menuUtil.isExistMenu(400720) ? 1 : 0;
                Intent intent = new Intent(this, ClientInfoListActivity.class);
                intent.putExtra("addBttag", addBttag+"");
                intent.putExtra("xiugaiBttag", xiugaiBttag+"");
                intent.putExtra("TITLE1", "客户信息");
                startActivity(intent);
				break;
		}
	}

    /**
     * Builds the trend line data. The first series comes from yValues at x = 0, 1, 2 and so on and
     * is labelled with the current interval label. When yValues2 has values, a second series
     * labelled 本年 is added at the same positions. Values are parsed with commas removed.
     */
    private LineData getData(List<String> xValues, List<String> yValues, List<String> yValues2) {
        if(xValues.size() ==0||xValues == null){
            return null ;
        }
        // 接口数据
        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < yValues.size(); i++) {
            float yData = Mutils.string2float(yValues.get(i).replaceAll(",", ""));
            entries.add(new Entry(i, yData));
        }
        LineDataSet d = new LineDataSet(entries, item_tvTimeInterval_400735.getText().toString());
        d.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.parseColor("#31FF5A00"), Color.parseColor("#00FA5544") }));
        d.setLineWidth(1.75f);
        d.setCircleSize(3f);
        d.setColor(getResources().getColor(R.color.thin_blue_new));
        d.setValueTextColor(Color.parseColor("#333333"));
        d.setCircleColor(getResources().getColor(R.color.thin_blue_new));
        d.setHighLightColor(getResources().getColor(R.color.transparent));
        d.setDrawFilled(false);
        d.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        d.setValueTextSize(9f);//数字显示
        // The value formatter prints the raw float, so 12 shows as 12.0.
        d.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value + "";
            }
        });
        // The first series shows its point values only when there is no second series, which keeps
        // two sets of labels from overlapping.
        if (yValues2 != null && yValues2.size() > 0) {
            d.setDrawValues(false);
        } else {
            d.setDrawValues(true);
        }
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(d);
        // 本年数据
		if (yValues2 != null && yValues2.size() > 0) {
			// The this-year series never draws its values; only its line and circles appear.
			ArrayList<Entry> entries2 = new ArrayList<Entry>();
			for (int i = 0; i < yValues2.size(); i++) {
				float yData = Mutils.string2float(yValues2.get(i).replaceAll(",", ""));
				entries2.add(new Entry(i, yData));
			}
			LineDataSet d2 = new LineDataSet(entries2, "本年");
			d2.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { Color.parseColor("#31FF5A00"), Color.parseColor("#00FA5544") }));
			d2.setLineWidth(1.75f);
			d2.setCircleSize(3f);
			d2.setColor(getResources().getColor(R.color.thin_blue));
			d2.setValueTextColor(Color.parseColor("#333333"));
			d2.setCircleColor(getResources().getColor(R.color.thin_blue));
			d2.setHighLightColor(getResources().getColor(R.color.transparent));
			d2.setDrawFilled(false);
			d2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
			d2.setValueTextSize(9f);//数字显示
			d2.setDrawValues(false);
			d2.setValueFormatter(new ValueFormatter() {
				@Override
				public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
					return value + "";
				}
			});
			sets.add(d2);
		}
        return new LineData(sets);
    }

	/**
	 * 设置折线图属性
	 *
	 * @param chart           设置图表
	 * @param data            设置数据集
	 * @param backgroundColor 背景色
	 * @param xValues         横坐标
	 */
	private void setupChart(LineChart chart, LineData data, int backgroundColor, List<String> xValues) {
		// An empty description hides the chart's default description text.
		Description description = new Description();
		description.setText("");
		chart.setDescription(description); // 设置描述
		chart.setPinchZoom(false); // 设置按比例x轴y轴同时缩放
		chart.setBackgroundColor(backgroundColor); // 设置背景
		chart.setExtraLeftOffset(125);
		chart.setLeft(50);
		// Data is set before the visible-range calls, which act on the data now in the chart. The
		// later setVisibleXRange(6, 6) fixes the window at six x positions, and the rest is
		// reached by dragging.
		chart.setData(data); // 数据
		chart.setVisibleXRangeMaximum(1f);//设置能够显示的最大X轴范围
		chart.setVisibleXRange(6,6);//设置x轴上显示的个数
		chart.setDrawGridBackground(false);//设置网格线
		chart.setTouchEnabled(true); // 设置是否可以触摸
		chart.setDragEnabled(true);// 是否可以拖拽
		chart.setScaleEnabled(true);// 设置是否可以缩放
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setEnabled(false);// 隐藏右侧y轴
		YAxis yAxis = chart.getAxisLeft();
		yAxis.setEnabled(true);
		yAxis.setGridColor(getResources().getColor(R.color.gray_2));
		yAxis.setTextColor(Color.parseColor("#8E8C8D"));
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示位置
		xAxis.setGranularity(1f);
		chart.setExtraBottomOffset(20);
		xAxis.setTextColor(Color.parseColor("#8E8C8D"));
		xAxis.setDrawGridLines(false);
		// These fixed pixel offsets replace the automatic ones set earlier.
		chart.setViewPortOffsets(150, 50, 50, 50);//左边的字别切了.
		Legend l = chart.getLegend(); // 获得表注
		l.setFormSize(6f);// 图例形状大小
		l.setTextColor(Color.BLACK);//字体颜色
		l.setEnabled(true);//是否显示表注
		l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//表注水平位置
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//表注竖直位置
		l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		l.setDrawInside(false);
		l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
		l.setWordWrapEnabled(true);
		// Axis labels map each whole x position to its date text; positions outside the list stay
		// blank.
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getAxisLabel(float value, AxisBase axis) {
				int index = (int)value;
				if (index >= xValues.size() || index < 0) {
					return "";
				} else {
					return xValues.get((int) value);
				}
			}
		});
		// Clearing any highlight stops a marker from earlier data from staying on screen.
		chart.highlightValue(null);
		// The marker view is given the axis formatter set just above.
		MultipleLineChartMarkView mv = new MultipleLineChartMarkView(this, chart.getXAxis().getValueFormatter());
		mv.setChartView(chart); // For bounds control
		chart.setMarker(mv); // Set the marker to the chart
		// The x animation runs for 2000 ms.
		chart.animateX(2000);// 设置动画
		chart.invalidate();
	}


    /**
     * 申请运行时权限，API 29 及以上另申请后台定位
     */
    public void checkPermissionRequest(Activity context) {
        // Requests storage, camera, location and phone-state permissions in one batch, for which
        // RxPermissions emits a single Boolean. On API 29 and up the background location request
        // follows whatever that Boolean is, and its own result is only logged.
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.setLogging(true);//调试用,可以不设置
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            rxPermissions.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    Log.e("hel", "accept: " + aBoolean);
                                }
                            });
                        }
                    }
                });
    }
}
