/*
 * The outer class has no members; PictureInfo holds a single readable img string.
 */
package com.solrinix.app.bean;

public class PictureBean {


    public static class PictureInfo {

        private String img;

        public String getImg() {
            return img;
        }
    }
}
