/*
 * Holds one page of goods, each an id and a name, with the page number and page count as ints.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class ClientSearchBean extends BaseBean {

    private List<ClientSearchBean.GoodsEntity> result;
    /**
     * These ints are 0 when never set, and unlike the string totalPage in DiscoverBean they need
     * no parsing.
     */
    private int pageNo;
    private int totalPage;

    public List<ClientSearchBean.GoodsEntity> getResult() {
        return result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class GoodsEntity {

        private String goodId;
        private String goodName;

        public String getGoodId() {
            return goodId;
        }

        public String getGoodName() {
            return goodName;
        }
    }
}
