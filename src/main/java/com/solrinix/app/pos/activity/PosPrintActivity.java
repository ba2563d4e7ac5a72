/*
 * Lists the POS payments for one outbound-store record and prints a receipt for a chosen payment
 * on the device printer. onCreate reads the record id from the intent and, when connected,
 * requests the payment list. Tapping an item's print action requests that payment's details. Both
 * requests go through the shared netUtil and are told apart only by the inherited condition field,
 * which the response listener reads to pick the bean type. A successful detail response is stored
 * in mPosPrintInfoBean, the device service is logged in and the Progress task is started; the
 * printer then calls doPrint with that bean, and onFinish logs the service out.
 */
package com.solrinix.app.pos.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.blankj.utilcode.util.StringUtils;
import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.pos.adapter.PosPrintAdapter;
import com.solrinix.app.pos.bean.PosPrintInfoBean;
import com.solrinix.app.pos.bean.PosPrintListBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class PosPrintActivity extends BaseActivity {


    /**
     * Request tags stored in condition before each call, so onResponseSucceed knows which JSON
     * shape the result holds.
     */
    private static final int LIST_PRINT = 1;
    private static final int PRINT_INFO = 2;

    private ImageButton mIbBack;
    private ListView mLvPrint;
    /**
     * Sent as outStoreId; getStringExtra returns null when the intent has no "id" extra, which
     * replaces this empty default.
     */
    private String mId = "";
    private PosPrintAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_print);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        initView();
        initDate();
        setListener();
        if (isConnected) {//有网络连接，访问网络
            getPrintList();
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ib_back);
        mLvPrint = (ListView) findViewById(R.id.lvPrint);
    }

    /**
     * Must run after initView, because the adapter is attached to mLvPrint, and before
     * setListener, which registers a click listener on mAdapter.
     */
    private void initDate() {
        mId = getIntent().getStringExtra("id");
        mAdapter = new PosPrintAdapter(this);
        mLvPrint.setAdapter(mAdapter);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new PosPrintAdapter.OnItemClickListener() {
            @Override
            public void onPrint(View view, int position) {
                // The tapped row's id becomes the posPaymentId of the detail request.
                printInfo(mAdapter.getItem(position).getId());
            }
        });
        // Routes every response of the shared netUtil to this activity's listener; without it,
        // neither request's result would be handled here.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * Called right before progress.start(). Login failures are only logged, so printing is still
     * attempted afterwards. Paired with unbindDeviceService in onFinish.
     */
    public void bindDeviceService() {
        //由于DeviceService是服务接口，需先绑定
        try {
            DeviceService.login(this);
        } catch (RequestException e) {
            e.printStackTrace();
        } catch (ServiceOccupiedException e) {
            e.printStackTrace();
        } catch (ReloginException e) {
            e.printStackTrace();
        } catch (UnsupportMultiProcess unsupportMultiProcess) {
            unsupportMultiProcess.printStackTrace();
        }
    }

    public void unbindDeviceService() {
        DeviceService.logout();

    }

    //获取列表集合
    private void getPrintList() {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        //构造参数
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null shop id into an empty string, so the parameter is always sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("outStoreId", mId);
        // Set before the request so the response takes the list branch; any later request
        // overwrites it before this response arrives.
        condition = LIST_PRINT;
        String url = base_url + "/PhoneOutStorePaymentAction.do?method=toPrintPosPayment";
        netUtil.getNetGetRequest(url, params);
    }

    //打印
    private void printInfo(String posPaymentId) {
        myProgressDialog.show();
        RequestParams params = new RequestParams();
        //构造参数
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("posPaymentId", posPaymentId);
        condition = PRINT_INFO;
        String url = base_url + "/PhoneOutStorePaymentAction.do?method=doPrintPosPayment";
        netUtil.getNetGetRequest(url, params);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            default:
        }
    }

    PosPrintInfoBean mPosPrintInfoBean;
    /**
     * Print task run by the device printer. It reads mPosPrintInfoBean, which must be assigned
     * before start() is called.
     */
    Printer.Progress progress=new Printer.Progress() {
        @Override
        public void doPrint(Printer printer) throws Exception {
            // Status 0 prints the receipt. Status 240 or 244, and any other status, shows a dialog
            // instead of printing.
            if (printer.getStatus() == 0) {
                // Returns without printing if no detail bean has been received yet.
                if (mPosPrintInfoBean == null) {
                    return;
                }
                Printer.Format format = new Printer.Format();
                // The title is centred and uses 16x16 Chinese glyphs at 3x3 scale; the scale drops
                // to 1x1 before the stub line.
                format.setHzScale(Printer.Format.HZ_SC3x3);
                format.setHzSize(Printer.Format.HZ_DOT16x16);
                printer.setFormat(format);
                printer.printMid("扫码支付\n");
                //加一分割线------------------------------------
                format.setAscSize(Printer.Format.ASC_DOT5x7);

                format.setAscScale(Printer.Format.ASC_SC1x1);
                printer.setFormat(format);
                String line = "";
                // Builds a 50-character rule from 5 passes of 10 dashes. The same string is
                // printed above and below the stub line.
                for (int i = 0; i < 5; i++) {
                    line = line + "----------";
                }
                printer.setMode(1);
                printer.println(line);
                format.setHzScale(Printer.Format.HZ_SC1x1);
                printer.setFormat(format);
                printer.println("支付存根" + "                 " + "请妥善保管");

                printer.println(line);
                printer.setMode(2);
                format.setHzScale(Printer.Format.HZ_SC2x2);
                printer.setFormat(format);
                printer.println("商户编号:" + mPosPrintInfoBean.getMerchantNumbers());
                printer.println("设备编号:" + mPosPrintInfoBean.getPosNum());
                printer.println("交易渠道:" + mPosPrintInfoBean.getPayChannel());
                printer.println("交易类型:" + mPosPrintInfoBean.getPayType());
                printer.println("交易时间:" + mPosPrintInfoBean.getPayDate());
                printer.println("支付金额:");
                format.setAscScale(Printer.Format.ASC_SC1x2);
                printer.setFormat(format);
                // The amount line uses ASCII at 1x2 scale; the scale is reset to 1x1 right after
                // for the remaining lines.
                printer.println(80, "RMB  " + mPosPrintInfoBean.getPosPaymentMoney());
                format.setAscScale(Printer.Format.ASC_SC1x1);
                printer.setFormat(format);
                printer.println("交易状态:" + mPosPrintInfoBean.getPayStatus());
                printer.println("订单号:" + mPosPrintInfoBean.getLowOrderId());
                //打印条形码
                printer.printBarCode(2, 80, 50, -1, mPosPrintInfoBean.getLowOrderId());

                // Advances 5 blank lines after the barcode.
                printer.feedLine(5);
            } else if (240 == printer.getStatus() || 244 == printer.getStatus()) {
                // 缺纸状态
                showAlertDialog();

                // Tells the user the amount was paid but no receipt was printed. Both buttons only
                // dismiss the dialog.
                mTextViewMsg.setText("成功支付金额" + mPosPrintInfoBean.getPosPaymentMoney() + ",纸张不足或缺少纸张未能打印凭证");
                mButtonNO.setText("取消");
                mButtonOK.setText("确认");
                mButtonNO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                mButtonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

            } else {
                showAlertDialog();

                // Same dialog as the branch above, for every status other than 0, 240 and 244,
                // with a different reason in the text.
                mTextViewMsg.setText("成功支付金额" + mPosPrintInfoBean.getPosPaymentMoney() + ", 打印头过热或设备故障未能打印凭证");
                mButtonNO.setText("取消");
                mButtonOK.setText("确认");
                mButtonNO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                mButtonOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

            }
        }

        @Override
        public void onCrash() {

        }

        @Override
        public void onFinish(int arg0) {
            // Logs out of the device service once the print job ends, balancing the login in
            // bindDeviceService.
            unbindDeviceService();
        }
    };

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String msg) {
            // Ignores responses that arrive after the activity began finishing, so no list update
            // or dialog touches a closing screen.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                if (condition == LIST_PRINT) {
                    PosPrintListBean bean = ParseUtils.parseJson(result, PosPrintListBean.class);
                    if (bean.getState() == 1) {//获取数据成功
                        // A null or empty result list shows a no-data message and leaves the
                        // adapter's current rows unchanged.
                        if (bean.getResult() == null || bean.getResult().size() == 0) {
                            ZCUtils.showMsg(PosPrintActivity.this, "暂无数据");
                        } else {
                            mAdapter.setDataList(bean.getResult());
                        }
                    } else {
                        // A non-1 state shows the server's own message text.
                        ZCUtils.showMsg(PosPrintActivity.this, bean.getMessage());
                    }
                } else if (condition == PRINT_INFO) {
                    PosPrintInfoBean bean = ParseUtils.parseJson(result, PosPrintInfoBean.class);
                    if (bean.getState() == 1) {//获取数据成功
                        // Stored in the field before the print starts, because doPrint reads the
                        // field, not this local.
                        mPosPrintInfoBean=bean;

                        try {
                            bindDeviceService();
                            // start() may throw RequestException, which is only logged, so no
                            // dialog appears for it.
                            progress.start();

                        } catch (RequestException e) {
                            e.printStackTrace();
                        }

                    } else {
                        ZCUtils.showMsg(PosPrintActivity.this, bean.getMessage());
                    }
                }

            } catch (Exception e) {
                // Only shows the dialog if none is showing, so repeated failures do not stack
                // new dialogs.
                if (alertDialog == null || !alertDialog.isShowing()) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming closes every activity through activityManager. Any
                            // exception while parsing or starting the print lands here and is
                            // shown as a login timeout.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String msg) {
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            // Matches substrings of the error text. Timeouts and refused connections get fixed
            // messages; anything else shows the raw error string.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(PosPrintActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(PosPrintActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(PosPrintActivity.this, error);
            }
        }
    };
}
