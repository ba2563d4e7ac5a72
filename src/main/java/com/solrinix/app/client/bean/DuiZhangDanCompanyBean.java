/*
 * Holds a list of companies, each a name and an id, with read accessors only.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class DuiZhangDanCompanyBean extends BaseBean {

    private List<DuiZhangDanCompanyBean.DzdCompanyInfoBean> result;

    public List<DuiZhangDanCompanyBean.DzdCompanyInfoBean> getResult() {
        return result;
    }

    public static class DzdCompanyInfoBean {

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
