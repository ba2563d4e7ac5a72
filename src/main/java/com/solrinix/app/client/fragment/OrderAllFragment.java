/*
 * Lists a client's orders in a pull-to-refresh list and handles the actions on them: cancel,
 * delete, confirm receipt, review, buy again and pay. Queries go through netUtil and return to
 * MyOnResponseNetFinish, which picks its parser from the condition field set just before each
 * request. The payment steps use OkHttpUtils callbacks directly. Paying runs as a chain:
 * getSetting, getClientorderinfo4pay, getPayMethodMul, the method dialog, judgeDebt, the credit
 * checks, updateClientorder4pay and judgeRequest, which hands off to a wallet, Alipay, WeChat, web
 * page or mini-program channel. The chain shares operatePosition, onLinePaymentModeId, zhuFuId,
 * payMethod and the wallet fields, and after an external payment the lifecycle callbacks and
 * EventBus events reload the list or mark the order paid.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.WebviewCustomerActivity;
import com.solrinix.app.alipay.AliPayResult;
import com.solrinix.app.bean.AlipayBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.OrderBean;
import com.solrinix.app.bean.OrderInfoPayBean;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.bean.ShopOrderSetBean;
import com.solrinix.app.bean.ShouyinbaoBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.ClientHomeActivity;
import com.solrinix.app.client.ClientLogisticsActivity;
import com.solrinix.app.client.ClientTyreNumActivity;
import com.solrinix.app.client.ConfirmReceiptActivity;
import com.solrinix.app.client.GoodsEvaluateActivity;
import com.solrinix.app.client.MyEvaluateActivity;
import com.solrinix.app.client.OrderDetailsActivity;
import com.solrinix.app.client.StateMentOfAccountActivity;
import com.solrinix.app.client.adapter.MyOrderAdapter2;
import com.solrinix.app.client.adapter.PayStyleAdapter;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.client.bean.UpdateLine2UnlineBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import dialog.PayMethodPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for inflating layouts with a null parent, which onCreateView, the
 * popups and the alert views all do.
 */
@SuppressLint("InflateParams")
public class OrderAllFragment extends BaseFragment implements OnClickListener {

	private View fragmentView;
	/**
	 * The one listener registered on netUtil in initView; it parses whichever netUtil reply
	 * arrives, using the current value of condition to decide how.
	 */
	private MyOnResponseNetFinish myOnResponseNetFinish;
	private PullToRefreshListView listview;
	private MyOrderAdapter2 orderAdapter;
	private LinearLayout llNoData;
	private ListView mLvList;
	private Context context;
	View view;
	OrderBean bean;
	/**
	 * Pay-time details of the order being paid, filled by the GET_CLIENTORDERINFO4PAY reply and
	 * read later by getPayMethodMul, the method dialog and updateClientorder4pay, which all assume
	 * it belongs to the order at operatePosition.
	 */
	private OrderInfoPayBean orderInfoPayBean;

	private final String TAG = "OrderAllFragment";

	/**
	 * Values for the condition field. Each netUtil request stores one of these before sending, and
	 * MyOnResponseNetFinish switches on it. Only one netUtil request should be in flight at a
	 * time, because a later request overwrites condition before the earlier reply is parsed.
	 */
	private final int QUERYORDER = 1;
	private final int DELETEORDER = 2;
	private final int CANCLEORDER = 3;
	private final int AFFIRMORDER = 4;
	private final int NEXT_ORDER = 5;
	private final int GET_CLIENTORDERINFO4PAY = 6;  //订单获取待支付订单信息
	private final int GETCREDIT = 7; //请求用户信用
	/**
	 * Number of date windows in dateList; pageNo is the index of the window last requested.
	 * getData sets both back to 0 whenever dateList is empty.
	 */
	private int totalPage;
	private int pageNo;

	private String queryOrderUrl;
	private String deleteOrderUrl_affirm;
	private String cancleOrderUrl;
	private String affirmOrderUrl;
	private String buyAgainUrl;
	/**
	 * orders is the same list object passed to MyOrderAdapter2, so it is cleared and refilled in
	 * place and must not be reassigned. dateList holds the server's date windows, which serve as
	 * pages.
	 */
	private List<OrderBean.ResultEntity> orders = new ArrayList<>();
	private List<OrderBean.DateListBean> dateList = new ArrayList<>();
	/**
	 * Sent as payOnLineSign. The dialog sets it to 1 in each branch that takes onLineDivPrice
	 * (possibly zero) off the shown price, and to 0 where the full total is charged.
	 */
	private String payMethod = "0";
	
	private MOrderDeleteListener mOrderDeleteListener = null;
	private MOrderOperateListener mOrderOperateListener = null;
	private MClickOrderListener mOrderClickListener = null;
	private MBuyAgainListener buyAgainListener = null;
	private ToLookLogListener toLookLogListener = null;

	/**
	 * Time of the last order query in epoch milliseconds; 0 means no query since the view was
	 * created.
	 */
	private long refreshTime = 0L;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult. They share numbers
	 * with the condition constants but are compared against a different value, so the overlap has
	 * no effect.
	 */
	private final int REQUERT_CHECK = 6;
	private final int EVALUATE = 7;
	private final int CONFIRM = 8;

	/**
	 * Gates the delete and operate listeners: set false on every setUserVisibleHint call and true
	 * again once getData has sent a query, so row taps are ignored while the fragment is hidden.
	 */
	private boolean visibleToUser = false;
	/**
	 * Set when the review screen is opened from this fragment; onActivityResult fills in the
	 * success dialog only when it is true.
	 */
	private boolean isAssess = false;
	/**
	 * Date window sent with the order query. Both empty asks for the first page; the refresh
	 * listener fills them from dateList for later pages.
	 */
	private String mStartDate = "", endDate = "";
	/**
	 * True after a payment page was opened in WebviewCustomerActivity; onStart uses it to reload
	 * the list for modes 9 and 10 when the user comes back.
	 */
	private boolean isJump = false;

	/**
	 * Reloads from the first page when the fragment becomes visible, is already shown and is
	 * connected. The time test passes once more than 1 ms has gone by since the last query, so in
	 * practice each such call reloads. Clearing dateList makes getData reset paging.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		visibleToUser = false;
		if (isVisibleToUser && isVisible() && isConnected) {
			if (refreshTime == 0L
					|| (refreshTime != 0 && ((System.currentTimeMillis() - refreshTime) > 1L))) {
				orders.clear();
				dateList.clear();
				myProgressDialog.show();
				mStartDate = "";
				endDate = "";
				getData();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Resetting to 0 lets the next visibility check reload without the time test.
		refreshTime = 0L;
		// Application context, used later for Toasts, SpUtils, the Murl payment URLs and the popup
		// layouts.
		context = getActivity().getApplicationContext();
		View view = inflater.inflate(R.layout.activity_lv_detail, null);
		// weiXinPay reads the supported API level from this object and sends its PayReq through
		// it, so it is registered here before any payment.
		api = WXAPIFactory.createWXAPI(getActivity(), null);
		api.registerApp(Constant.WXAPPID);
		return view;
	}

	/**
	 * Receives sticky MessageEvents on the main thread. Type 11 reports a payment result: name 0
	 * calls buySuccess(0) and name 1 calls buySuccess(1), after which every sticky event on the
	 * default bus is removed so the result is not delivered again when onStart registers next
	 * time. Any other type with name 3 reloads from the first page.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void messageEventBus(MessageEvent event) {
		if (event.getType() == 11) {
			Log.e("-------orderall","orderall");
			if (event.getName() == 0) {
				buySuccess(0);
			} else if (event.getName() == 1) {//更新失败
				buySuccess(1);
			}
			EventBus.getDefault().removeAllStickyEvents();
		} else if (event.getName() == 3) { //小程序支付返回
			Log.e("hel","onStart: 小程序支付返回");
			isJump = false;
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			mStartDate = "";
			getData();
		}
	}
	/**
	 * Registers here and unregisters in onStop, so events arrive only while the fragment is
	 * started; the isRegistered check prevents a second registration.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(OrderAllFragment.this);
		}
		// Modes 9 and 10 reload only if this fragment opened the payment page (isJump) and is the
		// visible tab. Mode 13 below reloads on every start while onLinePaymentModeId keeps that
		// value, without checking isJump or visibility.
		if (("9".equals(onLinePaymentModeId) || "10".equals(onLinePaymentModeId)) && isJump && getUserVisibleHint()) {
			isJump = false;
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			mStartDate = "";
			getData();
		}
		if (!TextUtils.isEmpty(onLinePaymentModeId) && onLinePaymentModeId.equals("13")) {
			Log.e("hel","onStart: 小程序支付返回");
			isJump = false;
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			mStartDate = "";
			getData();
		}
	}

	/**
	 * Modes 14 and 15 launch a WeChat mini program in weixinLittlePay. Each resume while
	 * onLinePaymentModeId holds either value clears the list, notifies the adapter so no stale
	 * rows show, and reloads; initView has set orderAdapter before this runs.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (TextUtils.isEmpty(onLinePaymentModeId)) {
			return;
		}
		if (!TextUtils.isEmpty(onLinePaymentModeId)
				&& (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15"))) {
			isJump = false;
			orders.clear();
			dateList.clear();
			orderAdapter.notifyDataSetChanged();
			myProgressDialog.show();
			mStartDate = "";
			getData();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	/**
	 * @param view 初始化列表
	 */
	private void initView(View view) {
		// Wires the pull-to-refresh list, builds the endpoint URLs from base_url and attaches a
		// listener for each row action. The plain ListView in the layout is hidden; only
		// PRlistView shows orders.
		fragmentView = view;
		llNoData = (LinearLayout) view.findViewById(R.id.ll_msg);
		mLvList = (ListView) view.findViewById(R.id.listView);
		bgLayout = (RelativeLayout) view.findViewById(R.id.bgLayout);
		mLvList.setVisibility(View.GONE);
		listview = (PullToRefreshListView) view.findViewById(R.id.PRlistView);
		listview.setVisibility(View.VISIBLE);
		
		queryOrderUrl = base_url + "/PhoneClientOrderQueryAction.do?method=phonePagedQueryByClient"; 
		deleteOrderUrl_affirm = base_url
				+ "/PhoneClientOrderInvalidateAction.do?method=invalidateItByClientOfReceived";
		cancleOrderUrl = base_url
				+ "/PhoneClientOrderInvalidateAction.do?method=cancelFinishByClient";
		affirmOrderUrl = base_url
				+ "/PhoneReceiveGoodsAction.do?method=buildReceiveGoods4App";
		buyAgainUrl = base_url 
				+ "/MobilePhoneShoppingCartAction.do?method=saveByClientBuyAgain";
		// netUtil holds a single listener, so replies reach MyOnResponseNetFinish only while it is
		// the one set last.
		myOnResponseNetFinish = new MyOnResponseNetFinish();
		netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);
		
