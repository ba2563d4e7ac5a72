/*
 * Carries one page of order rows together with paging and summary fields, on top of whatever
 * BaseBean holds. The outer bean is a plain holder of getter and setter pairs and is not itself
 * Parcelable. Only the nested ResultEntity rows can go through an Android Parcel. A row leaves
 * through writeToParcel and comes back through CREATOR.createFromParcel, which calls the Parcel
 * constructor, and those two methods must keep one identical field order. The totals sumMoney and
 * sumNum are kept as text, so any arithmetic on them needs parsing by the caller.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RevocationOrdersBackBean extends BaseBean {

    /**
     * Like pageNo this is a plain int that stays 0 when never set, so an unfilled bean reports 0
     * for both.
     */
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Kept as a String with no parsing here, so a null or non-numeric value passes through
     * untouched and whoever formats or adds it must handle that.
     */
    private String sumMoney;
    private int pageNo;

    public String getSumMoney() {
        return sumMoney;
    }

    public void setSumMoney(String sumMoney) {
        this.sumMoney = sumMoney;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * The accessors use a get prefix on a boolean and sit above the field they read; declaration
     * order has no effect in Java. The value is false until set.
     */
    public boolean getIsDiyId0018() {
        return isDiyId0018;
    }

    public void setIsDiyId0018(boolean isDiyId0018) {
        this.isDiyId0018 = isDiyId0018;
    }

    private boolean isDiyId0018;

    private String sumNum;

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    /**
     * The setter stores the caller's list and the getter returns that same reference with no copy.
     * It stays null until set, so callers iterating it must check first.
     */
    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public List<ResultEntity> getResult() {
        return result;
    }


    /**
     * Static nested, so rows can be created without an outer bean. Implementing Parcelable lets a
     * row be passed between Android components.
     */
    public static class ResultEntity implements Parcelable {

        private String checkSign;
        private String com;
        private String comPersonnelName;
        private String sendModeName;
        /**
         * The only int in the row, while every other field is a String. It is written with
         * writeInt and must be read back with readInt at the same position, or the stream is
         * misread from that point on.
         */
        private int canInvalidateSign;
        private String dates;
        private String freightComName;
        private String freightComNumber;
        private String id;
        private String mobileTel;
        private String money;
        private String num;
        private String number;
        private String outStore;
        private String client;//客户名字

        public String getFinishState() {
            return finishState;
        }

        public void setFinishState(String finishState) {
            this.finishState = finishState;
        }

        private String finishState;

        public String getOutNum() {
            return outNum;
        }

        public void setOutNum(String outNum) {
            this.outNum = outNum;
        }

        private String outNum;


        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        private String source;
        public String getCom() {
            return com;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public void setComPersonnelName(String comPersonnelName) {
            this.comPersonnelName = comPersonnelName;
        }

        public String getSendModeName() {
            return sendModeName;
        }

        public void setSendModeName(String sendModeName) {
            this.sendModeName = sendModeName;
        }

        public String getCheckSign() {
            return checkSign;
        }

        public void setCheckSign(String checkSign) {
            this.checkSign = checkSign;
        }

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
        }

        public String getComDepartment() {
            return comDepartment;
        }

        public void setComDepartment(String comDepartment) {
            this.comDepartment = comDepartment;
        }

        private String comDepartment;

        public String getBaseName() {
            return baseName;
        }

        public void setBaseName(String baseName) {
            this.baseName = baseName;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        private String baseName;
        private String comWarehouseName;


        public void setCanInvalidateSign(int canInvalidateSign) {
            this.canInvalidateSign = canInvalidateSign;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public void setFreightComName(String freightComName) {
            this.freightComName = freightComName;
        }

        public void setFreightComNumber(String freightComNumber) {
            this.freightComNumber = freightComNumber;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMobileTel(String mobileTel) {
            this.mobileTel = mobileTel;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOutStore(String outStore) {
            this.outStore = outStore;
        }

        public int getCanInvalidateSign() {
            return canInvalidateSign;
        }

        public String getDates() {
            return dates;
        }

        public String getFreightComName() {
            return freightComName;
        }

        public String getFreightComNumber() {
            return freightComNumber;
        }

        public String getId() {
            return id;
        }

        public String getMobileTel() {
            return mobileTel;
        }

        public String getMoney() {
            return money;
        }

        public String getNum() {
            return num;
        }

        public String getNumber() {
            return number;
        }

        public String getOutStore() {
            return outStore;
        }


        @Override
        public int describeContents() {
            // Returns 0 because a row holds only strings and an int, with no file descriptors to
            // report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here, not the declaration order, defines the parcel layout; finishState,
            // for example, is declared early but written last. A new field must be added at the
            // same position here and in the Parcel constructor. writeString accepts null, so unset
            // fields travel as null. The flags argument is not used.
            dest.writeString(this.checkSign);
            dest.writeString(this.com);
            dest.writeString(this.comPersonnelName);
            dest.writeString(this.sendModeName);
            dest.writeInt(this.canInvalidateSign);
            dest.writeString(this.dates);
            dest.writeString(this.freightComName);
            dest.writeString(this.freightComNumber);
            dest.writeString(this.id);
            dest.writeString(this.mobileTel);
            dest.writeString(this.money);
            dest.writeString(this.num);
            dest.writeString(this.number);
            dest.writeString(this.outStore);
            dest.writeString(this.client);
            dest.writeString(this.comDepartment);
            dest.writeString(this.source);
            dest.writeString(this.outNum);
            dest.writeString(this.baseName);
            dest.writeString(this.comWarehouseName);
            dest.writeString(this.finishState);
        }

        /**
         * Leaves every String null and canInvalidateSign at 0. It is needed because declaring the
         * Parcel constructor removes the implicit default one.
         */
        public ResultEntity() {
        }

        protected ResultEntity(Parcel in) {
            // Reads in exactly the order writeToParcel wrote. Swapping two reads, such as id and
            // mobileTel, would silently put the phone text into id and the id into mobileTel, with
            // no error, since both are strings.
            this.checkSign = in.readString();
            this.com = in.readString();
            this.comPersonnelName = in.readString();
            this.sendModeName = in.readString();
            this.canInvalidateSign = in.readInt();
            this.dates = in.readString();
            this.freightComName = in.readString();
            this.freightComNumber = in.readString();
            this.id = in.readString();
            this.mobileTel = in.readString();
            this.money = in.readString();
            this.num = in.readString();
            this.number = in.readString();
            this.outStore = in.readString();
            this.client = in.readString();
            this.comDepartment = in.readString();
            this.source = in.readString();
            this.outNum = in.readString();
            this.baseName = in.readString();
            this.comWarehouseName = in.readString();
            this.finishState = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR when unmarshalling.
         * createFromParcel delegates to the protected constructor, and newArray builds typed
         * arrays of the requested size.
         */
        public static final Creator<ResultEntity> CREATOR = new Creator<ResultEntity>() {
            @Override
            public ResultEntity createFromParcel(Parcel source) {
                return new ResultEntity(source);
            }

            @Override
            public ResultEntity[] newArray(int size) {
                return new ResultEntity[size];
            }
        };
    }
}
