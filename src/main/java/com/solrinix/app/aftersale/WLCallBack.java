/*
 * Passes a chosen name, goodsId and wlFrom to every registered listener. get() lazily creates one
 * shared instance, and add and del use equals to keep each listener at most once.
 */
package com.solrinix.app.aftersale;

import java.util.ArrayList;
import java.util.List;

public class WLCallBack {
    public static WLCallBack selectCallBack;

    private List<WlNotify> list = new ArrayList<>();

    public static WLCallBack get() {
        if (null == selectCallBack) {
            selectCallBack = new WLCallBack();
        }
        return selectCallBack;
    }

    public void add(WlNotify callNotify) {
        if (!list.contains(callNotify)) {
            list.add(callNotify);
        }
    }

    public void del(WlNotify callNotify) {
        if (list.contains(callNotify)) {
            list.remove(callNotify);
        }
    }

    /**
     * goodsId arrives in the interface parameter named code, and listeners run in the order they
     * registered.
     */
    public void nofity(String name, String goodsId, String wlFrom) {
        for (WlNotify notify : list) {
            notify.wlNotify(name, goodsId,wlFrom);
        }
    }

    public interface WlNotify {
        public void wlNotify(String name, String code, String wlFrom);
    }

}