		orderAdapter = new MyOrderAdapter2(mActivity, orders);
		mOrderDeleteListener = new MOrderDeleteListener();
		orderAdapter.setDeleteOrderListener(mOrderDeleteListener);
		mOrderOperateListener = new MOrderOperateListener();
		orderAdapter.setOperateOrderListener(mOrderOperateListener);
		mOrderClickListener = new MClickOrderListener();
		orderAdapter.setClickListener(mOrderClickListener);
		buyAgainListener = new MBuyAgainListener();
		orderAdapter.setBuyAgainListener(buyAgainListener);
		toLookLogListener = new ToLookLogListener();
		orderAdapter.setTyreNumListener(mTyreNumListener);
		orderAdapter.setLookLog(toLookLogListener);
		listview.setAdapter(orderAdapter);
		listview.setOnRefreshListener(new MyOnRefreshListener());
		// PULL_FROM_END means only pulling up at the bottom fires MyOnRefreshListener, which loads
		// the next date window; there is no pull-down reload.
		listview.setMode(Mode.PULL_FROM_END);
	}

	/**
	 * First load when the fragment is created already visible; setUserVisibleHint covers later
	 * visibility changes.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isConnected && getUserVisibleHint()) {
			myProgressDialog.show();
			getData();
		}
	}

	/**
	 * Sends the order query for the current date window; nothing is sent when offline. An empty
	 * dateList marks a fresh load, so pageNo, totalPage and endDate are reset, while mStartDate is
	 * left to the caller, which clears it before each reload.
	 */
	private void getData() {
		if (isConnected) {
			if (dateList.isEmpty()) {
				pageNo = 0;
				totalPage = 0;
				endDate = "";
			}
			condition = QUERYORDER;
			RequestParams params = new RequestParams();
			params.addBodyParameter("tokenId", tokenId);
			params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
			params.addBodyParameter("outStoreState", "");
			params.addBodyParameter("startDate", mStartDate);
			params.addBodyParameter("endDate", endDate);
			params.addBodyParameter("version", "1");
			netUtil.getNetGetRequest(queryOrderUrl, params);
			// Recorded for the time test in setUserVisibleHint; visibleToUser re-enables the row
			// actions.
			refreshTime = System.currentTimeMillis();
			visibleToUser = true;
		}
	}

	/**
	 * Parses a money string after dropping thousands separators: "1,234.50" gives 1234.5. Null,
	 * empty or unparseable input yields 0, so later comparisons treat it as no money.
	 */
	public double string2double(String str) {
		double result = 0;
		try {
			if (!TextUtils.isEmpty(str)) {
				result = Double.valueOf(str.replaceAll(",", ""));
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 返回去掉小数点后面的0
	 *
	 * @param sumCarriage
	 * @return
	 */
	public String removeZero(String sumCarriage) {
		// Strips the trailing ".0" left by turning a double into text: "100.0" gives "100", while
		// "99.5" is unchanged. A null argument throws inside the try and is returned as null.
		try {
			if (sumCarriage.endsWith(".0")) {
				sumCarriage = sumCarriage.replace(".0", "");
			}
		} catch (Exception e) {
		}
		return sumCarriage;
	}

	/**
	 * 获取支付规则
	 */
	private String basicPhoneWallwt;
	/**
	 * Settings filled by getSetting. basicPhoneWallwt must be "1" for the wallet row to take part
	 * in the dialog; the select mode decides which columns the wallet breakdown popup lists.
	 */
	private String gxClientClientarrearagequotaSelectmode;

	/**
	 * First step of the payment chain, started by operateOrder type 3. On state 1 it stores the
	 * wallet settings and calls getClientorderinfo4pay; on any other state or a parse failure it
	 * stops and closes the progress dialog. Each callback returns early when the activity is gone
	 * or finishing, so no UI is touched after it closes.
	 */
	private void getSetting() {
		myProgressDialog.show();
		OkHttpUtils
				.post()
				.url(base_url + "/MobilePhoneOrderAction.do?method=getSettingsBeforeClientOrder")
				.addParams("tokenId", tokenId)
				.addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
				.build()
				.execute(
						new StringCallback() {
							@Override
							public void onError(
									Call call, Exception e,
									int id) {
								if (getActivity() == null) {
									return;
								}
								if (getActivity().isFinishing()) {
									return;
								}
								ZCUtils.showMsg(
										getActivity(),
										e
												.getMessage());
								myProgressDialog.dismiss();
							}

							@Override
							public void onResponse(
									String response,
									int id) {
								if (getActivity() == null) {
									return;
								}
								if (getActivity().isFinishing()) {
									return;
								}
								try {
									ShopOrderSetBean bean = new Gson().fromJson(response, ShopOrderSetBean.class);
									if ("1".equals(bean.getState())) {
										ShopOrderSetBean.DataBean data = bean.getData();
										//钱包规则
										basicPhoneWallwt = data.getBASIC_PHONE_WALLWT();
										//钱包借支模式
										gxClientClientarrearagequotaSelectmode = data.getGX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE();

										// The progress dialog stays up here;
										// getClientorderinfo4pay shows it again and
										// MyOnResponseNetFinish dismisses it.
										getClientorderinfo4pay();
									} else {
										ZCUtils.showMsg(getActivity(), bean.getMessage());
										myProgressDialog.dismiss();
									}
								} catch (Exception e) {
									myProgressDialog.dismiss();
								}
							}
						});
	}

	private PopupWindow popwindow;

	/**
	 * Shows the wallet breakdown text as a dropdown under the anchor. The empty BitmapDrawable
	 * background together with outside touch lets a tap outside close it.
	 */
	private void showpopwindow(View anchorview, String text) {
		View contentView = View.inflate(getActivity(), R.layout.pop_text, null);
		popwindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
		tv_content.setText(text);
		popwindow.setOutsideTouchable(true);
		popwindow.setBackgroundDrawable(new BitmapDrawable());
		popwindow.setFocusable(true);
		popwindow.showAsDropDown(anchorview, 0, 0);
	}

	/**
	 * Methods from getPayMethodMul, split by mode id: 2 goes to the offline list, 99 becomes
	 * walletStyleBean and the rest are online methods. The dialog's two adapters wrap these lists.
	 */
	private List<PayMetherBean.ResultBean> payMetherList = new ArrayList<>();
	private List<PayMetherBean.ResultBean> payMetherUnlineList = new ArrayList<>();
	private boolean hasWalletStyle = false;

	PopupWindow popupWindow;
	private RelativeLayout bgLayout;
	private PayStyleAdapter mAdapter;
	private PayStyleAdapter mUnlineAdapter;

	/**
	 * Fetches the payment methods allowed for the order at operatePosition, adding its company id
	 * and sales policy id when they are present. State 1 with results rebuilds the three groups
	 * and opens showPayMethodDialog2; state 2 shows the message in the shared alert with only the
	 * cancel button; other states and parse errors toast.
	 */
	private void getPayMethodMul() {
		HashMap<String, String> map = new HashMap<>();
		map.put("tokenId", tokenId);
		map.put("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		String comId = orders.get(operatePosition).getComId();
		if (!TextUtils.isEmpty(comId)) {
			map.put("comIds", comId);
		}
		String clientSalesPolicyGoodsNewId = orders.get(operatePosition).getClientSalesPolicyGoodsNewId();
		if (!TextUtils.isEmpty(clientSalesPolicyGoodsNewId)) {
			map.put("clientSalesPolicyGoodsNewId", clientSalesPolicyGoodsNewId);
		}
		OkHttpUtils
				.post()
				.url(base_url + "/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode4ManyComPay")
				.params(map)
				.build()
				.execute(
						new StringCallback() {
							@Override
							public void onResponse(String response,int id) {
								if (getActivity() == null) {
									return;
								}
								if (getActivity().isFinishing()) {
									return;
								}
								try {
									PayMetherBean bean = new Gson().fromJson(response, PayMetherBean.class);
									if ("1".equals(bean.getState())) {
										if (Mutils.listNoEmpty(bean.getResult())) {
											payMetherList.clear();
											payMetherUnlineList.clear();
											hasWalletStyle = false;
											walletStyleBean = null;
											List<PayMetherBean.ResultBean> result = bean.getResult();
											for (int i = 0; i < result.size(); i++) {
												String onLinePaymentModeId = result.get(i).getOnLinePaymentModeId();
												// A mode 99 row is the wallet and receives balances
												// from orderInfoPayBean, which the previous step
												// filled; without wallet data it keeps the server's
												// values.
												if (onLinePaymentModeId.equals("2") || onLinePaymentModeId.equals("99")) {
													if (onLinePaymentModeId.equals("2")) {
														payMetherUnlineList.add(result.get(i));
													} else if (onLinePaymentModeId.equals("99")) {
														// hasWalletStyle and walletStyleBean are cleared
														// above, so only this order's wallet row is used.
														hasWalletStyle = true;
														walletStyleBean = result.get(i);
														if (orderInfoPayBean != null) {
															if (orderInfoPayBean.getData().getWallet() != null) {
																walletStyleBean.setMoney(orderInfoPayBean.getData().getWallet().getSumLeaveMoney()); //钱包余额
																walletStyleBean.setAllArrearageMoney(orderInfoPayBean.getData().getWallet().getSumAllArrearageMoney()); //预付款
																walletStyleBean.setSumCurrentUseMoney(orderInfoPayBean.getData().getWallet().getSumCurrentUseMoney()); //当期可用
																walletStyleBean.setOnlineFavourableSignUseWallet(orderInfoPayBean.getData().getWallet().getOnlineFavourableSignUseWallet());  //在线支付优惠
															}
														}
													}
												} else {
													payMetherList.add(result.get(i));
												}
											}
											// The dialog reads the lists just filled, so it must
											// open after the loop.
											showPayMethodDialog2();
											Log.e("--------", "onResponse: 走了弹窗");
										} else {
											ToastUtil.showShortToast(bean.getMessage());
										}
									} else if ("2".equals(bean.getState())) {
										showAlertDialog();
										mTextViewMsg.setText(bean.getMessage());
										mButtonOK.setVisibility(View.GONE);
										mButtonNO.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												alertDialog.dismiss();
											}
										});
									} else {
										Toast.makeText(context,
												"" + bean.getMessage(), Toast.LENGTH_SHORT)
												.show();
									}
								} catch (Exception e) {
									Toast.makeText(context,
											"出现了一些问题，请稍候重试", Toast.LENGTH_SHORT)
											.show();
								}
							}

							@Override
							public void onError(Call call, Exception e,
									int id) {
								if (getActivity() == null) {
									return;
								}
								if (getActivity().isFinishing()) {
									return;
								}
								Toast.makeText(context,
										"连接服务器失败",
										Toast.LENGTH_SHORT).show();
							}
						});
	}

	/**
	 * 支付方式弹窗
	 */
	private PayMetherBean.ResultBean currentLineBean;
	private PayMetherBean.ResultBean unLineBean;
	/**
	 * currentLineBean and unLineBean hold the chosen online and offline rows; walletStyleBean's
	 * check flag tells tv_ok whether wallet money is used.
	 */
	private PayMetherBean.ResultBean walletStyleBean;

	/**
	 * Builds the full-screen bottom payment popup for the order at operatePosition. The wallet
	 * row, offline list and online list each have listeners that rewrite the same price labels and
	 * payMethod, and tv_ok later reads amounts back from those labels, so their "¥" and "-¥"
	 * prefixes are part of the logic.
	 */
	private void showPayMethodDialog2() {
		View popView = View.inflate(context, R.layout.pop_paymether_2, null);
		TextView tv_price = (TextView) popView.findViewById(R.id.tv_price);
		TextView tv_old_price = (TextView) popView.findViewById(R.id.tv_old_price);
		RecyclerView mRecyclerView = (RecyclerView) popView.findViewById(R.id.mRecyclerView);
		TextView tv_tip = (TextView) popView.findViewById(R.id.tv_tip);
		TextView tv_unLine_title = (TextView) popView.findViewById(R.id.tv_unLine_title);
		RelativeLayout rl_pay_unLine = (RelativeLayout) popView.findViewById(R.id.rl_pay_unLine);
		RecyclerView rv_unline = (RecyclerView) popView.findViewById(R.id.rv_unline);
		ImageView closeIv = (ImageView) popView.findViewById(R.id.closeIv);
		TextView titleTv = (TextView) popView.findViewById(R.id.titleTv);
		TextView tv_ok = (TextView) popView.findViewById(R.id.tv_ok);
		final TextView tv_wallet_div_money = (TextView) popView.findViewById(R.id.tv_wallet_div_money);
		final ImageView item_wallt_check = (ImageView) popView.findViewById(R.id.item_wallt_check);
		TextView tv_wallet_money = (TextView) popView.findViewById(R.id.tv_wallet_money);
		final TextView tv_needpay_money = (TextView) popView.findViewById(R.id.tv_needpay_money);
		LinearLayout ll_wallt = (LinearLayout) popView.findViewById(R.id.ll_wallt);
		ImageView iv_orderTips = (ImageView) popView.findViewById(R.id.iv_orderTips);
		TextView tv_line_title = (TextView) popView.findViewById(R.id.tv_line_title);
		LinearLayout ll_line_content = (LinearLayout) popView.findViewById(R.id.ll_line_content);

		// Full-size and focusable, so the popup covers the screen and takes key events; it is
		// placed against bgLayout from initView.
		popupWindow = new PopupWindow(popView);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
		titleTv.setText("支付订单");
		popupWindow.setAnimationStyle(R.style.popup_bottom_anim);
		popupWindow.showAtLocation(bgLayout, Gravity.BOTTOM, LayoutParams.MATCH_PARENT,
				getActivity().getWindow().getWindowManager().getDefaultDisplay()
						.getHeight() / 2);

		// The info icon appears only when the wallet has per-company detail rows.
		if (orderInfoPayBean != null) {
			if (orderInfoPayBean.getData().getWallet() != null) {
				List<OrderInfoPayBean.DataBean.WalletBean.DetailListBean> detailList = orderInfoPayBean.getData().getWallet().getDetailList();
				if (detailList != null && detailList.size() > 0) {
					iv_orderTips.setVisibility(View.VISIBLE);
				}
			}
		}

		closeIv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
		// Example: sumMoney "80" and onlineFavourable "20" give totalMonty "100.0", shown as 100
		// after removeZero; with an online method and onLineDivPrice 20 the price becomes 80
		// again.
		double sumMoney = string2double(orders.get(operatePosition).getSumMoney());  //总金额
		double Onlinefavourable = string2double(orders.get(operatePosition).getOnlineFavourable());  //在途优惠金额
		final String totalMonty = sumMoney + Onlinefavourable + ""; //总金额+优惠的金额
		tv_price.setText(removeZero(totalMonty));  //支付金额
		tv_needpay_money.setText("¥" + removeZero(totalMonty));  //需要支付金额，默认全部金额
		// The offline section is hidden when no mode 2 method came back.
		if (payMetherUnlineList.size() > 0) {
			rl_pay_unLine.setVisibility(View.VISIBLE);
			tv_unLine_title.setVisibility(View.VISIBLE);
		} else {
			rl_pay_unLine.setVisibility(View.GONE);
			tv_unLine_title.setVisibility(View.GONE);
		}
		//线下支付
		mUnlineAdapter = new PayStyleAdapter(payMetherUnlineList);
		// Nested scrolling is off so the offline list scrolls with the popup rather than on its
		// own.
		rv_unline.setNestedScrollingEnabled(false);
		rv_unline.setHasFixedSize(true);
		rv_unline.setLayoutManager(new LinearLayoutManager(getActivity()));
		rv_unline.setAdapter(mUnlineAdapter);

		// The wallet row shows only when a wallet method exists and BASIC_PHONE_WALLWT is "1";
		// copying popView's visibility makes it visible. A balance of 0 or less is shown as 0
		// without the prepaid part.
		if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1")) {  //有钱包支付,并且按规则支付
			ll_wallt.setVisibility(popView.getVisibility());
			String sumCurrentUseMoney = walletStyleBean.getAllArrearageMoney(); //预付款
			if (string2double(walletStyleBean.getMoney()) <= 0) {
				tv_wallet_money.setText("钱包: ¥ 0");
			} else {
				tv_wallet_money.setText("钱包: ¥" + walletStyleBean.getMoney() + "\t\t其中预付款: " + sumCurrentUseMoney);  //钱包余额+其中预付款
			}
		}

		// The online discount hint appears only for a positive onLineDivPrice.
		if (string2double(onLineDivPrice) > 0) {  //在线支付优惠
			tv_tip.setVisibility(View.VISIBLE);
			tv_tip.setText("选择以上线上支付方式，下单立减" + onLineDivPrice + "元");
		} else {
			tv_tip.setVisibility(View.GONE);
		}
		iv_orderTips.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (orderInfoPayBean != null && orderInfoPayBean.getData() != null) {
					if (orderInfoPayBean.getData().getWallet() != null) {
						List<OrderInfoPayBean.DataBean.WalletBean.DetailListBean> detailList = orderInfoPayBean.getData().getWallet().getDetailList();
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < detailList.size(); i++) {
							String jcComName = detailList.get(i).getJcComName();  //公司名字
							String jcComDepartmentName = detailList.get(i).getJcComDepartmentName();  //部门名字
							String leaveMoney = detailList.get(i).getLeaveMoney();  //钱包余额
							String allArrearageMoney = detailList.get(i).getAllArrearageMoney();  //预付款
							// Mode 1 lists only the company. Mode 2 and any other value add
							// nothing, which leaves the text empty and skips the popup.
							if (gxClientClientarrearagequotaSelectmode.equals("0")) { //0为全局
								sb.append("公司: " + jcComName + "\t\t部门: " + jcComDepartmentName + "\n钱包: " + leaveMoney + "\t\t其中预付款: " + allArrearageMoney + "\n");
							} else if (gxClientClientarrearagequotaSelectmode.equals("1")) { //1为公司
								sb.append("公司: " + jcComName + "\n钱包: " + leaveMoney + "\t\t其中预付款: " + allArrearageMoney + "\n");
							} else if (gxClientClientarrearagequotaSelectmode.equals("2")) { //2为部门

							}
						}
						if (TextUtils.isEmpty(sb.toString())) {
							return;
						}
						showpopwindow(item_wallt_check, sb.toString());
					}
				}
			}
		});
		//钱包
		final String currentUseMoney = walletStyleBean != null ? walletStyleBean.getSumCurrentUseMoney() : "";  //钱包当前可用,目前是当期预付款
		// Wallet figures captured once when the dialog is built; the click handlers use these
		// final copies. unLineCanUseCoupon is true when the prepaid amount covers the full total,
		// e.g. prepaid 150 against total 100, and then the wallet pays total minus onLineDivPrice
		// with nothing left to pay.
		String allArrearageMoney = walletStyleBean != null ? walletStyleBean.getAllArrearageMoney() : "";   //预付款
		//线下支付，预付款判断币数
		final boolean unLineCanUseCoupon = !TextUtils.isEmpty(allArrearageMoney) && (string2double(allArrearageMoney) >= string2double(totalMonty)) ? true : false;  //总金额<=预付款?
		final String onlineFavourableSignUseWallet = walletStyleBean != null ? walletStyleBean.getOnlineFavourableSignUseWallet() : "";             //在线支付支持使用抵用券
		// Wallet checkbox. It is ignored while an offline method is selected, since that handler
		// manages the wallet itself. With no usable current money the box can only be toggled for
		// a zero total; otherwise it toasts.
		ll_wallt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mUnlineAdapter.getCurrentSelect() != -1) {
					return;
				}
				if (string2double(currentUseMoney) <= 0) {  //无可用预付款
					tv_wallet_div_money.setText("-¥0");  //钱包支付<=0
					if (string2double(totalMonty) > 0) {  //订单总额大于0
						ToastUtil.showShortToast("钱包余额不足");
					} else {
						walletStyleBean.setCheck(!walletStyleBean.isCheck());
						if (walletStyleBean.isCheck()) {
							item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
						} else {
							item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
						}
					}
					return;
				}
				// Example with an online method selected and onlineFavourableSignUseWallet "1":
				// total 100, discount 20 and current money 50 give walletMonty 80; 50 is below
				// 100, so the wallet pays 50 and 80 minus 50 leaves 30 to pay.
				walletStyleBean.setCheck(!walletStyleBean.isCheck());
				if (walletStyleBean.isCheck()) {
					item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
					if (mAdapter.getCurrentSelect() != -1) {   //在线有支付方式选择
						//钱包
						double walletMonty = 0;
						if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
							payMethod = "1";
							mAdapter.setDivMonty(onLineDivPrice);
							walletMonty = Arith.sub(totalMonty, onLineDivPrice + "");
							if (string2double(onLineDivPrice) > 0) {
								tv_old_price.setVisibility(View.VISIBLE);
								tv_old_price.setText("¥" + removeZero(totalMonty));
								tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								double sub = Arith.sub(totalMonty, onLineDivPrice + "");
								tv_price.setText(removeZero(walletMonty < 0 ? "0" : sub + "") );
							} else {
								tv_old_price.setVisibility(View.INVISIBLE);
								tv_price.setText(removeZero(totalMonty));
							}
						} else {
							payMethod = "0";
							walletMonty = string2double(totalMonty);
							mAdapter.setDivMonty("");
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
						}

						double sub = walletMonty < 0 ? 0 : walletMonty;
						// Current money is compared with the full total here. Example: 90
						// available, total 100 and walletMonty 80 take the else branch, show -¥90,
						// and 80 minus 90 is clamped to 0.
						if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(totalMonty)) {
							//钱包大于总金额 钱包支付总支付金额
							tv_wallet_div_money.setText("-¥" + removeZero("" + sub));
							tv_needpay_money.setText("¥0");
							tv_ok.setText("确认付款¥0");
						} else {
							//钱包小于总金额
							tv_wallet_div_money.setText("-¥" + removeZero(currentUseMoney));
							double sub1 = Arith.sub(sub + "", currentUseMoney);
							sub1 = sub1 < 0 ? 0 : sub1;
							tv_needpay_money.setText("¥" + removeZero("" + sub1));
							tv_ok.setText("确认付款¥" + removeZero("" + sub1));
						}
					} else {  //在线没有的方式选择，使用预付款
						// No online method chosen: if prepaid covers the total, the wallet pays
						// total minus the discount and nothing remains; otherwise the full total
						// is charged and the wallet covers up to currentUseMoney.
						if (unLineCanUseCoupon) {
							payMethod = "1";
							if (string2double(onLineDivPrice) > 0) {
								tv_old_price.setVisibility(View.VISIBLE);
								tv_old_price.setText("¥" + removeZero(totalMonty));
								tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								double sub = Arith.sub(totalMonty, onLineDivPrice + "");
								tv_price.setText(removeZero(sub < 0 ? "0" : sub + ""));
							} else {
								tv_old_price.setVisibility(View.INVISIBLE);
								tv_price.setText(removeZero(totalMonty));
							}
							double arrearagePayMonty = Arith.sub(totalMonty, "" + onLineDivPrice);
							arrearagePayMonty = arrearagePayMonty < 0 ? 0 : arrearagePayMonty;
							tv_wallet_div_money.setText("-¥" + removeZero("" + arrearagePayMonty));
							tv_needpay_money.setText("¥0");
							tv_ok.setText("确认付款¥0");
						} else {
							payMethod = "0";
							mAdapter.setDivMonty("");
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
							if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(totalMonty)) {
								//钱包大于总金额 钱包支付总支付金额
								tv_wallet_div_money.setText("-¥" + removeZero(totalMonty));
								tv_needpay_money.setText("¥0");
								tv_ok.setText("确认付款¥0");
							} else {
								//钱包小于总金额
								tv_wallet_div_money.setText("-¥" + removeZero(currentUseMoney));
								double sub = Arith.sub(totalMonty, currentUseMoney);
								sub = sub < 0 ? 0 : sub;
								tv_needpay_money.setText("¥" + removeZero("" + sub));
								tv_ok.setText("确认付款¥" + removeZero("" + sub));
							}
						}
					}
					mAdapter.notifyDataSetChanged();
				} else {
					// Unticking restores plain totals: full price when no online method is chosen,
					// total minus the discount when one is.
					item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
					tv_wallet_div_money.setText("-¥0");
					mAdapter.setDivMonty(onLineDivPrice);
					if (mAdapter.getCurrentSelect() == -1) {
						payMethod = "0";  //总金额
						tv_needpay_money.setText("¥" + removeZero(totalMonty));
						tv_ok.setText("确认付款¥" + removeZero(totalMonty));
						tv_price.setText(removeZero(totalMonty));
						tv_old_price.setVisibility(View.INVISIBLE);
					} else {
						payMethod = "1";
						if (string2double(onLineDivPrice) > 0) {
							tv_old_price.setVisibility(View.VISIBLE);
							tv_old_price.setText("¥" + removeZero(totalMonty));
							tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
							double sub = Arith.sub(totalMonty, onLineDivPrice + "");
							tv_price.setText(removeZero(sub < 0 ? "0" : sub + ""));
						} else {
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
						}
						double sub = Arith.sub(totalMonty, onLineDivPrice + "");
						sub = sub < 0 ? 0 : sub;
						tv_needpay_money.setText("¥" + removeZero("" + sub));
						tv_ok.setText("确认付款¥" + removeZero("" + sub));
					}
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		//钱包结束
		mUnlineAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Offline row tap. onlinePaySign "1" on the order blocks offline methods with a
				// toast, and tapping the row that is already selected does nothing.
				String onlinePaySign = orderInfoPayBean.getData().getClientOrder().getOnlinePaySign(); //订单在线支付配置
				if (!TextUtils.isEmpty(onlinePaySign) && onlinePaySign.equals("1")) { //禁用
					ToastUtil.showShortToast("该订单不支持" + payMetherUnlineList.get(position).getName());  //支付不支持
					return;
				}
				if (mUnlineAdapter.getCurrentSelect() == position) {   //当前选择选中
					return;
				}
				mUnlineAdapter.setCurrentSelect(position);
				mUnlineAdapter.notifyDataSetChanged();
				unLineBean = payMetherUnlineList.get(position);
				payMethod = "0";
				// Choosing offline clears the online selection, so at most one of the two lists
				// has a selection.
				mAdapter.setCurrentSelect(-1);
				mAdapter.notifyDataSetChanged();
				// With the wallet rule on, choosing offline ticks the wallet; the amounts follow
				// the same split as the wallet checkbox without an online method, and the offline
				// adapter shows the discount only when prepaid covers the total.
				if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {  //有钱包支付,并且按规则支付
					walletStyleBean.setCheck(true);
					item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);
					if (string2double(currentUseMoney) <= 0) { //钱包使用<=0
						tv_wallet_div_money.setText("-¥0");
						tv_ok.setText("确认付款¥" + removeZero(totalMonty));
						tv_old_price.setVisibility(View.INVISIBLE);
						tv_price.setText(removeZero(totalMonty));
						mUnlineAdapter.setDivMonty("");
						tv_needpay_money.setText("¥" + removeZero(totalMonty));
						return;
					}
					if (unLineCanUseCoupon) {
						payMethod = "1";
						if (string2double(onLineDivPrice) > 0) {
							tv_old_price.setVisibility(View.VISIBLE);
							tv_old_price.setText("¥" + removeZero(totalMonty));
							tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
							double walletMonty = Arith.sub(totalMonty, onLineDivPrice + "");
							tv_price.setText(removeZero(walletMonty < 0 ? "0" : walletMonty + ""));
							mUnlineAdapter.setDivMonty(onLineDivPrice);
						} else {
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
							mUnlineAdapter.setDivMonty("");
						}
						double arrearagePayMonty = Arith.sub(totalMonty, onLineDivPrice + "");
						arrearagePayMonty = arrearagePayMonty < 0 ? 0 : arrearagePayMonty;
						tv_wallet_div_money.setText("-¥" + removeZero("" + arrearagePayMonty));
						tv_needpay_money.setText("¥0");
						tv_ok.setText("确认付款¥0");
					} else {
						payMethod = "0";
						tv_old_price.setVisibility(View.INVISIBLE);
						tv_price.setText(removeZero(totalMonty));     //订单金额
						//钱包抵用
						if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(totalMonty)) {
							//钱包大于总金额 钱包支付总支付金额
							tv_wallet_div_money.setText("-¥" + removeZero(totalMonty));
							tv_needpay_money.setText("¥0");
							tv_ok.setText("确认付款¥0");
						} else {
							//钱包小于总金额
							tv_wallet_div_money.setText("-¥" + removeZero(currentUseMoney));
							double sub = Arith.sub(totalMonty, currentUseMoney);
							sub = sub < 0 ? 0 : sub;
							tv_needpay_money.setText("¥" + removeZero("" + sub));
							tv_ok.setText("确认付款¥" + removeZero("" + sub));
						}
					}
				} else {
					payMethod = "0";
					tv_old_price.setVisibility(View.INVISIBLE);
					tv_price.setText(removeZero(totalMonty));
					tv_ok.setText("确认付款¥" + removeZero(totalMonty));
				}
			}
		});

		// The online section is hidden when only offline or wallet methods came back.
		if (payMetherList.size() == 0) {
			tv_line_title.setVisibility(View.GONE);
			ll_line_content.setVisibility(View.GONE);
		} else {
			tv_line_title.setVisibility(View.VISIBLE);
			ll_line_content.setVisibility(View.VISIBLE);
		}

		//在线支付
		mAdapter = new PayStyleAdapter(payMetherList);
		// Online rows show the discount by default.
		mAdapter.setDivMonty(onLineDivPrice);
		RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.setAdapter(mAdapter);
		// Preselection: with no online method the first offline method is chosen and the labels
		// computed as for an offline tap; otherwise the first online method is chosen with the
		// discounted price.
		if (payMetherList.size() == 0) {
			if (payMetherUnlineList.size() > 0) {
				String onlinePaySign = orderInfoPayBean.getData().getClientOrder().getOnlinePaySign(); //订单在线支付配置
				if (!TextUtils.isEmpty(onlinePaySign) && onlinePaySign.equals("1")) { //禁用
					ToastUtil.showShortToast("该订单不支持" + payMetherUnlineList.get(0).getName());  //支付不支持
					return;
				}
				mUnlineAdapter.setCurrentSelect(0);
				mUnlineAdapter.notifyDataSetChanged();
				unLineBean = payMetherUnlineList.get(0);
				payMethod = "0";
				if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {  //有钱包支付,并且按规则支付
					walletStyleBean.setCheck(true);
					item_wallt_check.setImageResource(R.drawable.checkbox_pressed_yellow);

					if (string2double(currentUseMoney) <= 0) {
						tv_wallet_div_money.setText("-¥0");
						tv_ok.setText("确认付款¥" + removeZero(totalMonty));
						tv_old_price.setVisibility(View.INVISIBLE);
						tv_price.setText(removeZero(totalMonty));
						mUnlineAdapter.setDivMonty("");
						tv_needpay_money.setText("¥" + removeZero(totalMonty));
					} else {
						if (unLineCanUseCoupon) {
							payMethod = "1";
							if (string2double(onLineDivPrice) > 0) {
								tv_old_price.setVisibility(View.VISIBLE);
								tv_old_price.setText("¥" + removeZero(totalMonty));
								tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								double walletMonty = Arith.sub(totalMonty, onLineDivPrice + "");
								tv_price.setText(removeZero(walletMonty < 0 ? "0" : walletMonty + ""));
								mUnlineAdapter.setDivMonty(onLineDivPrice);
							} else {
								tv_old_price.setVisibility(View.INVISIBLE);
								tv_price.setText(removeZero(totalMonty));
								mUnlineAdapter.setDivMonty("");
							}
							double arrearagePayMonty = Arith.sub(totalMonty, onLineDivPrice + "");
							arrearagePayMonty = arrearagePayMonty < 0 ? 0 : arrearagePayMonty;
							tv_wallet_div_money.setText("-¥" + removeZero("" + arrearagePayMonty));
							tv_needpay_money.setText("¥0");
							tv_ok.setText("确认付款¥0");
						} else {
							payMethod = "0";
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));     //订单金额
							//钱包抵用
							if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= string2double(totalMonty)) {
								//钱包大于总金额 钱包支付总支付金额
								tv_wallet_div_money.setText("-¥" + removeZero(totalMonty));
								tv_needpay_money.setText("¥0");
								tv_ok.setText("确认付款¥0");
							} else {
								//钱包小于总金额
								tv_wallet_div_money.setText("-¥" + removeZero(currentUseMoney));
								double sub = Arith.sub(totalMonty, currentUseMoney);
								sub = sub < 0 ? 0 : sub;
								tv_needpay_money.setText("¥" + removeZero("" + sub));
								tv_ok.setText("确认付款¥" + removeZero("" + sub));
							}
						}
					}
				} else {
					payMethod = "0";
					tv_old_price.setVisibility(View.INVISIBLE);
					tv_price.setText(removeZero(totalMonty));
					tv_ok.setText("确认付款¥" + removeZero(totalMonty));
				}
			}
		} else {
			// Example: total 100 and onLineDivPrice 20 give 80 for both the price and the amount
			// to pay; a discount above the total is clamped to 0.
			payMethod = "1";
			mAdapter.setCurrentSelect(0);
			mAdapter.notifyItemChanged(0);
			currentLineBean = payMetherList.get(0);
			if (string2double(onLineDivPrice) > 0) {
				tv_old_price.setVisibility(View.VISIBLE);
				tv_old_price.setText("¥" + removeZero(totalMonty));
				tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				double sub = Arith.sub(totalMonty, onLineDivPrice + "");
				tv_price.setText(removeZero("" + (sub < 0 ? "0" : sub)));
			} else {
				tv_old_price.setVisibility(View.INVISIBLE);
				tv_price.setText(removeZero(totalMonty));
			}
			double sub = Arith.sub(totalMonty, onLineDivPrice + "");
			sub = sub < 0 ? 0 : sub;
			tv_needpay_money.setText("¥" + removeZero(sub + ""));
			tv_ok.setText("确认付款¥" + removeZero(sub + ""));
		}
		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Online row tap: clears any offline choice and its discount, then recomputes.
				// With no usable wallet money the wallet is unticked first. Here the wallet test
				// compares with the discounted amount: 90 available against 80 shows -¥80 and 0 to
				// pay.
				mAdapter.setCurrentSelect(position);
				mAdapter.notifyDataSetChanged();
				currentLineBean = payMetherList.get(position);
				if (payMetherUnlineList.size() > 0) {
					mUnlineAdapter.setCurrentSelect(-1);
					mUnlineAdapter.setDivMonty("");
					mUnlineAdapter.notifyDataSetChanged();
				}
				if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {  //有钱包支付,并且按规则支付
					if (string2double(currentUseMoney) <= 0) {
						tv_wallet_div_money.setText("-¥0");
						walletStyleBean.setCheck(false);
						item_wallt_check.setImageResource(R.drawable.checkbox_normal_yellow);
					}
					if (walletStyleBean.isCheck()) {
						double walletMonty = 0;
						if (!TextUtils.isEmpty(onlineFavourableSignUseWallet) && onlineFavourableSignUseWallet.equals("1")) {
							payMethod = "1";
							mAdapter.setDivMonty(onLineDivPrice);
							walletMonty = Arith.sub(totalMonty, onLineDivPrice + ""); //钱包抵用后余额
							if (string2double(onLineDivPrice) > 0) {
								tv_old_price.setVisibility(View.VISIBLE);
								tv_old_price.setText("¥" + removeZero(totalMonty));
								tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
								double sub1 = Arith.sub(totalMonty, onLineDivPrice + "");
								tv_price.setText(removeZero(sub1 < 0 ? "0" : sub1 + ""));
							} else {
								tv_old_price.setVisibility(View.INVISIBLE);
								tv_price.setText(removeZero(totalMonty));
							}
						} else {
							payMethod = "0";
							walletMonty = string2double(totalMonty);
							mAdapter.setDivMonty("");
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
						}
						double sub = walletMonty < 0 ? 0 : walletMonty;
						if (!TextUtils.isEmpty(currentUseMoney) && string2double(currentUseMoney) >= sub) {
							//钱包大于总金额 钱包支付总支付金额
							tv_wallet_div_money.setText("-¥" + removeZero("" + sub));
							tv_needpay_money.setText("¥0");
							tv_ok.setText("确认付款¥0");
						} else {
							//钱包小于总金额
							tv_wallet_div_money.setText("-¥" + currentUseMoney);
							// The shortfall is positive in this branch because currentUseMoney is
							// below sub.
							double sub1 = Arith.sub(sub + "", currentUseMoney);
							tv_needpay_money.setText("¥" + removeZero("" + sub1));
							tv_ok.setText("确认付款¥" + removeZero("" + sub1));
						}
					} else {
						payMethod = "1";
						mAdapter.setDivMonty(onLineDivPrice);
						if (string2double(onLineDivPrice) > 0) {
							tv_old_price.setVisibility(View.VISIBLE);
							tv_old_price.setText("¥" + removeZero(totalMonty));
							tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
							double walletMonty = Arith.sub(totalMonty, onLineDivPrice + "");
							tv_price.setText(removeZero(walletMonty < 0 ? "0" : walletMonty + ""));
						} else {
							tv_old_price.setVisibility(View.INVISIBLE);
							tv_price.setText(removeZero(totalMonty));
						}
						double sub = Arith.sub(totalMonty, onLineDivPrice + "");
						sub = sub < 0 ? 0 : sub;
						tv_needpay_money.setText("¥" + removeZero("" + sub));
						tv_ok.setText("确认付款¥" + removeZero("" + sub));
					}
					mAdapter.notifyDataSetChanged();
				} else {
					payMethod = "1";
					if (string2double(onLineDivPrice) > 0) {
						tv_old_price.setVisibility(View.VISIBLE);
						tv_old_price.setText("¥" + removeZero(totalMonty));
						tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						double walletMonty = Arith.sub(totalMonty, onLineDivPrice + "");
						tv_price.setText(removeZero(walletMonty < 0 ? "0" : walletMonty + ""));
					} else {
						tv_old_price.setVisibility(View.INVISIBLE);
						tv_price.setText(removeZero(totalMonty));
					}
					double sub = Arith.sub(totalMonty, onLineDivPrice + "");
					sub = sub < 0 ? 0 : sub;
					tv_needpay_money.setText("¥" + removeZero("" + sub));
					tv_ok.setText("确认付款¥" + removeZero("" + sub));
				}
			}
		});

		tv_ok.setOnClickListener(new OnClickListener() { //确认付款按钮

			@Override
			public void onClick(View v) {
				// Confirm button: picks the method whose ids are sent. money is parsed back from
				// tv_needpay_money, and when it is 0 the wallet bean is used even if an online or
				// offline row is selected.
				PayMetherBean.ResultBean bean = null;  //在线支付bean
				double money = string2double(tv_needpay_money.getText().toString().replace("¥", ""));
				if (hasWalletStyle && !TextUtils.isEmpty(basicPhoneWallwt) && basicPhoneWallwt.equals("1") && walletStyleBean != null) {  //有钱包支付,并且按规则支付
					// Wallet ticked with no online method and no offline method: the wallet must
					// cover the whole amount, or the user is asked to choose.
					if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) {  //需要钱包支付,不用在线支付
						if (mUnlineAdapter.getCurrentSelect() == -1) {  //不用线下支付,使用钱包支付
							if (money > 0) {
								ToastUtil.showShortToast("请选择支付方式");
								return;
							} else {
								useWalletSign = "1";
								// useWalletMoney is the number from the wallet label with its "-¥"
								// prefix removed.
								useWalletMoney = tv_wallet_div_money.getText().toString().replace("-¥", "");  //使用钱包多少,钱包可用
								bean = walletStyleBean;
							}
						} else {//钱包抵用完,还要线下支付
							bean = money == 0 ? walletStyleBean : unLineBean;
							useWalletSign = "1";
							useWalletMoney = tv_wallet_div_money.getText().toString().replace("-¥", "");  //使用钱包多少,钱包可用
						}
					} else if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {  //不需要钱包支付,需要在线支付
						// Wallet unticked with an online method: no wallet money is sent.
						bean = currentLineBean;
						useWalletSign = "0";
						useWalletMoney = "";
					} else if (walletStyleBean.isCheck() && mAdapter.getCurrentSelect() != -1) {  //需要钱包支付,需要在线支付
						bean = money == 0 ? walletStyleBean : currentLineBean;
						useWalletSign = "1";
						useWalletMoney = tv_wallet_div_money.getText().toString().replace("-¥", "");  //使用钱包多少,钱包可用
					} else {
						if (!walletStyleBean.isCheck() && mAdapter.getCurrentSelect() == -1) { //不需要钱包支付,不需要在线支付
							ToastUtil.showShortToast("请选择支付方式");
							return;
						}
					}
				} else {  //没有钱包支付
					// Without the wallet rule an online choice takes precedence over an offline
					// one.
					if (mAdapter.getCurrentSelect() != -1) {
						bean = currentLineBean;
					} else if (mAdapter.getCurrentSelect() == -1 && mUnlineAdapter.getCurrentSelect() != -1) {
						bean = unLineBean;
					} else {
						ToastUtil.showShortToast("请选择支付方式");
						return;
					}
				}
				PayMetherBean.ResultBean resultBean = bean;
				// onLinePaymentModeId selects the channel in judgeRequest; zhuFuId is the method
				// id sent to the server and also saved in SpUtils.
				onLinePaymentModeId = resultBean.getOnLinePaymentModeId();
				zhuFuId = resultBean.getId();
				SpUtils.getInstance(context).putString(SpUtils.zhiFuID,zhuFuId);
				// The popup is dismissed after judgeDebt has sent its request.
				judgeDebt();
				popupWindow.dismiss();
			}
		});


	}

	/**
	 * 更改支付方式
	 */
	public void updateClientorder4pay() {
		// Saves the chosen payment setup on the server as JSON: order id, payMethod, method id,
		// wallet use, and the wallet and discount maps from orderInfoPayBean. State 1 calls
		// judgeRequest to start the payment; another state toasts the message; an unparseable
		// reply is treated as an expired login.
		myProgressDialog.show();
		UpdateLine2UnlineBean bean = new UpdateLine2UnlineBean();
		if (orderInfoPayBean.getData() != null) {
			if (orderInfoPayBean.getData().getWallet() != null) {
				bean.setUseWalletMoneyMap(orderInfoPayBean.getData().getWallet().getUseMoneyMap()); //使用的钱包钱
			}
		}
		bean.setClientInStoreOrderId(orders.get(operatePosition).getClientInStoreOrderId());
		bean.setPayOnLineSign(payMethod);
		bean.setOnlinePaymentModeId(zhuFuId);
		bean.setUseWalletSign(useWalletSign);
		bean.setUseWalletMoney(useWalletMoney);
		if (orderInfoPayBean.getData() != null) {
			if (orderInfoPayBean.getData().getClientOrder() != null) {
				bean.setDetailOnlineFavourableMap(orderInfoPayBean.getData().getClientOrder().getDetailOnlineFavourableMap()); //实际使用整单的优惠
			}
		}
		if (orderInfoPayBean.getData() != null) {
			if (orderInfoPayBean.getData().getWallet() != null) {
				bean.setOnlineFavourableSignUseWallet(orderInfoPayBean.getData().getWallet().getOnlineFavourableSignUseWallet());
			}
		}
		bean.setModelOnLinePaymentModeId(onLinePaymentModeId);
		String bean2Json = new Gson().toJson(bean);
		// tokenId goes in the query string because the body carries the JSON bean.
		OkHttpUtils.postString()
				.url(base_url + "/MobilePhoneOrderAction.do?method=updateClientOrder4Pay&tokenId=" + tokenId)
				.content(bean2Json)
				.mediaType(MediaType.parse("application/json; charset=utf-8"))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						if (getActivity() == null) {
							return;
						}
						if (getActivity().isFinishing()) {
							return;
						}
						if (myProgressDialog != null) {
							myProgressDialog.dismiss();
						}
						try {
							JSONObject object = new JSONObject(response);
							String state = object.getString("state");
							if (state.equals("1")) {
								judgeRequest();
							} else {
								ToastUtil.showShortToast(object.getString("message"));
							}
						} catch (Exception e) {
							if (alertDialog == null || !alertDialog.isShowing()) {
								showAlertDialog();
								mButtonNO.setVisibility(View.GONE);
								mTextViewMsg.setText("登录超时请重新登录");
								mButtonOK.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										activityManager.finishAllActivity();
									}
								});
							}
						}
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (getActivity() == null) {
							return;
						}
						if (getActivity().isFinishing()) {
							return;
						}
						if (myProgressDialog != null) {
							myProgressDialog.dismiss();
						}
						// Errors are mapped by message text: timeouts and refused connections get
						// fixed messages, others show the raw text; an exception without a message
						// shows nothing.
						if (e != null && e.getMessage() != null) {
							if (e.getMessage().contains("timed out")
									|| e.getMessage().contains(
									"TimeoutException")) {
								ZCUtils.showMsg(getActivity(),
										"连接超时，请稍候重试！");
							} else if (e.getMessage().contains("refused")) {
								ZCUtils.showMsg(getActivity(),
										"检查服务器是否开启");
							} else {
								ZCUtils.showMsg(getActivity(),
										e.getMessage());
							}
						}
					}
				});
	}

	private String useWalletSign = "0";  //"钱包是否支付,1使用钱包支付，
	/**
	 * Both are set in tv_ok's handler and sent by updateClientorder4pay.
	 */
	private String useWalletMoney = "0";  //使用钱包金额
	private void judgeDebt() {
		// 判断是否存在欠款超期
		RequestParams params = new RequestParams();
		// Asks the server to validate the purchase before paying, sending comMoney as comId,
		// underscore, amount, with payMethod. The reply is parsed under GETCREDIT.
		double tempMoney = 0;
		double sumMoney = string2double(orders.get(operatePosition).getSumMoney()); //合计
		double onlineFavourable = string2double(orders.get(operatePosition).getOnlineFavourable()); //优惠
		tempMoney = sumMoney + onlineFavourable;
		String comMoney = orders.get(operatePosition).getComId() + "_" + tempMoney;


		// The amount depends on the order: typeNum "1" with the first detail's
		// isUseIntegralPaySign "2" sends the points used; the strike-money flag sends
		// sumUseBalanceTotal; an order still "待付款" sends sumMoney plus onlineFavourable; otherwise
		// sumMoney. Example: comId C1, pending, 80 plus 20 gives "C1_100".
		String useNumber = "";
		OrderBean.ResultEntity listBean = orders.get(operatePosition);
		if (listBean.getTypeNum().equals("1")) {
			if (!TextUtils.isEmpty(listBean.getDetail().get(0).getIsUseIntegralPaySign()) && "2".equals(listBean.getDetail().get(0).getIsUseIntegralPaySign())) {
				useNumber = listBean.getDetail().get(0).getUsePoints();
			} else {
				if (orderAdapter.isStrikeMoneyFlag()) {
					useNumber = listBean.getSumUseBalanceTotal();
				} else {
					if (listBean.getOutStore().equals("待付款")) {
						sumMoney = string2double(listBean.getSumMoney());  //合计
						onlineFavourable = string2double(listBean.getOnlineFavourable()); //优惠
						double needPay = sumMoney + onlineFavourable;
						useNumber = removeZero("" + needPay);
					} else {
						useNumber = listBean.getSumMoney();
					}
				}
			}
		} else {
			if (orderAdapter.isStrikeMoneyFlag()) {
				useNumber = listBean.getSumUseBalanceTotal();
			} else {
				if (listBean.getOutStore().equals("待付款")) {
					sumMoney = string2double(listBean.getSumMoney());  //合计
					onlineFavourable = string2double(listBean.getOnlineFavourable()); //优惠
					double needPay = sumMoney + onlineFavourable;
					useNumber = removeZero("" + needPay);
				} else {
					useNumber = listBean.getSumMoney();
				}
			}
		}
		comMoney = listBean.getComId() + "_" + useNumber;

		params.addBodyParameter("comMoney", comMoney);
		params.addBodyParameter("payOnLineSign", payMethod);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		condition = GETCREDIT;
		myProgressDialog.show();
		netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=validateBeforeBuy",
				params);
	}

	/**
	 * An empty message skips the quota step and goes straight to the overdue-debt check; otherwise
	 * the quota result decides first.
	 */
	private void judgeMsg(UserCreditBean ucbean) {
		if (TextUtils.isEmpty(ucbean.getMessage())) {
			judgeDebtSign(ucbean);
		} else {
			conditionSelect(ucbean);
		}
	}

	private void judgeDebtSign(UserCreditBean ucbean) {
		// 是否存在欠款
		if (!TextUtils.isEmpty(ucbean.getDebtSign())) {
			// debtSign "0" stops with a message, "1" asks before continuing, and any other or
			// empty value continues to updateClientorder4pay.
			if (ucbean.getDebtSign().equals("0")) {
				ZCUtils.showMsg(getActivity(), "存在欠款超期，下单不能通过！");
			} else if (ucbean.getDebtSign().equals("1")) {
				showDialog1();
			} else {
				updateClientorder4pay();
			}
		} else {
			updateClientorder4pay();
		}
	}

	private void conditionSelect(UserCreditBean ucbean) {
		// 额度判断
		if (ucbean.getCanPassSign().equals("0")) {
			// canPassSign "0" stops with the server message, "1" asks and then runs the debt
			// check, "2" offers the statement screen when allowed and otherwise continues; any
			// other value ends the chain with no message.
			ZCUtils.showMsg(getActivity(), ucbean.getMessage());
		} else if (ucbean.getCanPassSign().equals("1")) {
			showDialog2(ucbean);
		} else if (ucbean.getCanPassSign().equals("2")) {
			boolean flag = false; //默认没有
			// When SEARCH_MENU_SIGN is "1" the statement dialog needs a menu entry whose part
			// before the first underscore is 401003; otherwise it is always offered.
			if ("1".equals(Constant.SEARCH_MENU_SIGN)) {
				for (String AUTHORITY : Constant.SEARCH_MENU) {
					String[] split = AUTHORITY.split("_");
					if ("401003".equals(split[0])) {
						flag = true;
					}
				}
			} else {
				flag = true;
			}
			if (flag) {
				showDialog3(ucbean);
			} else {
				updateClientorder4pay();
			}
		}
	}

	/**
	 * Offers StateMentOfAccountActivity for the account period the server named; choosing it
	 * leaves the payment chain without paying.
	 */
	private void showDialog3(UserCreditBean ucbean) {
		final String clientDuiZhangCycleDetailId = ucbean.getClientDuiZhangCycleDetailId();
		final String clientId = ucbean.getClientId();
		final String comId = ucbean.getComId();
		final String comName = ucbean.getComName();
		final String clientName = ucbean.getClientName();
		showAlertDialog();
		mTextViewMsg.setText(ucbean.getMessage());
		mButtonNO.setText("取消");
		mButtonOK.setText("去确认");
		mButtonNO.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		mButtonOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				Intent intent = new Intent(getActivity(), StateMentOfAccountActivity.class);
				intent.putExtra("clientDuiZhangCycleDetailId", clientDuiZhangCycleDetailId);
				intent.putExtra("clientId", clientId);
				intent.putExtra("comId", comId);
				intent.putExtra("comName", comName);
				intent.putExtra("clientName", clientName);
				startActivity(intent);
			}
		});
	}


	/**
	 * Quota warning: continuing runs the overdue-debt check rather than going straight to payment.
	 */
	private void showDialog2(UserCreditBean ucbean) {
		showAlertDialog();
		mTextViewMsg.setText(ucbean.getMessage() + ",继续下单将会影响您的信用额度。是否继续？");
		mButtonNO.setText("取消");
		mButtonOK.setText("继续");
		mButtonNO.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		mButtonOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				judgeDebtSign(ucbean);
			}
		});
	}

	/**
	 * Overdue-debt warning; continuing saves the payment setup through updateClientorder4pay.
	 */
	private void showDialog1() {
		showAlertDialog();
		mTextViewMsg.setText("存在欠款超期，确定继续下单？");
		mButtonNO.setText("取消");
		mButtonOK.setText("继续");
		mButtonNO.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		mButtonOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				updateClientorder4pay();
			}
		});
	}

	private void judgeRequest() {
		// Last step of the chain. Modes 2 and 99 need no outside step and mark the order paid at
		// once; 1 goes to toPay, 5 to weiXinPay, 9 to shouyinbao; 10 and 13 open a stored QR link
		// or request one; 14 and 15 go to weixinLittlePay.
		if ("2".contains(onLinePaymentModeId) || "99".equals(onLinePaymentModeId)) {
			buySuccess(0);
		} else if ("1".equals(onLinePaymentModeId)) {
			toPay();
		} else if ("5".equals(onLinePaymentModeId)) {
			weiXinPay();
		} else if ("9".equals(onLinePaymentModeId)) {
			shouyinbao();
		} else if ("10".equals(onLinePaymentModeId)) {
			// A QR link saved on the order row is reused; a new one is requested only when it is
			// empty.
			if (TextUtils.isEmpty(mQrCode)) {
				quanminfu();
			} else {
				isJump = true;
				Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
				intent.putExtra("url", mQrCode);
				intent.putExtra("title", "在线支付");
				startActivity(intent);
			}
		} else if ("13".equals(onLinePaymentModeId)) {
			if (TextUtils.isEmpty(mQrCode2)) {
				quanminfu2();
			} else {
				isJump = true;
				Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
				intent.putExtra("url", mQrCode2);
				intent.putExtra("title", "在线支付");
				startActivity(intent);
			}
		}else if (onLinePaymentModeId.equals("14")||onLinePaymentModeId.equals("15")) {
			weixinLittlePay();
		}
	}

	/**
	 * 微信支付
	 */
	private IWXAPI api;
	/**
	 * Order identifiers copied from the row in operateOrder type 3 and used by the payment
	 * requests.
	 */
	WeiXinBean wxBean;
	String clientInStoreOrderId;
	String orderNum;
	String orderID;

	private void weiXinPay() {
		// Checks that the installed WeChat supports payment, asks the server for signed prepay
		// data and sends it as a PayReq. The order id is saved to SpUtils under payOrderId before
		// the request, and SpUtils.orderFragment is set to 11 after sending.
		SpUtils.getInstance(context).putString(SpUtils.payOrderId,clientInStoreOrderId);
		boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
		myProgressDialog.show();
		if (isPaySupported) {
			OkHttpUtils.post()
					.url(Murl.getWeiXinPsyUrl(context))
					.addParams("number", orderNum)
					.addParams("id", clientInStoreOrderId)
					.addParams("tokenId", tokenId)
					.addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
					.addParams("onlinePaymentModeId", zhuFuId)
					.build()
					.execute(new StringCallback() {

						@Override
						public void onResponse(String response, int id) {
							if (getActivity() == null) {
								return;
							}
							if (getActivity().isFinishing()) {
								return;
							}
							Log.e("-------", "weixin: " + response);
							myProgressDialog.dismiss();
							try {
								wxBean = new Gson().fromJson(response,
										new TypeToken<WeiXinBean>() {
										}.getType());
								if ("1".equals(wxBean.getState())) {
									PayReq req = new PayReq();
									req.appId = wxBean.getAppid();
									req.prepayId = wxBean.getPrepayid();
									req.partnerId = wxBean.getPartnerid();
									// Fixed package value that the WeChat app-pay request uses.
									req.packageValue = "Sign=WXPay";
									req.nonceStr = wxBean.getNoncestr();
									req.timeStamp = String.valueOf(wxBean
											.getTimestamp());
									req.sign = wxBean.getSign();
									api.sendReq(req);

									SpUtils.orderFragment = 11;
								} else {
									ToastUtil.showShortToast(wxBean.getMessage());
								}
							} catch (Exception e) {
								e.printStackTrace();
								ToastUtil.showShortToast("数据错误，请稍后再试！");
							}
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							if (getActivity() == null) {
								return;
							}
							if (getActivity().isFinishing()) {
								return;
							}
							myProgressDialog.dismiss();
							Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT)
									.show();
						}
					});
		} else {
			myProgressDialog.dismiss();
			ToastUtil.showShortToast("当前微信版本不支持支付");
		}
	}

	/**
	 * 支付宝
	 */
	private String zhuFuId;
	private String alipayOrderInfo = "";

	/**
	 * Mode 1: fetches the signed order string and runs the Alipay SDK on a new thread, because
	 * payV2 blocks until the user finishes; the result returns through mHandler.
	 */
	private void toPay() {
		OkHttpUtils
				.post()
				.url(Murl.getAlipayUrl(context))
				.addParams("number", orderNum)
				.addParams("id", clientInStoreOrderId)
				.addParams("onlinePaymentModeId", zhuFuId)
				.addParams("tokenId", tokenId)
				.addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
				.build().execute(new StringCallback() {

			@Override
			public void onResponse(String response, int id) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				try {
					AlipayBean alipayBean = new Gson().fromJson(response, AlipayBean.class);
					if ("1".equals(alipayBean.getState())) {
						// The runnable reads this field, so it must be set before the thread
						// starts.
						alipayOrderInfo = alipayBean.getOrderStr();
						Thread thread = new Thread(alipayRunnalbe);
						thread.start();
					} else {
						Toast.makeText(context,
								"" + alipayBean.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Toast.makeText(context,
							"出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				Toast.makeText(context, "连接服务器失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	Runnable alipayRunnalbe = new Runnable() {
		@Override
		public void run() {
			// Runs off the main thread; message 110 carries the result map to mHandler.
			PayTask payTask = new PayTask(getActivity());
			Map<String, String> resultMap = payTask.payV2(alipayOrderInfo, true);
			Message message = new Message();
			message.what = 110;
			message.obj = resultMap;
			mHandler.sendMessage(message);
		}
	};
	/**
	 * Bound to the looper of the thread that creates the fragment. Status 9000 calls
	 * buySuccess(0); any other status toasts a cancellation.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 110) {
				AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
				String resultStatus = payResult.getResultStatus();
				myProgressDialog.show();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					try {
						myProgressDialog.dismiss();
					} catch (Exception e) {
					}
					buySuccess(0);
				} else {
					try {
						myProgressDialog.dismiss();
					} catch (Exception e) {
					}
					Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * 获取身份信息
	 */
	PopupWindow identityPp;
	EditText etName;
	EditText etIdCard;
	EditText etCardNumber;
	Button btnConfirm;
	Button btn_cancel;

	/**
	 * Identity popup prefilled from SpUtils keys pay_name, pay_idCard and pay_card_number. Confirm
	 * checks all three fields are non-empty and saves them back trimmed; the back key listener
	 * closes it.
	 */
	private void showPopWindown() {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_indentify, null);
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (identityPp.isShowing()) { //如果窗口处于显示状态则隐藏..
						identityPp.dismiss();
						return true;
					}
				}
				return false;
			}
		});
		identityPp = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		identityPp.setContentView(view);


		etName = (EditText) view.findViewById(R.id.et_name);
		etIdCard = (EditText) view.findViewById(R.id.et_idCard);
		etCardNumber = (EditText) view.findViewById(R.id.et_cardNumber);
		btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);


		etName.setText(SpUtils.getInstance(getActivity()).getString("pay_name", ""));
		etIdCard.setText(SpUtils.getInstance(getActivity()).getString("pay_idCard", ""));
		etCardNumber.setText(SpUtils.getInstance(getActivity()).getString("pay_card_number", ""));
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (identityPp.isShowing()) { //如果窗口处于显示状态则隐藏..
					identityPp.dismiss();
				}
			}
		});
		btnConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(etName.getText().toString())) {
					ZCUtils.showMsg(getActivity(), "姓名不能为空");
					return;
				}
				if (TextUtils.isEmpty(etIdCard.getText().toString())) {
					ZCUtils.showMsg(getActivity(), "身份证号不能为空");
					return;
				}
				if (TextUtils.isEmpty(etCardNumber.getText().toString())) {
					ZCUtils.showMsg(getActivity(), "卡号不能为空");
					return;
				}
				SpUtils.getInstance(getActivity()).putString("pay_name", etName.getText().toString().trim());
				SpUtils.getInstance(getActivity()).putString("pay_idCard", etIdCard.getText().toString().trim());
				SpUtils.getInstance(getActivity()).putString("pay_card_number", etCardNumber.getText().toString().trim());
				identityPp.dismiss();
			}
		});
		identityPp.showAtLocation(view, Gravity.CENTER, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	/**
	 * 收银宝
	 */
	private void shouyinbao() {
		// Mode 9: the server returns a payinfo URL that opens in WebviewCustomerActivity; isJump
		// makes onStart reload when the user returns.
		OkHttpUtils.post()
				.url(Murl.getShouyinbaoUrl(context))
				.addParams("orderId", clientInStoreOrderId)
				.addParams("tokenId", tokenId)
				.addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
				.addParams("onlinePaymentModeId", zhuFuId)
				.build().execute(new StringCallback() {
			@Override
			public void onResponse(String response, int id) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				try {
					ShouyinbaoBean bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
					if ("1".equals(bean.getState())) {
						isJump = true;
						Intent i = new Intent(getActivity(), WebviewCustomerActivity.class);
						i.putExtra("url", bean.getPayinfo());
						i.putExtra("title", "在线支付");
						startActivity(i);
					} else {
						ToastUtil.showShortToast(bean.getMessage());
					}

				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShortToast("数据错误，请稍后再试！");
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	/**
	 * 全民付
	 */
	String mQrCode;
	String mQrCode2;

	/**
	 * Mode 10 when the row has no QR link: requests one with msgType trade.precreate and opens it
	 * in the web view. A missing qrCode counts as failure and errCode is toasted.
	 */
	private void quanminfu() {
		OkHttpUtils.post()
				.url(Murl.getQuanminfuUrl(context))
				.addParams("id", clientInStoreOrderId)
				.addParams("tokenId", tokenId)
				.addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
				.addParams("onlinePaymentModeId", zhuFuId)
				.addParams("number", orderNum)
				.addParams("msgType", "trade.precreate")
				.build().execute(new StringCallback() {
			@Override
			public void onResponse(String response, int id) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				try {
					ShouyinbaoBean bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
					if ("1".equals(bean.getState()) && !TextUtils.isEmpty(bean.getQrCode())) {
						isJump = true;
						Intent i = new Intent(getActivity(), WebviewCustomerActivity.class);
						i.putExtra("url", bean.getQrCode());
						i.putExtra("title", "在线支付");
						startActivity(i);
					} else {
						ToastUtil.showShortToast(bean.getErrCode());
					}

				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShortToast("数据错误，请稍后再试！");
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	/**
	 * 更换成小程序支付
	 */
	private void weixinLittlePay() {
		// Mode 15 with ISUSETLWXPAY "1" gets its launch data from the server in tlWxPay. Otherwise
		// the mini-program path is built here from the order id, token and method id, targeting
		// Constant.WXORIGINALID, which operateOrder may have replaced from the row.
		if (onLinePaymentModeId.equals("15") && !TextUtils.isEmpty(Constant.ISUSETLWXPAY) && Constant.ISUSETLWXPAY.equals("1")) {
			tlWxPay(clientInStoreOrderId);
			return;
		}
		String orginAppId = Constant.WXAPPID;
		IWXAPI api = WXAPIFactory.createWXAPI(context, orginAppId);
		String path = null;
		if (onLinePaymentModeId.equals("14")) {
			path = "pages/qmfPay/qmfPay" + "?id=" + clientInStoreOrderId + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
		} else if (onLinePaymentModeId.equals("15")) {
			path = "pages/tlPay/tlPay" + "?orderId=" + clientInStoreOrderId + "&tokenId=" + tokenId + "&onlinePaymentModeId=" + zhuFuId;
		}
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = Constant.WXORIGINALID; //ID原始ID
		req.path = path;                    //拉起小程序页面的可带参路径
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版
		api.sendReq(req);
	}
	/**
	 *
	 * @param orderId 通联支付
	 */
	private void tlWxPay(String orderId) {
		// Each of wxPayOriginalId, openPlatformId, path and wxPayAppId must be in the reply, or
		// getString throws and the catch toasts a data error. The app id from resources is used
		// when it is not empty, else openPlatformId.
		myProgressDialog.show();
		OkHttpUtils.post()
				.url(Murl.tlWxPay(context))
				.addParams("orderId",orderId)
				.addParams("tokenId",tokenId)
				.addParams("shopComId",StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
				.addParams("onlinePaymentModeId",zhuFuId).build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						if (getActivity() == null) {
							return;
						}
						if (getActivity().isFinishing()) {
							return;
						}
						myProgressDialog.dismiss();
						try {
							JSONObject json = new JSONObject(response);
							String orginAppId = json.getString("wxPayOriginalId");
							String openPlatformId = json.getString("openPlatformId");
							String path = json.getString("path");
							String wxPayAppId = json.getString("wxPayAppId");
							String localAppId = getResources().getString(R.string.wx_appid);
							String appId = TextUtils.isEmpty(localAppId)?openPlatformId:localAppId;
							IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
							WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
							req.userName = orginAppId; //ID原始ID
							req.path = path;                    //拉起小程序页面的可带参路径
							req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版
							api.sendReq(req);
						} catch (Exception e) {
							e.printStackTrace();
							ToastUtil.showShortToast("数据错误，请稍后再试！");
						}
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						if (getActivity() == null) {
							return;
						}
						if (getActivity().isFinishing()) {
							return;
						}
						myProgressDialog.dismiss();
						Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}
    private void weixinLittlePay2() {
        Intent intent = new Intent(getActivity(),WebviewCustomerActivity.class);
        // Opens the payJump web page for modes 14 and 15 with the target mini-program page as
        // wxUrl; any other mode passes a null url.
        intent.putExtra("url",onLinePaymentModeId.equals("14")?(base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + clientInStoreOrderId + "&onlinePaymentModeId=14&tokenId=" + tokenId  +"&wxUrl=/pages/qmfPay/qmfPay")
                :onLinePaymentModeId.equals("15")?(base_url + "/zcAppToWap/index.html#/pages/payJump/payJump?id=" + clientInStoreOrderId + "&onlinePaymentModeId=15&tokenId=" + tokenId +"&wxUrl=/pages/tlPay/tlPay"):null);
        intent.putExtra("needclose",true);
        intent.putExtra("title","在线支付");
        startActivity(intent);
    }

	/**
	 * 全民付2
	 */
	private void quanminfu2() {
		// Mode 13 counterpart of quanminfu on a second endpoint; it toasts the server message on
		// failure and closes the progress dialog on each path.
		myProgressDialog.show();
		OkHttpUtils.post()
				.url(Murl.getQuanminfuUrl2(context))
				.addParams("id", clientInStoreOrderId)
				.addParams("tokenId", tokenId)
				.addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
				.addParams("onlinePaymentModeId", zhuFuId)
				.addParams("number", orderNum)
				.addParams("msgType", "trade.precreate")
				.build().execute(new StringCallback() {
			@Override
			public void onResponse(String response, int id) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				try {
					ShouyinbaoBean bean = ParseUtils.parseJson(response, ShouyinbaoBean.class);
					if ("1".equals(bean.getState()) && !TextUtils.isEmpty(bean.getQrCode())) {  //支持支付方式
						isJump = true;
						Intent i = new Intent(getActivity(), WebviewCustomerActivity.class);
						i.putExtra("url", bean.getQrCode());  //支付地址
						i.putExtra("title", "在线支付");      //标题
						startActivity(i);
					} else {
						ToastUtil.showShortToast(bean.getMessage());
					}

				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showShortToast("数据错误，请稍后再试！");
				}
				myProgressDialog.dismiss();
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				if (getActivity() == null) {
					return;
				}
				if (getActivity().isFinishing()) {
					return;
				}
				Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT)
						.show();
				myProgressDialog.dismiss();
			}
		});
	}

	/**
	 * Type 0 updates the row at operatePosition locally to "待发货" with handelSign "1", without a
	 * server reload, so operatePosition must still point at the paid order. Type 1 only shows a
	 * message.
	 */
	private void buySuccess(int type) {
		//type 0 支付成功  1支付成功但状态同步失败
		if (type == 0) {
			ZCUtils.showMsg(getActivity(), "支付成功");
			orders.get(operatePosition).setOutStore("待发货");
			orders.get(operatePosition).setHandelSign("1");
			orderAdapter.notifyDataSetChanged();
		} else if (type == 1) {
			ZCUtils.showMsg(getActivity(), "支付成功,但订单支付状态同步后台失败!");
		}

	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		myOnResponseNetFinish = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// && binds tighter than ||, so this reloads for REQUERT_CHECK with result 1 or EVALUATE
		// with result 2.
		if (requestCode == REQUERT_CHECK && resultCode == 1 || (requestCode == EVALUATE && resultCode == 2)) {
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			mStartDate = "";
			getData();
			// The success dialog's OK button reaches onClick, which matches its text and opens
			// MyEvaluateActivity.
			if (requestCode == EVALUATE && resultCode == 2 && isAssess) {
				if (alertDialog == null) {
					showAlertDialog();
				}
				mTextViewMsg.setText("订单评价成功!");
				mButtonOK.setVisibility(View.VISIBLE);
				mButtonNO.setVisibility(View.VISIBLE);
				mButtonOK.setOnClickListener(this);
				mButtonNO.setOnClickListener(this);
				mButtonOK.setText("查看评价");
				mButtonNO.setText("返回");
			}
		} else if (requestCode == CONFIRM && resultCode == 2) {
			orders.clear();
			dateList.clear();
			myProgressDialog.show();
			mStartDate = "";
			getData();
		}
	}

	/**
	 * Handles the shared alert's buttons for dialogs that set this fragment as listener. The
	 * action is chosen by the message text, so these strings must match the texts set by the row
	 * listeners and onActivityResult exactly; any other text falls through to confirming receipt.
	 */
	@Override
	public void onClick(View v) {
		// Quick repeat taps are dropped through ZCUtils.isFastClick.
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.btn_alert_ok:
				alertDialog.dismiss();
				if (mTextViewMsg.getText().equals("是否删除订单？")) {
					judgeNetWork();
					if (isConnected) {
						deleteOrder();
					}
				} else if (mTextViewMsg.getText().equals("是否取消订单？")) {
					judgeNetWork();
					if (isConnected) {
						cancleOrder("");
					}
				} else if (mTextViewMsg.getText().equals("订单评价成功!")) {
					startActivity(new Intent(mActivity,
							MyEvaluateActivity.class));
				} else if (mTextViewMsg.getText().equals("登录超时请重新登录")) {
					alertDialog.dismiss();
					activityManager.finishAllActivity();
				} else {
					judgeNetWork();
					if (isConnected) {
						affirmOrder();
					}
				}
				break;
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
		}
	}

	/**
	 * Parses each netUtil reply according to condition; replies after the activity is gone or
	 * finishing are dropped.
	 */
	class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {
		@Override
		public void onResponseSucceed(String json, String url) {
			if (getActivity() == null) {
				return;
			}
			if (getActivity().isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				switch (condition) {
					case QUERYORDER:
						bean = ParseUtils.parseJson(json, OrderBean.class);
						if (bean.getState() == 1) {
							// pageNo 0 is a fresh load: both lists are replaced and totalPage
							// becomes the number of date windows. Later pages only append.
							if (pageNo == 0) {
								orders.clear();
								dateList.clear();
								if (bean.getDateList() != null) {
									dateList.addAll(bean.getDateList());
									totalPage = dateList.size();
								}
							}
							orders.addAll(bean.getResult());

							// A later page that returns empty shows "无更多数据" while earlier rows
							// stay.
							if (orders.size() != 0
									&& bean.getResult().size() == 0) {
								ZCUtils.showMsg(mActivity, "无更多数据");
							}
							if (orders.size() == 0) {
								llNoData.setVisibility(View.VISIBLE);
								listview.setVisibility(View.GONE);
							} else {
								llNoData.setVisibility(View.GONE);
								listview.setVisibility(View.VISIBLE);
							}
							// isUseBalanceFlag "1" turns on the adapter's strike-money mode, which
							// judgeDebt also reads to choose the amount.
							if ("1".equals(bean.getIsUseBalanceFlag())) {
								orderAdapter.setStrikeMoneyFlag(true);
							} else {
								orderAdapter.setStrikeMoneyFlag(false);
							}
							orderAdapter.notifyDataSetChanged();
							listview.onRefreshComplete();
						} else {
							ZCUtils.showMsg(mActivity, bean.getMessage());
						}
						break;
					case DELETEORDER:
						BaseBean entity = ParseUtils.parseJson(json,
								BaseBean.class);
						if (entity.getState() == 1) {
							// Removes the row locally instead of reloading; operatePosition must
							// still index the deleted order.
							orders.remove(operatePosition);
							orderAdapter.notifyDataSetChanged();
							if (orders.size() == 0) {
								llNoData.setVisibility(View.VISIBLE);
								listview.setVisibility(View.GONE);
							}
						} else {
							ZCUtils.showMsg(mActivity, entity.getMessage());
						}
						break;
					case CANCLEORDER:
						entity = ParseUtils.parseJson(json,
								BaseBean.class);
						if (entity.getState() == 1) {
							orders.clear();
							dateList.clear();
							myProgressDialog.show();
							mStartDate = "";
							getData();
							if (!TextUtils.isEmpty(entity.getMessage())) {
								ZCUtils.showMsg(mActivity, entity.getMessage());
							}
						} else if (entity.getState() == 2) {
							// State 2 asks for confirmation and resends the cancel with isContinue
							// "1".
							showAlertDialog();
							mTextViewMsg.setText(entity.getMessage());
							mButtonOK.setText("是");
							mButtonNO.setText("否");
							mButtonOK.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									alertDialog.dismiss();
									cancleOrder("1");
								}
							});
							mButtonNO.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									alertDialog.dismiss();
								}
							});
						} else {
							ZCUtils.showMsg(mActivity, entity.getMessage());
						}
						break;
					case AFFIRMORDER:
						entity = ParseUtils.parseJson(json,
								BaseBean.class);
						if (entity.getState() == 1) {
							ZCUtils.showMsg(mActivity, "确认收货成功");
							// On success the row is marked "待评价" locally.
							orders.get(operatePosition).setOutStore("待评价");
							orderAdapter.notifyDataSetChanged();
						} else {
							ZCUtils.showMsg(mActivity, entity.getMessage());
						}
						break;
					case NEXT_ORDER:
						entity = ParseUtils.parseJson(json,
								BaseBean.class);
						if (entity.getState() == 1) {
							Intent intent = new Intent(mActivity, ClientHomeActivity.class);
							intent.putExtra("INDEX", 3);
							startActivity(intent);
						} else {
							ZCUtils.showMsg(mActivity, entity.getMessage());
						}
						break;
					case GET_CLIENTORDERINFO4PAY: //获取待支付订单信息
						orderInfoPayBean = ParseUtils
								.parseJson(json, OrderInfoPayBean.class);
						// Pay info loaded; the next step fetches the methods for the dialog.
						if (orderInfoPayBean.getState().equals("1")) {
							//支付规则弹窗 请求
							getPayMethodMul();
						} else {
							ZCUtils.showMsg(mActivity, orderInfoPayBean.getMessage());
						}
						break;
					case GETCREDIT:
						myProgressDialog.dismiss();
						// Inflates a fresh alert layout and points mTextViewMsg, mButtonOK and
						// mButtonNO at it before the server state is checked.
						view = View.inflate(getActivity(), R.layout.view_alertdialog, null);
						RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);
						ImageView iv = (ImageView) view.findViewById(R.id.imageView1);
						TextView title = (TextView) view.findViewById(R.id.textView1);
						mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
						mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
						mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);
						final UserCreditBean ucbean = new Gson().fromJson(json, UserCreditBean.class);
						if (!ucbean.getState().equals("1")) {
							ZCUtils.showMsg(getActivity(), "" + ucbean.getMessage());
							return;
						}

						// An empty otherStoreInfo continues the credit checks at once; otherwise a
						// confirmation with that text must be accepted first. Its colours follow
						// SpUtils correlation_type and mall_sgin, which defaults to 1.
						if (TextUtils.isEmpty(ucbean.getOtherStoreInfo())) {  //如果有限制判断
							judgeMsg(ucbean);
						} else {
							String correlation_type = SpUtils.getInstance(getActivity()).getString("correlation_type", "");
							int mall_sgin = SpUtils.getInstance(getActivity()).getInt("mall_sgin", 1);
							if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
								if (mall_sgin == 1) { //开启
									rl.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
									mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
									mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
								} else {
									rl.setBackgroundResource(0);
									rl.setBackground(getResources().getDrawable(R.drawable.alert_title));
									mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
									mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
								}
							} else {
								rl.setBackgroundResource(0);
								rl.setBackground(getResources().getDrawable(R.drawable.alert_title));
								mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
								mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
							}
							// A local MyDialog, separate from the alertDialog field, is used for
							// this step.
							final MyDialog alertDialog = new MyDialog(getActivity(), 0, 0, view, R.style.dialog);
							alertDialog.show();
							mTextViewMsg.setText(ucbean.getOtherStoreInfo());
							mButtonNO.setText("取消");
							mButtonOK.setText("确认");
							mButtonNO.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									alertDialog.dismiss();
								}
							});
							mButtonOK.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									alertDialog.dismiss();
									judgeMsg(ucbean);
								}
							});
						}
						break;
					default:
						break;
				}
			} catch (Exception e) {
				// Any parse failure is treated as an expired login. It is shown only when no
				// alertDialog is showing.
				if (alertDialog == null || !alertDialog.isShowing()) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailure(String error, String url) {
			if (getActivity() == null) {
				return;
			}
			if (getActivity().isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// Maps the failure text as updateClientorder4pay does; error must not be null.
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(mActivity, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(mActivity, error);
			}
		}
	}

	/**
	 * Example with three date windows: the first load uses empty dates, the next pulls load
	 * windows 1 and 2, and the fourth pull finds pageNo 3 not below totalPage 3 and only toasts.
	 */
	class MyOnRefreshListener implements OnRefreshListener<ListView> {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// pageNo and totalPage are reset by getData when the list is cleared and reloaded
			// elsewhere, so after a reload the next pull-up starts from the first index again.
			pageNo++;
			if (pageNo < totalPage) {
				mStartDate = dateList.get(pageNo).getStartDate();
				endDate = dateList.get(pageNo).getEndDate();
				getData();
			} else {
				ToastUtil.showShortToast("没有更多数据");
				// In that case the refresh indicator is closed after one second.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						listview.onRefreshComplete();
					}
				}, 1000);
			}

		}
	}

	/**
	 * Confirms receipt of the order at operatePosition; the reply is parsed under AFFIRMORDER.
	 */
	private void affirmOrder() {
		condition = AFFIRMORDER;
		OrderBean.ResultEntity orderEntity = orders.get(operatePosition);
		// 拼接
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orderEntity.getId());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		netUtil.getNetGetRequest(affirmOrderUrl, params);
	}

	private void cancleOrder(String isContinue) {
		condition = CANCLEORDER;
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orders.get(operatePosition).getId());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		// Empty on the first attempt, "1" after the user accepts the server's state 2 warning.
		params.addBodyParameter("isContinue", isContinue);
		myProgressDialog.show();
		netUtil.getNetGetRequest(cancleOrderUrl, params);
	}

	private void deleteOrder() {
		condition = DELETEORDER;
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orders.get(operatePosition).getId());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		myProgressDialog.show();
		netUtil.getNetGetRequest(deleteOrderUrl_affirm, params);
	}

	//获取待支付订单信息
	private void getClientorderinfo4pay() {
		// Second payment step; clientInStoreOrderId must already be set by operateOrder type 3.
		condition = GET_CLIENTORDERINFO4PAY;
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId",tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("clientInStoreOrderId",clientInStoreOrderId);
		myProgressDialog.show();
		netUtil.getNetGetRequest(base_url + "/MobilePhoneOrderAction.do?method=getClientOrderInfo4Pay", params);

	}

	/**
	 * Uses the tapped position directly and leaves operatePosition unchanged.
	 */
	private void buyAgainGoods(int position) {
		condition = NEXT_ORDER;
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", orders.get(position).getId());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		myProgressDialog.show();
		netUtil.getNetGetRequest(buyAgainUrl, params);
	}

	/**
	 * 当前页面所有需要的参数
	 */

	private String onLinePaymentModeId;
	/**
	 * Online discount of the order being paid, with a trailing ".0" removed; an empty value counts
	 * as 0 in string2double, so no discount is shown.
	 */
	private String onLineDivPrice;
	/**
	 * Index into orders of the row the current action applies to. The row listeners set it and the
	 * later async steps read it, so a reload in between changes which order it names.
	 */
	private int operatePosition = -1;
	String money;
	private class MOrderDeleteListener implements MyOrderAdapter2.DeleteOrderListener {

		@Override
		public void deleteOrder(int position) {
			// The OK button reaches onClick, which matches the delete text.
			if (visibleToUser) {
				operatePosition = position;
				showAlertDialog();
				mTextViewMsg.setText("是否删除订单？");
				mButtonNO.setOnClickListener(OrderAllFragment.this);
				mButtonOK.setOnClickListener(OrderAllFragment.this);
			}
		}
	}

	private class MOrderOperateListener implements MyOrderAdapter2.OperateOrderListener {

		/**
		 * Row actions by type: 0 cancel after confirmation, 1 confirm-receipt screen, 2 review
		 * screen, 3 pay. Nothing happens when the list is empty or the fragment is not marked
		 * visible.
		 */
		@Override
		public void operateOrder(int type, int position) {
			if (orders.size() == 0) {
				return;
			}
			if (visibleToUser) {
				operatePosition = position;
				if (type == 0) {// 取消订单
					showAlertDialog();
					mTextViewMsg.setText("是否取消订单？");
					mButtonNO.setText("否");
					mButtonOK.setText("是");
					mButtonNO.setOnClickListener(OrderAllFragment.this);
					mButtonOK.setOnClickListener(OrderAllFragment.this);
				} else if (type == 1) {// 确认收货
					Intent intent = new Intent(mActivity, ConfirmReceiptActivity.class);
					intent.putExtra("source", orders.get(position).getSource());
					intent.putExtra("sourceId", orders.get(position).getId());
					intent.putExtra("clientInStoreOrderId", orders.get(position).getclientInStoreOrderId());
					startActivityForResult(intent, CONFIRM);

				} else if (type == 2) {// 评价
					isAssess = true;
					Intent intent = new Intent(mActivity, GoodsEvaluateActivity.class);
					intent.putExtra("orderId", orders.get(position).getId());
					intent.putExtra("source", orders.get(position).getSource());
					intent.putExtra("sourceId", orders.get(position).getId());
					startActivityForResult(intent, EVALUATE);
				} else if (type == 3) { //在线支付
					// Copies the row's ids, QR links and discount into the fields the payment
					// chain reads, then starts it with getSetting. mQrCode2 keeps its previous
					// value when the row has no app pay request.
					orderNum = orders.get(position).getNumber();
					orderID = orders.get(position).getId();
					clientInStoreOrderId = orders.get(position).getclientInStoreOrderId();
					mQrCode = orders.get(position).getQrCode();
					if (orders.get(position).getAppPayRequest() != null) {
						mQrCode2 = orders.get(position).getAppPayRequest().getQrCode();
					}
					onLineDivPrice = removeZero(orders.get(position).getOnlineFavourable());
					//获取微信小程序原始id
					String wxOriginalId = orders.get(position).getWxOriginalId();
					// The row's original id replaces the global Constant.WXORIGINALID when
					// present.
					if (!TextUtils.isEmpty(wxOriginalId)) {
						Constant.WXORIGINALID = wxOriginalId;
					}
					getSetting();
				}
			}
		}
	}

	/**
	 * Method picker built on PayMethodPop for the order at operatePosition; its callback
	 * dispatches by mode as judgeRequest does, but without modes 2 and 99 and without the credit
	 * checks and server update.
	 */
	private void showPayMethodDialog() {
		PayMethodPop.get().show(money, getActivity().getApplicationContext(), fragmentView.findViewById(R.id.bgLayout),
				getActivity(), tokenId, orders.get(operatePosition).getComId(), new PayMethodPop.PayCallBack() {
					@Override
					public void onCallBack(PayMetherBean.ResultBean bean) {
						zhuFuId = bean.getId(); //在线付款方式id
						onLinePaymentModeId = bean.getOnLinePaymentModeId();//实际使用支付方式id
						if (bean == null) {
							ZCUtils.showMsg(getActivity(), "数据错误,请重新再试!");
						} else {
							if ("1".equals(onLinePaymentModeId)) {
								toPay();
							} else if ("5".equals(onLinePaymentModeId)) {
								weiXinPay();
							} else if ("9".equals(onLinePaymentModeId)) {
								shouyinbao();
							} else if ("10".equals(onLinePaymentModeId)) {
								if (TextUtils.isEmpty(mQrCode)) {
									quanminfu();
								} else {
									isJump = true;
									Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
									intent.putExtra("url", mQrCode);
									intent.putExtra("title", "在线支付");
									startActivity(intent);
								}
							} else if ("13".equals(onLinePaymentModeId)) {
								if (TextUtils.isEmpty(mQrCode2)) {
									quanminfu2();
								} else {
									isJump = true;
									Intent intent = new Intent(getActivity(), WebviewCustomerActivity.class);
									intent.putExtra("url", mQrCode2);
									intent.putExtra("title", "在线支付");
									startActivity(intent);
								}
							} else if (onLinePaymentModeId.equals("14")||onLinePaymentModeId.equals("15")) {
								weixinLittlePay();
							}
						}

					}
				});
	}

	/**
	 * Opens the order detail; result code 1 for REQUERT_CHECK reloads the list.
	 */
	private class MClickOrderListener implements MyOrderAdapter2.ClickOrderListener {

		@Override
		public void clickOrder(int position) {
			if (orders.size() <= 0) {
				return;
			}
			Intent intent = new Intent(mActivity,
					OrderDetailsActivity.class);
			intent.putExtra("outStoreState", "");
			intent.putExtra("bean", orders.get(position));
			startActivityForResult(intent, REQUERT_CHECK);
		}
	}

	private class MBuyAgainListener implements MyOrderAdapter2.BuyAgainListener {

		@Override
		public void buyAgain(int position) {
			buyAgainGoods(position);
		}
	}

	/**
	 * Opens the logistics screen for the given order ids.
	 */
	private class ToLookLogListener implements MyOrderAdapter2.ToLookLog {

		@Override
		public void toLookLogDetail(String orderId, String clientInStoreOrderId) {
			Intent intent = new Intent(mActivity, ClientLogisticsActivity.class);
			intent.putExtra("outStoreState", "");
			intent.putExtra("clientInStoreOrderId", clientInStoreOrderId);
			intent.putExtra("id", orderId);
			startActivity(intent);
		}

	}

	/**
	 * Opens the tyre number screen for the item id and source.
	 */
	private MyOrderAdapter2.TyreNumListener mTyreNumListener = new MyOrderAdapter2.TyreNumListener() {
		@Override
		public void tyreNum(String id, String source) {
			Intent intent = new Intent(mActivity, ClientTyreNumActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("source", source);
			startActivity(intent);
		}
	};

	@Override
	public String getFragmentName() {
		return TAG;
	}

}
