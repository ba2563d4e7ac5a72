/*
 * Returns goods lines, each with name, batch, quantity, price and applied price as strings,
 * together with a workflow process instance id and the inherited state and message.
 */
package com.solrinix.app.bean;

import java.util.List;

public class TeJIaGoodsDetails extends StringBaseBean {

    private List<TeJIaGoodsDetails.ResultBean> result;
    /**
     * Kept at top level beside the list, so one id covers every line rather than each line
     * carrying its own.
     */
    private String workflowProcessInstanceId;

    public List<TeJIaGoodsDetails.ResultBean> getResult() {
        return result;
    }

    public String getWorkflowProcessInstanceId() {
        return workflowProcessInstanceId;
    }

    public static class ResultBean {

        private String goodsName;
        private String num;
        private String goodsBatchName;
        private String price;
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
