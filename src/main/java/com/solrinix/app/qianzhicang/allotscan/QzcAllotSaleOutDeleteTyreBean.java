/*
 * Holds a list of rows, each with a tyre number and its id, an order number, a client name and a
 * goods name, all text. The list is null when absent.
 */
package com.solrinix.app.qianzhicang.allotscan;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class QzcAllotSaleOutDeleteTyreBean extends StringBaseBean {

    private List<QzcAllotSaleOutDeleteTyreBean.ResultBean> result;

    public List<QzcAllotSaleOutDeleteTyreBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The tyre number and its id are kept as a pair, so a row can be shown by number and found
         * by id.
         */
        private String tyreNum;
        private String tyreNumId;
        private String number;
        private String clientName;
        private String goodsName;

        public String getTyreNum() {
            return tyreNum;
        }

        public String getTyreNumId() {
            return tyreNumId;
        }

        public String getNumber() {
            return number;
        }

        public String getClientName() {
            return clientName;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
