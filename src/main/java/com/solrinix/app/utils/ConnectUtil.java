/*
 * Holds the relative request paths the app sends to its server, as public static final String
 * constants on a class with no methods and no mutable state. Most paths name a server action
 * ending in ".do", then "?method=" and a handler name, so the string alone picks both the action
 * class and the handler. Every value starts with "/" and has no scheme or host, so a base address
 * has to be joined in front before any request can go out. Extra request parameters go after the
 * string with "&", because the "?" is already there. Several constants hold exactly the same
 * string, and Java copies literal constants into calling classes at compile time, so an edited
 * value reaches only the classes rebuilt against it.
 */
package com.solrinix.app.utils;

/**
 * @describe 路径管理中心
 */

public class ConnectUtil {

    /**
     * @describe 更新地址
     */
    public static final String URL_NEW_APKNanNing ="/softWare/" + Contents.APKURL + "/" + Contents.APKURL + ".apk";
    /**
     * @describe 获取版本信息
     */
    public static final String URL_APK_UPDATE = "/LoginAction.do?method=appOpen4ServiceVersion";
    /**
     * Fixed name of the installable package, unlike URL_NEW_APKNanNing above, which is assembled
     * by using Contents.APKURL both as folder and file name. It has no "?method=" part, so it
     * addresses a file rather than an action, and any parameter would need a leading "?" instead
     * of "&".
     */
    public static final String URL_NEW_APK = "/softWare/ExampleSuite.apk";

    /**
     * @describe 表处变更
     */
    public static final String QZC_SAVEMOVE = "/PhoneMoveAction.do?method=saveMove";
    /**
     * @describe 取消开始发货
     */
    public static final String INVOICE_CANCEL_START = "/PhoneSendGoodsPositionAction.do?method=cancelStartSendGoods";
    /**
     * @describe 表处变更获取车上条码
     */
    public static final String QZC_SEARCHSTOREMOVETYRENUM = "/PhoneBeforeComWarehouseTyreNumAction.do?method=searchStoreMoveTyreNum";
    /**
     * @describe 表处变更获取发货列表
     */
    public static final String QZC_GETSENDLIST = "/PhoneMoveAction.do?method=getSendList";
    /**
     * @describe  表处变更获取库区
     */
    public static final String QZC_GETCOMSTORAGEWITHSTORE = "/PhoneMoveAction.do?method=getComStorageWithStore";
    /**
     * @describe 表处变更获取商品批次
     */
    public static final String QZC_GETGOODSBATCHWITHSTORE = "/PhoneMoveAction.do?method=getGoodsBatchWithStore";
    /**
     * @describe 表处变更获取单个仓库
     */
    public static final String QZC_GETONECOMWAREHOUSE = "/PhoneMoveAction.do?method=getOneComWarehouse";
    /**
     * @describe 表处变更取消发货
     */
    public static final String QZC_CANCELSEND = "/PhoneMoveAction.do?method=cancelSend";
    /**
     * @describe 表处变更订单列表
     */
    public static final String QZC_GETMOVEORDERLIST = "/PhoneMoveAction.do?method=getMoveOrderList";
    /**
     * @describe 表处变更订单详情
     */
    public static final String QZC_GETMOVEORDER_DETAIL= "/PhoneMoveAction.do?method=getMoveOrderDetail";

    /**
     * @describe QZC服务费用公司列表
     */
    public static final String QZC_COM_LIST = "/PhoneBeforeComWarehouseServiceChargeAction.do?method=getComList";
    /**
     * @describe QZC服务费用列表
     */
    public static final String QZC_SERVICE_COST_LIST = "/PhoneBeforeComWarehouseServiceChargeAction.do?method=listData";

    /**
     * @describe QZC仓库仓位筛选条件
     */
    public static final String QZC_STORAGESIZE_CONDITION = "/PhoneBeforeComWarehouseComStorageLoadAction.do?method=listSelect";
    /**
     * @describe QZC仓库仓位设置
     */
    public static final String QZC_STORAGESIZE_SET = "/PhoneBeforeComWarehouseComStorageLoadAction.do?method=getSet";
    /**
     * @describe QZC仓库仓位列表
     */
    public static final String QZC_STORAGESIZE_LIST = "/PhoneBeforeComWarehouseComStorageLoadAction.do?method=listStorage";
    /**
     * @describe QZC入库单查询列表
     */
    public static final String QZC_INSTORESEARCH_LIST = "/PhoneBeforeComWarehouseInStoreOrderAction.do?method=pageQuery";
    /**
     * @describe QZC入库单取消
     */
    public static final String QZC_INSTORESEARCH_CANCEL = "/PhoneBeforeComWarehouseInStoreOrderAction.do?method=cancelOrder";

    /**
     * @describe QZC发货订单列表
     */
    public static final String QZC_ORDER_SEND_LIST = "/PhoneBeforeComWarehouseOrderSendGoodsAction.do?method=pageQuery";
    /**
     * @describe QZC发货订单详情
     */
    public static final String QZC_ORDER_SEND_DETAIL = "/PhoneBeforeComWarehouseOrderSendGoodsAction.do?method=listDetails";
    /**
     * @describe QZC确定发货
     */
    public static final String QZC_ORDER_SEND_AFFIRMSENDGOODS = "/PhoneSendGoodsPositionAction.do?method=affirmSendGoods";
    /**
     * @describe QZC提交发货
     */
    public static final String QZC_ORDER_SEND_COMMIT = "/PhoneBeforeComWarehouseOrderSendGoodsAction.do?method=doSendGoods";
    /**
     * @describe QZC发货明细列表
     */
    public static final String QZC_ORDER_GETSENDLIST = "/PhoneBeforeComWarehouseOrderSendDetailAction.do?method=pageQuery";
    /**
     * @describe QZC发货明细取消发货
     */
    public static final String QZC_ORDER_CANCELSEND = "/PhoneBeforeComWarehouseOrderSendDetailAction.do?method=cancelOrder";

    /**
     * @describe  QZC出库查找条码
     */
    public static final String QZC_SEARCHOUTSTORETYRENUM = "/PhoneBeforeComWarehouseTyreNumAction.do?method=searchOutStoreTyreNum";


    /**
     * @describe  QZC入库列表
     */
    public static final String QZC_INSTORECONFIRM_LIST = "/PhoneBeforeComWarehouseInStoreAction.do?method=pageList4InStore";
    /**
     * @describe  QZC入库列表详情
     */
    public static final String QZC_INSTORECONFIRM_DETAIL = "/PhoneBeforeComWarehouseInStoreAction.do?method=toAffirmInStore";

    /**
     * @describe  QZC入库列表库区
     */
    public static final String QZC_INSTORECONFIRM_STORAGE = "/PhoneBeforeComWarehouseInStoreAction.do?method=listComStorage";
    /**
     * @describe  QZC入库确认
     */
    public static final String QZC_INSTORECONFIRM_OK ="/PhoneBeforeComWarehouseInStoreAction.do?method=doAffirmInStore";
    /**
     * @describe 扫码出库详情
     */
    public static final String QZC_STOREOUT_SCAN_DETAIL="/OutStoreLinkTN4SourceDetailAction.do?method=getSendGoodsDetail";
    /**
     * @describe 扫码出库
     */
    public static final String QZC_STOREOUT_SCAN_LIST="/OutStoreLinkTN4SourceDetailAction.do?method=getSendGoodsList";
    /**
     * @describe 扫码出库保存
     */
    public static final String QZC_STOREOUT_SCAN_SAVE="/OutStoreLinkTN4SourceDetailAction.do?method=saveSendGoodsTyreNum";
    /**
     * @describe 扫码出库条码
     */
    public static final String QZC_STOREOUT_SCAN_TYRENUM="/OutStoreLinkTN4SourceDetailAction.do?method=getSendGoodsTyreNum";

    /**
     * 扫码出库删除条码
     */
    public final static String delete_tyre = "/OutStoreLinkTN4SourceDetailAction.do?method=delete";

    /**
     * @describe 修结状态
     */
    public static final String TYRE_NUMBER_VERIFICATION = "/TyreNumRenewValidateAction.do?method=verifyTyreNum";
    /**
     * @describe 修结状态查询
     */
    public static final String TYRE_NUMBER_LIST = "/TyreNumRenewValidateAction.do?method=getTyreNumList";
    /**
     * @describe 获取自定义搜索条件
     */
    public static final String GET_CONDITION_LIST = "/PhoneSellAnalyseClientSaleAction.do?method=getDiyColumns4App";
    /**
     * @describe 销量排行
     */
    public static final String SALES_VOLUME_LIST = "/PhoneSellAnalyseClientSaleAction.do?method=pageQuery4App";
    /**
     * @describe 销量排行详情
     */
    public static final String SALES_VOLUME_LIST_Detail = "/PhoneSellAnalyseClientSaleAction.do?method=pageQueryDetail4App";
    /**
     * @describe 客户列表
     */
    public static final String GET_CLIENTLIST3 = "/PhoneFncAnlClientAccountCompareAction.do?method=getClientList";
    /**
     * @describe 市门店总数
     */
    public static final String CLIENT_CITY_URL="/MobilePhoneAction.do?method=getCityClientSum";
    /**
     * @describe 区门店总数
     */
    public static final String CLIENT_COUNTY_URL="/MobilePhoneAction.do?method=getCountyClientSum";
    /**
     * @describe 省门店总数
     */
    public static final String CLIENT_PROVICE_URL="/MobilePhoneAction.do?method=getProvinceClientSum";
    /**
     * @describe 欠条状态
     */
    public static final  String IOU_MANAGER_GETSTATUS="/ComClientDebtAction.do?method=getDebtState";


    /**
     * 人员分布
     */
    public static final  String POSITION_DISTRIBUTION ="/PhoneCoordinateAction.do?method=getComPersonnelPosition";

    /**
     * 查看默认轨迹
     */
    public static final  String DEFAULT_TRAJECTORY ="/PhoneCoordinateAction.do?method=getPersonnelTrailDefaultDetail";
    /**
     * Requests getHomePageItemData2 on PhoneHomePageAction. CLIENT_HOME_GOODSLIST further down
     * holds the identical string, while GETSHOP_NEWURL calls getHomePageItemData without the
     * trailing 2, so only that digit separates two different handlers.
     */
    public static final  String HOME_RECOMMEND ="/PhoneHomePageAction.do?method=getHomePageItemData2";
    /**
     * 首页数据
     */
    public static final  String HOME_FIRSTREQUEST_URL = "/MobilePhoneAction.do?method=pagedQueryHomePage4App";
    /**
     * 获取线上支付方式
     */
    public static final  String POS_PAYMENT_TYPE = "/PhoneOutStorePaymentAction.do?method=pagedQueryOnLinePaymentMode";
    /**
     * 按出库单获取支付明细
     */
    public static final  String POS_PAYMENT_DETAILS = "/PhoneOutStorePaymentAction.do?method=phonePagedQueryByOutStoreId";
    /**
     * 支付成功后处理
     */
    public static final  String POS_PAYMENT_SUCCESS = "/PhoneOutStorePaymentAction.do?method=dealAfterPay";
    /**
     * 获取线上支付记录
     */
    public static final  String POS_REFUND_LIST = "/PhoneOutStorePaymentAction.do?method=pagedQueryOnLinePaymentDetail";
    /**
     * pos退款
     */
    public static final  String POS_REFUND_SUCCESS = "/PhoneOutStorePaymentAction.do?method=doBackPayMoney";
    /**
     * pos打印小票
     */
    public static final  String POS_PRINT = "/PhoneOutStorePaymentAction.do?method=toPrintPosPayment";
    /**
     * pos退授权
     */
    public static final  String POS_REFUND_CREDIT = "/PhoneOutStorePaymentAction.do?method=canclePosCredit";
    /**
     * pos保存授权
     */

    public static final  String POS_SAVE_CREDIT = "/PhoneOutStorePaymentAction.do?method=dealPosCredit";
    /**
     * pos打印信息
     */

    public static final  String PRINT_INFO = "/PhoneOutStorePaymentAction.do?method=doPrintPosPayment";
    /**
     * 得到系统时间
     */
    public static final  String GET_SYSTEM_TIME = "/PhoneHomePageAction.do?method=getNowDate";
    /**
     * 门店信息
     */
    public static final  String GET_LIENTSINFO = "/PhoneHomePageAction.do?method=getClientsInfo";

    /**
     * 获取收款金额
     */
    public static final  String getAllNewMoney = "/PhoneIncomeNewAction.do?method=getAllNewMoney";

    /**
     * @describe 统计
     */
    public static final  String COST_TONGJI = "/MobilePhoneAction.do?method=getStatistic";
    /**
     * @describe 商品小项
     */
    public static final  String COST_PRODUCT = "/MobilePhoneAction.do?method=getItem";
    /**
     * @describe 服务费用
     */
    public static final  String GETCOMRENDERCHARGELIST = "/PhoneChargeAction.do?method=getComRenderChargeList";
    /**
     * @describe 费用明细
     */
    public static final  String GETCOMRENDERCHARGEINFO = "/PhoneChargeAction.do?method=getComRenderChargeInfo";
    /**
     * @describe 服务费用主题
     */
    public static final  String GETCOMCHARGEITEMS = "/PhoneChargeAction.do?method=getComChargeItems";

    /**
     * @describe 服务费用收费类型
     */
    public static final  String GETCHARGETYPES = "/PhoneChargeAction.do?method=getChargeTypes";

    /**
     * @describe 服务费用明细保存
     */
    public static final  String COST_WHOLE_SAVE = "/FinancingComRenderChargeDetailAction.do?method=wholeSave";

    /**
     * @describe 服务费用明细修改
     */
    public static final  String COST_WHOLE_UPDATE = "/FinancingComRenderChargeDetailAction.do?method=wholeUpdate";

    /**
     * @describe 所属会计科目
     */
    public static final  String PAGEDQUERYACCOUNTANTSUBJECTS= "/PhoneChargeAction.do?method=pagedQueryAccountantSubjects";

    /**
     * @describe 删除服务费用
     */
    public static final  String COST_REMOVE_DETAIL = "/PhoneChargeAction.do?method=removeDetail";

    /**
     * @describe 获取附件列表
     */
    public static final  String COST_LIST_FILE = "/PhoneChargeAction.do?method=listFile";

    /**
     * @describe 保存附件
     */
    public static final  String COST_SAVE_FILE = "/PhoneChargeAction.do?method=saveFile";

    /**
     * @describe 删除附件
     */
    public static final  String COST_DELETE_FILE = "/PhoneChargeAction.do?method=deleteFile";

    /**
     * @describe 服务费用提交
     */
    public static final  String COST_COMMIT = "/FinancingComRenderChargeAction.do?method=finish";

    /**
     * @describe 审核
     */
    public static final  String COST_CHECK = "/FinancingComRenderChargeAction.do?method=checkYes";

    /**
     * @describe 获取自己的评价
     */
    public static final  String GET_EVALUATE_URL = "/MallClientEvaluateAction.do?method=pagedQueryOfSelf4App";

    /**
     * @describe 盘库当前库存
     */
    public static final  String PK_URL = "/MobilePhoneStoreCalculateAction.do?method=pagedQueryCurrrentStore";

    /**
     * @describe 盘库提交
     */
    public static final  String SUBMITPKDATA_URL = "/MobilePhoneStoreCalculateAction.do?method=doStoreCalculate";

    /**
     * @describe 获取债权债务列表
     */
    public static final  String GET_ARREARS_LIST = "/PhoneClientAQChangeByMonthTempAction.do?method=phonePagedQuery";
    /**
     * @describe 欠款详情
     */
    public static final  String PHONESEARCHONERECORD = "/PhoneClientAQChangeByMonthTempAction.do?method=phoneSearchOneRecord";
    /**
     * @describe 欠款取消审核
     */
    public static final  String ARREARS_CHECK_BACK = "/PhoneClientAQChangeByMonthTempAction.do?method=cancelCheck";
    /**
     * @describe 欠款审核通过
     */
    public static final  String ARREARS_CHECK_PASS = "/PhoneClientAQChangeByMonthTempAction.do?method=check";
    /**
     * @describe 欠款删除
     */
    public static final  String ARREARS_DELETE = "/PhoneClientAQChangeByMonthTempAction.do?method=delete";
    /**
     * @describe 欠款保存
     */
    public static final  String ARREARS_SAVE = "/PhoneClientAQChangeByMonthTempAction.do?method=save";

    /**
     * @describe 欠款修改
     */
    public static final  String ARREARS_UPDATE = "/PhoneClientAQChangeByMonthTempAction.do?method=update";

    /**
     * @describe 获取欠款额度周期
     */
    public static final  String GETARREARAGEQUOTACYCLE = "/MobilePhoneAction.do?method=getArrearageQuotaCycle";
    /**
     * @describe 获取客户信息列表
     */
    public static final  String GETCLIENTOFCLIENTAQCHANGEBYMONTHTEMP = "/MobilePhoneAction.do?method=getClientOfClientAQChangeByMonthTemp";
    /**
     * @describe 获取人员列表
     */
    public static final  String GET_COMPERSONNELOFSELL = "/MobilePhoneAction.do?method=getComPersonnelOfSell";

    /**
     * @describe 获取签到图片
     */
    public static final  String FINDSIGNIMAGE_URL = "/ComPersonnelSignInAction.do?method=searchOneRecordByAndroid";

    /**
     * @describe 新签到上传地址
     */
    public static final  String NEW_VISIT_START_URL = "/PhoneComPersonnelWorkLogAction.do?method=saveVisitOnByAppMultiple";

    /**
     * @describe 终端巡访开始
     */
    public static final  String VISIT_START_URL = "/PhoneComPersonnelWorkLogAction.do?method=saveVisitOnByApp";
    /**
     * Same action as VISIT_START_URL, but the method is saveVisitOnByAppZc rather than
     * saveVisitOnByApp. Swapping one constant for the other sends the visit start to a different
     * server handler while the request still looks valid.
     */
    public static final  String VISIT_START_URL_2 = "/PhoneComPersonnelWorkLogAction.do?method=saveVisitOnByAppZc";
    /**
     * @describe 修改拜访
     */
    public static final  String EDIT_VISIT_TO_SAVE_URL = "/PhoneComPersonnelWorkLogAction.do?method=saveEditByApp";
    /**
     * Each NEW_ path in this visit group differs from its plain counterpart only by "Multiple"
     * appended to the method name, e.g. saveEditByApp becomes saveEditByAppMultiple here, and
     * saveVisitOnByApp becomes saveVisitOnByAppMultiple in NEW_VISIT_START_URL.
     */
    public static final  String NEW_EDIT_VISIT_TO_SAVE_URL = "/PhoneComPersonnelWorkLogAction.do?method=saveEditByAppMultiple";
    /**
     * @describe 终端巡访未结束
     */
    public static final  String VISIT_NOT_OVER = "/PhoneComPersonnelWorkLogAction.do?method=getUnFinishWorkLog";
    /**
     * @describe 终端巡访未结束新
     */
    public static final  String NEW_VISIT_NOT_OVER = "/PhoneComPersonnelWorkLogAction.do?method=getUnFinishWorkLogMultiple";
    /**
     * @describe 终端巡访图片存储
     */
    public static final  String VISIT_SAVE_IMG_URL = "/PhoneComPersonnelWorkLogAction.do?method=saveSingleImg";
    /**
     * @describe 终端巡访图片存储新
     */
    public static final  String NEW_VISIT_SAVE_IMG_URL = "/PhoneComPersonnelWorkLogAction.do?method=saveSingleImgMultiple";
    /**
     * @describe 终端巡访图片存储删除
     */
    public static final  String VISIT_DELETE_IMG_URL = "/PhoneComPersonnelWorkLogAction.do?method=deleteSingleImg";
    /**
     * @describe 终端巡访结束
     */
    public static final  String VISIT_END_URL = "/PhoneComPersonnelWorkLogAction.do?method=saveVisitOffByApp";
    /**
     * @describe 终端巡访结束新
     */
    public static final  String NEW_VISIT_END_URL = "/PhoneComPersonnelWorkLogAction.do?method=saveVisitOffByAppMultiple";
    /**
     * @describe 终端拜访日志查询
     */
    public static final  String VISIT_LOG_QUERY_URL = "/PhoneComPersonnelWorkLogAction.do?method=phoneQuery";
    /**
     * @describe 获取单条拜访日志
     */
    public static final  String VISIT_LOG_GET_ONE_URL = "/PhoneComPersonnelWorkLogAction.do?method=getWorkLog";
    /**
     * @describe 获取单条拜访日志新
     */
    public static final  String NEW_VISIT_LOG_GET_ONE_URL = "/PhoneComPersonnelWorkLogAction.do?method=getWorkLogMultiple";

