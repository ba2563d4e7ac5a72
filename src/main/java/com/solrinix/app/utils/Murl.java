/*
 * Builds the endpoint address for each server call the app makes, one static method per action.
 * Every method except getCarType reads the stored "base_url" string from SpUtils on each call and
 * appends a fixed path plus a method query parameter. Nothing is cached here, so a new base_url
 * written to SpUtils is picked up by the next call to any method. The class keeps no state and
 * needs no call order; each method only needs a Context to reach SpUtils.
 */
package com.solrinix.app.utils;

import android.content.Context;

/**
 * All paths here start with "/", so the stored base_url is expected without a trailing slash; a
 * value ending in "/" yields a double slash such as X + "//MobilePhoneAction.do?method=getCom".
 * The getString default is null, and if that null is returned, Java string concatenation turns it
 * into the text "null", giving "null/PhoneMissionRateAction.do?...", not an exception.
 */
public class Murl {
	/**
	 * Worked example: with base_url stored as X, the result is X +
	 * "/MobilePhoneSendGoodsAction.do?method=makePageQuery4SendGoods".
	 */
	public static String getWareHouseQueryOrder(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneSendGoodsAction.do?method=makePageQuery4SendGoods";
	}
	/**
	 * Shares the PhoneClientOrderLoadCarAction path with the next three methods; only the method
	 * parameter differs (makePageQuery, batchLoad, searchDetailInfo, singleLoad).
	 */
	public static String getZhuangChe(Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneClientOrderLoadCarAction.do?method=makePageQuery";
	}
	public static String getPiLaingZhuangChe(Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneClientOrderLoadCarAction.do?method=batchLoad";
	}
	public static String getZhuangCheDetails(Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneClientOrderLoadCarAction.do?method=searchDetailInfo";
	}
	public static String getSingleLoadCar(Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneClientOrderLoadCarAction.do?method=singleLoad";
	}
	/**
	 * Same method parameter as getWareHouseQueryOrder but on PhoneSendGoodsDetailAction, so the
	 * two reach different server actions despite the matching query.
	 */
	public static String getDeliveryDetails(Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneSendGoodsDetailAction.do?method=makePageQuery4SendGoods";
	}
	/**
	 * getTaskList, getTaskDetails and getMissionType all target PhoneMissionRateAction and differ
	 * only in the method value.
	 */
	public static String getTaskList(Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneMissionRateAction.do?method=makePageQuery4Misson";
	}
	public static String getTaskDetails(Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneMissionRateAction.do?method=analyseMission";
	}
	public static String getMissionType(Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneMissionRateAction.do?method=getMissionType";
	}

	public static String getWareHouseQueryOrderMingxi(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneSendGoodsAction.do?method=searchOutStoreInfo";
	}
	public static String getsearchSendGoodsInfo(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneSendGoodsDetailAction.do?method=searchSendGoodsInfo";
	}
/**
 * Goes to MallSearchAction, like queryCarTypeInfo further down.
 */
public static String queryCarTypeNameByTag(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MallSearchAction.do?method=queryCarTypeNameByTag";
	}
	/**
	 * Builds exactly the same string as getComCar below, so either method gives identical results.
	 */
	public static String getCar(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getComCar";
	}
	/**
	 * Ends with "method=" and no value, so the caller must append the method name itself, for
	 * example X + "/MallLoginBehaviorAction.do?method=" + name; used as returned, the parameter is
	 * empty.
	 */
	public static String getAnalysisUrl(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MallLoginBehaviorAction.do?method=";
	}

	/**
	 * singleSend here and batchSend in sumitScanOut are the single and batch variants on
	 * MobilePhoneSendGoodsAction.
	 */
	public static String sumitDataForWhd(final Context context) {
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneSendGoodsAction.do?method=singleSend";
	}
	/**
	 * Unlike its neighbours, this name starts with a capital letter, so callers must write
	 * Murl.PayFreightMoney exactly.
	 */
	public static String PayFreightMoney(final Context context) {
        return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneSendGoodsDetailAction.do?method=payFreightMoney";
	}
	public static String getWl(final Context context) {
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getFreightCom";
	}
	
