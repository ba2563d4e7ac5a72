/*
 * Shows a full-screen popup with a three-column grid of name options for one of three request
 * types. For the refund and sales types, the constructor asks the server through NetUtil for a
 * comma-separated option string. The shared response callback splits that string into entries,
 * adds them to listDatas and highlights the entry that matches any default set with setDefault.
 * The arrears type fills three fixed entries straight away. A tap on an entry records its name,
 * moves the highlight and notifies the optional OnClickWindowListener, which reads the choice
 * through getSelectType; the popup stays open after a pick.
 */
package com.solrinix.app.window.refundtype;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.http.RequestParams;
import com.solrinix.app.utils.Constant;
import com.solrinix.app.utils.NetUtil;
import com.solrinix.app.utils.ParseUtils;
import com.solrinix.app.utils.ScreenUtils;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.app.utils.ZCUtils;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class RefundTypeWindow {


    /**
     * These are the values for the constructor's requestType. Any other value builds the window
     * with an empty grid and sends no request.
     */
    public static int TYPE_REFUND = 1;  //退货申请
    public static int TYPE_SALES_CATIDITION = 2;  //销售情况
    public static int TYPE_ARREARS = 3;  //欠款申请

    private int mRequestType = TYPE_REFUND; //默认是退货申请
    private Context mContext;

    private PopupWindow mWindow;
    private View mView;


    private LinearLayout mLlWindow;

    private RecyclerView mGvRefundTypeList;

    private RefundTypeAdapter mAdapter;

    private String mSelectType;


    private OnClickWindowListener mOnClickWindowListener = null;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llWindow:
                    mWindow.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    private NetUtil netUtil;

    private String base_url;
    private String tokenId;

    private String mGetRefundTypeUrl;
    private String mGetSalesConditionUrl;


    /**
     * The three init steps must run in this order: initWindow inflates the grid view, initData
     * builds NetUtil and the adapter on that view, and initListener attaches handlers to both.
     * Field initializers such as listDatas and mDefaultValue have already run by this point, even
     * though they are declared further down.
     */
    public RefundTypeWindow(Context context, int requestType) {
        this.mContext = context;
        this.mRequestType = requestType;
        initWindow();
        initData();
        initListener();
        if (mRequestType == TYPE_REFUND) {
            getRefundType();
        } else if (mRequestType == TYPE_SALES_CATIDITION) {
            getSalesCondition();
        } else if (mRequestType == TYPE_ARREARS) {
            List<RefundTypeBean> list = new ArrayList<>();
            RefundTypeBean refundTypeBean0 = new RefundTypeBean();
            refundTypeBean0.setName("业务员申请");
            list.add(refundTypeBean0);
            RefundTypeBean refundTypeBean1 = new RefundTypeBean();
            refundTypeBean1.setName("区域经理申请");
            list.add(refundTypeBean1);
            RefundTypeBean refundTypeBean2 = new RefundTypeBean();
            refundTypeBean2.setName("全部");
            list.add(refundTypeBean2);
            // listDatas is the list the adapter was built on, so refilling it in place and then
            // notifying updates the grid.
            listDatas.clear();
            listDatas.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

    }

    //默认选择
    private String mDefaultValue = "";

    private void initWindow() {
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_refund_type, null);

            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mGvRefundTypeList = ((RecyclerView) mView.findViewById(R.id.window_gvRefundTypeList));

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setContentView(mView);

            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(cd);
            mWindow.setFocusable(true);
        }
    }

    private List<RefundTypeBean> listDatas = new ArrayList<>();

    private void initData() {
        netUtil = new NetUtil();
        SpUtils preferencesUtil = SpUtils.getInstance(mContext);
        base_url = preferencesUtil.getString("base_url", null);
        tokenId = preferencesUtil.getString("token_id", null);

        // Both URLs are built once here from the stored base_url, so a later change to that value
        // does not reach an existing window.
        mGetRefundTypeUrl = base_url + "/PhoneClientRefundApplyAction.do?method=getSourceType";
        mGetSalesConditionUrl = base_url + "/PhoneSellAnalyseClientSaleAction.do?method=getDiyColumns4App";

        mAdapter = new RefundTypeAdapter(listDatas);
        mGvRefundTypeList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mGvRefundTypeList.setAdapter(mAdapter);

    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        mLlWindow.setOnClickListener(mOnClickListener);
        // The selection is recorded before the callback so the listener can read it through
        // getSelectType. The whole grid is rebound so the old highlight is cleared as well.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectType = listDatas.get(position).getName();
                mAdapter.setCurrentCheck(position);
                mAdapter.notifyDataSetChanged();
                if (mOnClickWindowListener != null)
                    mOnClickWindowListener.onClick(view);
            }
        });
        // Both request kinds share this one callback, which tells them apart only by mRequestType
        // and not by requestUrl.
        netUtil.setmOnResponseNetFinishListener(mOnResponseNetFinishListener);
    }

    /**
     * 获取来源类型
     */
    private void getRefundType() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        // null2Length0 sends an empty string when no default shop id is set.
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)); //客户ID
        netUtil.getNetGetRequest(mGetRefundTypeUrl, params);
    }

    /**
     * 获取销售情况
     */
    private void getSalesCondition() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("tokenId", tokenId);
        params.addBodyParameter("shopComId", StringUtils.null2Length0(Constant.DEFAULT_SHOP_COMID)); //客户ID
        netUtil.getNetGetRequest(mGetSalesConditionUrl, params);
    }

    /**
     * 设置选中的默认项
     *
     * @param type
     */
    public void setDefault(String type) {
        mDefaultValue = type;
    }

    /**
     * The position comes from ScreenUtils.calculatePopWindowPos. xOffset is subtracted, so a
     * positive value moves the popup left, while yOffset moves it down. The height is then cut so
     * the popup ends exactly at the screen bottom: on a 1920-pixel screen with y at 400, the popup
     * is 1520 pixels tall.
     */
    public void show(View v, int xOffset, int yOffset) {
        int[] array = ScreenUtils.calculatePopWindowPos(v, mView);
        array[0] -= xOffset;
        array[1] += yOffset;
        mWindow.setHeight(ScreenUtils.getScreenHeight(mContext) - array[1]);
        mWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                array[0], array[1]);
    }


    public String getSelectType() {
        return mSelectType;
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public OnClickWindowListener getOnClickListener() {
        return mOnClickWindowListener;
    }

    public void setOnClickWindowListener(OnClickWindowListener mOnClickWindowListener) {
        this.mOnClickWindowListener = mOnClickWindowListener;
    }

    public interface OnClickWindowListener {
        void onClick(View view);
    }

    /**
     * 网络请求回调接口
     */
    private NetUtil.OnResponseNetFinishListener mOnResponseNetFinishListener
            = new NetUtil.OnResponseNetFinishListener() {
        @Override
        public void onResponseSucceed(String result, String requestUrl) {
            try {
                // Any exception here, whether from parsing or from a missing result string, shows
                // a generic message and closes the popup.
                RefundTypeBean resultBean = ParseUtils.parseJson(result, RefundTypeBean.class);

                if (resultBean.getState() == 1) {
                    List<RefundTypeBean> list = new ArrayList<>();
                    // The regex treats a run of commas as one separator, and Java drops trailing
                    // empty parts. So "A,,B," gives A and B, while "," gives no parts and the list
                    // stays empty.
                    String[] split = resultBean.getResult().split("(,)+");
                    int length = split.length;
                    if (length != 0) {
                        for (int i = 0; i < split.length; i++) {
                            RefundTypeBean refundTypeBean = new RefundTypeBean();
                            refundTypeBean.setName(split[i]);
                            list.add(refundTypeBean);
                        }
                        // Only the refund type gets the extra 全部 entry at the end, so "A,B" yields
                        // A, B, 全部.
                        if (mRequestType == TYPE_REFUND) {
                            RefundTypeBean refundTypeBean = new RefundTypeBean();
                            refundTypeBean.setName("全部");
                            list.add(refundTypeBean);
                        }
                    }
                    listDatas.addAll(list);

                    if (!TextUtils.isEmpty(mDefaultValue)) {
                        // The loop does not stop at a match, so if several names equal the
                        // default, the last one is highlighted. With no match, the highlight stays
                        // at 0.
                        for (int i = 0; i < listDatas.size(); i++) {
                            if (mDefaultValue.equals(mAdapter.getItem(i).getName())) {
                                mAdapter.setCurrentCheck(i);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A state other than 1 leaves the grid unchanged and shows the server's
                    // message, and the popup stays open.
                    ZCUtils.showMsg(mContext, resultBean.getMessage());
                }
            } catch (Exception e) {
                ZCUtils.showMsg(mContext, "数据异常请稍后重试");
                mWindow.dismiss();
            }
        }

        @Override
        public void onResponseFailure(String errMsg, String requestUrl) {


            // Failures are sorted by substrings of the error text: timeout wording first, then
            // refused. Anything else is shown as received.
            if (errMsg.contains("timed out")
                    || errMsg.contains("TimeoutException")) {
                ZCUtils.showMsg(mContext, "连接超时，请稍候重试！");
            } else if (errMsg.contains("refused")) {
                ZCUtils.showMsg(mContext, "检查服务器是否开启");
            } else {
                ZCUtils.showMsg(mContext, errMsg);
            }
        }
    };
}
