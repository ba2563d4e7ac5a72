/*
 * Binds each outbound-order line item into a freshly inflated row showing quantity, prices,
 * warehouse, settlement total and remarks, and lets the user open a promotion-policy dialog for
 * that item. The constructor reads the custom label aliases once, and getView applies them to
 * every row. Tapping a row's discount title calls showDialog, which picks the endpoint URL from
 * the item's type and posts the item id with the stored token and shop id. The JSON reply fills
 * the shared beanList, which the inner MAdapter displays. Each new dialog replaces mAdapter, and
 * replies that belong to an older dialog are dropped.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class OutStorageCheckAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<OrderDetailBean.ResultEntity> orderDetailList;
    private Activity activity;

    /**
     * The label fields are initialised at their declarations before this body runs, so the loop
     * only overrides them. A match on either default name replaces that label with its alias, and
     * if several entries match, the last one wins.
     */
    public OutStorageCheckAdapter(Activity activity, List<OrderDetailBean.ResultEntity> orderDetailList) {
        this.orderDetailList = orderDetailList;
        this.mInflater = LayoutInflater.from(activity);
        this.activity = activity;
        // A null alias list leaves both default labels in place.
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

    /**
     * Controls whether each row's llLayout section is shown. A change affects only rows bound
     * after it, so the list must be redrawn to apply it everywhere.
     */
    private boolean mShowFlag = true;

    public boolean isShowFlag() {
        return mShowFlag;
    }

    public void setShowFlag(boolean mShowFlag) {
        this.mShowFlag = mShowFlag;
    }

    @Override
    public int getCount() {
        if (orderDetailList != null) {
            return orderDetailList.size();
        } else {
            return 0;
        }

    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    class ViewHolder {
        AdaptableTextView mTextViewName;
        TextView mTextViewNum, mTextViewPrice, mTextViewMoney, mTextViewOutStoreMode, mTextViewPifaPrice1, mTextViewLowestPrice, mTextViewRecentlyPrimeCost, tv_item_balanceTotalPrice;
        TextView allMoneyTv;
        TextView allMoneyTilteTv, tv_item_cangku;
        LinearLayout llLayout;
        LinearLayout ll_priceDetailRemark;
        TextView item_tv_priceDetailRemark;
        TextView tv__pifaPrice1_title;
        TextView tv_lowestPrice_title;
    }

    /**
     * These column titles default to the two built-in names and are replaced in the constructor by
     * matching entries from the alias list.
     */
    private String pifaPrice1_title = "批发价1";
    private String lowestPrice_title = "最低售价";

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder h = new ViewHolder();
        // A new row is inflated and a new holder is built on every call, and convertView is
        // ignored. No values left over from another item can carry into a row, because every view
        // is set again below.
        convertView = mInflater.inflate(R.layout.item_goods_detail_outstorage, null);
        h.mTextViewMoney = (TextView) convertView.findViewById(R.id.tv_item_goods_detail_money);
        h.mTextViewName = (AdaptableTextView) convertView.findViewById(R.id.tv_item_goods_detail_name);
        h.mTextViewNum = (TextView) convertView.findViewById(R.id.tv_item_goods_detail_num);
        h.mTextViewPrice = (TextView) convertView.findViewById(R.id.tv_item_goods_detail_unitprice);
        h.mTextViewOutStoreMode = (TextView) convertView.findViewById(R.id.tv_outStoreMode);
        h.mTextViewPifaPrice1 = (TextView) convertView.findViewById(R.id.tv_item_goods_detail_pifaPrice1);
        h.mTextViewLowestPrice = (TextView) convertView.findViewById(R.id.tv_item_goods_detail_lowestPrice);
        h.mTextViewRecentlyPrimeCost = (TextView) convertView.findViewById(R.id.tv_item_goods_detail_recentlyPrimeCost);//#最近采购价（日期）

        h.allMoneyTv = (TextView) convertView.findViewById(R.id.allMoneyTv);
        h.allMoneyTilteTv = (TextView) convertView.findViewById(R.id.allMoneyTilteTv);
        h.tv_item_cangku = (TextView) convertView.findViewById(R.id.tv_item_cangku);
        h.tv_item_balanceTotalPrice = (TextView) convertView.findViewById(R.id.tv_item_balanceTotalPrice);
        h.llLayout = convertView.findViewById(R.id.item_llLayout);
        h.item_tv_priceDetailRemark = convertView.findViewById(R.id.item_tv_priceDetailRemark);
        h.ll_priceDetailRemark = convertView.findViewById(R.id.ll_priceDetailRemark);
        h.tv__pifaPrice1_title = convertView.findViewById(R.id.tv__pifaPrice1_title);//#批发价1
        h.tv_lowestPrice_title = convertView.findViewById(R.id.tv_lowestPrice_title);//#最低售价


        convertView.setTag(h);
        OrderDetailBean.ResultEntity detailEntity = orderDetailList.get(position);


        h.mTextViewName.setText(detailEntity.getGoodsName());
        h.mTextViewNum.setText(detailEntity.getNum());
        h.mTextViewPrice.setText(detailEntity.getPrice());
        h.mTextViewMoney.setText(detailEntity.getMoney());
        h.mTextViewOutStoreMode.setText(detailEntity.getOutStoreMode());
        h.mTextViewPifaPrice1.setText(detailEntity.getTradeprice1());
        h.mTextViewLowestPrice.setText(detailEntity.getLowestprice());
        h.tv_item_balanceTotalPrice.setText(detailEntity.getBalanceTotalPrice());//结算总金额：
        h.tv__pifaPrice1_title.setTextKeepState(pifaPrice1_title);
        h.tv_lowestPrice_title.setTextKeepState(lowestPrice_title);
        h.tv_item_cangku.setText(detailEntity.getComWarehouse());
        // The llLayout section is shown or hidden on each bind from the current mShowFlag.
        if (mShowFlag) {
            h.llLayout.setVisibility(View.VISIBLE);
        } else {
            h.llLayout.setVisibility(View.GONE);
        }
        // The discount value and its title appear only when the item has a non-empty favourable
        // value. This also keeps the tappable title, and so the dialog, hidden when there is no
        // discount.
        if (!TextUtils.isEmpty(detailEntity.getFavourable())) {
            h.allMoneyTv.setText("" + detailEntity.getFavourable());
            h.allMoneyTv.setVisibility(View.VISIBLE);
            h.allMoneyTilteTv.setVisibility(View.VISIBLE);
        } else {
            h.allMoneyTv.setVisibility(View.GONE);
            h.allMoneyTilteTv.setVisibility(View.GONE);
        }
        // With no last purchase date a placeholder is shown; otherwise price and date are joined,
        // e.g. price 12.5 renders as "12.5(" then the date then ")".
        if (TextUtils.isEmpty(detailEntity.getLastDate())) {
            h.mTextViewRecentlyPrimeCost.setText("暂无");
        } else {
            h.mTextViewRecentlyPrimeCost.setText(detailEntity.getLastPrice() + "(" + detailEntity.getLastDate() + ")");
        }
        h.allMoneyTilteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns a null type into the text "null", so equals cannot throw. Any
                // type other than these two leaves the tap without effect.
                if ("clientInStoreOrder".equals(detailEntity.getType() + "")) {
                    showDialog(detailEntity.getId(), Murl.getLookCxzc(activity));
                }
                if ("outStore".equals(detailEntity.getType() + "")) {
                    showDialog(detailEntity.getId(), Murl.getLookCxzc1(activity));
                }
            }
        });
        // The remark block is shown only for a non-empty remark, and is hidden otherwise.
        if (!TextUtils.isEmpty(detailEntity.getPriceDetailRemark())) {
            h.item_tv_priceDetailRemark.setText(detailEntity.getPriceDetailRemark());
            h.ll_priceDetailRemark.setVisibility(View.VISIBLE);
        } else {
            h.ll_priceDetailRemark.setVisibility(View.GONE);
        }
        return convertView;
    }


    MyDialog dialog;
    /**
     * This list is shared by every dialog, and MAdapter reads it directly. It is cleared when a
     * dialog opens and filled only by the reply to the newest request.
     */
    private List<LookCxzcbean.ResultBean> beanList = new ArrayList<>();

    protected void showDialog(String id, String url) {
        // Clearing the list first stops a new dialog from showing the previous item's policies
        // before its own reply arrives.
        beanList.clear();
        View dialogView = View.inflate(activity, R.layout.dialog_lookcxzc, null);
        final ImageView closeIv = (ImageView) dialogView.findViewById(R.id.closeDialogIv);
        ListView listView = (ListView) dialogView.findViewById(R.id.listView);
        mAdapter = new MAdapter();
        listView.setAdapter(mAdapter);
        // The adapter for this request is captured, so its reply can tell later whether a newer
        // dialog has replaced mAdapter.
        final MAdapter requestAdapter = mAdapter;
        // The request runs asynchronously with the saved token, the default shop id (null becomes
        // an empty string) and the item id. The dialog is shown below without waiting for the
        // reply.
        OkHttpUtils.post()
                .url(url)
                .addParams("tokenId", SpUtils.getInstance(activity).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("id", id)
                .build().execute(new StringCallback() {


            @Override
            public void onResponse(String response, int id) {
                // A reply for a dialog that has since been replaced is dropped, so its rows never
                // mix into the newer dialog's list.
                if (requestAdapter != mAdapter) {
                    return;
                }
                try {
                    LookCxzcbean cxzcbean = new Gson().fromJson(response, LookCxzcbean.class);
                    // A state of "1" means success. Non-empty data is appended and shown, and
                    // empty or null data gives a "no promotion" toast. Any other state shows the
                    // server's message, and null becomes "null".
                    if ("1".equals(cxzcbean.getState())) {
                        if (Mutils.listNoEmpty(cxzcbean.getData())) {
                            beanList.addAll(cxzcbean.getData());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(activity, "无促销政策", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(activity, cxzcbean.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A malformed reply, or one that makes Gson return null, lands here and shows
                    // a generic retry toast instead of crashing.
                    Toast.makeText(activity, "出现了一些问题，请稍后再试", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or HTTP failures only show a toast, and the dialog stays open with an
                // empty list.
                Toast.makeText(activity, "连接服务器失败", Toast.LENGTH_SHORT).show();
            }


        });


        dialog = new MyDialog(activity, 0, 0, dialogView, R.style.dialog);
        dialog.show();

        // The close icon dismisses whatever dialog the field holds when it is tapped.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    MAdapter mAdapter;

    /**
     * Lists the promotion entries from beanList as name and amount pairs, and reuses recycled rows
     * through the DialogHolder tag.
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
            if (convertView == null) {
                holder = new DialogHolder();
                convertView = View.inflate(activity, R.layout.listitem_cxzclook, null);
                holder.title = (TextView) convertView.findViewById(R.id.titleTv);
                holder.money = (TextView) convertView.findViewById(R.id.moneyTv);
                convertView.setTag(holder);
            } else {
                holder = (DialogHolder) convertView.getTag();
            }
            // The values are concatenated with "", so null names or amounts show as "null" instead
            // of throwing.
            LookCxzcbean.ResultBean bean = beanList.get(position);
            holder.title.setText(bean.getName() + "");
            holder.money.setText(bean.getMoney() + "");
            return convertView;
        }
    }

    class DialogHolder {
        TextView title, money;
    }


}
