package com.solrinix.app.qianzhicang.storesearch;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Paged stock list. totalPage is an int, so it is 0 if never set.
 */
public class StoreSearchListBean extends StringBaseBean {

    /**
     * These totals sit beside the rows' num1, num2 and onRoadNum but are not computed from them
     * here. All are strings.
     */
    private String sumNum1;
    private String sumNum2;
    private String sumOnRoadNum;
    private int totalPage;
    private List<StoreSearchListBean.ResultBean> result;
    /**
     * A string flag, not a boolean, so compare it as text.
     */
    private String isShowCom;

    public String getSumNum1() {
        return sumNum1;
    }

    public String getSumNum2() {
        return sumNum2;
    }

    public String getSumOnRoadNum() {
        return sumOnRoadNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<StoreSearchListBean.ResultBean> getResult() {
        return result;
    }

    public String getIsShowCom() {
        return isShowCom;
    }

    public static class ResultBean {

        private String id;
        private String comId;
        private String comName;
        private String goodsName;
        private String num1;
        private String num2;
        private String onRoadNum;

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

        public String getNum1() {
            return num1;
        }

        public String getNum2() {
            return num2;
        }

        public String getOnRoadNum() {
            return onRoadNum;
        }
    }
}
