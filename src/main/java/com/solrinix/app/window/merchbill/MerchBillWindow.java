/*
 * Shows a full-screen popup listing goods lines, with the total quantity and money of the checked
 * lines. The constructor builds the views, then attaches the adapter, then wires the listeners,
 * and the last two steps rely on views found in the first. listDatas is the one list shared with
 * the adapter, so it is refilled in place and never reassigned. Callers load lines through
 * setDataList, show the popup under an anchor view, and hear about dismissal through their own
 * listener.
 */
package com.solrinix.app.window.merchbill;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.app.client.bean.GoodsBean;
import com.solrinix.app.utils.ComputeUtil;
import com.solrinix.zhichengsoft.R;

import java.util.ArrayList;
import java.util.List;

public class MerchBillWindow {
    private Context mContext;
    private View mView;
    private PopupWindow mWindow;
    private LinearLayout mLlWindow;
    private RecyclerView mLvMerchBill;
    private ImageView mIvClose;
    private TextView mTvNumber;
    private TextView mTvMoney;
    private MerchBillAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, and getDataList exposes it live, so
     * outside edits change what the adapter shows.
     */
    List<GoodsBean.GoodBean> listDatas = new ArrayList<>();

    public MerchBillWindow(Context context) {
        this.mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        // Guards against rebuilding, though the constructor is the only caller.
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_merch_bill, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mLvMerchBill = (RecyclerView) mView.findViewById(R.id.window_lvMerchBill);
            mIvClose = (ImageView) mView.findViewById(R.id.window_ivClose);
            mTvNumber = (TextView) mView.findViewById(R.id.window_tvNumber);
            mTvMoney = (TextView) mView.findViewById(R.id.window_tvMoney);

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(LayoutParams.MATCH_PARENT);
            mWindow.setHeight(LayoutParams.MATCH_PARENT);
            mWindow.setContentView(mView);
            // The popup fills the screen with a transparent background, so only the inflated
            // layout's own drawing shows.
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(dw);
            mWindow.setFocusable(true);

        }
    }

    private void initData() {
        mLvMerchBill.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MerchBillAdapter(listDatas);
        mLvMerchBill.setAdapter(mAdapter);
    }

    public List<GoodsBean.GoodBean> getDataList() {
        return listDatas;
    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);
        // Forwards every dismissal, whether from a tap on the window body, the close icon or any
        // other dismiss, to the external listener when one is set.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });

        // The root layout is the full-screen area, so a tap anywhere on it that no child handles
        // closes the popup.
        mLlWindow.setOnClickListener(mOnClickListener);
        mIvClose.setOnClickListener(mOnClickListener);
    }

    public void setDataList(List<GoodsBean.GoodBean> list) {
        // Clearing and refilling keeps the adapter's list reference valid. A null argument makes
        // addAll throw before any view is updated. Totals are computed from the new contents
        // before the list is redrawn.
        listDatas.clear();
        listDatas.addAll(list);
        mTvNumber.setText(getCheckNumber() + "");
        mTvMoney.setText(getCheckPrice() + "");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds buyNumber only for lines whose check flag is set. For example, checked lines of 2 and 3
     * plus an unchecked 5 give 5. An empty list gives 0.
     */
    public int getCheckNumber() {
        int sum = 0;
        for (int i = 0; i < listDatas.size(); i++) {
            if (listDatas.get(i).isCheckFlag()) {
                sum = sum + listDatas.get(i).getBuyNumber();
            }
        }
        return sum;
    }

    /**
     * For each checked line, the quantity is multiplied by the price through ComputeUtil, and the
     * result is added to the running sum. All values are passed as strings, and the sum is
     * converted back to a string on every step.
     */
    public double getCheckPrice() {
        double sum = 0;
        for (int i = 0; i < listDatas.size(); i++) {
            if (listDatas.get(i).isCheckFlag()) {
                double lineTotal = ComputeUtil.mul(String.valueOf(listDatas.get(i).getBuyNumber()), listDatas.get(i).getPrice());
                sum = ComputeUtil.add(String.valueOf(sum), String.valueOf(lineTotal));
            }
        }
        return sum;
    }

    /**
     * Below API 24 the popup drops down under the anchor and the offsets are ignored. From API 24
     * on, it is placed at absolute screen coordinates: x is xOffset, and y is the anchor's top on
     * screen plus its height plus yOffset. For example, a top of 200, a height of 100 and a
     * yOffset of 0 give y = 300.
     */
    public void show(View parent, int xOffset, int yOffset) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWindow.showAsDropDown(parent);
        } else {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            int y = location[1];
            mWindow.showAtLocation(parent, Gravity.NO_GRAVITY, xOffset, yOffset+y+parent.getHeight());
        }
    }

    /**
     * Handles taps by view id: the root and the close icon dismiss the popup, and the enter button
     * forwards its tap to the search listener when one is set.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llWindow:
                    mWindow.dismiss();
                    break;
                case R.id.window_ivClose:
                    mWindow.dismiss();
                    break;
                case R.id.window_btnEnter:
                    if (mOnClickSearchListener != null) {
                        mOnClickSearchListener.onClick(v);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Stays null until a caller sets it, and every use checks for null first.
     */
    private OnClickSearchListener mOnClickSearchListener = null;

    public OnClickSearchListener getOnClickSearchListener() {
        return mOnClickSearchListener;
    }

    public void setOnClickSearchListener(OnClickSearchListener mOnClickSearchListener) {
        this.mOnClickSearchListener = mOnClickSearchListener;
    }

    private OnDismissListener mOnDismissListener = null;

    public OnDismissListener getOnDismissListener() {
        return mOnDismissListener;
    }

    public void setOnDismissListener(OnDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnClickSearchListener {
        void onClick(View view);
    }


}
