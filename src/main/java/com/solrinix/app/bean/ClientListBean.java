/*
 * Holds one page of a client list as plain data: paging counters, a list of ResultEntity rows, one
 * extra string and a list of strings. ClientListBean extends BaseBean and adds only fields with
 * matching getters and setters. No method here computes, checks or converts anything, so every
 * value is exactly what was last set, or the Java default if nothing set it. Readers must cope
 * with null lists and strings and with paging values that disagree, because nothing here rejects
 * them.
 */
package com.solrinix.app.bean;

import java.util.List;

//客户列表请求网络返回的数据bean
public class ClientListBean extends BaseBean {
    /**
     * Starts at 0 like any int field. Nothing compares it with totalPage, so a bean with pageNo 3
     * and totalPage 2 is kept as it is, and any paging logic has to do that check itself.
     */
    private int pageNo;
    /**
     * Also starts at 0. Because of that, a bean whose total was never set looks the same as one
     * that really reports zero pages.
     */
    private int totalPage;
    /**
     * Stays null until setResult is called, so code that loops over getResult() needs a null check
     * first. An empty list and a null list are both possible and mean different things to any code
     * that tests for them.
     */
    private List<ResultEntity> result;
    /**
     * Kept as raw text. No method in this class parses it or links it to the rows in result.
     */
    private String accountantSubjectUpdate;
    /**
     * Holds the same kind of list reference as result: it may be null, and it is shared with
     * whoever set it.
     */
    private List<String> unBalanceValues;

    /**
     * Returns the stored int directly. If setPageNo was never called, this returns 0, not 1.
     */
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored reference itself, not a copy. Adding or removing rows through the
     * returned list changes this bean, and any other holder of the same list sees the change too.
     */
    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference without copying it. If the caller changes that list
     * later, this bean shows the change. Passing null is accepted and puts the bean back to having
     * no result list.
     */
    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public String getAccountantSubjectUpdate() {
        return accountantSubjectUpdate;
    }

    public void setAccountantSubjectUpdate(String accountantSubjectUpdate) {
        this.accountantSubjectUpdate = accountantSubjectUpdate;
    }

    /**
     * Like getResult, this hands out the stored reference, which may be null.
     */
    public List<String> getUnBalanceValues() {
        return unBalanceValues;
    }

    /**
     * Stores the given reference as is, with no copy and no null check.
     */
    public void setUnBalanceValues(List<String> unBalanceValues) {
        this.unBalanceValues = unBalanceValues;
    }

    /**
     * A static nested class, so a row can be created without any ClientListBean instance. Every
     * field is a String, including num, goodsNum, leaveVolume, leaveNormalSize and distance. Any
     * arithmetic on them needs the caller to parse the text and handle null, empty or non-numeric
     * values, because this class never converts them. All fields start as null.
     */
    public static class ResultEntity {

