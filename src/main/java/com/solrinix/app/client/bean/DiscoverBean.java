/*
 * Holds a list of entries with id, title, date and url, plus a page count.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class DiscoverBean extends BaseBean {

    /**
     * A string here, unlike the int page count of ClientSearchBean, so paging code must parse it
     * first.
     */
    private String totalPage;
    private List<DiscoverBean.DiscoverEntiy> result;

    public String getTotalPage() {
        return totalPage;
    }

    public List<DiscoverBean.DiscoverEntiy> getResult() {
        return result;
    }

    public static class DiscoverEntiy {

        private String id;
        private String title;
        private String date;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getUrl() {
            return url;
        }
    }
}
