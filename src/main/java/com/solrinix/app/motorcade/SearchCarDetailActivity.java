/*
 * Shows one client car's details: its number, registration mark, per-wheel tire entries and the
 * goods chosen for it. onCreate binds the views, reads the car id from the intent extra "id",
 * registers the response listener on netUtil, and sets up both lists over activity-owned backing
 * lists before it sends the request. The listener fills those same lists in place and notifies the
 * adapters, so all setup must finish before the response arrives. Network failures show a message.
 * Any exception while handling a successful response opens a dialog asking the user to log in
 * again.
 */
package com.solrinix.app.motorcade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.solrinix.app.motorcade.adapter.SelectedNewTireAdapter3;
import com.solrinix.app.motorcade.bean.CarDetailBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class SearchCarDetailActivity extends BaseActivity {


    @BindView(R.id.tv_this_number)
    TextView tv_this_number;
    @BindView(R.id.tv_cartag)
    TextView tv_cartag;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.rv_new)
    RecyclerView rvNew;

    private String clientCarId;//车辆id
    private SelectWheelAdapter selectWheelAdapter;

    /**
     * Each inner list is one group of wheel entries. SelectWheelAdapter holds this same list
     * object, so it is cleared and refilled rather than reassigned.
     */
    private final List<List<CarDetailBean.ChakrasBean>> wheelList = new ArrayList<>();
    private SelectedNewTireAdapter3 selectedNewTireAdapter;
    /**
     * SelectedNewTireAdapter3 reads this list directly, so changes are shown only after
     * notifyDataSetChanged.
     */
    private List<CarDetailBean.GoodsBean> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchcar_detail);
        Watermark.getInstance().show(this,Constant.WATERMARK);
        // Binding must follow setContentView so the views exist; the fields are used immediately
        // below.
        ButterKnife.bind(this);
        clientCarId = getIntent().getStringExtra("id");
        // The listener is registered before getCarDetail2 runs, so the response has a receiver.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        rvNew.setHasFixedSize(true);
        rvNew.setNestedScrollingEnabled(false);
        rvNew.setLayoutManager(new LinearLayoutManager(this));
        selectedNewTireAdapter = new SelectedNewTireAdapter3(selectList);
        rvNew.setAdapter(selectedNewTireAdapter);
        // selectWheelAdapter must exist before the response, since the listener calls
        // notifyDataSetChanged on it.
        initTirePosition();

        getCarDetail2();
    }


    public void initTirePosition() {
        rvService.setHasFixedSize(true);
        rvService.setNestedScrollingEnabled(false);
        rvService.setLayoutManager(new LinearLayoutManager(this));
        selectWheelAdapter = new SelectWheelAdapter(wheelList);
        rvService.setAdapter(selectWheelAdapter);
    }

    private final NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String caller) {
            // When the activity is closing, the result is dropped so no views or dialogs are
            // touched.
            if (isFinishing()) {
                return;
            }
            try {
                myProgressDialog.dismiss();
                final CarDetailBean bean = ParseUtils.parseJson(result, CarDetailBean.class);
                // A state of "1" means success; any other state shows the server's message
                // instead.
                if (bean.getState().equals("1")) {


                    tv_this_number.setText(bean.getClientCarNum());
                    tv_cartag.setText(bean.getRegistrationMark());


                    final List<List<CarDetailBean.ChakrasBean>> wheelsList = bean.getChakras();
                    wheelList.clear();
                    wheelList.addAll(wheelsList);
                    // Marks every wheel entry that already has a goods name as saved. For example,
                    // an entry with goodsName "A" gets save=true, while a null or empty name is
                    // left as parsed, because TextUtils.isEmpty treats both as empty.
                    for (int i = 0; i < wheelList.size(); i++) {
                        List<CarDetailBean.ChakrasBean> beans = wheelList.get(i);
                        for (int j = 0; j < beans.size(); j++) {
                            if (!TextUtils.isEmpty(beans.get(j).getGoodsName())) {
                                beans.get(j).setSave(true);
                            }
                        }
                    }
                    selectWheelAdapter.notifyDataSetChanged();

                    final List<CarDetailBean.GoodsBean> lists = bean.getGoods();//已选
                    selectList.addAll(lists);
                    selectedNewTireAdapter.notifyDataSetChanged();


                } else {
                    ZCUtils.showMsg(SearchCarDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // A dialog opens only if none exists yet, and its cancel button is hidden, so OK,
                // which finishes all activities, is the only way out.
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
        public void onResponseFailure(String error, String caller) {
            if (isFinishing()) {
                return;
            }
            // The progress dialog is checked for null here before it is dismissed.
            if (myProgressDialog!=null)
                myProgressDialog.dismiss();

            // The error text is matched by substring: timeout wording gives a retry message,
            // "refused" asks the user to check the server, and anything else is shown as is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(SearchCarDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(SearchCarDetailActivity.this, "检查服务器是否开启");

            } else {
                ZCUtils.showMsg(SearchCarDetailActivity.this, error);
            }

        }
    };

    /**
     * Sends the token, the default shop id (null becomes an empty string through null2Length0) and
     * the car id; the result arrives at mOnResponseNetFinishListener.
     */
    public void getCarDetail2() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("clientCarId", clientCarId);
        netUtil.getNetGetRequest(base_url + "/PhoneCarTeamWorkOrderAction.do?method=findClientCarById", params);
    }

    @Override
    public void onClick(View view) {
        // Only the alert's OK button is handled: it closes the dialog and finishes all activities.
        if (view.getId() == R.id.btn_alert_ok) {
            alertDialog.dismiss();
            activityManager.finishAllActivity();
        }
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }
}
