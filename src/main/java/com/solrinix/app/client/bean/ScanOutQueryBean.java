package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class ScanOutQueryBean extends StringBaseBean {

    private String mainDriverId;
    private String driverName;
    private List<ScanOutQueryBean.DataBean> data;

    public String getMainDriverId() {
        return mainDriverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public List<ScanOutQueryBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * num and number are distinct fields; both are text, and neither is computed from the
         * other.
         */
        private String num;
        private String number;
        private String comId;

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getNumber() {
            return number;
        }

        public String getComId() {
            return comId;
        }
    }
}
