/*
 * Holds a summed quantity and a list of rows. Each ArrBean has an id, a number, a date, a company
 * and warehouse name, a type, a state and two quantities, all as text. Values are read through
 * getters only.
 */
package com.solrinix.app.qianzhicang.allocationoutstore;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class AllocationOutstoreBean extends StringBaseBean {

    /**
     * The total is text and is never recomputed from the rows.
     */
    private String sumNum;
    private List<AllocationOutstoreBean.ArrBean> arr;

    public String getSumNum() {
        return sumNum;
    }

    public List<AllocationOutstoreBean.ArrBean> getArr() {
        return arr;
    }

    public static class ArrBean {

        /**
         * The underscore is part of the field name and is matched as it stands.
         */
        private String state_;
        private String comName;
        private String dates;
        private String numbers;
        private String warehouseName;
        /**
         * Remaining and total quantity (num) are separate Strings, so callers parse them before
         * comparing.
         */
        private String remainNum;
        private String id;
        private String type;
        private String num;

        public String getState_() {
            return state_;
        }

        public String getComName() {
            return comName;
        }

        public String getDates() {
            return dates;
        }

        public String getNumbers() {
            return numbers;
        }

        public String getWarehouseName() {
            return warehouseName;
        }

        public String getRemainNum() {
            return remainNum;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getNum() {
            return num;
        }
    }
}
