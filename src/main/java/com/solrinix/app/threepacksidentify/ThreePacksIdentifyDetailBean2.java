/*
 * Holds one detail record as plain mutable text fields plus two media lists, with a getter and a
 * setter for every field. Nothing is computed, checked or converted here: each setter stores the
 * reference it is given, and each getter returns the stored reference. The bean only carries
 * values between the code that fills it and the code that reads it. The class declares no
 * constructor, so it has Java's implicit no-argument one, and every field stays null until its
 * setter is called.
 */
package com.solrinix.app.threepacksidentify;

import com.solrinix.app.client.bean.ImagePojo;

import java.util.List;

/**
 * Every scalar field is a String, including those that hold depths, prices and a percentage. Any
 * arithmetic on them needs parsing by the caller, and a null or non-numeric value only fails at
 * that point, never when it is set.
 */
public class ThreePacksIdentifyDetailBean2 {
    /**
     * cessId and cessName are separate fields with separate setters, and nothing links them, so
     * setting one leaves the other as it was.
     */
    private String cessId;
    private String cessName;
    private String message;// 运营商提示语
    private String modelId;
    /**
     * Like the other id/name pairs below (department, personnel, client, storage, batch, goods,
     * pathogeny, judge result), the id and its name are stored independently, so callers must set
     * both to keep them consistent.
     */
    private String comId;// 公司ID
    private String comName;// 公司名称
    private String comDepartmentId;// 车组ID
    private String comDepartmentName;// 车组名称
    private String comPersonnelId;// 录入人ID
    private String comPersonnelName;// 录入人姓名
    private String clientId;// 车号ID
    private String clientName;// 车号名称
    private String number;// 车号编号
    /**
     * No date format is enforced here, so parsing, ordering or comparing this value happens
     * entirely in the code that reads it.
     */
    private String dates;// 录入日期
    /**
     * Kept as text, so leading zeros or letters in the value survive exactly as given.
     */
    private String detailId;// 轮胎条码
    private String comStorageId;// 仓库Id
    private String comStorageName;// 仓库Name
    private String oldBatchId;// 二手批号Id
    private String oldBatchName;// 二手批号名称
    /**
     * oldBatchId, oldBatchName and oldBatchNum are three unrelated slots as far as this class
     * goes; none is derived from another.
     */
    private String oldBatchNum;// 二手批号
    private String selfNumber;// 自编号
    private String goodsId;// 规格id
    private String goodsName;// 规格名称
    private String tyreNum;// 胎号
    /**
     * No set of allowed status values is defined in this class; any text, including null, is
     * accepted.
     */
    private String tyreNumStatus;// 编号状态
    private String judgeOther;// 个体特征
    private String judgeNum;
    /**
     * This depth and the three after it are independent strings, as are freePatternDepth and
     * lowestAmendsPatternDepth further down. The class never derives one from another, so any
     * relation between measured, remaining, free and charged depth must be computed and kept in
     * step by the caller.
     */
    private String patternDepth;//花纹深度
    private String remainPatternDepth;//剩余赔胎花纹
    private String comFreePatternDepth;//免赔花纹深度
    private String chargePatterdDepth;//收费赔胎花纹
    private String pathogenyId;//病因ID
    private String pathogenyName;//病因
    private String judgeResultId;//判定状态ID
    private String judgeResultName;//判定状态
    private String pathogenyExplain;//病因描述
    private String comPersonnelIdDtl;//外出 姓名id
    private String comPersonnelIdDtlName;//外出 姓名
    /**
     * The money fields from here to discountMoney are stored without calculation. A derived amount
     * reflects whatever the caller last set, not the current inputs, and changing the price does
     * not refresh the others.
     */
    private String shoePrice;//胎款
    private String everyMillimeterCharge;//每MM赔付
    private String abrasionMoney;//磨损补偿
    /**
     * The class fixes no scale for this text, so whether it reads as a fraction or a whole
     * percentage depends on the code on either side.
     */
    private String cpayforTyrePercent;//赔付占比
    private String discountMoney;//优补金额（折后价款）
    /**
     * A String rather than a boolean, so its accessor keeps the get prefix, and callers compare
     * text instead of testing a flag; null is possible when unset.
     */
    private String isProcessedByCompensate;// 判定结果 优补状态
    private String state;//状态
    private String detailRemark;// 备注信息
    private String freePatternDepth;//免赔额度花纹
    private String lowestAmendsPatternDepth;//最低赔胎花纹深度（mm）
    /**
     * Both media lists are held by reference. The setters keep the caller's list object, and the
     * getters hand that same object back, so adding to or clearing a returned list changes the
     * bean's content. Both start as null, not empty.
     */
    private List<ImagePojo> imgArray;//图片
    private List<ImagePojo> videoArray;//视频

