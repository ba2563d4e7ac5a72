/*
 * Shows the signed-in user's saved goods searches and opens a goods screen for a typed or tapped
 * term. onCreate loads the layout, injects the views, reads comId and opens the history database,
 * then fills the history list and wires the listeners. The field searchRecordsList is the one list
 * the adapter shows, so every refill clears and reloads it in place and then notifies the adapter.
 * A search from the button or a history tap passes a minimum-length check, logs a tracking event,
 * starts ClientAddGoodsActivity with the same extras, and finishes this screen.
 */
package com.solrinix.app.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.ReserveHistoryAdapter;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.TrackwareUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

import mdb.DbUtils;

import ysn.com.view.flowlayout2.FlowLayout2;
import ysn.com.view.flowlayout2.base.BaseFlowLayout2Adapter;

/**
 * 描述： 客户商品历史记录活动.
 */
public class ClinetGoodsHistoryActivity extends BaseActivity {

    @ViewInject(R.id.ib_back)
    private ImageButton ibBack;
    @ViewInject(R.id.et_input)
    private EditText etAddGoodsInput;
    @ViewInject(R.id.btn_search)
    private Button btnAddGoodsSearch;
    /**
     * Optional id read from the launching intent; it is forwarded only when non-empty, so a null
     * value just drops the extra.
     */
    private String comId;
    @ViewInject(R.id.txt_clear)
    private TextView tvClear;
    /**
     * Same instance is handed to the adapter in initData, so it must be cleared and refilled
     * rather than replaced.
     */
    private List<String> searchRecordsList = new ArrayList<>();
    private DbUtils mDbUtils;
    @ViewInject(R.id.flowlayout_history)
    private FlowLayout2 flowlayout_history;
    @ViewInject(R.id.iv_search_clear)
    private ImageView iv_search_clear;
    private ReserveHistoryAdapter reserveHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinet_goods_history);
        ViewUtils.inject(this);
        comId = getIntent().getStringExtra("comId");
        // The database must exist before initData, which queries it; setListener comes after
        // initData because the text watcher uses reserveHistoryAdapter.
        mDbUtils = new DbUtils(getBaseContext());
        initData();
        setListener();
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are ignored, which stops the goods screen
        // from opening twice.
        if (ZCUtils.isFastClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_search:
                // Length is measured after trimming; with a minimum of 2, an input of " a " trims
                // to "a" (length 1) and only shows the toast.
                if (etAddGoodsInput.getText().toString().trim().length() < OverNumSp.getETNum(this)) {
                    Toast.makeText(this, "输入的内容不能少于" + OverNumSp.getETNum(this) + "个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!"".equals(etAddGoodsInput.getText().toString())) {
                    // History stores the untrimmed text, so leading or trailing spaces stay in the
                    // saved record.
                    mDbUtils.addHistory(Constant.USERNAME, etAddGoodsInput.getText().toString());
                }

                // The tracking event is logged only when the trimmed text is not blank.
                if (!TextUtils.isEmpty(etAddGoodsInput.getText().toString().trim())) {
                    TrackwareUtil util = new TrackwareUtil(getBaseContext());
                    util.addList(0, "首页", "搜索", "","", 0, 0, etAddGoodsInput.getText().toString(), "");
                }

                Intent intent = new Intent(ClinetGoodsHistoryActivity.this, ClientAddGoodsActivity.class);
                // Customer id comes from shared preferences and defaults to "" when unset.
                intent.putExtra("cusId", SpUtils.getInstance(this).getString("correlation_id", ""));
                if (!TextUtils.isEmpty(comId)) {
                    intent.putExtra("comId", comId);
                }
                intent.putExtra("goods", etAddGoodsInput.getText().toString());
                intent.putExtra("falsePrice", true);
                intent.putExtra("source", "首页");
                intent.putExtra("sourceDetail", "搜索");
                startActivity(intent);
                // Finishing here means Back from the goods screen skips this search screen.
                finish();
                break;
            case R.id.iv_search_clear:
                etAddGoodsInput.setText("");
                break;
            case R.id.txt_clear:
                showAlertDialog();
                // The message is set after the dialog is shown and is read again when OK is
                // pressed to tell this dialog apart from other confirmations.
                mTextViewMsg.setText("是否清空历史记录？");
                break;
            case R.id.btn_alert_ok:
                alertDialog.dismiss();
                if (mTextViewMsg.getText().toString().equals("是否清空历史记录？")) {
                    // The visible list is cleared and the adapter refreshed before the stored
                    // history for the user is deleted.
                    searchRecordsList.clear();
                    reserveHistoryAdapter.notifyDataSetChanged();
                    mDbUtils.deleteAllHistory(Constant.USERNAME);
                } else {
                    activityManager.finishAllActivity();
                }
                break;
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
        }
    }

    private void initData() {
        etAddGoodsInput.setHint("请输入商品名称");
        List<String> historyLists = mDbUtils.queryHistory(Constant.USERNAME);
        // Walks the query result from last to first, so the chips appear in the reverse of the
        // order the database returns them.
        for (int i = historyLists.size() - 1; i >= 0; i--) {
            searchRecordsList.add(historyLists.get(i));
        }
        reserveHistoryAdapter = new ReserveHistoryAdapter();
        flowlayout_history.setAdapter(reserveHistoryAdapter);
        reserveHistoryAdapter.setNewData(searchRecordsList);
        reserveHistoryAdapter.setOnItemClickListener(new BaseFlowLayout2Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseFlowLayout2Adapter adapter, View view, int position) {
                // A tapped record gets the same minimum-length check as typed input, because
                // stored terms may be shorter than the current minimum.
                if (searchRecordsList.get(position).trim().length() < OverNumSp.getETNum(ClinetGoodsHistoryActivity.this)) {
                    Toast.makeText(ClinetGoodsHistoryActivity.this, "输入的内容不能少于" + OverNumSp.getETNum(ClinetGoodsHistoryActivity.this) + "个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                TrackwareUtil util = new TrackwareUtil(getBaseContext());
                // Unlike the search button, a tap does not save the term again; it only logs
                // tracking and opens the goods screen.
                util.addList(0, "首页", "搜索", "","", 0, 0, searchRecordsList.get(position), "");
                Intent intent = new Intent(ClinetGoodsHistoryActivity.this, ClientAddGoodsActivity.class);
                intent.putExtra("cusId", SpUtils.getInstance(ClinetGoodsHistoryActivity.this).getString("correlation_id", ""));
                if (!TextUtils.isEmpty(comId)) {
                    intent.putExtra("comId", comId);
                }
                intent.putExtra("goods", searchRecordsList.get(position));
                intent.putExtra("falsePrice", true);
                intent.putExtra("source", "首页");
                intent.putExtra("sourceDetail", "搜索");
                startActivity(intent);
                finish();
            }
        });

    }

    private void setListener() {
        ibBack.setOnClickListener(this);
        btnAddGoodsSearch.setOnClickListener(this);
        iv_search_clear.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        etAddGoodsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns at once; hiding the clear icon is left to afterTextChanged.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (iv_search_clear != null) {
                    iv_search_clear.setVisibility(View.VISIBLE);
                    // Each non-empty edit replaces the clear icon's listener set in setListener
                    // with one that empties the field and hides the icon.
                    iv_search_clear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (etAddGoodsInput != null) {
                                etAddGoodsInput.getText().clear();
                                iv_search_clear.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("hel", "afterTextChanged: " + s);
                if (etAddGoodsInput.getText().toString().equals("")) {
                    iv_search_clear.setVisibility(View.GONE);
                }

                // Every edit, including clearing the field, reloads matching records for the user,
                // refills the shared list in reverse order and passes the current text to the
                // adapter as its key.
                List<String> historyLists = mDbUtils.querySimlarRecord(Constant.USERNAME, s.toString());
                searchRecordsList.clear();
                for (int i = historyLists.size() - 1; i >= 0; i--) {
                    searchRecordsList.add(historyLists.get(i));
                }
                reserveHistoryAdapter.setKey(s.toString());
                reserveHistoryAdapter.notifyDataSetChanged();
            }
        });
    }
}
