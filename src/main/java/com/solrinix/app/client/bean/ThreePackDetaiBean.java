/*
 * Holds the detail of one record as five stage results, each a ThreePackDetaiPojo, plus a current
 * status code and its text, on top of BaseBean. Each stage field is independent and may be null,
 * so a caller must check each one before reading it.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class ThreePackDetaiBean extends BaseBean {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }


    /**
     * Also a non-static inner class, so instances need an enclosing ThreePackDetaiBean. Unlike the
     * record class in ThreePackBean, it does not implement Serializable.
     */
    public class ResultEntity {
        /**
         * All five stages share one type, so which fields of each ThreePackDetaiPojo are filled
         * depends on the stage. Nothing here enforces an order between stages or requires any of
         * them to be present.
         */
        private ThreePackDetaiPojo payForResult;//扣款
        private ThreePackDetaiPojo finishResult;//包修完成
        private ThreePackDetaiPojo buildResult;//包修人员判定的结果
        private ThreePackDetaiPojo checkResult;//客户方包修判定的结果
        private ThreePackDetaiPojo judgeResult;//客户方判定的结果
        private String nowSignCN;//说明
        private String nowSign;

        public ThreePackDetaiPojo getFinishResult() {
            return finishResult;
        }

        public void setFinishResult(ThreePackDetaiPojo finishResult) {
            this.finishResult = finishResult;
        }

        public ThreePackDetaiPojo getCheckResult() {
            return checkResult;
        }

        public void setCheckResult(ThreePackDetaiPojo checkResult) {
            this.checkResult = checkResult;
        }

        public ThreePackDetaiPojo getBuildResult() {
            return buildResult;
        }

        public void setBuildResult(ThreePackDetaiPojo buildResult) {
            this.buildResult = buildResult;
        }

        public ThreePackDetaiPojo getJudgeResult() {
            return judgeResult;
        }

        public void setJudgeResult(ThreePackDetaiPojo judgeResult) {
            this.judgeResult = judgeResult;
        }

        public ThreePackDetaiPojo getPayForResult() {
            return payForResult;
        }

        public void setPayForResult(ThreePackDetaiPojo payForResult) {
            this.payForResult = payForResult;
        }

        public String getNowSign() {
            return nowSign;
        }

        public void setNowSign(String nowSign) {
            this.nowSign = nowSign;
        }

        public String getNowSignCN() {
            return nowSignCN;
        }

        public void setNowSignCN(String nowSignCN) {
            this.nowSignCN = nowSignCN;
        }


    }
}
