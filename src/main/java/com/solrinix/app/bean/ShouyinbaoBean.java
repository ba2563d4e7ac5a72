/*
 * Holds payinfo, qrCode and errCode strings plus a nested AppPayRequestBean that has its own
 * qrCode.
 */
package com.solrinix.app.bean;

public class ShouyinbaoBean extends StringBaseBean {

    private String payinfo;
    private String qrCode;
    private String errCode;
    private ShouyinbaoBean.AppPayRequestBean appPayRequest;

    public String getPayinfo() {
        return payinfo;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public ShouyinbaoBean.AppPayRequestBean getAppPayRequest() {
        return appPayRequest;
    }

    public static class AppPayRequestBean {

        /**
         * This is separate from the outer qrCode and neither getter consults the other, so a
         * caller must pick which one to read; appPayRequest itself may be null.
         */
        private String qrCode;

        public String getQrCode() {
            return qrCode;
        }
    }
}
