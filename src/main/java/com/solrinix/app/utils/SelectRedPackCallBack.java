/*
 * Holds one shared registry of listeners and passes a chosen red-pack result, or a list of
 * results, to every registered listener in the order they were added. The instance is created on
 * the first get() call; listeners join with add and leave with del.
 */
package com.solrinix.app.utils;

import com.solrinix.app.bean.MyRedPackBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

//选择红包的通知
public class SelectRedPackCallBack {
    static SelectRedPackCallBack selectRedPackCallBack;

    /**
     * Copy-on-write iteration runs over a snapshot, so a listener may call del during a notify
     * without disturbing the loop.
     */
    private List<SelectRedPackCb> list = new CopyOnWriteArrayList<>();

    public static SelectRedPackCallBack get() {
        if (selectRedPackCallBack == null)
            selectRedPackCallBack = new SelectRedPackCallBack();
        return selectRedPackCallBack;
    }

    public void notifyALl(MyRedPackBean.ResultBean redPackBean) {
        for (SelectRedPackCb cb : list) {
            cb.selectRedPackcb(redPackBean);
        }
    }
    public void notifyALl(List<MyRedPackBean.ResultBean> redPackBean) {
        for (SelectRedPackCb cb : list) {
            cb.selectRedPackcb(redPackBean);
        }
    }
    
    public void add(SelectRedPackCb selectRedPackcb) {
        if (!list.contains(selectRedPackcb))
            list.add(selectRedPackcb);
    }

    public void del(SelectRedPackCb selectRedPackcb) {
        if (list.contains(selectRedPackcb))
            list.remove(selectRedPackcb);
    }

    public interface SelectRedPackCb {
        void selectRedPackcb(MyRedPackBean.ResultBean redPackBean);
        void selectRedPackcb(List<MyRedPackBean.ResultBean> redPackBean);
    }
}
