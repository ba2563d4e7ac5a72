/*
 * Shows a grouped bar chart and summary totals of person counts and person-times per named
 * category, fetched from an analysis endpoint for a day, week, month or year period, with arrows
 * that step the period and a popup of extra filters. onCreate binds the views, starts in day mode
 * on today's date, styles the chart and calls getData, which sends every stored filter field.
 * Clicks change the shared state (urlTag, beginDate, endDate, filter IDs and names) and most then
 * call getData again. Picker results come back either through SelectAnalysisAddressCallBack or
 * through onActivityResult, and they only change state until the next request.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.ClientFilterBean;
import com.solrinix.app.client.bean.AnalysisBean;
import com.solrinix.app.client.utils.PopWindowUtil;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.Murl;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.SelectAnalysisAddressCallBack;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.view.MyDialog;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the click listener for both the main screen and the filter popup, so one onClick
 * dispatches on view ID for both. It also receives picker selections as a
 * SelectAnalysisAddressCallBack listener.
 */
public class AnalysisActivity1 extends BaseActivity implements View.OnClickListener, SelectAnalysisAddressCallBack.SelectAnalysisAddressCb {

    BarChart mChartView;
    ImageView backIv;
    TextView mYearTv,mMonTv,mWeekTv,mDayTv,mTitleTv,mAllPeopleTv;
    TextView mmaxPersonTimeTv,msumPersonTimeTv,mavgPersonTimeTv;
    Context context;
    /**
     * Start date sent as date1. onCreate sets it to today, and it is then replaced by mode
     * switches, arrow steps and the filter OK button; the clear-date button can make it "".
     */
    String beginDate = "";
    /**
     * Endpoint suffix appended to the analysis URL, and also the current period mode that the
     * arrow buttons test. onClick only ever assigns one of the four analyse4* values.
     */
    String urlTag = "analyse4Day";
    TextView shuaixuanTv;

    TextView beginTimeTv,endTimeTv;
    List<ClientFilterBean.ResultBean> clientFilterList = new ArrayList<>();
    MyDialog alertDialog;

