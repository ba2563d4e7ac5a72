/*
 * Serves as the common base for the app's screens. onCreate inflates a shared layout with a title
 * bar, a bottom tab bar and a content area, registers the activity with MyActivityManager, tints
 * the status bar and then runs init to wire views, preferences and network helpers. Subclasses add
 * their own layout through initContentView and handle clicks in onClick, because the back button,
 * the operate text and every tab send their clicks to this. The base URL and token read in init
 * feed judge and exitLogin, and the manager's record lets startActivity(View) skip reopening the
 * screen already on top.
 */
package com.solrinix.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.solrinix.app.aftersale.AfterSaleActivity;
import com.solrinix.app.bean.ChoosBandkBean;
import com.solrinix.app.bean.FilterConditionBackBean;
import com.solrinix.app.bean.SpMenu;
import com.solrinix.app.finance.FinanceActivity;
import com.solrinix.app.home.HomeActivity;
import com.solrinix.app.more.MoreActivity;
import com.solrinix.app.supportsale.SupportSaleActivity;
import com.solrinix.app.utils.BadgeUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.GlideEngine;
import com.solrinix.app.utils.MenuUtil;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.MyActivityManager;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.utils.ZcApplication;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.MyProgressDialog;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import q.rorbin.badgeview.QBadgeView;

public abstract class BaseActivity extends BaseSingleActivity implements View.OnClickListener {
    public static final int SELECT_IMAGE_RESULT_CODE = 200;
    public Button mButtonOK;
    public Button mButtonNO;
    public TextView mTextViewTitle;
    public ImageButton mImageButton;
    public RadioButton home;
    public RadioButton supportSale;
    public RadioButton afterSale;
    public RadioButton finance;

    public RadioButton more;
    public ZcApplication mAppInfoApplication;
    public RadioGroup mRadioGroup;
    public MyProgressDialog myProgressDialog;
    public NetUtil netUtil;
    public String tokenId;
    public TextView mTextViewOperate;
    public RelativeLayout rlTitle;
    /**
     * Set in onCreate to the orange or the cc colour depending on isMall; stays 0 for the classes
     * excluded there.
     */
    public int changeColor;
    /**
     * Refreshed by each judgeNetWork call, so it reflects the most recent check only.
     */
    public boolean isConnected;
    public ImageView tv_help;
    public int condition = 0;

    public RadioButton analysis;

    /**
     * alertDialog and the button and text fields below are assigned by showAlertDialog and stay
     * null until it has run.
     */
    public MyDialog alertDialog;
    public MyActivityManager activityManager;
    public ImageView imageViewAlert;
    public TextView mTextViewAlertTitle;
    public TextView mTextViewMsg;
    private LayoutInflater mInflater;
    public String base_url;

    public void openSoftKeyboard(View view) {
    }

