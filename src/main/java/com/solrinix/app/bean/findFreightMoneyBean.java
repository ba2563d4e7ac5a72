/*
 * Holds a freight-money lookup result: a state string, a loseRule boolean, and a list of rows
 * pairing a freightMoney value with its detailId. The comment block shows the expected key shape
 * with state "0" and loseRule false.
 */
package com.solrinix.app.bean;

import java.util.List;

public class findFreightMoneyBean {

    /**
     * state : 0
     * loseRule : false
     * freightMoneys : [{"freightMoney":"sds","detailId":""}]
     */

    private String state;
    /**
     * A primitive boolean, so an unset value reads false.
     */
    private boolean loseRule;
    /**
     * Null until set, so callers reading rows must check for null first.
     */
    private List<FreightMoneysBean> freightMoneys;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isLoseRule() {
        return loseRule;
    }

    public void setLoseRule(boolean loseRule) {
        this.loseRule = loseRule;
    }

    public List<FreightMoneysBean> getFreightMoneys() {
        return freightMoneys;
    }

    public void setFreightMoneys(List<FreightMoneysBean> freightMoneys) {
        this.freightMoneys = freightMoneys;
    }

    public static class FreightMoneysBean {
        /**
         * freightMoney : sds
         * detailId :
         */

        private String freightMoney;
        /**
         * The sample shows an empty detailId, so callers matching rows by this field must allow
         * empty text.
         */
        private String detailId;

        public String getFreightMoney() {
            return freightMoney;
        }

        public void setFreightMoney(String freightMoney) {
            this.freightMoney = freightMoney;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }
    }
}
