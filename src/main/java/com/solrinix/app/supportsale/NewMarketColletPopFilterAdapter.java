/*
 * Grid adapter for "name+value" filter entries with two selection slots, set up with the given
 * entries and both slots empty (-1).
 */
package com.solrinix.app.supportsale;

import android.content.Context;

import com.solrinix.app.window.bicondition.BicondtionAdapter;

/** 分类筛选格子（"名称+值" 条目，至多选两项）：即 BicondtionAdapter，条目在构造时给出，开始时未选。 */
public class NewMarketColletPopFilterAdapter extends BicondtionAdapter {

    public NewMarketColletPopFilterAdapter(Context context, String[] data) {
        super(context);
        setCondition(data);
        setSelectedPosition(new int[]{-1, -1});
    }
}
