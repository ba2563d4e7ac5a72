/*
 * Models one page of a tyre code listing as a three-level tree: the page holds TireCodeEntity
 * records, each record holds GoodEntity items, and each item holds TyreNumAndBarCodes pairs. Page
 * position is tracked by pageNo and totalPage, which are ints and are 0 until set. Every nested
 * type is a non-static inner class, so building a record needs a TireCodeListInfo instance, and
 * building an item or a pair needs a TireCodeEntity instance. Lists are stored and returned by
 * reference without copying.
 */
package com.solrinix.app.bean;

import java.util.List;

public class TireCodeListInfo extends BaseBean {

    /**
     * Both counters default to 0, and nothing here checks that pageNo stays within totalPage.
     */
    private int pageNo;
    private int totalPage;
    private List<TireCodeEntity> result;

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

    public List<TireCodeEntity> getResult() {
        return result;
    }

    public void setResult(List<TireCodeEntity> result) {
        this.result = result;
    }

    public class TireCodeEntity {

        private String comWarehouseName;
        private String clientName;
        private String dates;
        private String number;

        /**
         * details is null until setDetails is called, so code walking the tree must handle a null
         * list at each level.
         */
        private List<GoodEntity> details;

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }


        public List<GoodEntity> getDetails() {
            return details;
        }

        public void setDetails(List<GoodEntity> details) {
            this.details = details;
        }

        public class GoodEntity {

            /**
             * The single tyreNum and barCode fields sit beside the tyreNumAndBarCodes list and are
             * stored separately; setting one does not change the other.
             */
            private String goodsName;
            private String tyreNum;
            private String barCode;

            public List<TyreNumAndBarCodes> getTyreNumAndBarCodes() {
                return tyreNumAndBarCodes;
            }

            public void setTyreNumAndBarCodes(List<TyreNumAndBarCodes> tyreNumAndBarCodes) {
                this.tyreNumAndBarCodes = tyreNumAndBarCodes;
            }

            private List<TyreNumAndBarCodes> tyreNumAndBarCodes;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getTyreNum() {
                return tyreNum;
            }

            public void setTyreNum(String tyreNum) {
                this.tyreNum = tyreNum;
            }

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }


        }

        /**
         * Declared inside TireCodeEntity rather than GoodEntity, so a pair is created from a
         * TireCodeEntity instance even though only GoodEntity holds a list of them.
         */
        public class TyreNumAndBarCodes{
            private String tyreNum;
            private String barCode;

            public String getTyreNum() {
                return tyreNum;
            }

            public void setTyreNum(String tyreNum) {
                this.tyreNum = tyreNum;
            }

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }
        }
    }
}