	public static String queryOrder(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneSendGoodsAction.do?method=searchSendInfoByNumber";
	}
	public static String searchSendGoodsInfo4BatchPay(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneSendGoodsDetailAction.do?method=searchSendGoodsInfo4BatchPay";
	}
	/**
	 * Goes to getInfo4BatchSend; getPhone further down goes to getInfo4SingleSend on the same
	 * action.
	 */
	public static String getYunFei(final Context context) {
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneSendGoodsAction.do?method=getInfo4BatchSend";
	}
	public static String sumitScanOut(final Context context) {
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneSendGoodsAction.do?method=batchSend";
	}
	
	/**
	 * doWholeSave, affirmWorkOrder and doWholeUpdate all go to PhoneCarTeamWorkOrderAction.
	 */
	public static String doWholeSave(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+ "/PhoneCarTeamWorkOrderAction.do?method=doWholeSave";
	}
	public static String affirmWorkOrder(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+ "/PhoneCarTeamWorkOrderAction.do?method=affirmWorkOrder";
	}
	
	
	public static String doWholeUpdate(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+ "/PhoneCarTeamWorkOrderAction.do?method=doWholeUpdate";
	}
	/**
	 * getCom, getClient, getComCar, reightCom and getDep below all share the MobilePhoneAction
	 * path.
	 */
	public static String getCom(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getCom";
	}
	/**
	 * Returns the same string as getkehu further down.
	 */
	public static String getClient(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getClient";
	}
	public static String getComCar(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getComCar";
	}
	public static String reightCom(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=reightCom";
	}
	public static String getBumen(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getDep";
	}

		/**
		 * Goes to getComWarehouseWithoutPurview.
		 */
		public static String getCangKu(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getComWarehouseWithoutPurview";
	}  
    	/**
    	 * Returns the same string as getzhiyuan further down; both end in method=getComPersonnel.
    	 */
    	public static String getzhiyun(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getComPersonnel";
	}
    	public static String getkehu(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getClient";
	}

	/**
	 * getchuxp, getchangxp and getxp all use paged query methods ending in 4App on
	 * MobilePhoneAction and differ only in that method name.
	 */
	public static String getchuxp(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=pagedQuerySalePoliceGoods4App";
	}
	public static String getchangxp(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=pagedQueryBestSellGoods4App";
	}
	public static String getxp(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=pagedQueryNewGoods4App";
	}
    /**
     * The only method here on PhoneHomePageAction.
     */
    public static String getgoodsmore(final Context context) {
        return SpUtils.getInstance(context).getString("base_url", null) + "/PhoneHomePageAction.do?method=getMoreHomePageItemData";
    }
	public static String getDriver(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneSendGoodsAction.do?method=getDriver";
	}
	public static String queryCarTypeInfo(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MallSearchAction.do?method=queryCarTypeInfo";
	}
	public static String getPhone(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneSendGoodsAction.do?method=getInfo4SingleSend";
	}
	/**
	 * Goes to findFreightMoney, while PayFreightMoney above targets payFreightMoney on a different
	 * action.
	 */
	public static String getFreightMoney(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneSendGoodsAction.do?method=findFreightMoney";
	}

/**
 * Goes to MallCouponsReceiveInfoAction, which selectRedPack also uses; getRedPackCenter,
 * getRedPackCenter2, addRedPacktoUser and saveReceiveCouponGroups go to MallCouponsAction instead.
 */
public static String getRedPackList(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MallCouponsReceiveInfoAction.do?method=phoneQueryCouponsReceiveByClient";
	}
public static String getRedPackCenter(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MallCouponsAction.do?method=phoneQueryCoupons";
	}
public static String getRedPackCenter2(final Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/MallCouponsAction.do?method=listCoupons4HomePage";
	}
/**
 * save and save2 on PhoneCoordinateAction come from getUpLocation and getUpLocations respectively.
 */
public static String getUpLocation(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneCoordinateAction.do?method=save";
	}
public static String getUpLocations(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneCoordinateAction.do?method=save2";
	}
public static String addRedPacktoUser(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MallCouponsAction.do?method=saveCouponsReceiveInfo";
	}
public static String saveReceiveCouponGroups(final Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/MallCouponsAction.do?method=saveReceiveCouponGroups";
	}
	public static String selectRedPack(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MallCouponsReceiveInfoAction.do?method=phoneQueryCanUseCoupons";
	}
	
