package com.solrinix.app.client.adapter;

import android.content.Context;

import com.solrinix.app.client.bean.FindBean;

import java.util.List;

/** SortAdapter for the newer car type list, whose logos may also be absolute http addresses. */
public class SortAdapter2 extends SortAdapter {

    public SortAdapter2(Context context, List<FindBean.FindDetailBean> list, int type) {
        super(context, list, type);
    }

    @Override
    protected String getImageUrl(String url) {
        // Any address starting with "http", including "https", is used as it is. Other addresses
        // get base_url and the token. A null url throws.
        return url.startsWith("http") ? url : super.getImageUrl(url);
    }
}
