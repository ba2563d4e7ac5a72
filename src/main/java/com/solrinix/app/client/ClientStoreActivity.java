/*
 * Shows one store's home page. initView reads the server base URL and token from SpUtils and the
 * store id from the launching intent, and registers the reply listener. initData then sends a
 * single store-info request, but only if the network is connected. It also builds the four tab
 * fragments and binds them to the pager and tab indicator. When the reply arrives, it fills the
 * store name, number and logo and refills the shared infos list in place. One onClick routes taps
 * on the header, search box and alert dialog.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.viewpagerindicator.IconPagerAdapter;
import com.viewpagerindicator.TabPageIndicator;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.ClientStoreBean;
import com.solrinix.app.client.fragment.StoreAllFragment;
import com.solrinix.app.client.fragment.StoreHomeFragment;
import com.solrinix.app.client.fragment.StoreNewGoodsFragment;
import com.solrinix.app.client.fragment.StoreSaleFragment;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家店铺主页
 *
 */
public class ClientStoreActivity extends BaseSingleActivity implements
        View.OnClickListener {
    /**
     * Holds the app-wide activity stack; this activity is pushed onto it so finishAllActivity can
     * close it together with the others.
     */
    private MyActivityManager activityManager;
	private Fragment storeHomeFragment, storeAllFragment, storeNewGoodsFragment,
			storeSaleFragment;

    @ViewInject(R.id.id_stickynavlayout_viewpager)
	private ViewPager mViewPager;

    @ViewInject(R.id.store_indicator)
    private TabPageIndicator tbIndext;

    private EditText etQuery;

    private ImageView ivMore, ivStoreLogo;
    private TextView tvStoreName, tvStoreNum, tvGoods, tvIntro;

    /**
     * The same list object is handed to the home tab's factory before any reply exists, then
     * cleared and refilled in place on success, so the reference never changes.
     */
    public ArrayList<ClientStoreBean.StoreCollectInfo> infos = new ArrayList<>();

    List<Fragment> fragmentList = new ArrayList<>();
    private MyPagerAdapter adapter;
    private ImageButton ibBack;

    /**
     * Stays null until initView reads the "comId" extra; it is sent with the request and passed to
     * every tab fragment and to the goods screen.
     */
    String comId = null;

    
    private MyOnResponseNetFinishListener myOnResponseNetFinishListener;

    private NetUtil netUtil;
    private boolean isConnected;
    private String baseUrl;
    private String tokenId;
    private String getComInfoUrl;
    /**
     * Null until a reply parses; the intro and more buttons put whatever it holds into the detail
     * intent, so tapping them before a reply sends null.
     */
    private ClientStoreBean bean;

	/**
	 * Indexed by the same position as the adapter's four titles and fragmentList, so all three
	 * must stay in the same order and length.
	 */
	private static final int[] ICONS = new int[] { R.drawable.perm_store_home,
			R.drawable.perm_store_all, R.drawable.perm_store_new,
            R.drawable.perm_store_sale };
    /**
     * Stays null until showAlertDialog runs; the null check in the reply handler relies on this so
     * the timeout dialog is built at most once.
     */
    public com.solrinix.app.view.MyDialog alertDialog;
    public TextView mTextViewMsg;
    public Button mButtonOK;
    public Button mButtonNO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_store);

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);//设置状态栏的颜色&&对于透明状态则为半透
        // Fills the @ViewInject fields (mViewPager, tbIndext); this must happen before initData,
        // which uses both.
        ViewUtils.inject(this);
        activityManager = MyActivityManager.getInstance();
        activityManager.pushOneActivity(this);
        initView();
        initData();
    };

	private void initView() {
        baseUrl = SpUtils.getInstance(this).getString(
                "base_url", null);
        tokenId = SpUtils.getInstance(ClientStoreActivity.this).getString(
                "token_id", "");
        // Connectivity is sampled once here; if the network comes back later, nothing retries the
        // request.
        isConnected = NetUtil.isNetConnected(this);
        netUtil = new NetUtil();
        myOnResponseNetFinishListener = new MyOnResponseNetFinishListener();
        // The listener must be registered before initData calls getData, or the reply would have
        // no receiver.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinishListener);

        comId = getIntent().getStringExtra("comId");

        tvGoods = (TextView) findViewById(R.id.tv_boby);
        tvIntro = (TextView) findViewById(R.id.tv_intro);
        ibBack = (ImageButton) findViewById(R.id.ib_back);
        etQuery = (EditText) findViewById(R.id.et_input);
        ivMore = (ImageView) findViewById(R.id.ib_more);
        ivStoreLogo = (ImageView) findViewById(R.id.iv_store_img);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvStoreNum = (TextView) findViewById(R.id.tv_store_num);
        
        // The request URL is fixed at creation from the saved base URL plus the store-info action
        // path.
        getComInfoUrl = SpUtils.getInstance(this).getString(
                "base_url", null)
                + "/MobilePhoneAction.do?method=searchComInfo4Mall";

		ivMore.setOnClickListener(this);
        etQuery.setOnClickListener(this);
        ibBack.setOnClickListener(this);
        tvIntro.setOnClickListener(this);
		tvGoods.setOnClickListener(this);
	}

	private void initData() {
        // Fragments and tabs are still built when offline; only the header info stays empty.
        if (isConnected) {
            getData();
        }

        // At this point the request has not replied, so the home tab receives an empty infos list
        // that is filled later.
        storeHomeFragment = StoreHomeFragment.getInstance(infos, comId);
        storeAllFragment = StoreAllFragment.getInstance(comId);
        storeNewGoodsFragment = StoreNewGoodsFragment.getInstance(comId);
        storeSaleFragment = StoreSaleFragment.getInstance(comId);

        fragmentList.add(storeHomeFragment);
        fragmentList.add(storeAllFragment);
        fragmentList.add(storeNewGoodsFragment);
        fragmentList.add(storeSaleFragment);

        adapter = new MyPagerAdapter(getSupportFragmentManager());
        // With four pages, a limit of 4 keeps every page attached, so no tab is rebuilt while
        // swiping.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);
        // Bound after setAdapter because the indicator reads titles and icons from the pager's
        // adapter.
        tbIndext.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
	}

    private void getData() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when the default shop id is null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comId", comId);

        // Asynchronous; the result arrives in MyOnResponseNetFinishListener.
        netUtil.getNetGetRequest(getComInfoUrl, params);
	}

    // 重写onClick方法
	@Override
	public void onClick(View v) {
        // 禁止按钮连续点击
        if (ZCUtils.isFastClick())
            return;
        switch (v.getId()) {
            // OK and NO reach this switch because showAlertDialog registers the activity as their
            // listener; OK dismisses and then closes every activity on the stack.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.tv_intro:
            // Both controls open the store detail screen with the parsed bean.
            case R.id.ib_more:
                Intent intent = new Intent();
                intent.setClass(this, StoreDetailActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            case R.id.et_input:
            // The search box and goods label both open the goods list for this store with a fixed
            // category source and no store header.
            case R.id.tv_boby:
                intent = new Intent();
                intent.setClass(this, ClientAddGoodsActivity.class);
                intent.putExtra("comId", comId);
                intent.putExtra("showStore", false);
                intent.putExtra("source", "商品分类");
                intent.putExtra("sourceDetail", "");
                startActivity(intent);

                break;
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
	}

    /**
     * Serves titles from catalogs, icons from ICONS and pages from fragmentList, all by the same
     * index; getCount uses catalogs, so fragmentList must hold at least four entries.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter implements
            IconPagerAdapter {

        private final List<String> catalogs = new ArrayList<String>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            catalogs.add("店铺首页");
            catalogs.add("全部商品");
            catalogs.add("新品上架");
            catalogs.add("促销商品");
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return catalogs.get(position);
        }

        @Override
        public int getCount() {
            return catalogs.size();
        }

        @Override
        public int getIconResId(int index) {
            return ICONS[index];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initData instead of creating new ones each time the
            // pager asks for a page.
            return fragmentList.get(position);
        }
    }

    /**
     * Both callbacks return early once the activity is finishing, so views are not touched after
     * finish.
     */
    class MyOnResponseNetFinishListener implements
            NetUtil.OnResponseNetFinishListener {

        @SuppressLint("SetTextI18n")
        @Override
        public void onResponseSucceed(String msg, String extra) {
            if (isFinishing())
                return;
            try {
                // Any exception from parsing or from reading the bean lands in the catch below,
                // which treats it as an expired login.
                bean = ParseUtils.parseJson(msg, ClientStoreBean.class);
                // State 1 means success; any other state shows the raw response text as a toast.
                if (bean.getState() == 1) {

                    tvStoreName.setText("公司: " + bean.getComName());
                    tvStoreNum.setText("编号: " + bean.getComNum());
                    
                    // Appends the token with "&", so imgSrc is expected to already carry a query;
                    // e.g. base "B", imgSrc "pic?id=5", token "T" gives "B/pic?id=5&tokenId=T".
                    String imgUrl = baseUrl + "/" + bean.getImgSrc() + "&tokenId=" + tokenId;
                    GlideLoader.getInstance().loadImage(ivStoreLogo, imgUrl, R.drawable.iv_mine);

                    // Clearing and refilling keeps the list object shared with the home tab,
                    // rather than replacing it.
                    infos.clear();
                    infos.addAll(bean.getCollectInfo());
                } else {
                    ZCUtils.showMsg(ClientStoreActivity.this, msg);
                }
            } catch (Exception e) {
                if (alertDialog == null) {
                    showAlertDialog();
                    //隐藏不要的控件
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // Replaces the listener set in showAlertDialog, so in this path OK skips
                    // dismissal and the fast-click check and only closes all activities.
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
        public void onResponseFailure(String msg, String extra) {
            if (isFinishing())
                return;
            // The failure text is classified by substring: timeout wording gives a retry hint,
            // "refused" suggests the server is down, and anything else is shown as is.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientStoreActivity.this, "连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(ClientStoreActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientStoreActivity.this, msg);
            }

        }

    }
    /**
     * Inflates and styles the dialog, assigns mTextViewMsg and both buttons, shows it and routes
     * both buttons to onClick; callers may touch those fields only after this returns.
     */
    @SuppressLint("NewApi")
    public void showAlertDialog() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.view_alertdialog, null);
        mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
        RelativeLayout rlDialogTitle = (RelativeLayout) view
                .findViewById(R.id.rl_dialog_title);
        rlDialogTitle.setBackground(getResources().getDrawable(
                R.drawable.client_alert_orange));
        mButtonOK.setBackground(getResources().getDrawable(
                R.drawable.client_alert_right_selector));
        mButtonNO.setBackground(getResources().getDrawable(
                R.drawable.client_alert_left_selector));

        alertDialog = new MyDialog(this, 0, 0, view,
                R.style.dialog);
        alertDialog.show();
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }
}
