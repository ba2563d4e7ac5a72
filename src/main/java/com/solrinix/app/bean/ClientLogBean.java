/*
 * The outer class declares no fields and only groups LogDetails and its nested types. LogDetails
 * holds a list of goods rows and one freight record, and the freight record in turn holds a list
 * of InfoOne lines. Every class in that graph implements Serializable, so a LogDetails instance
 * can be written as a whole with Java serialization.
 */
package com.solrinix.app.bean;

import java.io.Serializable;
import java.util.List;

public class ClientLogBean {


    public static class LogDetails implements Serializable {

        /**
         * Declared as List, which is not itself Serializable; serialization works only if the list
         * assigned at runtime is a serializable implementation such as ArrayList.
         */
        private List<ClientLogBean.LogDetails.goodDetails> goodsJArray;
        private ClientLogBean.LogDetails.freightInfo freightJObject;

        public List<ClientLogBean.LogDetails.goodDetails> getGoodsJArray() {
            return goodsJArray;
        }

        public ClientLogBean.LogDetails.freightInfo getFreightJObject() {
            return freightJObject;
        }

        /**
         * Freight record holding tel, remark, freightCom, freightTel, freightNumber and mainDriver
         * strings plus a list of InfoOne entries, all read-only through getters.
         */
        public static class freightInfo implements Serializable {

            private String tel;
            private String remark;
            private String freightCom;
            private String freightTel;
            private String freightNumber;
            private String mainDriver;
            private List<ClientLogBean.LogDetails.InfoOne> freightInfos;

            public String getTel() {
                return tel;
            }

            public String getRemark() {
                return remark;
            }

            public String getFreightCom() {
                return freightCom;
            }

            public String getFreightTel() {
                return freightTel;
            }

            public String getFreightNumber() {
                return freightNumber;
            }

            public String getMainDriver() {
                return mainDriver;
            }

            public List<ClientLogBean.LogDetails.InfoOne> getFreightInfos() {
                return freightInfos;
            }
        }

        /**
         * One info line: infos text paired with dates text, both kept as plain strings with no
         * date parsing.
         */
        public static class InfoOne implements Serializable {

            private String infos;
            private String dates;

            public String getInfos() {
                return infos;
            }

            public String getDates() {
                return dates;
            }
        }

        /**
         * One goods row; price, discount, num and favourableOne stay strings, so any total
         * computed from them must parse each value first.
         */
        public static class goodDetails implements Serializable {

            private String imgSrc;
            private String num;
            private String goodsId;
            private String comId;
            private String goodsName;
            private String price;
            private String discount;
            private String favourableOne;

            public String getImgSrc() {
                return imgSrc;
            }

            public String getNum() {
                return num;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getComId() {
                return comId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPrice() {
                return price;
            }

            public String getDiscount() {
                return discount;
            }

            public String getFavourableOne() {
                return favourableOne;
            }
        }
    }
}
