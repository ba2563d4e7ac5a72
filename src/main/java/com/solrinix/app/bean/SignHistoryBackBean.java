/*
 * Holds one page of history records, datas, with pageNo and totalPage. Each record has an address,
 * a remark, GPS latitude and longitude, an id, a date and comPersonnel.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

public class SignHistoryBackBean extends BaseBean {

    private int totalPage;
    private int pageNo;
    private List<SignHistoryBackBean.HisDatasEntity> datas;

    public int getTotalPage() {
        return totalPage;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<SignHistoryBackBean.HisDatasEntity> getDatas() {
        return datas;
    }

    /**
     * It is Serializable with no declared serialVersionUID, so the JVM derives one from the class
     * shape; adding or changing fields breaks reading instances serialized before the change.
     */
    public static class HisDatasEntity implements Serializable {

        private String address;
        private String remark;
        /**
         * Primitive doubles default to 0.0, so a missing position reads as latitude 0, longitude
         * 0.
         */
        private double gpsLatitude;
        private double gpsLongitude;
        private String id;
        private String date;
        private String comPersonnel;

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public double getGpsLatitude() {
            return gpsLatitude;
        }

        public double getGpsLongitude() {
            return gpsLongitude;
        }

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public String getComPersonnel() {
            return comPersonnel;
        }
    }
}
