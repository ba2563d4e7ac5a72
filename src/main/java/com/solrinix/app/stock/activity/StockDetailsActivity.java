/*
 * Shows one stocktaking order fetched by the id passed in the launching intent, and lets the user
 * start, end or cancel it through four server calls. Each request method stores its kind in the
 * inherited condition field before sending, and the single response listener branches on that
 * field to parse the reply and update the screen. In the detail reply, the choice sign picks which
 * buttons are visible. A successful start only switches the buttons, while a successful end or
 * cancel closes the page. Every exit returns result code 1 with a "Refresh" extra that is true
 * once any state change has succeeded.
 */
package com.solrinix.app.stock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.BaseActivity;
import com.solrinix.app.bean.SuccessBackBean;
import com.solrinix.app.stock.adapter.StockDetailsAdapter;
import com.solrinix.app.stock.bean.StockDetailsBean;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.app.view.Watermark;
import com.solrinix.zhichengsoft.R;

/**
 * 盘点单详情
 */
public class StockDetailsActivity extends BaseActivity {

    private ImageButton mIbBack;					//后退按钮
    private ListView mLvStockDetail;				//仓库操作列表视图
    private Button mBtnStartStock;                 //开始盘点按钮
    private LinearLayout mLlStock;                 //进行中盘点按钮布局
    private Button mBtnCancel,mBtnEnd;             //撤销、结束盘点按钮
    private StockDetailsAdapter mAdapter;		//仓库功能适配器
    private TextView tvNumber;// 对应 库存数量关键字
    private TextView tv_summary;
    private LinearLayout ll_choiceOperator;//盘点人
    private TextView tv_choiceOperator;//盘点人 字段值

