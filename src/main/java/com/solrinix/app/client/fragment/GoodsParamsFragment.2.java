package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solrinix.app.bean.ComWarehouseBean;
import com.solrinix.app.client.GoodsDetailFragmentActivity;
import com.solrinix.app.client.adapter.RecommendGoodsAdapter;
import com.solrinix.app.client.adapter.StoreOutAdapter;
import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.client.view.ChildViewPager;
import com.solrinix.app.utils.AutoFlowLayout;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.view.bannervideo.BannerVideoActivity;
import com.solrinix.app.view.bannervideo.VideoMultyItem;
import com.solrinix.zhichengsoft.R;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GoodsParamsFragment extends BaseFragment implements View.OnClickListener {

    AutoFlowLayout mFlowLayout;

    TextView etGoodsNum;

    private TextView tv_order_num;


    private RecommendGoodsAdapter mAdapter;


    private MyOnResponseListener myOnResponseListenr = null;

    private boolean showStore = true;//显示库存 默认显示
    private String currentNum;//当前输入数量


    private String moveoutComeWarehouseId = "";

    private ImageView iv_local_check;

    private int localNum;
    private GoodsBean.GoodBean goodsEntity;


    public interface FragmentInteraction {
        void setlimitClientSalesPolicyPriceSign(String limitClientSalesPolicyPriceSign, String status, String amount);

        void setStoreStatus(String status);

        void setLimit(int limit);

        void showAddWindow();

        void setInputNum(int inputNum);

        void process(String inputNum, String policyId, String salesPrice, String promotionId, String clientSalesPolicyPriceId, String pagePrice, String goodsNum, boolean showStore, String orderNum, String policyNumber);

        void setPromotionId(String promotionId);

        void setPrice(String price);

        void setGoodsBatchSort(String goodsBatchSort);

        void setPolicyGoodsBatchSort(List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts);

        void setFavoutableOne(String productId, String clientId);

        void setMoveoutComeWarehouseId(String id, int num, boolean isLocal);

        void setOrderNum(String orderNum);
    }

    private FragmentInteraction listterner;


    TextView tvCurrentNum;//当前图片位置
    TextView tvTotalImgNum;//图片总数
    private ChildViewPager viewPager;

    private TextView tv_subtractAmount_new;
    private TextView tv_addAmount_new;
    private TextView tv_goodsNum_new;
    private LinearLayout ll_new_store_local;//本地仓
    private LinearLayout ll_new_store_out;//外部仓
    private LinearLayout ll_local_left;

    TextView tvAdd;

    TextView tvSubtract;

    private RecyclerView rv_out_store;
    private StoreOutAdapter storeOutAdapter;


    LinearLayout mLlBatchSelect;
    private List<ComWarehouseBean.ResultBean> localDatas = new ArrayList<>();
    private List<ComWarehouseBean.ResultBean> outDatas = new ArrayList<>();

    private boolean canEditLocal = true;//是否能编辑本地仓数量
    private boolean localSelect = true;//默认本地仓有货
    private int localSelectPosition;//本地仓选中的item的位置
    private boolean finishPage = true;
    ArrayList<VideoMultyItem> imgUrls = new ArrayList<>();


    /**
     * Wires every click, page and adapter listener; must run after the views, mAdapter and netUtil
     * exist, since each is dereferenced here without a null check.
     */
    private void initEvents() {


        tvSubtract.setOnClickListener(this);
        mLlBatchSelect.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tv_subtractAmount_new.setOnClickListener(this);
        tv_goodsNum_new.setOnClickListener(this);
        tv_addAmount_new.setOnClickListener(this);

        ll_local_left.setOnClickListener(this);

        etGoodsNum.setOnClickListener(this);

        mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // goodsEntity must be set before any batch chip is tapped, and the chip order must
                // match getGoodsBatchSorts(), because position indexes that list directly.
                List<GoodsBean.GoodsBatchSortsBean> goodsBatchSorts = goodsEntity.getGoodsBatchSorts();
                for (int j = 0; j < mFlowLayout.getChildCount(); j++) {
                    TextView childAt = (TextView) mFlowLayout.getChildAt(j);
                    //被点击了  把其它都变成初始颜色
                    if (j != position) {
                        childAt.setSelected(false);
                        childAt.setTextColor(getResources().getColor(R.color.black));
                        childAt.setBackgroundResource(R.drawable.bg_shape_fillet);
                    }
                }

                // The tapped chip's selected state is read here, not toggled, so it is the flow
                // layout that decides whether this tap selects or deselects; deselecting stores an
                // empty batch sort.
                if (mFlowLayout.getChildAt(position).isSelected()) {// 选中时高亮并记录批次
                    ((TextView) view).setTextColor(getResources().getColor(R.color.red2));
                    ((TextView) view).setBackgroundResource(R.drawable.bg_shape_fillet_red_graypink);
                    goodsEntity.setGoodsBatchSort(goodsBatchSorts.get(position).getGoodsBatchSort());
                } else {

                    goodsEntity.setGoodsBatchSort("");
                    ((TextView) view).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) view).setBackgroundResource(R.drawable.bg_shape_fillet);
                }

                // A new batch invalidates every warehouse choice: the chosen warehouse id, the
                // local count and the input quantity all reset, and both warehouse panels hide
                // until fresh data arrives.
                moveoutComeWarehouseId = "";
                canEditLocal = true;
                localNum=0;
                finishPage = false;
                currentNum = "1";//重新选择批次后输入数量回到1
                ll_new_store_local.setVisibility(View.GONE);//隐藏本地仓
                ll_new_store_out.setVisibility(View.GONE);//隐藏出本地仓
                // Only the exact value "1" routes through the warehouse lookup; an empty or any
                // other value goes straight to the price estimate with no warehouse split.
                if (!TextUtils.isEmpty(Constant.SHOWCOMEWAREHOUSE) && Constant.SHOWCOMEWAREHOUSE.equals("1")) {
                    getOutOfComWarehouse();

                } else {
                    initEstimatedPrice();
                }

            }
        });


        viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(View v) {

                Intent intent = new Intent(mActivity, BannerVideoActivity.class);
                intent.putExtra("index", viewPager.getCurrentItem());
                intent.putExtra("imgUrls", imgUrls);
                startActivity(intent);
            }
        });


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // On the last image the parent may intercept touches again, so a further swipe can
                // reach the outer pager; on every other page the inner pager keeps the gesture.
                // The total is parsed from the label, so that label must already hold the image
                // count.
                if (position == Mutils.string2int(tvTotalImgNum.getText().toString()) - 1) {
                    viewPager.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    viewPager.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Pages are zero based but the label is one based, e.g. position 0 shows "1".
                tvCurrentNum.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mAdapter.setOnItemClickListener(new RecommendGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, GoodsDetailFragmentActivity.class);
                // The recommended item opens a fresh detail screen carrying this screen's stock
                // visibility and the item's own promotion id.
                intent.putExtra("showStore", showStore);
                GoodsBean.GoodBean item = mAdapter.getItem(position);
                intent.putExtra("goodsEntity", item);
                intent.putExtra("promotionId", item.getClientSalesPolicyGoodsNewId());
                intent.putExtra("source", "首页");
                intent.putExtra("sourceDetail", "推荐");
                startActivity(intent);
            }
        });

        //外部仓库
        rv_out_store.setNestedScrollingEnabled(false);
        // Fixed size and disabled nested scrolling let the list sit inside an outer scrolling view
        // without fighting it for scroll gestures.
        rv_out_store.setHasFixedSize(true);
        rv_out_store.setLayoutManager(new LinearLayoutManager(getActivity()));
        storeOutAdapter = new StoreOutAdapter(outDatas);
        rv_out_store.setAdapter(storeOutAdapter);
        storeOutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping a row selects it, or deselects it if it was already selected. Either
                    // way its quantity resets to 0, so the order total falls back to the local
                    // quantity alone and the local warehouse id is reported.
                    case R.id.ll_left://选中与取消选中
                        if (storeOutAdapter.getCurrentSelect() == position) {
                            storeOutAdapter.setCurrentSelect(-1);
                            outDatas.get(position).setInputNum("0");//数量也要设置为0
                            tv_order_num.setText(string2int(tv_goodsNum_new.getText().toString()) + "");//外部仓计算数量更新
                            storeOutAdapter.notifyDataSetChanged();

                            canEditLocal = true;
                            // Assumes localDatas holds an entry at localSelectPosition; an empty
                            // local list would throw here.
                            listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);

                            currentNum = tv_order_num.getText().toString();
                        } else {
                            storeOutAdapter.setCurrentSelect(position);
                            outDatas.get(position).setInputNum("0");//数量也要设置为0
                            tv_order_num.setText(string2int(tv_goodsNum_new.getText().toString()) + "");//外部仓计算数量更新
                            listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);

                            storeOutAdapter.notifyDataSetChanged();

                            currentNum = tv_order_num.getText().toString();
                        }

                        initEstimatedPrice();

                        break;
                    case R.id.tv_add:

                        // Adding to an outside warehouse locks the local quantity from editing
                        // until the outside quantity returns to 0 or the user switches back to
                        // local.
                        canEditLocal = false;

                        // The check is equality, not greater-or-equal, so it blocks only once the
                        // input has reached the warehouse stock exactly.
                        if (string2int(outDatas.get(position).getInputNum()) == string2int(outDatas.get(position).getGoodsNum())) {
                            ToastUtil.showShortToast("库存不足");
                            return;
                        }

                        final String inputNum2 = outDatas.get(position).getInputNum();

                        //本地仓货物不足时
                        if (!localSelect) {

                            // When local stock was short, it is checked again for the new amount.
                            // If local alone now covers it, e.g. localNum 5 and the new amount 3,
                            // the user is offered the local warehouse, and the add is not applied
                            // unless they decline and tap again.
                            if ((string2int(inputNum2) + 1) <= localNum) {//本地仓可满足数量，弹框确认

                                showAlertDialog();
                                mTextViewMsg.setText("本地仓可满足购买数量" + (string2int(inputNum2) + 1) + "，是否选择本地仓？");
                                mButtonNO.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });

                                mButtonOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        alertDialog.dismiss();

                                        localSelect = true;
                                        canEditLocal = true;
                                        iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);

                                        tv_goodsNum_new.setText((string2int(inputNum2) + 1) + "");
                                        // getCurrentSelect() must still be a valid row here; this
                                        // line runs before the selection is cleared to -1 on the
                                        // next line.
                                        storeOutAdapter.getData().get(storeOutAdapter.getCurrentSelect()).setInputNum("");//清空选中外部仓的数量

                                        storeOutAdapter.setCurrentSelect(-1);
                                        ll_new_store_out.setVisibility(View.GONE);
                                        tv_order_num.setText(tv_goodsNum_new.getText().toString());

                                        listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);


                                    }
                                });
                                return;

                            }
                        }


                        // The order total is the local quantity plus this outside row's quantity,
                        // e.g. local 2 and outside going from 3 to 4 gives 6.
                        outDatas.get(position).setInputNum((string2int(inputNum2) + 1) + "");
                        storeOutAdapter.notifyItemChanged(position);
                        tv_order_num.setText((string2int(tv_goodsNum_new.getText().toString()) + (string2int(inputNum2) + 1)) + "");//外部仓计算数量更新

                        // The outside warehouse id is reported together with only its own
                        // quantity, not the order total.
                        listterner.setMoveoutComeWarehouseId(outDatas.get(position).getId(), string2int(inputNum2) + 1, localSelect);//重新设置

                        currentNum = tv_order_num.getText().toString();

                        initEstimatedPrice();
                        break;

                    case R.id.tv_input:
                        editNum(position);
                        break;
                    case R.id.tv_sub:
                        // A quantity of 0 is the floor; lowering it further is refused.
                        if (string2int(outDatas.get(position).getInputNum()) <= 0) {
                            ToastUtil.showShortToast("不能再减少了");
                            return;
                        }

                        final String inputNum1 = outDatas.get(position).getInputNum();
                        //本地仓货物不足时
                        if (!localSelect) {

                            // The same local-coverage offer as on add, using the reduced amount. A
                            // reduced amount of 0 always passes this check when localNum is at
                            // least 0.
                            if ((string2int(inputNum1) - 1) <= localNum) {//本地仓可满足数量，弹框确认

                                showAlertDialog();
                                mTextViewMsg.setText("本地仓可满足购买数量" + (string2int(inputNum1) - 1) + "，是否选择本地仓？");
                                mButtonNO.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alertDialog.dismiss();
                                    }
                                });

                                mButtonOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        alertDialog.dismiss();

                                        localSelect = true;
                                        canEditLocal = true;
                                        iv_local_check.setBackgroundResource(R.drawable.checkbox_pressed_yellow);

                                        tv_goodsNum_new.setText((string2int(inputNum1) - 1) + "");
                                        storeOutAdapter.getData().get(storeOutAdapter.getCurrentSelect()).setInputNum("");//清空选中外部仓的数量

                                        storeOutAdapter.setCurrentSelect(-1);
                                        ll_new_store_out.setVisibility(View.GONE);
                                        tv_order_num.setText(tv_goodsNum_new.getText().toString());

                                        listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);


                                    }
                                });
                                return;

                            }
                        }


                        outDatas.get(position).setInputNum((string2int(inputNum1) - 1) + "");
                        storeOutAdapter.notifyItemChanged(position);
                        // The order total is recomputed as the local quantity plus the reduced
                        // outside quantity, before the warehouse is reported.
                        tv_order_num.setText((string2int(tv_goodsNum_new.getText().toString()) + (string2int(inputNum1) - 1)) + "");//外部仓计算数量更新

                        currentNum = tv_order_num.getText().toString();

                        initEstimatedPrice();

                        // Once the outside quantity reaches 0 the order falls back to the local
                        // warehouse and the local quantity becomes editable again. Otherwise the
                        // outside warehouse stays in charge with its new quantity.
                        if (string2int(outDatas.get(position).getInputNum()) == 0) {
                            canEditLocal = true;
                            listterner.setMoveoutComeWarehouseId(localDatas.get(localSelectPosition).getId(), string2int(tv_order_num.getText().toString()), localSelect);

                        } else {
                            listterner.setMoveoutComeWarehouseId(outDatas.get(position).getId(), string2int(inputNum1) - 1, localSelect);
                        }

                        break;


                    default:
                        break;
                }
            }
        });


        // Network replies for this screen are routed to this listener; any listener set earlier on
        // netUtil is replaced.
        myOnResponseListenr = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListenr);
    }

}
