package com.solrinix.app.view.bannervideo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/** One page of a goods banner: a video (type 1, with a cover picture) or a picture (type 2). */
public class VideoMultyItem implements MultiItemEntity, Serializable {
    private final String url;
    private final int itemType;
    private String coverUrl;

    /**
     * coverUrl stays null until setCoverUrl; it is read only for type 1.
     */
    public VideoMultyItem(String url, int itemType) {
        this.url = url;
        this.itemType = itemType;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * MultiItemEntity adapters pick the page layout by this value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
