/*
 * Shows a list of feedback rows, each a content text and a count, for the company, department,
 * person, date range and sign name passed in the launching Intent. onCreate binds the views, reads
 * those extras and attaches the adapter, then posts one request built from them. The response
 * listener parses the JSON, appends its rows to the list the adapter shares and refreshes the
 * adapter. initData has to run before getDataList, because it reads the request fields and
 * registers the network listener. Any parse or handling failure shows a dialog whose only button
 * calls finishAllActivity.
 */
package com.solrinix.app.visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户回访的反馈详情
 */
public class VisitFeedbackDetailActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private VisitFeedbackDetailAdapter mAdapter;
    private String comId;
    private String comDepartmentId;
    private String comPersonnelId;
    private String date1;
    private String date2;
    private String developeSignName;
    /**
     * Created here and handed to the adapter, which displays this same list, so each change to it
     * must be followed by a notify call.
     */
    private List<VisitCompersonnelDetailBean.DataBean> listDatas = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_visit_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must follow setContentView, since it finds the views in the inflated layout, and
        // must precede initData, which uses mRecyclerView.
        ButterKnife.bind(this);
        initData();
        getDataList();


    }

    private void initData() {
        Intent intent = getIntent();
        comId = intent.getStringExtra("comId");
        comDepartmentId = intent.getStringExtra("comDepartmentId");
        comPersonnelId = intent.getStringExtra("comPersonnelId");
        date1 = intent.getStringExtra("date1");
        date2 = intent.getStringExtra("date2");
        developeSignName = intent.getStringExtra("developeSignName");

        mAdapter = new VisitFeedbackDetailAdapter(listDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Registered before getDataList sends anything, so the reply reaches the listener below.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String TAG) {
            if (VisitFeedbackDetailActivity.this.isFinishing()) {
                // 详情界面已关闭时，不处理网络请求结果
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Any exception from parsing or from the handling below, such as a null state or a
                // null data list, goes to the catch block and not to the message branch.
                VisitCompersonnelDetailBean visitCompersonnelDetailBean = ParseUtils.parseJson(result, VisitCompersonnelDetailBean.class);
                if (visitCompersonnelDetailBean.getState().equals("1")) {
                    List<VisitCompersonnelDetailBean.DataBean> dataBeans = visitCompersonnelDetailBean.getData();
                    // Rows are appended, not replaced, so each successful reply adds to what is
                    // already shown; an empty reply still shows the toast and notifies the
                    // adapter.
                    listDatas.addAll(dataBeans);
                    if (dataBeans.size()==0){
                        ToastUtil.showShortToast("没有数据");
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(VisitFeedbackDetailActivity.this, visitCompersonnelDetailBean.getMessage());
                }
            } catch (Exception e) {
                // The dialog is built only while no alert dialog exists; its NO button is hidden,
                // leaving OK, which calls finishAllActivity, as the only choice.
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
        public void onResponseFailure(String error, String TAG) {
            if (VisitFeedbackDetailActivity.this.isFinishing()) {
                // 详情界面已关闭时，不处理网络请求结果
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Error text is matched by substring. For example, a message containing "connect timed
            // out" gets the retry-later text, one containing "Connection refused" gets the
            // check-server text, and anything else is shown as received.
            if (error.contains("timed out")
                    || error.contains("TimeoutException")) {
                ZCUtils.showMsg(VisitFeedbackDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(VisitFeedbackDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(VisitFeedbackDetailActivity.this, error);
            }
        }
    };


    /**
     * 根据客户实际反馈获取数量的客户回访来源
     */
    public void getDataList() {
        myProgressDialog.show();
        RequestParams p = new RequestParams();
        p.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when no default shop id is set.
        p.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // Only the first page is requested; nothing here fetches further pages.
        p.addBodyParameter("pageNo", "1");

        p.addBodyParameter("comId", comId);
        p.addBodyParameter("date1", date1);
        p.addBodyParameter("date2", date2);
        p.addBodyParameter("comDepartmentId", comDepartmentId);
        p.addBodyParameter("comPersonnelId", comPersonnelId);
        p.addBodyParameter("developeSignName", developeSignName);
        // Sent through the inherited netUtil; the result arrives at mOnResponseNetFinishListener.
        netUtil.getNetGetRequest(base_url + "/PhoneHomePageAnalyseAction.do?method=comPersonnelVisitFeedBackNum", p);
    }


    @Override
    public void onClick(View view) {
        // Handles the OK button of the inherited alert dialog, dismissing the dialog before
        // calling finishAllActivity.
        if (view.getId() == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        }
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        // Reached through the debounced back-button listener that the view binder sets; only the
        // back-button id finishes this activity.
        if (view.getId() == R.id.ib_back) {
            this.finish();
        }
    }
}
