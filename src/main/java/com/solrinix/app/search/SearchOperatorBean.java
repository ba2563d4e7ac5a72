package com.solrinix.app.search;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Response bean with getters only and no setters, so its fields are filled only by
 * deserialization. Any key missing from the response reads as null, including details.
 */
public class SearchOperatorBean extends StringBaseBean {

    private String dates;
    private String operatorName;
    private String clientName;
    private String clientLinkman;
    private String linkContent;
    private String personnelDutyName;
    private List<SearchOperatorBean.DetailsBean> details;

    public String getDates() {
        return dates;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientLinkman() {
        return clientLinkman;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getPersonnelDutyName() {
        return personnelDutyName;
    }

    public List<SearchOperatorBean.DetailsBean> getDetails() {
        return details;
    }

    /**
     * One entry of the details list. Like the outer bean, its values are strings filled only from
     * the parsed response.
     */
    public static class DetailsBean {

        private String dates;
        private String replyMan;
        private String replyContent;

        public String getDates() {
            return dates;
        }

        public String getReplyMan() {
            return replyMan;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
