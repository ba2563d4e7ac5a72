/*
 * Shows a loading record in one of two modes and submits the actual loading to the server. In
 * detail mode, a single item passed in the intent drives a form POST that lists its goods lines.
 * The loaded quantity for each line starts at its pending quantity. In batch mode, a passed list
 * of items is filtered and totalled, and rows can be deleted. Tapping tv_into_car picks the mode
 * from whichever panel is visible and posts a JSON body to the matching save endpoint. On a
 * success state the activity returns result code 2 and closes.
 */
package com.solrinix.app.aftersale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.LoadCarDetailAdapter;
import com.solrinix.app.adapter.LoadCarMainAdapter;
import com.solrinix.app.bean.BaseBeanString;
import com.solrinix.app.bean.MultipleLoadCarItemBean;
import com.solrinix.app.bean.ZhuangCheDetails;
import com.solrinix.app.bean.ZhuangCheMyBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 装车--明细
 */
public class LoadCarMingXiActivity extends BaseActivity {

    @ViewInject(R.id.ib_baseactivity_back)
    private ImageButton ib_baseactivity_back;
    @ViewInject(R.id.tv_dates)
    private TextView tv_dates;//单据日期
    @ViewInject(R.id.tv_number)
    private TextView tv_number;//单据编号
    @ViewInject(R.id.tv_comCarRegistrationMark)
    private TextView tv_comCarRegistrationMark;//车牌号
    @ViewInject(R.id.tv_mainDriverName)
    private TextView tv_mainDriverName;//司机姓名
    @ViewInject(R.id.tv_mainDriverPhone)
    private TextView tv_mainDriverPhone;//司机电话
    @ViewInject(R.id.tv_sourceDates)
    private TextView tv_sourceDates;//订单日期
    @ViewInject(R.id.tv_sourceNumbers)
    private TextView tv_sourceNumbers;//订货单号
    @ViewInject(R.id.tv_sourceType)
    private TextView tv_sourceType;//单据类型
    @ViewInject(R.id.tv_clientName)
    private TextView tv_clientName;//客户名称
    @ViewInject(R.id.tv_unsendNum)
    private TextView tv_unsendNum;//待装车数量
    /**
     * Passed into LoadCarDetailAdapter in detail mode; getData also writes the initial total here.
     */
    @ViewInject(R.id.tv_inputNum)
    private TextView tv_inputNum;//实装车数量
    /**
     * Used only in batch mode; these two totals are recomputed after each row deletion.
     */
    @ViewInject(R.id.tv_main_unsendNum)
    private TextView tv_main_unsendNum;//待装车数量
    @ViewInject(R.id.tv_main_inputNum)
    private TextView tv_main_inputNum;//实装车数量

    @ViewInject(R.id.tv_into_car)
    private TextView tv_into_car;//进车
    @ViewInject(R.id.rv_detail)
    private RecyclerView rv_detail;//装车单详情配件列表
    /**
     * The visibility of this panel and of ll_main is how onClick decides which submit path to run.
     */
    @ViewInject(R.id.ll_detail)
    private LinearLayout ll_detail;//装车单详情
    @ViewInject(R.id.ll_main)
    private LinearLayout ll_main;//多笔装车
    @ViewInject(R.id.ll_main_num)
    private LinearLayout ll_main_num;//多笔装车的装车数量
    @ViewInject(R.id.rv_main)
    private RecyclerView rv_main;

    private Context mContext;
    private LoadCarDetailAdapter detailAdapter;
    private LoadCarMainAdapter mainAdapter;
    /**
     * Non-null only in detail mode; getData and commitData(1) read its mainId and detailId.
     */
    private MultipleLoadCarItemBean detailData;
    /**
     * Read from the intent and sent with both the list request and the save body. getData turns
     * null into an empty string, but commitData sets it as is.
     */
    private String assignCarType;


