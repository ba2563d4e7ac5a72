/*
 * Holds a list of rows and an int pageNo over StringBaseBean, with no total page count field.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

public class ConfirmGoodsBean extends StringBaseBean {

    private int pageNo;
    private List<ConfirmGoodsBean.ResultBean> result;

    public int getPageNo() {
        return pageNo;
    }

    public List<ConfirmGoodsBean.ResultBean> getResult() {
        return result;
    }

    /**
     * Rows implement Serializable, so a single row can be written with Java serialization apart
     * from the page; all six fields are strings with getters only.
     */
    public static class ResultBean implements Serializable {

        private String number;
        private String dates;
        private String num;
        private String money;
        private String outStore;
        private String id;

        public String getNumber() {
            return number;
        }

        public String getDates() {
            return dates;
        }

        public String getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }

        public String getOutStore() {
            return outStore;
        }

        public String getId() {
            return id;
        }
    }
}
