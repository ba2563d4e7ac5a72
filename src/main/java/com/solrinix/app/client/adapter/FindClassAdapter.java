/*
 * Feeds an expandable list whose groups come from findOnes and whose children come from findTwos,
 * the two matched by group position. Each group row shows an image, a name and an arrow that
 * points down when expanded and right when collapsed. Each child row shows only a name. The server
 * address and token are read from SpUtils once in the constructor and combined with each group's
 * relative image URL, which is then loaded through GlideLoader.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class FindClassAdapter extends BaseExpandableListAdapter {
    private Activity mActivity;
    private List<FindBean.FindDetailBean> findOnes;
    /**
     * findTwos.get(g) holds the children of findOnes.get(g), so it needs an entry for every group
     * index.
     */
    private List<List<FindBean.FindDetailBean.FindDetaEntity>> findTwos;
    /**
     * Both values are read once in the constructor, so later changes to the stored values are not
     * seen by this adapter.
     */
    private String base_url;
    private String tokenId;

    public FindClassAdapter(Activity pActivity, List<FindBean.FindDetailBean> pfindOnes, List<List<FindBean.FindDetailBean.FindDetaEntity>> pfindTwos) {
        mActivity = pActivity;
        findOnes = pfindOnes;
        findTwos = pfindTwos;
        base_url = SpUtils.getInstance(mActivity).getString("base_url",null);
        tokenId = SpUtils.getInstance(mActivity).getString("token_id","");
    }


    @Override
    public int getGroupCount() {
        if (findOnes != null) {
            return findOnes.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list gives 0 for every group. Otherwise findTwos must reach
        // groupPosition, or get throws.
        if (findTwos != null) {
            return findTwos.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return findOnes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return findTwos.get(groupPosition).get(childPosition);
    }

    /**
     * Every group and child id is 0, and hasStableIds reports false, so ids do not identify items.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_find_class_group, null);
            mViewHolder.imageview = (ImageView) convertView.findViewById(R.id.iv_imageview);
            mViewHolder.textview = (TextView) convertView.findViewById(R.id.tv_good_name);
            mViewHolder.iv1 = (ImageView) convertView.findViewById(R.id.iv_1);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        FindBean.FindDetailBean bean = findOnes.get(groupPosition);

        // Set on every bind because a recycled group view may still carry the other arrow.
        if (isExpanded)
        {
            mViewHolder.iv1.setBackgroundResource(R.drawable.more_menu_down);
        } else {
            mViewHolder.iv1.setBackgroundResource(R.drawable.more_menu_right);
        }

        // The image address is base_url, then "/", then the group's url, then "&tokenId=" and the
        // token, with the token joined by & rather than ?.
        GlideLoader.getInstance().loadImage(mViewHolder.imageview,base_url+"/"+bean.getUrl()+"&tokenId="+tokenId,R.drawable.loading_small);
        mViewHolder.textview.setText(bean.getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use no holder, so the text view is looked up again on every bind.
        View mView = convertView;
        if (mView == null) {
            mView = LayoutInflater.from(mActivity).inflate(R.layout.item_find_class_child, null);
        }
        TextView mtextView = (TextView) mView.findViewById(R.id.tv_textview);

        FindBean.FindDetailBean.FindDetaEntity entity = findTwos.get(groupPosition).get(childPosition);
        mtextView.setText(entity.getName());

        return mView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Reporting children as selectable lets child clicks reach the list's child-click
        // listener.
        return true;
    }

    class ViewHolder {
        ImageView imageview;
        TextView textview;
        ImageView iv1;
    }
}
