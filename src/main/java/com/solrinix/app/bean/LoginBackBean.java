/*
 * Holds the result of a login as a tree of read-only values: top-level settings, a DataEntity with
 * the operator's profile, many option values and a menu tree, plus alias pairs. Every field is
 * private, and all of them except msgCount on the innermost menu child have only a getter, so the
 * tree is filled from outside the class and should be treated as fixed afterwards. Most option
 * values are Strings rather than booleans even when named like flags, so callers compare text and
 * an absent value is null rather than false. The int fields read 0 when absent.
 */
package com.solrinix.app.bean;

import java.util.List;
import java.util.Map;

public class LoginBackBean extends BaseBean {

    /**
     * May be null when absent, so every DataEntity read must first null-check getData().
     */
    private LoginBackBean.DataEntity data;
    /**
     * A primitive int, so a missing value cannot be told apart from a real 0.
     */
    private int badge;
    private String szImei;
    private String wxOriginalId;
    private String appid;
    /**
     * These is-prefixed values are Strings. The class does not restrict them to any fixed set, so
     * comparing against a literal is the caller's choice, and null must be handled first.
     */
    private String isShowEstimatedPrice;
    private String isUseTLWxPay;
    private String isCalculateFreight;
    /**
     * A list of name and newName pairs, kept in the given order with duplicates. A lookup by name
     * returns whichever match the caller meets first.
     */
    private List<LoginBackBean.CustomeAliasBean> customeAlias;
    private String isMallAppMenuSign;
    /**
     * A raw string-to-string map whose keys and values are not validated here. The map itself may
     * be null.
     */
    private Map<String, String> appMallMenu;
    private String diyId;
    private String diyName;
    private String imgPath;
    /**
     * hasAlias is a separate String from customeAlias and can disagree with whether that list is
     * empty, since nothing here ties the two together.
     */
    private String hasAlias;

    public LoginBackBean.DataEntity getData() {
        return data;
    }

    public int getBadge() {
        return badge;
    }

    public String getSzImei() {
        return szImei;
    }

    public String getWxOriginalId() {
        return wxOriginalId;
    }

    public String getAppid() {
        return appid;
    }

    public String getIsShowEstimatedPrice() {
        return isShowEstimatedPrice;
    }

    public String getIsUseTLWxPay() {
        return isUseTLWxPay;
    }

    public String getIsCalculateFreight() {
        return isCalculateFreight;
    }

    public List<LoginBackBean.CustomeAliasBean> getCustomeAlias() {
        return customeAlias;
    }

    public String getIsMallAppMenuSign() {
        return isMallAppMenuSign;
    }

    public Map<String, String> getAppMallMenu() {
        return appMallMenu;
    }

    public String getDiyId() {
        return diyId;
    }

