/*
 * Holds a list of standardName/num string pairs over StringBaseBean; num stays a string, so any
 * numeric ordering needs the caller to parse it first.
 */
package com.solrinix.app.bean;

import java.util.List;

public class AnalysisTopBean extends StringBaseBean {

    private List<AnalysisTopBean.ResultBean> result;

    public List<AnalysisTopBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String standardName;
        private String num;

        public String getStandardName() {
            return standardName;
        }

        public String getNum() {
            return num;
        }
    }
}
