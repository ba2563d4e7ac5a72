/*
 * Lets the user pick rebate balances to offset against an order, from two paged lists: sales
 * rebates and packs rebates. Each list is fetched from the same server endpoint, and the
 * `RebateFlag` field decides both which request parameters are sent and which adapter receives the
 * reply. The page counters, `RebateFlag` and `mFristFlag` are shared between the click handlers
 * and the network callback, so requests are expected to run one at a time. On save, the chosen
 * amounts, selections, remarks and pay types go back to the caller through `setResult`, and the
 * pay type names are kept in static `Constant` fields that `initData` reads on the next open.
 */
package com.solrinix.app.supportsale;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.adapter.RebateAdapter;
import com.solrinix.app.refund.activity.RelationDetailedActivity;
import com.solrinix.app.refund.bean.RefundRelationBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.MyListview;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * 返利冲账页面，包括商品销售返利、三包返利
 */
public class RebateActivity extends BaseActivity {

    private ImageButton mIbBack;                                //返回键
    private MyListview lvRebateSale;                            //商品销售返利列表ListView
    private MyListview lvRebatePacks;                           //三包返利列表ListView
    private LinearLayout llRebateSale;                          //商品销售返利列表布局
    private LinearLayout llRebatePacks;                         //三包返利列表布局

    private Button mBtnRebateSale;                              //商品销售返利更多按钮
    private Button mBtnRebatePacks;                             //三包返利更多按钮

    private LinearLayout llRebateSaleTitle;                     //商品销售返利标题
    private LinearLayout llRebatePacksTitle;                    //三包返利标题

    private RebateAdapter mAdapter_01;                          //商品销售返利列表适配器
    private RebateAdapter mAdapter_02;                          //三包返利列表适配器

    private TextView mTvRebateSale;                             //销售无返利提示
    private TextView mTvRebatePacks;                            //三包无返利提示

    private EditText mEtSaleRemake;                             //商品销售返利修改备注
    private EditText mEtPacksRemake;                            //三包返利修改备注

    private TextView mTvSalePayTep;                             //商品销售返利付款方式
    private TextView mTvPacksPayTep;                            //三包返利付款方式

    private TextView mTvSaleMoney;                              //商品销售返利总额
    private TextView mTvPacksMoney;                             //三包返利总额

    private Button mBtnSave;                                    //保存

    private String mDepId;                                      //配送中心ID
    private String mClientId;                                   //客户ID
    private String mBrandId = "";                               //品牌ID

    /**
     * Full URL of the paged balance query, built in `initData` from the inherited `base_url`; the
     * same URL serves both lists.
     */
    private String mIousList;                                   //返利列表

    /**
     * Value written to the inherited `condition` field before each request, so the shared response
     * listener knows which case to handle.
     */
    private static final int GETREBATELIST = 1;                 //返利

    /**
     * Incremented before each sales request and decremented when it fails, so after a finished
     * request it holds the last page that loaded.
     */
    private int mPageNo = 0;                                    //销售返利页数
    /**
     * Packs-list counterpart of `mPageNo`, with the same increment-before-request and
     * roll-back-on-failure rule.
     */
    private int mPagerNo = 0;                                   //三包返利页数

    /**
     * false means the sales list and true means the packs list; it is read both when a request is
     * built and when its response arrives.
     */
    private boolean RebateFlag = false;                         //判断显示哪一个列表

    /**
     * Stays true until the first packs page has been requested, either automatically after the
     * first sales response or on the first tap of the packs title.
     */
    private boolean mFristFlag = true;                          //避免再次点击三包返利时再次请求

    /**销售返利修改信息**/
    private String mSalePayTypeId = "8";                        //付款方式ID
    /**
     * Default name shown for the sales pay type; `initData` may replace it from the intent extras.
     */
    private String mSalePayTypeName = "返利冲账";                 //付款方式Name
    private String mSaleRemake = "";                            //返利说明
    private String mSaleMoney = "";                             //商品销售返利总额
    /**
     * Selection string taken from the caller; in modes "2" and "3" it is passed to the adapter to
     * re-check earlier choices, and in mode "3" it is also sent as `balanceIdsMoney`.
     */
    private String mSaleInfo = "";                              //商品销售返利选中信息
    /**三包返利修改信息**/
    private String mPacksPayTypeId = "7";                       //付款方式ID
    private String mPacksPayTypeName = "三包冲账";                //付款方式Name
    private String mPacksRemake = "";                           //返利说明
    private String mPacksMoney = "";                            //三包返利总额
    private String mPacksInfo = "";                             //三包返利选中信息
    private String mId = "";                                    //订单id----getIntent----订单修改保存的id
    /**
     * Overwritten in `initData` by the `showType` extra, so it becomes null when the caller leaves
     * that extra out; null is then treated like neither "1", "2" nor "3".
     */
    private String mShowType = "1";                             //1---修改表单前（新建和修改）；2---修改表单确定后；3---查看详情页

