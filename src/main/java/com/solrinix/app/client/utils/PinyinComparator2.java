package com.solrinix.app.client.utils;

import com.solrinix.app.bean.FilterConditionBackBean;

import java.util.Comparator;

/**
 * PinyinComparator for the filter's brand and type lists: sorts by the first character of
 * shortName, "@" first and "#" last, so the list lines up with the SideBar letters.
 */
public class PinyinComparator2 implements Comparator<FilterConditionBackBean.FilterResultEntity> {

    @Override
    public int compare(FilterConditionBackBean.FilterResultEntity o1, FilterConditionBackBean.FilterResultEntity o2) {
        // An empty shortName throws here. Only the first character counts, so names sharing it
        // compare equal and keep their input order under a stable sort.
        String o1FirstPinYin = String.valueOf(o1.getShortName().charAt(0));
        String o2FirstPinYin = String.valueOf(o2.getShortName().charAt(0));
        if (o1FirstPinYin.equals(o2FirstPinYin)) {
            return 0;
        } else if (o1FirstPinYin.equals("@") || o2FirstPinYin.equals("#")) {
            return -1;
        } else if (o1FirstPinYin.equals("#") || o2FirstPinYin.equals("@")) {
            return 1;
        } else {
            return o1FirstPinYin.compareTo(o2FirstPinYin);
        }
    }
}
