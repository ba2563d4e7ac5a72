package com.solrinix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Order settings stored at login: whether an order may exceed the stock ("0" means no), whether
 * prices may be changed ("0" means no) and the least number of characters a goods search needs.
 */
public class OverNumSp {
    /**
     * These names are the stored file and keys. Renaming them loses values already saved.
     */
    private static final String NAME = "over_num_sp";
    private static final String OVER_NUM = "over_num";
    private static final String ET_NUM = "et_num";
    private static final String CAN_MODIFY_PRICE = "can_modify_price";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setOverNum(Context context, String overNum) {
        // apply writes to disk in the background. Reads in this process see the new value at once.
        sp(context).edit().putString(OVER_NUM, overNum).apply();
    }

    public static String getOverNum(Context context) {
        // Returns "" when nothing was stored, which is neither "0" nor any other value. Each
        // caller decides what empty means.
        return sp(context).getString(OVER_NUM, "");
    }

    public static void setETNum(Context context, int num) {
        sp(context).edit().putInt(ET_NUM, num).apply();
    }

    public static int getETNum(Context context) {
        // Returns 0 when nothing was stored.
        return sp(context).getInt(ET_NUM, 0);
    }

    public static void setCanModifyPrice(Context context, String canModifyPrice) {
        sp(context).edit().putString(CAN_MODIFY_PRICE, canModifyPrice).apply();
    }

    public static String getCanModifyPrice(Context context) {
        return sp(context).getString(CAN_MODIFY_PRICE, "");
    }
}
