package com.solrinix.app.refund.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

/**
 * Paged refund list carrying both pageNo and totalPage. It extends BaseBean, while the receipt
 * beans extend StringBaseBean.
 */
public class RefundListBean extends BaseBean {

    private List<RefundListBean.ResultEntity> result;
    private int pageNo;
    private int totalPage;

    public List<RefundListBean.ResultEntity> getResult() {
        return result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ResultEntity {

        private String id;
        /**
         * finishSign and checkSign are ints here. They default to 0, which cannot be told apart
         * from a sent 0.
         */
        private int finishSign;
        private String comName;
        private String comDepartmentName;
        private String comPersonnelName;
        private String dates;
        private String number;
        private String clientName;
        private String tagName;
        private String money;
        private String remark;
        private int checkSign;

        public String getId() {
            return id;
        }

        public int getFinishSign() {
            return finishSign;
        }

        public String getComName() {
            return comName;
        }

        public String getComDepartmentName() {
            return comDepartmentName;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getDates() {
            return dates;
        }

        public String getNumber() {
            return number;
        }

        public String getClientName() {
            return clientName;
        }

        public String getTagName() {
            return tagName;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public int getCheckSign() {
            return checkSign;
        }
    }
}
