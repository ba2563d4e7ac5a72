/*
 * Serializable holder of four top-level strings (comein, comout and their Id counterparts) and a
 * list of ResultBean records, each carrying goods and batch strings and an int num. Getters and
 * setters pass values through unchanged, except getResult, which creates and stores an empty list
 * when the field is null.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrdersInfo1 implements Serializable {
    public String comein;
    public String comout;
    public String comeinId;
    public String comoutId;
    /**
     * Public like the other top-level fields, so reading result directly can still give null; only
     * getResult guarantees a list.
     */
    public List<ResultBean> result;

    public String getComein() {
        return comein;
    }

    public void setComein(String comein) {
        this.comein = comein;
    }

    public String getComout() {
        return comout;
    }

    public void setComout(String comout) {
        this.comout = comout;
    }

    public String getComeinId() {
        return comeinId;
    }

    public void setComeinId(String comeinId) {
        this.comeinId = comeinId;
    }

    public String getComoutId() {
        return comoutId;
    }

    public void setComoutId(String comoutId) {
        this.comoutId = comoutId;
    }

    /**
     * Lazily creates and stores an empty ArrayList, so getResult().add(r) on a fresh object keeps
     * r, and later calls return the same list.
     */
    public List<ResultBean> getResult() {
        if(result==null){
            result=new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }
    /**
     * Its goods, batch and out-batch ids and names are each set separately; no method keeps an id
     * and its name in step.
     */
    public static class ResultBean implements Serializable {
        private String goodsId;
        private String goodsName;
        private String goodsBatchId;
        private String goodsBatchName;
        private String goodsOutBatchId;
        private String goodsOutBatch;
        /**
         * Primitive int, so an unset count reads as 0, indistinguishable from a real zero.
         */
        private int num;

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

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public void setGoodsBatchName(String goodsBatchName) {
            this.goodsBatchName = goodsBatchName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getGoodsOutBatch() {
            return goodsOutBatch;
        }

        public void setGoodsOutBatch(String goodsOutBatch) {
            this.goodsOutBatch = goodsOutBatch;
        }

        public String getGoodsOutBatchId() {
            return goodsOutBatchId;
        }

        public void setGoodsOutBatchId(String goodsOutBatchId) {
            this.goodsOutBatchId = goodsOutBatchId;
        }
    }

}
