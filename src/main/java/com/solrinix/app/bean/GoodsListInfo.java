/*
 * Holds a page of GoodsBean.GoodBean items together with display flags, a date string and paging
 * numbers. Every member is a plain accessor, with no checks or derived values.
 */
package com.solrinix.app.bean;

import com.solrinix.app.client.bean.GoodsBean;

import java.util.List;

public class GoodsListInfo extends BaseBean {

    /**
     * Display flags such as isViewNumSign, canShowStoreDetail and showNumSign are Strings rather
     * than booleans, so callers must compare them as text.
     */
    private String isViewNumSign;
    private String nowDate;
    /**
     * isDiyId0115 is read through getDiyId0115 and written through setDiyId0115, without the is
     * prefix, so bean tools see a property named diyId0115.
     */
    private boolean isDiyId0115;
    private String canShowStoreDetail;
    private String showNumSign;
    /**
     * data and result are separate lists of the same element type. Neither is filled from the
     * other, so callers must read whichever one the source filled.
     */
    private List<GoodsBean.GoodBean> data;
    private int pageNo;
    private int totalPage;
    private List<GoodsBean.GoodBean> result;

    public String getIsViewNumSign() {
        return isViewNumSign;
    }

    public void setIsViewNumSign(String isViewNumSign) {
        this.isViewNumSign = isViewNumSign;
    }

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }

    public boolean getDiyId0115() {
        return isDiyId0115;
    }

    public void setDiyId0115(boolean diyId0115) {
        isDiyId0115 = diyId0115;
    }

    public String getCanShowStoreDetail() {
        return canShowStoreDetail;
    }

    public void setCanShowStoreDetail(String canShowStoreDetail) {
        this.canShowStoreDetail = canShowStoreDetail;
    }

    public String getShowNumSign() {
        return showNumSign;
    }

    public void setShowNumSign(String showNumSign) {
        this.showNumSign = showNumSign;
    }

    public List<GoodsBean.GoodBean> getData() {
        return data;
    }

    public void setData(List<GoodsBean.GoodBean> data) {
        this.data = data;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<GoodsBean.GoodBean> getResult() {
        return result;
    }

    public void setResult(List<GoodsBean.GoodBean> result) {
        this.result = result;
    }
}
