/*
 * Shows one product in a tabbed pager (product, optional detail, car type, reviews) and drives the
 * bottom bar: cart badge, add to cart, buy now or points exchange, favourite toggle and store
 * link. GoodsParamsFragment pushes price, stock, warehouse, promotion and quantity into this
 * activity through the FragmentInteraction callbacks, and the buy and cart actions read those
 * fields back. When the product has batches, AddBatchGoodsWindow3 is opened with request code 1,
 * and onActivityResult routes its result to addShopCar or buyNow. Every request shares one NetUtil
 * and one response listener, and the CONDITION field set just before each request tells the
 * listener how to parse the reply.
 */
package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.viewpagerindicator.TabPageIndicator;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.client.bean.AddShopCarBean;
import com.solrinix.app.client.bean.CollectBackBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarNumberBean;
import com.solrinix.app.client.fragment.FindCarTypeFragment2;
import com.solrinix.app.client.fragment.GoodsAfterSaleFragment;
import com.solrinix.app.client.fragment.GoodsCarTypeFragment;
import com.solrinix.app.client.fragment.GoodsDetailFragment;
import com.solrinix.app.client.fragment.GoodsEvaluateFragment;
import com.solrinix.app.client.fragment.GoodsParamsFragment;
import com.solrinix.app.client.view.UnderlinePageIndicatorEx;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.AddBatchGoodsWindow3;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragmentActivity extends BaseSingleActivity implements
		View.OnClickListener, GoodsParamsFragment.FragmentInteraction {

	@ViewInject(R.id.pager_goodsdetail)
	ViewPager viewPager;

	@ViewInject(R.id.goodsdetail_indicator)
	TabPageIndicator tabPageIndicator;

	// 标题栏的指示器
	@ViewInject(R.id.underline_indicator)
	UnderlinePageIndicatorEx mUnderlinePageIndicator;

	@ViewInject(R.id.ib_back)
	ImageButton ibBack;

	@ViewInject(R.id.rl_shopCar)
	private RelativeLayout rlshopCar;
	
	@ViewInject(R.id.tv_userIntegral)
	private TextView tv_userIntegral;
	/**
	 * 购物车数量
	 */
	@ViewInject(R.id.tv_goodsAmount)
	private TextView tvGoodsAmount;

	@ViewInject(R.id.tv_join_shopp)
	private TextView tvJoinShopp;

	@ViewInject(R.id.tv_goods_buy)
	private TextView tvGoodsBuy;

	@ViewInject(R.id.iv_collect)
	private ImageView ivCollect;

	@ViewInject(R.id.tv_collect)
	private TextView tvCollect;

	@ViewInject(R.id.ll_collect)
	private LinearLayout llCollect;

	@ViewInject(R.id.ll_client_stroe) // 店铺信息
	private LinearLayout llStore;

	// 详情
	GoodsDetailFragment goodsDetailFragment;
	// 车型
	GoodsCarTypeFragment goodsCarTypeFragment;
	//车型筛选
	FindCarTypeFragment2 goodsCarTypeFragment2;
	// 参数
	GoodsParamsFragment goodsParamsFragment;
	// 评价
	Fragment goodsEvaluateFragment;
	// 售后
	GoodsAfterSaleFragment goodsAfterSaleFragment;

	// 网络工具类
	private NetUtil netUtils;
	// 获取购物车列表链接
	private String getShopCarList_url;

	// 获取基础链接
	private String base_url;

	private String tokenId;

	private int limit;

	private int catalogsSize;

	/**
	 * Selects the parser in onResponseSucceed. Each request path sets it right before sending, so
	 * a reply is read against whatever value the field holds when it arrives.
	 */
	private int CONDITION = 0;
	private final int GETSHOPCARLIST = 1;
	private final int SHOP_CAR_NUMBER = 4;

	private final int ADDSHOPCAR = 2;

	private final int COLLECTORNOGOODS = 3;

	/**
	 * goodsId comes from the intent's goodsEntity; goodsName and imgSrc are filled later by
	 * process() and are passed on to the order page and the batch window.
	 */
	String goodsId = "", goodsName = "", imgSrc = "";

	/**
	 * Becomes true from the cart-list reply or from process(); jumpActivity forwards it to the
	 * order page. Nothing in this class sets it back to false.
	 */
	boolean canUseItegralAndCouponShowSign = false;

	/**
	 * price starts empty and is replaced by process(), setPrice or a batch-window result. onClick
	 * compares it with the "未设置" marker to block ordering when no price is set.
	 */
	String comId = "", mPoints = "", isViewNumSign = "", price = "", oldPrice = "", priceType = "", priceTypeInfo = "";
	// 是否登录超时的警示框
	public MyDialog alertDialog;
	// 警告框上显示的文字的空间
	public TextView mTextViewMsg;

	// 警告框确认按钮
	public Button mButtonOK;

	// 警告框取消按钮
	public Button mButtonNO;

	private MyActivityManager activityManager;


	private boolean isConnected;
	private MyProgressDialog myProgressDialog;

	private MyOnResponseListener myOnResponseListener = null;

	/**
	 * Read from the "falsePrice" extra (default true) and handed to GoodsParamsFragment; this
	 * class does not use it otherwise.
	 */
	private boolean mFalsePriceFlag = false;
	
	private int mBuyNum;

	private int mMinNum;
	
	private int mMaxNum;
	
	private String mStartDate;

	private String mStopDate;
	
	private boolean mIsShow;
	
	private String mPromotionId;
	
	private boolean mShowAddCar;
	
	private String mSource = "";
	
	private String mSourceDetail = "";
	
	/**
	 * Normalised to "" in onCreate, so later code never sees null here; it is forwarded to the
	 * order page and the batch window.
	 */
	private String from;
	
	/**
	 * Set on the first add-to-cart request, so the tracking call in addShopCar runs at most once
	 * for each activity instance.
	 */
	private String comIdGoodId;
	/**
	 * Supplied by the fragment through setStoreStatus and only passed to TrackwareUtil.
	 */
	private String storeStatus;
	/**
	 * Pages in pager order. MyPagerAdapter.getItem indexes this list by position, so its size and
	 * order must match the adapter's title list. Both drop the detail page under UP_APPSTORE and
	 * both always hold one car-type page, giving 4 pages or 3.
	 */
	List<Fragment> fragmentList = new ArrayList<Fragment>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be injected before initData, because initData changes tvJoinShopp and
		// viewPager. initData must run before setListener, which needs fragmentList and netUtils,
		// and the response listener must be registered before getData sends the cart request.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragmentactivity_goodsdetail);
		BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
		BarUtils.setStatusBarLightMode(this, true);
		ViewUtils.inject(this);
		from = getIntent().getStringExtra("from");
		// A missing extra becomes "", so jumpActivity and showWindow always pass a non-null
		// "from".
		if (TextUtils.isEmpty(from)){
			from = "";
		}
		activityManager = MyActivityManager.getInstance();
		activityManager.pushOneActivity(this);
		initData();
		setListener();
		judgeNetWork();
		if (isConnected) {
			getData();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("hel", "onActivityResult: activity" );
		// Cleared first, so any other result also drops a batch picked earlier.
		goodsBatchSort = "";
		if (requestCode == 1 && resultCode == 1) {
			goodsBatchSort = data.getStringExtra("goodsBatchSort");
			moveoutComeWarehouseId = data.getStringExtra("moveoutComeWarehouseId");
			localSelect = data.getBooleanExtra("localSelect",true);
			// Each optional extra overwrites its field only when non-empty, so values from the
			// fragment stay in place when the window leaves them out.
			if (!TextUtils.isEmpty(data.getStringExtra("favourableOne"))) {
				favourableOne = data.getStringExtra("favourableOne");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("discount"))) {
				discount = data.getStringExtra("discount");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("priceType"))) {
				priceType = data.getStringExtra("priceType");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("priceTypeInfo"))) {
				priceTypeInfo = data.getStringExtra("priceTypeInfo");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("limitTimeAndNumFlag"))) {
				limit = Mutils.string2int(data.getStringExtra("limitTimeAndNumFlag"));
			}
			if (!TextUtils.isEmpty(data.getStringExtra("price"))) {
				price = data.getStringExtra("price");
			}
			// orderNum is set before the call because addShopCar validates orderNum, not its
			// second argument.
			orderNum = data.getStringExtra("num");
			addShopCar(data.getStringExtra("promotionId"), data.getStringExtra("num"));
			
		} else if (requestCode == 1 && resultCode == 2 || requestCode == 1
				&& resultCode == 4) {
			goodsBatchSort = data.getStringExtra("goodsBatchSort");
			moveoutComeWarehouseId = data.getStringExtra("moveoutComeWarehouseId");
			localSelect = data.getBooleanExtra("localSelect",true);
			if (!TextUtils.isEmpty(data.getStringExtra("favourableOne"))) {
				favourableOne = data.getStringExtra("favourableOne");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("discount"))) {
				discount = data.getStringExtra("discount");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("priceType"))) {
				priceType = data.getStringExtra("priceType");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("priceTypeInfo"))) {
				priceTypeInfo = data.getStringExtra("priceTypeInfo");
			}
			if (!TextUtils.isEmpty(data.getStringExtra("limitTimeAndNumFlag"))) {
				limit = string2int(data.getStringExtra("limitTimeAndNumFlag"));
			}
			if (!TextUtils.isEmpty(data.getStringExtra("price"))) {
				price = data.getStringExtra("price");
			}
			// Unlike the add-to-cart branch, this path also stores the promotion id and the
			// limited-time policy fields that jumpActivity uses to choose limit and price type.
			mPromotionId = data.getStringExtra("promotionId");
			limitClientSalesPolicyPriceSign = data
					.getStringExtra("limitClientSalesPolicyPriceSign");
			limitClientSalesPolicyPriceType = data
					.getStringExtra("limitClientSalesPolicyPriceType");
			limitClientSalesPolicyPriceTypeInfo = data.getStringExtra("limitClientSalesPolicyPriceTypeInfo");
			orderNum = data.getStringExtra("num");
			// buyNow checks orderNum, set just above, and does not use its argument.
			buyNow(data.getStringExtra("num"));
		}
	}
	
	/**
	 * Fetches the cart badge count. getShopCarList_url was already picked in initData to match
	 * versionFlag and limit, and CONDITION picks the matching parser: SHOP_CAR_NUMBER reads a
	 * single sum, GETSHOPCARLIST sums the items in a list.
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		if(versionFlag) {
			params.addBodyParameter("typeSign", "3");
			CONDITION=SHOP_CAR_NUMBER;
		}else {
			CONDITION=GETSHOPCARLIST;
		}
		// With a limited-time product a typeSign of "1" is also added, after any "3" from the
		// branch above.
		if (limit != 0) {
			params.addBodyParameter("typeSign", "1");
		}
		netUtils.getNetGetRequest(getShopCarList_url, params);

	}

	private void setListener() {
		// Its titles line up with fragmentList, which initData must already have filled.
		MyPagerAdapter tabPageIndicatorAdapter = new MyPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(tabPageIndicatorAdapter);

		tabPageIndicator.setViewPager(viewPager);
		mUnderlinePageIndicator.setViewPager(viewPager);
		mUnderlinePageIndicator.setFades(false);
		// The tab indicator passes page changes on to the underline indicator, so both track the
		// pager.
		tabPageIndicator.setOnPageChangeListener(mUnderlinePageIndicator);
			llStore.setOnClickListener(this);
		ibBack.setOnClickListener(this);
		tvJoinShopp.setOnClickListener(this);
		tvGoodsBuy.setOnClickListener(this);
		rlshopCar.setOnClickListener(this);
		llCollect.setOnClickListener(this);
		myOnResponseListener = new MyOnResponseListener();
		// The same listener serves every request from this activity; CONDITION decides how each
		// reply is handled.
		netUtils.setmOnResponseNetFinishListener(myOnResponseListener);
	}


	private GoodsBean.GoodBean goodsEntity;

	/**
	 * Public accessor so hosted fragments can read the product passed in with the intent.
	 */
	public GoodsBean.GoodBean getGoodEntity() {
		return goodsEntity;
	}

	/**
	 * True when the stored app version sorts at or after "MT3-4.0.0-4.0". It switches the cart
	 * request between a count endpoint and a paged list.
	 */
	private boolean versionFlag;

	private void initData() {

		myProgressDialog = MyProgressDialog.createDialog(GoodsDetailFragmentActivity.this);

		base_url = SpUtils.getInstance(this).getString("base_url", null);

		tokenId = SpUtils.getInstance(this).getString("token_id", "");

		netUtils = new NetUtil();

		// The "goodsEntity" extra is required; the next line reads from it at once.
		goodsEntity = (GoodsBean.GoodBean) getIntent().getSerializableExtra("goodsEntity");
		goodsId = goodsEntity.getGoodsId();
		comId = goodsEntity.getComId();
		mFalsePriceFlag = getIntent().getBooleanExtra("falsePrice", true);
		mBuyNum = getIntent().getIntExtra("buyNum", 0);
		mMaxNum = getIntent().getIntExtra("maxNum", 0);
		mMinNum = getIntent().getIntExtra("minNum", 0);
		mStartDate = getIntent().getStringExtra("startDate");
		mStopDate = getIntent().getStringExtra("stopDate");
		mIsShow = getIntent().getBooleanExtra("isShow", true);
		mPromotionId = getIntent().getStringExtra("promotionId");
		mShowAddCar = getIntent().getBooleanExtra("showAddCar", true);
		limit = getIntent().getIntExtra("limit", 0);
		isViewNumSign = getIntent().getStringExtra("isViewNumSign");
		mSource = getIntent().getStringExtra("source");
		mSourceDetail = getIntent().getStringExtra("sourceDetail");
		// String.compareTo compares character by character. A stored "MT3-3.9.0" differs first at
		// '3' versus '4', giving a positive result and versionFlag false. A stored "MT3-4.1.0"
		// differs at '1' versus '0', giving a negative result and versionFlag true.
		if ("MT3-4.0.0-4.0".compareTo(SpUtils.getInstance(this).getString("version", "")) > 0) {
			versionFlag = false;
		}else {
			versionFlag = true;
		}
		if(versionFlag) {
			getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=getShoppingNum";
		}else {
			if (limit == 0) {
				getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQuery";
			} else {
				getShopCarList_url = base_url + "/MobilePhoneShoppingCartAction.do?method=pageQuery4LimitTime";
			}
		}
		// Add to cart is hidden when the caller passes showAddCar false, and also for limited-time
		// products (limit 1).
		if (!mShowAddCar) {
			tvJoinShopp.setVisibility(View.GONE);
		}else {
			if (limit==1) {//限时限量不显示加入购物车
				tvJoinShopp.setVisibility(View.GONE);
			}
		}
		moveoutComeWarehouseId = goodsEntity.getMoveoutComeWarehouseId();
		String moveoutComeWarehouseName = goodsEntity.getMoveoutComeWarehouseName();
		// The params fragment gets the quantity bounds, promotion and dates through its
		// constructor, and warehouse, stock and source data through the arguments bundle. storeNum
		// defaults to -1 when the extra is missing.
		goodsParamsFragment = new GoodsParamsFragment(goodsId, comId, mBuyNum, mMaxNum, mMinNum, mFalsePriceFlag, limit, mPromotionId, mStartDate, mStopDate, mIsShow);
		Bundle bundle = new Bundle();
		bundle.putInt("storeNum",getIntent().getIntExtra("storeNum", -1));
		bundle.putString("from", getIntent().getStringExtra("from"));
		bundle.putString("moveoutComeWarehouseId", moveoutComeWarehouseId);
		bundle.putString("moveoutComeWarehouseName", moveoutComeWarehouseName);
		bundle.putString("source", mSource);
		bundle.putString("sourceDetail", mSourceDetail);
		goodsParamsFragment.setArguments(bundle);
		goodsDetailFragment = new GoodsDetailFragment(goodsId);
		goodsCarTypeFragment = new GoodsCarTypeFragment(goodsId);
		goodsCarTypeFragment2 = new FindCarTypeFragment2(goodsId);
		goodsAfterSaleFragment = new GoodsAfterSaleFragment(goodsId);

		goodsEvaluateFragment = GoodsEvaluateFragment.getInstance(goodsId,
				comId);

		// Keeps up to three pages on each side of the current one alive, so with four pages none
		// are destroyed while swiping.
		viewPager.setOffscreenPageLimit(3);

		fragmentList.add(goodsParamsFragment);
		// Must use the same UP_APPSTORE test as MyPagerAdapter, or titles and fragments would go
		// out of step.
		if (!Constant.UP_APPSTORE) {
			fragmentList.add(goodsDetailFragment);
		}
		// CARTYPENEWS equal to "1" picks the filtering car-type page; any other value, empty
		// included, picks the plain one. Either way exactly one car-type page is added.
		if (!TextUtils.isEmpty(Constant.CARTYPENEWS) && Constant.CARTYPENEWS.equals("1")){
			fragmentList.add(goodsCarTypeFragment2);
		}else {
			fragmentList.add(goodsCarTypeFragment);
		}
		fragmentList.add(goodsEvaluateFragment);

	}


	/**
	 * 判断网络
	 */
	private void judgeNetWork() {
		// Callers read isConnected right after calling this; when offline the user only sees a
		// toast and no request is sent.
		isConnected = NetUtil.isNetConnected(this);
		if (!isConnected) {
			ZCUtils.showMsg(this, "请检查网络设置");
		}
	}

	/**
	 * 跳转商城订单页
	 */
	private void jumpActivity() {
		// Opens the order page for a single product, built from the fields that process(), the
		// batch window and the fragment callbacks have filled.
		Intent intent = new Intent(this, ShopOrderActivity.class);
		// With no policy sign, the current limit is passed through. Otherwise the sign decides:
		// "1" gives limit 1, and any other value (such as "2", or text that string2int turns into
		// 0) gives 0.
		if (TextUtils.isEmpty(limitClientSalesPolicyPriceSign)) {//活动没设置
			intent.putExtra("limit", limit);
		}else {//活动设置
			if (string2int(limitClientSalesPolicyPriceSign)==1) {
				intent.putExtra("limit", 1);
			}else {
				intent.putExtra("limit", 0);
			}
		}
		intent.putExtra("types", "2");
		intent.putExtra("goodsBatchSort",goodsBatchSort);
		intent.putExtra("from",from);
		GoodsBean.GoodBean goodsBean = new GoodsBean.GoodBean();
		goodsBean.setNum(string2int(orderNum));
		goodsBean.setGoodsId(goodsId);
		goodsBean.setPrice(price);
		goodsBean.setOldPrice(oldPrice);
		goodsBean.setImgSrc(imgSrc);
		goodsBean.setGoodsName(goodsName);
		goodsBean.setComId(comId);
		goodsBean.setPoints(mPoints);
		goodsBean.setClientSalesPolicyGoodsNewId(mPromotionId);
		// When localSelect is false the warehouse id gets a "_1" suffix, so "W5" is sent as
		// "W5_1". An empty id leaves the bean's warehouse unset.
		if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {
			if (localSelect){
				goodsBean.setMoveoutComeWarehouseId(moveoutComeWarehouseId);
			}else {
				goodsBean.setMoveoutComeWarehouseId(moveoutComeWarehouseId + "_1");
			}
		}
		goodsBean.setFavourableOne(favourableOne);
		goodsBean.setDiscount(discount);
		Bundle bundle = new Bundle();
		// An unset promotion id becomes "" before it is placed in the bundle for limited-time
		// orders.
		if (TextUtils.isEmpty(mPromotionId)){
			mPromotionId = "";
		}
		bundle.putSerializable("goodBean", goodsBean);

		bundle.putBoolean("canUseItegralAndCouponShowSign",
				canUseItegralAndCouponShowSign);

		bundle.putString("limitClientSalesPolicyPriceType",
				limitClientSalesPolicyPriceType);

		bundle.putString("limitClientSalesPolicyPriceTypeInfo",
				limitClientSalesPolicyPriceTypeInfo);

		bundle.putBoolean("showPrice", mShowAddCar);
		// Only limited-time orders carry price type and promotion. Both the type and the info fall
		// back to the regular values when limitClientSalesPolicyPriceType is empty, so the info
		// choice is keyed on the type, not on its own value.
		if (limit == 1) {
			if(TextUtils.isEmpty(limitClientSalesPolicyPriceType)){
				bundle.putString("priceType", priceType);
			}else {
				bundle.putString("priceType", limitClientSalesPolicyPriceType);

			}
			if(TextUtils.isEmpty(limitClientSalesPolicyPriceType)){
				bundle.putString("priceTypeInfo", priceTypeInfo);
			}else {
				bundle.putString("priceTypeInfo", limitClientSalesPolicyPriceTypeInfo);
			}
			bundle.putString("promotionId", mPromotionId);
		}
		intent.putExtras(bundle);
		startActivityForResult(intent, ADDSHOPCAR);
	}

	/**
	 * 立即购买：检查数量和库存后跳转订单页
	 */

	private void buyNow(String promotionId) {
		// Validation uses the orderNum field, not the argument. Empty, non-numeric or zero
		// quantities turn into 0 through string2int and are rejected.
		if (string2int(orderNum) < 1) {
			ZCUtils.showMsg(this, "商品数量不能小于1");
			return;
		}
		// Limited-time products skip the stock check entirely.
		if (limit == 1) {
			jumpActivity();
		}else {
			// goodsNum is the stock from process(). For example, orderNum "5" against goodsNum 3
			// goes into the shortage handling, while "3" goes straight to the order page.
			if (string2int(orderNum) > goodsNum) {
				// When warehouse selection is enabled, an order over stock goes ahead without the
				// prompt.
				if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")){
					jumpActivity();
					return;
				}
				// The stored over-stock setting picks the action: "0" blocks the order, "1" asks
				// to continue as a pre-order, and "2" proceeds. Any other value does nothing.
				if (OverNumSp.getOverNum(GoodsDetailFragmentActivity.this)
						.equals("0")) {
					showAlertDialog();
					mTextViewMsg.setText(goodsName + "库存不足,不允许下单!");
					mButtonOK.setOnClickListener(this);
					mButtonNO.setOnClickListener(this);
				} else if (OverNumSp.getOverNum(GoodsDetailFragmentActivity.this)
						.equals("1")) {
					showAlertDialog();
					if (!TextUtils.isEmpty(isViewNumSign) && "1".equals(isViewNumSign)) {
						// A negative stock makes the whole quantity the pre-ordered part.
						// Otherwise the shortfall is shown, e.g. 5 ordered with 3 in stock prints
						// 2.
						if (goodsNum < 0) {
							// This text ends in "为预定商品,是否继续?", which onClick matches to continue
							// to jumpActivity when OK is pressed.
							mTextViewMsg.setText(goodsName + "库存不足,有" + orderNum + "为预定商品,是否继续?");
						} else {
							int num = (string2int(orderNum) - goodsNum);
							mTextViewMsg.setText(goodsName + "库存不足,缺少" + num + "为预定商品,是否继续?");

						}

					} else {
						mTextViewMsg.setText(goodsName + "库存不足,为预定商品,是否继续?");

					}
					mButtonOK.setOnClickListener(this);
					mButtonNO.setOnClickListener(this);
				} else if (OverNumSp.getOverNum(GoodsDetailFragmentActivity.this)
						.equals("2")) {
					jumpActivity();
				}
			} else {
				jumpActivity();
			}
		}
	}

	/*
	 * 加入购物车
	 */
	private void addShopCar(String promotionId, String policyNum) {

		// As in buyNow, the quantity checked is orderNum, which the caller must set first.
		if (string2int(orderNum) < 1) {
			ZCUtils.showMsg(this, "商品数量不能小于1");
			return;
		}

		judgeNetWork();
		if (isConnected) {

			// Set before the request so the reply is parsed as an add-to-cart result.
			CONDITION = ADDSHOPCAR;

			String addShopCar_url = base_url
					+ "/MobilePhoneShoppingCartAction.do?method=save";

			RequestParams params = new RequestParams();
			params.addBodyParameter("num", orderNum);

			params.addBodyParameter("goodsId", goodsId);
			params.addBodyParameter("comId", comId);

			params.addBodyParameter("goodsBatchSort", goodsBatchSort);

			params.addBodyParameter("clientSalesPolicyGoodsNewId", promotionId);

			params.addBodyParameter("tokenId", tokenId);


			params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
			// A warehouse id is sent only when warehouse selection is enabled, with the same "_1"
			// suffix rule as jumpActivity.
			if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
				if (!TextUtils.isEmpty(moveoutComeWarehouseId)) {
					if (localSelect){
						params.addBodyParameter("moveoutComeWarehouseId", moveoutComeWarehouseId);
					}else {
						params.addBodyParameter("moveoutComeWarehouseId", moveoutComeWarehouseId + "_1");
					}
				}
			}
			// Dismissed by the response listener on success or failure.
			myProgressDialog.show();

			netUtils.getNetGetRequest(addShopCar_url, params);
			// The tracking event goes out when the first request is sent, not when the server
			// confirms it, and later adds in this activity skip it.
			if (TextUtils.isEmpty(comIdGoodId)){
				comIdGoodId =  comId + goodsId;
				new TrackwareUtil(GoodsDetailFragmentActivity.this).addList
						(1, mSource, mSourceDetail, "" + goodsId, comId, 0, 1
								,"",storeStatus);
			}
		}
	}


	@Override
	public void onClick(View v) {
		// Debounces repeated taps; every button routed here is ignored while a fast click is
		// detected.
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
			case R.id.btn_alert_ok:
				// The OK action depends on the dialog's message text. Blocking messages only close
				// the dialog, the pre-order prompt continues to the order page, and any other text
				// finishes all activities tracked by the manager.
				alertDialog.dismiss();
				if (mTextViewMsg.getText().toString().contains("不允许下单")
						|| mTextViewMsg.getText().toString().contains("不允许加入购物车")
						|| mTextViewMsg.getText().toString().contains("不允许选择外地仓")) {

				} else if (mTextViewMsg.getText().toString().contains("为预定商品,是否继续?")) {

					jumpActivity();
				} else {
					activityManager.finishAllActivity();
				}
				break;
			case R.id.ib_back:
				this.finish();
				break;
			case R.id.ll_client_stroe:
				Intent intent = new Intent(this,ClientStoreActivity.class);
				intent.putExtra("comId",comId);
				startActivity(intent);
				break;
			case R.id.ll_collect:
				// Sends a toggle request. The reply handler flips the icon based on its current
				// tag, so the server call decides whether the toggle is applied.
				judgeNetWork();
				if (isConnected) {
					CONDITION = COLLECTORNOGOODS;
					String collect_url = base_url
							+ "/MobilePhoneGoodsCollectionAction.do?method=saveOrCancel";
					RequestParams params = new RequestParams();
					params.addBodyParameter("goodsId", goodsId);
					params.addBodyParameter("comId", comId);
					params.addBodyParameter("tokenId", tokenId);

					params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

					myProgressDialog.show();
					netUtils.getNetGetRequest(collect_url, params);
				}

				break;
			case R.id.rl_shopCar:
				intent = new Intent(this, ClientHomeActivity.class);
				intent.putExtra("INDEX", 3);
				// Passes the limit extra this activity was started with, not the current limit
				// field that fragments may have changed.
				intent.putExtra("limit", getIntent().getIntExtra("limit", 0));
				startActivity(intent);
				break;
			case R.id.tv_join_shopp: // 点击加入购物车
				// Add to cart is refused when there is no price, and also when warehouse selection
				// is on but no warehouse is chosen.
				if (price.equals("未设置")){
					ZCUtils.showMsg(this,"商品未设置价格不允许加入购物车");
					return;
				}
				if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1") && TextUtils.isEmpty(moveoutComeWarehouseId)){
					ZCUtils.showMsg(this,"请选择仓库");
					return;
				}
				// Products with batches go through the batch window (type 1), whose result code 1
				// comes back through onActivityResult into addShopCar.
				if (goodsEntity.getGoodsBatchSorts() != null && goodsEntity.getGoodsBatchSorts().size() > 0) {
					showWindow(1);
				}else {
					Log.e("hel", "onClick: "+ mPromotionId);
					addShopCar(mPromotionId, "");
				}
				break;
			case R.id.tv_goods_buy: // 点击购买按钮
				// Exchange mode is marked only by this button text from setExchange. It skips the
				// price and warehouse checks and opens the window as type 4 when batches exist.
				if (tvGoodsBuy.getText().toString().equals("立即兑换")){
					if (goodsEntity.getGoodsBatchSorts() != null && goodsEntity.getGoodsBatchSorts().size() > 0) {
						showWindow(4);
					}else {
						buyNow("");
					}
					return;
				}
				// A missing price blocks buying only when prices are shown (mShowAddCar).
				if (price.equals("未设置") && mShowAddCar){
					ZCUtils.showMsg(this,"商品未设置价格不允许购买");
					return;
				}
				if (tvGoodsBuy.getText().toString().equals("立即购买")) {
					// The warehouse is required for normal purchases (limit 0) but not for
					// limited-time ones.
					if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")
							&& limit == 0 && TextUtils.isEmpty(moveoutComeWarehouseId)){
						ZCUtils.showMsg(this,"请选择仓库");
						return;
					}
				}
				if (goodsEntity.getGoodsBatchSorts() != null && goodsEntity.getGoodsBatchSorts().size() > 0) {
					showWindow(2);
				}else {
					buyNow("");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Strips thousands separators before parsing, so "1,200" gives 1200. Null, empty, non-numeric
	 * or out-of-range input such as "99999999999" gives 0 instead of throwing.
	 */
	public int string2int(String number) {

		try {

			if (TextUtils.isEmpty(number)) {
				return 0;
			} else {
				return Integer.valueOf(number.replaceAll(",", ""));
			}
		} catch (Exception e) {
			return 0;
		}
	}



	/**
	 * 适配器
	 *
	 */
	private class MyPagerAdapter  extends FragmentStatePagerAdapter {
		/**
		 * Titles in pager order. The same UP_APPSTORE rule as initData keeps them aligned with
		 * fragmentList.
		 */
		private final List<String> catalogs = new ArrayList<String>();

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
			catalogs.add("商品");
			if (!Constant.UP_APPSTORE) {
				catalogs.add("详情");
			}
			catalogs.add("车型");
			catalogs.add("评价");
			// Saved for showPingjia, which needs the index of the last (reviews) page.
			catalogsSize = catalogs.size();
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
		public Fragment getItem(int position) {
			// Returns instances built earlier in initData rather than creating new ones.
			return fragmentList.get(position);
		}

	}



	/**
	 * 接受网络请求返回过来的数据
	 *
	 */

	class MyOnResponseListener implements
			com.solrinix.app.utils.NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String stringResponse, String whichMethod) {
			// Skips UI work once the activity is finishing.
			if (isFinishing()) {
				return;
			}

			// Dismissed for every reply, including the cart-count request, which never showed it.
			myProgressDialog.dismiss();

			try {
				switch (CONDITION) {
					case GETSHOPCARLIST:
						ShopCarBean shopCartList = ParseUtils.parseJson(stringResponse, ShopCarBean.class);
						// The badge changes only for a non-empty list with state 1; otherwise it
						// stays as it was.
						if (shopCartList.getResult().size() != 0) {
							if (shopCartList.getState() == 1) {
								// The first cart item's flag decides: empty or "0" allows coupons
								// and points.
								if (TextUtils.isEmpty(shopCartList.getResult().get(0).getCannotUseCouponsSign())) {
									canUseItegralAndCouponShowSign = true;
								} else {
									if (shopCartList.getResult().get(0).getCannotUseCouponsSign().equals("0")) {
										canUseItegralAndCouponShowSign = true;
									}
								}

								List<ShopCarBean.ShopCar> shopCartlist = shopCartList.getResult();

								int totalNum = 0;
								// The badge shows the sum of item quantities; items of 2 and 3
								// show "5", and a total of 0 hides it.
								for (int i = 0; i < shopCartlist.size(); i++) {
									totalNum = totalNum + shopCartlist.get(i).getNum();
								}

								if (totalNum != 0) {
									tvGoodsAmount.setVisibility(View.VISIBLE);
									tvGoodsAmount.setText(totalNum + "");
								} else {
									tvGoodsAmount.setVisibility(View.GONE);
									tvGoodsAmount.setText(totalNum + "");
								}

							}

						}
						break;
					case ADDSHOPCAR:

						AddShopCarBean addShopCardBean = ParseUtils.parseJson(stringResponse, AddShopCarBean.class);

						if (addShopCardBean.getState() == 1) {
							if (tvGoodsAmount.getVisibility() != View.VISIBLE) {

								tvGoodsAmount.setVisibility(View.VISIBLE);
							}
							// The server's cart count replaces the badge, and result code 2 tells
							// the launching screen the cart changed.
							tvGoodsAmount.setText(addShopCardBean.getNum());
							setResult(2);
							ZCUtils.showMsg(GoodsDetailFragmentActivity.this,
									"添加成功");
						} else {
							ZCUtils.showMsg(GoodsDetailFragmentActivity.this,
									addShopCardBean.getMessage());
						}

						break;
					case COLLECTORNOGOODS:
						CollectBackBean collectBackBean = ParseUtils.parseJson(stringResponse, CollectBackBean.class);
						int collectState = 0;
						if (collectBackBean.getState() == 1) {

							// Favourite state is kept in ivCollect's tag and must be an Integer 0
							// or 1 here; each successful reply flips it and updates the label and
							// colour.
							if ((int) ivCollect.getTag() == 0) {// 如果为0
								ivCollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_selected));
								ivCollect.setTag(1);// 改变状态为一，便于下次比较

								tvCollect.setText("已收藏");
								tvCollect.setTextColor(getResources().getColor(R.color.home_orange));
								collectState = 1;
							} else {

								ivCollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_normal));
								ivCollect.setTag(0);
								tvCollect.setTextColor(getResources().getColor(R.color.wordcolor));

								tvCollect.setText("收藏");
								// Result code 2 is set only when an item is removed from
								// favourites.
								setResult(2);
								collectState = 0;
							}
							new TrackwareUtil(GoodsDetailFragmentActivity.this).addList
									(1, mSource, mSourceDetail, "" + goodsId, comId,
											collectState, 0, "",storeStatus);
						} else {
							ZCUtils.showMsg(GoodsDetailFragmentActivity.this, collectBackBean.getMessage());
						}

						break;
					case SHOP_CAR_NUMBER :
						// 获取购物车数量
						ShopCarNumberBean carNumBean = ParseUtils.parseJson(stringResponse, ShopCarNumberBean.class);

						if (carNumBean.getState() == 1) {
							// A sum of "0" hides the badge; any other value shows it as text.
							if (!"0".equals(carNumBean.getSumNum())) {
								tvGoodsAmount.setVisibility(View.VISIBLE);
								tvGoodsAmount.setText(carNumBean.getSumNum() + "");
							} else {
								tvGoodsAmount.setVisibility(View.GONE);
								tvGoodsAmount.setText(carNumBean.getSumNum() + "");
							}
						}
						break ;
				}

			} catch (Exception e) {
				// Any parse or handling failure is treated as an expired login. The dialog is
				// built only when none is showing, so a dialog left from an earlier prompt does
				// not stop it.
				if (alertDialog == null || !alertDialog.isShowing()) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(
							new android.view.View.OnClickListener() {

								@Override
								public void onClick(View v) {
									activityManager.finishAllActivity();
								}
							});
				}
			}
		}

		@Override
		public void onResponseFailure(String failureString,
				String failureMethod) {
			if (isFinishing()) {
				return;
			}

			myProgressDialog.dismiss();

			// Maps common network errors to friendly messages by matching substrings; any other
			// failure text is shown as it is.
			if (failureString.contains("timed out")
					|| failureString.contains("TimeoutException")) {
				ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "连接超时，请稍候重试！");
			} else if (failureString.contains("refused")) {
				ZCUtils.showMsg(GoodsDetailFragmentActivity.this, "检查服务器是否开启");
			} else {

				ZCUtils.showMsg(GoodsDetailFragmentActivity.this, failureString);
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears only this activity's own reference to the listener.
		myOnResponseListener = null;
	}

	/**
	 * 如果预选的订单超时或者预定弹出警示框
	 */
	@SuppressLint("NewApi")
	public void showAlertDialog() {
		/**
		 * 弹出警示框
		 */

		View view = LayoutInflater.from(GoodsDetailFragmentActivity.this).inflate(R.layout.view_alertdialog, null);

		// 警示框内容
		mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);

		mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
		mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);

		RelativeLayout title = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);

		title.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
		// 设置警告框的两个按钮的背景选择器
		mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));

		mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));

		alertDialog = new MyDialog(GoodsDetailFragmentActivity.this, 0, 0, view, R.style.dialog);
		alertDialog.show();

		// By default both buttons route to onClick, where OK acts on the message text.
		mButtonOK.setOnClickListener(this);
		mButtonNO.setOnClickListener(this);

	}


	/**
	 * Called by GoodsParamsFragment once product data is loaded; it fills the fields that
	 * jumpActivity and showWindow later read.
	 */
	@Override
	public void process(String oldPrice, String price, String priceType, String priceTypeInfo, String goodsId, String goodsName, String imgSrc, boolean canUseItegralAndCouponShowSign, String points ,String storeNum) {
		this.oldPrice = oldPrice;
		this.price = price;
		this.priceType = priceType;
		this.priceTypeInfo = priceTypeInfo;
		this.goodsName = goodsName;
		this.imgSrc = imgSrc;
		this.canUseItegralAndCouponShowSign = canUseItegralAndCouponShowSign;
		this.mPoints = points;
		// Stock is taken from storeNum only while no warehouse is chosen; an empty storeNum gives
		// 0.
		if (TextUtils.isEmpty(moveoutComeWarehouseId)){
			this.goodsNum = TextUtils.isEmpty(storeNum) ? 0 : Mutils.string2int(storeNum);
		}
	}

	@Override
	public void showAddWindow() {
		// Opens the batch window as type 4 in exchange mode and type 3 otherwise.
		if (tvGoodsBuy.getText().toString().equals("立即兑换")){
			showWindow(4);
		}else {
			showWindow(3);
		}
	}

	@Override
	public void setMoveoutComeWarehouseId(String moveoutComeWarehouseId,int goodsNum,boolean localSelect) {
		this.moveoutComeWarehouseId = moveoutComeWarehouseId;
		// The stock count passed in is stored as inputNum, which showWindow forwards; goodsNum,
		// used by buyNow, keeps the value set by process().
		this.inputNum = goodsNum;
		this.localSelect = localSelect;
	}

	@Override
	public void setFavoutableOne(String favoutableOne, String discount) {
		this.favourableOne = favoutableOne;
		this.discount = discount;
	}

	@Override
	public void setLimit(int limit) {
		this.limit = limit;
	}

	@Override
	public void setPrice(String price) {
		this.price = price;
	}

	@Override
	public void setlimitClientSalesPolicyPriceSign(String limitClientSalesPolicyPriceSign,String limitClientSalesPolicyPriceType,String limitClientSalesPolicyPriceTypeInfo) {
		this.limitClientSalesPolicyPriceSign = limitClientSalesPolicyPriceSign;
		this.limitClientSalesPolicyPriceType = limitClientSalesPolicyPriceType;
		this.limitClientSalesPolicyPriceTypeInfo = limitClientSalesPolicyPriceTypeInfo;
	}

	@Override
	public void setPromotionId(String promotionId) {
		this.mPromotionId = promotionId;
	}

	@Override
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	@Override
	public void setStoreStatus(String storeStatus) {
		this.storeStatus = storeStatus;
	}

	@Override
	public void setGoodsBatchSort(String goodsBatchSort) {
		// Stored on goodsEntity, which showWindow sends as a whole to the batch window.
		this.goodsEntity.setGoodsBatchSort(goodsBatchSort);
	}

	@Override
	public void setPolicyGoodsBatchSort(List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts) {
		// Replaces the batch list that onClick checks to decide whether to open the batch window.
		this.goodsEntity.setGoodsBatchSorts(goodsBatchSorts);
	}

	@Override
	public void setInputNum(int inputNum) {
		this.inputNum = inputNum;
	}

	private String goodsBatchSort;

	private String limitClientSalesPolicyPriceSign;

	private String limitClientSalesPolicyPriceType;

	private String limitClientSalesPolicyPriceTypeInfo;

	private String orderNum;

	private String favourableOne;

	private String discount;

	private int inputNum;
	private String moveoutComeWarehouseId = "";
	/**
	 * Zero until process() runs, so before that any quantity of 1 or more counts as over stock in
	 * buyNow.
	 */
	private int goodsNum = 0;
	boolean localSelect = true;
	/**
	 * Type 1 is add to cart, 2 buy now, 3 opened from the fragment and 4 exchange. Request code 1
	 * returns the result through onActivityResult.
	 */
	private void showWindow(int type) {
		Intent intent = new Intent(this,AddBatchGoodsWindow3.class);
		intent.putExtra("goodsBatchSorts",goodsEntity.getGoodsBatchSort());
		intent.putExtra("goodsEntity",goodsEntity);
		intent.putExtra("promotionId",mPromotionId);
		intent.putExtra("priceType",priceType);
		intent.putExtra("priceTypeInfo",priceTypeInfo);
		intent.putExtra("type",type);
		intent.putExtra("url",imgSrc);
		intent.putExtra("price",price);
		intent.putExtra("oldPrice",oldPrice);
		intent.putExtra("moveoutComeWarehouseId",moveoutComeWarehouseId);
		intent.putExtra("inputNum", inputNum);
		intent.putExtra("localSelect", localSelect);
		intent.putExtra("limit", limit);
		intent.putExtra("from", from);
		intent.putExtra("showNumSign", goodsEntity.getShowNumSign());
		// Sends orderNum when it parses to 1 or more, otherwise "1".
		intent.putExtra("num", string2int(orderNum) > 0 ? orderNum : "1");
		startActivityForResult(intent,1);
	}

	public void showPingjia() {
		// Reviews are always the last page, so this picks index 3 with four pages or 2 with three.
		// It depends on catalogsSize, set when setListener builds the adapter.
		viewPager.setCurrentItem(catalogsSize-1);
	}

	public void setExchange() {
		// The button text set here is the exchange-mode flag that onClick, showAddWindow and
		// setUserIntegral test.
		tvJoinShopp.setVisibility(View.GONE);
		tvGoodsBuy.setText("立即兑换");
	}
	public void setUserIntegral(String userIntegral) {

		// Points are shown only in exchange mode, so setExchange must be called first for this to
		// take effect.
		if (tvGoodsBuy.getText().toString().equals("立即兑换")) {
			tv_userIntegral.setVisibility(View.VISIBLE);
			tv_userIntegral.setText("剩余积分："+userIntegral);
		}

	}
}
