/*
 * Holds one visit record: who visited which client and when, start and end positions with distance
 * and highlight flags, promotion tags, feedback entries, and lists of visit details, goods and
 * content. Each member is a plain getter or setter that stores or returns a field unchanged, so
 * this class derives and checks nothing. Unset fields read as null, or as 0 for the two int fields
 * nearFlag and canModify. Lists are kept by reference, so a caller editing a list it passed in or
 * got back edits this bean's data.
 */
package com.solrinix.app.bean;

import java.util.List;

public class VisitBean extends BaseBean {

    /**
     * Fields with no access modifier, like this one, are package-private, so other classes in
     * com.solrinix.app.bean can read and write them directly without the setters; private fields
     * such as backInfos change only through their setters.
     */
    String comPersonnelName;
    String id;
    String comPersonnelId;
    /**
     * dates and dates1 are independent strings; no code here relates them or parses either one as
     * a date.
     */
    String dates;
    String clientName;
    String dates1;
    /**
     * details holds VisitInfoBean entries and is separate from the detail list of
     * AddVisitGoodsBean further down, even though the two names differ by one letter.
     */
    List<VisitInfoBean> details;
    /**
     * The backInfos list and the single backOperator, backDate and backContent fields each hold
     * feedback data on their own; setting one does not update the other.
     */
    private List<BackInfo> backInfos;
    private String clientPersonnelName;
    private String contact;
    /**
     * Client coordinates are strings, not numbers, so any distance calculation must parse them
     * first; nothing in this class does so.
     */
    private String clientPointLng;

    private String clientPointLat;
    private String clientAddress;
    /**
     * startDistance pairs with isStartRed, and stopDistance with isStopRed; all four are stored as
     * given, and no code here compares a distance to set the flag.
     */
    private String startDistance;
    private String isStartRed;
    private String stopDistance;
    private String isStopRed;
    /**
     * An int flag that is 0 when never set, unlike the String fields, which start as null.
     */
    private int nearFlag;
    /**
     * Tag names and tag ids are two separate strings; nothing here keeps them in step or splits
     * them into lists.
     */
    private String popularizeTagNames;
    private String popularizeTagIds;
    private String firstSign;
    private String developeSign;

    private String attenceTimeStr;
    private String attenceDistanceStr;

    /**
     * The fields ending in 1 form a second position set, apart from gpsLatitude, gpsLongitude and
     * locationInfo below; no method copies values between the two sets.
     */
    String gpsLatitude1;

    String gpsLongitude1;

    String locationInfo1;
   /**
    * onVisit, canBack and inEffectiveBound are strings used as flags; this class stores them as
    * given and never parses them.
    */
   String onVisit;
    String canBack;
    String backOperator;
    String backDate;
    String backContent;
    /**
     * Elements use ClientDetailInfo.ImageBackBean, a different type from the
     * VisitInfoBean.ImageBean held inside each details entry.
     */
    List<ClientDetailInfo.ImageBackBean> imgArray;
    String clientId;
    String inEffectiveBound;
    String locationInfo;
    /**
     * gpsLatitude and gpsLongitude are separate from the client point coordinates clientPointLat
     * and clientPointLng; no code here compares the two positions.
     */
    String gpsLatitude;
    String gpsLongitude;
    String manageTag;

    public String getVisitSummary() {
        return visitSummary;
    }

    public void setVisitSummary(String visitSummary) {
        this.visitSummary = visitSummary;
    }

    String visitSummary;

    public String getVisitPersonnel() {
        return visitPersonnel;
    }

    public void setVisitPersonnel(String visitPersonnel) {
        this.visitPersonnel = visitPersonnel;
    }

    String visitPersonnel;

