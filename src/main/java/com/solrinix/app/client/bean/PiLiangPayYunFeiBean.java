package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class PiLiangPayYunFeiBean extends StringBaseBean {

    private List<PiLiangPayYunFeiBean.DataBean> data;
    private String comCar;
    private String freightCom;

    public List<PiLiangPayYunFeiBean.DataBean> getData() {
        return data;
    }

    public String getComCar() {
        return comCar;
    }

    public String getFreightCom() {
        return freightCom;
    }

    public static class DataBean {

        private String outStoreNumber;
        private String num;
        /**
         * freightMoney is a String, so summing rows means parsing each value and handling null or
         * non-numeric text.
         */
        private String freightMoney;
        private String id;

        public String getOutStoreNumber() {
            return outStoreNumber;
        }

        public String getNum() {
            return num;
        }

        public String getFreightMoney() {
            return freightMoney;
        }

        public String getId() {
            return id;
        }
    }
}
