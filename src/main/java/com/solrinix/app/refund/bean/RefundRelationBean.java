package com.solrinix.app.refund.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class RefundRelationBean extends BaseBean {

    private List<RefundRelationBean.ResultEntity> result;
    private int pageNo;
    private int totalPage;

    public List<RefundRelationBean.ResultEntity> getResult() {
        return result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * A selectable balance row. checkFlag, source and tempMoney have setters and hold working
     * state, while id, remainBalance and dates stay as received.
     */
    public static class ResultEntity {

        private String id;
        private boolean checkFlag;
        private String source;
        /**
         * A string like remainBalance, so both must be parsed before any comparison.
         */
        private String tempMoney;
        private String remainBalance;
        private String dates;

        public String getId() {
            return id;
        }

        public boolean isCheckFlag() {
            return checkFlag;
        }

        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTempMoney() {
            return tempMoney;
        }

        public void setTempMoney(String tempMoney) {
            this.tempMoney = tempMoney;
        }

        public String getRemainBalance() {
            return remainBalance;
        }

        public String getDates() {
            return dates;
        }
    }
}
