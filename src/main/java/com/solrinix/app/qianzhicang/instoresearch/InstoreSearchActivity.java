/*
 * Searches inbound store orders page by page and lets the user cancel a listed order. getDataList
 * reads the source, two dates and goods name straight from the views on every request, and cancel
 * sends the id and source of the tapped order. Both requests go through one shared network
 * listener, and the condition field set just before sending tells it whether to parse a page or a
 * cancellation reply. Each page's orders are flattened into listDatas as one header row followed
 * by its detail rows and appended. A new search or a successful cancel resets pageNo to 1 and
 * clears the list before querying again.
 */
package com.solrinix.app.qianzhicang.instoresearch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.arrears.NoNetConditionActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InstoreSearchActivity extends BaseActivity {

	/**
	 * Written to condition before a request and read back in the response listener to choose how
	 * the reply is parsed.
	 */
	private static final int GET_DATA = 1;
	private static final int CANCEL = 2;
	/**
	 * One-based page sent to the server; load-more raises it and a new search or successful cancel
	 * resets it.
	 */
	private int pageNo = 1;
	private int totalPage = 1;
	/**
	 * Flat row list handed to the adapter; rows are appended here and then notifyDataSetChanged is
	 * called.
	 */
	private List<MulInstoreSearchListBean> listDatas = new ArrayList<>();
	private InstoreSearchListAdapter listAdapter;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.ib_back)
	ImageButton ibBack;
	@BindView(R.id.et_goodsName)
	EditText et_goodsName;
	@BindView(R.id.tv_from)
	TextView tv_from;
	@BindView(R.id.rl_title)
	RelativeLayout rl_title;
	@BindView(R.id.iv_clear_from)
	ImageView iv_clear_from;
	@BindView(R.id.sSmartRefreshLayout)
	SmartRefreshLayout mSmartRefreshLayout;
	@BindView(R.id.mRecyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.tv_date1)
	TextView tv_date1;
	@BindView(R.id.tv_date2)
	TextView tv_date2;
	@BindView(R.id.iv_clear_date1)
	ImageView iv_clear_date1;
	@BindView(R.id.btn_search)
	Button btn_search;
	@BindView(R.id.tv_sumNum)
	TextView tv_sumNum;
	@BindView(R.id.tv_sumMoney)
	TextView tv_sumMoney;
	/**
	 * Adapter position of the row whose cancel button was tapped; cancel reads mainId and source
	 * from that row.
	 */
	private int currentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because binding looks the views up in
		// it.
		setContentView(R.layout.activity_instore_search);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		ButterKnife.bind(this);
		String title = getIntent().getStringExtra("menuTitle");
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}
		// For either of the two customer correlation types the title bar, back icon, status bar
		// strip and search button are restyled to the white scheme.
		String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
		if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
			tvTitle.setTextColor(getResources().getColor(R.color.black));
			ibBack.setImageResource(R.drawable.ib_back);
			rl_title.setBackgroundColor(getResources().getColor(R.color.white));
			findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(R.color.white));
			btn_search.setBackgroundResource(R.drawable.homeorigen_round);
		}
		// initData registers the response listener, so it must run before the first getDataList
		// request is sent.
		initData();
		getDataList();
	}

	private void initData() {
		listAdapter = new InstoreSearchListAdapter(listDatas);
		// The isMall() flag only decides the background of each row's cancel button.
		listAdapter.setMall(isMall());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(listAdapter);
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);


		// Pull-to-refresh is switched off, so only load-more drives paging.
		mSmartRefreshLayout.setEnableRefresh(false);
		mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// With pageNo already at totalPage no request is sent; a toast shows and the
				// footer animation ends after 500 ms.
				if (pageNo >= totalPage) {
					ToastUtil.showShortToast("没有更多内容了");
					mSmartRefreshLayout.finishLoadMore(500);
				} else {
					// The page number is raised before the request, so the new rows are appended
					// after the existing ones.
					pageNo++;
					getDataList();
				}

			}
		});

		// The adapter only registers tv_cancel as a clickable child, so position here is always a
		// header row.
		listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				currentPosition = position;
				showAlertDialog();
				// The dialog text doubles as a marker: onClick compares it to this exact string to
				// decide to cancel, so both must stay identical.
				mTextViewMsg.setText("是否撤销?");
			}
		});
	}

	public void getDataList() {
		myProgressDialog.show();
		// The mode is set before sending because the listener reads it when the reply arrives.
		condition = GET_DATA;

		RequestParams rp = new RequestParams();
		rp.addBodyParameter("tokenId", tokenId);
		rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		rp.addBodyParameter("pageNo", "" + pageNo);
		// Cleared filter views send empty strings rather than omitting the parameter.
		rp.addBodyParameter("source", tv_from.getText().toString());
		rp.addBodyParameter("date1", tv_date1.getText().toString());
		rp.addBodyParameter("date2", tv_date2.getText().toString());
		rp.addBodyParameter("goodsName", et_goodsName.getText().toString());
		netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseInStoreOrderAction.do?method=pageQuery", rp);
	}

	public void cancel() {
		myProgressDialog.show();
		// Switches the shared listener to parse a cancellation reply.
		condition = CANCEL;

		RequestParams rp = new RequestParams();
		rp.addBodyParameter("tokenId", tokenId);
		rp.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		rp.addBodyParameter("mainId", listDatas.get(currentPosition).getMainId());
		rp.addBodyParameter("source", listDatas.get(currentPosition).getSource());
		netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseInStoreOrderAction.do?method=cancelOrder", rp);
	}


	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		@Override
		public void onResponseSucceed(String result, String url) {
			// A reply that arrives while the activity is finishing is ignored, so no dialog is
			// touched.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			// The load-more footer is ended for every reply, including cancel replies.
			mSmartRefreshLayout.finishLoadMore();
			try {
				if (condition == GET_DATA) {
					InstoreSearchListBean instoreSearchListBean = ParseUtils.parseJson(result, InstoreSearchListBean.class);
					// A state of "1" means success; any other state shows the server message.
					if (instoreSearchListBean.getState().equals("1")) {
						tv_sumNum.setText(instoreSearchListBean.getSumNum());
						tv_sumMoney.setText(instoreSearchListBean.getSumMoney());
						List<InstoreSearchListBean.DataBean> dataBeans = instoreSearchListBean.getData();
						// Example: orders with 3 and 1 details append six rows, header, three
						// details, header, one detail, with the last detail of each order marked.
						for (int i = 0; i < dataBeans.size(); i++) {
							// Type 1 is the order header layout in the adapter; type 2 is a detail
							// line.
							MulInstoreSearchListBean bean = new MulInstoreSearchListBean(1, 1);
							bean.setSource(dataBeans.get(i).getSource());
							bean.setNumbers(dataBeans.get(i).getNumbers());
							bean.setDates(dataBeans.get(i).getDates());
							bean.setSumTotal(dataBeans.get(i).getSumTotal());
							bean.setMainId(dataBeans.get(i).getMainId());
							bean.setSumNum(dataBeans.get(i).getSumNum());
							listDatas.add(bean);
							List<InstoreSearchListBean.DataBean.DetailsBean> detailsBeans = dataBeans.get(i).getDetails();
							for (int j = 0; j < detailsBeans.size(); j++) {
								MulInstoreSearchListBean bean1 = new MulInstoreSearchListBean(2, 1);
								bean1.setGoodsName(detailsBeans.get(j).getGoodsName());
								bean1.setTotal(detailsBeans.get(j).getTotal());
								bean1.setPrice(detailsBeans.get(j).getPrice());
								bean1.setNum(detailsBeans.get(j).getNum());
								// Detail rows copy the parent's mainId, so every row of an order
								// carries it.
								bean1.setMainId(dataBeans.get(i).getMainId());

								// Only the last detail of an order sets showLine, so the adapter
								// draws the closing divider there.
								if (j == detailsBeans.size() - 1) {
									bean1.setShowLine(true);
								}
								listDatas.add(bean1);
							}
						}

						// The empty toast is limited to the first page, so an empty later page
						// shows nothing.
						if (pageNo == 1 && dataBeans.size() == 0) {
							ToastUtil.showShortToast("没有数据");
						}

						listAdapter.notifyDataSetChanged();

					} else {
						ZCUtils.showMsg(InstoreSearchActivity.this, instoreSearchListBean.getMessage());
					}

				} else if (condition == CANCEL) {
					JSONObject jo = new JSONObject(result);
					if (jo.getString("state").equals("1")) {
						// After a successful cancel the list is rebuilt from page one; the server
						// message is shown whether or not it succeeded.
						pageNo = 1;
						listDatas.clear();
						getDataList();
					}
					ToastUtil.showShortToast(jo.getString("message"));
				}
			} catch (Exception e) {
				// Show the timeout dialog only when none is showing, so later failures do not
				// stack dialogs.
				if (alertDialog == null || !alertDialog.isShowing()) {
					// Any exception thrown above, such as a body that is not JSON, ends up here
					// and is treated as an expired login.
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Confirming finishes every activity tracked by activityManager.
							activityManager.finishAllActivity();
						}
					});
				}
			}

		}

		@Override
		public void onResponseFailure(String failureString, String url) {
			if (isFinishing()) {
				return;
			}
			if (myProgressDialog != null) {
				myProgressDialog.dismiss();
			}
			mSmartRefreshLayout.finishLoadMore();
			// Known failure texts are matched by substring; anything else is shown verbatim.
			if (failureString.contains("timed out") || failureString.contains("TimeoutException")) {
				ZCUtils.showMsg(InstoreSearchActivity.this, "连接超时，请稍候重试！");

			} else if (failureString.contains("refused")) {
				ZCUtils.showMsg(InstoreSearchActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(InstoreSearchActivity.this, failureString);
			}

		}
	};

	@Override
	public void onClick(View view) {
		// The OK button is shared: the cancel prompt starts a cancellation, and any other message,
		// such as the login-timeout text, closes all activities.
		if (view.getId() == R.id.btn_alert_ok) {
			if ("是否撤销?".equals(mTextViewMsg.getText().toString())) {
				alertDialog.dismiss();
				myProgressDialog.show();
				cancel();
			} else {
				alertDialog.dismiss();
				activityManager.finishAllActivity();
			}
		} else if (view.getId() == R.id.btn_alert_no) {
			alertDialog.dismiss();
		}

	}

	@OnClick({R.id.ib_back, R.id.tv_from, R.id.iv_clear_from, R.id.btn_search, R.id.tv_date1, R.id.tv_date2, R.id.iv_clear_date1})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_search:
				// A new search starts from page one with an empty list, so old results are not
				// mixed in.
				pageNo = 1;
				listDatas.clear();
				getDataList();
				break;
			case R.id.ib_back:
				finish();
				break;
			case R.id.iv_clear_date1:
				// The single clear icon resets both the start and end dates.
				tv_date1.setText("");
				tv_date2.setText("");
				break;
			case R.id.iv_clear_from:
				tv_from.setText("");
				// The clear icon stays hidden until a source is picked again in onActivityResult.
				iv_clear_from.setVisibility(View.GONE);
				break;
			case R.id.tv_date1:
				// The picker opens at the current text and writes the chosen value back into the
				// same view.
				DateTimePickDialogUtil dateTimePicDialog = new DateTimePickDialogUtil(InstoreSearchActivity.this, tv_date1.getText().toString());
				dateTimePicDialog.dateTimePicKDialog(tv_date1, null);
				break;
			case R.id.tv_date2:
				DateTimePickDialogUtil dateTimePicDialog1 = new DateTimePickDialogUtil(InstoreSearchActivity.this, tv_date2.getText().toString());
				dateTimePicDialog1.dateTimePicKDialog(tv_date2, null);
				break;
			case R.id.tv_from:
				// Opens the source picker with type 2; its result returns under request code 1.
				Intent intent = new Intent(this, NoNetConditionActivity.class);
				intent.putExtra("type", 2);
				startActivityForResult(intent, 1);
				break;


		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 100 from request 1 carries a chosen source, read from the "name" extra.
		if (requestCode == 1 && resultCode == 100) {
			String name = data.getStringExtra("name");
			tv_from.setText(name);
			iv_clear_from.setVisibility(View.VISIBLE);
		}
	}
}
