/*
 * Holds one page of client entries and an int totalPage, plus BaseBean's state and message; every
 * entry field is a string with a getter only.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ClientInfoListBean extends BaseBean {

    private int totalPage;
    private List<ClientInfoListBean.ResultEntity> result;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ClientInfoListBean.ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String clientImgSrc;
        private String com;
        private String name;
        private String linkPersonnel;
        private String developeSignName;
        private String tel;
        private String address;
        /**
         * distance is kept as a string, so sorting or comparing by it requires parsing, and a null
         * or empty value must be handled by the caller.
         */
        private String distance;
        /**
         * id is a string here, while ClientFilterBean.ResultBean uses a long id.
         */
        private String id;

        public String getClientImgSrc() {
            return clientImgSrc;
        }

        public String getCom() {
            return com;
        }

        public String getName() {
            return name;
        }

        public String getLinkPersonnel() {
            return linkPersonnel;
        }

        public String getDevelopeSignName() {
            return developeSignName;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getId() {
            return id;
        }
    }
}
