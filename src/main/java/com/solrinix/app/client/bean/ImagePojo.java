package com.solrinix.app.client.bean;

/**
 * Fully mutable, and tag is an int that stays 0 until set. It has the same fields as
 * RepaireImageBean but is a separate type.
 */
public class ImagePojo {

    private String imgId;
    private String img;
    private int tag;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
