/*
 * Same layout as ChoosBandkBean except that the list is named data and holds DataBean entries;
 * totalPage is a primitive int, so an absent value reads 0.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ChoosCycleBean extends StringBaseBean {

    private List<ChoosCycleBean.DataBean> data;
    private int totalPage;

    public List<ChoosCycleBean.DataBean> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class DataBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
