/*
 * Holds a header of dates, number, sumNum and sumMoney, a page count, and a list of line rows.
 * Each row mixes read-only source values with fields a caller sets while editing: input and money
 * values, check and yunfeiCheck selections, a deleteSign, and return and rmt figures. Rows are
 * Serializable, so an edited list can be passed on as serialized objects. The setters only store
 * their argument and never recompute related amounts.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

public class InvoiceAddBean2 extends StringBaseBean {

    private String dates;
    private String number;
    /**
     * The header totals are text and are not summed from the rows here, so editing rows through
     * setters leaves them unchanged.
     */
    private String sumNum;
    private String sumMoney;
    /**
     * Returned by reference, so rows edited through their setters are edited inside this bean.
     */
    private List<InvoiceAddBean2.DataBean> data;
    private int totalPage;

    public String getDates() {
        return dates;
    }

    public String getNumber() {
        return number;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public List<InvoiceAddBean2.DataBean> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Every field is a String or a boolean, so the whole row serializes with default Java
     * serialization.
     */
    public static class DataBean implements Serializable {

        private String goodsName;
        private String num;
        /**
         * totalPrice, total, dates, outStoreNum, outStoreTotal and externalSign have getters but
         * no setters, so callers can read them but not change them.
         */
        private String totalPrice;
        private String total;
        private String dates;
        private String number;
        private String outStoreNum;
        private String outStoreTotal;
        private String money;
        private String sourceType;
        private String externalSign;
        private String modifySign;
        private String outCess;
        /**
         * check, yunfeiCheck and deleteSign default to false when never set, so a fresh row starts
         * unselected and not marked for deletion.
         */
        private boolean check;
        private boolean yunfeiCheck;
        private String sourceId;
        /**
         * inputNum and thisMoney have setters, and nothing here ties them to num or money, so each
         * must be set separately when a related value changes.
         */
        private String inputNum;
        private String thisMoney;
        private String price;
        private String rmtMoney;
        private String rmtPrice;
        private String goodsId;
        private String source;
        private String sourceDetailId;
        private String remark;
        private String returnNum;
        private String returnPrice;
        private String returnMoney;
        private boolean deleteSign;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTotal() {
            return total;
        }

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOutStoreNum() {
            return outStoreNum;
        }

        public String getOutStoreTotal() {
            return outStoreTotal;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getExternalSign() {
            return externalSign;
        }

        public String getModifySign() {
            return modifySign;
        }

        public void setModifySign(String modifySign) {
            this.modifySign = modifySign;
        }

        public String getOutCess() {
            return outCess;
        }

        public void setOutCess(String outCess) {
            this.outCess = outCess;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isYunfeiCheck() {
            return yunfeiCheck;
        }

        public void setYunfeiCheck(boolean yunfeiCheck) {
            this.yunfeiCheck = yunfeiCheck;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getInputNum() {
            return inputNum;
        }

        public void setInputNum(String inputNum) {
            this.inputNum = inputNum;
        }

        public String getThisMoney() {
            return thisMoney;
        }

        /**
         * Stores the text as given. No format or range check is made, and money, price and the rmt
         * values are not adjusted.
         */
        public void setThisMoney(String thisMoney) {
            this.thisMoney = thisMoney;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRmtMoney() {
            return rmtMoney;
        }

        public void setRmtMoney(String rmtMoney) {
            this.rmtMoney = rmtMoney;
        }

        public String getRmtPrice() {
            return rmtPrice;
        }

        public void setRmtPrice(String rmtPrice) {
            this.rmtPrice = rmtPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getSourceDetailId() {
            return sourceDetailId;
        }

        public void setSourceDetailId(String sourceDetailId) {
            this.sourceDetailId = sourceDetailId;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReturnNum() {
            return returnNum;
        }

        /**
         * The three return values have independent setters; setting returnNum does not derive
         * returnMoney from returnPrice.
         */
        public void setReturnNum(String returnNum) {
            this.returnNum = returnNum;
        }

        public String getReturnPrice() {
            return returnPrice;
        }

        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }

        public String getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(String returnMoney) {
            this.returnMoney = returnMoney;
        }

        public boolean isDeleteSign() {
            return deleteSign;
        }

        /**
         * Only flags the row; the row stays in the list returned by getData until a caller removes
         * it.
         */
        public void setDeleteSign(boolean deleteSign) {
            this.deleteSign = deleteSign;
        }
    }
}
