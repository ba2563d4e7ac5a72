/*
 * Holds a list whose entries each have an id, an amount and a channel, all text. The list is null
 * when absent.
 */
package com.solrinix.app.pos.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class PosPrintListBean extends BaseBean {

    private List<PosPrintListBean.ResultEntity> result;

    public List<PosPrintListBean.ResultEntity> getResult() {
        return result;
    }

    /**
     * One entry. Its amount is a String and is never parsed here.
     */
    public static class ResultEntity {

        private String id;
        private String posPaymentMoney;
        private String payChannel;

        public String getId() {
            return id;
        }

        public String getPosPaymentMoney() {
            return posPaymentMoney;
        }

        public String getPayChannel() {
            return payChannel;
        }
    }
}
