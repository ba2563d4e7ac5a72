/*
 * Shows where one goods item is stocked: the company, the goods name, and a list of rows fetched
 * from the server. onCreate binds the views, restyles the title bar for certain correlation types,
 * sets up the list, registers the response listener and then sends a request built from intent
 * extras. On success the listener fills the header texts, appends rows to retailStoreList and
 * refreshes the adapter. Server errors, network failures and parse exceptions each lead to a
 * message or a dialog.
 */
package com.solrinix.app.qianzhicang.storesearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchDetailActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_goodsName)
    TextView tv_goodsName;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private StoreSearchDetailListAdapter listAdapter;
    /**
     * This list is passed to the adapter in initData. The response handler appends to this same
     * list and then calls notifyDataSetChanged, so the list is filled in place rather than
     * replaced.
     */
    private List<StoreSearchDetailListBean.ResultBean> retailStoreList = new ArrayList<>();

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_search_detail);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        // Binding must come before the restyling and initData below, because every annotated view
        // field is null until this call.
        ButterKnife.bind(this);

        // The empty default keeps the equals calls below from failing when no value has been
        // saved.
        String correlationType = SpUtils.getInstance(this).getString("correlation_type", "");
        // For these two correlation values, the title bar, and the view_transbar view above it,
        // turn white, and the title text turns black with the ib_back icon.
        if (correlationType.equals("客户") || correlationType.equals("多客户")) {
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            ibBack.setImageResource(R.drawable.ib_back);
            rl_title.setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
            findViewById(R.id.view_transbar).setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        }

        // initData has to run before getDataList because it registers the response listener, and
        // getDataList sends the request.
        initData();

        getDataList();
    }

    private void initData() {
        listAdapter = new StoreSearchDetailListAdapter(retailStoreList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    public void getDataList() {
        // The success path dismisses this dialog unless the activity is finishing. The failure
        // path dismisses it under the same condition and only when it is non-null.
        myProgressDialog.show();
        Intent intent = getIntent();
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 turns a null default shop id into an empty string before it is sent.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        params.addBodyParameter("goodsId", intent.getStringExtra("goodsId"));//商品id
        params.addBodyParameter("comId", intent.getStringExtra("comId"));
        params.addBodyParameter("comWarehouseIds", intent.getStringExtra("comWarehouseIds"));//仓库ids
        params.addBodyParameter("comStorageIds", intent.getStringExtra("comStorageIds"));//货位ids
        params.addBodyParameter("goodsBatchSorts", intent.getStringExtra("goodsBatchSorts"));//批位Sorts
        netUtil.getNetGetRequest(base_url + "/PhoneNewTyreNumStoreAction.do?method=phoneSearchOneRecordQZC", params);
    }

    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String tag) {
            // Once the activity is finishing, the response is dropped and the dialog is left as it
            // is.
            if (isFinishing()) {
                return;
            }
            myProgressDialog.dismiss();
            try {
                StoreSearchDetailListBean bean = ParseUtils.parseJson(result, StoreSearchDetailListBean.class);
                // A state of "1" means success. Any other state shows the server's message, and
                // the list stays unchanged.
                if (bean.getState().equals("1")) {
                    tv_company.setText(bean.getComName());
                    tv_goodsName.setText(bean.getGoodsName());

                    List<StoreSearchDetailListBean.ResultBean> result1 = bean.getResult();
                    // Rows are appended and never cleared, so calling getDataList a second time
                    // places the new rows after the old ones.
                    retailStoreList.addAll(result1);

                    // An empty result still refreshes the list and also shows a short "no data"
                    // toast.
                    if (result1.size() == 0) {
                        ToastUtil.showShortToast("没有数据");
                    }
                    listAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(StoreSearchDetailActivity.this, bean.getMessage());
                }
            } catch (Exception e) {
                // Any exception lands here, including bad JSON, a null state and a null result
                // list, and it is shown as a login-timeout dialog. The alertDialog check keeps the
                // dialog from being built twice.
                if (alertDialog == null) {
                    showAlertDialog();
                    mButtonNO.setVisibility(View.GONE);
                    mTextViewMsg.setText("登录超时请重新登录");
                    mButtonOK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirming closes every activity tracked by activityManager, not
                            // just this screen.
                            activityManager.finishAllActivity();
                        }
                    });
                }
            }
        }

        @Override
        public void onResponseFailure(String error, String tag) {
            if (isFinishing()) {
                return;
            }
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // The error text is matched by substring. Timeout wording shows a retry message,
            // "refused" shows a server check message, and anything else is shown unchanged.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(StoreSearchDetailActivity.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(StoreSearchDetailActivity.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(StoreSearchDetailActivity.this, error);
            }
        }
    };

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        // Only ib_back is routed here, through the click binding, and it closes the screen.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
