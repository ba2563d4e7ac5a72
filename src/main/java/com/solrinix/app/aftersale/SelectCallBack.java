/*
 * Keeps one shared list of listeners that receive a chosen vehicle. get() creates the shared
 * instance on first use. Screens register with add and leave with del, and a picker calls nofity
 * or nofity1 to pass the values to each listener in the order they registered.
 */
package com.solrinix.app.aftersale;

import java.util.ArrayList;
import java.util.List;

public class SelectCallBack {
    public static SelectCallBack selectCallBack;

    private List<SelectNotify> list = new ArrayList<>();

    public static SelectCallBack get() {
        if (null == selectCallBack) {
            selectCallBack = new SelectCallBack();
        }
        return selectCallBack;
    }

    public void add(SelectNotify callNotify) {
        // contains compares with equals, so registering the same listener twice has no effect.
        if (!list.contains(callNotify)) {
            list.add(callNotify);
        }
    }

    public void del(SelectNotify callNotify) {
        if (list.contains(callNotify)) {
            list.remove(callNotify);
        }
    }

    /**
     * Listeners must not call add or del during this callback, because changing the ArrayList
     * while the for-each loop runs throws ConcurrentModificationException.
     */
    public void nofity(String carNumber, String carId) {
        for (SelectNotify notify : list) {
            notify.carNotify(carNumber, carId);
        }
    }
    public void nofity1(String carNumber, String carId,String carType,String load,String paramId) {
        for (SelectNotify notify : list) {
            notify.carNotify1(carNumber, carId,carType,load,paramId);
        }
    }


    /**
     * Listeners must implement both methods. nofity calls only carNotify, and nofity1 calls only
     * carNotify1.
     */
    public interface SelectNotify {
        public void carNotify(String carNumber, String carId);
        public void carNotify1(String carNumber, String carId, String carType, String load,String paramId);
    }
}
