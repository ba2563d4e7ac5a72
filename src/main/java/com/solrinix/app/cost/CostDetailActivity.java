/*
 * Shows one expense reimbursement record and lets the user approve it. On creation it reads the
 * record id and two sign flags from the intent, and it shows the approve button only for
 * canCheckSign "1" with checkSign "0". It first asks the server whether the finance module is
 * bought; a successful reply passes that flag to the adapter and only then loads the record. All
 * three requests share one response listener, which reads the inherited condition field, set just
 * before each request, to decide how to parse the reply. Approving ends the screen with result
 * code CHECK, and the buttons inside each row open a popup of that line's details.
 */
package com.solrinix.app.cost;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 费用报销
 */
public class CostDetailActivity extends BaseActivity {

    /**
     * 获取费用报销信息
     */
    private static final int SEARCH = 1;
    /**
     * 审核
     **/
    private static final int CHECK = 2;
    /**
     * Condition code for the finance-module query, which is sent first and gates the record load.
     */
    private static final int ISBUYFINANCEMODULE = 7;

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_dates)
    TextView tv_dates;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_comName)
    TextView tv_comName;
    @BindView(R.id.tv_file)
    TextView tv_file;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_check)
    Button btn_check;

    /**
     * Record id from the intent. It is sent with both the load and the approve requests and passed
     * on to the attachment list.
     */
    private String id;
    private CostDetailAdapter listAdapter;
    /**
     * Backing list handed to the adapter. Replies clear and refill it in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<CostDetailBean.DetailsBean> listDatas = new ArrayList<>();
    private String canCheckSign;
    private String checkSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // setFlags replaces the paint's flags with just the underline flag, so the file label is
        // drawn like a link.
        tv_file.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); // 下划线
        id = getIntent().getStringExtra("id");
        canCheckSign = getIntent().getStringExtra("canCheckSign");
        checkSign = getIntent().getStringExtra("checkSign");
        // Both extras must be present and match, e.g. "1" and "0" shows the button, while
        // checkSign "1" or a missing extra leaves the layout's own visibility.
        if(!TextUtils.isEmpty(canCheckSign) && canCheckSign.equals("1") && !TextUtils.isEmpty(checkSign) && checkSign.equals("0")) {
            btn_check.setVisibility(View.VISIBLE);
        }
        listAdapter = new CostDetailAdapter(listDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // The listener is registered before the first request is sent, because every reply of this
        // screen is routed to it.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listDatas directly, which lines up with the adapter because the
                // adapter was built on this same list.
                CostDetailBean.DetailsBean bean = listDatas.get(position);
                // Each of the three row buttons opens the popup in its own mode: 1 for details, 2
                // for debit-side auxiliary accounting, 3 for credit-side.
                if(view.getId() == R.id.btn_chargeType_inx_detail) {
                    showDetailDialog(1, bean);
                }else if(view.getId() == R.id.btn_accountantSubjectId_inx) {
                    showDetailDialog(2, bean);
                }else if(view.getId() == R.id.btn_lenderAccountantSubjectId_inx) {
                    showDetailDialog(3, bean);
                }
            }
        });
        // Starts the request chain; the record itself is fetched only after this reply succeeds.
        isBuyfinancemodule();
    }
    public void getData() {
        myProgressDialog.show();
        // condition is set before sending so the shared listener parses the reply as a record
        // load.
        condition = SEARCH;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        // A null shop company id is sent as an empty value rather than as null.
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url+"/PhoneChargeAction.do?method=getComRenderChargeInfo", requestParams);
    }
    /**
     * 判断是否购买财务模块
     */
    public void isBuyfinancemodule(){
        myProgressDialog.show();
        // The progress dialog shown here stays up through the chained getData call. It is
        // dismissed only on a failed reply or when the record reply arrives.
        condition = ISBUYFINANCEMODULE;
        myProgressDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        netUtil.getNetGetRequest(base_url+"/MobilePhoneAction.do?method=isBuyFinanceModule", requestParams);
    }

    /**
     * 审核
     */
    public void check(){
        myProgressDialog.show();
        // Sends the approval for the same id; a successful reply closes the screen with result
        // code CHECK.
        condition = CHECK;
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("tokenId", tokenId);
        requestParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        requestParams.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url+"/FinancingComRenderChargeAction.do?method=checkYes", requestParams);
    }

    /**
     * One handler serves three ids, and the generated binder wires and debounces these clicks.
     */
    @OnClick({R.id.ib_back, R.id.tv_file, R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_file:
                // Opens the attachment list for this record, passing its id and the type extra
                // "look".
                Intent intent = new Intent(this, CostFileListActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", "look");
                startActivity(intent);
                break;
            case R.id.btn_check:
                check();
                break;
        }
    }

    /**
     * A single listener serves all three request kinds. Because condition is one field, a reply is
     * read as whichever request was sent last.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String extra) {
            // Replies that arrive after the activity has started finishing are dropped, so no
            // views or dialogs of a closing screen are touched.
            if (isFinishing()) {
                return;
            }
            try {
                if(condition == SEARCH) {
                    myProgressDialog.dismiss();
                    // A state of "1" fills the header fields and the list; any other state shows
                    // the server's message instead.
                    CostDetailBean bean = ParseUtils.parseJson(result, CostDetailBean.class);
                    if(bean.getState().equals("1")) {
                        tv_dates.setText(bean.getDates());
                        tv_number.setText(bean.getNumber());
                        tv_comName.setText(bean.getComName());
                        tv_remark.setText(bean.getRemark());
                        List<CostDetailBean.DetailsBean> details = bean.getDetails();
                        // The list is cleared and then refilled in place before the adapter is
                        // notified, so rows from an earlier load do not remain.
                        listDatas.clear();
                        listDatas.addAll(details);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(CostDetailActivity.this, bean.getMessage());
                    }
                }else if(condition == CHECK) {
                    myProgressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(result);
                    // On success the message is toasted, result code CHECK (2) is set for the
                    // starting activity, and the screen closes; on failure only the message is
                    // toasted.
                    if(jsonObject.getString("state").equals("1")) {
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                        setResult(CHECK);
                        finish();
                    } else {
                        ToastUtil.showShortToast(jsonObject.getString("message"));
                    }
                }else  if (condition==ISBUYFINANCEMODULE){
                    // On success the dialog is not dismissed here, because getData shows it again
                    // and the record reply dismisses it.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("state").equals("1")){
                        String isBuyFinanceModule = jsonObject.getString("isBuyFinanceModule");
                        // The adapter gets the flag before getData fills the list, so the rows are
                        // drawn with it already set.
                        listAdapter.setIsBuyFinanceModule(isBuyFinanceModule);
                        getData();
                    }else {
                        myProgressDialog.dismiss();
                        // The message key is optional on failure; without it, only the progress
                        // dialog closes.
                        if(jsonObject.has("message")){
                            String message = jsonObject.getString("message");
                            ToastUtil.showShortToast(message);
                        }
                    }
                }
            } catch (Exception e) {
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
            if (isFinishing()) {
                return;
            }
            // The progress dialog is closed on every failure that reaches this point, whichever
            // request was pending.
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The failure text is matched by substring: timeouts and refused connections get fixed
            // messages, and anything else is shown as received.
            if (result.contains("timed out") || result.contains("TimeoutException")) { //网络超时
                ZCUtils.showMsg(CostDetailActivity.this, "连接超时，请稍候重试！");
            } else if (result.contains("refused")) {
                ZCUtils.showMsg(CostDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(CostDetailActivity.this, result);
            }
        }
    };

    /**
     * Left empty; this screen's clicks are handled by onViewClicked.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * 费用详情中的各项信息
     * @param type 1：明细；2：借方；3：贷方
     * @param bean 读取的数据
     */
    public void showDetailDialog(int type, CostDetailBean.DetailsBean bean){
        // Inflates a fresh popup per call with seven label and value rows. A row is made visible
        // only when filled; the others keep the layout's visibility.
        View textEntryView = View.inflate(
                this, R.layout.view_alertdialog4, null);
        TextView tv_title = (TextView) textEntryView
                .findViewById(R.id.tv_title);
        LinearLayout ll_item1 = (LinearLayout) textEntryView.findViewById(R.id.ll_item1);
        TextView tv_title1 = (TextView) textEntryView.findViewById(R.id.tv_title1);
        TextView tv_content1 = (TextView) textEntryView
                .findViewById(R.id.tv_content1);
        LinearLayout ll_item2 = (LinearLayout) textEntryView.findViewById(R.id.ll_item2);
        TextView tv_title2 = (TextView) textEntryView.findViewById(R.id.tv_title2);
        TextView tv_content2 = (TextView) textEntryView
                .findViewById(R.id.tv_content2);
        LinearLayout ll_item3 = (LinearLayout) textEntryView.findViewById(R.id.ll_item3);
        TextView tv_title3 = (TextView) textEntryView.findViewById(R.id.tv_title3);
        TextView tv_content3 = (TextView) textEntryView
                .findViewById(R.id.tv_content3);
        LinearLayout ll_item4 = (LinearLayout) textEntryView.findViewById(R.id.ll_item4);
        TextView tv_title4 = (TextView) textEntryView.findViewById(R.id.tv_title4);
        TextView tv_content4 = (TextView) textEntryView
                .findViewById(R.id.tv_content4);
        LinearLayout ll_item5 = (LinearLayout) textEntryView.findViewById(R.id.ll_item5);
        TextView tv_title5 = (TextView) textEntryView.findViewById(R.id.tv_title5);
        TextView tv_content5 = (TextView) textEntryView
                .findViewById(R.id.tv_content5);
        LinearLayout ll_item6 = (LinearLayout) textEntryView.findViewById(R.id.ll_item6);
        TextView tv_title6 = (TextView) textEntryView.findViewById(R.id.tv_title6);
        TextView tv_content6 = (TextView) textEntryView
                .findViewById(R.id.tv_content6);
        LinearLayout ll_item7 = (LinearLayout) textEntryView.findViewById(R.id.ll_item7);
        TextView tv_title7 = (TextView) textEntryView.findViewById(R.id.tv_title7);
        TextView tv_content7 = (TextView) textEntryView
                .findViewById(R.id.tv_content7);
        Button btn_ok = (Button) textEntryView
                .findViewById(R.id.btn_alert_ok);
        // Mode 1 picks a fixed set of rows by charge type. Any other charge type gets only the
        // title.
        if(type == 1) {
            tv_title.setText("详细信息");
            // Vehicle charges fill six rows: plate, driver, route, start and end mileage, and
            // distance.
            if(bean.getChargeType().equals("车辆费用")) {
                ll_item1.setVisibility(View.VISIBLE);
                ll_item2.setVisibility(View.VISIBLE);
                ll_item3.setVisibility(View.VISIBLE);
                ll_item4.setVisibility(View.VISIBLE);
                ll_item5.setVisibility(View.VISIBLE);
                ll_item6.setVisibility(View.VISIBLE);
                tv_title1.setText("车牌号:");
                tv_title2.setText("司机:");
                tv_title3.setText("线路:");
                tv_title4.setText("起始里程:");
                tv_title5.setText("截止里程:");
                tv_title6.setText("里程数:");
                tv_content1.setText(bean.getComCarName());
                tv_content2.setText(bean.getMotormanName());
                tv_content3.setText(bean.getCarRunWayName());
                tv_content4.setText(bean.getBeginKilometer());
                tv_content5.setText(bean.getEndKilometer());
                tv_content6.setText(bean.getKilometre());
            }else if(bean.getChargeType().equals("业务员费用")) {
                ll_item1.setVisibility(View.VISIBLE);
                ll_item2.setVisibility(View.VISIBLE);
                ll_item3.setVisibility(View.VISIBLE);
                tv_title1.setText("起始日期:");
                tv_title2.setText("截止日期:");
                tv_title3.setText("出差天数:");
                tv_content1.setText(bean.getStartDate());
                tv_content2.setText(bean.getStopDate());
                tv_content3.setText(bean.getEvectionDays());
            }
        }else if(type == 2) {
            // Debit mode shows each of seven fields in its own row only when it is non-empty; e.g.
            // a line with only client and item names shows rows 1 and 4.
            tv_title.setText("借方辅助核算");
            if(!TextUtils.isEmpty(bean.getAssistantJcClientName())) {
                ll_item1.setVisibility(View.VISIBLE);
                tv_title1.setText("客户:");
                tv_content1.setText(bean.getAssistantJcClientName());
            }
            if(!TextUtils.isEmpty(bean.getAssistantJcManufacturerName())) {
                ll_item2.setVisibility(View.VISIBLE);
                tv_title2.setText("厂商:");
                tv_content2.setText(bean.getAssistantJcManufacturerName());
            }
            if(!TextUtils.isEmpty(bean.getAssistantJcAccountStatName())) {
                ll_item3.setVisibility(View.VISIBLE);
                tv_title3.setText("统计:");
                tv_content3.setText(bean.getAssistantJcAccountStatName());
            }
            if(!TextUtils.isEmpty(bean.getAssistantJcAccountItemName())) {
                ll_item4.setVisibility(View.VISIBLE);
                tv_title4.setText("项目:");
                tv_content4.setText(bean.getAssistantJcAccountItemName());
            }
            if(!TextUtils.isEmpty(bean.getAssistantJcTypeName())) {
                ll_item5.setVisibility(View.VISIBLE);
                tv_title5.setText("类型:");
                tv_content5.setText(bean.getAssistantJcTypeName());
            }
            if(!TextUtils.isEmpty(bean.getAssistantJcStandardName())) {
                ll_item6.setVisibility(View.VISIBLE);
                tv_title6.setText("规格:");
                tv_content6.setText(bean.getAssistantJcStandardName());
            }
            if(!TextUtils.isEmpty(bean.getAssistantJcPatternName())) {
                ll_item7.setVisibility(View.VISIBLE);
                tv_title7.setText("花纹:");
                tv_content7.setText(bean.getAssistantJcPatternName());
            }
        }else if(type == 3) {
            // Credit mode covers only the first four fields, so rows 5 to 7 are never filled here.
            tv_title.setText("贷方辅助核算");
            if(!TextUtils.isEmpty(bean.getAssistantJcClientId_lenderName())) {
                ll_item1.setVisibility(View.VISIBLE);
                tv_title1.setText("客户:");
                tv_content1.setText(bean.getAssistantJcClientId_lenderName());
            }
            if(!TextUtils.isEmpty(bean.getAssistantJcManufacturerId_lenderName())) {
                ll_item2.setVisibility(View.VISIBLE);
                tv_title2.setText("厂商:");
                tv_content2.setText(bean.getAssistantJcManufacturerId_lenderName());
            }
            if(!TextUtils.isEmpty(bean.getAssistantJcAccountStatId_lenderName())) {
                ll_item3.setVisibility(View.VISIBLE);
                tv_title3.setText("统计:");
                tv_content3.setText(bean.getAssistantJcAccountStatId_lenderName());
            }
            if(!TextUtils.isEmpty(bean.getAssistantJcAccountItemId_lenderName())) {
                ll_item4.setVisibility(View.VISIBLE);
                tv_title4.setText("项目:");
                tv_content4.setText(bean.getAssistantJcAccountItemId_lenderName());
            }
        }
        // This local MyDialog shadows the inherited alertDialog field, so opening the popup does
        // not change the check made in the error path.
        final MyDialog alertDialog = new MyDialog(this, 0, 0,
                textEntryView, R.style.dialog);
        // Being cancelable, the popup also closes on back press, besides the OK button below.
        alertDialog.setCancelable(true);
        alertDialog.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
