/*
 * Fetches one tyre-collection record from the server and shows its fields and photos. onCreate
 * sets the layout, injects the annotated views, hides the shared title bar and radio group, then
 * initData registers MyOnResponseListener on netUtil and sends a GET built from the "id" and
 * "judgeSign" intent extras plus tokenId and shopComId. On success, a parsed state of 1 hands the
 * IdentifyDetailBean to setData, which fills the text views and the photo grid. Any other state
 * shows the server message, and a parse exception shows a re-login dialog. Tapping a photo opens
 * PhotoActivity for that image.
 */
package com.solrinix.app.client.menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientDetailInfo;
import com.solrinix.app.bean.IdentifyDetailBean;
import com.solrinix.app.photo.utils.PhotoActivity;
import com.solrinix.app.photo.utils.UploadImageAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.LinkedList;

/**
 * 领胎认定单明细
 */
public class ClientCollectTireActivity extends BaseActivity implements
		AdapterView.OnItemClickListener{

	@ViewInject(R.id.ib_back)
	private ImageButton ibBack;

	@ViewInject(R.id.tv_client)
	private TextView tvClient;
	@ViewInject(R.id.tv_clientsort)
	private TextView tvClientSort;
	@ViewInject(R.id.tv_collecttire_date)
	private TextView tvCollectTireDate;
	@ViewInject(R.id.tv_collecttire_number)
	private TextView tvCollectTireNumber;
	@ViewInject(R.id.tv_storage)
	private TextView tvStorage;
	@ViewInject(R.id.tv_tirestate)
	private TextView tvTireState;
	@ViewInject(R.id.tv_warehourse)
	private TextView tvWarehouse;
    @ViewInject(R.id.gv_photos)
    private GridView gvPhotos;
	@ViewInject(R.id.tv_batch)
	private TextView tvBatch;
	@ViewInject(R.id.tv_good)
	private TextView tvGood;
	@ViewInject(R.id.tv_tire)
	private TextView tvTyreNum;
	@ViewInject(R.id.tv_number)
	private TextView tvNumber;
	
	// 回调监听
	MyOnResponseListener myOnResponseListener = null;

	/**
	 * Backs the photo grid; setData hands this same list to the adapter, so a grid position in
	 * onItemClick indexes it directly.
	 */
	private LinkedList<ClientDetailInfo.ImageBackBean> imgArray;
	



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(R.layout.activity_client_collecttire);
		ViewUtils.inject(this);
		ViewUtils.inject(this);
		initView();
		initData();
	}

	private void initData() {
		ibBack.setOnClickListener(this);

		// A missing "id" extra yields null, and a missing "judgeSign" defaults to 0.
		String id = getIntent().getStringExtra("id");
		int judgeSign = getIntent().getIntExtra("judgeSign", 0);

		// The listener is set before the request below, so the reply is delivered to this
		// activity's callbacks.
		myOnResponseListener = new MyOnResponseListener();
		netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		// judgeSign travels as a decimal string, e.g. 2 becomes "2".
		params.addBodyParameter("judgeSign", judgeSign+"");
		params.addBodyParameter("tokenId", tokenId);
		// null2Length0 sends an empty string instead of null when no default shop company id is
		// set.
		params.addBodyParameter("shopComId",
				StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
		String url = base_url
				+ "/MobilePhoneComJudgeAction.do?method=searchOneRecord4App"; // 接口地址

		// Shown here and dismissed in both response callbacks.
		myProgressDialog.show();
		netUtil.getNetGetRequest(url, params);
	}

	private void initView() {
		rlTitle.setVisibility(View.GONE);
		mRadioGroup.setVisibility(View.GONE);
		mTextViewTitle.setText("");
	}

	@Override
	protected void onDestroy() {
		myOnResponseListener = null;

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			this.finish();
			break;

		// OK on the alert dismisses it and finishes every activity tracked by activityManager; No
		// only dismisses it.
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
		// 成功回调到这里
		@Override
		public void onResponseSucceed(String msg, String encodeIsBack) {
			// A reply can arrive after the user has left; returning early avoids touching dialogs
			// and views of a closing activity.
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			try {

				IdentifyDetailBean parseJson = ParseUtils.parseJson(msg,
						IdentifyDetailBean.class);

				// The server marks success with state 1; any other value comes with a message that
				// is shown as is.
				if (parseJson.getState() == 1) {
					setData(parseJson);
				} else {
					ZCUtils.showMsg(ClientCollectTireActivity.this,
							parseJson.getMessage());
				}

			} catch (Exception e) {
				// Json解析有可能会出错，提示登录超时
				if (alertDialog == null) {
					// Built only while alertDialog is null, so repeated failures do not stack
					// dialogs; here the OK button gets its own listener that finishes every
					// activity directly.
					showAlertDialog();
					mButtonNO.setVisibility(View.GONE);
					mTextViewMsg.setText("登录超时请重新登录");
					mButtonOK.setOnClickListener(new View.OnClickListener() {
						@Override
                        public void onClick(View view){
							activityManager.finishAllActivity();
						}
					});
				}
			}
		}

		// 失败回调到这里
		@Override
		public void onResponseFailure(String error, String info) {
			if (isFinishing()) {
				return;
			}
			myProgressDialog.dismiss();
			myProgressDialog.dismiss();
			// Classified by substring: "java.net.SocketTimeoutException" matches
			// "TimeoutException" and gets the timeout hint, text with "refused" gets the server
			// hint, anything else is shown raw.
			if (error.contains("timed out")
					|| error.contains("TimeoutException")) {
				ZCUtils.showMsg(ClientCollectTireActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")) {// 拒绝连接情况
				ZCUtils.showMsg(ClientCollectTireActivity.this, "检查服务器是否开启");
			} else {
				ZCUtils.showMsg(ClientCollectTireActivity.this, error);
			}
		}
	}

    /**
     * Runs inside the success callback's try block, so an exception thrown here also ends in the
     * re-login dialog.
     */
    public void setData(IdentifyDetailBean bean) {
        tvClient.setText(bean.getClientName());
        tvClientSort.setText(bean.getClientSortName());
        tvCollectTireDate.setText(bean.getReceiveDate());
        tvCollectTireNumber.setText(bean.getReceiveNumber());
        tvStorage.setText(bean.getComStorage());
        tvTireState.setText(bean.getTyreNumStatus());
        tvWarehouse.setText(bean.getComWarehouse());
        // 明细内容
        tvBatch.setText(bean.getBatchName());
        tvGood.setText(bean.getGoodsName());
        tvTyreNum.setText(bean.getTyreNum());
        tvNumber.setText(bean.getJudgeNum());

        // A fresh list on each call, so a second call replaces the grid contents instead of
        // appending.
        imgArray = new LinkedList<ClientDetailInfo.ImageBackBean>();
        if (bean.getImgArray().size() > 0) {
            for (int i = 0; i < bean.getImgArray().size(); i++) {
                // Every image gets tag 3 before it reaches UploadImageAdapter; the same value 3 is
                // passed as the "TAG" extra when a photo is opened.
                bean.getImgArray().get(i).setTag(3);
            }
            imgArray.addAll(bean.getImgArray());
            gvPhotos.setVisibility(View.VISIBLE);
            UploadImageAdapter adapter = new UploadImageAdapter(ClientCollectTireActivity.this, imgArray);
            gvPhotos.setAdapter(adapter);
            // A transparent selector removes the grid's press highlight.
            gvPhotos.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gvPhotos.setOnItemClickListener(this);
        } else {
            // With no images the grid is hidden, and no adapter or click listener is set.
            gvPhotos.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Drops taps that follow too closely on a previous one, so PhotoActivity is not opened
        // twice.
        if (ZCUtils.isFastClick()) { //判断是否快速点击
            return;
        }
        Intent intent = new Intent(ClientCollectTireActivity.this, PhotoActivity.class);
        intent.putExtra("TAG", 3);
        // Only the image path of the tapped entry is passed on.
        intent.putExtra("IMAGEPATH", imgArray.get(position).getImg());
        startActivity(intent);
    }

}