    /**
     * The order matters: the views must exist before `initData` sets text and adapters on them,
     * and the response listener must be registered in `setListener` before the first request is
     * sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rebate);
        Watermark.getInstance().show(this, Constant.WATERMARK);

        initView();
        initData();
        setListener();
        getReabteList();
    }

    /**
     * 付款方式回调
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 match the sales and packs pay type pickers started in `onClick`,
        // and result code 2 is the picker's success code. Only the id field and the shown text
        // change here; on save, the name is read back from the text view.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            String Name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(Name)) {
                mSalePayTypeId = data.getStringExtra("Id");
                mTvSalePayTep.setText(Name);
            }
        } else if (requestCode == 2 && resultCode == 2) {
            String Name = data.getStringExtra("Name");
            if (!TextUtils.isEmpty(Name)) {
                mPacksPayTypeId = data.getStringExtra("Id");
                mTvPacksPayTep.setText(Name);
            }
        }
    }

    private void initView() {
        mIbBack = (ImageButton) findViewById(R.id.ibBack);
        lvRebateSale = (MyListview) findViewById(R.id.lvRebateSale);
        lvRebatePacks = (MyListview) findViewById(R.id.lvRebatePacks);
        llRebateSale = (LinearLayout) findViewById(R.id.llRebateSale);
        llRebatePacks = (LinearLayout) findViewById(R.id.llRebatePacks);

        llRebateSaleTitle = (LinearLayout) findViewById(R.id.llRebateSaleTitle);
        llRebatePacksTitle = (LinearLayout) findViewById(R.id.llRebatePacksTitle);

        mBtnRebateSale = (Button) findViewById(R.id.btnRebateSale);
        mBtnRebatePacks = (Button) findViewById(R.id.btnRebatePacks);

        mTvRebateSale = (TextView) findViewById(R.id.tvRebateSale);
        mTvRebatePacks = (TextView) findViewById(R.id.tvRebatePacks);

        mTvSaleMoney = (TextView) findViewById(R.id.tvSaleMoney);
        mTvPacksMoney = (TextView) findViewById(R.id.tvPacksMoney);
        mTvSalePayTep = (TextView) findViewById(R.id.tvSalePayTep);
        mTvPacksPayTep = (TextView) findViewById(R.id.tvPacksPayTep);

        mEtSaleRemake = (EditText) findViewById(R.id.etSaleRemake);
        mEtPacksRemake = (EditText) findViewById(R.id.etPacksRemake);

        mBtnSave = (Button) findViewById(R.id.btnSave);
    }

    /**
     * Caller extras replace the field defaults. An extra that is missing makes its field null,
     * except the pay type pair, which is only replaced when the id extra is non-empty.
     */
    private void initData() {
        mId = getIntent().getStringExtra("id");
        mDepId = getIntent().getStringExtra("depId");
        mClientId = getIntent().getStringExtra("clientId");
        mBrandId = getIntent().getStringExtra("brandId");

        mSaleRemake = getIntent().getStringExtra("saleRemake");
        mSaleMoney = getIntent().getStringExtra("saleMoney");
        mSaleInfo = getIntent().getStringExtra("saleInfo");

        mPacksRemake = getIntent().getStringExtra("packsRemake");
        mPacksMoney = getIntent().getStringExtra("packsMoney");
        mPacksInfo = getIntent().getStringExtra("packsInfo");

        mShowType = getIntent().getStringExtra("showType");

        if (!TextUtils.isEmpty(getIntent().getStringExtra("salePayType"))) {
            mSalePayTypeId = getIntent().getStringExtra("salePayType");
            mSalePayTypeName = getIntent().getStringExtra("salePayTypeName");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("packsPayType"))) {
            mPacksPayTypeId = getIntent().getStringExtra("packsPayType");
            mPacksPayTypeName = getIntent().getStringExtra("packsPayTypeName");
        }

