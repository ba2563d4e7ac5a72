package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.client.adapter.StoreLocalAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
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
public class GoodsParamsFragment extends BaseFragment implements OnClickListener {
    ScrollView scContent;
    TextView tvStoreState;
    int pagerPosition = 0;
    private String goodsId, currentNum, comId;
    private GoodsBean.GoodBean goodsEntity;
    private FragmentInteraction listterner;
    private LinearLayout ll_Warehouse, ll_new_store_local;
    private final List<ComWarehouseBean.ResultBean> houseDatas = new ArrayList<>();
    LinearLayout ll_num;
    private LinearLayout ll_order_num;
    private TextView tv_order_num;
    private LinearLayout ll_moveoutComeWarehouseId;
    private LinearLayout ll_one_local_store;
    private TextView tv_one_local_store, tv_one_local_store_num, tv_one_local_store_num_title;

    private TextView tv_goodsNum_new;
    private RecyclerView rv_more_local;
    private int localNum, outNum, localSelectPosition;
    private boolean needRefreshHouse;
    private StoreLocalAdapter storeLocalAdapter;
    private List<ComWarehouseBean.ResultBean> localDatas = new ArrayList<>();
    private List<ComWarehouseBean.ResultBean> outDatas = new ArrayList<>();
    private boolean canEditLocal = true;
    private boolean localSelect = true;
    private String mSource = "";
    private String mSourceDetail = "";
    private boolean finishPage = true;

    public interface FragmentInteraction {
        void process(String param1, String param2, String param3, String param4, String param5, String param6,
                String param7, boolean flag, String param8, String param9);

        void setFavoutableOne(String first, String second);

        void setGoodsBatchSort(String goodsBatchSort);

        void setInputNum(int num);

        void setLimit(int limit);

        void setMoveoutComeWarehouseId(String warehouseId, int num, boolean localSelect);

        void setOrderNum(String orderNum);

        void setPolicyGoodsBatchSort(List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts);

        void setPrice(String price);

        void setPromotionId(String promotionId);

        void setStoreStatus(String storeStatus);

        void setlimitClientSalesPolicyPriceSign(String first, String second, String third);

        void showAddWindow();
    }

    /**
     * A zero or unparsable quantity is treated as 1 so that the price estimate is always requested
     * for a positive amount.
     */
    private void initEstimatedPrice() {
        if (string2int(currentNum) == 0) {
            currentNum = "1";
        }
        getEstimatedPrice(currentNum);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (bundle != null) {
            pagerPosition = bundle.getInt("STATE_POSITION");
        }
        // Details are loaded only when the fragment is visible to the user and a connection is
        // present.
        if (getUserVisibleHint() && isConnected) {
            getGoodsDetail();
        }
    }

    // true when the scroll view is scrolled to its bottom (or empty)
    public boolean isGetBottom2() {
        if (scContent.getChildCount() == 0) {
            return true;
        }
        // The view counts as at the bottom once scrollY reaches the child height minus the
        // viewport height. Example: child 1500, viewport 600, so scrollY at or above 900 counts as
        // the bottom.
        return scContent.getScrollY() >= scContent.getChildAt(0).getHeight() - scContent.getMeasuredHeight();
    }

