/*
 * Shows one identification record fetched from the server by id, and opens a tapped photo in
 * PhotoActivity. onCreate binds the layout's views and hides the inherited radio group and title
 * layout. It then posts the Intent's id and judgeSign, together with the token and shop id, and
 * the progress dialog stays up until the listener answers. A response with state 1 is parsed into
 * IdentifyDetailBean, and setData copies it into the text views and the photo grid; the image list
 * that setData builds also backs onItemClick.
 */
package com.solrinix.app.client.menu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * Implements the grid's item click listener so photo taps arrive in onItemClick; onClick overrides
 * the inherited handler, which initView registers for the back button.
 */
public class ClientIdentifyDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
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
    @ViewInject(R.id.tv_identifydate)
    private TextView tvIdentifyDate;
    @ViewInject(R.id.tv_batch)
    private TextView tvBatch;
    @ViewInject(R.id.tv_good)
    private TextView tvGood;
    @ViewInject(R.id.tv_pathogen)
    private TextView tvPathogen;
    @ViewInject(R.id.tv_result)
    private TextView tvResult;
    @ViewInject(R.id.tv_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_remainflower)
    private TextView tvRemainFlower;
    @ViewInject(R.id.tv_abradeprice)
    private TextView tvAbradeprice;
    @ViewInject(R.id.tv_chargeflower)
    private TextView tvChargeFlower;
    @ViewInject(R.id.tv_breakprice)
    private TextView tvBreakPrice;
    @ViewInject(R.id.tv_ratio)
    private TextView tvRatio;
    @ViewInject(R.id.tv_handletag)
    private TextView tvHandletag;
    @ViewInject(R.id.tv_number)
    private TextView tvNumber;
    @ViewInject(R.id.tv_handledate)
    private TextView tvHandledate;
    @ViewInject(R.id.tv_handlenumber)
    private TextView tvHandleNumber;
    @ViewInject(R.id.tv_handleway)
    private TextView tvHandleWay;
    @ViewInject(R.id.tv_tire)
    private TextView tvTyreNum;
    @ViewInject(R.id.tv_identifynumber)
    private TextView tvIdentifyNumber;
    @ViewInject(R.id.bybcsmLayout)
    private LinearLayout bybcsmLayout;
    @ViewInject(R.id.tv_bingyinbuchongshuoming)
    private TextView tv_bingyinbuchongshuoming;
    @ViewInject(R.id.gv_photos)
    private GridView gvPhotos;
    /**
     * Copy of the record's images built by setData; the adapter and onItemClick both index into
     * this list, so grid positions line up with it. Null until a successful response arrives.
     */
    private LinkedList<ClientDetailInfo.ImageBackBean> imgArray;

    /**
     * Listener handed to netUtil in initData, kept in a field so onDestroy can drop it.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ViewUtils.inject fills the @ViewInject
        // fields, and initView uses those fields before initData starts the request.
        initContentView(R.layout.activity_client_identifydetail);
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        // judgeSign defaults to 0 when the caller passes none and is sent as its decimal string,
        // e.g. 2 becomes "2".
        String id = getIntent().getStringExtra("id");
        int judgeSign = getIntent().getIntExtra("judgeSign", 0);
        myOnResponseListener = new MyOnResponseListener();
        // The listener is registered before the request is sent so the answer is delivered to this
        // screen.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);

        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("judgeSign", judgeSign + "");
        params.addBodyParameter("tokenId", tokenId);
        // A null shop id is sent as an empty string rather than left out.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/MobilePhoneComJudgeAction.do?method=searchOneRecord4App";
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    private void initView() {
        gvPhotos.setFocusable(false);
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("鉴定详情");
        rlTitle.setVisibility(View.GONE);

        ibBack.setOnClickListener(this);
    }




    @Override
    protected void onDestroy() {
        myOnResponseListener =null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Alert buttons: OK closes the dialog and then every activity the activity manager
            // tracks; No only closes the dialog.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void setData(IdentifyDetailBean idBean) {
        // The pathogen note row is hidden when the text is null or empty, so a blank row never
        // shows.
        if (TextUtils.isEmpty(idBean.getPathogenyExplain())) {
            bybcsmLayout.setVisibility(View.GONE);
        } else {
            bybcsmLayout.setVisibility(View.VISIBLE);
            tv_bingyinbuchongshuoming.setText(idBean.getPathogenyExplain()+"");
        }
        tvClient.setText(idBean.getClientName());
        tvClientSort.setText(idBean.getClientSortName());
        tvCollectTireDate.setText(idBean.getReceiveDate());
        tvCollectTireNumber.setText(idBean.getReceiveNumber());
        tvIdentifyDate.setText(idBean.getJudgeDate());
        tvBatch.setText(idBean.getBatchName());
        tvGood.setText(idBean.getGoodsName());
        tvTyreNum.setText(idBean.getTyreNum());
        tvPathogen.setText(idBean.getPathogenyName());
        tvResult.setText(idBean.getJudgeResultName());
        tvPrice.setText(idBean.getShoePrice());
        tvRemainFlower.setText(idBean.getRemainPatternDepth());
        tvAbradeprice.setText(idBean.getAbrasionMoney());
        tvChargeFlower.setText(idBean.getChargePatterdDepth());
        tvBreakPrice.setText(idBean.getDiscountMoney());
        tvRatio.setText(idBean.getCpayforTyrePercent());
        tvHandletag.setText(idBean.getPayforSign());
        tvNumber.setText(idBean.getJudgeNum());
        tvHandledate.setText(idBean.getPayforDate());
        tvHandleNumber.setText(idBean.getPayforNumber());
        tvHandleWay.setText(idBean.getPayforWay());
        tvIdentifyNumber.setText(idBean.getNumber());

        // Only these three status texts set a color; any other value, such as an empty status,
        // keeps the color the view already has.
        if("未处理".equals(idBean.getPayforSign())){
            tvHandletag.setTextColor(getResources().getColor(R.color.wathet_blue));
        }else if("已处理".equals(idBean.getPayforSign())){
            tvHandletag.setTextColor(getResources().getColor(R.color.green));
        }else if("处理中".equals(idBean.getPayforSign())){
            tvHandletag.setTextColor(getResources().getColor(R.color.pink));
        }
        // The list is rebuilt on every call, so a repeated response replaces the earlier photos
        // instead of adding to them.
        imgArray=new LinkedList<>();
        if (idBean.getImgArray().size()>0) {
            for (int i = 0; i < idBean.getImgArray().size(); i++) {
                // Each image is given tag 3 before it reaches UploadImageAdapter; onItemClick
                // passes the same 3 to PhotoActivity.
                idBean.getImgArray().get(i).setTag(3);
            }
            imgArray.addAll(idBean.getImgArray());
            gvPhotos.setVisibility(View.VISIBLE);
            UploadImageAdapter imageAdapter=new UploadImageAdapter(ClientIdentifyDetailActivity.this, imgArray);
            gvPhotos.setAdapter(imageAdapter);
            // A transparent selector removes the grid's press highlight.
            gvPhotos.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gvPhotos.setOnItemClickListener(this);
        }else {
            gvPhotos.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Drops a tap that comes too soon after the previous one, so a double tap does not open
        // the photo twice.
        if (ZCUtils.isFastClick()) {
            return;
        }
        Intent imageIntent=new Intent(this, PhotoActivity.class);
        imageIntent.putExtra("TAG",3);
        // position indexes imgArray directly because the adapter was built on this same list.
        imageIntent.putExtra("IMAGEPATH", imgArray.get(position).getImg());
        startActivity(imageIntent);

    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String tag) {
            // Returns before touching the dialog or the views once the screen is closing, because
            // the answer can arrive after finish().
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();

            // Any exception thrown while parsing, or while setData fills the views, ends in the
            // generic retry toast instead of a crash.
            try {
                IdentifyDetailBean idBean = ParseUtils.parseJson(result,
                        IdentifyDetailBean.class);
                // Only state 1 counts as success; every other state shows the server's message.
                if (idBean.getState() == 1) {
                    setData(idBean);
                } else {
                    ZCUtils.showMsg(ClientIdentifyDetailActivity.this, idBean.getMessage());
                }
            } catch (Exception e) {
                Toast.makeText(ClientIdentifyDetailActivity.this, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onResponseFailure(String result, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // The failure text is matched by substring. Timeout wording gives a retry hint,
            // "refused" asks the user to check the server, and anything else is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ClientIdentifyDetailActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ClientIdentifyDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ClientIdentifyDetailActivity.this, result);
            }
        }
    }
}
