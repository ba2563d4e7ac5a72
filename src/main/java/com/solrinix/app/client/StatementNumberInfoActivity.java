/*
 * Lists the statement entries handed in through intent extras, lets the user tick them one by one
 * or all at once, and confirms the ticked ones with the server. When Constant.AUTOGRAPH is "1", a
 * signature is required. In that mode, tapping a row opens PdfActivity for that entry. The Enter
 * button first calls view2Affirm and, on success, shows a signature popup whose saved and encoded
 * image is sent with batchAffirm. Otherwise Enter sends batchAffirm straight away. The shared
 * condition field, set before each request, tells the single response listener which reply it is
 * handling.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.adapter.StatementInfoAdapter;
import com.solrinix.app.photo.utils.ImageUtils;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.SignatureView;
import com.solrinix.zhichengsoft.R;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;
import android.graphics.Color;

/**
 * 对账单信息界面
 *
 */
public class StatementNumberInfoActivity extends BaseActivity{

	private ImageButton mIbBack;
	private CheckedTextView mCtCheckAll;
	private ListView mLvSatement;
	private LinearLayout mLlEnter;
	private StatementInfoAdapter mAdapter;

	/**
	 * Request kinds written to condition just before a request is sent, so that onResponseSucceed
	 * can branch on which reply arrived.
	 */
	private final int GETPDF = 1;
	private final int CONFIRM = 2;

