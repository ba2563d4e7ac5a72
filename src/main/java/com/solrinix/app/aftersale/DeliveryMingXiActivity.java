/*
 * Shows one shipping order's details and lets the user confirm the shipment with a freight amount.
 * onCreate binds the views in initView, then initData reads the order id from the intent and the
 * token from SpUtils, attaches the list adapter and calls getData. getData posts to the detail
 * endpoint and fills the header text views, the freight EditText and beanList. Confirming calls
 * submitData, which posts the order id and the edited freight amount and closes the screen when
 * the server answers with state "1". Both requests' callbacks return early once the activity is
 * finishing, so late responses never touch the views.
 */
package com.solrinix.app.aftersale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.bean.WareHouseMyBean;
import com.solrinix.app.bean.YunFeiBean;
import com.solrinix.app.client.bean.DeliveryMingXiBean;
import com.solrinix.app.client.bean.MyBaseBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.NoScrollListView;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@SuppressWarnings({"SpellCheckingInspection"})
public class DeliveryMingXiActivity extends BaseSingleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private String tokenId;
    private NoScrollListView mListView;
    // Rows for the goods list. The adapter reads this list directly, so getData clears and refills
    // it in place before notifying, rather than assigning a new list.
    private List<DeliveryMingXiBean.DetailInfoBean> beanList = new ArrayList<DeliveryMingXiBean.DetailInfoBean>();
    WareHouseMyBean myBean = new WareHouseMyBean();
    YunFeiBean yunfeiBean = new YunFeiBean();

    private MyListAdapter myListAdapter;
    private TextView mTvNumberSum;
    private TextView mTvRemake;
    private TextView txt_data, txt_danhao, txt_gongsi, txt_clientname, txt_wuliugs, txt_wuliunumber, tv_storageManagerIds, txt_phonenumber, txt_freightNetwork, txt_cheliang, txt_zhujiashi, txt_fujiashi, txt_freightComTel, txt_driverPhone;
    private TextView txt_tempDriver, txt_tempDriverPhone, txt_registrationMark;//临时车辆
    private TextView mScanTv;

    private ProgressBar mProgress;
    private EditText et_yunfei;
    private String orderId;
    private boolean isOneDriver = false;
    private String hassend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_mingxi);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        // context must be set before initData runs, because getData uses it to build the URL and
        // its callbacks and the adapter use it for toasts and inflation.
        context = DeliveryMingXiActivity.this;
        // initView must come before initData. initData attaches the adapter to mListView and
        // getData shows mProgress, and both views are looked up in initView.
        initView();
        initData();
    }

    String comid = "";
    int selectEtPos = -1;

    private void initData() {
        // orderId comes from the "id" extra. If the extra is absent it stays null, and getData
        // then sends the text "null" because of the + "" concatenation.
        orderId = getIntent().getStringExtra("id");
        SpUtils sp = SpUtils.getInstance(DeliveryMingXiActivity.this);//声明SharedPreferences
        // An empty token is sent as-is when no "token_id" has been stored.
        tokenId = sp.getString("token_id", "");
        // The adapter must exist before getData, because the success path calls
        // notifyDataSetChanged on it.
        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        getData();
    }

    private void getData() {
        // The progress bar is hidden again in both callbacks, unless the activity is already
        // finishing by then.
        mProgress.setVisibility(View.VISIBLE);
        OkHttpUtils
                .post()
                .url(Murl.getsearchSendGoodsInfo(context))
                .addParams("tokenId", tokenId + "")
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("id", orderId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Returning once the activity is finishing keeps the callback from
                        // changing views or showing a toast for a screen that is closing.
                        if (isFinishing()) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        mProgress.setVisibility(View.GONE);
                        try {
                            Gson gson = new Gson();
                            DeliveryMingXiBean delbean = gson.fromJson(response, DeliveryMingXiBean.class);
                            String code = delbean.getState();
                            // Only state "1" fills the screen. Any other state shows the server
                            // message, or "null" when the message is absent because of the + ""
                            // concatenation.
                            if (TextUtils.equals("1", code)) {
                                // Each header field follows the same rule: a non-empty value is
                                // trimmed and shown after its label, and a null or empty value
                                // hides the whole TextView. Hidden views are never made visible
                                // again, which holds because getData is only reached from
                                // onCreate, once per activity instance.
                                if (!TextUtils.isEmpty(delbean.getDates())) {
                                    txt_data.setText("发货日期: " + delbean.getDates().trim());
                                } else {
                                    txt_data.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getNumber())) {
                                    txt_danhao.setText("发货单号: " + delbean.getNumber().trim());
                                } else {
                                    txt_danhao.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getComName())) {
                                    txt_gongsi.setText("公司名称: " + delbean.getComName().trim());
                                } else {
                                    txt_gongsi.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getClientName())) {
                                    txt_clientname.setText("客户名称: " + delbean.getClientName().trim());
                                } else {
                                    txt_clientname.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getFreightComName())) {
                                    txt_wuliugs.setText("物流公司: " + delbean.getFreightComName().trim());
                                } else {
                                    txt_wuliugs.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getFreightComNumber())) {
                                    txt_wuliunumber.setText("物流单号: " + delbean.getFreightComNumber().trim());
                                } else {
                                    txt_wuliunumber.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getFreightNetwork())) {
                                    txt_freightNetwork.setText("物流网点: " + delbean.getFreightNetwork().trim());
                                } else {
                                    txt_freightNetwork.setVisibility(View.GONE);
                                }
                                // Unlike the other fields, the storage-manager line needs two
                                // things to be shown: the "diy_id" stored in SpUtils must equal
                                // the fixed value, and the names must be non-empty. Because the
                                // view is set to VISIBLE or GONE explicitly, its layout default
                                // does not matter.
                                if ("2024010001".equals(SpUtils.getInstance(DeliveryMingXiActivity.this).getString("diy_id", "")) && !TextUtils.isEmpty(delbean.getStorageManagerNames())) {
                                    tv_storageManagerIds.setVisibility(View.VISIBLE);
                                    tv_storageManagerIds.setText("仓管: " + delbean.getStorageManagerNames().trim());
                                } else {
                                    tv_storageManagerIds.setVisibility(View.GONE);

                                }


                                if (!TextUtils.isEmpty(delbean.getFreightComTel())) {
                                    txt_freightComTel.setText("物流电话: " + delbean.getFreightComTel().trim());
                                } else {
                                    txt_freightComTel.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getComCarName())) {
                                    txt_cheliang.setText("车辆 :" + delbean.getComCarName().trim());
                                } else {
                                    txt_cheliang.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getFreightComDestTel())) {
                                    txt_phonenumber.setText("到货电话 :" + delbean.getFreightComDestTel().trim());
                                } else {
                                    txt_phonenumber.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getDriverName())) {
                                    txt_zhujiashi.setText("主驾驶: " + delbean.getDriverName().trim());
                                } else {
                                    txt_zhujiashi.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getDriverPhone())) {
                                    txt_driverPhone.setText("主驾驶电话: " + delbean.getDriverPhone().trim());
                                } else {
                                    txt_driverPhone.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getAssistantDriverName())) {
                                    txt_fujiashi.setText("副驾驶: " + delbean.getAssistantDriverName().trim());
                                } else {
                                    txt_fujiashi.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(delbean.getRegistrationMark())) {
                                    txt_registrationMark.setText("临时车辆: " + delbean.getRegistrationMark().trim());
                                } else {
                                    txt_registrationMark.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getTempDriver())) {
                                    txt_tempDriver.setText("司机: " + delbean.getTempDriver().trim());
                                } else {
                                    txt_tempDriver.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(delbean.getTempDriverPhone())) {
                                    txt_tempDriverPhone.setText("电话: " + delbean.getTempDriverPhone().trim());
                                } else {
                                    txt_tempDriverPhone.setVisibility(View.GONE);
                                }

                                // The freight amount and the count are turned into text by string
                                // concatenation, so whatever the bean holds is shown without any
                                // number formatting.
                                et_yunfei.setText("" + delbean.getRealFreightMoney());
                                mTvNumberSum.setText("数量合计: " + delbean.getNum());
                                mTvRemake.setText(TextUtils.isEmpty(delbean.getRemark()) ? "" : delbean.getRemark());
                                // This runs after setText, so the cursor lands at the end of the
                                // new content. For example, "12.50" puts the cursor at index 5.
                                // The trimmed length can never exceed the real text length, so the
                                // index stays in range.
                                et_yunfei.setSelection(et_yunfei.getText().toString().trim().length());

                                String freightMoneySign = delbean.getFreightMoneySign();
                                // When freightMoneySign is "1", the confirm label is hidden and
                                // the freight field is locked, so submitData cannot be reached
                                // from this screen. Any other value, including null, leaves both
                                // usable.
                                if ("1".equals(freightMoneySign)) {
                                    mScanTv.setVisibility(View.GONE);
                                    et_yunfei.setEnabled(false);
                                }
                                // isLoseRule only triggers a reminder toast. It does not stop the
                                // list from loading and does not block confirming.
                                if (delbean.isLoseRule()) ToastUtil.showShortToast("请完善物流运费规则相关信息");
                                beanList.clear();
                                beanList.addAll(delbean.getDetailInfo());
                                myListAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, delbean.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the confirm label are registered with this listener in
        // initView. Any other id falls through with no action.
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.tv_confirm_deliver://确认发货
                submitData();
                break;
        }
    }

    /**
     * 写数据
     */
    private void submitData() {
        // The label is disabled and relabelled before posting, so a second tap cannot send a
        // duplicate request. Every failure path below re-enables it and restores the "发货" label.
        mScanTv.setEnabled(false);
        mScanTv.setTextColor(Color.parseColor("#56000000"));
        mScanTv.setText("发货中");

        // freightMoney is the trimmed text of et_yunfei exactly as typed. That includes an empty
        // string when the field has been cleared.
        OkHttpUtils
                .post()
                .url(Murl.PayFreightMoney(context))
                .addParams("tokenId", tokenId + "")
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("sendGoodsId", orderId)
                .addParams("freightMoney", et_yunfei.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        // String.valueOf turns a null exception message into "null" instead of
                        // failing. The request id is appended to the message.
                        Toast.makeText(context, String.valueOf(e.getMessage()) + "-----" + id + "----连接服务器失败", Toast.LENGTH_SHORT).show();
                        mScanTv.setEnabled(true);
                        // On a connection error the label colour returns to the dark default,
                        // while the server-error and parse-error paths below set it to white.
                        mScanTv.setTextColor(Color.parseColor("#212121"));
                        mScanTv.setText("发货");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        Log.i("-------发货接口", response);
                        try {
                            Gson gson = new Gson();
                            MyBaseBean commonlyBean = gson.fromJson(response, MyBaseBean.class);
                            String code = commonlyBean.getState();
                            // Success closes the activity right after the toast. The label stays
                            // disabled until then, so it cannot be tapped again while the screen
                            // closes.
                            if ("1".equals(code)) {
                                mScanTv.setTextColor(Color.parseColor("#ffffff"));
                                mScanTv.setText("发货完成");
                                Toast.makeText(context, "发货完成", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(context, commonlyBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                                mScanTv.setEnabled(true);
                                mScanTv.setTextColor(Color.parseColor("#ffffff"));
                                mScanTv.setText("发货");
                            }
                        } catch (Exception e) {
                            // Reached when Gson cannot parse the response, or when it returns null
                            // for an empty body and getState then throws. The label is restored so
                            // the user can try again.
                            mScanTv.setEnabled(true);
                            mScanTv.setTextColor(Color.parseColor("#ffffff"));
                            mScanTv.setText("发货");
                            Toast.makeText(context, "错误", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }


    // Looks up every view and registers this activity as click listener for the back button and
    // the confirm label. The field assignments must run before anything calls getData.
    private void initView() {
        ((ImageButton) findViewById(R.id.ib_baseactivity_back)).setOnClickListener(this);
        mProgress = ((ProgressBar) findViewById(R.id.progress));
        mScanTv = findViewById(R.id.tv_confirm_deliver);
        txt_data = (TextView) findViewById(R.id.txt_data);
        txt_danhao = (TextView) findViewById(R.id.txt_danhao);
        txt_gongsi = (TextView) findViewById(R.id.txt_gongsi);
        txt_clientname = (TextView) findViewById(R.id.txt_clientname);
        txt_wuliugs = (TextView) findViewById(R.id.txt_wuliugs);
        txt_wuliunumber = (TextView) findViewById(R.id.txt_wuliunumber);
        txt_cheliang = (TextView) findViewById(R.id.txt_cheliang);
        txt_phonenumber = (TextView) findViewById(R.id.txt_phonenumber);
        txt_zhujiashi = (TextView) findViewById(R.id.txt_zhujiashi);
        txt_fujiashi = (TextView) findViewById(R.id.txt_fujiashi);
        txt_freightNetwork = (TextView) findViewById(R.id.txt_freightNetwork);
        tv_storageManagerIds = (TextView) findViewById(R.id.tv_storageManagerIds);
        txt_freightComTel = (TextView) findViewById(R.id.txt_freightComTel);
        txt_driverPhone = (TextView) findViewById(R.id.txt_driverPhone);
        mTvNumberSum = (TextView) findViewById(R.id.txt_sumnumber);    //数量合计
        mTvRemake = (TextView) findViewById(R.id.tvRemake);    //备注
        txt_registrationMark = (TextView) findViewById(R.id.txt_registrationMark);//临时车辆
        txt_tempDriver = (TextView) findViewById(R.id.txt_tempDriver);//司机
        txt_tempDriverPhone = (TextView) findViewById(R.id.txt_tempDriverPhone);//司机电话
        et_yunfei = (EditText) findViewById(R.id.et_yunfei);
        // At this point the field only holds its layout text, so the cursor goes to the end of
        // that text. getData repeats this step after it loads the server amount.
        et_yunfei.setSelection(et_yunfei.getText().toString().trim().length());
        mScanTv.setOnClickListener(this);
        mListView = (NoScrollListView) findViewById(R.id.mListView);

    }

    // Adapter over the activity's beanList that shows each goods row's name and shipped quantity.
    // getItem returns null and getItemId returns 0 for every position, so callers cannot look rows
    // up through the adapter.
    public class MyListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // beanList is assigned once at declaration and only cleared and refilled, so the count
            // follows whatever getData last loaded.
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ListHolder holder = null;
            // Uses the holder pattern: inflation and the findViewById calls happen once per new
            // row, and a recycled row gets its holder back from the view tag.
            if (convertView == null) {
                holder = new ListHolder();
                convertView = View.inflate(context, R.layout.listitem_deliverymingxi1, null);
                holder.shopNameTv = (TextView) convertView.findViewById(R.id.shopNameTv);
                holder.sfTv = (TextView) convertView.findViewById(R.id.sfTv);
                convertView.setTag(holder);
            } else {
                holder = (ListHolder) convertView.getTag();
            }

            // Both values are rendered with + "", so a null value shows as the text "null".
            holder.shopNameTv.setText(beanList.get(position).getGoodsName() + "");
            holder.sfTv.setText(beanList.get(position).getSendGoodsNum() + "");
            return convertView;
        }

    }

    // Caches the two text views of one row. It is stored as the row view's tag so getView can skip
    // the lookups on reuse.
    private static class ListHolder {

        TextView shopNameTv;
        TextView sfTv;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
