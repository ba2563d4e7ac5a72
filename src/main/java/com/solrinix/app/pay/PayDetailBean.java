/*
 * Holds one payment document: header values such as number, money, dates, company, tag,
 * department, personnel, manufacturer and the check, finish and state strings, plus its detail
 * lines as DetailsBean objects. Every value is a String except the two lists and the two booleans
 * on each line, and each getter and setter only reads or writes its own field. DetailsBean carries
 * a line's payment mode, amount, remark and accountant subject, along with ten
 * assistant-accounting groups, each made of a sign string and an id and name pair. The pay
 * adapters read these lines for display, and PayAddAdapter writes edited money and remark back
 * through the setters.
 */
package com.solrinix.app.pay;

import java.util.List;

public class PayDetailBean {

    /**
     * Document number kept as text, so leading zeros or separators pass through unchanged.
     */
    private String number;
    /**
     * Total amount as text; nothing in this class parses it or ties it to the sum of detailMoney
     * across the details.
     */
    private String money;
    /**
     * Date kept as a single unparsed string; any formatting comes from whoever fills it.
     */
    private String dates;
    private String tagId;
    private String comId;
    private String comName;
    private String tagName;
    private String id;
    /**
     * The check, finish and state flags are strings, so tests must compare text such as "0" rather
     * than numbers.
     */
    private String checkSign;
    private String state;
    private String finishSign;
    private String comPersonnelId;
    private String comDepartmentId;
    private String comPersonnelName;
    private String comDepartmentName;
    private String manufacturerId;
    private String manufacturerName;
    /**
     * Null until setDetails is called, since no default list is created here.
     */
    private List<DetailsBean> details;
    private List<String> unBalanceValues;//可以显示抵减流水按钮的属性值
    /**
     * Free-form text field with no rule in this class about when it is filled.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCheckSign() {
        return checkSign;
    }

    public void setCheckSign(String checkSign) {
        this.checkSign = checkSign;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getComDepartmentName() {
        return comDepartmentName;
    }

    public void setComDepartmentName(String comDepartmentName) {
        this.comDepartmentName = comDepartmentName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFinishSign() {
        return finishSign;
    }

    public void setFinishSign(String finishSign) {
        this.finishSign = finishSign;
    }

    /**
     * Returns the stored list itself, not a copy, so edits to its items are seen by every holder
     * of that list.
     */
    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    /**
     * May be null; PayDetailAdapter treats a null list as matching nothing and hides every balance
     * button.
     */
    public List<String> getUnBalanceValues() {
        return unBalanceValues;
    }

