package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.adapter.StoreOutAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.bean.UserIntegralBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品参数选择界面
 */

@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout ll_new_store_out;
    private TextView tv_tip;
    private TextView tv_goodsNum_new;
    private ImageView iv_local_check;

    private List<ComWarehouseBean.ResultBean> localDatas = new ArrayList<>();
    private List<ComWarehouseBean.ResultBean> outDatas = new ArrayList<>();
    private int localNum;
    private boolean canEditLocal = true;
    private boolean localSelect = true;
    private StoreOutAdapter storeOutAdapter;
    private int localSelectPosition;
    private TextView tv_order_num;

    private String currentNum;
    private EditText etAlertNum;
    TextView etGoodsNum;
    private String from;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    private FragmentInteraction listterner;
    private TextView mButtonAffirm;
    private TextView mButtonCancle;
    private AlertDialog show;
    private String userLeaveNum;
    private int mMaxNum = 0;
    int defaultSelect = -1;
    private int limit;

    /**
     * 编辑商品数量的框框
     */
    public void editNum(final int position) {
        defaultSelect=-1;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_alert_editnum, null);
        etAlertNum = (EditText) view.findViewById(R.id.alert_etgoodsNum);
        mButtonCancle = (Button) view.findViewById(R.id.alert_btnCancle);
        mButtonAffirm = (Button) view.findViewById(R.id.alert_btnAffirm);
        ibAdd = (ImageButton) view.findViewById(R.id.ib_addAmount);
        ibSub = (ImageButton) view.findViewById(R.id.ib_subtractAmount);
        tv_tip =(TextView) view.findViewById(R.id.tv_tip);
        if (position == -1) {//修改本地仓
            etAlertNum.setText(tv_goodsNum_new.getText().toString());
        } else if (position == -2) {//修改商品数量
            etAlertNum.setText(etGoodsNum.getText().toString());
        } else {
            etAlertNum.setText(outDatas.get(position).getInputNum());
        }
        ibSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 0. Unparseable text presumably maps to 0 through string2int and cannot
                // be decreased.
                if (string2int(etAlertNum.getText().toString()) <= 0) {
                    ToastUtil.showShortToast("不能再减少了");
                    return;
                }
                etAlertNum.setText(string2int(etAlertNum.getText().toString()) - 1 + "");
            }
        });
        ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAlertNum.setText(string2int(etAlertNum.getText().toString()) + 1 + "");
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setCancelable(true);
        builder.setView(view);
        show = builder.show();

        mButtonAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == -1) {//修改本地仓数量，超出本地仓库存时需从外地仓调拨
                    // Position -1 edits the local-warehouse quantity. Anything above localNum must
                    // be made up by a transfer from one other-warehouse row; stock is never split
                    // across several rows.
                    int alertGoodNum = string2int(etAlertNum.getText().toString());
                    if (alertGoodNum > localNum) {//本地仓不足，需要调拨
                        if (outDatas.size() > 0) {
                            // The shortfall that has to come from the other warehouse. Example:
                            // localNum 5 and an entered 8 give chaNum 3.
                            int chaNum = alertGoodNum - localNum;
                            int maxStock = 0;
                            // Picks the first row in list order whose stock covers chaNum, not the
                            // one with the most stock. maxStock only counts rows before that
                            // match, so it is the true maximum only when no row matches.
                            for (int i = 0; i < outDatas.size(); i++) {
                                String goodsNum = outDatas.get(i).getGoodsNum();
                                if (string2int(goodsNum) > maxStock) {
                                    maxStock = string2int(goodsNum);
                                }
                                if (chaNum <= string2int(goodsNum)) {
                                    defaultSelect = i;
                                    break;
                                }
                            }
                            //外地仓也不足
                            if (defaultSelect == -1) {
                                tv_tip.setVisibility(View.VISIBLE);
                                String diy_id = SpUtils.getInstance(getActivity()).getString("diy_id", "");
                                // For this one stored diy_id, the tip shows the highest quantity
                                // that can be ordered. Example: localNum 5 and maxStock 2 give 7.
                                if (!TextUtils.isEmpty(diy_id) && diy_id.equals("266807773")) {
                                    tv_tip.setText("本次最高可下单数量为" + (localNum + maxStock) + ",其中本地仓" + localNum + ",外地仓" + maxStock);
                                }else{
                                    tv_tip.setText("库存不足，请修改数量");
                                }
                                return;
                            }
                            // The edit dialog is closed before the confirmation opens. Choosing NO
                            // after this drops the entered number.
                            show.dismiss();
                            showAlertDialog();
                            alertDialog.setCancelable(false);
                            mTextViewMsg.setText("本地仓库存不足，是否继续从外地仓下单？如继续从外地仓下单，需调拨至本地，可能无法及时送达。");
                            mButtonNO.setOnClickListener(GoodsParamsFragment.this);
                            // The confirm handler reads defaultSelect when it is clicked, not when
                            // it is set. Calling editNum again before the click resets
                            // defaultSelect to -1.
                            mButtonOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ll_new_store_out.setVisibility(View.VISIBLE);
                                    // Local stock is used in full and only the difference is
                                    // booked on the chosen row. The order total is the entered
                                    // number, so the local count is set to localNum.
                                    outDatas.get(defaultSelect).setInputNum(chaNum + "");
                                    storeOutAdapter.setCurrentSelect(defaultSelect);
                                    listterner.setMoveoutComeWarehouseId(outDatas.get(defaultSelect).getId(), string2int(outDatas.get(defaultSelect).getInputNum()), localSelect);
                                    tv_goodsNum_new.setText(localNum+"");
                                    tv_order_num.setText(alertGoodNum+"");
                                    storeOutAdapter.notifyDataSetChanged();
                                    alertDialog.dismiss();
                                    // Once a transfer is booked, the local quantity is locked
                                    // until the other-warehouse quantity goes back to zero or
                                    // local is chosen again.
                                    canEditLocal = false;
                                    currentNum = tv_order_num.getText().toString();
                                    initEstimatedPrice();
                                }
                            });
                            KeyboardUtils.hideSoftInput(getActivity().getWindow());
                            return;
                        } else {
                            tv_tip.setVisibility(View.VISIBLE);
                            String diy_id = SpUtils.getInstance(getActivity()).getString("diy_id", "");
                            if (!TextUtils.isEmpty(diy_id) && diy_id.equals("266807773")) {
                                tv_tip.setText("本次最高可下单数量为" + localNum);
                            }else{
                                tv_tip.setText("库存不足，请修改数量");
                            }
                            return;
                        }
                    } else {//本地仓足够，直接改数据
                        // Enough local stock means no transfer. The other-warehouse panel is
                        // hidden and the order total equals the local quantity.
                        ll_new_store_out.setVisibility(View.GONE);
                        tv_goodsNum_new.setText(alertGoodNum+"");
                        tv_order_num.setText( tv_goodsNum_new.getText().toString());
                        currentNum = tv_order_num.getText().toString();
                        initEstimatedPrice();
                        show.dismiss();
                        KeyboardUtils.hideSoftInput(getActivity());
                        // Reports the local warehouse with the new total. localDatas must not be
                        // empty here, or the lookup fails.
                        listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);
                        return;
                    }
                }
                else if (position == -2) {//不显示调拨的弹框
                    // Position -2 is the plain goods quantity, with no warehouse logic. The dialog
                    // closes before validation, so a rejected number is dropped instead of being
                    // left for correction.
                    show.dismiss();
                    int goodsNum = string2int(etAlertNum.getText().toString());
                    // Purchase limits are only checked when from is "123" and limit is 1. Both the
                    // per-order cap mMaxNum and the user's remaining allowance userLeaveNum apply.
                    if (!TextUtils.isEmpty(from) && from.equals("123") ) {
                          if (limit == 1 && mMaxNum < goodsNum) {
                              ToastUtil.showShortToast("抢购不能超过最大限购数量" + mMaxNum);
                              return;
                          }
                          if (limit == 1 && string2int(userLeaveNum) < goodsNum){
                              ToastUtil.showShortToast("超过最大可抢购数量" + userLeaveNum);
                              return;
                          }
                    }
                    etGoodsNum.setText(goodsNum + "");
                    currentNum = etGoodsNum.getText().toString();
                    initEstimatedPrice();
                }
                else {//修改外地仓数量
                    // A non-negative position is a row index in outDatas and edits that row's
                    // transfer quantity.
                    int alertGoodNum = string2int(etAlertNum.getText().toString());
                    int goodsNum = string2int(outDatas.get(position).getGoodsNum());
                    // If local is not selected but local stock alone could cover the quantity, the
                    // user is asked whether to switch to local. Otherwise the number is checked
                    // directly against this row's stock.
                    if (!localSelect && alertGoodNum <= localNum) {
                        showAlertDialog();
                        mTextViewMsg.setText("本地仓可满足购买数量" + alertGoodNum + "，是否选择本地仓？");
                        mButtonNO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        mButtonOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                show.dismiss();
                                localSelect = true;
                                canEditLocal = true;
                                iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);
                                tv_goodsNum_new.setText(alertGoodNum+"");
                                // Clears the input on the currently selected other-warehouse row.
                                // This assumes a row is selected, since -1 would not be a valid
                                // index.
                                storeOutAdapter.getData().get(storeOutAdapter.getCurrentSelect()).setInputNum("");
                                storeOutAdapter.setCurrentSelect(-1);
                                ll_new_store_out.setVisibility(View.GONE);
                                // This reports the order total read before it is replaced on the
                                // next line, so the listener gets the old value, not alertGoodNum.
                                listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);
                                tv_order_num.setText(alertGoodNum+"");
                                currentNum = tv_order_num.getText().toString();
                                initEstimatedPrice();
                            }
                        });
                    }
                    //不提示切换本地仓，直接按外地仓库存校验
                    else {
                        if (alertGoodNum <= goodsNum) {
                            outDatas.get(position).setInputNum(alertGoodNum + "");
                            // The order total is the local quantity shown plus this row's
                            // quantity. Example: local 5 and row 3 give 8.
                            tv_order_num.setText(string2int(tv_goodsNum_new.getText().toString()) + alertGoodNum + "");
                            // Zero on the other-warehouse row cancels the transfer. Local becomes
                            // editable again and the local warehouse is reported.
                            if (alertGoodNum == 0) {
                                canEditLocal = true;
                                listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);
                            } else {
                                canEditLocal = false;
                                listterner.setMoveoutComeWarehouseId(outDatas.get(position).getId(), alertGoodNum, localSelect);
                            }
                            storeOutAdapter.notifyItemChanged(position);
                            show.dismiss();
                            currentNum = tv_order_num.getText().toString();
                            initEstimatedPrice();
                        } else {
                            // The dialog stays open so the number can be corrected.
                            ToastUtil.showShortToast("库存不足，不允许下单");
                        }
                    }
                }
            }
        });
        mButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
                KeyboardUtils.hideSoftInput(getActivity());
            }
        });
    }

    /**
     * Callbacks to the host activity. setMoveoutComeWarehouseId takes the warehouse id, the
     * quantity booked on it, and whether the local warehouse is selected.
     */
    public interface FragmentInteraction {
        void showAddWindow();

        void setStoreStatus(String storeStatus);

        void setOrderNum(String orderNum);

        void setPromotionId(String promotionId);

        void setPrice(String price);

        void setInputNum(int inputNum);

        void process(String tokenId, String comId, String comGoodsSetId, String linesetId, String fittingGoodsinfoId, String bodyinfoGoodsinfoId, String shopComId, boolean bodyGoodsCheck, String fittingGoodsSetJson, String araySolutiondtsJson);

        void setPolicyGoodsBatchSort(List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts);

        void setGoodsBatchSort(String goodsBatchSort);

        void setMoveoutComeWarehouseId(String id, int i, boolean localSelect);

        void setFavoutableOne(String policy, String goodsId);

        void setLimit(int limit);

        void setlimitClientSalesPolicyPriceSign (String limitClientSalesPolicyPriceSign,String limitClientSalesPolicy,String clientSalesPricePolicy);
    }

    /**
     * Fetches the user's remaining card points and passes them to the host activity. Network
     * errors and bad responses are ignored, so the points are simply not updated.
     */
    private void getUserIntegral() {
        OkHttpUtils.post().
                url(Murl.getUserIntegral(getActivity().getApplicationContext()))
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The response may arrive after the fragment is detached or the activity is
                // finishing. Touching the activity then would fail.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
                try {
                    UserIntegralBean bean = new Gson().fromJson(response,UserIntegralBean.class);
                    if ("1".equals(bean.getState())) {
                        if (!TextUtils.isEmpty(bean.getCardLeaveIntegral())) {
                            // The cast assumes this fragment is only hosted by
                            // GoodsDetailFragmentActivity. Any exception here falls into the empty
                            // catch.
                            GoodsDetailFragmentActivity activity = (GoodsDetailFragmentActivity) getActivity();
                            activity.setUserIntegral(bean.getCardLeaveIntegral());
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }

}
