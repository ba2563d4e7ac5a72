/*
 * Lets the user build a list of visit goods rows, pick a type, brand, use or factory for a row
 * through a query screen, and then save the rows or delete one through server requests. onCreate
 * fills the list from the launching intent, hooks the adapter's row callbacks to this activity,
 * and registers MyOnResponseListener with netUtil. Row pickers store the row index in a field and
 * start ClientInfoQueryActivity with a request code. onActivityResult uses that code and the
 * stored index to write the chosen name and id into the row. Saves and deletes set the shared
 * condition field before sending, so the response listener can tell which reply it is handling.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.AddVisitItemAdapter;
import com.solrinix.app.bean.AddVisitGoodsBean;
import com.solrinix.app.bean.BaseBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for its own views and the dialog buttons, and as the adapter's row
 * callback. DeltePoition and isBackSave carry the open dialog's purpose from the method that shows
 * it to onClick.
 */
public class AddVisitGoodsActivity extends BaseActivity implements View.OnClickListener, AddVisitItemAdapter.OnDelteInterface {
    /**
     * These fields are filled by ViewUtils.inject in onCreate from their annotations. Any access
     * before that call sees null.
     */
    @ViewInject(R.id.tv_subtractAmount)
    TextView mTvSubtractAmount;
    @ViewInject(R.id.et_goodsNum)
    EditText mEtGoodsNum;
    @ViewInject(R.id.tv_addAmount)
    TextView mTvAddAmount;
    @ViewInject(R.id.ib_baseactivity_back)
    ImageButton mIbBaseactivityBack;
    @ViewInject(R.id.tv_baseactivity_title)
    TextView mTvBaseactivityTitle;
    @ViewInject(R.id.tv_baseactivity_button)
    TextView mTvBaseactivityButton;
    @ViewInject(R.id.tv_baseactivity_operate)
    TextView mTvBaseactivityOperate;
    @ViewInject(R.id.tv_choice_category)
    TextView mTvChoiceCategory;
    @ViewInject(R.id.tv_choice_brand)
    TextView mTvChoiceBrand;
    @ViewInject(R.id.tv_choice_use)
    TextView mTvChoiceUse;
    @ViewInject(R.id.et_price)
    EditText mEtPrice;
    @ViewInject(R.id.listview_add_item)
    ListView listview_add_item;
    private AddVisitItemAdapter addVisitItemAdapter;
    /**
     * True when the open dialog is the save-before-leaving prompt, false when it is the delete
     * prompt. The OK branch in onClick reads it to choose between save and delete.
     */
    private boolean isBackSave;
    /**
     * Working list of rows. It is handed to the adapter with setDataList after each change, and
     * the save request is built from it.
     */
    private List<AddVisitGoodsBean> addVisitGoodsBeanList = new ArrayList<>();
    /**
     * Row indexes stored when a row picker is launched, so onActivityResult writes the result into
     * the right row. Each stays 0 until its picker is first opened from a row.
     */
    private int categoryPostion;
    private int brandPostion;
    private int usePostion;
    private int classPostion;
    private int factoryPostion;
    /**
     * Index of the row the delete dialog was opened for. It is read when OK is pressed and again
     * when the delete reply arrives.
     */
    private int DeltePoition = 0;
    /**
     * Read from the nearFlag extra with default 0. A value of 1 makes both back paths open a save
     * prompt instead of leaving.
     */
    private int  nearFlag= 0;
    private AddVisitGoodsActivity.MyOnResponseListener myOnResponseListenr;
    /**
     * The last ids returned by the type, brand and use pickers, set in onActivityResult next to
     * the row values.
     */
    private String typeId = "";
    private String tagId = "";
    private String useId = "";

