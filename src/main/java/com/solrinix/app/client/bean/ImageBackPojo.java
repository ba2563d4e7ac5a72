package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

/**
 * Adds only a read-only imgId to BaseBean.
 */
public class ImageBackPojo extends BaseBean {

    private String imgId;

    public String getImgId() {
        return imgId;
    }
}
