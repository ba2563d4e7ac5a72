/*
 * Shows and edits one expense detail in one of two modes, picked by the "title" extra: a car
 * section (vehicle, driver, route, kilometres) or a person section (start date, stop date, day
 * count). onCreate fills the chosen section from the incoming intent and adds watchers that
 * recompute the kilometre figure. onViewClicked opens pickers for vehicle, driver and route, or
 * date dialogs that recompute the day count. The same method also sends the edited values back
 * with result code 2. Picker results come back through onActivityResult, which stores the chosen
 * id in a field and shows the name in the view.
 */
package com.solrinix.app.cost;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrinix.app.BaseActivity;
import com.solrinix.app.supportsale.ClientInfoQueryActivity;
import com.solrinix.app.utils.CalculateUtil;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.DateTimePickDialogUtil;
import com.solrinix.app.utils.DateUtil;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

public class CostTypeCarActivity extends BaseActivity {
    /**
     * Filled in by the generated ViewBinder when ButterKnife.bind runs; they are null before that
     * call.
     */
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.ll_car)
    LinearLayout ll_car;
    @BindView(R.id.tv_comCarId_inx)
    TextView tv_comCarId_inx;
    @BindView(R.id.tv_motormanId_inx)
    TextView tv_motormanId_inx;
    @BindView(R.id.tv_carRunWayId_inx)
    TextView tv_carRunWayId_inx;
    @BindView(R.id.et_beginKilometer_inx)
    EditText et_beginKilometer_inx;
    @BindView(R.id.et_endKilometer_inx)
    EditText et_endKilometer_inx;
    @BindView(R.id.tv_kilometre_inx)
    TextView tv_kilometre_inx;
    @BindView(R.id.tv_startDate_inx)
    TextView tv_startDate_inx;
    @BindView(R.id.ll_person)
    LinearLayout ll_person;
    @BindView(R.id.tv_stopDate_inx)
    TextView tv_stopDate_inx;
    @BindView(R.id.tv_evectionDays_inx)
    TextView tv_evectionDays_inx;

    /**
     * Ids of the chosen vehicle, driver and route, kept apart from the names shown in the text
     * views. They are set from the intent or from onActivityResult and sent back when OK is
     * pressed.
     */
    private String comCarId_inx;
    private String motormanId_inx;
    private String carRunWayId_inx;
    /**
     * Read from the intent only to fill the date views at start. The OK path reads the views, so
     * later date picks never update these fields.
     */
    private String startDate;
    private String stopDate;
    private String evectionDays;
    /**
     * Decides the mode here and again in onViewClicked when OK is pressed.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_type_car);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);

        // Shown first, then replaced by one of the fixed titles below when "title" matches either
        // mode.
        String menuTitle = getIntent().getStringExtra("menuTitle");
        if (!TextUtils.isEmpty(menuTitle)) {
            tvTitle.setText(menuTitle);
        }

        Intent intent = getIntent();

        //费用类型
        title = intent.getStringExtra("title");
        // If "title" matches neither literal, both sections stay hidden and OK does nothing,
        // because neither branch in onViewClicked matches either.
        if (title.equals("车辆费用")) {
            tvTitle.setText("车辆费用详细信息");
            ll_car.setVisibility(View.VISIBLE);
            // The ids go into fields and only the names are shown, so OK can return both the id
            // and the display name.
            comCarId_inx = intent.getStringExtra("comCarId_inx");
            motormanId_inx = intent.getStringExtra("motormanId_inx");
            carRunWayId_inx = intent.getStringExtra("carRunWayId_inx");
            tv_comCarId_inx.setText(intent.getStringExtra("comCarName"));
            tv_motormanId_inx.setText(intent.getStringExtra("motormanName"));
            tv_carRunWayId_inx.setText(intent.getStringExtra("carRunWayName"));
            // These prefills run before the watchers are added below. The passed-in kilometre
            // value is therefore shown as given and not recomputed at start.
            et_beginKilometer_inx.setText(intent.getStringExtra("beginKilometer_inx"));
            et_endKilometer_inx.setText(intent.getStringExtra("endKilometer_inx"));
            tv_kilometre_inx.setText(intent.getStringExtra("kilometre_inx"));
        } else if (title.equals("业务员费用")) {
            tvTitle.setText("业务员费用详细信息");
            ll_person.setVisibility(View.VISIBLE);
            startDate = intent.getStringExtra("startDate");
            stopDate = intent.getStringExtra("stopDate");
            evectionDays = intent.getStringExtra("evectionDays");
            tv_startDate_inx.setText(startDate);
            tv_stopDate_inx.setText(stopDate);
            tv_evectionDays_inx.setText(evectionDays);
        }

        // Both fields get the same watcher, so editing either one recomputes the distance. If
        // either field is empty, the distance view keeps its last value.
        et_beginKilometer_inx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String beginKilometer_inx = et_beginKilometer_inx.getText().toString();
                String endKilometer_inx = et_endKilometer_inx.getText().toString();
                if (!TextUtils.isEmpty(beginKilometer_inx) && !TextUtils.isEmpty(endKilometer_inx)) {
                    // The end reading is passed before the begin reading, and intValue() drops any
                    // fractional part of the result before it is shown.
                    int kilometre = CalculateUtil.sub(endKilometer_inx, beginKilometer_inx).intValue();
                    tv_kilometre_inx.setText(kilometre + "");
                }
            }
        });

        et_endKilometer_inx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String beginKilometer_inx = et_beginKilometer_inx.getText().toString();
                String endKilometer_inx = et_endKilometer_inx.getText().toString();
                if (!TextUtils.isEmpty(beginKilometer_inx) && !TextUtils.isEmpty(endKilometer_inx)) {
                    int kilometre = CalculateUtil.sub(endKilometer_inx, beginKilometer_inx).intValue();
                    tv_kilometre_inx.setText(kilometre + "");
                }
            }
        });
    }

    /**
     * Has no body. Clicks on the bound views reach onViewClicked through the listeners the
     * generated binder sets.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * One handler for all seven clickable views, chosen by view id.
     */
    @OnClick({R.id.ib_back, R.id.tv_ok, R.id.tv_comCarId_inx, R.id.tv_motormanId_inx, R.id.tv_carRunWayId_inx, R.id.tv_startDate_inx, R.id.tv_stopDate_inx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_ok:
                // In car mode only the vehicle id is required. Driver, route and kilometre values
                // may be empty and are returned as they are.
                if (title.equals("车辆费用")) {
                    if (TextUtils.isEmpty(comCarId_inx)) {
                        ToastUtil.showShortToast("请选择车牌号");
                        return;
                    }

                    // The result uses the same extra keys that onCreate reads, so the caller can
                    // pass this data back unchanged to reopen the screen.
                    Intent intent = new Intent();
                    intent.putExtra("comCarId_inx", comCarId_inx);
                    intent.putExtra("comCarName", tv_comCarId_inx.getText().toString());
                    intent.putExtra("motormanId_inx", motormanId_inx);
                    intent.putExtra("motormanName", tv_motormanId_inx.getText().toString());
                    intent.putExtra("carRunWayId_inx", carRunWayId_inx);
                    intent.putExtra("carRunWayName", tv_carRunWayId_inx.getText().toString());
                    intent.putExtra("beginKilometer_inx", et_beginKilometer_inx.getText().toString());
                    intent.putExtra("endKilometer_inx", et_endKilometer_inx.getText().toString());
                    intent.putExtra("kilometre_inx", tv_kilometre_inx.getText().toString());
                    setResult(2, intent);
                    finish();
                } else if (title.equals("业务员费用")) {
                    // In person mode the dates are checked in the views, not in the fields,
                    // because the date dialogs write only to the views.
                    if (TextUtils.isEmpty(tv_startDate_inx.getText().toString())) {
                        ToastUtil.showShortToast("请选择起始日期");
                        return;
                    }
                    if (TextUtils.isEmpty(tv_stopDate_inx.getText().toString())) {
                        ToastUtil.showShortToast("请选择截止日期");
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("startDate", tv_startDate_inx.getText().toString());
                    intent.putExtra("stopDate", tv_stopDate_inx.getText().toString());
                    // May be empty or stale if the OK callback of a date dialog never ran with
                    // both dates set.
                    intent.putExtra("evectionDays", tv_evectionDays_inx.getText().toString());
                    setResult(2, intent);
                    finish();
                }
                break;
            case R.id.tv_comCarId_inx:
                // Request codes 1, 2 and 3 must match the branches in onActivityResult that store
                // the returned id and name.
                Intent intent = new Intent(CostTypeCarActivity.this, ClientInfoQueryActivity.class);
                intent.putExtra("QUERYTITLE", "车辆信息");
                intent.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_motormanId_inx:
                Intent intent1 = new Intent(CostTypeCarActivity.this, ClientInfoQueryActivity.class);
                intent1.putExtra("QUERYTITLE", "司机信息");
                intent1.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent1, 2);
                break;
            case R.id.tv_carRunWayId_inx:
                Intent intent2 = new Intent(CostTypeCarActivity.this, ClientInfoQueryActivity.class);
                intent2.putExtra("QUERYTITLE", "线路");
                intent2.putExtra("QUERYACTIVITY", true);
                startActivityForResult(intent2, 3);
                break;
            case R.id.tv_startDate_inx:
                // The dialog starts from the date currently shown, and the view is passed as the
                // place where the picked date is shown.
                String shownStartDate = tv_startDate_inx.getText().toString();
                final DateTimePickDialogUtil dateTimePickDialogUtil1 = new DateTimePickDialogUtil(this,
                        shownStartDate);
                dateTimePickDialogUtil1.dateTimePicKDialog(
                        tv_startDate_inx,null);
                // The callback reads both dates back from the views and recomputes the day count
                // only when both are set. The stop-date case below uses the same logic, so picking
                // either date refreshes the count.
                dateTimePickDialogUtil1.setOnOkClick(new DateTimePickDialogUtil.OnOkClick() {
                    @Override
                    public void onOkClickListener() {
                        String startDate_inx = tv_startDate_inx.getText().toString();
                        String endDate_inx = tv_stopDate_inx.getText().toString();
                        if (!TextUtils.isEmpty(startDate_inx) && !TextUtils.isEmpty(endDate_inx)) {
                            long days = DateUtil.differentDay(startDate_inx, endDate_inx);
                            tv_evectionDays_inx.setText(days + "");
                        }
                    }
                });
                break;
            case R.id.tv_stopDate_inx:
                String shownStopDate = tv_stopDate_inx.getText().toString();
                final DateTimePickDialogUtil dateTimePickDialogUtil2 = new DateTimePickDialogUtil(this,
                        shownStopDate);
                dateTimePickDialogUtil2.dateTimePicKDialog(
                        tv_stopDate_inx,null);
                dateTimePickDialogUtil2.setOnOkClick(new DateTimePickDialogUtil.OnOkClick() {
                    @Override
                    public void onOkClickListener() {
                        String startDate_inx = tv_startDate_inx.getText().toString();
                        String endDate_inx = tv_stopDate_inx.getText().toString();
                        if (!TextUtils.isEmpty(startDate_inx) && !TextUtils.isEmpty(endDate_inx)) {
                            long days = DateUtil.differentDay(startDate_inx, endDate_inx);
                            tv_evectionDays_inx.setText(days + "");
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request 1: vehicle, 2: driver, 3: route; result code 2 carries the chosen entry
        if (requestCode == 1 && resultCode == 2) {
            // The picker returns the id in "Id" and the display name in "Name". Any other result
            // code leaves the previous choice untouched.
            comCarId_inx = data.getStringExtra("Id");
            tv_comCarId_inx.setText(data.getStringExtra("Name"));
        } else if (requestCode == 2 && resultCode == 2) {
            motormanId_inx = data.getStringExtra("Id");
            tv_motormanId_inx.setText(data.getStringExtra("Name"));
        } else if (requestCode == 3 && resultCode == 2) {
            carRunWayId_inx = data.getStringExtra("Id");
            tv_carRunWayId_inx.setText(data.getStringExtra("Name"));
        }
    }

}
