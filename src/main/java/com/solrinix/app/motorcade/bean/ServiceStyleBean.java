/*
 * Holds a list of service style options. Each option carries a check flag that code can change
 * after parsing.
 */
package com.solrinix.app.motorcade.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class ServiceStyleBean extends StringBaseBean {

    private List<ServiceStyleBean.ResultBean> result;

    public List<ServiceStyleBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The only settable field in the class. It defaults to false unless the data supplies it,
         * so it can hold a selection made on screen.
         */
        private boolean checkFlag;
        private String id;
        private String name;

        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