    /**
     * Holds only passed items that have a non-empty detailId. The same list instance backs
     * mainAdapter, so removing from it and notifying updates the rows.
     */
    private List<MultipleLoadCarItemBean> listMainDatas = new ArrayList<>();//多笔数据
    /**
     * Owned here and shared with detailAdapter; getData clears and refills it in place so the
     * adapter keeps the same reference.
     */
    private List<ZhuangCheDetails.DataBean> listDetailDatas = new ArrayList<>();//明细记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewUtils.inject, because injection looks the annotated
        // views up in it. initData runs after injection because it uses those fields.
        setContentView(R.layout.activity_loadcar_mingxi);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        mContext = this;
        initData();
    }

    private void initData() {
        ib_baseactivity_back.setOnClickListener(this);
        tv_into_car.setOnClickListener(this);
        Intent intent = getIntent();
        assignCarType = intent.getStringExtra("assignCarType");
        // If both extras are present, detailData wins and selectDatas is ignored.
        detailData = (MultipleLoadCarItemBean) intent.getSerializableExtra("detailData");
        List<MultipleLoadCarItemBean> selectDatas = (List<MultipleLoadCarItemBean>) intent.getSerializableExtra("selectDatas");
        if (detailData != null) {//装车单详情
            ll_detail.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.GONE);
            ll_main_num.setVisibility(View.GONE);
            tv_dates.setText(detailData.getDates());
            tv_number.setText(detailData.getNumber());
            tv_comCarRegistrationMark.setText(detailData.getComCarRegistrationMark());
            tv_mainDriverName.setText(detailData.getMainDriverName());
            tv_mainDriverPhone.setText(detailData.getMainDriverPhone());
            tv_sourceDates.setText(detailData.getSourceDates());
            tv_sourceType.setText(detailData.getSourceType());
            tv_sourceNumbers.setText(detailData.getSourceNumbers());
            tv_clientName.setText(detailData.getClientName());
            // The adapter receives the list before it is filled, so getData only needs to add
            // items and notify.
            detailAdapter = new LoadCarDetailAdapter(listDetailDatas, tv_inputNum);
            rv_detail.setLayoutManager(new LinearLayoutManager(this));
            rv_detail.setAdapter(detailAdapter);
            getData();
        } else if (selectDatas != null) {//多笔装车
            // Sums pending quantities of kept items, e.g. items with unsendNum "5" and "3" plus
            // one without detailId and "4" give total 8, with two rows shown.
            int total = 0;
            for (int i = 0; i < selectDatas.size(); i++) {
                if (!TextUtils.isEmpty(selectDatas.get(i).getDetailId())) {
                    listMainDatas.add(selectDatas.get(i));
                    total += Mutils.string2int(selectDatas.get(i).getUnsendNum());
                }
            }

            // Header fields come from the first passed item, whether or not the filter kept it.
            tv_dates.setText(selectDatas.get(0).getDates());
            tv_number.setText(selectDatas.get(0).getNumber());
            tv_comCarRegistrationMark.setText(selectDatas.get(0).getComCarRegistrationMark());
            tv_mainDriverName.setText(selectDatas.get(0).getMainDriverName());
            tv_mainDriverPhone.setText(selectDatas.get(0).getMainDriverPhone());
            // Pending and loaded totals start equal; this screen has no per-row quantity editing
            // in batch mode.
            tv_main_unsendNum.setText(total + "");
            tv_main_inputNum.setText(total + "");

            ll_detail.setVisibility(View.GONE);
            ll_main.setVisibility(View.VISIBLE);
            ll_main_num.setVisibility(View.VISIBLE);
            mainAdapter = new LoadCarMainAdapter(listMainDatas);
            rv_main.setLayoutManager(new LinearLayoutManager(this));
            rv_main.setAdapter(mainAdapter);
            mainAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rl_delete) {//删除
                        // Removes by adapter position, then sums the remaining rows from scratch
                        // instead of subtracting. For example, deleting the "3" row from 5 and 3
                        // leaves 5.
                        listMainDatas.remove(position);
                        int total = 0;
                        for (int i = 0; i < listMainDatas.size(); i++) {
                            total += Mutils.string2int(listMainDatas.get(i).getUnsendNum());
                        }
                        tv_main_unsendNum.setText(total + "");
                        tv_main_inputNum.setText(total + "");
                        mainAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    /**
     * 明细详情
     */
    private void getData() {
        // The dialog is dismissed in both callbacks, but only if the activity is not finishing,
        // because each callback returns first in that case.
        myProgressDialog.show();
        OkHttpUtils.post()
                .url(base_url + "/PhoneClientOrderLoadCarAction.do?method=listLoadCarDetailGoods")
                .addParams("tokenId", tokenId)
                .addParams("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID))//商户id
                .addParams("assignCarType", StringUtils.null2Length0(assignCarType))//调度类型
                .addParams("mainId", StringUtils.null2Length0(detailData.getMainId()))//主单Id
                .addParams("detailId", StringUtils.null2Length0(detailData.getDetailId()))//细单Id
                .build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                // Skips all UI work once the activity is closing, so no views are touched after
                // finish.
                if (LoadCarMingXiActivity.this.isFinishing()) return;
                myProgressDialog.dismiss();
                try {
                    ZhuangCheDetails details = new Gson().fromJson(response, ZhuangCheDetails.class);
                    // State "1" means success. A null state or null data throws, and the catch
                    // below reports it as a data error.
                    if (details.getState().equals("1")) {
                        listDetailDatas.clear();

                        List<ZhuangCheDetails.DataBean> data = details.getData();
                        for (int i = 0; i < data.size(); i++) {
                            // Defaults the loaded quantity to the pending quantity, so a user who
                            // edits nothing submits the full amount.
                            data.get(i).setInputNum(data.get(i).getSendNum());//实装数量默认取待装数量
                        }

                        listDetailDatas.addAll(data);
                        detailAdapter.notifyDataSetChanged();
                        int total = 0;
                        for (int i = 0; i < listDetailDatas.size(); i++) {
                            total += Mutils.string2int(listDetailDatas.get(i).getSendNum());
                        }
                        tv_unsendNum.setText(total + "");
                        tv_inputNum.setText(total + "");
                    } else {
                        ZCUtils.showMsg(mContext, details.getMessage());
                    }
                } catch (Exception e) {
                    // Catches both malformed JSON and null fields in a parsed reply.
                    Toast.makeText(mContext, "数据错误!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (LoadCarMingXiActivity.this.isFinishing()) return;
                myProgressDialog.dismiss();
                Toast.makeText(mContext, "无法连接服务器", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 装车
     *
     * @param type 1 明细装车 2 多笔装车
     */
    private void commitData(int type) {
        ZhuangCheMyBean loadCarBean = new ZhuangCheMyBean();
        loadCarBean.setAssignCarType(assignCarType);

        // Stays empty if type is neither 1 nor 2; onClick only passes 1 or 2.
        String url = "";
        if (type == 1) {//明细装车
            url = base_url + "/PhoneClientOrderLoadCarAction.do?method=saveLoadCar4Goods";
            loadCarBean.setMainId(detailData.getMainId());
            List<ZhuangCheMyBean.ItemBean> listItem = new ArrayList<>();
            for (int i = 0; i < listDetailDatas.size(); i++) {
                // Only lines with a positive loaded quantity are sent. With inputs "2", "0" and
                // "4", two items are posted.
                if (Mutils.string2int(listDetailDatas.get(i).getInputNum()) > 0) {
                    ZhuangCheMyBean.ItemBean itemBean = new ZhuangCheMyBean.ItemBean();
                    itemBean.setDetailId(listDetailDatas.get(i).getDetailId());
                    itemBean.setSourceDetailId(listDetailDatas.get(i).getSourceDetailId());
                    itemBean.setSourceId(listDetailDatas.get(i).getSourceId());
                    itemBean.setNum(listDetailDatas.get(i).getInputNum());
                    listItem.add(itemBean);
                }
            }
            // Returns before the dialog is shown, so no request is made and no dialog is left
            // open.
            if (listItem.size() == 0) {
                ZCUtils.showMsg(mContext, "实装数量不能全部为0");
                return;
            }
            loadCarBean.setItems(listItem);
        } else if (type == 2) {//多笔装车
            url = base_url + "/PhoneClientOrderLoadCarAction.do?method=saveLoadCar4Batch";
            // The list can become empty after row deletions; this stops an empty batch from being
            // posted.
            if (listMainDatas.size() == 0) {
                ZCUtils.showMsg(mContext, "没有需要装车的数据");
                return;
            }
            // The batch uses the first remaining row's mainId, and its items carry only detailId
            // with no quantity.
            loadCarBean.setMainId(listMainDatas.get(0).getMainId());
            List<ZhuangCheMyBean.ItemBean> listItem = new ArrayList<>();
            for (int i = 0; i < listMainDatas.size(); i++) {
                ZhuangCheMyBean.ItemBean itemBean = new ZhuangCheMyBean.ItemBean();
                itemBean.setDetailId(listMainDatas.get(i).getDetailId());
                listItem.add(itemBean);
            }
            loadCarBean.setItems(listItem);
        }

        // Shown only after validation passes, so the early returns above never leave it open.
        myProgressDialog.show();

        // Sends the bean as a JSON body and appends tokenId to the URL query rather than putting
        // it in the body.
        OkHttpUtils.postString().url(url + "&tokenId=" + tokenId).content(new Gson().toJson(loadCarBean)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (LoadCarMingXiActivity.this.isFinishing()) return;
                myProgressDialog.dismiss();
                Toast.makeText(mContext, "无法连接服务器", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (LoadCarMingXiActivity.this.isFinishing()) return;
                myProgressDialog.dismiss();
                Log.e("-----", "onResponse:8888888 " + response);
                try {
                    BaseBeanString baseBean = new Gson().fromJson(response, BaseBeanString.class);
                    // Result code 2 tells the caller that loading was saved, so it can refresh;
                    // the screen then closes.
                    if (TextUtils.equals("1", baseBean.getState())) {//装车成功
                        ToastUtil.showShortToast("装车成功!");
                        setResult(2);
                        finish();
                    } else {
                        // A failure state keeps the screen open so the user can change quantities
                        // and retry.
                        ToastUtil.showShortToast(baseBean.getMessage());
                    }
                } catch (Exception e1) {
                    // Covers unparsable replies and a null state, which TextUtils.equals handles
                    // without throwing but getMessage may not.
                    Toast.makeText(mContext, "数据错误,请稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles both buttons registered in initData; other view ids fall through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_baseactivity_back://返回
                finish();
                break;
            case R.id.tv_into_car://进车
                // Detail mode is checked first, matching the priority in initData. If neither
                // panel is visible, the tap does nothing.
                if (ll_detail.getVisibility() == View.VISIBLE) {//明细进车
                    commitData(1);
                } else if (ll_main.getVisibility() == View.VISIBLE) {//多笔进车
                    commitData(2);
                }
                break;
            default:
                break;
        }

    }
}
