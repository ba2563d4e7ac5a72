/*
 * Models a simulated client-order result: a message and a state around a data block that pairs one
 * wallet summary with a list of order lines. The wallet summary holds sum amounts and a detail
 * list whose rows carry amounts per client, company and department identity. Each order line
 * carries the same identity fields with a total and a wallet amount. All amounts are strings, and
 * nothing here computes or checks them, so whether the sums match the detail rows depends entirely
 * on whatever fills the bean. Getters return stored references, and setters overwrite them without
 * copying.
 */
package com.solrinix.app.client.bean;

import java.util.List;

/**
 * None of the classes in this file implements Serializable, so none can be passed through Java
 * object serialization as it stands.
 */
public class SimulateClientOrderBean {

    private String message;
    /**
     * Null until set. Callers must check it before reaching wallet or clientOrderList, as must any
     * code that builds this bean by hand.
     */
    private DataBean data;
    private String state;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Static nested, so it can be created without an enclosing SimulateClientOrderBean.
     */
    public static class DataBean {

        /**
         * There is one wallet per data block but a list of orders. To match an order line to its
         * wallet detail row, compare jcClientId, jcComId and jcComDepartmentId, which both row
         * types carry.
         */
        private WalletBean wallet;
        private List<ClientOrderListBean> clientOrderList;

        public WalletBean getWallet() {
            return wallet;
        }

        public void setWallet(WalletBean wallet) {
            this.wallet = wallet;
        }

        public List<ClientOrderListBean> getClientOrderList() {
            return clientOrderList;
        }

        public void setClientOrderList(List<ClientOrderListBean> clientOrderList) {
            this.clientOrderList = clientOrderList;
        }

        public static class WalletBean {

            /**
             * Has the same name as the field in UpdateLine2UnlineBean, but nothing here copies a
             * value from one to the other.
             */
            private String onlineFavourableSignUseWallet;
            /**
             * The sum fields are text and none of them is derived from another or from detailList.
             * For example, a sumLeaveMoney of "120.00" must be parsed before it can be compared
             * with an order total of "80".
             */
            private String sumLeaveMoney;
            private String sumOccupyMoney;
            private String sumAllArrearageMoney;
            /**
             * Typed as Object, so its runtime type is whatever was set. Check it with instanceof
             * before casting, or a ClassCastException follows.
             */
            private Object useMoneyMap;
            private String sumClientArrearageQuotaLimit;
            private String sumCurrentUseMoney;
            /**
             * Stored as text only; this class neither interprets the mode nor limits it to any set
             * of values.
             */
            private String clientArrearageQuotaSelectMode;
            /**
             * The per-identity breakdown. It may be null or empty even when the sum fields are
             * set, since nothing ties the two together.
             */
            private List<DetailListBean> detailList;

            public String getClientArrearageQuotaSelectMode() {
                return clientArrearageQuotaSelectMode;
            }

            public void setClientArrearageQuotaSelectMode(String clientArrearageQuotaSelectMode) {
                this.clientArrearageQuotaSelectMode = clientArrearageQuotaSelectMode;
            }

            public String getOnlineFavourableSignUseWallet() {
                return onlineFavourableSignUseWallet;
            }

            public void setOnlineFavourableSignUseWallet(String onlineFavourableSignUseWallet) {
                this.onlineFavourableSignUseWallet = onlineFavourableSignUseWallet;
            }

            public String getSumAllArrearageMoney() {
                return sumAllArrearageMoney;
            }

            public void setSumAllArrearageMoney(String sumAllArrearageMoney) {
                this.sumAllArrearageMoney = sumAllArrearageMoney;
            }

            public String getSumClientArrearageQuotaLimit() {
                return sumClientArrearageQuotaLimit;
            }

            public void setSumClientArrearageQuotaLimit(String sumClientArrearageQuotaLimit) {
                this.sumClientArrearageQuotaLimit = sumClientArrearageQuotaLimit;
            }

            public String getSumCurrentUseMoney() {
                return sumCurrentUseMoney;
            }

            public void setSumCurrentUseMoney(String sumCurrentUseMoney) {
                this.sumCurrentUseMoney = sumCurrentUseMoney;
            }

            public String getSumLeaveMoney() {
                return sumLeaveMoney;
            }

            public void setSumLeaveMoney(String sumLeaveMoney) {
                this.sumLeaveMoney = sumLeaveMoney;
            }

            public String getSumOccupyMoney() {
                return sumOccupyMoney;
            }

            public void setSumOccupyMoney(String sumOccupyMoney) {
                this.sumOccupyMoney = sumOccupyMoney;
            }

            public Object getUseMoneyMap() {
                return useMoneyMap;
            }