    /**
     * Returns null until setVideoArray has been called, so code that iterates the result needs a
     * null check first.
     */
    public List<ImagePojo> getVideoArray() {
        return videoArray;
    }

    /**
     * Stores the given list without copying, so later changes made through the caller's reference
     * show up here too.
     */
    public void setVideoArray(List<ImagePojo> videoArray) {
        this.videoArray = videoArray;
    }

    /**
     * Same contract as getVideoArray: the stored list itself, or null if never set.
     */
    public List<ImagePojo> getImgArray() {
        return imgArray;
    }

    /**
     * Keeps the caller's list object; passing null clears the images back to the unset state.
     */
    public void setImgArray(List<ImagePojo> imgArray) {
        this.imgArray = imgArray;
    }

    public String getFreePatternDepth() {
        return freePatternDepth;
    }

    /**
     * Overwrites any earlier value with no check that it is numeric or consistent with the other
     * depth fields.
     */
    public void setFreePatternDepth(String freePatternDepth) {
        this.freePatternDepth = freePatternDepth;
    }

    public String getLowestAmendsPatternDepth() {
        return lowestAmendsPatternDepth;
    }

    public void setLowestAmendsPatternDepth(String lowestAmendsPatternDepth) {
        this.lowestAmendsPatternDepth = lowestAmendsPatternDepth;
    }

    public String getCessId() {
        return cessId;
    }

    public void setCessId(String cessId) {
        this.cessId = cessId;
    }

    public String getCessName() {
        return cessName;
    }

