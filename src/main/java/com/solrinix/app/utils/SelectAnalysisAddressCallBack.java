/*
 * Keeps one shared list of listeners for a selected province list, city list and area, and sends
 * each notifyALl call to every registered listener in turn. Screens register with add and remove
 * themselves with del.
 */
package com.solrinix.app.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectAnalysisAddressCallBack {
    /**
     * Lazily created without synchronization by get, so all callers share one listener list.
     */
    static SelectAnalysisAddressCallBack selectRedPackCallBack;
    public interface SelectAnalysisAddressCb {
         void selectAnalysisAddresscb(List<String> province, List<String> city, String area);
    }



    public static SelectAnalysisAddressCallBack get() {
        if (selectRedPackCallBack == null) {
            selectRedPackCallBack = new SelectAnalysisAddressCallBack();
        }
        return selectRedPackCallBack;
    }

    /**
     * A copy-on-write list lets a listener call add or del during notifyALl without breaking the
     * loop in progress.
     */
    private List<SelectAnalysisAddressCb> list = new CopyOnWriteArrayList<>();

    public void notifyALl(List<String> province, List<String> city, String area) {
        for (SelectAnalysisAddressCb cb : list) {
            cb.selectAnalysisAddresscb(province, city, area);
        }
    }

    public void add(SelectAnalysisAddressCb selectRedPackCb) {
        // The contains check uses equals, so registering the same listener twice still leaves one
        // entry and one callback per notification.
        if(!list.contains(selectRedPackCb)){
            list.add(selectRedPackCb);
        }
    }

    public void del(SelectAnalysisAddressCb selectRedPackCb) {
        if(list.contains(selectRedPackCb)) {
            list.remove(selectRedPackCb);
        }
    }

}
