/*
 * Holds a goods name, a flag string isCanSelectBatch and a list of ResultEntity rows. Each row
 * pairs a source location (company warehouse, actual storage, batch, quantity) with a target
 * location that has the same parts. Every value is a plain String or a list, and there is no
 * logic, so callers read and write only through the accessors and do all parsing and validation
 * themselves. These fields are added to whatever BaseBean provides.
 */
package com.solrinix.app.batch.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

public class BatchGoodsInfoBean extends BaseBean {
    /**
     * Null until setResult is called. The getter returns the stored list reference itself, so
     * changes made through it show up in this bean.
     */
    private List<ResultEntity> result;
    /**
     * Kept as a String rather than a boolean, and the bean places no limit on its values, so any
     * test against it belongs to the caller.
     */
    private String isCanSelectBatch;
    private String goodsName;

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public String getIsCanSelectBatch() {
        return isCanSelectBatch;
    }

    public void setIsCanSelectBatch(String isCanSelectBatch) {
        this.isCanSelectBatch = isCanSelectBatch;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Each row keeps an id next to each display name, for warehouse, storage and batch and for
     * their target counterparts. The bean never checks that a name and its id agree, so set both
     * together.
     */
    public static class ResultEntity {
        /**
         * 公司仓库
         */
        private String comWarehouseName;
        private String comWarehouseId;
        /**
         * 实际仓库
         */
        private String comStorageName;
        private String comStorageId;
        /**
         * 数量
         */
        private String num2;
        /**
         * 目标公司仓库
         */
        private String aimWarehouse;
        /**
         * The target-side fields mirror the source side: aimWarehouse, aimStorage and aimBatch
         * pair with their Id fields the way comWarehouseName, comStorageName and goodsBatchName
         * do.
         */
        private String aimWarehouseId;
        /**
         * 目标实际仓库
         */
        private String aimStorage;
        private String aimStorageId;
        /**
         * 目标批次
         */
        private String aimBatch;
        private String aimBatchId;
        /**
         * 目标数量
         */
        private String aimNumber;
        /**
         * 批次
         */
        private String goodsBatchName;
        private String goodsBatchId;
        /**
         * 公司
         */
        private String comName;

        /**
         * 公司仓库
         * @return
         */
        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        /**
         * 批次
         * @return
         */
        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public void setGoodsBatchName(String goodsBatchName) {
            this.goodsBatchName = goodsBatchName;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        /**
         * 公司
         * @return
         */
        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        /**
         * 实际仓库
         * @return
         */
        public String getComStorageName() {
            return comStorageName;
        }

        public void setComStorageName(String comStorageName) {
            this.comStorageName = comStorageName;
        }

        /**
         * 数量
         * @return
         */
        public String getNum2() {
            // The quantity is a String, so parse it before any arithmetic and allow for null,
            // since the field starts out null.
            return num2;
        }

        public void setNum2(String num2) {
            this.num2 = num2;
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

        public String getAimWarehouse() {
            return aimWarehouse;
        }

        public void setAimWarehouse(String aimWarehouse) {
            this.aimWarehouse = aimWarehouse;
        }

        public String getAimWarehouseId() {
            return aimWarehouseId;
        }

        public void setAimWarehouseId(String aimWarehouseId) {
            this.aimWarehouseId = aimWarehouseId;
        }

        public String getAimStorage() {
            return aimStorage;
        }

        public void setAimStorage(String aimStorage) {
            this.aimStorage = aimStorage;
        }

        public String getAimStorageId() {
            return aimStorageId;
        }

        public void setAimStorageId(String aimStorageId) {
            this.aimStorageId = aimStorageId;
        }

        public String getAimBatch() {
            return aimBatch;
        }

        public void setAimBatch(String aimBatch) {
            this.aimBatch = aimBatch;
        }

        public String getAimBatchId() {
            return aimBatchId;
        }

        public void setAimBatchId(String aimBatchId) {
            this.aimBatchId = aimBatchId;
        }

        public String getAimNumber() {
            // aimNumber is held apart from num2, and nothing here ties the target quantity to the
            // source quantity, for example by keeping it no larger.
            return aimNumber;
        }

        public void setAimNumber(String aimNumber) {
            this.aimNumber = aimNumber;
        }
    }
}
