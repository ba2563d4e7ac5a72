/*
 * Binds a list of stock items to rows, each with a goods name, an optional company line, an
 * optional stock line and one tinted summary line. The constructor reads the cost-price label from
 * Constant.CUSTOMEALIASList. getView then builds the summary text: quantity, then either a single
 * trade price or the item's own price list, then cost and, when enabled, the in-transit count.
 * setNumColor colours each label in that text by searching for the label strings getView wrote, so
 * the two methods must keep the same label text. setTag and setShowJourneyNumber change what later
 * getView calls draw.
 */
package com.solrinix.app.supportsale;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.app.bean.ReserveBackBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class ReserveQueryAdapter extends BaseAdapter{
	private Activity mActivity;
	private List<ReserveBackBean.ResultEntity> reserveList;
	private boolean showNum;
	/**
	 * Set through setShowJourneyNumber; when true, getView adds an in-transit count to every row.
	 */
	private boolean mShow = false; // 控制是否显示在途数量的。
	/**
	 * Only 1 shows the company row; setTag stores 1 or 0.
	 */
	private int tag;
	/**
	 * The label getView writes before the cost value, and the text setNumColor searches for to
	 * colour it.
	 */
	private String costPrice_title = "成本价";   //成本价别名

	public ReserveQueryAdapter(Activity activity,
			List<ReserveBackBean.ResultEntity> reserveList) {
		this.mActivity = activity;
		this.reserveList = reserveList;

		// The loop does not stop at the first match, so if several alias entries are named 成本价 the
		// last one wins. A null list keeps the default label.
		if(Constant.CUSTOMEALIASList!=null){
			for (int i = 0; i < Constant.CUSTOMEALIASList.size() ; i++) {
				if(Constant.CUSTOMEALIASList.get(i).getName().equals("成本价")){
					costPrice_title =  Constant.CUSTOMEALIASList.get(i).getNewName();
				}
			}
		}
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a position.
		if (reserveList != null) {
			return reserveList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Views and their child lookups are created only once, then reused through the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.item_reserve_query,
					null);
			viewHolder.llCom = (LinearLayout) convertView
					.findViewById(R.id.ll_com);
			viewHolder.textViewCom = (TextView) convertView
					.findViewById(R.id.tv_shop_com);
			viewHolder.textViewName = (AdaptableTextView) convertView
					.findViewById(R.id.tv_shop_name);
			viewHolder.tv_costMoney = (TextView) convertView
					.findViewById(R.id.tv_costMoney);
			viewHolder.tv_goodsNum = (TextView) convertView.findViewById(R.id.tv_goodsNum);
			viewHolder.ll_goodsNum = (LinearLayout) convertView.findViewById(R.id.ll_goodsNum);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ReserveBackBean.ResultEntity resultEntity = reserveList.get(position);
		if (tag == 1) {
			viewHolder.llCom.setVisibility(View.VISIBLE);
			viewHolder.textViewCom.setText(resultEntity.getComName());
		} else {
			viewHolder.llCom.setVisibility(View.GONE);
		}
		viewHolder.textViewName.setText(resultEntity.getGoodsName());
		viewHolder.tv_goodsNum.setText(resultEntity.getGoodsNum());
		// The stock row is hidden when the value is null or empty, so a recycled row does not keep
		// showing a previous item's stock.
		if(!TextUtils.isEmpty(resultEntity.getGoodsNum())){
			viewHolder.ll_goodsNum.setVisibility(View.VISIBLE);
		}else{
			viewHolder.ll_goodsNum.setVisibility(View.GONE);
		}
		StringBuilder builder = new StringBuilder();
		List<ReserveBackBean.ResultEntity.UsePricesBean> usePrices = resultEntity.getUsePrices();
		// Counts the fields written so far, starting at 1 for the quantity. A line break goes
		// before a field when the count is a multiple of 3. For example, with a price list and a
		// cost, the cost brings it to 2 and the in-transit count to 3. The first price then starts
		// a new line, and later ones break every third.
		int i = 1;
		builder.append("数量：" + resultEntity.getNum2() + "\t\t");
		// The single trade price is written only when the item has no price list; a blank price
		// shows 未设置.
		if (usePrices == null) {
			if (TextUtils.isEmpty(resultEntity.getTradeprice1())) {
				if (!TextUtils.isEmpty(resultEntity.getGoodsUnitName())) {
					builder.append("价格:未设置/" + resultEntity.getGoodsUnitName() + "\t\t");
				} else {
					builder.append("价格:未设置\t\t");
				}
			} else {
				if (!TextUtils.isEmpty(resultEntity.getGoodsUnitName())) {
					builder.append("价格:￥" + resultEntity.getTradeprice1() + "/" + resultEntity.getGoodsUnitName() + "\t\t");
				} else {
					builder.append("价格:" + resultEntity.getTradeprice1() + "\t\t");
				}
			}
			i++;
		}
		if (!TextUtils.isEmpty(resultEntity.getCostMoney())) {
			builder.append(costPrice_title+":" + resultEntity.getCostMoney() + "\t\t");
			i++;
		}
		if (mShow) {
			if (i % 3 == 0) {
				builder.append("\n");
			}
			// A missing in-transit count is shown as 0 rather than left blank.
			builder.append("在途数量:").append(
					TextUtils.isEmpty(resultEntity.getOnRoadNum()) ? "0"
							: resultEntity.getOnRoadNum()).append("\t\t");
			i++;
		}
		if (usePrices != null) {
			for (int j = 0; j < usePrices.size(); j++) {
				if (i% 3 == 0) {
					builder.append("\n");
				}
				String name = usePrices.get(j).getPriceName();
				String value = usePrices.get(j).getPriceValue();
				i++;

				if (!TextUtils.isEmpty(resultEntity.getGoodsUnitName())) {
					builder.append(name + ":￥" + value + "/" + resultEntity.getGoodsUnitName() + "\t\t");
				} else {
					builder.append(name + ":" + value + "\t\t");
				}
			}
		}
		viewHolder.tv_costMoney.setText(setNumColor(builder.toString(), usePrices));
		return convertView;
	}

	public void setShowJourneyNumber(boolean showJourneyNumber) {
		mShow = showJourneyNumber;
	}

	/**
	 * Only the exact string "1" turns it on; null or anything else turns it off.
	 */
	public void setShowNum(String num) {
		if (TextUtils.equals("1", num)) {
			showNum = true;
		} else {
			showNum = false;
		}

	}

	class ViewHolder {
		LinearLayout llCom;
		TextView textViewCom;
		AdaptableTextView textViewName;
		TextView tv_costMoney;
		TextView tv_goodsNum;  //库存
		LinearLayout ll_goodsNum;
	}

	/**
	 * tag must not be null, since equals is called on it. Any value other than "1" hides the
	 * company row.
	 */
	public void setTag(String tag) {
		if (tag.equals("1")) {
			this.tag = 1;
		} else {
			this.tag = 0;
		}
	}

	/**
	 * Returns the text with each label coloured text_color_base. The values after the labels keep
	 * the view's own colour.
	 */
	public SpannableStringBuilder setNumColor(String content, List<ReserveBackBean.ResultEntity.UsePricesBean> usePrices) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		int colorLenovo = mActivity.getResources().getColor(R.color.text_color_base);
		String costPrice = costPrice_title + ":";
		// The quantity label ends in a full-width colon, while the in-transit label 在途数量: ends in
		// an ASCII colon. Because of this, the search for 数量： does not land inside the in-transit
		// label.
		int numFindindex = content.indexOf("数量：");
		int priceFindindex = content.indexOf("价格:");
		int jcindex = content.indexOf("在途数量:");
		int findindexr = content.indexOf(costPrice);
		if (numFindindex >= 0) {
			builder.setSpan(new ForegroundColorSpan(
					colorLenovo), numFindindex, numFindindex + "数量：".length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (priceFindindex >= 0) {
			builder.setSpan(new ForegroundColorSpan(
					colorLenovo), priceFindindex, priceFindindex + "价格:".length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (jcindex >= 0) {
			builder.setSpan(new ForegroundColorSpan(
					colorLenovo), jcindex, jcindex + "在途数量:".length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		if (findindexr >= 0) {
			builder.setSpan(new ForegroundColorSpan(
					colorLenovo), findindexr, findindexr + costPrice.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// indexOf finds only the first occurrence, so a price name that appears earlier in the
		// text colours that earlier spot.
		if (usePrices != null) {
			for (int j = 0; j < usePrices.size(); j++) {
				String name = usePrices.get(j).getPriceName() + ":";
				int findindex = content.indexOf(name);
				if (findindex >= 0) {
					builder.setSpan(new ForegroundColorSpan(
							colorLenovo), findindex, findindex + name.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}

		return builder;
	}
}
