/*
 * Holds an id, a single imgId and a flat list of entries. Each entry has nine String fields, and
 * every one of those names also appears in CarDetailBean.ChakrasBean. No conversion exists here,
 * so building one bean from the other means copying field by field.
 */
package com.solrinix.app.motorcade.bean;

import java.util.List;

public class ConfirmServiceBean {

    private String id;
    /**
     * A single String id rather than an image list, so it carries at most one image reference.
     */
    private String imgId;
    /**
     * Flat here, unlike the two-level chakras in CarDetailBean. Filling it from that structure
     * means flattening the inner lists: inner lists of 2 and 4 entries become 6 entries here.
     */
    private List<ChakrasBean> chakras;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public List<ChakrasBean> getChakras() {
        return chakras;
    }

    public void setChakras(List<ChakrasBean> chakras) {
        this.chakras = chakras;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Shares its simple name with CarDetailBean.ChakrasBean but is a different type. Code that
     * imports both must qualify at least one, and a value of one cannot be assigned to the other.
     */
    public static class ChakrasBean {

        private String workServiceDates;
        private String nextSetupDate;
        private String barCode;
        private String id;
        private String pressure;
        private String tyreNum;
        private String currPatternDepth;
        private String goodsId;
        private String nextFacadeCheckDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getNextFacadeCheckDate() {
            return nextFacadeCheckDate;
        }

        public void setNextFacadeCheckDate(String nextFacadeCheckDate) {
            this.nextFacadeCheckDate = nextFacadeCheckDate;
        }

        public String getNextSetupDate() {
            return nextSetupDate;
        }

        public void setNextSetupDate(String nextSetupDate) {
            this.nextSetupDate = nextSetupDate;
        }

        public String getPressure() {
            return pressure;
        }

        public void setPressure(String pressure) {
            this.pressure = pressure;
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

        public String getWorkServiceDates() {
            return workServiceDates;
        }

        public void setWorkServiceDates(String workServiceDates) {
            this.workServiceDates = workServiceDates;
        }

        public String getCurrPatternDepth() {
            return currPatternDepth;
        }

        public void setCurrPatternDepth(String currPatternDepth) {
            this.currPatternDepth = currPatternDepth;
        }
    }
}
