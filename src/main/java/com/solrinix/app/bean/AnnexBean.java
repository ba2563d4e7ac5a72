/*
 * Holds a list of images, each an imgSrc and imgId string pair, with BaseBean's state and message;
 * the list stays null until filled in, as no code here assigns it.
 */
package com.solrinix.app.bean;

import java.util.List;

public class AnnexBean extends BaseBean {

    private List<AnnexBean.ImgArrayBean> imgArray;

    public List<AnnexBean.ImgArrayBean> getImgArray() {
        return imgArray;
    }

    public static class ImgBaen {

    }

    public static class ImgArrayBean {

        private String imgSrc;
        private String imgId;

        public String getImgSrc() {
            return imgSrc;
        }

        public String getImgId() {
            return imgId;
        }
    }
}
