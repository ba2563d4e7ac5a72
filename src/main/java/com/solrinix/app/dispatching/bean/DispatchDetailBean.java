/*
 * Holds the goods lines of one dispatch plus two totals, sumNum and sumTotal. The totals are
 * strings, exactly as received. Nothing here recomputes the totals from the lines or checks that
 * they match.
 */
package com.solrinix.app.dispatching.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class DispatchDetailBean extends BaseBean {

    private List<DispatchDetailBean.ResultEntity> result;
    private String sumNum;
    private String sumTotal;

    public List<DispatchDetailBean.ResultEntity> getResult() {
        return result;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSumTotal() {
        return sumTotal;
    }

    /**
     * num, price and total are separate strings; nothing here checks that total equals num times
     * price.
     */
    public static class ResultEntity {

        private String clientName;
        private String goodsName;
        private String num;
        private String price;
        private String total;

        public String getClientName() {
            return clientName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getTotal() {
            return total;
        }
    }
}
