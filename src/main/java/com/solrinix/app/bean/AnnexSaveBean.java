/*
 * Adds a single imgId_1 string to BaseBean's state and message.
 */
package com.solrinix.app.bean;

public class AnnexSaveBean extends BaseBean {

    private String imgId_1;

    public String getImgId_1() {
        return imgId_1;
    }
}
