/*
 * Nests three static classes that hold a result title and an entry with an id and a name. Only
 * OperatorTypeEntity can be written to an Android Parcel and rebuilt from one.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OperatorTypeBean {


    public static class DataEntity {


        public static class ResultEntity {

            private String title;

            public String getTitle() {
                return title;
            }

            /**
             * Because the nesting is static, an entry holds no link to any ResultEntity or its
             * title.
             */
            public static class OperatorTypeEntity implements Parcelable {

                private String id;
                private String name;

                /**
                 * Reads in the same order that writeToParcel writes, id then name; swapping the
                 * order on either side would put each value in the other field.
                 */
                protected OperatorTypeEntity(Parcel in) {
                    id = in.readString();
                    name = in.readString();
                }

                public OperatorTypeEntity() {
                }

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                @Override
                public int describeContents() {
                    // Zero declares that the parcel holds no file descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeString(name);
                }

                /**
                 * Android finds this field by name when unparceling, so it must stay public,
                 * static and named CREATOR.
                 */
                public static final Creator<OperatorTypeEntity> CREATOR = new Creator<OperatorTypeEntity>() {
                    @Override
                    public OperatorTypeEntity createFromParcel(Parcel in) {
                        return new OperatorTypeEntity(in);
                    }

                    @Override
                    public OperatorTypeEntity[] newArray(int size) {
                        return new OperatorTypeEntity[size];
                    }
                };
            }
        }
    }
}
