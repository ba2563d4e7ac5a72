/*
 * Holds one page of stock rows with a page count and a flag string. Each ResultBean pairs
 * warehouse and batch ids with their names and an available quantity. Values are only read through
 * getters.
 */
package com.solrinix.app.orderaccept;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class OrderAcceptStorageBean extends StringBaseBean {

    private int totalPage;
    /**
     * A flag kept as text. This class does not check which values are allowed.
     */
    private String canUseNumSign;
    private List<OrderAcceptStorageBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public String getCanUseNumSign() {
        return canUseNumSign;
    }

    public List<OrderAcceptStorageBean.ResultBean> getResult() {
        return result;
    }

    /**
     * Ids come in pairs with names (warehouse, batch), so one row holds both the text to show and
     * the id that goes with it.
     */
    public static class ResultBean {

        private String id;
        private String name;
        private String comWarehouseId;
        private String comWarehouseName;
        private String goodsBatchId;
        private String goodsBatchName;
        /**
         * Kept as a String. Parse it before doing arithmetic and expect null when it is absent.
         */
        private String canUseNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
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

        public String getCanUseNum() {
            return canUseNum;
        }
    }
}
