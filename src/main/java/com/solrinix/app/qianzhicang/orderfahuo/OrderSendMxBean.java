package com.solrinix.app.qianzhicang.orderfahuo;

public class OrderSendMxBean {


    public static class SendGoodsInfosBean {

        private String dates;
        private String registrationMark;
        private String driverPhone;
        private String detailNumSum;
        private String sendAffirmSign;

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
