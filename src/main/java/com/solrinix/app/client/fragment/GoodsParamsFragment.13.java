package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.adapter.GoodsViewPagerAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.app.client.view.ChildViewPager;
import com.solrinix.app.utils.Arith;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.bannervideo.VideoMultyItem;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {
	String price;
	LinearLayout ll_coupon;
	LinearLayout ll_coupon2;
	TextView tv_coupon_title;
	TextView tv_coupon_content;
	TextView tv_coupon_title2;
	TextView tv_coupon_content2;
	private LinearLayout ll_couponInfo;
	TextView tvGoodsTag;
	TextView tvGoodsField;
	TextView tvGoodsType;
	TextView tvStand;
	TextView tvGoodsPatternTitle;
	TextView tvGoodsPattern;
	TextView tvGoodsMouthTitle;
	TextView tvGoodsMouth;
	TextView tvSpeedLevelTitle;
	TextView tvSpeedLevel;
	private ChildViewPager viewPager;
	TextView tvCurrentNum;
	TextView tvTotalImgNum;
	TextView mIvIntegral;
	TextView mIvIntegral2;
	private LinearLayout item_retailPrice;
	private LinearLayout mLlTruePrice;
	private TextView tv_retailPrice;
	TextView mTvIntegral;
	TextView tvBuyNow;

	TextView oldPriceTv;
	LinearLayout oldPricell;
	LinearLayout ll_limit_coupon;
	LinearLayout ll_buy_small;
	TextView tv_buy_big;
	TextView tv_buy_small;
	private RelativeLayout rlProgress;
	private ProgressBar pbProgress;
	TextView tvAddShopCar;
	TextView tvCollect;
	ImageView ivCollect;
	TextView mTvBuyNum;
	TextView tvGoodsName;
	TextView tvGoodsComName;
	TextView tvGoodsPrive;
	TextView tvStoreState;
	private FragmentInteraction listterner;

	private GoodsBean.GoodBean goodsEntity;

	int pagerPosition = 0;
	private boolean mFalsePriceFlag = false;

	private int mBuyNum = 0;
	private int mMaxNum = 0;
	private int mMinNum = 0;

	private String mTypeId = "";
	private String mStandardId = "";
	String oldPrice = "";
	private String mallPrice;
	private String favourableOne;
	private String discount;
	private String mSource = "";
	private String mSourceDetail = "";
	private List<GoodsMessgeBean.SalesPolicyEntity> salesPolicy;
	// 库存数量
	private int storeNum = -1;
	private String goodsUnit;
	private String goodsId;
	private String comId;
	private int limit;
	ArrayList<VideoMultyItem> imgUrls = new ArrayList<>();

	private boolean needRefreshHouse;
	// 积分和优惠券是否可以使用
	private boolean canUseItegralAndCouponShowSign = false;
	private String userLeaveNum;

    /**
	 * 网络数据请求回调接口
	 */
	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String result, String sign) {

			// The response can arrive after the fragment is detached or the activity is closing.
			// Touching views or getActivity() casts then would crash, so the callback returns
			// early.
			if (getActivity() == null) {
				return;
			}
			if ((getActivity() != null && getActivity().isFinishing())) {
				return;
			}
			try {

				if (condition == 1) {
					Log.i("商品详情", result);
					GoodsMessgeBean bean = ParseUtils.parseJson(result, GoodsMessgeBean.class);
					// A state of 1 is success. Any other state dismisses the progress dialog and
					// shows the server message instead.
					if (bean.getState() == 1) {// 请求成功
						if (bean.getGoodsBatchSorts() != null) {
							goodsEntity.setGoodsBatchSorts(bean.getGoodsBatchSorts());
						}
						if (bean.getDetailsDetail() != null) {
							goodsEntity.setDetailsDetail(bean.getDetailsDetail());
						}
						// When ISSHOWGOODSBATCHSORT is "0", batch data comes from a further
						// request. Otherwise the batch view is initialised with null.
						if (Constant.ISSHOWGOODSBATCHSORT.equals("0")) {
							getCompageSalesPolicyGoodsBatchSort();
						}else {
							initBatch(null);
						}
						// 剩余可购买数量
						userLeaveNum = bean.getUserLeaveNum();
						initCoupData(bean);// 处理优惠券逻辑
						salesPolicy = bean.getSalesPolicy();
						showSales();
						List<GoodsMessgeBean.ImgsEntity> img = bean.getImgs();
						List<GoodsMessgeBean.ImgsEntity> newImgList = bean.getNewImgs();
						imgUrls.clear();
						/** 视频商品轮播，视频及封面URL加入tokenId */
						String videoSrc = bean.getVideoSrc();
						String videoCoverSrc = bean.getVideoCoverSrc();
						// The video is added only when both the stream and its cover are present.
						// It goes in before any image so that it becomes page 0.
						if (!TextUtils.isEmpty(videoSrc) && !TextUtils.isEmpty(videoCoverSrc)) {
							VideoMultyItem videoMultyItem = new VideoMultyItem(base_url + "/" + videoSrc + "&" + "tokenId"
									+ "=" + tokenId, 1);
							videoMultyItem.setCoverUrl(base_url + "/" + videoCoverSrc + "&" + "tokenId" + "=" + tokenId);
							imgUrls.add(videoMultyItem);
						}

						// 图片轮播处理
						if (Mutils.listNotNull(newImgList)) {
							for (int i = 0; i < bean.getNewImgs().size(); i++) {
								VideoMultyItem videoMultyItem = new VideoMultyItem(base_url + "/"
										+ newImgList.get(i).getNewImgSrc(), 2);
								imgUrls.add(videoMultyItem);
							}
						} else if (Mutils.listNoEmpty(img)) {
							for (int i = 0; i < img.size(); i++) {
								VideoMultyItem videoMultyItem = new VideoMultyItem(base_url + "/"
										+ img.get(i).getImgSrc() + "&tokenId=" + tokenId, 2);
								imgUrls.add(videoMultyItem);
							}
						}
						// With no video and no images, a single "null" image item is added. The
						// pager then still has one page, the counter reads 1/1, and the
						// imgUrls.get(0) call below cannot throw.
						if (imgUrls.size() <= 0) {
							VideoMultyItem videoMultyItem = new VideoMultyItem("null", 2);
							imgUrls.add(videoMultyItem);
						}
						tvTotalImgNum.setText("" + imgUrls.size());
						tvCurrentNum.setText("" + (pagerPosition + 1));
						GoodsViewPagerAdapter mAdapter = new GoodsViewPagerAdapter(mActivity, imgUrls);
						viewPager.setAdapter(mAdapter);
						viewPager.setCurrentItem(pagerPosition);
						tvGoodsComName.setText(bean.getComName());
						tvGoodsName.setText(bean.getGoodsName());
						if (TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) || !Constant.SHOWCOMEWAREHOUSE.equals("1"))
						{
							// 库存
							if (!TextUtils.isEmpty(bean.getStoreState())) {
								tvStoreState.setVisibility(View.VISIBLE);
								tvStoreState.setText("库存:" + bean.getStoreState());
							}
						}

						//判断是否以积分计算
						if (!TextUtils.isEmpty(bean.getIsUseIntegralPaySign()) && "2".equals(bean.getIsUseIntegralPaySign())) {
							mLlTruePrice.setVisibility(View.GONE);
							mTvIntegral.setVisibility(View.VISIBLE);
							//如果返回积分字段为空 则改为""
							mTvIntegral.setText("积分: "+(TextUtils.isEmpty(bean.getPoints()) ?"":bean.getPoints()));
							((GoodsDetailFragmentActivity) getActivity()).setExchange();
							item_retailPrice.setVisibility(View.GONE);
						}else {
							mTvIntegral.setVisibility(View.GONE);
							mLlTruePrice.setVisibility(View.VISIBLE);
							goodsUnit = bean.getGoodsUnit();
							// An empty retail price or "-1" means there is none to show.
							if(TextUtils.isEmpty(bean.getRetailPrice()) || bean.getRetailPrice().equals("-1")){
								item_retailPrice.setVisibility(View.GONE);
							}else {
								item_retailPrice.setVisibility(View.VISIBLE);
								tv_retailPrice.setText(bean.getRetailPrice());
							}
							mallPrice = bean.getMallPrice();
							// Without mFalsePriceFlag, the bean price is the main price and the
							// mall price (or old price) is shown struck through. With the flag,
							// the mall price is the main price whenever it is valid.
							if (!mFalsePriceFlag) {
								tvGoodsPrive.setText(bean.getPrice() + "/" + bean.getGoodsUnit());
								//售价
								if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
									oldPricell.setVisibility(View.VISIBLE);
									oldPriceTv.setText("¥" + bean.getMallPrice());
									// 中间加删除线
									oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
									// When the old price equals the current price after parsing,
									// the strike-through text is hidden so the same number does
									// not appear twice.
									if (Mutils.string2double(bean.getPrice()) == Mutils
											.string2double(bean.getMallPrice())) {
										oldPriceTv.setVisibility(View.GONE);
									} else {
										oldPriceTv.setVisibility(View.VISIBLE);
									}

								} else {
									// 判断销售价（oldPrice）是否为空
									if (TextUtils.isEmpty(bean.getOldPrice())) {
										oldPriceTv.setVisibility(View.GONE);
									}else {
										oldPricell.setVisibility(View.VISIBLE);
										// Thousands separators are stripped so the displayed value
										// and the numeric comparison below both use plain digits.
										oldPriceTv.setText("¥" + bean.getOldPrice().replace(",",""));
										// 中间加删除线
										oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
										if (Mutils.string2double(bean.getPrice()) == Mutils
												.string2double(bean.getOldPrice().replace(",",""))) {
											oldPriceTv.setVisibility(View.GONE);
										} else {
											oldPriceTv.setVisibility(View.VISIBLE);
										}

									}

								}
							} else {
								if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
									tvGoodsPrive.setText(bean.getMallPrice() + "/" + bean.getGoodsUnit());
								} else {
									tvGoodsPrive.setText(bean.getPrice() + "/" + bean.getGoodsUnit());
								}
								//售价
								if (TextUtils.isEmpty(bean.getOldPrice())) {
									oldPriceTv.setVisibility(View.GONE);
								}else {
									oldPricell.setVisibility(View.VISIBLE);
									oldPriceTv.setText("¥" + bean.getOldPrice().replace(",",""));
									// 中间加删除线
									oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
									if (Mutils.string2double(bean.getPrice()) == Mutils
											.string2double(bean.getOldPrice().replace(",",""))) {
										oldPriceTv.setVisibility(View.GONE);
									} else {
										oldPriceTv.setVisibility(View.VISIBLE);
									}
								}
							}

							// Which integral badge shows depends on ll_couponInfo's visibility.
							// That visibility is decided by initCoupData, so that call must stay
							// before this block.
							if (ll_couponInfo.getVisibility() == View.VISIBLE) {
								if ("1".equals(bean.getIntegralSign())) {
									mIvIntegral.setVisibility(View.VISIBLE);
								} else {
									mIvIntegral.setVisibility(View.GONE);
								}
							} else {
								if ("1".equals(bean.getIntegralSign())) {
									mIvIntegral2.setVisibility(View.VISIBLE);
								} else {
									mIvIntegral2.setVisibility(View.GONE);
								}
							}
							// Sets the default coupon layout for ordinary goods. The limit == 1
							// block below runs afterwards and swaps ll_coupon for ll_limit_coupon.
							ll_limit_coupon.setVisibility(View.GONE);
							ll_coupon.setVisibility(View.VISIBLE);
							favourableOne = bean.getFavourableOne();
							discount = bean.getDiscount();
							listterner.setFavoutableOne(favourableOne, discount);
							if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
								ll_coupon.setVisibility(View.VISIBLE);
								tv_coupon_title.setText("支付立减");
								tv_coupon_content.setText(favourableOne + "元");
							} else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
								ll_coupon.setVisibility(View.VISIBLE);
								tv_coupon_title.setText("线上支付");
								// 示例：85折
								String l = Mutils.removeZero("" + Arith.div("" + Arith.sub("100", discount), "10", 2));
								tv_coupon_content.setText(l + "折");
							} else {
								ll_coupon.setVisibility(View.GONE);
							}
						}
						// ---------------------------------------------------------------------------------------------
						// 限时抢购处理
						// 通过限时抢购的商品
						if (limit == 1) {
							//抢购数量(当前商品在系统中的销售数量)
							if (!TextUtils.isEmpty(bean.getFinishNum())) {
								mBuyNum = Mutils.string2int(bean.getFinishNum());
								// A storeNum of -1 means no stock count is known, so the
								// sold-versus-stock progress bar is hidden.
								if (storeNum != -1) {
									rlProgress.setVisibility(View.VISIBLE);
									pbProgress.setProgress(mBuyNum);
									pbProgress.setMax(storeNum);
								} else
									rlProgress.setVisibility(View.GONE);
								mTvBuyNum.setText("已抢" + mBuyNum + bean.getGoodsUnit());
							}

							ll_limit_coupon.setVisibility(View.VISIBLE);
							ll_coupon.setVisibility(View.GONE);

							// 限时抢购的支付优惠显示
							favourableOne = bean.getFavourableOne();
							discount = bean.getDiscount();
							listterner.setFavoutableOne(favourableOne, discount);
							if (!TextUtils.isEmpty(favourableOne) && !favourableOne.equals("0")) {
								ll_coupon2.setVisibility(View.VISIBLE);
								tv_coupon_title2.setText("支付立减");
								tv_coupon_content2.setText(favourableOne + "元");
							} else if (!TextUtils.isEmpty(discount) && !discount.equals("0")) {
								ll_coupon2.setVisibility(View.VISIBLE);
								tv_coupon_title2.setText("线上支付");
								// 示例：85折
								String l_discount = Mutils
										.removeZero("" + Arith.div("" + Arith.sub("100", discount), "10", 2));
								tv_coupon_content2.setText(l_discount + "折");
							} else {
								ll_coupon2.setVisibility(View.GONE);
							}

							// 限购区域处理
							tv_buy_big.setText(mMaxNum + bean.getGoodsUnit());
							tv_buy_small.setText(mMinNum + bean.getGoodsUnit());
							// A minimum purchase of 0 or 1 is no real limit, so that row is
							// hidden.
							if (mMinNum <= 1) {
								ll_buy_small.setVisibility(View.GONE);
							} else {
								ll_buy_small.setVisibility(View.VISIBLE);
							}
						}
						// ---------------------------------------------------------------------------------------------
						if (!mFalsePriceFlag) {
							price = bean.getPrice();
							if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
								oldPrice = bean.getMallPrice();
							} else if (!TextUtils.isEmpty(bean.getOldPrice())) {
								oldPrice = bean.getOldPrice();
							}
						} else {
							if (!TextUtils.isEmpty(bean.getMallPrice()) && !"-1".equals(bean.getMallPrice())) {
								price = bean.getMallPrice();
							} else {
								price = bean.getPrice();
							}
							if (!TextUtils.isEmpty(bean.getOldPrice())) {
								oldPrice = bean.getOldPrice();
							}
						}
						String imageUrl = "";
						// Index 0 always exists here, because the placeholder step above
						// guarantees the list is never empty. The first item is the video when one
						// was added, so its cover image is used instead of the stream URL.
						if (imgUrls.get(0).getItemType() == 1) {
							imageUrl = imgUrls.get(0).getCoverUrl();
						} else if (imgUrls.get(0).getItemType() == 2) {
							imageUrl = imgUrls.get(0).getUrl();
						}
						listterner.process(oldPrice, price, bean.getPriceType(), bean.getPriceTypeInfo(),
								bean.getClientSalesPolicyGoodsNewId(), bean.getGoodsName(), imageUrl,
								canUseItegralAndCouponShowSign, bean.getPoints(), bean.getGoodsNum());
						// Buy and add-to-cart become clickable only after a successful detail
						// response, so no order can start before price data reaches the listener.
						tvBuyNow.setClickable(true);
						tvAddShopCar.setClickable(true);

						tvGoodsField.setText(bean.getFactoryName());
						tvGoodsType.setText(bean.getTypeName());
						tvGoodsTag.setText(bean.getTagName());
						tvStand.setText(bean.getStandardName());
						if (!TextUtils.isEmpty(bean.getPatternName())) {
							tvGoodsPatternTitle.setVisibility(View.VISIBLE);
							tvGoodsPattern.setText(bean.getPatternName());
						} else {
							tvGoodsPatternTitle.setVisibility(View.GONE);
							tvGoodsPattern.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(bean.getMouthSizeName())) {
							tvGoodsMouthTitle.setVisibility(View.VISIBLE);
							tvGoodsMouth.setText(bean.getMouthSizeName());
						} else {
							tvGoodsMouthTitle.setVisibility(View.GONE);
							tvGoodsMouth.setVisibility(View.GONE);
						}
						if (!TextUtils.isEmpty(bean.getSpeedLevelName())) {// 转速等级
							tvSpeedLevelTitle.setVisibility(View.VISIBLE);
							tvSpeedLevel.setText(bean.getSpeedLevelName());
						} else {
							tvSpeedLevelTitle.setVisibility(View.GONE);
							tvSpeedLevel.setVisibility(View.GONE);
						}

						// The tag holds the collect state (1 collected, 0 not), which the click
						// handling can read back without re-parsing the text.
						if (!TextUtils.isEmpty(bean.getCollectSign()) && !bean.getCollectSign().equals("0")) {// 已收藏
							ivCollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_selected));
							ivCollect.setTag(1);
							tvCollect.setTextColor(getResources().getColor(R.color.home_orange));
							tvCollect.setText("已收藏");
						} else {
							ivCollect.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_normal));
							tvCollect.setTextColor(getResources().getColor(R.color.wordcolor));
							tvCollect.setText("收藏");
							ivCollect.setTag(0);
						}

						mTypeId = bean.getTypeId();
						mStandardId = bean.getStandardId();
						// In warehouse mode the estimated price, store status and tracking are
						// left to the warehouse request. Otherwise they are handled here directly.
						if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
							needRefreshHouse = true;
							getOutOfComWarehouse();
						} else {
							initEstimatedPrice();
							// 库存状态
							listterner.setStoreStatus(bean.getStoreState());
							new TrackwareUtil(mActivity).addList(1, mSource, mSourceDetail, goodsId
									+ "", comId, 0, 0, "", bean.getStoreState());
						}

					} else {// 请求失败
						myProgressDialog.dismiss();
						ZCUtils.showMsg(mActivity, bean.getMessage());
					}
				}



			} catch (Exception e) {
				// The same lifecycle guard is repeated here, because the exception may have been
				// thrown after the activity started finishing.
				if (getActivity() == null) {
					return;
				}
				if ((getActivity() != null && getActivity().isFinishing())) {
					return;
				}
				Log.i("异常", e.getMessage());
				myProgressDialog.dismiss();
				e.printStackTrace();
				// A failure while loading a flash-sale item is reported as "not a limited-time
				// item" with both buttons handled by this fragment's onClick. Any other failure is
				// shown as a login timeout whose OK button closes all activities.
				if (condition == 1 && limit == 1) {// 商品非限时抢购商品
					// The dialog is created only once. Later failures reuse it and just replace
					// the message and listeners.
					if (alertDialog == null) {
						showAlertDialog();
					}
					mTextViewMsg.setText("当前商品不是限时商品,请返回刷新重试");
					mButtonNO.setOnClickListener(GoodsParamsFragment.this);
					mButtonOK.setOnClickListener(GoodsParamsFragment.this);
				} else if (alertDialog == null) {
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
	}
}
