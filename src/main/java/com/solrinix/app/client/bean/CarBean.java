/*
 * Holds a list of results, each with tp, id and name. Unlike read-only beans such as
 * CartypeTagBean, each field here has a setter, so results can be built or changed in code.
 */
package com.solrinix.app.client.bean;

import java.util.List;

public class CarBean {

    private List<CarBean.ResultBean> result;

    public List<CarBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String tp;
        private String id;
        private String name;

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