    /**
     * Request kinds stored in condition so the shared response listener knows which reply it is
     * handling; the four values must stay distinct.
     */
    private int GET_DETAIL = 1;
    private int START_STOCK = 2;
    private int END_STOCK = 3;
    private int CANCEL_STOCK = 4;
    private String mId = "";//盘点单id
    /**
     * Set to true after any successful start, end or cancel, and handed back on every exit so the
     * caller can decide whether to reload.
     */
    private boolean mRefresh = false;//更新标示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_details);
		Watermark.getInstance().show(this, Constant.WATERMARK);
		// Views are looked up before initData binds the adapter to the list, and the network
		// listener is registered before the first request so its reply reaches the handler;
		// without a connection no detail is fetched.
		initView();
		initData();
		setListener();
        if (isConnected) getStockDetails();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下后退键时，带回更新标示并关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Return the refresh flag with result code 1, the same result the back button and the
            // end and cancel paths give.
            Intent intent = new Intent();
            intent.putExtra("Refresh",mRefresh);
            setResult(1, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

	private void initView() {
		mIbBack = (ImageButton)findViewById(R.id.ibBack);
		mLvStockDetail = (ListView)findViewById(R.id.lvStockDetail);
        mBtnStartStock = (Button)findViewById(R.id.btnStartStock);
        mLlStock = (LinearLayout)findViewById(R.id.llStock);
        mBtnCancel = (Button)findViewById(R.id.btnCancel);
        mBtnEnd = (Button)findViewById(R.id.btnEnd);
        tvNumber = (TextView)findViewById(R.id.tvNumber);
		tv_summary = (TextView)findViewById(R.id.tv_summary);
		ll_choiceOperator = (LinearLayout)findViewById(R.id.ll_choiceOperator);
        tv_choiceOperator  = (TextView)findViewById(R.id.tv_choiceOperator);
	}
	
	private void initData() {
        // May be null if the intent lacks the extra; it is sent as-is as the id parameter of every
        // request.
        mId = getIntent().getStringExtra("id");

        mAdapter = new StockDetailsAdapter(this);
        mLvStockDetail.setAdapter(mAdapter);
	}
	
	private void setListener() {
		mIbBack.setOnClickListener(this);
		mBtnStartStock.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnEnd.setOnClickListener(this);
		netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
	}

    /**
     * 获取盘点单详情信息
     */
    private void getStockDetails() {
        // Every request carries the same id, token and shop parameters; shopComId is sent as an
        // empty string when the constant is null.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        // condition must be set before sending; if another request starts before this reply
        // arrives, the reply is handled as the later kind.
        condition = GET_DETAIL;
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneOutStoreChoiceAction.do?method=makePageQuery4ChoiceDetail";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 进行开始盘点的操作
     */
    private void getStartStock() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = START_STOCK;
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneOutStoreChoiceAction.do?method=choiceStart";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 进行结束盘点的操作
     */
    private void getEndStock() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = END_STOCK;
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneOutStoreChoiceAction.do?method=choiceAffirm";
        netUtil.getNetGetRequest(url, params);
    }

    /**
     * 进行取消盘点的操作
     */
    private void getCancelStock() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", mId);
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID));
        condition = CANCEL_STOCK;
        myProgressDialog.show();
        String url = base_url + "/MobilePhoneOutStoreChoiceAction.do?method=choiceCancel";
        netUtil.getNetGetRequest(url, params);
    }
	
	private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener = new NetUtil.OnResponseNetFinishListener() {
		
		@Override
		public void onResponseSucceed(String json,String url) {
			// Replies arriving while the page is finishing are dropped before the progress dialog
			// is touched.
			if (isFinishing())
				return;
			myProgressDialog.dismiss();
			try {
                if (condition == GET_DETAIL) {
                    StockDetailsBean bean = ParseUtils.parseJson(json, StockDetailsBean.class);

                    // The detail reply uses an integer state, while the action replies below use a
                    // string state compared with "1".
                    int state = bean.getState();
                    if (state == 1) {
                        // An empty result shows a notice and returns before the header, list and
                        // buttons are updated, so they keep their earlier values.
                        if (bean.getResult().size() == 0) {
                            ZCUtils.showMsg(StockDetailsActivity.this, "暂无数据");
                            return;
                        }

                        tvNumber.setText(bean.getSumNum());
                        tv_summary.setText(bean.getSummary());

						if(!TextUtils.isEmpty(bean.getChoiceOperator())){
							ll_choiceOperator.setVisibility(View.VISIBLE);
							tv_choiceOperator.setText(bean.getChoiceOperator());
						}


                        mAdapter.setDataList(bean.getResult());

                        // Button choice by choice sign: empty or "0" shows only Start; "1" shows
                        // Cancel and End; any other value, such as "2", shows Cancel with End
                        // hidden.
                        if (TextUtils.isEmpty(bean.getChoiceSign())||"0".equals(bean.getChoiceSign())) {
                            //未盘点
                            mBtnStartStock.setVisibility(View.VISIBLE);
                            mLlStock.setVisibility(View.GONE);
                        } else {
                            mBtnStartStock.setVisibility(View.GONE);
                            mLlStock.setVisibility(View.VISIBLE);
                            if ("1".equals(bean.getChoiceSign())) {
                                //1进行中
                                mBtnEnd.setVisibility(View.VISIBLE);
                            } else {
                                //2盘点结束
                                mBtnEnd.setVisibility(View.GONE);
                            }

                        }

                    } else {
                        ZCUtils.showMsg(StockDetailsActivity.this, bean.getMessage());
                    }
                } else if (condition == START_STOCK) {
                    SuccessBackBean bean = ParseUtils.parseJson(json, SuccessBackBean.class);

                    String state = bean.getState();
                    if ("1".equals(state)) {
                        //更新状态
                        mRefresh = true;
                        mBtnStartStock.setVisibility(View.GONE);
                        mLlStock.setVisibility(View.VISIBLE);
                        mBtnEnd.setVisibility(View.VISIBLE);
                    } else {
                        ZCUtils.showMsg(StockDetailsActivity.this, bean.getMessage());
                    }
                } else if (condition == END_STOCK) {
                    SuccessBackBean bean = ParseUtils.parseJson(json, SuccessBackBean.class);

                    String state = bean.getState();
                    if ("1".equals(state)) {
                        ZCUtils.showMsg(StockDetailsActivity.this, bean.getMessage());
                        //更新状态
                        mRefresh = true;
                        // Closing with the refresh flag set lets the caller reload; the detail is
                        // not refetched here.
                        Intent intent = new Intent();
                        intent.putExtra("Refresh",mRefresh);
                        setResult(1, intent);
                        finish();
                    } else {
                        ZCUtils.showMsg(StockDetailsActivity.this, bean.getMessage());
                    }
                }else if (condition == CANCEL_STOCK) {
                    SuccessBackBean bean = ParseUtils.parseJson(json, SuccessBackBean.class);

                    String state = bean.getState();
                    if ("1".equals(state)) {
                        ZCUtils.showMsg(StockDetailsActivity.this, bean.getMessage());
                        //更新状态
                        mRefresh = true;
                        Intent intent = new Intent();
                        intent.putExtra("Refresh",mRefresh);
                        setResult(1, intent);
                        finish();
                    } else {
                        ZCUtils.showMsg(StockDetailsActivity.this, bean.getMessage());
                    }
                }
			} catch (Exception e) {
				// Any exception while parsing or handling, such as a null bean, lands here; the
				// alert is created only once, and its OK button closes every activity.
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
		public void onResponseFailure(String error,String url) {
			if (isFinishing())
				return;
			myProgressDialog.dismiss();
			// Errors are matched by substring in order: timeouts first, then refused connections,
			// otherwise the raw error text is shown.
			if (error.contains("timed out") || error.contains("TimeoutException")) {
				ZCUtils.showMsg(StockDetailsActivity.this, "连接超时，请稍候重试！");
			} else if (error.contains("refused")){
				ZCUtils.showMsg(StockDetailsActivity.this, "检查服务器是否开启");
			}else{
				ZCUtils.showMsg(StockDetailsActivity.this, error);
			}
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ibBack) {
		    Intent intent = new Intent();
		    intent.putExtra("Refresh",mRefresh);
		    setResult(1, intent);
			finish();
		} else if (id == R.id.btnStartStock) {// 开始盘点
            getStartStock();
        } else if (id == R.id.btnCancel) {// 取消盘点
            getCancelStock();
        } else if (id == R.id.btnEnd) {// 结束盘点
            getEndStock();
		} else if (id == R.id.btn_alert_ok) {
			alertDialog.dismiss();
			activityManager.finishAllActivity();
		} else if (id == R.id.btn_alert_no) {
			alertDialog.dismiss();
		}
	}
}
