/*
 * Wraps a list of ResultBean entries, each a name and an id that can only be read, never set,
 * through this class.
 */
package com.solrinix.app.bean;

import java.util.List;

public class NoHeZuoResonBean {

    private List<NoHeZuoResonBean.ResultBean> result;

    public List<NoHeZuoResonBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
