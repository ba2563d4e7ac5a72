/*
 * Orders FindDetailBean items by the first character of their short name alone, sorting "@" before
 * all other characters and "#" after them. The short name must be non-empty, or charAt(0) throws.
 */
package com.solrinix.app.utils;

import com.solrinix.app.client.bean.FindBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<FindBean.FindDetailBean> {

    @Override
    public int compare(FindBean.FindDetailBean o1, FindBean.FindDetailBean o2) {
        String o1FirstPinYin = String.valueOf(o1.getShortName().charAt(0));
        String o2FirstPinYin = String.valueOf(o2.getShortName().charAt(0));
        // Items with the same first character compare as 0, so a stable sort keeps their input
        // order.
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
