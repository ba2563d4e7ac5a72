package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class RecommendGoodsBean extends BaseBean {

    private List<GoodsBean.GoodBean> result;
    /**
     * Both page ints default to 0 when missing, which reads as zero pages.
     */
    private int pageNo;
    private int totalPage;

    public List<GoodsBean.GoodBean> getResult() {
        return result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
