/*
 * Lets the user pick which of a client's balances to use against an income, and how much of each
 * to use. onCreate binds the views, reads the filter values from the starting Intent, then
 * requests the balances. The response listener appends rows to retailStoreList, which
 * UseBalanceAdapter shows and edits. Department and brand filters come back from
 * ClientInfoQueryActivity through onActivityResult, and the search button refetches with them.
 * Saving returns the summed amount and an encoded list of the chosen balances with result code 2;
 * in "detail" mode the list is read-only and has no save.
 */
package com.solrinix.app.receivemoney;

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
 * 选择使用冲账页面
 */

public class UseBalanceActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_depIds)
    TextView tv_depIds;
    @BindView(R.id.iv_clear_depIds)
    ImageView iv_clear_depIds;
    @BindView(R.id.tv_tagId)
    TextView tv_tagId;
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
     * Holds the rows shown by listAdapter. Responses are appended to it, so a new search must
     * clear it first.
     */
    private List<UseBalanceBean.BalancesBean> retailStoreList = new ArrayList<>();
    private UseBalanceAdapter listAdapter;
    /**
     * comIds is passed only to the department picker.
     */
    private String comIds = "";
    /**
     * depIds and tagId hold the ids picked in ClientInfoQueryActivity. They stay empty until a
     * pick, even when a department name was shown from the Intent.
     */
    private String depIds = "";
    private String tagId = "";
    private String incomeId = "";
    private String clientId = "";
    private String paymentModeProperty = "";// 收款方式属性
    private String orderDepartmentId = "";// 原始订单部门
    private String orderDepartmentName = "";// 原始订单部门Name
    private String orderTagId = "";// 原始订单品牌
    private String balanceIdsMoney = "";// 已输入的冲账id和本次冲账
    private String from = "";// 详情展示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_balance);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Binding must come before initData, which reads and changes the bound views, and before
        // getDataList, which reads the check boxes.
        ButterKnife.bind(this);

        initData();
        getDataList();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // Any of these extras is null when the caller omits it; null2string turns null into ""
        // before each one is sent.
        comIds = intent.getStringExtra("comIds");
        clientId = intent.getStringExtra("clientId");
        incomeId = intent.getStringExtra("incomeId");
        paymentModeProperty = intent.getStringExtra("paymentModeProperty");
        orderDepartmentId = intent.getStringExtra("orderDepartmentId");
        orderDepartmentName = intent.getStringExtra("orderDepartmentName");
        orderTagId = intent.getStringExtra("orderTagId");
        balanceIdsMoney = intent.getStringExtra("balanceIdsMoney");
        from = intent.getStringExtra("from");

        // 部门显示原始订单部门，可以修改
        if (!TextUtils.isEmpty(orderDepartmentName)) {
            // Only the name is shown here. depIds stays empty, so the first request sends an empty
            // comDepartmentId along with orderDepartmentId.
            tv_depIds.setText(orderDepartmentName);
            iv_clear_depIds.setVisibility(View.VISIBLE);
        }

        listAdapter = new UseBalanceAdapter(retailStoreList);
        // Testing isEmpty first avoids calling equals on a null extra. Detail mode hides the
        // filter header and the save button, and the adapter shows stored amounts that cannot be
        // edited.
        if(!TextUtils.isEmpty(from) && from.equals("detail")){
            rl_header1.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);
            listAdapter.setDetail(true);
        }

        // 部门需要根据配置下拉决定是否显示
        if (!TextUtils.isEmpty(Constant.deptSetting) && Constant.deptSetting.equals("1")) {
            iv_clear_depIds.setVisibility(View.GONE);
            // This runs after binding, which attached a click listener and so made the view
            // clickable. Turning clickability off here stops taps from opening the department
            // picker.
            tv_depIds.setClickable(false);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // The listener is set before getDataList runs, so the first response reaches
        // mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        //点击切换当前项的选中状态
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                boolean isCheck = retailStoreList.get(position).isCheck();
                retailStoreList.get(position).setCheck(!isCheck);
                listAdapter.notifyItemChanged(position);
            }
        });
    }


    /**
     * 获取数据
     */
    public void getDataList() {
        // Both response callbacks dismiss the dialog unless the activity is already finishing.
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("comDepartmentId", null2string(depIds));
        params.addBodyParameter("clientId", null2string(clientId));
        params.addBodyParameter("tagId", null2string(tagId));
        params.addBodyParameter("paymentModeProperty", null2string(paymentModeProperty));
        // Each check box is sent as "1" when checked and "0" otherwise.
        params.addBodyParameter("sellBalanceSign", cb_sellBalanceSign.isChecked() ? "1" : "0");
        params.addBodyParameter("oldBalanceSign", cb_oldBalanceSign.isChecked() ? "1" : "0");
        params.addBodyParameter("orderDepartmentId", null2string(orderDepartmentId));
        params.addBodyParameter("orderTagId", null2string(orderTagId));
        params.addBodyParameter("incomeId", null2string(incomeId));
        params.addBodyParameter("balanceIdsMoney", null2string(balanceIdsMoney));
        // Detail mode adds viewSign to mark the request as a detail view.
        if(!TextUtils.isEmpty(from) && from.equals("detail")){
            params.addBodyParameter("viewSign", "1");// 表示查看详情
        }

        netUtil.getNetGetRequest(base_url + "/PhoneIncomeNewAction.do?method=getAllUseBalance", params);
    }

    @OnClick({R.id.ib_back, R.id.tv_depIds, R.id.iv_clear_depIds,
            R.id.tv_tagId, R.id.iv_clear_tagId, R.id.btn_search, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_depIds:
                Intent intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "部门");
                intent.putExtra("QUERYACTIVITY", true);
                intent.putExtra("comId", comIds);
                // Request code 3 marks the department pick and 4 marks the brand pick;
                // onActivityResult uses them to decide which filter to fill.
                startActivityForResult(intent, 3);
                break;
            case R.id.iv_clear_depIds:
                // Clearing only resets the filter. The list is not refetched until search is
                // pressed.
                depIds = "";
                tv_depIds.setText("");
                iv_clear_depIds.setVisibility(View.GONE);
                break;
            case R.id.tv_tagId:
                intent = new Intent(this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "品牌");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 4);
                break;
            case R.id.iv_clear_tagId:
                tagId = "";
                tv_tagId.setText("");
                iv_clear_tagId.setVisibility(View.GONE);
                break;
            case R.id.btn_search:
                // The list is cleared first because onResponseSucceed appends to it. Without this,
                // a search would add its rows after the old ones.
                retailStoreList.clear();
                listAdapter.notifyDataSetChanged();
                getDataList();
                break;
            case R.id.btnSave:
                intent = new Intent();

                // 拼接冲账金额 1000dd21dd1dd21dd1000dd21dd  ,
                BigDecimal moneys = BigDecimal.ZERO;
                // Only checked rows are added. Each adds its source, id and typed amount, each
                // followed by "dd21dd", and then a comma. A row with source "A", id 7 and input 50
                // gives "Add21dd7dd21dd50dd21dd,".
                StringBuilder balanceIdsMoneyBuilder = new StringBuilder();
                for (int i = 0; i < retailStoreList.size(); i++) {
                    if (retailStoreList.get(i).isCheck()) {
                        String input = retailStoreList.get(i).getInput();
                        // An empty amount on any checked row stops the save with a toast, so
                        // nothing is returned and the page stays open.
                        if(TextUtils.isEmpty(input)){
                            ToastUtil.showShortToast("请输入本次冲账");
                            return;
                        }
                        // Input that is not a number, such as ".", stops the save like an empty one.
                        try {
                            // BigDecimal.valueOf goes through the double's shortest decimal text,
                            // so inputs 0.1 and 0.2 sum to 0.3 rather than 0.30000000000000004.
                            moneys = moneys.add(BigDecimal.valueOf(string2double(input)));
                        } catch (NumberFormatException e) {
                            ToastUtil.showShortToast("请输入本次冲账");
                            return;
                        }
                        balanceIdsMoneyBuilder.append(retailStoreList.get(i).getSource());
                        balanceIdsMoneyBuilder.append("dd21dd");
                        balanceIdsMoneyBuilder.append(retailStoreList.get(i).getId());
                        balanceIdsMoneyBuilder.append("dd21dd");
                        balanceIdsMoneyBuilder.append(retailStoreList.get(i).getInput());
                        balanceIdsMoneyBuilder.append("dd21dd");
                        balanceIdsMoneyBuilder.append(",");
                    }
                }

                // 整数金额去掉末尾的 .0
                String moneysText = moneys.stripTrailingZeros().toPlainString();
                if (moneysText.endsWith(".0")) {
                    moneysText = moneysText.substring(0, moneysText.length() - 2);
                }
                intent.putExtra("moneys", moneysText);
                intent.putExtra("balanceIdsMoneys", balanceIdsMoneyBuilder.toString());
                // Result code 2 tells the caller that a selection was made. The back button
                // finishes without setting a result.
                setResult(2, intent);
                finish();
                break;
        }
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {


        @Override
        public void onResponseSucceed(String result, String msg) {
            // Responses that arrive while the page is closing are ignored, so no dialog or list
            // update touches a finishing activity.
            if (UseBalanceActivity.this.isFinishing()) return;
            myProgressDialog.dismiss();

            try {
                UseBalanceBean baseBean = ParseUtils.parseJson(result, UseBalanceBean.class);
                // Any exception while parsing or handling the response, including a null state,
                // goes to the catch branch below.
                if (baseBean.getState().equals("1")) {
                    List<UseBalanceBean.BalancesBean> balancesBeans = baseBean.getBalances();
                    retailStoreList.addAll(balancesBeans);
                    // 后台传值，有些默认选中
                    for (int i = 0; i < retailStoreList.size(); i++) {
                        if(!TextUtils.isEmpty(retailStoreList.get(i).getUseBalance())){
                            retailStoreList.get(i).setCheck(true);
                            retailStoreList.get(i).setInput(retailStoreList.get(i).getUseBalance());
                        }
                    }
                    // An empty response still refreshes the list, which leaves it empty after a
                    // search has cleared it.
                    if (balancesBeans.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();

                } else {
                    ZCUtils.showMsg(UseBalanceActivity.this, baseBean.getMessage());
                }
            } catch (Exception e) {
                // The null check stops a second failed response from opening another dialog. Its
                // OK button closes every activity tracked by activityManager.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }


        @Override
        public void onResponseFailure(String error, String msg) {
            if (UseBalanceActivity.this.isFinishing()) return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Expects a non-null error. The text is matched by substring, so timeouts and refused
            // connections get fixed messages, and any other error is shown as it is.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(UseBalanceActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(UseBalanceActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(UseBalanceActivity.this, error);
            }
        }
    };

    /**
     * Null or empty input counts as 0. Other text that is not a number throws
     * NumberFormatException, which the save step catches.
     */
    private double string2double(String input) {
        if (TextUtils.isEmpty(input)) {
            return 0;
        }
        return Double.valueOf(input);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers answer with result code 2, with the chosen id in "Id" and its label in
        // "Name". Any other result code leaves the filter as it was.
        if (requestCode == 3 && resultCode == 2) {
            depIds = data.getStringExtra("Id");
            tv_depIds.setText(data.getStringExtra("Name"));
            iv_clear_depIds.setVisibility(View.VISIBLE);
        } else if (requestCode == 4 && resultCode == 2) {
            tagId = data.getStringExtra("Id");
            tv_tagId.setText(data.getStringExtra("Name"));
            iv_clear_tagId.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps null and "" to "", so every request parameter is sent as a string.
     */
    public String null2string(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }
}