        /**
         * Fields in this class come in id and name pairs, such as freightComId and freightComName.
         * Nothing here keeps a pair consistent, so setting one does not update the other.
         */
        private String freightComName;
        private String freightComId;
        /**
         * clientTel and clientMobile are separate from tel and mobileTel further down. No accessor
         * copies a value from one to another, so each must be read or written on its own.
         */
        private String clientTel;
        private String clientCountyId;
        private String clientCounty;
        private String clientMobile;
        private String clientCity;
        private String clientCityId;
        private String clientProvince;
        private String clientProvinceId;
        private String clientAddress;
        private String clientArea;
        private String clientAreaId;
        /**
         * leaveVolume and leaveNormalSize are text. Comparing them as strings orders "10" before
         * "9", so numeric sorting or comparison needs parsing first.
         */
        private String leaveVolume;
        private String leaveNormalSize;
        private String property;
        private String payTyreWaySign;
        private String buildSortProperty;
        private String assistantComDepartmentSign;
        private String assistantComPersonnelSign;
        private String assistantGoodsTagSign;
        private String cashSign;
        private String cashItemId;
        private String cashItemName;
        private String assistantItemSign;
        private String assistantStatSign;
        private String assistantGoodsStandardSign;
        private String assistantGoodsTypeSign;
        private String assistantClientSign;
        private String assistantGoodsPatternSign;
        private String assistantManufacturerSign;
        /**
         * goodsNum and num are separate fields. Neither is derived from the other, and both may be
         * set at once with different values.
         */
        private String goodsNum;
        private String storeState;
        private String departmentId;
        private String departmentName;
        private String accountantSubjectId;
        private String accountantSubjectName;
        private String accountantSubjectProperty;
        private String paymentModeProperty;
        private String carTypeName;
        private String carTypeId;
        private String managementComName;
        private String managementComId;
        private String typeName;//交易类型名称
        private String goodsId;
        private String goodsName;
        private String num;//: 数量
        /**
         * clientName and name are stored separately, and nothing keeps them equal. A row can carry
         * a value in one and null in the other, so display code has to pick which field it reads.
         */
        private String clientName;//客户名称/供应商名称
        private String registrationMark;
        private String operatorName;
        private String operatorId;
        private String weekDemo;
        private String dates;
        private String comDepartmentId;
        private String comDepartmentName;
        private String buildInvoiceComName;
        private String address;//: 地址
        private String linkPersonnel;
        private String mobileTel;//电话 (手机)
        private String tel;//电话 (座机)
        private String depositBank;//: 开户银行
        private String account;//= 账号
        private String taxNum;//: 纳税人识别号
        /**
         * Held as a String, not a boolean. Any yes/no test has to compare text, and a null value
         * falls outside whatever values that comparison expects.
         */
        private String isMustPhoto;//= 是否必须照相
        private String name4ComWarehouse;
        private String sellSettlementWayId;//: 结算方式ID
        private String sellSettlementWayName;//: 结算方式名称
        /**
         * The row's identifier is kept as text, so two ids that differ only in formatting count as
         * different under String equality.
         */
        private String id;//: 客户ID
        private String name;//: 客户名称
        private String comWarehouseId;
        private String developeSign;//= 是否是开发客户
        /**
         * Text, not a number. Sorting rows by this field without parsing gives string order rather
         * than numeric order.
         */
        private String distance;

        public String getFreightComName() {
            return freightComName;
        }

        public void setFreightComName(String freightComName) {
            this.freightComName = freightComName;
        }

        public String getFreightComId() {
            return freightComId;
        }

        public void setFreightComId(String freightComId) {
            this.freightComId = freightComId;
        }

        public String getClientTel() {
            return clientTel;
        }

        public void setClientTel(String clientTel) {
            this.clientTel = clientTel;
        }

        public String getClientCountyId() {
            return clientCountyId;
        }

        public void setClientCountyId(String clientCountyId) {
            this.clientCountyId = clientCountyId;
        }

        public String getClientCounty() {
            return clientCounty;
        }

        public void setClientCounty(String clientCounty) {
            this.clientCounty = clientCounty;
        }

        public String getClientMobile() {
            return clientMobile;
        }

        public void setClientMobile(String clientMobile) {
            this.clientMobile = clientMobile;
        }

        public String getClientCity() {
            return clientCity;
        }

        public void setClientCity(String clientCity) {
            this.clientCity = clientCity;
        }

        /**
         * The getters and setters are not in the same order as the fields. Finding a field's
         * accessors means searching by name, not by position.
         */
        public String getClientProvinceId() {
            return clientProvinceId;
        }

        public void setClientProvinceId(String clientProvinceId) {
            this.clientProvinceId = clientProvinceId;
        }

        /**
         * Reads clientPersonnelName, which is declared further down. Java methods can see every
         * field of their class wherever it is declared, so this compiles and returns null until
         * the setter is called.
         */
        public String getClientPersonnelName() {
            return clientPersonnelName;
        }

