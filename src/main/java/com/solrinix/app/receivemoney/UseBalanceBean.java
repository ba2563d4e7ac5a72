package com.solrinix.app.receivemoney;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class UseBalanceBean extends StringBaseBean {

    private List<UseBalanceBean.BalancesBean> balances;

    public List<UseBalanceBean.BalancesBean> getBalances() {
        return balances;
    }

    /**
     * check and input are the only fields with setters, so they are the only ones that can change
     * after filling. The rest stay as received.
     */
    public static class BalancesBean {

        /**
         * check defaults to false and input to null until set.
         */
        private boolean check;
        private String input;
        private String source;
        private String id;
        private String remark;
        private String useBalance;
        private String dates;
        private String remainBalance;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getInput() {
            return input;
        }

        public void setInput(String input) {
            this.input = input;
        }

        public String getSource() {
            return source;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getUseBalance() {
            return useBalance;
        }

        public String getDates() {
            return dates;
        }

        public String getRemainBalance() {
            return remainBalance;
        }
    }
}
