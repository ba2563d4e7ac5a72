package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class HomeFirstRequestBackBean extends BaseBean {

    private List<HomeFirstRequestBackBean.ClientViewPager> imgResult;
    private List<HomeFirstRequestBackBean.NewsBean> newsResult;
    private List<HomeFirstRequestBackBean.PageSeEntity> showSetResult;
    /**
     * The unread flag is a String, not a boolean, so callers compare its text rather than test it
     * directly.
     */
    private String hasUnReadSysMessage;
    /**
     * pageSetResult and showSetResult share the PageSeEntity type, the only nested type here with
     * setters.
     */
    private List<HomeFirstRequestBackBean.PageSeEntity> pageSetResult;
    private List<FindBean.FindDetailBean> classResult;
    private List<FindBean.FindDetailBean> tagResult;

    public List<HomeFirstRequestBackBean.ClientViewPager> getImgResult() {
        return imgResult;
    }

    public List<HomeFirstRequestBackBean.NewsBean> getNewsResult() {
        return newsResult;
    }

    public List<HomeFirstRequestBackBean.PageSeEntity> getShowSetResult() {
        return showSetResult;
    }

    public String getHasUnReadSysMessage() {
        return hasUnReadSysMessage;
    }

    public List<HomeFirstRequestBackBean.PageSeEntity> getPageSetResult() {
        return pageSetResult;
    }

    public List<FindBean.FindDetailBean> getClassResult() {
        return classResult;
    }

    public List<FindBean.FindDetailBean> getTagResult() {
        return tagResult;
    }

    public static class ClientViewPager {

        private String orderId;
        private String type;
        /**
         * newImgSrc and imgSrc are separate fields, and neither is derived from the other.
         */
        private String newImgSrc;
        private String imgSrc;

        public String getOrderId() {
            return orderId;
        }

        public String getType() {
            return type;
        }

        public String getNewImgSrc() {
            return newImgSrc;
        }

        public String getImgSrc() {
            return imgSrc;
        }
    }

    public static class PageSeEntity {

        private String property;
        private String name;

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class NewsBean {

        private String title;
        private String property;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getProperty() {
            return property;
        }

        public String getId() {
            return id;
        }
    }
}
