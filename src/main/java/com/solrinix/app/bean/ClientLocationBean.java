/*
 * Wraps a single result holding province, city and county names, each next to its own id string.
 */
package com.solrinix.app.bean;

public class ClientLocationBean extends BaseBean {

    private ClientLocationBean.Result result;

    /**
     * Returns null when no result object was filled in, as nothing here creates one; callers must
     * check before reading names or ids.
     */
    public ClientLocationBean.Result getResult() {
        return result;
    }

    public static class Result {

        private String provinceName;
        private String provinceId;
        private String cityName;
        private String cityId;
        private String countyName;
        private String countyId;

        public String getProvinceName() {
            return provinceName;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getCountyId() {
            return countyId;
        }
    }
}
