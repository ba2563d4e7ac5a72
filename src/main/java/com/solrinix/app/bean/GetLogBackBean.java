/*
 * Carries one visit log entry: client and personnel ids and names, dates, location text, a visit
 * summary, a canModify flag, and two image/id slots with an image count. It only stores values.
 * Getters and setters are grouped by kind rather than by field, and none of them validate or
 * convert anything.
 */
package com.solrinix.app.bean;

public class GetLogBackBean extends BaseBean {

    /**
     * canModify is a plain int; this class gives no meaning to its values and never checks them.
     */
    private int canModify;
    private String clientId;
    private String clientName;
    private String comPersonnelId;
    private String comPersonnelName;
    private String dates;
    private String id;
    private String imgId_1;
    /**
     * imgLength is kept separately from img_1/imgId_1 and img_2/imgId_2. This class does not
     * derive it from which slots are set, so callers should read the count and the slots together.
     */
    private int imgLength;
    private String img_1;
    private String locationInfo;
    private String visitSummary;
    /**
     * The second image slot's accessors sit at the end of the class, after all the first-slot
     * getters, but they work the same way.
     */
    private String imgId_2;
    private String img_2;

    public int getCanModify() {
        return canModify;
    }

    public void setCanModify(int canModify) {
        this.canModify = canModify;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setComPersonnelId(String comPersonnelId) {
        this.comPersonnelId = comPersonnelId;
    }

    public void setComPersonnelName(String comPersonnelName) {
        this.comPersonnelName = comPersonnelName;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgId_1(String imgId_1) {
        this.imgId_1 = imgId_1;
    }

    public void setImgLength(int imgLength) {
        this.imgLength = imgLength;
    }

    public void setImg_1(String img_1) {
        this.img_1 = img_1;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public void setVisitSummary(String visitSummary) {
        this.visitSummary = visitSummary;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public String getDates() {
        return dates;
    }

    public String getId() {
        return id;
    }

    public String getImgId_1() {
        return imgId_1;
    }

    public int getImgLength() {
        return imgLength;
    }

    public String getImg_1() {
        return img_1;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public String getVisitSummary() {
        return visitSummary;
    }

    public String getImgId_2() {
        return imgId_2;
    }

    public void setImgId_2(String imgId_2) {
        this.imgId_2 = imgId_2;
    }

    public String getImg_2() {
        return img_2;
    }

    public void setImg_2(String img_2) {
        this.img_2 = img_2;
    }
}