	public static String getSonghuofangshi(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneSendGoodsAction.do?method=getSendMode";
	}
	/**
	 * getQuyu, getSheng, getShi and getXian go to getArea, getProvince, getCity and getCounty on
	 * the same action, so only the method value changes.
	 */
	public static String getQuyu(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getArea";
	}
	public static String getSheng(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getProvince";
	}
	public static String getShi(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getCity";
	}
	public static String getXian(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getCounty";
	}
	public static String getzhiyuan(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=getComPersonnel";
	}
	/**
	 * Goes to MobilePhoneOrderAction, not MobilePhoneAction as getBumen does, and uses
	 * method=getDepList.
	 */
	public static String getBumen1(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneOrderAction.do?method=getDepList";
	}
	
	/**
	 * Builds the same string as getPayMethod below; getPayMethenNew differs only by the 4ManyCom
	 * suffix on the method name.
	 */
	public static String getPayMethen(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode";
	}
	
	public static String getPayMethenNew(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode4ManyCom";
	}
public static String getPayMethod(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode";
	}
	/**
	 * The PaymentAction methods here (aliPrePay, wxPrePay, tlWxPay, nnsybPrePay, qmfPrePay,
	 * xqnPay, plus unionPay and getParameter4LianLianPay below) differ only in the method
	 * parameter.
	 */
	public static String getAlipayUrl(final Context context){
        return SpUtils.getInstance(context).getString("base_url",null)+"/PaymentAction.do?method=aliPrePay";
	}
	public static String getWeiXinPsyUrl(final Context context){
		return SpUtils.getInstance(context).getString("base_url", null) + "/PaymentAction.do?method=wxPrePay";
	}
	public static String tlWxPay(final Context context){
		return SpUtils.getInstance(context).getString("base_url", null) + "/PaymentAction.do?method=tlWxPay";
	}

	public static String getShouyinbaoUrl(final Context context){
		return SpUtils.getInstance(context).getString("base_url", null) + "/PaymentAction.do?method=nnsybPrePay";
	}
	public static String getQuanminfuUrl(final Context context){
		return SpUtils.getInstance(context).getString("base_url", null) + "/PaymentAction.do?method=qmfPrePay";
	}
	public static String getQuanminfuUrl2(final Context context){
		return SpUtils.getInstance(context).getString("base_url", null) + "/PaymentAction.do?method=xqnPay";
	}

	/**
	 * Goes to dealAfterPay on PaymentAction, the same action as the payment methods above.
	 */
	public static String alipayisOk(final Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PaymentAction.do?method=dealAfterPay";
	}

	/**
	 * isUsePolicy and getPolicy on RationSalesPolicyAction come from getShowCxzcBt and getCxzc.
	 */
	public static String getShowCxzcBt(final Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/RationSalesPolicyAction.do?method=isUsePolicy";
	}
	public static String getCxzc(final Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/RationSalesPolicyAction.do?method=getPolicy";
	}
	/**
	 * getLookCxzc and getLookCxzc1 pass the same method, searchRationPolicyByDetailId, to two
	 * different actions: PhoneClientOrderQueryAction and PhoneOutStoreCheckAction.
	 */
	public static String getLookCxzc(final Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneClientOrderQueryAction.do?method=searchRationPolicyByDetailId";
	}
	public static String getLookCxzc1(final Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/PhoneOutStoreCheckAction.do?method=searchRationPolicyByDetailId";
	}
	/**
	 * findMembershipCardIntegral and searchMembershipCardIntegralList are both on
	 * MobilePhoneAction.
	 */
	public static String getUserIntegral(final Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=findMembershipCardIntegral";
	}
	public static String getUserIntegralMx(final Context context){
		return SpUtils.getInstance(context).getString("base_url",null)+"/MobilePhoneAction.do?method=searchMembershipCardIntegralList";
	}

	public static String getLianLianpayUrl(final Context context){
		return SpUtils.getInstance(context).getString("base_url", null) + "/PaymentAction.do?method=getParameter4LianLianPay";
	}
	/**
	 * Goes to PhoneClientOrderInvalidateAction, the only method here on that action.
	 */
	public static String getcancleOrder(final Context context){
		return SpUtils.getInstance(context).getString("base_url", null) + "/PhoneClientOrderInvalidateAction.do?method=cancelFinishByClient";
	}
	public static String getUUpayUrl(final Context context){
		return SpUtils.getInstance(context).getString("base_url", null) + "/PaymentAction.do?method=unionPay";
	}
	/**
	 * The only method that ignores both the Context and base_url: it returns a fixed absolute
	 * address on an external service, so changing the stored base_url has no effect on it.
	 */
	public static String getCarType(final Context context){
		return "https://queryapi.lianlianpay.com/bankcardbin.htm";
	}


	
	
}