        public void setClientPersonnelName(String clientPersonnelName) {
            this.clientPersonnelName = clientPersonnelName;
        }

        public String getClientPersonnelId() {
            return clientPersonnelId;
        }

        public void setClientPersonnelId(String clientPersonnelId) {
            this.clientPersonnelId = clientPersonnelId;
        }

        /**
         * These two fields sit among the accessors instead of with the other fields. Moving them
         * up with the rest changes nothing at runtime, and they start as null like the others.
         */
        private String clientPersonnelId;
        private String clientPersonnelName;

        public String getClientAreaId() {
            return clientAreaId;
        }

        public void setClientAreaId(String clientAreaId) {
            this.clientAreaId = clientAreaId;
        }

        public String getClientCityId() {
            return clientCityId;
        }

        public void setClientCityId(String clientCityId) {
            this.clientCityId = clientCityId;
        }

        public String getClientProvince() {
            return clientProvince;
        }

        public void setClientProvince(String clientProvince) {
            this.clientProvince = clientProvince;
        }

        public String getClientAddress() {
            return clientAddress;
        }

        public void setClientAddress(String clientAddress) {
            this.clientAddress = clientAddress;
        }

        public String getClientArea() {
            return clientArea;
        }

        public void setClientArea(String clientArea) {
            this.clientArea = clientArea;
        }

        public String getLeaveVolume() {
            return leaveVolume;
        }

        public void setLeaveVolume(String leaveVolume) {
            this.leaveVolume = leaveVolume;
        }

        public String getLeaveNormalSize() {
            return leaveNormalSize;
        }

