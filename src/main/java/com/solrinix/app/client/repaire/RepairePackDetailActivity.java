/*
 * Shows the stage-by-stage progress of one repair claim. The entry passed in the launching intent
 * fills the header texts and supplies the model id for a single server request, which also carries
 * the session token and the shop company id. When the request succeeds, five stage rows are added
 * to the list in a fixed order. Each row is either the server's record, marked "1", or an empty
 * placeholder, marked "0". Tapping a row opens a dialog built from that row's non-empty fields,
 * and the shared network helper reports back through the listener registered in setListener.
 */
package com.solrinix.app.client.repaire;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.adapter.ThreePackDetailAdapter;
import com.solrinix.app.client.bean.ThreePackBean;
import com.solrinix.app.client.bean.ThreePackDetaiBean;
import com.solrinix.app.client.bean.ThreePackDetaiPojo;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.zhichengsoft.R;

public class RepairePackDetailActivity extends BaseActivity {
    private ImageButton mIbBack;
    private TextView mTvTire;
    private TextView mTvGoodName;
    private MyListview mLvDetail;
    private ThreePackDetailAdapter mAdapter;
    /**
     * Entry read from the "details" extra, which supplies both header texts and the modelId sent
     * in getDetails.
     */
    private ThreePackBean.ResultEntity mResultEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repaire_pack_detail);
        // Views must be bound before initDate writes to them, and mAdapter must exist before
        // setListener attaches its item listener, so these three calls keep this order.
        initView();
        initDate();
        setListener();
        judgeNetWork();
        // isConnected is read right after judgeNetWork. When it is false, no request is sent and
        // the list stays empty.
        if (isConnected){
            myProgressDialog.show();
            getDetails();
        }
    }

    private void initView(){
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        mTvTire = (TextView) findViewById(R.id.tvTire);
        mTvGoodName = (TextView) findViewById(R.id.tvGoodName);
        mLvDetail = (MyListview) findViewById(R.id.lvDetail);
    }

    private void initDate(){
        // The launching intent must carry this entry, because the next lines dereference it
        // without a check.
        mResultEntity = (ThreePackBean.ResultEntity) getIntent().getSerializableExtra("details");
        mTvTire.setText(mResultEntity.getTyreNum());
        mTvGoodName.setText(mResultEntity.getGoodName());
        mAdapter = new ThreePackDetailAdapter(RepairePackDetailActivity.this);
        mLvDetail.setAdapter(mAdapter);
    }

    private void setListener(){
        // The activity itself is the click listener, and clicks are handled in onClick at the end
        // of the class.
        mIbBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        // Registers on the inherited netUtil, so both the success and the failure of getDetails
        // arrive in mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getDetails(){
        RequestParams params = new RequestParams();
        params.addBodyParameter("modelId", mResultEntity.getModelId());
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop company id into an empty string before it is added as a
        // parameter.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        String url = base_url + "/MobilePhoneRepairApplyAction.do?method=getJudgeResult";
        netUtil.getNetGetRequest(url, params);
    }

    private ThreePackDetailAdapter.OnItemClickListener mOnItemClickListener = new ThreePackDetailAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            // Each non-empty field becomes its own labelled line. The time is appended only when
            // some other field is present, so an empty placeholder row shows no dialog. For
            // example, a row with only a cause and a date shows two lines: cause, then time.
            ThreePackDetaiPojo pojo = mAdapter.getItem(position);
            String str = "";
            if (!TextUtils.isEmpty(pojo.getComPersonnelIdDtl())){
                str += "\n质  检  员："+pojo.getComPersonnelIdDtl();
            }
            if (!TextUtils.isEmpty(pojo.getPathogeny())){
                str += "\n病        因："+pojo.getPathogeny();
            }
            if (!TextUtils.isEmpty(pojo.getJudgeResult())){
                str += "\n鉴定结果："+pojo.getJudgeResult();
            }
            if (!TextUtils.isEmpty(pojo.getDiscountMoney())){
                str += "\n折款金额："+pojo.getDiscountMoney();
            }
            if (!TextUtils.isEmpty(pojo.getAbrasionMoney())){
                str += "\n磨  损  费："+pojo.getAbrasionMoney();
            }
            if (!TextUtils.isEmpty(pojo.getPayForWay())){
                str += "\n处理方式："+pojo.getPayForWay();
            }
            if (!TextUtils.isEmpty(str)){
                if (!TextUtils.isEmpty(pojo.getDates())){
                    str += "\n时        间："+pojo.getDates();
                }
                new AlertDialog.Builder(RepairePackDetailActivity.this).setMessage(str)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        }
    };
    /**
     * Both callbacks return early once the activity is finishing, so no dialog or toast touches a
     * closing screen.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            try {
                myProgressDialog.dismiss();

                // Any exception here, including a parse failure or a null result under state 1, is
                // caught by the catch block.
                ThreePackDetaiBean bean = ParseUtils.parseJson(result,ThreePackDetaiBean.class);
                // State 1 fills the list, and any other state shows the server's message instead.
                if (bean.getState()==1){
                    // The five stages follow in a fixed order. A present record is relabelled and
                    // marked "1", and a missing one is replaced by a blank placeholder marked "0",
                    // so each successful response adds exactly five rows. For example, with only
                    // the finish and check records present, rows 0 and 1 carry "1" and rows 2 to 4
                    // carry "0".
                    if (bean.getResult().getFinishResult()==null){
                        ThreePackDetaiPojo pojo = new ThreePackDetaiPojo();
                        pojo.setStateInfo("受理中");
                        pojo.setState("0");
                        mAdapter.addItem(pojo);
                    }else {
                        bean.getResult().getFinishResult().setStateInfo("受理中");
                        bean.getResult().getFinishResult().setState("1");
                        mAdapter.addItem(bean.getResult().getFinishResult());
                    }
                    if (bean.getResult().getCheckResult()==null){
                        ThreePackDetaiPojo pojo = new ThreePackDetaiPojo();
                        pojo.setStateInfo("已受理");
                        pojo.setState("0");
                        mAdapter.addItem(pojo);
                    }else {
                        bean.getResult().getCheckResult().setStateInfo("已受理");
                        bean.getResult().getCheckResult().setState("1");
                        mAdapter.addItem(bean.getResult().getCheckResult());
                    }
                    if (bean.getResult().getBuildResult()==null){
                        ThreePackDetaiPojo pojo = new ThreePackDetaiPojo();
                        pojo.setStateInfo("已鉴定");
                        pojo.setState("0");
                        mAdapter.addItem(pojo);
                    }else {
                        bean.getResult().getBuildResult().setStateInfo("已鉴定");
                        bean.getResult().getBuildResult().setState("1");
                        mAdapter.addItem(bean.getResult().getBuildResult());
                    }
                    if (bean.getResult().getJudgeResult()==null){
                        ThreePackDetaiPojo pojo = new ThreePackDetaiPojo();
                        pojo.setStateInfo("鉴定单已审核");
                        pojo.setState("0");
                        mAdapter.addItem(pojo);
                    }else {
                        bean.getResult().getJudgeResult().setStateInfo("鉴定单已审核");
                        bean.getResult().getJudgeResult().setState("1");
                        mAdapter.addItem(bean.getResult().getJudgeResult());
                    }
                    if (bean.getResult().getPayForResult()==null){
                        ThreePackDetaiPojo pojo = new ThreePackDetaiPojo();
                        pojo.setStateInfo("鉴定单已处理");
                        pojo.setState("0");
                        mAdapter.addItem(pojo);
                    }else {
                        bean.getResult().getPayForResult().setStateInfo("鉴定单已处理");
                        bean.getResult().getPayForResult().setState("1");
                        mAdapter.addItem(bean.getResult().getPayForResult());
                    }
                }else {
                    ZCUtils.showMsg(RepairePackDetailActivity.this,bean.getMessage());
                }

            } catch (Exception e) {
                // The prompt is built only when alertDialog is still null, so a repeated failure
                // does not stack a second one. Its single OK button closes every activity through
                // activityManager.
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
        public void onResponseFailure(String putUrl, String url) {
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // The first argument is checked for timeout and refusal substrings. If neither
            // matches, it is shown to the user unchanged.
            if (putUrl.contains("timed out") || putUrl.contains("TimeoutException")) {
                ZCUtils.showMsg(RepairePackDetailActivity.this, "连接超时，请稍候重试！");
            } else if (putUrl.contains("refused")) {
                ZCUtils.showMsg(RepairePackDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(RepairePackDetailActivity.this, putUrl);
            }
        }
    };
    @Override
    public void onClick(View v) {
        // Only the back button is handled, and clicks on any other view are ignored.
        switch (v.getId()){
            case R.id.ibBack:
                finish();
                break;
        }
    }
}
