/*
 * Describes a car-assignment request: an assignCarType value, a mainId, and item rows, each naming
 * a detail with a quantity plus its source record and source detail ids. The comment block shows
 * the expected key shape, with assignCarType as APPOINT_USE and items as detailId/num pairs.
 * Getters and setters only store and return values, without any checks.
 */
package com.solrinix.app.bean;

import java.util.List;

@SuppressWarnings("ALL")
public class ZhuangCheMyBean {

    /**
     * assignCarType : APPOINT_USE
     * mainId :
     * items : [{"detailId":"防备","num":2},{"detailId":"防备2","num":2},{"detailId":"防备3","num":3}]
     */

    private String assignCarType;
    private String mainId;
    /**
     * Null until set; the class never creates an empty list.
     */
    private List<ItemBean> items;

    public String getAssignCarType() {
        return assignCarType;
    }

    public void setAssignCarType(String assignCarType) {
        this.assignCarType = assignCarType;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public List<ItemBean> getItems() {
        return items;
    }

    public void setItems(List<ItemBean> items) {
        this.items = items;
    }

    /**
     * Static nested class, so item rows can be built on their own and then passed to setItems.
     */
    public static class ItemBean {
        /**
         * detailId : 防备
         * num : 2
         */
        private String sourceDetailId;//来源明细id
        /**
         * Stored next to sourceDetailId, and the two are set independently.
         */
        private String sourceId;

        private String detailId;
        /**
         * The sample shows num as a number such as 2, yet it is held as a String, so callers must
         * parse it before doing arithmetic.
         */
        private String num;

        public String getSourceDetailId() {
            return sourceDetailId;
        }

        public void setSourceDetailId(String sourceDetailId) {
            this.sourceDetailId = sourceDetailId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
