/*
 * Binds order detail rows into a list, showing each optional field's row only when its value is
 * non-empty, and opens a promotion dialog from the total-discount title. The dialog path starts in
 * the title's click listener and calls showDialog. That method creates a fresh MAdapter over the
 * shared beanList, posts a request for the row's id and shows the dialog at once. When the
 * response arrives, it refills beanList only if that adapter is still the current one. Extra batch
 * and storage rows depend on a stored value and on source, which callers set through setSource.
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

/**
 * 用户一般订单查看adapter
 */
public class ClientOrdersRevocationAndCheckAdapter extends BaseAdapter {

	/**
	 * The list is held by reference as passed in. getCount treats null as empty, but getItem and
	 * getView index it directly.
	 */
	private List<OrderDetailBean.ResultEntity> orderDetailList;
	private LayoutInflater mInflater;
	private Activity activity;


	public ClientOrdersRevocationAndCheckAdapter(Activity activity,List<OrderDetailBean.ResultEntity> orderDetailList) {
		this.orderDetailList = orderDetailList;
		this.mInflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return orderDetailList != null ? orderDetailList.size() : 0 ;
	}

	/**
	 * getView compares this with "2", together with the stored id. A null or empty value keeps the
	 * batch and storage rows hidden.
	 */
	private String source;
	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public OrderDetailBean.ResultEntity getItem(int position) {
		return orderDetailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// Views are reused, so every conditional below sets visibility in both branches. Otherwise
		// a row shown or hidden for an earlier item would carry over.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_client_goods_detail, null);
			viewHolder.llGoodsName = (LinearLayout) convertView.findViewById(R.id.ll_goodsName);
			viewHolder.llTitle = (LinearLayout) convertView.findViewById(R.id.ll_title);
			viewHolder.mTextViewMoney = (TextView) convertView.findViewById(R.id.tv_item_goods_detail_money);
			viewHolder.mTextViewName = (AdaptableTextView) convertView.findViewById(R.id.tv_item_goods_detail_name);
			viewHolder.mTextViewNum = (TextView) convertView.findViewById(R.id.tv_item_goods_detail_num);
			viewHolder.mTextViewPrice = (TextView) convertView.findViewById(R.id.tv_item_goods_detail_unitprice);
			viewHolder.mTextViewOutStoreMode = (TextView) convertView.findViewById(R.id.tv_outStoreMode);
			viewHolder.mTextViewOutNum = (TextView) convertView.findViewById(R.id.tv_outNum);
			viewHolder.llOutNum = (LinearLayout) convertView.findViewById(R.id.ll_outNum);
			viewHolder.allMoneyTv = (TextView) convertView.findViewById(R.id.allMoneyTv);
			viewHolder.allMoneyTilteTv = (TextView) convertView.findViewById(R.id.allMoneyTilteTv);

			viewHolder.llStore = (LinearLayout) convertView.findViewById(R.id.item_llStore);
			viewHolder.tvStore = (TextView) convertView.findViewById(R.id.item_tvStore);

			viewHolder.item_tv_priceDetailRemark = (TextView) convertView.findViewById(R.id.item_tv_priceDetailRemark);
			viewHolder.ll_priceDetailRemark = (LinearLayout) convertView.findViewById(R.id.ll_priceDetailRemark);

			viewHolder.tv_goodsBatchName_title = (TextView) convertView.findViewById(R.id.tv_goodsBatchName_title);
			viewHolder.tv_goodsBatchName = (TextView) convertView.findViewById(R.id.tv_goodsBatchName);
			viewHolder.tv_comStorageName_title = (TextView) convertView.findViewById(R.id.tv_comStorageName_title);
			viewHolder.tv_comStorageName = (TextView) convertView.findViewById(R.id.tv_comStorageName);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final OrderDetailBean.ResultEntity detailEntity = orderDetailList.get(position);

		viewHolder.mTextViewName.setText(detailEntity.getGoodsName());
		viewHolder.mTextViewNum.setText(detailEntity.getNum());
		viewHolder.mTextViewPrice.setText(detailEntity.getPrice());
		viewHolder.mTextViewMoney.setText(detailEntity.getMoney());
		viewHolder.mTextViewOutStoreMode.setText(detailEntity.getOutStoreMode());
		if(TextUtils.isEmpty(detailEntity.getComWarehouseName())){
			viewHolder.llStore.setVisibility(View.GONE);
		}else{
			viewHolder.llStore.setVisibility(View.VISIBLE);
			viewHolder.tvStore.setText(detailEntity.getComWarehouseName());
		}

		// The favourable value and its title show or hide together. The title's text and colour
		// are set again further down for every row.
		if(!TextUtils.isEmpty(detailEntity.getFavourable())){
			viewHolder.allMoneyTv.setText(""+detailEntity.getFavourable());
			viewHolder.allMoneyTv.setVisibility(View.VISIBLE);
			viewHolder.allMoneyTilteTv.setVisibility(View.VISIBLE);
		}else{
			viewHolder.allMoneyTv.setVisibility(View.GONE);
			viewHolder.allMoneyTilteTv.setVisibility(View.GONE);
		}

		if(!TextUtils.isEmpty(detailEntity.getOutNum())){
			viewHolder.llOutNum.setVisibility(View.VISIBLE);
			viewHolder.mTextViewOutNum.setText((detailEntity.getOutNum()));
		}else{
			viewHolder.llOutNum.setVisibility(View.GONE);
		}

		// Both are set visible on every bind, so each row shows the goods name and title block
		// regardless of position.
		viewHolder.llGoodsName.setVisibility(View.VISIBLE);
		viewHolder.llTitle.setVisibility(View.VISIBLE);

		// Read from preferences on each bind. The comparisons below need an exact string match,
		// and the same value decides both whether the title looks clickable and whether a tap does
		// anything.
		final String diyId = SpUtils.getInstance(activity).getString("diy_id", "");
		if(diyId.equals("296887433")){
			viewHolder.allMoneyTilteTv.setTextColor(Color.parseColor("#03a9f4"));
			viewHolder.allMoneyTilteTv.setText("总优惠 >");
		}else{
			viewHolder.allMoneyTilteTv.setTextColor(Color.parseColor("#535353"));
			viewHolder.allMoneyTilteTv.setText("总优惠");
		}

		// The batch and storage rows need both the matching stored id and source equal to "2". The
		// isEmpty check keeps a null source from reaching equals.
		if(diyId.equals("2018060002") && !TextUtils.isEmpty(source) && source.equals("2")){
			viewHolder.tv_goodsBatchName_title.setVisibility(View.VISIBLE);
			viewHolder.tv_goodsBatchName.setVisibility(View.VISIBLE);
			viewHolder.tv_comStorageName_title.setVisibility(View.VISIBLE);
			viewHolder.tv_comStorageName.setVisibility(View.VISIBLE);

			viewHolder.tv_goodsBatchName.setText(detailEntity.getGoodsBatchName());
			viewHolder.tv_comStorageName.setText(detailEntity.getComStorageName());
		}else{
			viewHolder.tv_goodsBatchName_title.setVisibility(View.GONE);
			viewHolder.tv_goodsBatchName.setVisibility(View.GONE);
			viewHolder.tv_comStorageName_title.setVisibility(View.GONE);
			viewHolder.tv_comStorageName.setVisibility(View.GONE);
		}

		// A new listener is set on every bind, replacing the one left on a recycled view, so it
		// always captures this row's entity and the diyId read above.
		viewHolder.allMoneyTilteTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(diyId.equals("296887433")){
					// Prefixing "" turns a null type into the text "null", which matches neither
					// type, so such rows open no dialog. The two types use different URLs.
					if("clientInStoreOrder".equals(""+detailEntity.getType())){//入库
						showDialog( detailEntity.getId() , Murl.getLookCxzc(activity));

					}

					if("outStore".equals(""+detailEntity.getType())){//出库
						showDialog( detailEntity.getId() , Murl.getLookCxzc1(activity));

					}
				}
			}
		});

		if(!TextUtils.isEmpty(detailEntity.getPriceDetailRemark())){

			viewHolder.item_tv_priceDetailRemark.setText(detailEntity.getPriceDetailRemark());
			viewHolder.ll_priceDetailRemark.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ll_priceDetailRemark.setVisibility(View.GONE);
		}
		return convertView;
	}
	MyDialog dialog;
	private List<LookCxzcbean.ResultBean>beanList = new ArrayList<>();
	MAdapter mAdapter;
	/**
	 * Clearing first means a newly opened dialog's list starts empty before its response arrives.
	 */
	protected void showDialog(String id , String url) {
		beanList.clear();

		View view = View.inflate(activity, R.layout.dialog_lookcxzc, null);

		final ImageView closeIv = (ImageView) view.findViewById(R.id.closeDialogIv);

		final ListView listView = (ListView) view.findViewById(R.id.listView);

		// Each call makes a new adapter, and requestAdapter records which one this request belongs
		// to.
		mAdapter = new MAdapter();
		listView.setAdapter(mAdapter);
		final MAdapter requestAdapter = mAdapter;

		OkHttpUtils.post().url(url)
				.addParams("tokenId", SpUtils.getInstance(activity).getString("token_id", ""))
				.addParams("shopComId",StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
				.addParams("id", id)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						// If showDialog ran again before this response arrived, mAdapter is now a
						// newer adapter. This stale response is then dropped so it cannot fill the
						// newer dialog's list.
						if (requestAdapter != mAdapter) {
							return;
						}
						try{
							// Any exception while parsing or reading the result, such as malformed
							// JSON, is caught below and shows a generic message.
							LookCxzcbean cxzcbean = new Gson().fromJson(response,LookCxzcbean.class);
							if("1".equals(cxzcbean.getState())){
								// State must be the string "1". An empty data list leaves the list
								// empty and shows a notice instead.
								if(Mutils.listNoEmpty(cxzcbean.getData())){
									beanList.clear();
									beanList.addAll(cxzcbean.getData());
									mAdapter.notifyDataSetChanged();
								}else{
									Toast.makeText(activity, "无促销政策", Toast.LENGTH_SHORT).show();
								}
							}else{
								Toast.makeText(activity, ""+cxzcbean.getMessage(), Toast.LENGTH_SHORT).show();
							}

						}catch (Exception e){
							Toast.makeText(activity, "出现了一些问题，请稍后再试", Toast.LENGTH_SHORT).show();
						}

					}
					@Override
					public void onError(Call call, Exception e, int id) {
						Toast.makeText(activity, "连接服务器失败", Toast.LENGTH_SHORT).show();
					}
				});

		// The dialog is shown right after the request is sent, so it opens empty and fills in when
		// a matching response arrives.
		dialog = new  MyDialog(activity,0,0,view,R.style.dialog);
		dialog.show();

		closeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses the dialog field, which by then refers to the most recently shown
				// dialog.
				dialog.dismiss();
			}
		});

	}

	private boolean needTitle(int position) {
		if (position == 0) {
			return true;
		}
		if (position < 0) {
			return false;
		}
		OrderDetailBean.ResultEntity curEntity = getItem(position);
		OrderDetailBean.ResultEntity preEntity = getItem(position - 1);
		if (null != curEntity && null != preEntity) {
			String curCate = curEntity.getGoodsName();
			String preCate = preEntity.getGoodsName();
			if (null != curCate && null != preCate) {
				return !curCate.equals(preCate);
			}
		}
		return false;
	}

	static class ViewHolder {
		LinearLayout llGoodsName,llTitle;
		AdaptableTextView mTextViewName;
		TextView mTextViewNum;
		TextView mTextViewPrice;
		TextView mTextViewMoney;
		TextView mTextViewOutStoreMode;
		TextView mTextViewOutNum;
		LinearLayout llOutNum;
		TextView allMoneyTv;
		TextView allMoneyTilteTv;

		LinearLayout llStore;
		TextView tvStore;

		TextView item_tv_priceDetailRemark;
		LinearLayout ll_priceDetailRemark;

		TextView tv_goodsBatchName_title;
		TextView tv_goodsBatchName;
		TextView tv_comStorageName_title;
		TextView tv_comStorageName;
	}

	/**
	 * Every MAdapter instance reads the same shared beanList. On a response, only the current
	 * mAdapter is notified.
	 */
	class MAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return beanList==null?0:beanList.size();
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
			DialogHolder viewHolder;

			if (convertView == null) {
				viewHolder = new DialogHolder();
				convertView = View.inflate(activity, R.layout.listitem_cxzclook, null);
				viewHolder.title = (TextView) convertView.findViewById(R.id.titleTv);
				viewHolder.money = (TextView) convertView.findViewById(R.id.moneyTv);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (DialogHolder) convertView.getTag();
			}

			final LookCxzcbean.ResultBean bean = beanList.get(position);
			// Prefixing "" converts the values to text, so a null name or amount shows as "null".
			viewHolder.title.setText(""+bean.getName());
			viewHolder.money.setText(""+bean.getMoney());


			return convertView;
		}
	}

	/**
	 * Holds the two text views of a dialog row and is stored as the view tag so recycled rows skip
	 * the lookups.
	 */
	class DialogHolder{
		TextView title;
		TextView money;
	}
}
