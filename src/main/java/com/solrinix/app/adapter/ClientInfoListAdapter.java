/*
 * Shows a paged list of customers. Each row has an icon, company, name, contact, development
 * status, phone, address and distance, plus visit and detail actions. Pages are appended with
 * addDataList and emptied with clear. The server base address and token are read from SpUtils
 * once, in the constructor, and used to build each icon URL. Taps on the visit button, the detail
 * area and the whole row go to a single OnItemClickListener together with the row position, and
 * each tap is skipped while no listener is set.
 */
package com.solrinix.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ClientInfoListBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClientInfoListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ClientInfoListBean.ResultEntity> mDataList;
    private String mBaseUrl;
    private String mTokenId;

    public List<ClientInfoListBean.ResultEntity> getDataList() {
        return mDataList;
    }

    /**
     * Appends rather than replaces, so a refresh needs clear first.
     */
    public void addDataList(List<ClientInfoListBean.ResultEntity> data) {
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void clear (){
        mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * The base address and token are cached when the adapter is built, so later changes in SpUtils
     * are not seen by this instance. If either was never stored it is null, and Java string
     * concatenation then puts the text "null" into icon URLs.
     */
    public ClientInfoListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<ClientInfoListBean.ResultEntity>();
        // 获取网络地址
        mBaseUrl = SpUtils.getInstance(mContext).getString("base_url", null);
        // 获取tokenId
        mTokenId = SpUtils.getInstance(context).getString("token_id", null);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public ClientInfoListBean.ResultEntity getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder = new ViewHolder();
        // Each call inflates a new row, so the listeners below are always set on fresh views that
        // carry the current position.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_client_info2, null);

        viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.item_ivIcon); // 公司图标
        viewHolder.tvCompany = (TextView) convertView.findViewById(R.id.item_tvCompany); // 公司名
        viewHolder.tvClient = (TextView) convertView.findViewById(R.id.item_tvClient); // 客户名
        viewHolder.tvLinkman = (TextView) convertView.findViewById(R.id.item_tvLinkman); // 联系人
        viewHolder.tvSign = (TextView) convertView.findViewById(R.id.item_tvSign); // 标志
        viewHolder.tvTel = (TextView) convertView.findViewById(R.id.item_tvTel); // 电话
        viewHolder.tvVisit = (TextView) convertView.findViewById(R.id.item_tvVisit); // 拜访
        viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.item_tvAddress); // 地址
        viewHolder.tvDistance = (TextView) convertView.findViewById(R.id.item_tvDistance); // 距离
        viewHolder.ll_sale_detail = (LinearLayout) convertView.findViewById(R.id.ll_sale_detail);

        ClientInfoListBean.ResultEntity bean = mDataList.get(position);

        // 显示图标
        String clientIconUrl = mBaseUrl + "/" + bean.getClientImgSrc() + "&tokenId=" + mTokenId;
        // The icon URL is base + "/" + image path + "&tokenId=" + token: base "B", path "img?id=7"
        // and token "T" give "B/img?id=7&tokenId=T". The token follows "&", not "?".
        GlideLoader.getInstance().loadImage(viewHolder.ivIcon, clientIconUrl, R.drawable.loading_big);
        viewHolder.tvCompany.setText(bean.getCom()); // 公司名
        viewHolder.tvClient.setText(bean.getName()); // 客户名
        viewHolder.tvLinkman.setText(bean.getLinkPersonnel()); // 联系人
        viewHolder.tvSign.setText(bean.getDevelopeSignName()); // 标志
        viewHolder.tvTel.setText(bean.getTel()); // 电话
        viewHolder.tvAddress.setText(bean.getAddress()); // 地址
        // The distance is shown as returned with "Km" appended; no unit conversion happens here.
        viewHolder.tvDistance.setText(bean.getDistance() + "Km"); // 距离
        // A null sign name hides the detail area. The detail area is shown only for the exact text "已开发".
        if ("已开发".equals(bean.getDevelopeSignName())) {
            viewHolder.ll_sale_detail.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_sale_detail.setVisibility(View.GONE);
        }

        // 点击拜访
        viewHolder.tvVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was fixed when the row was built, while the listener field is read at
                // tap time, so a listener set later still receives taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onVisit(v, position);
                }
            }
        });
        // 点击详情
        viewHolder.ll_sale_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDetailClick(v, position);
                }
            }
        });
        // Handles whole-row taps; the visit and detail views register their own listeners, so taps
        // on them fire those callbacks instead of this one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        ImageView ivIcon;
        TextView tvCompany;
        TextView tvClient;
        TextView tvLinkman;
        TextView tvSign;
        TextView tvTel;
        TextView tvVisit;
        TextView tvAddress;
        TextView tvDistance;
        LinearLayout ll_sale_detail;
    }

    /**
     * Null until setOnItemClickListener is called; every callback checks it first.
     */
    OnItemClickListener mOnItemClickListener = null;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onVisit(View itemView, int position);

        void onDetailClick(View itemView, int position);

        void onItemClick(View itemView, int position);
    }
}