    /**
     * @describe 巡访明细删除
     */
    public static final String VISIT_DETAIL_DELETE = "/PhoneComPersonnelWorkLogAction.do?method=deleteDetail";
    /**
     * @describe 回访流程保存
     */
    public static final String VISIT_DETAIL_ADD_2 = "/PhoneComPersonnelWorkLogAction.do?method=saveDetail2";
    /**
     * @describe 门店巡访内页二删除
     */
    public static final String VISIT_DETAIL_DELETE_2 = "/PhoneComPersonnelWorkLogAction.do?method=deleteDetail2";
    /**
     * @describe 门店巡访新编辑
     */
    public static final String VISIT_DETAIL_UPDATE_2 = "/PhoneComPersonnelWorkLogAction.do?method=updateDetail2";
    /**
     * @describe 终端拜访添加标签
     */
    public final static String VISIT_DETAIL_ADD_3 = "/PhoneComPersonnelWorkLogAction.do?method=saveTagsInfo";


    /**
     * @describe 获取拜访权限新
     */
    public static final  String NEW_VISIT_GET_VISIT_POWER_URL = "/PhoneComPersonnelWorkLogAction.do?method=getClientClockInfoMultiple";
    /**
     * @describe 获取人员客户
     */
    public static final  String GETPERCLIENT = "/MobilePhoneAction.do?method=getComPersonnelClient";
    /**
     * @describe 是否购买金融模块
     */
    public static final  String ISBUYFINANCEMODULE = "/MobilePhoneAction.do?method=isBuyFinanceModule";
    /**
     * @describe 获取Qys地址
     */
    public static final  String GETQYSURL = "/ComClientDebtAction.do?method=getQysUrl";

    //    工作日志


    /**
     * @describe 获得路径
     */
    public static final  String VISIT_GETROUTE = "/PhoneComPersonnelWorkLogAction.do?method=getRoute";
    /**
     * @describe 获得工作日志类型
     */
    public static final  String VISIT_TYPE = "/PhoneComPersonnelWorkLogAction.do?method=getWorkLogType";
    /**
     * @describe 获取不合作原因
     */
    public static final  String VISIT_RESON = "/PhoneComPersonnelWorkLogAction.do?method=getJcNotCooperationReason";
    /**
     * @describe 获取巡访图片
     */
    public static final  String WORKLOGIMAGE_URL = "/PhoneComPersonnelWorkLogAction.do?method=getWorkLogImgs";

    /**
     * @describe 获取拜访权限
     */
    public static final  String VISIT_GET_VISIT_POWER_URL = "/PhoneComPersonnelWorkLogAction.do?method=getClientClockInfo";


    //本地分享
    /**
     * @describe 获取本地分享url
     */
    public static final  String CLIENTINFO_GETLOCALSHARE = "/MobilePhoneAction.do?method=getLocalshare";

    /**
     * @describe 获取经营类型
     */
    public static final  String CLIENTINFO_GETMANAGEMODEL = "/MobilePhoneAction.do?method=getManageModel";


    /**
     * @describe 获取退款申请列表
     */
    public static final  String GET_REFUND_LIST = "/PhoneClientRefundApplyAction.do?method=phonePagedQuery";

    /**
     * @describe 退款申请详情
     */
    public static final  String REFUND_APPlY_GET = "/PhoneClientRefundApplyAction.do?method=phoneSearchOneRecord";
    /**
     * Lists through phonePagedQueryBalance on the refund action used by GET_REFUND_LIST.
     * REFUND_RELATION_DETAILED and REFUND_RELATION_SAVE below use the matching
     * phoneSearchOneRecordBalance and saveBalance, so all three Balance paths share one action and
     * differ only in the method value.
     */
    public  static final  String REFUND_RELATION_LIST="/PhoneClientRefundApplyAction.do?method=phonePagedQueryBalance";
    /**
     * @describe 修改公告
     */
    public static final  String ALTER_POLICE_URL = "/CallBoardAction.do?method=update4App";

    /**
     * @describe 版本相关信息(获取LOGO,二维码)
     */
    public static final  String VERSION_INFO = "/SystemVersionUpdateInfoAction.do?method=searchOneRecord4App";

    /**
     * @describe 退款关联补差详情
     */
    public static final  String REFUND_RELATION_DETAILED = "/PhoneClientRefundApplyAction.do?method=phoneSearchOneRecordBalance";
    /**
     * @describe 退款关联补差保存
     */
    public static final  String REFUND_RELATION_SAVE = "/PhoneClientRefundApplyAction.do?method=saveBalance";
    /**
     * @describe 退款申请删除
     */
    public static final  String REFUND_APPlY_DELETE = "/PhoneClientRefundApplyAction.do?method=delete";
    /**
     * @describe 退款申请撤销提交
     */
    public static final  String REFUND_APPlY_REVOKE = "/PhoneClientRefundApplyAction.do?method=cancelFinish";
    /**
     * @describe 退款申请新增保存
     */
    public static final  String REFUND_APPlY_SAVE = "/PhoneClientRefundApplyAction.do?method=save";
    /**
     * @describe 退款申请新增提交
     */
    public static final  String REFUND_APPlY_SUBMIT = "/PhoneClientRefundApplyAction.do?method=finish";
    /**
     * @describe 获取退款方式
     */
    public static final  String GET_REFUND_TYPE = "/PhoneClientRefundApplyAction.do?method=getSourceType";
    /**
     * @describe POS订单列表
     */
    public static final  String POS_ORDER_LIST = "/PhoneOutStorePaymentAction.do?method=phonePagedQuery";

    /**
     * @describe 获取退款方式关联补差
     */
    public static final  String REFUND_PAY_TYPE = "/MobilePhoneAction.do?method=getBalancePaymentMode";
    /**
     * @describe 退款审核
     */
    public static final  String REFUND_AUDITING = "/PhoneClientRefundApplyCheckAction.do?method=check";
    /**
     * @describe 退款撤销审核
     */
    public static final  String REFUND_CANCEL_AUDITING = "/PhoneClientRefundApplyCheckAction.do?method=cancelCheck";
    /**
     * @describe 获取仓库管理员
     */
    public static final  String GET_COMWAREHOUSEMANAGER = "/MobilePhoneAction.do?method=getComWarehouseManager";

    /**
     * @describe 获取订单支付信息
     */
    public static final  String GET_CLIENTORDERINFO4PAY = "/MobilePhoneOrderAction.do?method=getClientOrderInfo4Pay";

    /**
     * @describe 获取有效范围内门店
     */
    public static final  String GET_CLIENT_IN_EFFECTIVE_BOUND_URL = "/PhoneComPersonnelWorkLogAction.do?method=getClientInEffectiveBound";
    /**
     * Targets PhoneClientOrderQueryAction, the action also behind ORDERQUERY_URL,
     * MY_ORDER_DETAILS_URL, LOTTERY_NUMBER and GET_LOGISTICS_URL; only the text after "method="
     * differs among them.
     */
    public static final String MINE_FINDNUM_URL = "/PhoneClientOrderQueryAction.do?method=pagedQueryOrderStateNumASystemMessageByClient";
    /****************************************************配货单*********************************************************/
    public static final  String BATCH_AUDIT = "/PhoneOutStoreOrderCheckAction.do?method=batchCheck";
    /**
     * @describe 获取配货单列表
     */
    public static final  String GET_BATCH_GOODS = "/PhoneStoreBatchMoveAction.do?method=phonePagedQuery";
    /**
     * @describe 配货单保存
     */
    public static final  String BATCH_INFO_SAVE = "/PhoneStoreBatchMoveAction.do?method=save4AppNew";
    /**
     * @describe 配货单提交
     */
    public static final  String BARCH_SUBMIT = "/PhoneStoreBatchMoveAction.do?method=save4App";
    /**
     * @describe 配货单详情
     */
    public static final  String GET_BATCH_GOODS_INFO = "/PhoneStoreBatchMoveAction.do?method=phoneSearchOneRecord";
    /**
     * @describe 保存附件图片
     */
    public static final  String ANNEX_IMG_SAVE ="/PhoneSendGoodsDetailAction.do?method=saveOutStoreFile";

    /**
     * @describe 保存前校验价格
     */
    public static final  String EDITPRICE_URL ="/ClientInStoreOrderDetailAction.do?method=validateBeforeSave";
    /**
     * @describe 获取附件列表
     */
    public static final  String GET_ANNEX_IMGLIST ="/PhoneSendGoodsDetailAction.do?method=listOutStoreImgPath";
    /**
     * @describe 删除附件
     */
    public static final  String ANNEX_IMG_DELETE ="/PhoneSendGoodsDetailAction.do?method=deleteSingleImg";
    /**
     * @describe 获取物流公司
     */
    public static final  String LOGISTICS_COMPANY = "/MobilePhoneAction.do?method=getFreightCom";
    /**
     * @describe 取消盘库
     */
    public static final  String CANCEL_STOCK = "/MobilePhoneOutStoreChoiceAction.do?method=choiceCancel";
    //抽奖转向地址
    public static final String LUCKY_DRAW_URL= "/zcAppToWap/index.html#/pages/luckDraw/luckDraw?&tokenId=";

    /**
     * @describe 获取中转公司
     */
    public static final  String FREIGHT_COM_URL = "/MobilePhoneSendGoodsAction.do?method=getFreightCom";
    /**
     * @describe 获取承运网点
     */
    public static final  String FREIGHT_NETWORK = "/MobilePhoneSendGoodsAction.do?method=listFreightNetwork";
    /**
     * @describe 获取司机
     */
    public static final  String GETDRIVER = "/MobilePhoneSendGoodsAction.do?method=getDriver";
    /**
     * @describe 确定盘库
     */
    public static final  String END_STOCK = "/MobilePhoneOutStoreChoiceAction.do?method=choiceAffirm";
    /**
     * @describe 发货
     */
    public static final  String INVOICE_SEARCH_START = "/PhoneSendGoodsPositionAction.do?method=startSendGoods";
    /**
     * @describe 查询是否需要确认发货
     */
    public static final  String INVOICE_SEARCH_SETTING = "/PhoneSendGoodsPositionAction.do?method=isStartAffrimOutDoor";
    /**
     * @describe 获取搜索列表
     */
    public static final  String INVOICE_SEARCH_LIST = "/PhoneSendGoodsPositionAction.do?method=searchSendGoodsList";
    /**
     * @describe 确认发货
     */
    public static final  String INVOICE_CONFIRM = "/PhoneSendGoodsPositionAction.do?method=affirmSendGoods";
    /**
     * @describe 取消确认发货
     */
    public static final  String INVOICE__CANCEL_CONFIRM = "/PhoneSendGoodsPositionAction.do?method=cancelAffirmSendGoods";
    /**
     * @describe 获取搜寻列表详情
     */
    public static final  String INVOICE_DETAILS = "/PhoneSendGoodsPositionAction.do?method=searchSendGoodsDetailList";
    /**
     * @describe 盘库记录
     */
    public static final  String GET_STOCK_LIST = "/MobilePhoneOutStoreChoiceAction.do?method=makePageQuery4Choice";
    /**
     * @describe 盘库记录详情
     */
    public static final  String GET_STOCK_DETAILS = "/MobilePhoneOutStoreChoiceAction.do?method=makePageQuery4ChoiceDetail";

    /**
     * @describe 库存详情属性
     */
    public static final  String STOCK_DETAIL = "/PhoneNewTyreNumStoreAction.do?method=getStockInfo";
    /**
     * @describe 首页商品
     */
    public static final  String GETSHOP_NEWURL = "/PhoneHomePageAction.do?method=getHomePageItemData";
    /**
     * Calls getClientDebtList on MobilePhoneOrderAction, whereas IOU_MANAGER_GETLIST on the next
     * line calls listClientDebt on ComClientDebtAction. The two strings reach different actions,
     * so replacing one with the other changes which server code answers.
     */
    public static final  String IOUS_LIST_URL = "/MobilePhoneOrderAction.do?method=getClientDebtList";
    /**
     * Shares ComClientDebtAction with IOU_MANAGER_GETSTATUS and GETQYSURL above. Only the method
     * value changes: "?method=listClientDebt" here versus "?method=getDebtState" for the status
     * path.
     */
    public static final  String IOU_MANAGER_GETLIST = "/ComClientDebtAction.do?method=listClientDebt";
    /**
     * Same string as GETQYSURL declared earlier, both reaching getQysUrl on ComClientDebtAction.
     * Editing one leaves the other untouched, so callers of the unedited constant keep the old
     * path.
     */
    public static final  String IOU_MANAGER_GETQYS = "/ComClientDebtAction.do?method=getQysUrl";


    /**
     * @describe 收藏列表
     */
    public static final  String COLLECTLIST_URL="/MobilePhoneGoodsCollectionAction.do?method=pageQuery";
    /**
     * @describe 客户列表CA查看应收页面加载客户
     */
    public static final  String CUSLIST_URL="/MobilePhoneAction.do?method=getClient";
    /**
     * @describe 收藏与取消
     */
    public static final  String SAVEORCANCLECOLLECT_URL="/MobilePhoneGoodsCollectionAction.do?method=saveOrCancel";
    /**
     * @describe 获取商品价格
     */
    public static final  String XIADANPRICE_URL="/MobilePhoneOrderAction.do?method=getGoodsPrice";
    /**
     * @describe 订金流水
     */
    public static final  String REBATE_LIST_URL = "/MobilePhoneOrderAction.do?method=phonePagedQueryBalance";
    /**
     * @describe 订金详情
     */
    public static final  String REBATE_DETAILED_URL = "/MobilePhoneOrderAction.do?method=phoneSearchOneRecordBalance";

    /**
     * @describe 下单前校验库存
     */
    public static final  String UserCanBuyUrl="/MobilePhoneOrderAction.do?method=validateStoreBeforeBuy";
    /**
     * @describe 支付的时候获取地址列表
     */
    public static final  String GETADDRESSMATE_URL = "/MobilePhoneClientAction.do?method=getAddressMate";

    /**
     * Uses pagedQuery4App, a method name that RECEIVABLE_URL, TRIP_LIST, LEAVE_LIST,
     * SYSTEM_MSG_URL and several other paths also use on their own actions. The action segment,
     * PhoneMustIncomeCollectAction here, is what decides which data comes back.
     */
    public static final  String CA_GET_RECEIVABLE__URL = "/PhoneMustIncomeCollectAction.do?method=pagedQuery4App";

    /**
     * 获取下单收款方式
     */
    public static final String ORDER_RECEIPT_TYPE = "/MobilePhoneAction.do?method=getOrderReceiptType";

    //应收下菜单
    /**
     * @describe CA查看应收页面
     */
    public static final  String CA_RECEIVABLE_GETCLIENT_SORT_URL="/MobilePhoneAction.do?method=getClientSort";
    /**
     * @describe CA查看应收页面公司人员
     */
    public static final  String CA_RECEIVABLE_GETCOM_PERSONNEL_URL="/MobilePhoneAction.do?method=getComPersonnel";
    /**
     * @describe CA查看应收页面公司
     */
    public static final  String CA_RECEIVABLE_GETCOM_URL="/MobilePhoneAction.do?method=getCom";
    /**
     * @describe CA查看应收页面
     */
    public static final  String RECEIVABLE_URL = "/PhoneFncAnlClientAccountCompareAction.do?method=pagedQuery4App";
    /**
     * @describe 应收明细
     */
    public static final  String RECEIVABLE_DETAIL_URL = "/PhoneFncAnlClientAccountCompareAction.do?method=";

    /**
     * @describe 判断是否可以拜访
     */
    public static final  String JUDGE_VISIT_STATE_URL = "/MobilePhoneAction.do?method=getInfoAboutOperator";
    /**
     * @describe 获取付款可用余额
     */
    public static final  String PAY_BALANCE = "/PhonePayNewAction.do?method=getAllUseBalance";
    /*
    *@describe 限时限量模拟订单信息
    * */
    public static final  String GET_SIMULATECLIENTORDERINFO4LIMITTIME_NEW = "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4LimitTimeAndNum";

    /**
     * @describe 获取订单商品类别
     */
    public static final  String GET_INVOIC_CONTENT_URL = "/MobilePhoneOrderAction.do?method=getClassOfClientOrder";
    /**
     * @describe 获取业务员列表
     */
    public static final  String FIND_SALEMANLIST_URL = "/MobilePhoneAction.do?method=getComPersonnel";


    //获取确认订单物流公司
    public static final  String GET_LOGISTICS_URL = "/PhoneClientOrderQueryAction.do?method=phonePagedQueryFreightInfoByClient";


    /**
     * @describe 获取操作员相关信息
     */
    public static final  String FIND_SALESMAN_URL = "/MobilePhoneAction.do?method=getInfoAboutOperator";
    /**
     * @describe 批量发送出库金额
     */
    public static final  String ORDERS_SEND_URL = "/SellOutStoreAction.do?method=batchSendOutStoreMoney";
    /**
     * Same string as CA_RECEIVABLE_GETCOM_URL, GET_COM_URL and GONGSI_URL: all four request getCom
     * on MobilePhoneAction and so reach one handler.
     */
    public static final String MESSAGE_LEAVE_COM_QUERY_URL = "/MobilePhoneAction.do?method=getCom";
    /**
     * getOperator on MobilePhoneAction appears in no other constant here. CLIENT_LOGIN_URL's
     * getOperatorIsClientType is a longer, separate method name on the same action.
     */
    public static final String MESSAGE_LEAVE_OPERATOR_QUERY_URL = "/MobilePhoneAction.do?method=getOperator";
    /**
     * Paged message list on LeaveWordOnLineAction. Query parameters are appended with "&", e.g.
     * path + "&page=2" gives "/LeaveWordOnLineAction.do?method=pagedQuery4App&page=2".
     */
    public static final String MESSAGE_LEAVE_QUERY_URL = "/LeaveWordOnLineAction.do?method=pagedQuery4App";
    /**
     * Creates through save4App, while MESSAGE_REPLY_URL two lines down reaches update4App on the
     * same action, so a reply goes to the update handler, not to the save handler.
     */
    public static final String MESSAGE_LEAVAE_ADD_URL = "/LeaveWordOnLineAction.do?method=save4App";
    /**
     * update4App also appears in UPDATE_POLICE_URL and ALTER_POLICE_URL, but on CallBoardAction;
     * only the action segment keeps these three strings from colliding.
     */
    public static final String MESSAGE_REPLY_URL = "/LeaveWordOnLineAction.do?method=update4App";
    /**
     * searchOneRecord4App is also the method in SYSTEM_MSG_ONE_URL, VERSION_INFO, GOODSDETAILS_URL
     * and CHECK_POLICE_URL, each on a different action.
     */
    public static final String MESSAGE_LEAVE_SEARCH_ONE_QUERY_URL = "/LeaveWordOnLineAction.do?method=searchOneRecord4App";


    //客户列表
    /**
     * @describe 出库订单汇总
     */
    public static final  String ORDERS_SUMMARY = "/MobilePhoneSellOutStoreOrderCollectAction.do?method=getSellOutStoreOrderCollectInfo1";

