/*
 * Holds a three-level nested record as plain mutable data: an outer object with message, state and
 * data, a data part pairing one client order with one wallet summary, and a wallet carrying a list
 * of per-entry detail records. Every getter returns its field exactly as last set, and every
 * setter stores its argument unchanged. No field is validated, defaulted or derived here. Nearly
 * every value, including amounts and ids, is kept as a String, so parsing and any arithmetic are
 * left to callers.
 */
package com.solrinix.app.bean;

import java.util.List;

/**
 *  去结算
 */
public class OrderInfoPayBean {

    /**
     * message and state are free text; nothing here checks state against a fixed set of values, so
     * how it is read is decided wherever it is consumed.
     */
    private String message;
    /**
     * Stays null until setData is called, so a chain such as getData().getWallet().getDetailList()
     * needs a null check at each level.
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
     * Groups two sibling parts that are set and read independently; either can be null while the
     * other is present, since no method ties them together.
     */
    public static class DataBean {

        private ClientOrderBean clientOrder;
        private WalletBean wallet;

        public ClientOrderBean getClientOrder() {
            return clientOrder;
        }

        public void setClientOrder(ClientOrderBean clientOrder) {
            this.clientOrder = clientOrder;
        }

        public WalletBean getWallet() {
            return wallet;
        }

        public void setWallet(WalletBean wallet) {
            this.wallet = wallet;
        }

        /**
         * Order figures kept side by side as strings: originTotal, total, onlineFavourable,
         * tempOnlineFavourable and useWalletMoney. No method here computes one from another or
         * checks that they agree, and setting one leaves the rest untouched.
         */
        public static class ClientOrderBean {

            private String onlinePaySign;
            /**
             * Declared as Object rather than a typed map, so its runtime type is whatever the
             * filling code supplies; readers need an instanceof check before casting, and a failed
             * cast surfaces as ClassCastException at the reader, not here.
             */
            private Object detailOnlineFavourableMap;
            private String id;
            private String onlineFavourable;
            private String originTotal;
            private String tempOnlineFavourable;
            private String total;
            private String useWalletMoney;

            public String getOnlinePaySign() {
                return onlinePaySign;
            }

            public void setOnlinePaySign(String onlinePaySign) {
                this.onlinePaySign = onlinePaySign;
            }

            public Object getDetailOnlineFavourableMap() {
                return detailOnlineFavourableMap;
            }

            public void setDetailOnlineFavourableMap(Object detailOnlineFavourableMap) {
                this.detailOnlineFavourableMap = detailOnlineFavourableMap;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOnlineFavourable() {
                return onlineFavourable;
            }

            public void setOnlineFavourable(String onlineFavourable) {
                this.onlineFavourable = onlineFavourable;
            }

            public String getOriginTotal() {
                return originTotal;
            }

            public void setOriginTotal(String originTotal) {
                this.originTotal = originTotal;
            }

            public String getTempOnlineFavourable() {
                return tempOnlineFavourable;
            }

            public void setTempOnlineFavourable(String tempOnlineFavourable) {
                this.tempOnlineFavourable = tempOnlineFavourable;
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

        /**
         * Wallet summary whose sum* strings sit next to detailList. No code here totals the list
         * entries into the sums, so the two can disagree if they are set separately.
         */
        public static class WalletBean {

            private String sumAllArrearageMoney;
            private String sumClientArrearageQuotaLimit;
            private String sumCurrentUseMoney;
            private String sumLeaveMoney;
            private String sumOccupyMoney;
            private String clientArrearageQuotaSelectMode;
            private String onlineFavourableSignUseWallet;
            /**
             * Also typed Object, with the same instanceof-before-cast requirement as
             * detailOnlineFavourableMap.
             */
            private Object useMoneyMap;
            /**
             * May be null or empty, because the getter does no lazy creation; it returns the
             * stored reference, so edits made through getDetailList change this wallet's contents.
             */
            private List<DetailListBean> detailList;

            public Object getUseMoneyMap() {
                return useMoneyMap;
            }

            public void setUseMoneyMap(Object useMoneyMap) {
                this.useMoneyMap = useMoneyMap;
            }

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

            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            /**
             * Keeps the caller's list object itself, not a copy, so later changes the caller makes
             * to that list show through getDetailList.
             */
            public void setDetailList(List<DetailListBean> detailList) {
                this.detailList = detailList;
            }

            /**
             * One detail record per list entry: jc* id and name pairs plus per-entry money strings
             * whose names mirror the wallet's sum* fields. Each id and its name are set
             * separately, so this class does not keep them in step.
             */
            public static class DetailListBean {

                private String allArrearageMoney;
                private String clientArrearageQuotaLimit;
                private String currentUseMoney;
                private String jcClientId;
                private String jcClientName;
                private String jcComDepartmentId;
                private String jcComDepartmentName;
                private String jcComId;
                private String jcComName;
                private String leaveMoney;
                private String occupyMoney;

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
    }
}
