/*
 * Pairs a list of DataBean rows, each holding one freightMoney string, with a loseRule flag.
 */
package com.solrinix.app.bean;

import java.util.List;

public class PiLiangYnFeiBean {

    private List<PiLiangYnFeiBean.DataBean> data;
    /**
     * It is a primitive, so false means either that it was set false or that it was never filled.
     */
    private boolean loseRule;

    public List<PiLiangYnFeiBean.DataBean> getData() {
        return data;
    }

    public boolean isLoseRule() {
        return loseRule;
    }

    public static class DataBean {

        private String freightMoney;

        public String getFreightMoney() {
            return freightMoney;
        }
    }
}
