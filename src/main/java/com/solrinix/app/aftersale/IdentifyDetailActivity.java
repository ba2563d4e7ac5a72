/*
 * Fetches one record from the server and shows it read-only, with an optional photo grid. onCreate
 * sets the layout and watermark, injects the views, styles the title bar, then initData posts the
 * record id and judgeSign taken from the launching Intent. The reply comes back through
 * MyOnResponseListener. On state 1 it hands the parsed IdentifyDetailBean to setData, which fills
 * every text view, shows or hides the optional sections and builds the photo grid. imgArray is
 * shared between setData, which rebuilds it, and onItemClick, which reads the tapped photo from it
 * by grid position.
 */
package com.solrinix.app.aftersale;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.LinkedList;

/**
 * 鉴定详细信息页面
 */
public class IdentifyDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener{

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
    @ViewInject(R.id.tv_handledate)
    private TextView tvHandledate;
    @ViewInject(R.id.tv_handlenumber)
    private TextView tvHandleNumber;
    @ViewInject(R.id.tv_good)
    private TextView tvGood;
    @ViewInject(R.id.tv_tire)
    private TextView tvTyreNum;
    @ViewInject(R.id.tv_pathogen)
    private TextView tvPathogen;
    @ViewInject(R.id.tv_result)
    private TextView tvResult;
    @ViewInject(R.id.tv_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_innertubePrice)
    private TextView tv_innertubePrice;
    @ViewInject(R.id.tv_matPrice)
    private TextView tv_matPrice;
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
    @ViewInject(R.id.tv_remark)
    private TextView tvRemark;
    @ViewInject(R.id.ll_remark)
    private LinearLayout llRemark;
    @ViewInject(R.id.tv_handleway)
    private TextView tvHandleWay;
    @ViewInject(R.id.tv_number)
    private TextView tvNumber;

    @ViewInject(R.id.tv_handletag)//处理标记
    private TextView tvHandletag;
    @ViewInject(R.id.tv_identifynumber)
    private TextView tvIdentifyNumber;
    @ViewInject(R.id.tv_state)//状态
    private TextView tvState;//状态
    @ViewInject(R.id.ll_state)
    private LinearLayout llState;

    @ViewInject(R.id.tv_bingyinbuchongshuoming)
    private TextView tv_bingyinbuchongshuoming;
    @ViewInject(R.id.bybcsmLayout)
    private LinearLayout bybcsmLayout;


    @ViewInject(R.id.gv_photos)
    private GridView gvPhotos;
    /**
     * Rebuilt on every setData call and passed to the grid adapter as is, so a grid position is
     * also an index into this list. It stays null until a successful response arrives.
     */
    private LinkedList<ClientDetailInfo.ImageBackBean> imgArray;

