/*
 * Holds one visit record as plain fields: the client's identity, contact and address, recorded GPS
 * coordinates, the visit summary and personnel, distance and time strings, default work-log type
 * values, tag ids and names, and several lists of sub-records. Each getter returns its field as
 * stored, and each setter overwrites it with no check, conversion or copy. All values are Strings
 * except nearFlag, so flags such as haveUnFinish or isStartRed are compared as text by callers. A
 * list passed to a setter is kept by reference, so later changes to that list show through the
 * getter.
 */
package com.solrinix.app.bean;

import java.util.List;

@SuppressWarnings("ALL")
public class VisitNotOverBean extends BaseBean {
    private String id;
    private String jcClientId;
    private String jcClientName;
    private String dates;
    /**
     * Holds VisitInfoBean rows and is separate from the AddVisitGoodsBean list in the field named
     * detail; the names differ only by a trailing "s", so check which list a change is meant for.
     */
    List<VisitInfoBean> details;
    /**
     * Kept as text like the other flags here, so an unset value reads as null rather than false.
     */
    private String haveUnFinish;
    private String locationInfo;
    /**
     * Latitude and longitude are Strings, so they must be parsed before any distance math, and an
     * unset value is null.
     */
    private String gpsLatitude;
    private String gpsLongitude;
    private String visitSummary;
    private String visitPersonnel;
    /**
     * Stored as ready text; nothing here computes it from the coordinate fields.
     */
    private String startDistance;
    private String isStartRed;
    private String clientPersonnelName;
    private String contact;
    /**
     * The client's longitude and latitude are kept apart from gpsLatitude and gpsLongitude, and
     * this class relates the two pairs nowhere.
     */
    private String clientPointLng;
    private String clientPointLat;
    private String clientAddress;
    /**
     * The three default fields travel together as an id, a display name and a photo flag, all set
     * independently.
     */
    private String jcWorkLogTypeIdDefault;
    private String jcWorkLogTypeNameDefault;
    private String isMustPhotoDefault;
    /**
     * Ids and names are two separate Strings, and nothing here keeps them matched in count or
     * order.
     */
    private String popularizeTagIds;
    private String popularizeTagNames;
    /**
     * Goods rows as AddVisitGoodsBean, distinct from the details list of VisitInfoBean above.
     */
    private List<AddVisitGoodsBean> detail;
    private String notCooperationReasonName;
    private String developeSign;

    /**
     * This is the only primitive field, so an unset record reads 0 here rather than null.
     */
    private int nearFlag = 0;

    private String attenceTimeStr;
    private String attenceDistanceStr;

    private String firstSign;//第一次打卡标记
    private String manageTag;//客户标记
    /**
     * Plain content strings, while visitContentDetails below carries the same kind of content with
     * per-item feedback state.
     */
    private List<String> visitContents;//工作内容
    private List<VisitContentDetailsBean> visitContentDetails;

    /**
     * Returns the stored list itself, or null if nothing was set.
     */
    public List<String> getVisitContents() {
        return visitContents;
    }

    public void setVisitContents(List<String> visitContents) {
        this.visitContents = visitContents;
    }

    public List<VisitContentDetailsBean> getVisitContentDetails() {
        return visitContentDetails;
    }

    /**
     * Stores the caller's list reference as is, so it is not copied.
     */
    public void setVisitContentDetails(List<VisitContentDetailsBean> visitContentDetails) {
        this.visitContentDetails = visitContentDetails;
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

    /**
     * Accepts any int value, because no range is enforced.
     */
    public void setNearFlag(int nearFlag) {
        this.nearFlag = nearFlag;
    }

    public String getDevelopeSign() {
        return developeSign;
    }

    public void setDevelopeSign(String developeSign) {
        this.developeSign = developeSign;
    }

    public String getNotCooperationReasonName() {
        return notCooperationReasonName;
    }

    public void setNotCooperationReasonName(String notCooperationReasonName) {
        this.notCooperationReasonName = notCooperationReasonName;
    }

    /**
     * May return null when no goods rows were set, so callers iterating it need a null check.
     */
    public List<AddVisitGoodsBean> getDetail() {
        return detail;
    }

    public void setDetail(List<AddVisitGoodsBean> detail) {
        this.detail = detail;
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

    public String getJcWorkLogTypeIdDefault() {
        return jcWorkLogTypeIdDefault;
    }

    public void setJcWorkLogTypeIdDefault(String jcWorkLogTypeIdDefault) {
        this.jcWorkLogTypeIdDefault = jcWorkLogTypeIdDefault;
    }

    public String getJcWorkLogTypeNameDefault() {
        return jcWorkLogTypeNameDefault;
    }

    public void setJcWorkLogTypeNameDefault(String jcWorkLogTypeNameDefault) {
        this.jcWorkLogTypeNameDefault = jcWorkLogTypeNameDefault;
    }

    public String getIsMustPhotoDefault() {
        return isMustPhotoDefault;
    }

    public void setIsMustPhotoDefault(String isMustPhotoDefault) {
        this.isMustPhotoDefault = isMustPhotoDefault;
    }

    /**
     * Returns the VisitInfoBean list held in the package-visible details field, so code in the
     * same package can also reach it directly.
     */
    public List<VisitInfoBean> getDetails() {
        return details;
    }

    public void setDetails(List<VisitInfoBean> details) {
        this.details = details;
    }

    public String getHaveUnFinish() {
        return haveUnFinish;
    }

    public void setHaveUnFinish(String haveUnFinish) {
        this.haveUnFinish = haveUnFinish;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJcClientId() {
        return jcClientId;
    }

    public void setJcClientId(String jcClientId) {
        this.jcClientId = jcClientId;
    }

    public String getJcClientName() {
        return jcClientName;
    }

    public void setJcClientName(String jcClientName) {
        this.jcClientName = jcClientName;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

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

    public String getVisitSummary() {
        return visitSummary;
    }

    public void setVisitSummary(String visitSummary) {
        this.visitSummary = visitSummary;
    }

    public String getVisitPersonnel() {
        return visitPersonnel;
    }

    public void setVisitPersonnel(String visitPersonnel) {
        this.visitPersonnel = visitPersonnel;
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

    /**
     * Static nested class, so it can be created without an enclosing VisitNotOverBean instance.
     */
    public static class VisitContentDetailsBean {
        /**
         * "id":"",//id
         * "isFeedback":"Y",//是否已反馈
         * "visitContent":"内容二"//工作内容
         * "feedbackNotes":""//反馈备注
         */
        private String id;
        /**
         * The sample in the comment above shows "Y", so this is a text flag and not a boolean.
         */
        private String isFeedback;
        private String visitContent;
        /**
         * Free-text note paired with isFeedback, and both are set independently.
         */
        private String feedbackNotes;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsFeedback() {
            return isFeedback;
        }

        public void setIsFeedback(String isFeedback) {
            this.isFeedback = isFeedback;
        }

        public String getVisitContent() {
            return visitContent;
        }

        public void setVisitContent(String visitContent) {
            this.visitContent = visitContent;
        }

        public String getFeedbackNotes() {
            return feedbackNotes;
        }

        public void setFeedbackNotes(String feedbackNotes) {
            this.feedbackNotes = feedbackNotes;
        }
    }
}
