/*
 * Holds one page of visit log results: page counters and a list of VisitEntity rows. VisitEntity
 * implements Android's Parcelable, so a row can be written into a Parcel and rebuilt through
 * CREATOR, which calls the Parcel constructor. writeToParcel and that constructor must handle the
 * same ten values in the same order, because a Parcel carries no field names. The outer page class
 * is not Parcelable, so only single rows travel this way.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VisitLogEntity extends BaseBean {

    /**
     * pageNo and totalPage are ints that are 0 until set; nothing here checks one against the
     * other.
     */
    int pageNo;
    int totalPage;
    List<VisitEntity> result;

    public List<VisitEntity> getResult() {
        return result;
    }

    public void setResult(List<VisitEntity> result) {
        this.result = result;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class VisitEntity implements Parcelable{

        private String id;
        private String dates;
        private String comPsesonnelName;
        private String clientName;
        private String dates1;
        private String visitSummary;

        public String getVisitPersonnel() {
            return visitPersonnel;
        }

        public void setVisitPersonnel(String visitPersonnel) {
            this.visitPersonnel = visitPersonnel;
        }

        private String visitPersonnel;
        /**
         * canModify is the only int in the parcel; it is written with writeInt and read with
         * readInt in eighth place, between visitPersonnel and backSign.
         */
        private int canModify;
        private String backSign;

        public String getLookSignForBack() {
            return lookSignForBack;
        }

        public void setLookSignForBack(String lookSignForBack) {
            this.lookSignForBack = lookSignForBack;
        }

        private String lookSignForBack;

        public String getBackSign() {
            return backSign;
        }

        public void setBackSign(String backSign) {
            this.backSign = backSign;
        }



        public String getVisitSummary() {
            return visitSummary;
        }

        public void setVisitSummary(String visitSummary) {
            this.visitSummary = visitSummary;
        }





        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }

        public String getComPsesonnelName() {
            return comPsesonnelName;
        }

        public void setComPsesonnelName(String comPsesonnelName) {
            this.comPsesonnelName = comPsesonnelName;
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

        public int getCanModify() {
            return canModify;
        }

        public void setCanModify(int canModify) {
            this.canModify = canModify;
        }


        /**
         * Leaves every String null and canModify 0. This constructor has to be written out because
         * declaring the Parcel constructor removes Java's implicit default one.
         */
        public VisitEntity() {
        }

        /**
         * Reads the values in exactly the order writeToParcel writes them: id, dates,
         * comPsesonnelName, clientName, dates1, visitSummary, visitPersonnel, canModify, backSign,
         * lookSignForBack. Adding a field means adding it to both methods at the same position; a
         * mismatch shifts every later value into the wrong field.
         */
        protected VisitEntity(Parcel in) {
            this.id = in.readString();
            this.dates = in.readString();
            this.comPsesonnelName = in.readString();
            this.clientName = in.readString();
            this.dates1 = in.readString();
            this.visitSummary = in.readString();
            this.visitPersonnel = in.readString();
            this.canModify = in.readInt();
            this.backSign = in.readString();
            this.lookSignForBack = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.dates);
            dest.writeString(this.comPsesonnelName);
            dest.writeString(this.clientName);
            dest.writeString(this.dates1);
            dest.writeString(this.visitSummary);
            dest.writeString(this.visitPersonnel);
            dest.writeInt(this.canModify);
            dest.writeString(this.backSign);
            dest.writeString(this.lookSignForBack);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor or other special object that the
            // Parcelable contract asks to be flagged.
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field to rebuild VisitEntity objects;
         * createFromParcel hands the Parcel to the Parcel constructor.
         */
        public static final Parcelable.Creator<VisitEntity> CREATOR = new Parcelable.Creator<VisitEntity>() {
            @Override
            public VisitEntity createFromParcel(Parcel source) {
                return new VisitEntity(source);
            }

            @Override
            public VisitEntity[] newArray(int size) {
                // Returns an array of the given size with every slot null, for the caller to fill.
                return new VisitEntity[size];
            }
        };
    }
}
