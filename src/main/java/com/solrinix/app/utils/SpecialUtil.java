/*
 * Stores one list of orders as JSON in its own preferences file and reads it back as OrdersInfo2
 * objects. setDataList2, getDataList2 and clear use the file name as their key. One editor, made
 * in the constructor, serves every write.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrinix.app.bean.OrdersInfo2;

import java.util.ArrayList;
import java.util.List;

public class SpecialUtil {
    private String preferenceName = "spspecial";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SpecialUtil(Context context) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    // 存入数据
    public <T> void setDataList(String tag, List<T> datalist) {
        if (datalist != null && datalist.size() > 0) {
            String strJson = new Gson().toJson(datalist);
            // clear() first wipes every key in the file, so only the tag just written survives; an
            // empty or null list skips the write and leaves old data in place.
            editor.clear();
            editor.putString(tag, strJson);
            editor.commit();
        }
    }

    public <T> void setDataList2(List<T> datalist) {
        // The condition comes down to non-null and non-empty; anything else clears the file and
        // stores an empty string.
        if (datalist != null && (datalist == null || datalist.size() != 0)) {
            setDataList(preferenceName, datalist);
        } else {
            clear();
        }
    }

    // 取出数据
    public List<OrdersInfo2> getDataList(String tag) {
        List<OrdersInfo2> datalist = new ArrayList<>();
        String strJson = preferences.getString(tag, null);
        if (strJson == null) {
            return datalist;
        }
        datalist = new Gson().fromJson(strJson, new TypeToken<List<OrdersInfo2>>() {
        }.getType());
        return datalist;

    }

    public List<OrdersInfo2> getDataList2() {
        List<OrdersInfo2> dataList = getDataList(preferenceName);
        // After clear() the stored text is empty, which Gson parses to null, so this maps it to an
        // empty list.
        return dataList == null ? new ArrayList<>() : dataList;
    }

    // 清除数据
    public void clear() {
        editor.clear();
        editor.putString(preferenceName, "");
        editor.commit();
    }
}