    /**
     * Region filter IDs; "" means not set. The callback fills each one with the string that
     * Mutils.qudouhao builds from the picker's ID list.
     */
    String shengID="";
    String shiID = "";
    String xianID  ="";
    ImageView mLeftDateIv,mRightDateIv;
    PopupWindow popup;
    TextView clientTv,quyuTv,shengTv,shiTv,xianTv,personTv,departmentTv;
    /**
     * The last date the arrows reached in each mode. When one is non-empty, its mode button reuses
     * it, so leaving a mode and coming back keeps the position. Only the arrow buttons set them;
     * the filter OK button does not.
     */
    String oldDay = "", oldWeek = "",oldMon = "",oldYear = "";
    String department = "", personName = "";
    RelativeLayout rl_title;
    String depIds = "",personId = "";
    String shengName="";
    String shiName = "";
    String xianName  ="";
    /**
     * quyuID has no initializer, so it starts as null; TextUtils.isEmpty in getData treats null as
     * empty and sends "".
     */
    String quyuID,quyuName = "";
    /**
     * Sent as date2. Only the filter OK button gives it a value, and every mode switch or arrow
     * step resets it to "".
     */
    String endDate = "";
    String cusName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before setCharts and getData, because both use mChartView and the
        // text views it binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis1);
        Watermark.getInstance ().show (this, Constant.WATERMARK);
        context = this;
        initView();
        // The first load is day mode for today, matching the field defaults above.
        beginDate = Mutils.getDate();
        urlTag  = "analyse4Day";
        setCharts();
        getData();
    }

    /**
     * Styles the chart once, before any data arrives. The empty Description hides the chart's
     * default description label, only the left axis is shown, and the no-data text is displayed
     * until setData gives the chart data.
     */
    private void setCharts() {
        Description description = new Description();
        description.setText("");
        mChartView.setDescription(description);

        XAxis xAxis = mChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        mChartView.getAxisLeft().setEnabled(true);
        mChartView.getAxisLeft().setAxisLineWidth(0.5f);
        mChartView.getAxisLeft().setAxisLineColor(Color.parseColor("#10000000"));

        mChartView.getAxisLeft().setGridLineWidth(0.5f);
        mChartView.getAxisLeft().setGridColor(Color.parseColor("#10000000"));
        mChartView.getAxisRight().setEnabled(false);
        mChartView.setNoDataText("正在加载...");
        mChartView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Builds one bar group per list item at x = i. The same index i puts each item's name into
     * xValue, so MyXFormatter can find the label for each group.
     */
    private void addChartsData(List<AnalysisBean.DataBean> list){
        ArrayList<String> xValue = new ArrayList<>();
        ArrayList<BarEntry> yValue1 = new ArrayList<>();
        ArrayList<BarEntry> yValue2 = new ArrayList<>();

        for (int i =0; i<list.size(); i++) {
            xValue.add(""+list.get(i).getName());
            yValue1.add(new BarEntry((float)i, list.get(i).getPersonTime()));
            yValue2.add(new BarEntry((float)i, list.get(i).getPerson()));
        }
        // The legend text of each set matches what its entries hold: yValue1 comes from
        // getPersonTime() and is labelled "人/次", and yValue2 comes from getPerson() and is
        // labelled "人数".
        BarDataSet barDataSet1 = new BarDataSet(yValue1, "人/次");
        barDataSet1.setColor(Color.parseColor("#fdd835"));
        barDataSet1.setDrawValues(false);
        BarDataSet barDataSet2 = new BarDataSet(yValue2, "人数");
        barDataSet2.setColor(Color.parseColor("#03a9f4"));
        barDataSet2.setDrawValues(false);

        // The order in which the sets are added decides the order inside each group: the 人数 bar is
        // drawn left of the 人/次 bar.
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet2);
        dataSets.add(barDataSet1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // This width is part of the group arithmetic in the groupBars call below, so it can't be
        // changed alone.
        data.setBarWidth(0.4f);//设置柱子的宽度

        mChartView.getXAxis().setValueFormatter(new MyXFormatter(xValue));
        mChartView.setData(data);
        //设置间隔宽度
        mChartView.groupBars(-0.5f, 0.1f, 0.05f);
        mChartView.invalidate();
    }
    /**
     * Turns an x-axis value into a category name by casting it to an int and using that as an
     * index into the list of names.
     */
    class MyXFormatter extends ValueFormatter{
        private List<String> mValues;
        public MyXFormatter(List<String> values){
            this.mValues = values;
        }
        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            // With three names, 1.0 gives the second name, while 3.0 or -1.0 falls outside the
            // range and gives an empty label.
            if (((int) value >=0) && ( ((int) value < mValues.size()))) {
                //返回对应下标的名称作为X轴标签
                return mValues.get((int) value );
            }else{
                return "";
            }
        }
    }


    /**
     * Posts the current state to the analysis URL plus urlTag. Each optional parameter is sent as
     * "" when unset, and TextUtils.isEmpty covers fields that are still null, such as mclientId
     * and quyuID.
     */
    private void getData() {
        OkHttpUtils.post()
                .url(Murl.getAnalysisUrl(context)+urlTag)
                .addParams("tokenId", SpUtils.getInstance(this).getString("token_id", ""))
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))
                .addParams("date1" , TextUtils.isEmpty(beginDate)?"":beginDate+"")
                .addParams("clientId" , TextUtils.isEmpty(mclientId)?"":mclientId)
                .addParams("areaId" , TextUtils.isEmpty(quyuID)?"":quyuID)
                .addParams("date2" , TextUtils.isEmpty(endDate)?"":endDate+"")
                .addParams("provinceId" , TextUtils.isEmpty(shengID)?"":shengID+"")
                .addParams("cityId" , TextUtils.isEmpty(shiID)?"":shiID+"")
                .addParams("countyId" , TextUtils.isEmpty(xianID)?"":xianID+"")
                .addParams("comPersonnelId" , TextUtils.isEmpty(personId)?"":personId+"")
                .addParams("comDepartmentId" , TextUtils.isEmpty(depIds)?"":depIds+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The reply can arrive after the user has left the screen, so both
                        // callbacks stop here instead of touching views or showing toasts.
                        if(isFinishing()){
                            return;
                        }
                        Toast.makeText(context, "连接服务器失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if(isFinishing()){
                            return;
                        }
                        Log.i("zxc", response);
                        try {
                            Gson gson = new Gson();
                            AnalysisBean analysisBean = gson.fromJson(response, AnalysisBean.class);
                            // A state of "1" means success. Any other state shows the server
                            // message, and the summary and chart keep their previous content.
                            if ("1".equals(analysisBean.getState())){
                                mTitleTv.setText(""+analysisBean.getTitle());
                                mAllPeopleTv.setText(""+analysisBean.getSumPerson());
                                mmaxPersonTimeTv.setText(""+analysisBean.getMaxPersonTime());
                                msumPersonTimeTv.setText(""+analysisBean.getSumPersonTime());
                                mavgPersonTimeTv.setText(""+analysisBean.getAvgPersonTime());
                                addChartsData(analysisBean.getData());
                            }else {
                                Toast.makeText(context, ""+analysisBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            mChartView.setNoDataText("加载失败");
                            Toast.makeText(context, "出现了一些问题，请稍候再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Binds only the main-screen views. The popup's views are bound again in showDialog each time
     * the popup opens.
     */
    private void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        mChartView = (BarChart) findViewById(R.id.barChart);
        mYearTv = (TextView) findViewById(R.id.yearTv);
        mMonTv  = (TextView) findViewById(R.id.monTv);
        mWeekTv = (TextView) findViewById(R.id.weekTv);
        mDayTv = (TextView) findViewById(R.id.dayTv);
        mTitleTv = (TextView) findViewById(R.id.titleTv);

        mAllPeopleTv = (TextView) findViewById(R.id.allPeopleTv);
        mmaxPersonTimeTv = (TextView) findViewById(R.id.maxPersonTimeTv);
        msumPersonTimeTv = (TextView) findViewById(R.id.sumPersonTimeTv);
        mavgPersonTimeTv = (TextView) findViewById(R.id.avgPersonTimeTv);

        shuaixuanTv = (TextView) findViewById(R.id.shuaixuanTv);

        backIv = (ImageView) findViewById(R.id.backIv);
        mLeftDateIv = (ImageView) findViewById(R.id.leftDateIv);
        mRightDateIv = (ImageView) findViewById(R.id.rightDateIv);

        mYearTv.setOnClickListener(this);
        mMonTv.setOnClickListener(this);
        mWeekTv.setOnClickListener(this);
        mDayTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        shuaixuanTv.setOnClickListener(this);
        mLeftDateIv.setOnClickListener(this);
        mRightDateIv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIv:
                //返回
                finish();
                break;
            // Each mode button follows the same order: set urlTag, highlight its own tab, take the
            // remembered date or a default, clear endDate, then fetch. The year default is today
            // passed through Mutils.addYear with -1.
            case R.id.yearTv:
                //年
                urlTag = "analyse4Year";
                mDayTv.setTextColor(Color.parseColor("#212121"));
                mWeekTv.setTextColor(Color.parseColor("#212121"));
                mMonTv.setTextColor(Color.parseColor("#212121"));
                mYearTv.setTextColor(getResources().getColor(R.color.blue));
                beginDate = TextUtils.isEmpty(oldYear)?Mutils.addYear(Mutils.getDate(), -1):oldYear;
                mMonTv.setBackgroundColor(Color.parseColor("#00ffffff"));
                mWeekTv.setBackgroundColor(Color.parseColor("#00ffffff"));
                mDayTv.setBackgroundResource(R.drawable.shap_analysis_leftradiowhite);
                mYearTv.setBackgroundResource(R.drawable.shap_analysis_rightradioblue);
                endDate = "";
                getData();
                Log.i("zxc", beginDate);
                break;
            case R.id.monTv:
                //月
               
                urlTag = "analyse4Month";
                mDayTv.setTextColor(Color.parseColor("#212121"));
                mWeekTv.setTextColor(Color.parseColor("#212121"));
                mMonTv.setTextColor(getResources().getColor(R.color.blue));
                mYearTv.setTextColor(Color.parseColor("#212121"));
                // The month default is today passed through Mutils.addMonth with -1, unless an
                // arrow has already stored oldMon.
                beginDate = TextUtils.isEmpty(oldMon)?Mutils.addMonth(Mutils.getDate(), -1):oldMon;
                mMonTv.setBackgroundColor(Color.parseColor("#200098de"));
                mWeekTv.setBackgroundColor(Color.parseColor("#00ffffff"));
                mDayTv.setBackgroundResource(R.drawable.shap_analysis_leftradiowhite);
                mYearTv.setBackgroundResource(R.drawable.shap_analysis_rightradiowhite);
                endDate = "";
                getData();
                Log.i("zxc", beginDate);
                break;
            case R.id.weekTv:
                //周
                
                urlTag = "analyse4Week";
                mDayTv.setTextColor(Color.parseColor("#212121"));
                mWeekTv.setTextColor(getResources().getColor(R.color.blue));
                mMonTv.setTextColor(Color.parseColor("#212121"));
                mYearTv.setTextColor(Color.parseColor("#212121"));
                mWeekTv.setBackgroundColor(Color.parseColor("#200098de"));
                mDayTv.setBackgroundResource(R.drawable.shap_analysis_leftradiowhite);
                mMonTv.setBackgroundColor(Color.parseColor("#00ffffff"));
                mYearTv.setBackgroundResource(R.drawable.shap_analysis_rightradiowhite);
                // The week default comes from today through Mutils.getxcD with 6, unless oldWeek
                // is set.
                beginDate = TextUtils.isEmpty(oldWeek)?Mutils.getxcD(Mutils.getDate(), 6):oldWeek;
                endDate="";
                getData();
                Log.i("zxc", beginDate);
                break;
            case R.id.dayTv:
                //天
                urlTag  = "analyse4Day";
                mDayTv.setTextColor(getResources().getColor(R.color.blue));
                mWeekTv.setTextColor(Color.parseColor("#212121"));
                mMonTv.setTextColor(Color.parseColor("#212121"));
                mYearTv.setTextColor(Color.parseColor("#212121"));
                mDayTv.setBackgroundResource(R.drawable.shap_analysis_leftradioblue);
                mYearTv.setBackgroundResource(R.drawable.shap_analysis_rightradiowhite);
                mWeekTv.setBackgroundColor(Color.parseColor("#00ffffff"));
                mMonTv.setBackgroundColor(Color.parseColor("#00ffffff"));
                // Day mode falls back to today itself.
                beginDate = TextUtils.isEmpty(oldDay)?Mutils.getDate():oldDay;
                endDate = "";
                getData();
                Log.i("zxc", beginDate);
                break;

            case R.id.shuaixuanTv:
                //筛选
                showDialog();
                break;

            case R.id.leftDateIv:
                //上一期
                if (urlTag.equals("analyse4Week")){
                    beginDate  = Mutils.getxcD(beginDate, 7);
                    oldWeek = beginDate;
                }
                if (urlTag.equals("analyse4Day")){
                    beginDate = Mutils.getxcD(beginDate, 1);
                    oldDay = beginDate;
                }
                if (urlTag.equals("analyse4Month")){
                    beginDate = Mutils.addMonth(beginDate ,-1);
                    oldMon = beginDate;
                }
                if (urlTag.equals("analyse4Year")){
                    beginDate = Mutils.addYear(beginDate, -1);
                    oldYear = beginDate;
                }
                // Clearing endDate makes the step a single-period query, even right after a filter
                // range was applied.
                endDate = "";
                getData();
                break;

            case R.id.rightDateIv:
                //下一期
                String lastDate = beginDate;
                String[] lastOld = {oldDay, oldWeek, oldMon, oldYear};
                if (urlTag.equals("analyse4Month")){
                    beginDate=   Mutils.shiftOneMonth(beginDate,true);
                    oldMon = beginDate;
                }
                if (urlTag.equals("analyse4Year")){
                    beginDate  = Mutils.shiftOneYear(beginDate ,true);
                    oldYear = beginDate;
                }
                if (urlTag.equals("analyse4Week")){
                    // Forward and backward week steps both move 7 days, so one step back and one
                    // step forward return to the same date.
                    beginDate = Mutils.getxcD(beginDate,7 ,true);
                    oldWeek  =  beginDate;
                }
                if (urlTag.equals("analyse4Day")){
                    beginDate = Mutils.getxcD(beginDate ,1 ,true);
                    oldDay = beginDate;
                }

                // This check runs after the new date has already been stored in beginDate and in
                // the old* field for the mode. So stepping past the limit puts the previous
                // values back, and no request is sent.
                if (Mutils.isBigDate(beginDate)){
                    beginDate = lastDate;
                    oldDay = lastOld[0];
                    oldWeek = lastOld[1];
                    oldMon = lastOld[2];
                    oldYear = lastOld[3];
                    Toast.makeText(context, "已经到底了", Toast.LENGTH_SHORT).show();
                    return;
                }
                endDate = "";
                getData();
                break;

            // Cancel only closes the popup and doesn't read the date texts. Changes already made
            // with the clear buttons or pickers stay in the fields.
            case R.id.cencleBt:
                //筛选的取消按钮
                popup.dismiss();
                break;
            case R.id.beginTime:
                //筛选的开始时间
                new DateTimePickDialogUtil(
                        AnalysisActivity1.this, beginTimeTv.getText().toString()).dateTimePicKDialog(beginTimeTv,null);
                break;
            // The clear buttons reset their field and the popup text at once, without a request.
            // The change takes effect at the next getData, even if the popup is then cancelled.
            case R.id.cleanquyuTv:
                quyuName = "";
                quyuID = "";
                quyuTv.setText("");
                break;
            case R.id.cleanaddressTv:
                shengTv.setText("");
                shengID = "";
                shengName = "";
                break;
            // This also empties beginDate itself, so a request made before new dates are picked
            // sends date1 as "".
            case R.id.cleardate:
                beginTimeTv.setText("");
                endTimeTv.setText("");
                beginDate = "";
                endDate = "";
                break;

            case R.id.cleanShiTv:
                shiTv.setText("");
                shiID = "";
                shiName = "";
                break;
            case R.id.cleanXianTv:
                xianTv.setText("");
                xianID = "";
                xianName = "";
                break;
            case R.id.cleanClientTv:
                clientTv.setText("");
                cusName = "";
                mclientId = "";
                break;
            case R.id.cleanPersonTv:
                personTv.setText("");
                personId = "";
                personName = "";
                break;
            case R.id.cleanDepartmentTv:
                departmentTv.setText("");
                depIds = "";
                department = "";
                break;



            case R.id.endTime:
                //筛选的结束时间
                new DateTimePickDialogUtil(
                        AnalysisActivity1.this, endTimeTv.getText().toString()).dateTimePicKDialog(endTimeTv,null);
                break;

            // Reads both dates from the popup texts. urlTag doesn't change, so the range goes to
            // the current mode's endpoint.
            case R.id.okBt:
                //筛选的确定按钮
                beginDate = beginTimeTv.getText().toString();
                endDate =  endTimeTv.getText().toString();
                popup.dismiss();
                getData();
                break;
            // Every picker except the client one opens AnalysisSelectShengActivity, and the tag
            // extra chooses the level. The result comes back through selectAnalysisAddresscb with
            // the same tag, not through onActivityResult.
            case R.id.quyuTv:
                //选择区域
               Intent qu= new Intent(context, AnalysisSelectShengActivity.class);
                qu.putExtra("tag", "0");
                startActivity(qu);
                break;
            case R.id.shengTv:
                //选择省
                Intent intent1= new Intent(context, AnalysisSelectShengActivity.class);
                intent1.putExtra("tag", "1");
                startActivity(intent1);
                break;
            // The city picker gets the chosen province IDs; the county picker gets the province
            // and city IDs.
            case R.id.shiTv:
                //选择市
                Intent intent2= new Intent(context, AnalysisSelectShengActivity.class);
                intent2.putExtra("tag", "2");
                intent2.putExtra("provinceIds", shengID);
                startActivity(intent2);
                break;
            case R.id.xianTv:
                //选择县
                Intent intent3= new Intent(context, AnalysisSelectShengActivity.class);
                intent3.putExtra("tag", "3");
                intent3.putExtra("provinceIds", shengID);
                intent3.putExtra("cityIds", shiID);
                startActivity(intent3);
                break;
            case R.id.personTv:
                //选择人员
                Intent intent4= new Intent(context, AnalysisSelectShengActivity.class);
                intent4.putExtra("tag", "4");
                intent4.putExtra("depIds", depIds);
                startActivity(intent4);
                break;
            case R.id.departmentTv:
                //选部门
                Intent intent5= new Intent(context, AnalysisSelectShengActivity.class);
                intent5.putExtra("tag", "5");
                startActivity(intent5);

                break;

            // Request code 1 is handled in onActivityResult, which reads the chosen client from
            // the extras "Id" and "Name".
            case R.id.clientTv:
                //客户名称标签
                Intent intent= new Intent(AnalysisActivity1.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "客户");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removal happens only in onDestroy, so the registration stays in place while a picker
        // activity covers this one, and its selections still arrive.
        SelectAnalysisAddressCallBack.get().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectAnalysisAddressCallBack.get().del(this);
    }

    @Override
    public void selectAnalysisAddresscb(List<String> ids, List<String> names, String tag) {
        if (tag.equals("1")){
            shengName = Mutils.qudouhao(names);
            shengID = Mutils.qudouhao(ids);
            shengTv.setText(Mutils.qudouhao(names));
        }
        if (tag.equals("2")){
            shiName = Mutils.qudouhao(names);
            shiID = Mutils.qudouhao(ids);
            shiTv.setText(Mutils.qudouhao(names));
        }
        if (tag.equals("3")){
            xianName  = Mutils.qudouhao(names);
            xianID = Mutils.qudouhao(ids);
            xianTv.setText(Mutils.qudouhao(names));
        }
        if (tag.equals("4")){
            personName = Mutils.qudouhao(names);
            personTv.setText(personName);
            personId = Mutils.qudouhao(ids);
        }
        if(tag.equals("5")){
            department = Mutils.qudouhao(names);
            departmentTv.setText(department);
            depIds = Mutils.qudouhao(ids);
        }
        if (tag.equals("0")){
            quyuID = Mutils.qudouhao(ids);
            quyuName = Mutils.qudouhao(names);
            quyuTv.setText(""+quyuName);
        }
    }
    /**
     * Inflates a new popup on each call and rebinds the popup fields to it, so later callbacks
     * update the visible popup. The texts are filled in from the stored state, so earlier
     * selections reappear.
     */
    private void showDialog(){
        final LayoutInflater iFlater = LayoutInflater.from(context);

        View view = iFlater.inflate(R.layout.popup_analysis, null);
        beginTimeTv = (TextView) view.findViewById(R.id.beginTime);
        endTimeTv = (TextView) view.findViewById(R.id.endTime);
        TextView mButtCencle = (TextView) view.findViewById(R.id.cencleBt);
        TextView mButtOK = (TextView) view.findViewById(R.id.okBt);
        clientTv = (TextView) view.findViewById(R.id.clientTv);
        quyuTv = (TextView) view.findViewById(R.id.quyuTv);
        shengTv = (TextView) view.findViewById(R.id.shengTv);
        personTv = (TextView) view.findViewById(R.id.personTv);
        departmentTv = (TextView) view.findViewById(R.id.departmentTv);
        TextView cleanClientTv = (TextView) view.findViewById(R.id.cleanClientTv);
        TextView cleanAddressTv = (TextView) view.findViewById(R.id.cleanaddressTv);
        TextView cleanQuyuTv = (TextView) view.findViewById(R.id.cleanquyuTv);
        TextView cleanShiTv  = (TextView) view.findViewById(R.id.cleanShiTv);
        TextView cleanXianTv = (TextView) view.findViewById(R.id.cleanXianTv);
        TextView cleanPersonTv = (TextView) view.findViewById(R.id.cleanPersonTv);
        TextView cleanDepartmentTv = (TextView) view.findViewById(R.id.cleanDepartmentTv);
        shiTv = (TextView) view.findViewById(R.id.shiTv);
        xianTv = (TextView) view.findViewById(R.id.xianTv);
        ImageView cleardateIv = (ImageView) view.findViewById(R.id.cleardate);

        cleanPersonTv.setOnClickListener(this);
        cleanDepartmentTv.setOnClickListener(this);
        cleanShiTv.setOnClickListener(this);
        cleanClientTv.setOnClickListener(this);
        cleanXianTv.setOnClickListener(this);
        cleanQuyuTv.setOnClickListener(this);
        cleanAddressTv.setOnClickListener(this);
        cleardateIv.setOnClickListener(this);
        mButtCencle.setOnClickListener(this);
        cleardateIv.setOnClickListener(this);

        mButtOK.setOnClickListener(this);
        personTv.setOnClickListener(this);
        departmentTv.setOnClickListener(this);
        clientTv.setOnClickListener(this);
        quyuTv.setOnClickListener(this);
        shengTv.setOnClickListener(this);
        clientTv.setOnClickListener(this);
        beginTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        shiTv.setOnClickListener(this);
        xianTv.setOnClickListener(this);
        beginTimeTv.setText(""+ beginDate);
        endTimeTv.setText(""+endDate);
        quyuTv.setText(""+quyuName);
        clientTv.setText(""+cusName);
        shengTv.setText(""+shengName);
        shiTv.setText(""+shiName);
        xianTv.setText(""+xianName);
        personTv.setText(""+personName);
        departmentTv.setText(""+department);

        // The popup is as wide as the default display, fills the height, and is focusable. It is
        // placed under the title bar with offsets 0 and 5.
        popup = new PopupWindow(view, this.getWindow().getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.MATCH_PARENT, true);

        PopWindowUtil.showAsDropDown(popup, rl_title, 0, 5);
    }
    /**
     * Starts as null until a client is picked; getData then sends clientId as "".
     */
    String mclientId ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // If no result intent comes back, reading the extras throws, and the empty catch keeps the
        // previous client selection.
        if (requestCode == 1){
            try {
                mclientId = intent.getStringExtra("Id");
                cusName = intent.getStringExtra("Name");
                clientTv.setText(""+cusName);
            }catch (Exception e){

            }
        }
    }

}