    /**
     * Joins the ids with commas: ["3","7"] gives "3,7". The loop leaves a trailing comma that the
     * substring cuts off. An empty list skips both steps and returns "".
     */
    public String getConditionIds(ArrayList<String> conditions) {
        String ret = "";
        if (conditions.size() > 0) {
            for (int i = 0; i < conditions.size(); i++) {
                ret += conditions.get(i) + ",";
            }
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    /**
     * Same joining as getConditionIds but with "+", so ["a","b"] gives "a+b" and an empty list
     * gives "".
     */
    public String getConditionNames(ArrayList<String> conditions) {
        String ret = "";
        if (conditions.size() > 0) {
            for (int i = 0; i < conditions.size(); i++) {
                ret += conditions.get(i) + "+";
            }
            ret = ret.substring(0, ret.length() - 1);
        }
        return ret;
    }

    /**
     * 点击过滤条件的选项（选中或取消），并记录到conditions里面
     *
     * @param v
     * @param conditions
     * @param result
     */
    public void setFilterCondition(View v, ArrayList<String> conditions, FilterConditionBackBean.FilterResultEntity result) {
        CheckBox cb_filter_right = (CheckBox) v.findViewById(R.id.cb_filter_right);
        // A checked box means the id is already recorded, so it is removed and the box unchecked;
        // otherwise it is added and checked. ArrayList.remove(Object) drops only the first equal
        // entry if an id was added twice.
        if (cb_filter_right.isChecked()) {
            conditions.remove(result.getId());
            cb_filter_right.setChecked(false);
        } else {
            conditions.add(result.getId());
            cb_filter_right.setChecked(true);
        }
    }

    /**
     * Same toggle as setFilterCondition for bank rows, keeping the id list and the checkbox in
     * step.
     */
    public void setFilterCondition2(View v, ArrayList<String> conditions, ChoosBandkBean.ResultBean result) {
        CheckBox cb_filter_right = (CheckBox) v.findViewById(R.id.cb_filter_right);
        if (cb_filter_right.isChecked()) {
            conditions.remove(result.getId());
            cb_filter_right.setChecked(false);
        } else {
            conditions.add(result.getId());
            cb_filter_right.setChecked(true);
        }
    }

    /**
     * Reads the checkbox without toggling it. Called after setFilterCondition2 on the same row,
     * the box already shows the new state, so names are added or removed in step with the ids.
     */
    public void setFilterConditionName(View v, ArrayList<String> conditionNames, ChoosBandkBean.ResultBean result) {
        CheckBox cb_filter_right = (CheckBox) v.findViewById(R.id.cb_filter_right);
        if (cb_filter_right.isChecked()) {
            conditionNames.add(result.getName());
        } else {
            conditionNames.remove(result.getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before init, whose findViewById look-ups all expect its
        // views.
        setContentView(R.layout.activity_base);

        activityManager = MyActivityManager.getInstance();
        // Paired with the removal in onDestroy so the manager's last activity is the one on top.
        activityManager.pushOneActivity(this);
        // Matched by simple class name: the listed screens keep the default status bar and leave
        // changeColor at 0.
        if (!Arrays.asList("AddGoodsWindow1", "AddGoodsWindow2", "AddGoodsWindow",
                "AddGoodsWindowYeWuYuan", "InvoiceAddWindowActivity", "AddBatchGoodsWindow3")
                .contains(this.getClass().getSimpleName())) {
            //-------------状态栏颜色封装----------------------
            BarUtils.setStatusBarColor(this, 0);     //----透明状态栏
            // Mall mode uses the orange colour and light status-bar mode, which gives dark icons;
            // other modes use cc with light icons.
            if (isMall()) {
                changeColor = getResources().getColor(R.color.home_orange);
                BarUtils.setStatusBarLightMode(this, true);
            } else {
                changeColor = getResources().getColor(R.color.cc);
                BarUtils.setStatusBarLightMode(this, false);
            }
        }
        init();
    }

    public boolean isMall() {
        // The empty default makes a missing preference count as not mall.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        return correlationType.equals("客户") || correlationType.equals("多客户");
    }

    public void hideFunction() {
        //未读消息
        new QBadgeView(getBaseContext()).bindTarget(more).setBadgeNumber(BadgeUtil.getCount());
        List<SpMenu> menuList = new MenuUtil(getBaseContext()).getMenuList(-1);
        // Each menu entry adjusts one tab: id 1 hides supportSale, 3 hides afterSale, 2 hides
        // finance and 4 shows analysis. Other ids change nothing, and tabs not matched keep their
        // layout visibility.
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).getId() == 1) {
                supportSale.setVisibility(View.GONE);
            } else if (menuList.get(i).getId() == 3) {
                afterSale.setVisibility(View.GONE);
            } else if (menuList.get(i).getId() == 2) {
                finance.setVisibility(View.GONE);
            } else if (menuList.get(i).getId() == 4) {
                analysis.setVisibility(View.VISIBLE);
            }
        }
    }

    public void judge() {
        // Rechecks the connection first; when offline only the warning appears, with no dialog and
        // no request.
        judgeNetWork();
        if (isConnected) {
            String url = base_url + "/MobilePhoneAction.do?method=getOperatorIsClientType";
            RequestParams params = new RequestParams();
            params.addBodyParameter("tokenId", tokenId);
            params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
            // The progress dialog is shown before the request is sent.
            myProgressDialog.show();
            netUtil.getNetGetRequest(url, params);
        }
    }

    /**
     * Passing rl_base_content as parent lets the inflated root's layout params resolve against a
     * RelativeLayout. With attachToRoot false the view is attached only by addView, so each call
     * appends one more view. Needs init to have set mInflater, so it can only run after
     * super.onCreate.
     */
    public void initContentView(int resId) {
        RelativeLayout rl_base_content = (RelativeLayout) findViewById(R.id.rl_base_content);
        View view = mInflater.inflate(resId, rl_base_content, false);
        rl_base_content.addView(view);
    }

    private void init() {
        rlTitle = (RelativeLayout) findViewById(R.id.rl_base_title);
        mImageButton = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mTextViewTitle = (TextView) findViewById(R.id.tv_baseactivity_title);
        mTextViewOperate = (TextView) findViewById(R.id.tv_baseactivity_operate);
        tv_help = (ImageView) findViewById(R.id.tv_help);
        home = (RadioButton) findViewById(R.id.rb_home);
        supportSale = (RadioButton) findViewById(R.id.rb_one);
        afterSale = (RadioButton) findViewById(R.id.rb_two);
        finance = (RadioButton) findViewById(R.id.rb_three);
        analysis = (RadioButton) findViewById(R.id.rb_four);
        more = (RadioButton) findViewById(R.id.rb_more);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_bottom_tag);
        mImageButton.setOnClickListener(this);
        mTextViewOperate.setOnClickListener(this);
        home.setOnClickListener(this);

        supportSale.setOnClickListener(this);
        afterSale.setOnClickListener(this);
        finance.setOnClickListener(this);
        analysis.setOnClickListener(this);
        more.setOnClickListener(this);
        mAppInfoApplication = (ZcApplication) getApplication();
        // Kept for initContentView.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        netUtil = new NetUtil();
        SpUtils spUtils = SpUtils.getInstance(this);
        // base_url has no fallback and stays null when never stored; tokenId falls back to "".
        base_url = spUtils.getString("base_url", null);
        tokenId = spUtils.getString("token_id", "");
        // Created here so judge can show it without further setup.
        myProgressDialog = MyProgressDialog.createDialog(this);
        // Warns the user at startup when there is no connection.
        judgeNetWork();
    }

