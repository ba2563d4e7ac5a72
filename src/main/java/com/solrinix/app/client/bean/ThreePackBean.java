/*
 * Holds one page of a paged record list: the page number, the total page count and that page's
 * records, on top of whatever BaseBean adds. Each record holds only strings, among them ids, a
 * date text, counts, a depth value and a status kept both as a code and as text. No field is
 * checked or converted.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ThreePackBean extends BaseBean {

    /**
     * Both ints default to 0, so an unset bean reports page 0 of 0 rather than null. Test result
     * for null or empty before trusting these counts.
     */
    private int totalPage;
    private int pageNo;
    private List<ResultEntity> result;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing ThreePackBean. Outside
     * code can create one only through an existing instance, as outer.new ResultEntity(), and it
     * implements Serializable while holding that hidden reference to the outer bean.
     */
    public class ResultEntity implements Serializable {

        private String dotNum;
        private String modelId;
        /**
         * Stored apart from tyreNum; this class does not relate the two counts.
         */
        private String unUseTryeNum;
        private String dates;
        private String goodName;
        private String tyreNum;
        private String remainPatternDepth;
        private String goodId;
        /**
         * nowSignCN and nowSign are set separately, so nothing keeps the text in step with the
         * code. Update both together.
         */
        private String nowSignCN;
        private String nowSign;
        private String pathogenyExplain;

        public String getDotNum() {
            return dotNum;
        }

        public void setDotNum(String dotNum) {
            this.dotNum = dotNum;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getUnUseTryeNum() {
            return unUseTryeNum;
        }

        public void setUnUseTryeNum(String unUseTryeNum) {
            this.unUseTryeNum = unUseTryeNum;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getTyreNum() {
            return tyreNum;
        }

        public void setTyreNum(String tyreNum) {
            this.tyreNum = tyreNum;
        }

        public String getRemainPatternDepth() {
            return remainPatternDepth;
        }

        public void setRemainPatternDepth(String remainPatternDepth) {
            this.remainPatternDepth = remainPatternDepth;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getNowSignCN() {
            return nowSignCN;
        }

        public void setNowSignCN(String nowSignCN) {
            this.nowSignCN = nowSignCN;
        }

        public String getNowSign() {
            return nowSign;
        }

        public void setNowSign(String nowSign) {
            this.nowSign = nowSign;
        }

        public String getPathogenyExplain() {
            return pathogenyExplain;
        }

        public void setPathogenyExplain(String pathogenyExplain) {
            this.pathogenyExplain = pathogenyExplain;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }
    }
}
