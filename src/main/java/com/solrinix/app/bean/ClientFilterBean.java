/*
 * Holds one page of client entries with int pageNo and totalPage, both reading 0 when absent, plus
 * BaseBean's state and message.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ClientFilterBean extends BaseBean {

    private int totalPage;
    private List<ClientFilterBean.ResultBean> result;
    private int pageNo;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ClientFilterBean.ResultBean> getResult() {
        return result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public static class ResultBean {

        private String name;
        /**
         * The id is a long, unlike the string id in ClientInfoListBean entries, so an absent value
         * reads 0 rather than null.
         */
        private long id;
        private String resultProperty;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getResultProperty() {
            return resultProperty;
        }
    }
}
