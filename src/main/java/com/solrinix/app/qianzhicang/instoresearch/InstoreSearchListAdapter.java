/*
 * Shows the flattened search rows with two layouts: a type-1 row per order and a type-2 row per
 * goods line. convert fills the views by row type. Order rows show the cancel button only for two
 * source values, give it a background chosen by isMall, and register it as a child click so the
 * activity's listener receives it. Goods rows swap between two bottom views depending on showLine.
 */
package com.solrinix.app.qianzhicang.instoresearch;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class InstoreSearchListAdapter extends BaseMultiItemQuickAdapter<MulInstoreSearchListBean, BaseViewHolder> {
    private boolean isMall;
	public InstoreSearchListAdapter(List<MulInstoreSearchListBean> data) {
		super(data);
		// These type ids must match the first constructor argument the activity gives each
		// MulInstoreSearchListBean.
		addItemType(1, R.layout.item_instore_search1);
		addItemType(2, R.layout.item_instore_search2);

	}

    public boolean isMall() {
        return isMall;
    }

    public void setMall(boolean mall) {
        isMall = mall;
    }

    @Override
	protected void convert(BaseViewHolder helper, MulInstoreSearchListBean item) {

		switch (helper.getItemViewType()) {
			case 1:
				helper.setText(R.id.tv_date, item.getDates());   //1表示一级条目循环类型
				helper.setText(R.id.tv_number,item.getNumbers());
				helper.setText(R.id.tv_from,item.getSource());
				helper.setText(R.id.tv_num,item.getSumNum());
				helper.setText(R.id.tv_receive_num,item.getSumTotal());
				TextView tv_canel=helper.getView(R.id.tv_cancel);
				// Cancel is offered only for the "入库" and "调拨" sources; for every other source the
				// button is hidden.
				if (item.getSource().equals("入库")||item.getSource().equals("调拨")){
					helper.setVisible(R.id.tv_cancel, true);
				}else{
					helper.setVisible(R.id.tv_cancel, false);
				}

                if ((isMall)){
                    tv_canel.setBackgroundResource(R.drawable.homeorigen_round);
                }else{
                    tv_canel.setBackgroundResource(R.drawable.blue_round);
                }

				// Registering the child click is what routes taps to the activity's
				// OnItemChildClickListener.
				helper.addOnClickListener(R.id.tv_cancel);
				break;
			case 2:  //2表示二级条目循环类型
				helper.setText(R.id.tv_goodname, item.getGoodsName());
				helper.setText(R.id.tv_num, item.getNum());
				helper.setText(R.id.tv_price, item.getPrice());
				helper.setText(R.id.tv_total, item.getTotal());
				View bottom=helper.getView(R.id.view_bottom);
				View bottom1=helper.getView(R.id.view_bottom2);
				// A row marked as the last goods line of its order shows the second bottom view
				// instead of the first.
				if (item.isShowLine()) {
					bottom.setVisibility(View.GONE);
					bottom1.setVisibility(View.VISIBLE);
				}else{
					bottom.setVisibility(View.VISIBLE);
					bottom1.setVisibility(View.GONE);
				}


				break;
		}
	}
}
