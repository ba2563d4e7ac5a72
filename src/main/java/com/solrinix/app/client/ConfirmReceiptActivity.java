/*
 * Shows one pending delivery so the user can receive it. The screen loads the delivery's header,
 * product lines and receipt options from the server. The user can then confirm the whole order,
 * confirm one shipment of a split order, or open a web signing page. Each request goes through the
 * shared netUtil and first sets the inherited condition field. The single MyOnResponseNetFinish
 * listener switches on condition, so each reply is read according to the request that set it last.
 * The first load picks the layout: split orders get a list of shipments with their own confirm and
 * sign actions, and other orders get the whole-order confirm button. Returning from the signing
 * page reloads the data.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.AgentWebActivity;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ConfirmProductAdapter;
import com.solrinix.app.adapter.MultipleConfirmOrderAdapter;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.bean.ConfirmBean;
import com.solrinix.app.bean.MultipleConfirmOrderItemBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述：收货中的待收货
 */
public class ConfirmReceiptActivity extends BaseActivity {

    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.rv_confirm)
    RecyclerView rvConfirm;//拆单确认收货列表
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_sign)
    Button btn_sign;//签收
    @BindView(R.id.view_bottom)
    View view_bottom;
    @BindView(R.id.tv_iou)
    TextView tv_iou;//补录欠条按钮

    /**
     * Values stored in condition before each request; the listener's switch uses them to choose
     * how to parse the reply.
     */
    private final int FINDORDER = 1;
    private final int AFFIRMORDER = 2;
    private final int BUILDRECEIVEGOODS4APPBYSENDGOODS = 3;//拆单确认收货
    private final int TOCLIENTAFFIRMQYS = 4;//签收

    /**
     * Registered on netUtil in onCreate, before the first request, so it receives the reply to
     * every request made here.
     */
    private MyOnResponseNetFinish myOnResponseNetFinish;

    private ConfirmProductAdapter confirmProductAdapter;
    /**
     * Backing list of confirmProductAdapter; it is cleared and refilled in place on each load, so
     * the adapter keeps the same list instance.
     */
    private List<ConfirmBean.DataBean.DetailsBean> detailDatas = new ArrayList<>();
    private MultipleConfirmOrderAdapter multipleConfirmOrderAdapter;

    /**
     * Flattened rows for the split-order list: each shipment row (type 1) is followed by its
     * product rows (type 2).
     */
    private List<MultipleConfirmOrderItemBean> multipleBeans = new ArrayList<>();

    /**
     * source and sourceId start from the Intent and are overwritten by the values in each
     * successful load reply.
     */
    private String source;
    private String sourceId;
    /**
     * Sent as sourceId instead of sourceId when source is "0"; it is never updated from a reply.
     */
    private String clientInStoreOrderId;
    /**
     * Set from each load reply and null before the first one; the code acts on "2" (confirm goes
     * through signing) and "1" (show the sign button).
     */
    private String clientAffirmUseQysSet;//确认收货是否开启签收 0：关闭，1：开启

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_receipt);
        ButterKnife.bind(this);

        myOnResponseNetFinish = new MyOnResponseNetFinish();
        // Must be in place before getData below, or the first reply would not reach this screen.
        netUtil.setmOnResponseNetFinishListener(myOnResponseNetFinish);

        // getData calls source.equals, so the screen needs a non-null "source" extra or it throws
        // on start.
        source = getIntent().getStringExtra("source");
        sourceId = getIntent().getStringExtra("sourceId");
        clientInStoreOrderId = getIntent().getStringExtra("clientInStoreOrderId");

        confirmProductAdapter = new ConfirmProductAdapter(ConfirmReceiptActivity.this,detailDatas);
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        rvProduct.setAdapter(confirmProductAdapter);
        rvProduct.setHasFixedSize(true);
        rvProduct.setNestedScrollingEnabled(false);

        getData();
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.ib_back,R.id.btn_sign,R.id.tv_iou})
    public void onClick(View view) {
        // One handler for the four views bound by the ViewBinder; they reach it through its
        // debouncing listeners.
        switch (view.getId()) {
            case R.id.btn_confirm:
                // showAlertDialog is called first, then its message and both buttons are set for
                // this use.
                showAlertDialog();
                mTextViewMsg.setText("请先确认收货人已经签收货物避免发生不必要的纠纷，是否确认收货？");
                // The OK listener is replaced each time the dialog opens, so it always acts on the
                // latest request.
                mButtonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // If clientAffirmUseQysSet is "2", the whole order goes through the
                        // signing request with an empty id, which sends no sendGoodsId. Any other
                        // value, including null before the first reply, calls
                        // buildReceiveGoods4App.
                        if(!TextUtils.isEmpty(clientAffirmUseQysSet)&&clientAffirmUseQysSet.equals("2")){//只能确认收货
                            toClientaffirmqys("");

                        }else{
                            affirmOrder();
                        }
                    }
                });
                mButtonNO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_sign://签收
                // An empty id leaves sendGoodsId out of the request, unlike the per-shipment sign
                // in the split list.
                toClientaffirmqys("");
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_iou://补录欠条
                // Passes the current fields, which after a load hold the reply's source and
                // sourceId, along with the Intent's clientInStoreOrderId.
                Intent intent = new Intent(ConfirmReceiptActivity.this,ConfirmReceiptAddIouActivity.class);
                intent.putExtra("source",source);
                intent.putExtra("sourceId",sourceId);
                intent.putExtra("clientInStoreOrderId",clientInStoreOrderId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every successful load of a split order, so each call builds a new adapter around the
     * same multipleBeans list and registers the click listener again.
     */
    private void initRv() {
        rvConfirm.setHasFixedSize(true);
        rvConfirm.setNestedScrollingEnabled(false);
        multipleConfirmOrderAdapter = new MultipleConfirmOrderAdapter(multipleBeans);
        rvConfirm.setLayoutManager(new LinearLayoutManager(this));
        rvConfirm.setAdapter(multipleConfirmOrderAdapter);


        multipleConfirmOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_confirm) {
                    // Confirm opens the dialog only when this row's sign flag is exactly "0"; with
                    // any other, empty or null value, the tap does nothing.
                    String clientInStoreSign = multipleBeans.get(position).getClientInStoreSign();//是否已经签收 0：未签收，1：已经签收
                    if(!TextUtils.isEmpty(clientInStoreSign)&&clientInStoreSign.equals("0")) {
                        showAlertDialog();
                        mTextViewMsg.setText("请先确认收货人已经签收货物避免发生不必要的纠纷，是否确认收货？");
                        mButtonOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                if(!TextUtils.isEmpty(clientAffirmUseQysSet)&&clientAffirmUseQysSet.equals("2")){//只能确认收货
                                    // In the "2" case this shipment is sent to the signing page
                                    // with its own sendGoodsId instead of being confirmed
                                    // directly.
                                    toClientaffirmqys(multipleBeans.get(position).getSendGoodsId());

                                }else{
                                    // position is captured from the tap, and multipleBeans is read
                                    // again only when OK is pressed.
                                    affirmOrderDiv(multipleBeans.get(position).getSendGoodsId(), multipleBeans.get(position).getSendGoodsDetailIds());
                                }
                            }
                        });
                        mButtonNO.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }

                } else if (view.getId() == R.id.tv_sign) {//签收
                    // Sign starts the signing request for this shipment whatever its sign flag is.
                    toClientaffirmqys(multipleBeans.get(position).getSendGoodsId());
                }
            }
        });
    }

    //从待收货列表来查看
    private void getData() {
        // Set before sending, so the reply is parsed as order info.
        condition = FINDORDER;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));//工厂id
        params.addBodyParameter("source",source);
        // For source "0", clientInStoreOrderId is sent as sourceId. For example, source "0",
        // sourceId "A" and clientInStoreOrderId "B" send sourceId=B, while any other source sends
        // A.
        if(source.equals("0")){//配单入库
            params.addBodyParameter("sourceId",clientInStoreOrderId);
        }else{
            params.addBodyParameter("sourceId",sourceId);
        }
        netUtil.getNetGetRequest(base_url + "/PhoneReceiveGoodsAction.do?method=getReceiveGoodsInfo", params);
    }

    //延误签收和收货中的立即签收  新版确认收货
    private void toClientaffirmqys(String sendGoodsId){
        condition = TOCLIENTAFFIRMQYS;
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));//工厂id
        params.addBodyParameter("source",source);
        // An empty or null id leaves the sendGoodsId parameter out entirely.
        if(!TextUtils.isEmpty(sendGoodsId)){//签收时带上  已发id
            params.addBodyParameter("sendGoodsId",sendGoodsId);
        }
        if(source.equals("0")){//配单入库
            params.addBodyParameter("sourceId",clientInStoreOrderId);
        }else{
            params.addBodyParameter("sourceId",sourceId);
        }
        // A successful reply carries a url, which the listener opens in AgentWebActivity.
        netUtil.getNetGetRequest(base_url + "/PhoneReceiveGoodsAction.do?method=toClientAffirmQys", params);
    }


    //收货
    private void affirmOrder() {
        condition = AFFIRMORDER;
        RequestParams params = new RequestParams();
        // Sends sourceId as id whatever the source is, and sends no source parameter.
        params.addBodyParameter("id", sourceId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));//工厂id
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/PhoneReceiveGoodsAction.do?method=buildReceiveGoods4App", params);
    }

    //拆单收货
    private void affirmOrderDiv(String sendGoodsId, String sendGoodsDetailIds) {

        condition = BUILDRECEIVEGOODS4APPBYSENDGOODS;
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));//工厂id
        params.addBodyParameter("source",source);
        // sourceId is sent even when source is "0", unlike getData and toClientaffirmqys.
        params.addBodyParameter("sourceId",sourceId);
        params.addBodyParameter("sendGoodsId",sendGoodsId);
        // Both ids come from the shipment row the user tapped in the split list.
        params.addBodyParameter("sendGoodsDetailIds",sendGoodsDetailIds);
        myProgressDialog.show();
        netUtil.getNetGetRequest(base_url + "/PhoneReceiveGoodsAction.do?method=buildReceiveGoods4AppBySendGoods", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the signing page started by the TOCLIENTAFFIRMQYS reply. The order is
        // reloaded whatever resultCode comes back, including when the page is closed without
        // signing.
        if(requestCode==1){
            getData();

        }
    }

    /**
     * Inner class, so it reads and writes the activity's condition, lists and views directly.
     */
    class MyOnResponseNetFinish implements NetUtil.OnResponseNetFinishListener {
        @Override
        public void onResponseSucceed(String net, String requestUrl) {
            // A reply that arrives after finish is dropped before it touches any views or dialogs.
            if (isFinishing()) {
                return;
            }
            // Dismissed before parsing, so the progress dialog closes even when parsing throws.
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case FINDORDER:
                        ConfirmBean confirmBean = ParseUtils.parseJson(net, ConfirmBean.class);
                        // The state here is compared as the string "1", while the BaseBean replies
                        // below compare getState() with the int 1.
                        if (confirmBean.getState().equals("1")) {
                            tvCompany.setText(confirmBean.getData().getComName());
                            tvNumber.setText(confirmBean.getData().getNumbers());
                            tvDate.setText(confirmBean.getData().getDate());
                            tvCount.setText(confirmBean.getData().getDetailNumSum());
                            tvMoney.setText("￥" + confirmBean.getData().getDetailMoneySum());

                            // From here on, requests use the server's source and sourceId instead
                            // of the Intent's values.
                            source = confirmBean.getData().getSource();
                            sourceId = confirmBean.getData().getSourceId();

                            detailDatas.clear();
                            detailDatas.addAll(confirmBean.getData().getDetails());
                            confirmProductAdapter.notifyDataSetChanged();

                            String canSplit = confirmBean.getData().getDivideSendSign();//是否支持拆单收货 1:是 0：否
                            clientAffirmUseQysSet = confirmBean.getClientAffirmUseQysSet();//确认收货是否开启签收 0：关闭，1：开启
                            String clientDebtSet = confirmBean.getClientDebtSet();//是否开启补录欠条 1：开启 0：关闭
                            // The IOU button is made visible only when clientDebtSet is exactly
                            // "1".
                            if(!TextUtils.isEmpty(clientDebtSet)&&clientDebtSet.equals("1")){
                                tv_iou.setVisibility(View.VISIBLE);
                            }
                            // In the split-order case the whole-order confirm is hidden. For
                            // example, two shipments with 3 and 1 products give six rows: S1, P,
                            // P, P(last), S2, P(last).
                            if (!TextUtils.isEmpty(canSplit) && canSplit.equals("1")) {//支持拆单收货  不走下面方法
                                view_bottom.setVisibility(View.GONE);
                                btnConfirm.setVisibility(View.GONE);
                                //拆单收货
                                initRv();
                                multipleBeans.clear();
                                // The new adapter gets the current setting before its rows are
                                // filled.
                                multipleConfirmOrderAdapter.setClientAffirmUseQysSet(clientAffirmUseQysSet);
                                List<ConfirmBean.DataBean.SendGoodsBean> sendGoods = confirmBean.getData().getSendGoods();
                                for (int i = 0; i < sendGoods.size(); i++) { //已发id
                                    MultipleConfirmOrderItemBean multipleConfirmOrderItemBean = new MultipleConfirmOrderItemBean(1, 1);//发货单条目
                                    multipleConfirmOrderItemBean.setSendGoodsDate(sendGoods.get(i).getSendGoodsDate());
                                    multipleConfirmOrderItemBean.setClientInStoreSign(sendGoods.get(i).getClientInStoreSign());//是否已经签收 0：未签收，1：已经签收
                                    multipleConfirmOrderItemBean.setSendGoodsId(sendGoods.get(i).getSendGoodsId());
                                    multipleConfirmOrderItemBean.setSendGoodsDetailIds(sendGoods.get(i).getSendGoodsDetailIds());
                                    multipleConfirmOrderItemBean.setSendGoodsDetailIds(sendGoods.get(i).getSendGoodsDetailIds());
                                    multipleBeans.add(multipleConfirmOrderItemBean);
                                    List<ConfirmBean.DataBean.DetailsBean> details = sendGoods.get(i).getDetails();
                                    for (int j = 0; j < details.size(); j++) {
                                        MultipleConfirmOrderItemBean multipleConfirmOrderItemBean1 = new MultipleConfirmOrderItemBean(2, 1);//商品明细条目
                                        multipleConfirmOrderItemBean1.setGoodsName(details.get(j).getGoodsName());
                                        multipleConfirmOrderItemBean1.setNum(details.get(j).getNum());
                                        // Marks the final product row of each shipment; a shipment
                                        // with no details adds only its header row.
                                        if (j == details.size() - 1) {
                                            multipleConfirmOrderItemBean1.setLastItem(true);
                                        }
                                        multipleBeans.add(multipleConfirmOrderItemBean1);
                                    }
                                }
                                multipleConfirmOrderAdapter.notifyDataSetChanged();

                            } else {  //不支持拆单收货 老版本
                                // The sign button is shown only for "1"; the whole-order confirm
                                // button and bottom view are shown for any value.
                                if(!TextUtils.isEmpty(clientAffirmUseQysSet)&&clientAffirmUseQysSet.equals("1")){ //显示立即签收
                                    btn_sign.setVisibility(View.VISIBLE);
                                }
                                view_bottom.setVisibility(View.VISIBLE);
                                btnConfirm.setVisibility(View.VISIBLE);

                            }



                        } else {
                            ZCUtils.showMsg(ConfirmReceiptActivity.this, confirmBean.getMessage());
                        }
                        break;
                    case TOCLIENTAFFIRMQYS:
                        // Parsed with org.json. getString throws if state, url or message is
                        // missing, and that goes to the catch below.
                        JSONObject jsonObject = new JSONObject(net);
                        if (jsonObject.getString("state").equals("1")) {
                            String url = jsonObject.getString("url");
                            Intent intent = new Intent(ConfirmReceiptActivity.this, AgentWebActivity.class);
                            intent.putExtra("url",url);
                            intent.putExtra("title","确认收货");
                            // Request code 1 matches the reload check in onActivityResult.
                            startActivityForResult(intent, 1);
                        } else {
                            ToastUtil.showShortToast(jsonObject.getString("message"));
                        }

                        break;
                    case AFFIRMORDER:
                        BaseBean baseBean = ParseUtils.parseJson(net, BaseBean.class);
                        if (baseBean.getState() == 1) {
                            ZCUtils.showMsg(ConfirmReceiptActivity.this, "确认收货成功");
                            // On success, result code 2 is handed to the caller and this screen
                            // closes.
                            setResult(2);
                            finish();
                        } else {
                            ZCUtils.showMsg(ConfirmReceiptActivity.this, baseBean.getMessage());
                        }
                        break;
                    case BUILDRECEIVEGOODS4APPBYSENDGOODS://拆单确认收货
                        BaseBean baseBeanDiv = ParseUtils.parseJson(net, BaseBean.class);
                        if (baseBeanDiv.getState() == 1) {
                            ZCUtils.showMsg(ConfirmReceiptActivity.this, "确认收货成功");
                            // The split path also sets result 2, but it stays open and reloads, so
                            // the list shows the shipments with fresh sign flags.
                            setResult(2);
                            getData();
                        } else {
                            ZCUtils.showMsg(ConfirmReceiptActivity.this, baseBeanDiv.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception in the switch, such as bad JSON, a missing field or null data,
                // shows this session-expired dialog. The isShowing check stops it from being
                // opened again while one is already up.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    // Only OK is left, and it closes every activity through activityManager.
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            activityManager.finishAllActivity();
                        }
                    });
                }

            }
        }


        @Override
        public void onResponseFailure(String net, String requestUrl) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // net holds the failure text. Timeouts and refused connections get fixed messages, and
            // any other failure shows net itself.
            if (net.contains("timed out") || net.contains("TimeoutException")) {
                ZCUtils.showMsg(ConfirmReceiptActivity.this, "连接超时，请稍候重试！");
            } else if (net.contains("refused")) {
                ZCUtils.showMsg(ConfirmReceiptActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(ConfirmReceiptActivity.this, net);
            }
        }
    }

}