    public String getDiyName() {
        return diyName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getHasAlias() {
        return hasAlias;
    }

    /**
     * The operator's profile and option values, with getters and no setters. reportShowNum,
     * textNumForCurrentStoreQuery, daysAheadAlarmSign, toMallSign and
     * clientReceiveAddressCanAddOrEdit are ints and read 0 when absent. Every other scalar value
     * here is a String and reads null when absent.
     */
    public static class DataEntity {

        /**
         * The top level of the menu tree. Each MenuEntity carries its own children list, and
         * ChildrenEntity has no list of its own, so this type nests exactly two levels.
         */
        private List<LoginBackBean.DataEntity.MenuEntity> menu;
        private int clientReceiveAddressCanAddOrEdit;
        private String clientSaveOrderHDFKCanUseCoupon;
        private String isShowArrearageQuota;
        private String autograph;
        /**
         * Stored as a String like the other values. Nothing here checks that it is present, so
         * null must be handled before it is used.
         */
        private String tokenId;
        private String inStoreSaveType;
        private String outStoreApplySaveType;
        /**
         * The currentOperator values are separate Strings, and no check here links an id to its
         * name. A name may therefore be present while the matching id is null.
         */
        private String currentOperatorComName;
        private String currentOperatorComId;
        private String currentOperatorComDepartmentName;
        private String currentOperatorComDepartmentId;
        private String currentOperatorType;
        private String currentOperatorlinkId;
        private String currentOperatorlinkMain;
        private String driverSign;
        private int toMallSign;
        private String currentOperatorId;
        private String currentOperatorName;
        private String isShowOther;
        private String isSelectClientModify;
        private String accountName;
        private String isUseYingYan;
        private String showZero;
        private String isDefaultClient;
        private String isMustHaveClient;
        private String isSelectSendMode;
        private String isPhotosClock;
        private String isShowInvoice;
        private String isShowUrgentSign;
        private String apcrequired;
        private String isCanMultiple;
        private String isCanVisitSummaryMultiple;
        private String isClientAddressDefault;
        private String orderDetailQueryCriteria;
        private String orderSumQueryCriteria;
        private String isMustHaveFileVistOn;
        private String timeIsBackgroundImage;
        private String homeIsWindow;
        private String homeWindowImagePath;
        private String homeIsOldVersion;
        private String isShowGoodsBatchSort;
        private String cartypenews;
        private String showComeWarehouse;
        private String phoneWalletSign;
        private String frontComWarehouseSign;
        private String isShowClientDebt;
        private String sendGoodsBeforeChoiceSign;
        private String comPersonnelId;
        private String comPersonnelName;
        private String watermark;
        private String refreshHomePageSign;
        private int reportShowNum;
        private String canModifyPrice;
        private int textNumForCurrentStoreQuery;
        private String currentOperatorResignTime;
        private String overStoreNumPassSign;
        private String isAutoLocation;
        /**
         * interval, beginTime and endTime are Strings. No parsing, unit or order between beginTime
         * and endTime is enforced here.
         */
        private String interval;
        private String beginTime;
        private String endTime;
        /**
         * An int that reads 0 when absent. daysAheadAlarmMessage is a separate String and may be
         * null even when this value is non-zero.
         */
        private int daysAheadAlarmSign;
        private String daysAheadAlarmMessage;
        private String compersinnelWorkLogIsNewPage;
        private String isWorkIsToast;
        /**
         * May be null. Its fields are all Strings with getters only.
         */
        private LoginBackBean.DataEntity.CwClientDuiZhangDanAffirmBean cwClientDuiZhangDanAffirm;

        public List<LoginBackBean.DataEntity.MenuEntity> getMenu() {
            return menu;
        }

        public int getClientReceiveAddressCanAddOrEdit() {
            return clientReceiveAddressCanAddOrEdit;
        }

        public String getClientSaveOrderHDFKCanUseCoupon() {
            return clientSaveOrderHDFKCanUseCoupon;
        }

        public String getIsShowArrearageQuota() {
            return isShowArrearageQuota;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getTokenId() {
            return tokenId;
        }

        public String getInStoreSaveType() {
            return inStoreSaveType;
        }

        public String getOutStoreApplySaveType() {
            return outStoreApplySaveType;
        }

        public String getCurrentOperatorComName() {
            return currentOperatorComName;
        }

        public String getCurrentOperatorComId() {
            return currentOperatorComId;
        }

        public String getCurrentOperatorComDepartmentName() {
            return currentOperatorComDepartmentName;
        }

        public String getCurrentOperatorComDepartmentId() {
            return currentOperatorComDepartmentId;
        }

        public String getCurrentOperatorType() {
            return currentOperatorType;
        }

        public String getCurrentOperatorlinkId() {
            return currentOperatorlinkId;
        }

        public String getCurrentOperatorlinkMain() {
            return currentOperatorlinkMain;
        }

        public String getDriverSign() {
            return driverSign;
        }

        public int getToMallSign() {
            return toMallSign;
        }

        public String getCurrentOperatorId() {
            return currentOperatorId;
        }

        public String getCurrentOperatorName() {
            return currentOperatorName;
        }

        public String getIsShowOther() {
            return isShowOther;
        }

        public String getIsSelectClientModify() {
            return isSelectClientModify;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getIsUseYingYan() {
            return isUseYingYan;
        }

        public String getShowZero() {
            return showZero;
        }

        public String getIsDefaultClient() {
            return isDefaultClient;
        }

        public String getIsMustHaveClient() {
            return isMustHaveClient;
        }

        public String getIsSelectSendMode() {
            return isSelectSendMode;
        }

        public String getIsPhotosClock() {
            return isPhotosClock;
        }

        public String getIsShowInvoice() {
            return isShowInvoice;
        }

        public String getIsShowUrgentSign() {
            return isShowUrgentSign;
        }

        public String getApcrequired() {
            return apcrequired;
        }

        public String getIsCanMultiple() {
            return isCanMultiple;
        }

        public String getIsCanVisitSummaryMultiple() {
            return isCanVisitSummaryMultiple;
        }

        public String getIsClientAddressDefault() {
            return isClientAddressDefault;
        }

        public String getOrderDetailQueryCriteria() {
            return orderDetailQueryCriteria;
        }

        public String getOrderSumQueryCriteria() {
            return orderSumQueryCriteria;
        }

        public String getIsMustHaveFileVistOn() {
            return isMustHaveFileVistOn;
        }

        public String getTimeIsBackgroundImage() {
            return timeIsBackgroundImage;
        }

        public String getHomeIsWindow() {
            return homeIsWindow;
        }

        public String getHomeWindowImagePath() {
            return homeWindowImagePath;
        }

        public String getHomeIsOldVersion() {
            return homeIsOldVersion;
        }

        public String getIsShowGoodsBatchSort() {
            return isShowGoodsBatchSort;
        }

        public String getCartypenews() {
            return cartypenews;
        }

        public String getShowComeWarehouse() {
            return showComeWarehouse;
        }

        public String getPhoneWalletSign() {
            return phoneWalletSign;
        }

        public String getFrontComWarehouseSign() {
            return frontComWarehouseSign;
        }

        public String getIsShowClientDebt() {
            return isShowClientDebt;
        }

        public String getSendGoodsBeforeChoiceSign() {
            return sendGoodsBeforeChoiceSign;
        }

        public String getComPersonnelId() {
            return comPersonnelId;
        }

        public String getComPersonnelName() {
            return comPersonnelName;
        }

        public String getWatermark() {
            return watermark;
        }

        public String getRefreshHomePageSign() {
            return refreshHomePageSign;
        }

        public int getReportShowNum() {
            return reportShowNum;
        }

        public String getCanModifyPrice() {
            return canModifyPrice;
        }

        public int getTextNumForCurrentStoreQuery() {
            return textNumForCurrentStoreQuery;
        }

        public String getCurrentOperatorResignTime() {
            return currentOperatorResignTime;
        }

        public String getOverStoreNumPassSign() {
            return overStoreNumPassSign;
        }

        public String getIsAutoLocation() {
            return isAutoLocation;
        }

        public String getInterval() {
            return interval;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getDaysAheadAlarmSign() {
            return daysAheadAlarmSign;
        }

        public String getDaysAheadAlarmMessage() {
            return daysAheadAlarmMessage;
        }

        public String getCompersinnelWorkLogIsNewPage() {
            return compersinnelWorkLogIsNewPage;
        }

        public String getIsWorkIsToast() {
            return isWorkIsToast;
        }

        public LoginBackBean.DataEntity.CwClientDuiZhangDanAffirmBean getCwClientDuiZhangDanAffirm() {
            return cwClientDuiZhangDanAffirm;
        }

        /**
         * One top-level menu entry. menuId is an int, so a missing id reads 0, while children may
         * be null rather than empty.
         */
        public static class MenuEntity {

            private String name;
            private String icon;
            private String title;
            private int menuId;
            private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> children;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public int getMenuId() {
                return menuId;
            }

            public List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> getChildren() {
                return children;
            }

            /**
             * A menu leaf with no children of its own. last is an int whose values this class does
             * not limit.
             */
            public static class ChildrenEntity {

                private int menuId;
                private String icon;
                private String name;
                private String title;
                private int last;
                /**
                 * msgCount is a String rather than an int, so a count written through setMsgCount
                 * is stored as text and must be parsed before any arithmetic.
                 */
                private String msgCount;

                public int getMenuId() {
                    return menuId;
                }

                public String getIcon() {
                    return icon;
                }

                public String getName() {
                    return name;
                }

                public String getTitle() {
                    return title;
                }

                public int getLast() {
                    return last;
                }

                public String getMsgCount() {
                    return msgCount;
                }

                /**
                 * The only setter in this whole bean tree. It replaces msgCount in place, so every
                 * holder of the same ChildrenEntity reference sees the new value.
                 */
                public void setMsgCount(String msgCount) {
                    this.msgCount = msgCount;
                }
            }
        }

        /**
         * Five Strings with getters only. In this file it is reached only through
         * getCwClientDuiZhangDanAffirm on DataEntity.
         */
        public static class CwClientDuiZhangDanAffirmBean {

            private String comId;
            private String comName;
            private String clientId;
            private String clientName;
            private String clientDuiZhangCycleDetailId;

            public String getComId() {
                return comId;
            }

            public String getComName() {
                return comName;
            }

            public String getClientId() {
                return clientId;
            }

            public String getClientName() {
                return clientName;
            }

            public String getClientDuiZhangCycleDetailId() {
                return clientDuiZhangCycleDetailId;
            }
        }

    }

    /**
     * One alias pair. name and newName are independent Strings, and either may be null.
     */
    public static class CustomeAliasBean {

        private String name;
        private String newName;

        public String getName() {
            return name;
        }

        public String getNewName() {
            return newName;
        }
    }
}