        public void setLeaveNormalSize(String leaveNormalSize) {
            this.leaveNormalSize = leaveNormalSize;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getPayTyreWaySign() {
            return payTyreWaySign;
        }

        public void setPayTyreWaySign(String payTyreWaySign) {
            this.payTyreWaySign = payTyreWaySign;
        }

        public String getBuildSortProperty() {
            return buildSortProperty;
        }

        public void setBuildSortProperty(String buildSortProperty) {
            this.buildSortProperty = buildSortProperty;
        }

        public String getAssistantComDepartmentSign() {
            return assistantComDepartmentSign;
        }

        public void setAssistantComDepartmentSign(String assistantComDepartmentSign) {
            this.assistantComDepartmentSign = assistantComDepartmentSign;
        }

        public String getAssistantComPersonnelSign() {
            return assistantComPersonnelSign;
        }

        public void setAssistantComPersonnelSign(String assistantComPersonnelSign) {
            this.assistantComPersonnelSign = assistantComPersonnelSign;
        }

        public String getAssistantGoodsTagSign() {
            return assistantGoodsTagSign;
        }

        public void setAssistantGoodsTagSign(String assistantGoodsTagSign) {
            this.assistantGoodsTagSign = assistantGoodsTagSign;
        }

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

        public String getCashItemName() {
            return cashItemName;
        }

        public void setCashItemName(String cashItemName) {
            this.cashItemName = cashItemName;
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

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getStoreState() {
            return storeState;
        }

        public void setStoreState(String storeState) {
            this.storeState = storeState;
        }

        /**
         * departmentId and departmentName are separate from comDepartmentId and comDepartmentName.
         * The class keeps no link between the two pairs.
         */
        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getAccountantSubjectId() {
            return accountantSubjectId;
        }

        public void setAccountantSubjectId(String accountantSubjectId) {
            this.accountantSubjectId = accountantSubjectId;
        }

        public String getAccountantSubjectName() {
            return accountantSubjectName;
        }

        public void setAccountantSubjectName(String accountantSubjectName) {
            this.accountantSubjectName = accountantSubjectName;
        }

        public String getAccountantSubjectProperty() {
            return accountantSubjectProperty;
        }

        public void setAccountantSubjectProperty(String accountantSubjectProperty) {
            this.accountantSubjectProperty = accountantSubjectProperty;
        }

        public String getPaymentModeProperty() {
            return paymentModeProperty;
        }

        public void setPaymentModeProperty(String paymentModeProperty) {
            this.paymentModeProperty = paymentModeProperty;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public void setCarTypeName(String carTypeName) {
            this.carTypeName = carTypeName;
        }

        public String getCarTypeId() {
            return carTypeId;
        }

        public void setCarTypeId(String carTypeId) {
            this.carTypeId = carTypeId;
        }

        public String getManagementComName() {
            return managementComName;
        }

        public void setManagementComName(String managementComName) {
            this.managementComName = managementComName;
        }

        public String getManagementComId() {
            return managementComId;
        }

        public void setManagementComId(String managementComId) {
            this.managementComId = managementComId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * Returns the raw text as stored. A caller that needs a quantity must parse it and decide
         * what null or an empty string means.
         */
        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getRegistrationMark() {
            return registrationMark;
        }

        public void setRegistrationMark(String registrationMark) {
            this.registrationMark = registrationMark;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getWeekDemo() {
            return weekDemo;
        }

        public void setWeekDemo(String weekDemo) {
            this.weekDemo = weekDemo;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getComDepartmentId() {
            return comDepartmentId;
        }

        public void setComDepartmentId(String comDepartmentId) {
            this.comDepartmentId = comDepartmentId;
        }

        public String getComDepartmentName() {
            return comDepartmentName;
        }

        public void setComDepartmentName(String comDepartmentName) {
            this.comDepartmentName = comDepartmentName;
        }

        public String getBuildInvoiceComName() {
            return buildInvoiceComName;
        }

        public void setBuildInvoiceComName(String buildInvoiceComName) {
            this.buildInvoiceComName = buildInvoiceComName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLinkPersonnel() {
            return linkPersonnel;
        }

        public void setLinkPersonnel(String linkPersonnel) {
            this.linkPersonnel = linkPersonnel;
        }

        public String getMobileTel() {
            return mobileTel;
        }

        public void setMobileTel(String mobileTel) {
            this.mobileTel = mobileTel;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getDepositBank() {
            return depositBank;
        }

        public void setDepositBank(String depositBank) {
            this.depositBank = depositBank;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getTaxNum() {
            return taxNum;
        }

        public void setTaxNum(String taxNum) {
            this.taxNum = taxNum;
        }

        /**
         * Returns the stored text unchanged. No default stands in for null, so a row where this
         * was never set returns null rather than any "no" value.
         */
        public String getIsMustPhoto() {
            return isMustPhoto;
        }

        public void setIsMustPhoto(String isMustPhoto) {
            this.isMustPhoto = isMustPhoto;
        }

        public String getName4ComWarehouse() {
            return name4ComWarehouse;
        }

        public void setName4ComWarehouse(String name4ComWarehouse) {
            this.name4ComWarehouse = name4ComWarehouse;
        }

        public String getSellSettlementWayId() {
            return sellSettlementWayId;
        }

        public void setSellSettlementWayId(String sellSettlementWayId) {
            this.sellSettlementWayId = sellSettlementWayId;
        }

        public String getSellSettlementWayName() {
            return sellSettlementWayName;
        }

        public void setSellSettlementWayName(String sellSettlementWayName) {
            this.sellSettlementWayName = sellSettlementWayName;
        }

        /**
         * Returns the row's identifier text, or null if setId was never called. Code that looks up
         * or matches rows by id should handle that null.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }

        public String getDevelopeSign() {
            return developeSign;
        }

        public void setDevelopeSign(String developeSign) {
            this.developeSign = developeSign;
        }

        /**
         * Returns whatever text was stored, with no unit or formatting applied here.
         */
        public String getDistance() {
            return distance;
        }

        /**
         * Accepts any String, including null or text that is not a number. The value is stored
         * without validation, so checks belong to the code that reads it.
         */
        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
