/*
 * Holds a list of titleId/titleName string pairs over StringBaseBean, read-only through getters,
 * so each entry keeps an id together with its name.
 */
package com.solrinix.app.bean;

import java.util.List;

public class AnalysisTopTitleBean extends StringBaseBean {

    private List<AnalysisTopTitleBean.ResultBean> result;

    public List<AnalysisTopTitleBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String titleId;
        private String titleName;

        public String getTitleId() {
            return titleId;
        }

        public String getTitleName() {
            return titleName;
        }
    }
}
