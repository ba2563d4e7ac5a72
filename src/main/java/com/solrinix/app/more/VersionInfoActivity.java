/*
 * Fetches and displays the current version update note for systemSign 1, showing its title,
 * content and release date. onCreate finds the views, colours the header based on the isClient
 * extra, registers the back button and response listener, and then sends the request if the device
 * is connected. A state of 1 fills the three text views. A parse exception is treated as a login
 * timeout and shows an alert whose OK button closes every activity.
 */
package com.solrinix.app.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.VersionInfoBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

/**
 * 版本信息
 */

public class VersionInfoActivity extends BaseActivity {

    private RelativeLayout mRlTitle;
    private ImageButton mIbBack;//返回
    private TextView mTvActivityTitle;//标题
    private TextView mTvTitle;//主题
    private TextView mTvContent;//内容
    private TextView mTvDate;//日期/时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);

        initView();
        initDate();
        setListener();
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getVersionInfo();
        }
    }

    private void initView() {
        mRlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mTvActivityTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvContent = (TextView) findViewById(R.id.tvContent);
        mTvDate = (TextView) findViewById(R.id.tvDate);

    }

    private void initDate() {
    	
    	// When the extra is missing, isClient defaults to false, which gives the blue header with
    	// the operator back icon.
    	boolean isClient= getIntent().getBooleanExtra("isClient", false);
 
        if(isClient){
        	
        	mRlTitle.setBackgroundColor(getResources().getColor(R.color.title_bg));
            mIbBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.ib_back));
            mTvActivityTitle.setTextColor(getResources().getColor(R.color.black));
			
		}else{
			
			mRlTitle.setBackgroundColor(getResources().getColor(R.color.blue));
            mIbBack.setBackgroundDrawable(getResources().getDrawable(R.drawable.operator_back));
            mTvActivityTitle.setTextColor(getResources().getColor(com.just.agentweb.R.color.white));
			
		}

        
        
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        // The listener has to be registered before getVersionInfo runs so that this activity
        // receives the response.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private void getVersionInfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // These fixed flags select the version note to return; this screen sends no user-specific
        // filter besides the token and shop id.
        params.addBodyParameter("systemSign", "1");
        params.addBodyParameter("isRead", "1");
        String url = base_url + "/SystemVersionUpdateInfoAction.do?method=searchOneRecord4App";
        netUtil.getNetGetRequest(url, params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                VersionInfoBean bean = ParseUtils.parseJson(result, VersionInfoBean.class);
                // Any state other than 1 leaves the text views unchanged and shows no message.
                if (bean.getState() == 1) {
                    mTvTitle.setText(bean.getTitle());
                    mTvContent.setText(bean.getContent());
                    mTvDate.setText(bean.getReleaseDate());
                }
            } catch (Exception ex) {
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    // This replaces the OK handler with one that closes all activities directly,
                    // without dismissing the dialog first.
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
        public void onResponseFailure(String error, String tag) {
            // Like the success path, a failure that arrives while the activity is finishing is
            // dropped before the progress dialog is touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(VersionInfoActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(VersionInfoActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(VersionInfoActivity.this, error);
            }

        }
    };
}
