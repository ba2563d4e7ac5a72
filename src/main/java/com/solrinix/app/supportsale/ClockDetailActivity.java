/*
 * Shows the detail of one attendance record: it fetches the record whose id arrives in the
 * launching intent, then fills the clock-in and clock-out halves of the screen from the parsed
 * reply. onCreate injects the annotated views before initView and initData run, so the listeners
 * and the request work with live widgets. The reply comes back through MyOnResponseListener, which
 * also collects full image URLs into mImgList1 (clock-in) and mImgList2 (clock-out). Tapping a
 * thumbnail hands the matching list to GoodsPhotoActivity as numbered extras. A reply without a
 * clock-out time marks the title as not clocked and hides the second label.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClockDetailBean;
import com.solrinix.app.client.GoodsPhotoActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideLoader;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class ClockDetailActivity extends BaseActivity {

	@ViewInject(R.id.tv_name)
	private TextView mTextViewName;
	@ViewInject(R.id.tv_week)
	private TextView mTextViewWeek;
	@ViewInject(R.id.tv_date)
	private TextView mTextViewDate;
	@ViewInject(R.id.tv_intime)
	private TextView mTextViewInTime;
	@ViewInject(R.id.tv_instate)
	private TextView mTextViewInState;
	@ViewInject(R.id.tv_inplace)
	private TextView mTextViewInPlace;
	@ViewInject(R.id.tv_incontent)
	private TextView mTextViewInContent;
	@ViewInject(R.id.tv_outtime)
	private TextView mTextViewOutTime;
	@ViewInject(R.id.tv_outstate)
	private TextView mTextViewOutState;
	@ViewInject(R.id.tv_outplace)
	private TextView mTextViewOutPlace;
	@ViewInject(R.id.tv_outcontent)
	private TextView mTextViewOutContent;
	@ViewInject(R.id.ll_in_pic)
	private LinearLayout mLayoutInPic;
	@ViewInject(R.id.ll_out_pic)
	private LinearLayout mLayoutOutPic;
	@ViewInject(R.id.iv_in_pic1)
	private ImageView mImageViewPic1;
	@ViewInject(R.id.iv_in_pic2)
	private ImageView mImageViewPic2;
	@ViewInject(R.id.iv_out_pic3)
	private ImageView mImageViewPic3;
	@ViewInject(R.id.iv_out_pic4)
	private ImageView mImageViewPic4;

	@ViewInject(R.id.textView4)
	private TextView title;

	@ViewInject(R.id.textView5)
	private TextView textView5;

	/**
	 * Full URLs of the clock-in photos, in display order. It is filled only by a successful reply,
	 * so a tap before that reply sends a size of 0.
	 */
	private List<String> mImgList1 = new ArrayList<>();
	/**
	 * Same as mImgList1, but for the clock-out photos.
	 */
	private List<String> mImgList2 = new ArrayList<>();

	// 网络回调
	MyOnResponseListener myOnResponseListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_clockdetail);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		// Must run before initView, which sets listeners on the injected image views.
		ViewUtils.inject(this);
		initView();
		initData();
	}

	/**
	 * Registers the listener before sending so the reply has a handler. The progress dialog stays
	 * up until one of the two callbacks dismisses it. A null shop id is sent as an empty string.
	 */
	private void initData() {
		myOnResponseListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
		String url = base_url + "/PhoneComPersonnelAttenceAction.do?method=getComPersonnelClockInfoOfHistory";
		String id = getIntent().getStringExtra("id");
		RequestParams params = new RequestParams();
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		params.addBodyParameter("id", id);
		myProgressDialog.show();
		netUtil.getNetGetRequest(url, params);
	}


	@Override
	protected void onDestroy() {
		myOnResponseListener = null;
		super.onDestroy();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mRadioGroup.setVisibility(View.GONE);
		mTextViewTitle.setText("考勤详情");
		mImageViewPic1.setOnClickListener(this);
		mImageViewPic2.setOnClickListener(this);
		mImageViewPic3.setOnClickListener(this);
		mImageViewPic4.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (ZCUtils.isFastClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.ib_baseactivity_back:
				finish();
				break;
			// Each thumbnail case passes its half's whole list plus a start index: the first
			// thumbnail opens at 0 and the second at 1. For example, with two clock-in photos,
			// tapping the second sends size 2, url_0, url_1 and index 1.
			case R.id.iv_in_pic1:
				Intent intent_pic1 = new Intent(this, GoodsPhotoActivity.class);
				intent_pic1.putExtra("index", 0);
				intent_pic1.putExtra("size", mImgList1.size());
				for (int i = 0; i < mImgList1.size(); i++) {
					intent_pic1.putExtra("url_" + i, mImgList1.get(i));
				}
				startActivity(intent_pic1);
				break;
			case R.id.iv_in_pic2:
				Intent intent_pic2 = new Intent(this, GoodsPhotoActivity.class);
				intent_pic2.putExtra("index", 1);
				intent_pic2.putExtra("size", mImgList1.size());
				for (int i = 0; i < mImgList1.size(); i++) {
					intent_pic2.putExtra("url_" + i, mImgList1.get(i));
				}
				startActivity(intent_pic2);
				break;
			case R.id.iv_out_pic3:
				Intent intent_pic3 = new Intent(this, GoodsPhotoActivity.class);
				intent_pic3.putExtra("index", 0);
				intent_pic3.putExtra("size", mImgList2.size());
				for (int i = 0; i < mImgList2.size(); i++) {
					intent_pic3.putExtra("url_" + i, mImgList2.get(i));
				}
				startActivity(intent_pic3);
				break;
			case R.id.iv_out_pic4:
				Intent intent_pic4 = new Intent(this, GoodsPhotoActivity.class);
				intent_pic4.putExtra("index", 1);
				intent_pic4.putExtra("size", mImgList2.size());
				for (int i = 0; i < mImgList2.size(); i++) {
					intent_pic4.putExtra("url_" + i, mImgList2.get(i));
				}
				startActivity(intent_pic4);
				break;
			// Confirming the alert closes every activity tracked by activityManager, not only this
			// one.
			case R.id.btn_alert_ok:
				alertDialog.dismiss();
				activityManager.finishAllActivity();
				break;
			case R.id.btn_alert_no:
				alertDialog.dismiss();
				break;
			default:
				break;
		}
	}

	class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

		@Override
		public void onResponseSucceed(String result, String method) {
			// The reply can arrive after the user has left, and returning here keeps it from
			// touching the views of a finishing screen.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {
				ClockDetailBean clockDetailBean = ParseUtils.parseJson(result, ClockDetailBean.class);
				// Only state 1 counts as success. Any other state shows the server's message and
				// leaves the fields empty.
				if (clockDetailBean.getState() == 1) {

					//信息
					mTextViewName.setText(clockDetailBean.getComPersonnelName());
					mTextViewWeek.setText(clockDetailBean.getWeek());
					mTextViewDate.setText(clockDetailBean.getDate());
					mTextViewInTime.setText(clockDetailBean.getInTime());
					// Status and place are set only when present, so otherwise the layout's
					// defaults stay. An empty remark hides its field instead.
					if (!TextUtils.isEmpty(clockDetailBean.getLateTime())) {
						mTextViewInState.setText("迟到" + clockDetailBean.getLateTime());
					}
					if (!TextUtils.isEmpty(clockDetailBean.getInAddress())) {
						mTextViewInPlace.setText(clockDetailBean.getInAddress());
					}
					if (!TextUtils.isEmpty(clockDetailBean.getInRemark())) {
						mTextViewInContent.setText(clockDetailBean.getInRemark());
					} else {
						mTextViewInContent.setVisibility(View.GONE);
					}
					// The photo count picks the layout. With one photo, the second slot is made
					// INVISIBLE, which keeps its space so the first photo stays in place; with
					// two, both load. Any other count leaves the photo row as the layout sets it.
					// Each stored URL is base_url plus the returned path, the same string given to
					// GlideLoader.
					if (clockDetailBean.getInImgLength() == 1) {
						mLayoutInPic.setVisibility(View.VISIBLE);
						GlideLoader.getInstance().loadImage(mImageViewPic1, base_url + clockDetailBean.getInImg_1(), R.drawable.loading_big);
						mImageViewPic2.setVisibility(View.INVISIBLE);
						mImgList1.add(base_url + clockDetailBean.getInImg_1());
					} else if (clockDetailBean.getInImgLength() == 2) {
						mLayoutInPic.setVisibility(View.VISIBLE);
						GlideLoader.getInstance().loadImage(mImageViewPic1, base_url + clockDetailBean.getInImg_1(), R.drawable.loading_big);
						GlideLoader.getInstance().loadImage(mImageViewPic2, base_url + clockDetailBean.getInImg_2(), R.drawable.loading_big);
						mImgList1.add(base_url + clockDetailBean.getInImg_1());
						mImgList1.add(base_url + clockDetailBean.getInImg_2());
					}

					// A null clock-out time means there is no clock-out, so this whole section is
					// skipped in favour of the not-clocked title below.
					if (clockDetailBean.getOutTime() != null) {
						// An eight-character time such as 18:05:00 loses its last three characters
						// and shows as 18:05. Any other length is shown unchanged.
						if (clockDetailBean.getOutTime().length() == 8) {
							mTextViewOutTime.setText(clockDetailBean.getOutTime().substring(0, clockDetailBean.getOutTime().length() - 3));
						} else {
							mTextViewOutTime.setText(clockDetailBean.getOutTime());
						}

						if (!TextUtils.isEmpty(clockDetailBean.getEarlyTime())) {
							mTextViewOutState.setText("早退" + clockDetailBean.getEarlyTime());
						}
						if (!TextUtils.isEmpty(clockDetailBean.getOutAddress())) {
							mTextViewOutPlace.setText(clockDetailBean.getOutAddress());
						}
						if (!TextUtils.isEmpty(clockDetailBean.getOutRemark())) {
							mTextViewOutContent.setText(clockDetailBean.getOutRemark());
						}else{
							mTextViewOutContent.setVisibility(View.GONE);
						}
						if (clockDetailBean.getOutImgLength() == 1) {
							mLayoutOutPic.setVisibility(View.VISIBLE);
							GlideLoader.getInstance().loadImage(mImageViewPic3, base_url + clockDetailBean.getOutImg_1(), R.drawable.loading_big);
                            mImageViewPic4.setVisibility(View.INVISIBLE);
							mImgList2.add(base_url + clockDetailBean.getOutImg_1());
						} else if (clockDetailBean.getOutImgLength() == 2) {
							mLayoutOutPic.setVisibility(View.VISIBLE);
							GlideLoader.getInstance().loadImage(mImageViewPic3, base_url + clockDetailBean.getOutImg_1(), R.drawable.loading_big);
							GlideLoader.getInstance().loadImage(mImageViewPic4, base_url + clockDetailBean.getOutImg_2(), R.drawable.loading_big);
							mImgList2.add(base_url + clockDetailBean.getOutImg_1());
							mImgList2.add(base_url + clockDetailBean.getOutImg_2());
						}
					} else {
						//未打卡
						title.setText("未打卡");
						title.setTextColor(getResources().getColor(R.color.blue));
						textView5.setVisibility(View.GONE);
					}
				} else {
					ZCUtils.showMsg(ClockDetailActivity.this, clockDetailBean.getMessage());
				}
			} catch (Exception e) {
				if (alertDialog == null) {
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		@Override
		public void onResponseFailure(String result, String method) {
			if (isFinishing()) {//判断当前的Activity是否已经被销毁，如果是，则不执行这里的逻辑
				return;
			}
			myProgressDialog.dismiss();
			// Failure text is matched by substring: timeout wording gives a retry hint, a refused
			// connection gives a hint to check the server, and anything else is shown as is.
			if (result.contains("timed out") || result.contains("TimeoutException")) {
				ZCUtils.showMsg(ClockDetailActivity.this, "连接超时，请稍候重试！");
			} else if (result.contains("refused")) {
				ZCUtils.showMsg(ClockDetailActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(ClockDetailActivity.this, result);
			}

		}

	}

}
