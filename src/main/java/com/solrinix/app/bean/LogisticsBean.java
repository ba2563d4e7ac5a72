/*
 * Holds freight tracking data. Top-level Strings cover the carrier, tracking number, money,
 * payment mode, driver and phone, alongside three lists: DataBean shipment rows, FreightInfo
 * entries and Coordinates groups, where each group holds LocationEntity points. Every method only
 * gets or sets one field, so nothing ties the lists to the scalar fields or to each other.
 * DataBean is a static nested class, while Coordinates, FreightInfo and LocationEntity are inner
 * classes, and that decides how each can be constructed.
 */
package com.solrinix.app.bean;

import java.util.List;

public class LogisticsBean extends BaseBean {

    /**
     * The top-level freightCom and freightNumber have namesakes inside each DataBean; the two
     * levels are set separately and never compared here.
     */
    private List<DataBean> data;
    private String freightCom;
    private String freightTel;
    private String freightNumber;
    /**
     * Money is kept as a String, so sums or comparisons need the caller to parse it, and a null or
     * non-numeric value surfaces there.
     */
    private String fxMoney;
    private String fxPaymentMode;
    private String mainDriver;
    private String tel;
    /**
     * Like the other two lists, this is null until its setter runs, and the getter returns the
     * stored list itself, so changes made through it reach this bean.
     */
    private List<FreightInfo> freightInfos;

    private List<Coordinates> coordinates;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getFreightCom() {
        return freightCom;
    }

    public void setFreightCom(String freightCom) {
        this.freightCom = freightCom;
    }

    public String getFreightTel() {
        return freightTel;
    }

    public void setFreightTel(String freightTel) {
        this.freightTel = freightTel;
    }

    public String getFreightNumber() {
        return freightNumber;
    }

    public void setFreightNumber(String freightNumber) {
        this.freightNumber = freightNumber;
    }

    public String getFxMoney() {
        return fxMoney;
    }

    public void setFxMoney(String fxMoney) {
        this.fxMoney = fxMoney;
    }

    public String getFxPaymentMode() {
        return fxPaymentMode;
    }

    public void setFxPaymentMode(String fxPaymentMode) {
        this.fxPaymentMode = fxPaymentMode;
    }

    public String getMainDriver() {
        return mainDriver;
    }

    public void setMainDriver(String mainDriver) {
        this.mainDriver = mainDriver;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<FreightInfo> getFreightInfos() {
        return freightInfos;
    }

    public void setFreightInfos(List<FreightInfo> freightInfos) {
        this.freightInfos = freightInfos;
    }

    public List<Coordinates> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<Coordinates> coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * Static, so a DataBean can be built on its own, unlike Coordinates and FreightInfo below.
     */
    public static class DataBean {

        private String freightCom;
        private String freightNumber;
        private String freightComTel;
        private String assistantDriverName;
        private String comCar;
        private String freightComDestTel;
        private String sendTime;
        private String driverName;

        public String getFreightCom() {
            return freightCom;
        }

        public void setFreightCom(String freightCom) {
            this.freightCom = freightCom;
        }

        public String getFreightNumber() {
            return freightNumber;
        }

        public void setFreightNumber(String freightNumber) {
            this.freightNumber = freightNumber;
        }

        public String getFreightComTel() {
            return freightComTel;
        }

        public void setFreightComTel(String freightComTel) {
            this.freightComTel = freightComTel;
        }

        public String getAssistantDriverName() {
            return assistantDriverName;
        }

        public void setAssistantDriverName(String assistantDriverName) {
            this.assistantDriverName = assistantDriverName;
        }

        public String getComCar() {
            return comCar;
        }

        public void setComCar(String comCar) {
            this.comCar = comCar;
        }

        public String getFreightComDestTel() {
            return freightComDestTel;
        }

        public void setFreightComDestTel(String freightComDestTel) {
            this.freightComDestTel = freightComDestTel;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }
    }

    /**
     * Non-static inner class: each instance holds a reference to an enclosing LogisticsBean, so
     * building one by hand needs the form outer.new Coordinates().
     */
    public class Coordinates {
        /**
         * Has no access modifier, so code in the same package can read and replace this list
         * directly as well as through the getter and setter.
         */
        List<LocationEntity> coordinateList;
        private String clientAddress;

        public String getSendMsg() {
            return sendMsg;
        }

        public void setSendMsg(String sendMsg) {
            this.sendMsg = sendMsg;
        }

        /**
         * These fields are declared after the sendMsg accessors, and that placement has no effect
         * on how the accessors behave; both are null until set.
         */
        private String sendAffirmSign;
        private String sendMsg;

        public String getSendAffirmSign() {
            return sendAffirmSign;
        }

        public void setSendAffirmSign(String sendAffirmSign) {
            this.sendAffirmSign = sendAffirmSign;
        }

        public String getClientAddress() {
            return clientAddress;
        }

        public void setClientAddress(String clientAddress) {
            this.clientAddress = clientAddress;
        }


        public List<LocationEntity> getCoordinateList() {
            return coordinateList;
        }

        public void setCoordinateList(List<LocationEntity> coordinateList) {
            this.coordinateList = coordinateList;
        }

        /**
         * Inner class of the inner Coordinates class, so building one by hand needs a Coordinates
         * instance, which in turn needs a LogisticsBean.
         */
        public class LocationEntity {
            /**
             * Longitude, latitude and datetime are all Strings, so converting them to numbers or
             * times for mapping or sorting is left to the caller.
             */
            private String longitude;
            private String latitude;
            private String datetime;

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }
        }
    }

    /**
     * Also a non-static inner class tied to a LogisticsBean instance; its three String fields,
     * including dates, are stored as given without parsing.
     */
    public class FreightInfo {
        private String sign;
        private String dates;
        private String infos;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getInfos() {
            return infos;
        }

        public void setInfos(String infos) {
            this.infos = infos;
        }

        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }
    }

}
