/*
 * Shows at most maxNum entries of findDatas as icon-and-name cells, using one of three item
 * layouts picked by the index given to the constructor. Relative icon URLs are expanded with the
 * stored server address and token, while URLs starting with http are loaded as given. The server
 * address and token are read from SpUtils once, at construction.
 */
package com.solrinix.app.client.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrinix.app.client.bean.FindBean;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class FindClassifyAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<FindBean.FindDetailBean.FindDetailData> findDatas;
    /**
     * index picks the layout (0, 1 or 2), and maxNum caps how many entries are shown.
     */
    private int index = 0, maxNum;
    private String baseUrl;
    private String tokenId;

    public FindClassifyAdapter(Activity pActivity, List<FindBean.FindDetailBean.FindDetailData> pfindDatas, int pindex,int pmaxNum) {
        mActivity = pActivity;
        findDatas = pfindDatas;
        index = pindex;
        maxNum = pmaxNum;
        baseUrl = SpUtils.getInstance(mActivity).getString("base_url",null);
        tokenId = SpUtils.getInstance(mActivity).getString("token_id","");
    }

    @Override
    public int getCount() {
        // The count is the smaller of the list size and maxNum, e.g. 10 entries with maxNum 8 show
        // 8. findDatas must not be null.
        if (findDatas.size() != 0) {
            if (findDatas.size() <= maxNum)
            {
                return findDatas.size();
            } else {
                return maxNum;
            }

        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return findDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Only 0, 1 and 2 inflate a layout; any other index leaves convertView null before the
            // lookups below. All three layouts must contain both view ids used below.
            if (index==0)
            {
               convertView = View.inflate(mActivity, R.layout.item_clientmenu, null);
            }else if (index==1)
            {
                convertView = View.inflate(mActivity, R.layout.item_big_find_gv, null);
            } else if (index==2)
            {
                convertView = View.inflate(mActivity, R.layout.item_big_find_gv2, null);
            }

            mViewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_item_client_menu);
            mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_item_menu_title);
            // A recycled view comes from this same adapter, so it already has the layout that
            // index chose.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        FindBean.FindDetailBean.FindDetailData mFindDetailData = findDatas.get(position);
        mViewHolder.tvName.setText(mFindDetailData.getName());

          // A URL starting with http (which also matches https) is used unchanged. Anything else,
          // including an empty value, is treated as a path on the stored server with the token
          // appended after &.
          if (!TextUtils.isEmpty(mFindDetailData.getUrl())&&mFindDetailData.getUrl().startsWith("http")){
              GlideLoader.getInstance().loadImage(mViewHolder.ivIcon, mFindDetailData.getUrl(), R.drawable.loading_small);
          }else{
              GlideLoader.getInstance().loadImage(mViewHolder.ivIcon, baseUrl + "/" + mFindDetailData.getUrl()+"&tokenId="+tokenId, R.drawable.loading_small);
          }
        return convertView;
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }
}
