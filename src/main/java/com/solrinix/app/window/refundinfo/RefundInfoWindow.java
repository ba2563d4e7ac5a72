/*
 * Shows the refund payment entries in a full-screen transparent popup that holds a ListView backed
 * by RefundInfoAdapter. The constructor builds the popup, attaches the adapter and then wires the
 * listeners, in that order because each step uses the views or adapter made by the step before.
 * Callers fill the popup with setData and open it with show. Tapping a row records that entry as
 * the selected item, closes the popup and then notifies the optional OnItemClickWindowListener,
 * which can read the entry through getSelectItem.
 */
package com.solrinix.app.window.refundinfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solrinix.app.pos.bean.PosRefundListBean;
import com.solrinix.zhichengsoft.R;

import java.util.List;

public class RefundInfoWindow {
    private Context mContext;

    private PopupWindow mWindow;
    private View mView;


    private LinearLayout mLlWindow;

    private ListView mLvRefundInfo;

    private RefundInfoAdapter mAdapter;

    /**
     * Stays null until a row is tapped, and keeps the last tapped entry after the popup closes.
     */
    private PosRefundListBean.Result mSelectItem;

    private OnItemClickWindowListener mOnItemClickWindowListener = null;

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
    /**
     * The entry is stored before the dismiss and before the callback, so the callback already sees
     * it through getSelectItem.
     */
    private RefundInfoAdapter.OnItemClickListener mOnItemClickListener = new RefundInfoAdapter.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            mSelectItem = (PosRefundListBean.Result) mAdapter.getItem(position);
            mWindow.dismiss();
            if (mOnItemClickWindowListener != null)
                mOnItemClickWindowListener.onClick(view, position);
        }
    };

    public RefundInfoWindow(Context context) {
        this.mContext = context;
        initWindow();
        initData();
        initListener();
    }

    private void initWindow() {
        // The null check keeps a second call from replacing the popup and its views.
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_refund_info, null);

            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mLvRefundInfo = ((ListView) mView.findViewById(R.id.window_lvRefundInfo));

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setContentView(mView);

            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(cd);
            mWindow.setFocusable(true);
        }
    }

    private void initData() {
        mAdapter = new RefundInfoAdapter(mContext);
        mLvRefundInfo.setAdapter(mAdapter);
    }

    private void initListener() {
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        // Taps that reach the llWindow container close the popup and leave the selection as it
        // was.
        mLlWindow.setOnClickListener(mOnClickListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);

    }

    public void setData(List<PosRefundListBean.Result> list) {
        mAdapter.setDataList(list);
    }


    /**
     * Below Android N the popup drops down from the anchor and both offsets are ignored. From N on
     * it is placed at the absolute screen point (xOffset, anchor top + anchor height + yOffset).
     * For example, an anchor whose top is at y 200, with height 48 and yOffset 10, puts the
     * popup's top edge at y 258.
     */
    public void show(View v, int xOffset, int yOffset) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWindow.showAsDropDown(v);
        } else {
            int[] a = {0, 0};
            v.getLocationOnScreen(a);
            mWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                    xOffset, yOffset + a[1] + v.getHeight());
        }
    }


    public PosRefundListBean.Result getSelectItem() {
        return mSelectItem;
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public OnItemClickWindowListener getOnClickListener() {
        return mOnItemClickWindowListener;
    }

    public void setOnItemClickWindowListener(OnItemClickWindowListener mOnItemClickWindowListener) {
        this.mOnItemClickWindowListener = mOnItemClickWindowListener;
    }

    public interface OnItemClickWindowListener {
        void onClick(View view, int position);
    }

}
