/*
 * Holds one page of transfer records: the paging numbers, a state and message, and a list of
 * ResultBean entries. Each entry is one transfer with a date, receiving company and department,
 * number, remark, confirmation sign and id, plus MoveDetailsBean lines that name the goods,
 * batches, quantity and out and in warehouses. Data passes from the outer bean to ResultBean to
 * MoveDetailsBean only through getters, and no method computes anything.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 * 调拨数据
 */
public class AllocationBean {

    private String message;
    /**
     * pageNo and totalPage are ints that default to 0, so a bean that was never filled reads as
     * page 0 of 0 rather than null. Nothing checks pageNo against totalPage.
     */
    private int pageNo;
    private String state;
    private int totalPage;
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * An int that defaults to 0. The bean sets no range on it, so callers must know which
         * values count as confirmed.
         */
        private int affirmSign;
        private String moveDates;
        private String moveinComName;
        private String moveinDepName;
        private String number;
        private String remark;
        /**
         * A long, so ids beyond the int range fit. It reads 0 when never set.
         */
        private long storeMoveId;
        private List<MoveDetailsBean> moveDetails;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getAffirmSign() {
            return affirmSign;
        }

        public void setAffirmSign(int affirmSign) {
            this.affirmSign = affirmSign;
        }

        public String getMoveDates() {
            return moveDates;
        }

        public void setMoveDates(String moveDates) {
            this.moveDates = moveDates;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getMoveinComName() {
            return moveinComName;
        }

        public void setMoveinComName(String moveinComName) {
            this.moveinComName = moveinComName;
        }

        public String getMoveinDepName() {
            return moveinDepName;
        }

        public void setMoveinDepName(String moveinDepName) {
            this.moveinDepName = moveinDepName;
        }

        public long getStoreMoveId() {
            return storeMoveId;
        }

        public void setStoreMoveId(long storeMoveId) {
            this.storeMoveId = storeMoveId;
        }

        public List<MoveDetailsBean> getMoveDetails() {
            return moveDetails;
        }

        public void setMoveDetails(List<MoveDetailsBean> moveDetails) {
            this.moveDetails = moveDetails;
        }

        public static class MoveDetailsBean {

            /**
             * Each line holds both sides of a move: goodsBatch with moveoutJcComWarehouse for the
             * source, and moveinGoodsBatch with moveinJcComWarehouse for the destination.
             */
            private String moveinGoodsBatch;
            /**
             * The quantity is kept as a String, so parse it before summing and allow for null.
             */
            private String num;
            private String moveoutJcComWarehouse;
            private String moveinJcComWarehouse;
            private String goodsBatch;
            private String goodsName;

            public String getMoveinGoodsBatch() {
                return moveinGoodsBatch;
            }

            public void setMoveinGoodsBatch(String moveinGoodsBatch) {
                this.moveinGoodsBatch = moveinGoodsBatch;
            }

            public String getMoveinJcComWarehouse() {
                return moveinJcComWarehouse;
            }

            public void setMoveinJcComWarehouse(String moveinJcComWarehouse) {
                this.moveinJcComWarehouse = moveinJcComWarehouse;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getMoveoutJcComWarehouse() {
                return moveoutJcComWarehouse;
            }

            public void setMoveoutJcComWarehouse(String moveoutJcComWarehouse) {
                this.moveoutJcComWarehouse = moveoutJcComWarehouse;
            }

            public String getGoodsBatch() {
                return goodsBatch;
            }

            public void setGoodsBatch(String goodsBatch) {
                this.goodsBatch = goodsBatch;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
        }
    }
}
