/*
 * Holds a list of field descriptors, each with a name, a value, a mustInput string, input and
 * canEdit flags and a param string.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ClientInfoDiyBean extends BaseBean {

    private List<ClientInfoDiyBean.ResultBean> result;

    public List<ClientInfoDiyBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private String value;
        private String mustInput;
        private boolean input;
        private boolean canEdit;
        private String param;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        /**
         * value is the only mutable field, so an entry's value can be replaced while its name,
         * flags and param stay fixed.
         */
        public void setValue(String value) {
            this.value = value;
        }

        public String getMustInput() {
            return mustInput;
        }

        public boolean isInput() {
            return input;
        }

        public boolean isCanEdit() {
            return canEdit;
        }

        public String getParam() {
            return param;
        }
    }
}
