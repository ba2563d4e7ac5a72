package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class SaleDetailBean extends BaseBean {

    private String imgTextInfo;
    private String imgSrc;
    /**
     * color is kept as received text. imgTextInfo, imgSrc and color sit beside the goods result
     * list.
     */
    private String color;
    private List<GoodsBean.GoodBean> result;

    public String getImgTextInfo() {
        return imgTextInfo;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String getColor() {
        return color;
    }

    public List<GoodsBean.GoodBean> getResult() {
        return result;
    }
}
