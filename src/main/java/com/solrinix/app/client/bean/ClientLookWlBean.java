/*
 * Holds a message string, a state string and two lists. Each data entry carries driver, vehicle,
 * freight and address text plus a list of coordinate points with a datetime each. Each
 * assignCarResult entry pairs a dates string with an infos string. The outer class and all three
 * nested classes implement Serializable, so a whole instance can pass through standard Java
 * serialization as long as the List implementations used are serializable too. No method validates
 * or converts anything, and every field starts as null.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's structure; adding, removing or retyping a field changes it and makes earlier serialized
 * forms fail to deserialize.
 */
public class ClientLookWlBean implements Serializable {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    private String state;

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The setter keeps the given list reference rather than copying it, so the caller's later
     * changes to that list appear here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }


    private List<AssignCarResultBean> assignCarResult;

    public List<AssignCarResultBean> getAssignCarResult() {
        return assignCarResult;
    }

    public void setAssignCarResult(List<AssignCarResultBean> assignCarResult) {
        this.assignCarResult = assignCarResult;
    }

    /**
     * Declared static, so it can be created without an outer ClientLookWlBean and serialized
     * without pulling one along.
     */
    public static class AssignCarResultBean implements Serializable{
        private String dates;
        private String infos;

        public String getInfos() {
            return infos;
        }

        public String getDates() {
            return dates;
        }

        public void setInfos(String infos) {
            this.infos = infos;
        }

        public void setDates(String dates) {
            this.dates = dates;
        }
    }

    public static class DataBean implements Serializable{
        private String checkTime;//核价时间

        private String driverName;          //司机
        private String assistantDriverName;//副手
        private String sendTime;           //提货时间
        private String comCar;             //车牌号
        private String freightCom;         //物流公司
        private String freightComDestTel; //物流电话
        private String freightNumber;     //物流单号
        private String outStoreRemark;    //出库备注

        /**
         * This flag is a String, not a boolean, so callers compare its text and must treat null
         * separately.
         */
        private String sendAffirmSign; //到位标识
        private String clientAddress;//客户地址
        private String sendMsg;
        /**
         * The list is stored in whatever order it was set. No method sorts it by datetime or
         * checks that it has points, so a reader must handle an empty or null list.
         */
        private List<LocationEntity> coordinateList;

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

        public String getSendMsg() {
            return sendMsg;
        }

        public void setSendMsg(String sendMsg) {
            this.sendMsg = sendMsg;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getAssistantDriverName() {
            return assistantDriverName;
        }

        public void setAssistantDriverName(String assistantDriverName) {
            this.assistantDriverName = assistantDriverName;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public String getComCar() {
            return comCar;
        }

        public void setComCar(String comCar) {
            this.comCar = comCar;
        }

        public String getFreightCom() {
            return freightCom;
        }

        public void setFreightCom(String freightCom) {
            this.freightCom = freightCom;
        }

        public String getFreightComDestTel() {
            return freightComDestTel;
        }

        public void setFreightComDestTel(String freightComDestTel) {
            this.freightComDestTel = freightComDestTel;
        }

        public String getFreightNumber() {
            return freightNumber;
        }

        public void setFreightNumber(String freightNumber) {
            this.freightNumber = freightNumber;
        }

        public String getOutStoreRemark() {
            return outStoreRemark;
        }

        public void setOutStoreRemark(String outStoreRemark) {
            this.outStoreRemark = outStoreRemark;
        }

        /**
         * Nested inside DataBean, so outside code refers to it as
         * ClientLookWlBean.DataBean.LocationEntity. longitude and latitude stay as text, so
         * drawing them needs parsing, which can fail on blank or malformed values.
         */
        public static class LocationEntity implements Serializable{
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
}
