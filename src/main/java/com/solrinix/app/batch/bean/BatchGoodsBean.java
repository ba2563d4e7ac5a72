/*
 * One page of goods entries, each with an id, a company id and name, a goods name and num2. The
 * page also carries paging numbers, a sumNum total and the isShowCom text. All fields are
 * read-only here.
 */
package com.solrinix.app.batch.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class BatchGoodsBean extends BaseBean {

    private List<BatchGoodsBean.ResultEntity> result;
    private int totalPage;
    private int pageNo;
    /**
     * sumNum is text, so callers must parse it before use.
     */
    private String sumNum;
    private String isShowCom;

    public List<BatchGoodsBean.ResultEntity> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getIsShowCom() {
        return isShowCom;
    }

    public static class ResultEntity {

        private String id;
        private String comId;
        private String comName;
        private String goodsName;
        /**
         * Quantity is text under the name num2; nothing here converts it.
         */
        private String num2;

        public String getId() {
            return id;
        }

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum2() {
            return num2;
        }
    }
}
