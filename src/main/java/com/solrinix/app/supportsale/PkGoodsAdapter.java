/*
 * Shows goods rows, each with a name, an expected count and an editable real count, and tracks
 * edits to the real count. getView fills a blank real count with the expected count, then colours
 * the row black when the two counts match and wathet_blue when they differ. When an edit field
 * loses focus with changed text, the focus listener writes the new value into the shared goods
 * list and recolours the visible row through upDataView. It then passes the signed change to an
 * optional InputChangeListener. The view given to the constructor must be the ListView that shows
 * this adapter, because upDataView looks rows up in it.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrinix.app.bean.PkBackBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class PkGoodsAdapter extends BaseAdapter {
	private Activity mActivity ;
	private List<PkBackBean.ResultEntity.GoodsInfoEntity> goodsInfo ;
	InputChangeListener inputChangeListener = null ;
	private ListView listView = null ;


	/**
	 * The View argument is cast to ListView, so passing any other kind of view throws
	 * ClassCastException here.
	 */
	public PkGoodsAdapter(Activity activity , List<PkBackBean.ResultEntity.GoodsInfoEntity> goodsInfo , View view){
		this.mActivity = activity ;
		this.goodsInfo = goodsInfo;
		this.listView = (ListView)view;
	}

	@Override
	public int getCount() {
		return goodsInfo != null ? goodsInfo.size() : 0 ;
	}

	@Override
	public PkBackBean.ResultEntity.GoodsInfoEntity getItem(int position) {
		return goodsInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ;
		if (convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_pk_goods,null);
			holder.tvGoodsName = (TextView)convertView.findViewById(R.id.tv_goodsName);
			holder.tvNum = (TextView)convertView.findViewById(R.id.tv_paperNum);
			holder.etRealNum = (EditText)convertView.findViewById(R.id.et_realNum);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Tags the edit field with the row it now shows, so a focus listener left from an earlier
		// binding can tell that the view was recycled.
		holder.etRealNum.setTag(position);

		PkBackBean.ResultEntity.GoodsInfoEntity item = getItem(position);
		holder.tvGoodsName.setText(item.getGoodsName());

		holder.tvNum.setText(item.getNum());
		// A blank real count is filled with the expected count in the data itself, so an untouched
		// row starts out as matching.
		if (TextUtils.isEmpty(item.getRealNum())){
			item.setRealNum(item.getNum());
		}
		holder.etRealNum.setText(item.getRealNum());
		// Each bind replaces the previous listener with one that carries this position.
		holder.etRealNum.setOnFocusChangeListener(new MyOnFocusChangeListener(position));

		// Matching counts turn all three texts black; any difference, e.g. expected "5" and real
		// "3", turns them all wathet_blue.
		if (item.getNum().equals(item.getRealNum())){
			holder.tvGoodsName.setTextColor(mActivity.getResources().getColor(R.color.black));
			holder.tvNum.setTextColor(mActivity.getResources().getColor(R.color.black));
			holder.etRealNum.setTextColor(mActivity.getResources().getColor(R.color.black));
		}else {
			holder.tvGoodsName.setTextColor(mActivity.getResources().getColor(R.color.wathet_blue));
			holder.tvNum.setTextColor(mActivity.getResources().getColor(R.color.wathet_blue));
			holder.etRealNum.setTextColor(mActivity.getResources().getColor(R.color.wathet_blue));
		}
		return convertView ;
	}

	static class ViewHolder {
		private TextView tvGoodsName , tvNum ;
		private EditText etRealNum ;
	}

	class MyOnFocusChangeListener implements View.OnFocusChangeListener{
        /**
         * Holds the text captured when the field gains focus, which is compared with the text it
         * has when it loses focus.
         */
        String beforEtContext = "" , etContext = "" ;
		private int position ;
		public MyOnFocusChangeListener(int position){

			this.position = position;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			EditText et = (EditText)v ;
			// Acts only while the field still belongs to this listener's row, that is, while its
			// tag equals the position captured here.
			if ((int)et.getTag() == position){
				if (hasFocus){
					beforEtContext = et.getText().toString();

				}else {
					etContext = et.getText().toString() ;
					if (!beforEtContext.equals(etContext)){
						// an empty field counts as 0
						int ori = TextUtils.isEmpty(beforEtContext) ? 0 : Integer.parseInt(beforEtContext) ;
						int after = TextUtils.isEmpty(etContext) ? 0 : Integer.parseInt(etContext) ;
						// For example, an edit from "5" to "8" gives a difference of 3, and
						// clearing a "5" gives -5.
						int difference = after - ori ;
						// An empty field is stored as "0" rather than left blank, because getView
						// would refill a blank with the expected count.
						if (!TextUtils.isEmpty(etContext)) {
							goodsInfo.get(position).setRealNum(etContext);
						}else {
							goodsInfo.get(position).setRealNum("0");
						}
						// Recolours the row at once, because changing the data alone does not
						// rebind it.
						upDataView(position,etContext);
						if (inputChangeListener !=null)
						inputChangeListener.inputChange(position , etContext , difference);
					}
				}
			}

		}
	}

	/**
	 * Recolours row po only while it is on screen; off-screen rows get their colour from getView
	 * when they are next bound. The child index is po minus the first visible position, e.g. row 7
	 * with row 5 first visible is child 2.
	 */
	public void upDataView(int po , String num){
		int first = listView.getFirstVisiblePosition() ;
		int last = listView.getLastVisiblePosition() ;
		if (po >= first && po <=last){
			View row = listView.getChildAt(po - first) ;
			ViewHolder holder = (ViewHolder) row.getTag();
			if ( holder.tvNum.getText().toString().equals(num)){
				holder.tvGoodsName.setTextColor(mActivity.getResources().getColor(R.color.black));
				holder.tvNum.setTextColor(mActivity.getResources().getColor(R.color.black));
				holder.etRealNum.setTextColor(mActivity.getResources().getColor(R.color.black));
			}else {
				holder.tvGoodsName.setTextColor(mActivity.getResources().getColor(R.color.wathet_blue));
				holder.tvNum.setTextColor(mActivity.getResources().getColor(R.color.wathet_blue));
				holder.etRealNum.setTextColor(mActivity.getResources().getColor(R.color.wathet_blue));
			}
		}
	}

	/**
	 * Receives the row, the new text and the signed change in count.
	 */
	public interface InputChangeListener{
		public void inputChange(int position , String afterNum , int num);
	}
	public InputChangeListener getInputChangeListener() {
		return inputChangeListener;
	}
	public void setInputChangeListener(InputChangeListener inputChangeListener) {
		this.inputChangeListener = inputChangeListener;
	}
}
