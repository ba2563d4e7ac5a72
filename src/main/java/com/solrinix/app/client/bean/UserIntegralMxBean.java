package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class UserIntegralMxBean extends StringBaseBean {

    private int totalPage;
    private List<UserIntegralMxBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<UserIntegralMxBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String delSign;
        private String linkedSign;
        private String clientInStoreOrderId;
        private String source;
        private String dates;
        /**
         * integral is a String, so totals across records require parsing each entry and handling
         * null or non-numeric values.
         */
        private String integral;
        private String number;

        public String getDelSign() {
            return delSign;
        }

        public String getLinkedSign() {
            return linkedSign;
        }

        public String getClientInStoreOrderId() {
            return clientInStoreOrderId;
        }

        public String getSource() {
            return source;
        }

        public String getDates() {
            return dates;
        }

        public String getIntegral() {
            return integral;
        }

        public String getNumber() {
            return number;
        }
    }
}
