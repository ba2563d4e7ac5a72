/*
 * Holds a list of id/name pairs. The result is null when the data has no list.
 */
package com.solrinix.app.motorcade.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class HouseBean extends StringBaseBean {

    private List<HouseBean.ResultBean> result;

    public List<HouseBean.ResultBean> getResult() {
        return result;
    }

    /**
     * One choice in the list, with an id and a display name.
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
