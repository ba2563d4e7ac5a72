/*
 * Holds one page of id/name string pairs plus an int totalPage over StringBaseBean; totalPage is
 * primitive, so a missing value reads as 0 rather than null.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ChoosBandkBean extends StringBaseBean {

    private List<ChoosBandkBean.ResultBean> result;
    private int totalPage;

    public List<ChoosBandkBean.ResultBean> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ResultBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
