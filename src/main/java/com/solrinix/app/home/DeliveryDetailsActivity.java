/*
 * Shows a paged list of delivery records loaded from the server and lets the user pick rows to
 * send to a batch freight-entry screen. Filters live in fields, in the text views and in the
 * string map `map`. Every filter action resets `page` to 1 and calls getData, which posts every
 * filter at once and either replaces the list (first page) or appends to it (later pages). Row
 * selection is a list of ids; the select-all box, the selected count and the freight total from
 * cNum are kept in step with that list. getSetting asks the server whether delivery confirmation
 * is enabled, which changes how the third popup radio group maps to `mState`.
 */
package com.solrinix.app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.BaseSingleActivity;
import com.solrinix.app.aftersale.AnnexActivity;
import com.solrinix.app.aftersale.DeliveryMingXiActivity;
import com.solrinix.app.aftersale.PiLiangPayYunFeiActivity;
import com.solrinix.app.aftersale.QueryDriverActivity;
import com.solrinix.app.aftersale.QueryWLActivity;
import com.solrinix.app.aftersale.SelectDirverBack;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.client.bean.PopListFatherBean;
import com.solrinix.app.client.bean.StoreHouseBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.RadioGroup;
import com.solrinix.app.view.Watermark;
import com.solrinix.app.window.SingleButtonWindow;
import com.solrinix.app.window.compound.CompoundConditionWindow;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 发货明细
 */
