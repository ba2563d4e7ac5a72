/*
 * Holds one cost document and its detail lines as plain data. The outer class carries header
 * values such as id, number, state, company, cash item, dates and a detail count, plus the list of
 * lines. The nested DetailsBean carries each line's charge, amount, debit and lender subjects,
 * department, personnel, tag, kilometer, car and date strings, and its assistant accounting
 * dimensions. Every member is a private field with a get and set pair that reads or writes it
 * directly, with no validation, conversion or default, so each value is null until its setter
 * runs. CostDetailAdapter reads DetailsBean getters to fill a row and to decide which buttons
 * show.
 */
package com.solrinix.app.cost;

import java.util.List;

/**
 * All header fields except detailSize and details are Strings, so dates, state and number keep
 * whatever text was stored and are never parsed here.
 */
public class CostDetailBean {

    private String message;
    private String id;
    private String remark;
    /**
     * A boxed Integer that may be null, and unboxing a null into an int throws
     * NullPointerException. Nothing here ties it to details.size(): setting one leaves the other
     * unchanged, so a count of 3 can sit beside a list of 2.
     */
    private Integer detailSize;
    private String cashItemName;
    private String dates;
    private String comName;
    private String state;
    private String comId;
    private String number;
    private String cashItemId;
    /**
     * The lines that CostDetailAdapter shows one row each; null until setDetails runs.
     */
    private List<DetailsBean> details;

    /**
     * The header remark is separate from DetailsBean.remark, and the adapter displays only the
     * detail one.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the Integer as stored, which may be null, so compare or unbox it only after a null
     * check.
     */
    public Integer getDetailSize() {
        return detailSize;
    }

    public void setDetailSize(Integer detailSize) {
        this.detailSize = detailSize;
    }

    public String getCashItemName() {
        return cashItemName;
    }

