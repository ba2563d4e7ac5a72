/*
 * Holds a list in which each entry pairs a client with a company, each given by both a name and an
 * id.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class DuiZhangDanClientBean extends BaseBean {

    private List<DuiZhangDanClientBean.DzdClientBean> result;

    public List<DuiZhangDanClientBean.DzdClientBean> getResult() {
        return result;
    }

    /**
     * Read accessors only, so no field can be changed through this class once it is filled.
     */
    public static class DzdClientBean {

        private String clientName;
        private String comName;
        private String clientId;
        private String comId;

        public String getClientName() {
            return clientName;
        }

        public String getComName() {
            return comName;
        }

        public String getClientId() {
            return clientId;
        }

        public String getComId() {
            return comId;
        }
    }
}
