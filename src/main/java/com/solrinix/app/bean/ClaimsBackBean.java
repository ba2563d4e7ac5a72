/*
 * Holds one page of claim records: a page number, a total page count, a summary count string and
 * an ArrayList of ClaimsBean items. ClaimsBean is the only Parcelable type here. Its writeToParcel
 * writes its 34 string fields one after another, and the Parcel constructor reads them back in
 * that same order, with CREATOR letting the platform rebuild single items and arrays. The outer
 * page object is not Parcelable, so only the items can travel that way. Everything else is plain
 * fields, getters and setters with no checks.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClaimsBackBean extends BaseBean {
    /**
     * Both page counters are ints and read 0 until set, whereas sumNum is a String and reads null
     * until set.
     */
    private int pageNo;
    private String sumNum;
    /**
     * getResult hands back this same ArrayList, so a caller that adds or removes items changes the
     * list held by this bean. It is null until setResult is called.
     */
    private ArrayList<ClaimsBean> result;
    private int totalPage;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public ArrayList<ClaimsBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<ClaimsBean> result) {
        this.result = result;
    }

    /**
     * totalPage is never compared with pageNo here, so pageNo can hold any int, including a value
     * above totalPage.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }


    /**
     * One claim record, with all 34 fields as Strings. Implementing Parcelable lets an item, or an
     * ArrayList of items, be put into a Bundle or Intent extra and rebuilt on the other side
     * through CREATOR.
     */
    public static class ClaimsBean implements Parcelable {

        /**
         * Every field below is written and read in declaration order, so a field's place in this
         * list is also its slot in the parcel: comId is slot 1 and comFreePatternDepth is slot 34.
         */
        private String comId;

        private String comName;
        private String id;
        private String goodsName;
        private String goodsId;
        private String tyreNum;
        private String pathogenyName;
        private String pathogenyId;
        /**
         * The depth values and everyMillimeterCharge are Strings that this class never parses or
         * compares. A value such as "3.5" is stored exactly as given, and any code that computes
         * with it must parse it and handle null.
         */
        private String remainPatternDepth;
        private String judgeResultName;
        private String judgeResultId;
        private String abrasionMoney;
        private String comPersonnelName;
        private String comPersonnelId;
        private String remark;
        private String oldBatchId;
        private String oldBatchName;
        private String oldBatchNum;
        private String canModify;
        private String dealState;
        private String dates;//评估日期
        private String resultProperty;
        private String patternDepth;
        private String lowestAmendsPatternDepth;
        private String freePatternDepth;
        private String everyMillimeterCharge;
        private String clientId;
        private String clientName;
        private String comStorageId;
        private String comStorageName;
        private String selfNumber;
        private String pathogenyExplain;
        private String discountMoney;
        /**
         * This is the last field, and so the last string written and read. A new field appended
         * after it needs a matching write at the end of writeToParcel and a matching read at the
         * end of the Parcel constructor.
         */
        private String comFreePatternDepth;

        /**
         * Each accessor from here on only reads or replaces one field; none validates, trims or
         * converts. A value set after the item was written to a parcel is not in that parcel.
         */
        public String getComFreePatternDepth() {
            return comFreePatternDepth;
        }

        public void setComFreePatternDepth(String comFreePatternDepth) {
            this.comFreePatternDepth = comFreePatternDepth;
        }

        public String getPathogenyExplain() {
            return pathogenyExplain;
        }

        public void setPathogenyExplain(String pathogenyExplain) {
            this.pathogenyExplain = pathogenyExplain;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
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

        public String getSelfNumber() {
            return selfNumber;
        }

        public void setSelfNumber(String selfNumber) {
            this.selfNumber = selfNumber;
        }

        /**
         * Writes the fields as 34 strings in a fixed order and ignores flags. A null field is
         * written as a null string and comes back as null, so no field needs a default before
         * writing. The parcel carries no field names, so this order must match the reads in
         * ClaimsBean(Parcel) exactly: if tyreNum were written here but not read there,
         * pathogenyName would receive the tyreNum value and every later field would shift by one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.comId);
            dest.writeString(this.comName);
            dest.writeString(this.id);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsId);
            dest.writeString(this.tyreNum);
            dest.writeString(this.pathogenyName);
            dest.writeString(this.pathogenyId);
            dest.writeString(this.remainPatternDepth);
            dest.writeString(this.judgeResultName);
            dest.writeString(this.judgeResultId);
            dest.writeString(this.abrasionMoney);
            dest.writeString(this.comPersonnelName);
            dest.writeString(this.comPersonnelId);
            dest.writeString(this.remark);
            dest.writeString(this.oldBatchId);
            dest.writeString(this.oldBatchName);
            dest.writeString(this.oldBatchNum);
            dest.writeString(this.canModify);
            dest.writeString(this.dealState);
            dest.writeString(this.dates);
            dest.writeString(this.resultProperty);
            dest.writeString(this.patternDepth);
            dest.writeString(this.lowestAmendsPatternDepth);
            dest.writeString(this.freePatternDepth);
            dest.writeString(this.everyMillimeterCharge);
            dest.writeString(this.clientId);
            dest.writeString(this.clientName);
            dest.writeString(this.comStorageId);
            dest.writeString(this.comStorageName);
            dest.writeString(this.selfNumber);
            dest.writeString(this.pathogenyExplain);
            dest.writeString(this.discountMoney);
            dest.writeString(this.comFreePatternDepth);
        }

        /**
         * Leaves every field null. It must be declared explicitly because declaring the Parcel
         * constructor removes Java's implicit default constructor, and code creating an empty item
         * with new ClaimsBean() needs one.
         */
        public ClaimsBean() {
        }

        /**
         * Rebuilds an item by reading the 34 strings back in exactly the order writeToParcel wrote
         * them. Each readString takes the next string from the parcel's current position, so a
         * missing or extra read misassigns every field after it. Being protected, it is reached
         * from other packages only through CREATOR.createFromParcel.
         */
        protected ClaimsBean(Parcel in) {
            this.comId = in.readString();
            this.comName = in.readString();
            this.id = in.readString();
            this.goodsName = in.readString();
            this.goodsId = in.readString();
            this.tyreNum = in.readString();
            this.pathogenyName = in.readString();
            this.pathogenyId = in.readString();
            this.remainPatternDepth = in.readString();
            this.judgeResultName = in.readString();
            this.judgeResultId = in.readString();
            this.abrasionMoney = in.readString();
            this.comPersonnelName = in.readString();
            this.comPersonnelId = in.readString();
            this.remark = in.readString();
            this.oldBatchId = in.readString();
            this.oldBatchName = in.readString();
            this.oldBatchNum = in.readString();
            this.canModify = in.readString();
            this.dealState = in.readString();
            this.dates = in.readString();
            this.resultProperty = in.readString();
            this.patternDepth = in.readString();
            this.lowestAmendsPatternDepth = in.readString();
            this.freePatternDepth = in.readString();
            this.everyMillimeterCharge = in.readString();
            this.clientId = in.readString();
            this.clientName = in.readString();
            this.comStorageId = in.readString();
            this.comStorageName = in.readString();
            this.selfNumber = in.readString();
            this.pathogenyExplain = in.readString();
            this.discountMoney = in.readString();
            this.comFreePatternDepth = in.readString();
        }

        /**
         * The platform looks up this public static final field by the name CREATOR when
         * unparceling, so renaming it or dropping static would stop items from being rebuilt.
         */
        public static final Creator<ClaimsBean> CREATOR = new Creator<ClaimsBean>() {
            @Override
            public ClaimsBean createFromParcel(Parcel source) {
                return new ClaimsBean(source);
            }

            @Override
            public ClaimsBean[] newArray(int size) {
                return new ClaimsBean[size];
            }
        };

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getComName() {

            return comName;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public String getComId() {

            return comId;
        }

        public String getPatternDepth() {
            return patternDepth;
        }

        public void setPatternDepth(String patternDepth) {
            this.patternDepth = patternDepth;
        }

        public String getLowestAmendsPatternDepth() {
            return lowestAmendsPatternDepth;
        }

        public void setLowestAmendsPatternDepth(String lowestAmendsPatternDepth) {
            this.lowestAmendsPatternDepth = lowestAmendsPatternDepth;
        }

        public String getFreePatternDepth() {
            return freePatternDepth;
        }

        public void setFreePatternDepth(String freePatternDepth) {
            this.freePatternDepth = freePatternDepth;
        }

        public String getEveryMillimeterCharge() {
            return everyMillimeterCharge;
        }

        public void setEveryMillimeterCharge(String everyMillimeterCharge) {
            this.everyMillimeterCharge = everyMillimeterCharge;
        }

        public String getResultProperty() {
            return resultProperty;
        }

        public void setResultProperty(String resultProperty) {
            this.resultProperty = resultProperty;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getPathogenyId() {
            return pathogenyId;
        }

        public void setPathogenyId(String pathogenyId) {
            this.pathogenyId = pathogenyId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getTyreNum() {
            return tyreNum;
        }

        public void setTyreNum(String tyreNum) {
            this.tyreNum = tyreNum;
        }

        public String getPathogenyName() {
            return pathogenyName;
        }

        public void setPathogenyName(String pathogenyName) {
            this.pathogenyName = pathogenyName;
        }

        public String getRemainPatternDepth() {
            return remainPatternDepth;
        }

        public void setRemainPatternDepth(String remainPatternDepth) {
            this.remainPatternDepth = remainPatternDepth;
        }

        public String getJudgeResultName() {
            return judgeResultName;
        }

        public void setJudgeResultName(String judgeResultName) {
            this.judgeResultName = judgeResultName;
        }

        public String getJudgeResultId() {
            return judgeResultId;
        }

        public void setJudgeResultId(String judgeResultId) {
            this.judgeResultId = judgeResultId;
        }

        public String getAbrasionMoney() {
            return abrasionMoney;
        }

        public void setAbrasionMoney(String abrasionMoney) {
            this.abrasionMoney = abrasionMoney;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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

        public String getCanModify() {
            return canModify;
        }

        public void setCanModify(String canModify) {
            this.canModify = canModify;
        }

        public String getDealState() {
            return dealState;
        }

        public void setDealState(String dealState) {
            this.dealState = dealState;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


}