	private String mComId = "";
	private String mClientId = "";
	private String mDepId = "";
	/**
	 * Becomes true after the first successful confirmation, so that leaving through the back
	 * button or back key reports result code 2 to the caller.
	 */
	private boolean mReturnBack = false;
	private PopupWindow popupWindowDate;
	private SignatureView signature;
	/**
	 * Row opened in PdfActivity, removed from the list when that screen returns result code 1.
	 */
	private int	currentPosition;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statement_number_info);
		// initView must run before initDate, which sets the adapter on mLvSatement, and initDate
		// must run before setListener, which uses mAdapter.
		initView();
		initDate();
		setListener();
		initPopDate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Result code 2 is set only when something was confirmed; otherwise the default back
		// handling applies.
		if(keyCode == KeyEvent.KEYCODE_BACK && mReturnBack){
			setResult(2);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}


	private void initView() {
		mIbBack = (ImageButton) findViewById(R.id.ibBack);
		mLvSatement = (ListView) findViewById(R.id.lvSatement);
		mCtCheckAll = (CheckedTextView) findViewById(R.id.ctCheckAll);
		mLlEnter = (LinearLayout) findViewById(R.id.llEnter);
	}
	
	private void initDate() {
		mAdapter = new StatementInfoAdapter(this);
		mLvSatement.setAdapter(mAdapter);
		
		// A missing extra gives 0 and an empty list; entries are read from index 0 to number-1, so
		// number 2 reads id_0/year_0/month_0 and id_1/year_1/month_1.
		int number = getIntent().getIntExtra("number", 0);
		mComId = getIntent().getStringExtra("comId");
		mClientId = getIntent().getStringExtra("clientId");
		mDepId = getIntent().getStringExtra("comDepartmentId");
		if (number != 0) {
			for (int i = 0; i < number; i++) {
				mAdapter.addData(getIntent().getStringExtra("id_" + i),
						getIntent().getStringExtra("year_" + i),
						getIntent().getStringExtra("month_" + i));
			}
		}
	}

	private void setListener() {
		mIbBack.setOnClickListener(this);
		mLlEnter.setOnClickListener(this);
		mCtCheckAll.setOnClickListener(this);
		mAdapter.setOnItemCheckClickListener(new StatementInfoAdapter.OnItemCheckClickListener() {
			@Override
			public void onCheckClick(View v, int position) {
				// Toggles the row, then makes the header checkbox match whether every row is now
				// checked.
				mAdapter.setCheck(position, !mAdapter.getCheck(position));
				if (mAdapter.isCheckAll()) {
					mCtCheckAll.setChecked(true);
				} else {
					mCtCheckAll.setChecked(false);
				}
			}

			@Override
			public void onItemClick(View v, int position) {
				// In signature mode a tap opens the statement for viewing instead of toggling it;
				// request code 100 is matched in onActivityResult.
				if(!TextUtils.isEmpty(Constant.AUTOGRAPH)&&Constant.AUTOGRAPH.equals("1")){
					currentPosition=position;
					Intent intent = new Intent(StatementNumberInfoActivity.this, PdfActivity.class);
					intent.putExtra("clientDuiZhangCycleDetailId", mAdapter.getItem(position).getId());
					intent.putExtra("comId", mComId);
					intent.putExtra("clientId", mClientId);
					intent.putExtra("comDepartmentId", mDepId);
					startActivityForResult(intent, 100);
				}else {
					mAdapter.setCheck(position, !mAdapter.getCheck(position));
					if (mAdapter.isCheckAll()) {
						mCtCheckAll.setChecked(true);
					} else {
						mCtCheckAll.setChecked(false);
					}
				}
			}
		});

		// Routes the responses of getPdfFile and sendSatchEnter to mOnResponseNetFinishListener.
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 from request 100 removes the row; other results leave the list
		// unchanged.
		if(requestCode==100&&resultCode==1){
			mAdapter.removeItem(currentPosition);
		}

	}

	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		
		@Override
		public void onResponseSucceed(String result, String tag) {
			// Replies that arrive after the activity starts finishing are dropped, before the
			// dialog or views are touched.
			if (StatementNumberInfoActivity.this.isFinishing())
				return;
			myProgressDialog.dismiss();
			try {
				if(condition == GETPDF){
					JSONObject jobject = new JSONObject(result);
					// Success is the string "1" here; the window is dimmed to half alpha and the
					// signature popup slides in at the bottom.
					if (jobject.has("state") && jobject.getString("state").equals("1")) {
						jobject.getString("url");
						setBackgroundAlpha(0.5f);
						popupWindowDate.showAtLocation(mIbBack, Gravity.BOTTOM, 0, 0);
					}else{
						if(jobject.has("message")){
							ToastUtil.showShortToast(jobject.getString("message"));
						}else{
							ToastUtil.showShortToast("请求失败");
						}
					}
				}else if(condition == CONFIRM){
					// Here state is compared as an int; on success the checked rows are removed,
					// and an empty list returns result 2 and closes the screen.
					BaseBean bean = ParseUtils.parseJson(result, BaseBean.class);
					if(bean.getState()==1){
						mReturnBack = true;
						ZCUtils.showMsg(StatementNumberInfoActivity.this, bean.getMessage());
						mAdapter.removeCheckItem();
						if (mAdapter.getCount() == 0) {
							setResult(2);
							finish();
						}
					}else{
						ZCUtils.showMsg(StatementNumberInfoActivity.this, bean.getMessage());
					}
				}
			}  catch (Exception e) {
                // Any exception while parsing is reported as a login timeout; the null check keeps
                // a second dialog from opening, and the only button finishes every activity.
                if(alertDialog == null){
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
		}

		@Override
		public void onResponseFailure(String result, String tag) {
			if (StatementNumberInfoActivity.this.isFinishing())
				return;
			myProgressDialog.dismiss();
			// The failure text is matched by substring to pick a friendlier message; unmatched
			// text is shown as is.
			if(result.contains("timed out") || result.contains("TimeoutException")){
				ZCUtils.showMsg(StatementNumberInfoActivity.this, "连接超时，请稍候重试！");
			}else if(result.contains("refused")){
				ZCUtils.showMsg(StatementNumberInfoActivity.this, "检查服务器是否开启");
			}else{
				ZCUtils.showMsg(StatementNumberInfoActivity.this, result);
			}
		}
	};

	/**
	 * 查看对账单附件
	 */
	private void getPdfFile() {
		// Set before the request goes out, so the reply is handled by the GETPDF branch.
		condition = GETPDF;
		RequestParams params = new RequestParams();
		params.addBodyParameter("clientDuiZhangCycleDetailId", mAdapter.getCheckIds());
		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("clientId", mClientId);
		params.addBodyParameter("comDepartmentId", mDepId);
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

		String url = base_url + "/ClientDuiZhangDanAffirmAction.do?method=view2Affirm";
		myProgressDialog.show();
		netUtil.getNetGetRequest(url, params);
	}

	/**
	 * 对账单入账
	 */
	private void sendSatchEnter(String url) {
		// Marks the reply for the CONFIRM branch; the url argument carries the encoded signature
		// image, or "" when no signature is used.
		condition = CONFIRM;
		RequestParams params = new RequestParams();
		params.addBodyParameter("comId", mComId);
		params.addBodyParameter("clientId", mClientId);
		params.addBodyParameter("clientDuiZhangCycleDetailId", mAdapter.getCheckIds());
		params.addBodyParameter("tokenId", tokenId);
		params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		//传入签名状态（有无）
		if(!TextUtils.isEmpty(Constant.AUTOGRAPH)&&Constant.AUTOGRAPH.equals("1")){
			params.addBodyParameter("imgData", url);
			params.addBodyParameter("noAffirmremark", "");
            params.addBodyParameter("affirmSign", "1");
		}

		myProgressDialog.show();
		String urls = base_url + "/ClientDuiZhangDanAffirmAction.do?method=batchAffirm";
		netUtil.getNetGetRequest(urls, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			// Mirrors onKeyDown: the caller sees result 2 only after a confirmation.
			if (mReturnBack) setResult(2);
			finish();
			break;
			
		case R.id.ctCheckAll:
			// The new state comes from the adapter rather than the checkbox, so the two stay in
			// step even after single-row toggles.
			if (mAdapter.isCheckAll()) {
				mAdapter.setCheckStateAll(false);
				mCtCheckAll.setChecked(false);
			} else {
				mAdapter.setCheckStateAll(true);
				mCtCheckAll.setChecked(true);
			}
			break;
			
		case R.id.llEnter:
			// With no connection the click does nothing; with nothing checked it only shows a
			// prompt.
			if(isConnected){
				if (TextUtils.isEmpty(mAdapter.getCheckIds())) {
					ZCUtils.showMsg(StatementNumberInfoActivity.this, "请选择对账单");
					return;
				}
				if(!TextUtils.isEmpty(Constant.AUTOGRAPH)&&Constant.AUTOGRAPH.equals("1")) {
					getPdfFile();
				}else{
					sendSatchEnter("");
				}
			}
			
			break;
		}
	}
	private void initPopDate() {

		// The popup content is inflated with a null parent, since the PopupWindow, not a view
		// group, holds it.
		View dateView = getLayoutInflater().inflate(R.layout.popup_data_sign, null);

		dateView.setFocusable(true);
		dateView.setFocusableInTouchMode(true);
		popupWindowDate = new PopupWindow(dateView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Focus lets the content's key listener catch back, which closes the popup instead of the
		// activity; on dismiss the alpha goes back from 0.5 to 1.
		popupWindowDate.setFocusable(true);
		popupWindowDate.setOutsideTouchable(true);
		popupWindowDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});
		// A background drawable is set so that outside touches can dismiss the popup.
		popupWindowDate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dateView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					popupWindowDate.dismiss();
					return true;
				}
				return false;
			}
		});
		signature = (SignatureView) dateView.findViewById(R.id.signature);
		final TextView tvClear = (TextView) dateView.findViewById(R.id.tv_clear);
		final TextView tvOk = (TextView) dateView.findViewById(R.id.tv_ok);
		tvClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signature.clear();
			}
		});
		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A false status means nothing has been drawn, so nothing is saved or sent.
				if (!signature.getSigstatus()) {
					ZCUtils.showMsg(StatementNumberInfoActivity.this, "请先签名");
					return;
				}
				// The signature is written as sign.png under this directory, replacing any earlier
				// file; mkdir creates only the last directory level.
				String path=Mutils.getZCPath(StatementNumberInfoActivity.this, "");
				String pth = path+"sign.png";
				File file=new File(path);
				if(!file.exists()){
					file.mkdir();
				}
				try {
					// When save returns false, nothing happens. Otherwise the file is reloaded as
					// a scaled bitmap and encoded to a string, the bitmap is recycled, and the
					// popup closes before the confirm request is sent.
					if (signature.save(pth)) {
						Log.e("hel", "保存成功: ");
						Bitmap bitmap = ImageUtils.getSmallBitmap(StatementNumberInfoActivity.this, pth);
						if(bitmap != null){
							String imgString = ImageUtils.getImgString(bitmap);
							bitmap.recycle();
							popupWindowDate.dismiss();
							sendSatchEnter(imgString);
						}else{
							ZCUtils.showMsg(StatementNumberInfoActivity.this,"获取图片失败");
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
		//设置popWindow的显示和消失动画
		popupWindowDate.setAnimationStyle(R.style.popup_bottom_anim);
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	protected void setBackgroundAlpha(float bgAlpha) {
		// Alpha applies to the whole activity window, so 0.5 dims the content behind the popup;
		// the dim flag is added on each call and never cleared here.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
}