        mIousList = base_url + "/MobilePhoneOrderAction.do?method=phonePagedQueryBalance";

        mAdapter_01 = new RebateAdapter(this);
        mAdapter_02 = new RebateAdapter(this);

        lvRebateSale.setAdapter(mAdapter_01);
        lvRebatePacks.setAdapter(mAdapter_02);

        // The sales list starts expanded and the packs list starts collapsed; the packs title tap
        // expands it.
        llRebateSale.setVisibility(View.VISIBLE);
        llRebatePacks.setVisibility(View.GONE);

        // In mode "3" the names from the intent are shown as they are and saving is hidden.
        if ("3".equals(mShowType)) {
            mTvSalePayTep.setText(mSalePayTypeName);
            mTvPacksPayTep.setText(mPacksPayTypeName);
            mBtnSave.setVisibility(View.GONE);
        } else {
            /**销售返利业务员是否修改默认付款方式**/
            if (!TextUtils.isEmpty(mSalePayTypeId)) {
                // In the other modes, a name stored by an earlier save in this process takes
                // priority over the default or passed-in name. For example, after a save with
                // "Cash" selected, "Cash" is shown even though the intent carried "返利冲账".
                if (TextUtils.isEmpty(Constant.ORDER_SALE_PAYTYPE_NAME))
                    mTvSalePayTep.setText(mSalePayTypeName);
                else
                    mTvSalePayTep.setText(Constant.ORDER_SALE_PAYTYPE_NAME);
            }
            /**三包返利业务员是否修改默认付款方式**/
            if (!TextUtils.isEmpty(mPacksPayTypeId)) {
                if (TextUtils.isEmpty(Constant.ORDER_PACKS_PAYTYPE_NAME))
                    mTvPacksPayTep.setText(mPacksPayTypeName);
                else
                    mTvPacksPayTep.setText(Constant.ORDER_PACKS_PAYTYPE_NAME);
            }
        }

