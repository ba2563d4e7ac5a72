/*
 * Lists warehouse delivery orders fetched page by page from a POST query and lets the user pick
 * orders for delivery. Filters (date range, order number, shipped state, stocking state, compound
 * company/department/staff/client/delivery-mode conditions, logistics company) and the sort order
 * live in the shared map, view fields and condition window, and each is read fresh by getData. A
 * change to any of them sets page back to 1 and calls getData again, which replaces the list.
 * Pull-up appends the next page. Selection is held as order numbers in userSelectNumberList; the
 * header checkbox, row clicks and cNum keep the two counters in step with it. Confirming opens the
 * detail screen for exactly one selection and the scan-out screen for any other count.
 */
package com.solrinix.app.aftersale;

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
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.client.bean.WareHouseDeliveryQueryBean;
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

/**
 * 仓库送货界面
 */
public class WareHouseDeliveryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Anchor views for the shipped-state popup, the sort popup and the compound condition window.
     */
    TextView mQueryStartBt;
    TextView mQueryFilterBt;
    TextView mQueryBt;
    TextView tv_choiceSign;//备货状况
    private TextView mBeginTime, mEndTime;
    private Context context;
    private PullToRefreshListView mListView;
    private DbUtils mDbUtils;
    /**
     * Filter and sort values keyed by the same strings used as POST parameter names; filled by
     * addMap, changed by the popups and read by getData.
     */
    private Map<String, String> map = new HashMap<>();
    private ProgressBar mProgress;
    /**
     * Next page to request; 1 means a fresh load whose response replaces beanList and clears the
     * selection.
     */
    private int page = 1;
    private List<WareHouseDeliveryQueryBean.DataBean> beanList = new ArrayList<>();
    /**
     * Total page count from the last successful response; pull-up stops asking once page exceeds
     * it.
     */
    private int allPager = 1;
    private MyListAdapter myListAdapter;
    CheckBox allSelectCb;
    TextView danjuNum, fahuoNum;
    List<String> numList = new ArrayList<>();
    /**
     * Order numbers of the selected rows, kept across appended pages and used to draw row check
     * marks and the two totals.
     */
    private List<String> userSelectNumberList = new ArrayList<>();

    /**
     * Each constant is both a key in map and the name of a POST parameter in getData.
     */
    private static final String endSign = "endSign";
    private static final String choiceSign = "choiceSign";
    private static final String orderType = "orderType";
    private static final String pageNo = "pageNo";
    private static final String orderColumn = "orderColumn";
    private static final String number = "number";
    private static final String dates1 = "dates1";
    private static final String dates2 = "dates2";
    private static final String comId = "comId";
    private static final String comDepartmentId = "comDepartmentId";
    private static final String comPersonnelId = "comPersonnelId";
    private static final String clientId = "clientId";
    private static final String sendModeId = "sendModeId";


    private CompoundConditionWindow mCompoundConditionWindow;
    private EditText mOrderEt;
    private TextView mWlnameEt;
    /**
     * Logistics company id, set only by the picker result and cleared with the name field; empty
     * means no company is passed on to scan-out.
     */
    private String mWlId;
    private ImageView iv_revocation_orders_clear1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_delivery);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        this.context = this;
        mDbUtils = new DbUtils(getBaseContext());
        // initView must run before initData, because addMap writes to tv_choiceSign and the setup
        // calls that follow wire listeners onto views found here.
        initView();
        initData();
    }

    private void initData() {
        addMap();
        // Read once here and sent with every query as tokenId.
        tokenId = SpUtils.getInstance(this).getString("token_id", "");
        // The date texts are sent unchanged as dates1 and dates2, so the default range runs from
        // the first of the current month to today.
        mBeginTime.setText(Mutils.getYm() + "-01");
        mEndTime.setText(Mutils.getDate() + "");
        myListAdapter = new MyListAdapter();
        mListView.setAdapter(myListAdapter);
        // Only pull-up is enabled and it means load next page; first-page reloads come from
        // search, filters, onStart or a scan-out result.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        mListView.setOnRefreshListener(new MyOnRefreshListener());
        mListView.setOnItemClickListener(this);
        // This listener also fires on programmatic setChecked calls from row clicks. The size
        // comparisons make those calls no-ops. For example, with 3 rows, selecting the third row
        // makes size 3 == 3, and setChecked(true) changes nothing here. Deselecting one row leaves
        // size 2 != 3, so setChecked(false) keeps the other two selected.
        allSelectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no rows loaded, the box is forced back to unchecked, so select-all cannot
                // stick on an empty list.
                if (beanList.size() > 0) {
                    if (isChecked) {
                        if (userSelectNumberList.size() != beanList.size()) {
                            allSelectCb.setText("全不选");
                            userSelectNumberList.clear();
                            for (WareHouseDeliveryQueryBean.DataBean checkBean : beanList) {
                                // Each number is added once, even if it appears on more than one
                                // loaded row.
                                if (!userSelectNumberList.contains(checkBean.getNumber())) {
                                    userSelectNumberList.add(checkBean.getNumber());
                                }
                            }
                            myListAdapter.notifyDataSetChanged();
                            danjuNum.setText(userSelectNumberList.size() + "");
                            // Recomputes the remaining-quantity total for the new selection.
                            cNum();
                        }
                    } else {
                        if (userSelectNumberList.size() == beanList.size()) {
                            allSelectCb.setText("全选");
                            userSelectNumberList.clear();
                            myListAdapter.notifyDataSetChanged();
                            danjuNum.setText(userSelectNumberList.size() + "");
                            // Nothing is selected, so the total is written as 0 directly instead
                            // of through cNum.
                            fahuoNum.setText("0");
                        }
                    }
                } else {
                    allSelectCb.setChecked(false);
                    allSelectCb.setText("全选");
                }
            }
        });
        mCompoundConditionWindow = new CompoundConditionWindow(this);
        // getData later asks this window for ids by the names 公司, 部门, 职员, 客户 and 送货方式.
        mCompoundConditionWindow.setLeftCondition(new String[]{"公司(2)", "部门(2)", "职员(3)", "客户", "送货方式"});
        mCompoundConditionWindow.showSearchTie(true);
        mCompoundConditionWindow.setOnClickWindowListener(mOnClickWindowListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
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

    private String tokenId;

    /**
     * For page 1 it shows the progress dialog and hides the list until the response arrives.
     * requestPage is captured so the callback acts on the page this request was for, even if page
     * changes meanwhile.
     */
    private void getData() {
        if (page == 1) {
            myProgressDialog.show();
            mListView.setVisibility(View.GONE);
        }
        final int requestPage = page;
        OkHttpUtils
                .post()
                .url(Murl.getWareHouseQueryOrder(context))
                .addParams("tokenId", tokenId + "")
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams(number, TextUtils.isEmpty(mOrderEt.getText().toString()) ? "" : mOrderEt.getText().toString() + "")
                .addParams(dates1, mBeginTime.getText().toString() + "")
                .addParams(dates2, mEndTime.getText().toString() + "")
                .addParams(endSign, map.get(endSign) + "")
                .addParams(choiceSign, map.get(choiceSign) + "")
                .addParams(orderType, map.get(orderType) + "")
                .addParams(pageNo, page + "")
                .addParams(comDepartmentId, mCompoundConditionWindow.getConditionIds("部门"))
                .addParams(comId, mCompoundConditionWindow.getConditionIds("公司"))
                .addParams(comPersonnelId, mCompoundConditionWindow.getConditionIds("职员"))
                .addParams(clientId, mCompoundConditionWindow.getConditionIds("客户"))
                .addParams("freightCom", mWlnameEt.getText().toString())
                .addParams(sendModeId, mCompoundConditionWindow.getConditionIds("送货方式"))
                .addParams(orderColumn, map.get(orderColumn) + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // If the activity is closing, the callback stops before touching its
                        // views.
                        if (WareHouseDeliveryActivity.this.isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();
                        mListView.setVisibility(View.VISIBLE);
                        mListView.onRefreshComplete();
                        Toast.makeText(context, "无法连接服务器", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (WareHouseDeliveryActivity.this.isFinishing()) {
                            return;
                        }
                        myProgressDialog.dismiss();

                        // A first-page response clears the list and selection here, whether or not
                        // the server reports success.
                        if (requestPage == 1) {
                            beanList.clear();
                            userSelectNumberList.clear();
                            allSelectCb.setChecked(false);
                            allSelectCb.setText("全选");
                            danjuNum.setText("0");
                            fahuoNum.setText("0");
                        }
                        try {
                            Gson gson = new Gson();
                            WareHouseDeliveryQueryBean mBean = gson.fromJson(response, WareHouseDeliveryQueryBean.class);
                            // The response counts as success only when its state is the string 1.
                            if (TextUtils.equals("1", mBean.getState())) {
                                allPager = mBean.getTotalPage();
                                // page advances only on success, so a failed page is requested
                                // again on the next pull.
                                page = requestPage + 1;
                                // When page 1 brings no rows, the list stays hidden, as getData
                                // left it, and only a toast is shown.
                                if (mBean.getData() != null && mBean.getData().size() > 0) {
                                    beanList.addAll(mBean.getData());
                                    myListAdapter.notifyDataSetChanged();
                                    mListView.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(context, "无内容", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(context, "" + mBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "出现了一些问题，请重新登录后重试", Toast.LENGTH_SHORT).show();
                        }
                        // Ends the pull-to-refresh spinner after a one-second delay on the UI
                        // thread.
                        mListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.onRefreshComplete();
                            }
                        }, 1000);
                    }
                });
    }

    //计算已选中单据的未发数量合计并显示
    private void cNum() {
        // For each selected number it scans every loaded row with that number and adds its
        // remaining count. For example, selected A and B with remaining counts 3 and 5 give 8. A
        // row whose count fails to convert adds nothing.
        int number = 0;
        if (userSelectNumberList.size() > 0) {
            for (int i = 0; i < userSelectNumberList.size(); i++) {
                for (WareHouseDeliveryQueryBean.DataBean checkBean : beanList) {
                    if (checkBean.getNumber().equals(userSelectNumberList.get(i))) {
                        try {
                            number = number + Mutils.string2int(checkBean.getSumRemainNum());//未发数量
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        fahuoNum.setText(number + "");
    }

    /**
     * 添加map
     */
    private void addMap() {
        // The number entry is stored, but getData sends the order field text for that parameter
        // instead.
        map.put(number, "");// 编号
        map.put(endSign, "0");//0未发货1已发货
        // When Constant.sendGoodsBeforeChoiceSign is 1, the list opens filtered to stocked orders
        // (2) and the label says so. Otherwise the empty value leaves stocking state unfiltered.
        if (!TextUtils.isEmpty(Constant.sendGoodsBeforeChoiceSign) && Constant.sendGoodsBeforeChoiceSign.equals("1")) {
            //1未备货2已备货
            map.put(choiceSign, "2");
            tv_choiceSign.setText("已备货");
        } else {
            map.put(choiceSign, "");
        }
        // Default sort is by order number, descending.
        map.put(orderType, "desc");//排序规则(升序asc,降序desc)
        map.put(orderColumn, "number");//排序字段
    }

    @Override
    public void onClick(View v) {
        String id = "";
        switch (v.getId()) {
            case R.id.tv_confirm_deliver:
                // With exactly one selection, it finds that order's id by number in beanList and
                // opens its detail screen. If no row matches, id stays empty.
                if (userSelectNumberList.size() == 1) {
                    Intent intent = new Intent(context, WareHouseDeliveryMingXiActivity.class);
                    for (WareHouseDeliveryQueryBean.DataBean checkBean : beanList) {
                        if (userSelectNumberList.get(0).equals(checkBean.getNumber())) {
                            id = checkBean.getId();
                            break;
                        }
                    }
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else {
                    // Any other selection count goes to scan-out with request code 3; a result
                    // code of 2 makes onActivityResult reload page 1.
                    Intent intent = new Intent(context, ScanOutActivity.class);
                    // The logistics company is passed on only when one was picked through the
                    // picker, because only that sets mWlId; clearing the name field also resets
                    // mWlId.
                    if (!TextUtils.isEmpty(mWlId)) {
                        intent.putExtra("wlid", mWlId);
                        intent.putExtra("wlname", mWlnameEt.getText().toString());
                    }
                    intent.putExtra("number", Mutils.qudouhao(userSelectNumberList));
                    startActivityForResult(intent, 3);
                }
                break;
            case R.id.tv_choiceSign:  // 备货状态
                showPopChoiceSign();
                break;
            case R.id.ib_baseactivity_back:
                finish();
                break;
            case R.id.beginTime:
                new DateTimePickDialogUtil(
                        WareHouseDeliveryActivity.this,
                        mBeginTime.getText().toString())
                        .dateTimePicKDialog(mBeginTime, null);
                break;
            case R.id.endTime:
                new DateTimePickDialogUtil(
                        WareHouseDeliveryActivity.this,
                        mEndTime.getText().toString())
                        .dateTimePicKDialog(mEndTime, null);
                break;
            case R.id.iv_revocation_orders_clear:// 清空时间

                // Cleared dates are sent as empty dates1 and dates2 on the next query.
                mBeginTime.setText("");
                mEndTime.setText("");
                break;
            case R.id.iv_revocation_orders_clear1:// 清空物流公司
                mWlnameEt.setText("");
                mWlId = null;
                break;
            case R.id.btn_search:
                // A new search always starts over at page 1.
                page = 1;
                getData();
                break;
            case R.id.queryBt:
                // Shown below mQueryBt offset by 5; only its onEnter callback triggers a reload.
                mCompoundConditionWindow.show(mQueryBt, 0, 5);
                break;
            case R.id.queryStartBt:// 未发货 已发货  全部
                showPop();
                break;
            case R.id.queryFilterBt: // 排序
                showDatePop();
                break;


        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (popupWindowStart != null && popupWindowStart.isShowing()) {
            popupWindowStart.dismiss();
            return;
        }
        if (popupSortStart != null && popupSortStart.isShowing()) {
            popupSortStart.dismiss();
            return;
        }
        finish();
    }

    /**
     * popupWindowStart holds whichever of the shipped-state or stocking-state popup was shown
     * last. popupSortStart holds the sort popup.
     */
    PopupWindow popupWindowStart;
    PopupWindow popupSortStart;

    //排序的弹框
    private void showDatePop() {
        // A new popup is built on every call. The radio buttons are pre-checked from the current
        // map values. Confirm writes the chosen column and direction back to map and reloads page
        // 1.
        View mView = LayoutInflater.from(context).inflate(R.layout.pop_warehousesort2, null);
        final RadioButton rb_date_up = (RadioButton) mView.findViewById(R.id.rb_date_up);
        final RadioButton rb_date_down = (RadioButton) mView.findViewById(R.id.rb_date_down);
        final RadioButton rb_order_up = (RadioButton) mView.findViewById(R.id.rb_order_up);
        final RadioButton rb_order_down = (RadioButton) mView.findViewById(R.id.rb_order_down);
        Button btn_leave_confirm = (Button) mView.findViewById(R.id.btn_leave_confirm);
        popupSortStart = new PopupWindow(mView, getWindow().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupSortStart.setBackgroundDrawable(new PaintDrawable());
        popupSortStart.setFocusable(true);
        popupSortStart.showAsDropDown(mQueryFilterBt);
        String sortColumn = map.get(orderColumn);
        String sortType = map.get(orderType);
        // A column other than date or number leaves the radio buttons as inflated.
        if (!TextUtils.isEmpty(sortColumn) && !TextUtils.isEmpty(sortType)) {
            if (sortColumn.equals("date")) {
                rb_date_down.setChecked(sortType.equals("desc"));
                rb_date_up.setChecked(sortType.equals("asc"));
                rb_order_up.setChecked(false);
                rb_order_down.setChecked(false);
            } else if (sortColumn.equals("number")) {
                rb_order_up.setChecked(sortType.equals("asc"));
                rb_order_down.setChecked(sortType.equals("desc"));
                rb_date_up.setChecked(false);
                rb_date_down.setChecked(false);
            }
        }
        btn_leave_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rb_date_up.isChecked()) {
                    //日期升序
                    map.put(orderColumn, "date");//排序字段
                    map.put(orderType, "asc");//排序规则(升序asc,降序desc)
                } else if (rb_date_down.isChecked()) {
                    //日期降序
                    map.put(orderColumn, "date");//排序字段
                    map.put(orderType, "desc");
                } else if (rb_order_up.isChecked()) {
                    //订单升序
                    map.put(orderColumn, "number");//排序字段
                    map.put(orderType, "asc");
                } else if (rb_order_down.isChecked()) {
                    //订单降序
                    map.put(orderColumn, "number");//排序字段
                    map.put(orderType, "desc");
                }
                page = 1;
                getData();
                popupSortStart.dismiss();
            }
        });
    }


    /**
     * Shipped-state popup: endSign 1 highlights 已发货, 0 highlights 未发货, and any other value (the
     * empty one) highlights 全部. The bFfh option is hidden.
     */
    private void showPop() {
        View mView = LayoutInflater.from(context).inflate(R.layout.pop_warehouse, null);
        TextView noFhTv = (TextView) mView.findViewById(R.id.noFh);
        TextView yFhTv = (TextView) mView.findViewById(R.id.yFh);
        TextView bFfhTv = (TextView) mView.findViewById(R.id.bFfh);
        TextView allFhTv = (TextView) mView.findViewById(R.id.allFh);
        noFhTv.setTextColor(Color.parseColor("#212121"));
        yFhTv.setTextColor(Color.parseColor("#212121"));
        allFhTv.setTextColor(Color.parseColor("#212121"));
        bFfhTv.setVisibility(View.GONE);
        if ("1".equals(map.get(endSign))) {
            yFhTv.setTextColor(getResources().getColor(R.color.blue));
        } else if ("0".equals(map.get(endSign))) {
            noFhTv.setTextColor(getResources().getColor(R.color.blue));
        } else {
            allFhTv.setTextColor(getResources().getColor(R.color.blue));
        }
        popupWindowStart = new PopupWindow(mView, getWindow().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowStart.setBackgroundDrawable(new PaintDrawable());
        popupWindowStart.setFocusable(true);
        popupWindowStart.showAsDropDown(mQueryStartBt);
        allFhTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty endSign is what the 全部 choice sends.
                map.put(endSign, "");
                page = 1;
                getData();

                popupWindowStart.dismiss();
                mQueryStartBt.setText("全部");
            }
        });
        yFhTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(endSign, "1");
                page = 1;
                getData();

                popupWindowStart.dismiss();
                mQueryStartBt.setText("已发货");
            }
        });
        noFhTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(endSign, "0");
                page = 1;
                getData();

                popupWindowStart.dismiss();
                mQueryStartBt.setText("未发货");
            }
        });

    }


    /**
     * Same pattern as showPop for choiceSign: 2 is stocked, 1 is not stocked, and empty is all. It
     * is anchored to tv_choiceSign and kept in popupWindowStart.
     */
    private void showPopChoiceSign() {
        View mView = LayoutInflater.from(context).inflate(R.layout.pop_choicesign, null);
        TextView noFhTv = (TextView) mView.findViewById(R.id.noFh);
        TextView yFhTv = (TextView) mView.findViewById(R.id.yFh);
        TextView allFhTv = (TextView) mView.findViewById(R.id.allFh);
        noFhTv.setTextColor(Color.parseColor("#212121"));
        yFhTv.setTextColor(Color.parseColor("#212121"));
        allFhTv.setTextColor(Color.parseColor("#212121"));
        //1未备货 2已备货
        if ("2".equals(map.get(choiceSign))) {
            yFhTv.setTextColor(getResources().getColor(R.color.blue));
        } else if ("1".equals(map.get(choiceSign))) {
            noFhTv.setTextColor(getResources().getColor(R.color.blue));
        } else {
            allFhTv.setTextColor(getResources().getColor(R.color.blue));
        }
        popupWindowStart = new PopupWindow(mView, getWindow().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowStart.setBackgroundDrawable(new PaintDrawable());
        popupWindowStart.setFocusable(true);
        popupWindowStart.showAsDropDown(tv_choiceSign);
        allFhTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(choiceSign, "");
                page = 1;
                getData();

                popupWindowStart.dismiss();
                tv_choiceSign.setText("全部");
            }
        });
        yFhTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(choiceSign, "2");
                page = 1;
                getData();
                popupWindowStart.dismiss();
                tv_choiceSign.setText("已备货");
            }
        });
        noFhTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.put(choiceSign, "1");
                page = 1;
                getData();
                popupWindowStart.dismiss();
                tv_choiceSign.setText("未备货");
            }
        });

    }

    /**
     * Finds the views and routes most clicks to onClick of this activity. The logistics name field
     * gets its own listener instead.
     */
    private void initView() {
        ImageButton mIbTitleBack = (ImageButton) findViewById(R.id.ib_baseactivity_back);
        mIbTitleBack.setOnClickListener(this);
        mBeginTime = (TextView) findViewById(R.id.beginTime);
        mBeginTime.setOnClickListener(this);
        mEndTime = (TextView) findViewById(R.id.endTime);
        mEndTime.setOnClickListener(this);
        ImageView mIvBeginClear = (ImageView) findViewById(R.id.iv_revocation_orders_clear);
        mIvBeginClear.setOnClickListener(this);
        TextView mSearchBt = (TextView) findViewById(R.id.btn_search);
        mSearchBt.setOnClickListener(this);
        mQueryBt = (TextView) findViewById(R.id.queryBt);
        mQueryBt.setOnClickListener(this);
        mQueryFilterBt = (TextView) findViewById(R.id.queryFilterBt);
        mQueryFilterBt.setOnClickListener(this);
        mQueryStartBt = (TextView) findViewById(R.id.queryStartBt);
        mQueryStartBt.setOnClickListener(this);
        tv_choiceSign = (TextView) findViewById(R.id.tv_choiceSign);
        tv_choiceSign.setOnClickListener(this);
        TextView tv_confirm_deliver = (TextView) findViewById(R.id.tv_confirm_deliver);
        iv_revocation_orders_clear1 = (ImageView) findViewById(R.id.iv_revocation_orders_clear1);
        iv_revocation_orders_clear1.setOnClickListener(this);
        tv_confirm_deliver.setOnClickListener(this);
        mOrderEt = (EditText) findViewById(R.id.orderEt);
        mListView = (PullToRefreshListView) findViewById(R.id.mListView);

        mProgress = (ProgressBar) findViewById(R.id.progress);
        allSelectCb = (CheckBox) findViewById(R.id.allSelectCb);
        danjuNum = (TextView) findViewById(R.id.danjuNum);
        fahuoNum = (TextView) findViewById(R.id.fahuoNum);
        mWlnameEt = (TextView) findViewById(R.id.wl_nameEt);
        // Opens the logistics company picker with request code 100 and an empty comid;
        // onActivityResult takes its name and id.
        mWlnameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QueryWLActivity.class);
                intent.putExtra("comid", "");
                startActivityForResult(intent, 100);
            }
        });

    }

    /**
     * Only onEnter acts: it closes the window and reloads page 1 with the chosen conditions.
     */
    private CompoundConditionWindow.OnClickWindowListener mOnClickWindowListener = new CompoundConditionWindow.OnClickWindowListener() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void onEnter(View view) {
            mCompoundConditionWindow.dismiss();
            page = 1;
            getData();
        }

        @Override
        public void onClear(View view) {

        }

        @Override
        public void onSearch(View view) {

        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(context, WareHouseDeliveryMingXiActivity.class);
        // PullToRefreshListView adds a header row to the wrapped ListView, so item positions are
        // one higher than beanList indexes.
        intent.putExtra("hassend", beanList.get(position - 1).getFhState());
        intent.putExtra("id", beanList.get(position - 1).getId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns result code 100 with name and id extras; the name is shown, and the
        // id enables passing the company to scan-out.
        if (requestCode == 100 && resultCode == 100) {
            mWlnameEt.setText(data.getStringExtra("name"));
            mWlId = data.getStringExtra("id");
        } else if (requestCode == 3 && resultCode == 2) {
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

    /**
     * Loads the next page while page <= allPager. With allPager 3, page is 4 once the third page
     * has loaded, so the next pull shows the no-more toast and just ends the spinner.
     */
    private class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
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
     * Caches a row's child views in its tag so recycled rows skip findViewById.
     */
    private static class ListHolder {
        TextView orderTv;
        TextView dateTv;
        TextView tv_comName;
        TextView clientTv;
        TextView numTv;
        TextView noNumTv;
        ImageView checkbox;
        LinearLayout selectLayout;
        TextView tv_status;//发货状态
    }

    /**
     * Adapter over beanList; selection is tracked by order number in userSelectNumberList, not by
     * row position, so it survives further pages and view recycling; a first-page reload clears
     * it.
     */
    class MyListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public Object getItem(int position) {
            // Code in this class reads beanList directly, so getItem and getItemId are never
            // relied on.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ListHolder holder;
            View view;
            // A new row is inflated only when no recycled view is offered.
            if (convertView == null) {
                holder = new ListHolder();
                view = View.inflate(context, R.layout.listitem_warehousedata2, null);
                holder.orderTv = (TextView) view.findViewById(R.id.orderTv);
                holder.dateTv = (TextView) view.findViewById(R.id.dateTv);
                holder.numTv = (TextView) view.findViewById(R.id.numTv);
                holder.clientTv = (TextView) view.findViewById(R.id.clientTv);
                holder.noNumTv = (TextView) view.findViewById(R.id.noNumTv);
                holder.checkbox = (ImageView) view.findViewById(R.id.checkbox);
                holder.selectLayout = (LinearLayout) view.findViewById(R.id.selectLayout);
                holder.tv_comName = (TextView) view.findViewById(R.id.tv_comName);
                holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ListHolder) view.getTag();
            }

            final WareHouseDeliveryQueryBean.DataBean listData = beanList.get(position);
            holder.orderTv.setText(listData.getNumber() + "");
            holder.dateTv.setText("日期：" + listData.getDates());
            holder.numTv.setText(listData.getSumNum() + "");
            holder.noNumTv.setText(listData.getSumRemainNum() + "");
            holder.clientTv.setText("客户：" + listData.getClientName());
            holder.tv_comName.setText("公司：" + listData.getComName());
            holder.tv_status.setText(listData.getFhState() + "");
            // Rows whose state text is exactly 已发货 get green text and an INVISIBLE selection area,
            // which keeps its space but cannot be tapped. Other rows get orange text and a
            // tappable area.
            if (listData.getFhState().equals("已发货")) {
                holder.tv_status.setTextColor(getResources().getColor(R.color.green_normal));
                holder.selectLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_status.setTextColor(getResources().getColor(R.color.home_orange));
                holder.selectLayout.setVisibility(View.VISIBLE);
            }
            // The check image is taken from selection membership on every bind, so recycled views
            // never carry a stale mark.
            if (userSelectNumberList.contains(listData.getNumber())) {
                holder.checkbox.setImageResource(R.drawable.checkbox_pressed);
            } else {
                holder.checkbox.setImageResource(R.drawable.checkbox_normal);
            }
            // The listener is set again on every bind so it captures this position's listData;
            // otherwise a recycled row would toggle the order it showed before.
            holder.selectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userSelectNumberList.contains(listData.getNumber())) {
                        userSelectNumberList.remove(listData.getNumber());
                    } else {
                        userSelectNumberList.add(listData.getNumber());
                    }
                    danjuNum.setText(userSelectNumberList.size() + "");
                    // Keeps the header box in step. Its listener sees a size that already matches,
                    // so the setChecked call does not change the selection.
                    if (userSelectNumberList.size() == beanList.size()) {
                        allSelectCb.setChecked(true);
                        allSelectCb.setText("全不选");
                    } else {
                        allSelectCb.setChecked(false);
                        allSelectCb.setText("全选");
                    }
                    cNum();
                    // Redraws every row so the tapped row's check image follows the new selection.
                    myListAdapter.notifyDataSetChanged();

                }
            });
            return view;
        }

    }
}
