/*
 * Shows one record (creation date, operator, client, contact, position, content) with its list of
 * reply rows, and lets the user post a reply or forward the record to another operator. onCreate
 * adds a layout listener that lifts the submit bar above the soft keyboard. initView and initData
 * then bind the views, the adapter and the network listener before getData loads the record. Every
 * request goes through the shared netUtil, and the single condition field, set just before each
 * send, tells mOnResponseNetFinishListener whether to fill the header and list or to report a
 * reply or forward result and reload. Forwarding starts in a picker screen and continues in
 * onActivityResult.
 */
package com.solrinix.app.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.lang.reflect.Field;

public class SearchOperatorActivity extends BaseActivity implements View.OnClickListener {

    public static String TAG = "TranslucentActivityTAG";

    /**
     * Kind of the request last sent, one of LIST, REPLY or FORWARDING. It is overwritten on every
     * send, so a response is routed by whichever request was sent most recently, not by the one it
     * answers.
     */
    private int condition = 0;
    private final int LIST = 1;
    private final int REPLY = 2;
    private final int FORWARDING = 3;

    private PullToRefreshListView mLvRevocationOrders;
    private LinearLayout mLlReply;
    private LinearLayout mLlForwarding;
    private ImageButton mIbBack;

    private Button mItemSend;
    private EditText mEtContext;

    private TextView mItemTvDates;    // 创建时间
    private TextView mItemTvOperatorName;    // 操作人
    private TextView mItemTvClientName;   // 客户名称
    private TextView mItemTvClientLinkman;   //  联系人
    private TextView item_zhiweir;   //  职位
    private TextView mItemTvLinkContent;   // 预约内容

    //软键盘
    private LinearLayout mSubmitLayout;
    private ViewGroup parentContent;
    /**
     * Keyboard height in pixels from the latest layout pass, worked out as the visible-frame
     * shortfall minus statusBarHeight and applied as the submit bar's bottom margin.
     */
    private int realKeyboardHeight;
    /**
     * Status bar height in pixels, read by reflection inside the layout listener; if that lookup
     * throws, it keeps its previous value.
     */
    private int statusBarHeight;

