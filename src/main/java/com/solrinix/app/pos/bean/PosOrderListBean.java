/*
 * Holds one page of order rows and a page count. Each ResultEntity carries the order's id, number,
 * client and date, several amounts kept as text, payment account fields and two flags. Fields are
 * only read through getters, so unset values stay null (0 for totalPage).
 */
package com.solrinix.app.pos.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class PosOrderListBean extends BaseBean {

    /**
     * Reads 0 when absent because it is an int.
     */
    private int totalPage;
    /**
     * Null when absent, so check it before iterating.
     */
    private List<PosOrderListBean.ResultEntity> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<PosOrderListBean.ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String id;
        private String number;
        private String client;
        /**
         * The amounts money, leavePosPaymentMoney, creditMoney and yfMoney are all Strings. This
         * class never parses or relates them, so any sums are done by callers.
         */
        private String money;
        private String leavePosPaymentMoney;
        private String body;
        private String posBankPackage;
        /**
         * The account and its key are kept side by side as raw text and are not checked here.
         */
        private String posThirdPartPayAccountKey;
        private String posThirdPartPayAccount;
        private String creditMoney;
        private String yfMoney;
        private String dates;
        private String num;
        /**
         * Both flags are plain text with no fixed values in this class.
         */
        private String posPaymentSign;
        private String receiveGoodsSign;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getClient() {
            return client;
        }

        public String getMoney() {
            return money;
        }

        public String getLeavePosPaymentMoney() {
            return leavePosPaymentMoney;
        }

        public String getBody() {
            return body;
        }

        public String getPosBankPackage() {
            return posBankPackage;
        }

        public String getPosThirdPartPayAccountKey() {
            return posThirdPartPayAccountKey;
        }

        public String getPosThirdPartPayAccount() {
            return posThirdPartPayAccount;
        }

        public String getCreditMoney() {
            return creditMoney;
        }

        public String getYfMoney() {
            return yfMoney;
        }

        public String getDates() {
            return dates;
        }

        public String getNum() {
            return num;
        }

        public String getPosPaymentSign() {
            return posPaymentSign;
        }

        public String getReceiveGoodsSign() {
            return receiveGoodsSign;
        }
    }
}
