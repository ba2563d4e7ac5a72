/*
 * Shows one sale-out detail line passed in through the launching Intent and lists the tyre numbers
 * recorded against it, letting the user filter that list by typed or scanned text and delete
 * entries. getDataList and deleteTyre both send GET requests through the shared netUtil after
 * setting the inherited condition field. The single response listener reads condition to choose
 * how to parse each reply: a list reply replaces retailStoreList and refreshes the adapter, while
 * a successful delete triggers a reload. onCreate runs initData before getDataList because the
 * adapter, the detail id and the network listener are installed there. On back, the result code
 * tells the caller whether anything was deleted.
 */
package com.solrinix.app.qianzhicang.tirescan;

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

public class QzcSaleOutTyreDetaileActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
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
    @BindView(R.id.tv_list_title)
    TextView tv_list_title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.TssaveTv)
    TextView TssaveTv;

    /**
     * Detail line id taken from the "id" extra and sent as sendGoodsDetailId to select whose tyre
     * numbers are listed.
     */
    private String mId;

    /**
     * Values for the inherited condition field that decide how the shared response listener parses
     * the next reply.
     */
    private static final int SCANONEOUTSTOREDETAILANDTYRENUMLIST = 1;
    private static final int DELETE_TYRE = 2;

    /**
     * This list belongs to the activity and is handed to the adapter. It is cleared and refilled
     * in place, so the adapter keeps the same list reference.
     */
    private List<QzcTyreDetailBackBean.ResultBean> retailStoreList = new ArrayList<>();
    private QzcSaleOutDetailAdapter listAdapter;
    private Vibrator mVibrator;
    /**
     * Set once any delete succeeds and never reset; onBackPressed turns it into result code 2.
     */
    private boolean isRefresh = false;

    /**
     * condition is read when the reply arrives, so each reply is parsed according to the request
     * most recently started.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String resultData, String name) {
            // Replies that arrive after finish are dropped, so the views of a closing activity are
            // not touched.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                if (condition == SCANONEOUTSTOREDETAILANDTYRENUMLIST) {
                    QzcTyreDetailBackBean backBean = ParseUtils.parseJson(resultData, QzcTyreDetailBackBean.class);
                    // A list reply counts as successful when the state string equals "1". An empty
                    // result still clears the list and shows the 没有数据 toast before the adapter
                    // refresh.
                    if (backBean.getState().equals("1")) {
                        List<QzcTyreDetailBackBean.ResultBean> result = backBean.getResult();
                        retailStoreList.clear();
                        retailStoreList.addAll(result);
                        if (retailStoreList.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        // The server's message is shown when it has one; otherwise a fixed
                        // query-failed text is used.
                        TssaveTv.setText(TextUtils.isEmpty(backBean.getMessage()) ? "查询失败，请稍后再试" : backBean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                } else if (condition == DELETE_TYRE) {
                    BaseBean backBean = ParseUtils.parseJson(resultData, BaseBean.class);
                    if (backBean.getState() == 1) {
                        // Recorded before the reload, so the caller learns of the deletion even if
                        // the reload then fails.
                        isRefresh = true;
                        ZCUtils.showMsg(QzcSaleOutTyreDetaileActivity.this, "删除成功");
                        getDataList();
                    } else {
                        TssaveTv.setText(TextUtils.isEmpty(backBean.getMessage()) ? "删除失败，请稍后再试" : backBean.getMessage());
                        TssaveTv.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                // Any exception here, for example an unparsable reply or a null state, is reported
                // as an expired login. The alertDialog null check keeps the prompt from being
                // built twice, and hiding mButtonNO leaves a single button.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                }
            }
        }

        @Override
        public void onResponseFailure(String errorMsg, String name) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Error text is matched by substring. A message containing "SocketTimeoutException"
            // hits the second timeout check, a refused connection gets a check-the-server hint,
            // and anything else is shown unchanged.
            if (errorMsg.contains("timed out") || errorMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(QzcSaleOutTyreDetaileActivity.this, "连接超时，请稍候重试！");
            } else if (errorMsg.contains("refused")) {
                ZCUtils.showMsg(QzcSaleOutTyreDetaileActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(QzcSaleOutTyreDetaileActivity.this, errorMsg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_out_tyre_detaile_qzc);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ButterKnife.bind(this);
        // Used only to give haptic feedback when a scan fails in onActivityResult.
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }
        // For the 客户 and 多客户 correlation types, the title bar gets a white background, black title
        // text and a dark back icon, and the query button takes changeColor.
        String correlation_type = SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlation_type.equals("客户") || correlation_type.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            queryTv.setBackgroundColor(changeColor);
        }
        // initData must come first: getDataList sends mId, and its reply reaches the listener and
        // adapter that initData installs.
        initData();
        getDataList();
    }


    private void initData() {
        // All header fields come straight from Intent extras; a missing extra leaves its TextView
        // empty.
        mId = getIntent().getStringExtra("id");
        goodsNameTv.setText(getIntent().getStringExtra("goodsName"));
        warehouseTv.setText(getIntent().getStringExtra("warehouse"));
        cargoLocationTv.setText(getIntent().getStringExtra("cargoLocation"));
        batchTv.setText(getIntent().getStringExtra("batch"));
        numberTv.setText(getIntent().getStringExtra("number"));
        scannedNumberTv.setText(getIntent().getStringExtra("scannedNumber"));
        notScannedNumberTv.setText(getIntent().getStringExtra("notScannedNumber"));

        String diy_id = SpUtils.getInstance(this).getString("diy_id", "");
        // Only when the stored diy_id equals this exact value does the column heading also name
        // 消费码.
        if (!TextUtils.isEmpty(diy_id) && diy_id.equals("2020080001")) {
            tv_list_title.setText("胎号/消费码");
        } else {
            tv_list_title.setText("胎号");
        }

        listAdapter = new QzcSaleOutDetailAdapter(retailStoreList);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row itself is captured when it is tapped, so a reload before the user
                // confirms does not change which tyre number is deleted.
                final QzcTyreDetailBackBean.ResultBean item = retailStoreList.get(position);
                Dialog.show(QzcSaleOutTyreDetaileActivity.this, "提示", "是否删除胎号:" + item.getTyreNum(), true, new Dialog.onOk() {
                    @Override
                    public void ok() {
                        // Deletion is sent with the captured row's tyreNumId, while the prompt
                        // shows its tyre number.
                        deleteTyre(item.getTyreNumId());
                    }

                });
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);

        // Registers this activity's listener on the shared netUtil, so replies to both request
        // types arrive in mOnResponseNetFinishListener.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        queryEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears once the text is non-empty. Deleting the text by hand
                // does not hide it; only a cleanIv tap does.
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
     * 查询列表数据
     */
    public void getDataList() {
        // condition is set before sending so the listener parses the reply as a tyre list rather
        // than a delete result.
        condition = SCANONEOUTSTOREDETAILANDTYRENUMLIST;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("sendGoodsDetailId", mId);
        // The current query text is sent as the tyreNum filter, so the reload after a delete keeps
        // the same filter.
        params.addBodyParameter("tyreNum", queryEt.getText().toString());
        netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=getSendGoodsTyreNum", params);
    }

    /**
     * 删除胎号
     */
    public void deleteTyre(String tyreNumId) {
        // condition switches to DELETE_TYRE so the reply is read as a BaseBean. No progress dialog
        // is opened for this request.
        condition = DELETE_TYRE;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("id", tyreNumId);
        netUtil.getNetGetRequest(base_url + "/OutStoreLinkTN4SourceDetailAction.do?method=delete", params);
    }

    @Override
    public void onBackPressed() {
        // Result 2 tells the caller a tyre was deleted, and 1 that nothing changed.
        if (isRefresh) {
            setResult(2);
        } else {
            setResult(1);
        }
        finish();
    }

    /**
     * Clicks on this screen are routed through onViewClicked, so this override does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.ib_back, R.id.cleanIv, R.id.img_scan, R.id.queryTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            // Clearing the text does not reload; the list keeps its last filter until queryTv is
            // tapped.
            case R.id.cleanIv:
                queryEt.setText("");
                cleanIv.setVisibility(View.GONE);
                break;
            case R.id.img_scan:
                Intent intent = new Intent(this, CaptureActivity.class);
                // Request code 110 is what onActivityResult checks to pick up the scan result.
                startActivityForResult(intent, 110);
                break;
            case R.id.queryTv:
                // Hides any earlier error message before querying with the current text.
                TssaveTv.setVisibility(View.GONE);
                getDataList();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a data Intent are ignored.
        if (requestCode == 110 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                TssaveTv.setText("扫描失败，请重试或手动输入");
                TssaveTv.setVisibility(View.VISIBLE);
                // Pattern of a 1 ms wait, then 1000 ms of vibration; -1 means the pattern does not
                // repeat.
                mVibrator.vibrate(new long[]{1, 1000}, -1);
                return;
            }
            // result_type 1 carries the scanned text in result_string, and 2 marks a failed scan;
            // any other value does nothing.
            if (bundle.getInt("result_type") == 1) {
                //显示扫描到的内容
                String scanNum = bundle.getString("result_string");
                // Setting the text also fires the TextWatcher, so a non-empty scan shows the clear
                // icon before the filtered reload.
                queryEt.setText(scanNum);
                TssaveTv.setVisibility(View.GONE);
                Log.e("hel", "onActivityResult: " + scanNum);
                getDataList();

            } else if (bundle.getInt("result_type") == 2) {
                //显示扫描失败的提示
                TssaveTv.setText("扫描失败，请重试或手动输入");
                mVibrator.vibrate(new long[]{1, 1000}, -1);
                TssaveTv.setVisibility(View.VISIBLE);
            }
        }
    }

}