    public void setCessName(String cessName) {
        this.cessName = cessName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComDepartmentId() {
        return comDepartmentId;
    }

    public void setComDepartmentId(String comDepartmentId) {
        this.comDepartmentId = comDepartmentId;
    }

    public String getComDepartmentName() {
        return comDepartmentName;
    }

    public void setComDepartmentName(String comDepartmentName) {
        this.comDepartmentName = comDepartmentName;
    }

    public String getComPersonnelId() {
        return comPersonnelId;
    }

    public void setComPersonnelId(String comPersonnelId) {
        this.comPersonnelId = comPersonnelId;
    }

    public String getComPersonnelName() {
        return comPersonnelName;
    }

    public void setComPersonnelName(String comPersonnelName) {
        this.comPersonnelName = comPersonnelName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getComStorageId() {
        return comStorageId;
    }

    public void setComStorageId(String comStorageId) {
        this.comStorageId = comStorageId;
    }

    public String getComStorageName() {
        return comStorageName;
    }

    public void setComStorageName(String comStorageName) {
        this.comStorageName = comStorageName;
    }

    public String getOldBatchId() {
        return oldBatchId;
    }

    public void setOldBatchId(String oldBatchId) {
        this.oldBatchId = oldBatchId;
    }

    public String getOldBatchName() {
        return oldBatchName;
    }

    public void setOldBatchName(String oldBatchName) {
        this.oldBatchName = oldBatchName;
    }

    public String getOldBatchNum() {
        return oldBatchNum;
    }

    public void setOldBatchNum(String oldBatchNum) {
        this.oldBatchNum = oldBatchNum;
    }

    public String getSelfNumber() {
        return selfNumber;
    }

    public void setSelfNumber(String selfNumber) {
        this.selfNumber = selfNumber;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTyreNum() {
        return tyreNum;
    }

    public void setTyreNum(String tyreNum) {
        this.tyreNum = tyreNum;
    }

    public String getTyreNumStatus() {
        return tyreNumStatus;
    }

    public void setTyreNumStatus(String tyreNumStatus) {
        this.tyreNumStatus = tyreNumStatus;
    }

    public String getJudgeOther() {
        return judgeOther;
    }

    public void setJudgeOther(String judgeOther) {
        this.judgeOther = judgeOther;
    }

    public String getJudgeNum() {
        return judgeNum;
    }

    public void setJudgeNum(String judgeNum) {
        this.judgeNum = judgeNum;
    }

    public String getPatternDepth() {
        return patternDepth;
    }

    /**
     * The measured depth is accepted as any text, and no unit is attached here, so callers must
     * agree on the unit outside this class.
     */
    public void setPatternDepth(String patternDepth) {
        this.patternDepth = patternDepth;
    }

    public String getRemainPatternDepth() {
        return remainPatternDepth;
    }

    public void setRemainPatternDepth(String remainPatternDepth) {
        this.remainPatternDepth = remainPatternDepth;
    }

    public String getComFreePatternDepth() {
        return comFreePatternDepth;
    }

    public void setComFreePatternDepth(String comFreePatternDepth) {
        this.comFreePatternDepth = comFreePatternDepth;
    }

    public String getChargePatterdDepth() {
        return chargePatterdDepth;
    }

    /**
     * The accessor names follow the field name chargePatterdDepth exactly, so callers must use
     * this spelling to reach the value.
     */
    public void setChargePatterdDepth(String chargePatterdDepth) {
        this.chargePatterdDepth = chargePatterdDepth;
    }

    public String getPathogenyId() {
        return pathogenyId;
    }

    public void setPathogenyId(String pathogenyId) {
        this.pathogenyId = pathogenyId;
    }

    public String getPathogenyName() {
        return pathogenyName;
    }

    public void setPathogenyName(String pathogenyName) {
        this.pathogenyName = pathogenyName;
    }

    public String getJudgeResultId() {
        return judgeResultId;
    }

    public void setJudgeResultId(String judgeResultId) {
        this.judgeResultId = judgeResultId;
    }

    public String getJudgeResultName() {
        return judgeResultName;
    }

    public void setJudgeResultName(String judgeResultName) {
        this.judgeResultName = judgeResultName;
    }

    public String getPathogenyExplain() {
        return pathogenyExplain;
    }

    public void setPathogenyExplain(String pathogenyExplain) {
        this.pathogenyExplain = pathogenyExplain;
    }

    public String getComPersonnelIdDtl() {
        return comPersonnelIdDtl;
    }

    public void setComPersonnelIdDtl(String comPersonnelIdDtl) {
        this.comPersonnelIdDtl = comPersonnelIdDtl;
    }

    public String getComPersonnelIdDtlName() {
        return comPersonnelIdDtlName;
    }

    public void setComPersonnelIdDtlName(String comPersonnelIdDtlName) {
        this.comPersonnelIdDtlName = comPersonnelIdDtlName;
    }

    public String getShoePrice() {
        return shoePrice;
    }

    /**
     * Setting a new price does not recompute abrasionMoney or discountMoney; those keep their
     * previous values until set explicitly.
     */
    public void setShoePrice(String shoePrice) {
        this.shoePrice = shoePrice;
    }

    public String getEveryMillimeterCharge() {
        return everyMillimeterCharge;
    }

    public void setEveryMillimeterCharge(String everyMillimeterCharge) {
        this.everyMillimeterCharge = everyMillimeterCharge;
    }

    public String getAbrasionMoney() {
        return abrasionMoney;
    }

    public void setAbrasionMoney(String abrasionMoney) {
        this.abrasionMoney = abrasionMoney;
    }

    public String getCpayforTyrePercent() {
        return cpayforTyrePercent;
    }

    /**
     * Any text is stored as given; no range such as 0 to 100 is enforced.
     */
    public void setCpayforTyrePercent(String cpayforTyrePercent) {
        this.cpayforTyrePercent = cpayforTyrePercent;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getIsProcessedByCompensate() {
        return isProcessedByCompensate;
    }

    /**
     * Stores whatever text is passed; no fixed set of values is checked here.
     */
    public void setIsProcessedByCompensate(String isProcessedByCompensate) {
        this.isProcessedByCompensate = isProcessedByCompensate;
    }

    public String getDetailRemark() {
        return detailRemark;
    }

    /**
     * Free text; empty and null are both kept as given.
     */
    public void setDetailRemark(String detailRemark) {
        this.detailRemark = detailRemark;
    }

    public String getState() {
        return state;
    }

    /**
     * Accepts any text, including null or empty, and checks no transition from the previous state.
     */
    public void setState(String state) {
        this.state = state;
    }
}
