/*
 * Shows a full-screen bottom popup for picking a payment method and reports the pick through
 * PayCallBack. show stores the token, company ids and amount, then starts an asynchronous request
 * for the methods. It binds PayStyleAdapter to the shared payMetherList and wires the item, close
 * and confirm clicks. The response handler fills payMetherList, drops ids "2" and "8" and
 * refreshes mAdapter. If no methods come back, it sends null to the callback and closes the popup.
 * A single shared instance from get() holds this state across calls.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.solrinix.app.bean.PayMetherBean;
import com.solrinix.app.client.adapter.PayStyleAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PayMethodPop {
	/**
	 * View holder for PayMetherAdapter rows, stored as the row view's tag.
	 */
	private class PayListHolder{
		private TextView titleTv;
		private ImageView iconIv;
	}
	/**
	 * Receives the chosen method, or null when the server returns an empty list.
	 */
	public interface PayCallBack{
		public abstract void onCallBack(PayMetherBean.ResultBean bean);
		
	}
	private List<PayMetherBean.ResultBean> payMetherList = new ArrayList<PayMetherBean.ResultBean>();
	private Context context;
	String tokenId, comIds, money;
	private PayStyleAdapter mAdapter;
	/**
	 * Shared by every instance; the code shown here does not change it.
	 */
	public static int payMethod = 100;
	static PayMethodPop payMethodPop;
	PopupWindow popupWindow;
	ProgressBar progress;
	PayCallBack payCallBack;
	
	/**
	 * Lazily creates one shared instance; later calls return it, so fields from an earlier show
	 * remain until overwritten.
	 */
	public static PayMethodPop get() {
		if (payMethodPop == null) {
			payMethodPop = new PayMethodPop();
		}
		return payMethodPop;
	}
	private boolean  selectPayMethod = false;
	private PayMetherBean.ResultBean currentLineBean;

	public void show(String money, Context context, View parentView,  Activity activity, String tokenId, String comIds, final PayCallBack payCallBack) {
		this.context = context;
		this.tokenId = tokenId;
		this.comIds = comIds;
		this.money = money;
		this.payCallBack = payCallBack;

		View pop = View.inflate(context, R.layout.pop_paymether_2, null);
		TextView tv_price = pop.findViewById(R.id.tv_price);

		RecyclerView mRecyclerView = pop.findViewById(R.id.mRecyclerView);
		final ImageView checkImage = pop.findViewById(R.id.item_check);
		ImageView closeIv = pop.findViewById(R.id.closeIv);
		TextView titleTv = pop.findViewById(R.id.titleTv);
		TextView ok = pop.findViewById(R.id.tv_ok);
		titleTv.setText("请选择支付方式");

		// The request runs in the background and needs context, tokenId and comIds, which are
		// assigned above. Its callback touches mAdapter and popupWindow, which are created just
		// below.
		getPayMethod();
		mAdapter = new PayStyleAdapter(payMetherList);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		mRecyclerView.setAdapter(mAdapter);
		tv_price.setText(money);

		popupWindow = new PopupWindow(pop);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		//设置元素焦点
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.popup_bottom_anim);
		// With Gravity.BOTTOM, the x offset is LayoutParams.MATCH_PARENT, which is -1, and y is
		// half the display height; a 1920-pixel display gives 960.
		popupWindow.showAtLocation(parentView, Gravity.BOTTOM, LayoutParams.MATCH_PARENT, activity.getWindow().getWindowManager().getDefaultDisplay().getHeight()* 1/2);
		closeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
		// Reset on every show, so confirm needs a fresh pick even though currentLineBean may still
		// hold one from an earlier popup.
		selectPayMethod = false;
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				mAdapter.setCurrentSelect(position);
				mAdapter.notifyDataSetChanged();
				// currentLineBean is read from the same list the adapter displays, so position
				// indexes the filtered list.
				currentLineBean = payMetherList.get(position);
				checkImage.setImageResource(R.drawable.checkbox_normal_yellow);
				selectPayMethod = true;
			}
		});

		ok.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Without a selection, confirm only shows a toast and leaves the popup open.
				if(!selectPayMethod){
					ToastUtil.showShortToast("请选择支付方式");
					return;
				}
				if(null!=payCallBack){
					payCallBack.onCallBack(currentLineBean);
				}
				popupWindow.dismiss();
			}
		});
	}


	/**
	 * BaseAdapter over payMetherList that reuses convertView rows through the PayListHolder tag.
	 */
	class PayMetherAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return payMetherList == null ? 0 : payMetherList.size();
		}

		@Override
		public Object getItem(int position) {
			return payMetherList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			PayListHolder holder = null;
			if (convertView == null) {
				holder = new PayListHolder();
				view = View.inflate(context, R.layout.listitem_paymether, null);
				holder.titleTv = (TextView) view.findViewById(R.id.titleTv);
				holder.iconIv = (ImageView) view.findViewById(R.id.iconIv);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (PayListHolder) view.getTag();
			}
			PayMetherBean.ResultBean entity = payMetherList.get(position);
			holder.titleTv.setText(entity.getName());
			// Each method id maps to an icon, and ids "1" and "10" share one. Any id not listed
			// falls back to a default icon.
			if("1".equals(entity.getId())) {
				holder.iconIv.setBackgroundResource(R.drawable.ic_alpay);
			} else if("2".equals(entity.getId())) {
				holder.iconIv.setBackgroundResource(R.drawable.icon_cod);
			} else if("3".equals(entity.getId())) {
				holder.iconIv.setBackgroundResource(R.drawable.icon_unionpay);
			} else if("5".equals(entity.getId())) {
				holder.iconIv.setBackgroundResource(R.drawable.icon_wechat);
			} else if("10".equals(entity.getId())) {
				holder.iconIv.setBackgroundResource(R.drawable.ic_alpay);
			} else{
				holder.iconIv.setBackgroundResource(R.drawable.ic_ddfk);
			}
			return view;
		}

	}
	/**
	 * 取支付方式
	 *
	 */
	private void getPayMethod() {
		OkHttpUtils
				.post()
				.url(Murl.getPayMethenNew(context))
				.addParams("tokenId", tokenId)
				.addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
				.addParams("useHDFK", "0")
				.addParams("comIds", StringUtils.null2Length0(comIds))
				.build()
				.execute(new StringCallback() {

					@Override
					public void onError(Call arg0, Exception arg1,  int arg2) {
						Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onResponse(String response, int arg1) {
						try {
							PayMetherBean bean = new Gson().fromJson(response, PayMetherBean.class);
							if("1".equals(bean.getState())) {
								if(Mutils.listNoEmpty(bean.getResult())) {
									payMetherList.clear();
									payMetherList.addAll(bean.getResult());

									// Stepping i back after a removal re-checks the element that
									// shifted into slot i. For ids [2,8,5], i=0 removes 2, returns
									// to 0 and removes 8, then keeps 5.
									for (int i = 0; i < payMetherList.size(); i++) {
										if("2".equals(payMetherList.get(i).getId())){
											payMetherList.remove(payMetherList.get(i));
											i--;
										}
										else if("8".equals(payMetherList.get(i).getId())){
											payMetherList.remove(payMetherList.get(i));
											i--;
										}
									}
									mAdapter.notifyDataSetChanged();
								} else {
									// An empty result list closes the popup and sends null to the
									// callback.
									if(null != payCallBack) {
										payCallBack.onCallBack(null);
									}
									popupWindow.dismiss();
								}
							} else {
								// If state is not "1", only the server message is shown and the
								// list keeps its previous contents.
								Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							// This also catches JSON that Gson cannot parse and any failure while
							// filling the list.
							Toast.makeText(context, "出现了一些问题，请稍候重试", Toast.LENGTH_SHORT).show();
						}
					}
				});






	}
}
