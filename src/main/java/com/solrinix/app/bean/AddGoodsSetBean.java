/*
 * Holds a flat set of String flags saying which amounts may not be modified or viewed and whether
 * the add and delete buttons are blocked, together with a favourableCount value and a state and
 * message pair. There is no logic: every field starts as null and changes only through its setter.
 * The class does not extend BaseBean, so it declares state and message itself.
 */
package com.solrinix.app.bean;

public class AddGoodsSetBean {

    /**
     * The flags are Strings rather than booleans and the bean accepts any value, so callers decide
     * which text means the flag is set. Treat null as a flag that was never supplied.
     */
    private String canNotModifyNum;
    private String canNotModifyPrice;
    private String canNotModifyPriceLower;
    private String canNotModifyFavourable;
    private String canNotModifyBalance;
    private String canNotModifyMoney;
    private String canNotViewNum;
    private String canNotViewFavourable;
    private String canNotViewBalance;
    private String canNotViewMoney;
    private String canNotViewCost;
    private String canNotModifyGoods;
    private String canNotModifyWhole;
    /**
     * By name this flag goes with favourableCount, but the bean does not stop favourableCount from
     * being changed while the flag is set.
     */
    private String canNotModifyFavourableCount;
    /**
     * A count stored as a String. Parse it before comparing, allowing for null or non-numeric
     * text.
     */
    private String favourableCount;
    private String canNotBtnAdd;
    private String canNotBtnDel;
    /**
     * state and message are declared directly here because the class has no superclass other than
     * Object.
     */
    private String state;
    private String message;

    public String getCanNotModifyNum() {
        return canNotModifyNum;
    }

    public void setCanNotModifyNum(String canNotModifyNum) {
        this.canNotModifyNum = canNotModifyNum;
    }

    public String getCanNotModifyPrice() {
        return canNotModifyPrice;
    }

    public void setCanNotModifyPrice(String canNotModifyPrice) {
        this.canNotModifyPrice = canNotModifyPrice;
    }

    public String getCanNotModifyPriceLower() {
        return canNotModifyPriceLower;
    }

    public void setCanNotModifyPriceLower(String canNotModifyPriceLower) {
        this.canNotModifyPriceLower = canNotModifyPriceLower;
    }

    public String getCanNotModifyFavourable() {
        return canNotModifyFavourable;
    }

    public void setCanNotModifyFavourable(String canNotModifyFavourable) {
        this.canNotModifyFavourable = canNotModifyFavourable;
    }

    public String getCanNotModifyBalance() {
        return canNotModifyBalance;
    }

    public void setCanNotModifyBalance(String canNotModifyBalance) {
        this.canNotModifyBalance = canNotModifyBalance;
    }

    public String getCanNotModifyMoney() {
        return canNotModifyMoney;
    }

    public void setCanNotModifyMoney(String canNotModifyMoney) {
        this.canNotModifyMoney = canNotModifyMoney;
    }

    public String getCanNotViewNum() {
        return canNotViewNum;
    }

    public void setCanNotViewNum(String canNotViewNum) {
        this.canNotViewNum = canNotViewNum;
    }

    public String getCanNotViewFavourable() {
        return canNotViewFavourable;
    }

    public void setCanNotViewFavourable(String canNotViewFavourable) {
        this.canNotViewFavourable = canNotViewFavourable;
    }

    public String getCanNotViewBalance() {
        return canNotViewBalance;
    }

    public void setCanNotViewBalance(String canNotViewBalance) {
        this.canNotViewBalance = canNotViewBalance;
    }

    public String getCanNotViewMoney() {
        return canNotViewMoney;
    }

    public void setCanNotViewMoney(String canNotViewMoney) {
        this.canNotViewMoney = canNotViewMoney;
    }

    public String getCanNotViewCost() {
        return canNotViewCost;
    }

    public void setCanNotViewCost(String canNotViewCost) {
        this.canNotViewCost = canNotViewCost;
    }

    public String getCanNotModifyGoods() {
        return canNotModifyGoods;
    }

    public void setCanNotModifyGoods(String canNotModifyGoods) {
        this.canNotModifyGoods = canNotModifyGoods;
    }

    public String getCanNotModifyWhole() {
        return canNotModifyWhole;
    }

    public void setCanNotModifyWhole(String canNotModifyWhole) {
        this.canNotModifyWhole = canNotModifyWhole;
    }

    public String getCanNotModifyFavourableCount() {
        return canNotModifyFavourableCount;
    }

    public void setCanNotModifyFavourableCount(String canNotModifyFavourableCount) {
        this.canNotModifyFavourableCount = canNotModifyFavourableCount;
    }

    public String getFavourableCount() {
        return favourableCount;
    }

    public void setFavourableCount(String favourableCount) {
        this.favourableCount = favourableCount;
    }

    public String getCanNotBtnAdd() {
        return canNotBtnAdd;
    }

    public void setCanNotBtnAdd(String canNotBtnAdd) {
        this.canNotBtnAdd = canNotBtnAdd;
    }

    public String getCanNotBtnDel() {
        return canNotBtnDel;
    }

    public void setCanNotBtnDel(String canNotBtnDel) {
        this.canNotBtnDel = canNotBtnDel;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
