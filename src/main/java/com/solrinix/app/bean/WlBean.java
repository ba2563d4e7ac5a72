/*
 * Holds a page of entries, each with id, name and tel, plus the total page count and the inherited
 * state and message.
 */
package com.solrinix.app.bean;

import java.util.List;

public class WlBean extends StringBaseBean {

    private int totalPage;
    private List<WlBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<WlBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String id;
        private String name;
        private String tel;

        public String getId() {
            return id;
        }

        /**
         * Unlike tel, id and name have setters, so code can change or build an entry after
         * parsing.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }
    }
}
