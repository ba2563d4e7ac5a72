package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.bean.PolicyGoodsBatchSortBean;
import com.solrinix.app.client.GoodsPhotoActivity;
import com.solrinix.app.client.adapter.CouponPopAdapter;
import com.solrinix.app.client.adapter.CouponSendPopAdapter;
import com.solrinix.app.client.adapter.ImagePojoAdapter;
import com.solrinix.app.client.adapter.StoreOutAdapter;
import com.solrinix.app.client.bean.EvaluateListBean;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.GoodsMessgeBean;
import com.solrinix.app.client.bean.ImagePojo;
import com.solrinix.app.client.view.ChildViewPager;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.HeaderGridView;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品参数
 */

@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {

    TextView tv_sale;
    ImageView ivMore;
    LinearLayout llSale;
    LinearLayout ll_num;
    private LinearLayout ll_order_num;

    private TextView tv_order_num;
    private TextView tv_goodsNum_new;


    private TextView tv_tip;
    private LinearLayout ll_compagePolicy_pop;
    private LinearLayout ll_estimatedPrice_pop;
    private View view1_pop;
    private TextView tv_estimatedPrice_pop;
    private TextView tv_price_pop;
    private TextView tv_policyName_pop;
    private TextView tv_gift_pop;
    private TextView tv_to_policy_pop;
    private TextView tv_compagePolicyRemark;

    private HeaderGridView gv_pingjia_pic;

    //评价
    private TextView tv_pingjia_count;
    private TextView tv_pingjia_name;
    private TextView tv_pingjia_date;
    private TextView tv_pingjia_content;

    private String currentNum;

    private MyOnResponseListener myOnResponseListenr = null;

    private int pageNo = 0;

    private LinearLayout ll_new_store_out;

    private StoreOutAdapter storeOutAdapter;

    private int localNum = 0;
    private boolean canEditLocal = true;
    private boolean localSelect = true;
    /**
     * Index into outDatas of the out-of-area warehouse chosen to cover a shortfall, or -1 when
     * none has been chosen.
     */
    int defaultSelect = -1;

    private void initPopDate5(final GoodsMessgeBean goodsBean, boolean isEditCoupon){
        List<GoodsMessgeBean.CouponEntity> goodsSendCouponList = goodsBean.getRebateCoupons();//打折券送劵列表
        List<GoodsMessgeBean.CouponInfoBean> couponList = goodsBean.getCouponInfo();//优惠券列表
        View view = getLayoutInflater().inflate(R.layout.popup_coupon, null);
        //设置焦点
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The popup is full width and three quarters of the screen height.
        popupWindowDate5 = new PopupWindow(view,WindowManager.LayoutParams.MATCH_PARENT,ScreenUtils.getScreenHeight()* 3/4);
        //设置焦点
        popupWindowDate5.setFocusable(true);
        //可点击外部消失
        popupWindowDate5.setOutsideTouchable(true);
        popupWindowDate5.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //popupWindow隐藏时恢复屏幕正常透明度
                setBackgroundAlpha(1.0f);
            }
        });
        // This drawable is replaced straight away by the transparent one below. The popup still
        // needs a non-null background for outside touches to dismiss it.
        popupWindowDate5.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.pop_top_bg));
        popupWindowDate5.setBackgroundDrawable(new ColorDrawable(0));
        // With the popup focusable, the content view receives the back key, so it is handled here
        // and dismisses the popup instead of leaving the page.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK ) {
                    popupWindowDate5.dismiss();
                    return true;
                }
                return false;
            }
        });
        View view1= view.findViewById(R.id.view2_pop);
        View view2= view.findViewById(R.id.view3_pop);
        TextView tv_couponTitle = (TextView) view.findViewById(R.id.tv_couponTitle_pop);
        // The coupon list and its title only appear in edit mode and when couponList is non-empty;
        // couponList is not null-checked here.
        if(isEditCoupon){
            RecyclerView recyclerViewCoupon = (RecyclerView) view.findViewById(R.id.recyclerViewCoupon);
            recyclerViewCoupon.setHasFixedSize(true);  //使recyclerview保持固定的大小
            recyclerViewCoupon.setNestedScrollingEnabled(false);//滑动不卡
            //使用线性布局管理器
            recyclerViewCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
            couponPopAdapter = new CouponPopAdapter(couponList);
            recyclerViewCoupon.setAdapter(couponPopAdapter);

            if (couponList.size()==0) {
                view2.setVisibility(View.GONE);
                tv_couponTitle.setVisibility(View.GONE);
            }else {
                view2.setVisibility(View.VISIBLE);
                tv_couponTitle.setVisibility(View.VISIBLE);
            }
        }else {
            view2.setVisibility(View.GONE);
            tv_couponTitle.setVisibility(View.GONE);
        }
        // The rebate and gift-coupon section is hidden when its list is null or empty.
        if(goodsSendCouponList!=null) {
            RecyclerView recyclerViewTop = (RecyclerView) view.findViewById(R.id.recyclerViewTop);
            recyclerViewTop.setHasFixedSize(true);  //使recyclerview保持固定的大小
            recyclerViewTop.setNestedScrollingEnabled(false);//滑动不卡
            //使用线性布局管理器
            recyclerViewTop.setLayoutManager(new LinearLayoutManager(getActivity()));
            couponSendPopAdapter = new CouponSendPopAdapter(goodsSendCouponList);
            recyclerViewTop.setAdapter(couponSendPopAdapter);
            if (goodsSendCouponList.size()==0) {
                view1.setVisibility(View.GONE);
            }else {
                view1.setVisibility(View.VISIBLE);
            }
        }else {
            view1.setVisibility(View.GONE);
        }

        // These popup views are kept in fields so they can be filled in after the popup is built.
        ll_estimatedPrice_pop = (LinearLayout) view.findViewById(R.id.ll_estimatedPrice_pop);
        view1_pop = view.findViewById(R.id.view1_pop);
        tv_estimatedPrice_pop = (TextView) view.findViewById(R.id.tv_estimatedPrice_pop);
        tv_price_pop = (TextView) view.findViewById(R.id.tv_price_pop);
        ll_compagePolicy_pop = (LinearLayout) view.findViewById(R.id.ll_compagePolicy_pop);
        tv_policyName_pop = (TextView) view.findViewById(R.id.tv_policyName_pop);
        tv_gift_pop = (TextView) view.findViewById(R.id.tv_gift_pop);
        tv_to_policy_pop = (TextView) view.findViewById(R.id.tv_to_policy_pop);
        tv_compagePolicyRemark = (TextView) view.findViewById(R.id.tv_compagePolicyRemark);

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowDate5.dismiss();
            }
        });
        //设置动画
        popupWindowDate5.setAnimationStyle(R.style.popup_bottom_anim);
    }

    /**
     * 设置窗口背景透明度
     */
    protected void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Alpha of the whole activity window, from 0.0 to 1.0; 1.0 restores normal opacity.
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every call, including the 1.0 restore from onDismiss, and is
        // never cleared.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    private CouponPopAdapter couponPopAdapter;
    private CouponSendPopAdapter couponSendPopAdapter;
    public void showSales() {
        if (salesPolicy!=null&&salesPolicy.size() > 0 ) {
            llSale.setVisibility(View.VISIBLE);
            // This check is always true inside the outer branch, so any non-empty policy list is
            // rendered.
            if (salesPolicy.size() >= 1) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < salesPolicy.size(); i++) {
                    GoodsMessgeBean.SalesPolicyEntity salesPolicyEntity = salesPolicy.get(i);
                    // Without num2 the range reads as "满num1" (num1 or more); otherwise it is
                    // shown as num1-num2.
                    String num1 = TextUtils.isEmpty(salesPolicyEntity.getNum2()) ? "【满" + salesPolicyEntity.getNum1() + "】" : "【" + salesPolicyEntity.getNum1() + "-" + salesPolicyEntity.getNum2() + "】";

                    String price = "";
                    // The discount suffix is only added when priceType is set. "固定价格" means a
                    // fixed unit price and "固定优惠额" a fixed amount off per item; any other value is
                    // shown as a percentage off.
                    if (!TextUtils.isEmpty(((GoodsMessgeBean.SalesPolicyEntity) salesPolicy.get(i)).getPriceType())) {   //设置优惠价格，否则按件优惠折扣为空
                        if (((GoodsMessgeBean.SalesPolicyEntity) salesPolicy.get(i)).getPriceType().equals("固定价格")) {
                            price = ",每个售价为" + ((GoodsMessgeBean.SalesPolicyEntity) salesPolicy.get(i)).getPrice() + "元";
                        } else if (((GoodsMessgeBean.SalesPolicyEntity) salesPolicy.get(i)).getPriceType().equals("固定优惠额")) {
                            price = ",每个优惠" + ((GoodsMessgeBean.SalesPolicyEntity) salesPolicy.get(i)).getPrice() + "元";
                        } else {
                            price = ",每个优惠" + ((GoodsMessgeBean.SalesPolicyEntity) salesPolicy.get(i)).getPrice() + "%";
                        }
                    }
                    String beisong = "";
                    // The gift text needs both a goods name and a quantity.
                    if (!TextUtils.isEmpty(salesPolicyEntity.getGoodsName()) && !TextUtils.isEmpty(salesPolicyEntity.getNum())) {
                        beisong = ",送【" + salesPolicyEntity.getGoodsName() + "】" + salesPolicyEntity.getNum() + salesPolicyEntity.getGoodsUnit();
                    }
                    stringBuilder.append(num1 + price + beisong + ";");
                }
                tv_sale.setText(stringBuilder.toString());
                ivMore.setVisibility(View.VISIBLE);
                ivMore.setOnClickListener(this);
                llSale.setOnClickListener(this);
                ivMore.setImageResource(R.drawable.more_menu_right);
            }
        } else {
            llSale.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listener drops the fragment's reference to it once the fragment is
        // destroyed.
        if (myOnResponseListenr != null) {
            myOnResponseListenr = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存Viewpager当前获取焦点的位置
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }


    public interface FragmentInteraction {
        void process(String goodDetail, String params, String p, String extra, String specials, String png, String color, boolean needGoodsBatchNo, String catLabel, String viewCount);

        void showAddWindow();

        void setFavoutableOne(String favourableNumber, String favourableId);

        void setGoodsBatchSort(String goodsBatchSort);
        //设置存货活动Id
        void setPromotionId(String promotionId);

        void setLimit(int limit);

        void setPrice(String price);

        void setInputNum(int num);

        void setMoveoutComeWarehouseId(String WarehouseId, int num,boolean isLocal);

        //返回起订量
        void setlimitClientSalesPolicyPriceSign(String salesSign,String limitOrder,String bgn);
        //多批次排产
        void setPolicyGoodsBatchSort(List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts);

        void setOrderNum(String orderNum);

        void setStoreStatus(String result);
    }

    private FragmentInteraction listterner;
    private String goodsId;

    private String comId;


    private void getCompageSalesPolicyGoodsBatchSort(){

        String url = base_url + "/MobilePhoneAction.do?method=getCompageSalesPolicyGoodsBatchSort";
        OkHttpUtils.post().url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", goodsId)
                .addParams("comId", StringUtils.null2Length0(comId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The response can arrive after the fragment has detached or the activity
                        // is finishing; UI updates are skipped then.
                        if (getActivity() == null) return;

                        if (getActivity().isFinishing()) {
                            return;
                        }
                        // A failed request still calls initBatch(null), so the batch area always
                        // ends up in a defined state.
                        initBatch(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) return;

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        try {
                            PolicyGoodsBatchSortBean goodsBatchSortBean = ParseUtils.parseJson(response, PolicyGoodsBatchSortBean.class);
                            // Only state "1" counts as success. A parse failure, or a null state,
                            // falls through to the catch block and is treated like a failure.
                            if (goodsBatchSortBean.getState().equals("1")) {
                                initBatch(goodsBatchSortBean.getGoodsBatchSort());
                            } else {
                                initBatch(null);
                            }
                        } catch (Exception e) {
                            initBatch(null);
                        }
                    }
                });

    }

    private LinearLayout ll_pingjia;
    private ChildViewPager viewPager;

    /**
     * Removes thousands separators before parsing, so "1,234.5" gives 1234.5. Empty, null or
     * unparseable input returns 0 rather than throwing.
     */
    public double string2double(String s) {
        try {
            if (!TextUtils.isEmpty(s)) {
                return Double.valueOf(s.replaceAll(",", ""));
            } else
                return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private List<GoodsMessgeBean.SalesPolicyEntity> salesPolicy;

    private PopupWindow popupWindowDate5;

    private void initNum() {
        ll_num.setVisibility(View.GONE);
        ll_order_num.setVisibility(View.VISIBLE);
        // Quantity ordered beyond localNum must come from an out-of-area warehouse; if the parsed
        // amount is at or below localNum, local stock covers it and nothing else is shown.
        final int alertGoodNum = string2int(currentNum);
        if(alertGoodNum<=localNum) return;
        // With an empty warehouse list a shortage shows neither a tip nor a dialog.
        if(outDatas.size()>0) {
            int chaNum= alertGoodNum - localNum;int maxOutNum=0;
            // Picks the first warehouse, in list order, whose stock alone covers the shortfall.
            // Example: current 10 and local 4 give a shortfall of 6, so stocks [3, 8, 12] select
            // index 1. maxOutNum only counts the entries scanned before the loop breaks.
            for (int j = 0; j < outDatas.size(); j++) {
                String inputNum = outDatas.get(j).getGoodsNum();
                if(string2int(inputNum)>maxOutNum) {
                    maxOutNum = string2int(inputNum);
                }
                if (chaNum <= string2int(inputNum)) {
                    defaultSelect = j;
                    break;
                }
            }
            // defaultSelect is a field that starts at -1 and is never reset here, so a selection
            // left by an earlier call skips this branch.
            if(defaultSelect==-1){
                if(tv_tip!=null) {
                    tv_tip.setVisibility(View.VISIBLE);
                    String diyId=SpUtils.getInstance(getActivity()).getString("diy_id","");
                    if(!TextUtils.isEmpty(diyId)&&diyId.equals("266807773")){
                        // For this one stored diy_id the tip shows the largest single-warehouse
                        // total (local plus the biggest out-of-area stock) rather than the generic
                        // shortage message.
                        tv_tip.setText("本次最高可下单数量为" + (localNum + maxOutNum)+",其中本地仓"+localNum+",外地仓"+maxOutNum);
                    }else
                    tv_tip.setText("库存不足，请修改数量");
                }
                return;
            }
            // Dismisses any dialog already showing before showAlertDialog, so only one
            // confirmation is on screen at a time.
            if(alertDialog!=null&&alertDialog.isShowing()) alertDialog.dismiss();
            showAlertDialog();
            // Not cancelable, so the user must answer with one of the two buttons.
            alertDialog.setCancelable(false);
            mTextViewMsg.setText("本地仓库存不足，是否继续从外地仓下单？如继续从外地仓下单，需调拨至本地，可能无法及时送达。");
            mButtonNO.setOnClickListener(this);
            mButtonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ll_new_store_out.setVisibility(View.VISIBLE);
                    // Only the shortfall, not the full quantity, is booked on the chosen
                    // warehouse; the local part stays at localNum.
                    outDatas.get(defaultSelect).setInputNum(""+chaNum);
                    storeOutAdapter.setCurrentSelect(defaultSelect);
                    // Reports the chosen warehouse id and its shortfall quantity to the host
                    // together with the localSelect flag.
                    listterner.setMoveoutComeWarehouseId(
                            outDatas.get(defaultSelect).getId(),
                            string2int(outDatas.get(defaultSelect).getInputNum()),
                            localSelect);
                    tv_goodsNum_new.setText(""+localNum);
                    tv_order_num.setText(""+alertGoodNum);
                    storeOutAdapter.notifyDataSetChanged();
                    alertDialog.dismiss();
                    // From here on the local quantity is fixed because the split between local and
                    // out-of-area stock has been committed.
                    canEditLocal=false;
                }
            });
        }
    }
    private List<ComWarehouseBean.ResultBean> outDatas=new ArrayList<>();
    private void getPingjiaData() {

        String url = base_url + "/MallClientEvaluateAction.do?method=pagedQuery4App";
        // pageNo is incremented, but the request always asks for page 1.
        pageNo++;
        OkHttpUtils.post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", StringUtils.null2Length0(goodsId))
                .addParams("comId", StringUtils.null2Length0(comId))
                .addParams("pageNo", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return;

                        // On error nothing is changed, so the review section keeps its current
                        // visibility.
                        if (getActivity().isFinishing()) {
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (getActivity() == null) return;

                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        try {
                            EvaluateListBean bean = ParseUtils.parseJson(response, EvaluateListBean.class);
                            // Only the first review is shown; the count in the title comes from
                            // num, not from the size of the result list.
                            if (bean.getState() == 1) {
                                if (bean.getResult().size() == 0) {
                                    ll_pingjia.setVisibility(View.GONE);
                                } else {
                                    ll_pingjia.setVisibility(View.VISIBLE);

                                    final EvaluateListBean.ResultEntity item = (EvaluateListBean.ResultEntity) bean.getResult().get(0);
                                    tv_pingjia_count.setText("商品评价（"+bean.getNum()+"）");
                                    tv_pingjia_name.setText(item.getClientName());

                                    tv_pingjia_date.setText(item.getEvaluationDates());


                                    if (TextUtils.isEmpty(item.getEvaluation())) {
                                        tv_pingjia_content.setText("");
                                    } else if ("null".equals(item.getEvaluation())) {
                                        tv_pingjia_content.setText("");
                                    } else {
                                        tv_pingjia_content.setText("" + item.getEvaluation());
                                    }

                                    ImagePojoAdapter imagePojoAdapter = new ImagePojoAdapter(getActivity());
                                    gv_pingjia_pic.setAdapter(imagePojoAdapter);
                                    imagePojoAdapter.setDataList(item.getImgArray());
                                    imagePojoAdapter.setOnItemClickListener(new ImagePojoAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // The image viewer receives its index, the count and
                                            // each image as url_0, url_1 and so on, each prefixed
                                            // with base_url.
                                            Intent intent = new Intent(mActivity, GoodsPhotoActivity.class);
                                            intent.putExtra("index", position);
                                            intent.putExtra("size", item.getImgArray().size());
                                            for (int i = 0; i < item.getImgArray().size(); i++) {
                                                intent.putExtra("url_" + i, base_url + ((ImagePojo) item.getImgArray().get(i)).getImg());
                                            }
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onItemLongClick(View view, int position) {

                                        }
                                    });
                                }
                            } else {
                                ll_pingjia.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

}
