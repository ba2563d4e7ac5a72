/*
 * Response model for one order's records: the inherited state and message plus a list whose
 * entries hold an id, a date, registrationMark, a driver phone, a quantity sum and a confirm flag.
 * All of these are Strings, filled by reflection because the fields have getters only.
 */
package com.solrinix.app.qianzhicang.orderfahuo;

import com.solrinix.app.bean.BaseBean;

import java.util.List;

/** 发货订单详情（listDetails）的发货记录；列表名代码中未给出，取自类名 SendGoodsInfosBean。 */
public class OrderSendMxBean extends BaseBean {

    private List<SendGoodsInfosBean> sendGoodsInfos;

    public List<SendGoodsInfosBean> getSendGoodsInfos() {
        return sendGoodsInfos;
    }

    public static class SendGoodsInfosBean {

        /**
         * Record id that the confirm request sends back.
         */
        private String id;
        private String dates;
        private String registrationMark;
        private String driverPhone;
        private String detailNumSum;
        /**
         * Compared with "1" by the detail screen; rows holding "1" ignore the confirm tap.
         */
        private String sendAffirmSign;

        public String getId() {
            return id;
        }

        public String getDates() {
            return dates;
        }

        public String getRegistrationMark() {
            return registrationMark;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getDetailNumSum() {
            return detailNumSum;
        }

        public String getSendAffirmSign() {
            return sendAffirmSign;
        }
    }
}
