package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class PopListChildBean extends StringBaseBean {

    /**
     * An int, so a response without it reads as 0 pages.
     */
    private int totalPage;
    private List<PopListChildBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<PopListChildBean.ResultBean> getResult() {
        return result;
    }

    /**
     * Each entry is a read-only pair of id and name.
     */
    public static class ResultBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