        // Remarks are only filled when the caller passed a non-empty value, so the layout's empty
        // field is kept otherwise.
        if (!TextUtils.isEmpty(mSaleRemake))
            mEtSaleRemake.setText(mSaleRemake);
        if (!TextUtils.isEmpty(mPacksRemake))
            mEtPacksRemake.setText(mPacksRemake);
    }

    private void setListener() {
        mIbBack.setOnClickListener(this);
        mTvSalePayTep.setOnClickListener(this);
        mTvPacksPayTep.setOnClickListener(this);
        mBtnRebateSale.setOnClickListener(this);
        mBtnRebatePacks.setOnClickListener(this);
        llRebateSaleTitle.setOnClickListener(this);
        llRebatePacksTitle.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        // Both lists share this inherited network helper, so one listener handles every response
        // from this screen.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);

        mAdapter_01.setOnItemClickListener(new RebateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(RebateActivity.this, RelationDetailedActivity.class);
                // Opens the detail screen for the tapped sales balance using its id from the
                // adapter's loaded rows.
                intent.putExtra("id", mAdapter_01.getDataList().get(position).getId());
                intent.putExtra("title", "约定返利");
                startActivity(intent);
            }

            @Override
            public void onCheck(View view, int position) {
                // Toggles the row's check state instead of reading a checkbox value.
                boolean checkState = !mAdapter_01.getItemCheckState(position);
                mAdapter_01.setItemCheckState(position, checkState);
                if (checkState) {
                    // When a row becomes checked with no amount yet, its amount defaults to the
                    // full remaining balance; for example, a remaining balance of 120.50 fills
                    // 120.50. A row whose amount was cleared to "0" through `onEdit` is not
                    // refilled, because only "" and "0.00" count as empty here.
                    if (TextUtils.isEmpty(mAdapter_01.getItemTempMoney(position)) || "0.00".equals(mAdapter_01.getItemTempMoney(position))) {
                        mAdapter_01.setItemTempMoney(position, mAdapter_01.getItemRemainBalance(position));
                        mAdapter_01.notifyDataSetChanged();
                    }
                }
                // The total is recomputed from all checked rows after every toggle, including
                // unchecks.
                mTvSaleMoney.setText(mAdapter_01.getCheckPrice() + "");
            }

            @Override
            public void onEdit(int position, String Money) {
                // Clearing the amount field stores "0", so the adapter's total never has to parse
                // an empty string.
                if ("".equals(Money)) {
                    mAdapter_01.setItemTempMoney(position, "0");
                } else {
                    mAdapter_01.setItemTempMoney(position, Money);
                }
                mTvSaleMoney.setText(mAdapter_01.getCheckPrice() + "");
            }
        });

        // Mirrors the sales callbacks for the packs list, updating `mTvPacksMoney` instead.
        mAdapter_02.setOnItemClickListener(new RebateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(RebateActivity.this, RelationDetailedActivity.class);
                intent.putExtra("id", mAdapter_02.getDataList().get(position).getId());
                intent.putExtra("title", "约定返利");
                startActivity(intent);
            }

            @Override
            public void onCheck(View view, int position) {
                boolean checkState = !mAdapter_02.getItemCheckState(position);
                mAdapter_02.setItemCheckState(position, checkState);
                if (checkState) {
                    if (TextUtils.isEmpty(mAdapter_02.getItemTempMoney(position)) || "0.00".equals(mAdapter_02.getItemTempMoney(position))) {
                        mAdapter_02.setItemTempMoney(position, mAdapter_02.getItemRemainBalance(position));
                        mAdapter_02.notifyDataSetChanged();
                    }
                }
                mTvPacksMoney.setText(mAdapter_02.getCheckPrice() + "");
            }

            @Override
            public void onEdit(int position, String Money) {
                if ("".equals(Money)) {
                    mAdapter_02.setItemTempMoney(position, "0");
                } else {
                    mAdapter_02.setItemTempMoney(position, Money);
                }
                mTvPacksMoney.setText(mAdapter_02.getCheckPrice() + "");
            }
        });

        //查看详情时不可修改付款方式、冲账金额和备注
        if ("3".equals(mShowType)) {
            // In view-only mode the pay type pickers, row amounts and remark fields are locked;
            // `TYPE_NULL` stops the soft keyboard from editing the remarks.
            mTvSalePayTep.setClickable(false);
            mTvPacksPayTep.setClickable(false);

            mAdapter_01.setMoneyEditFlag(false);
            mAdapter_02.setMoneyEditFlag(false);

            mEtSaleRemake.setInputType(EditorInfo.TYPE_NULL);
            mEtPacksRemake.setInputType(EditorInfo.TYPE_NULL);
        }
    }

    /**
     * 获取返利列表
     **/
    private void getReabteList() {
        // Must be set before sending, because the response handler switches on this inherited
        // field.
        condition = GETREBATELIST;
        RequestParams myParams = new RequestParams();
        myParams.addBodyParameter("tokenId", tokenId);
        myParams.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        myParams.addBodyParameter("depId", mDepId);
        myParams.addBodyParameter("clientId", mClientId);
        myParams.addBodyParameter("tagId", mBrandId);
        // In view-only mode the server also receives the order id, a view flag, and the saved
        // selection for whichever list is being loaded.
        if ("3".equals(mShowType)) {
            myParams.addBodyParameter("id", mId);
            myParams.addBodyParameter("viewSign", "1");
            if (!RebateFlag)
                myParams.addBodyParameter("balanceIdsMoney", mSaleInfo);
            else
                myParams.addBodyParameter("balanceIdsMoney", mPacksInfo);
        }
        // The counter moves before the request, so the first call sends pageNo 1. Exactly one of
        // `sellBalanceSign` and `oldBalanceSign` is "1", and that picks sales or packs balances.
        if (!RebateFlag) {
            mPageNo++;
            myParams.addBodyParameter("pageNo", mPageNo + "");//页数
            myParams.addBodyParameter("sellBalanceSign", "1");//约货返利标识
            myParams.addBodyParameter("oldBalanceSign", "");//三包返利
        } else {
            mPagerNo++;
            myParams.addBodyParameter("pageNo", mPagerNo + "");//页数
            myParams.addBodyParameter("sellBalanceSign", "");//约货返利标识
            myParams.addBodyParameter("oldBalanceSign", "1");//三包返利
        }

        // The progress dialog is dismissed in either callback.
        myProgressDialog.show();
        netUtil.getNetGetRequest(mIousList, myParams);
    }

    /**
     * 接收网络返回数据
     **/
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String response, String tempTag) {
            // Drops responses that arrive after the screen has started closing, so views are not
            // touched then.
            if (isFinishing()) return;
            myProgressDialog.dismiss();
            try {
                switch (condition) {
                    case GETREBATELIST:
                        RefundRelationBean data = ParseUtils.parseJson(response, RefundRelationBean.class);
                        // A state of 1 means success; any other state rolls back the page counter
                        // and shows the server's message.
                        if (data.getState() == 1) {
                            if (!RebateFlag) {
                                // Outside mode "1", the first sales response chains the first
                                // packs request. The branch was already chosen before `RebateFlag`
                                // is flipped here, so the sales data below still goes into the
                                // sales adapter.
                                if (!"1".equals(mShowType)) {
                                    if (mFristFlag) {
                                        mFristFlag = false;
                                        RebateFlag = true;
                                        getReabteList();
                                    }
                                }
                                // An empty page hides the more button, shows the no-rebate hint
                                // and stops processing. This also happens on a later empty page
                                // when earlier rows are already listed.
                                if (data.getResult().size() == 0) {
                                    mBtnRebateSale.setVisibility(View.GONE);
                                    mTvRebateSale.setVisibility(View.VISIBLE);
                                    return;
                                }
                                mTvRebateSale.setVisibility(View.GONE);
                                // New rows are appended to the existing ones, so loading more
                                // pages grows the list.
                                mAdapter_01.addDataList(data.getResult());
                                /**多次修改回显数据**/
                                if ("2".equals(mShowType) && !TextUtils.isEmpty(mSaleInfo)) {
                                    mAdapter_01.setSelectInfo(mSaleInfo);
                                    mTvSaleMoney.setText(mAdapter_01.getCheckPrice() + "");
                                }
                                /**表单回显数据**/
                                if ("3".equals(mShowType) && !TextUtils.isEmpty(mSaleInfo)) {
                                    mAdapter_01.setSelectInfo(mSaleInfo);
                                    mTvSaleMoney.setText(mAdapter_01.getCheckPrice() + "");
                                }
                                // The more button shows while pages remain; for example, totalPage
                                // 3 with pageNo 1 shows it, and pageNo 3 hides it.
                                if (data.getTotalPage() > data.getPageNo()) {
                                    mBtnRebateSale.setVisibility(View.VISIBLE);
                                } else {
                                    mBtnRebateSale.setVisibility(View.GONE);
                                }
                            } else {
                                if (data.getResult().size() == 0) {
                                    mBtnRebatePacks.setVisibility(View.GONE);
                                    mTvRebatePacks.setVisibility(View.VISIBLE);
                                    return;
                                }
                                mTvRebatePacks.setVisibility(View.GONE);
                                mAdapter_02.addDataList(data.getResult());
                                /**多次修改回显数据**/
                                if ("2".equals(mShowType) && !TextUtils.isEmpty(mPacksInfo)) {
                                    mAdapter_02.setSelectInfo(mPacksInfo);
                                    mTvPacksMoney.setText(mAdapter_02.getCheckPrice() + "");
                                }
                                /**表单回显数据**/
                                if ("3".equals(mShowType) && !TextUtils.isEmpty(mPacksInfo)) {
                                    mAdapter_02.setSelectInfo(mPacksInfo);
                                    mTvPacksMoney.setText(mAdapter_02.getCheckPrice() + "");
                                }
                                if (data.getTotalPage() > data.getPageNo()) {
                                    mBtnRebatePacks.setVisibility(View.VISIBLE);
                                } else {
                                    mBtnRebatePacks.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Rolling back the counter means the next tap on more asks for the
                            // same page again.
                            if (!RebateFlag) mPageNo--; else mPagerNo--;
                            ZCUtils.showMsg(RebateActivity.this, data.getMessage());
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception while handling the response, including a parse failure or a null
                // result list, is reported as a login timeout. The dialog is only built once, and
                // its OK button closes every activity through the inherited manager.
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
        public void onResponseFailure(String error, String tempTag) {
            if (isFinishing()) return;
            if (myProgressDialog != null) {
                myProgressDialog.dismiss();
            }
            // Rolls back the counter for whichever list `RebateFlag` currently names.
            if (!RebateFlag) mPageNo--; else mPagerNo--;
            // Timeouts and refused connections get fixed messages; any other error text is shown
            // as received.
            if (error.contains("timed out") || error.contains("TimeoutException")) {
                ZCUtils.showMsg(RebateActivity.this, "连接超时，请稍候重试！");
            }
            else if(error.contains("refused")){
                ZCUtils.showMsg(RebateActivity.this, "检查服务器是否开启");
            }else {
                ZCUtils.showMsg(RebateActivity.this, error);
            }
        }
    };

    /**
     * Dispatches every registered view click, because `setListener` passes this activity as the
     * listener.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.tvSalePayTep) {
            // Opens the pay type picker with payType "0" for sales (request code 1); the packs
            // branch uses "1" and request code 2. `onActivityResult` tells the two apart by
            // request code.
            intent = new Intent(RebateActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYTITLE", "付款方式");
            intent.putExtra("payType", "0");
            intent.putExtra("QUERYACTIVITY", true);
            startActivityForResult(intent, 1);
        } else if (id == R.id.tvPacksPayTep) {
            intent = new Intent(RebateActivity.this, ClientInfoQueryActivity.class);
            intent.putExtra("QUERYTITLE", "付款方式");
            intent.putExtra("payType", "1");
            intent.putExtra("QUERYACTIVITY", true);
            startActivityForResult(intent, 2);
        } else if (id == R.id.btnRebateSale) {
            // Each more button sets the list flag first, so `getReabteList` builds the request
            // for, and advances the page of, that list.
            RebateFlag = false;
            getReabteList();
        } else if (id == R.id.btnRebatePacks) {
            RebateFlag = true;
            getReabteList();
        } else if (id == R.id.llRebateSaleTitle) {
            if (llRebateSale.getVisibility() == View.VISIBLE) {
                llRebateSale.setVisibility(View.GONE);
            } else {
                llRebateSale.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.llRebatePacksTitle) {
            // The first expand loads packs page 1. `mFristFlag` is shared with the automatic load
            // in the response handler, so only one of the two ever fires.
            if (mFristFlag) {
                mFristFlag = false;
                RebateFlag = true;
                getReabteList();
            }
            if (llRebatePacks.getVisibility() == View.VISIBLE) {
                llRebatePacks.setVisibility(View.GONE);
            } else {
                llRebatePacks.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btnSave) {
            // A pay type is required only for a list that has checked rows, so saving with nothing
            // checked passes.
            if (!TextUtils.isEmpty(mAdapter_01.getSelectInfo()) && TextUtils.isEmpty(mSalePayTypeId)) {
                ZCUtils.showMsg(this, "请先选择销售返利的付款方式");
                return;
            }
            if (!TextUtils.isEmpty(mAdapter_02.getSelectInfo()) && TextUtils.isEmpty(mPacksPayTypeId)) {
                ZCUtils.showMsg(this, "请先选择三包返利的付款方式");
                return;
            }
            // Amounts are read from the total text views, not recomputed, and remarks are read
            // from the edit fields.
            intent = new Intent();
            intent.putExtra("salePayType", mSalePayTypeId);
            intent.putExtra("saleRemake", mEtSaleRemake.getText().toString());
            intent.putExtra("saleMoney", mTvSaleMoney.getText().toString());
            intent.putExtra("saleInfo", mAdapter_01.getSelectInfo());
            // Stored statically so `initData` shows this name the next time the screen opens, even
            // when the caller passes no name.
            Constant.ORDER_SALE_PAYTYPE_NAME = mTvSalePayTep.getText().toString();

            intent.putExtra("packsPayType", mPacksPayTypeId);
            intent.putExtra("packsRemake", mEtPacksRemake.getText().toString());
            intent.putExtra("packsMoney", mTvPacksMoney.getText().toString());
            intent.putExtra("packsInfo", mAdapter_02.getSelectInfo());
            Constant.ORDER_PACKS_PAYTYPE_NAME = mTvPacksPayTep.getText().toString();

            // Marks the result as saved, so when the caller reopens this screen with it, mode "2"
            // restores the selections.
            intent.putExtra("showType", "2");
            // Result code 1 is the success code that the caller receives.
            setResult(1, intent);
            finish();
        }
    }
}