            public void setUseMoneyMap(Object useMoneyMap) {
                this.useMoneyMap = useMoneyMap;
            }

            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            public void setDetailList(List<DetailListBean> detailList) {
                this.detailList = detailList;
            }

            /**
             * One wallet row, identified by its jc* id and name fields. Its amounts are strings
             * like the summary's, and nothing keeps them consistent with one another.
             */
            public static class DetailListBean {

                private String clientArrearageQuotaLimit;//基础信息档案设置的限额
                private String currentUseMoney;//当前已使用金额
                private String allArrearageMoney;//欠款总金额
                private String jcComId;
                private String jcComName;
                private String leaveMoney;//可用余额
                private String occupyMoney;//已用金额
                private String jcClientId;
                private String jcClientName;
                private String jcComDepartmentId;
                private String jcComDepartmentName;

                public String getAllArrearageMoney() {
                    return allArrearageMoney;
                }

                public void setAllArrearageMoney(String allArrearageMoney) {
                    this.allArrearageMoney = allArrearageMoney;
                }

                public String getClientArrearageQuotaLimit() {
                    return clientArrearageQuotaLimit;
                }

                public void setClientArrearageQuotaLimit(String clientArrearageQuotaLimit) {
                    this.clientArrearageQuotaLimit = clientArrearageQuotaLimit;
                }

                public String getCurrentUseMoney() {
                    return currentUseMoney;
                }

                public void setCurrentUseMoney(String currentUseMoney) {
                    this.currentUseMoney = currentUseMoney;
                }

                public String getJcClientId() {
                    return jcClientId;
                }

                public void setJcClientId(String jcClientId) {
                    this.jcClientId = jcClientId;
                }

                public String getJcClientName() {
                    return jcClientName;
                }

                public void setJcClientName(String jcClientName) {
                    this.jcClientName = jcClientName;
                }

                public String getJcComDepartmentId() {
                    return jcComDepartmentId;
                }

                public void setJcComDepartmentId(String jcComDepartmentId) {
                    this.jcComDepartmentId = jcComDepartmentId;
                }

                public String getJcComDepartmentName() {
                    return jcComDepartmentName;
                }

                public void setJcComDepartmentName(String jcComDepartmentName) {
                    this.jcComDepartmentName = jcComDepartmentName;
                }

                public String getJcComId() {
                    return jcComId;
                }

                public void setJcComId(String jcComId) {
                    this.jcComId = jcComId;
                }

                public String getJcComName() {
                    return jcComName;
                }

                public void setJcComName(String jcComName) {
                    this.jcComName = jcComName;
                }

                public String getLeaveMoney() {
                    return leaveMoney;
                }

                public void setLeaveMoney(String leaveMoney) {
                    this.leaveMoney = leaveMoney;
                }

                public String getOccupyMoney() {
                    return occupyMoney;
                }

                public void setOccupyMoney(String occupyMoney) {
                    this.occupyMoney = occupyMoney;
                }
            }
        }

        /**
         * One order line. total and useWalletMoney are separate strings: a total of "300" with
         * useWalletMoney "100" leaves a remainder of 200 only if the caller parses both and
         * subtracts, since nothing here does.
         */
        public static class ClientOrderListBean {

            private String jcClientName;
            private String jcComId;
            private String jcClientId;
            private String jcComName;
            private String total;
            private String jcComDepartmentName;
            private String useWalletMoney;
            private String jcComDepartmentId;

            public String getJcClientId() {
                return jcClientId;
            }

            public void setJcClientId(String jcClientId) {
                this.jcClientId = jcClientId;
            }

            public String getJcClientName() {
                return jcClientName;
            }

            public void setJcClientName(String jcClientName) {
                this.jcClientName = jcClientName;
            }

            public String getJcComDepartmentId() {
                return jcComDepartmentId;
            }

            public void setJcComDepartmentId(String jcComDepartmentId) {
                this.jcComDepartmentId = jcComDepartmentId;
            }

            public String getJcComDepartmentName() {
                return jcComDepartmentName;
            }

            public void setJcComDepartmentName(String jcComDepartmentName) {
                this.jcComDepartmentName = jcComDepartmentName;
            }

            public String getJcComId() {
                return jcComId;
            }

            public void setJcComId(String jcComId) {
                this.jcComId = jcComId;
            }

            public String getJcComName() {
                return jcComName;
            }

            public void setJcComName(String jcComName) {
                this.jcComName = jcComName;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUseWalletMoney() {
                return useWalletMoney;
            }

            public void setUseWalletMoney(String useWalletMoney) {
                this.useWalletMoney = useWalletMoney;
            }
        }
    }
}
