/*
 * Shows a full-screen transparent popup that holds a text field with a clear button and a confirm
 * button. The constructor inflates the layout and builds the popup once. It then routes both
 * buttons to one shared click handler. Clear empties the field. Confirm closes the popup and then
 * passes the click to the listener given to setOnClickWindowListener, which can read the trimmed
 * text through getMsg.
 */
package com.solrinix.app.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solrinix.zhichengsoft.R;

public class MessageWindow {
    private Context mContext;
    private PopupWindow mWindow;
    private View mView;
    private LinearLayout mLlWindow;
    private EditText mEtMsg;
    private Button mBtnClear;
    private Button mBtnEnter;

    private OnClickWindowListener mOnClickWindowListener = null;

    public MessageWindow(Context context) {
        this.mContext = context;

        // initWindow must run before initListener, because the listener wiring uses the popup and
        // buttons that initWindow creates.
        initWindow();
        initData();
        initListener();
    }

    /** 初始化对话框 */
    private void initWindow() {
        if (mWindow == null) {
            mView = View.inflate(mContext, R.layout.window_message, null);
            mLlWindow = (LinearLayout) mView.findViewById(R.id.llWindow);
            mEtMsg = (EditText) mView.findViewById(R.id.window_etMsg);
            mBtnClear = (Button) mView.findViewById(R.id.window_btnClear);
            mBtnEnter = (Button) mView.findViewById(R.id.window_btnEnter);

            mWindow = new PopupWindow(mContext);
            mWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mWindow.setContentView(mView);

            // 使其聚集,并点击屏幕其它地方弹出式窗口得以消失以及响应物理按键
            mWindow.setFocusable(true);

            // 透明背景
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            mWindow.setBackgroundDrawable(dw);
        }
    }

    /** 初始化窗口的监听器 */
    private void initListener() {
        // 点击window以外区域时window消失
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        mBtnClear.setOnClickListener(mOnClickListener);
        mBtnEnter.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            int id = view.getId();
            if (id == R.id.window_btnClear) {
                mEtMsg.setText("");
            }
            else if (id == R.id.window_btnEnter) {
                // The popup is closed before the listener runs, so the callback sees it already
                // dismissed; the field keeps its text, so getMsg still returns what was typed.
                mWindow.dismiss();

                // With no listener set, confirm only closes the popup.
                if (mOnClickWindowListener != null) {
                    mOnClickWindowListener.onClick(view);
                }
            }
        }
    };

    public void show(final View view, int xOff, int yOff) {
        // Before Android N the popup drops down from the anchor and xOff and yOff are not used;
        // from N on, the position is computed on screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mWindow.showAsDropDown(view);
        } else {
            int[] location = new int[2];//获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
            view.getLocationOnScreen(location);
            int y1 = location[1];
            // With no gravity, x is xOff from the screen's left edge and y lands just below the
            // anchor plus yOff: an anchor at y 200 with height 48 and yOff 10 gives y 258.
            mWindow.showAtLocation(view, Gravity.NO_GRAVITY, xOff, y1 + yOff + view.getHeight());// 在控件的底部弹出
        }
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public String getMsg() {
        // Leading and trailing spaces are removed, so "  ok " returns "ok" and a field of only
        // spaces returns an empty string.
        return mEtMsg.getText().toString().trim();
    }

    private void initData() {
    }

    public OnClickWindowListener getOnClickWindowListener() {
        return mOnClickWindowListener;
    }

    public void setOnClickWindowListener(OnClickWindowListener clickWindowListener) {
        this.mOnClickWindowListener = clickWindowListener;
    }

    public interface OnClickWindowListener {
        void onClick(View view);
    }
}
