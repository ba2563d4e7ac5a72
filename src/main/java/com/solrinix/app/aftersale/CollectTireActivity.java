/*
 * Shows the details of one received tire record, fetched from the server using the id and
 * judgeSign passed in the launching intent. onCreate sets the layout, injects the annotated views
 * and adjusts the title bar. initData then registers a response listener with netUtil and sends
 * the request while a progress dialog shows. On success the reply is parsed into an
 * IdentifyDetailBean, and setData fills the text views and the photo grid. Tapping a photo opens
 * PhotoActivity with that image's path, and network failures or error states are shown as messages
 * through ZCUtils.showMsg.
 */
package com.solrinix.app.aftersale;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.solrinix.app.view.AdaptableTextView;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.LinkedList;

public class CollectTireActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(R.id.tv_collecttire_number)
    private TextView tvCollectTireNumber;
    @ViewInject(R.id.tv_collecttire_date)
    private TextView tvCollectTireDate;
    @ViewInject(R.id.tv_client)
    private TextView tvClient;
    @ViewInject(R.id.tv_clientsort)
    private TextView tvClientSort;
    @ViewInject(R.id.tv_storage)
    private TextView tvStorage;
    @ViewInject(R.id.tv_warehourse)
    private TextView tvWarehouse;
    @ViewInject(R.id.tv_batch)
    private TextView tvBatch;
    @ViewInject(R.id.tv_good)
    private AdaptableTextView tvGood;
    @ViewInject(R.id.tv_tire)
    private TextView tvTyreNum;
    @ViewInject(R.id.tv_tirestate)
    private TextView tvTireState;
    @ViewInject(R.id.tv_number)
    private TextView tvNumber;
    @ViewInject(R.id.gv_photos)
    private GridView gvPhotos;

    /**
     * Filled only by setData. onItemClick reads it by grid position, so it must hold the same
     * items, in the same order, as the grid adapter.
     */
    private LinkedList<ClientDetailInfo.ImageBackBean> imgArray;

    /**
     * Created in initData and cleared in onDestroy.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_collecttire);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Fills the @ViewInject fields, so it must run before initView and before any response
        // reaches setData.
        ViewUtils.inject(this);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        String id = getIntent().getStringExtra("id");
        // Defaults to 0 when the launching intent carries no judgeSign extra.
        int judgeSign = getIntent().getIntExtra("judgeSign", 0);
        myOnResponseListener = new MyOnResponseListener();
        // The listener is registered before the request is sent, so the reply is delivered to this
        // screen.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        // The value is sent as a string, so a judgeSign of 2 goes out as "2".
        params.addBodyParameter("judgeSign", judgeSign + "");
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 makes a null default shop id go out as an empty string rather than null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/MobilePhoneComJudgeAction.do?method=searchOneRecord4App";
        // Both callbacks dismiss this dialog, unless the activity is already finishing.
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);

    }

    private void initView() {
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("收胎详情");
        // In mall mode the title bar switches to black text, a different back icon and a white
        // background.
        if (isMall()) {
            mTextViewTitle.setTextColor(getResources().getColor(R.color.black));
            mImageButton.setImageResource(R.drawable.ib_back);
            rlTitle.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        }
    }


    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Taps that isFastClick flags as too quick are ignored before any button is handled.
        if (ZCUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                // Confirming the alert closes every activity tracked by activityManager, not just
                // this one.
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
        }
    }

    public void setData(IdentifyDetailBean detailBean) {
        tvClient.setText(detailBean.getClientName());
        tvClientSort.setText(detailBean.getClientSortName());
        tvCollectTireDate.setText(detailBean.getReceiveDate());
        tvCollectTireNumber.setText(detailBean.getReceiveNumber());
        tvStorage.setText(detailBean.getComStorage());
        tvTireState.setText(detailBean.getTyreNumStatus());
        tvWarehouse.setText(detailBean.getComWarehouse());
        tvBatch.setText(detailBean.getBatchName());
        tvGood.setText(detailBean.getGoodsName());
        tvTyreNum.setText(detailBean.getTyreNum());
        tvNumber.setText(detailBean.getJudgeNum());
        // A new list is made on every call, so a repeated setData replaces the photos rather than
        // appending to them.
        imgArray=new LinkedList<>();
        if (detailBean.getImgArray().size() > 0) {
            for (int i = 0; i < detailBean.getImgArray().size(); i++) {
                // Each image is tagged 3 before it is handed to the adapter. The same value 3 is
                // sent as TAG to PhotoActivity in onItemClick.
                detailBean.getImgArray().get(i).setTag(3);
            }
            imgArray.addAll(detailBean.getImgArray());
            gvPhotos.setVisibility(View.VISIBLE);
            UploadImageAdapter gvAdapter = new UploadImageAdapter(
                    CollectTireActivity.this, imgArray);
            gvPhotos.setAdapter(gvAdapter);
            gvPhotos.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gvPhotos.setOnItemClickListener(this);
        } else {
            // With no photos the grid is hidden and gets no adapter or click listener.
            gvPhotos.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        if (ZCUtils.isFastClick()) {
            return;
        }
        // 点击查看图片
        Intent intent = new Intent(CollectTireActivity.this, PhotoActivity.class);
        intent.putExtra("TAG", 3);
        intent.putExtra("IMAGEPATH", imgArray.get(position).getImg());
        startActivity(intent);
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(final String result, String urlJson) {
            // A reply that arrives after the screen has started finishing is dropped before it
            // touches any views or dialogs.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Any exception thrown while parsing or inside setData falls into the catch below
                // and is treated as an expired login.
                IdentifyDetailBean detailBean = ParseUtils.parseJson(result, IdentifyDetailBean.class);
                // Only state 1 counts as success. Any other state shows the server's own message
                // instead.
                if (detailBean.getState() == 1) {
                    setData(detailBean);
                } else {
                    ZCUtils.showMsg(CollectTireActivity.this, detailBean.getMessage());
                }
            } catch (Exception e) {
                // The alert is built only while alertDialog is still null, so repeated failures do
                // not stack dialogs. The No button is hidden, and OK finishes all activities.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // 完全退出程序
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String result, String urlJson) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The failure text is matched by substring. A message containing "timed out" or
            // "TimeoutException" shows the connection-timeout notice, one containing "refused"
            // asks the user to check that the server is running, and anything else is shown as it
            // is.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(CollectTireActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(CollectTireActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(CollectTireActivity.this, result);
            }
        }
    }
}
