/*
 * Carries the inherited state and message plus a list of entries that each hold only a name
 * string.
 */
package com.solrinix.app.bean;

import java.util.List;

public class TaskTypeBean extends StringBaseBean {

    private List<TaskTypeBean.DataBean> data;

    public List<TaskTypeBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
