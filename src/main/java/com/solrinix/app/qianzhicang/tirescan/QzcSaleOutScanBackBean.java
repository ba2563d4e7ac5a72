package com.solrinix.app.qianzhicang.tirescan;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Paged scan results. Unlike most beans here, sendNum and num are ints, so a value that was never
 * set reads as 0, not null.
 */
public class QzcSaleOutScanBackBean extends StringBaseBean {

    private int totalPage;
    private List<QzcSaleOutScanBackBean.ResultBean> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<QzcSaleOutScanBackBean.ResultBean> getResult() {
        return result;
    }

    /**
     * One order row that carries both outStoreOrderNumber and outStoreNumber. Its id stays a
     * string while its counts are ints.
     */
    public static class ResultBean {

        private String id;
        private String number;
        private int sendNum;
        private String dates;
        private String outStoreOrderNumber;
        private String outStoreNumber;
        private String clientName;
        private int num;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public int getSendNum() {
            return sendNum;
        }

        public String getDates() {
            return dates;
        }

        public String getOutStoreOrderNumber() {
            return outStoreOrderNumber;
        }

        public String getOutStoreNumber() {
            return outStoreNumber;
        }

        public String getClientName() {
            return clientName;
        }

        public int getNum() {
            return num;
        }
    }
}
