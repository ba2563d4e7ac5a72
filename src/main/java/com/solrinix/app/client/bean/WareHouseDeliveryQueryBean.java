/*
 * Holds one page of a paged query result: totalPage plus a list of DataBean rows whose fields are
 * all strings read through getters. Neither class has setters or constructors that take values, so
 * every field stays at its default (0 or null) unless something outside the class fills it. Counts
 * such as sumNum and sumRemainNum stay text, and a reader must parse them.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class WareHouseDeliveryQueryBean extends StringBaseBean {

    private int totalPage;
    /**
     * Null until it is filled; getData returns it as is, so callers check it before iterating.
     */
    private List<WareHouseDeliveryQueryBean.DataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<WareHouseDeliveryQueryBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String number;
        private String sumRemainNum;
        private String id;
        private String fhState;
        private String dates;
        private String sumNum;
        private String clientName;
        private String comName;

        public String getNumber() {
            return number;
        }

        public String getSumRemainNum() {
            return sumRemainNum;
        }

        public String getId() {
            return id;
        }

        public String getFhState() {
            return fhState;
        }

        public String getDates() {
            return dates;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getClientName() {
            return clientName;
        }

        public String getComName() {
            return comName;
        }
    }
}