    /**
     * @describe 订单详情
     */
    public static final  String ORDERS_DETAIL = "/MobilePhoneSellOutStoreOrderAction.do?method=getClientSellOutStoreOrderInfo";
    /**
     * The constant name equals its method value. ORDERS_DETAIL above calls
     * getClientSellOutStoreOrderInfo on the same action, so the two strings differ only by the
     * three characters "One".
     */
    public static final  String getClientSellOutStoreOrderInfoOne = "/MobilePhoneSellOutStoreOrderAction.do?method=getClientSellOutStoreOrderInfoOne";
    /**
     * @describe 客户类型
     */
    public static final  String CLIENTTYPE_URL="/MobilePhoneAction.do?method=getClientType";
    /**
     * @describe 客户等级
     */
    public static final  String CLIENTTRUSTDEGREE_URL="/MobilePhoneAction.do?method=getTrustDegree";
    /**
     * @describe 客户扩展属性
     */
    public static final  String EXTEND_URL="/MobilePhoneAction.do?method=getClientExtend1";
    /**
     * EXTEND_URL above covers getClientExtend1, and this constant and the four below cover
     * getClientExtend2 through getClientExtend6. The trailing digit of the method name is the only
     * difference among the six strings.
     */
    public static final  String EXTEND2_URL="/MobilePhoneAction.do?method=getClientExtend2";
    public static final  String EXTEND3_URL="/MobilePhoneAction.do?method=getClientExtend3";
    public static final  String EXTEND4_URL="/MobilePhoneAction.do?method=getClientExtend4";
    public static final  String EXTEND5_URL="/MobilePhoneAction.do?method=getClientExtend5";
    /**
     * Last of the numbered extension paths. The digit 6 in the method name matches the 6 in the
     * constant name, as it does for 2 to 5 above.
     */
    public static final  String EXTEND6_URL="/MobilePhoneAction.do?method=getClientExtend6";
    /**
     * First of ten consecutive PhoneScheduleAction paths, ending with GET_ADDRESS_URL. Its method,
     * pagedQueryAssistantAccountItem4App, shares no wording with the constant name, so look up the
     * server method before reusing it.
     */
    public static final  String GET_CARNUM ="/PhoneScheduleAction.do?method=pagedQueryAssistantAccountItem4App";
    /**
     * getChargeItems on PhoneScheduleAction. GETCOMCHARGEITEMS earlier calls getComChargeItems on
     * PhoneChargeAction, which is a different action and a different method.
     */
    public static final  String GET_COST_NAME_URL ="/PhoneScheduleAction.do?method=getChargeItems";
    /**
     * phoneSearchOneRecord recurs on many actions in this class, among them the refund, income,
     * move-check and pay actions. The PhoneScheduleAction segment is what directs this request.
     */
    public static final  String TRIP_DETAILS ="/PhoneScheduleAction.do?method=phoneSearchOneRecord";
    /**
     * pagedQuery4App on PhoneScheduleAction. The same method name on other actions returns their
     * own records, so the action part must stay as written.
     */
    public static final  String TRIP_LIST ="/PhoneScheduleAction.do?method=pagedQuery4App";
    /**
     * getUnFinishRecord is the only method of that name in this class. VISIT_NOT_OVER uses
     * getUnFinishWorkLog on the work log action instead.
     */
    public static final  String TRIP_UNSUBMIT ="/PhoneScheduleAction.do?method=getUnFinishRecord";
    /**
     * save, finish and cancelFinish on this action follow the same trio of method names used by
     * the refund action (save, finish, cancelFinish) and the pay actions (save, finish), so the
     * action segment is what separates them.
     */
    public static final  String TRIP_SAVE ="/PhoneScheduleAction.do?method=save";
    public static final  String TRIP_SUBMIT ="/PhoneScheduleAction.do?method=finish";
    /**
     * cancelFinish also appears on PhoneCarTeamWorkOrderAction (cancelFinish),
     * PhoneSpecialPriceApplyAction (CANCEL_ORDERS_URL) and the refund action
     * (REFUND_APPlY_REVOKE).
     */
    public static final  String TRIP_REVOKE ="/PhoneScheduleAction.do?method=cancelFinish";
    /**
     * deleteDetail on PhoneScheduleAction. VISIT_DETAIL_DELETE calls deleteDetail on
     * PhoneComPersonnelWorkLogAction, so the two constants share a method name but reach different
     * actions.
     */
    public static final  String TRIP_DETAIL_DELETE ="/PhoneScheduleAction.do?method=deleteDetail";
    /**
     * getScheduleLocations closes the ten PhoneScheduleAction paths that begin at GET_CARNUM.
     */
    public static final  String GET_ADDRESS_URL ="/PhoneScheduleAction.do?method=getScheduleLocations";

    //轨迹
    public static final  String TRAJECTORY_LIST ="/PhoneCoordinateAction.do?method=getPersonnelTrail";
    /**
     * Detail counterpart of TRAJECTORY_LIST. DEFAULT_TRAJECTORY earlier calls
     * getPersonnelTrailDefaultDetail, so three trail methods share PhoneCoordinateAction and
     * differ only in the method value.
     */
    public static final  String TRAJECTORY_DETAILS ="/PhoneCoordinateAction.do?method=getPersonnelTrailDetail";
    /**
     * PhoneCoordinateAction also serves REAL_TIME_POSITION, POSITION_STAFF_URL and
     * POSITION_DISTRIBUTION, so a server-side rename of that action would affect every one of
     * these constants together.
     */
    public static final  String TRAJECTORY_SUBMIT ="/PhoneCoordinateAction.do?method=save";

    //收款客户
    public static final  String CLIENTOFINCOME_URL = "/MobilePhoneAction.do?method=getClientOfInCome";
    /**
     * @describe 查询入库方式
     */
    public static final  String COMEINTYPE_URL = "/PhoneInStoreDetailAction.do?method=getInStoreMode";
    /**
     * @describe 查询入库详情
     */
    public static final  String RIKUDETAIL_URL = "/PhoneInStoreDetailAction.do?method=searchInStoreDetailInfo";
    /**
     * @describe 查询入库明细列表
     */
    public static final  String FIND_WAREGOUSDETAILS_URL = "/PhoneInStoreDetailAction.do?method=pagedQuery4App";
    /**
     * Clock history on PhoneComPersonnelAttenceAction. That action also serves CLOCKINOUT_URL,
     * INTOCLOCKIN_URL, UPDATECLOCKINOUT_URL, the leave save, update and delete paths, and the
     * attendance statistics group near the end.
     */
    public static final  String CLOCKHISTORY_URL = "/PhoneComPersonnelAttenceAction.do?method=getClockHistorysByApp";
    /**
     * getComPersonnelClockInfoOfHistory differs from INTOCLOCKIN_URL's getComPersonnelClockInfo
     * only by the suffix "OfHistory". Mixing up the two constants still yields a well-formed
     * request, but to another handler.
     */
    public static final  String CLOCKDETAIL_URL= "/PhoneComPersonnelAttenceAction.do?method=getComPersonnelClockInfoOfHistory";
    /**
     * @describe 出勤
     */
    public static final  String CLOCKINOUT_URL = "/PhoneComPersonnelAttenceAction.do?method=save4App";
    /**
     * @describe 上班时间状态
     */
    public static final  String INTOCLOCKIN_URL = "/PhoneComPersonnelAttenceAction.do?method=getComPersonnelClockInfo";
    /**
     * @describe 修改
     */
    public static final  String UPDATECLOCKINOUT_URL = "/PhoneComPersonnelAttenceAction.do?method=update4App";
    /**
     * @describe 客户列表
     */
    public static final  String CLIENTOFWORKLOG_URL= "/MobilePhoneAction.do?method=getClientOfWorkLog";
    /**
     * @describe 获取生产厂家
     */
    public static final  String GET_FORTORY_URL = "/MobilePhoneAction.do?method=getManufacturer";


    /**
     * @describe 销售汇总
     */
    public static final  String MARKET_COLLECT_SELL_INFO_QUERY_URL = "/MobilePhoneSellCollectAction.do?method=getSellInfo";
    /**
     * @describe 销售汇总新
     */
    public static final  String NEW_MARKET_COLLECT_SELL_INFO_QUERY_URL = "/MobilePhoneSellCollectAction.do?method=getSellInfo1";
    /**
     * @describe 客户
     */
    public static final  String MARKET_COLLECT_CLIENT_QUERY_URL = "/MobilePhoneAction.do?method=getClientOfOutStore";
    /**
     * @describe 轮胎型号
      */
    public static final  String MARKET_COLLECT_GOODS_TYPE_QUERY_URL = "/MobilePhoneAction.do?method=getTypeFromSell";
    /**
     * @describe 轮胎花纹
     */
    public static final  String MARKET_COLLECT_GOODS_PATTERN_QUERY_URL = "/PhoneNewTyreNumStoreAction.do?method=getPatternFromSell";
    /**
     * @describe 轮胎规格
     */
    public static final  String MARKET_COLLECT_GOODS_STANDARD_QUERY_URL = "/PhoneNewTyreNumStoreAction.do?method=getStandardFromSell";
    /**
     * @describe .轮胎品牌
     */
    public static final  String MARKET_COLLECT_GOODS_NAME_QUERY_URL = "/PhoneNewTyreNumStoreAction.do?method=getTagFromSell";
    /**
     * @describe  获取公司部门
     */
    public static final  String COLLECTDEP_URL= "/MobilePhoneAction.do?method=getDepWidthCom";
    /**
     * @describe  库存列表
     */
    public static final  String RESERVELIST_URL= "/PhoneNewTyreNumStoreAction.do?method=phonePagedQuery";
    /**
     * @describe  预警查询
     */
    public static final  String RESERVEEARLYWARE_URL= "/MobilePhoneStoreAlarmAction.do?method=pagedQuery4App";
    /**
     * @describe  轮胎详情
     */
    public static final  String RESERVEDETAIL_URL= "/PhoneNewTyreNumStoreAction.do?method=phoneSearchOneRecord";

    /**
     * @describe  轮胎价格
     */
    public static final  String RESERVEDETAIL_GETPRICE_URL= "/PhoneNewTyreNumStoreAction.do?method=getPrice";
    /**
     * finish4AppForClientModify on MobilePhoneClientAction. The methods in AUDITING_LIST,
     * APPLY_DETAILS, APPLY_REVISE_IMG, APPLY_DELETE_IMG, AUDITING_DELETE and APPLY_SAVE all carry
     * ClientModify in their names, on the same action.
     */
    public static final  String AUDITING_SUBMIT= "/MobilePhoneClientAction.do?method=finish4AppForClientModify";
    /**
     * @describe   客户修改信息列表
     */
    public static final  String CLIENT_INFO_LIST= "/MobilePhoneAction.do?method=getClientModify";
    /**
     * @describe   修改申请初始化列表
     */
    public static final  String CLIENT_LIST= "/MobilePhoneAction.do?method=getClientModifyOfWorkLog";
    /**
     * @describe   修改客户数据列表
     */
    public static final  String AUDITING_LIST= "/MobilePhoneClientAction.do?method=phonePageQuery4ClientModify";
    /**
     * @describe   修改申请详情
     */
    public static final  String APPLY_DETAILS= "/MobilePhoneClientAction.do?method=getClientModifyInfo4App";
    /**
     * @describe  修改申请增加图片
     */
    public static final  String APPLY_REVISE_IMG= "/MobilePhoneClientAction.do?method=saveSingleImgForClientModify";
    /**
     * @describe  修改申请删除图片
     */
    public static final  String APPLY_DELETE_IMG= "/MobilePhoneClientAction.do?method=deleteSingleImgForClientModify";
    /**
     * delete4AppForClientModify pairs with save4AppForClientModify on the next line. Both carry
     * the 4App and ForClientModify parts that set them apart from the plain save4App used by
     * SAVECLIENT_URL.
     */
    public static final  String AUDITING_DELETE= "/MobilePhoneClientAction.do?method=delete4AppForClientModify";
    /**
     * save4AppForClientModify, whereas SAVECLIENT_URL calls save4App on the same
     * MobilePhoneClientAction. The suffix alone decides which handler stores the data.
     */
    public static final  String APPLY_SAVE= "/MobilePhoneClientAction.do?method=save4AppForClientModify";
    /**
     * Judging paths exist on three actions: MobilePhoneComJudgeAction here, PhoneComJudgeAction
     * (THREEPACKS_IDENTIFY_*) and PhoneComJudgeRealAction (ADDCLAIM*, SEARCH*). Each has its own
     * pathogeny method, e.g. getPathogenyList there versus getPathogeny here.
     */
    public static final  String IDENTIFY_FINDPATHOGENY_URL= "/MobilePhoneComJudgeAction.do?method=getPathogeny";
    /**
     * getJudgeResult appears on four actions: this one, PhoneComJudgeRealAction in
     * ADDCLAIMGETJUDGERESULT_URL, MobilePhoneRepairApplyAction in REPAORE_PACK_DETAIL and
     * MobilePhoneClientApplyAction in THREE_PACK_DELETES.
     */
    public static final  String IDENTIFY_FINDRESULT_URL= "/MobilePhoneComJudgeAction.do?method=getJudgeResult";
    /**
     * Same string as CA_RECEIVABLE_GETCLIENT_SORT_URL. SALEQUERY_CLIENTSORT_URL calls
     * getClientSort too, but on PhoneClientArrerageAction, so it is not interchangeable with this
     * one.
     */
    public static final  String IDENTIFY_FINDCLIENTSORT_URL= "/MobilePhoneAction.do?method=getClientSort";
    /**
     * Pattern, type, mouth size, standard and tag lookups on MobilePhoneAction come in suffixed
     * sets: FromComJudge here, FromStore in PATTERN_URL and its neighbours, FromSell in
     * LEDGER_FIGURE and others, and unsuffixed in the ADDGOODS_ paths.
     */
    public static final  String IDENTIFY_FINDPATTERN_URL= "/MobilePhoneAction.do?method=getPatternFromComJudge";
    public static final  String IDENTIFY_FINDTYPE_URL= "/MobilePhoneAction.do?method=getTypeFromComJudge";
    /**
     * getMouthSizeFromComJudge. Its FromStore twin is MOUTHSIZE_URL and its FromSell twin is
     * MARKET_COLLECT_MOUTH_SIZE_QUERY_URL; ADDGOODS_MOUTHSIZEURL_SELL instead calls plain
     * getMouthSize on MobilePhoneSellAction.
     */
    public static final  String IDENTIFY_FINDMOUTHSIZE_URL= "/MobilePhoneAction.do?method=getMouthSizeFromComJudge";
    public static final  String IDENTIFY_FINDSTANDARD_URL= "/MobilePhoneAction.do?method=getStandardFromComJudge";
    /**
     * Tag lookup for the FromComJudge set. The FromSell tag lookup exists on two actions,
     * MobilePhoneAction in SALEQUERY_TAG_URL and PhoneNewTyreNumStoreAction in
     * MARKET_COLLECT_GOODS_NAME_QUERY_URL.
     */
    public static final  String IDENTIFY_FINDTAG_URL= "/MobilePhoneAction.do?method=getTagFromComJudge";
    /**
     * The only path to OperatorAction in this class. Any password parameters are appended after
     * the existing "?method=updatePassword" with "&".
     */
    public static final  String CHANGE_PASW_URL = "/OperatorAction.do?method=updatePassword";
    /**
     * ClientRecallAction also answers REPLY_URL below and SEARCH_LIST, SEARCH_OPERATOR and
     * SEARCH_OPERATORS further down; their methods begin with "app", e.g. appForward here.
     */
    public static final  String FORWARD_URL = "/ClientRecallAction.do?method=appForward";
    public static final  String REPLY_URL = "/ClientRecallAction.do?method=appReply";
    /**
     * getSearchType on MobilePhoneOrderAction. The next line's getContentBySearchType takes its
     * name from the same "SearchType" term, and both live on this action.
     */
    public static final  String GETSEARCHTYPE = "/MobilePhoneOrderAction.do?method=getSearchType";
    public static final  String GETCONTENTBYSEARCHTYPE = "/MobilePhoneOrderAction.do?method=getContentBySearchType";
    /**
     * getEstimatedPrice, distinct from XIADANPRICE_URL's getGoodsPrice and GETPROMOTIONALPRICE's
     * getPromotionalPrice, although all three sit on MobilePhoneOrderAction.
     */
    public static final  String GETESTIMATEDPRICE = "/MobilePhoneOrderAction.do?method=getEstimatedPrice";
    /**
     * Download goes through FileAction, the only constant on that action. A file identifier, if
     * sent, is appended with "&", since "?method=download" already opens the query.
     */
    public static final  String DOWNLOAD_URL = "/FileAction.do?method=download";
    public static final  String DEVELOPESIGN_URL = "/MobilePhoneAction.do?method=getDevelopeSign";
    /**
     * One method returns both default send mode and invoice type. INVOICE_MODE_URL and
     * DELIVERY_MODE_URL below fetch each list separately, the delivery list from
     * MobilePhoneSendGoodsAction rather than this action.
     */
    public static final  String DELIVERY_AND_INVOICE_MODE = "/MobilePhoneOrderAction.do?method=getDefaultSendModeAndInvoiceType";
    public static final  String INVOICE_MODE_URL = "/MobilePhoneOrderAction.do?method=getInvoiceTypeList";
    /**
     * getSendMode lives on MobilePhoneSendGoodsAction with FREIGHT_COM_URL, FREIGHT_NETWORK and
     * GETDRIVER, not on the order action used by its neighbours.
     */
    public static final  String DELIVERY_MODE_URL = "/MobilePhoneSendGoodsAction.do?method=getSendMode";
    public static final  String SETTLEMENT_MODE_URL = "/MobilePhoneOrderAction.do?method=getSellSettlementWayList";
    /**
     * getFindData4ZX, getFindData4CX and getFindData4GG on MallFindAction differ only in the two
     * letters after "4". Changing those letters changes the handler.
     */
    public static final  String QUERY_INFORMATION_URL = "/MallFindAction.do?method=getFindData4ZX";
    /**
     * Same string as FIND_SALE_URL three lines below: both request getFindData4CX, so the two
     * constants always reach one handler.
     */
    public static final  String GET_CLIENT_CREDIT_URL = "/MallFindAction.do?method=getFindData4CX";
    public static final  String QUERY_FIND_DATA_URL = "/MallFindAction.do?method=getFindById";
    public static final  String QUERY_NOTICE_URL="/MallFindAction.do?method=getFindData4GG";
    /**
     * Identical to GET_CLIENT_CREDIT_URL. FIND_SALE_DETAIL_URL on the next line adds "Detail" to
     * the same method name.
     */
    public static final  String FIND_SALE_URL = "/MallFindAction.do?method=getFindData4CX";
    public static final String FIND_SALE_DETAIL_URL = "/MallFindAction.do?method=getFindData4CXDetail";
    /**
     * Area, city, county and province lookups here use MobilePhoneAction. FIND_CITY_URL,
     * FIND_COUNTY_URL and FIND_PROVICE_URL use PhoneClientArrerageAction, so the two sets reach
     * different handlers.
     */
    public static final  String AREA_URL = "/MobilePhoneAction.do?method=getArea";
    public static final  String CITY_URL = "/MobilePhoneAction.do?method=getCity";
    /**
     * Calls getCounty on MobilePhoneAction, the same method name as FIND_COUNTY_URL on
     * PhoneClientArrerageAction.
     */
    public static final  String COUNTRY_URL = "/MobilePhoneAction.do?method=getCounty";
    public static final  String PROVINCE_URL = "/MobilePhoneAction.do?method=getProvince";
    /**
     * Same string as ADDGOODS_FACTORYURl: both request getJcFactory on MobilePhoneAction.
     * GET_FORTORY_URL instead calls getManufacturer on the same action.
     */
    public static final  String MANUFACTURER_URL = "/MobilePhoneAction.do?method=getJcFactory";
    /**
     * The constant is SEED_LEVEL but the method is getSpeedLevel on MallSearchAction; search by
     * the method text when tracing this request.
     */
    public static final  String SEED_LEVEL = "/MallSearchAction.do?method=getSpeedLevel";
    /**
     * MallGoodsDetailInfoAction also serves GOODSDETAIL_AFTERSALE_URL, GOODSDETAIL_CARTAG_URL and
     * searchCarTypeByGoods, each picked by its method value.
     */
    public static final  String GOODSDETAILS_URL = "/MallGoodsDetailInfoAction.do?method=searchOneRecord4App";
    /**
     * The only constant on CjCSFGAppHomePageComAction.
     */
    public static final  String SEARCH4APPHOMEPAGE = "/CjCSFGAppHomePageComAction.do?method=search4AppHomePage";
    /**
     * getGoodsInfo4App. LIMITED_PROMOTION_GOODS_DETAIL extends the same name to
     * getGoodsInfo4AppLimitTimeAndNum, a separate handler.
     */
    public static final  String GOODSMESSAGE_URL = "/MobilePhoneAction.do?method=getGoodsInfo4App";
    /**
     * Same string as VISIT_LOG_QUERY_URL, both calling phoneQuery on the work log action.
     * SEARCHCLAIM_URL uses phoneQuery on PhoneComJudgeRealAction.
     */
    public static final  String LOGLIST_URL="/PhoneComPersonnelWorkLogAction.do?method=phoneQuery";
    /**
     * fileUpLoad is the only method of that name here. The image paths on this work log action use
     * saveSingleImg or saveFileNew instead.
     */
    public static final  String SAVELOG_URL="/PhoneComPersonnelWorkLogAction.do?method=fileUpLoad";
    /**
     * update4Back on the work log action, a method name no other constant uses.
     */
    public static final  String REPLAYVISITY_URL="/PhoneComPersonnelWorkLogAction.do?method=update4Back";
    /**
     * Same string as MARKET_COLLECT_GOODS_TYPE_QUERY_URL. Both ask MobilePhoneAction for
     * getTypeFromSell.
     */
    public static final  String SALEQUERY_TYPE_URL = "/MobilePhoneAction.do?method=getTypeFromSell";
    public static final  String SALEQUERY_TAG_URL = "/MobilePhoneAction.do?method=getTagFromSell";
    /**
     * Same string as COMPANYLIST_URL and VISIT_GET_COM_URL: getComList on MobilePhoneOrderAction.
     * QZC_COM_LIST calls getComList on a different action.
     */
    public static final  String SALEQUERY_COM_URL = "/MobilePhoneOrderAction.do?method=getComList";
    /**
     * getDepList on MobilePhoneOrderAction, shared by DEPARTMENTLIST_URL, VISIT_GET_DEP_URL and
     * REPORT_BuMen_MORE_URL. INVOICE_DEPARTMENT calls getDepList on the invoice action instead.
     */
    public static final  String SALEQUERY_DEP_URL = "/MobilePhoneOrderAction.do?method=getDepList";
    public static final  String SALEQUERY_CLIENTSORT_URL = "/PhoneClientArrerageAction.do?method=getClientSort";
    /**
     * Identical to AREA_URL; both reach getArea on MobilePhoneAction.
     */
    public static final  String SALEQUERY_AREA_URL = "/MobilePhoneAction.do?method=getArea";
    /**
     * saveVerfiy on MobilePhoneAction; the method value must stay spelled exactly as the server
     * expects, since any change reaches a different handler.
     */
    public static final  String SAVEVERFIY = "/MobilePhoneAction.do?method=saveVerfiy";
    /**
     * PhoneReceiveGoodsAction has three build methods: buildReceiveGoods4App here,
     * buildReceiveGoodsByApp in ConfirmOkGoods and buildReceiveGoods4AppBySendGoods in
     * BUILDRECEIVEGOODS4APPBYSENDGOODS.
     */
    public static final  String AFFIRMGOODS_URL = "/PhoneReceiveGoodsAction.do?method=buildReceiveGoods4App";
    /**
     * LoginAction also serves LOGIN_URL, URL_APK_UPDATE, URL_ZTDATABASE and getPrivacyPolicy.
     * APPLOGOUT reaches a separate LoginOutAction.
     */
    public static final  String SAVE_AlISA_URL = "/LoginAction.do?method=saveAlisa4App";
    /**
     * First of five FromStore lookups (mouth size, standard, pattern, tag, type) on
     * MobilePhoneAction, matching the FromComJudge and FromSell sets elsewhere in this class.
     */
    public static final  String MOUTHSIZE_URL = "/MobilePhoneAction.do?method=getMouthSizeFromStore";
    public static final  String STANDARD_URL = "/MobilePhoneAction.do?method=getStandardFromStore";
    public static final  String PATTERN_URL = "/MobilePhoneAction.do?method=getPatternFromStore";
    public static final  String TAG_URL = "/MobilePhoneAction.do?method=getTagFromStore";
    public static final  String TYPE_URl = "/MobilePhoneAction.do?method=getTypeFromStore";
    /**
     * Same string as CangKu_URL: getComWarehouseWithoutPurview on MobilePhoneAction.
     */
    public static final  String STORAGE_URL = "/MobilePhoneAction.do?method=getComWarehouseWithoutPurview";
    /**
     * The only constant on CheckOutCycleAction.
     */
    public static final  String SALEQUERYDATA_URL = "/CheckOutCycleAction.do?method=getCycleInfo";
    /**
     * getClientSellInfo on MobilePhoneSellAction. SALEDETAIL_URL uses the same method on
     * MobilePhoneSellDetailAction, so the action name tells the two apart.
     */
    public static final  String SALEQUERY_URL = "/MobilePhoneSellAction.do?method=getClientSellInfo";
    /**
     * Detail version: the method gains the suffix "One", getClientSellInfo becoming
     * getClientSellInfoOne.
     */
    public static final  String SALEQUERY_URL_DETAIL = "/MobilePhoneSellAction.do?method=getClientSellInfoOne";
    /**
     * saveSingleImg and deleteSingleImg recur as a pair on many actions; here they sit on
     * MobilePhoneOrderAction, and the next pair down is on MobilePhoneClientInStoreOrderAction.
     */
    public static final  String ORDER_SAVE_PIC = "/MobilePhoneOrderAction.do?method=saveSingleImg";
    public static final  String ORDER_DELETE_PIC = "/MobilePhoneOrderAction.do?method=deleteSingleImg";
    /**
     * getClientOrderImgs on PhoneClientOrderQueryAction. ORDERPICTURE_URL calls
     * getClientOrderAssignCarImgs on the same action.
     */
    public static final  String ORDER_UNRECEIVE_IMAGE = "/PhoneClientOrderQueryAction.do?method=getClientOrderImgs";
    public static final  String ORDER_ACCEPT_SAVE_PIC = "/MobilePhoneClientInStoreOrderAction.do?method=saveSingleImg";
    public static final  String ORDER_ACCEPT_DELETE_PIC = "/MobilePhoneClientInStoreOrderAction.do?method=deleteSingleImg";
    /**
     * The order-accept paths on MobilePhoneClientInStoreOrderAction mostly end in "4Build", e.g.
     * phonePagedQuery4Build here and phoneSearchOneRecord4Build on the next line.
     */
    public static final  String ORDER_ACCEPT_LIST = "/MobilePhoneClientInStoreOrderAction.do?method=phonePagedQuery4Build";
    public static final  String ORDER_ACCEPT_DETAIL = "/MobilePhoneClientInStoreOrderAction.do?method=phoneSearchOneRecord4Build";
    public static final  String ORDER_ACCEPT_GETLINKPERSON = "/MobilePhoneClientInStoreOrderAction.do?method=phonePagedQueryClientPersonnel4Build";
    public static final  String ORDER_ACCEPT_COMSTORAGE = "/MobilePhoneClientInStoreOrderAction.do?method=phonePagedQueryComStorage4Build";
    /**
     * Unlike its neighbours this path uses OutStoreOrderDetailAction, calling getGoodsPrice4Build.
     */
    public static final  String ORDER_ACCEPT_NOWPRICE = "/OutStoreOrderDetailAction.do?method=getGoodsPrice4Build";

