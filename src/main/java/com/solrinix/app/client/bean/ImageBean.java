package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;
import java.util.List;

public class ImageBean extends BaseBean {

    private List<ImageBean.ImgArrayBean> imgArray;

    public List<ImageBean.ImgArrayBean> getImgArray() {
        return imgArray;
    }

    /**
     * Each entry pairs an image string with its imgId. Both are read-only after parsing.
     */
    public static class ImgArrayBean {

        private String img;
        private String imgId;

        public String getImg() {
            return img;
        }

        public String getImgId() {
            return imgId;
        }
    }
}
