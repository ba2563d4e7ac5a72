/*
 * Shows one receipt record, identified by mainId and source, and lets the user set how many of
 * each item are received this time. onCreate binds the views and styles the title bar. initData
 * then reads the intent and attaches an adapter over retailStoreList. After that, getDataList
 * sends a request whose reply the NetUtil listener turns into header fields and pairs of header
 * and editable rows. Row taps can add split rows, delete rows, or open a picker whose answer
 * onActivityResult writes to the row at currentPosition. The operate button runs confirm, which
 * posts every row with a positive count as JSON and closes the screen on success.
 */
package com.solrinix.app.qianzhicang.instoreconfirm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class InstoreConfirmDetailActivity extends BaseActivity {
    /**
     * Each detail from the server becomes a header row (CONTENT1) followed by its editable rows
     * (CONTENT2), all sharing the detail's id. Rows added later are inserted at the end of their
     * id's group, so each group stays contiguous with its header first.
     */
    private List<MulInstoreConfirmItemBean> retailStoreList = new ArrayList<>();

    private MultipleInstoreConfirmAdapter listAdapter;
    private static final int GET_DATA = 1;
    private static final int CONFIRM = 2;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_operate)
    TextView tv_operate;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * mainId and source come from the starting intent and are sent with both the load and the
     * confirm requests; comId and comWarehouseId are filled from the loaded data and handed to the
     * batch and storage pickers.
     */
    private String mainId;
    private String source;
    private String comId;
    private String comWarehouseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instore_confirm_detail);
        Watermark.getInstance().show(this,Constant.WATERMARK);
        ButterKnife.bind(this);
        // The title bar is restyled to black on white only when the stored correlation_type is
        // exactly one of these two values; a missing value defaults to the empty string, so equals
        // is never called on null.
        String correlationType= SpUtils.getInstance(this).getString("correlation_type", "");
        if (correlationType.equals("客户")||correlationType.equals("多客户")){
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            tv_operate.setBackgroundResource(R.drawable.homeorigen_round);
        }
        // Order matters: initData needs the views bound above and registers the response listener,
        // and getDataList needs the mainId and source that initData reads.
        initData();
        getDataList();
    }

    private void initData() {
        mainId = getIntent().getStringExtra("mainId");
        source = getIntent().getStringExtra("source");
        tv_from.setText(source);
        // The adapter works over the same list that the load and the row actions change, and is
        // also given the this-time total view.
        listAdapter = new MultipleInstoreConfirmAdapter(retailStoreList,tv_num_this_total);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // Replies to netUtil requests from this screen go to mOnResponseNetFinishListener, which
        // uses condition to tell which request they answer.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved on every child tap so that a picker result arriving later in
                // onActivityResult is applied to this row; another tap before the result comes
                // back would move it.
                currentPosition = position;
                 if (view.getId() == R.id.ll_add) {
                     int headerPosition =0;
                     // headerPosition ends as the last header (item type 1) whose id matches the
                     // tapped row, and groupSize counts every row with that id, headers
                     // included; sendingSum sums their sending numbers.
                     int groupSize =0;int sendingSum =0;
                     for (int i =0;i<retailStoreList.size();i++){
                         if (retailStoreList.get(position).getId().equals(retailStoreList.get(i).getId())){
                             if (retailStoreList.get(i).getItemType() ==MulInstoreConfirmItemBean.CONTENT1){
                                 headerPosition = i;
                             }
                             groupSize++;
                             sendingSum+=Mutils.string2int(retailStoreList.get(i).getSendingNum());
                         }
                     }

                     MulInstoreConfirmItemBean mulInstoreConfirmItemBean = new MulInstoreConfirmItemBean(MulInstoreConfirmItemBean.CONTENT2,1);
                     // Remaining for the new row is the header's remaining number minus all sending
                     // numbers already given under this id, e.g. 10 with rows sending 4 and 3
                     // leaves 3.
                     mulInstoreConfirmItemBean.setRemainNum(Mutils.string2int(retailStoreList.get(headerPosition).getRemainNum())-sendingSum+"");
                     mulInstoreConfirmItemBean.setSendingNum("0");
                     // The new row copies id, goods and batch from the group's last row, at header
                     // index plus group size minus one, and goes right after it. This relies on
                     // the group being contiguous. For example, a header at 2 with two rows gives
                     // groupSize 3 and insertion at 5. The row starts at 0 and is marked
                     // deletable.
                     mulInstoreConfirmItemBean.setId(retailStoreList.get(headerPosition+groupSize-1).getId());
                     mulInstoreConfirmItemBean.setGoodsId(retailStoreList.get(headerPosition+groupSize-1).getGoodsId());
                     mulInstoreConfirmItemBean.setGoodsName(retailStoreList.get(headerPosition+groupSize-1).getGoodsName());
                     mulInstoreConfirmItemBean.setGoodsBatchId(retailStoreList.get(headerPosition+groupSize-1).getGoodsBatchId());
                     mulInstoreConfirmItemBean.setGoodsBatchName(retailStoreList.get(headerPosition+groupSize-1).getGoodsBatchName());
                     mulInstoreConfirmItemBean.setCanDelete(true);
                     retailStoreList.add(headerPosition+groupSize,mulInstoreConfirmItemBean);
                     listAdapter.notifyItemInserted(headerPosition+groupSize);
                }else if (view.getId() == R.id.tv_goodsBatchName) {
                    Intent intent = new Intent(InstoreConfirmDetailActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("QUERYTITLE", "批次");
                    intent.putExtra("comId",comId);
                    startActivityForResult(intent, 2);
                }else if (view.getId() == R.id.tv_comStorageName) {
                    Intent intent = new Intent(InstoreConfirmDetailActivity.this, ClientInfoQueryActivity.class);
                    intent.putExtra("QUERYACTIVITY", true);
                    intent.putExtra("QUERYTITLE", "货位(3)");
                    intent.putExtra("comWarehouseId",comWarehouseId);
                    startActivityForResult(intent, 3);
                 }else if (view.getId() == R.id.iv_delete) {
                     // Removes only the tapped row; a full refresh is used because every later
                     // position shifts down by one.
                     retailStoreList.remove(position);
                     listAdapter.notifyDataSetChanged();
                 }
            }
        });
    }
    public void getDataList() {
        myProgressDialog.show();
        // condition is set before sending so onResponseSucceed parses the reply as detail data;
        // the progress dialog shown above is dismissed in either listener callback.
        condition = GET_DATA;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("mainId", mainId);
        params.addBodyParameter("source", source);
        netUtil.getNetGetRequest(base_url + "/PhoneBeforeComWarehouseInStoreAction.do?method=toAffirmInStore", params);

    }


    public void confirm(){
        // Every row whose sending number parses to more than zero becomes one detail with its id,
        // count, batch and storage; rows at zero are left out. The JSON goes through OkHttp with
        // its own callback rather than through netUtil.
        ConfirmInstoreBean confirmInstoreBean = new ConfirmInstoreBean();
        confirmInstoreBean.setMainId(mainId);
        confirmInstoreBean.setSource(source);
        List<ConfirmInstoreBean.DetailsBean> detailsBeans =new ArrayList<>();
        String id = "";int count2 = 0;int index5 = 0;
        for (int i =0;i<retailStoreList.size();i++){
             if (Mutils.string2int(retailStoreList.get(i).getSendingNum())>0) {
                 ConfirmInstoreBean.DetailsBean detailsBean = new ConfirmInstoreBean.DetailsBean();
                 detailsBean.setId(retailStoreList.get(i).getId());
                 detailsBean.setNum(retailStoreList.get(i).getSendingNum());
                 detailsBean.setGoodsBatchId(retailStoreList.get(i).getGoodsBatchId());
                 detailsBean.setComStorageId(retailStoreList.get(i).getComStorageId());
                 detailsBeans.add(detailsBean);
                 if (id.equals(retailStoreList.get(i).getId())){
                     count2++;
                     index5 += Mutils.string2int(retailStoreList.get(i).getSendingNum());
                 }else {
                     count2 =0;
                     index5=0;
                     index5 += Mutils.string2int(retailStoreList.get(i).getSendingNum());
                 }
                 id = retailStoreList.get(i).getId();
             }
        }
        // Nothing is sent when no row has a positive count; a short prompt is shown instead.
        if (detailsBeans.size()<=0){
            ToastUtil.showShortToast("请输入本次收货数");
            return;
        }
        confirmInstoreBean.setDetails(detailsBeans);
        Gson gson = new Gson();
        String json = gson.toJson(confirmInstoreBean);

        myProgressDialog.show();
        OkHttpUtils
                .postString()
                .url(base_url + "/PhoneBeforeComWarehouseInStoreAction.do?method=doAffirmInStore&tokenId=" + tokenId)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        // A reply arriving after the screen started finishing is dropped, so no
                        // dialog or toast is shown on a closing activity.
                        if (isFinishing()) {
                            return;
                        }
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        try {
                            JSONObject jobj = new JSONObject(response);
                            // A non-JSON body or a missing state or message key throws and lands
                            // in the catch below.
                            String state = jobj.getString("state");
                            String msg = jobj.getString("message");
                            ToastUtil.showShortToast(msg);
                            // Result code 2 is set for every parsed reply, but the screen closes
                            // only when state is "1", so a refused confirm keeps the user here
                            // with the server's message.
                            setResult(2);
                            if (state.equals("1")) {
                                finish();
                            }
                        } catch (Exception e) {
                            // The re-login dialog is shown only while alertDialog is still null,
                            // and its OK button closes all activities.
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
                    public void onError(Call call, Exception e, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        if (myProgressDialog != null) {
                            myProgressDialog.dismiss();
                        }
                        // Errors are sorted by message text: timeouts and refused connections get
                        // fixed messages, and anything else shows the raw message. An error with
                        // no message shows nothing.
                        if (e != null && e.getMessage() != null) {
                            if (e.getMessage().contains("timed out") || e.getMessage().contains("TimeoutException")) {
                                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, "连接超时，请稍候重试！");
                            } else if (e.getMessage().contains("refused")) {
                                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, "检查服务器是否开启");
                            } else {
                                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, e.getMessage());
                            }
                        }
                    }
                });
    }
    /**
     * Index of the row whose child view was tapped last; it is read by onActivityResult.
     */
    private    int currentPosition;

    //解析网络请求返回的数据
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseFailure(String message, String operCode) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) myProgressDialog.dismiss();
            // The same message sorting as the confirm request's onError is used for failed load
            // requests.
            if (message.contains("timed out") || message.contains("TimeoutException")) {
                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, "连接超时，请稍候重试！");
            } else if (message.contains("refused")) {
                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(InstoreConfirmDetailActivity.this, message);
            }
        }

        @Override
        public void onResponseSucceed(String response, String operCode) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                // Only the load request is parsed here, because the confirm request does not go
                // through this listener.
                if (condition == GET_DATA) {
                    InstoreConfirmDetailBean instoreConfirmDetailBean = ParseUtils.parseJson(response, InstoreConfirmDetailBean.class);
                    if (instoreConfirmDetailBean.getState().equals("1")) {
                        tv_num_total.setText(instoreConfirmDetailBean.getSumNum());
                        tv_num_send_total.setText(instoreConfirmDetailBean.getSumInStoreNum());
                        tv_com_name.setText(instoreConfirmDetailBean.getComName());
                        comId = instoreConfirmDetailBean.getComId();
                        tv_date.setText(instoreConfirmDetailBean.getDates());
                        tv_number.setText(instoreConfirmDetailBean.getNumbers());
                        tv_house.setText(instoreConfirmDetailBean.getComWarehouseName());
                        comWarehouseId = instoreConfirmDetailBean.getComWarehouseId();

                        List<InstoreConfirmDetailBean.ResultBean> result = instoreConfirmDetailBean.getDetails();
                        // count sums every detail's remaining number, which is also each editable
                        // row's starting sending number, so the this-time total starts at the full
                        // remainder; for example, remains of 5 and 3 give 8 and four rows.
                        int count =0;
                        for (int i=0;i<result.size();i++){
                            count+=Mutils.string2int(result.get(i).getRemainNum());
                            MulInstoreConfirmItemBean title = new MulInstoreConfirmItemBean(MulInstoreConfirmItemBean.CONTENT1, 1);
                            title.setId(result.get(i).getId());
                            title.setRemainNum(result.get(i).getRemainNum());
                            title.setGoodsId(result.get(i).getGoodsId());
                            title.setGoodsName(result.get(i).getGoodsName());
                            title.setComStorageId(result.get(i).getComStorageId());
                            title.setComStorageName(result.get(i).getComStorageName());
                            retailStoreList.add(title);

                            MulInstoreConfirmItemBean stateSet = new MulInstoreConfirmItemBean(MulInstoreConfirmItemBean.CONTENT2, 1);
                            stateSet.setRemainNum(result.get(i).getRemainNum());
                            stateSet.setSendingNum(result.get(i).getRemainNum());
                            stateSet.setId(result.get(i).getId());
                            stateSet.setGoodsId(result.get(i).getGoodsId());
                            stateSet.setGoodsName(result.get(i).getGoodsName());
                            stateSet.setGoodsBatchId(result.get(i).getGoodsBatchId());
                            stateSet.setGoodsBatchName(result.get(i).getGoodsBatchName());
                            stateSet.setComStorageId(result.get(i).getComStorageId());
                            stateSet.setComStorageName(result.get(i).getComStorageName());
                            // Rows from the server are marked not deletable, unlike the rows added
                            // with the add button.
                            stateSet.setCanDelete(false);
                            retailStoreList.add(stateSet);
                        }
                        tv_num_this_total.setText(""+count);

                        // An empty details list still fills the header fields and the zero total,
                        // then shows a no-data toast.
                        if (result.size() == 0) {
                            ToastUtil.showShortToast("没有数据");
                        }
                        listAdapter.notifyDataSetChanged();
                    } else {
                        ZCUtils.showMsg(InstoreConfirmDetailActivity.this, instoreConfirmDetailBean.getMessage());
                    }
                }

            } catch (Exception e) {
                // Any exception while reading the load reply, from parsing or from a missing
                // field, is handled as an expired login.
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
    };

    @BindView(R.id.tv_com_name)
    TextView tv_com_name;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_num_total)
    TextView tv_num_total;
    @BindView(R.id.tv_num_send_total)
    TextView tv_num_send_total;
    @BindView(R.id.tv_num_this_total)
    TextView tv_num_this_total;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.tv_from)
    TextView tv_from;
    /**
     * Strips thousands separators before parsing, so "1,200" gives 1200. Null or empty text gives
     * 0, and other non-numeric text throws NumberFormatException.
     */
    public int string2int(String number) {
        if (!TextUtils.isEmpty(number)) {
            return Integer.valueOf(number.replaceAll(",", ""));
        }
        return 0;
    }
    @Override
    public void onClick(View v) {
    }

    /**
     * Bound through the generated binder with debounced listeners; back finishes the screen and
     * operate starts confirm.
     */
    @OnClick({R.id.ib_back, R.id.tv_operate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_operate:
                confirm();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers must answer with result code 2, so any other code, such as a cancel, leaves
        // the row unchanged. The batch id and name are written to the row at currentPosition.
        if (requestCode == 2 && resultCode == 2) {
            //批次
            String batchId = data.getStringExtra("Id");
            String batchName = data.getStringExtra("Name");
            listAdapter.getData().get(currentPosition).setGoodsBatchName(batchName);
            listAdapter.getData().get(currentPosition).setGoodsBatchId(batchId);
            listAdapter.notifyDataSetChanged();

        }else if (requestCode == 3 && resultCode == 2) {
            String storageId = data.getStringExtra("Id");
            String storageName = data.getStringExtra("Name");
            // Only the text before the first parenthesis is kept as the storage name, e.g.
            // "A-01(2)" becomes "A-01"; a name without one is kept whole.
            String[] names = storageName.split("\\(");
            listAdapter.getData().get(currentPosition).setComStorageName(names[0]);
            listAdapter.getData().get(currentPosition).setComStorageId(storageId);
            listAdapter.notifyDataSetChanged();
        }
    }
}