    /**
     * removeBuildLock on MobilePhoneClientInStoreOrderAction; no other constant here carries this
     * method.
     */
    public static final  String ORDER_ACCEPT_REMOVEBUILDLOCK = "/MobilePhoneClientInStoreOrderAction.do?method=removeBuildLock";

    /**
     * getPersonnelsBySet appears on three actions: this one, PhoneIncomeNewAction
     * (getPersonnelsBySet) and PhoneComJudgeAction (THREEPACKS_IDENTIFY_GETPERSONNELSBYSET).
     */
    public static final  String ORDER_ACCEPT_GETPERSONNELSBYSET = "/MobilePhoneClientInStoreOrderAction.do?method=getPersonnelsBySet";
    /**
     * countFavourable2 and countFavourable on the next line differ only in the trailing digit 2,
     * and each is its own handler.
     */
    public static final  String ORDER_ACCEPT_COUNTFAVOURABLE2 = "/MobilePhoneClientInStoreOrderAction.do?method=countFavourable2";
    public static final  String ORDER_ACCEPT_COUNTFAVOURABLE = "/MobilePhoneClientInStoreOrderAction.do?method=countFavourable";
    /**
     * build4OutStoreOrder closes the group of order-accept paths on
     * MobilePhoneClientInStoreOrderAction.
     */
    public static final  String ORDER_ACCEPT_BUILD4OUTSTOREORDER = "/MobilePhoneClientInStoreOrderAction.do?method=build4OutStoreOrder";
    /**
     * @describe 商城搜索分类
     */
    public static final  String FIND_ALLCLASS_URL="/MallSearchAction.do?method=getAllClasseData";
    /**
     * getAllClasseData2 extends FIND_ALLCLASS_URL's getAllClasseData with the digit 2 on
     * MallSearchAction.
     */
    public static final  String FIND_ALLTYPETWO_URL="/MallSearchAction.do?method=getAllClasseData2";
    public static final  String FIND_ALLCARTAG_URL="/MallSearchAction.do?method=getAllCarTagData";
    public static final  String FIND_ALLTAG_URL="/MallSearchAction.do?method=getAllTagData";
    /**
     * getHotData on MallSearchAction. This action also serves SEED_LEVEL and the pageQueryAllCar*
     * paths near the end.
     */
    public static final  String FIND_HEAT_URL="/MallSearchAction.do?method=getHotData";

    /**
     * 保存图片
     */
    public static final  String saveSingleImg ="/PhoneCarTeamWorkOrderAction.do?method=saveSingleImg";

    /**
     * 删除图片
     */
    public static final  String deleteFileNew ="/PhoneCarTeamWorkOrderAction.do?method=deleteFileNew";

    /**
     * 删除调拨条码
     */
    public final static String allot_delete = "/StoreMoveDetailTyreNumAction.do?method=delete";

    /**
     * doWholeSave on PhoneCarTeamWorkOrderAction. INVOICE_ALL_SAVE uses doWholeSave4Main on the
     * invoice action, a different handler.
     */
    public static final  String doWholeSave= "/PhoneCarTeamWorkOrderAction.do?method=doWholeSave";//整单保存

    /**
     * wholeSave on MobilePhoneOrderAction. COMMIT_ORDERS_URL_FINISH calls finish on the same
     * action, and the bare wholeSave constant uses wholeSave on PhoneIncomeNewAction.
     */
    public static final String COMMIT_ORDERS_URL = "/MobilePhoneOrderAction.do?method=wholeSave";
    /**
     * @describe 结束编辑
     */
    public static final  String FINISH_THINGS = "/PhoneComPersonnelWorkLogAction.do?method=selectClientContract";
    /**
     * Pairs with SAVE_SIGNPHOTOS below: deleteFileNew and saveFileNew on ComPersonnelSignInAction.
     */
    public static final  String DELETE_SIGNPHOTOS="/ComPersonnelSignInAction.do?method=deleteFileNew";

    /**
     * Work log counterpart of the sign-in pair. SAVE_VISITPHOTOS calls saveFileNew on this same
     * action.
     */
    public static final  String DELETE_VISITPHOTOS="/PhoneComPersonnelWorkLogAction.do?method=deleteFileNew";
    /**
     * Client photo deletion. SAVE_CLIENTPHOTOS saves with saveFileNew, while DELETECLIENTIMG_URL
     * calls deleteSingleImg on the same action.
     */
    public static final  String DELETE_CLIENTPHOTOS="/MobilePhoneClientAction.do?method=deleteFileNew";
    /**
     * phonePagedQuery4App on MobilePhoneComJudgeAction. THREEPACKS_IDENTIFY_URL lists through
     * phonePagedQuery on PhoneComJudgeAction instead.
     */
    public static final  String FINDIDENTIFYRESULTE_URL="/MobilePhoneComJudgeAction.do?method=phonePagedQuery4App";
    /**
     * searchOneRecord4App on MobilePhoneComJudgeAction, the single-record partner of the list on
     * the previous line.
     */
    public static final  String FINDIDENTIFYONE_URL="/MobilePhoneComJudgeAction.do?method=searchOneRecord4App";
    /**
     * listAccounts on LoginAction, alongside LOGIN_URL.
     */
    public static final String URL_ZTDATABASE = "/LoginAction.do?method=listAccounts";
    /**
     * StoreMoveDetailAction also serves scanOneStoreMoveDetailAndTyreNumList and the
     * scanQRCode...StoreMove... paths near the end.
     */
    public static final String SCANQRCODESUBMIT = "/StoreMoveDetailAction.do?method=scanQRCodeSubmit";
    /**
     * saveFileNew on ComPersonnelSignInAction, paired with DELETE_SIGNPHOTOS.
     */
    public static final String SAVE_SIGNPHOTOS="/ComPersonnelSignInAction.do?method=saveFileNew";
    public static final String SAVE_VISITPHOTOS="/PhoneComPersonnelWorkLogAction.do?method=saveFileNew";
    /**
     * saveFileNew on MobilePhoneClientAction. ADDCLIENTIMG_URL saves through saveSingleImg on the
     * same action, so two upload handlers exist there.
     */
    public static final String SAVE_CLIENTPHOTOS="/MobilePhoneClientAction.do?method=saveFileNew";
    /**
     * searchAllCondition on MobilePhoneAction; the only constant carrying that method.
     */
    public static final String CHOICE_URL = "/MobilePhoneAction.do?method=searchAllCondition";
    /**
     * @describe 调拨单查询
     */
    public static final String DiaoBo_URL = "/PhoneMoveAction.do?method=pagedQuery4App";
    /**
     * 查询条码详情信息
     */
    public static final String getGoodsByTyreNum = "/PhoneCarTeamWorkOrderAction.do?method=getGoodsByTyreNum";

    /**
     * @describe 促销详情
     */
    public static final String XCDETAIL_URL = "/MobilePhoneAction.do?method=pagedQuerySalePoliceDetail4App";
    /**
     * @describe 调拨确认
     */
    public static final String DiaoBoTure_MORE_URL = "/PhoneMoveAction.do?method=affirm";

    /**
     * @describe 调拨保存
     */
    public static final String SaveDiaoBo_URL = "/PhoneMoveAction.do?method=save";

    /**
     * @describe 调拨详情
     */
    public static final String SALEODIOBODETAIL_URL = "/PhoneMoveCheckAction.do?method=phoneSearchOneRecord";
    /**
     * @describe  调拨实际库位
     */
    public static final String HUOWEIAllocation_URL = "/PhoneMoveAction.do?method=getComStorageInfo";
    /**
     * @describe  调拨审核入口
     */
    public static final String Allocationcheck_URL = "/PhoneMoveCheckAction.do?method=phonePagedQuery";
    /**
     * @describe  调拨审核通过
     */
    public static final String DiaoBoCHECK_URL = "/PhoneMoveCheckAction.do?method=check";
    //策略调拨规格
    public static final String REPORT_GUIGE_MORE_URL = "/MobilePhoneAction.do?method=getStandard";
    //策略调拨品牌
    public static final String REPORT_BAND_MORE_URL = "/MobilePhoneAction.do?method=getTag";
    //策略调拨部门
    public static final String REPORT_BuMen_MORE_URL = "/MobilePhoneOrderAction.do?method=getDepList";
    //策略调拨查询列表
    public static final String REPORT_QUERY_URL = "/ManageReportFormAction.do?method=phoneQuery4App";
    //策略调拨查询列表详情
    public static final String REPORT_QUERY_MORE_URL = "/ManageReportFormAction.do?method=makeQueryPage4Detail4App";
    //策略调拨查询周期显示
    public static final String REPORT_CyCle_MORE_URL = "/PhoneMissionRateAction.do?method=getPlanCycle";
    /**
     * @describe  调拨取消审核
     */
    public static final  String DiaoBoCANCELCHECK_URL = "/PhoneMoveCheckAction.do?method=cancelCheck";

    /**
     * getClass on PhoneMissionRateAction. ADDGOODS_CLASSURl calls getClass on MobilePhoneAction,
     * so the same method name reaches different actions.
     */
    public static final String GET_TYPE_CLASS = "/PhoneMissionRateAction.do?method=getClass";
    /**
     * Monthly sales on PhoneSellIncomeCollectAction. The yearly paths below follow the same
     * action, and RETURNMONEY_URL uses pagedQuery4App there.
     */
    public static final String M_SELLQUERY_URL = "/PhoneSellIncomeCollectAction.do?method=pagedQueryMonthSell4App";
    /**
     * pagedQueryMonthIncomeApp, spelled without the "4" that M_SELLQUERY_URL has; the exact text
     * is what the server matches.
     */
    public static final String M_SLAERETURNMONEY_URL = "/PhoneSellIncomeCollectAction.do?method=pagedQueryMonthIncomeApp";
    public static final String Y_SELLQUERY_URL = "/PhoneSellIncomeCollectAction.do?method=pagedQueryYearSell4App";
    public static final String Y_SLAERETURNMONEY_URL = "/PhoneSellIncomeCollectAction.do?method=pagedQueryYearIncome4App";
    /**
     * Differs from Y_SELLQUERY_URL only by a trailing "1" on the method, pagedQueryYearSell4App1.
     */
    public static final String Y_SELLQUERY_URL2 = "/PhoneSellIncomeCollectAction.do?method=pagedQueryYearSell4App1";
    /**
     * Same relation to Y_SLAERETURNMONEY_URL: a trailing "1" added to pagedQueryYearIncome4App.
     */
    public static final String Y_SLAERETURNMONEY_URL2 = "/PhoneSellIncomeCollectAction.do?method=pagedQueryYearIncome4App1";
    /**
     * saveByClientBuyAgain on the shopping cart action, which also serves ADDSHOPCAR_URL,
     * DELETEGOODS_URL and the cart list paths.
     */
    public static final String BUYAGAIN_URL = "/MobilePhoneShoppingCartAction.do?method=saveByClientBuyAgain";
    /**
     * validateBeforeBuy on MobilePhoneOrderAction. UserCanBuyUrl calls validateStoreBeforeBuy on
     * the same action, which differs by the word "Store".
     */
    public static final String CLIENTCREDIT_URL = "/MobilePhoneOrderAction.do?method=validateBeforeBuy";
    /**
     * @describe 获取服务费类型
     */
    public static final String listCarTeamServiceType = "/PhoneCarTeamWorkOrderAction.do?method=listCarTeamServiceType";
    /**
     * @describe 特价申请列表
     */
    public static final String FIND_ORDERS_SPECIALAPPLICATION = "/PhoneSpecialPriceApplyAction.do?method=pagedQuery4App";

    /**
     * @describe 报修包 型号
     */
    public static final String  REPAIRE_PACK_TYPE= "/MobilePhoneRepairApplyAction.do?method=getRepairType";
    /**
     * @describe 报修包 商品
     */
    public static final String REPAORE_PACK_SHOPLIST= "/MobilePhoneRepairApplyAction.do?method=searchGoodsList";
    /**
     * @describe 报修包 保存图片
     */
    public static final String REPAIRE_PACK_ADDIMG= "/MobilePhoneRepairApplyAction.do?method=saveSingleImg";
    /**
     * @describe 报修包 删除图片
     */
    public static final String REPAIRE_PACK_DELETEIMG= "/MobilePhoneRepairApplyAction.do?method=deleteFileNew";
    /**
     * @describe 报修包 获取图片
     */
    public static final String REPAIRE_PACK_GETIMG= "/MobilePhoneRepairApplyAction.do?method=getImgs";
    /**
     * @describe 报修包 报修包添加
     */
    public static final String REPAIRE_PACK_SAVE= "/MobilePhoneRepairApplyAction.do?method=save";
    /**
     * @describe 报修包 分页查询所有
     */
    public static final String REPAIRE_PACK_LIST= "/MobilePhoneRepairApplyAction.do?method=searchAllList";
    /**
     * @describe 报修包 申请报修包
     */
    public static final String REPAIRE_PACK_UPDATE= "/MobilePhoneRepairApplyAction.do?method=update";
    /**
     * @describe 报修包获取id进行提交
     */
    public static final String REPAORE_PACK_COMMIT= "/MobilePhoneRepairApplyAction.do?method=finish";
    /**
     * @describe 报修包获取id进行取消
     */
    public static final String REPAORE_PACK_CANCEL= "/MobilePhoneRepairApplyAction.do?method=cancle";
    /**
     * @describe 查看条码
     */
    public static final String REPAORE_PACK_CHECK_TRYE= "/MobilePhoneRepairApplyAction.do?method=checkTryeNum";
    /**
     * @describe 报修包鉴定结果
     */
    public static final String REPAORE_PACK_DETAIL= "/MobilePhoneRepairApplyAction.do?method=getJudgeResult";
    /**
     * @describe 根据条码获取商品
     */
    public static final String GETGOODSBYTYRE_URL= "/PhoneComJudgeRealAction.do?method=getGoodsByTyreNum";
    //获取旧商品明细
    public static final String GETGOODSOLDDETAIL_URL= "/PhoneComJudgeRealAction.do?method=getGoodsOldDetail";


