/*
 * Holds a list of entries with sort, id, name, logImgUrl and firstName, all strings with read
 * accessors only.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class CartypeTagBean extends StringBaseBean {

    private List<CartypeTagBean.ResultBean> result;

    public List<CartypeTagBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * As a string, sort compares as text unless it is parsed, so "10" orders before "9".
         */
        private String sort;
        private String id;
        private String name;
        private String logImgUrl;
        private String firstName;

        public String getSort() {
            return sort;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogImgUrl() {
            return logImgUrl;
        }

        public String getFirstName() {
            return firstName;
        }
    }
}
