package com.solrinix.app.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.OrderGoodsAdapter;
import com.solrinix.app.bean.MyRedPackBean;
import com.solrinix.app.client.bean.FromShopCarOrDetailsOrderBean;
import com.solrinix.app.client.bean.UserCreditBean;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车结算
 */

public class ShopOrderActivity extends BaseActivity implements SelectRedPackCallBack.SelectRedPackCb {

	private Context context;

	View view;
	PopupWindow shopListPopup;

	@ViewInject(R.id.tv_submitOrder)
	TextView tvSubmitOrder;

	@ViewInject(R.id.redPackMoneyTv)
	TextView redPackMoneyTv;

	ShopListAdapter shopListAdapter; // 结算弹窗适配器
	private String orderId;
	private String orderAmount;
	private String noLinePaySign;
	/**
	 * 在一个订单列表中付款后，产生的订单信息列表
	 */
	private List<FromShopCarOrDetailsOrderBean.ResultBean> shopPopList;
	/**
	 * 默认是否为多订单支付
	 */
	private boolean isManyOrders = false;

	private String userIsPayID;
	/**
	 * 已收款订单列表
	 */
	private List<String> userPayList;

	String CouposID; // 已使用的卡券的ID ，格式：1,2,3
	String couponsReceiveInfoId; // 已使用的卡券的couponsReceiveInfoId ，格式：1,2,3
	String goodsIdCoupos; // 已使用的卡券的goodsIdCoupons ，格式：1,2,3
	String CouposMoney; // 已使用的卡券的总金额

	Double youhuiMoney; // 优惠的总金额

	String zhuFuId;

	/**
	 * 是否需要刷新积分
	 */
	private boolean mRefreshIntegral = false;

	String clientId;
	String clientDuiZhangCycleDetailId;
	private String comId;
	private String comName;
	String clientName;

	private String mEndMoney;
	private String onLinePaymentModeId;

	/**
	 * Shows a one-off text bubble below the anchor, shifted down by yOffset. Outside touches
	 * dismiss it; the background drawable is set so that outside touch and back-key dismissal take
	 * effect.
	 */
	private void showpopwindow(View anchor, String content, int yOffset) {
		View popView = View.inflate(this, R.layout.pop_text, null);
		PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		((TextView) popView.findViewById(R.id.tv_content)).setText(content);
		window.setOutsideTouchable(true);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setFocusable(true);
		window.showAsDropDown(anchor, 0, yOffset);
	}

	/**
	 * A fixed online discount wins over a rate; "0" or empty counts as not set. Example: onLineDiv
	 * empty, rate "5", price "200" gives 200*5/100 = 10.0. Neither set gives 0.
	 */
	private double getOnLineDivPrice(String onLineDiv, String onLineDivRate, String price) {

		if (!TextUtils.isEmpty(onLineDiv) && !onLineDiv.equals("0")) {
			return string2double(onLineDiv);
		} else if (!TextUtils.isEmpty(onLineDivRate) && !onLineDivRate.equals("0")) {
			return Arith.div(Arith.mul(price, onLineDivRate), 100);
		}
		return 0;
	}

