/*
 * Response holding summary totals and a two-level breakdown: DataBean entries carry persName,
 * type1Name and a list of DetailsBean rows, and each row has clientName and values paired with a
 * 4Finish counterpart. The top-level sums pair the same way with a Finish suffix. Every value is a
 * String, so a caller must parse it before doing any arithmetic, and any value can be null. The
 * class has getters only, so the private fields can be filled only by reflection, for example by a
 * JSON parser.
 */
package com.solrinix.app.clienttask;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class ClientTaskDetailBean extends StringBaseBean {

    private String sumNum;
    private String sumNumFinish;
    private String sumMoney;
    private String sumMoneyFinish;
    private String sumReturnMoney;
    private String sumReturnMoneyFinish;
    private List<ClientTaskDetailBean.DataBean> data;

    public String getSumNum() {
        return sumNum;
    }

    public String getSumNumFinish() {
        return sumNumFinish;
    }

    public String getSumMoney() {
        return sumMoney;
    }

    public String getSumMoneyFinish() {
        return sumMoneyFinish;
    }

    public String getSumReturnMoney() {
        return sumReturnMoney;
    }

    public String getSumReturnMoneyFinish() {
        return sumReturnMoneyFinish;
    }

    public List<ClientTaskDetailBean.DataBean> getData() {
        return data;
    }

    /**
     * One group in the breakdown, keyed by the two name fields; getDetails may return null when
     * the list is absent.
     */
    public static class DataBean {

        private String persName;
        private String type1Name;
        private List<ClientTaskDetailBean.DataBean.DetailsBean> details;

        public String getPersName() {
            return persName;
        }

        public String getType1Name() {
            return type1Name;
        }

        public List<ClientTaskDetailBean.DataBean.DetailsBean> getDetails() {
            return details;
        }

        /**
         * One client line in a group; each base value sits beside its 4Finish value, as num beside
         * num4Finish.
         */
        public static class DetailsBean {

            private String clientName;
            private String num;
            private String num4Finish;
            private String money;
            private String money4Finish;
            private String returnMoney;
            private String returnMoney4Finish;

            public String getClientName() {
                return clientName;
            }

            public String getNum() {
                return num;
            }

            public String getNum4Finish() {
                return num4Finish;
            }

            public String getMoney() {
                return money;
            }

            public String getMoney4Finish() {
                return money4Finish;
            }

            public String getReturnMoney() {
                return returnMoney;
            }

            public String getReturnMoney4Finish() {
                return returnMoney4Finish;
            }
        }
    }
}
