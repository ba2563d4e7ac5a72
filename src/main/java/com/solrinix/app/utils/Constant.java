package com.solrinix.app.utils;

import com.solrinix.app.bean.LoginBackBean;
import com.solrinix.app.bean.LookCxzcbean;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in session's settings, read from the login answer (LoginActivity) and the settings
 * centre, and the choices a screen keeps for the next visit. Flags hold the server's "0"/"1" text.
 */
public class Constant {
    /** Not the app-store build: no self-registration, permissions asked at start. */
    public static final boolean UP_APPSTORE = false;

    // Shop (company) the customer orders from, and all shops open to the customer.
    public static String DEFAULT_SHOP_COMID;
    public static String DEFAULT_SHOP_COMNAME;
    public static List<LookCxzcbean.DetailsBean> SHOP_COMIDS = new ArrayList<LookCxzcbean.DetailsBean>();

    // From the login answer.
    public static String USERNAME;
    public static String WATERMARK;
    public static String SHOWCOMEWAREHOUSE;
    public static List<LoginBackBean.CustomeAliasBean> CUSTOMEALIASList;
    public static String ISSHOWESTIMATEDPRICE;
    public static String ISSHOWGOODSBATCHSORT;
    public static String CARTYPENEWS;
    public static String AUTOGRAPH;
    public static String WXAPPID;
    public static String WXORIGINALID;
    public static String ISUSETLWXPAY;
    public static String isCalculateFreight;
    public static LoginBackBean.DataEntity.CwClientDuiZhangDanAffirmBean CWCLIENTDUIZHANGDANAFFIRM;
    public static int CHART_SHOW_NUMBER;
    public static String isShowClientDebt;
    public static String frontComWarehouseSign;
    public static String REFRESHHOMEPAGESIGN;
    public static String phoneWalletSign;
    public static String sendGoodsBeforeChoiceSign;
    public static String CREDIT_LINE;
    public static String ATTENDANCE_PHOTO;
    public static int ADDRESS_ACCESS;
    public static String ADDRESS_DEFAULT_SGIN;
    public static String DEFAULT_CLIENT;
    public static String CHOICE_CLIENT;
    public static String COMPERSONNELID;
    public static String COMPERSONNELNAME;
    public static String ORDER_SEND_MODE;
    public static String ORDER_SUMMAR_STATE;
    public static String ORDER_DETAIL_STATE;
    public static String ORDER_COUPON;
    public static String INVOICE_SIGN;
    public static String URGENT_SGIN;
    public static String HOME_SGIN;
    public static String WINDOW_SGIN;
    public static String WINDOW_IMG_URL;
    public static String LIMITED_BG_SIGN;
    public static String USER_ADDRESS_SGIN;
    public static String VISIT_DETAIL_SGIN;
    public static String VISIT_SUMMARYSGIN;
    public static String VISIT_START_PHPHOTO_SGIN;
    public static String SEARCH_MENU_SIGN;
    public static List<String> SEARCH_MENU = new ArrayList<String>();
    public static List<String> ANALYSIS_MENU_IDS = new ArrayList<String>();
    public static List<String> ANALYSIS_MENU_NAMES = new ArrayList<String>();

    // From the settings centre (receipt screens).
    public static String tagSetting;
    public static String deptSetting;
    public static String zjUseBalance;
    public static String accountantSubjectUpdate;
    public static String cdSet;
    public static String dcSet;
    public static String dpSet;
    public static String pcSet;

    // Filter choices of the IOU list, kept for the next visit.
    public static String ORDER_IOUS_BRAND_ID;
    public static String ORDER_IOUS_BRAND_NAME;
    public static String ORDER_IOUS_TIME_START;
    public static String ORDER_IOUS_TIME_END;
    public static String ORDER_SALE_PAYTYPE_NAME;
    public static String ORDER_PACKS_PAYTYPE_NAME;
}
