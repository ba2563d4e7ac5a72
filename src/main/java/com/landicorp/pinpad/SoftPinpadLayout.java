/*
 * Describes an on-screen soft PIN pad as one rectangle plus an array of button rectangles, each
 * with a key code held in the nested PinButtonLayout. A layout is built in one of three ways: with
 * a ready list, with an empty array sized by btnsNum that addPinBtnLayout then fills slot by slot,
 * or with the no-argument form that makes 16 blank buttons. dump writes every field to the log
 * under the caller's tag and nests each button's dump two indent levels deeper.
 */
package com.landicorp.pinpad;

import android.util.Log;

public class SoftPinpadLayout {
    public static final int SOFT_PINPAD_MAX_BTNS_NUM = 16;
    private static final String TAG = "SoftPinpadLayout";
    public int mX;
    public int mY;
    public int mWidth;
    public int mHeight;
    public int mBtnsNum;
    public PinButtonLayout[] mPinButtonLayoutList;

    /**
     * The array reference is stored as given, not copied. If its length differs from btnsNum,
     * addPinBtnLayout rejects every call.
     */
    public SoftPinpadLayout(int x, int y, int width, int height, int btnsNum, PinButtonLayout[] pinButtonLayoutList) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
        mBtnsNum = btnsNum;
        mPinButtonLayoutList = pinButtonLayoutList;
    }

    /**
     * Every slot starts null until addPinBtnLayout fills it, and dump prints "null" for unfilled
     * slots. A negative btnsNum throws NegativeArraySizeException.
     */
    public SoftPinpadLayout(int x, int y, int width, int height, int btnsNum) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
        mBtnsNum = btnsNum;
        mPinButtonLayoutList = new PinButtonLayout[btnsNum];
    }

    /**
     * All 16 buttons are non-null with zero fields, but mBtnsNum stays 0. As a result,
     * addPinBtnLayout returns 46 for this layout because 0 differs from the length of 16.
     */
    public SoftPinpadLayout() {
        mPinButtonLayoutList = new PinButtonLayout[SOFT_PINPAD_MAX_BTNS_NUM];

        for (int i = 0; i < SOFT_PINPAD_MAX_BTNS_NUM; ++i) {
            mPinButtonLayoutList[i] = new PinButtonLayout();
        }
    }

    public void dump(String tag, int indent) {
        String indentStr = Utils.getIndentStr(indent);
        Log.d(tag, indentStr + "mX : " + mX);
        Log.d(tag, indentStr + "mY : " + mY);
        Log.d(tag, indentStr + "mWidth : " + mWidth);
        Log.d(tag, indentStr + "mHeight : " + mHeight);
        Log.d(tag, indentStr + "mBtnsNum : " + mBtnsNum);

        Log.d(tag, indentStr + "mPinButtonLayoutList : ");
        if (null == mPinButtonLayoutList) {
            Log.d(tag, indentStr + "\tnull");
        } else {
            Log.d(tag, indentStr + "\tlength : " + mPinButtonLayoutList.length);
            for (int i = 0; i < mPinButtonLayoutList.length; ++i) {
                Log.d(tag, indentStr + "\t[" + i + "] : ");

                if (null == mPinButtonLayoutList[i]) {
                    Log.d(tag, indentStr + "\t\tnull");
                } else {
                    mPinButtonLayoutList[i].dump(tag, indent + 2);
                }
            }
        }
    }

    /**
     * Returns 0 after storing the button, and overwrites any earlier one at that index. Example:
     * with mBtnsNum 4 and a 4-slot array, index 4 returns 33. A null array, or a length that does
     * not match mBtnsNum, returns 46 first. A negative index passes both checks and throws
     * ArrayIndexOutOfBoundsException.
     */
    public int addPinBtnLayout(int index, PinButtonLayout pinBtnLayout) {
        if (null == mPinButtonLayoutList
                || mBtnsNum != mPinButtonLayoutList.length) {
            logError("'this' is INVALID.");
            return 46;
        }

        if (mBtnsNum <= index) {
            logError("'index' to large : 'index' = " + index);
            return 33;
        }

        mPinButtonLayoutList[index] = pinBtnLayout;
        return 0;
    }

    /**
     * Errors go to this class's own TAG, while dump uses the tag the caller passes.
     */
    static private void logError(String msg) {
        Log.e(TAG, msg);
    }

    static public class PinButtonLayout {
        public int mX;
        public int mY;
        public int mWidth;
        public int mHeight;
        public int mKeyCode;

        public PinButtonLayout(int x, int y, int width, int height, int keyCode) {
            mX = x;
            mY = y;
            mWidth = width;
            mHeight = height;
            mKeyCode = keyCode;
        }

        public PinButtonLayout() {

        }

        public void dump(String tag, int indent) {
            String indentStr = Utils.getIndentStr(indent);

            Log.d(tag, indentStr + "mX : " + mX);
            Log.d(tag, indentStr + "mY : " + mY);
            Log.d(tag, indentStr + "mWidth : " + mWidth);
            Log.d(tag, indentStr + "mHeight : " + mHeight);
            // The key code is logged through PinpadDevice.convertKeyCodeToStr rather than as a raw
            // number.
            Log.d(tag, indentStr + "mKeyCode : " + PinpadDevice.convertKeyCodeToStr(mKeyCode));
        }
    }
}
