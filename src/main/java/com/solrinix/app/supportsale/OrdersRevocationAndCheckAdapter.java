/*
 * Shows the goods lines of an order in a list and, for one stored shop setting, lets the user open
 * a dialog of the promotion policies behind a line's total discount. The constructor picks the two
 * price column titles from the global alias list, and getView fills each row from an
 * OrderDetailBean.ResultEntity, hiding sections whose source text is empty. Tapping the discount
 * title calls showDialog, which posts the line id to one of two endpoints and parses the reply
 * with Gson into beanList. The inner MAdapter renders beanList in the dialog. beanList and
 * mAdapter are shared by every dialog this adapter opens, and mAdapter also tells the network
 * callback which dialog is current.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.solrinix.app.bean.LookCxzcbean;
import com.solrinix.app.bean.OrderDetailBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.app.view.MyDialog;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OrdersRevocationAndCheckAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so changes to it appear only once the list view
     * redraws, for example after notifyDataSetChanged.
     */
    private List<OrderDetailBean.ResultEntity> orderDetailList;
    private LayoutInflater mInflater;
    /**
     * Read only in getView, where it shows or hides each row's llLayout block. Rows already on
     * screen keep their old state until they are rebuilt.
     */
    private boolean mShowFlag = true;
    private Activity activity;
    /**
     * Default column titles (wholesale price 1 and lowest selling price), replaced by the
     * constructor when the alias list renames them.
     */
    private String pifaPrice1_title = "批发价1";
    private String lowestPrice_title = "最低售价";
    /**
     * Adapter of the most recently opened dialog. The response callback compares against it to
     * drop replies meant for an older dialog.
     */
    MAdapter mAdapter;
    /**
     * A single list backs every dialog. showDialog clears it and the response callback fills it.
     */
    private List<LookCxzcbean.ResultBean> beanList = new ArrayList<>();

    public boolean isShowFlag() {
        return mShowFlag;
    }

    public void setShowFlag(boolean mShowFlag) {
        this.mShowFlag = mShowFlag;
    }

    public OrdersRevocationAndCheckAdapter(Activity activityX, List<OrderDetailBean.ResultEntity> orderDetailList) {
        this.orderDetailList = orderDetailList;
        mInflater = LayoutInflater.from(activityX);
        activity = activityX;
        // When the alias list is null, the defaults stay. The loop never breaks, so if several
        // entries share a name, the last match sets the title.
        if (Constant.CUSTOMEALIASList != null) {
            for (int i = 0; i < Constant.CUSTOMEALIASList.size(); i++) {
                if (Constant.CUSTOMEALIASList.get(i).getName().equals("批发价1")) {
                    pifaPrice1_title = Constant.CUSTOMEALIASList.get(i).getNewName();
                }
                if (Constant.CUSTOMEALIASList.get(i).getName().equals("最低售价")) {
                    lowestPrice_title = Constant.CUSTOMEALIASList.get(i).getNewName();
                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
        return orderDetailList != null ? orderDetailList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row and holder are inflated on every call. convertView is never reused, and the
        // tag set below is not read back by this adapter.
        ViewHolder mViewHolder = new ViewHolder();
        View view = mInflater.inflate(R.layout.item_goods_detail, null);
        mViewHolder.mTextViewMoney = (TextView) view
                .findViewById(R.id.tv_item_goods_detail_money);
        mViewHolder.mTextViewName = (AdaptableTextView) view
                .findViewById(R.id.tv_item_goods_detail_name);
        mViewHolder.mTextViewNum = (TextView) view
                .findViewById(R.id.tv_item_goods_detail_num);
        mViewHolder.mTextViewPrice = (TextView) view
                .findViewById(R.id.tv_item_goods_detail_unitprice);
        mViewHolder.mTextViewOutStoreMode = (TextView) view
                .findViewById(R.id.tv_outStoreMode);
        mViewHolder.mTextViewPifaPrice1 = (TextView) view
                .findViewById(R.id.tv_item_goods_detail_pifaPrice1);
        mViewHolder.mTextViewLowestPrice = (TextView) view
                .findViewById(R.id.tv_item_goods_detail_lowestPrice);
        mViewHolder.mTextViewRecentlyPrimeCost = (TextView) view
                .findViewById(R.id.tv_item_goods_detail_recentlyPrimeCost);
        mViewHolder.allMoneyTv = view.findViewById(R.id.allMoneyTv);
        mViewHolder.allMoneyTilteTv = view.findViewById(R.id.allMoneyTilteTv);
        //销售理由
        mViewHolder.item_tv_priceDetailRemark = (TextView) view.findViewById(R.id.item_tv_priceDetailRemark);
        mViewHolder.ll_priceDetailRemark = (LinearLayout) view.findViewById(R.id.ll_priceDetailRemark);
        mViewHolder.llLayout = (LinearLayout) view.findViewById(R.id.item_llLayout);

        mViewHolder.llStore = (LinearLayout) view.findViewById(R.id.item_llStore);//提货仓库。
        mViewHolder.tvStore = (TextView) view.findViewById(R.id.item_tvStore);
        mViewHolder.tv__pifaPrice1_title = (TextView) view.findViewById(R.id.tv__pifaPrice1_title);
        mViewHolder.tv_lowestPrice_title = (TextView) view.findViewById(R.id.tv_lowestPrice_title);

        view.setTag(mViewHolder);
        // position indexes the caller's list directly, so the list must not shrink without a
        // redraw.
        OrderDetailBean.ResultEntity detailEntity = orderDetailList.get(position);
        mViewHolder.mTextViewName.setText(detailEntity.getGoodsName());
        mViewHolder.mTextViewNum.setText(detailEntity.getNum());
        mViewHolder.mTextViewPrice.setText(detailEntity.getPrice());
        mViewHolder.mTextViewMoney.setText(detailEntity.getMoney());
        mViewHolder.mTextViewOutStoreMode.setText(detailEntity.getOutStoreMode());
        mViewHolder.mTextViewPifaPrice1.setText(detailEntity.getTradeprice1());
        mViewHolder.mTextViewLowestPrice.setText(detailEntity.getLowestprice());
        mViewHolder.tv__pifaPrice1_title.setTextKeepState(pifaPrice1_title);
        mViewHolder.tv_lowestPrice_title.setTextKeepState(lowestPrice_title);

        // The sales reason row appears only when the remark has text. Otherwise the whole block is
        // collapsed.
        if (!TextUtils.isEmpty(detailEntity.getPriceDetailRemark())) {
            mViewHolder.item_tv_priceDetailRemark.setText(detailEntity.getPriceDetailRemark());
            mViewHolder.ll_priceDetailRemark.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.ll_priceDetailRemark.setVisibility(View.GONE);
        }

        // The pickup warehouse row is hidden when the name is null or empty.
        if (TextUtils.isEmpty(detailEntity.getComWarehouseName())) {
            mViewHolder.llStore.setVisibility(View.GONE);
        } else {
            mViewHolder.llStore.setVisibility(View.VISIBLE);
            mViewHolder.tvStore.setText(detailEntity.getComWarehouseName());
        }


        if (mShowFlag) {
            mViewHolder.llLayout.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.llLayout.setVisibility(View.GONE);
        }
        // The discount value and its title are shown or hidden together, keyed only on whether
        // getFavourable() is empty.
        if (!TextUtils.isEmpty(detailEntity.getFavourable())) {
            mViewHolder.allMoneyTv.setText("" + detailEntity.getFavourable());
            mViewHolder.allMoneyTv.setVisibility(View.VISIBLE);
            mViewHolder.allMoneyTilteTv.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.allMoneyTv.setVisibility(View.GONE);
            mViewHolder.allMoneyTilteTv.setVisibility(View.GONE);
        }

        // Emptiness is judged from the date alone. With no date, the placeholder "暂无" shows even
        // when a last price exists. Otherwise the text takes the form price(date).
        if (TextUtils.isEmpty(detailEntity.getLastDate())) {
            mViewHolder.mTextViewRecentlyPrimeCost.setText("暂无");
        } else {
            mViewHolder.mTextViewRecentlyPrimeCost.setText(detailEntity.getLastPrice() + "(" + detailEntity.getLastDate() + ")");
        }

        // Read from SpUtils on every row. Only when it equals this one stored id does the title
        // turn blue with a ">" marker, and only then does tapping it do anything.
        final String diyId = SpUtils.getInstance(activity).getString("diy_id", "");
        if (diyId.equals("296887433")) {
            mViewHolder.allMoneyTilteTv.setTextColor(Color.parseColor("#03a9f4"));
            mViewHolder.allMoneyTilteTv.setText("总优惠 >");
        } else {
            mViewHolder.allMoneyTilteTv.setTextColor(Color.parseColor("#535353"));
            mViewHolder.allMoneyTilteTv.setText("总优惠");
        }

        // The listener is set on every row, but its body checks diyId again, so for any other id
        // the click has no effect.
        mViewHolder.allMoneyTilteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (diyId.equals("296887433")) {
                    // The line type picks the endpoint: "clientInStoreOrder" uses getLookCxzc and
                    // "outStore" uses getLookCxzc1. Any other type opens nothing. The "" + prefix
                    // turns a null type into the text "null", so the check never throws.
                    if ("clientInStoreOrder".equals("" + detailEntity.getType())) {
                        showDialog(detailEntity.getId(), Murl.getLookCxzc(activity));
                    }
                    if ("outStore".equals("" + detailEntity.getType())) {
                        showDialog(detailEntity.getId(), Murl.getLookCxzc1(activity));
                    }
                }
            }
        });

        return view;
    }

    /**
     * The close button reads this field when tapped, so it dismisses whichever dialog was created
     * most recently.
     */
    MyDialog dialog;

    /**
     * Runs in this order: clear the shared list, attach a new empty MAdapter, start the request,
     * then show the dialog. The reply arrives later and fills the list that is already on screen.
     */
    protected void showDialog(final String id, String url) {
        // Clearing here also empties any earlier dialog still open, because all dialogs share
        // beanList.
        beanList.clear();
        View view = View.inflate(activity, R.layout.dialog_lookcxzc, null);
        ImageView closeImg = (ImageView) view.findViewById(R.id.closeDialogIv);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        mAdapter = new MAdapter();
        listView.setAdapter(mAdapter);
        // This captures the adapter created by this call. A later showDialog replaces mAdapter,
        // and the callback uses that change to tell whether its dialog is still current.
        final MAdapter requestAdapter = mAdapter;
        OkHttpUtils
                .post()
                .url(url)
                .addParams("tokenId", SpUtils.getInstance(activity).getString("token_id", ""))// token_id
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))// 公司id
                .addParams("id", id)// id
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast appears, and the dialog stays open
                        // with an empty list.
                        Toast.makeText(activity, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A reply that arrives after a newer dialog has opened is discarded, so it
                        // cannot add its rows to the list that the newer dialog now shows.
                        if (requestAdapter != mAdapter) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            LookCxzcbean lookCxzcbean = gson.fromJson(response, LookCxzcbean.class);
                            // State "1" means success. A non-empty data list is appended and the
                            // dialog list is refreshed, while an empty one only shows "no
                            // promotion policy". Any other state shows the server's message. Any
                            // exception while parsing or reading the reply shows a generic retry
                            // toast.
                            if ("1".equals(lookCxzcbean.getState())) {
                                if (Mutils.listNoEmpty(lookCxzcbean.getData())) {
                                    beanList.addAll(lookCxzcbean.getData());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(activity, "无促销政策", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(activity, "" + lookCxzcbean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity, "出现了一些问题，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        dialog = new MyDialog(activity, 0, 0, view, R.style.dialog);
        dialog.show();
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Holds the views of one order row. It is filled fresh for every row in getView.
     */
    class ViewHolder {
        TextView mTextViewName;// 商品名称
        TextView mTextViewNum;// 售出数量
        TextView mTextViewPrice;// 售出价格
        TextView mTextViewMoney;// 金额
        TextView mTextViewRecentlyPrimeCost;// 最近成本价
        TextView mTextViewOutStoreMode;// 订货模式
        TextView mTextViewPifaPrice1;// 批发价
        TextView mTextViewLowestPrice;// 最低售价
        TextView allMoneyTv;//优惠总额
        TextView allMoneyTilteTv;//优惠总额

        TextView item_tv_priceDetailRemark;
        LinearLayout ll_priceDetailRemark;
        LinearLayout llLayout;//是否显示布局
        LinearLayout llStore;//提货仓库。
        TextView tvStore;

        TextView tv__pifaPrice1_title;
        TextView tv_lowestPrice_title;
    }

    /**
     * Holds the name and amount views of one dialog row so recycled rows skip findViewById.
     */
    class DialogHolder {
        TextView title;
        TextView money;
    }

    /**
     * Renders the outer beanList. Its count follows the list size at each call, so rows appear
     * after the callback calls notifyDataSetChanged.
     */
    class MAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DialogHolder holder;
            // Unlike the outer adapter, this one reuses convertView and its holder when one is
            // supplied.
            if (null == convertView) {
                holder = new DialogHolder();
                convertView = View.inflate(activity, R.layout.listitem_cxzclook, null);
                holder.title = (TextView) convertView.findViewById(R.id.titleTv);
                holder.money = (TextView) convertView.findViewById(R.id.moneyTv);
                convertView.setTag(holder);
            } else {
                holder = (DialogHolder) convertView.getTag();
            }
            LookCxzcbean.ResultBean bean = beanList.get(position);
            // The "" + prefix turns a null name or amount into the text "null" instead of
            // throwing.
            holder.title.setText("" + bean.getName());
            holder.money.setText("" + bean.getMoney());
            return convertView;
        }
    }
}
