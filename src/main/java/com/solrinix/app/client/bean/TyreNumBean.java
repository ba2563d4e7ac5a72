package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

/**
 * Extends BaseBean rather than StringBaseBean; detailArray stays null when the response has none.
 */
public class TyreNumBean extends BaseBean {

    private List<TyreNumBean.TyreEntity> detailArray;

    public List<TyreNumBean.TyreEntity> getDetailArray() {
        return detailArray;
    }

    /**
     * One row; num is text, not a number.
     */
    public static class TyreEntity {

        private String goodsName;
        private String num;
        private String tryeNumStr;

        public String getGoodsName() {
            return goodsName;
        }

        public String getNum() {
            return num;
        }

        public String getTryeNumStr() {
            return tryeNumStr;
        }
    }
}
