/*
 * Models one page of a goods listing with paging counters (pageNo, totalPage, totalCount, sumNum),
 * status fields (state, message), and one DataBean per row in data. The outer class is a plain
 * holder and does not implement Parcelable, so only individual DataBean rows can be put into a
 * Parcel, Bundle or Intent. DataBean writes its thirteen String fields in a fixed sequence in
 * writeToParcel and reads them back in the same sequence in its Parcel constructor, which is
 * reached through CREATOR. Those two sequences must stay in step, or values land in the wrong
 * fields.
 */
package com.solrinix.app.motorcade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelectNewTireBean {

    private String message;
    private String totalCount;
    /**
     * pageNo and totalPage are boxed Integers and stay null until set, so unboxing them into int
     * arithmetic throws NullPointerException when they are absent; totalCount and sumNum are
     * Strings and need parsing before any arithmetic.
     */
    private Integer pageNo;
    private String state;
    private Integer totalPage;
    private String sumNum;
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public String getSumNum() {
        return sumNum;
    }

    public void setSumNum(String sumNum) {
        this.sumNum = sumNum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Carries the per-row identifiers and display names plus inputNum and canUseNum, all as
     * Strings, so quantities can be compared or summed only after the caller parses them.
     */
    public static class DataBean implements Parcelable {

        private String typeName;
        private String comWarehouseName;
        private String inputNum;
        private String goodsId;
        private String canUseNum;
        private String goodsBatchName;
        private String goodsBatchId;
        private String comName;
        private String comStorageName;
        private String comId;
        private String comWarehouseId;
        private String comStorageId;
        private String goodsName;

        /**
         * An explicit no-argument constructor is needed because declaring the Parcel constructor
         * removes the default one; without it, code that creates empty rows and fills them through
         * setters would not compile.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. inputNum comes fifth in
         * both places, after canUseNum, not at its declaration position. Adding a field means
         * inserting it at the same position in both methods.
         */
        protected DataBean(Parcel in) {
            typeName = in.readString();
            comWarehouseName = in.readString();
            goodsId = in.readString();
            canUseNum = in.readString();
            inputNum = in.readString();
            goodsBatchName = in.readString();
            goodsBatchId = in.readString();
            comName = in.readString();
            comStorageName = in.readString();
            comId = in.readString();
            comWarehouseId = in.readString();
            comStorageId = in.readString();
            goodsName = in.readString();
        }

        /**
         * Parcelable requires this public static CREATOR: the framework calls createFromParcel to
         * rebuild a row and newArray to size arrays of rows, so newArray(3), for example, returns
         * an array with three null slots.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getInputNum() {
            return inputNum;
        }

        public void setInputNum(String inputNum) {
            this.inputNum = inputNum;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getComWarehouseName() {
            return comWarehouseName;
        }

        public void setComWarehouseName(String comWarehouseName) {
            this.comWarehouseName = comWarehouseName;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getCanUseNum() {
            return canUseNum;
        }

        public void setCanUseNum(String canUseNum) {
            this.canUseNum = canUseNum;
        }

        public String getGoodsBatchName() {
            return goodsBatchName;
        }

        public void setGoodsBatchName(String goodsBatchName) {
            this.goodsBatchName = goodsBatchName;
        }

        public String getGoodsBatchId() {
            return goodsBatchId;
        }

        public void setGoodsBatchId(String goodsBatchId) {
            this.goodsBatchId = goodsBatchId;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getComStorageName() {
            return comStorageName;
        }

        public void setComStorageName(String comStorageName) {
            this.comStorageName = comStorageName;
        }

        public String getComId() {
            return comId;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public String getComWarehouseId() {
            return comWarehouseId;
        }

        public void setComWarehouseId(String comWarehouseId) {
            this.comWarehouseId = comWarehouseId;
        }

        public String getComStorageId() {
            return comStorageId;
        }

        public void setComStorageId(String comStorageId) {
            this.comStorageId = comStorageId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor; all thirteen fields are Strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString gives it back as null, so unset fields
            // survive a round trip as null rather than as empty strings.
            dest.writeString(typeName);
            dest.writeString(comWarehouseName);
            dest.writeString(goodsId);
            dest.writeString(canUseNum);
            dest.writeString(inputNum);
            dest.writeString(goodsBatchName);
            dest.writeString(goodsBatchId);
            dest.writeString(comName);
            dest.writeString(comStorageName);
            dest.writeString(comId);
            dest.writeString(comWarehouseId);
            dest.writeString(comStorageId);
            dest.writeString(goodsName);
        }
    }
}
