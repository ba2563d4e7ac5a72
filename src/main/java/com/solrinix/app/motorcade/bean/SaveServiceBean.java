/*
 * Holds the data gathered for one save request: twelve String fields plus the chakras and goods
 * lists. Each getter returns its field as stored, and each setter assigns it directly with no
 * validation, trimming, copying or defaults, so every field is null until it is set. The two
 * nested static classes shape the elements of the two lists; they share no state with the outer
 * object and are filled the same way, field by field. No field depends on another, so callers
 * decide which values must be present before the bean is used.
 */
package com.solrinix.app.motorcade.bean;

import java.util.List;

public class SaveServiceBean {

    private String id;
    private String mobilTel;
    private String remark;
    /**
     * Kept as raw text with no parsing or format check here, so whatever string is set is returned
     * unchanged.
     */
    private String dates;
    private String comId;
    /**
     * Mileage is a String rather than a number, so "12000", "" or non-numeric text are all
     * accepted; any numeric conversion must happen where the value is read.
     */
    private String runMileage;
    private String managementComId;
    private String comWarehouseId;
    private String clientCarId;
    private String driverName;
    private String installType;
    private String clientId;
    /**
     * Both lists start as null, not empty, so code that iterates getChakras() or getGoods() must
     * check for null unless a setter was called first.
     */
    private List<ChakrasBean> chakras;
    private List<GoodsBean> goods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobilTel() {
        return mobilTel;
    }

    public void setMobilTel(String mobilTel) {
        this.mobilTel = mobilTel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getRunMileage() {
        return runMileage;
    }

    public void setRunMileage(String runMileage) {
        this.runMileage = runMileage;
    }

    public String getManagementComId() {
        return managementComId;
    }

    public void setManagementComId(String managementComId) {
        this.managementComId = managementComId;
    }

    public String getComWarehouseId() {
        return comWarehouseId;
    }

    public void setComWarehouseId(String comWarehouseId) {
        this.comWarehouseId = comWarehouseId;
    }

    public String getClientCarId() {
        return clientCarId;
    }

    public void setClientCarId(String clientCarId) {
        this.clientCarId = clientCarId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public List<ChakrasBean> getChakras() {
        return chakras;
    }

    /**
     * The list reference is stored as given, so later changes to the caller's list show through
     * this bean, and the reverse.
     */
    public void setChakras(List<ChakrasBean> chakras) {
        this.chakras = chakras;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One entry per element of the chakras list; its five String fields are independent of each
     * other and of the outer bean.
     */
    public static class ChakrasBean {

        private String clientCarChakraId;
        private String chakraChangeReasonId;
        /**
         * A single String despite the plural name; this class does not split, count or check its
         * contents.
         */
        private String carTeamServiceTypeIds;
        private String scrapReason;
        private String imgId;

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public String getScrapReason() {
            return scrapReason;
        }

        public void setScrapReason(String scrapReason) {
            this.scrapReason = scrapReason;
        }

        public String getCarTeamServiceTypeIds() {
            return carTeamServiceTypeIds;
        }

        public void setCarTeamServiceTypeIds(String carTeamServiceTypeIds) {
            this.carTeamServiceTypeIds = carTeamServiceTypeIds;
        }

        public String getClientCarChakraId() {
            return clientCarChakraId;
        }

        public void setClientCarChakraId(String clientCarChakraId) {
            this.clientCarChakraId = clientCarChakraId;
        }

        public String getChakraChangeReasonId() {
            return chakraChangeReasonId;
        }

        public void setChakraChangeReasonId(String chakraChangeReasonId) {
            this.chakraChangeReasonId = chakraChangeReasonId;
        }
    }

    /**
     * One entry per element of the goods list. Its comId and comWarehouseId are separate from the
     * outer bean's fields of the same names; nothing here copies or compares them, so each goods
     * entry can carry its own values.
     */
    public static class GoodsBean {

        private String goodsId;
        /**
         * Quantity is held as text, so no range check applies here: "0", negative or empty values
         * are stored as given.
         */
        private String num;
        private String goodsBatchId;
        private String comId;
        private String comStorageId;
        private String comWarehouseId;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public String getComStorageId() {
            return comStorageId;
        }

        public void setComStorageId(String comStorageId) {
            this.comStorageId = comStorageId;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }
    }
}