    /**
     * getClientOfComJudge on MobilePhoneAction, one of several getClientOf... lookups alongside
     * getClientOfInCome, getClientOfWorkLog and getClientOfOutStore.
     */
    public static final String CLIENTOFCOMJUDE_URL = "/MobilePhoneAction.do?method=getClientOfComJudge";
    /**
     * @describe 判断是否有 人员增加查看权限
     */
    public static final String JUDGEISADDBTN_URL = "/PhoneComJudgeRealAction.do?method=getAddPurviewOfOperator";
    /**
     * @describe 盘库详情
     */
    public static final String LEDGER_DETAILED = "/PhoneWarehouseRecordAffirmAction.do?method=searchDetailInfo";
    /**
     * @describe 单条取消装载
     */
    public static final String LEDGER_CANCEL = "/PhoneWarehouseRecordAffirmAction.do?method=singleCancelLoad";
    /**
     * @describe 客户任务分析
     */
    public final static String analyseClientMission = "/PhoneMissionRateAction.do?method=analyseClientMission";
    /**
     * @describe 旧版增加调拨新详情(扫码调拨)
     */
    public final static String scanOneStoreMoveDetailAndTyreNumList = "/StoreMoveDetailAction.do?method=scanOneStoreMoveDetailAndTyreNumList";
    /**
     * Same string as HUOWEI_URL: getComStorageWithoutPurview on MobilePhoneAction.
     */
    public final static String huowei = "/MobilePhoneAction.do?method=getComStorageWithoutPurview";

    /**
     * @describe 修改下单获取价格
     */
    public final static String GET_SAVE_ORDER = "/MobilePhoneOrderAction.do?method=selectSaveMessage";
    /**
     * @describe 抢购购买
     */
    public final static String LIMITED_PROMOTION_GOODS_DETAIL = "/MobilePhoneAction.do?method=getGoodsInfo4AppLimitTimeAndNum";
    /**
     * Belongs to the LimitTimeAndNum set: getGoodsInfo4AppLimitTimeAndNum,
     * wholeSaveByClientDirectLimitTimeAndNum, isSuccessLimitTimeAndNum and
     * getSimulateClientOrderInfo4LimitTimeAndNum all end the same way.
     */
    public final static String LIMIT_GETUSER_LEAVENUM = "/MobilePhoneAction.do?method=getUserLeaveNum4LimitTimeAndNum";
    /**
     * @describe 抢购购买
     */
    public final static String LIMITED_PROMOTION_ORDER = "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectLimitTimeAndNum";

    /**
     * @describe 抢购确认购买
     */
    public final static String AFFIRMORDER1_URL_limit = "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectLimitTimeAndNum4ShoppingCart";
    /**
     * @describe 退货
     */
    public final static String GOODRETURN_URL = "/PhoneClientOrderQueryAction.do?method=getOutStoreBackByClient";
    /**
     * ClientDuiZhangDanAffirmAction also answers AFFIRMBILL_URL, NOAFFIRMBILL_URL, BILL_BATCH,
     * AFFIRMBILL_REMARK and DZ_QYS_INFO, each picked by its method value.
     */
    public final static String GET_PDF = "/ClientDuiZhangDanAffirmAction.do?method=view2Affirm";
    /**
     * affirmWorkOrder; cancelAffirmWorkOrder near the end reverses it on the same car team action.
     */
    public final static String affirmWorkOrder = "/PhoneCarTeamWorkOrderAction.do?method=affirmWorkOrder";
    /**
     * The constant is called cancelFinish and so is its method, but it is bound to
     * PhoneCarTeamWorkOrderAction only; other actions' cancelFinish methods are not reached
     * through it.
     */
    public final static String cancelFinish = "/PhoneCarTeamWorkOrderAction.do?method=cancelFinish";
    /**
     * PhoneReceiveGoodsAction has three "to" methods: toClientAffirmQys here, toAddClientDebtPage
     * and toClientDebtQys below.
     */
    public final static String TO_CLIENTAFFIRMQYS="/PhoneReceiveGoodsAction.do?method=toClientAffirmQys";
    /**
     * clientDuiZhangCycleAllUnAffirm extends HISTORYSTATEMENTOFACCOUNT_URL's
     * clientDuiZhangCycleAll with "UnAffirm".
     */
    public final static String BILL_NUMBER_INFO = "/ClientDuiZhangCycleAction.do?method=clientDuiZhangCycleAllUnAffirm";
    /**
     * The four PhoneOutStoreCheckAction paths that follow use the check, cancelCheck,
     * phonePagedQuery and phoneSearchOneRecord names that PhoneOutStoreOrderCheckAction also has,
     * so only "Order" in the action name separates the two sets.
     */
    public final static String OUTSTORAGENOCHECK_URL = "/PhoneOutStoreCheckAction.do?method=cancelCheck";
    public final static String OUTSTROGE_CHECKLIST_URL = "/PhoneOutStoreCheckAction.do?method=phonePagedQuery";
    public final static String OUTSTROGE_CHECKDEAIL_URL = "/PhoneOutStoreCheckAction.do?method=phoneSearchOneRecord";
    public final static String OUTSTORAGECHECK_URL = "/PhoneOutStoreCheckAction.do?method=check";
    public final static String TO_ADDCLIENTDEBTPAGE="/PhoneReceiveGoodsAction.do?method=toAddClientDebtPage";
    public final static String TO_CLIENTDEBTQYS="/PhoneReceiveGoodsAction.do?method=toClientDebtQys";
    /**
     * First of a block on PhoneIncomeNewAction. Many constants here are named exactly after their
     * method values, but each is tied to this action alone.
     */
    public final static String getAllComDepartmentAboutNewMoney ="/PhoneIncomeNewAction.do?method=getAllComDepartmentAboutNewMoney";
    /**
     * getAllUseBalance also exists on PhonePayNewAction as PAY_BALANCE; this copy reaches the
     * income action.
     */
    public final static String getAllUseBalance ="/PhoneIncomeNewAction.do?method=getAllUseBalance";
    /**
     * getDepartmentBySet, without "s". getDepartmentsBySet near the end targets the same action,
     * so one letter picks the handler.
     */
    public final static String getDepartmentBySet ="/PhoneIncomeNewAction.do?method=getDepartmentBySet";
    public final static String getPersonnelsBySet ="/PhoneIncomeNewAction.do?method=getPersonnelsBySet";
    public final static String getAccountantSubject ="/PhoneIncomeNewAction.do?method=getAccountantSubject";
    public final static String getClientsBySet ="/PhoneIncomeNewAction.do?method=getClientsBySet";
    public final static String getPaymentMode ="/PhoneIncomeNewAction.do?method=getPaymentMode";
    /**
     * Despite its generic name, this constant reaches phoneSearchOneRecord on PhoneIncomeNewAction
     * only.
     */
    public final static String phoneSearchOneRecord ="/PhoneIncomeNewAction.do?method=phoneSearchOneRecord";
    /**
     * wholeSave on PhoneIncomeNewAction. COMMIT_ORDERS_URL and COST_WHOLE_SAVE call wholeSave on
     * other actions, so the bare name does not say which.
     */
    public final static String wholeSave ="/PhoneIncomeNewAction.do?method=wholeSave";
    public final static String receiveMoneyDelete ="/PhoneIncomeNewAction.do?method=delete";
    /**
     * wholeUpdate on the income action. COST_WHOLE_UPDATE calls wholeUpdate on
     * FinancingComRenderChargeDetailAction.
     */
    public final static String wholeUpdate = "/PhoneIncomeNewAction.do?method=wholeUpdate";
    /**
     * finish on PhoneIncomeNewAction; receiveMoneyDelete above uses delete on the same action.
     */
    public final static String receiveMoneyFinish ="/PhoneIncomeNewAction.do?method=finish";

    /**
     * getSettings on PhoneIncomeNewAction. CLIENT_INIT_COMPANY calls getSettings on
     * MobilePhoneAction.
     */
    public final static String receiveMoneySettings ="/PhoneIncomeNewAction.do?method=getSettings";

    /**
     * WorkflowCommonAction serves this path and viewImage_URL on the next line.
     */
    public final static String pagedQuery4Common1JSON_URL = "/WorkflowCommonAction.do?method=pagedQuery4Common1JSON";
    /**
     * viewImageHighLightedWithProcessInstance on WorkflowCommonAction; process identifiers, if
     * sent, follow with "&".
     */
    public final static String viewImage_URL = "/WorkflowCommonAction.do?method=viewImageHighLightedWithProcessInstance";

    /**
     * Car team block: the paths from here to selectGoods all target PhoneCarTeamWorkOrderAction
     * except getOutOfComWarehouse and phonePagedQuery.
     */
    public final static String findClientCarById = "/PhoneCarTeamWorkOrderAction.do?method=findClientCarById";
    /**
     * phonePagedQuery bound to PhoneIncomeNewAction, even though the constant name carries no
     * action.
     */
    public final static String phonePagedQuery = "/PhoneIncomeNewAction.do?method=phonePagedQuery";
    /**
     * @describe 扫码调拨
     */
    public final static String getGoodsInfo_URL = "/PhoneMoveAction.do?method=getGoodsInfo";
    /**
     * getGoodsOldDetail on the car team action. GETGOODSOLDDETAIL_URL reaches the same method name
     * on PhoneComJudgeRealAction.
     */
    public final static String getGoodsOldDetail = "/PhoneCarTeamWorkOrderAction.do?method=getGoodsOldDetail";

    /**
     * listComWarehouse on PhoneCarTeamWorkOrderAction; the warehouse lookups on MobilePhoneAction
     * use other method names.
     */
    public final static String listComWarehouse = "/PhoneCarTeamWorkOrderAction.do?method=listComWarehouse";

    public final static String listClientCar = "/PhoneCarTeamWorkOrderAction.do?method=listClientCar";

    /**
     * This one uses MobilePhoneAction, not the car team action of its neighbours.
     */
    public final static String getOutOfComWarehouse = "/MobilePhoneAction.do?method=getOutOfComWarehouse";
    /**
     * searchOne, a shorter method name than the searchOneRecord variants used elsewhere.
     */
    public final static String searchOne = "/PhoneCarTeamWorkOrderAction.do?method=searchOne";

    public final static String selectManagementCom = "/PhoneCarTeamWorkOrderAction.do?method=selectManagementCom";

    public final static String selectCarType = "/PhoneCarTeamWorkOrderAction.do?method=selectCarType";

    public final static String selectGoods = "/PhoneCarTeamWorkOrderAction.do?method=selectGoods";

    /**
     * PhonePersonnelClientContractAction serves the four CONTRACT_ paths; DETAILS and LIST both
     * use makePageQuery4 names.
     */
    public final static String CONTRACT_DETAILS = "/PhonePersonnelClientContractAction.do?method=makePageQuery4PersonnelClientContractDetail";

    public final static String CONTRACT_LIST = "/PhonePersonnelClientContractAction.do?method=makePageQuery4PersonnelClientContract";

    /**
     * getContractCycle; CONTRACT_TIME_DETAIL adds "Detail" to the same name.
     */
    public final static String CONTRACT_TIME = "/PhonePersonnelClientContractAction.do?method=getContractCycle";

    public final static String CONTRACT_TIME_DETAIL = "/PhonePersonnelClientContractAction.do?method=getContractCycleDetail";

    /**
     * PhoneHomePageAnalyseAction also serves the listStandardTop, sumIncomeAndPayMoney and visit
     * paths a few lines down.
     */
    public final static String searchClientInfo = "/PhoneHomePageAnalyseAction.do?method=searchClientInfo";

    /**
     * Attendance statistics on PhoneComPersonnelAttenceAction. getComPersonnel further down calls
     * getComPersonnel on this action, unlike FIND_SALEMANLIST_URL on MobilePhoneAction.
     */
    public final static String getPersonAttendanceStatistics = "/PhoneComPersonnelAttenceAction.do?method=getPersonAttendanceStatistics";

    /**
     * Monthly and daily paths pair up: getAttendanceMonthly and getAttendanceDaily, each with a
     * Detail version, plus getAttendanceDailyDetailRest.
     */
    public final static String getAttendanceMonthly = "/PhoneComPersonnelAttenceAction.do?method=getAttendanceMonthly";

    public final static String getAttendanceDaily = "/PhoneComPersonnelAttenceAction.do?method=getAttendanceDaily";

    public final static String getAttendanceMonthlyDetail = "/PhoneComPersonnelAttenceAction.do?method=getAttendanceMonthlyDetail";

    public final static String getAttendanceDailyDetail = "/PhoneComPersonnelAttenceAction.do?method=getAttendanceDailyDetail";

    /**
     * Despite the generic name, tied to PhoneComPersonnelAttenceAction.
     */
    public final static String getComPersonnel = "/PhoneComPersonnelAttenceAction.do?method=getComPersonnel";

    public final static String getAttendanceDailyDetailRest = "/PhoneComPersonnelAttenceAction.do?method=getAttendanceDailyDetailRest";

    /**
     * The only constant on ShComReceiveOldGoodsDetailAction.
     */
    public final static String THREEPACKS_IDENTIFY_FINDNEXTBATCHNUM="/ShComReceiveOldGoodsDetailAction.do?method=findNextBatchNum";
    /**
     * getGoodsInfoWithModeId on PhoneComJudgeAction, grouped by name with the THREEPACKS_IDENTIFY_
     * paths further down.
     */
    public final static String THREEPACKS_IDENTIFY_GETGOODSINFOWITHMODEID="/PhoneComJudgeAction.do?method=getGoodsInfoWithModeId";
    /**
     * listStandardTopTitle and listStandardTop two lines below share a prefix but are distinct
     * methods on PhoneHomePageAnalyseAction.
     */
    public final static String listStandardTopTitle="/PhoneHomePageAnalyseAction.do?method=listStandardTopTitle";
    public final static String sumIncomeAndPayMoney="/PhoneHomePageAnalyseAction.do?method=sumIncomeAndPayMoney";
    public final static String listStandardTop="/PhoneHomePageAnalyseAction.do?method=listStandardTop";
    /**
     * Visit analysis on PhoneHomePageAnalyseAction: paged, detail, feedback count and search
     * methods follow.
     */
    public final static String pagedQueryComPersonnelVisit="/PhoneHomePageAnalyseAction.do?method=pagedQueryComPersonnelVisit";
    public final static String listDetailComPersonnelVisit="/PhoneHomePageAnalyseAction.do?method=listDetailComPersonnelVisit";
    public final static String comPersonnelVisitFeedBackNum="/PhoneHomePageAnalyseAction.do?method=comPersonnelVisitFeedBackNum";
    public final static String searchPersonnelVisit="/PhoneHomePageAnalyseAction.do?method=searchPersonnelVisit";
    public final static String searchIncomeItems="/PhoneHomePageAnalyseAction.do?method=searchIncomeItems";
    /**
     * QR scanning spreads over two actions: StoreMoveDetailAction for move paths and
     * SellOutStoreDetailAction for out-store paths, with method names mirrored, e.g.
     * scanQRCodeOneStoreMoveDetail versus scanQRCodeOneOutStoreDetail.
     */
    public final static String scanQRCodeOneStoreMoveDetail="/StoreMoveDetailAction.do?method=scanQRCodeOneStoreMoveDetail";
    /**
     * scanOneOutStoreDetailAndTyreNumList mirrors scanOneStoreMoveDetailAndTyreNumList on
     * StoreMoveDetailAction.
     */
    public final static String scanOneOutStoreDetailAndTyreNumList = "/SellOutStoreDetailAction.do?method=scanOneOutStoreDetailAndTyreNumList";
    /**
     * scanOutStoreTyreNumDelete mirrors allot_scan_delete's scanStoreMoveTyreNumDelete.
     */
    public final static String scanOutStoreTyreNumDelete = "/SellOutStoreDetailAction.do?method=scanOutStoreTyreNumDelete";
    public final static String scanQRCodeOneOutStoreDetail = "/SellOutStoreDetailAction.do?method=scanQRCodeOneOutStoreDetail";
    public final static String scanQRCodeListOutStoreDetails = "/SellOutStoreDetailAction.do?method=scanQRCodeListOutStoreDetails";
    public final static String scanQRCodeListOutStores = "/SellOutStoreDetailAction.do?method=scanQRCodeListOutStores";
    /**
     * List of store moves. scanQRCodeListStoreMoveDetails on the next line lists details, and
     * scanQRCodeStoreMoveDetail handles one detail.
     */
    public final static String scanQRCodeListStoreMoves = "/StoreMoveDetailAction.do?method=scanQRCodeListStoreMoves";
    public final static String scanQRCodeListStoreMoveDetails = "/StoreMoveDetailAction.do?method=scanQRCodeListStoreMoveDetails";
    public final static String scanQRCodeStoreMoveDetail = "/StoreMoveDetailAction.do?method=scanQRCodeStoreMoveDetail";
    /**
     * Car tag, car type and type detail pages on MallSearchAction; the last takes its name from
     * carTypeId.
     */
    public final static String pageQueryAllCarTags2 = "/MallSearchAction.do?method=pageQueryAllCarTags2";
    public final static String pageQueryAllCarTypeByTags = "/MallSearchAction.do?method=pageQueryAllCarTypeByTags";
    public final static String pageQueryAllCarTypeDetailByCarTypeId = "/MallSearchAction.do?method=pageQueryAllCarTypeDetailByCarTypeId";
    public final static String searchCarTypeByGoods = "/MallGoodsDetailInfoAction.do?method=searchCarTypeByGoods";
    /**
     * validateTyreNumAndGoods on SellOutStoreDetailAction, beside the out-store scan paths.
     */
    public final static String validateTyreNumAndGoods = "/SellOutStoreDetailAction.do?method=validateTyreNumAndGoods";

