/*
 * Holds the parsed response of the search-list request: a state flag, a message, the current page
 * as a string, the total page count as an int, and that page's rows. SearchListActivity treats
 * state "1" as success and shows the message otherwise. It decides whether more pages remain by
 * comparing totalPage with pageNo parsed as an int.
 */
package com.solrinix.app.search;

import java.util.List;

public class SearchListBean {

    private String message;
    /**
     * Unlike totalPage this is a String, so a non-numeric value makes the activity's
     * Integer.parseInt throw, which it reports as a login timeout.
     */
    private String pageNo;
    private String state;
    private int totalPage;

    /**
     * Null when the response has no list; the activity calls size() on it after a successful
     * state, so a missing list ends in its catch branch.
     */
    private List<ResultBean> result;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so a parser can create it without an enclosing SearchListBean instance.
     */
    public static class ResultBean {
        /**
         * The adapter displays dates, operatorName, clientName, clientLinkman and linkContent, and
         * the list screen sends id to SearchOperatorActivity when a row is tapped.
         */
        private String dates;
        private String operatorName;
        private String clientName;
        private String personnelDutyName;
        private String linkContent;
        private String personnelDutyId;
        private String id;
        private String clientId;
        private String clientLinkman;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPersonnelDutyId() {
            return personnelDutyId;
        }

        public void setPersonnelDutyId(String personnelDutyId) {
            this.personnelDutyId = personnelDutyId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getClientLinkman() {
            return clientLinkman;
        }

        public void setClientLinkman(String clientLinkman) {
            this.clientLinkman = clientLinkman;
        }

        public String getClientName() {
            return clientName;
        }

        public void setClientName(String clientName) {
            this.clientName = clientName;
        }

        public String getPersonnelDutyName() {
            return personnelDutyName;
        }

        public void setPersonnelDutyName(String personnelDutyName) {
            this.personnelDutyName = personnelDutyName;
        }

        public String getLinkContent() {
            return linkContent;
        }

        public void setLinkContent(String linkContent) {
            this.linkContent = linkContent;
        }

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }
    }
}
