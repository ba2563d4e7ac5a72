/*
 * Holds a list of groups, each with a list of detail rows. A detail row holds manageTagName, type,
 * standard and num strings plus three id strings, and sits on top of BaseBean's state and message.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ClientInfoManageTagBean extends BaseBean {

    private List<ClientInfoManageTagBean.ResultBean> result;

    public List<ClientInfoManageTagBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * ResultBean has no fields besides details, so groups are told apart only by their
         * position in the outer list.
         */
        private List<ClientInfoManageTagBean.ResultBean.DetailsBean> details;

        public List<ClientInfoManageTagBean.ResultBean.DetailsBean> getDetails() {
            return details;
        }

        /**
         * The name, type, standard and num fields have getters and setters, while manageTagId,
         * typeId and standardId have setters only, so code outside this class can write those ids
         * but cannot read them back through this API.
         */
        public static class DetailsBean {

            private String manageTagName;
            private String type;
            private String standard;
            private String num;
            private String manageTagId;
            private String typeId;
            private String standardId;

            public String getManageTagName() {
                return manageTagName;
            }

            public void setManageTagName(String manageTagName) {
                this.manageTagName = manageTagName;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStandard() {
                return standard;
            }

            public void setStandard(String standard) {
                this.standard = standard;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setManageTagId(String manageTagId) {
                this.manageTagId = manageTagId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public void setStandardId(String standardId) {
                this.standardId = standardId;
            }
        }
    }
}
