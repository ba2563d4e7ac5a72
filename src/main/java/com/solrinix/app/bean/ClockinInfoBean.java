/*
 * Carries one day's attendance record: the scheduled begin and end times, the in and out clock-in
 * times, addresses, states and remarks, two image/id slots per direction, and integer flags for
 * whether each side can be signed or modified. It is Parcelable, so the record can pass between
 * Android components. writeToParcel flattens every field in a fixed sequence, and the protected
 * constructor, reached through CREATOR, reads them back in that same sequence. Beyond that
 * pairing, the getters and setters only read and write fields, with no checks or derived values.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClockinInfoBean extends BaseBean implements Parcelable {

    private String beginTime;
    /**
     * The sign and modify permission flags are plain ints; this class gives no meaning to
     * particular values and never checks their range.
     */
    private int canInSign;
    private int canModifyInSign;
    private int canModifyOutSign;
    private int canOutSign;
    private String date;
    private String effectiveAddress;
    private String endTime;
    private String inAddress;
    private String inTime;
    private String inState;
    private String outAddress;
    private String outTime;
    private String outState;
    /**
     * inEffectiveBound is an int and is distinct from the String fields inInEffectiveBound and
     * outInEffectiveBound declared further down; each has its own accessors and its own slot in
     * the parcel.
     */
    private int inEffectiveBound;

    /**
     * Rebuilds a record from a Parcel written by writeToParcel. Reads are positional, not keyed,
     * so this sequence must mirror the writes exactly. Swapping two readString calls silently
     * moves values between fields, and putting a readInt where a string was written misaligns
     * every field after it. Strings written as null come back as null.
     */
    protected ClockinInfoBean(Parcel in) {
        beginTime = in.readString();
        canInSign = in.readInt();
        canModifyInSign = in.readInt();
        canModifyOutSign = in.readInt();
        canOutSign = in.readInt();
        date = in.readString();
        effectiveAddress = in.readString();
        endTime = in.readString();
        inAddress = in.readString();
        inTime = in.readString();
        inState = in.readString();
        outAddress = in.readString();
        outTime = in.readString();
        outState = in.readString();
        inEffectiveBound = in.readInt();
        // week and the two remark fields are declared after this constructor; Java allows that,
        // and they are still ordinary instance fields assigned here.
        week = in.readString();
        inRemark = in.readString();
        outRemark = in.readString();

        // Each image count is read as an int and is followed by two image/id string pairs. The
        // count does not decide how many strings are read, so all four strings per direction are
        // always present in the parcel.
        inImgLength = in.readInt();
        inImg_1 = in.readString();
        inImgId_1 = in.readString();
        inImg_2 = in.readString();
        inImgId_2 = in.readString();
        outImgLength = in.readInt();
        outImg_1 = in.readString();
        outImgId_1 = in.readString();
        outImg_2 = in.readString();
        outImgId_2 = in.readString();
        inInEffectiveBound = in.readString();
        outInEffectiveBound = in.readString();
        isOutOrInClockIn = in.readString();
    }

    private String week;

    public String getInRemark() {
        return inRemark;
    }

    public void setInRemark(String inRemark) {
        this.inRemark = inRemark;
    }

    public String getOutRemark() {
        return outRemark;
    }

    public void setOutRemark(String outRemark) {
        this.outRemark = outRemark;
    }

    private String inRemark;
    private String outRemark;

    /**
     * There are exactly two image slots per direction. inImgLength and outImgLength are stored as
     * given, and this class does not derive them from which slots are filled.
     */
    private int inImgLength;
    private String inImg_1;
    private String inImgId_1;
    private String inImg_2;
    private String inImgId_2;
    private int outImgLength;
    private String outImg_1;
    private String outImgId_1;
    private String outImg_2;
    private String outImgId_2;
    private String inInEffectiveBound;
    private String outInEffectiveBound;
    private String isOutOrInClockIn;

    public int getInImgLength() {
        return inImgLength;
    }

    public void setInImgLength(int inImgLength) {
        this.inImgLength = inImgLength;
    }

    public String getInImg_1() {
        return inImg_1;
    }

    public void setInImg_1(String inImg_1) {
        this.inImg_1 = inImg_1;
    }

    public String getInImgId_1() {
        return inImgId_1;
    }

    public void setInImgId_1(String inImgId_1) {
        this.inImgId_1 = inImgId_1;
    }

    public String getInImg_2() {
        return inImg_2;
    }

    public void setInImg_2(String inImg_2) {
        this.inImg_2 = inImg_2;
    }

    public String getInImgId_2() {
        return inImgId_2;
    }

    public void setInImgId_2(String inImgId_2) {
        this.inImgId_2 = inImgId_2;
    }

    public int getOutImgLength() {
        return outImgLength;
    }

    public void setOutImgLength(int outImgLength) {
        this.outImgLength = outImgLength;
    }

    public String getOutImg_1() {
        return outImg_1;
    }

    public void setOutImg_1(String outImg_1) {
        this.outImg_1 = outImg_1;
    }

    public String getOutImgId_1() {
        return outImgId_1;
    }

    public void setOutImgId_1(String outImgId_1) {
        this.outImgId_1 = outImgId_1;
    }

    public String getOutImg_2() {
        return outImg_2;
    }

    public void setOutImg_2(String outImg_2) {
        this.outImg_2 = outImg_2;
    }

    public String getOutImgId_2() {
        return outImgId_2;
    }

    public void setOutImgId_2(String outImgId_2) {
        this.outImgId_2 = outImgId_2;
    }

    public String getInInEffectiveBound() {
        return inInEffectiveBound;
    }

    public void setInInEffectiveBound(String inInEffectiveBound) {
        this.inInEffectiveBound = inInEffectiveBound;
    }

    public String getOutInEffectiveBound() {
        return outInEffectiveBound;
    }

    public void setOutInEffectiveBound(String outInEffectiveBound) {
        this.outInEffectiveBound = outInEffectiveBound;
    }

    public String getIsOutOrInClockIn() {
        return isOutOrInClockIn;
    }

    public void setIsOutOrInClockIn(String isOutOrInClockIn) {
        this.isOutOrInClockIn = isOutOrInClockIn;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getOutAddress() {
        return outAddress;
    }

    public void setOutAddress(String outAddress) {
        this.outAddress = outAddress;
    }

    public String getInAddress() {
        return inAddress;
    }

    public void setInAddress(String inAddress) {
        this.inAddress = inAddress;
    }

    /**
     * setCanOutSign and setCanOutnSign, below, both write canOutSign, so either name updates the
     * same flag that getCanOutSign returns.
     */
    public void setCanOutSign(int canOutSign) {
        this.canOutSign = canOutSign;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCanInSign(int canInSign) {
        this.canInSign = canInSign;
    }

    public void setCanModifyInSign(int canModifyInSign) {
        this.canModifyInSign = canModifyInSign;
    }

    public void setCanModifyOutSign(int canModifyOutSign) {
        this.canModifyOutSign = canModifyOutSign;
    }

    public void setCanOutnSign(int canOutSign) {
        this.canOutSign = canOutSign;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEffectiveAddress(String effectiveAddress) {
        this.effectiveAddress = effectiveAddress;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInEffectiveBound(int inEffectiveBound) {
        this.inEffectiveBound = inEffectiveBound;
    }

    public void setInState(String inState) {
        this.inState = inState;
    }

    public void setOutState(String outState) {
        this.outState = outState;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getCanInSign() {
        return canInSign;
    }

    public int getCanModifyInSign() {
        return canModifyInSign;
    }

    public int getCanModifyOutSign() {
        return canModifyOutSign;
    }

    public int getCanOutSign() {
        return canOutSign;
    }

    public String getDate() {
        return date;
    }

    public String getEffectiveAddress() {
        return effectiveAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getInEffectiveBound() {
        return inEffectiveBound;
    }

    public String getInState() {
        return inState;
    }

    public String getOutState() {
        return outState;
    }

    public String getWeek() {
        return week;
    }

    /**
     * CREATOR is the static field the Android Parcelable mechanism looks up to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray returns a typed array
     * of the requested size whose elements are null.
     */
    public static final Parcelable.Creator<ClockinInfoBean> CREATOR = new Parcelable.Creator<ClockinInfoBean>() {

        @Override
        public ClockinInfoBean createFromParcel(Parcel source) {
            return new ClockinInfoBean(source);
        }

        @Override
        public ClockinInfoBean[] newArray(int size) {
            return new ClockinInfoBean[size];
        }

    };

    /**
     * Returns 0 because no field is a file descriptor, so there are no special contents to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the record in the exact order the Parcel constructor reads it. First come the 15
     * scheduling, address, state and sign fields, then week and the two remarks, then the in and
     * out image blocks, then the three trailing strings. The flags argument is ignored. Any field
     * added to the class must be written here and read in the constructor at the same position, or
     * it is lost in transit.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beginTime);
        dest.writeInt(canInSign);
        dest.writeInt(canModifyInSign);
        dest.writeInt(canModifyOutSign);
        dest.writeInt(canOutSign);
        dest.writeString(date);
        dest.writeString(effectiveAddress);
        dest.writeString(endTime);
        dest.writeString(inAddress);
        dest.writeString(inTime);
        dest.writeString(inState);
        dest.writeString(outAddress);
        dest.writeString(outTime);
        dest.writeString(outState);
        dest.writeInt(inEffectiveBound);
        dest.writeString(week);
        dest.writeString(inRemark);
        dest.writeString(outRemark);

        // Each image block is an int count followed by four strings (image 1, id 1, image 2, id
        // 2), all written unconditionally. For example, with inImgLength 1 the second in slot is
        // still written, as null if it was never set.
        dest.writeInt(inImgLength);
        dest.writeString(inImg_1);
        dest.writeString(inImgId_1);
        dest.writeString(inImg_2);
        dest.writeString(inImgId_2);
        dest.writeInt(outImgLength);
        dest.writeString(outImg_1);
        dest.writeString(outImgId_1);
        dest.writeString(outImg_2);
        dest.writeString(outImgId_2);
        dest.writeString(inInEffectiveBound);
        dest.writeString(outInEffectiveBound);
        dest.writeString(isOutOrInClockIn);
    }
}
