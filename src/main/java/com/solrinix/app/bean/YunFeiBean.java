/*
 * Wraps a public, initially empty list of Data rows, each holding danhao, detailId, sendGoodsNum
 * and yunFei as Strings.
 */
package com.solrinix.app.bean;

import java.util.ArrayList;
import java.util.List;

public class YunFeiBean {
    public List<Data> data = new ArrayList<>();

    public static class Data{
        public String danhao;//单号
        public String detailId;//明细Id
        public String sendGoodsNum;//发货数
        public String yunFei;//运费
    }
}
