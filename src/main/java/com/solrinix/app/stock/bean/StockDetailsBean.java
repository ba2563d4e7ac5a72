/*
 * Carries the detail of one stock entry. The result list holds goods lines, each with warehouse,
 * goods, batch, quantity and unit names plus warehouse and storage ids. Beside it sit the
 * entry-level values sumNum, summary, choiceOperator and choiceSign. Every field has only a
 * getter, so the object is read-only once filled.
 */
package com.solrinix.app.stock.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class StockDetailsBean extends BaseBean {

    private List<StockDetailsBean.ResultEntity> result;
    private String sumNum;
    private String summary;
    private String choiceOperator;
    private String choiceSign;

    public List<StockDetailsBean.ResultEntity> getResult() {
        return result;
    }

    public String getSumNum() {
        return sumNum;
    }

    public String getSummary() {
        return summary;
    }

    public String getChoiceOperator() {
        return choiceOperator;
    }

    public String getChoiceSign() {
        return choiceSign;
    }

    public static class ResultEntity {

        private String comWareHouseName;
        private String goodsName;
        private String goodsBatchName;
        /**
         * The quantity is kept as text, like sumNum, so a caller must parse it before doing
         * arithmetic.
         */
        private String sum;
        private String unitName;
        private String comWareHouseId;
        private String comStorageId;

        public String getComWareHouseName() {
            return comWareHouseName;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public String getSum() {
            return sum;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getComWareHouseId() {
            return comWareHouseId;
        }

        public String getComStorageId() {
            return comStorageId;
        }
    }
}
