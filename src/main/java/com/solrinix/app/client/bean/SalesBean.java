package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class SalesBean extends BaseBean {

    /**
     * totalPage is a String here, unlike the int totalPage in the other page beans, so it must be
     * parsed before it is compared with a page number.
     */
    private String totalPage;
    private List<SalesBean.SalesDetailBean> result;

    public String getTotalPage() {
        return totalPage;
    }

    public List<SalesBean.SalesDetailBean> getResult() {
        return result;
    }

    public static class SalesDetailBean {

        private String id;
        private String imgSrc;
        private String comName;
        private String name;
        /**
         * Both dates are kept as raw text, with no format or order checks.
         */
        private String startDate;
        private String stopDate;

        public String getId() {
            return id;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        public String getComName() {
            return comName;
        }

        public String getName() {
            return name;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStopDate() {
            return stopDate;
        }
    }
}
