package com.solrinix.app.client.bean;

/**
 * Has the same three mutable fields as ImagePojo but is a distinct type; tag starts at 0.
 */
public class RepaireImageBean {

    private String img;
    private int tag;
    private String imgId;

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

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