    public void setUnBalanceValues(List<String> unBalanceValues) {
        this.unBalanceValues = unBalanceValues;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public void setComPersonnelName(String comPersonnelName) {
        this.comPersonnelName = comPersonnelName;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    /**
     * Static nested, so lines can be created and held without an outer PayDetailBean instance.
     */
    public static class DetailsBean {

        /**
         * Line identifier as text; nothing here checks that it is unique within details.
         */
        private String detailId;
        /**
         * Payment mode id and name are stored separately; the adapters show only paymentModeName.
         */
        private String paymentModeId;
        private String paymentModeName;
        /**
         * Text, not a number. PayAddAdapter stores the trimmed EditText content here, so it can be
         * empty or hold any typed text.
         */
        private String detailMoney;
        /**
         * Also filled with trimmed EditText text by PayAddAdapter on every edit.
         */
        private String remark;
        /**
         * Id and name of the accountant subject; both adapters show only accountantSubjectName.
         */
        private String accountantSubjectId;
        private String accountantSubjectName;
        /**
         * PayDetailAdapter shows the balance button only when unBalanceValues contains this exact
         * string, compared with equals.
         */
        private String paymentModeProperty;//付款方式属性
        /**
         * Kept as one string; nothing in this class splits or parses it.
         */
        private String balanceIdsMoney;//抵减账户id字符串
        /**
         * In PayAddAdapter, true also locks the amount field and fills it directly from
         * detailMoney.
         */
        private boolean showCZ;//表示是否显示充值按钮
        /**
         * Used only by PayAddAdapter for btn_accountantSubjectId_inx; PayDetailAdapter ignores it
         * and uses the sum of the sign fields instead.
         */
        private boolean showFuzhu;//表示是否显示辅助核算

        public String getBalanceIdsMoney() {
            return balanceIdsMoney;
        }

        public void setBalanceIdsMoney(String balanceIdsMoney) {
            this.balanceIdsMoney = balanceIdsMoney;
        }

        public boolean isShowCZ() {
            return showCZ;
        }

        public void setShowCZ(boolean showCZ) {
            this.showCZ = showCZ;
        }

        public boolean isShowFuzhu() {
            return showFuzhu;
        }

        public void setShowFuzhu(boolean showFuzhu) {
            this.showFuzhu = showFuzhu;
        }

        /**
         * 往来单位
         */
        private String assistantComDepartmentSign;
        /**
         * The Jc id and name next to each sign are stored and returned unchanged; the sign alone
         * decides the adapter's button.
         */
        private String assistantJcComDepartmentId;
        private String assistantJcComDepartmentName;
        /*
        *客户
         */
        private String assistantClientSign;
        private String assistantJcClientId;
        private String assistantJcClientName;
        /*
        * 经销商
         */
        private String assistantManufacturerSign;
        private String assistantJcManufacturerId;
        private String assistantJcManufacturerName;
        /*
        * 往来人员
         */
        private String assistantComPersonnelSign;
        private String assistantJcComPersonnelId;
        private String assistantJcComPersonnelName;
        /*
        * 统计户
         */
        private String assistantStatSign;
        private String assistantJcAccountStatId;
        private String assistantJcAccountStatName;
        /*
        * 项目
         */
        private String assistantItemSign;
        private String assistantJcAccountItemId;
        private String assistantJcAccountItemName;

        /**
         * Because string2int removes commas, a value of "1,0" adds 10 to the total, not 1.
         */
        private String assistantGoodsTypeSign;//商品-类型  1,0都有可能
        private String assistantJcTypeId;
        private String assistantJcTypeName;

        /**
         * A non-numeric value here adds 0 rather than failing the bind.
         */
        private String assistantGoodsTagSign;//商品-品牌
        private String assistantJcTagId;
        private String assistantJcTagName;

        /**
         * A sign with no Javadoc of its own, handled exactly like the other nine in the total.
         */
        private String assistantGoodsStandardSign;
        /**
         * "assistantJcStandardId": "a1c7339a-4e95-11ea-a17a-00163e063487",
         *                 "assistantJcStandardName": "b",
         */
        private String assistantJcStandardId;
        private String assistantJcStandardName;

        /**
         * "assistantGoodsPatternSign": "1",
         *                 "assistantJcPatternName": "A",
         *                 "assistantJcPatternId": "a1b9fb31-4e95-11ea-a17a-00163e063487",
         */
        private String assistantGoodsPatternSign;
        private String assistantJcPatternId;
        private String assistantJcPatternName;


        public String getAssistantJcPatternName() {
            return assistantJcPatternName;
        }

        public void setAssistantJcPatternName(String assistantJcPatternName) {
            this.assistantJcPatternName = assistantJcPatternName;
        }

        public String getPaymentModeId() {
            return paymentModeId;
        }

        public void setPaymentModeId(String paymentModeId) {
            this.paymentModeId = paymentModeId;
        }

        /**
         * Returned as stored; a null remark shows as an empty field in both adapters.
         */
        public String getRemark() {
            return remark;
        }

        /**
         * PayAddAdapter's remark watcher calls this with trimmed text, including when a row is
         * first bound.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAssistantItemSign() {
            return assistantItemSign;
        }

        public void setAssistantItemSign(String assistantItemSign) {
            this.assistantItemSign = assistantItemSign;
        }

        public String getAssistantJcPatternId() {
            return assistantJcPatternId;
        }

        public void setAssistantJcPatternId(String assistantJcPatternId) {
            this.assistantJcPatternId = assistantJcPatternId;
        }

        public String getAssistantJcComDepartmentId() {
            return assistantJcComDepartmentId;
        }

        public void setAssistantJcComDepartmentId(String assistantJcComDepartmentId) {
            this.assistantJcComDepartmentId = assistantJcComDepartmentId;
        }

        public String getAccountantSubjectId() {
            return accountantSubjectId;
        }

        public void setAccountantSubjectId(String accountantSubjectId) {
            this.accountantSubjectId = accountantSubjectId;
        }

        public String getAssistantJcTypeName() {
            return assistantJcTypeName;
        }

        public void setAssistantJcTypeName(String assistantJcTypeName) {
            this.assistantJcTypeName = assistantJcTypeName;
        }

        public String getAssistantStatSign() {
            return assistantStatSign;
        }

        public void setAssistantStatSign(String assistantStatSign) {
            this.assistantStatSign = assistantStatSign;
        }

        /**
         * Read as one term of the assistant-button total, never on its own.
         */
        public String getAssistantComDepartmentSign() {
            return assistantComDepartmentSign;
        }

        public void setAssistantComDepartmentSign(String assistantComDepartmentSign) {
            this.assistantComDepartmentSign = assistantComDepartmentSign;
        }

        public String getAssistantGoodsTypeSign() {
            return assistantGoodsTypeSign;
        }

        public void setAssistantGoodsTypeSign(String assistantGoodsTypeSign) {
            this.assistantGoodsTypeSign = assistantGoodsTypeSign;
        }

        /**
         * Shown as the payment-mode label in both item layouts.
         */
        public String getPaymentModeName() {
            return paymentModeName;
        }

        public void setPaymentModeName(String paymentModeName) {
            this.paymentModeName = paymentModeName;
        }

        public String getAssistantJcTypeId() {
            return assistantJcTypeId;
        }

        public void setAssistantJcTypeId(String assistantJcTypeId) {
            this.assistantJcTypeId = assistantJcTypeId;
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

        public String getAssistantJcTagName() {
            return assistantJcTagName;
        }

        public void setAssistantJcTagName(String assistantJcTagName) {
            this.assistantJcTagName = assistantJcTagName;
        }

        public String getAssistantJcManufacturerId() {
            return assistantJcManufacturerId;
        }

        public void setAssistantJcManufacturerId(String assistantJcManufacturerId) {
            this.assistantJcManufacturerId = assistantJcManufacturerId;
        }

        public String getAssistantJcManufacturerName() {
            return assistantJcManufacturerName;
        }

        public void setAssistantJcManufacturerName(String assistantJcManufacturerName) {
            this.assistantJcManufacturerName = assistantJcManufacturerName;
        }

        public String getAssistantGoodsTagSign() {
            return assistantGoodsTagSign;
        }

        public void setAssistantGoodsTagSign(String assistantGoodsTagSign) {
            this.assistantGoodsTagSign = assistantGoodsTagSign;
        }

        /**
         * PayDetailAdapter displays this directly. PayAddAdapter loads it into the money field
         * whether or not showCZ is set.
         */
        public String getDetailMoney() {
            return detailMoney;
        }

        /**
         * PayAddAdapter's money watcher calls this with trimmed text, and only on rows where
         * showCZ is false.
         */
        public void setDetailMoney(String detailMoney) {
            this.detailMoney = detailMoney;
        }

        public String getAssistantJcComPersonnelId() {
            return assistantJcComPersonnelId;
        }

        public void setAssistantJcComPersonnelId(String assistantJcComPersonnelId) {
            this.assistantJcComPersonnelId = assistantJcComPersonnelId;
        }

        public String getAssistantJcAccountItemName() {
            return assistantJcAccountItemName;
        }

        public void setAssistantJcAccountItemName(String assistantJcAccountItemName) {
            this.assistantJcAccountItemName = assistantJcAccountItemName;
        }

        public String getAssistantJcStandardId() {
            return assistantJcStandardId;
        }

        public void setAssistantJcStandardId(String assistantJcStandardId) {
            this.assistantJcStandardId = assistantJcStandardId;
        }

        public String getAssistantGoodsStandardSign() {
            return assistantGoodsStandardSign;
        }

        public void setAssistantGoodsStandardSign(String assistantGoodsStandardSign) {
            this.assistantGoodsStandardSign = assistantGoodsStandardSign;
        }

        public String getAssistantJcComPersonnelName() {
            return assistantJcComPersonnelName;
        }

        public void setAssistantJcComPersonnelName(String assistantJcComPersonnelName) {
            this.assistantJcComPersonnelName = assistantJcComPersonnelName;
        }

        public String getAssistantJcAccountItemId() {
            return assistantJcAccountItemId;
        }

        public void setAssistantJcAccountItemId(String assistantJcAccountItemId) {
            this.assistantJcAccountItemId = assistantJcAccountItemId;
        }

        /**
         * Shown in both adapters; the matching id is not displayed.
         */
        public String getAccountantSubjectName() {
            return accountantSubjectName;
        }

        public void setAccountantSubjectName(String accountantSubjectName) {
            this.accountantSubjectName = accountantSubjectName;
        }

        public String getAssistantJcAccountStatId() {
            return assistantJcAccountStatId;
        }

        public void setAssistantJcAccountStatId(String assistantJcAccountStatId) {
            this.assistantJcAccountStatId = assistantJcAccountStatId;
        }

        public String getAssistantComPersonnelSign() {
            return assistantComPersonnelSign;
        }

        public void setAssistantComPersonnelSign(String assistantComPersonnelSign) {
            this.assistantComPersonnelSign = assistantComPersonnelSign;
        }

        public String getAssistantJcStandardName() {
            return assistantJcStandardName;
        }

        public void setAssistantJcStandardName(String assistantJcStandardName) {
            this.assistantJcStandardName = assistantJcStandardName;
        }

        public String getAssistantJcClientId() {
            return assistantJcClientId;
        }

        public void setAssistantJcClientId(String assistantJcClientId) {
            this.assistantJcClientId = assistantJcClientId;
        }

        public String getAssistantClientSign() {
            return assistantClientSign;
        }

        public void setAssistantClientSign(String assistantClientSign) {
            this.assistantClientSign = assistantClientSign;
        }

        public String getAssistantJcTagId() {
            return assistantJcTagId;
        }

        public void setAssistantJcTagId(String assistantJcTagId) {
            this.assistantJcTagId = assistantJcTagId;
        }

        public String getAssistantJcAccountStatName() {
            return assistantJcAccountStatName;
        }

        public void setAssistantJcAccountStatName(String assistantJcAccountStatName) {
            this.assistantJcAccountStatName = assistantJcAccountStatName;
        }

        /**
         * Read only for the balance-button test; a null value gives a null lookup in
         * unBalanceValues.
         */
        public String getPaymentModeProperty() {
            return paymentModeProperty;
        }

        public void setPaymentModeProperty(String paymentModeProperty) {
            this.paymentModeProperty = paymentModeProperty;
        }

        public String getAssistantJcClientName() {
            return assistantJcClientName;
        }

        public void setAssistantJcClientName(String assistantJcClientName) {
            this.assistantJcClientName = assistantJcClientName;
        }

        public String getAssistantJcComDepartmentName() {
            return assistantJcComDepartmentName;
        }

        public void setAssistantJcComDepartmentName(String assistantJcComDepartmentName) {
            this.assistantJcComDepartmentName = assistantJcComDepartmentName;
        }

        /**
         * Plain getter; no other field in this class is derived from the id.
         */
        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }
    }

}
