/*
 * Carries one detail record under the inherited state and message. The header repeats the list row
 * fields and adds a process instance id, a list of goods lines and a list of workflow outcome
 * strings. Each goods line gives name, batch, quantity, price and applied price, all as strings.
 * There are getters only and no logic, so all values arrive exactly as the parser set them.
 */
package com.solrinix.app.bean;

import java.util.List;

public class SpecialPriceCheckDetailBean extends StringBaseBean {

    private SpecialPriceCheckDetailBean.ResultBean result;

    public SpecialPriceCheckDetailBean.ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * A separate field from applyId; nothing in this class links the two ids.
         */
        private String processInstanceId;
        private String comName;
        private String clientName;
        private String dates;
        private String number;
        private String comPersonnelName;
        private String checkSign;
        private String sumNum;
        private String remark;
        private String sumMoney;
        /**
         * Stays null unless the parsed data supplied it, so check for null before iterating.
         */
        private List<SpecialPriceCheckDetailBean.ResultBean.DetailBean> detail;
        /**
         * Outcome labels are plain strings; their meaning and order come from the parsed data, not
         * from this class.
         */
        private List<String> workflowOutcome;
        private String applyId;

        public String getProcessInstanceId() {
            return processInstanceId;
        }

        public String getComName() {
            return comName;
        }

        public String getClientName() {
            return clientName;
        }

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getRemark() {
            return remark;
        }

        public String getSumMoney() {
            return sumMoney;
        }

        public List<SpecialPriceCheckDetailBean.ResultBean.DetailBean> getDetail() {
            return detail;
        }

        public List<String> getWorkflowOutcome() {
            return workflowOutcome;
        }

        public String getApplyId() {
            return applyId;
        }

        public static class DetailBean {

            private String goodsName;
            private String num;
            private String goodsBatchName;
            private String price;
            /**
             * Held beside price as its own string; neither value is computed from the other here.
             */
            private String applyPrice;

            public String getGoodsName() {
                return goodsName;
            }

            public String getNum() {
                return num;
            }

            public String getGoodsBatchName() {
                return goodsBatchName;
            }

            public String getPrice() {
                return price;
            }

            public String getApplyPrice() {
                return applyPrice;
            }
        }
    }
}
