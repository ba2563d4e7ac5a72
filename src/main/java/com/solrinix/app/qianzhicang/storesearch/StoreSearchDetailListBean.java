package com.solrinix.app.qianzhicang.storesearch;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Stock detail with one top-level comName and goodsName, then one row per warehouse, storage and
 * batch.
 */
public class StoreSearchDetailListBean extends StringBaseBean {

    private String comName;
    private String goodsName;
    private List<StoreSearchDetailListBean.ResultBean> result;

    public String getComName() {
        return comName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<StoreSearchDetailListBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String comWarehouseName;
        private String comStorageName;
        private String goodsBatchName;
        /**
         * Quantity stays a string, so parse it before adding or sorting.
         */
        private String num;

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public String getNum() {
            return num;
        }
    }
}
