/*
 * Wraps a public, initially empty list of Data rows, each holding comId, id, danhao, sendGoodsNum
 * and yunFei as Strings.
 */
package com.solrinix.app.bean;

import java.util.ArrayList;
import java.util.List;

public class YunFeiBean1 {
    public List<Data> data = new ArrayList<>();

    public static class Data{
        public String comId;
        public String id;
        public String danhao;//单号
        public String sendGoodsNum;//发货数
        public String yunFei;//运费
    }
}
