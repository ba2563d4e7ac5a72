package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class HomeGoodsListBean extends BaseBean {

    private String isViewNumSign;
    private List<PromotionBean> limitTimeAndNumNow;
    private List<PromotionBean> limitTimeAndNumAfter;
    private List<GoodsBean.GoodBean> data;
    /**
     * Both paging fields are int, so if they are never assigned they read 0 rather than null.
     */
    private int pageNo;
    private int totalPage;

    public String getIsViewNumSign() {
        return isViewNumSign;
    }

    public List<PromotionBean> getLimitTimeAndNumNow() {
        return limitTimeAndNumNow;
    }

    public List<PromotionBean> getLimitTimeAndNumAfter() {
        return limitTimeAndNumAfter;
    }

    public List<GoodsBean.GoodBean> getData() {
        return data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
