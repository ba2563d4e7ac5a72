/*
 * Describes one detail entry of a visit: a log type id and name, a summary, whether a photo is
 * required, and a list of ImageBean images. Each accessor stores or returns its field unchanged,
 * and unlike the other beans this class does not extend BaseBean.
 */
package com.solrinix.app.bean;

import java.util.List;

public class VisitInfoBean {

    private String detailId;
    private String visitSummary;
    private String jcWorkLogTypeId;
    private String jcWorkLogTypeName;

    public String getIsMustPhoto() {
        return isMustPhoto;
    }

    public void setIsMustPhoto(String isMustPhoto) {
        this.isMustPhoto = isMustPhoto;
    }

    /**
     * isMustPhoto is a string, not a boolean; nothing in this class interprets it.
     */
    private String isMustPhoto;

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getVisitSummary() {
        return visitSummary;
    }

    public void setVisitSummary(String visitSummary) {
        this.visitSummary = visitSummary;
    }

    public String getJcWorkLogTypeId() {
        return jcWorkLogTypeId;
    }

    public void setJcWorkLogTypeId(String jcWorkLogTypeId) {
        this.jcWorkLogTypeId = jcWorkLogTypeId;
    }

    public String getJcWorkLogTypeName() {
        return jcWorkLogTypeName;
    }

    public void setJcWorkLogTypeName(String jcWorkLogTypeName) {
        this.jcWorkLogTypeName = jcWorkLogTypeName;
    }

    public List<ImageBean> getImgArray() {
        return imgArray;
    }

    public void setImgArray(List<ImageBean> imgArray) {
        this.imgArray = imgArray;
    }

    private List<ImageBean> imgArray;

    /**
     * A static nested class, so images can be created without a VisitInfoBean instance.
     */
    public static class ImageBean {

        private String imgId;
        private String img;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        /**
         * tag starts at -1 rather than Java's default of 0, so a newly created ImageBean returns
         * -1 from getTag until setTag is called.
         */
        private int tag = -1;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }
    }
}
