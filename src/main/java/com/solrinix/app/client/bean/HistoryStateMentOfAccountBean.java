/*
 * Carries a two-level list: result holds one ClientDuiZhangCycleDetailYear per year, and each of
 * those holds a list of ClientDuiZhangCycleDetailMonth entries for that year's months. Accessors
 * only store and return fields, which are all strings or lists. Walking the data means iterating
 * result and then each year's month list, checking each level for null.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

public class HistoryStateMentOfAccountBean extends BaseBean {

    /**
     * Null until setResult is called; the getter returns the stored list, not a copy.
     */
    private List<ClientDuiZhangCycleDetailYear> result;

    public void setResult(List<ClientDuiZhangCycleDetailYear> result) {
        this.result = result;
    }

    public List<ClientDuiZhangCycleDetailYear> getResult() {
        return result;
    }

    public static class ClientDuiZhangCycleDetailYear {
        private String id;
        private String years;
        /**
         * Null when never set, so iterating over it needs a guard.
         */
        private List<ClientDuiZhangCycleDetailMonth> clientDuiZhangCycleDetail;

        public void setId(String id) {
            this.id = id;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public void setClientDuiZhangCycleDetail(List<ClientDuiZhangCycleDetailMonth> clientDuiZhangCycleDetail) {
            this.clientDuiZhangCycleDetail = clientDuiZhangCycleDetail;
        }

        public String getId() {
            return id;
        }

        public String getYears() {
            return years;
        }

        public List<ClientDuiZhangCycleDetailMonth> getClientDuiZhangCycleDetail() {
            return clientDuiZhangCycleDetail;
        }

       /**
        * Nested static in the year class, so it can be built on its own. affirmSign and isSend are
        * string flags whose values are not checked here.
        */
       public static class ClientDuiZhangCycleDetailMonth {
            private String clientDuiZhangCycleDetailId;
            private String months;
            private String affirmSign;
            private String isSend;

           public String getAffirmSign() {
               return affirmSign;
           }

           public void setAffirmSign(String affirmSign) {
               this.affirmSign = affirmSign;
           }

           public String getIsSend() {
               return isSend;
           }

           public void setIsSend(String isSend) {
               this.isSend = isSend;
           }

           public void setClientDuiZhangCycleDetailId(String clientDuiZhangCycleDetailId) {
                this.clientDuiZhangCycleDetailId = clientDuiZhangCycleDetailId;
            }

            public void setMonths(String months) {
                this.months = months;
            }

            public String getClientDuiZhangCycleDetailId() {
                return clientDuiZhangCycleDetailId;
            }

            public String getMonths() {
                return months;
            }
        }
    }
}
