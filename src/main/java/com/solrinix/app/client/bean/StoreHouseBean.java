package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class StoreHouseBean extends StringBaseBean {

    private int totalPage;
    private List<StoreHouseBean.DataBean> data;
    /**
     * sumNum is not computed from the rows' num values; it holds whatever was assigned, so it can
     * differ from the sum of the rows on the page.
     */
    private String sumNum;

    public int getTotalPage() {
        return totalPage;
    }

    public List<StoreHouseBean.DataBean> getData() {
        return data;
    }

    public String getSumNum() {
        return sumNum;
    }

    public static class DataBean {

        private String id;
        private String selfFreightMoney;
        private String outStoreNumber;
        private String dates;
        private String clientName;
        private String num;
        /**
         * fileCount is text, so testing for zero files means parsing it or comparing strings.
         */
        private String fileCount;
        private String freightMoneySign;
        private String freightComName;
        private String outStoreId;

        public String getId() {
            return id;
        }

        public String getSelfFreightMoney() {
            return selfFreightMoney;
        }

        public String getOutStoreNumber() {
            return outStoreNumber;
        }

        public String getDates() {
            return dates;
        }

        public String getClientName() {
            return clientName;
        }

        public String getNum() {
            return num;
        }

        public String getFileCount() {
            return fileCount;
        }

        public String getFreightMoneySign() {
            return freightMoneySign;
        }

        public String getFreightComName() {
            return freightComName;
        }

        public String getOutStoreId() {
            return outStoreId;
        }
    }
}
