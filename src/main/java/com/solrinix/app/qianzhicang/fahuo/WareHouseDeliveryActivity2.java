/*
 * Lists warehouse delivery orders from the server a page at a time, lets the user filter, sort and
 * select them, and sends the selected orders on to a detail or scan-out screen. getData builds one
 * POST from the date and order fields, the condition window and the shared `map` of status and
 * sort values. Each reply replaces the list when it answers page 1 and appends to it otherwise.
 * Every filter change resets `page` to 1 before calling getData. Selection lives in
 * userSelectNumberList as order numbers; the row checkboxes, the select-all box and cNum all keep
 * the two counters in step with it.
 */
package com.solrinix.app.qianzhicang.fahuo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.aftersale.QueryWLActivity;
import com.solrinix.app.aftersale.WareHouseDeliveryMingXiActivity;
import com.solrinix.app.client.bean.WareHouseDeliveryQueryBean;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mdb.DbUtils;

import okhttp3.Call;

//仓库发货查询
public class WareHouseDeliveryActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Keys into `map`. Each key's text equals its constant name, so getData's `map.get("endSign")`
     * and the popups' `map.get(endSign)` read the same entry.
     */
    private static final String pageNo = "pageNo";
    private static final String dates1 = "dates1";
    private static final String dates2 = "dates2";
    private static final String endSign = "endSign";
    private static final String choiceSign = "choiceSign";
    private static final String number = "number";
    private static final String comDepartmentId = "comDepartmentId";
    private static final String comId = "comId";
    private static final String comPersonnelId = "comPersonnelId";
    private static final String sendModeId = "sendModeId";
    private static final String clientId = "clientId";
    private static final String orderType = "orderType";
    private static final String orderColumn = "orderColumn";

    private Context context;
    private DbUtils mDbUtils;
    private String tokenId;
    /**
     * Holds endSign, choiceSign, orderType, orderColumn and number, seeded by addMap and changed
     * by the popups; getData sends all of these except number.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Next page to request. Setting it to 1 starts a fresh query whose reply clears the list; a
     * successful reply moves it to the requested page plus one.
     */
    private int page = 1;

    private List<WareHouseDeliveryQueryBean.DataBean> beanList = new ArrayList<>();
    /**
     * Total page count from the last successful reply; the pull-up listener loads more only while
     * page <= allPager.
     */
    private int allPager = 1;
    List<String> numList = new ArrayList<>();

    private TextView tv_title;

    private TextView mBeginTime, mEndTime, mSearchTv, mWlnameEt, mScanTv;
    private ImageView mDeleteDateIv, iv_revocation_orders_clear1;
    private EditText mOrderEt;
    private PullToRefreshListView mListView;
    private ProgressBar mProgress;
    private MyListAdapter myListAdapter;
    private ImageButton ibBack;

    CheckBox allSelectCb;
    TextView danjuNum, fahuoNum, tv_client;// 已选单据、已选发货数、客户
    ImageView iv_clear_client;// 清除客户
    TextView mQueryBt, mQueryFilterBt, mQueryStartBt;
    TextView tv_choiceSign;//备货状态
    PopupWindow popupWindowStart, popupSortStart;
    /**
     * Client id returned by the client picker and sent as the clientId4Name parameter; the clear
     * icon sets it back to "".
     */
    private String clientId4Name;
    /**
     * Freight company id returned by the freight picker; passed to the scan-out screen only when
     * it is non-empty.
     */
    private String mWlId;

    /**
     * Order numbers of the selected rows. Both counters, the select-all box and the row checkbox
     * images are derived from this list.
     */
    private List<String> userSelectNumberList = new ArrayList<>();//单号数组
    private RelativeLayout rl_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData styles the views, attaches listeners
        // and starts the first request through the fields that initView fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_delivery2);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        context = this;
        mDbUtils = new DbUtils(getBaseContext());
        initView();
        initData();

    }

    /**
     * Prepares the screen and then loads page 1. addMap runs first so the first request already
     * carries the default filters: unshipped only (endSign "0"), any stock status, sorted by
     * number descending.
     */
    private void initData() {
        addMap();
        // tokenId is read here, before getData is called, because each request sends it.
        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        String title = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        //读取商城
        if (isMall()){
            // When isMall() is true, the title bar and accents switch to a white background with
            // orange highlights.
            tv_title.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));

            mSearchTv.setBackgroundResource(R.drawable.homeorigen_round);
            iv_clear_client.setBackgroundResource(R.drawable.iv_client_clear);
            iv_revocation_orders_clear1.setBackgroundResource(R.drawable.iv_client_clear);
            mDeleteDateIv.setBackgroundResource(R.drawable.iv_client_clear);
            mScanTv.setBackgroundColor(getResources().getColor(R.color.home_orange));
            danjuNum.setTextColor(getResources().getColor(R.color.home_orange));
            fahuoNum.setTextColor(getResources().getColor(R.color.home_orange));
        }
        //数据
        mBeginTime.setText(Mutils.getYm() + "-01");
        mEndTime.setText("" + Mutils.getDate());

        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        // Only pulling up from the end fires the listener, so the gesture loads the next page and
        // never reloads from the top.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        mListView.setOnRefreshListener(new MyOnRefreshListener());
        mListView.setOnItemClickListener(this);

        // The checkbox is also set in code, by the row click handler and by page-1 replies, and
        // each call fires this listener. The count checks below turn those calls into no-ops:
        // after a row click fills the selection, the counts are already equal and the checked
        // branch skips; after a partial selection, the unchecked branch skips.
        allSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//全选
                if (beanList.size() > 0) {
                    if (isChecked) {
                        // Select-all adds every loaded order number, including rows whose select
                        // area is hidden.
                        if (userSelectNumberList.size() != beanList.size()) {//首次单个选择单据后，再点击全选 再次判断数量相等不在点击
                            allSelectCb.setText("全不选");
                            userSelectNumberList.clear();
                            // Selection is keyed by order number, not position, so it survives
                            // loading further pages; a first-page reload clears it.
                            for (WareHouseDeliveryQueryBean.DataBean bean : beanList) {//全选
                                if (!userSelectNumberList.contains(bean.getNumber())) {
                                    userSelectNumberList.add(bean.getNumber());
                                }
                            }
                            myListAdapter.notifyDataSetChanged();
                            danjuNum.setText(userSelectNumberList.size() + "");
                            // cNum recomputes the remaining-quantity total from the new selection.
                            cNum();//已选发货数量
                        }
                    } else {//全不选
                        if (userSelectNumberList.size() == beanList.size()) {//首次单个选择单据后全不选不在点击
                            allSelectCb.setText("全选");
                            userSelectNumberList.clear();//清空
                            myListAdapter.notifyDataSetChanged();
                            danjuNum.setText(userSelectNumberList.size() + "");
                            fahuoNum.setText("0");
                        }
                    }
                }
                else {
                    // With no rows loaded the box cannot stay checked, so it is reset at once; the
                    // reset fires this listener again with isChecked false, which lands here and
                    // changes nothing further.
                    allSelectCb.setChecked(false);
                    allSelectCb.setText("全选");
                }
            }
        });
        // The condition window lists company, department, staff, client and delivery mode; getData
        // reads each chosen id back by label, and confirming the window reloads from page 1.
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        if (isMall()) {
            mCompoundConditionWindow.setMallColor();
        }
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(2)", "部门(2)", "职员(3)", "客户", "送货方式"});
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        getData();
    }

    /**
     * Sends one page request with the current filters. The reply either rebuilds the list (page 1)
     * or appends to it.
     */
    private void getData() {
        // A first-page load hides the list behind the progress dialog. The list is shown again
        // only when the reply carries rows or the request fails, so a first page with no rows
        // leaves it hidden.
        if (page == 1) {
            myProgressDialog.show();
            mListView.setVisibility(View.GONE);
        }
        // The page number is captured at send time, so the reply is handled against the page it
        // asked for even if `page` changes in the meantime.
        final int requestPage = page;
        OkHttpUtils.post().url(Murl.getWareHouseQueryOrder(context))
                .addParams("tokenId", "" + tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("number", TextUtils.isEmpty(mOrderEt.getText().toString()) ? "" : mOrderEt.getText().toString())
                .addParams("dates1", "" + mBeginTime.getText().toString())
                .addParams("dates2", "" + mEndTime.getText().toString())
                .addParams("endSign", "" + map.get("endSign"))
                .addParams("choiceSign", "" + map.get("choiceSign"))
                .addParams("orderType", "" + map.get("orderType"))
                .addParams("pageNo", "" + page)
                .addParams("comDepartmentId", mCompoundConditionWindow.getConditionIds("部门"))
                .addParams("comId", mCompoundConditionWindow.getConditionIds("公司"))
                .addParams("comPersonnelId", mCompoundConditionWindow.getConditionIds("职员"))
                .addParams("clientId", mCompoundConditionWindow.getConditionIds("客户"))
                .addParams("freightCom", mWlnameEt.getText().toString())
                .addParams("clientId4Name", StringUtils.null2Length0(clientId4Name))
                .addParams("sendModeId", mCompoundConditionWindow.getConditionIds("送货方式"))
                .addParams("orderColumn", "" + map.get("orderColumn"))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // Replies that arrive after the activity has started finishing are dropped, so no
                // view or dialog is touched.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                // Old rows and the whole selection are cleared only when page 1's reply arrives,
                // not before the request, so the previous list stays on screen until the new one
                // comes in.
                if (requestPage == 1) {
                    beanList.clear();
                    userSelectNumberList.clear();
                    allSelectCb.setChecked(false);
                    allSelectCb.setText("全选");
                    danjuNum.setText("0");
                    fahuoNum.setText("0");
                }
                try {
                    WareHouseDeliveryQueryBean wareHouseQueryBean = new Gson().fromJson(response, WareHouseDeliveryQueryBean.class);
                    // A state of "1" marks success. Only then are allPager and page updated. On
                    // any other state the server's message is shown and page stays as it was, so
                    // the same page is requested again next time.
                    if (TextUtils.equals("1", wareHouseQueryBean.getState())) {
                        allPager = wareHouseQueryBean.getTotalPage();
                        // Example: after page 1 of a 3-page result, page becomes 2 and allPager 3;
                        // after page 3, page is 4, and the pull-up listener then reports that
                        // there is nothing more.
                        page = requestPage + 1;
                        if (wareHouseQueryBean.getData() != null && wareHouseQueryBean.getData().size() > 0) {
                            beanList.addAll(wareHouseQueryBean.getData());
                            myListAdapter.notifyDataSetChanged();
                            mListView.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "" + wareHouseQueryBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed, or that parses to null, lands here and leaves
                    // beanList as it was.
                    Toast.makeText(context, "出现了一些问题，请重新登录后重试", Toast.LENGTH_SHORT).show();
                }
                // The refresh indicator is cleared with a one-second delay; onError clears it at
                // once.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the list is made visible again and the pull indicator is stopped at
                // once; page is not advanced.
                if (isFinishing()) return;
                myProgressDialog.dismiss();
                mListView.setVisibility(View.VISIBLE);
                mListView.onRefreshComplete();
                Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sums getSumRemainNum over every loaded row whose number is selected and shows the total.
     * Example: selected "A" and "B" with remaining "3" and "5" give 8. A value that makes
     * Mutils.string2int throw adds nothing. An empty selection shows 0.
     */
    private void cNum() {//已选所有单据总剩余数量相加
        int num = 0;
        if (userSelectNumberList.size() > 0) {
            for (int i = 0; i < userSelectNumberList.size(); i++) {
                for (WareHouseDeliveryQueryBean.DataBean bean : beanList) {
                    if (bean.getNumber().equals(userSelectNumberList.get(i))) {
                        try {
                            num = num + Mutils.string2int(bean.getSumRemainNum());
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        fahuoNum.setText(num + "");
    }

    /**
     * Default filter values: endSign "0" asks only for unshipped orders, an empty choiceSign means
     * any stock status, and the list is sorted by order number descending.
     */
    private void addMap() {
        map.put(number, "");
        map.put(endSign, "0");
        map.put(choiceSign, "");
        map.put(orderType, "desc");
        map.put(orderColumn, "number");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.beginTime:
                // The picker starts from the field's current text and writes the chosen date back
                // into the same TextView, which getData then sends as is.
                DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(this, mBeginTime.getText().toString());
                dateTimePickDialogUtil.dateTimePicKDialog(mBeginTime, null);
                break;
            case R.id.endTime:
                DateTimePickDialogUtil dateTimePickDialogUtil1 = new DateTimePickDialogUtil(this, mEndTime.getText().toString());
                dateTimePickDialogUtil1.dateTimePicKDialog(mEndTime, null);
                break;
            case R.id.iv_revocation_orders_clear:
                // Emptying both fields makes the next request send empty dates1 and dates2.
                mBeginTime.setText("");
                mEndTime.setText("");
                break;
            case R.id.iv_revocation_orders_clear1:
                mWlnameEt.setText("");
                // The id is cleared along with the name, so the scan-out screen no longer receives
                // a freight company.
                mWlId = null;
                break;
            case R.id.btn_search:
                // Searching restarts from page 1, which makes the reply replace the list and clear
                // the selection.
                page = 1;
                getData();
                break;
            case R.id.queryBt:
                mCompoundConditionWindow.show(mQueryBt, 0, 5);
                break;
            case R.id.queryFilterBt:
                showDatePop();
                break;
            case R.id.queryStartBt:
                showPop();
                break;
            case R.id.tv_choiceSign://备货状态查询
                showPopChoiceSign();
                break;
            case R.id.tv_confirm_deliver://批量备货
                // Exactly one selected order opens its detail screen, with the id looked up by
                // matching the order number in beanList. Any other count, zero included, opens the
                // scan-out screen with the numbers joined by Mutils.qudouhao; that screen is
                // started for request 3, and a result of 2 reloads the list.
                if (userSelectNumberList.size() == 1) {//选择一笔跳转明细界面
                    Intent intent4 = new Intent(context, WareHouseDeliveryMingXiActivity.class);
                    String id = "";
                    for (WareHouseDeliveryQueryBean.DataBean bean : beanList) {
                        if (userSelectNumberList.get(0).equals(bean.getNumber())) {
                            id = bean.getId();
                            break;
                        }
                    }
                    intent4.putExtra("id", id);
                    startActivity(intent4);
                } else {
                    Intent intent3 = new Intent(context, ScanOutActivity2.class);
                    if (!TextUtils.isEmpty(mWlId)) {
                        intent3.putExtra("wlid", mWlId);
                        intent3.putExtra("wlname", mWlnameEt.getText().toString());
                    }
                    String num = Mutils.qudouhao(userSelectNumberList);
                    intent3.putExtra("number", num);
                    startActivityForResult(intent3, 3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // popupWindowStart is checked before popupSortStart. Each field refers only to the last
        // popup of its kind that was created.
        if (popupWindowStart != null && popupWindowStart.isShowing()) {
            popupWindowStart.dismiss();
        } else if (popupSortStart != null && popupSortStart.isShowing()) {
            popupSortStart.dismiss();
        } else {
            finish();

        }
    }

    /**
     * Builds the sort popup below the sort button. Confirming writes orderColumn and orderType
     * into `map` and reloads from page 1.
     */
    private void showDatePop() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_warehousesort2, null);
        final RadioButton rb_date_up = (RadioButton) inflate.findViewById(R.id.rb_date_up);
        final RadioButton rb_date_down = (RadioButton) inflate.findViewById(R.id.rb_date_down);
        final RadioButton rb_order_up = (RadioButton) inflate.findViewById(R.id.rb_order_up);
        final RadioButton rb_order_down = (RadioButton) inflate.findViewById(R.id.rb_order_down);
        Button button4 = (Button) inflate.findViewById(R.id.btn_leave_confirm);

        //读取商城
        if (isMall()){
            rb_date_up.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
            rb_date_down.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
            rb_order_up.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
            rb_order_down.setBackgroundResource(R.drawable.radio_button_message_leave_pink);
            button4.setBackgroundResource(R.drawable.client_btn_selector_setconfig);
        }

        // The popup spans the full display width. The background drawable is set because
        // PopupWindow needs one on older platform versions to close on an outside touch or back
        // press.
        popupSortStart = new PopupWindow(inflate, getWindow()
                .getWindowManager().getDefaultDisplay().getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        PaintDrawable drawable = new PaintDrawable();
        popupSortStart.setBackgroundDrawable(drawable);
        popupSortStart.setFocusable(true);
        popupSortStart.showAsDropDown(mQueryFilterBt);

        String column = map.get(orderColumn);
        String columnType = map.get(orderType);
        // Only a date sort is restored into the radio buttons. For a number sort, the buttons keep
        // the state they were inflated with.
        if (!TextUtils.isEmpty(column) && !TextUtils.isEmpty(columnType)) {
            if (column.equals("date")) {
                rb_date_up.setChecked(columnType.equals("asc"));
                rb_date_down.setChecked(columnType.equals("desc"));
                rb_order_up.setChecked(false);
                rb_order_down.setChecked(false);
            }
        }
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no button is checked, `map` keeps its old sort, but the list is still
                // reloaded.
                if (rb_date_up.isChecked()) {
                    map.put(orderColumn, "date");
                    map.put(orderType, "asc");
                } else if (rb_date_down.isChecked()) {
                    map.put(orderColumn, "date");
                    map.put(orderType, "desc");
                } else if (rb_order_up.isChecked()) {
                    map.put(orderColumn, number);
                    map.put(orderType, "asc");
                } else if (rb_order_down.isChecked()) {
                    map.put(orderColumn, number);
                    map.put(orderType, "desc");
                }
                page = 1;//page清零
                getData();
                popupSortStart.dismiss();
            }
        });
    }

    /**
     * Shipping-status popup: endSign "" means all, "1" shipped and "0" unshipped. The current
     * choice is highlighted with changeColor, and each option stores its value, reloads from page
     * 1 and relabels the status button.
     */
    private void showPop() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_warehouse2, null);
        TextView noFh = (TextView) inflate.findViewById(R.id.noFh);
        TextView yFh = (TextView) inflate.findViewById(R.id.yFh);
        TextView allFh = (TextView) inflate.findViewById(R.id.allFh);

        noFh.setTextColor(Color.parseColor("#212121"));
        yFh.setTextColor(Color.parseColor("#212121"));
        allFh.setTextColor(Color.parseColor("#212121"));

        if ("1".equals(map.get("endSign"))) {
            yFh.setTextColor(changeColor);
        } else if ("0".equals(map.get("endSign"))) {
            noFh.setTextColor(changeColor);
        } else {
            allFh.setTextColor(changeColor);
        }

        popupWindowStart = new PopupWindow(inflate, getWindow().getWindowManager().getDefaultDisplay().getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        PaintDrawable drawable = new PaintDrawable();
        popupWindowStart.setBackgroundDrawable(drawable);
        popupWindowStart.setFocusable(true);
        popupWindowStart.showAsDropDown(mQueryStartBt);

        allFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(endSign, "");
                page = 1;//page清零
                getData();
                popupWindowStart.dismiss();
                mQueryStartBt.setText("全部");
            }
        });

        yFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(endSign, "1");
                page = 1;//page清零
                getData();
                popupWindowStart.dismiss();
                mQueryStartBt.setText("已发货");
            }
        });

        noFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(endSign, "0");
                page = 1;//page清零
                getData();
                popupWindowStart.dismiss();
                mQueryStartBt.setText("未发货");
            }
        });
    }

    /**
     * Stock-status popup laid out like showPop but driven by choiceSign: "" means all, "1" not
     * stocked and "2" stocked. It reuses the popupWindowStart field, so only the status popup
     * opened last is checked on back press.
     */
    private void showPopChoiceSign() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_choicesign, null);
        TextView noFh = (TextView) inflate.findViewById(R.id.noFh);
        TextView yFh = (TextView) inflate.findViewById(R.id.yFh);
        TextView allFh = (TextView) inflate.findViewById(R.id.allFh);

        noFh.setTextColor(Color.parseColor("#212121"));
        yFh.setTextColor(Color.parseColor("#212121"));
        allFh.setTextColor(Color.parseColor("#212121"));

        if ("2".equals(map.get(choiceSign))) {
            yFh.setTextColor(getResources().getColor(R.color.blue));
        } else if ("1".equals(map.get(choiceSign))) {
            noFh.setTextColor(getResources().getColor(R.color.blue));
        } else {
            allFh.setTextColor(getResources().getColor(R.color.blue));
        }

        popupWindowStart = new PopupWindow(inflate, getWindow()
                .getWindowManager().getDefaultDisplay().getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);
        PaintDrawable drawable = new PaintDrawable();
        popupWindowStart.setBackgroundDrawable(drawable);
        popupWindowStart.setFocusable(true);
        popupWindowStart.showAsDropDown(tv_choiceSign);

        allFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(choiceSign, "");
                page = 1;//page清零
                getData();
                popupWindowStart.dismiss();
                tv_choiceSign.setText("全部");
            }
        });

        yFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(choiceSign, "2");
                page = 1;//page清零
                getData();
                popupWindowStart.dismiss();
                tv_choiceSign.setText("已备货");
            }
        });

        noFh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(choiceSign, "1");
                page = 1;//page清零
                getData();
                popupWindowStart.dismiss();
                tv_choiceSign.setText("未备货");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent in = new Intent(context, WareHouseDeliveryMingXiActivity2.class);
        // position is one higher than the matching beanList index in this list view, hence the -1.
        // The order's shipping state goes along as "hassend", and request code 3 lets a result of
        // 2 reload the list.
        in.putExtra("hassend", beanList.get(position - 1).getFhState());
        in.putExtra("id", beanList.get(position - 1).getId());
        startActivityForResult(in, 3);
    }

    private class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // While pages remain, the next one is fetched. Otherwise the indicator is still
            // stopped after a delay so the pull gesture does not stay stuck.
            if (page <= allPager) {
                getData();
            } else {
                Toast.makeText(context, "没有更多内容了", Toast.LENGTH_SHORT).show();
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);
            }
        }
    }

    private void initView() {
        ((ImageButton) findViewById(R.id.ib_baseactivity_back)).setOnClickListener(this);
        mBeginTime = (TextView) findViewById(R.id.beginTime);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ibBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        mBeginTime.setOnClickListener(this);
        mEndTime = (TextView) findViewById(R.id.endTime);
        mEndTime.setOnClickListener(this);
        mDeleteDateIv = (ImageView) findViewById(R.id.iv_revocation_orders_clear);
        mDeleteDateIv.setOnClickListener(this);
        mSearchTv = (TextView) findViewById(R.id.btn_search);
        mSearchTv.setOnClickListener(this);
        mQueryBt = (TextView) findViewById(R.id.queryBt);
        mQueryBt.setOnClickListener(this);
        mQueryFilterBt = (TextView) findViewById(R.id.queryFilterBt);
        mQueryFilterBt.setOnClickListener(this);
        mQueryStartBt = (TextView) findViewById(R.id.queryStartBt);
        mQueryStartBt.setOnClickListener(this);
        tv_choiceSign = (TextView) findViewById(R.id.tv_choiceSign);
        tv_choiceSign.setOnClickListener(this);
        mScanTv = (TextView) findViewById(R.id.tv_confirm_deliver);
        // The second clear icon resets the freight company field; the first one clears the date
        // range.
        iv_revocation_orders_clear1 = (ImageView) findViewById(R.id.iv_revocation_orders_clear1);
        iv_revocation_orders_clear1.setOnClickListener(this);
        mScanTv.setOnClickListener(this);
        mOrderEt = (EditText) findViewById(R.id.orderEt);
        mListView = (PullToRefreshListView) findViewById(R.id.mListView);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        allSelectCb = (CheckBox) findViewById(R.id.allSelectCb);
        danjuNum = (TextView) findViewById(R.id.danjuNum);
        fahuoNum = (TextView) findViewById(R.id.fahuoNum);
        mWlnameEt = (TextView) findViewById(R.id.wl_nameEt);
        tv_client = findViewById(R.id.tv_client);
        iv_clear_client  =findViewById(R.id.iv_clear_client);

        // The freight field is not typed into: tapping it opens the freight picker for request
        // 100, whose result fills both the name and mWlId.
        mWlnameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QueryWLActivity.class);
                intent.putExtra("comid", "");
                startActivityForResult(intent, 100);
            }
        });
        //查询客户
        tv_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent clientIntent = new Intent(context, ClientInfoQueryActivity.class);
                clientIntent.putExtra("comId", "comId");
                clientIntent.putExtra("TITLE", "销售明细");
                clientIntent.putExtra("QUERYACTIVITY", true);
                clientIntent.putExtra("QUERYTITLE", "客户");
                startActivityForResult(clientIntent, 2);
            }
        });
        //清除客户
        iv_clear_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clientId4Name = "";
                tv_client.setText("");
            }
        });
    }

    /**
     * Rows are bound straight from beanList by position; the click handlers read beanList directly
     * and do not go through getItem.
     */
    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflated row views are reused with their ListHolder stored as the tag, so the
            // findViewById lookups run only once per view.
            ListHolder holder;
            if (convertView == null) {
                holder = new ListHolder();
                convertView = View.inflate(context, R.layout.listitem_warehousedata2, null);
                holder.orderTv = (TextView) convertView.findViewById(R.id.orderTv);
                holder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
                holder.numTv = (TextView) convertView.findViewById(R.id.numTv);
                holder.clientTv = (TextView) convertView.findViewById(R.id.clientTv);
                holder.noNumTv = (TextView) convertView.findViewById(R.id.noNumTv);
                holder.checkbox = (ImageView) convertView.findViewById(androidx.appcompat.R.id.checkbox);
                holder.selectLayout = (LinearLayout) convertView.findViewById(R.id.selectLayout);
                holder.tv_comName = (TextView) convertView.findViewById(R.id.tv_comName);
                holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                convertView.setTag(holder);
            } else {
                holder = (ListHolder) convertView.getTag();
            }
            WareHouseDeliveryQueryBean.DataBean bean = beanList.get(position);
            holder.orderTv.setText("" + bean.getNumber());
            holder.dateTv.setText("日期：" + bean.getDates());
            holder.numTv.setText("" + bean.getSumNum());
            holder.noNumTv.setText("" + bean.getSumRemainNum());
            holder.clientTv.setText("客户：" + bean.getClientName());
            holder.tv_comName.setText("公司：" + bean.getComName());
            holder.tv_status.setText("" + bean.getFhState());
            // Shipped rows hide their select area (INVISIBLE keeps the space) and show the status
            // in green; other rows stay selectable and show it in orange.
            if (bean.getFhState().equals("已发货")) {
                holder.tv_status.setTextColor(getResources().getColor(R.color.green_normal));
                holder.selectLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_status.setTextColor(getResources().getColor(R.color.home_orange));
                holder.selectLayout.setVisibility(View.VISIBLE);
            }
            // The check image is reset on every bind, because a reused row may hold the previous
            // order's state.
            if (userSelectNumberList.contains(bean.getNumber())) {
                holder.checkbox.setBackgroundResource(R.drawable.checkbox_pressed);
            } else {
                holder.checkbox.setBackgroundResource(R.drawable.checkbox_normal);
            }
            // A new listener is set on every bind so that a reused row toggles the order it now
            // shows. A toggle adds or removes that number, updates both counters, syncs the
            // select-all box and redraws the list.
            holder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userSelectNumberList.contains(bean.getNumber())) {//已包含就移除
                        userSelectNumberList.remove(bean.getNumber());
                    } else {
                        userSelectNumberList.add(bean.getNumber());
                    }
                    danjuNum.setText(userSelectNumberList.size() + "");
                    // Setting the checkbox here fires its listener, which changes nothing because
                    // the counts already match (or, when unchecking, do not match).
                    if (userSelectNumberList.size() == beanList.size()) {
                        allSelectCb.setChecked(true);
                        allSelectCb.setText("全不选");
                    } else {
                        allSelectCb.setChecked(false);
                        allSelectCb.setText("全选");
                    }
                    cNum();//已选发货数量
                    myListAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

    }

    /**
     * Caches one row's child views so a reused row can be bound without new lookups.
     */
    private static class ListHolder {
        LinearLayout selectLayout;
        TextView orderTv, dateTv, numTv, clientTv, noNumTv, tv_comName, tv_status;
        ImageView checkbox;
    }

    private CompoundConditionWindow mCompoundConditionWindow;
    /**
     * Only confirming the condition window matters: it closes the window and reloads from page 1
     * with the chosen conditions.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClear(View view) {
        }

        @Override
        public void onClick(View view) {
        }

        @Override
        public void onSearch(View view) {
        }

        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            page = 1;
            getData();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both the request code and the result code to match. Request 100 is the
        // freight picker, 2 the client picker, and 3 the detail or scan-out screens, which return
        // 2 to ask for a reload.
        if (requestCode == 100 && resultCode == 100) {

            String name = data.getStringExtra("name");
            mWlnameEt.setText(name);
            mWlId = data.getStringExtra("id");
        } else if (requestCode == 2 && resultCode == 2) {
            //接收返回的客户id和名称
            clientId4Name = data.getStringExtra("Id");
            String clientName4 = data.getStringExtra("Name");
            tv_client.setText(clientName4);
        } else if (requestCode == 3 && resultCode == 2) {//刷新
            // Before reloading, the selection and both counters are cleared here only when
            // something was selected; the page-1 reply clears them again in any case.
            page = 1;
            if (userSelectNumberList.size() > 0) {
                userSelectNumberList.clear();
                myListAdapter.notifyDataSetChanged();
                allSelectCb.setText("全选");
                allSelectCb.setChecked(false);
                danjuNum.setText(userSelectNumberList.size() + "");
                fahuoNum.setText("0");
            }
            getData();
        }
    }
}
