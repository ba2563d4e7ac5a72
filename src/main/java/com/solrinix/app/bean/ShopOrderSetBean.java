/*
 * Wraps a single DataBean that holds two setting strings. Their field names are upper-case keys
 * kept exactly as written, and the getters are named after them.
 */
package com.solrinix.app.bean;

public class ShopOrderSetBean extends StringBaseBean {

    private ShopOrderSetBean.DataBean data;

    public ShopOrderSetBean.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String BASIC_PHONE_WALLWT;
        private String GX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE;

        public String getBASIC_PHONE_WALLWT() {
            return BASIC_PHONE_WALLWT;
        }

        public String getGX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE() {
            return GX_CLIENT_CLIENTARREARAGEQUOTA_SELECTMODE;
        }
    }
}
