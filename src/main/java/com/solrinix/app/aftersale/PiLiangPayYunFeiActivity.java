/*
 * Lets the user pay freight for several delivery orders in one batch. Orders are looked up on the
 * server in one of three ways: by the send-goods id passed in the launch Intent, by a number typed
 * into the order field, or by a scanned code. Each successful lookup appends its rows to beanList.
 * That list is shared by the adapter, by the totals in the lookup callback and in each row's
 * delete handler, and by the submit step. Submitting posts the comma-joined row ids with the
 * freight field's text, and the screen closes when the server answers with state "1".
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.client.bean.MyBaseBean;
import com.solrinix.app.client.bean.PiLiangPayYunFeiBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the click listener itself, so one onClick switch handles the back, query, scan and
 * confirm views.
 */
public class PiLiangPayYunFeiActivity extends BaseSingleActivity implements View.OnClickListener {

    Button mAddBt;
    EditText mOrderEt;
    private Context context;

    TextView mOkBt;
    TextView mScanTv;
    private ListView mListView;
    private MyListAdapter myListAdapter;
    private TextView mAllNumTv;
    private String tokenId;
    String number;

    private TextView txt_wuliugs;
    private TextView txt_cheliang;
    EditText txt_yunfei;
    /**
     * Holds the rows from all lookups in arrival order. The adapter reads it directly, so any
     * change must be followed by notifyDataSetChanged and a recount of the totals.
     */
    private List<PiLiangPayYunFeiBean.DataBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piliangpayyunfei);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        BarUtils.setStatusBarColor(this,0);
        context = this;

        initView();
        // A non-empty "ID" extra starts a type 1 lookup at once, so the screen opens already
        // filled. Without it, the list starts empty and waits for a typed or scanned number.
        number = getIntent().getStringExtra("ID");

        // Read once here and sent with both the lookup and the payment request; it falls back to
        // an empty string when nothing is stored.
        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        if(!TextUtils.isEmpty(number)) {
            queryOrder(number, 1);
        }
    }


    private void initView() {
        mAddBt = (Button) findViewById(R.id.addBt);
        mOrderEt = (EditText) findViewById(R.id.orderEt);
        ImageButton back = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        back.setOnClickListener(this);
        mAddBt.setOnClickListener(this);
        mOkBt = (TextView) findViewById(R.id.okBt);
        mOkBt.setOnClickListener(this);
        mScanTv = (TextView) findViewById(R.id.tv_confirm_deliver);
        mOkBt.setOnClickListener(this);
        mScanTv.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.listView);
        mAllNumTv = (TextView) findViewById(R.id.txt_heji);

        txt_wuliugs = (TextView) findViewById(R.id.txt_wuliugs);
        txt_cheliang = (TextView) findViewById(R.id.txt_cheliang);
        txt_yunfei = (EditText) findViewById(R.id.txt_yunfei);
    }


    /**
     * Request code 110 must match the check in onActivityResult, which is the only place the scan
     * result is read.
     */
    private void openCream() {
        startActivityForResult(new Intent(context, CaptureActivity.class), 110);
    }


    /**
     * Type 0 sends orderNum as outStoreNumber and first rejects a number already in beanList; type
     * 1 sends it as sendGoodsId without that check. Both buttons stay disabled until a callback
     * runs, so a second lookup cannot start while one is pending.
     */
    private void queryOrder(String orderNum, int type) {
        //检查重复添加
        if (type == 0 && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                if (orderNum.equals(beanList.get(i).getOutStoreNumber())) {
                    Toast.makeText(context, "重复添加", Toast.LENGTH_SHORT).show();
                    // Callers set the in-progress label before calling, so this early return must
                    // restore both labels and both enabled states itself.
                    mAddBt.setEnabled(true);
                    mScanTv.setText("扫描");
                    mScanTv.setEnabled(true);
                    mAddBt.setText("查询");
                    return;
                }
            }
        }
        mScanTv.setEnabled(false);
        mAddBt.setEnabled(false);


        String requestParam = "";
        if (type == 1) {
            requestParam = "sendGoodsId";
        } else if (type == 0) {
            requestParam = "outStoreNumber";
        }


        OkHttpUtils
                .post()
                .url(Murl.searchSendGoodsInfo4BatchPay(context))
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams(requestParam, orderNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // The response can arrive after the user has left the screen. Returning
                        // here keeps the callback from touching the views of a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        mAddBt.setText("查询");
                        mScanTv.setText("扫描");
                        mAddBt.setEnabled(true);
                        mScanTv.setEnabled(true);
                        try {
                            PiLiangPayYunFeiBean homeBean = new Gson().fromJson(response, PiLiangPayYunFeiBean.class);
                            // State "1" means success; any other state shows the server message.
                            // New rows are appended, so the totals are recounted over the whole
                            // list, not just the new data. For rows with num "3" and "2" and
                            // freightMoney "10.5" and "4", the count shows 5 and the freight field
                            // shows 14.5.
                            if ("1".equals(homeBean.getState())) {
                                beanList.addAll(homeBean.getData());
                                int number = 0;
                                double price = 0;
                                // 合计数量、总运费
                                for (int i = 0; i < beanList.size(); i++) {
                                    // If string2int throws, nothing from that row is added. If
                                    // only string2double throws, the row's count is already in
                                    // number.
                                    try {
                                        number += Mutils.string2int(beanList.get(i).getNum());
                                        price += Mutils.string2double(beanList.get(i).getFreightMoney());
                                    } catch (Exception e) {
                                    }
                                }
                                mAllNumTv.setText(number + "");
                                // The freight field is editable, and its text at submit time is
                                // what gets sent, so this recount overwrites any amount the user
                                // typed earlier.
                                txt_yunfei.setText(price + "");
                                // Vehicle and logistics company come from the latest successful
                                // response as a whole, not from each row.
                                txt_cheliang.setText(homeBean.getComCar());
                                txt_wuliugs.setText(homeBean.getFreightCom());
                                myListAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, homeBean.getMessage() + "", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "错误", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        mScanTv.setText("扫描");
                        mScanTv.setEnabled(true);
                        mAddBt.setEnabled(true);
                        mAddBt.setText("查询");
                        Toast.makeText(context, "链接服务器失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    boolean isOneDriver = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's request code is handled, and a null Intent returns without any
        // message.
        if (requestCode == 110) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                Toast.makeText(context, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // Result type 1 carries the decoded text in result_string and is looked up as an
            // outStoreNumber. Type 2 is a failed scan, and any other value does nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                mScanTv.setText("正在查询");
                queryOrder(result, 0);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(context, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okBt:
                SubmitOrd();
                break;
            case R.id.addBt:
                // An empty field shows a hint instead of starting a lookup. A non-empty value is
                // sent as typed, without trimming.
                if (TextUtils.isEmpty(mOrderEt.getText().toString())) {
                    Toast.makeText(context, "请输入有效的单号或点击下方扫描单号", Toast.LENGTH_SHORT).show();
                } else {
                    mAddBt.setText("正在查询");
                    queryOrder(mOrderEt.getText().toString(), 0);
                }
                break;
            case R.id.tv_confirm_deliver:
                // 调起扫码界面
                openCream();
                break;
            // Sets isOneDriver before opening the driver picker, to record which seat the choice
            // is for.
            case R.id.driverEt:
                isOneDriver = true;
                startActivity(new Intent(context, QueryDriverActivity.class).putExtra("title",
                        "选择主驾驶"));
                break;
            case R.id.twodriverEt:
                isOneDriver = false;
                startActivity(new Intent(context, QueryDriverActivity.class).putExtra("title",
                        "选择副驾驶"));
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
        }
    }

    // 列表适配器
    public class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Returns 0 for a null list so the ListView can be drawn before any data arrives.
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

        /**
         * Reuses recycled rows through the ListHolder tag, so children are looked up only when a
         * row is first inflated. Row numbers are 1-based, so the first row shows 1.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ListHolder holder;
            View view;
            if (convertView == null) {
                holder = new ListHolder();
                view = View.inflate(context, R.layout.listitem_deliverymingxi, null);
                holder.danhao = (TextView) view.findViewById(R.id.danhao);
                holder.numTv = (TextView) view.findViewById(R.id.numTv);
                holder.shuliang = (TextView) view.findViewById(R.id.shuliang);
                holder.deleteTv = (TextView) view.findViewById(R.id.deleteTv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ListHolder) convertView.getTag();
            }
            holder.danhao.setText(beanList.get(position).getOutStoreNumber() + "");
            holder.shuliang.setText(beanList.get(position).getNum() + "");
            holder.numTv.setText((position + 1) + "");

            // A new listener is bound on every getView call, so it holds the position of the row's
            // current binding. After a removal, notifyDataSetChanged rebinds the visible rows and
            // refreshes these positions.
            holder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove throws on a position that is out of range; the exception is ignored
                    // and the recount below then gives the same totals.
                    try {
                        beanList.remove(position);
                    } catch (Exception e) {
                    }
                    myListAdapter.notifyDataSetChanged();

                    // 合计数量、总运费
                    int number = 0;
                    double price = 0;
                    // Here the freight total is the sum of each row's freightMoney, as in a
                    // lookup. Rows that fail to parse are skipped.
                    for (int i = 0; i < beanList.size(); i++) {
                        try {
                            number += Mutils.string2int(beanList.get(i).getNum());
                            price += Mutils.string2double(beanList.get(i).getFreightMoney());
                        } catch (Exception e) {
                        }
                    }
                    // Only count and freight are refreshed on removal; the vehicle and logistics
                    // fields keep the values from the last lookup.
                    mAllNumTv.setText(number + "");
                    txt_yunfei.setText(price + "");
                }
            });
            return view;
        }
    }

    /**
     * Caches a row's child views so a recycled row skips findViewById.
     */
    private static class ListHolder {
        TextView danhao, shuliang, numTv, deleteTv;
    }


    /**
     * 提交
     */
    private void SubmitOrd() {
        // The confirm button is disabled first, so repeated taps cannot send the payment twice
        // while the request is pending; each branch that does not finish the screen enables it
        // again.
        mOkBt.setText("确认中...");
        mOkBt.setEnabled(false);

        if (beanList.size() > 0) {
            String ids = "";
            // Ids are joined with a trailing comma, so ids 12 and 15 give "12,15,".
            for (int i = 0; i < beanList.size(); i++) {
                ids += beanList.get(i).getId() + ",";
            }
            OkHttpUtils
                    .post()
                    .url(Murl.PayFreightMoney(context))
                    .addParams("tokenId", tokenId)
                    .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                    .addParams("sendGoodsId", ids)
                    .addParams("freightMoney", txt_yunfei.getText().toString().trim())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            if (isFinishing()) {
                                return;
                            }
                            try {
                                MyBaseBean bean = new Gson().fromJson(response, MyBaseBean.class);
                                // On success the screen finishes, so the button is left disabled.
                                if ("1".equals(bean.getState())) {
                                    Toast.makeText(context, "确认完成", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(context, "" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                                    mOkBt.setText("确认");
                                    mOkBt.setEnabled(true);
                                }
                            } catch (Exception e) {
                                mOkBt.setText("确认");
                                mOkBt.setEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (isFinishing()) {
                                return;
                            }
                            mOkBt.setText("确认");
                            mOkBt.setEnabled(true);
                            Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            ToastUtil.showShortToast("请添加商品");
            mOkBt.setText("确认");
            mOkBt.setEnabled(true);
        }
    }

}