    public void setCashItemName(String cashItemName) {
        this.cashItemName = cashItemName;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCashItemId() {
        return cashItemId;
    }

    public void setCashItemId(String cashItemId) {
        this.cashItemId = cashItemId;
    }

    /**
     * Returns the same list object that setDetails stored, not a copy, so adding or removing
     * through the result changes this bean's lines.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    /**
     * Stores the reference as given. Null is accepted, and getDetails then returns null.
     */
    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    /**
     * One cost detail line. All 64 fields are Strings, including the amount, kilometer, day and
     * date values, so arithmetic or date comparison needs parsing first, which this class never
     * does.
     */
    public static class DetailsBean {

        private String cashSign;
        private String cashItemId;
        /**
         * The four lender Sign fields match the four lender dimensions, client, item, stat and
         * manufacturer, which have _lender ids and _lenderName names below.
         */
        private String lenderAssistantClientSign;
        private String lenderAssistantItemSign;
        private String lenderAssistantStatSign;
        private String lenderAssistantManufacturerSign;
        /**
         * The seven debit Sign fields match the seven debit dimensions, item, stat, standard,
         * type, manufacturer, client and pattern. These are the same seven whose Name getters the
         * adapter checks to show the debit button.
         */
        private String assistantItemSign;
        private String assistantStatSign;
        private String assistantGoodsStandardSign;
        private String assistantGoodsTypeSign;
        private String assistantManufacturerSign;
        private String assistantClientSign;
        private String assistantGoodsPatternSign;
        private String evectionDays;
        private String detailId;
        /**
         * beginKilometer, endKilometer and kilometre are independent strings. No setter derives
         * kilometre from the other two, so a caller that changes one must set the others itself if
         * they are meant to agree.
         */
        private String beginKilometer;
        private String endKilometer;
        private String kilometre;
        /**
         * Each id and name pair for motorman, run way and car is set separately, and nothing here
         * keeps a name in step with its id.
         */
        private String motormanId;
        private String motormanName;
        private String carRunWayId;
        private String carRunWayName;
        private String comCarId;
        private String comCarName;
        /**
         * The adapter displays accountantSubjectName and lenderAccountantSubjectName; the matching
         * Id fields are not shown in the row.
         */
        private String accountantSubjectId;
        private String accountantSubjectName;
        private String lenderAccountantSubjectId;
        private String lenderAccountantSubjectName;
        private String comPersonnelId;
        private String comPersonnelName;
        private String comDepartmentId;
        private String comDepartmentName;
        /**
         * Displayed and compared with equals in CostDetailAdapter, so any line rendered there
         * needs a non-null value.
         */
        private String chargeType;
        private String comChargeItemId;
        private String comChargeItemName;
        /**
         * Kept as text and shown exactly as stored. Neither class applies number formatting or
         * rounding.
         */
        private String money;
        /**
         * Debit dimensions use a base name with Id and Name. Lender dimensions add _lender and
         * _lenderName to the same base, for example assistantJcClientId_lender and
         * assistantJcClientId_lenderName.
         */
        private String assistantJcClientId;
        private String assistantJcClientName;
        private String assistantJcClientId_lender;
        private String assistantJcClientId_lenderName;
        private String assistantJcManufacturerId;
        private String assistantJcManufacturerName;
        private String assistantJcManufacturerId_lender;
        private String assistantJcManufacturerId_lenderName;
        private String assistantJcAccountStatId;
        private String assistantJcAccountStatName;
        private String assistantJcAccountStatId_lender;
        private String assistantJcAccountStatId_lenderName;
        private String assistantJcAccountItemId;
        private String assistantJcAccountItemName;
        private String assistantJcAccountItemId_lender;
        private String assistantJcAccountItemId_lenderName;
        /**
         * Type, standard and pattern have no lender fields, which is why the adapter's lender
         * check covers four dimensions while its debit check covers seven.
         */
        private String assistantJcTypeId;
        private String assistantJcTypeName;
        private String assistantJcStandardId;
        private String assistantJcStandardName;
        private String assistantJcPatternId;
        private String assistantJcPatternName;
        /**
         * The three dates are stored as text with no parsing or order check, so a stopDate earlier
         * than startDate is kept as given.
         */
        private String occuredDate;
        private String startDate;
        private String stopDate;
        private String remark;
        /**
         * tagId and tagName are set separately, and the adapter displays only tagName.
         */
        private String tagId;
        private String tagName;

        public String getCashSign() {
            return cashSign;
        }

        public void setCashSign(String cashSign) {
            this.cashSign = cashSign;
        }

        public String getCashItemId() {
            return cashItemId;
        }

        public void setCashItemId(String cashItemId) {
            this.cashItemId = cashItemId;
        }

        public String getLenderAssistantClientSign() {
            return lenderAssistantClientSign;
        }

        public void setLenderAssistantClientSign(String lenderAssistantClientSign) {
            this.lenderAssistantClientSign = lenderAssistantClientSign;
        }

        public String getLenderAssistantItemSign() {
            return lenderAssistantItemSign;
        }

        public void setLenderAssistantItemSign(String lenderAssistantItemSign) {
            this.lenderAssistantItemSign = lenderAssistantItemSign;
        }

        public String getLenderAssistantStatSign() {
            return lenderAssistantStatSign;
        }

        public void setLenderAssistantStatSign(String lenderAssistantStatSign) {
            this.lenderAssistantStatSign = lenderAssistantStatSign;
        }

        public String getLenderAssistantManufacturerSign() {
            return lenderAssistantManufacturerSign;
        }

        public void setLenderAssistantManufacturerSign(String lenderAssistantManufacturerSign) {
            this.lenderAssistantManufacturerSign = lenderAssistantManufacturerSign;
        }

        public String getAssistantItemSign() {
            return assistantItemSign;
        }

        public void setAssistantItemSign(String assistantItemSign) {
            this.assistantItemSign = assistantItemSign;
        }

        public String getAssistantStatSign() {
            return assistantStatSign;
        }

        public void setAssistantStatSign(String assistantStatSign) {
            this.assistantStatSign = assistantStatSign;
        }

        public String getAssistantGoodsStandardSign() {
            return assistantGoodsStandardSign;
        }

        public void setAssistantGoodsStandardSign(String assistantGoodsStandardSign) {
            this.assistantGoodsStandardSign = assistantGoodsStandardSign;
        }

        public String getAssistantGoodsTypeSign() {
            return assistantGoodsTypeSign;
        }

        public void setAssistantGoodsTypeSign(String assistantGoodsTypeSign) {
            this.assistantGoodsTypeSign = assistantGoodsTypeSign;
        }

        public String getAssistantClientSign() {
            return assistantClientSign;
        }

        public void setAssistantClientSign(String assistantClientSign) {
            this.assistantClientSign = assistantClientSign;
        }

        public String getAssistantGoodsPatternSign() {
            return assistantGoodsPatternSign;
        }

        public void setAssistantGoodsPatternSign(String assistantGoodsPatternSign) {
            this.assistantGoodsPatternSign = assistantGoodsPatternSign;
        }

        public String getAssistantManufacturerSign() {
            return assistantManufacturerSign;
        }

        public void setAssistantManufacturerSign(String assistantManufacturerSign) {
            this.assistantManufacturerSign = assistantManufacturerSign;
        }

        /**
         * Returns the raw text, which may be null or non-numeric, so a caller that subtracts
         * kilometers must parse it and handle both cases.
         */
        public String getBeginKilometer() {
            return beginKilometer;
        }

        public void setBeginKilometer(String beginKilometer) {
            this.beginKilometer = beginKilometer;
        }

        public String getEndKilometer() {
            return endKilometer;
        }

        public void setEndKilometer(String endKilometer) {
            this.endKilometer = endKilometer;
        }

        public String getKilometre() {
            return kilometre;
        }

        public void setKilometre(String kilometre) {
            this.kilometre = kilometre;
        }

        /**
         * Shown in tv_remark_inx; a null remark leaves that TextView empty.
         */
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getComPersonnelId() {
            return comPersonnelId;
        }

        public void setComPersonnelId(String comPersonnelId) {
            this.comPersonnelId = comPersonnelId;
        }

        public String getComDepartmentId() {
            return comDepartmentId;
        }

        public void setComDepartmentId(String comDepartmentId) {
            this.comDepartmentId = comDepartmentId;
        }

        public String getAssistantJcPatternId() {
            return assistantJcPatternId;
        }

        public void setAssistantJcPatternId(String assistantJcPatternId) {
            this.assistantJcPatternId = assistantJcPatternId;
        }

        public String getEvectionDays() {
            return evectionDays;
        }

        public void setEvectionDays(String evectionDays) {
            this.evectionDays = evectionDays;
        }

        public String getMotormanName() {
            return motormanName;
        }

        public void setMotormanName(String motormanName) {
            this.motormanName = motormanName;
        }

        public String getComCarId() {
            return comCarId;
        }

        public void setComCarId(String comCarId) {
            this.comCarId = comCarId;
        }

        /**
         * The getter keeps the field's underscore, so JavaBeans introspection names this property
         * assistantJcAccountStatId_lenderName. The adapter calls it in its four-name lender check.
         */
        public String getAssistantJcAccountStatId_lenderName() {
            return assistantJcAccountStatId_lenderName;
        }

        public void setAssistantJcAccountStatId_lenderName(String assistantJcAccountStatId_lenderName) {
            this.assistantJcAccountStatId_lenderName = assistantJcAccountStatId_lenderName;
        }

        /**
         * Shown in tv_comDepartmentId_inx, while comDepartmentId itself is not displayed.
         */
        public String getComDepartmentName() {
            return comDepartmentName;
        }

        public void setComDepartmentName(String comDepartmentName) {
            this.comDepartmentName = comDepartmentName;
        }

        public String getOccuredDate() {
            return occuredDate;
        }

        public void setOccuredDate(String occuredDate) {
            this.occuredDate = occuredDate;
        }

        public String getAssistantJcAccountStatId_lender() {
            return assistantJcAccountStatId_lender;
        }

        public void setAssistantJcAccountStatId_lender(String assistantJcAccountStatId_lender) {
            this.assistantJcAccountStatId_lender = assistantJcAccountStatId_lender;
        }

        public String getCarRunWayName() {
            return carRunWayName;
        }

        public void setCarRunWayName(String carRunWayName) {
            this.carRunWayName = carRunWayName;
        }

        public String getAssistantJcManufacturerId() {
            return assistantJcManufacturerId;
        }

        public void setAssistantJcManufacturerId(String assistantJcManufacturerId) {
            this.assistantJcManufacturerId = assistantJcManufacturerId;
        }

        /**
         * One of the seven debit names. TextUtils.isEmpty treats "" the same as null, so an empty
         * name counts as absent.
         */
        public String getAssistantJcManufacturerName() {
            return assistantJcManufacturerName;
        }

        public void setAssistantJcManufacturerName(String assistantJcManufacturerName) {
            this.assistantJcManufacturerName = assistantJcManufacturerName;
        }

        public String getAssistantJcStandardId() {
            return assistantJcStandardId;
        }

        public void setAssistantJcStandardId(String assistantJcStandardId) {
            this.assistantJcStandardId = assistantJcStandardId;
        }

        /**
         * One of the four lender names. A non-empty value alone is enough to show the lender
         * button.
         */
        public String getAssistantJcClientId_lenderName() {
            return assistantJcClientId_lenderName;
        }

        public void setAssistantJcClientId_lenderName(String assistantJcClientId_lenderName) {
            this.assistantJcClientId_lenderName = assistantJcClientId_lenderName;
        }

        public String getAssistantJcAccountItemId() {
            return assistantJcAccountItemId;
        }

        public void setAssistantJcAccountItemId(String assistantJcAccountItemId) {
            this.assistantJcAccountItemId = assistantJcAccountItemId;
        }

        public String getAssistantJcAccountStatId() {
            return assistantJcAccountStatId;
        }

        public void setAssistantJcAccountStatId(String assistantJcAccountStatId) {
            this.assistantJcAccountStatId = assistantJcAccountStatId;
        }

        /**
         * Shown as the debit subject text in tv_accountantSubjectId_inx.
         */
        public String getAccountantSubjectName() {
            return accountantSubjectName;
        }

        public void setAccountantSubjectName(String accountantSubjectName) {
            this.accountantSubjectName = accountantSubjectName;
        }

        /**
         * One of the seven debit names checked by the adapter.
         */
        public String getAssistantJcStandardName() {
            return assistantJcStandardName;
        }

        public void setAssistantJcStandardName(String assistantJcStandardName) {
            this.assistantJcStandardName = assistantJcStandardName;
        }

        /**
         * Shown in tv_tagId_inx.
         */
        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getComChargeItemId() {
            return comChargeItemId;
        }

        public void setComChargeItemId(String comChargeItemId) {
            this.comChargeItemId = comChargeItemId;
        }

        /**
         * The last of the seven debit names checked. If it and the other six are empty, the debit
         * button is hidden.
         */
        public String getAssistantJcPatternName() {
            return assistantJcPatternName;
        }

        public void setAssistantJcPatternName(String assistantJcPatternName) {
            this.assistantJcPatternName = assistantJcPatternName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStopDate() {
            return stopDate;
        }

        public void setStopDate(String stopDate) {
            this.stopDate = stopDate;
        }

        public String getCarRunWayId() {
            return carRunWayId;
        }

        public void setCarRunWayId(String carRunWayId) {
            this.carRunWayId = carRunWayId;
        }

        public String getAssistantJcClientId_lender() {
            return assistantJcClientId_lender;
        }

        public void setAssistantJcClientId_lender(String assistantJcClientId_lender) {
            this.assistantJcClientId_lender = assistantJcClientId_lender;
        }

        public String getAccountantSubjectId() {
            return accountantSubjectId;
        }

        public void setAccountantSubjectId(String accountantSubjectId) {
            this.accountantSubjectId = accountantSubjectId;
        }

        /**
         * A debit name with no lender counterpart in this class.
         */
        public String getAssistantJcTypeName() {
            return assistantJcTypeName;
        }

        public void setAssistantJcTypeName(String assistantJcTypeName) {
            this.assistantJcTypeName = assistantJcTypeName;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        /**
         * Shown as the lender subject text in tv_lenderAccountantSubjectId_inx.
         */
        public String getLenderAccountantSubjectName() {
            return lenderAccountantSubjectName;
        }

        public void setLenderAccountantSubjectName(String lenderAccountantSubjectName) {
            this.lenderAccountantSubjectName = lenderAccountantSubjectName;
        }

        /**
         * One of the four lender names checked by the adapter.
         */
        public String getAssistantJcAccountItemId_lenderName() {
            return assistantJcAccountItemId_lenderName;
        }

        public void setAssistantJcAccountItemId_lenderName(String assistantJcAccountItemId_lenderName) {
            this.assistantJcAccountItemId_lenderName = assistantJcAccountItemId_lenderName;
        }

        /**
         * Returns the amount text unchanged. A value like "12.50" reaches the row exactly as
         * written.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAssistantJcTypeId() {
            return assistantJcTypeId;
        }

        public void setAssistantJcTypeId(String assistantJcTypeId) {
            this.assistantJcTypeId = assistantJcTypeId;
        }

        public String getAssistantJcManufacturerId_lender() {
            return assistantJcManufacturerId_lender;
        }

        public void setAssistantJcManufacturerId_lender(String assistantJcManufacturerId_lender) {
            this.assistantJcManufacturerId_lender = assistantJcManufacturerId_lender;
        }

        public String getLenderAccountantSubjectId() {
            return lenderAccountantSubjectId;
        }

        public void setLenderAccountantSubjectId(String lenderAccountantSubjectId) {
            this.lenderAccountantSubjectId = lenderAccountantSubjectId;
        }

        public String getAssistantJcAccountItemId_lender() {
            return assistantJcAccountItemId_lender;
        }

        public void setAssistantJcAccountItemId_lender(String assistantJcAccountItemId_lender) {
            this.assistantJcAccountItemId_lender = assistantJcAccountItemId_lender;
        }

        /**
         * One of the seven debit names checked by the adapter.
         */
        public String getAssistantJcAccountItemName() {
            return assistantJcAccountItemName;
        }

        public void setAssistantJcAccountItemName(String assistantJcAccountItemName) {
            this.assistantJcAccountItemName = assistantJcAccountItemName;
        }

        /**
         * The adapter shows this name in tv_comChargeItemId_inx even though that view's id refers
         * to the Id field.
         */
        public String getComChargeItemName() {
            return comChargeItemName;
        }

        public void setComChargeItemName(String comChargeItemName) {
            this.comChargeItemName = comChargeItemName;
        }

        public String getAssistantJcClientId() {
            return assistantJcClientId;
        }

        public void setAssistantJcClientId(String assistantJcClientId) {
            this.assistantJcClientId = assistantJcClientId;
        }

        public String getComCarName() {
            return comCarName;
        }

        public void setComCarName(String comCarName) {
            this.comCarName = comCarName;
        }

        /**
         * One of the seven debit names checked by the adapter.
         */
        public String getAssistantJcAccountStatName() {
            return assistantJcAccountStatName;
        }

        public void setAssistantJcAccountStatName(String assistantJcAccountStatName) {
            this.assistantJcAccountStatName = assistantJcAccountStatName;
        }

        /**
         * Shown in tv_comPersonnelId_inx, while comPersonnelId is not displayed.
         */
        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public void setComPersonnelName(String comPersonnelName) {
            this.comPersonnelName = comPersonnelName;
        }

        /**
         * One of the four lender names checked by the adapter.
         */
        public String getAssistantJcManufacturerId_lenderName() {
            return assistantJcManufacturerId_lenderName;
        }

        public void setAssistantJcManufacturerId_lenderName(String assistantJcManufacturerId_lenderName) {
            this.assistantJcManufacturerId_lenderName = assistantJcManufacturerId_lenderName;
        }

        public String getMotormanId() {
            return motormanId;
        }

        public void setMotormanId(String motormanId) {
            this.motormanId = motormanId;
        }

        /**
         * Returns null until setChargeType runs, and the adapter's equals call would then throw
         * NullPointerException.
         */
        public String getChargeType() {
            return chargeType;
        }

        /**
         * The exact text matters: a value equal to "车辆费用" or "业务员费用" shows the detail button, and
         * any difference such as a trailing space hides it.
         */
        public void setChargeType(String chargeType) {
            this.chargeType = chargeType;
        }

        /**
         * The first of the seven debit names checked by the adapter.
         */
        public String getAssistantJcClientName() {
            return assistantJcClientName;
        }

        public void setAssistantJcClientName(String assistantJcClientName) {
            this.assistantJcClientName = assistantJcClientName;
        }

        /**
         * detailId is kept apart from the outer CostDetailBean.id, and nothing in either class
         * links the two.
         */
        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }
    }
}