    /**
     * With nearFlag 1, the system back key opens the save prompt instead of finishing. OK is
     * routed to onClick, where isBackSave true selects the save request; NO finishes without
     * saving.
     */
    @Override
    public void onBackPressed() {
        if (nearFlag == 1) {
            isBackSave = true;
            showAlertDialog();
            mTextViewMsg.setText("上次拜访的您还没有保存,确定保存吗？");
            mButtonOK.setOnClickListener(this);
            mButtonNO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddVisitGoodsActivity.this.finish();
                }
            });
            mButtonOK.setText("是");
            mButtonNO.setText("否");
        }else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visit_goods);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        // Injection must run after setContentView, because the annotated fields below are found in
        // that layout.
        ViewUtils.inject(this);
        nearFlag = getIntent().getIntExtra("nearFlag",0);
        addVisitItemAdapter = new AddVisitItemAdapter(this);
        listview_add_item.setAdapter(addVisitItemAdapter);
        addVisitItemAdapter.setOnDelteItem(this);
        // The quantity starts at 1, the lowest value the minus control allows.
        mEtGoodsNum.setText("1");
        // isMine defaults to true, so the add and save controls are shown unless the caller passes
        // false.
        if(getIntent().getBooleanExtra("isMine", true)) {
            mTvBaseactivityOperate.setVisibility(View.VISIBLE);
            mTvBaseactivityButton.setVisibility(View.VISIBLE);
        }else{
            mTvBaseactivityOperate.setVisibility(View.GONE);
            mTvBaseactivityButton.setVisibility(View.GONE);
        }
        mTvBaseactivityButton.setText("添加");
        mTvBaseactivityOperate.setText("保存");
        mTvBaseactivityTitle.setText("添加");
        mTvBaseactivityButton.setOnClickListener(this);
        mTvBaseactivityOperate.setOnClickListener(this);
        // The caller's existing rows. They are used only when isFinishSign is "1".
        List<AddVisitGoodsBean> list=(List<AddVisitGoodsBean>) getIntent().getSerializableExtra("addvistList");

        String isFinishSign = getIntent().getStringExtra("isFinishSign");
        // When isFinishSign is "1", a null or empty list gives three blank rows to start from;
        // otherwise the passed rows are copied in. With any other value, the list starts empty.
        if("1".equals(isFinishSign)) {
            if (list == null || list.size() == 0) {
                List<AddVisitGoodsBean> addVisitGoodsBeanList = new ArrayList<AddVisitGoodsBean>();
                addVisitGoodsBeanList.clear();
                addVisitGoodsBeanList.add(new AddVisitGoodsBean());
                addVisitGoodsBeanList.add(new AddVisitGoodsBean());
                addVisitGoodsBeanList.add(new AddVisitGoodsBean());
                this.addVisitGoodsBeanList.addAll(addVisitGoodsBeanList);
            } else {
                if(list.size()<=0){
                    List<AddVisitGoodsBean> addVisitGoodsBeanList = new ArrayList<AddVisitGoodsBean>();
                    addVisitGoodsBeanList.clear();
                    addVisitGoodsBeanList.add(new AddVisitGoodsBean());
                    addVisitGoodsBeanList.add(new AddVisitGoodsBean());
                    addVisitGoodsBeanList.add(new AddVisitGoodsBean());
                    this.addVisitGoodsBeanList.addAll(addVisitGoodsBeanList);

                }else {
                    this.addVisitGoodsBeanList.addAll(list);
                }
            }

        }
        // The add branch of onClick calls setDataList again after appending, so the adapter is
        // refreshed each time the list grows.
        addVisitItemAdapter.setDataList(addVisitGoodsBeanList);
        addVisitItemAdapter.notifyDataSetChanged();
        mTvSubtractAmount.setOnClickListener(this);
        mTvChoiceUse.setOnClickListener(this);
        mTvChoiceBrand.setOnClickListener(this);
        mTvChoiceCategory.setOnClickListener(this);
        mTvAddAmount.setOnClickListener(this);
        mTvBaseactivityOperate.setOnClickListener(this);
        mIbBaseactivityBack.setOnClickListener(this);
        // Keeps the minus control in step with typed input. A value parsed above 1 enables it, and
        // 1 or below greys it out and disables it. An empty field skips the check, so the control
        // keeps its previous state.
        mEtGoodsNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEtGoodsNum.getText().toString())) {
                    if (Mutils.string2int(mEtGoodsNum.getText().toString()) > 1) {
                        mTvSubtractAmount.setClickable(true);
                        mTvSubtractAmount.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        mTvSubtractAmount.setClickable(false);
                        mTvSubtractAmount.setTextColor(getResources().getColor(R.color.content_bg));
                    }
                }
            }
        });
         // Set on the shared netUtil so replies to the save and delete requests sent from onClick
         // reach MyOnResponseListener.
         myOnResponseListenr = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListenr);
    }

    /**
     * Called by the adapter for a row's delete action. It stores the row and opens a confirm
     * dialog whose OK and NO buttons both return to onClick, which branches on the button's id.
     */
    @Override
    public void onDelteItem(int position) {
        DeltePoition = position;
        // false makes the OK branch in onClick take the delete path instead of the save path.
        isBackSave = false;
         showAlertDialog();
         mTextViewMsg.setText("确定删除吗？");
         mButtonOK.setOnClickListener(this);
         mButtonNO.setOnClickListener(this);

    }

    /**
     * Row-level type picker. Request code 10 matches the first branch of onActivityResult, which
     * writes into row categoryPostion.
     */
    @Override
    public void onSelectCategory(int position) {
        categoryPostion = position;
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        intent.putExtra("addBttag", "2");
        intent.putExtra("QUERYTITLE", "类型");
        startActivityForResult(intent, 10);
    }

    /**
     * Row-level brand picker. Code 11 routes the result to row brandPostion.
     */
    @Override
    public void onSelectBrand(int position) {
        brandPostion = position;
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        intent.putExtra("addBttag", "2");
        intent.putExtra("QUERYTITLE", "品牌1");
        startActivityForResult(intent, 11);
    }

    /**
     * Row-level use picker. Code 12 routes the result to row usePostion.
     */
    @Override
    public void onSelectUse(int position) {
        usePostion = position;
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        intent.putExtra("addBttag", "2");
        intent.putExtra("QUERYTITLE", "用途");
        startActivityForResult(intent, 12);

    }

    /**
     * Row-level factory picker. Code 14 routes the result to row factoryPostion.
     */
    @Override
    public void onSelectFactory(int postion) {
        factoryPostion = postion;
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        intent.putExtra("addBttag", "2");
        intent.putExtra("QUERYTITLE", "工厂");
        startActivityForResult(intent, 14);
    }

    /**
     * A single switch keyed by view id handles clicks from the bound views, this activity's own
     * listeners and the dialog buttons.
     */
    @OnClick({R.id.ib_baseactivity_back, R.id.tv_baseactivity_title, R.id.tv_baseactivity_button, R.id.tv_baseactivity_operate,
            R.id.tv_choice_category, R.id.tv_choice_brand, R.id.tv_choice_use, R.id.tv_subtractAmount, R.id.et_goodsNum,
            R.id.tv_addAmount, R.id.et_price, R.id.btn_add_goods})
    @Override
    public void onClick(View v) {
         // The fast-click check runs first, so a repeat click it flags returns before any branch.
         if (ZCUtils.isFastClick()) {
            return;
        }
        // The picker intent is built for every click but started only by the three choice
        // branches.
        Intent intent = new Intent(this, ClientInfoQueryActivity.class);
        intent.putExtra("QUERYACTIVITY", true);
        intent.putExtra("addBttag", "2");
        switch (v.getId()) {
            // Minus writes the quantity minus one and moves the cursor to the end. Reaching 1
            // disables the control so the value cannot go lower; for example, 2 becomes 1 and the
            // button greys out. The text change also runs the watcher, which applies the same
            // rule.
            case R.id.tv_subtractAmount:
                mEtGoodsNum.setText("" + (Mutils.string2int(mEtGoodsNum.getText().toString()) - 1));
                mEtGoodsNum.setSelection(mEtGoodsNum.getText().length());
                if (Mutils.string2int(mEtGoodsNum.getText().toString()) == 1) {
                    mTvSubtractAmount.setClickable(false);
                    mTvSubtractAmount.setTextColor(getResources().getColor(R.color.content_bg));
                }
                break;
            case R.id.tv_addAmount:
                // Plus has no upper bound. Once the value passes 1, the watcher enables minus
                // again.
                mEtGoodsNum.setText("" + (Mutils.string2int(mEtGoodsNum.getText().toString()) + 1));
                mEtGoodsNum.setSelection(mEtGoodsNum.getText().length());
                break;
            // The screen-level pickers use the same request codes as the row pickers. Their
            // results land in whichever row index was last stored for that picker, which is 0 if
            // none was.
            case R.id.tv_choice_category:
                intent.putExtra("QUERYTITLE", "分类");
                startActivityForResult(intent, 10);
                break;
            case R.id.tv_choice_brand:
                intent.putExtra("QUERYTITLE", "品牌1");
                startActivityForResult(intent, 11);
                break;
            case R.id.tv_choice_use:
                intent.putExtra("QUERYTITLE", "用途");
                startActivityForResult(intent, 12);
                break;
            // Appends a blank row and refreshes the adapter.
            case R.id.tv_baseactivity_button://添加商品
                addVisitGoodsBeanList.add(new AddVisitGoodsBean());
                addVisitItemAdapter.setDataList(addVisitGoodsBeanList);
                addVisitItemAdapter.notifyDataSetChanged();
                break;

            // OK in either dialog. With nearFlag 1 and isBackSave set, it sends all rows as they
            // stand under condition 1. Otherwise it acts as the delete confirmation for the row at
            // DeltePoition.
            case R.id.btn_alert_ok:
                alertDialog.dismiss();

                if (nearFlag == 1 && isBackSave) {
                    myProgressDialog.show();
                    // condition 1 marks the reply as a save, and the listener closes the screen
                    // when it succeeds.
                    condition = 1;
                    RequestParams params =new RequestParams();
                    String url = base_url + "/PhoneComPersonnelWorkLogAction.do?method=saveTagsInfo";
                    params.addBodyParameter("id",getIntent().getStringExtra("visitId"));
                    params.addBodyParameter("tokenId", tokenId);
                    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                    // index carries the row count, and the numbered fields run from _0 to
                    // _(index-1). For example, 3 rows give index 3 and suffixes 0, 1 and 2.
                    params.addBodyParameter("index", "" + addVisitGoodsBeanList.size());
                    if (addVisitGoodsBeanList.size() > 0) {
                        for (int i =0;i<addVisitGoodsBeanList.size();i++){
                            params.addBodyParameter("typeId_" + i, addVisitGoodsBeanList.get(i).getTypeId());
                            params.addBodyParameter("tagId_" + i, addVisitGoodsBeanList.get(i).getTagId());
                            params.addBodyParameter("useId_" + i, addVisitGoodsBeanList.get(i).getUseId());
                            params.addBodyParameter("num_" + i, addVisitGoodsBeanList.get(i).getNum());
                            params.addBodyParameter("money_" + i, addVisitGoodsBeanList.get(i).getMoney());
                            params.addBodyParameter("factoryId_" + i, addVisitGoodsBeanList.get(i).getFactoryId());
                            params.addBodyParameter("classId_" + i, addVisitGoodsBeanList.get(i).getClassId());
                            params.addBodyParameter("storeNum_" + i, addVisitGoodsBeanList.get(i).getStoreNum());
                            params.addBodyParameter("storeMoney_" + i, addVisitGoodsBeanList.get(i).getStoreMoney());
                        }
                    }

                    netUtil.getNetGetRequest(url,params);
                    // This break skips the delete path below.
                    break;
                }
                List<AddVisitGoodsBean> dataList=addVisitItemAdapter.getDataList();

                // A row with a detailId is deleted on the server under condition 2 and removed
                // locally only when the reply reports success. A row without one is removed at
                // once.
                if(dataList.get(DeltePoition).getDetailId()!=null && !TextUtils.isEmpty(dataList.get(DeltePoition).getDetailId())){
                    condition=2;
                    myProgressDialog.show();
                    RequestParams params =new RequestParams();
                    params.addBodyParameter("tokenId", tokenId);
                    params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                    params.addBodyParameter("detailId", addVisitGoodsBeanList.get(DeltePoition).getDetailId());

                    netUtil.getNetGetRequest(base_url + "/PhoneComPersonnelWorkLogAction.do?method=deleteDetail2",params);

                }else {
                    dataList.remove(DeltePoition);
                    addVisitItemAdapter.setDataList(dataList);
                    addVisitItemAdapter.notifyDataSetChanged();
                }


                break;
            // Closes the delete dialog. The save prompt's NO button has its own listener that
            // finishes instead.
            case R.id.btn_alert_no:
                alertDialog.dismiss();
                break;
            // Same handling as onBackPressed, so the on-screen back button and the system back key
            // behave alike.
            case R.id.ib_baseactivity_back:

                if (nearFlag == 1) {
                    isBackSave = true;
                    showAlertDialog();
                    mTextViewMsg.setText("上次拜访的您还没有保存,确定保存吗？");
                    mButtonOK.setOnClickListener(this);
                    mButtonNO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddVisitGoodsActivity.this.finish();
                        }
                    });
                    mButtonOK.setText("是");
                    mButtonNO.setText("否");
                }else {
                    finish();
                }

                break;


            // Save first validates each row, and nothing is sent on a failure. Row 1 must have at
            // least one of type, brand or factory and at least one of the four amounts. Later rows
            // may be fully blank, but one half filled without the other is rejected, and the
            // message names row i+1. For example, a second row with a brand but no amounts stops
            // at row 2.
            case R.id.tv_baseactivity_operate://保存商品
                if(addVisitGoodsBeanList.size()==0){
                    ToastUtil.showShortToast("暂无可保存的内容!");
                    return;
                }
                for (int i = 0; i < addVisitGoodsBeanList.size(); i++) {

                    if(i==0){
                        if(TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTypeId()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTagId())
                                && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getFactoryId())){
                            ToastUtil.showShortToast("请在第" + (i + 1)+"行至少选择一种(类型/品牌/工厂)");
                            return;

                        }
                        if (TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreNum()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreMoney())
                                && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getNum()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getMoney())) {
                            ToastUtil.showShortToast("请在第" + (i + 1) + "行至少输入一种(库存数量/库存金额/销售数量/销售金额)");
                            return;
                        }
                    }else {

                        if( TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTypeId()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTagId())
                                && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getFactoryId())){
                            if ( !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreNum()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreMoney())
                                    || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getNum()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getMoney())) {
                                ToastUtil.showShortToast("请在第" + (i + 1)+"行至少选择一种(类型/品牌/工厂)");
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreNum()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreMoney())
                                && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getNum()) && TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getMoney())) {
                            if(!TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTypeId()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTagId())
                                    || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getFactoryId())) {
                                ToastUtil.showShortToast("请在第" + (i + 1) + "行至少输入一种(库存数量/库存金额/销售数量/销售金额)");
                                return;
                            }
                        }
                    }
                }

                myProgressDialog.show();
                // condition 1 marks this as a save for the response listener.
                condition = 1;
                RequestParams params =new RequestParams();
                String url = base_url + "/PhoneComPersonnelWorkLogAction.do?method=saveTagsInfo";
                params.addBodyParameter("id",getIntent().getStringExtra("visitId"));
                params.addBodyParameter("tokenId", tokenId);
                params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
                // index is still the full row count, but the loop below sends numbered fields only
                // for rows with some value. Blank rows therefore leave gaps: filled rows 0 and 2
                // around a blank row 1 send index 3 with suffixes 0 and 2. Use and class alone do
                // not make a row count as filled.
                params.addBodyParameter("index", "" + addVisitGoodsBeanList.size());
                if (addVisitGoodsBeanList.size() > 0) {
                    for (int i =0;i<addVisitGoodsBeanList.size();i++){
                        if(!TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTypeId()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getTagId())
                                || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getFactoryId()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreNum())
                                || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getStoreMoney()) || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getNum())
                                || !TextUtils.isEmpty(addVisitGoodsBeanList.get(i).getMoney())) {

                            params.addBodyParameter("typeId_" + i, addVisitGoodsBeanList.get(i).getTypeId());
                            params.addBodyParameter("tagId_" + i, addVisitGoodsBeanList.get(i).getTagId());
                            params.addBodyParameter("useId_" + i, addVisitGoodsBeanList.get(i).getUseId());
                            params.addBodyParameter("num_" + i, addVisitGoodsBeanList.get(i).getNum());
                            params.addBodyParameter("money_" + i, addVisitGoodsBeanList.get(i).getMoney());
                            params.addBodyParameter("factoryId_" + i, addVisitGoodsBeanList.get(i).getFactoryId());
                            params.addBodyParameter("classId_" + i, addVisitGoodsBeanList.get(i).getClassId());
                            params.addBodyParameter("storeNum_" + i, addVisitGoodsBeanList.get(i).getStoreNum());
                            params.addBodyParameter("storeMoney_" + i, addVisitGoodsBeanList.get(i).getStoreMoney());
                        }
                    }
                }

                // The reply comes back through MyOnResponseListener, which reads condition to
                // treat it as a save.
                netUtil.getNetGetRequest(url,params);



                break;

        }
    }

    /**
     * Each picker returns its own code as both the request and result code, with Name and Id
     * extras. A code pair that matches no branch, or an empty Name, leaves the rows unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<AddVisitGoodsBean> dataList = addVisitItemAdapter.getDataList();
        if (requestCode == 10 && resultCode == 10) {
            String tagNo = data.getStringExtra("Name");
            String tagId = data.getStringExtra("Id");
            if (tagNo == null || TextUtils.isEmpty(tagNo)) {
                return;
            }

            // The index check skips the row update when the stored index is past the end of the
            // list, for example after a row was removed.
            if (categoryPostion < dataList.size()) {
                dataList.get(categoryPostion).setTypeName(tagNo);
                dataList.get(categoryPostion).setTypeId(tagId);
            }
            addVisitItemAdapter.setDataList(dataList);
            addVisitItemAdapter.notifyDataSetChanged();
            // Only the type and brand results also update the fields typeId and tagId; the row
            // holds the id actually sent.
            this.typeId=tagId;


        } else if (requestCode == 11 && resultCode == 11) {
            String pricePlanNo = data.getStringExtra("Name");
            String pricePlanId = data.getStringExtra("Id");
            if (pricePlanNo == null || TextUtils.isEmpty(pricePlanNo)) {
                return;
            }
            if (brandPostion < dataList.size()) {
                dataList.get(brandPostion).setTagName(pricePlanNo);
                addVisitItemAdapter.setDataList(dataList);
                dataList.get(brandPostion).setTagId(pricePlanId);
            }
            addVisitItemAdapter.notifyDataSetChanged();
            this.tagId=pricePlanId;


        } else if (requestCode == 12 && resultCode == 12) {
            String status = data.getStringExtra("Name");
            String statusId = data.getStringExtra("Id");
            if (status == null || TextUtils.isEmpty(status)) {
                return;
            }
            if (usePostion < dataList.size()) {
                dataList.get(usePostion).setUseName(status);
                dataList.get(usePostion).setUseId(statusId);
            }
            addVisitItemAdapter.setDataList(dataList);
            addVisitItemAdapter.notifyDataSetChanged();
            // The use result also labels the screen-level use control.
            mTvChoiceUse.setText(status);
            this.useId=statusId;
        }else if (requestCode == 13 && resultCode == 13) {
            String type = data.getStringExtra("Name");
            String typeId = data.getStringExtra("Id");
            if (type == null || TextUtils.isEmpty(type)) {
                return;
            }
            dataList.get(classPostion).setClassName(type);
            dataList.get(classPostion).setClassId(typeId);
            addVisitItemAdapter.setDataList(dataList);
            addVisitItemAdapter.notifyDataSetChanged();
        }else if (requestCode == 14 && resultCode == 14) {
            String factoryName = data.getStringExtra("Name");
            String factoryId = data.getStringExtra("Id");
            if (factoryName == null || TextUtils.isEmpty(factoryName)) {
                return;
            }
            dataList.get(factoryPostion).setFactoryName(factoryName);
            dataList.get(factoryPostion).setFactoryId(factoryId);
            addVisitItemAdapter.setDataList(dataList);
            addVisitItemAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Handles replies to both request kinds. condition, set just before each send, tells them
     * apart.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            // A reply that arrives after the activity has started finishing is ignored, so no
            // dialog or message is shown on a closing screen.
            if (isFinishing()) {
                return;
            }
            Log.i("保存修改拜访：",result);
            myProgressDialog.dismiss();

            if(condition == 2){
                try {

                    // Result 100 is set before parsing, so the caller receives it even when the
                    // delete reply reports failure.
                    setResult(100);
                    List<AddVisitGoodsBean> dataList = addVisitItemAdapter.getDataList();
                    BaseBean userBean = ParseUtils.parseJson(result, BaseBean.class);
                    // State 1 means success. Only then is the row at DeltePoition removed locally;
                    // the server's message is shown either way.
                    if (userBean.getState() == 1) {
                        dataList.remove(DeltePoition);
                        addVisitItemAdapter.setDataList(dataList);
                        addVisitItemAdapter.notifyDataSetChanged();
                        ZCUtils.showMsg(AddVisitGoodsActivity.this,userBean.getMessage());
                    }else {
                        ZCUtils.showMsg(AddVisitGoodsActivity.this,userBean.getMessage());
                    }


                    } catch (Exception e) {
                    // A parse failure is only logged; the row stays in place and no message is
                    // shown.
                    e.printStackTrace();
                }
            }else {
                try {
                    // Any condition other than 2 is handled as a save reply. On state 1 the screen
                    // returns 100 and finishes, and the server message is still shown after finish
                    // is called.
                    AddVisitGoodsBean userBean = ParseUtils.parseJson(result, AddVisitGoodsBean.class);
                    if (userBean.getState() == 1) {
                        setResult(100);
                        finish();
                    }
                    ZCUtils.showMsg(AddVisitGoodsActivity.this,userBean.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onResponseFailure(String msg, String url) {
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            // Timeout and refused-connection texts are mapped to fixed messages; any other failure
            // text is shown as received.
            if (msg.contains("timed out") || msg.contains("TimeoutException")) {
                ZCUtils.showMsg(AddVisitGoodsActivity.this,"连接超时，请稍候重试！");
            } else if (msg.contains("refused")) {
                ZCUtils.showMsg(AddVisitGoodsActivity.this,"检查服务器是否开启");
            }else {
                ZCUtils.showMsg(AddVisitGoodsActivity.this,msg);
            }

        }
    }

}
