package com.solrinix.app.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PolicyGiftAdapter;
import com.solrinix.app.bean.AdressBean;
import com.solrinix.app.bean.InvoicContentBean;
import com.solrinix.app.bean.MyRedPackBean;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.AddorderCxBean;
import com.solrinix.app.client.bean.ExchangeBean;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.QueuingStateBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.client.bean.SimulateClientOrderBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

// This file is an excerpt of the larger ShopOrderActivity class. It covers the network
// response handling for the order screen: it reads each server reply, updates the
// order, address, invoice, payment and policy views, and starts the queuing flow.
// Members used here that are declared elsewhere in the class:
//   private void judgeMsg(UserCreditBean bean)
//   private void opentActivity()
//   private void payMoney(List<FromShopCarOrDetailsOrderBean.ResultBean> list)
//   private void getData()
//   private void getQueuingState()
//   private void getCxContent()
//   private void getPayMethodMul()
//   public void getInvoicContent()
//   public String removeZero(String s)
//   private void showDialog4(String s)
public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {
	@ViewInject(R.id.llLogisticsCom)
	LinearLayout mLlLogisticsCom;//物流公司
	@ViewInject(R.id.llPayMode)
	LinearLayout mLlPayMode;//结算方式
	@ViewInject(R.id.tv_heji)
	TextView tv_heji;
	@ViewInject(R.id.tvSendMode)
	TextView mTvSendMode;//发货方式
	@ViewInject(R.id.tvPayMode)
	TextView mTvPayMode;//结算方式
	@ViewInject(R.id.tv_goods_price)
	TextView goodsPrice;
	@ViewInject(R.id.tv_sp_price_unit)
	TextView tv_sp_price_unit;
	@ViewInject(R.id.tv_adress)
	TextView tvConsigneeAddress;//收货地址信息
	@ViewInject(R.id.tv_no_msg)
	TextView tvNoMsg;
	@ViewInject(R.id.tvMsg)
	TextView mTvMsg;//应付信息
	@ViewInject(R.id.tv_name)
	TextView tvConsigneeName;//收货人姓名
	@ViewInject(R.id.tv_tel)
	TextView tvConsigneeTel;//收货人电话
	@ViewInject(R.id.tv_sp_price)
	TextView tvTotalMoney;//总金额
	@ViewInject(R.id.tv_submitOrder)
	TextView tvSubmitOrder;//提交按钮
	@ViewInject(R.id.ll_staff_msg)
	LinearLayout llAddressMsg;//收货人信息
	@ViewInject(R.id.ll_cx)
	LinearLayout llCx;//促销信息可见l
	@ViewInject(R.id.rl_policy_gift)
	RelativeLayout rl_policy_gift;
	@ViewInject(R.id.redPackMoneyTv)
	TextView redPackMoneyTv;//优惠券
	@ViewInject(R.id.redPackLayout)
	LinearLayout redPackLayout;
	private List<GoodsBean.GoodBean> goodsBeanList;
	private GoodsBean.GoodBean goodsBean;
	private ShopCarBean shopCarBean;
	private Context context;
	private String firstId;//首选收货地址
	private String userName;//首选收货地址
	private String provinceName;//首选收货地址
	private String cityName;//首选收货地址
	private String countyName;//首选收货地址
	private String address;//首选收货地址
	private PolicyGiftAdapter policyGiftAdapter;
	private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames;
	private String cla;//发票类别
	private String title;//发票抬头
	private int limit;
	private FromShopCarOrDetailsOrderBean.ResultBean resultBean;
	private int isShopCar;
	private SimulateClientOrderBean simulateClientOrderBean;
	private String useWalletMoneyMap;//用户积分和余额信息
	private WeiXinBean bean;

	private String mSendModeId;//发送方式ID---运送方式信息接口返回
	private String mPayModeId;//结算方式ID---运送方式信息接口返回
	private String mUuid;//订单的唯一凭证
	private String mEndMoney;//0表示全部使用积分抵值，从而订单金额为0
	private String mOrderDetailId;
	private boolean canUseItegralAndCouponShowSign;//积分兑换商品是否可以用优惠券标识

	View view;

	/**
	 * Routes every reply by the shared field condition, so condition must still hold the value set
	 * for the request whose reply this is; a second request started before this reply lands would
	 * send it to the wrong case.
	 */
	class MyonResponseNetFinish implements NetUtil.OnResponseNetFinishListener {


		@Override
		public void onResponseSucceed(String result, String userTag) {
			// Replies can arrive after the user leaves the screen; touching views or dialogs of a
			// finishing activity is skipped.
			if (isFinishing()) {
				return;
			}
			// Any parse or null error in any case falls to the catch below, which treats it as a
			// login timeout, so a malformed reply looks like an expired session to the user.
			try {
				switch (condition) {
					case 2:// 获取所有地址信息
						AdressBean bean0 = ParseUtils.parseJson(result, AdressBean.class);
						if (bean0.getState() == 1) {
							if ("1".equals(bean0.getIsChooseFreightCom())) {//判断是否需要选择物流公司
								mLlLogisticsCom.setVisibility(View.VISIBLE);
							} else {
								mLlLogisticsCom.setVisibility(View.GONE);
							}

							List<AdressBean.AdressEntity> result2 = bean0.getResult();
							if (result2.size() != 0) {
								// With several addresses only the one marked
								// isFirstClientPersonnel == 1 is shown; if none is marked, the
								// address block stays hidden and the no-address text is shown
								// below.
								if (result2.size() != 1) {
									for (int i = 0; i < result2.size(); i++) {
										AdressBean.AdressEntity entity = result2.get(i);
										if (result2.get(i).isFirstClientPersonnel() == 1) {//若为首选联系人
											tvNoMsg.setVisibility(View.GONE);
											llAddressMsg.setVisibility(View.VISIBLE);
											firstId = result2.get(i).getId();
											tvConsigneeName.setText(entity.getName());
											tvConsigneeTel.setText(entity.getMobileTel());
											tvConsigneeAddress.setText(entity.getProvinceName()
													+ entity.getCityName()
													+ entity.getCountyName()
													+ entity.getAddress());
											address = entity.getAddress();
											cityName = entity.getCityName();
											countyName = entity.getCountyName();
											userName = entity.getName();
											provinceName = entity.getProvinceName();
											break;
										}
									}
								} else {
									// A single address is used even when it is not marked as the
									// preferred one.
									AdressBean.AdressEntity entity = result2.get(0);
									tvNoMsg.setVisibility(View.GONE);
									llAddressMsg.setVisibility(View.VISIBLE);
									firstId = result2.get(0).getId();
									tvConsigneeName.setText(entity.getName());
									tvConsigneeTel.setText(entity.getMobileTel());
									tvConsigneeAddress.setText(entity.getProvinceName()
											+ entity.getCityName()
											+ entity.getCountyName()
											+ entity.getAddress());
									address = entity.getAddress();
									cityName = entity.getCityName();
									countyName = entity.getCountyName();
									userName = entity.getName();
									provinceName = entity.getProvinceName();
								}
								// Covers the case of several addresses where none is the preferred
								// one.
								if (llAddressMsg.getVisibility() == View.GONE) {
									tvNoMsg.setVisibility(View.VISIBLE);
								}
								// A single goods item bought directly (not from the cart) loads
								// promotion data first; the cart path loads invoice data instead.
								// Both replies also carry settlement and send mode, so only one of
								// them is needed.
								if (goodsBean != null && shopCarBean == null) {
									// 获取促销信息
									getCxContent();
								} else {// 获取发票类型和抬头
									getInvoicContent();
								}
							} else {
								tvNoMsg.setVisibility(View.VISIBLE);
								llAddressMsg.setVisibility(View.GONE);
								// The no-address path starts no follow-up request, so the progress
								// dialog is closed here instead of in case 5 or 6.
								myProgressDialog.dismiss();
							}
						} else {
							tvNoMsg.setVisibility(View.VISIBLE);
							tvNoMsg.setText("收货地址加载失败请选择");
							ZCUtils.showMsg(ShopOrderActivity.this, bean0.getMessage());
							myProgressDialog.dismiss();
						}

						break;
					case 3://下订单
						myProgressDialog.dismiss();
						// Only the single-item, limit == 1 path gets a queuing reply with a plain
						// state field; every other order reply is parsed as
						// FromShopCarOrDetailsOrderBean.
						if (goodsBean != null && shopCarBean == null && goodsBeanList == null && limit == 1) {
							if (!canUseItegralAndCouponShowSign) {
								redPackMoneyTv.setText("暂无可用优惠券");
								redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
								redPackLayout.setClickable(false);
							}
							JSONObject jsonObject = new JSONObject(result);
							if ("1".equals(jsonObject.getString("state"))) {
								// The server only queues the order, so the result is polled
								// through getQueuingState, whose reply lands in case 18.
								showDialog4("已成功排队,正在保存数据...");
								// 定时器
								new Timer().schedule(new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {     //使用这个可以直接调用主线程的控件
											@Override
											public void run() {
												getQueuingState();
											}
										});
									}
								}, 1000);//延时1s

							} else {
								ZCUtils.showMsg(context, jsonObject.getString("message"));
							}
						} else {
							try {
								myProgressDialog.dismiss();
								// Re-enables the submit button before parsing, so it is usable
								// again whether the order succeeds or fails.
								tvSubmitOrder.setClickable(true);
								tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
								Log.i("zxc", result + "-----result下单成功");
								FromShopCarOrDetailsOrderBean orderBean = ParseUtils.parseJson(result, FromShopCarOrDetailsOrderBean.class);
								if (orderBean.getState() == 1) {

									// Only the first result supplies resultBean and the order id,
									// while payMoney gets the whole list.
									resultBean = orderBean.getResult().get(0);
									if (isShopCar == 1) {
										// Moves from 1 to 2 after the first successful cart order;
										// other values are left as they are.
										isShopCar = 2;
									}
									setResult(0);
									mOrderDetailId = orderBean.getResult().get(0).getClientInternetOrderId();
									payMoney(orderBean.getResult());

								} else {
									ZCUtils.showMsg(ShopOrderActivity.this, orderBean.getMessage());
								}
							} catch (Exception e) {
								ToastUtil.showShortToast("数据错误,请稍后再试!");
							}

						}
						break;
					case 5:// 获取促销信息
						myProgressDialog.dismiss();
						AddorderCxBean orderCxBean = ParseUtils.parseJson(result, AddorderCxBean.class);
						if (orderCxBean.getState() == 1) {
							if (!TextUtils.isEmpty(orderCxBean.getCannotUseCouponsSign()) && orderCxBean.getCannotUseCouponsSign().equals("1")) {//判断对应商品是否可以用优惠券
								redPackMoneyTv.setText("暂无可用优惠券");
								redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
								redPackLayout.setClickable(false);
							}
							if (!TextUtils.isEmpty(orderCxBean.getIsUseIntegralPaySign()) && "2".equals(orderCxBean.getIsUseIntegralPaySign())) {//判断是否是积分兑换商品
								mTvMsg.setText("消耗积分: ");
								tv_sp_price_unit.setVisibility(View.GONE);
								tvSubmitOrder.setText("立即兑换");
								goodsPrice.setText(orderCxBean.getPrice());
								if (goodsBean != null) {
									//赋值
									cla = orderCxBean.getCla();
									title = orderCxBean.getTitle();
									// Total points are per-unit points times quantity, e.g. 150
									// points x 3 = 450.0, shown as 450 after removeZero strips the
									// trailing zero.
									float strInt = Mutils.string2float(orderCxBean.getPoints()) * goodsBean.getNum();
									// Points-exchange goods cost no money, so the amount due is
									// fixed at zero.
									mEndMoney = "0.00";
									tvTotalMoney.setText(Mutils.removeZero(strInt + ""));
									tv_heji.setText(tvTotalMoney.getText().toString());
								}

							} else {
								mTvMsg.setText("应付：");
								tv_sp_price_unit.setVisibility(View.VISIBLE);
								if (!TextUtils.isEmpty(orderCxBean.getGiftName())) {
									ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean goodsNamesBean = new ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean();
									goodsNamesBean.setGoodsName(orderCxBean.getGiftName());
									goodsNamesBean.setImgSrc(orderCxBean.getGiftNewImgSrc());
									goodsNamesBean.setInputNum(orderCxBean.getGiftNum());
									// The gift from this reply is put at the front, ahead of any
									// policy gifts already in the list; goodsNames must not be
									// null here.
									goodsNames.add(0, goodsNamesBean);
								}
								// The gift section is only shown when there is at least one entry;
								// it is never hidden again here.
								if (goodsNames.size() > 0) {
									llCx.setVisibility(View.VISIBLE);
									rl_policy_gift.setVisibility(View.VISIBLE);
									policyGiftAdapter.notifyDataSetChanged();
								}
							}
							// Only "1" shows the settlement row; any other value, including null,
							// hides it.
							if ("1".equals(orderCxBean.getIsShowSettlement())) {//1显示数据，2不显示
								mLlPayMode.setVisibility(View.VISIBLE);
								// A missing settlement id keeps the previous mPayModeId and label.
								if (!TextUtils.isEmpty(orderCxBean.getSellSettlementWayId())) {
									mPayModeId = orderCxBean.getSellSettlementWayId();
									mTvPayMode.setText(orderCxBean.getSellSettlementWayName() + "");
								}
							} else {
								mLlPayMode.setVisibility(View.GONE);
							}
							if (!TextUtils.isEmpty(orderCxBean.getSendModeId())) {
								mSendModeId = orderCxBean.getSendModeId();
								mTvSendMode.setText(orderCxBean.getSendModeName() + "");
							}
						} else {
							ZCUtils.showMsg(ShopOrderActivity.this, orderCxBean.getMessage());
						}

						break;
					case 6:// 获取发票信息
						myProgressDialog.dismiss();

						InvoicContentBean icbean = ParseUtils.parseJson(result, InvoicContentBean.class);

						// This runs before the state check, so the coupon row is disabled even
						// when the invoice request fails.
						if (!canUseItegralAndCouponShowSign) {//不能使用优惠券标识符
							redPackMoneyTv.setText("暂无可用优惠券");
							redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
							redPackLayout.setClickable(false);
						}
						if (icbean.getState() == 1) {
							cla = icbean.getCla();
							title = icbean.getTitle();
							if ("1".equals(icbean.getIsShowSettlement())) {//1显示数据，2不显示
								mLlPayMode.setVisibility(View.VISIBLE);
								if (!TextUtils.isEmpty(icbean.getSellSettlementWayId())) {
									mPayModeId = icbean.getSellSettlementWayId();
									mTvPayMode.setText(icbean.getSellSettlementWayName() + "");
								}
							} else {
								mLlPayMode.setVisibility(View.GONE);
							}
							if (!TextUtils.isEmpty(icbean.getSendModeId())) {
								mSendModeId = icbean.getSendModeId();
								mTvSendMode.setText(icbean.getSendModeName() + "");
							}
						} else {
							ZCUtils.showMsg(ShopOrderActivity.this, icbean.getMessage());
						}
						break;
					case 7://判断用户信誉等级
						myProgressDialog.dismiss();
						// The alert view is inflated anew on every credit reply, so the dialog
						// fields always point at the newest view.
						view = View.inflate(ShopOrderActivity.this, R.layout.view_alertdialog, null);
						rlTitle = (RelativeLayout) view.findViewById(R.id.rl_dialog_title);
						imageViewAlert = (ImageView) view.findViewById(R.id.imageView1);
						mTextViewAlertTitle = (TextView) view.findViewById(R.id.textView1);
						mTextViewMsg = (TextView) view.findViewById(R.id.tv_alert_msg);
						mButtonOK = (Button) view.findViewById(R.id.btn_alert_ok);
						mButtonNO = (Button) view.findViewById(R.id.btn_alert_no);

						final UserCreditBean ucbean = new Gson().fromJson(result, UserCreditBean.class);
						// A failed credit check ends the reply here and gives the submit button
						// back so the user can retry.
						if (!ucbean.getState().equals("1")) {
							ZCUtils.showMsg(ShopOrderActivity.this, "" + ucbean.getMessage());
							tvSubmitOrder.setClickable(true);
							tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
							return;
						}
						// With no store notice the credit result goes straight to judgeMsg;
						// otherwise the user must confirm the notice first.
						if (TextUtils.isEmpty(ucbean.getOtherStoreInfo())) {
							judgeMsg(ucbean);
						} else {
							String correlationType = SpUtils.getInstance(ShopOrderActivity.this).getString("correlation_type", "");
							int mallSign = SpUtils.getInstance(ShopOrderActivity.this).getInt("mall_sgin", 1);
							// The orange client style is only used for the customer and
							// multi-customer roles while the mall sign is 1.
							if ((correlationType.equals("客户") || correlationType.equals("多客户")) && mallSign == 1) {
								rlTitle.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
								mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
								mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
							} else {
								rlTitle.setBackgroundResource(0);
								rlTitle.setBackground(getResources().getDrawable(R.drawable.alert_title));
								mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
								mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
							}
							final MyDialog mDialog = new MyDialog(ShopOrderActivity.this, 0, 0, view, R.style.dialog);
							mDialog.show();
							mTextViewMsg.setText(ucbean.getOtherStoreInfo());
							mButtonNO.setText("取消");
							mButtonOK.setText("确认");
							mButtonNO.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancel gives the submit button back, since the order was not
									// sent.
									tvSubmitOrder.setClickable(true);
									tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
									mDialog.dismiss();
								}
							});
							mButtonOK.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mDialog.dismiss();
									judgeMsg(ucbean);
								}
							});
						}
						break;
					case 16://获取可用优惠券信息
						// The balance and points request below runs whatever the coupon reply
						// says.
						MyRedPackBean myRedPackBean = new Gson().fromJson(result, MyRedPackBean.class);
						if (TextUtils.equals("1", myRedPackBean.getState())){
							if (myRedPackBean.getResult() == null || myRedPackBean.getResult().size() == 0){
								redPackMoneyTv.setText("暂无可用优惠券");
								redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
								redPackLayout.setClickable(false);
							}else{
								//"有可用优惠券"
								redPackMoneyTv.setText("请选择");
								redPackMoneyTv.setTextColor(getResources().getColor(R.color.dark_pink));
								redPackLayout.setClickable(true);
							}
						}else{
							Toast.makeText(context,myRedPackBean.getMessage(),Toast.LENGTH_SHORT).show();
						}
						//获取可用余额和积分信息
						getData();
						break;
					case 17://限量兑换商品排队
						myProgressDialog.dismiss();
						SuccessBackBean bean1=ParseUtils.parseJson(result,SuccessBackBean.class);
						if("1".equals(bean1.getState())){
							showDialog4("已成功排队,正在保存数据...");
							// 定时器
							new Timer().schedule(new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {     //使用这个可以直接调用主线程的控件
										@Override
										public void run() {
											getQueuingState();
										}
									});
								}
							}, 1000);//延时1s
						}else{
							ZCUtils.showMsg(context,bean1.getMessage());
						}
						break;
					case 18://获取排队状态

						myProgressDialog.dismiss();
						Log.i("正在等待中....", result + "随机数：" + mUuid);
						QueuingStateBean queuingStateBean = ParseUtils.parseJson(result, QueuingStateBean.class);
						// State 1 means the queued order is saved, 2 means it is still waiting,
						// and any other value ends the queue with the server message.
						if (queuingStateBean.getState() == 1) {//排队成功
							alertDialog.dismiss();
							mOrderDetailId = queuingStateBean.getClientInternetOrderId();
							// Converts the queue result into the order bean type so payMoney can
							// handle both the direct and the queued order the same way.
							List<FromShopCarOrDetailsOrderBean.ResultBean> resultBeen = new ArrayList<>();
							// An empty or null result still reaches payMoney, with an empty list.
							if (queuingStateBean.getResult() != null && queuingStateBean.getResult().size() != 0) {
								for (QueuingStateBean.ResultBean bean : queuingStateBean.getResult()) {
									FromShopCarOrDetailsOrderBean.ResultBean result0 = new FromShopCarOrDetailsOrderBean.ResultBean();
									result0.setId(bean.getId());
									result0.setOrderDate(bean.getOrderDate());
									result0.setMoney(bean.getMoney());
									result0.setProvince(bean.getProvince());
									result0.setNumber(bean.getNumber());
									result0.setMobile(bean.getMobile());
									result0.setCity(bean.getCity());
									result0.setClientInternetOrderId(bean.getClientInternetOrderId());
									result0.setWxOriginalId(bean.getWxOriginalId());
									List<FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean> goodsListBeen = new ArrayList<>();
									if (bean.getGoodsList() != null && bean.getGoodsList().size() != 0) {
										for (QueuingStateBean.ResultBean.GoodsListBean goodsListBean : bean.getGoodsList()) {
											FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean goodsListBean1 = new FromShopCarOrDetailsOrderBean.ResultBean.GoodsListBean();
											goodsListBean1.setNum(goodsListBean.getNum());
											goodsListBean1.setTotal(goodsListBean.getTotal());
											goodsListBean1.setFavourablePrice(goodsListBean.getFavourablePrice());
											goodsListBean1.setGoodsName(goodsListBean.getGoodsName());
											goodsListBeen.add(goodsListBean1);
										}
									}
									result0.setGoodsList(goodsListBeen);
									resultBeen.add(result0);
								}
							}
							payMoney(resultBeen);
						} else if (queuingStateBean.getState() == 2) {

							// State 2 polls again after one second, with no limit on the number of
							// tries; it stops only on another state, a failure reply, or once the
							// screen is finishing.
							new Timer().schedule(new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {     //使用这个可以直接调用主线程的控件
										@Override
										public void run() {
											getQueuingState();
										}
									});
								}
							}, 1000);//延时1s
						} else {//其它（排队异常等）
							alertDialog.dismiss();
							tvSubmitOrder.setClickable(true);
							tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
							ZCUtils.showMsg(context, queuingStateBean.getMessage());
						}
						break;
					case 19:// 积分兑换
						myProgressDialog.dismiss();
						ExchangeBean exchangeBean = ParseUtils.parseJson(result,
								ExchangeBean.class);
						if (exchangeBean.getState() == 1) {

							ZCUtils.showMsg(ShopOrderActivity.this, "下单成功");
							opentActivity();
						} else {
							ZCUtils.showMsg(ShopOrderActivity.this,
									exchangeBean.getMessage());
						}

						break;
					case 20://联调订单返回
						myProgressDialog.dismiss();
						simulateClientOrderBean = ParseUtils.parseJson(result, SimulateClientOrderBean.class);
						if ("1".equals(simulateClientOrderBean.getState())) {
							// The wallet map is only updated when the reply has one; otherwise the
							// earlier value stays.
							if (simulateClientOrderBean.getData().getWallet() != null) {
								useWalletMoneyMap = GsonUtils.toJson(simulateClientOrderBean.getData().getWallet().getUseMoneyMap());
							}
							getPayMethodMul();
						} else {
							ZCUtils.showMsg(context, simulateClientOrderBean.getMessage());
						}
						break;
				}
			} catch (Exception e) {

				// Only the first failure builds the dialog; once alertDialog exists, later parse
				// errors show nothing.
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {


						@Override
						public void onClick(View v) {
							// Confirming closes every activity so the user can log in again.
							activityManager.finishAllActivity();
						}
					});
				}

			}

		}

		@Override
		public void onResponseFailure(String error, String userTag) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// Closes the queuing dialog too, so a network failure during polling does not leave it
			// on screen.
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			// The error text is matched by substring to pick a friendlier message; any other text
			// is shown as it is.
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(ShopOrderActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {
				ZCUtils.showMsg(ShopOrderActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(ShopOrderActivity.this, error);
			}
		}
	}

}
