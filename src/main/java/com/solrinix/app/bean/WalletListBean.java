/*
 * Nests a result object under the inherited state and message. The result holds a list of
 * per-company rows and one summed money string. Each row names a company and a department and
 * gives quota, arrears, occupied and plain money amounts, all as strings.
 */
package com.solrinix.app.bean;

import java.util.List;

public class WalletListBean extends StringBaseBean {

    private WalletListBean.ResultBean result;

    public WalletListBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<WalletListBean.ResultBean.DataBean> data;
        /**
         * The sum arrives ready-made; nothing here adds up the row amounts to produce or check it.
         */
        private String sumMoney;

        public List<WalletListBean.ResultBean.DataBean> getData() {
            return data;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public static class DataBean {

            private String comName;
            private String comDepartmentName;
            private String quotaMoney;
            private String arrearsMoney;
            private String occupyMoney;
            private String money;

            public String getComName() {
                return comName;
            }

            public String getComDepartmentName() {
                return comDepartmentName;
            }

            public String getQuotaMoney() {
                return quotaMoney;
            }

            public String getArrearsMoney() {
                return arrearsMoney;
            }

            public String getOccupyMoney() {
                return occupyMoney;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
