/*
 * Binds a list of voucher detail rows to item_voucher views, one row per entry, showing subject
 * name, debit amount, lender amount and an optional remark. Each row view is inflated once and its
 * child views are cached in a ViewHolder stored as the view's tag, so recycled rows are only
 * rebound.
 */
package com.solrinix.app.finance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.VoucherBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class VoucherAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * May be null; getCount treats null as an empty list, but getItem does not check and so must
     * not be called then.
     */
    private List<VoucherBean.VoucherDetailBean> data;

    public VoucherAdapter(Activity activity, List<VoucherBean.VoucherDetailBean> data) {
        mActivity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public VoucherBean.VoucherDetailBean getItem(int position) {
        // No bounds check; it relies on the list asking only for positions below getCount().
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the view is inflated and its
        // children are looked up once; otherwise the cached holder from the tag is reused.
        if (convertView == null) {
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied, which is why the InflateParams lint warning is suppressed.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_voucher, null);
            viewHolder = new ViewHolder();
            viewHolder.mTextViewSubjectName = (TextView) convertView.findViewById(R.id.tv_item_vocher_subjectname);
            viewHolder.mTextViewDebitmoney = (TextView) convertView.findViewById(R.id.tv_item_vocher_debitmoney);
            viewHolder.mTextViewCreditmoney = (TextView) convertView.findViewById(R.id.tv_item_vocher_creditmoney);
            viewHolder.llRemark = (LinearLayout) convertView.findViewById(R.id.ll_remark);
            viewHolder.tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        VoucherBean.VoucherDetailBean voucherDetailbean = getItem(position);
        viewHolder.mTextViewSubjectName.setText(voucherDetailbean.getAccountantSubjectName());
        viewHolder.mTextViewDebitmoney.setText(voucherDetailbean.getDebitMoney());
        viewHolder.mTextViewCreditmoney.setText(voucherDetailbean.getLenderMoney());
        // Both branches set visibility so a recycled row that showed a remark is hidden again when
        // the new entry has an empty or null remark.
        if (!TextUtils.isEmpty(voucherDetailbean.getDetailRemark())) {
            viewHolder.llRemark.setVisibility(View.VISIBLE);
            viewHolder.tvRemark.setText(voucherDetailbean.getDetailRemark());
        } else {
            viewHolder.llRemark.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView mTextViewSubjectName;
        public TextView mTextViewDebitmoney;
        public TextView mTextViewCreditmoney;
        public LinearLayout llRemark;
        public TextView tvRemark;
    }

}