    private String mSearchOperatorUrl = "";   //接口
    private SearchOperatorAdapter mAdapter;
    /**
     * Incremented by each of getData, getReply and getForwarding, and reset to 0 in
     * onActivityResult.
     */
    private int pageNo = 0;
    /**
     * Gates the pull-up load in mOnRefreshListener: while false, pulling only ends the refresh
     * animation.
     */
    private boolean mMoreFlag = false;
    /**
     * Record id from the launching intent's "id" extra, sent with every request.
     */
    private String id = "";
    /**
     * Operator id picked in the query screen, sent as operatorId when forwarding.
     */
    private String mOperator = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchoperator);

        Watermark.getInstance().show(this, Constant.WATERMARK);

        // Application context captured as final for the layout listener, where it only resolves
        // the status bar dimension.
        final Context context = SearchOperatorActivity.this.getApplicationContext();
        final View myLayout = SearchOperatorActivity.this.getWindow().getDecorView();
        RelativeLayout parent = (RelativeLayout) SearchOperatorActivity.this.findViewById(R.id.parent);
        mSubmitLayout = (LinearLayout) SearchOperatorActivity.this.findViewById(R.id.submitLayout);

        //监听布局变化，按软键盘高度调整提交栏位置
        mSubmitLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every layout pass, including the ones caused by the keyboard opening or
            // closing, and recomputes the submit bar's bottom margin each time.
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect visibleFrame = new Rect();
                mSubmitLayout.getWindowVisibleDisplayFrame(visibleFrame);

                //获取屏幕的高度
                int screenHeight = myLayout.getRootView().getHeight();
                // Example: a root 1920 px tall with a visible frame from top 60 to bottom 1100
                // gives visibleHeight 1040 and heightDifference 880; with a 60 px status bar the
                // margin becomes 820. With the keyboard hidden, a bottom of 1920 gives a
                // difference of 60 and a margin of 0.
                int visibleHeight = visibleFrame.bottom - visibleFrame.top;

                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - visibleHeight;

                // Threshold for treating the shortfall as an open keyboard; the reset made here is
                // replaced by the reflection lookup below whenever that lookup succeeds.
                if (heightDifference > 100) {
                    statusBarHeight = 0;
                }

                // Looks up the framework's internal status_bar_height resource id by reflection
                // and converts it to pixels; any exception is printed and leaves statusBarHeight
                // unchanged.
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int statusBarResId = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = context.getResources().getDimensionPixelSize(statusBarResId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //减去状态栏高度，得到键盘的实际高度
                realKeyboardHeight = heightDifference - statusBarHeight;
                Log.e("键盘", "keyboard height(单位像素) = " + realKeyboardHeight);

                // The cast requires the submit bar's parent to be a RelativeLayout; setting the
                // params again is what makes the bar move to the new margin.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSubmitLayout.getLayoutParams();
                params.bottomMargin = realKeyboardHeight;
                mSubmitLayout.setLayoutParams(params);
            }
        });

        // Order matters: initData uses the list view that initView binds, and getData needs the
        // URL and response listener that initData sets.
        initView();
        initData();
        // judgeNetWork refreshes isConnected; when offline, no request is sent and no progress
        // dialog is shown.
        judgeNetWork();
        if (isConnected) {
            myProgressDialog.show();
            getData();
        }
    }

    /**
     * Handles the operator picker started from ll_forwarding with request code 2. Only result code
     * 2 with non-null data is acted on, and the chosen "Id" triggers the forward request at once.
     * The list is emptied first, so the reload after a successful forward refills it from scratch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 2:
                    switch (resultCode) {
                        case 2:
                            mOperator = data.getStringExtra("Id");
                            mAdapter.clear();
                            pageNo = 0;

                            judgeNetWork();
                            if (isConnected) {
                                myProgressDialog.show();
                                getForwarding();
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Binds the header text views, the list, the submit field and button, and the click targets
     * for back, reply, forward and send.
     */
    public void initView() {
        mItemTvDates = (TextView) findViewById(R.id.item_tvDates);
        mItemTvOperatorName = (TextView) findViewById(R.id.item_tvOperatorName);
        mItemTvClientName = (TextView) findViewById(R.id.item_tvClientName);
        mItemTvClientLinkman = (TextView) findViewById(R.id.item_tvClientLinkman);
        item_zhiweir = (TextView) findViewById(R.id.item_zhiweir);
        mItemTvLinkContent = (TextView) findViewById(R.id.item_tvLinkContent);

        mLlReply = (LinearLayout) findViewById(R.id.ll_reply);
        mLlReply.setOnClickListener(this);
        mLlForwarding = (LinearLayout) findViewById(R.id.ll_forwarding);
        mLlForwarding.setOnClickListener(this);
        mLvRevocationOrders = (PullToRefreshListView) findViewById(R.id.lv_revocation_orders);
        mIbBack = (ImageButton) findViewById(R.id.ibBack1);
        mIbBack.setOnClickListener(this);

        mItemSend = (Button) findViewById(R.id.item_send);
        mItemSend.setOnClickListener(this);
        mEtContext = (EditText) findViewById(R.id.et_context);
    }

    /**
     * Sets the fetch URL, registers the response listener on the shared netUtil and attaches the
     * adapter. A "showsend" extra of false (the default is true) hides the submit bar.
     */
    public void initData() {
        mSearchOperatorUrl = base_url + "/ClientRecallAction.do?method=appSearchOneRecord";

        // 设置异步通知
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
        mAdapter = new SearchOperatorAdapter(this);
        mLvRevocationOrders.setAdapter(mAdapter); // 设置Adapter
        // ListView刷新事件监听
        mLvRevocationOrders.setOnRefreshListener(mOnRefreshListener);
        // Only a pull-up at the bottom of the list triggers onRefresh.
        mLvRevocationOrders.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        boolean showsend = intent.getBooleanExtra("showsend", true);
        if (!showsend)
            mSubmitLayout.setVisibility(View.GONE);
    }

    /**
     * Requests the record and its detail rows by id, tokenId and shopComId; the answer is handled
     * in the LIST branch.
     */
    public void getData() {
        RequestParams params = new RequestParams(); // 封装参数
        pageNo++;
        params.addBodyParameter("id", id);
        params.addBodyParameter("tokenId", tokenId);
        // A null shop id is sent as an empty string instead of null.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        condition = LIST;
        netUtil.getNetGetRequest(mSearchOperatorUrl, params);
    }

    /**
     * Sends whatever text mEtContext holds as replyContent, so it must be called before the field
     * is cleared; the answer is handled in the REPLY branch.
     */
    public void getReply() {
        RequestParams params = new RequestParams(); // 封装参数
        pageNo++;
        params.addBodyParameter("id", id);
        params.addBodyParameter("replyContent", mEtContext.getText().toString());
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        condition = REPLY;
        // 所需发送的网络请求
        String url = base_url + "/ClientRecallAction.do?method=appReply";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * Forwards the record to mOperator, which is the value onActivityResult stored from the
     * picker.
     */
    public void getForwarding() {
        RequestParams params = new RequestParams(); // 封装参数
        pageNo++;
        params.addBodyParameter("id", id);
        params.addBodyParameter("operatorId", mOperator);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));

        condition = FORWARDING;
        // 所需发送的网络请求
        String url = base_url + "/ClientRecallAction.do?method=appForward";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * Both callbacks return early once the activity is finishing, so no views are touched after
     * finish(); otherwise they dismiss the progress dialog that was shown before the request.
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Any exception while parsing or reading the response, such as a body that is not JSON
            // or a null state, falls to the catch below, which treats it as an expired login.
            try {
                switch (condition) {
                    case LIST:
                        SearchOperatorBean bean = ParseUtils.parseJson(result, SearchOperatorBean.class);
                        // A state of "1" means success; any other state shows the server's message
                        // instead.
                        if (bean.getState().equals("1")) {
                            mItemTvDates.setText(bean.getDates());
                            mItemTvOperatorName.setText(bean.getOperatorName());
                            mItemTvClientName.setText(bean.getClientName());
                            mItemTvClientLinkman.setText(bean.getClientLinkman());
                            mItemTvLinkContent.setText(bean.getLinkContent());
                            item_zhiweir.setText(bean.getPersonnelDutyName());
                            // Rows are appended to the adapter, not replaced; an empty details
                            // list leaves the adapter as it was.
                            if (bean.getDetails().size() != 0) {
                                mAdapter.setDataList(bean.getDetails());
                            }
                        } else {
                            ZCUtils.showMsg(SearchOperatorActivity.this, bean.getMessage());
                        }
                        break;
                    case REPLY:
                        SearchOperatorBean bean1 = ParseUtils.parseJson(result, SearchOperatorBean.class);
                        if (bean1.getState().equals("1")) {
                            // On a successful reply the list is emptied before getData, so the
                            // reload does not show the same rows twice.
                            mAdapter.clear();
                            ZCUtils.showMsg(SearchOperatorActivity.this, "回复成功");
                            getData();
                        } else {
                            ZCUtils.showMsg(SearchOperatorActivity.this, bean1.getMessage());
                        }
                        break;
                    case FORWARDING:
                        SearchOperatorBean bean2 = ParseUtils.parseJson(result, SearchOperatorBean.class);
                        if (bean2.getState().equals("1")) {
                            ZCUtils.showMsg(SearchOperatorActivity.this, "转发成功");
                            // The list was already emptied in onActivityResult before this forward
                            // was sent.
                            getData();
                        } else {
                            ZCUtils.showMsg(SearchOperatorActivity.this, bean2.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // The null check shows the re-login prompt at most once; the cancel button is
                // hidden, and OK calls activityManager.finishAllActivity().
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
        public void onResponseFailure(String errorinfo, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Failures are matched by substring of the error text. Example:
            // "java.net.SocketTimeoutException" contains "TimeoutException" and gets the timeout
            // message; text containing "refused" gets the server message; anything else is shown
            // as it is.
            if (errorinfo.contains("timed out") || errorinfo.contains("TimeoutException")) {
                ZCUtils.showMsg(SearchOperatorActivity.this, "连接超时，请稍候重试！");
            } else if (errorinfo.contains("refused")) {
                ZCUtils.showMsg(SearchOperatorActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(SearchOperatorActivity.this, errorinfo);
            }
        }
    };

    /**
     * 上拉加载
     */
    private PullToRefreshBase.OnRefreshListener mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Fetches only while mMoreFlag is set. Both branches post a stop of the pull animation
            // 1 s later, so the indicator is always cleared.
            if (mMoreFlag) {
                judgeNetWork();
                if (isConnected) {
                    myProgressDialog.show();
                    getData();
                    // Ends the refresh state right after sending, without waiting for the
                    // response.
                    mLvRevocationOrders.onRefreshComplete();// 刷新完成
                }
                mLvRevocationOrders.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //停止刷新的动画
                        mLvRevocationOrders.onRefreshComplete();
                    }
                }, 1000);// 延迟1s关闭刷新图
            } else {
                mLvRevocationOrders.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //停止刷新的动画
                        mLvRevocationOrders.onRefreshComplete();
                    }
                }, 1000);// 延迟1s关闭刷新图
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack1:
                finish();
                break;
            case R.id.item_send:
                // Hides the bar and the keyboard, then sends; the text is cleared only after
                // getReply has read it.
                mSubmitLayout.setVisibility(View.GONE);
                etNameLostFocus(mEtContext);
                getReply();
                mEtContext.setText("");

                break;
            // Shows the submit bar and opens the keyboard on the reply field.
            case R.id.ll_reply:
                mSubmitLayout.setVisibility(View.VISIBLE);
                etNameGetFocus(mEtContext);
                break;
            // Opens the client query screen in operator-pick mode; the pick comes back to
            // onActivityResult under request code 2.
            case R.id.ll_forwarding:
                Intent intentFollowup = new Intent(this, ClientInfoQueryActivity.class);
                intentFollowup.putExtra("QUERYTITLE", "操作员");
                intentFollowup.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intentFollowup, 2);
                break;
            default:
                break;
        }
    }

    /**
     * showSoftInput is posted so that it runs after the focus request; the cursor is moved to the
     * end of any existing text.
     */
    private void etNameGetFocus(final EditText etName) {
        etName.requestFocus();
        etName.setGravity(Gravity.START);
        etName.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) etName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etName, 0);
            }
        });
        etName.setSelection(etName.getText().length());
    }

    /**
     * Centres the text, drops focus and hides the keyboard; the next layout pass then brings the
     * submit bar's margin back down.
     */
    private void etNameLostFocus(final EditText editText) {
        editText.setGravity(Gravity.CENTER);
        editText.clearFocus();
        //隐藏键盘
        hideSoftKeyboard();
    }
}
