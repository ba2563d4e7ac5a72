package com.solrinix.app.qianzhicang.tirescan;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

/**
 * Result list of tyre rows. Each row carries the tyreNum text and a separate tyreNumId, plus the
 * order number, client and goods.
 */
public class QzcSaleOutDeleteTyreBean extends StringBaseBean {

    private List<QzcSaleOutDeleteTyreBean.ResultBean> result;

    public List<QzcSaleOutDeleteTyreBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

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
