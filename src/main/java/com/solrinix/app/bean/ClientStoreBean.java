/*
 * Holds comName, comNum, imgSrc, two phone numbers, an address and a list of StoreCollectInfo
 * goods entries, plus BaseBean's state and message. Each goods entry can travel both through
 * Android's Parcel mechanism and through Java serialization. writeToParcel writes seven strings in
 * a fixed order, and the Parcel constructor reads them back in that same order.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

/**
 * BaseBean does not implement Serializable, so Java serialization skips the inherited state and
 * message; after deserialization they hold what BaseBean's no-arg constructor leaves, 0 and null.
 */
public class ClientStoreBean extends BaseBean implements Serializable {

    private String comName;
    private String comNum;
    private String imgSrc;
    private List<ClientStoreBean.StoreCollectInfo> collectInfo;
    private String tel1;
    private String tel2;
    private String address;

    public String getComName() {
        return comName;
    }

    public String getComNum() {
        return comNum;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public List<ClientStoreBean.StoreCollectInfo> getCollectInfo() {
        return collectInfo;
    }

    public String getTel1() {
        return tel1;
    }

    public String getTel2() {
        return tel2;
    }

    public String getAddress() {
        return address;
    }

    public static class StoreCollectInfo implements Parcelable, Serializable {

        private String goodsId;
        private String goodsName;
        private String clientSalesPolicyGoodsNewId;
        private String price;
        private String num;
        private String newImgSrc;
        private String imgSrc;

        /**
         * Reads fields in exactly the order writeToParcel writes them; reordering either side
         * without the other shifts every value into the wrong field.
         */
        protected StoreCollectInfo(Parcel in) {
            goodsId = in.readString();
            goodsName = in.readString();
            clientSalesPolicyGoodsNewId = in.readString();
            price = in.readString();
            num = in.readString();
            newImgSrc = in.readString();
            imgSrc = in.readString();
        }

        /**
         * No-arg constructor kept beside the Parcel one, so instances can be created without a
         * Parcel.
         */
        public StoreCollectInfo() {
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getClientSalesPolicyGoodsNewId() {
            return clientSalesPolicyGoodsNewId;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getNewImgSrc() {
            return newImgSrc;
        }

        public String getImgSrc() {
            return imgSrc;
        }

        @Override
        public int describeContents() {
            // 0 means the flattened contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsId);
            dest.writeString(goodsName);
            dest.writeString(clientSalesPolicyGoodsNewId);
            dest.writeString(price);
            dest.writeString(num);
            dest.writeString(newImgSrc);
            dest.writeString(imgSrc);
        }

        /**
         * Android looks up this public static CREATOR field to rebuild StoreCollectInfo objects
         * and arrays from a Parcel.
         */
        public static final Creator<StoreCollectInfo> CREATOR = new Creator<StoreCollectInfo>() {
            @Override
            public StoreCollectInfo createFromParcel(Parcel in) {
                return new StoreCollectInfo(in);
            }

            @Override
            public StoreCollectInfo[] newArray(int size) {
                return new StoreCollectInfo[size];
            }
        };
    }
}
