/*
 * Shows one receive-money record, with its header fields in text views and its balance lines in a
 * list. onCreate binds the views, sets up the list and registers one network listener, then asks
 * whether the finance module is bought. Only a successful answer to that request starts the record
 * request, so the two requests run one after the other. The shared condition field tells the
 * listener which reply it is handling. Ids from the record are kept so that tapping a line's
 * settle button can open UseBalanceActivity with them.
 */
package com.solrinix.app.receivemoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

import org.json.JSONObject;

public class ReceiveMoneyDetailActivity extends BaseActivity {


    @BindView(R.id.ib_back)
    ImageButton ibBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_comIds)
    TextView tv_comIds;
    @BindView(R.id.tv_depIds)
    TextView tv_depIds;
    @BindView(R.id.tv_comPersonnelIds)
    TextView tv_comPersonnelIds;
    @BindView(R.id.tv_clientIds)
    TextView tv_clientIds;
    @BindView(R.id.tv_tagId)
    TextView tv_tagId;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Values for the inherited condition field; they only need to differ from each other.
     */
    private static final int GET_DATA = 1;
    private static final int ISBUYFINANCEMODULE = 9;
    private ReceiveMoneyDetailAdapter listAdapter;
    /**
     * The adapter is built on this same list, so adding to it and calling notifyDataSetChanged is
     * how new rows reach the screen.
     */
    private List<ReceiveMoneyDetailBean.BalancesBean> retailStoreList = new ArrayList<>();
    /**
     * These four ids are filled from the record reply and stay null until it arrives; a tap before
     * then forwards nulls.
     */
    private String tagId;
    private String clientIds;
    private String depIds;
    private String comIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_receive_money_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        ButterKnife.bind(this);
        // initData must run before the first request so that the adapter exists and the listener
        // is registered when the reply comes.
        initData();
        isBuyfinancemodule();

    }

    private void initData() {
        listAdapter = new ReceiveMoneyDetailAdapter(retailStoreList);
        // The adapter registers only btn_balanceIdsMoney as a clickable child, so this fires for
        // that button, and position indexes retailStoreList, which backs the adapter.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ReceiveMoneyDetailActivity.this, UseBalanceActivity.class);
                intent.putExtra("from", "detail");
                intent.putExtra("comIds", comIds);
                intent.putExtra("clientId", clientIds);
                intent.putExtra("orderDepartmentId", depIds);
                intent.putExtra("orderTagId", tagId);
                intent.putExtra("incomeId", retailStoreList.get(position).getIncomeId());
                intent.putExtra("paymentModeProperty", retailStoreList.get(position).getPaymentModeProperty());
                intent.putExtra("balanceIdsMoney", retailStoreList.get(position).getBalanceIdsMoney());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // One listener serves both requests; which branch runs depends on the value of condition
        // when the reply arrives.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String extra) {
            // Replies that arrive after the screen starts finishing are ignored, so the views of a
            // closing activity are not touched.
            if (isFinishing()) return;
            try {
                if (condition == GET_DATA) {
                    myProgressDialog.dismiss();

                    ReceiveMoneyDetailBean bean = ParseUtils.parseJson(result, ReceiveMoneyDetailBean.class);
                    // A state of "1" means success; a missing state makes equals throw, and
                    // control lands in the catch below.
                    if (bean.getState().equals("1")) {
                        List<ReceiveMoneyDetailBean.BalancesBean> balances = bean.getBalances();
                        comIds = bean.getComId();
                        depIds = bean.getComDepartmentId();
                        clientIds = bean.getClientId();
                        tagId = bean.getTagId();
                        tv_date.setText(bean.getDates());
                        tv_comIds.setText(bean.getComName());
                        tv_depIds.setText(bean.getComDepartmentName());
                        tv_comPersonnelIds.setText(bean.getComPersonnelName());
                        tv_clientIds.setText(bean.getClientName());
                        tv_tagId.setText(bean.getTagName());
                        tv_money.setText(bean.getMoney());
                        // Appends the lines to the adapter's list; a null balances list makes
                        // addAll throw and ends in the catch.
                        retailStoreList.addAll(balances);
                        listAdapter.notifyDataSetChanged();

                    } else {
                        ZCUtils.showMsg(ReceiveMoneyDetailActivity.this, bean.getMessage());
                    }
                } else if (condition == ISBUYFINANCEMODULE) {
                    JSONObject json = new JSONObject(result);
                    // The flag reaches the adapter before getData, so rows built from the record
                    // already know whether to show the subject row. The progress dialog stays up
                    // here because getData shows it again for the second request.
                    if (json.getString("state").equals("1")) {
                        String isBuyFinanceModule = json.getString("isBuyFinanceModule");
                        listAdapter.setIsBuyFinanceModule(isBuyFinanceModule);
                        getData();
                    } else {
                        myProgressDialog.dismiss();
                        if (json.has("message")) {
                            ToastUtil.showShortToast(json.getString("message"));
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from parsing or from a missing key is shown as a login timeout.
                // The alertDialog null check keeps a second failure from building the dialog
                // again. Only the OK button is left visible, and it closes every activity held by
                // the activity manager.
                if (alertDialog == null) {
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
        public void onResponseFailure(String result, String extra) {
            if (isFinishing()) return;
            if (myProgressDialog != null) myProgressDialog.dismiss();
            // The failure text is matched by substring. "timed out" or "TimeoutException" gives a
            // retry-later message, "refused" asks the user to check the server, and anything else
            // is shown as it came.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(ReceiveMoneyDetailActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(ReceiveMoneyDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ReceiveMoneyDetailActivity.this, result);
            }
        }
    };

    /**
     * Sets condition before sending so the reply goes to the GET_DATA branch; the record id comes
     * from the "id" extra of the starting intent.
     */
    public void getData() {
        myProgressDialog.show();
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string instead of null when no default shop company is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", getIntent().getStringExtra("id"));
        String from = getIntent().getStringExtra("from");
        // formSign is sent as "1" only when the "from" extra is exactly "home"; a null or empty
        // extra skips it.
        if (!TextUtils.isEmpty(from) && from.equals("home")) {
            params.addBodyParameter("formSign", "1");
        }
        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=phoneSearchOneRecord",params);
    }

    /**
     * The first request of the screen, started from onCreate; its successful reply calls getData.
     */
    public void isBuyfinancemodule() {
        myProgressDialog.show();
        condition=ISBUYFINANCEMODULE;
        myProgressDialog.show();

        RequestParams requestParams=new RequestParams();
        requestParams.addBodyParameter("tokenId",tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url +"/MobilePhoneAction.do?method=isBuyFinanceModule",requestParams);
    }
    @Override
    public void onClick(View view) {

    }

    /**
     * Bound to the back button; any other id falls to the default branch and does nothing.
     */
    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }
}
