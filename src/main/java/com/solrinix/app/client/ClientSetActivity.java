/*
 * Settings screen that turns push notifications on or off and clears cached files. At startup it
 * reads the stored push flag into the checkbox. It also shows the combined size of the app's
 * external cache directory and the zcImage folder. Toggling the checkbox resumes or stops JPush
 * and saves the flag. Tapping the clear-cache row deletes both folders and shows their new size.
 */
package com.solrinix.app.client;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.utils.DateCleanUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.io.File;

/**
 * 设置界面
 */
public class ClientSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private boolean isReceiveMsg;

    private boolean isVoice;

    private boolean isShock;

    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.cb_msg_notif)
    private CheckBox cbMsgNotif;
    @ViewInject(R.id.ll_clear_cache)
    private LinearLayout llClear;
    @ViewInject(R.id.tv_cache_size)
    private TextView tvSize;

    /**
     * Shown in tvSize whenever the size calculation throws.
     */
    private String size="获取失败";
    private SpUtils spUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_client_set);
        // Injection must come after initContentView so the annotated fields find their views,
        // because initView and setListener use them straight away.
        ViewUtils.inject(this);
        initView();
        setListener();
    }

    private void initView() {

        // Hides the radio group and title bar that BaseActivity provides, which this screen does
        // not use.
        mRadioGroup.setVisibility(View.GONE);
        rlTitle.setVisibility(View.GONE);
        spUtils = SpUtils.getInstance(ClientSetActivity.this);
        // A missing key counts as true, so push is treated as on until the user turns it off.
        isReceiveMsg = spUtils.getBoolean("client_open_msg", true);
        isVoice = spUtils.getBoolean("client_open_voice", true);
        isShock = spUtils.getBoolean("client_open_shock", true);
        try {
            // The two folder sizes are added before formatting. If the calculation throws, size
            // keeps its default text.
            size=DateCleanUtils.getFormatSize(
                    DateCleanUtils.getFolderSize(getApplicationContext().getExternalCacheDir())
                            +DateCleanUtils.getFolderSize(new File(Environment.getExternalStorageDirectory().getPath()+"/zcImage/")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSize.setText(size);
        // The checkbox is set before setListener attaches the change listener, so this initial
        // value does not call JPush or write the preference.
        if (isReceiveMsg) {
            cbMsgNotif.setChecked(true);
        } else {
            cbMsgNotif.setChecked(false);
        }

    }

    private void setListener() {
        cbMsgNotif.setOnCheckedChangeListener(this);
        llClear.setOnClickListener(this);
        ibBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
            case R.id.ll_clear_cache:
                // Both deletions always run, and the clear counts as successful if either returns
                // true.
                boolean cacheDeleted=DateCleanUtils.deleteDir(getApplicationContext().getExternalCacheDir());
                boolean imagesDeleted=DateCleanUtils.deleteDir(new File(Environment.getExternalStorageDirectory().getPath()+"/zcImage/"));
                if (cacheDeleted || imagesDeleted) {
                    ZCUtils.showMsg(this,"清理缓存成功");
                    try {
                        // The size is recalculated after deleting. If that throws, tvSize shows
                        // the previous value of size again.
                        size=DateCleanUtils.getFormatSize(
                                DateCleanUtils.getFolderSize(getApplicationContext().getExternalCacheDir())
                                        +DateCleanUtils.getFolderSize(new File(Environment.getExternalStorageDirectory().getPath()+"/zcImage/")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvSize.setText(size);
                } else {
                    // Reached only when both deleteDir calls return false.
                    ZCUtils.showMsg(this,"清理缓存失败，请重试");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_msg_notif:
                // Enabling resumes push and then saves true. Disabling saves false and then stops
                // push. initView reads the saved flag the next time the screen opens.
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                    spUtils.put("client_open_msg", isChecked);
                    ZCUtils.showMsg(this, "已重新启用消息推送服务");
                } else {
                    spUtils.put("client_open_msg", isChecked);
                    JPushInterface.stopPush(getApplicationContext());

                    ZCUtils.showMsg(this, "已关闭消息推送服务");
                }

                break;
            default:
                break;
        }
    }

    private BasicPushNotificationBuilder builder;

}
