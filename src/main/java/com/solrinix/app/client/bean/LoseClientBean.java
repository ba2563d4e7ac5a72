package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class LoseClientBean extends StringBaseBean {

    private int totalPage;
    /**
     * totalCount is text while totalPage is an int, so the two need different handling, and
     * totalPage reads 0 when unset.
     */
    private String totalCount;
    private List<LoseClientBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<LoseClientBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String clientName;
        private String mobileTel;
        /**
         * notBuyDays, lastBuyNum and lastBuyMoney hold numbers as Strings; parsing them with
         * Integer.parseInt or similar throws NumberFormatException on null or non-numeric text.
         */
        private String notBuyDays;
        private String lastBuyDate;
        private String lastBuyNum;
        private String lastBuyMoney;
        private String address;
        private String comName;
        private String linkPersonnel;
        private String addDate;
        private String developeSign;

        public String getClientName() {
            return clientName;
        }

        public String getMobileTel() {
            return mobileTel;
        }

        public String getNotBuyDays() {
            return notBuyDays;
        }

        public String getLastBuyDate() {
            return lastBuyDate;
        }

        public String getLastBuyNum() {
            return lastBuyNum;
        }

        public String getLastBuyMoney() {
            return lastBuyMoney;
        }

        public String getAddress() {
            return address;
        }

        public String getComName() {
            return comName;
        }

        public String getLinkPersonnel() {
            return linkPersonnel;
        }

        public String getAddDate() {
            return addDate;
        }

        public String getDevelopeSign() {
            return developeSign;
        }
    }
}
