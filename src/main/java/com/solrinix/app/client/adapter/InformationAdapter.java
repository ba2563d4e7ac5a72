/*
 * Feeds a ListView-style widget with rows for a list of discover entries, each row showing an
 * optional remote image, a title and a date. The constructor keeps the activity and entry list and
 * reads two saved settings, a base URL and a token, which getView joins into each image request. A
 * row's child views are looked up once, when it is first inflated, and cached in a ViewHolder
 * stored as the view's tag.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.DiscoverBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * 资讯列表adapter
 */
public class InformationAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<DiscoverBean.DiscoverEntiy> beans;
    private String baseUrl, tokenId;

    public InformationAdapter(Activity activity, List<DiscoverBean.DiscoverEntiy> beans) {
        mActivity = activity;
        this.beans=beans;
        // Both settings are read only here, so values saved after the adapter is built are not
        // seen by it; a missing token becomes an empty string.
        baseUrl = SpUtils.getInstance(activity).getString("base_url", null);
        tokenId = SpUtils.getInstance(activity).getString("token_id", "");
    }


    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mActivity).inflate(R.layout.item_information, null);
            holder.imageview=(ImageView) convertView.findViewById(R.id.iv_information);
            holder.tvTitle=(AdaptableTextView) convertView.findViewById(R.id.tv_title);
            holder.tvTime=(TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }else{
            // A recycled row already carries its holder in the tag, so the three child lookups run
            // only for newly inflated rows.
            holder=(ViewHolder) convertView.getTag();
        }

        DiscoverBean.DiscoverEntiy entiy = beans.get(position);

        // Visibility is set in both branches because a recycled row may still have the image state
        // of the entry it showed before.
        if (!TextUtils.isEmpty(beans.get(position).getUrl())) {
            holder.imageview.setVisibility(View.VISIBLE);
            // For base B, stored path P and token T the request is "B/P&tokenId=T"; the token is
            // joined with '&', not '?'.
            String imgUrl =  baseUrl + "/" + beans.get(position).getUrl() + "&tokenId=" +tokenId;
            GlideLoader.getInstance().loadImage(holder.imageview,imgUrl, R.drawable.loading_small);
        }else{
            holder.imageview.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(entiy.getTitle());
        holder.tvTime.setText(entiy.getDate());
        return convertView;
    }

    class ViewHolder{
        ImageView imageview;
        AdaptableTextView tvTitle;
        TextView tvTime;

    }
}
