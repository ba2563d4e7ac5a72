/*
 * Holds a data list of entries with name, money and id, all strings, so money must be parsed
 * before any sum.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class CxzcBean extends StringBaseBean {

    private List<CxzcBean.DataBean> data;

    public List<CxzcBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String money;
        private String id;

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getId() {
            return id;
        }
    }
}
