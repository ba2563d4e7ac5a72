/*
 * Shows the after-sale service text for one goods item. When the fragment is visible it asks the
 * server's searchCustomerService method about the goodsId it was built with. The listener then
 * shows the returned customerService text in tvContent, or the llContent placeholder when that
 * text is empty. refreshTime ties the calls together: it is zeroed when the view is created,
 * stamped when a request is sent and zeroed on failure. initViews must run before any reply
 * arrives so the views are bound and the listener is registered with netUtil.
 */
package com.solrinix.app.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class GoodsAfterSaleFragment extends BaseFragment {
    private static final String TAG = "GoodsCarTypeFragment";

    private String goodsId;
    private LinearLayout llContent;
    private TextView tvContent;
    MyOnResponseListener myOnResponseListener = null;
    /**
     * Time in milliseconds when the last request was sent; 0 means nothing is fetched yet or the
     * last try failed.
     */
    private long refreshTime = 0;

    @SuppressLint({"NewApi", "ValidFragment"})
    public GoodsAfterSaleFragment(String goodsId) {
        this.goodsId = goodsId;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshTime = 0;
        return inflater.inflate(R.layout.fragment_goodaftersale, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is added and shown, so hints that arrive earlier do
        // nothing and onViewCreated makes the first request. The window is 30 * 60 * 1000 =
        // 1,800,000 ms: after a request at T, a hint at T+10 min is skipped and one at T+31 min
        // fetches again.
        if (isVisibleToUser && isVisible()) {
            if (refreshTime == 0 || refreshTime != 0 && System.currentTimeMillis() - refreshTime > 30 * 60 * 1000) {
                getData();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Covers a fragment that was already the visible page when its view was created, since
        // setUserVisibleHint fetched nothing then.
        if (getUserVisibleHint()) {
            getData();
        }
    }

    private void getData() {
        // With no connection nothing is sent and refreshTime keeps its value, so a zero stays zero
        // and the next visible hint tries again.
        if (isConnected) {
            Log.e(TAG, "网络请求的存放方法");
            RequestParams params = new RequestParams();
            params.addBodyParameter("goodsId", goodsId);
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            String url = base_url + "/MallGoodsDetailInfoAction.do?method=searchCustomerService";
            netUtil.getNetGetRequest(url, params);
            myProgressDialog.show();
            // The time is stamped when the request is sent; a failed request clears it so the
            // next visible hint tries again.
            refreshTime = System.currentTimeMillis();
        }
    }

    private void initViews(View view) {
        llContent = view.findViewById(R.id.ll_msg);
        tvContent = view.findViewById(R.id.tv_content);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String action) {
            // A reply can arrive after the fragment is detached or its activity is closing; the UI
            // is left alone then, including the progress dialog.
            if (getActivity() == null)
                return;
            if (getActivity().isFinishing())
                return;
            try {
                // The dialog is dismissed before parsing so it closes even on malformed JSON; a
                // missing state or customerService key makes org.json throw, and the catch shows
                // the generic data-error message.
                myProgressDialog.dismiss();
                JSONObject json = new JSONObject(result);
                if (json.getInt("state") == 1) {
                    String customerService = json.getString("customerService");
                    // The text view and the placeholder are toggled as a pair, so exactly one of
                    // them is visible after a successful reply.
                    if (!TextUtils.isEmpty(customerService)) {
                        llContent.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(customerService);
                    } else {
                        llContent.setVisibility(View.VISIBLE);
                        tvContent.setVisibility(View.GONE);
                    }
                } else {
                    ZCUtils.showMsg(mActivity, json.getString("message"));
                }

            } catch (Exception e) {
                e.printStackTrace();
                ZCUtils.showMsg(mActivity, "数据异常，请稍候重试！");
            }
        }

        @Override
        public void onResponseFailure(String errorText, String action) {
            // Cleared before the activity checks, so even a reply that reaches a detached fragment
            // lets the next visible hint retry at once.
            refreshTime = 0;
            if (getActivity() == null)
                return;
            if (getActivity().isFinishing())
                return;
            myProgressDialog.dismiss();
            // The error text is matched by substring with timeouts first, so a text that contains
            // both "timed out" and "refused" gets the timeout message; any other text is shown as
            // received.
            if (errorText.contains("timed out")
                    || errorText.contains("TimeoutException")) {
                ZCUtils.showMsg(mActivity, "连接超时，请稍候重试！");
            } else if (errorText.contains("refused")) {
                ZCUtils.showMsg(mActivity, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mActivity, errorText);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myOnResponseListener != null) {
            myOnResponseListener = null;
        }
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
