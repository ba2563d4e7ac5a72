/*
 * Holds a default company, as defComId and defComName, beside a list of company id/name entries,
 * plus BaseBean's int state and message; every field is private with a getter only.
 */
package com.solrinix.app.bean;

import java.util.List;

public class AnalysisCompanyBean extends BaseBean {

    private String defComId;
    private String defComName;
    private List<AnalysisCompanyBean.ResultEntity> result;

    public String getDefComId() {
        return defComId;
    }

    public String getDefComName() {
        return defComName;
    }

    public List<AnalysisCompanyBean.ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String comId;
        private String comName;

        public String getComId() {
            return comId;
        }

        public String getComName() {
            return comName;
        }
    }
}