	/**
	 * Thousands separators are stripped first, so "1,200" gives 1200. Empty, null, malformed or
	 * out-of-int-range input all give 0, never an exception.
	 */
	public int string2int(String s) {

		try {
			if (TextUtils.isEmpty(s))
				return 0;

			return Integer.valueOf(s.replaceAll(",", ""));
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Empty, null or unparsable input gives 0.0. Commas are not stripped here, unlike string2int,
	 * so "1,200.5" gives 0.0.
	 */
	public double string2double(String s) {

		try {
			if (TextUtils.isEmpty(s))
				return 0.0;

			return Double.valueOf(s);
		} catch (Exception e) {
		}
		return 0.0;
	}

	/**
	 * Drops trailing zeros without scientific notation, e.g. "12.50" gives "12.5" and "100.00"
	 * gives "100". Input that BigDecimal rejects, including null, is returned unchanged.
	 */
	public String removeZero(String s) {
		try {
			BigDecimal bd = new BigDecimal(s);
			return bd.stripTrailingZeros().toPlainString();
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * A blocking progress dialog with no buttons and no cancel, so it stays up until code
	 * elsewhere dismisses it.
	 */
	private void showDialog4(String msg) {
		showAlertDialog();
		alertDialog.setCancelable(false);
		mTextViewAlertTitle.setText("正在抢购中...");
		mTextViewMsg.setText(msg);
		imageViewAlert.setVisibility(View.INVISIBLE);
		mButtonNO.setVisibility(View.GONE);
		mButtonOK.setVisibility(View.GONE);
	}

	/**
	 * Stores the statement identifiers in fields before the dialog opens, because the confirm
	 * button reads them later to start the statement screen.
	 */
	private void showDialog3(UserCreditBean bean) {
		clientDuiZhangCycleDetailId = bean.getClientDuiZhangCycleDetailId();
		clientId = bean.getClientId();
		comId = bean.getComId();
		comName = bean.getComName();
		clientName = bean.getClientName();
		showAlertDialog();
		mTextViewMsg.setText(bean.getMessage());
		mButtonNO.setText("取消");
		mButtonOK.setText("去确认");
		mButtonNO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons re-enable the submit button, which is expected to be disabled while
				// the dialog is open; otherwise the user could not submit again.
				tvSubmitOrder.setClickable(true);
				tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
				alertDialog.dismiss();
			}
		});
		mButtonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				tvSubmitOrder.setClickable(true);
				tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
				Intent intent = new Intent(ShopOrderActivity.this, StateMentOfAccountActivity.class);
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
	 * A credit-limit warning. Continuing moves on to the debt check with the same bean, while
	 * cancelling re-enables submit.
	 */
	private void showDialog2(final UserCreditBean ucbean) {
		showAlertDialog();
		mTextViewMsg.setText(ucbean.getMessage() + ",继续下单将会影响您的信用额度。是否继续？");
		mButtonNO.setText("取消");
		mButtonOK.setText("继续");
		mButtonNO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvSubmitOrder.setClickable(true);
				tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
				alertDialog.dismiss();
			}
		});
		mButtonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				judgeDebtSign(ucbean);
			}
		});
	}

	/**
	 * Warning for overdue debt. Continuing moves straight on to judgeRequest.
	 */
	private void showDialog1() {
		showAlertDialog();
		mTextViewMsg.setText("存在欠款超期，确定继续下单？");
		mButtonNO.setText("取消");
		mButtonOK.setText("继续");
		mButtonNO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				tvSubmitOrder.setClickable(true);
				tvSubmitOrder.setBackgroundResource(R.drawable.add_shopcar_selector);
			}
		});
		mButtonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				judgeRequest();
			}
		});
	}

	/**
	 * 卡券选择回调
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void selectRedPackcb(MyRedPackBean.ResultBean bean) {
		double money = 0.0;
		if(!TextUtils.isEmpty(bean.getMoney())){
			money = Mutils.string2double(bean.getMoney());
			if (money<0){
				money = 0.0;
			}
		}
		redPackMoneyTv.setText("- ¥"+Mutils.removeZero(""+money));
		redPackMoneyTv.setTextColor(getResources().getColor(R.color.pink));
		// The original amount is read but not otherwise used in this method.
		double d = Double.valueOf(Mutils.string2double(mEndMoney));// 原金额
		// The discount uses the raw coupon money, not the clamped value shown above, so a negative
		// coupon amount is still stored as negative here.
		youhuiMoney = Mutils.string2double(bean.getMoney());
		CouposMoney = "" + bean.getMoney();
		CouposID = "" + bean.getCouponsId();
		goodsIdCoupos = "" + bean.getGoodsIdCoupons();
		couponsReceiveInfoId = "" + bean.getId();
		// The flag is set before the call so the points result is applied with the new discount.
		mRefreshIntegral = true;
		getUserIntegral();
	}

	/**
	 * 卡券多选回调
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public void selectRedPackcb(List<MyRedPackBean.ResultBean> resultBeans) {
		// Multi-select version. The id strings each keep a trailing comma, e.g. "1,2,". An empty
		// list gives empty strings and a discount of 0.0.
		String id = "";
		double money = 0.0;

		StringBuilder CouposIDSbr = new StringBuilder();
		StringBuilder goodsIdCoposbr = new StringBuilder();
		StringBuilder couponsReceiveInfoIdSbr = new StringBuilder();

		// 累加所选卡券的优惠金额
		for (int i = 0; i < resultBeans.size(); i++) {
			CouposIDSbr.append(resultBeans.get(i).getCouponsId() + ",");
			goodsIdCoposbr.append(resultBeans.get(i).getGoodsIdCoupons() + ",");
			couponsReceiveInfoIdSbr.append(resultBeans.get(i).getId() + ",");
			id = resultBeans.get(i).getMoney();
			// Arith.add with string operands avoids the drift that plain double addition would
			// cause when summing the amounts.
			money = Arith.add(money + "", id);
		}
		// Only the total is clamped to 0, not each coupon, so a negative coupon lowers the total
		// before clamping.
		if (money<0){
			money = 0.0;
		}
		redPackMoneyTv.setText("- ¥"+Mutils.removeZero(""+money));
		redPackMoneyTv.setTextColor(getResources().getColor(R.color.pink));
		youhuiMoney = money;
		CouposMoney = "" + youhuiMoney;
		CouposID = CouposIDSbr.toString();
		goodsIdCoupos = goodsIdCoposbr.toString();
		couponsReceiveInfoId = couponsReceiveInfoIdSbr.toString();
		mRefreshIntegral = true;
		getUserIntegral();
	}

	private List<String> imgSrcs;

	/**
	 * 多张图片适配器
	 */
	class MoreImageAdapter extends BaseAdapter {
		private int count;

		public MoreImageAdapter(int count) {
			this.count = count;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int pos, View view, ViewGroup parent) {

			view = LayoutInflater.from(ShopOrderActivity.this).inflate(
					R.layout.item_shoporder, null);
			ImageView imageview_more = (ImageView) view
					.findViewById(R.id.imageview_more);
			// show images
			GlideLoader.getInstance().loadImage(imageview_more,
					imgSrcs.get(pos), R.drawable.loading_small);
			return view;
		}
	}

	ListView payListView;

	/**
	 * Full-screen payment list. Dismissing it ends the activity when several orders are being
	 * paid, so the user cannot come back to this order form.
	 */
	private void showShopListPop() {
		View conentView = View.inflate(context, R.layout.pop_paymether, null);
		payListView = (ListView) conentView.findViewById(R.id.payListView);
		ImageView closeIv = (ImageView) conentView.findViewById(R.id.closeIv);
		TextView titleTv = (TextView) conentView.findViewById(R.id.titleTv);
		shopListAdapter = new ShopListAdapter();
		payListView.setAdapter(shopListAdapter);
		shopListPopup = new PopupWindow(conentView);
		shopListPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		shopListPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		shopListPopup.setFocusable(true);
		titleTv.setText("请支付");
		shopListPopup.setAnimationStyle(R.style.popup_bottom_anim);
		shopListPopup.showAtLocation(findViewById(R.id.bgLayout),
				Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, getWindow()
						.getWindowManager().getDefaultDisplay().getHeight() / 2);
		shopListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (isManyOrders) {
					finish();
				}
			}
		});
		closeIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shopListPopup.dismiss();
			}
		});
	}

	/**
	 * 结算订单列表Holder
	 */
	private class ShopListHolder {
		private TextView titleTv;
		private TextView payBt;
		private TextView tv_comName;
		private TextView item_needOnLinePaymentMoney;
		private RecyclerView rv_goods;

	}

	public class ShopListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list means an empty popup instead of a crash.
			return shopPopList == null ? 0 : shopPopList.size();
		}

		@Override
		public Object getItem(int position) {
			return shopPopList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			ShopListHolder holder = null;
			if (convertView == null) {
				holder = new ShopListHolder();
				convertView = View.inflate(context,
						R.layout.listitem_shoplistpop, null);
				holder.titleTv = (TextView) convertView
						.findViewById(R.id.titleTv);
				holder.payBt = (TextView) convertView.findViewById(R.id.payBt);
				holder.tv_comName = (TextView) convertView.findViewById(R.id.tv_comName);
				holder.item_needOnLinePaymentMoney = (TextView) convertView.findViewById(R.id.item_needOnLinePaymentMoney);
				holder.rv_goods = (RecyclerView) convertView.findViewById(R.id.rv_goods);
				convertView.setTag(holder);
			} else {
				holder = (ShopListHolder) convertView.getTag();
			}
			holder.titleTv.setText(shopPopList.get(position).getNumber());
			holder.tv_comName.setText(shopPopList.get(position).getComName());
			String needOnLinePaymentMoney = shopPopList.get(position).getNeedOnLinePaymentMoney();
			holder.item_needOnLinePaymentMoney.setText(needOnLinePaymentMoney);
			// Rows with nothing to pay online hide the pay button but keep its space (INVISIBLE,
			// not GONE).
			if (string2double(needOnLinePaymentMoney) <= 0) {
				holder.payBt.setVisibility(View.INVISIBLE);
			}else {
				holder.payBt.setVisibility(View.VISIBLE);
			}
			// Paid state is keyed by the row's getId(), the same value buySuccess adds to
			// userPayList.
			if (userPayList.contains(shopPopList.get(position).getId())) {
				holder.payBt.setBackgroundResource(R.drawable.shap_huibg);
				holder.payBt.setText("已付款");
			} else {
				holder.payBt.setBackgroundResource(R.drawable.shap_redbg);
				holder.payBt.setText("支付");
			}
			holder.payBt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stored in fields before dispatch because the payment flows read orderAmount
					// and orderId from here, not from the row.
					orderAmount = shopPopList.get(position).getMoney();
					orderId = shopPopList.get(position).getClientInternetOrderId();
					if (userPayList.contains(shopPopList.get(position).getId())) {
						Toast.makeText(context, "已付款", Toast.LENGTH_SHORT)
								.show();
					} else {
						String needOnLinePaymentMoney = shopPopList.get(position).getNeedOnLinePaymentMoney();
						if (string2double(needOnLinePaymentMoney) <= 0) {
							return;
						}
						// When noLinePaySign is "1", online payment is skipped and the next screen
						// opens directly.
						if (!TextUtils.isEmpty(noLinePaySign) && noLinePaySign.equals("1")) {
							opentActivity();
						}
						else {
							String wxOriginalId=shopPopList.get(position).getWxOriginalId();
							if(!TextUtils.isEmpty(wxOriginalId)){
								// Only a non-empty id overwrites the shared global, so an earlier
								// row's value may remain.
								Constant.WXORIGINALID=wxOriginalId;
							}

							if (!TextUtils.isEmpty(shopPopList.get(position).getOnLinePaymentModeId())) {
								zhuFuId=shopPopList.get(position).getOnLinePaymentModeId();
							}
							// Dispatch goes by the activity-wide onLinePaymentModeId, not the
							// row's mode id stored in zhuFuId. Unknown codes do nothing. The
							// equals call on "14" throws if the field is null and no earlier
							// branch matched.
							if ("1".equals(onLinePaymentModeId)) {
								toPay(shopPopList.get(position));
							} else if("5".equals(onLinePaymentModeId)){//微信
								weiXinPay(shopPopList.get(position));
							}
							else if("9".equals(onLinePaymentModeId)){//收银宝
								shouyinbao(shopPopList.get(position));
							}
							else if("10".equals(onLinePaymentModeId)){//全民付
								quanminfu(shopPopList.get(position));
							}
							else if("13".equals(onLinePaymentModeId)){
								quanminfu2(shopPopList.get(position));
							} else if (onLinePaymentModeId.equals("14") || onLinePaymentModeId.equals("15")) {
								weixinLittlePay(shopPopList.get(position));
							}
						}
					}
				}
			});

			// Each bind sets up a new layout manager and adapter, since recycled rows may show a
			// different order.
			holder.rv_goods.setLayoutManager(new LinearLayoutManager(ShopOrderActivity.this));
			holder.rv_goods.setNestedScrollingEnabled(false);
			holder.rv_goods.setHasFixedSize(true);
			OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(shopPopList.get(position).getGoodsList());
			holder.rv_goods.setAdapter(orderGoodsAdapter);
			return convertView;
		}
	}

	/**
	 * 支付成功后记录已付款订单，全部付完则跳转
	 */
	private void buySuccess(int status) {
		// Adding only when absent keeps userPayList.size() a count of distinct paid orders, which
		// the all-paid comparison relies on.
		if (!userPayList.contains(userIsPayID)) {
			userPayList.add(userIsPayID);
		}
		// With no popup list, such as a single order, any success moves straight on.
		if (shopPopList.size() == 0) {
			if (status == 0) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功");
			} else if (status == 1) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功,但订单支付状态同步后台失败!");
			}
			opentActivity();
		} else if (userPayList.size() == shopPopList.size()) { // 全部支付完成
			if (status == 0) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功");
			} else if (status == 1) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功,但订单支付状态同步后台失败!");
			}
			opentActivity();
		} else { // 未支付完成(有漏掉的)
			if (status == 0) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功");
			} else if (status == 1) {
				ZCUtils.showMsg(ShopOrderActivity.this, "支付成功,但订单支付状态同步后台失败!");
			}
			// Some orders are still unpaid, so the list is refreshed to show "已付款" on the one just
			// paid.
			shopListAdapter.notifyDataSetChanged();
		}
	}

	private void clickUnlinePay(int type) {
	}

	private boolean verify(String money, String orderType, String itemId) {
		return true;
	}
}
