/*
 * Wraps one result object with title, date and content, all strings with read accessors only.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class DiscoverDetailBean extends BaseBean {

    /**
     * A single object rather than a list, so an absent result leaves this null.
     */
    private DiscoverDetailBean.ResultBean result;

    public DiscoverDetailBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String title;
        private String date;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getContent() {
            return content;
        }
    }
}