public class DeliveryDetailsActivity extends BaseSingleActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SelectDirverBack.SelectDirverNotify,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Keys into `map`. number, fileCountSign and orderType also serve as request parameter names
     * in getData, while the value under endSign is sent as freightMoneySign.
     */
    private static final String number = "number";
    private static final String endSign = "endSign";
    private static final String fileCountSign = "fileCountSign";
    private static final String orderType = "orderType";
    private static final String orderColumn = "orderColumn";

    private PullToRefreshListView mListView;
    private TextView mBeginTime;
    private TextView mEndTime;
    private TextView mWlnameEt;
    private ImageView mIvClear;
    private ProgressBar mProgress;
    /**
     * Sort and flag filters. addMap seeds every key before the first request, so getData sends
     * values such as "0", "desc" or "" and never the text "null" for these keys.
     */
    private Map<String, String> map = new HashMap<>();
    TextView mQueryBt, mQueryFilterBt, mQueryStartBt, mTvDeliveryState;
    private CompoundConditionWindow mCompoundConditionWindow;
    private ImageView img_line;
    private MyListAdapter myListAdapter;
    /**
     * Next page to request, not the last one loaded. getData raises it only after a response with
     * state "1", so after page 1 arrives it holds 2.
     */
    private int page = 1;//加载页数
    private List<StoreHouseBean.DataBean> beanList = new ArrayList<>();
    /**
     * Total page count from the last good response. Pull-up loads more only while page <=
     * allPager. For example, with totalPage 3, after three loads page is 4 and the pull only shows
     * the no-more toast.
     */
    private int allPager = 1;
    private SingleButtonWindow mSingleButtonWindowDate;
    LinearLayout ll_condition;
    private Context context;
    TextView fahuoNum;
    /**
     * Outbound order number from the compound window. It keeps its value until a later search on
     * the same condition replaces it.
     */
    private String mNumber;
    private String mFreightComNumber;
    /**
     * Logistics company id returned by QueryWLActivity. It is sent as "" while null or empty and
     * cleared together with the name.
     */
    private String mWlId;
    private TextView tv_select_driver;
    private ImageView iv_clear_driver;
    /**
     * Sent as sendAffirmSign. onCheckedChanged sets it, and the meaning of each radio button
     * depends on mSet.
     */
    private String mState = "0";
    /**
     * Set to true only when getSetting reports that confirmation is enabled. It switches rg_3 to
     * the four-way mapping.
     */
    private boolean mSet;
    TextView tv_sumNum;
    TextView danjuNum;
    CheckBox allSelectCb;
    /**
     * 弹窗
     */
    private PopupWindow popupSortWindow1;
    PopupWindow popupSortStart;
    RadioGroup rg_1;
    RadioButton rb_11;
    RadioButton rb_12;
    RadioButton rb_13;
    RadioGroup rg_2;
    RadioButton rb_21;
    RadioButton rb_22;
    RadioButton rb_23;
    RadioGroup rg_3;
    RadioButton rb_31;
    RadioButton rb_32;
    RadioButton rb_33;
    RadioButton rb_34;

    List<PopListFatherBean> popList = new ArrayList<>();
    Map<String, List<String>> popMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The popup must exist before getSetting's callback touches rb_31,
        // initView must bind the views that initData configures, and getSetting must run after
        // initData because it sends tokenId, which initData loads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_details);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        context = this;
        initpopupSortWindow1();

        initView();
        initData();
        getSetting();
    }

    private void initData() {
        // Only the 出库单号 and 物流单号 conditions are read in onSearch/onEnter. The company, client and
        // vehicle choices are read back by label in getData through getConditionIds.
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(1)", "客户", "车辆(1)", "出库单号", "物流单号"});
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
        mCompoundConditionWindow.showSearchTie(true);
        addMap();

        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        // The default range starts on the first day of the month, built by appending "-01" to
        // Mutils.getYm(), and ends on the value of Mutils.getDate().
        mBeginTime.setText(Mutils.getYm() + "-01");
        mEndTime.setText(Mutils.getDate() + "");
        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        // Only pull-up is enabled. It drives paging through MyOnRefreshListener, and a fresh load
        // happens only through the explicit page = 1 paths.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        mListView.setOnRefreshListener(new MyOnRefreshListener());
        mListView.setOnItemClickListener(this);

        mQueryFilterBt.setText("日期降序");
        allSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no rows loaded the box is forced back off. That setChecked re-enters this
                // listener, lands in the same branch and changes nothing further.
                if (beanList.size() > 0) {
                    if (isChecked) {
                        // When a row tap has just completed the selection and checks the box in
                        // code, the sizes already match, so nothing is rebuilt. Only a real change
                        // rebuilds the list from every loaded row.
                        if (userSelectIDList.size() != beanList.size()) {
                            allSelectCb.setText("全不选");
                            userSelectIDList.clear();
                            for (StoreHouseBean.DataBean d : beanList) {
                                // The contains check keeps each id once. If two rows share an id,
                                // the list ends up shorter than beanList.
                                if (!userSelectIDList.contains(d.getId())) {
                                    userSelectIDList.add(d.getId());
                                }
                            }
                            myListAdapter.notifyDataSetChanged();
                            danjuNum.setText(userSelectIDList.size() + "");
                            // Recomputes the freight total from the new selection. The unchecked
                            // branch writes "0" directly instead.
                            cNum();
                        }
                    } else {
                        // Unchecking by a tap on the box always clears the selection; otherwise it
                        // clears only when every row was selected. When a row click unchecks the
                        // box after deselecting a single row, the remaining selection is kept.
                        if (buttonView.isPressed() || userSelectIDList.size() == beanList.size()) {
                            allSelectCb.setText("全选");
                            userSelectIDList.clear();
                            myListAdapter.notifyDataSetChanged();
                            danjuNum.setText(userSelectIDList.size() + "");
                            fahuoNum.setText("0");
                        }
                    }
                } else {
                    allSelectCb.setChecked(false);
                    allSelectCb.setText("全选");
                }
            }
        });

        mSingleButtonWindowDate = new SingleButtonWindow(this);
        mSingleButtonWindowDate.setCondition(new String[]{"按日期升序", "按日期降序"});
        mSingleButtonWindowDate.setOnClickItemListener(new SingleButtonWindow.OnClickItemListener() {
            @Override
            public void onClick(View v, int position) {
                // Both choices sort by date and differ only in orderType. They reload from page 1
                // and update the button label to match.
                if (mSingleButtonWindowDate.getSelectCondition().equals("按日期升序")) {
                    map.put(orderColumn, "date");
                    map.put(orderType, "asc");
                    page = 1;
                    getData();
                    mQueryFilterBt.setText("日期升序");
                } else if (mSingleButtonWindowDate.getSelectCondition().equals("按日期降序")) {
                    map.put(orderColumn, "date");
                    map.put(orderType, "desc");
                    page = 1;
                    getData();
                    mQueryFilterBt.setText("日期降序");
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        SelectDirverBack.get().add(this);
        page = 1;
        if (userSelectIDList.size() > 0) {
            userSelectIDList.clear();
            myListAdapter.notifyDataSetChanged();
            allSelectCb.setText("全选");
            allSelectCb.setChecked(false);
            danjuNum.setText(userSelectIDList.size() + "");
            fahuoNum.setText("0");
        }

        getData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from driver callbacks and blanks four stored SpUtils values.
        super.onDestroy();
        SelectDirverBack.get().del(this);
        SpUtils.getInstance(context).putString(SpUtils.freightComId,"");
        SpUtils.getInstance(context).putString(SpUtils.ChuKunumber,"");
        SpUtils.getInstance(context).putString(SpUtils.WuLiuwanhao,"");
        SpUtils.getInstance(context).putString(SpUtils.freightComName,"");
    }

    private void getData() {
        // Only a first-page load hides the list behind the progress bar. Later pages load while
        // the list stays visible.
        if (page == 1) {
            mProgress.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        Log.e("hel", "getData: " + SpUtils.getInstance(context).getString(SpUtils.ChuKunumber, ""));

        OkHttpUtils.post()
                .url(Murl.getDeliveryDetails(context))
                .addParams("tokenId", tokenId + "")
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("comId", mCompoundConditionWindow.getConditionIds("公司"))
                .addParams("freightComId", TextUtils.isEmpty(mWlId) ? "" : mWlId)
                .addParams("comCarId", mCompoundConditionWindow.getConditionIds("车辆"))
                .addParams("clientId", mCompoundConditionWindow.getConditionIds("客户"))
                .addParams(number, StringUtils.null2Length0(mNumber))
                .addParams("dates1", mBeginTime.getText().toString() + "")
                .addParams("dates2", mEndTime.getText().toString() + "")
                .addParams("freightMoneySign", map.get(endSign) + "")
                .addParams("driverName", tv_select_driver.getText().toString())
                .addParams("freightComNumber", StringUtils.null2Length0(mFreightComNumber))
                .addParams(fileCountSign, map.get(fileCountSign) + "")
                .addParams("pageNo", page + "")
                .addParams(orderType, map.get(orderType) + "")
                .addParams("sendAffirmSign", mState)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // A response that arrives after finish() is dropped, so no views of a closing
                // activity are touched.
                if (isFinishing()) {
                    return;
                }
                mProgress.setVisibility(View.GONE);
                // A first-page response resets the list and every selection counter before
                // parsing. If parsing then fails, the list stays empty.
                if (page == 1) {
                    beanList.clear();
                    userSelectIDList.clear();
                    allSelectCb.setChecked(false);
                    allSelectCb.setText("全选");
                    danjuNum.setText("0");
                    fahuoNum.setText("0");
                }
                try {
                    StoreHouseBean storeHouseBean = new Gson().fromJson(response, StoreHouseBean.class);
                    if (TextUtils.equals("1", storeHouseBean.getState())) {
                        allPager = storeHouseBean.getTotalPage();
                        // Advances only on success. After a failed or unparsable response the next
                        // pull asks for the same page again.
                        page++;
                        // An empty first page leaves the list hidden from the getData call, with
                        // only the toast and a total of "0" shown.
                        if (storeHouseBean.getData() != null && storeHouseBean.getData().size() > 0) {
                            tv_sumNum.setText(storeHouseBean.getSumNum());
                            beanList.addAll(storeHouseBean.getData());
                            myListAdapter.notifyDataSetChanged();
                            mListView.setVisibility(View.VISIBLE);
                        } else {
                            tv_sumNum.setText("0");
                            Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "" + storeHouseBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "出现了一些问题，请重新登录后重试", Toast.LENGTH_SHORT).show();
                }
                // onRefreshComplete is delayed by one second, and it runs on success, server error
                // and parse failure alike, so the pull indicator always closes. The network error
                // path calls it directly.
                mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (isFinishing()) {
                    return;
                }
                mProgress.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mListView.onRefreshComplete();
                Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void driverCall(String pwassname, String name, String id) {

        tv_select_driver.setText(name);
    }

    /**
     * 获取选中相加计算
     */
    private void cNum() {
        double freightTotal = 0;
        if (userSelectIDList.size() > 0) {
            for (int i = 0; i < userSelectIDList.size(); i++) {

                for (StoreHouseBean.DataBean d : beanList) {
                    if (d.getId().equals(userSelectIDList.get(i))) {
                        try {
                            freightTotal += Mutils.string2double(d.getSelfFreightMoney());
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        fahuoNum.setText(freightTotal + "");
    }

    private void addMap() {
        // Defaults: freight flag "0", descending order and no attachment filter.
        map.put(number, "");
        map.put(endSign, "0");
        map.put(orderType, "desc");
        map.put(orderColumn, "number");
        map.put(fileCountSign, "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.beginTime:
                DateTimePickDialogUtil datePickDialogUtilStart = new DateTimePickDialogUtil(this,
                        mBeginTime.getText().toString());
                datePickDialogUtilStart.dateTimePicKDialog(mBeginTime, null);
                break;
            case R.id.endTime:
                DateTimePickDialogUtil datePickDialogUtilEnd = new DateTimePickDialogUtil(this, mEndTime.getText().toString());
                datePickDialogUtilEnd.dateTimePicKDialog(mEndTime, null);
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.iv_revocation_orders_clear:
                // Clears both ends of the date range. The next query then sends both dates empty.
                mBeginTime.setText("");
                mEndTime.setText("");
                break;
            case R.id.iv_revocation_orders_clear1:
                // Clears the logistics name and id together, so the filter cannot keep a hidden
                // id.
                mWlnameEt.setText("");
                mWlId = "";
                break;
            case R.id.btn_search:
                // A manual search always starts over at page 1.
                page = 1;
                getData();
                break;
            case R.id.queryBt:
                mCompoundConditionWindow.show(ll_condition, 0, 2);
                break;
            case R.id.queryFilterBt:
                mSingleButtonWindowDate.show(img_line, 0, 2);
                break;
            case R.id.queryStartBt:
                // Guards against showing the filter popup twice.
                if (!popupSortWindow1.isShowing()) {
                    PopWindowUtil.showAsDropDown(popupSortWindow1, img_line, 0, 5);
                }
                break;
            case R.id.tv_confirm_deliver: //批量录入发货运费
                Intent passIntent = new Intent(context, PiLiangPayYunFeiActivity.class);
                // Passes the selected ids as one string built by Mutils.qudouhao. When this
                // activity becomes visible again, onStart clears that selection.
                passIntent.putExtra("ID", Mutils.qudouhao(userSelectIDList));
                startActivity(passIntent);
                break;
            case R.id.iv_clear_driver:
                tv_select_driver.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (popupSortStart != null && popupSortStart.isShowing()) {
            popupSortStart.dismiss();
            return;
        }
        finish();
    }

    private void initpopupSortWindow1() {
        // Builds the popup only once. Its radio groups write straight into `map`/mState through
        // onCheckedChanged, but nothing is fetched until the confirm button reloads page 1.
        if (popupSortWindow1 == null) {
            View view = View.inflate(this, R.layout.pop_pay_upload, null);
            LinearLayout ll_pop_bottom = (LinearLayout) view.findViewById(R.id.ll_pop_bottom);
            rg_1 = (RadioGroup) view.findViewById(R.id.rg_1);
            rb_11 = (RadioButton) view.findViewById(R.id.rb_11);
            rb_12 = (RadioButton) view.findViewById(R.id.rb_12);
            rb_13 = (RadioButton) view.findViewById(R.id.rb_13);
            rg_2 = (RadioGroup) view.findViewById(R.id.rg_2);
            rb_21 = (RadioButton) view.findViewById(R.id.rb_21);
            rb_22 = (RadioButton) view.findViewById(R.id.rb_22);
            rb_23 = (RadioButton) view.findViewById(R.id.rb_23);
            rg_3 = (RadioGroup) view.findViewById(R.id.rg_3);
            rb_31 = (RadioButton) view.findViewById(R.id.rb_31);
            rb_32 = (RadioButton) view.findViewById(R.id.rb_32);
            rb_33 = (RadioButton) view.findViewById(R.id.rb_33);
            rb_34 = (RadioButton) view.findViewById(R.id.rb_34);
            Button btnQuery = (Button) view.findViewById(R.id.btn_confirm_sort);
            btnQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    getData();
                    popupSortWindow1.dismiss();
                }
            });
            rg_1.setOnCheckedChangeListener(this);
            rg_2.setOnCheckedChangeListener(this);
            rg_3.setOnCheckedChangeListener(this);
            popupSortWindow1 = new PopupWindow(this);
            popupSortWindow1.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            popupSortWindow1.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            popupSortWindow1.setContentView(view);
            popupSortWindow1.setOutsideTouchable(true);
            popupSortWindow1.setFocusable(true);
            popupSortWindow1.update();
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupSortWindow1.setBackgroundDrawable(dw);
            // Puts the window alpha back to opaque whenever the popup closes, by either path.
            popupSortWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1F);
                }
            });
            // Tapping the area below the popup content closes it.
            ll_pop_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupSortWindow1.dismiss();
                }
            });
        }
        // Sets the activity window to fully opaque.
        backgroundAlpha(1f);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == rg_1.getId()) {
            if (checkedId == rb_11.getId()) {
                map.put(endSign, "0");
            } else if (checkedId == rb_12.getId()) {
                map.put(endSign, "1");
            } else if (checkedId == rb_13.getId()) {
                map.put(endSign, "其他");
            }
        } else if (group.getId() == rg_2.getId()) {
            if (checkedId == rb_21.getId()) {
                map.put(fileCountSign, "0");
            } else if (checkedId == rb_22.getId()) {
                map.put(fileCountSign, "1");
            } else if (checkedId == rb_23.getId()) {
                map.put(fileCountSign, "");
            }
        } else if (group.getId() == rg_3.getId()) {
            // With confirmation enabled, rb_31 gives "0", rb_32 "2", rb_33 "1" and rb_34 "".
            // Without it, rb_32 gives "0" and rb_31 changes nothing. So the same button sends
            // different codes depending on mSet.
            if (mSet) {
                if (checkedId == rb_31.getId()) {
                    mState = "0";
                } else if (checkedId == rb_32.getId()) {
                    mState = "2";
                } else if (checkedId == rb_33.getId()) {
                    mState = "1";
                } else if (checkedId == rb_34.getId()) {
                    mState = "";
                }
            } else {
                if (checkedId == rb_32.getId()) {
                    mState = "0";
                } else if (checkedId == rb_33.getId()) {
                    mState = "1";
                } else if (checkedId == rb_34.getId()) {
                    mState = "";
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, DeliveryMingXiActivity.class);
        intent.putExtra("id", beanList.get(position - 1).getId());
        startActivity(intent);
    }

    /**
     * Binds the views and their listeners. The driver picker returns through
     * SelectDirverBack/driverCall, not through onActivityResult, while the logistics picker uses
     * request code 100.
     */
    private void initView() { // 初始化控件
        // 基本的布局设置
        ImageButton ibBaseactivityBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        ibBaseactivityBack.setOnClickListener(this);
        ll_condition = (LinearLayout) findViewById(R.id.ll_condition);
        mBeginTime = ((TextView) findViewById(R.id.beginTime));
        mBeginTime.setOnClickListener(this);
        mEndTime = (TextView) findViewById(R.id.endTime);
        mIvClear = (ImageView) findViewById(R.id.iv_revocation_orders_clear1);
        img_line = (ImageView) findViewById(R.id.img_line);
        tv_sumNum = (TextView) findViewById(R.id.tv_sumNum);
        mEndTime.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        ImageView mDeleteIvOrdersq = (ImageView) findViewById(R.id.iv_revocation_orders_clear);
        mDeleteIvOrdersq.setOnClickListener(this);
        TextView mBtnQuery = (TextView) findViewById(R.id.btn_search);
        mBtnQuery.setOnClickListener(this);
        mQueryBt = (TextView) findViewById(R.id.queryBt);
        mQueryBt.setOnClickListener(this);
        mQueryFilterBt = (TextView) findViewById(R.id.queryFilterBt);
        mQueryFilterBt.setOnClickListener(this);

        mTvDeliveryState = (TextView) findViewById(R.id.tvDeliveryState);//发货状态
        mTvDeliveryState.setOnClickListener(this);

        mQueryStartBt = (TextView) findViewById(R.id.queryStartBt);
        mQueryStartBt.setOnClickListener(this);
        //批量录入发货运费
        TextView tvConfirmDeliver = (TextView) findViewById(R.id.tv_confirm_deliver);
        tvConfirmDeliver.setOnClickListener(this);
        //物流
        mWlnameEt = (TextView) findViewById(R.id.wl_nameEt);
        mWlnameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QueryWLActivity.class);
                // Opens the logistics picker with an empty comid and expects result code 100 with
                // "name" and "id" extras.
                intent.putExtra("comid", "");
                startActivityForResult(intent, 100);
            }
        });

        mListView = (PullToRefreshListView) findViewById(R.id.mListView);
        mProgress = (ProgressBar) findViewById(R.id.progress);

        allSelectCb = (CheckBox) findViewById(R.id.allSelectCb);
        danjuNum = (TextView) findViewById(R.id.danjuNum);
        fahuoNum = (TextView) findViewById(R.id.fahuoNum);

        tv_select_driver = (TextView) findViewById(R.id.tv_select_driver);
        iv_clear_driver = (ImageView) findViewById(R.id.iv_clear_driver);
        tv_select_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, QueryDriverActivity.class).putExtra("title", "选择主驾驶"));
            }
        });
        iv_clear_driver.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            mWlnameEt.setText(data.getStringExtra("name"));
            mWlId = data.getStringExtra("id");
        }
    }

    /**
     * The window's search and enter actions only store free-text numbers. The two numbers are kept
     * separately, so a search on 出库单号 and a later one on 物流单号 are both sent together.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View v) {
        }

        @Override
        public void onClear(View v) {
        }

        @Override
        public void onSearch(View v) {
            if ("出库单号".equals(mCompoundConditionWindow.getLeftSelectCondition())) {
                mNumber = mCompoundConditionWindow.getInputInfo();
                mCompoundConditionWindow.dismiss();
                page = 1;
                getData();
            }
            if ("物流单号".equals(mCompoundConditionWindow.getLeftSelectCondition())) {
                mFreightComNumber = mCompoundConditionWindow.getInputInfo();
                mCompoundConditionWindow.dismiss();
                page = 1;
                getData();
            }
        }

        @Override
        public void onEnter(View v) {
            mCompoundConditionWindow.dismiss();
            if ("出库单号".equals(mCompoundConditionWindow.getLeftSelectCondition())) {
                mNumber = mCompoundConditionWindow.getInputInfo();
            }
            if ("物流单号".equals(mCompoundConditionWindow.getLeftSelectCondition())) {
                mFreightComNumber = mCompoundConditionWindow.getInputInfo();
            }
            page = 1;
            getData();
        }
    };

    /**
     * Pull-up handler that pages through results using page and allPager.
     */
    private class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {

            // For example, with allPager 2 and page 3 after two loads, this takes the no-more
            // branch. That branch closes the indicator after the same one-second delay getData
            // uses.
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

    /**
     * Loaded from SpUtils in initData and sent by both requests.
     */
    private String tokenId;
    /**
     * Ids of the selected rows, shared by the adapter, the select-all box, cNum and the batch
     * freight screen.
     */
    private List<String> userSelectIDList = new ArrayList<String>();

    /**
     * Draws one row per beanList entry, marking each row selected or not by whether its id is in
     * userSelectIDList.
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
            // Recycled rows reuse the child views cached in ListHolder. Because every listener is
            // re-set on each bind, a click always acts on the row's current bean.
            ListHolder holder = null;
            if (convertView == null) {
                holder = new ListHolder();
                convertView = View.inflate(context, R.layout.listitem_deliverydetail, null);
                holder.orderTv = (TextView) convertView.findViewById(R.id.orderTv);
                holder.dateTv = (TextView) convertView.findViewById(R.id.dateTv);
                holder.numTv = (TextView) convertView.findViewById(R.id.numTv);
                holder.clientTv = (TextView) convertView.findViewById(R.id.clientTv);
                holder.txt_yuguyunfei = (TextView) convertView.findViewById(R.id.txt_yuguyunfei);
                holder.noNumTv = (TextView) convertView.findViewById(R.id.noNumTv);
                holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
                holder.checkbox = (ImageView) convertView.findViewById(androidx.appcompat.R.id.checkbox);
                holder.selectLayout = (LinearLayout) convertView.findViewById(R.id.selectLayout);
                holder.llAnnex = (LinearLayout) convertView.findViewById(R.id.item_llAnnex);
                holder.tvAnnexNum = (TextView) convertView.findViewById(R.id.item_tvAnnexNum);
                holder.tvAnnex = (TextView) convertView.findViewById(R.id.item_tvAnnex);
                holder.tv_client_name = (TextView) convertView.findViewById(R.id.tv_client_name);
                convertView.setTag(holder);
            } else {
                holder = (ListHolder) convertView.getTag();
            }
            final StoreHouseBean.DataBean bean = beanList.get(position);
            holder.orderTv.setText("出库单号：" + bean.getOutStoreNumber());
            holder.dateTv.setText("发货日期：" + bean.getDates());
            holder.tv_client_name.setText("客户名称：" + bean.getClientName());
            holder.numTv.setText("发货数量：" + bean.getNum());
            holder.llAnnex.setVisibility(View.VISIBLE);
            // An empty attachment count is shown as "0".
            holder.noNumTv.setText("附件数量：" + (TextUtils.isEmpty(bean.getFileCount()) ? "0" : bean.getFileCount()) + "");
            holder.txt_yuguyunfei.setText("应付运费：" + bean.getSelfFreightMoney());

            // Only "1" counts as paid. Null or any other value shows unpaid.
            if ("1".equals(bean.getFreightMoneySign())) {
                holder.tv_status.setText("运费状态：已支付");
            } else {
                holder.tv_status.setText("运费状态：未支付");
            }
            // Hides the logistics line when the row has no company name, and shows it again for
            // recycled rows that have one.
            if (TextUtils.isEmpty(bean.getFreightComName())) {
                holder.clientTv.setVisibility(View.GONE);
            } else {
                holder.clientTv.setVisibility(View.VISIBLE);
                holder.clientTv.setText("物流公司：" + bean.getFreightComName());
            }

            //是否选中
            if (userSelectIDList.contains(bean.getId())) {
                holder.checkbox.setImageResource(R.drawable.ic_select);
            } else {
                holder.checkbox.setImageResource(R.drawable.ic_noselect);
            }
            holder.tvAnnex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AnnexActivity.class);
                    // The attachment screen gets the row's outStoreId as "id" and the row id as
                    // "storeId".
                    intent.putExtra("id", bean.getOutStoreId());
                    intent.putExtra("storeId", bean.getId());
                    startActivity(intent);
                }
            });
            holder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择
                    if (userSelectIDList.contains(bean.getId())) {
                        userSelectIDList.remove(bean.getId());
                    } else {
                        userSelectIDList.add(bean.getId());
                    }
                    danjuNum.setText(userSelectIDList.size() + "");
                    if (userSelectIDList.size() == beanList.size()) {
                        allSelectCb.setChecked(true);
                        allSelectCb.setText("全不选");
                    } else {
                        allSelectCb.setChecked(false);
                        allSelectCb.setText("全选");
                    }
                    cNum();
                    // Refreshes the whole list so the icon change shows.
                    myListAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Child views looked up once per inflated row and stored as its tag.
     */
    private static class ListHolder {
        TextView orderTv;            // 出库单号
        TextView dateTv;            // 发货日期
        TextView numTv;           // 发货数量
        TextView clientTv;         // 物流公司
        TextView noNumTv;          // 附件数量
        TextView tv_status;          // 运费状态
        TextView txt_yuguyunfei;          // 应付运费
        TextView tv_client_name;          // 客户名称

        LinearLayout selectLayout;  //选择的按钮
        ImageView checkbox;

        TextView tvAnnexNum; //附件数量
        TextView tvAnnex; //附件上传
        LinearLayout llAnnex;
    }

    /**
     * Sets the alpha of the whole activity window, in the range 0.0 to 1.0, through its layout
     * attributes.
     */
    protected void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //获取设置（是否需要系统发货确认）
    private void getSetting() {
        String baseurl = SpUtils.getInstance(this).getString("base_url", null);
        // Posts to the stored base_url plus a fixed action path. Only a response with state "1"
        // and result "1" shows rb_31, checks it and sets mSet. Errors and parse failures are
        // ignored, leaving mSet false and mState "0".
        OkHttpUtils.post()
                .url(baseurl + "/" + "PhoneSendGoodsPositionAction.do?method=isStartAffrimOutDoor")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (isFinishing()) {
                    return;
                }
                try {
                    SuccessBackBean successBackBean = new Gson().fromJson(response, SuccessBackBean.class);
                    if ("1".equals(successBackBean.getState()) && "1".equals(successBackBean.getResult())) {
                        rb_31.setVisibility(View.VISIBLE);
                        rb_31.setChecked(true);
                        rb_32.setChecked(false);
                        mSet = true;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
