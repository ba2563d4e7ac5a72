/*
 * Receives WeChat Pay results and turns them into an app-wide order event plus a toast. onCreate
 * and onNewIntent pass the launching intent to the SDK handle. The SDK handle calls back into
 * onReq or onResp. For pay responses, onResp forwards the error code through the handler. The
 * handler posts a sticky MessageEvent with status 0 for success or 2 for failure, shows a toast
 * and, for the three known codes, closes the activity.
 */
package com.solrinix.zhichengsoft_jlld001.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.client.bean.MessageEvent;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseSingleActivity implements IWXAPIEventHandler {
	
	private static final String TAG = "WXPayEntryActivity";
	
    private IWXAPI api;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity. msg.what
	 * carries the SDK errCode, where ERR_OK is 0, ERR_COMM is -1 and ERR_USER_CANCEL is -2.
	 */
	public Handler handler = new Handler() {

		@Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BaseResp.ErrCode.ERR_OK:
                	// postSticky keeps the event, so a subscriber that registers after this
                	// activity closes still receives it.
                	EventBus.getDefault().postSticky(new MessageEvent(0,  SpUtils.orderFragment));
                	finish();
                	ToastUtil.showShortToast("支付成功");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                	ToastUtil.showShortToast("支付失败,请重新支付");
                	EventBus.getDefault().postSticky(new MessageEvent(2,  SpUtils.orderFragment));
                	finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:

                	ToastUtil.showShortToast("支付失败,请重新支付");
                	EventBus.getDefault().postSticky(new MessageEvent(2,  SpUtils.orderFragment));
                	finish();
                    break;
                default:
                	// Codes other than the three handled above post the failure event and toast
                	// without calling finish.
                	EventBus.getDefault().postSticky(new MessageEvent(2,  SpUtils.orderFragment));
                	ToastUtil.showShortToast("支付失败,请重新支付");
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// The handle must exist before onNewIntent runs, because that method uses api without a
    	// null check.
    	api = WXAPIFactory.createWXAPI(this, Constant.WXAPPID);
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes later getIntent calls return this newer intent rather than the one that
		// first started the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e("-----------", "BaseReq, BaseReq = " + req.toString());
		Toast.makeText(WXPayEntryActivity.this, "BaseReq" + req.toString(), Toast.LENGTH_SHORT);
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e("-----------", "onPayFinish, errCode = " + resp.errCode);
		Toast.makeText(WXPayEntryActivity.this, "onPayFinish" + resp.errCode, Toast.LENGTH_SHORT);
		// Only pay responses are handled; the message text chosen below is used only for the log
		// line.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			String msg = "支付失败！";
	        switch (resp.errCode) {
	            case BaseResp.ErrCode.ERR_OK:
	                msg = "支付成功！";
	                break;
	            case BaseResp.ErrCode.ERR_COMM:
	                break;
	            case BaseResp.ErrCode.ERR_USER_CANCEL:
	                msg = "您取消了支付！";
	                break;
	            default:
	                break;
	        }
			Log.e("----------", resp.errCode+msg);
			// The errCode goes out as the message code, so the UI work in handleMessage runs on
			// the handler's looper.
			handler.sendEmptyMessage(resp.errCode);
		}
	}
}