    private void getOutOfComWarehouse() {
        String url = base_url + "/MobilePhoneAction.do?method=getOutOfComWarehouse";
        OkHttpUtils.post()
                .url(url)
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("goodsId", goodsId)
                .addParams("comId", comId)
                .addParams("goodsBatchSort", StringUtils.null2Length0(goodsEntity.getGoodsBatchSort()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String json, int id) {
                        // The response can arrive after the fragment has detached or its activity
                        // has begun finishing. Touching views or getActivity() resources then
                        // would fail, so the callback stops here.
                        if (GoodsParamsFragment.this.getActivity() == null) {
                            return;
                        }
                        if (GoodsParamsFragment.this.getActivity() != null && GoodsParamsFragment.this.getActivity().isFinishing()) {
                            return;
                        }
                        ComWarehouseBean baseBean = ParseUtils.parseJson(json, ComWarehouseBean.class);
                        // Only a state of "1" updates the warehouse views. Any other state shows
                        // the server message and still falls through to the price refresh below.
                        if (baseBean.getState().equals("1")) {
                            StringBuilder stringBuilder = new StringBuilder();
                            List<ComWarehouseBean.ResultBean> result = baseBean.getResult();
                            houseDatas.clear();
                            houseDatas.addAll(result);
                            // An empty result hides the whole warehouse block and returns early.
                            // That skips the reset of needRefreshHouse and the estimated price
                            // call at the end.
                            if (houseDatas.size() == 0) {
                                ll_Warehouse.setVisibility(View.GONE);
                                return;
                            } else {
                                tvStoreState.setVisibility(View.GONE);
                                ll_num.setVisibility(View.GONE);
                                ll_order_num.setVisibility(View.VISIBLE);
                                ll_moveoutComeWarehouseId.setVisibility(View.GONE);
                                ll_new_store_local.setVisibility(View.VISIBLE);
                                localDatas.clear();
                                outDatas.clear();
                                // Both totals and both lists are rebuilt from scratch on every
                                // response, so a repeated call never adds stock twice.
                                localNum = 0;
                                outNum = 0;
                                // Counts the local warehouses, separate from localNum, which sums
                                // their stock. With one local warehouse a single fixed label is
                                // shown; with more than one a selectable grid is shown; with none
                                // neither is set up.
                                int localNum1 = 0;
                                for (int i = 0; i < houseDatas.size(); i++) {
                                    // The warehouse type is the text after the last underscore in
                                    // the id: "1" counts as local, "0" as out-of-town, and any
                                    // other suffix is left out of both lists and both totals. An
                                    // id with no underscore is taken whole, since lastIndexOf
                                    // returns -1 and the substring starts at 0.
                                    String houseType = houseDatas.get(i).getId()
                                            .substring(houseDatas.get(i).getId().lastIndexOf("_") + 1);
                                    if (houseType.equals("1")) {//本地
                                        // string2int2 is used for the stock sums, while string2int
                                        // is used when comparing against currentNum.
                                        localNum += string2int2(houseDatas.get(i).getGoodsNum());//本地库存
                                        localNum1++;
                                        localDatas.add(houseDatas.get(i));
                                    } else if (houseType.equals("0")) {//外地
                                        outDatas.add(houseDatas.get(i));
                                        outNum += string2int2(houseDatas.get(i).getGoodsNum());//外地库存
                                    }
                                    if (!TextUtils.isEmpty(houseDatas.get(i).getShowNumSign()) && houseDatas.get(i).getShowNumSign().equals("1")) {
                                        stringBuilder.append(houseDatas.get(i).getName() + ":" + houseDatas.get(i).getStoreState() + " " + houseDatas.get(i).getGoodsNum());
                                    } else {
                                        stringBuilder.append(houseDatas.get(i).getName() + ":" + houseDatas.get(i).getStoreState());

                                    }
                                }
                                String temp;
                                //需要截取逗号
                                if (!TextUtils.isEmpty(stringBuilder.toString()) && stringBuilder.toString().endsWith(",")) {
                                    temp = stringBuilder.substring(0, stringBuilder.length() - 1);
                                } else {
                                    temp = stringBuilder.toString();
                                }
                                listterner.setStoreStatus(temp);
                                new TrackwareUtil(mActivity).addList(1, mSource, mSourceDetail, "" + goodsId, comId, 0, 0, "", temp);
                                if (localNum1 == 1) {//如果只有一个本地库存
                                    // With one local warehouse, only its own stock is checked
                                    // against the order quantity. Example: local 3, out-of-town 5,
                                    // order 6 gives initNum(), because 3 + 5 covers 6. An order of
                                    // 9 shows the shortage dialog instead.
                                    if (string2int(localDatas.get(0).getGoodsNum()) < string2int(currentNum)) {
                                        // The shortage dialog appears only when local and
                                        // out-of-town stock together cannot cover the quantity. A
                                        // smaller shortfall is handed to initNum().
                                        if (outNum + localNum < string2int(currentNum)) {
                                            showAlertDialog();
                                            mTextViewMsg.setText("库存不足");
                                            mButtonNO.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                    // finishPage decides whether cancelling leaves the
                                                    // page. Otherwise the quantity is reset to 0, the
                                                    // same as the confirm button does.
                                                    if (finishPage) {
                                                        getActivity().finish();
                                                    } else {
                                                        currentNum = "0";
                                                        tv_order_num.setText(currentNum);
                                                        tv_goodsNum_new.setText(currentNum);
                                                        listterner.setOrderNum(currentNum);
                                                        listterner.setInputNum(0);
                                                    }
                                                }
                                            });
                                            mButtonOK.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                    currentNum = "0";
                                                    tv_order_num.setText(currentNum);
                                                    tv_goodsNum_new.setText(currentNum);
                                                    listterner.setOrderNum(currentNum);
                                                    listterner.setInputNum(0);
                                                }
                                            });
                                        } else {
                                            initNum();
                                        }
                                    } else {
                                        tv_order_num.setText(currentNum);
                                        tv_goodsNum_new.setText(currentNum);
                                    }

