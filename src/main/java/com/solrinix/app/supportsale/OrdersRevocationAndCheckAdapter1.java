/*
 * Binds order-detail line entities to list rows that show name, quantity, prices, amount,
 * warehouse, batch and the optional remark and discount sections. For one particular stored diy_id
 * value, the discount title becomes a link that opens a dialog and posts the line's id to one of
 * two Murl endpoints, picked by the entity type. The JSON reply is appended to beanList, which the
 * inner MAdapter shows in the dialog. beanList and mAdapter are shared by showDialog and its
 * network callback. Each showDialog call clears the list and installs a new adapter, and the
 * callback drops replies meant for an adapter that has since been replaced.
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

public class OrdersRevocationAndCheckAdapter1 extends BaseAdapter {
    private LayoutInflater mInflater;
    private Activity activity;
    private List<OrderDetailBean.ResultEntity> orderDetailList;
    /**
     * Read only in getView, so a change shows on rows built after it, for example after
     * notifyDataSetChanged.
     */
    private boolean mShowFlag = true; // 是否显示那个层 TRUE显示，FALSE不显示
    /**
     * One list reused by every dialog; showDialog clears it and the response callback fills it.
     */
    private List<LookCxzcbean.ResultBean> beanList = new ArrayList<>();
    MyDialog dialog;
    /**
     * Always the adapter of the most recently opened dialog; the callback compares against it to
     * discard late replies.
     */
    MAdapter mAdapter;

    public boolean isShowFlag() {
        return mShowFlag;
    }

    public void setShowFlag(boolean showFlag) {
        mShowFlag = showFlag;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear in the rows the next
     * time they are built.
     */
    public OrdersRevocationAndCheckAdapter1(Activity activity, List<OrderDetailBean.ResultEntity> orderDetailList) {
        this.orderDetailList = orderDetailList;
        mInflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than an exception.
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
        ViewHolder holder = null;
        // A fresh row and holder are built on every call; the recycled convertView passed in is
        // overwritten, not reused.
        convertView = mInflater.inflate(R.layout.item_goods_detail1, null);
        holder = new ViewHolder();
        holder.mTextViewMoney = (TextView) convertView
                .findViewById(R.id.tv_item_goods_detail_money);
        holder.mTextViewName = (AdaptableTextView) convertView
                .findViewById(R.id.tv_item_goods_detail_name);
        holder.mTextViewNum = (TextView) convertView
                .findViewById(R.id.tv_item_goods_detail_num);
        holder.mTextViewPrice = (TextView) convertView
                .findViewById(R.id.tv_item_goods_detail_unitprice);
        holder.mTextViewOutStoreMode = (TextView) convertView
                .findViewById(R.id.tv_outStoreMode);
        holder.mTextViewPifaPrice1 = (TextView) convertView
                .findViewById(R.id.tv_item_goods_detail_pifaPrice1);
        holder.mTextViewLowestPrice = (TextView) convertView
                .findViewById(R.id.tv_item_goods_detail_lowestPrice);
        holder.mTextViewRecentlyPrimeCost = (TextView) convertView
                .findViewById(R.id.tv_item_goods_detail_recentlyPrimeCost);
        holder.allMoneyTv = (TextView) convertView
                .findViewById(R.id.allMoneyTv);
        holder.allMoneyTilteTv = (TextView) convertView
                .findViewById(R.id.allMoneyTilteTv);
        holder.tv_item_cangku = (TextView) convertView
                .findViewById(R.id.tv_item_cangku);
        holder.tv_item_goodsBatchName = (TextView) convertView
                .findViewById(R.id.tv_item_goodsBatchName);
        holder.item_tv_priceDetailRemark = (TextView) convertView
                .findViewById(R.id.item_tv_priceDetailRemark);
        holder.ll_priceDetailRemark = (LinearLayout) convertView
                .findViewById(R.id.ll_priceDetailRemark);
        holder.llLayout = (LinearLayout) convertView.findViewById(R.id.item_llLayout);

        convertView.setTag(holder);
        // Assumes position is within the list, which holds while getCount reflects the same list.
        final OrderDetailBean.ResultEntity detailEntity = orderDetailList
                .get(position);
        holder.mTextViewName.setText(detailEntity.getGoodsName());
        holder.mTextViewNum.setText(detailEntity.getNum());
        holder.mTextViewPrice.setText(detailEntity.getPrice());
        holder.mTextViewMoney.setText(detailEntity.getMoney());
        holder.mTextViewOutStoreMode.setText(detailEntity.getOutStoreMode());
        holder.mTextViewPifaPrice1.setText(detailEntity.getTradeprice1());
        holder.mTextViewLowestPrice.setText(detailEntity.getLowestprice());
        // TextUtils.isEmpty treats null like an empty string, so a missing remark hides its whole
        // row.
        if (!TextUtils.isEmpty(detailEntity.getPriceDetailRemark()))
        {
            holder.item_tv_priceDetailRemark.setText(detailEntity.getPriceDetailRemark());
            holder.ll_priceDetailRemark.setVisibility(View.VISIBLE);
        }
        else {
            holder.ll_priceDetailRemark.setVisibility(View.GONE);
        }

        holder.tv_item_cangku.setText(detailEntity.getComWarehouse());
        holder.tv_item_goodsBatchName.setText(detailEntity.getGoodsBatchName());
        if (mShowFlag) {
            holder.llLayout.setVisibility(View.VISIBLE);
        } else {
            holder.llLayout.setVisibility(View.GONE);
        }

        // The value and its title are shown or hidden together, so an empty favourable leaves no
        // bare label behind.
        if (!TextUtils.isEmpty(detailEntity.getFavourable())) {
            holder.allMoneyTv.setText(detailEntity.getFavourable() + "");
            holder.allMoneyTv.setVisibility(View.VISIBLE);
            holder.allMoneyTilteTv.setVisibility(View.VISIBLE);
        } else {
            holder.allMoneyTv.setVisibility(View.GONE);
            holder.allMoneyTilteTv.setVisibility(View.GONE);
        }
        // The date decides the case: with an empty lastDate the text is 暂无 even if lastPrice is
        // set; with price "12.5" and date D it reads "12.5(D)".
        if(TextUtils.isEmpty(detailEntity.getLastDate())){
            holder.mTextViewRecentlyPrimeCost.setText("暂无");
        }else{
            holder.mTextViewRecentlyPrimeCost.setText(detailEntity.getLastPrice()+"("+detailEntity.getLastDate()+")");
        }
        // Read again for each row; the "" default means a missing key takes the plain,
        // non-clickable styling branch.
        final String diyId = SpUtils.getInstance(activity).getString("diy_id", "");
        if (diyId.equals("296887433")) {
            holder.allMoneyTilteTv.setTextColor(Color.parseColor("#03a9f4"));
            holder.allMoneyTilteTv.setText("总优惠 >");
        } else {
            holder.allMoneyTilteTv.setTextColor(Color.parseColor("#535353"));
            holder.allMoneyTilteTv.setText("总优惠");
        }
        // The listener is attached for every row, but it does something only when diyId matches
        // the same value used for the styling above.
        holder.allMoneyTilteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (diyId.equals("296887433")) {
                    // ""+ turns a null type into "null", which matches neither branch, so such a
                    // click opens nothing.
                    if("clientInStoreOrder".equals(""+detailEntity.getType()))
                    {
                        showDialog(detailEntity.getId(), Murl.getLookCxzc(activity));//查询入库促销政策
                    }
                    // A separate if rather than else-if; the two literals differ, so at most one
                    // dialog opens per click.
                    if("outStore".equals(""+detailEntity.getType()))
                    {
                        showDialog(detailEntity.getId(), Murl.getLookCxzc1(activity));//查询出库促销政策
                    }
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView mTextViewName;
        TextView mTextViewNum;
        TextView mTextViewMoney;
        TextView mTextViewPrice;
        TextView mTextViewOutStoreMode;
        TextView mTextViewPifaPrice1;
        TextView mTextViewLowestPrice;
        TextView mTextViewRecentlyPrimeCost;
        TextView allMoneyTv, allMoneyTilteTv;
        LinearLayout llLayout;
        TextView tv_item_cangku;
        TextView tv_item_goodsBatchName;
        TextView item_tv_priceDetailRemark;
        LinearLayout ll_priceDetailRemark;
    }


    /**
     * Clears beanList before building the new adapter, so entries from an earlier dialog never
     * show in this one. The dialog opens at once and stays empty until the asynchronous reply
     * arrives.
     */
    protected void showDialog(String id, String url) {
        beanList.clear();
        View view = View.inflate(activity, R.layout.dialog_lookcxzc, null);
        ImageView closeDialogIv = (ImageView) view.findViewById(R.id.closeDialogIv);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        mAdapter = new MAdapter();
        listView.setAdapter(mAdapter);
        // Captured so the callback can tell whether its dialog is still the latest one.
        final MAdapter requestAdapter = mAdapter;

        OkHttpUtils
                .post()
                .url(url)
                .addParams("tokenId", SpUtils.getInstance(activity).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // If showDialog ran again before this reply came back, mAdapter has been
                        // replaced and the list cleared; returning here keeps old results out of
                        // the new dialog.
                        if (requestAdapter != mAdapter) {
                            return;
                        }
                        try {
                            // Malformed JSON or a null result from Gson (as for an empty body)
                            // ends in an exception, which the catch below turns into a generic
                            // toast.
                            LookCxzcbean lookCxzcbean = new Gson().fromJson(response, LookCxzcbean.class);
                            // Only state "1" with a non-empty data list fills the dialog; an empty
                            // list gives the 无促销政策 toast instead.
                            if ("1".equals(lookCxzcbean.getState())) {
                                if (Mutils.listNoEmpty(lookCxzcbean.getData())) {
                                    beanList.addAll(lookCxzcbean.getData());
                                    mAdapter.notifyDataSetChanged();

                                } else {
                                    Toast.makeText(activity, "无促销政策", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // ""+ prints "null" rather than throwing when the server sends no
                                // message.
                                Toast.makeText(activity, "" + lookCxzcbean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity, "出现了一些问题，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On connection failure the dialog still opens and stays empty; only the
                        // toast reports the error.
                        Toast.makeText(activity, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
        dialog = new MyDialog(activity, 0, 0, view, R.style.dialog);
        dialog.show();
        // Closing only dismisses the dialog; beanList keeps its entries until the next showDialog
        // clears them.
        closeDialogIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Has no data of its own; it reads the outer beanList directly, so it shows whatever the
     * latest request appended.
     */
    class MAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns zero while the request is pending, since showDialog has just cleared the
            // list.
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, because the beans are displayed in list order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DialogHolder holder = null;
            // Unlike the outer getView, rows are recycled here, and the DialogHolder stored in the
            // tag avoids repeated findViewById calls.
            if (convertView == null) {
                holder = new DialogHolder();
                convertView = View.inflate(activity, R.layout.listitem_cxzclook, null);
                holder.title = (TextView) convertView.findViewById(R.id.titleTv);
                holder.money = (TextView) convertView.findViewById(R.id.moneyTv);
                convertView.setTag(holder);
            } else {
                holder = (DialogHolder) convertView.getTag();
            }
            LookCxzcbean.ResultBean bean = beanList.get(position);
            // ""+ shows "null" for a missing name or money instead of leaving the text of a
            // recycled row.
            holder.title.setText("" + bean.getName());
            holder.money.setText("" + bean.getMoney());

            return convertView;
        }
    }

    class DialogHolder {
        TextView title;
        TextView money;
    }

}