    public String getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(String gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public String getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(String gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }


    public String getManageTag() {
        return manageTag;
    }

    public void setManageTag(String manageTag) {
        this.manageTag = manageTag;
    }


    public String getFirstSign() {
        return firstSign;
    }

    public void setFirstSign(String firstSign) {
        this.firstSign = firstSign;
    }

    public String getAttenceTimeStr() {
        return attenceTimeStr;
    }

    public void setAttenceTimeStr(String attenceTimeStr) {
        this.attenceTimeStr = attenceTimeStr;
    }

    public String getAttenceDistanceStr() {
        return attenceDistanceStr;
    }

    public void setAttenceDistanceStr(String attenceDistanceStr) {
        this.attenceDistanceStr = attenceDistanceStr;
    }

    public int getNearFlag() {
        return nearFlag;
    }

    public void setNearFlag(int nearFlag) {
        this.nearFlag = nearFlag;
    }

    public String getDevelopeSign() {
        return developeSign;
    }

    public void setDevelopeSign(String developeSign) {
        this.developeSign = developeSign;
    }

    public String getPopularizeTagIds() {
        return popularizeTagIds;
    }

    public void setPopularizeTagIds(String popularizeTagIds) {
        this.popularizeTagIds = popularizeTagIds;
    }

    public String getPopularizeTagNames() {
        return popularizeTagNames;
    }

    public void setPopularizeTagNames(String popularizeTagNames) {
        this.popularizeTagNames = popularizeTagNames;
    }

    public List<VisitInfoBean> getDetails() {
        return details;
    }

    public void setDetails(List<VisitInfoBean> details) {
        this.details = details;
    }

    public List<BackInfo> getBackInfos() {
        return backInfos;
    }

    public void setBackInfos(List<BackInfo> backInfos) {
        this.backInfos = backInfos;
    }

    public String getClientPersonnelName() {
        return clientPersonnelName;
    }

    public void setClientPersonnelName(String clientPersonnelName) {
        this.clientPersonnelName = clientPersonnelName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getClientPointLng() {
        return clientPointLng;
    }

    public void setClientPointLng(String clientPointLng) {
        this.clientPointLng = clientPointLng;
    }

    public String getClientPointLat() {
        return clientPointLat;
    }

    public void setClientPointLat(String clientPointLat) {
        this.clientPointLat = clientPointLat;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getStartDistance() {
        return startDistance;
    }

    public void setStartDistance(String startDistance) {
        this.startDistance = startDistance;
    }

    public String getIsStartRed() {
        return isStartRed;
    }

    public void setIsStartRed(String isStartRed) {
        this.isStartRed = isStartRed;
    }

    public String getStopDistance() {
        return stopDistance;
    }

    public void setStopDistance(String stopDistance) {
        this.stopDistance = stopDistance;
    }

    public String getIsStopRed() {
        return isStopRed;
    }

    public void setIsStopRed(String isStopRed) {
        this.isStopRed = isStopRed;
    }

    public String getCanBack() {
        return canBack;
    }

    public void setCanBack(String canBack) {
        this.canBack = canBack;
    }

    public String getBackOperator() {
        return backOperator;
    }

    public void setBackOperator(String backOperator) {
        this.backOperator = backOperator;
    }

    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getBackContent() {
        return backContent;
    }

    public void setBackContent(String backContent) {
        this.backContent = backContent;
    }

    public List<ClientDetailInfo.ImageBackBean> getImgArray() {
        return imgArray;
    }

    public void setImgArray(List<ClientDetailInfo.ImageBackBean> imgArray) {
        this.imgArray = imgArray;
    }


    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInEffectiveBound() {
        return inEffectiveBound;
    }

    public void setInEffectiveBound(String inEffectiveBound) {
        this.inEffectiveBound = inEffectiveBound;
    }

    public String getOnVisit() {
        return onVisit;
    }

    public void setOnVisit(String onVisit) {
        this.onVisit = onVisit;
    }

    public String getDates() {
        return dates;
    }

    /**
     * Holds one feedback entry. It is a static nested class, so a BackInfo can be created without
     * a VisitBean instance, unlike the non-static inner classes in the other beans.
     */
    public static class BackInfo {
        private String backContent;
        private String backDate;
        private String backOperator;

        public String getBackContent() {
            return backContent;
        }

        public void setBackContent(String backContent) {
            this.backContent = backContent;
        }

        public String getBackOperator() {
            return backOperator;
        }

        public void setBackOperator(String backOperator) {
            this.backOperator = backOperator;
        }

        public String getBackDate() {
            return backDate;
        }

        public void setBackDate(String backDate) {
            this.backDate = backDate;
        }
    }


    /**
     * setDates sits after BackInfo but writes the outer dates field, the same one getDates
     * returns.
     */
    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public void setComPersonnelName(String comPersonnelName) {
        this.comPersonnelName = comPersonnelName;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public void setComPersonnelId(String comPersonnelId) {
        this.comPersonnelId = comPersonnelId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getDates1() {
        return dates1;
    }

    public void setDates1(String dates1) {
        this.dates1 = dates1;
    }



    public String getLocationInfo1() {
        return locationInfo1;
    }

    public void setLocationInfo1(String locationInfo1) {
        this.locationInfo1 = locationInfo1;
    }

    public String getGpsLatitude1() {
        return gpsLatitude1;
    }

    public void setGpsLatitude1(String gpsLatitude1) {
        this.gpsLatitude1 = gpsLatitude1;
    }

    public String getGpsLongitude1() {
        return gpsLongitude1;
    }

    public void setGpsLongitude1(String gpsLongitude1) {
        this.gpsLongitude1 = gpsLongitude1;
    }

    /**
     * Defaults to 0 when never set; it is an int while most other flags here are strings, so
     * callers compare it as a number.
     */
    int canModify;

    public int getCanModify() {
        return canModify;
    }

    public void setCanModify(int canModify) {
        this.canModify = canModify;
    }


    /**
     * Goods list for the visit, kept by reference and null until setDetail is called.
     */
    List<AddVisitGoodsBean> detail;

    public List<AddVisitGoodsBean> getDetail() {
        return detail;
    }

    public void setDetail(List<AddVisitGoodsBean> detail) {
        this.detail = detail;
    }


    /**
     * visitContents holds plain strings, while visitContentDetails below holds
     * VisitNotOverBean.VisitContentDetailsBean objects; the two lists are set separately, and
     * nothing here keeps their sizes or order aligned.
     */
    private List<String> visitContents;

    public List<String> getVisitContents() {
        return visitContents;
    }

    public void setVisitContents(List<String> visitContents) {
        this.visitContents = visitContents;
    }

    private List<VisitNotOverBean.VisitContentDetailsBean> visitContentDetails;

    public List<VisitNotOverBean.VisitContentDetailsBean> getVisitContentDetails() {
        return visitContentDetails;
    }

    public void setVisitContentDetails(List<VisitNotOverBean.VisitContentDetailsBean> visitContentDetails) {
        this.visitContentDetails = visitContentDetails;
    }
}
