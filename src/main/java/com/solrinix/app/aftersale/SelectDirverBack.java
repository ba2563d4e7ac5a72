/*
 * Shares a chosen driver's name, code and id with listeners in the same way. get() lazily creates
 * one process-wide instance, add skips duplicates, del removes, and nofity calls each listener in
 * the order it registered.
 */
package com.solrinix.app.aftersale;

import java.util.ArrayList;
import java.util.List;

public class SelectDirverBack {
    public static SelectDirverBack selectCallBack;

    private List<SelectDirverNotify> list = new ArrayList<>();

    public static SelectDirverBack get() {
        if (null == selectCallBack) {
            selectCallBack = new SelectDirverBack();
        }
        return selectCallBack;
    }

    public void add(SelectDirverNotify callNotify) {
        if (!list.contains(callNotify)) {
            list.add(callNotify);
        }
    }

    public void del(SelectDirverNotify callNotify) {
        if (list.contains(callNotify)) {
            list.remove(callNotify);
        }
    }

    /**
     * With no listeners registered the call does nothing; a listener that adds or removes itself
     * here makes the ArrayList iteration throw.
     */
    public void nofity(String name, String code, String id) {
        for (SelectDirverNotify notify : list) {
            notify.driverCall(name, code,id);
        }
    }

    public interface SelectDirverNotify {
        public void driverCall(String name, String code, String id);
    }
}
