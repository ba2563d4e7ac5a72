/*
 * Plain Serializable holder for one integral result: seven String fields, each read and written
 * only through its own getter and setter, with no parsing, checks or derived values.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding, removing or retyping a field makes older serialized copies unreadable.
 */
public class UserIntegralBean implements Serializable{
    /**
     * Amounts are kept as Strings, so callers must parse them, and every field stays null until
     * its setter runs.
     */
    private String maxIntegral;
    private String maxIntegralMoney;
    private String message;
    private String cardId;
    private String usedIntegralRule;
    private String state;
    private String cardLeaveIntegral ; //卡剩余积分
    public String getMaxIntegral() {
        return maxIntegral;
    }

    public void setMaxIntegral(String maxIntegral) {
        this.maxIntegral = maxIntegral;
    }

    public String getMaxIntegralMoney() {
        return maxIntegralMoney;
    }

    public void setMaxIntegralMoney(String maxIntegralMoney) {
        this.maxIntegralMoney = maxIntegralMoney;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getUsedIntegralRule() {
        return usedIntegralRule;
    }

    public void setUsedIntegralRule(String usedIntegralRule) {
        this.usedIntegralRule = usedIntegralRule;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCardLeaveIntegral() {
        return cardLeaveIntegral;
    }

    public void setCardLeaveIntegral(String cardLeaveIntegral) {
        this.cardLeaveIntegral = cardLeaveIntegral;
    }
}
