/*
 * Holds one page of a stock list reply: the rows in data plus totalPage and pageNo for paging.
 * Each DataEntity keeps its row values as text with getters only. Its select flag is the one field
 * with a setter, so a list screen can tick rows.
 */
package com.solrinix.app.stock.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class StockBean extends BaseBean {

    private List<StockBean.DataEntity> data;
    private int totalPage;
    private int pageNo;

    public List<StockBean.DataEntity> getData() {
        return data;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public static class DataEntity {

        /**
         * The only field here with a setter. A screen can flip it to mark a row as chosen while
         * the other fields stay read-only.
         */
        private boolean select;
        private String sumNum;
        private String id;
        private String number;
        private String dates;
        private String clientName;
        private String sendMode;
        private String freightcom;
        private String choiceSign;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getSumNum() {
            return sumNum;
        }

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getDates() {
            return dates;
        }

        public String getClientName() {
            return clientName;
        }

        public String getSendMode() {
            return sendMode;
        }

        public String getFreightcom() {
            return freightcom;
        }

        public String getChoiceSign() {
            return choiceSign;
        }
    }
}