                                    // The first local warehouse is reported as the default source.
                                    // The quantity passed is read back from tv_goodsNum_new, so it
                                    // reflects whatever the branch above displayed.
                                    localSelectPosition = 0;
                                    listterner.setMoveoutComeWarehouseId
                                            (localDatas.get(0).getId(), string2int(tv_goodsNum_new.getText().toString()), localSelect);
                                    tv_one_local_store.setText(localDatas.get(0).getName());
                                    tv_one_local_store.setTextColor(getActivity().getResources().getColor(R.color.red2));
                                    tv_one_local_store.setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);
                                    // The numeric stock is shown only when showNumSign is "1".
                                    // Otherwise only the state text is shown, and the title is
                                    // hidden when there is no state.
                                    if (!TextUtils.isEmpty(localDatas.get(0).getShowNumSign()) && localDatas.get(0).getShowNumSign().equals("1")) {
                                        if (TextUtils.isEmpty(localDatas.get(0).getStoreState())) {
                                            tv_one_local_store_num.setText(localDatas.get(0).getGoodsNum());
                                        } else {
                                            tv_one_local_store_num.setText(localDatas.get(0).getStoreState() + " " + localDatas.get(0).getGoodsNum());
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(localDatas.get(0).getStoreState())) {
                                            tv_one_local_store_num_title.setVisibility(View.GONE);
                                        } else {
                                            tv_one_local_store_num_title.setVisibility(View.VISIBLE);
                                            tv_one_local_store_num.setText(localDatas.get(0).getStoreState());
                                        }
                                    }


                                } else if (localNum1 > 1) {
                                    // With several local warehouses, the sum of all local stock is
                                    // compared, not the stock of the selected one.
                                    if (localNum < string2int(currentNum)) {
                                        if (outNum + localNum < string2int(currentNum)) {
                                            showAlertDialog();
                                            mTextViewMsg.setText("库存不足");
                                            mButtonNO.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                    if (finishPage) {
                                                        getActivity().finish();
                                                    } else {
                                                        currentNum = "0";
                                                        tv_order_num.setText(currentNum);
                                                        tv_goodsNum_new.setText(currentNum);
                                                        listterner.setOrderNum(currentNum);
                                                        listterner.setInputNum(0);
                                                    }
                                                }
                                            });
                                            mButtonOK.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                    currentNum = "0";
                                                    tv_order_num.setText(currentNum);
                                                    tv_goodsNum_new.setText(currentNum);
                                                    listterner.setOrderNum(currentNum);
                                                    listterner.setInputNum(0);
                                                }
                                            });
                                        } else {
                                            initNum();
                                        }
                                    } else {
                                        tv_order_num.setText(currentNum);
                                        tv_goodsNum_new.setText(currentNum);
                                    }
                                    rv_more_local.setVisibility(View.VISIBLE);
                                    rv_more_local.setNestedScrollingEnabled(false);
                                    rv_more_local.setHasFixedSize(true);
                                    // INVISIBLE rather than GONE keeps the single-warehouse row's
                                    // space in the layout while the grid replaces it.
                                    ll_one_local_store.setVisibility(View.INVISIBLE);
                                    rv_more_local.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                    // A new adapter is built on each response, over the same
                                    // localDatas list that was just refilled. The click listener
                                    // is attached to this new adapter.
                                    storeLocalAdapter = new StoreLocalAdapter(localDatas);
                                    rv_more_local.setAdapter(storeLocalAdapter);
                                    localSelectPosition = 0;
                                    //默认走的第一个库存
                                    listterner.setMoveoutComeWarehouseId(localDatas.get(0).getId(), string2int(tv_goodsNum_new.getText().toString()), localSelect);
                                    storeLocalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position2) {
                                            // Selection changes are ignored while canEditLocal is
                                            // false. The previously reported warehouse stays in
                                            // effect.
                                            if (!canEditLocal) {
                                                return;
                                            }
                                            localSelectPosition = position2;
                                            storeLocalAdapter.setCurrentSelect(position2);
                                            listterner.setMoveoutComeWarehouseId
                                                    (localDatas.get(position2).getId(), string2int(tv_goodsNum_new.getText().toString()), localSelect);
                                            storeLocalAdapter.notifyDataSetChanged();
                                        }
                                    });

                                }

                            }
                        } else {
                            ZCUtils.showMsg(getActivity(), baseBean.getMessage());

                        }

                        // Both run after either state branch, but not after the empty-result
                        // return above.
                        needRefreshHouse = false;
                        initEstimatedPrice();
                    }
                });
    }
}