    public void judgeNetWork() {
        isConnected = NetUtil.isNetConnected(this);
        if (!isConnected) {
            ZCUtils.showMsg(this, "请检查网络设置");
        }
    }

    /**
     * The alpha applies to the whole window: 1f is opaque and 0.5f dims it by half, for example
     * while a popup is open. The value stays until set again, so pass 1f to restore.
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @SuppressLint("NewApi")
    public void showAlertDialog() {
        View v = View.inflate(this, R.layout.view_alertdialog, null);
        RelativeLayout rlAlerTit = (RelativeLayout) v.findViewById(R.id.rl_dialog_title);
        imageViewAlert = (ImageView) v.findViewById(R.id.imageView1);
        mTextViewAlertTitle = (TextView) v.findViewById(R.id.textView1);
        mTextViewMsg = (TextView) v.findViewById(R.id.tv_alert_msg);
        mButtonOK = (Button) v.findViewById(R.id.btn_alert_ok);
        mButtonNO = (Button) v.findViewById(R.id.btn_alert_no);
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        // The default of 1 means a mall correlation type without a stored flag still gets the
        // client_ drawables.
        int mall_sgin = SpUtils.getInstance(this).getInt("mall_sgin", 1);
        if ((correlationType.equals("客户") || correlationType.equals("多客户")) && mall_sgin == 1) {
            rlAlerTit.setBackground(getResources().getDrawable(R.drawable.client_alert_orange));
            mButtonOK.setBackground(getResources().getDrawable(R.drawable.client_alert_right_selector));
            mButtonNO.setBackground(getResources().getDrawable(R.drawable.client_alert_left_selector));
        } else {
            // Clears the resource background before setting the alert_title drawable.
            rlAlerTit.setBackgroundResource(0);
            rlAlerTit.setBackground(getResources().getDrawable(R.drawable.alert_title));
            mButtonOK.setBackgroundResource(R.drawable.alert_right_selector);
            mButtonNO.setBackgroundResource(R.drawable.alert_left_selector);
        }
        alertDialog = new MyDialog(this, 0, 0, v, R.style.dialog);
        alertDialog.show();
        // The dialog can be cancelled with back or an outside tap.
        alertDialog.setCancelable(true);
        mButtonOK.setOnClickListener(this);
        mButtonNO.setOnClickListener(this);
    }

    /**
     * 隐藏软键盘
     */

    public void hideSoftKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * 跳转到底部导航对应的页面
     */

