/*
 * Base for fragments that use the host activity's shared services. onAttach fills the public
 * fields (activity, progress dialog, a NetUtil instance, the MyActivityManager singleton, the
 * stored token and server address) and then checks connectivity, so these fields are usable only
 * from onAttach on. judgeNetWork stores its result in isConnected and shows a message through
 * ZCUtils.showMsg when offline, and a subclass may call it again before a request. showAlertDialog
 * builds and shows a new dialog on each call and replaces alertDialog and the message and button
 * fields, so callers set the text and listeners after calling it.
 */
package com.solrinix.app.client.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;

/**
 * Fragment counterpart of BaseActivity: once attached it has the activity, the progress dialog, the
 * request sender, the stored token and server address. Subclasses set their own request listener
 * and the alert buttons' click listeners.
 */
public abstract class BaseFragment extends Fragment {
    public FragmentActivity mActivity;
    public MyProgressDialog myProgressDialog;
    public NetUtil netUtil;
    public String tokenId;
    public String base_url;
    public int condition;
    public boolean isConnected;
    public MyActivityManager activityManager;
    public MyDialog alertDialog;
    public TextView mTextViewMsg;
    public Button mButtonOK;
    public Button mButtonNO;

    public abstract String getFragmentName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        myProgressDialog = MyProgressDialog.createDialog(mActivity);
        netUtil = new NetUtil();
        activityManager = MyActivityManager.getInstance();
        SpUtils spUtils = SpUtils.getInstance(mActivity);
        // The token falls back to an empty string, but base_url falls back to null when no address
        // was ever stored.
        tokenId = spUtils.getString("token_id", "");
        base_url = spUtils.getString("base_url", null);
        // Runs last so that mActivity is already set when the offline message is shown.
        judgeNetWork();
    }

    public void judgeNetWork() {
        isConnected = NetUtil.isNetConnected(mActivity);
        if (!isConnected) {
            ZCUtils.showMsg(mActivity, "请检查网络设置");
        }
    }

    /** The shared yes/no alert in the mall (orange) style; the caller sets the message and the button listeners. */
    public void showAlertDialog() {
        View v = View.inflate(mActivity, R.layout.view_alertdialog, null);
        RelativeLayout rlAlerTit = (RelativeLayout) v.findViewById(R.id.rl_dialog_title);
        mTextViewMsg = (TextView) v.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) v.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) v.findViewById(R.id.btn_alert_no);
        rlAlerTit.setBackgroundResource(R.drawable.client_alert_orange);
        mButtonOK.setBackgroundResource(R.drawable.client_alert_right_selector);
        mButtonNO.setBackgroundResource(R.drawable.client_alert_left_selector);
        alertDialog = new MyDialog(mActivity, 0, 0, v, R.style.dialog);
        alertDialog.show();
        // Lets the back key dismiss the dialog without either button being pressed.
        alertDialog.setCancelable(true);
    }
}
