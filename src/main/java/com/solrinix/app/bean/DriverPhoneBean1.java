/*
 * Holds a freight destination phone number, a state string, a loseRule flag and a list of freight
 * amounts, each paired with a detail id; every member is a plain accessor.
 */
package com.solrinix.app.bean;

import java.util.List;

public class DriverPhoneBean1 {

    private String freightComDestTel;
    private String state;
    /**
     * loseRule uses the is-prefixed getter isLoseRule, so bean tools see a property named
     * loseRule.
     */
    private boolean loseRule;
    private List<FreightMoneysBean> freightMoneys;

    public String getFreightComDestTel() {
        return freightComDestTel;
    }

    public void setFreightComDestTel(String freightComDestTel) {
        this.freightComDestTel = freightComDestTel;
    }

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

    /**
     * Each entry pairs an amount, kept as a String and never parsed here, with a detailId String.
     * The enclosing list stays null until setFreightMoneys is called.
     */
    public static class FreightMoneysBean {

        private String freightMoney;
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
