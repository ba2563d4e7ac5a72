/*
 * Carries grouped goods quantities: per-category totals as Strings at the top, then result entries
 * grouped by company, storage, warehouse and goods batch. Each entry holds its own sumNum and
 * realSumNum and a goodsInfo list, whose GoodsInfoEntity items pair a num with a realNum for each
 * goods. No totals are computed here. Every count is whatever the setters were given, so the
 * category and entry sums need not match the item lines.
 */
package com.solrinix.app.bean;

import java.util.List;

public class PkBackBean extends BaseBean {

    /**
     * Category counts are Strings, so adding them for display means parsing each one and handling
     * null.
     */
    private String fitNum;

    private String otherNum;

    private String giftNum;

    private String oilNum;

    private String tyreNum;

    /**
     * Set independently of the five category counts; nothing here derives it from them.
     */
    private String sumNumSort;

    public String getSumNumSort() {
        return sumNumSort;
    }

    public void setSumNumSort(String sumNumSort) {
        this.sumNumSort = sumNumSort;
    }

    public String getOilNum() {
        return oilNum;
    }

    public void setOilNum(String oilNum) {
        this.oilNum = oilNum;
    }

    public String getTyreNum() {
        return tyreNum;
    }

    public void setTyreNum(String tyreNum) {
        this.tyreNum = tyreNum;
    }

    public String getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(String otherNum) {
        this.otherNum = otherNum;
    }

    public String getFitNum() {
        return fitNum;
    }

    public void setFitNum(String fitNum) {
        this.fitNum = fitNum;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    /**
     * Null until setResult is called; getResult returns the stored list itself.
     */
    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Static nested. Ids and names for company, storage, warehouse and batch are stored as
     * separate pairs, and nothing here checks that a name matches its id.
     */
    public static class ResultEntity {

        private String comId;
        private String comName;
        private String comStorageId;
        private String comStorageName;
        private String comWarehouseId;
        private String comWarehouseName;
        private String goodsBatchId;
        private String goodsBatchName;

        //录入时间
        private String endDate;

        /**
         * sumNum and realSumNum sit next to goodsInfo but are not computed from it, so changing an
         * item's num or realNum leaves them as they were.
         */
        private String sumNum;

        private String realSumNum;


        /**
         * Null until setGoodsInfo is called. The list is the same object the caller passed, so
         * edits through either reference are shared.
         */
        private List<GoodsInfoEntity> goodsInfo;

        public String getSumNum() {
            return sumNum;
        }

        public void setSumNum(String sumNum) {
            this.sumNum = sumNum;
        }

        public String getRealSumNum() {
            return realSumNum;
        }

        public void setRealSumNum(String realSumNum) {
            this.realSumNum = realSumNum;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public void setComStorageId(String comStorageId) {
            this.comStorageId = comStorageId;
        }

        public void setComStorageName(String comStorageName) {
            this.comStorageName = comStorageName;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public void setGoodsBatchName(String goodsBatchName) {
            this.goodsBatchName = goodsBatchName;
        }

        public void setGoodsInfo(List<GoodsInfoEntity> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }

        public String getComStorageId() {
            return comStorageId;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public List<GoodsInfoEntity> getGoodsInfo() {
            return goodsInfo;
        }

        /**
         * Each item holds num and realNum as Strings side by side. The caller has to parse both to
         * compute any difference between them.
         */
        public static class GoodsInfoEntity {
            private String goodsId;
            private String goodsName;
            private String num;

            private String realNum;

            public String getRealNum() {
                return realNum;
            }

            public void setRealNum(String realNum) {
                this.realNum = realNum;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
