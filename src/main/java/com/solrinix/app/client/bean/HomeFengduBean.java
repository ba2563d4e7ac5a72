package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Extends StringBaseBean rather than BaseBean. Its list sits under datas, not result, and every
 * entry is read-only.
 */
public class HomeFengduBean extends StringBaseBean {

    private List<HomeFengduBean.DatasBean> datas;

    public List<HomeFengduBean.DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {

        private String comId;
        private String name;
        private String logoUrl;

        public String getComId() {
            return comId;
        }

        public String getName() {
            return name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
