/*
 * Holds an int status and a list of entries, each with x and y kept as strings. It extends no base
 * class, so its status field is its own and there is no message.
 */
package com.solrinix.app.bean;

import java.util.List;

public class BaiduExchange {

    private List<BaiduExchange.ResultBean> result;
    private int status;

    public List<BaiduExchange.ResultBean> getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public static class ResultBean {

        private String y;
        private String x;

        public String getY() {
            return y;
        }

        public String getX() {
            return x;
        }
    }
}
