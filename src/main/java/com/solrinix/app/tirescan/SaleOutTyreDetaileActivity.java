/*
 * Shows one sales-outbound detail line and the tyre numbers scanned against it, and lets the user
 * filter by a typed or scanned tyre number and delete entries. onCreate binds the views, then
 * initData wires the adapter, the delete confirmation and the network listener, and getDataList
 * issues the first query. getDataList and deleteTyre each set the inherited condition field before
 * sending, and the single response listener branches on it to parse either the list or the delete
 * result. A successful delete sets isRefresh and reloads the list, and on leaving, result code 2
 * or 1 tells the caller whether anything was deleted.
 */
package com.solrinix.app.tirescan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.client.scan.CaptureActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Dialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 销售出库胎号界面
 * */
public class SaleOutTyreDetaileActivity extends BaseActivity {

    private SaleOutDetailAdapter listAdapter;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_list_title)
    TextView tv_list_title;
    @BindView(R.id.goodsNameTv)
    TextView goodsNameTv;
    @BindView(R.id.warehouseTv)
    TextView warehouseTv;
    @BindView(R.id.cargoLocationTv)
    TextView cargoLocationTv;
    @BindView(R.id.batchTv)
    TextView batchTv;
    @BindView(R.id.numberTv)
    TextView numberTv;
    @BindView(R.id.scannedNumberTv)
    TextView scannedNumberTv;
    @BindView(R.id.notScannedNumberTv)
    TextView notScannedNumberTv;
    @BindView(R.id.queryEt)
    EditText queryEt;
    @BindView(R.id.cleanIv)
    ImageView cleanIv;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.queryTv)
    TextView queryTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.TssaveTv)
    TextView TssaveTv;
    /**
     * 从列表带过来的ID
     */
    private String mId;
    /**
     * Backing list handed to the adapter; responses clear and refill it in place so the adapter
     * keeps the same list object.
     */
    private List<TyreDetailBackBean.ResultBean> retailStoreList = new ArrayList<>();
    private final static int SCANONEOUTSTOREDETAILANDTYRENUMLIST = 1;
    private final static int DELETE_TYRE = 2;
    /**
     * Becomes true after a successful delete and decides which result code is set on exit.
     */
    private boolean isRefresh = false;
    private Vibrator mVibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_out_tyre_detaile);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        // Optional title passed by the calling screen; without it, the layout's own title stays.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        // initData must run before getDataList: it reads mId, which the request sends as
        // outStoreDetailId, and it installs the listener that handles the reply.
        initData();
        getDataList();
    }

    /**
     * 初始化列表、适配器和监听
     */
    private void initData() {
        mId = getIntent().getStringExtra("id");
        String diy_id = SpUtils.getInstance(this).getString("diy_id", "");
        // One specific stored diy_id value switches the column header to the longer
        // tyre-number/consumption-code label; any other or empty value gets the plain tyre-number
        // label.
        if (!TextUtils.isEmpty(diy_id) && diy_id.equals("2020080001")) {
            tv_list_title.setText("胎号/消费码");
        } else {
            tv_list_title.setText("胎号");
        }
        listAdapter = new SaleOutDetailAdapter(retailStoreList);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row itself is captured when it is tapped, so a reload before the user
                // confirms does not change which tyre number is deleted.
                final TyreDetailBackBean.ResultBean item = retailStoreList.get(position);
                // The delete runs only after the user confirms; it sends the row's tyre-number id,
                // not the displayed tyre number.
                Dialog.show(SaleOutTyreDetaileActivity.this, "提示", "是否删除胎号:" + item.getTyreNum(), true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        deleteTyre(item.getTyreNumId());
                    }
                });

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // Both requests from this screen share this one listener, so the condition field is what
        // routes each reply.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        queryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only ever reveals the clear icon; it is hidden again only by the cleanIv
                // click, which also empties the box.
                if (!TextUtils.isEmpty(s)) {
                    cleanIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取销售出库胎号
     */
    public void getDataList() {
        // Marks the pending reply as a list query for the listener.
        condition = 1;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("outStoreDetailId", mId);
        // The search box text is sent as tyreNum, so a typed or scanned value narrows the query,
        // and an empty box sends an empty string.
        params.addBodyParameter("tyreNum", queryEt.getText().toString());
        netUtil.getNetGetRequest(base_url + "/SellOutStoreDetailAction.do?method=scanOneOutStoreDetailAndTyreNumList", params);
    }

    /**
     * 删除胎号
     */
    public void deleteTyre(String id) {
        // Marks the pending reply as a delete; this request shows no progress dialog of its own.
        condition = 2;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", id);
        netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=delete", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {

        @Override
        public void onResponseSucceed(String result, String requestResultCode) {
            // A reply that arrives after the screen has begun finishing is dropped, so the views
            // of a closing activity are not touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == 1) {
                    TyreDetailBackBean bean = ParseUtils.parseJson(result, TyreDetailBackBean.class);
                    // The list reply's state is compared as the string "1", while the delete
                    // reply's BaseBean state is compared as the int 1.
                    if (bean.getState().equals("1")) {
                        goodsNameTv.setText(bean.getGoodsName());
                        warehouseTv.setText(bean.getComWarehouseName());
                        cargoLocationTv.setText(bean.getComStorageName());
                        batchTv.setText(bean.getGoodsBatchName());
                        numberTv.setText(bean.getDetailNum());
                        scannedNumberTv.setText(bean.getDetailSendNum());
                        notScannedNumberTv.setText(bean.getDetailLeaveNum());
                        List<TyreDetailBackBean.ResultBean> list = bean.getResult();
                        // Clearing and refilling the same list, then notifying the adapter,
                        // redraws the rows; an empty result still removes the old rows before the
                        // no-data toast.
                        retailStoreList.clear();
                        retailStoreList.addAll(list);
                        if (retailStoreList.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // Shows the server's message in the status line when there is one,
                        // otherwise a generic query-failed text.
                        TssaveTv.setText(TextUtils.isEmpty(bean.getMessage()) ? "查询失败，请稍后再试" : bean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                } else if (condition == 2) {
                    //删除胎号
                    BaseBean bean = ParseUtils.parseJson(result, BaseBean.class);
                    if (bean.getState() == 1) {
                        // Set before the reload, so the exit result reports the deletion even if
                        // the reload then fails.
                        isRefresh = true;
                        ZCUtils.showMsg(SaleOutTyreDetaileActivity.this, "删除成功");
                        // Reloading sets condition back to 1, so the next reply is parsed as the
                        // list again.
                        getDataList();
                    } else {
                        TssaveTv.setText(TextUtils.isEmpty(bean.getMessage()) ? "删除失败，请稍后再试" : bean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while parsing or handling a reply shows a login-timeout
                // dialog whose OK button finishes all activities; the alertDialog check keeps a
                // later failure from building it again.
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
        public void onResponseFailure(String failureMsg, String requestResultCode) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Failure text is matched by substring: "timed out" or "TimeoutException" gives the
            // timeout notice, "refused" asks to check that the server is running, and anything
            // else is shown as received.
            if (failureMsg.contains("timed out")
                    || failureMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(SaleOutTyreDetaileActivity.this, "连接超时，请稍候重试！");
            } else if (failureMsg.contains("refused")) {
                ZCUtils.showMsg(SaleOutTyreDetaileActivity.this, "检查服务器是否开启");

            } else {
                ZCUtils.showMsg(SaleOutTyreDetaileActivity.this, failureMsg);
            }
        }
    };

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Result 2 tells the caller a tyre was deleted during this visit and 1 that nothing
        // changed; the back button in onViewClicked applies the same rule.
        if (isRefresh){
            setResult(2);
        }else {
            setResult(1);
        }
        finish();
    }

    @OnClick({R.id.ib_back, R.id.cleanIv, R.id.img_scan, R.id.queryTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the box only empties it; no new request goes out until query or scan.
            case R.id.cleanIv:
                queryEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.ib_back:
                if (isRefresh){
                    setResult(2);
                }else {
                    setResult(1);
                }
                finish();
                break;
            case R.id.img_scan:
               // Request code 110 is matched in onActivityResult to pick up the scanner's answer.
               startActivityForResult(new Intent(this, CaptureActivity.class), 110);
                break;
            case R.id.queryTv:
                // Hides any earlier status message before the new query.
                TssaveTv.setVisibility(View.GONE);
                getDataList();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is ignored entirely; a non-null one without extras counts as a
        // failed scan.
        if (requestCode == 110 && null != data) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                TssaveTv.setText("扫描失败，请重试或手动输入");
                TssaveTv.setVisibility(View.VISIBLE);
                // The pattern {1, 1000} with repeat -1 waits 1 ms, vibrates for one second and
                // does not repeat.
                mVibrator.vibrate(new long[]{1, 1000}, -1);
                return;
            }
            // result_type 1 carries the scanned text in result_string, which replaces the search
            // text and triggers a query; result_type 2 reports a failed scan; any other value does
            // nothing.
            if (bundle.getInt("result_type") == 1) {
                String scanResult = bundle.getString("result_string");
                queryEt.setText(scanResult);
                TssaveTv.setVisibility(View.GONE);
                Log.e("hel", "onActivityResult: " + scanResult);
                getDataList();
            } else if (bundle.getInt("result_type") == 2) {
                TssaveTv.setText("扫描失败，请重试或手动输入");
                mVibrator.vibrate(new long[]{1, 1000}, -1);
                TssaveTv.setVisibility(View.VISIBLE);
            }
        }
    }

}
