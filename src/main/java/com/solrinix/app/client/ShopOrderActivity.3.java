package com.solrinix.app.client;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.PolicyGiftAdapter;
import com.solrinix.app.bean.InvoiceBean;
import com.solrinix.app.bean.WeiXinBean;
import com.solrinix.app.client.bean.DetailsDetailBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.ShopCarBean;
import com.solrinix.app.client.bean.ShopCarPolicyBean;
import com.solrinix.app.client.view.HorizontalListView;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectRedPackCallBack;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopOrderActivity extends BaseActivity implements
		SelectRedPackCallBack.SelectRedPackCb {

	View view;


	@ViewInject(R.id.rv_gift)
	RecyclerView rv_gift;
	private PolicyGiftAdapter policyGiftAdapter;

	@ViewInject(R.id.ll_cx)
	LinearLayout llCx;


	@ViewInject(R.id.rl_policy_gift)
	RelativeLayout rl_policy_gift;

	@ViewInject(R.id.tv_sumSaleFavourable)
	TextView tv_sumSaleFavourable;



	@ViewInject(R.id.tv_heji)
	TextView tv_heji;

	@ViewInject(R.id.ll_sumSaleFavourable)
	LinearLayout ll_sumSaleFavourable;


	@ViewInject(R.id.ll_sp_goods1)
	LinearLayout llGood;//单个时

	@ViewInject(R.id.iv_goods_info_arrow)
	ImageView iv_goods_info_arrow;

	// 商品Icon信息单个时
	@ViewInject(R.id.iv_good)
	ImageView ivGood;

	@ViewInject(R.id.tv_goods_name)
	TextView goodsName;

	@ViewInject(R.id.redPackLayout)
	LinearLayout redPackLayout;

	@ViewInject(R.id.jifenLayout)
	LinearLayout jifenLayout;

	// 红包数额
	@ViewInject(R.id.redPackMoneyTv)
	TextView redPackMoneyTv;

	InvoiceBean invoiceBean;

	@ViewInject(R.id.ll_invoice)
	LinearLayout llInvoice;


	@ViewInject(R.id.tv_goods_number)
	TextView goodsNum;

	@ViewInject(R.id.ll_sp_sum_number)
	LinearLayout llMoreGoods;//多个时

	@ViewInject(R.id.lv_image)
	HorizontalListView lvImage;

	@ViewInject(R.id.tv_sum_number)
	TextView tvGoodsAmount;

	@ViewInject(R.id.tv_sp_price)
	TextView tvTotalMoney;


	// 每个商品的价格
	@ViewInject(R.id.tv_goods_price)
	TextView goodsPrice;
	// 优惠信息
	@ViewInject(R.id.ll_coupon)
	LinearLayout ll_coupon;
	// 优惠信息标题
	@ViewInject(R.id.tv_coupon_title)
	TextView tv_coupon_title;
	// 优惠信息内容
	@ViewInject(R.id.tv_coupon_content)
	TextView tv_coupon_content;
	// 商品总金额
	@ViewInject(R.id.tv_sp_goods_price)
	TextView tvShopTotalMoney;
	// 所需积分
	@ViewInject(R.id.need_jifen)
	TextView need_jifen;
	// 所需积分布局
	@ViewInject(R.id.ll_need_jifen)
	LinearLayout ll_need_jifen;
	private String affirmOrder_ShopUrl;
	private String affirmOrder_DetailUrl;
	private ShopCarBean shopCarBean;
	private GoodsBean.GoodBean goodsBean;

	private WeiXinBean bean;
	private String getCreditUrl;
	private String getInvoicUrl;
	private String queryUrl;
	private int limit;
	@ViewInject(R.id.llGoodsPrice)
	LinearLayout mLlGoodsPrice;
	@ViewInject(R.id.llGoodsIntegral)
	LinearLayout mLlGoodsIntegral;
	@ViewInject(R.id.llHideInfo2)
	LinearLayout mLlHideInfo2;
	@ViewInject(R.id.tvGoodsIntegral)
	TextView mTvGoodsIntegral;

	@ViewInject(R.id.llUrgent)
	LinearLayout mLlUrgent;
	MyonResponseNetFinish mOnResponseNetFinsih;
	private List<String> imgSrcs;
	private ArrayList<String> shopIds;
	private ArrayList<String> shoppingCartIds;
	private ArrayList<String> goodsBatchSorts;
	private String mEndMoney;
	private String goodsAndMoneyList;
	private String usedIntegral;
	private Map<String, String> comMoney;
	private String mGoodsId;
	private String onlineFavourableOnes;
	private String onlineDiscounts;
	private String onlinePrices;
	private String comIds;
	// 线上支付
	private String onLinePaySign;
	// 在线支付时的优惠金额
	private String onLineDivPrice;
	// 存储商品id和商品可用的红包支付的金额，来获得商品可用的红包
	String goodsIDforRedPack;
	private List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> goodsNames;
	private String clientSalesPolicyGoodsNewIds;
	private String shoppingCarIdCompagePolicy;

	String GoodsInfo, GoodsInfo2;
	// 商品id_数量_仓库标志，逗号分隔
	private String goodsIdNums;
	private String moveoutComeWarehouseIds;
	private List<GoodsBean.GoodBean> goodsBeanList;
	String getUserCanBuyUrl;
	private boolean canUseItegralAndCouponShowSign;

	// 是否显示价格（否则显示积分）
	private boolean mShowPrice;

	private String sumSaleFavourable;

	/**
	 * Fills the order summary from exactly one of three sources: shopCarBean (cart checkout),
	 * goodsBean (single item bought directly) or goodsBeanList (a list of items bought directly).
	 * If none or more than one of them is set, no branch runs and only the shared setup before and
	 * after the branches takes effect.
	 */
	private void initData() {
		// The invoice always starts with the default title and type, with both tags at 0, before
		// any branch runs.
		invoiceBean.setTitleStr("个人");
		invoiceBean.setTitleSign(0);
		invoiceBean.setType("纸质");
		invoiceBean.setTypeTag(0);

		getInvoicUrl = base_url
				+ "/MobilePhoneOrderAction.do?method=getClassOfClientOrder";
		queryUrl = base_url
				+ "/ClientPersonnelAction.do?method=pagedQuery4App";
		limit = getIntent().getIntExtra("limit", 0);
		affirmOrder_ShopUrl = base_url
				+ "/MobilePhoneOrderAction.do?method=wholeSaveByClient4ShoppingCart";
		affirmOrder_DetailUrl = base_url
				+ "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirect";
		getCreditUrl = base_url+"/MobilePhoneOrderAction.do?method=validateBeforeBuy";
		getUserCanBuyUrl = base_url + "/MobilePhoneOrderAction.do?method=validateStoreBeforeBuy";

		// The listener has to be registered before getUserIntegral, getData, getRedPack and
		// getSetting at the end of this method issue their requests.
		mOnResponseNetFinsih = new MyonResponseNetFinish();
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinsih);
		if ("0".equals(Constant.INVOICE_SIGN)) {
			llInvoice.setVisibility(View.GONE);
		} else {
			llInvoice.setVisibility(View.VISIBLE);
		}
		if("0".equals(Constant.URGENT_SGIN)){
			mLlUrgent.setVisibility(View.GONE);
		} else {
			mLlUrgent.setVisibility(View.VISIBLE);
		}
		// The adapter is built on the goodsNames list itself, so the branches below only add to
		// that list and then call notifyDataSetChanged. Putting a new list in goodsNames would
		// leave the adapter showing the old one.
		rv_gift.setLayoutManager(new LinearLayoutManager(this));
		policyGiftAdapter = new PolicyGiftAdapter(goodsNames,base_url,tokenId);
		rv_gift.setAdapter(policyGiftAdapter);
		// A tap on a gift row toggles whether it is checked. Rows with no compagePolicyId are
		// gifts added straight from a line's giftId, and tapping them does nothing.
		policyGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
				if(TextUtils.isEmpty(goodsNames.get(position).getCompagePolicyId())){
					return;
				}
				if(goodsNames.get(position).isCheck()){
					goodsNames.get(position).setCheck(false);
					policyGiftAdapter.notifyItemChanged(position);
					return;
				}
				// num is the number of gifts the policy allows. When it is above 1, checked rows
				// are counted by their inputNum. When it is 1 or less, each checked row counts
				// with its own num, so any gift already checked under that policy blocks another
				// one.
				int num = Mutils.string2int(goodsNames.get(position).getNum());
				int sum = 0;
				if(num>1)//数量可以随意调节
				{
					for(int i=0;i<goodsNames.size();i++) {
						if (goodsNames.get(i).isCheck() && goodsNames.get(i).getCompagePolicyId().equals(goodsNames.get(position).getCompagePolicyId())){
							sum+= Mutils.string2int(goodsNames.get(i).getInputNum());
						}
					}
				}else {
					for(int i=0;i<goodsNames.size();i++) {
						if (goodsNames.get(i).isCheck() && goodsNames.get(i).getCompagePolicyId().equals(goodsNames.get(position).getCompagePolicyId())){
							sum+= Mutils.string2int(goodsNames.get(i).getNum());
						}
					}
				}
				// Example: num=3 with checked rows of inputNum 1 and 2 gives sum=3. Checking
				// another row with inputNum 1 would make 4, so it is refused.
				if((sum+ Mutils.string2int(goodsNames.get(position).getInputNum()))>num) {
					ZCUtils.showMsg2(ShopOrderActivity.this, "可选赠品数量不能大于" + num);
					return;
				}
				goodsNames.get(position).setCheck(true);
				policyGiftAdapter.notifyItemChanged(position);
			}
		});
		// The plus and minus buttons check the row first. So pressing plus on an unchecked row
		// counts that row's own inputNum in sum before 1 is added.
		policyGiftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
				if(!goodsNames.get(position).isCheck()){
					goodsNames.get(position).setCheck(true);
				}
				if (view.getId() == R.id.rl_subtractAmount_cart) {
					int num = Mutils.string2int(goodsNames.get(position).getInputNum());
					// inputNum never goes below 1 through the minus button.
					if (num == 1) {
						return;
					}
					goodsNames.get(position).setInputNum("" + (Mutils.string2int(goodsNames.get(position).getInputNum()) - 1));
					policyGiftAdapter.notifyItemChanged(position);
				} else if(view.getId()==R.id.rl_add_cart) {
					int num = Mutils.string2int(goodsNames.get(position).getNum());
					int sum = 0;
					for (int i = 0; i < goodsNames.size(); i++) {
						// This sums inputNum over every checked row of the same policy, including
						// this row, so the total across the policy never rises above num.
						if (goodsNames.get(i).isCheck() && goodsNames.get(i).getCompagePolicyId().equals(goodsNames.get(position).getCompagePolicyId()))
							sum += Mutils.string2int(goodsNames.get(i).getInputNum());
					}
					if ((sum + 1) > num) {
						ZCUtils.showMsg2(ShopOrderActivity.this, "可选赠品数量不能大于" + num);
						return;
					}
					goodsNames.get(position).setInputNum("" + (Mutils.string2int(goodsNames.get(position).getInputNum()) + 1));
					policyGiftAdapter.notifyItemChanged(position);
				}
			}
		});

		// Cart path. Only lines with isCheck set are used, and only those that also have a
		// non-empty totalMoney. Every ID list is built by appending to fields that start out
		// holding whatever the caller put there.
		if (goodsBean == null && shopCarBean != null && goodsBeanList == null) {

			int count = 0;
			int count_cels = 0;
			List<ShopCarBean.ShopCar> lists = new ArrayList<ShopCarBean.ShopCar>();
			List<ShopCarBean.ShopCar> shopCarList = shopCarBean.getResult();
			double totalPrice = 0.00;
			// 线上支付优惠金额合计
			double originalPrice = 0.00;

			for (int i = 0; i < shopCarList.size(); i++) {
				if (shopCarList.get(i).isCheck()) {

					if (!TextUtils.isEmpty(shopCarList.get(i).getTotalMoney())){
						// comMoney holds one running total per comId: the line's totalMoney minus
						// its sumSaleFavourable, added up in float.
						if (comMoney.containsKey(shopCarList.get(i).getComId())) {
							Float comSum = Float.valueOf(Mutils.string2float(comMoney
									.get(shopCarList.get(i).getComId())))
									+ Arith.sub2Float(shopCarList.get(i).getTotalMoney(),
									shopCarList.get(i).getSumSaleFavourable());
							comMoney.put(shopCarList.get(i).getComId(), comSum + "");
						} else {
							comMoney.put(shopCarList.get(i).getComId(),
									Arith.sub2Float(shopCarList.get(i).getTotalMoney(),
											shopCarList.get(i).getSumSaleFavourable()) + "");
						}
						// GoodsInfo is comId_goodsId_num, and GoodsInfo2 adds
						// price_clientSalesPolicyGoodsNewId. Each entry ends with a comma, and the
						// last comma is left in place.
						GoodsInfo = GoodsInfo + shopCarList.get(i).getComId() + "_"
								+ shopCarList.get(i).getGoodsId() + "_"
								+ shopCarList.get(i).getNum() + ",";
						GoodsInfo2 = GoodsInfo2 + shopCarList.get(i).getComId() + "_"
								+ shopCarList.get(i).getGoodsId() + "_"
								+ shopCarList.get(i).getNum() + "_"
								+ shopCarList.get(i).getPrice() + "_"
								+ shopCarList.get(i).getClientSalesPolicyGoodsNewId() + ",";

						shopIds.add(shopCarList.get(i).getGoodsId());
						String imgsrc = "";
						// A null newImgSrc falls back to the old imgSrc URL with the token. An
						// empty newImgSrc is stored as the placeholder "a". Either way, imgSrcs
						// stays in step with shopIds, one entry per line.
						if (shopCarList.get(i).getNewImgSrc() == null)
							imgsrc = base_url + "/" + shopCarList.get(i).getImgSrc()
									+ "&tokenId=" + tokenId;
						else {
							if (TextUtils.isEmpty(shopCarList.get(i).getNewImgSrc())) {
								imgsrc = "a";
							} else
								imgsrc = base_url + "/" + shopCarList.get(i).getNewImgSrc();
						}
						imgSrcs.add(imgsrc);

						// Empty fields are set to "" before they are joined into shoppingCartIds
						// below. This keeps a null out of the '_'-separated string, so every entry
						// has the same number of fields.
						if (TextUtils.isEmpty(shopCarList.get(i).getComId()))
							shopCarList.get(i).setComId("");
						if (TextUtils.isEmpty(shopCarList.get(i).getTagId()))
							shopCarList.get(i).setTagId("");
						if (TextUtils.isEmpty(shopCarList.get(i).getGiftId()))
							shopCarList.get(i).setGiftId("");
						if (TextUtils.isEmpty(shopCarList.get(i).getGiftNum()))
							shopCarList.get(i).setGiftNum("");
						if (TextUtils.isEmpty(shopCarList.get(i)
								.getClientSalesPolicyGoodsNewId()))
							shopCarList.get(i).setClientSalesPolicyGoodsNewId("");
						if (TextUtils.isEmpty(shopCarList.get(i)
								.getClientSalesPolicyNewDetailId()))
							shopCarList.get(i).setClientSalesPolicyNewDetailId("");
						if (TextUtils.isEmpty(shopCarList.get(i).getOldPrice()))
							shopCarList.get(i).setOldPrice("");
						if (TextUtils.isEmpty(shopCarList.get(i).getPriceType()))
							shopCarList.get(i).setPriceType("");
						if (TextUtils.isEmpty(shopCarList.get(i).getPriceTypeInfo()))
							shopCarList.get(i).setPriceTypeInfo("");

						mGoodsId = mGoodsId + shopCarList.get(i).getGoodsId() + ",";
						onlineFavourableOnes = onlineFavourableOnes + shopCarList.get(i).getFavourableOne() + ",";
						onlineDiscounts = onlineDiscounts + shopCarList.get(i).getDiscount() + ",";
						// The online-payment saving is added once for each unit. Example: num=3
						// adds getOnLineDivPrice three times. Commas are taken out of the price
						// first so it can be parsed.
						for (int j = 0; j < shopCarList.get(i).getNum(); j++) {
							originalPrice += getOnLineDivPrice(shopCarList.get(i).getFavourableOne(), shopCarList.get(i).getDiscount(), shopCarList.get(i).getPrice().replaceAll(",", ""));
						}
						// A blank warehouse ID is written as a single space, so
						// moveoutComeWarehouseIds still keeps one slot per line.
						if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
							String mId = shopCarList.get(i).getMoveoutComeWarehouseId();
							if (TextUtils.isEmpty(mId)) {
								mId = " ";
							}
							moveoutComeWarehouseIds = moveoutComeWarehouseIds + mId + ",";
						}
						if (!TextUtils.isEmpty(shopCarList.get(i).getClientSalesPolicyGoodsNewId())) {

							clientSalesPolicyGoodsNewIds = clientSalesPolicyGoodsNewIds + shopCarList.get(i).getClientSalesPolicyGoodsNewId() + ",";
						}
						comIds = comIds + shopCarList.get(i).getComId() + "_";
						String old_id = shopCarList.get(i).getMoveoutComeWarehouseId();
						// 仓库id第二段为"1"时记"0"，为"0"时记"1"，其余记"2"
						String isNew = "2";
						// Only an ID with exactly three '_' parts is read. Example: "a_1_b" gives
						// "0", "a_0_b" gives "1", and anything else gives "2".
						if (!TextUtils.isEmpty(old_id)) {
							String[] split = old_id.split("_");
							if (split.length == 3) {
								String sign = split[1];

								isNew = sign.equals("1") ? "0" : (sign.equals("0") ? "1" : "2");

							}
						}
						goodsIdNums = goodsIdNums + shopCarList.get(i).getGoodsId() + "_" + shopCarList.get(i).getNum() + "_" + isNew + ",";
						double divPrice = getOnLineDivPrice(shopCarList.get(i).getFavourableOne(), shopCarList.get(i).getDiscount(), shopCarList.get(i).getPrice().replaceAll(",", ""));

						// payPrice is the unit price minus that unit's online-payment saving.
						double payPrice = Arith.sub(shopCarList.get(i).getPrice().replaceAll(",", ""), divPrice + "");
						onlinePrices = onlinePrices + payPrice + ",";
						// Twelve '_'-joined fields in a fixed order. The code that reads this
						// string depends on where each field sits, so the order must not change.
						shoppingCartIds.add(shopCarList.get(i).getComId() + "_" + shopCarList.get(i).getTagId() + "_"
								+ shopCarList.get(i).getId() + "_" + shopCarList.get(i).getPrice().replace(",", "") + "_"
								+ shopCarList.get(i).getOldPrice().replace(",", "") + "_" + shopCarList.get(i).getPriceType() + "_"
								+ shopCarList.get(i).getPriceTypeInfo() + "_" + shopCarList.get(i).getGiftId() + "_"
								+ shopCarList.get(i).getGiftNum() + "_" + shopCarList.get(i).getClientSalesPolicyGoodsNewId() + "_"
								+ shopCarList.get(i).getClientSalesPolicyNewDetailId() + "_" + shopCarList.get(i).getTypeSign());

						if (!TextUtils.isEmpty(shopCarList.get(i).getGoodsBatchSort())) {
							goodsBatchSorts.add(shopCarList.get(i).getGoodsBatchSort());
						}
						lists.add(shopCarList.get(i));
						count++;
						count_cels += shopCarList.get(i).getNum();

						// Rounded to 2 places at every step, so rounding errors do not build up
						// across lines.
						totalPrice = Arith.round(Arith.add(totalPrice + "", shopCarList.get(i).getTotalMoney()), 2);

						// A line that carries a gift adds a gift row with no compagePolicyId. Taps
						// on that row are ignored.
						if (!TextUtils.isEmpty(shopCarList.get(i).getGiftId())) {
							ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean goodsNamesBean = new ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean();
							goodsNamesBean.setGoodsName(shopCarList.get(i).getGiftName());
							goodsNamesBean.setImgSrc(shopCarList.get(i).getGiftNewImgSrc());
							goodsNamesBean.setInputNum(shopCarList.get(i).getGiftNum());
							goodsNames.add(goodsNamesBean);
						}
					}

				}

			}

			tvShopTotalMoney.setText("￥" + Mutils.removeZero(Arith.round(totalPrice, 2) + ""));

			// onLineDivPrice is the total saving if paid online, across all units, shown without
			// trailing zeros.
			onLineDivPrice = removeZero(Arith.round(originalPrice, 2) + "");


			goodsIDforRedPack = "";
			Double total;
			List<String > list = new ArrayList<>();
			List<String > listCom = new ArrayList<>();

			// Second pass over only the selected lines. It builds the red-pack and money lists and
			// merges the combination-policy gifts.
			for (int i = 0; i < lists.size(); i++) {
				total = 0.0;
				try {
					total = Mutils.string2double(lists.get(i).getPrice().replaceAll(",", ""));
				} catch (Exception e) {
				}
				String onLinePaySign = lists.get(i).getOnLinePaySign();
				if (!TextUtils.isEmpty(onLinePaySign) && onLinePaySign.equals("1")) {
					this.onLinePaySign = "1";
				}
				String compagePolicyId = lists.get(i).getCompagePolicyId();
				//组合

				if (!TextUtils.isEmpty(compagePolicyId) && !listCom.contains(compagePolicyId)) {
					sumSaleFavourable =  Arith.add(sumSaleFavourable , lists.get(i).getSumSaleFavourable())  + "";
					listCom.add(compagePolicyId);
				}

				// total_money is unit price times quantity. If the price cannot be parsed, total
				// stays 0.
				double total_money = (double) (total * lists.get(i).getNum());//总额度
				String noUseCouponSign = lists.get(i).getNoUseCouponSign();
				// Lines with noUseCouponSign "1" are left out of the coupon lookup, but they are
				// still in goodsAndMoneyList.
				if (TextUtils.isEmpty(noUseCouponSign) || !noUseCouponSign.equals("1")) {
					goodsIDforRedPack += lists.get(i).getGoodsId() + "_" + total_money + "_"
							+ lists.get(i).getComId() + "_" + lists.get(i).getNum() + ",";
				}
				goodsAndMoneyList += lists.get(i).getGoodsId() + "_" + total_money + "_"
						+ lists.get(i).getComId() + ",";
				if (!TextUtils.isEmpty(lists.get(i).getDetailId())) {
					shoppingCarIdCompagePolicy += lists.get(i).getId() + "_"
							+ lists.get(i).getDetailId() + "_" + lists.get(i).getFavourableOnePolicy() + ",";
				}
				List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> lists1 = lists.get(i).getGoodsNames();
				if (lists1 != null) {
					String compagePolicyId1 = lists.get(i).getCompagePolicyId();
					// The gift list for a policy is added only for the first line of that policy,
					// so the same gifts are not listed twice. Every gift in it starts at inputNum
					// 1 and uses the line's gift limit.
					if(!list.contains(compagePolicyId1)) {
						for (int j = 0; j < lists1.size(); j++) {
							lists1.get(j).setCompagePolicyId(lists.get(i).getCompagePolicyId());
							lists1.get(j).setNum(lists.get(i).getNumGift());
							lists1.get(j).setInputNum("1");
							lists1.get(j).setNumMessage(lists.get(i).getNumMessage());
						}
						list.add(compagePolicyId1);
						// When a policy has only one gift, it is checked in advance.
						if(lists1.size()==1){
							policyGiftAdapter.setOnePolicy(true);
							lists1.get(0).setCheck(true);
						}
						goodsNames.addAll(lists1);
					}
				}

			}

			// The combination discount is taken off the total only after the cart subtotal has
			// been shown, so the subtotal appears before the discount.
			if (string2double(sumSaleFavourable)>0){
				ll_sumSaleFavourable.setVisibility(View.VISIBLE);
				tv_sumSaleFavourable.setText("- ¥" + Mutils.removeZero(sumSaleFavourable) );
				totalPrice = Arith.sub2Float(totalPrice + "" , sumSaleFavourable);
			}


			if (goodsNames.size()>0){
				llCx.setVisibility(View.VISIBLE);
				rl_policy_gift.setVisibility(View.VISIBLE);
				policyGiftAdapter.notifyDataSetChanged();
			}
			// This cuts off the trailing comma. A list with one character or less is left as it
			// is.
			if (goodsIDforRedPack.length() > 1)
				goodsIDforRedPack = goodsIDforRedPack.substring(0,
						goodsIDforRedPack.length() - 1);

			if (goodsAndMoneyList.length() > 1)
				goodsAndMoneyList = goodsAndMoneyList.substring(0,
						goodsAndMoneyList.length() - 1);

			// count is the number of selected lines, while count_cels is the sum of their
			// quantities. More than one line shows the image strip, and exactly one line shows the
			// single-item row.
			if (count > 1) {
				llMoreGoods.setVisibility(View.VISIBLE);
				iv_goods_info_arrow.setVisibility(View.VISIBLE);
				llMoreGoods.setEnabled(true);
				llGood.setVisibility(View.GONE);

				MoreImageAdapter mAdapter = new MoreImageAdapter(count);
				lvImage.setAdapter(mAdapter);
				tvGoodsAmount.setText("共" + count_cels + "件");

			} else if (count == 1) {
				llMoreGoods.setVisibility(View.GONE);
				iv_goods_info_arrow.setVisibility(View.GONE);
				llMoreGoods.setEnabled(false);
				llGood.setVisibility(View.VISIBLE);
				ShopCarBean.ShopCar car = lists.get(0);
				GlideLoader.getInstance().loadImage(ivGood,
						base_url + "/" + car.getImgSrc() + "&tokenId=" + tokenId,R.drawable.loading_small);
				goodsName.setText(car.getGoodsName());
				goodsNum.setText("X" + car.getNum());

				tvGoodsAmount.setText("共" + car.getNum() + "件");
				goodsPrice.setText(car.getPrice());
				// 获取优惠信息
				String favourableOne = car.getFavourableOne();
				String discount = car.getDiscount();
				if (!TextUtils.isEmpty(favourableOne)
						&& !favourableOne.equals("0")) {
					ll_coupon.setVisibility(View.VISIBLE);
					tv_coupon_title.setText("支付立减");
					tv_coupon_content.setText(favourableOne + "元");
				} else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
					ll_coupon.setVisibility(View.VISIBLE);
					tv_coupon_title.setText("线上支付");

					// The display discount rate is (100 - discount) / 10. Example: discount 15
					// gives 8.5 折. A flat reduction (favourableOne) wins over a discount.
					String divRate1 = "" + Arith.div("" + Arith.sub("100", discount),
							"10", 2);
					String divRate = Mutils.removeZero("" + divRate1);
					tv_coupon_content.setText(divRate + "折");
				} else {
					ll_coupon.setVisibility(View.GONE);
				}
			}
			mEndMoney = Arith.round(totalPrice, 2) + "";
			tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
			tv_heji.setText(tvTotalMoney.getText().toString());

		} else if (goodsBean != null && shopCarBean == null && goodsBeanList == null) {
			Double total = 0.00;
			String from = getIntent().getStringExtra("from");
			if (TextUtils.isEmpty(from)) {
				from = "";
			}
			// When detail rows exist and the item did not come from the cart, the price comes from
			// the policy row whose ID matches, or from oldPrice if there is no policy. Otherwise
			// it comes from price. The text "未设置" leaves total at 0.
			if (goodsBean.getDetailsDetail() !=null && !from.equals("shopCar")) {
				if (TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())) {
					if (!TextUtils.isEmpty(goodsBean.getOldPrice())) {
						if (!"未设置".equals(goodsBean.getOldPrice().replaceAll(",", "")))
							total = Mutils.string2double(goodsBean.getOldPrice().replaceAll(",", ""));
					}
				} else {
					for (DetailsDetailBean detailsDetailBean : goodsBean.getDetailsDetail()) {
						if (goodsBean.getClientSalesPolicyGoodsNewId().equals(detailsDetailBean.getClientSalesPolicyGoodsNewId())) {
							if (!"未设置".equals(detailsDetailBean.getRealPrice().replaceAll(",", "")))
								total = Mutils.string2double(detailsDetailBean.getRealPrice().replaceAll(",", ""));
						}
					}
				}
			}else {
				if (!"未设置".equals(goodsBean.getPrice().replaceAll(",", "")))
					total = Mutils.string2double(goodsBean.getPrice().replaceAll(",", ""));
			}
			mGoodsId = goodsBean.getGoodsId() + ",";
			onlineFavourableOnes = goodsBean.getFavourableOne() + ",";
			onlineDiscounts = goodsBean.getDiscount() + ",";

			comIds = goodsBean.getComId() + "_";
			String old_id = goodsBean.getMoveoutComeWarehouseId();
			String isNew = "2";
			if (!TextUtils.isEmpty(old_id)) {
				String[] split = old_id.split("_");
				if (split.length == 3) {
					String sign = split[1];

					isNew = sign.equals("1") ? "0" : (sign.equals("0") ? "1" : "2");

				}
			}
			goodsIdNums = goodsIdNums + goodsBean.getGoodsId() + "_" + goodsBean.getNum() + "_" + isNew + ",";


			if (!TextUtils.isEmpty(goodsBean.getGoodsBatchSort())) {
				goodsBatchSorts.add(goodsBean.getGoodsBatchSort());
			}
			if (!TextUtils.isEmpty(goodsBean.getClientSalesPolicyGoodsNewId())) {
				clientSalesPolicyGoodsNewIds = goodsBean.getClientSalesPolicyGoodsNewId() + ",";
			}
			double totalMoney = total * goodsBean.getNum();

			Double onLineDivPrice = 0.00;
			for (int j = 0; j < goodsBean.getNum(); j++) {
				onLineDivPrice = getOnLineDivPrice(goodsBean.getFavourableOne(), goodsBean.getDiscount(), total + "") + onLineDivPrice;
			}



			sumSaleFavourable = goodsBean.getSumSaleFavourable();
			if (string2double(sumSaleFavourable)>0){
				ll_sumSaleFavourable.setVisibility(View.VISIBLE);
				tv_sumSaleFavourable.setText("- ¥" + Mutils.removeZero(sumSaleFavourable) );
			}

			if (!TextUtils.isEmpty(goodsBean.getDetailId())) {
				// Here the entry has no cart ID before its first '_', unlike the cart path.
				shoppingCarIdCompagePolicy += "_"
						+ goodsBean.getDetailId() + "_" + goodsBean.getFavourableOnePolicy() + ",";
			}

			List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> lists1 = goodsBean.getGoodsNames();                       //组合
			if (lists1 != null) {
				for (int j = 0; j < lists1.size(); j++) {
					lists1.get(j).setCompagePolicyId(goodsBean.getCompagePolicyId());
					lists1.get(j).setNum(goodsBean.getNumGift());
					lists1.get(j).setInputNum("1");
					lists1.get(j).setNumMessage(goodsBean.getNumMessage());
				}

				if(lists1.size()==1){
					policyGiftAdapter.setOnePolicy(true);
					lists1.get(0).setCheck(true);
				}

				goodsNames.addAll(lists1);

			}

			if (goodsNames.size()>0){
				llCx.setVisibility(View.VISIBLE);
				rl_policy_gift.setVisibility(View.VISIBLE);
				policyGiftAdapter.notifyDataSetChanged();
			}

			// This writes the field. The local variable of the same name shadows it inside this
			// branch.
			this.onLineDivPrice = removeZero(Arith.round(onLineDivPrice, 2) + "");

			String noUseCouponSign = goodsBean.getNoUseCouponSign();
			if (TextUtils.isEmpty(noUseCouponSign) || !noUseCouponSign.equals("1")) {
				goodsIDforRedPack = goodsBean.getGoodsId() + "_" + totalMoney + "_"
						+ goodsBean.getComId() + "_" + goodsBean.getNum() ;
			}
			goodsAndMoneyList = goodsBean.getGoodsId() + "_" + totalMoney + "_"  + goodsBean.getComId();
			llMoreGoods.setVisibility(View.GONE);
			iv_goods_info_arrow.setVisibility(View.GONE);
			llMoreGoods.setEnabled(false);
			llGood.setVisibility(View.VISIBLE);

			tvGoodsAmount.setText("共" + goodsBean.getNum() + "件");

			GlideLoader.getInstance().loadImage(ivGood,
					goodsBean.getImgSrc(), R.drawable.loading_small);
			goodsName.setText(goodsBean.getGoodsName());
			goodsNum.setText("X" + goodsBean.getNum());
			onLinePaySign = goodsBean.getOnLinePaySign();
			// In points mode the money total is 0.00 and usedIntegral holds points times quantity
			// minus the combination discount. Price, invoice and hidden info are hidden.
			if (mShowPrice) {
				double totalPrice = Arith.round(Arith.mul(total + "", goodsBean.getNum() + ""), 2);

				tvShopTotalMoney.setText("￥" + Mutils.removeZero(totalPrice + "" ));
				if (string2double(sumSaleFavourable)>0){
					totalPrice = Arith.sub2Float(totalPrice + "", sumSaleFavourable);
				}
				mEndMoney = Arith.round(totalPrice, 2) + "";
				tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
				tv_heji.setText(tvTotalMoney.getText().toString());

				goodsPrice.setText(total + "");
				// 获取优惠信息
				String favourableOne = goodsBean.getFavourableOne();
				String discount = goodsBean.getDiscount();
				if (!TextUtils.isEmpty(favourableOne)
						&& !favourableOne.equals("0")) {
					ll_coupon.setVisibility(View.VISIBLE);
					tv_coupon_title.setText("支付立减");
					tv_coupon_content.setText(favourableOne + "元");
				} else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
					ll_coupon.setVisibility(View.VISIBLE);
					tv_coupon_title.setText("线上支付");

					String divRate1 = "" + Arith.div("" + Arith.sub("100", discount),
							"10", 2);
					String divRate = Mutils.removeZero("" + divRate1);
					tv_coupon_content.setText(divRate + "折");
				} else {
					ll_coupon.setVisibility(View.GONE);
				}
				comMoney.put(goodsBean.getComId(), Arith.sub2Float(totalPrice + "",
						goodsBean.getSumSaleFavourable()) + "");
				mLlGoodsPrice.setVisibility(View.VISIBLE);
				llInvoice.setVisibility(View.VISIBLE);
				mLlHideInfo2.setVisibility(View.VISIBLE);
				ll_need_jifen.setVisibility(View.GONE);
				mLlGoodsIntegral.setVisibility(View.GONE);
			} else {
				mLlGoodsPrice.setVisibility(View.GONE);
				llInvoice.setVisibility(View.GONE);
				mLlHideInfo2.setVisibility(View.GONE);
				ll_need_jifen.setVisibility(View.VISIBLE);
				mLlGoodsIntegral.setVisibility(View.VISIBLE);
				mTvGoodsIntegral.setText(goodsBean.getPoints());
				float sum = Mutils.string2float(goodsBean.getPoints()) * goodsBean.getNum();
				if (string2double(sumSaleFavourable)>0){
					sum = Arith.sub2Float(sum + "", sumSaleFavourable );
				}
				mEndMoney = "0.00";
				usedIntegral =Arith.round(sum,2) + "";
				tvTotalMoney.setText(Mutils.removeZero(usedIntegral + ""));
				tv_heji.setText(tvTotalMoney.getText().toString());

				need_jifen.setText(Mutils.removeZero(usedIntegral + ""));
			}
			GoodsInfo = goodsBean.getComId()
					+ "_"
					+ goodsBean.getGoodsId()
					+ "_"
					+ goodsBean.getNum()
					+ "_"
					+ StringUtils.null2Length0(getIntent().getStringExtra("goodsBatchSort"));

		} else if(goodsBean==null && shopCarBean == null && goodsBeanList!=null) {
			{
				int count = goodsBeanList.size();
				goodsIDforRedPack = "";
				goodsAndMoneyList = "";
				int count_cels = 0;

				double totalPrice = 0.00;
				// 线上支付优惠金额合计
				double originalPrice = 0.00;
				// wNo is a fake cart ID that starts at 100 and goes up by 1 per item. It ties each
				// shoppingCartIds entry to its shoppingCarIdCompagePolicy entry.
				int wNo = 100;
				//组合优惠策略 判断不重复
				List<String > policyIds = new ArrayList<>();
				List<String > listCom = new ArrayList<>();


				for (int j = 0; j < goodsBeanList.size(); j++) {
					if (TextUtils.isEmpty(goodsBeanList.get(j).getComId()))
						goodsBeanList.get(j).setComId("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getGiftId()))
						goodsBeanList.get(j).setGiftId("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getGiftNum()))
						goodsBeanList.get(j).setGiftNum("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getClientSalesPolicyGoodsNewId()))
						goodsBeanList.get(j).setClientSalesPolicyGoodsNewId("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getClientSalesPolicyNewDetailId()))
						goodsBeanList.get(j).setClientSalesPolicyNewDetailId("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getOldPrice()))
						goodsBeanList.get(j).setOldPrice("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getPriceType()))
						goodsBeanList.get(j).setPriceType("");
					if (TextUtils.isEmpty(goodsBeanList.get(j).getPriceTypeInfo()))
						goodsBeanList.get(j).setPriceTypeInfo("");
					double itemMoney = Arith.mul(goodsBeanList.get(j).getPrice(), goodsBeanList.get(j).getBuyNumber() + "");

					if (comMoney.containsKey(goodsBeanList.get(j).getComId())) {
						Float comSum = Float.valueOf(Mutils.string2float(comMoney
								.get(goodsBeanList.get(j).getComId())))
								+ Arith.sub2Float(itemMoney + "", goodsBeanList.get(j).getSumSaleFavourable());
						comMoney.put(goodsBeanList.get(j).getComId(), comSum + "");
					} else {
						comMoney.put(goodsBeanList.get(j).getComId(),
								Arith.sub2Float(itemMoney + "", goodsBeanList.get(j).getSumSaleFavourable())+ "");
					}

					GoodsInfo = GoodsInfo + goodsBeanList.get(j).getComId() + "_"
							+ goodsBeanList.get(j).getGoodsId() + "_"
							+ goodsBeanList.get(j).getBuyNumber() + ",";

					GoodsInfo2 = GoodsInfo2 + goodsBeanList.get(j).getComId() + "_"
							+ goodsBeanList.get(j).getGoodsId() + "_"
							+ goodsBeanList.get(j).getBuyNumber() + "_"
							+ goodsBeanList.get(j).getPrice() + "_"
							+ goodsBeanList.get(j).getClientSalesPolicyGoodsNewId() + ",";
					shopIds.add(goodsBeanList.get(j).getGoodsId());


					String imgsrc = "";
					if(goodsBeanList.get(j).getNewImgSrc()==null)
						imgsrc = base_url + "/" + goodsBeanList.get(j).getImgSrc() + "&tokenId=" + tokenId;
					else {
						if(TextUtils.isEmpty(goodsBeanList.get(j).getNewImgSrc())){
							imgsrc = "a";
						}else
							imgsrc = base_url + "/" +goodsBeanList.get(j).getNewImgSrc();
					}
					imgSrcs.add(imgsrc);

					mGoodsId = mGoodsId + goodsBeanList.get(j).getGoodsId() +",";
					onlineFavourableOnes = onlineFavourableOnes + goodsBeanList.get(j).getFavourableOne()+",";
					onlineDiscounts = onlineDiscounts + goodsBeanList.get(j).getDiscount()+",";
					for (int i = 0; i < goodsBeanList.get(j).getBuyNumber(); i++) {
						originalPrice += getOnLineDivPrice(goodsBeanList.get(j).getFavourableOne(), goodsBeanList.get(j).getDiscount(), goodsBeanList.get(j).getPrice().replaceAll(",", ""));
					}
					if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
						String mId = goodsBeanList.get(j).getMoveoutComeWarehouseId();
						if (TextUtils.isEmpty(mId)) {
							mId = " ";
						}
						moveoutComeWarehouseIds = moveoutComeWarehouseIds + mId + ",";

					}
					if (!TextUtils.isEmpty(goodsBeanList.get(j).getClientSalesPolicyGoodsNewId())) {

						clientSalesPolicyGoodsNewIds = clientSalesPolicyGoodsNewIds + goodsBeanList.get(j).getClientSalesPolicyGoodsNewId() + ",";
					}
					comIds = comIds + goodsBeanList.get(j).getComId() + "_";
					String old_id = goodsBeanList.get(j).getMoveoutComeWarehouseId();
					String isNew = "2";
					if (!TextUtils.isEmpty(old_id)) {
						String[] split = old_id.split("_");
						if (split.length == 3) {
							String sign = split[1];

							isNew = sign.equals("1") ? "0" : (sign.equals("0") ? "1" : "2");

						}
					}
					goodsIdNums = goodsIdNums + goodsBeanList.get(j).getGoodsId()+"_"+goodsBeanList.get(j).getBuyNumber()+"_"+isNew+",";
					double divPrice = getOnLineDivPrice(goodsBeanList.get(j).getFavourableOne(), goodsBeanList.get(j).getDiscount(), goodsBeanList.get(j).getPrice().replaceAll(",", ""));

					double payPrice = Arith.sub(goodsBeanList.get(j).getPrice().replaceAll(",", ""), divPrice + "");
					onlinePrices = onlinePrices + payPrice + ",";

					// This layout differs from the cart path. The tagId slot is empty, wNo takes
					// the place of the cart ID, and goodsId and buyNumber are added at the end.
					shoppingCartIds.add(goodsBeanList.get(j).getComId() + "_" + "_" + wNo + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getPrice()).replace(",", "") + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getOldPrice()).replace(",", "") + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getPriceType()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getPriceTypeInfo()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getGiftId()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getGiftNum()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getClientSalesPolicyGoodsNewId()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getClientSalesPolicyNewDetailId()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getLimitClientSalesPolicyPriceSign()) + "_"
							+ StringUtils.null2Length0(goodsBeanList.get(j).getGoodsId())
							+ "_" + goodsBeanList.get(j).getBuyNumber());

					if (!TextUtils.isEmpty(goodsBeanList.get(j).getGoodsBatchSort())) {
						goodsBatchSorts.add(goodsBeanList.get(j).getGoodsBatchSort());
					}

					count_cels += goodsBeanList.get(j).getBuyNumber();

					totalPrice = Arith.round(Arith.add(totalPrice + "", itemMoney + ""), 2);
					if (!TextUtils.isEmpty(goodsBeanList.get(j).getGiftId())) {

						ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean goodsNamesBean = new ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean();
						goodsNamesBean.setGoodsName(goodsBeanList.get(j).getGiftName());
						goodsNamesBean.setImgSrc(goodsBeanList.get(j).getGiftNewImgSrc());
						goodsNamesBean.setInputNum(goodsBeanList.get(j).getGiftNum());
						goodsNames.add(goodsNamesBean);
					}
					String onLinePaySign = goodsBeanList.get(j).getOnLinePaySign();
					if (!TextUtils.isEmpty(onLinePaySign) && onLinePaySign.equals("1")) {
						this.onLinePaySign = "1";
					}
					String compagePolicyId = goodsBeanList.get(j).getCompagePolicyId();
					//组合

					if (!TextUtils.isEmpty(compagePolicyId) && !listCom.contains(compagePolicyId)) {
						sumSaleFavourable =  Arith.add(sumSaleFavourable , goodsBeanList.get(j).getSumSaleFavourable())  + "";
						listCom.add(compagePolicyId);
					}

					String noUseCouponSign = goodsBeanList.get(j).getNoUseCouponSign();
					if (TextUtils.isEmpty(noUseCouponSign) || !noUseCouponSign.equals("1")) {
						goodsIDforRedPack += goodsBeanList.get(j).getGoodsId() + "_" + itemMoney + "_"
								+ goodsBeanList.get(j).getComId() + "_" + goodsBeanList.get(j).getBuyNumber() + "," ;
					}
					goodsAndMoneyList += goodsBeanList.get(j).getGoodsId() +"_"+ itemMoney + "_" + goodsBeanList.get(j).getComId() + ",";
					if (!TextUtils.isEmpty(goodsBeanList.get(j).getDetailId())) {
						shoppingCarIdCompagePolicy += wNo + "_"
								+ goodsBeanList.get(j).getDetailId() + "_" + goodsBeanList.get(j).getFavourableOnePolicy() + ",";
					}

					wNo++;

					List<ShopCarPolicyBean.CompageSalesCarBean.GoodsNamesBean> lists1 = goodsBeanList.get(j).getGoodsNames();                       //组合
					if (lists1 != null) {
						String compagePolicyId1 = goodsBeanList.get(j).getCompagePolicyId();
						if(!policyIds.contains(compagePolicyId1)) {
							for (int k = 0; k < lists1.size(); k++) {
								lists1.get(k).setCompagePolicyId(goodsBeanList.get(j).getCompagePolicyId());
								lists1.get(k).setNum(goodsBeanList.get(j).getNumGift());
								lists1.get(k).setInputNum("1");
								lists1.get(k).setNumMessage(goodsBeanList.get(j).getNumMessage());
							}
							policyIds.add(compagePolicyId1);
							if(lists1.size()==1){
								policyGiftAdapter.setOnePolicy(true);
								lists1.get(0).setCheck(true);
							}
							goodsNames.addAll(lists1);
						}
					}
				}

				tvShopTotalMoney.setText("￥" + Mutils.removeZero(Arith.round(totalPrice, 2) + ""));
				onLineDivPrice = removeZero(Arith.round(originalPrice, 2) + "");

				if (string2double(sumSaleFavourable)>0){
					ll_sumSaleFavourable.setVisibility(View.VISIBLE);
					tv_sumSaleFavourable.setText("- ¥" + Mutils.removeZero(sumSaleFavourable) );
					totalPrice = Arith.sub2Float(totalPrice + "" , sumSaleFavourable);
				}

				if (goodsNames.size()>0){
					llCx.setVisibility(View.VISIBLE);
					rl_policy_gift.setVisibility(View.VISIBLE);
					policyGiftAdapter.notifyDataSetChanged();
				}

				if (goodsIDforRedPack.length() > 1)
					goodsIDforRedPack = goodsIDforRedPack.substring(0,
							goodsIDforRedPack.length() - 1);

				if (goodsAndMoneyList.length() > 1)
					goodsAndMoneyList = goodsAndMoneyList.substring(0,
							goodsAndMoneyList.length() - 1);
				if (count > 1) {
					llMoreGoods.setVisibility(View.VISIBLE);
					iv_goods_info_arrow.setVisibility(View.VISIBLE);
					llMoreGoods.setEnabled(true);
					llGood.setVisibility(View.GONE);

					MoreImageAdapter mAdapter = new MoreImageAdapter(count);
					lvImage.setAdapter(mAdapter);
					tvGoodsAmount.setText("共" + count_cels + "件");

				} else if (count == 1) {
					llMoreGoods.setVisibility(View.GONE);
					iv_goods_info_arrow.setVisibility(View.GONE);
					llMoreGoods.setEnabled(false);
					llGood.setVisibility(View.VISIBLE);
					GoodsBean.GoodBean car = goodsBeanList.get(0);
					GlideLoader.getInstance().loadImage(ivGood,
							base_url + "/" + car.getImgSrc() + "&tokenId=" + tokenId,R.drawable.loading_small);
					goodsName.setText(car.getGoodsName());
					goodsNum.setText("X" + car.getBuyNumber());

					tvGoodsAmount.setText("共" + car.getBuyNumber() + "件");
					goodsPrice.setText(car.getPrice());
					// 获取优惠信息
					String favourableOne = car.getFavourableOne();
					String discount = car.getDiscount();
					if (!TextUtils.isEmpty(favourableOne)
							&& !favourableOne.equals("0")) {
						ll_coupon.setVisibility(View.VISIBLE);
						tv_coupon_title.setText("支付立减");
						tv_coupon_content.setText(favourableOne + "元");
					} else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
						ll_coupon.setVisibility(View.VISIBLE);
						tv_coupon_title.setText("线上支付");

						String divRate1 = "" + Arith.div("" + Arith.sub("100", discount),
								"10", 2);
						String divRate = Mutils.removeZero("" + divRate1);
						tv_coupon_content.setText(divRate + "折");
					} else {
						ll_coupon.setVisibility(View.GONE);
					}
				}

				mEndMoney = Arith.round(totalPrice, 2) + "";
				tvTotalMoney.setText(Mutils.removeZero(mEndMoney + ""));
				tv_heji.setText(tvTotalMoney.getText().toString());
			}

		}

		// The coupon and points rows are shown or hidden for every path, after the branches.
		if(canUseItegralAndCouponShowSign) {
			redPackLayout.setVisibility(View.VISIBLE);
			jifenLayout.setVisibility(View.VISIBLE);
		} else {
			redPackLayout.setVisibility(View.GONE);
			jifenLayout.setVisibility(View.GONE);
		}

		getUserIntegral();

		// With no item that can take a coupon, getRedPack is skipped and getData is called
		// instead. The coupon row is then locked with a "no coupon available" label.
		if (TextUtils.isEmpty(goodsIDforRedPack)) {
			getData();
			redPackMoneyTv.setText("暂无可用优惠券");
			redPackMoneyTv.setTextColor(getResources().getColor(R.color.calx));
			redPackLayout.setClickable(false);
		} else {
			getRedPack();
		}
		getSetting();
	}


}