    public void startActivity(View v) {
        // Compares the top activity's string form, which by default begins with its class name,
        // against each tab's class. If that screen is already on top, the tap returns without
        // starting anything. For example, tapping rb_home while HomeActivity is last does nothing.
        String lastActivityName = activityManager.getLastActivity().toString();
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rb_home:
                if (lastActivityName.contains(HomeActivity.class.getSimpleName())) {
                    return;
                }
                intent = new Intent(this, HomeActivity.class);
                break;
            case R.id.rb_one:
                if (lastActivityName.contains(SupportSaleActivity.class.getSimpleName())) {
                    return;
                }
                intent = new Intent(this, SupportSaleActivity.class);
                break;
            case R.id.rb_two:
                if (lastActivityName.contains(AfterSaleActivity.class.getSimpleName())) {
                    return;
                }
                intent = new Intent(this, AfterSaleActivity.class);
                break;
            case R.id.rb_three:
                if (lastActivityName.contains(FinanceActivity.class.getSimpleName())) {
                    return;
                }
                intent = new Intent(this, FinanceActivity.class);
                break;
            case R.id.rb_four:
                if (lastActivityName.contains(NewAnalysisChartActivity.class.getSimpleName())) {
                    return;
                }
                intent = new Intent(this, NewAnalysisChartActivity.class);
                break;
            case R.id.rb_more:
                if (lastActivityName.contains(MoreActivity.class.getSimpleName())) {
                    return;
                }
                intent = new Intent(this, MoreActivity.class);
                break;
            // Ids outside the tab bar leave intent null, so nothing is started.
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
            // Zero resources turn off the transition animation, so switching tabs looks like a
            // page change.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Handles only an ImageView holding a BitmapDrawable; other views and drawables are left as
     * they are. The image is cleared before recycle so the view no longer draws the bitmap being
     * freed, and an already recycled bitmap is skipped.
     */
    public static void recycleImageView(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            Drawable draw = iv.getDrawable();
            if (draw instanceof BitmapDrawable) {
                BitmapDrawable bitmapD = (BitmapDrawable) draw;
                Bitmap bitmap = bitmapD.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    iv.setImageBitmap(null);
                    bitmap.recycle();
                }
            }
        }
    }

    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Build.VERSION.SDK holds the API level as a string. If parsing throws
            // NumberFormatException, the result is 0.
            sdkVersion = Mutils.string2int(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * Checks only two levels: direct LinearLayout children of the container and their direct
     * EditText children. Other views and deeper nesting are ignored. Returns false as soon as one
     * such field has text, and true for a container with no children. Example: two rows, the
     * second with an EditText holding "5", gives false.
     */
    public boolean isEmpty(LinearLayout ll_billdetail) {
        boolean isEmpty = true;
        for (int i = 0; i < ll_billdetail.getChildCount(); i++) {
            if (ll_billdetail.getChildAt(i) instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) ll_billdetail.getChildAt(i);
                for (int j = 0; j < ll.getChildCount(); j++) {
                    if (ll.getChildAt(j) instanceof EditText) {
                        if (!TextUtils.isEmpty(((EditText) ll.getChildAt(j)).getText().toString())) {
                            isEmpty = false;
                            break;
                        }
                    }
                }
            }
            // Ends the outer loop once the inner loop has found text, since the answer can no
            // longer change.
            if (!isEmpty) {
                break;
            }
        }
        return isEmpty;
    }

    /**
     * Opens the gallery for one image, shown four per row, compressed, with no camera entry. The
     * result returns to onActivityResult with PictureConfig.CHOOSE_REQUEST.
     */
    public void pickPhoto() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .imageSpanCount(4)
                .isCamera(false)//是否显示拍照按钮
                .selectionMode(PictureConfig.SINGLE)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onDestroy() {
        // Balances the push in onCreate; the null check covers a destroy before activityManager
        // was assigned.
        if (activityManager != null) {
            activityManager.removeActivity(this);
        }
        super.onDestroy();
    }

    /**
     * Uses the same request code as pickPhoto, so one onActivityResult branch can handle both
     * camera and gallery results.
     */
    public void takePhoto() throws IOException {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Sends the logout request. Both callbacks are empty, so the result is ignored and nothing
     * waits for it.
     */
    public void exitLogin() {
        OkHttpUtils.post().url(base_url + "/LoginOutAction.do?method=applogout")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }
}
