/*
 * A page of message entries plus page counters. Entries are read through getters, and
 * backSignForLeave and lookSignForLeave also have setters. Those two marks can change after
 * loading, while id, leaveOperator, leaveDate and leaveContent cannot.
 */
package com.solrinix.app.bean;

import java.util.List;

public class MessageLeaveBean extends BaseBean {

    private int totalPage;
    private int pageNo;
    private List<MessageLeaveBean.MessageLeaveEntity> result;

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<MessageLeaveBean.MessageLeaveEntity> getResult() {
        return result;
    }

    public static class MessageLeaveEntity {

        /**
         * Typed as String. A setter call replaces the text as given, with no check on what it
         * holds.
         */
        private String backSignForLeave;
        private String id;
        private String leaveOperator;
        private String lookSignForLeave;
        private String leaveDate;
        private String leaveContent;

        public String getBackSignForLeave() {
            return backSignForLeave;
        }

        public void setBackSignForLeave(String backSignForLeave) {
            this.backSignForLeave = backSignForLeave;
        }

        public String getId() {
            return id;
        }

        public String getLeaveOperator() {
            return leaveOperator;
        }

        public String getLookSignForLeave() {
            return lookSignForLeave;
        }

        public void setLookSignForLeave(String lookSignForLeave) {
            this.lookSignForLeave = lookSignForLeave;
        }

        public String getLeaveDate() {
            return leaveDate;
        }

        public String getLeaveContent() {
            return leaveContent;
        }
    }
}