    /**
     * Registered on netUtil in initData and cleared in onDestroy. Each callback also checks
     * isFinishing, so replies that arrive while the activity is closing are ignored.
     */
    MyOnResponseListener myOnResponseListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_identifydetail);


        Watermark.getInstance().show(this, Constant.WATERMARK);


        // Must run after initContentView has set the layout and before initView and setData,
        // because both read the @ViewInject fields this call fills in.
        ViewUtils.inject(this);
        initView();
        initData();
    }

    private void initData() {
        //网络通讯
        Intent intent = this.getIntent();
        String id = intent.getStringExtra("id");//获取存进来的id
        // Falls back to 0 when the caller did not set judgeSign, and is then sent as text, for
        // example "0".
        int judgeSign = intent.getIntExtra("judgeSign",0);

        myOnResponseListener = new MyOnResponseListener();
        // The listener is attached before the request starts so that this request's reply is
        // routed to this activity.
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        params.addBodyParameter("judgeSign", "" + judgeSign);
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null company id into an empty string, so the shopComId parameter is
        // always sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));//网点公司id


        String url = base_url+"/MobilePhoneComJudgeAction.do?method=searchOneRecord4App";
        // The progress dialog opened here is dismissed in both the success and the failure
        // callback.
        myProgressDialog.show();
        netUtil.getNetGetRequest(url, params);
    }

    private void initView() {

        gvPhotos.setFocusable(false);


        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("鉴定详细信息");

        // In mall mode the status row is hidden and the title bar switches to black text on white
        // with a different back icon. Otherwise the status row is shown.
        if (isMall()) {
            llState.setVisibility(View.GONE);
            mTextViewTitle.setTextColor(getResources().getColor(R.color.black));
            mImageButton.setImageResource(R.drawable.ib_back);
            rlTitle.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        } else {
            llState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        myOnResponseListener = null;
        super.onDestroy();
    }

    /**
     * Back closes only this screen. The alert's OK button closes every activity through
     * activityManager.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.ib_baseactivity_back:
                this.finish();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }


//将数据放到页面上
 public void setData( IdentifyDetailBean bean){

     //病因补充说明
     if(TextUtils.isEmpty(bean.getPathogenyExplain())){
        //病因补充说明为空，隐藏
         bybcsmLayout.setVisibility(View.GONE);
     }else{
         //病因补充说明不为空，赋值
         bybcsmLayout.setVisibility(View.VISIBLE);
         tv_bingyinbuchongshuoming.setText(""+bean.getPathogenyExplain());
     }

     // Each field is copied straight from the bean with no formatting, so values appear exactly as
     // the server sent them.
     tvClient.setText(bean.getClientName());
     tvClientSort.setText(bean.getClientSortName());
     tvCollectTireDate.setText(bean.getReceiveDate());
     tvCollectTireNumber.setText(bean.getReceiveNumber());
     tvIdentifyDate.setText(bean.getJudgeDate());
     tvBatch.setText(bean.getBatchName());
     tvHandledate.setText(bean.getPayforDate());
     tvHandleNumber.setText(bean.getPayforNumber());
     tvGood.setText(bean.getGoodsName());
     tvTyreNum.setText(bean.getTyreNum());
     tvPathogen.setText(bean.getPathogenyName());
     tvResult.setText(bean.getJudgeResultName());
     tvPrice.setText(bean.getShoePrice());

     tv_innertubePrice.setText(bean.getInnertubePrice());
     tv_matPrice.setText(bean.getMatPrice());

     tvRemainFlower.setText(bean.getRemainPatternDepth());
     tvAbradeprice.setText(bean.getAbrasionMoney());
     tvChargeFlower.setText(bean.getChargePatterdDepth());
     tvBreakPrice.setText(bean.getDiscountMoney());
     tvRatio.setText(bean.getCpayforTyrePercent());

     tvHandletag.setText(bean.getPayforSign());
     tvNumber.setText(bean.getJudgeNum());
     tvHandleNumber.setText(bean.getPayforNumber());
     tvHandleWay.setText(bean.getPayforWay());
     tvState.setText(bean.getStatusSign());//状态
     tvIdentifyNumber.setText(bean.getNumber());

     // The handling tag is coloured only on an exact match of one of three status strings:
     // unprocessed, processed or in progress. Any other value keeps whatever text colour the view
     // already has.
     if ("未处理".equals(bean.getPayforSign())) {
         tvHandletag.setTextColor(getResources().getColor(R.color.wathet_blue));
     } else if ("已处理".equals(bean.getPayforSign())) {
         tvHandletag.setTextColor(getResources().getColor(R.color.green));
     } else if ("处理中".equals(bean.getPayforSign())) {
         //黄色
         tvHandletag.setTextColor(getResources().getColor(R.color.yell));
     }

     // The remark row is hidden when the remark is null or empty, the same test TextUtils.isEmpty
     // applies to the supplementary explanation above.
     if (bean.getDetailRemark() == null || "".equals(bean.getDetailRemark())) {
         llRemark.setVisibility(View.GONE);

     } else {
         llRemark.setVisibility(View.VISIBLE);
         tvRemark.setText(bean.getDetailRemark());
     }

     // Each image is tagged 3, the same value onItemClick passes to PhotoActivity as TAG. The
     // tagged beans are then copied into a fresh list. With zero images the grid is hidden and no
     // adapter or click listener is set.
     imgArray = new LinkedList<ClientDetailInfo.ImageBackBean>();
     if (bean.getImgArray().size() > 0 ){
         for (int i = 0; i < bean.getImgArray().size(); i++) {
             bean.getImgArray().get(i).setTag(3);
         }
         imgArray.addAll(bean.getImgArray());

         gvPhotos.setVisibility(View.VISIBLE);
         UploadImageAdapter adapter = new UploadImageAdapter(this,imgArray);
         gvPhotos.setAdapter(adapter);
         // A transparent selector removes the pressed highlight on grid cells.
         gvPhotos.setSelector(new ColorDrawable(Color.TRANSPARENT));
         gvPhotos.setOnItemClickListener(this);

     }else {
         gvPhotos.setVisibility(View.GONE);
     }

 }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Repeated quick taps are dropped so that a burst of clicks opens PhotoActivity only once.
        if (ZCUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("TAG", 3);
        // position indexes the same imgArray list the adapter was built from.
        intent.putExtra("IMAGEPATH", imgArray.get(position).getImg());
        startActivity(intent);
    }


    // 网络接口请求回来的处理
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String result, String requestFlag) {
            // Stops a reply that arrives while the activity is finishing from touching its views.
            if (isFinishing())
                return;

            myProgressDialog.dismiss();
            try {
                // setData runs inside this try block. Any exception, whether from parsing the
                // reply or from filling the views, therefore ends in the login-timeout dialog
                // below.
                IdentifyDetailBean bean = ParseUtils.parseJson(result, IdentifyDetailBean.class);
                if (bean.getState() == 1) {//正常拿到后台数据
                    setData(bean);
                } else {
                    ZCUtils.showMsg(IdentifyDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // The dialog is built only while alertDialog is null. The No button is hidden, so
                // OK, which finishes all activities, is the only way out.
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
        public void onResponseFailure(String result, String requestFlag) {
            if (isFinishing())
                return;

            myProgressDialog.dismiss();

            // The dialog is dismissed a second time. Tracing the calls, this repeat has no effect
            // beyond the dismiss on the line above.
            myProgressDialog.dismiss();
            // The message shown is chosen by substring match on the failure text. For example,
            // "java.net.SocketTimeoutException" contains "TimeoutException" and gives the
            // retry-later message, and "Connection refused" gives the check-the-server message.
            // Any other text is shown unchanged.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(IdentifyDetailActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(IdentifyDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(IdentifyDetailActivity.this, result);
            }
        }
    }

}
