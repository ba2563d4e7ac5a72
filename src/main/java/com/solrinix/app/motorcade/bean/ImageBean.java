/*
 * Describes one image by id, its data or URL, and an optional Bitmap held in memory. It implements
 * Serializable so it can be passed whole, for example inside an Intent.
 */
package com.solrinix.app.motorcade.bean;

import android.graphics.Bitmap;
import com.solrinix.app.bean.StringBaseBean;
import java.io.Serializable;

public class ImageBean extends StringBaseBean implements Serializable {

    private String imgId;
    private String img;
    private String imgUrl;
    /**
     * Marked transient, so Java serialization skips it and a deserialized copy has a null bitmap.
     */
    private transient Bitmap bitmap;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    /**
     * img has no setter; it keeps whatever value filled the field.
     */
    public String getImg() {
        return img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
