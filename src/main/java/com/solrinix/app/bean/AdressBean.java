/*
 * Lists a client's addresses together with the isChooseFreightCom text. Each AdressEntity pairs
 * province, city and county names with their ids, plus a contact name, phone, street address and
 * state code. Only the region fields have setters, so code can change the region on an entry while
 * the rest stays read-only.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

public class AdressBean extends BaseBean {

    private List<AdressBean.AdressEntity> result;
    private String isChooseFreightCom;

    public List<AdressBean.AdressEntity> getResult() {
        return result;
    }

    public String getIsChooseFreightCom() {
        return isChooseFreightCom;
    }

    /**
     * Only the entry is declared Serializable here, not the outer bean. No serialVersionUID is
     * given, so changing its fields breaks older serialized copies.
     */
    public static class AdressEntity implements Serializable {

        private String provinceName;
        private String provinceId;
        private String cityName;
        private String cityId;
        private String countyName;
        private String countyId;
        private String id;
        /**
         * An int, not a boolean; getIsFirstClientPersonnel and isFirstClientPersonnel both return
         * it unchanged.
         */
        private int isFirstClientPersonnel;
        private String name;
        private String mobileTel;
        private String address;
        /**
         * state is 0 unless filled; message accompanies it as text.
         */
        private int state;
        private String message;

        public String getProvinceName() {
            return provinceName;
        }

        /**
         * Name and id setters are separate. Change both together, or the entry will hold the name
         * of one region and the id of another.
         */
        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getId() {
            return id;
        }

        public int getIsFirstClientPersonnel() {
            return isFirstClientPersonnel;
        }

        public int isFirstClientPersonnel() {
            return isFirstClientPersonnel;
        }

        public String getName() {
            return name;
        }

        public String getMobileTel() {
            return mobileTel;
        }

        public String getAddress() {
            return address;
        }

        public int getState() {
            return state;
        }

        public String getMessage() {
            return message;
        }
    }
}