    /**
     * getAboutUs on MobilePhoneAction; the only constant with this method.
     */
    public static final String ABOUTUS_URL = "/MobilePhoneAction.do?method=getAboutUs";
    /**
     * Five constants reach ClientPersonnelAction: save4App here, delete4App, update4App,
     * pagedQuery4App and searchOneRecord4App.
     */
    public static final String ADDADRESS_URL = "/ClientPersonnelAction.do?method=save4App";
    /**
     * save4LimitTime on the cart action; ADDSHOPCAR_URL calls plain save there.
     */
    public static final String ADDCART_URL = "/MobilePhoneShoppingCartAction.do?method=save4LimitTime";
    /**
     * Same string as UPDATEGOODSNUM_URL, both calling updateNumOne on the cart action.
     */
    public static final String ADDCART_URL_ADD = "/MobilePhoneShoppingCartAction.do?method=updateNumOne";
    /**
     * saveFileNew on PhoneComJudgeRealAction. ALERTCLAIMADDIMG_URL calls saveFile without "New" on
     * the same action, a separate handler.
     */
    public static final String ADDCLAIMADDIMG_URL = "/PhoneComJudgeRealAction.do?method=saveFileNew";
    /**
     * deleteFileNew, paired with the line above; ALERTCLAIMDELETEIMG_URL calls deleteFile.
     */
    public static final String ADDCLAIMDELETEIMG_URL = "/PhoneComJudgeRealAction.do?method=deleteFileNew";
    /**
     * getOldBatchNum4This; ADDCLAIMGETBATCH_URL calls getOldBatch, and SEARCHBATCH_URL calls
     * getOldBatchFromJudgeReal on the same action.
     */
    public static final String ADDCLAIMGETBATCHNUMBER_URL = "/PhoneComJudgeRealAction.do?method=getOldBatchNum4This";
    public static final String ADDCLAIMGETBATCH_URL = "/PhoneComJudgeRealAction.do?method=getOldBatch";
    public static final String ADDCLAIMGETJUDGERESULT_URL = "/PhoneComJudgeRealAction.do?method=getJudgeResult";
    public static final String ADDCLAIMGETPATHOGENY_URL = "/PhoneComJudgeRealAction.do?method=getPathogeny";
    /**
     * save on PhoneComJudgeRealAction; UPDATECLAIM_URL calls update there.
     */
    public static final String ADDCLAIM_URL = "/PhoneComJudgeRealAction.do?method=save";
    /**
     * saveSingleImg on MobilePhoneClientAction, paired with DELETECLIENTIMG_URL's deleteSingleImg.
     */
    public static final String ADDCLIENTIMG_URL = "/MobilePhoneClientAction.do?method=saveSingleImg";
    /**
     * The ADDGOODS_ paths call unsuffixed lookups on MobilePhoneAction (getClass, getJcFactory,
     * getMouthSize, getPattern, getStandard, getTag, getType, getUse), except
     * ADDGOODS_MOUTHSIZEURL_SELL.
     */
    public static final String ADDGOODS_CLASSURl = "/MobilePhoneAction.do?method=getClass";
    public static final String ADDGOODS_FACTORYURl = "/MobilePhoneAction.do?method=getJcFactory";
    public static final String ADDGOODS_MOUTHSIZEURL = "/MobilePhoneAction.do?method=getMouthSize";
    /**
     * getMouthSize on MobilePhoneSellAction rather than MobilePhoneAction.
     */
    public static final String ADDGOODS_MOUTHSIZEURL_SELL = "/MobilePhoneSellAction.do?method=getMouthSize";
    public static final String ADDGOODS_PATTERNURL = "/MobilePhoneAction.do?method=getPattern";
    /**
     * Same string as REPORT_GUIGE_MORE_URL.
     */
    public static final String ADDGOODS_STANDARDURL = "/MobilePhoneAction.do?method=getStandard";
    /**
     * Same string as REPORT_BAND_MORE_URL.
     */
    public static final String ADDGOODS_TAGURL = "/MobilePhoneAction.do?method=getTag";
    public static final String ADDGOODS_TYPEURl = "/MobilePhoneAction.do?method=getType";
    public static final String ADDGOODS_UseURl = "/MobilePhoneAction.do?method=getUse";
    /**
     * getOrderInfo4ClientDirect; the ClientDirect part also appears in the wholeSaveByClientDirect
     * order saves.
     */
    public static final String ADDORDERFORMGOODSDETAIL_URL = "/MobilePhoneOrderAction.do?method=getOrderInfo4ClientDirect";
    public static final String ADDSHOPCAR_URL = "/MobilePhoneShoppingCartAction.do?method=save";
    /**
     * Shortcut menu: saveShortcutMenu here, getShortcutMenu in GETSHORTCUT_URL and
     * deleteShortcutMenu in DELETESHORTCUT_URL, all on MobilePhoneAction.
     */
    public static final String ADDSHORTCUT_URL = "/MobilePhoneAction.do?method=saveShortcutMenu";
    /**
     * Same string as VISIT_SAVE_IMG_URL: saveSingleImg on the work log action.
     */
    public static final String ADD_IMG_URL = "/PhoneComPersonnelWorkLogAction.do?method=saveSingleImg";
    public static final String AFFIRMBILL_REMARK = "/ClientDuiZhangDanAffirmAction.do?method=saveAffirmRemark";
    /**
     * affirm; NOAFFIRMBILL_URL calls cancelAffirm and BILL_BATCH calls batchAffirm on the same
     * action.
     */
    public static final String AFFIRMBILL_URL = "/ClientDuiZhangDanAffirmAction.do?method=affirm";
    /**
     * Order saves build on one root: wholeSaveByClient here, then 4ShoppingCart, Direct,
     * DirectLimitTimeAndNum, DirectLimitTimeAndNum4ShoppingCart, DirectPoints (EXCHANGE) and
     * DirectQuick (QUICK_ORDER).
     */
    public static final String AFFIRMORDER1_URL = "/MobilePhoneOrderAction.do?method=wholeSaveByClient";
    /**
     * wholeSaveByClient4ShoppingCart, the cart variant of AFFIRMORDER1_URL.
     */
    public static final String AFFIRMORDER1_URL_BOTH = "/MobilePhoneOrderAction.do?method=wholeSaveByClient4ShoppingCart";
    /**
     * wholeSaveByClientDirect; the limited-time and points paths extend this exact name.
     */
    public static final String AFFIRMORDER2_URL = "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirect";
    /**
     * saveFile, without "New"; ADDCLAIMADDIMG_URL uses saveFileNew on the same action.
     */
    public static final String ALERTCLAIMADDIMG_URL = "/PhoneComJudgeRealAction.do?method=saveFile";
    public static final String ALERTCLAIMDELETEIMG_URL = "/PhoneComJudgeRealAction.do?method=deleteFile";
    /**
     * Same string as ALERTNUM_URL on the next line, both calling update on the cart action.
     */
    public static final String ALERTGOODSNUM_URL = "/MobilePhoneShoppingCartAction.do?method=update";
    public static final String ALERTNUM_URL = "/MobilePhoneShoppingCartAction.do?method=update";
    /**
     * saveFileModify4App on CallBoardAction; UPLOAD_URL uses saveFileNew4App on the same action.
     */
    public static final String ALERTUPLOAD_URL = "/CallBoardAction.do?method=saveFileModify4App";
    /**
     * MobilePhoneAnalyseAction serves the ANALYSIS_ paths here except the city and region lists,
     * which call getCityOfSell and getAreaOfSell on MobilePhoneAction.
     */
    public static final String ANALYSIS_BRIEFING = "/MobilePhoneAnalyseAction.do?method=searchSellAndIncomeBulletin";
    public static final String ANALYSIS_CHART_ALL = "/MobilePhoneAnalyseAction.do?method=searchAllAnalySeInfo";
    public static final String ANALYSIS_CITY_LIST = "/MobilePhoneAction.do?method=getCityOfSell";
    public static final String ANALYSIS_COMPANY = "/MobilePhoneAnalyseAction.do?method=listComs";
    public static final String ANALYSIS_COMPLETE = "/MobilePhoneAnalyseAction.do?method=searchOrderCompletion";
    public static final String ANALYSIS_REGION = "/MobilePhoneAnalyseAction.do?method=searchSellInfoOfClient";
    public static final String ANALYSIS_REGION_LIST = "/MobilePhoneAction.do?method=getAreaOfSell";
    public static final String ANALYSIS_STATISTICS = "/MobilePhoneAnalyseAction.do?method=searchSellInfoOfGoods";
    public static final String ANALYSIS_TREND = "/MobilePhoneAnalyseAction.do?method=searchSellAndIncomeTrend";
    /**
     * applogout on LoginOutAction, separate from LoginAction's applogin in LOGIN_URL.
     */
    public static final String APPLOGOUT = "/LoginOutAction.do?method=applogout";
    /**
     * Same string as GETCLIENTLIST_URL1: getClientByOPeratorType on MobilePhoneClientAction.
     */
    public static final String BAIFANGCLIENT_URL = "/MobilePhoneClientAction.do?method=getClientByOPeratorType";
    /**
     * WithoutPurview methods on MobilePhoneAction include getGoodsBatchSortWithoutPurview here,
     * getTagFromBasicWithoutPurview, getComWarehouseWithoutPurview, getComStorageWithoutPurview,
     * getGoodsBatchWithoutPurview and getBaseWithoutPurview.
     */
    public static final String BATCH_TYPE_URL = "/MobilePhoneAction.do?method=getGoodsBatchSortWithoutPurview";
    public static final String BILL_BATCH = "/ClientDuiZhangDanAffirmAction.do?method=batchAffirm";
    public static final String BRAND_LIST = "/MobilePhoneAction.do?method=getTagFromBasicWithoutPurview";
    /**
     * buildReceiveGoods4AppBySendGoods extends AFFIRMGOODS_URL's buildReceiveGoods4App.
     */
    public static final String BUILDRECEIVEGOODS4APPBYSENDGOODS = "/PhoneReceiveGoodsAction.do?method=buildReceiveGoods4AppBySendGoods";
    /**
     * cancelFinishByClient on PhoneClientOrderInvalidateAction, which also serves
     * DELETEORDERS_URL, REVOCATIONORDERS_URL and DETELEORDERAFFIRM_URL.
     */
    public static final String CANCELADRESS_URL = "/PhoneClientOrderInvalidateAction.do?method=cancelFinishByClient";
    /**
     * cancelFinish on PhoneSpecialPriceApplyAction, where save, finish, update and invalidate also
     * live.
     */
    public static final String CANCEL_ORDERS_URL = "/PhoneSpecialPriceApplyAction.do?method=cancelFinish";
    /**
     * Paired with GET_MYACCOUNT_URL: updateClientSelfInfo4App writes, getClientSelfInfo4App reads.
     */
    public static final String CHANGE_MYACCOUNT_URL = "/MobilePhoneClientAction.do?method=updateClientSelfInfo4App";
    /**
     * cancelCheck and check on PhoneCarTeamWorkOrderAction; the same pair recurs on the move,
     * leave, out-store, special price and invoice check actions.
     */
    public static final String CHECK_CANCEL = "/PhoneCarTeamWorkOrderAction.do?method=cancelCheck";
    public static final String CHECK_OK = "/PhoneCarTeamWorkOrderAction.do?method=check";
    /**
     * orderCheck, orderCancelCheck and orderReturn on MobilePhoneOrderAction back
     * CHECK_ORDERS_URL, NO_CHECK_ORDERS_URL and REJECTORDERS_URL.
     */
    public static final String CHECK_ORDERS_URL = "/MobilePhoneOrderAction.do?method=orderCheck";
    /**
     * searchOneRecord4App on CallBoardAction. SERCH_ONE_RECORD_URL calls
     * searchOneRecord4ReceiveApp there.
     */
    public static final String CHECK_POLICE_URL = "/CallBoardAction.do?method=searchOneRecord4App";
    public static final String CLAIMGOODS_URL = "/PhoneComJudgeRealAction.do?method=getGoods";
    /**
     * save and searchForAddEvaluate on MallClientEvaluateAction; FINDEVALUATE and GET_EVALUATE_URL
     * list through pagedQuery4App and pagedQueryOfSelf4App.
     */
    public static final String CLIENTADDEVALUATE_URL = "/MallClientEvaluateAction.do?method=save";
    public static final String CLIENTEVALUATE_URL = "/MallClientEvaluateAction.do?method=searchForAddEvaluate";
    /**
     * Manage tags on MobilePhoneClientAction: serachClientManageTagSell here, then save and update
     * forms of the same name. The method value must match the server spelling exactly.
     */
    public static final String CLIENTINFO_MANAGE_TAGS = "/MobilePhoneClientAction.do?method=serachClientManageTagSell";
    public static final String CLIENTINFO_MANAGE_TAGS_SAVE = "/MobilePhoneClientAction.do?method=saveClientManageTagSell";
    public static final String CLIENTINFO_MANAGE_TAGS_UPDATE = "/MobilePhoneClientAction.do?method=updateClientManageTagSell";
    public static final String CLIENTINFO_URL = "/MobilePhoneClientAction.do?method=getClientInfo4App";
    public static final String CLIENT_GETDEPCUS_URL = "/MobilePhoneOrderAction.do?method=getClientAComDepartmentByComFClient";
    /**
     * Same string as HOME_RECOMMEND.
     */
    public static final String CLIENT_HOME_GOODSLIST = "/PhoneHomePageAction.do?method=getHomePageItemData2";
    /**
     * getSettings on MobilePhoneAction; receiveMoneySettings calls getSettings on
     * PhoneIncomeNewAction.
     */
    public static final String CLIENT_INIT_COMPANY = "/MobilePhoneAction.do?method=getSettings";
    /**
     * getClientList on MobilePhoneOrderAction. GET_CLIENTLIST3 and INVOICE_CLIENT_LIST call
     * getClientList on their own actions.
     */
    public static final String CLIENT_LIST_URL = "/MobilePhoneOrderAction.do?method=getClientList";
    public static final String CLIENT_LOGIN_URL = "/MobilePhoneAction.do?method=getOperatorIsClientType";
    public static final String CLIENT_SALEDETAIL = "/MobilePhoneSellCollectAction.do?method=getSellInfoByClient";
    public static final String COMMIT_ORDERS_URL_FINISH = "/MobilePhoneOrderAction.do?method=finish";
    public static final String COMPANYLIST_URL = "/MobilePhoneOrderAction.do?method=getComList";
    /**
     * getDepartmentsBySet on PhoneComJudgeAction. THREEPACKS_IDENTIFY_GETDEPARTMENTBYSET calls
     * getDepartmentBySet there, one letter shorter.
     */
    public static final String COM_IDENTIFY_DEPARTMENT = "/PhoneComJudgeAction.do?method=getDepartmentsBySet";
    /**
     * Same string as STORAGE_URL.
     */
    public static final String CangKu_URL = "/MobilePhoneAction.do?method=getComWarehouseWithoutPurview";
    /**
     * getOrderListByApp and getOrderDetailByApp on PhoneReceiveGoodsAction; ConfirmOkGoods uses
     * buildReceiveGoodsByApp there.
     */
    public static final String ConfirmGoodsQuery = "/PhoneReceiveGoodsAction.do?method=getOrderListByApp";
    public static final String ConfirmGoodsQueryXqing = "/PhoneReceiveGoodsAction.do?method=getOrderDetailByApp";
    public static final String ConfirmOkGoods = "/PhoneReceiveGoodsAction.do?method=buildReceiveGoodsByApp";
    public static final String DELETECLIENTIMG_URL = "/MobilePhoneClientAction.do?method=deleteSingleImg";
    /**
     * CallBoardAction file paths: deleteFileNew4App here, saveFileNew4App in UPLOAD_URL and
     * listFileNew4App in FINDFILELIST_URL.
     */
    public static final String DELETEFILE_URL = "/CallBoardAction.do?method=deleteFileNew4App";
    public static final String DELETEGOODS_URL = "/MobilePhoneShoppingCartAction.do?method=delete";
    /**
     * invalidate; REVOCATIONORDERS_URL uses invalidateIt and DETELEORDERAFFIRM_URL
     * invalidateItByClientOfReceived on the same action.
     */
    public static final String DELETEORDERS_URL = "/PhoneClientOrderInvalidateAction.do?method=invalidate";
    public static final String DELETESHORTCUT_URL = "/MobilePhoneAction.do?method=deleteShortcutMenu";
    /**
     * Same string as VISIT_DELETE_IMG_URL.
     */
    public static final String DELETE_IMG_URL = "/PhoneComPersonnelWorkLogAction.do?method=deleteSingleImg";
    public static final String DELIVER_AREA_URL = "/MobilePhoneClientAction.do?method=getClientRadiateArea";
    /**
     * Same string as SALEQUERY_DEP_URL, VISIT_GET_DEP_URL and REPORT_BuMen_MORE_URL.
     */
    public static final String DEPARTMENTLIST_URL = "/MobilePhoneOrderAction.do?method=getDepList";
    /**
     * getDep on MobilePhoneAction; COLLECTDEP_URL calls getDepWidthCom there.
     */
    public static final String DEP_URL = "/MobilePhoneAction.do?method=getDep";
    public static final String DETELEADRESS_URL = "/ClientPersonnelAction.do?method=delete4App";
    public static final String DETELEORDERAFFIRM_URL = "/PhoneClientOrderInvalidateAction.do?method=invalidateItByClientOfReceived";
    /**
     * invalidate on PhoneSpecialPriceApplyAction; DELETEORDERS_URL calls invalidate on
     * PhoneClientOrderInvalidateAction.
     */
    public static final String DETETE_ORDERS_URL = "/PhoneSpecialPriceApplyAction.do?method=invalidate";
    /**
     * PhoneAssignCarDetailAction serves this paged list and DISPATCH_DETAIL_URL.
     */
    public static final String DISPATCH_CARS_URL = "/PhoneAssignCarDetailAction.do?method=phonePagedQuery";
    public static final String DISPATCH_DETAIL_URL = "/PhoneAssignCarDetailAction.do?method=phoneSearchOneRecord";
    /**
     * clientDuiZhangClientAll and clientDuiZhangComAll on ClientDuiZhangCycleAction differ by
     * Client versus Com.
     */
    public static final String DUIZHANGDANCLIENT_URL = "/ClientDuiZhangCycleAction.do?method=clientDuiZhangClientAll";
    public static final String DUIZHANGDANCOMPANY_URL = "/ClientDuiZhangCycleAction.do?method=clientDuiZhangComAll";
    public static final String DUIZHANGDAN_DEPARTMENT = "/PhoneFncAnlClientAccountCompareAction.do?method=listComDepartment";
    /**
     * pagedQuery4DuiZhangDanApp on PhoneFncAnlClientAccountCompareAction, beside RECEIVABLE_URL's
     * pagedQuery4App.
     */
    public static final String DUIZHANGDAN_URL = "/PhoneFncAnlClientAccountCompareAction.do?method=pagedQuery4DuiZhangDanApp";
    public static final String DZ_QYS_INFO = "/ClientDuiZhangDanAffirmAction.do?method=viewDzd4QYS";
    /**
     * wholeSaveByClientDirectPoints, the points variant of AFFIRMORDER2_URL.
     */
    public static final String EXCHANGE = "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectPoints";
    public static final String FINDEVALUATE = "/MallClientEvaluateAction.do?method=pagedQuery4App";
    public static final String FINDFILELIST_URL = "/CallBoardAction.do?method=listFileNew4App";
    /**
     * PhoneClientArrerageAction serves lists, one-record searches and area lookups; the ClientSort
     * paths add 4ClientSort to the plain names.
     */
    public static final String FIND_BYCLIENTSORT_URL = "/PhoneClientArrerageAction.do?method=phonePagedQuery4ClientSort";
    public static final String FIND_BYCLIENT_URL = "/PhoneClientArrerageAction.do?method=phonePagedQuery";
    public static final String FIND_CITY_URL = "/PhoneClientArrerageAction.do?method=getCity";
    public static final String FIND_COUNTY_URL = "/PhoneClientArrerageAction.do?method=getCounty";
    public static final String FIND_DEBTDETAIL_BYCLIENTSORT_URL = "/PhoneClientArrerageAction.do?method=phoneSearchOneRecord4ClientSort";
    public static final String FIND_DEBTDETAIL_BYCLIENT_URL = "/PhoneClientArrerageAction.do?method=phoneSearchOneRecord";
    /**
     * Same string as VISIT_LOG_GET_ONE_URL.
     */
    public static final String FIND_LOG_URL = "/PhoneComPersonnelWorkLogAction.do?method=getWorkLog";
    /**
     * phonePagedQuery4Check, 4Invalidate and 4Logistics on PhoneClientOrderQueryAction differ only
     * in the suffix.
     */
    public static final String FIND_ORDERS_FORCHECK_URL = "/PhoneClientOrderQueryAction.do?method=phonePagedQuery4Check";
    public static final String FIND_ORDERS_FORINVALIDATE_URL = "/PhoneClientOrderQueryAction.do?method=phonePagedQuery4Invalidate";
    public static final String FIND_ORDERS_SPECIALAPPLICATION_QUERY = "/PhoneSpecialPriceApplyAction.do?method=searchOneRecord";
    public static final String FIND_ORDERS_URL = "/PhoneClientOrderQueryAction.do?method=phonePagedQuery4Logistics";
    public static final String FIND_ORDER_POSITION_URL = "/PhoneClientOrderQueryAction.do?method=getOrderPosition";
    public static final String FIND_PROVICE_URL = "/PhoneClientArrerageAction.do?method=getProvince";
    public static final String GETCARRUNWAY = "/MobilePhoneAction.do?method=getCarRunWay";
    /**
     * getCessList on PhoneComJudgeAction; no other constant uses it.
     */
    public static final String GETCESSLIST_URL = "/PhoneComJudgeAction.do?method=getCessList";
    /**
     * The only constant on ClientInfoTemplateAction.
     */
    public static final String GETCLIENTINFOSHOWPAGE = "/ClientInfoTemplateAction.do?method=getClientInfoShowPage";
    public static final String GETCLIENTLIST_URL1 = "/MobilePhoneClientAction.do?method=getClientByOPeratorType";
    /**
     * getComCar, getCompageSalesPolicyCar and getCompageSalesPolicyGoodsBatchSort on
     * MobilePhoneAction.
     */
    public static final String GETCOMCAR = "/MobilePhoneAction.do?method=getComCar";
    public static final String GETCOMPAGESALESPOLICYCAR = "/MobilePhoneAction.do?method=getCompageSalesPolicyCar";
    public static final String GETCOMPAGESALESPOLICYGOODSBATCHSORT = "/MobilePhoneAction.do?method=getCompageSalesPolicyGoodsBatchSort";
    public static final String GETGOODSCONDITION4FLUCTUATION = "/MobilePhoneAction.do?method=getGoodsCondition4Fluctuation";
    /**
     * phoneSearchOne on PhoneComJudgeRealAction.
     */
    public static final String GETIMG_URL = "/PhoneComJudgeRealAction.do?method=phoneSearchOne";
    public static final String GETMENUBADGES = "/MobilePhoneAnalyseAction.do?method=getMenuBadges";
    public static final String GETPROMOTIONALPRICE = "/MobilePhoneOrderAction.do?method=getPromotionalPrice";
    public static final String GETRECEIVEGOODSINFO = "/PhoneReceiveGoodsAction.do?method=getReceiveGoodsInfo";
    /**
     * Cart lists: pageQuery here, pageQuery4LimitTime on the next line and pageQueryWithLimitTime
     * in SHOPCAR_LIST_NEW, three separate handlers.
     */
    public static final String GETSHOPCARLIST_URL = "/MobilePhoneShoppingCartAction.do?method=pageQuery";
    public static final String GETSHOPCARLIST_URL_LIMIT = "/MobilePhoneShoppingCartAction.do?method=pageQuery4LimitTime";
    public static final String GETSHOP_URL = "/MobilePhoneAction.do?method=pagedQueryBestSellASalePolice4App";
    public static final String GETSHORTCUT_URL = "/MobilePhoneAction.do?method=getShortcutMenu";
    public static final String GET_BASE_URL = "/MobilePhoneAction.do?method=getBaseWithoutPurview";
    /**
     * getComStorageQZC and getComWarehouseQZC end in QZC, as do the QZC store search methods on
     * PhoneNewTyreNumStoreAction.
     */
    public static final String GET_COMSTORAGE_QZC = "/MobilePhoneAction.do?method=getComStorageQZC";
    public static final String GET_COMWAREHOUSE_QZC = "/MobilePhoneAction.do?method=getComWarehouseQZC";
    /**
     * Same string as GET_COM_URL's siblings GONGSI_URL, CA_RECEIVABLE_GETCOM_URL and
     * MESSAGE_LEAVE_COM_QUERY_URL.
     */
    public static final String GET_COM_URL = "/MobilePhoneAction.do?method=getCom";
    /**
     * The only constant on MallFreightMoneyRuleAction.
     */
    public static final String GET_FREIGHTMONEY = "/MallFreightMoneyRuleAction.do?method=getFreightMoney";
    /**
     * Same string as LOGISTICS_COMPANY. FREIGHT_COM_URL calls getFreightCom on
     * MobilePhoneSendGoodsAction instead.
     */
    public static final String GET_FREIGHT_URL = "/MobilePhoneAction.do?method=getFreightCom";
    public static final String GET_INSPECTOR_LIST = "/PhoneComJudgeRealAction.do?method=getComPersonnel4AddJudge";
    public static final String GET_MYACCOUNT_URL = "/MobilePhoneClientAction.do?method=getClientSelfInfo4App";
    public static final String GET_OPERATOR_TYPE = "/CallBoardAction.do?method=getOperatorGroupByType";
    /**
     * pagedQueryOnLinePaymentMode4ManyComPay on MobilePhoneAction. POS_PAYMENT_TYPE calls
     * pagedQueryOnLinePaymentMode on PhoneOutStorePaymentAction.
     */
    public static final String GET_PAYMETHOD_MUL = "/MobilePhoneAction.do?method=pagedQueryOnLinePaymentMode4ManyComPay";
    public static final String GET_POLICE_TYPE = "/CallBoardAction.do?method=getCallBoardType";
    public static final String GET_RECOMMEND_GOODS = "/MobilePhoneAction.do?method=getrecommendGoods";
    public static final String GET_SETTINGS_BEFORECLIENTORDER = "/MobilePhoneOrderAction.do?method=getSettingsBeforeClientOrder";
    /**
     * Simulated order info comes in four forms: plain here, 4LimitTime, 4Quick, and
     * 4LimitTimeAndNum in GET_SIMULATECLIENTORDERINFO4LIMITTIME_NEW.
     */
    public static final String GET_SIMULATECLIENTORDERINFO = "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo";
    public static final String GET_SIMULATECLIENTORDERINFO4LIMITTIME = "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4LimitTime";
    public static final String GET_SIMULATECLIENTORDERINFO4QUICK = "/MobilePhoneOrderAction.do?method=getSimulateClientOrderInfo4Quick";
    /**
     * Fourth constant holding getCom on MobilePhoneAction.
     */
    public static final String GONGSI_URL = "/MobilePhoneAction.do?method=getCom";
    public static final String GOODSDETAIL_AFTERSALE_URL = "/MallGoodsDetailInfoAction.do?method=searchCustomerService";
    public static final String GOODSDETAIL_CARTAG_URL = "/MallGoodsDetailInfoAction.do?method=searchGoodsCarTag";
    public static final String GOODSLIST_URL = "/MobilePhoneOrderAction.do?method=makeQueryPage4Goods";
    /**
     * The ByAndroid methods on ComPersonnelSignInAction: getLocationHistorysByAndroid here,
     * saveByAndroid in SIGNIN_URL and searchOneRecordByAndroid in FINDSIGNIMAGE_URL.
     */
    public static final String HIOSTORY_URL = "/ComPersonnelSignInAction.do?method=getLocationHistorysByAndroid";
    /**
     * clientDuiZhangCycleAll; BILL_NUMBER_INFO appends UnAffirm to it.
     */
    public static final String HISTORYSTATEMENTOFACCOUNT_URL = "/ClientDuiZhangCycleAction.do?method=clientDuiZhangCycleAll";
    /**
     * Same string as huowei.
     */
    public static final String HUOWEI_URL = "/MobilePhoneAction.do?method=getComStorageWithoutPurview";
    /**
     * Invoice work runs through MobilePhoneBuildInvoiceAction. Review paths use
     * MobilePhoneBuildInvoiceCheckAction, and INVOICE_CLIENT_SAVE uses ClientInvoiceSetAction.
     */
    public static final String INVOICE_ADD_DETAIL = "/MobilePhoneBuildInvoiceAction.do?method=search4BulkSave";
    /**
     * search4BulkSaveNewDetail; INVOICE_ADD_DETAIL uses search4BulkSave and INVOICE_DETAIL_ALL
     * uses search4BulkSaveNew.
     */
    public static final String INVOICE_ADD_DETAIL_NEW = "/MobilePhoneBuildInvoiceAction.do?method=search4BulkSaveNewDetail";
    /**
     * doWholeSave4Main and updateBuildInvoice4Main share the 4Main suffix; INVOICE_SAVE uses
     * wholeSave on the same action.
     */
    public static final String INVOICE_ALL_SAVE = "/MobilePhoneBuildInvoiceAction.do?method=doWholeSave4Main";
    public static final String INVOICE_ALL_UPDATE = "/MobilePhoneBuildInvoiceAction.do?method=updateBuildInvoice4Main";
    public static final String INVOICE_BRAND = "/MobilePhoneBuildInvoiceAction.do?method=getTagList";
    /**
     * cancleFinish, spelled with "cle"; the server matches this exact text.
     */
    public static final String INVOICE_CANCLE = "/MobilePhoneBuildInvoiceAction.do?method=cancleFinish";
    public static final String INVOICE_CHECK_AMOUNT = "/MobilePhoneBuildInvoiceAction.do?method=testingOutRange";
    public static final String INVOICE_CLIENT_FULL_NAME = "/MobilePhoneBuildInvoiceAction.do?method=getClientInvoiceList";
    public static final String INVOICE_CLIENT_LIST = "/MobilePhoneBuildInvoiceAction.do?method=getClientList";
    public static final String INVOICE_CLIENT_SAVE = "/ClientInvoiceSetAction.do?method=save";
    public static final String INVOICE_COMPANY = "/MobilePhoneBuildInvoiceAction.do?method=getBusinessComList";
    public static final String INVOICE_DEPARTMENT = "/MobilePhoneBuildInvoiceAction.do?method=getDepList";
    public static final String INVOICE_DETAIL = "/MobilePhoneBuildInvoiceAction.do?method=searchOneBuildInvoice";
    public static final String INVOICE_DETAIL_ALL = "/MobilePhoneBuildInvoiceAction.do?method=search4BulkSaveNew";
    public static final String INVOICE_DETAIL_ALL_DETAIL = "/MobilePhoneBuildInvoiceAction.do?method=listDataDetailBySource";
    /**
     * check, cancelCheck, searchOneBuildInvoinceInfo and pagedQuery4App on
     * MobilePhoneBuildInvoiceCheckAction.
     */
    public static final String INVOICE_EXAMINE = "/MobilePhoneBuildInvoiceCheckAction.do?method=check";
    public static final String INVOICE_EXAMINE_CANCEL = "/MobilePhoneBuildInvoiceCheckAction.do?method=cancelCheck";
    public static final String INVOICE_EXAMINE_DETAIL = "/MobilePhoneBuildInvoiceCheckAction.do?method=searchOneBuildInvoinceInfo";
    public static final String INVOICE_EXAMINE_LIST = "/MobilePhoneBuildInvoiceCheckAction.do?method=pagedQuery4App";
    public static final String INVOICE_GETISSUINGUNITLIST = "/MobilePhoneBuildInvoiceAction.do?method=getIssuingUnitList";
    public static final String INVOICE_GOODS = "/MobilePhoneBuildInvoiceAction.do?method=search4Goods";
    public static final String INVOICE_INVOICE_TYPE_LIST = "/MobilePhoneBuildInvoiceAction.do?method=getInvoiceTypeList";
    public static final String INVOICE_LIST = "/MobilePhoneBuildInvoiceAction.do?method=phonePagedQuery";
    /**
     * getBuildInvoiceNumberList; INVOICE_ORDER_NEW calls getSourceNumberList instead.
     */
    public static final String INVOICE_ORDER = "/MobilePhoneBuildInvoiceAction.do?method=getBuildInvoiceNumberList";
    public static final String INVOICE_ORDER_NEW = "/MobilePhoneBuildInvoiceAction.do?method=getSourceNumberList";
    public static final String INVOICE_PAY_TYPE_LIST = "/MobilePhoneBuildInvoiceAction.do?method=getPaymentModeList";
    public static final String INVOICE_SAVE = "/MobilePhoneBuildInvoiceAction.do?method=wholeSave";
    public static final String INVOICE_SEARCHTAXNUMCLIENTNAME = "//MobilePhoneBuildInvoiceAction.do?method=searchTaxNumClientName";
    public static final String INVOICE_SEARCH_GOODS = "/MobilePhoneBuildInvoiceAction.do?method=getBuildInvoiceNOutGoods";
    public static final String INVOICE_SETTING = "/MobilePhoneBuildInvoiceAction.do?method=getBuildInvoiceSetting";
    public static final String INVOICE_SOURCE = "/MobilePhoneBuildInvoiceAction.do?method=getSourceList";
    public static final String INVOICE_SPEC = "/MobilePhoneBuildInvoiceAction.do?method=getStandardList";
    public static final String INVOICE_STAFF = "/MobilePhoneBuildInvoiceAction.do?method=getComPersonnelList";
    public static final String INVOICE_SUBMIT = "/MobilePhoneBuildInvoiceAction.do?method=finish";
    public static final String INVOICE_TAX_NUMBER = "/MobilePhoneBuildInvoiceAction.do?method=getTaxNumList";
    public static final String INVOICE_UPDATE = "/MobilePhoneBuildInvoiceAction.do?method=update";
    /**
     * PhonePersonnelWorkFormsAction serves the eight JOB_DIARY_ paths, covering list, detail,
     * save, update, weeks and images.
     */
    public static final String JOB_DIARY_DETAILS = "/PhonePersonnelWorkFormsAction.do?method=getWorkForm";
    public static final String JOB_DIARY_IMG_DELETE = "/PhonePersonnelWorkFormsAction.do?method=deleteFileNew";
    public static final String JOB_DIARY_IMG_LIST = "/PhonePersonnelWorkFormsAction.do?method=getWorkFormImgs";
    public static final String JOB_DIARY_IMG_SAVE = "/PhonePersonnelWorkFormsAction.do?method=saveSingleImg";
    public static final String JOB_DIARY_LIST = "/PhonePersonnelWorkFormsAction.do?method=appPageQuery";
    public static final String JOB_DIARY_SAVE = "/PhonePersonnelWorkFormsAction.do?method=saveForms";
    public static final String JOB_DIARY_UPDATE = "/PhonePersonnelWorkFormsAction.do?method=updateForms";
    public static final String JOB_DIARY_WEEK = "/PhonePersonnelWorkFormsAction.do?method=queryWeeks";
    /**
     * check and cancelCheck on PhoneLeaveCheckAction; the leave save, update, delete, search and
     * history paths use PhoneComPersonnelAttenceAction.
     */
    public static final String LEAVE_AUDIT = "/PhoneLeaveCheckAction.do?method=check";
    public static final String LEAVE_CANCEL_AUDIT = "/PhoneLeaveCheckAction.do?method=cancelCheck";
    public static final String LEAVE_DELETE = "/PhoneComPersonnelAttenceAction.do?method=removeRest4App";
    public static final String LEAVE_DETAIL = "/PhoneLeaveCheckAction.do?method=searchOneLeaveInfo";
    public static final String LEAVE_HISTORY = "/PhoneComPersonnelAttenceAction.do?method=listRestHistory";
    public static final String LEAVE_LIST = "/PhoneLeaveCheckAction.do?method=pagedQuery4App";
    public static final String LEAVE_SEARCH = "/PhoneComPersonnelAttenceAction.do?method=getOneRestRecord";
    public static final String LEAVE_UPDATE = "/PhoneComPersonnelAttenceAction.do?method=updateRest4App";
    /**
     * singleLoad; LEDGER_ENTERS calls batchLoadOrCancelLoad and LEDGER_CANCEL singleCancelLoad on
     * PhoneWarehouseRecordAffirmAction.
     */
    public static final String LEDGER_ENTER = "/PhoneWarehouseRecordAffirmAction.do?method=singleLoad";
    public static final String LEDGER_ENTERS = "/PhoneWarehouseRecordAffirmAction.do?method=batchLoadOrCancelLoad";
    /**
     * getPatternFromSell on MobilePhoneAction. MARKET_COLLECT_GOODS_PATTERN_QUERY_URL calls it on
     * PhoneNewTyreNumStoreAction.
     */
    public static final String LEDGER_FIGURE = "/MobilePhoneAction.do?method=getPatternFromSell";
    public static final String LEDGER_LIST = "/PhoneWarehouseRecordAffirmAction.do?method=makePageQuery";
    public static final String LEDGER_SPEC = "/MobilePhoneAction.do?method=getStandardFromSell";
    /**
     * listHyClient, listLoseClient and listNewClient on MobilePhoneAnalyseAction.
     */
    public static final String LISTHYCLIENT = "/MobilePhoneAnalyseAction.do?method=listHyClient";
    public static final String LISTLOSECLIENT = "/MobilePhoneAnalyseAction.do?method=listLoseClient";
    public static final String LISTNEWCLIENT = "/MobilePhoneAnalyseAction.do?method=listNewClient";
    /**
     * PhoneClientOrderLoadCarAction: list, detail, per-goods save and batch save.
     */
    public static final String LOAD_CAR_DETAIL = "/PhoneClientOrderLoadCarAction.do?method=listLoadCarDetailGoods";
    public static final String LOAD_CAR_DETAIL_SAVE = "/PhoneClientOrderLoadCarAction.do?method=saveLoadCar4Goods";
    public static final String LOAD_CAR_LIST = "/PhoneClientOrderLoadCarAction.do?method=makePageQuery";
    public static final String LOAD_CAR_SAVE = "/PhoneClientOrderLoadCarAction.do?method=saveLoadCar4Batch";
    /**
     * applogin on LoginAction.
     */
    public static final String LOGIN_URL = "/LoginAction.do?method=applogin";
    public static final String LOTTERY_NUMBER = "/PhoneClientOrderQueryAction.do?method=phoneLotteryTimeByClient";
    public static final String MARKET_COLLECT_MOUTH_SIZE_QUERY_URL = "/MobilePhoneAction.do?method=getMouthSizeFromSell";
    /**
     * getComPersonnel on MobilePhoneAction, shared with FIND_SALEMANLIST_URL and
     * CA_RECEIVABLE_GETCOM_PERSONNEL_URL.
     */
    public static final String MARKET_COLLECT_OFFICE_QUERY_URL = "/MobilePhoneAction.do?method=getComPersonnel";
    public static final String MY_ORDER_DETAILS_URL = "/PhoneClientOrderQueryAction.do?method=phoneSearchOneRecordByClient";
    public static final String NOAFFIRMBILL_URL = "/ClientDuiZhangDanAffirmAction.do?method=cancelAffirm";
    public static final String NO_CHECK_ORDERS_URL = "/MobilePhoneOrderAction.do?method=orderCancelCheck";
    /**
     * ORDERDETAIL_URL, ORDERFREIGHT_URL and FIND_ORDERS_URL share the 4Logistics suffix on
     * PhoneClientOrderQueryAction.
     */
    public static final String ORDERDETAIL_URL = "/PhoneClientOrderQueryAction.do?method=phoneSearchOneRecord4Logistics";
    public static final String ORDERFREIGHT_URL = "/PhoneClientOrderQueryAction.do?method=phoneSearchFreightInfo4Logistics";
    public static final String ORDERPICTURE_URL = "/PhoneClientOrderQueryAction.do?method=getClientOrderAssignCarImgs";
    public static final String ORDERQUERY_URL = "/PhoneClientOrderQueryAction.do?method=phonePagedQueryByClient";
    /**
     * phoneSearchOneRecord; the next line adds "New".
     */
    public static final String ORDERSDETAIL_URL = "/PhoneClientOrderQueryAction.do?method=phoneSearchOneRecord";
    public static final String ORDERSDETAIL_URL_LIST = "/PhoneClientOrderQueryAction.do?method=phoneSearchOneRecordNew";
    public static final String ORDER_GETPHONEORDERSET = "/MobilePhoneOrderAction.do?method=getPhoneOrderSet";
    /**
     * Pay writes use PayNewAction (finish, delete, save, update); reads use PhonePayNewAction.
     */
    public static final String PAY_COMMIT = "/PayNewAction.do?method=finish";
    public static final String PAY_DELETE = "/PayNewAction.do?method=delete";
    public static final String PAY_DETAIL = "/PhonePayNewAction.do?method=phoneSearchOneRecord";
    public static final String PAY_GETSUMABOUTMONEY = "/PhonePayNewAction.do?method=getSumAboutMoney";
    public static final String PAY_LIST = "/PhonePayNewAction.do?method=phonePagedQuery";
    /**
     * getPaymentMode on PhonePayNewAction; the getPaymentMode constant reaches
     * PhoneIncomeNewAction.
     */
    public static final String PAY_MODE = "/PhonePayNewAction.do?method=getPaymentMode";
    public static final String PAY_SAVE = "/PayNewAction.do?method=save";
    /**
     * getAccountantSubject on PhonePayNewAction; getAccountantSubject is also on
     * PhoneIncomeNewAction.
     */
    public static final String PAY_SUBJECT = "/PhonePayNewAction.do?method=getAccountantSubject";
    public static final String PAY_UPDATE = "/PayNewAction.do?method=update";
    public static final String PICI_URL = "/MobilePhoneAction.do?method=getGoodsBatchWithoutPurview";
    public static final String POSITION_STAFF_URL = "/PhoneCoordinateAction.do?method=getComPersonnelForRealTimePosition";
    /**
     * PhoneSalesPolicyAction serves five PROMOTION_POLICY_ paths.
     */
    public static final String PROMOTION_POLICY_CHILD = "/PhoneSalesPolicyAction.do?method=getClientSalesPolicyDetailList";
    public static final String PROMOTION_POLICY_DETAIL = "/PhoneSalesPolicyAction.do?method=getSalesPolicyGoodsNewList";
    public static final String PROMOTION_POLICY_FORMULA = "/PhoneSalesPolicyAction.do?method=getSalesPolicyGoodsNewFormula";
    public static final String PROMOTION_POLICY_LIST = "/PhoneSalesPolicyAction.do?method=getSalesPolicyList";
    /**
     * getClientsInfo on PhoneSalesPolicyAction; GET_LIENTSINFO calls it on PhoneHomePageAction.
     */
    public static final String PROMOTION_POLICY_RELATED_INFO = "/PhoneSalesPolicyAction.do?method=getClientsInfo";
    /**
     * isSuccessLimitTimeAndNum on MobilePhoneOrderAction.
     */
    public static final String PROMOTION_QUEUING_STATE = "/MobilePhoneOrderAction.do?method=isSuccessLimitTimeAndNum";
    public static final String QUERYADRESS_URL = "/ClientPersonnelAction.do?method=pagedQuery4App";
    /**
     * pagedQuery4App on CallBoardAction; RECEIVE_POLICE_URL calls pagedQueryReceive4App there.
     */
    public static final String QUERY_POLICE_URL = "/CallBoardAction.do?method=pagedQuery4App";
    public static final String QUICK_ORDER = "/MobilePhoneOrderAction.do?method=wholeSaveByClientDirectQuick";
    /**
     * phoneSearchOneRecordQZC and phonePagedQueryQZC on PhoneNewTyreNumStoreAction add QZC to
     * RESERVEDETAIL_URL's and RESERVELIST_URL's methods.
     */
    public static final String QZC_STORE_SEARCH_DETAIL = "/PhoneNewTyreNumStoreAction.do?method=phoneSearchOneRecordQZC";
    public static final String QZC_STORE_SEARCH_LIST = "/PhoneNewTyreNumStoreAction.do?method=phonePagedQueryQZC";
    public static final String REAL_TIME_POSITION = "/PhoneCoordinateAction.do?method=getRealTimePosition";
    public static final String RECEIVE_POLICE_URL = "/CallBoardAction.do?method=pagedQueryReceive4App";
    public static final String REJECTORDERS_URL = "/MobilePhoneOrderAction.do?method=orderReturn";
    /**
     * sendMessage on CallBoardAction.
     */
    public static final String RELEASE_POLICE_URL = "/CallBoardAction.do?method=sendMessage";
    public static final String RETURNMONEY_URL = "/PhoneSellIncomeCollectAction.do?method=pagedQuery4App";
    public static final String REVOCATIONORDERS_URL = "/PhoneClientOrderInvalidateAction.do?method=invalidateIt";
    public static final String SALEDETAIL_URL = "/MobilePhoneSellDetailAction.do?method=getClientSellInfo";
    /**
     * PhoneOutStoreOrderCheckAction serves four paths here plus BATCH_AUDIT's batchCheck.
     */
    public static final String SALEORDERCANCELCHECK_URL = "/PhoneOutStoreOrderCheckAction.do?method=cancelCheck";
    public static final String SALEORDERCHECKDETAIL_URL = "/PhoneOutStoreOrderCheckAction.do?method=phoneSearchOneRecord";
    public static final String SALEORDERCHECKLIST_URL = "/PhoneOutStoreOrderCheckAction.do?method=phonePagedQuery";
    public static final String SALEORDERCHECK_URL = "/PhoneOutStoreOrderCheckAction.do?method=check";
    /**
     * save4App on MobilePhoneClientAction; APPLY_SAVE uses save4AppForClientModify there.
     */
    public static final String SAVECLIENT_URL = "/MobilePhoneClientAction.do?method=save4App";
    public static final String SAVE_LEAVE = "/PhoneComPersonnelAttenceAction.do?method=saveRest4App";
    /**
     * doChooseSave on MobilePhoneOrderAction.
     */
    public static final String SAVE_ORDER = "/MobilePhoneOrderAction.do?method=doChooseSave";
    public static final String SAVE_POLICE_URL = "/CallBoardAction.do?method=save4App";
    public static final String SEARCHADRESS_URL = "/ClientPersonnelAction.do?method=searchOneRecord4App";
    /**
     * The FromJudgeReal methods on PhoneComJudgeRealAction: getOldBatch, getGoods, getPathogeny
     * and getJudgeResult.
     */
    public static final String SEARCHBATCH_URL = "/PhoneComJudgeRealAction.do?method=getOldBatchFromJudgeReal";
    public static final String SEARCHCLAIMCLERKS_URL = "/PhoneComJudgeRealAction.do?method=getComPersonnel";
    public static final String SEARCHCLAIMGOODS_URL = "/PhoneComJudgeRealAction.do?method=getGoodsFromJudgeReal";
    public static final String SEARCHCLAIM_URL = "/PhoneComJudgeRealAction.do?method=phoneQuery";
    public static final String SEARCHPATHOGENY_URL = "/PhoneComJudgeRealAction.do?method=getPathogenyFromJudgeReal";
    public static final String SEARCHRESULT_URL = "/PhoneComJudgeRealAction.do?method=getJudgeResultFromJudgeReal";
    /**
     * ClientRecallAction "app" methods: appSearchList, appSearchOneRecord, appSearchOperatorList.
     */
    public static final String SEARCH_LIST = "/ClientRecallAction.do?method=appSearchList";
    public static final String SEARCH_OPERATOR = "/ClientRecallAction.do?method=appSearchOneRecord";
    public static final String SEARCH_OPERATORS = "/ClientRecallAction.do?method=appSearchOperatorList";
    /**
     * Same string as INVOICE_SEARCH_LIST.
     */
    public static final String SEARCH_SEND_GOODS_LIST = "/PhoneSendGoodsPositionAction.do?method=searchSendGoodsList";
    /**
     * getComWarehouseWithStore on MobilePhoneAction; QZC_GETONECOMWAREHOUSE reaches
     * getOneComWarehouse on PhoneMoveAction.
     */
    public static final String SEARCH_WAREHOUSE = "/MobilePhoneAction.do?method=getComWarehouseWithStore";
    public static final String SERCH_ONE_RECORD_URL = "/CallBoardAction.do?method=searchOneRecord4ReceiveApp";
    public static final String SHOPCAR_LIST_NEW = "/MobilePhoneShoppingCartAction.do?method=pageQueryWithLimitTime";
    public static final String SHOP_CAR_NUMBER = "/MobilePhoneShoppingCartAction.do?method=getShoppingNum";
    public static final String SIGNIN_URL = "/ComPersonnelSignInAction.do?method=saveByAndroid";
    /**
     * PhoneSpecialPriceApplyCheckAction serves four paths: list, detail, check and cancelCheck.
     */
    public static final String SPECIALPRICECHECKLIST_URL = "/PhoneSpecialPriceApplyCheckAction.do?method=pagedQuery4App";
    public static final String SPECIALPRICEETAIL_URL = "/PhoneSpecialPriceApplyCheckAction.do?method=searchOneApplyInfo";
    /**
     * choiceStart; CANCEL_STOCK uses choiceCancel and END_STOCK choiceAffirm on
     * MobilePhoneOutStoreChoiceAction.
     */
    public static final String START_STOCK = "/MobilePhoneOutStoreChoiceAction.do?method=choiceStart";
    public static final String STORE_DETAIL_URL = "/MobilePhoneAction.do?method=searchComInfo4Mall";
    /**
     * SystemMessageAction has four constants: viewBatch4App, delBatch4App, searchOneRecord4App and
     * pagedQuery4App.
     */
    public static final String SYSTEM_MSG_ALREADY_READ = "/SystemMessageAction.do?method=viewBatch4App";
    public static final String SYSTEM_MSG_DELETE = "/SystemMessageAction.do?method=delBatch4App";
    public static final String SYSTEM_MSG_ONE_URL = "/SystemMessageAction.do?method=searchOneRecord4App";
    public static final String SYSTEM_MSG_URL = "/SystemMessageAction.do?method=pagedQuery4App";
    public static final String SpecialPriceCHECK_URL = "/PhoneSpecialPriceApplyCheckAction.do?method=check";
    public static final String SpecialPriceCancelCHECK_URL = "/PhoneSpecialPriceApplyCheckAction.do?method=cancelCheck";
    /**
     * TEJIA paths use save, finish, getGoodsInfo and getApplyDetailInfo on
     * PhoneSpecialPriceApplyAction.
     */
    public static final String TEJIAGOODSCOMMIT_ORDERS_URL = "/PhoneSpecialPriceApplyAction.do?method=save";
    public static final String TEJIAGOODSCOMMIT_ORDERS_URL_FINISH = "/PhoneSpecialPriceApplyAction.do?method=finish";
    public static final String TEJIAGOODSLIST_URL = "/PhoneSpecialPriceApplyAction.do?method=getGoodsInfo";
    public static final String TEJIAORDERSDETAIL_URL = "/PhoneSpecialPriceApplyAction.do?method=getApplyDetailInfo";
    /**
     * THREEPACKS_IDENTIFY_ paths use PhoneComJudgeAction except THREEPACKS_IDENTIFY_SET
     * (ShComJudgeAction) and THREEPACKS_IDENTIFY_FINDNEXTBATCHNUM.
     */
    public static final String THREEPACKS_IDENTIFY_BATCHCHECKYES = "/PhoneComJudgeAction.do?method=batchCheckYes";
    public static final String THREEPACKS_IDENTIFY_BATCHFINISH = "/PhoneComJudgeAction.do?method=batchFinish";
    public static final String THREEPACKS_IDENTIFY_CANCELFINISH = "/PhoneComJudgeAction.do?method=cancelFinish";
    public static final String THREEPACKS_IDENTIFY_CLIENT = "/PhoneComJudgeAction.do?method=getClientsBySet";
    /**
     * deleteSingleImg, paired with saveSingleImg in THREEPACKS_IDENTIFY_UPLOADPIC. The NEW_ pair
     * uses deleteFileNew and saveFileNew.
     */
    public static final String THREEPACKS_IDENTIFY_DELETEPIC = "/PhoneComJudgeAction.do?method=deleteSingleImg";
    public static final String THREEPACKS_IDENTIFY_GETALLINFOBYTYRENUMBYPHONE = "/PhoneComJudgeAction.do?method=getAllInfoByTyreNumByPhone";
    public static final String THREEPACKS_IDENTIFY_GETCOMPERSONNELLIST = "/PhoneComJudgeAction.do?method=getComPersonnelList";
    public static final String THREEPACKS_IDENTIFY_GETCOMSTORAGELIST = "/PhoneComJudgeAction.do?method=getComStorageList";
    public static final String THREEPACKS_IDENTIFY_GETDEFAULTCOMPERSONNELLIST = "/PhoneComJudgeAction.do?method=getDefaultComPersonnelList";
    public static final String THREEPACKS_IDENTIFY_GETDEPARTMENTBYSET = "/PhoneComJudgeAction.do?method=getDepartmentBySet";
    public static final String THREEPACKS_IDENTIFY_GETGOODSLIST = "/PhoneComJudgeAction.do?method=getGoodsList";
    public static final String THREEPACKS_IDENTIFY_GETJUDGERESULTLIST = "/PhoneComJudgeAction.do?method=getJudgeResultList";
    /**
     * getModelAndDetailAll and getModelAndDetailOne differ only by All versus One.
     */
    public static final String THREEPACKS_IDENTIFY_GETMODELANDDETAILALL = "/PhoneComJudgeAction.do?method=getModelAndDetailAll";
    public static final String THREEPACKS_IDENTIFY_GETMODELANDDETAILONE = "/PhoneComJudgeAction.do?method=getModelAndDetailOne";
    public static final String THREEPACKS_IDENTIFY_GETOLDBATCHLIST = "/PhoneComJudgeAction.do?method=getOldBatchList";
    public static final String THREEPACKS_IDENTIFY_GETPATHOGENYLIST = "/PhoneComJudgeAction.do?method=getPathogenyList";
    public static final String THREEPACKS_IDENTIFY_GETPERSONNELSBYSET = "/PhoneComJudgeAction.do?method=getPersonnelsBySet";
    public static final String THREEPACKS_IDENTIFY_NEW_DELETEPIC = "/PhoneComJudgeAction.do?method=deleteFileNew";
    public static final String THREEPACKS_IDENTIFY_NEW_UPLOADPIC = "/PhoneComJudgeAction.do?method=saveFileNew";
    public static final String THREEPACKS_IDENTIFY_SAVE4WHOLE = "/PhoneComJudgeAction.do?method=save4Whole";
    /**
     * getPessonlDeparmentClientSet on ShComJudgeAction; the method text must match exactly.
     */
    public static final String THREEPACKS_IDENTIFY_SET = "/ShComJudgeAction.do?method=getPessonlDeparmentClientSet";
    public static final String THREEPACKS_IDENTIFY_UPDATE = "/PhoneComJudgeAction.do?method=update";
    public static final String THREEPACKS_IDENTIFY_UPLOADPIC = "/PhoneComJudgeAction.do?method=saveSingleImg";
    public static final String THREEPACKS_IDENTIFY_URL = "/PhoneComJudgeAction.do?method=phonePagedQuery";
    /**
     * THREE_PACK_ paths on MobilePhoneClientApplyAction mirror REPAIRE_PACK_ on
     * MobilePhoneRepairApplyAction. Image deletion differs: deleteFile here, deleteFileNew there.
     * getRepairType exists only on the repair action.
     */
    public static final String THREE_PACK_ADD_IMG = "/MobilePhoneClientApplyAction.do?method=saveSingleImg";
    public static final String THREE_PACK_CANCLE = "/MobilePhoneClientApplyAction.do?method=cancle";
    public static final String THREE_PACK_CHECK = "/MobilePhoneClientApplyAction.do?method=checkTryeNum";
    /**
     * getJudgeResult on MobilePhoneClientApplyAction, the same method as REPAORE_PACK_DETAIL.
     */
    public static final String THREE_PACK_DELETES = "/MobilePhoneClientApplyAction.do?method=getJudgeResult";
    public static final String THREE_PACK_DELETE_IMG = "/MobilePhoneClientApplyAction.do?method=deleteFile";
    public static final String THREE_PACK_GET_GOODS = "/MobilePhoneClientApplyAction.do?method=searchGoodsList";
    public static final String THREE_PACK_GET_IMG = "/MobilePhoneClientApplyAction.do?method=getImgs";
    public static final String THREE_PACK_LIST = "/MobilePhoneClientApplyAction.do?method=searchAllList";
    /**
     * save, finish and update on this action match REPAIRE_PACK_SAVE, REPAORE_PACK_COMMIT and
     * REPAIRE_PACK_UPDATE.
     */
    public static final String THREE_PACK_SAVE = "/MobilePhoneClientApplyAction.do?method=save";
    public static final String THREE_PACK_SUBMIT = "/MobilePhoneClientApplyAction.do?method=finish";
    public static final String THREE_PACK_UPDATE = "/MobilePhoneClientApplyAction.do?method=update";
    /**
     * phoneSearchOneTyreNum; the only constant on PhoneSellTyreNumAction.
     */
    public static final String TIRE_CODE_URL = "/PhoneSellTyreNumAction.do?method=phoneSearchOneTyreNum";
    /**
     * uploadShopBrowseRecord on PhoneShopBrowseRecordAction.
     */
    public static final String TRACKWARE = "/PhoneShopBrowseRecordAction.do?method=uploadShopBrowseRecord";
    /**
     * phoneSearchTyreNumByOrder on PhoneClientOrderQueryAction.
     */
    public static final String TYRE_NUMBER_URL = "/PhoneClientOrderQueryAction.do?method=phoneSearchTyreNumByOrder";
    public static final String UPDATEADRESS_URL = "/ClientPersonnelAction.do?method=update4App";
    public static final String UPDATECLAIM_URL = "/PhoneComJudgeRealAction.do?method=update";
    public static final String UPDATEGOODSNUM_URL = "/MobilePhoneShoppingCartAction.do?method=updateNumOne";
    /**
     * updateClientOrder4Pay, paired with GET_CLIENTORDERINFO4PAY's getClientOrderInfo4Pay.
     */
    public static final String UPDATE_CLIENTORDER4PAY = "/MobilePhoneOrderAction.do?method=updateClientOrder4Pay";
    public static final String UPDATE_ORDERS_URL = "/PhoneSpecialPriceApplyAction.do?method=update";
    /**
     * wholeSaveNew; COMMIT_ORDERS_URL calls wholeSave on the same action.
     */
    public static final String UPDATE_ORDERS_URL_NEW = "/MobilePhoneOrderAction.do?method=wholeSaveNew";
    /**
     * Same string as ALTER_POLICE_URL.
     */
    public static final String UPDATE_POLICE_URL = "/CallBoardAction.do?method=update4App";
    public static final String UPLOAD_URL = "/CallBoardAction.do?method=saveFileNew4App";
    /**
     * validateMobileTel1, ending in the digit 1.
     */
    public static final String VALIDATEMOBILETEL1 = "/MobilePhoneClientAction.do?method=validateMobileTel1";
    /**
     * verfiySendMode on PhoneSpecialPriceApplyAction; the server matches this exact spelling.
     */
    public static final String VERFIY_SENDMODE = "/PhoneSpecialPriceApplyAction.do?method=verfiySendMode";
    public static final String VISIT_GET_COM_PERSONNEL_URL = "/MobilePhoneAction.do?method=getComPersonnelOfWorkLog";
    public static final String VISIT_GET_COM_URL = "/MobilePhoneOrderAction.do?method=getComList";
    public static final String VISIT_GET_DEP_URL = "/MobilePhoneOrderAction.do?method=getDepList";
    /**
     * Same string as CLIENTOFWORKLOG_URL.
     */
    public static final String VISIT_LOG_GET_CLIENT_URL = "/MobilePhoneAction.do?method=getClientOfWorkLog";
    /**
     * phonePageQuery, without the "d" in phonePagedQuery, on PhoneClientWalletAction; copying
     * another list path's method name would reach a different handler.
     */
    public static final String WALLET_QUERY = "/PhoneClientWalletAction.do?method=phonePageQuery";
    /**
     * scanStoreMoveTyreNumDelete on StoreMoveDetailAction; allot_delete calls delete on
     * StoreMoveDetailTyreNumAction.
     */
    public static final String allot_scan_delete = "/StoreMoveDetailAction.do?method=scanStoreMoveTyreNumDelete";
    public static final String cancelAffirmWorkOrder = "/PhoneCarTeamWorkOrderAction.do?method=cancelAffirmWorkOrder";
    /**
     * finish on PhoneCarTeamWorkOrderAction; cancelFinish reverses it there.
     */
    public static final String commitTeamwork = "/PhoneCarTeamWorkOrderAction.do?method=finish";
    public static final String doDriverAffirm = "/PhoneCarTeamWorkOrderAction.do?method=doDriverAffirm";
    /**
     * getDepartmentsBySet on PhoneIncomeNewAction; getDepartmentBySet, without "s", is also on
     * this action.
     */
    public static final String getDepartmentsBySet = "/PhoneIncomeNewAction.do?method=getDepartmentsBySet";
    public static final String getInStoreCollectList = "/PhoneInStoreCollectAction.do?method=getInStoreCollectList";
    /**
     * getPrivacyPolicy on LoginAction.
     */
    public static final String getPrivacyPolicy = "/LoginAction.do?method=getPrivacyPolicy";
    public static final String getTagIdByComPersonnel = "/PhoneSpecialPriceApplyAction.do?method=getTagIdByComPersonnel";
    public static final String listChakraChangeReason = "/PhoneCarTeamWorkOrderAction.do?method=listChakraChangeReason";
    public static final String listCurrentStore = "/PhoneCarTeamWorkOrderAction.do?method=listCurrentStore";
    /**
     * makePageQuery4ClientMisson on PhoneMissionRateAction; analyseClientMission also uses this
     * action.
     */
    public static final String makePageQuery4ClientMisson = "/PhoneMissionRateAction.do?method=makePageQuery4ClientMisson";
    /**
     * pagedQueryModel on PhoneCarTeamWorkOrderAction.
     */
    public static final String pagedQueryModel = "/PhoneCarTeamWorkOrderAction.do?method=pagedQueryModel";

}
