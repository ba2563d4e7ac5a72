/*
 * Holds a list of entries, each exposing a plate_number string; it extends no base class, so it
 * has no state or message.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ChepaiBean {

    private List<ChepaiBean.ResultBean> result;

    public List<ChepaiBean.ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String plate_number;

        public String getPlate_number() {
            return plate_number;
        }
    }
}
