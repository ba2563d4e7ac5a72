/*
 * Shows the balances a customer can apply to a payment and returns the chosen ones to the calling
 * screen. onCreate reads the filters from the Intent extras, sets up the list and its click
 * handling, registers the response listener on netUtil and then issues the first query. The search
 * button clears the list and queries again with the current department, brand and checkbox
 * filters. Each successful response appends its balances to retailStoreList and pre-checks rows
 * that already carry a used amount, after which the user ticks rows and types amounts. Save sums
 * the checked amounts and sends them back with result code 2; when from is "detail", the header
 * and save button are hidden and the adapter is put in detail mode.
 */
package com.solrinix.app.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.solrinix.app.receivemoney.UseBalanceAdapter;
import com.solrinix.app.receivemoney.UseBalanceBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：付款->使用余额
 */

public class PayUseBalanceActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_depIds)
    TextView tv_depIds;//部门
    @BindView(R.id.iv_clear_depIds)
    ImageView iv_clear_depIds;
    @BindView(R.id.tv_tagId)
    TextView tv_tagId;//品牌
    @BindView(R.id.iv_clear_tagId)
    ImageView iv_clear_tagId;
    @BindView(R.id.cb_sellBalanceSign)
    CheckBox cb_sellBalanceSign;
    @BindView(R.id.cb_oldBalanceSign)
    CheckBox cb_oldBalanceSign;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.rl_header1)
    RelativeLayout rl_header1;


    /**
     * Built over retailStoreList in initData, so the rows it shows are the entries of that list.
     */
    private UseBalanceAdapter listAdapter;

    /**
     * Mutated in place, appended to by responses and cleared by search, with each change followed
     * by a notify call on the adapter.
     */
    private List<UseBalanceBean.BalancesBean> retailStoreList = new ArrayList<UseBalanceBean.BalancesBean>();

    /**
     * Filter values sent with every query; getStringExtra yields null for a missing extra, which
     * null2string turns into an empty request parameter.
     */
    private String comId = "";
    private String comDepartmentId = "";//部门
    private String tagId = "";//品牌
    private String id = "";
    private String manufacturerId = "";
    private String paymentModeProperty = "";

    private String orderDepartmentId = "";
    private String orderDepartmentName = "";
    private String balanceIdsMoney = "";//付款方式明细列表上已填写的各个余额和使用金额的合计
    /**
     * The value "detail" hides the header and save button in initData and adds viewSign=1 to each
     * query in getDataList.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_use_balance);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);

        // initData must come first because it fills the filters, builds the adapter and registers
        // the listener that receives getDataList's reply.
        initData();
        getDataList();
    }


    @Override
    public void onClick(View v) {

    }

    private void initData() {
        Intent intent = getIntent();
        comId = intent.getStringExtra("comId");
        manufacturerId = intent.getStringExtra("manufacturerId");
        id = intent.getStringExtra("id");
        paymentModeProperty = intent.getStringExtra("paymentModeProperty");
        orderDepartmentId = intent.getStringExtra("orderDepartmentId");
        orderDepartmentName = intent.getStringExtra("orderDepartmentName");
        tagId = intent.getStringExtra("tagId");
        balanceIdsMoney = intent.getStringExtra("balanceIdsMoney");
        from = intent.getStringExtra("from");

        // The order department is shown and its id, which the callers pass as comDepartmentId, is
        // set too, so the first query filters by the order department.
        if (!TextUtils.isEmpty(orderDepartmentName)) {
            comDepartmentId = intent.getStringExtra("comDepartmentId");
            tv_depIds.setText(orderDepartmentName);
            iv_clear_depIds.setVisibility(View.VISIBLE);
        }

        listAdapter = new UseBalanceAdapter(retailStoreList);
        // In detail mode the filter header and the save button are hidden, so the list can be
        // viewed but no selection can be sent back.
        if(!TextUtils.isEmpty(from) && from.equals("detail")){
            rl_header1.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            listAdapter.setDetail(true);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        // Any child click on a row toggles that row's check flag and redraws only that row; the
        // flag decides whether the row is summed on save.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                retailStoreList.get(position).setCheck(!retailStoreList.get(position).isCheck());
                listAdapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * Sends one query with the current filters, and the reply arrives in
     * mOnResponseNetFinishListener, which appends to retailStoreList; a caller that wants a fresh
     * list must clear it first, as the search button does.
     */
    public void getDataList() {
        // Whichever response callback runs dismisses this dialog.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("manufacturerId", null2string(manufacturerId));//(备货单位)
        params.addBodyParameter("comId", null2string(comId));//客户id
        params.addBodyParameter("comDepartmentId", null2string(comDepartmentId));
        params.addBodyParameter("tagId", null2string(tagId));
        // The checkbox states are read when the request is built, so the first query from onCreate
        // uses the layout's initial states.
        params.addBodyParameter("sellBalanceSign", cb_sellBalanceSign.isChecked() ? "1" : "0");//是否显示销售余额
        params.addBodyParameter("oldBalanceSign", cb_oldBalanceSign.isChecked() ? "1" : "0");//是否显示旧货余额
        params.addBodyParameter("id", null2string(id));
        params.addBodyParameter("balanceIdsMoney", null2string(balanceIdsMoney));
        if (!TextUtils.isEmpty(from) && from.equals("detail")) {
            params.addBodyParameter("viewSign", "1");
        }
        netUtil.getNetGetRequest(base_url + "/PhonePayNewAction.do?method=getAllUseBalance", params);
    }

    @OnClick({R.id.ib_back, R.id.tv_depIds, R.id.iv_clear_depIds, R.id.tv_tagId, R.id.iv_clear_tagId, R.id.btn_search, R.id.btnSave})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Walks every row and sums the typed amounts of the checked ones with BigDecimal; a
            // checked row whose amount is empty or not a number shows a prompt and returns,
            // leaving the screen open with nothing sent back.
            case R.id.btnSave:
                intent = new Intent();
                BigDecimal moneys = BigDecimal.ZERO;
                StringBuilder balanceIdsMoneys = new StringBuilder();
                StringBuilder remark = new StringBuilder();
                for (int i = 0; i < retailStoreList.size(); i++) {
                    if (retailStoreList.get(i).isCheck()) {
                        String input = retailStoreList.get(i).getInput();
                        if (TextUtils.isEmpty(input)) {
                            ToastUtil.showShortToast("请输入本次冲账");
                            return;
                        }
                        // Input that is not a number, such as ".", stops the save like an empty one.
                        try {
                            moneys = moneys.add(BigDecimal.valueOf(string2double(input)));
                        } catch (NumberFormatException e) {
                            ToastUtil.showShortToast("请输入本次冲账");
                            return;
                        }
                        // Each checked row adds its source, id and typed input, each followed by
                        // the separator "dd21dd", then a comma; a row with source "A", id "7" and
                        // input "50" adds "Add21dd7dd21dd50dd21dd,", so the string ends with a
                        // comma.
                        balanceIdsMoneys.append(retailStoreList.get(i).getSource()).append("dd21dd").append(retailStoreList.get(i).getId()).append("dd21dd")
                                .append(retailStoreList.get(i).getInput()).append("dd21dd").append(",");
                        // Remarks are appended in the same row order, each followed by a comma, so
                        // this string lines up entry by entry with balanceIdsMoneys.
                        remark.append(retailStoreList.get(i).getRemark() + ",");

                    }
                }
                // 整数金额去掉末尾的".0"
                String moneysText = moneys.stripTrailingZeros().toPlainString();
                // A total of 70.0 becomes "70", while 70.5 stays "70.5"; 0.1+0.2 gives "0.3".
                if (moneysText.endsWith(".0")) {
                    moneysText = moneysText.substring(0, moneysText.length() - 2);
                }
                // The total goes back as plain text, so checked amounts of 50 and 20.5 give "70.5"
                // rather than scientific notation.
                intent.putExtra("moneys", moneysText);
                intent.putExtra("balanceIdsMoneys", balanceIdsMoneys.toString());
                intent.putExtra("remark", remark.toString());
                // 设置返回码和返回数据
                setResult(2, intent);
                // Result code 2, set just above, is what the caller receives on save; the back
                // button finishes without setting any result.
                finish();
                break;
            case R.id.btn_search:
                // The list is emptied before querying because each response appends to it rather
                // than replacing it.
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_clear_depIds:
                // Clearing only resets the stored id and the label; the list is not reloaded until
                // search is pressed.
                comDepartmentId = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            case R.id.iv_clear_tagId:
                tagId = "";
                tv_tagId.setText("");
                iv_clear_tagId.setVisibility(View.GONE);
                break;
            case R.id.tv_depIds:
                // Starts ClientInfoQueryActivity titled for departments and passes comId; its
                // result comes back to onActivityResult under request code 3.
                intent = new Intent(PayUseBalanceActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "部门");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("comId", comId);
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_tagId:
                // The brand query passes no comId and uses request code 4.
                intent = new Intent(PayUseBalanceActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "品牌");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 4);
                break;
        }
    }

    /**
     * Returns 0 for null or empty text; other text that is not a number makes Double.valueOf throw
     * NumberFormatException, which the save branch catches.
     */
    private double string2double(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        return Double.valueOf(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is applied, so leaving the query screen any other way keeps the
        // current filter; the new id takes effect on the next query, not here.
        if (requestCode == 3 && resultCode == 2) {
            comDepartmentId = data.getStringExtra("Id");
            tv_depIds.setText(data.getStringExtra("Name"));
            iv_clear_depIds.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 2) {
            tagId = data.getStringExtra("Id");
            tv_tagId.setText(data.getStringExtra("Name"));
            iv_clear_tagId.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps both null and empty text to "", so missing Intent extras become empty request
     * parameters.
     */
    public String null2string(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }

    //http网络方法请求完成监听器
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String url) {
            //判断活动是否销毁
            if (isFinishing()) {
                // No UI work is done once the screen is closing, since the reply can arrive after
                // finish.
                return;
            }

            //关闭进度对话框
            myProgressDialog.dismiss();

            // Any exception while parsing or handling the reply, including a null bean or state,
            // falls to the catch below and is shown as a login timeout; the alertDialog check
            // keeps that dialog from being built twice, and its OK button finishes all activities.
            try {
                // 解析json数据
                UseBalanceBean orderBean = ParseUtils.parseJson(result, UseBalanceBean.class);
                // A state of "1" means the balances are usable; any other state shows the server's
                // message and leaves the list as it was.
                if (orderBean.getState().equals("1")) {
                    List<UseBalanceBean.BalancesBean> balances = orderBean.getBalances();

                    retailStoreList.addAll(balances);

                    // Rows that already carry a used amount start checked with that amount as
                    // their input; the loop covers the whole list, not only the rows just added.
                    for (int i = 0; i < retailStoreList.size(); i++) {
                        if (!TextUtils.isEmpty(retailStoreList.get(i).getUseBalance())) {
                            retailStoreList.get(i).setCheck(true);
                            retailStoreList.get(i).setInput(retailStoreList.get(i).getUseBalance());
                        }
                    }

                    // The empty-data toast depends on this response alone, even if the list still
                    // holds earlier rows.
                    if (balances.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(PayUseBalanceActivity.this, orderBean.getMessage());
                }
            } catch (Exception e) {
                // 跳出登录对话框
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
        public void onResponseFailure(String result, String url) {
            //判断活动是否销毁
            if (isFinishing()) {
                return;
            }

            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }

            // The failure text is checked for timeout and refused-connection wording so that a
            // specific message can be shown; any other text is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) {
                ZCUtils.showMsg(PayUseBalanceActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(PayUseBalanceActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PayUseBalanceActivity.this, result);
            }
        }
    };

}
