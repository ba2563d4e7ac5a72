/*
 * Holds one page of in-store summary rows with the total page count and an overall sumNum. It
 * extends StringBaseBean, whose shared fields are not shown. Every row value is text.
 */
package com.solrinix.app.instoreall;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class InstoreAllBean extends StringBaseBean {

    private int totalPage;
    private String sumNum;
    private List<InstoreAllBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public String getSumNum() {
        return sumNum;
    }

    public List<InstoreAllBean.ResultBean> getResult() {
        return result;
    }

    /**
     * Each row carries two name/value pairs, a count, a lastSign mark and sNum, all as strings
     * with getters only. The meaning of lastSign's values is not defined in this class.
     */
    public static class ResultBean {

        private String name1;
        private String name2;
        private String value1;
        private String value2;
        private String num;
        private String lastSign;
        private String sNum;

        public String getName1() {
            return name1;
        }

        public String getName2() {
            return name2;
        }

        public String getValue1() {
            return value1;
        }

        public String getValue2() {
            return value2;
        }

        public String getNum() {
            return num;
        }

        public String getLastSign() {
            return lastSign;
        }

        public String getSNum() {
            return sNum;
        }
    }
}
