/*
 * Shows a screen with a wheel list filled from one server request made on creation, plus a list of
 * new tires. onCreate binds views, then initData attaches the adapters and registers the response
 * listener on netUtil before getDataList sends the request. On a state of "1" the listener refills
 * wheelList in place and refreshes its adapter. Any other state shows the server message, and any
 * exception brings up a login-timeout dialog whose OK button finishes all activities.
 */
package com.solrinix.app.motorcade;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.motorcade.adapter.SelectWheelAdapter;
import com.solrinix.app.motorcade.adapter.SelectedNewTireAdapter;
import com.solrinix.app.motorcade.bean.CarDetailBean;
import com.solrinix.app.motorcade.bean.SelectNewTireBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class CarDetailActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_cartag)
    TextView tvCartag;
    @BindView(R.id.rv_service)
    RecyclerView rv_service;
    @BindView(R.id.rv_new)
    RecyclerView rvNew;
    private SelectWheelAdapter selectWheelAdapter;
    private SelectedNewTireAdapter selectedNewTireAdapter;
    /**
     * Final and refilled with clear and addAll, never reassigned, so the reference handed to
     * SelectWheelAdapter in initData stays the one being updated.
     */
    private final List<List<CarDetailBean.ChakrasBean>> wheelList = new ArrayList<>();//拉取的车轮数据未处理
    private List<SelectNewTireBean.DataBean> selectList = new ArrayList<>();//新胎列表数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.bind(this);
        initData();
        getDataList();
    }

    private void initData() {
        selectWheelAdapter = new SelectWheelAdapter(wheelList);
        rv_service.setLayoutManager(new LinearLayoutManager(this));
        rv_service.setAdapter(selectWheelAdapter);
        rvNew.setHasFixedSize(true);
        // Nested scrolling is switched off for the new-tire list, so it takes no part in nested
        // scroll dispatch to a scrolling parent.
        rvNew.setNestedScrollingEnabled(false);
        rvNew.setLayoutManager(new LinearLayoutManager(this));
        selectedNewTireAdapter = new SelectedNewTireAdapter(selectList);
        rvNew.setAdapter(selectedNewTireAdapter);
        // This has to happen before getDataList runs in onCreate, or the reply could not reach
        // this activity's handler.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    public void getDataList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop id into an empty string, so the parameter is
        // always sent with a non-null value.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("search", "");
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=listClientCar", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String extra) {
            // Replies that arrive after the activity has started finishing are dropped, so no
            // dialog or adapter is touched on a closing screen.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                CarDetailBean bean = ParseUtils.parseJson(response, CarDetailBean.class);
                // Only a state of "1" counts as success; a null state throws here and ends in the
                // catch branch, the same as a parse error.
                if (bean.getState().equals("1")) {
                    List<List<CarDetailBean.ChakrasBean>> chakras = bean.getChakras();
                    wheelList.clear();
                    wheelList.addAll(chakras);
                    selectWheelAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(CarDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception, from parsing or from a null list, leads here; the alertDialog
                // check means the dialog is set up only when none exists yet.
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
        public void onResponseFailure(String response, String extra) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Failure text is matched by substring: timeout wording gives a retry message,
            // "refused" a message about the server being off, and anything else is shown as
            // received.
            if (response.contains("timed out") || response.contains("TimeoutException")) {
                ZCUtils.showMsg(CarDetailActivity.this, "连接超时，请稍候重试！");
            } else if (response.contains("refused")) {
                ZCUtils.showMsg(CarDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(CarDetailActivity.this, response);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses the alert, then finishes all activities, the same end as the login-timeout
            // dialog's own OK listener.
            case R.id.btn_alert_ok: {
                alertDialog.dismiss();
                activityManager.finishAllActivity();
            }
            break;
        }
    }


    @OnClick({R.id.ib_back, R.id.tv_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            // Clicks on the company text reach this case but trigger no action.
            case R.id.tv_company:
                break;
        }
    }
}
