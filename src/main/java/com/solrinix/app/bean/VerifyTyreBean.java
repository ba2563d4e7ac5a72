/*
 * Pairs a tyre number with a tyreNumSign string; both are stored as given and are null until their
 * setters run, with no check linking them.
 */
package com.solrinix.app.bean;

public class VerifyTyreBean extends BaseBean {

    private String tyreNum;
    private String tyreNumSign;

    public String getTyreNum() {
        return tyreNum;
    }

    public void setTyreNum(String tyreNum) {
        this.tyreNum = tyreNum;
    }

    public String getTyreNumSign() {
        return tyreNumSign;
    }

    public void setTyreNumSign(String tyreNumSign) {
        this.tyreNumSign = tyreNumSign;
    }
}
