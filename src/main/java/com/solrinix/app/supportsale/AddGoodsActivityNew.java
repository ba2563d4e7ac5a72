/*
 * Lets the user pick goods and quantities from a paged, searchable list loaded from the server for
 * one storage location, and hands the picks back to the calling screen. Previously chosen items
 * arrive as intent extras "size" and "goodsInfo_<i>" and fill selectDatas. Each fetched page is
 * merged with them, so rows show the counts already chosen. The plus and minus buttons and the
 * quantity dialog each update the row's inputNum and the matching selected entry together: an
 * entry is added when a count leaves zero and dropped when it returns to zero. Leaving through the
 * back key or the title button writes the selection back with result code 3 in the same extra
 * format.
 */
package com.solrinix.app.supportsale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.DiaoBoGoodsBean;
import com.solrinix.app.bean.OrdersInfo1;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.Mutils;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.OverNumSp;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ToastUtil;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddGoodsActivityNew extends BaseActivity implements View.OnTouchListener {

    /**
     * Storage id read from the launching intent and sent as comStorageId on every goods request.
     */
    private String huoweioutId;
    private MyOnResponseListener myOnResponseListener;
    private AddGoodsNewAdapter mAdapter;
    @ViewInject(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @ViewInject(R.id.et_input)
    private EditText etAddGoodsInput;
    @ViewInject(R.id.btn_search)
    private Button btnAddGoodsSearch;
    private boolean goodsHasMoreData = false;// 上拉加载商品
    /**
     * Rows of every page fetched since the last search, appended in order; adapter positions index
     * straight into this list.
     */
    private List<DiaoBoGoodsBean.ResultBean> listDatas = new ArrayList<>();
    /**
     * One entry per chosen goods id, holding the count to hand back; the edit paths remove entries
     * whose count drops to zero.
     */
    private List<OrdersInfo1.ResultBean> selectDatas = new ArrayList<>();// 已选择的商品
    /**
     * Page counter compared with totalPage by load-more; starts at 1, is incremented before each
     * further page and is stepped back on failure, but never below 1.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response; it stays 1 until then, so load-more reports no
     * more content before the first reply.
     */
    private int totalPage=1;
    private TextView mButtonCancle;
    private TextView mButtonAffirm;
    private EditText etAlertNum;
    private ImageButton ibAdd;
    private ImageButton ibSub;
    private AlertDialog numDialog;
    /**
     * Page number actually sent to the server; getDataFromNet increments it before each request,
     * so from 0 the first request sends 1. Search resets it to 0 and a failure decrements it.
     */
    private int pagerNo;// 页码

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_add_goods_new);
        Watermark.getInstance().show(this, Constant.WATERMARK);
        ViewUtils.inject(this);
        if (isMall()) {
            btnAddGoodsSearch.setBackgroundResource(R.drawable.homeorigen_round);
        }
        initData();
        // The first page is fetched only when the base class reports a connection; otherwise the
        // list stays empty until a search runs.
        if (isConnected) {
            myProgressDialog.show();
            getDataFromNet();
        }
        setListener();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent sees both the down and the up event of the back key, so backData can
        // run twice; it only rebuilds the same result. The event is still passed on, so normal
        // back handling follows.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backData();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 返回已选数据
     */
    private void backData() {
        // With nothing selected no result is set here.
        if (selectDatas.size() != 0) {
            Intent intent = new Intent();
            // The size is the whole list's count, while only entries with a positive count get a
            // goodsInfo_<i> extra under their list index.
            intent.putExtra("size", selectDatas.size());
            for (int i = 0; i < selectDatas.size(); i++) {
                if (selectDatas.get(i).getNum() > 0)
                    intent.putExtra("goodsInfo_" + i, selectDatas.get(i));
            }
            setResult(3, intent);
        }
    }

    private void setListener() {
        // Search clicks go to onClick, and netUtil replies are routed to MyOnResponseListener.
        btnAddGoodsSearch.setOnClickListener(this);
        myOnResponseListener = new MyOnResponseListener();
        netUtil.setmOnResponseNetFinishListener(myOnResponseListener);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        // Swallows move gestures on the lv_add_goods view while goodsHasMoreData is false; any
        // other touch falls through unhandled.
        if (v.getId() == R.id.lv_add_goods) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (!goodsHasMoreData) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initData() {
        Intent intent = getIntent();
        int size = intent.getIntExtra("size", 0);
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                // Reads back the selection in the same extra format that backData writes, casting
                // each item to OrdersInfo1.ResultBean.
                selectDatas.add((OrdersInfo1.ResultBean) intent.getSerializableExtra("goodsInfo_" + i));
            }
        }
        huoweioutId = getIntent().getStringExtra("huoweioutId");
        etAddGoodsInput.setHint("请输入商品名称");
        mRadioGroup.setVisibility(View.GONE);
        mTextViewTitle.setText("添加商品");
        // The title bar's button returns the selection and closes the screen, the same as the back
        // key.
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backData();
                finish();
            }
        });
        mAdapter = new AddGoodsNewAdapter(listDatas);
        // Pull-down refresh is off, so only pull-up loading of further pages is used.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNo 2, pageNo becomes 3 and the next page is
                // fetched. At pageNo 3 only the message shows, and the footer closes after 500 ms.
                if (pageNo < totalPage) {
                    pageNo++;
                    getDataFromNet();
                }else{
                    ZCUtils.showMsg(AddGoodsActivityNew.this,"没有更多内容了");
                    mSmartRefreshLayout.finishLoadMore(500);
                }

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_subtractAmount_cart) {
                    // The row's count is held as a string; at zero the minus button does nothing.
                    int number = Mutils.string2int(listDatas.get(position).getInputNum());
                    if (number == 0)
                        return;
                    number--;
                    listDatas.get(position).setInputNum("" + number);
                    // Selected entries are matched by goods id, so every entry with this id takes
                    // the new count.
                    for (int i = 0; i < selectDatas.size(); i++) {
                        if (listDatas.get(position).getId().equals(selectDatas.get(i).getGoodsId())) {
                            selectDatas.get(i).setNum(number);
                        }
                    }
                    // Drops entries that have reached zero; for example, a row going from 1 to 0
                    // loses its entry in the selection.
                    Iterator<OrdersInfo1.ResultBean> it = selectDatas.iterator();
                    while (it.hasNext()) {
                        if (it.next().getNum() == 0)
                            it.remove();
                    }

                    mAdapter.notifyItemChanged(position);

                } else if (view.getId() == R.id.rl_add_cart) {
                    int number = Mutils.string2int(listDatas.get(position).getInputNum());
                    // The step past stock is blocked only when the over-sell setting reads "0".
                    // Stock comes from getNum as a decimal. Example: stock "3" with count 3 gives
                    // 4 > 3.0, so the toast shows and nothing changes.
                    if (number + 1 > Mutils.string2double(listDatas.get(position).getNum()) && OverNumSp.getOverNum(AddGoodsActivityNew.this).equals("0")) {
                        ZCUtils.showMsg(AddGoodsActivityNew.this, "可购买数量不能超过剩余库存" + listDatas.get(position).getNum());
                        return;
                    }
                    number = number + 1;
                    // A row leaving zero has no selected entry yet, so one is created with the
                    // row's name, id and batch before the count is copied in below.
                    if (Mutils.string2int(listDatas.get(position).getInputNum()) == 0) {
                        OrdersInfo1.ResultBean resultBean = new OrdersInfo1.ResultBean();
                        resultBean.setGoodsName(listDatas.get(position).getName());
                        resultBean.setGoodsId(listDatas.get(position).getId());
                        resultBean.setGoodsBatchId(listDatas.get(position).getGoodsBatchId());
                        resultBean.setGoodsBatchName(listDatas.get(position).getGoodsBatchName());
                        selectDatas.add(resultBean);
                    }
                    listDatas.get(position).setInputNum("" + number);
                    for (int i = 0; i < selectDatas.size(); i++) {
                        if (listDatas.get(position).getId().equals(selectDatas.get(i).getGoodsId())) {
                            selectDatas.get(i).setNum(number);
                        }
                    }
                    mAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.tv_goodsNum) {
                    editNum(position);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws all rows on return so they show the counts currently held in listDatas.
        mAdapter.notifyDataSetChanged();
    }

    // 联网请求
    private void getDataFromNet() {
        myProgressDialog.show();
        pagerNo += 1;// 页码
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageNo", pagerNo + "");
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when no default shop id is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(
                Constant.DEFAULT_SHOP_COMID));
        // The current search text is sent as goodsShortName; an empty box sends an empty value.
        params.addBodyParameter("goodsShortName", etAddGoodsInput.getText()
                .toString());
        params.addBodyParameter("comStorageId", huoweioutId);
        // The reply comes back through MyOnResponseListener, which appends its rows to listDatas.
        netUtil.getNetGetRequest(base_url + "/PhoneMoveAction.do?method=getGoodsInfo", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                judgeNetWork();
                if (isConnected) {
                    // A new search starts over: rows are cleared and both page counters are reset,
                    // so the next request sends page 1.
                    listDatas.clear();
                    mAdapter.notifyDataSetChanged();
                    pagerNo = 0;
                    pageNo = 1;
                    myProgressDialog.show();
                    getDataFromNet();
                }
                break;
            // These two cases are the buttons of the base class alert dialog; OK also closes every
            // activity the activity manager tracks.
            case R.id.btn_alert_no:// 退出
                alertDialog.dismiss();
                break;
            case R.id.btn_alert_ok:// 前往登录界面
                alertDialog.dismiss();
                activityManager.finishAllActivity();
                break;
        }
    }

    int defaultSelect = -1;

    /**
     * 改变商品数量的方法
     */
    public void editNum(final int position) {
        defaultSelect = -1;
        View view = LayoutInflater.from(AddGoodsActivityNew.this).inflate(
                R.layout.view_alert_editnum, null);
        etAlertNum = (EditText) view.findViewById(R.id.alert_etgoodsNum);
        mButtonCancle = (Button) view.findViewById(R.id.alert_btnCancle);
        mButtonAffirm = (Button) view.findViewById(R.id.alert_btnAffirm);
        ibAdd = (ImageButton) view.findViewById(R.id.ib_addAmount);
        ibSub = (ImageButton) view.findViewById(R.id.ib_subtractAmount);
        // The dialog starts from the row's current count.
        etAlertNum.setText(listDatas.get(position).getInputNum());
        ibSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at zero, while plus has no cap; stock is checked only when the
                // dialog is confirmed.
                if (Mutils.string2int(etAlertNum.getText().toString()) <= 0) {
                    ToastUtil.showShortToast("不能再减少了");
                    return;
                }
                etAlertNum.setText(""
                        + (Mutils.string2int(etAlertNum.getText()
                        .toString()) - 1));
            }
        });
        ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAlertNum.setText(""
                        + (Mutils.string2int(etAlertNum.getText()
                        .toString()) + 1));
            }
        });

        AlertDialog.Builder alert_builder = new AlertDialog.Builder(
                this);// 动态创建AlertDialog的Builder
        alert_builder.setCancelable(true);
        alert_builder.setView(view);
        // show() builds and displays the dialog; the returned dialog is kept so the confirm and
        // cancel buttons can dismiss it.
        numDialog = alert_builder.show();

        mButtonAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a typed count that parses below zero.
                if (Mutils.string2int(etAlertNum.getText().toString()) < 0) {
                    ZCUtils.showMsg(AddGoodsActivityNew.this, "请输入有效的商品数量");
                    return;
                }
                // Same stock rule as the plus button: an over-stock count is refused only while
                // the over-sell setting reads "0".
                if (Mutils.string2int(etAlertNum.getText().toString()) > Mutils.string2double(listDatas.get(position).getNum()) && OverNumSp.getOverNum(AddGoodsActivityNew.this).equals("0")) {
                    ZCUtils.showMsg(AddGoodsActivityNew.this, "可购买数量不能超过剩余库存" + listDatas.get(position).getNum());
                    return;
                }

                // 原先未选中的商品需先加入已选列表
                if (Mutils.string2int(listDatas.get(position).getInputNum()) == 0
                        && Mutils.string2int(etAlertNum.getText().toString()) > 0) {
                    OrdersInfo1.ResultBean resultBean = new OrdersInfo1.ResultBean();
                    resultBean.setGoodsName(listDatas.get(position).getName());
                    resultBean.setGoodsId(listDatas.get(position).getId());
                    resultBean.setGoodsBatchId(listDatas.get(position).getGoodsBatchId());
                    resultBean.setGoodsBatchName(listDatas.get(position).getGoodsBatchName());
                    selectDatas.add(resultBean);
                }
                // The row keeps the typed text as its count, while the selected entries store its
                // parsed value.
                listDatas.get(position).setInputNum(etAlertNum.getText().toString());
                for (int i = 0; i < selectDatas.size(); i++) {
                    if (listDatas.get(position).getId().equals(selectDatas.get(i).getGoodsId())) {
                        selectDatas.get(i).setNum(Mutils.string2int(etAlertNum.getText().toString()));
                    }
                }
                // Confirming zero removes the entry; for example, typing 0 for a row at 4 takes it
                // out of the selection.
                if (Mutils.string2int(etAlertNum.getText().toString()) == 0) {
                    Iterator<OrdersInfo1.ResultBean> it = selectDatas.iterator();
                    while (it.hasNext()) {
                        if (it.next().getNum() == 0)
                            it.remove();
                    }
                }
                mAdapter.notifyItemChanged(position);
                numDialog.dismiss();
                // Hides the soft keyboard opened for typing in the dialog.
                KeyboardUtils.hideSoftInput(AddGoodsActivityNew.this);
            }
        });

        mButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numDialog.dismiss();
                KeyboardUtils.hideSoftInput(AddGoodsActivityNew.this);
            }
        });
    }

    /**
     * Handles netUtil replies for this screen and treats each one as a goods page, since
     * getDataFromNet is the only request this screen sends.
     */
    class MyOnResponseListener implements NetUtil.OnResponseNetFinishListener {

        @Override
        public void onResponseSucceed(String result, String url) {
            // Replies that arrive after the screen has started closing are ignored.
            if (isFinishing())
                return;
            myProgressDialog.dismiss();
            // Closes the load-more footer whether or not the reply parses.
            mSmartRefreshLayout.finishLoadMore();
            try {
                DiaoBoGoodsBean diaoBoGoodsBean = ParseUtils.parseJson(result,
                        DiaoBoGoodsBean.class);
                // State "1" marks success; any other state shows the server's message and leaves
                // the list unchanged.
                if (diaoBoGoodsBean.getState().equals("1")) {
                    totalPage = diaoBoGoodsBean.getTotalPage();
                    List<DiaoBoGoodsBean.ResultBean> resultBeans = diaoBoGoodsBean.getResult();
                    // The no-data message appears only for an empty first page.
                    if (pageNo == 1 && resultBeans.size() == 0) {
                        ZCUtils.showMsg(AddGoodsActivityNew.this, "暂无数据");
                    }
                    if (selectDatas != null) {
                        // Incoming rows take the count of the matching selected entry, so goods
                        // picked earlier show their count again after a search or on a later page.
                        for (int i = 0; i < resultBeans.size(); i++) {
                            for (int j = 0; j < selectDatas.size(); j++) {
                                if (resultBeans.get(i).getId().equals(selectDatas.get(j).getGoodsId())) {
                                    resultBeans.get(i).setInputNum("" + selectDatas.get(j).getNum());
                                }
                            }
                        }
                    }
                    // Rows are appended, so later pages extend the list; a search clears it first
                    // in onClick.
                    listDatas.addAll(resultBeans);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ZCUtils.showMsg(AddGoodsActivityNew.this, diaoBoGoodsBean.getMessage());
                }

            } catch (Exception e) {
                // Any exception while handling the reply, whether from parsing or a missing field,
                // is treated as an expired login. The dialog appears only if none exists yet, and
                // its OK button closes every activity.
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
        public void onResponseFailure(String error, String url) {
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Closing the footer lets another pull retry the page.
            mSmartRefreshLayout.finishLoadMore();
            // The page that failed is requested again on the next load.
            pagerNo -= 1;
            if (pageNo > 1) {
                pageNo--;
            }
            // The error text picks the message: timeouts and refused connections get fixed
            // messages, and anything else shows the raw error.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(AddGoodsActivityNew.this, "连接超时，请稍候重试！");
            } else if (error.contains("refused")) {
                ZCUtils.showMsg(AddGoodsActivityNew.this, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(AddGoodsActivityNew.this, error);
            }
        }

    }

}
