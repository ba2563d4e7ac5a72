/*
 * Company profile as read-only text. It holds an introduction, an address, a website and two phone
 * numbers, plus a number and a file for zfb and for wx.
 */
package com.solrinix.app.bean;

public class AboutUsBean extends BaseBean {

    private String companyIntroduction;
    private String address;
    private String webSite;
    private String tel1;
    private String tel2;
    private String zfbNumber;
    private String wxNumber;
    /**
     * zfbFile and wxFile are plain strings; this class does not load them.
     */
    private String zfbFile;
    private String wxFile;

    public String getCompanyIntroduction() {
        return companyIntroduction;
    }

    public String getAddress() {
        return address;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getTel1() {
        return tel1;
    }

    public String getTel2() {
        return tel2;
    }

    public String getZfbNumber() {
        return zfbNumber;
    }

    public String getWxNumber() {
        return wxNumber;
    }

    public String getZfbFile() {
        return zfbFile;
    }

    public String getWxFile() {
        return wxFile;
    }
}
