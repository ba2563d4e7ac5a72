/*
 * Carries two parallel lists, data and details, and extends StringBaseBean rather than BaseBean
 * like most beans here. Both lists are getter-only and may be null. Nothing links a ResultBean to
 * a DetailsBean, though both carry a comName.
 */
package com.solrinix.app.bean;

import java.util.List;

public class LookCxzcbean extends StringBaseBean {

    private List<LookCxzcbean.ResultBean> data;
    private List<LookCxzcbean.DetailsBean> details;

    public List<LookCxzcbean.ResultBean> getData() {
        return data;
    }

    public List<LookCxzcbean.DetailsBean> getDetails() {
        return details;
    }

    public static class ResultBean {

        private String comName;
        private String name;
        private String money;

        public String getComName() {
            return comName;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }
    }

    /**
     * isDefault is a String, so several entries may report a default and this class does not
     * prevent it.
     */
    public static class DetailsBean {

        private String isDefault;
        private String comId;
        private String comName;

        public String getIsDefault() {
            return isDefault;
        }

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }
    }
}
