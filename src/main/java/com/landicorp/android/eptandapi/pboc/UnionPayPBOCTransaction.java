/*
 * Runs a chip-card payment transaction on the EMVL2 kernel in one of two ways. The first, used by
 * start, is a chain of steps on a private Looper worker thread. The second, used by
 * startQPBOCSaleInBackground, is a single contactless run done inside the kernel and reported
 * through a listener. In the chain, initTransaction, application selection, amount entry,
 * application start, record reading, offline data authentication, restriction and risk checks,
 * cardholder verification and action analysis run in that order, and each step calls its
 * NextOperation only on success. Steps that need the user post to the PBOCTransactionHandler
 * through uiHandler and resume by posting back to the worker thread. Card data, balances and TLV
 * strings collect in icTransactionData and in fields that later steps and getters read;
 * notifyError, notifyAAResult and notifyFinish report results, and each calls abort first.
 */
package com.landicorp.android.eptandapi.pboc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.landicorp.android.eptapi.card.RFCpuCardDriver;
import com.landicorp.android.eptapi.emv.EMVL2;
import com.landicorp.android.eptapi.emv.data.AppInitData;
import com.landicorp.android.eptapi.emv.data.CandidateAppInfo;
import com.landicorp.android.eptapi.emv.data.CardTypeInfo;
import com.landicorp.android.eptapi.emv.data.GMPublicKeyInfo;
import com.landicorp.android.eptapi.emv.data.PublicKeyInfo;
import com.landicorp.android.eptapi.emv.data.StartAppData;
import com.landicorp.android.eptapi.emv.data.TransData;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.eptapi.utils.PausableHandler;
import com.landicorp.android.eptapi.utils.StringUtil;
import com.landicorp.android.finance.transaction.util.FieldTypeUtil;
import com.landicorp.android.finance.transaction.util.TLVData;
import com.landicorp.android.finance.transaction.util.TLVDataList;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 银联IC卡交易流程
 */
public class UnionPayPBOCTransaction implements PBOCTransaction {

    private static final String TAG = "UnionPayPBOCTransaction";
    /**
     * Compared by exact equality with the selected candidate AID in isPurelyEC. A match switches
     * on the purely-EC rules in startApplication, handleQPBOCResult and actionAnalysis.
     */
    private static final byte[] PURELY_EC_AID = new byte[]{(byte) 0xA0, 0x00, 0x00, 0x03, 0x33, 0x01, 0x01, 0x06};
    /**
     * filterEPAppInfo removes any candidate whose AID equals this array exactly, so the EP
     * application is never offered for selection and never gets an appNo.
     */
    private static final byte[] EP_AID = new byte[]{(byte) 0xD1, 0x56, 0x00, 0x00, 0x01, 0x45, 0x44, 0x2F, 0x45, 0x50,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    /**
     * Five-byte prefix that isUnionPayAid matches against the start of an AID.
     * selectUnionPayAppDefault and the two count helpers rely on it to tell UnionPay applications
     * apart from the others.
     */
    public static final byte[] UNIONPAY_AID_HEAD = new byte[]{(byte) 0xA0, 0x00, 0x00, 0x03, 0x33};

    /**
     * Kernel singleton taken once in the constructor. Every step of both flows sends its commands
     * here, and the steps share kernel state, so the calls must stay in the chain's order.
     */
    private EMVL2 emvLevel2;

    /**
     * One key/value store shared by both flows. Steps write card number, track 2, dates, balances
     * and TLV strings into it, and getTransData, getResultTLV and confirmCardInfo read them back.
     * Nothing shown clears it between transactions.
     */
    private ICTransactionData icTransactionData;

    // 交易金额
    private int transAmount;

    /**
     * Set by getARQCTLV from the TLV it builds, then appended by getResultTLV when not null, so
     * the cryptogram of the last ARQC build is what online results carry.
     */
    private byte[] arqc;
    // AID 列表中的标识
    private int appNo;
    // AID 参数
    private AidParameter aidParam;
    // 交易类型
    private int transType;
    // 快速交易是否已启动
    private boolean isQPBOCStarted = false;
    // 快速交易强制联机标识
    private boolean isQPBOCForceOnline = false;
    // UI操作线程及其回调
    private PausableHandler uiHandler;
    // 工作线程回调
    private Handler threadHandler;
    // 工作线程
    private Thread workThread;
    // 循环实体
    private Looper looper;
    // 是否在工作线程中停止
    private boolean isAbort;
    // 要执行的交易事务
    private Runnable transTemplate = new Runnable() {
        @Override
        public void run() {
            // Each step receives the rest of the chain as its NextOperation. A failure ends the
            // chain through a notify method, which calls abort and stops the worker looper. A step
            // that needs user input returns at once and resumes later from a handler callback
            // posted back to the worker thread.
            initTransaction();
            startAppSelection(new NextOperation() {
                @Override
                public void run() {
                    requireAmount(new NextOperation() {
                        @Override
                        public void run() {
                            startApplication(null, new NextOperation() {
                                @Override
                                public void run() {
                                    readAppData(new NextOperation() {
                                        @Override
                                        public void run() {
                                            offlineDataAuth(new NextOperation() {
                                                @Override
                                                public void run() {
                                                    processRestrictAndTerminalRisk(new NextOperation() {
                                                        @Override
                                                        public void run() {
                                                            cardHolderValidate(new NextOperation() {
                                                                @Override
                                                                public void run() {
                                                                    // actionAnalysis ends every path by notifying a
                                                                    // result or error and never calls its continuation,
                                                                    // so this innermost operation is empty.
                                                                    actionAnalysis(new NextOperation() {
                                                                        @Override
                                                                        public void run() {
                                                                        }
                                                                    });
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }
    };
    // 交易事务回调
    private PBOCTransactionHandler handler;
    // 默认终端性能
    private byte[] defaultTmCap = {};
    /**
     * Terminal capability actually sent for this transaction. It starts as a clone of defaultTmCap
     * or the decoded customTerminalCap, so per-transaction bit changes never touch the default.
     * getResultTLV emits it.
     */
    private byte[] currentTmCap;
    /**
     * Hex string from setTerminalCap. When non-empty, startApplication uses it in place of
     * defaultTmCap; the background qPBOC flow always sends defaultTmCap.
     */
    private String customTerminalCap;
    /**
     * Used by getDDOL whenever an AID parameter has no DDOL of its own.
     */
    private byte[] defaultDDOL = {};
    // 应用初始化数据
    private AppInitData appInitData;
    // O 标签列表
    private List<String> tagOList;

    // M 标签列表
    private List<String> tagMList;
    // 其他金额
    private int otherAmount;
    // 联机响应中 91 标签的值
    private String arpcErrTAG91;
    // 交易时间
    private String transTime;
    // 脚本处理结果
    private String scriptResult;
    // 脚本处理是否有结果返回
    private boolean hasScriptResult;
    // 联机处理脚本是否有误
    private boolean isScriptError;
    // 是否是电子现金卡
    private boolean isECCard;
    // 是否是快速卡
    private boolean isQPBOCCard;
    // 是否是电子现金交易
    private boolean isECTransaction;

    // 简单流程是否要进行脱机认证
    // 若为true 则在读卡信息之后 进入脱机认证
    private boolean needDDAForSimpleProcess;
    /**
     * Primary account number that the chain or the qPBOC result accepts only after checking it
     * against the PAN cut from track 2. getResultTLV writes it out.
     */
    private String pan;
    /**
     * Track 2 as a hex string, filled by readTrack2 or by the background qPBOC result. The PAN and
     * expiry helpers scan it for the first non-digit.
     */
    private String track2;
    private String expiredDate;
    /**
     * Transaction type codes for setTransType, which derives transCategory, procCode and the qPBOC
     * and EC flags from them. Several steps branch on getTransType directly.
     */
    protected final static int EC_BALANCE = 1;
    protected final static int TRANSFER = 2;
    protected final static int EC_LOAD = 3;
    protected final static int EC_LOAD_U = 4;
    protected final static int EC_LOAD_CASH = 5;
    protected final static int EC_LOAD_CASH_VOID = 6;
    protected final static int PURCHASE = 7;
    protected final static int Q_PURCHASE = 8;
    protected final static int CHECK_BALANCE = 9;
    protected final static int PRE_AUTH = 10;
    protected final static int SALE_VOID = 11;
    protected final static int SIMPLE_PROCESS = 12;
    protected final static int Q_QUERY = 13;
    /**
     * initEmvConfig copies these three codes into EmvConfig before each kernel start, so their
     * setters take effect only if called before start or startQPBOCSaleInBackground.
     */
    private String transactionCurrency = "0156";
    private String referenceCurrency = "0156";
    private String countryCode = "0156";
    /**
     * Processing code as a decimal-digit string. The chain writes it to the kernel and into
     * StartAppData, and the background flow parses it with Integer.parseInt, so it must be set and
     * numeric before that flow starts.
     */
    private String procCode;
    /**
     * EC balance parsed by readECBalance or readDoubleBalance. actionAnalysis compares the amount
     * with it to choose between insufficient balance and purely-EC rejection.
     */
    private long ecBalance;
    private String terminalId;
    private String merchantId;
    private String merchantName;
    /**
     * Category derived by setTransType. Many checks branch on it rather than on the exact type, so
     * two types in the same category behave alike at those checks.
     */
    private int transCategory = CATEGORY_PURCHASE;
    // 是否使用 qPBOC 流程
    private boolean useQPBOC;
    // 是否支持电子现金
    private boolean isSupportEC;
    private EMVL2.BlackEventHandler blackEventHandler;
    // 是否优先执行 PBOC 流程
    private boolean isSupportPBOCFirst;
    /**
     * Set by start or by the background flow. initTransaction chooses the kernel kind from it, and
     * startAppSelection and initApplication split contact and contactless handling on it.
     */
    private int cardType;
    /**
     * Reader driver handed back by the background qPBOC failure callbacks, kept so a caller can
     * read it through getCardDriver after the error.
     */
    private RFCpuCardDriver cardDriver;
    /**
     * getDescription sets it for some error codes. getErrorCode returns it in place of the
     * kernel's code whenever it is non-empty.
     */
    private String rfErrorCode;
    private String rfDeviceName;
    private boolean checkBalanceLimitEnabled;
    // 是否使用内核内置的 qPBOC 流程
    private boolean useInnerQPBOC;

    /**
     * When false, an EC_BALANCE transaction finishes right after final selection. When true, it
     * goes on to getProcOption and finishes at the check that follows.
     */
    private boolean needReadPanOnECBalance = false;

    private boolean needCDCVM = false;

    private boolean supportGM = false;

    /**
     * Application chosen at selection or reported by the qPBOC result. isPurelyEC, loadCAPKey,
     * getResultTLV and getCardOrg dereference it, so those run only after a selection.
     */
    private CandidateAppInfo candidateAppInfo;

    /**
     * Plain string map type so the class can hold its transaction data under one serializable
     * type.
     */
    class ICTransactionData extends HashMap<String, String> {

        private static final long serialVersionUID = 6175819656193234998L;

    }

    /**
     * Marker type for the continuations passed between chain steps. It has no members beyond
     * Runnable.
     */
    protected interface NextOperation extends Runnable {
    }

    public boolean hasScriptResult() {
        return hasScriptResult;
    }

    public boolean isECTransaction() {
        return isECTransaction;
    }

    public CandidateAppInfo getCandidateAppInfo() {
        return candidateAppInfo;
    }

    /**
     * Installs a default O-tag list for getARQCTLV. Callers may replace it with assignTagO or add
     * M tags with assignTagM before the ARQC is built.
     */
    public UnionPayPBOCTransaction() {
        emvLevel2 = EMVL2.getInstance();
        icTransactionData = new ICTransactionData();
        tagOList = new ArrayList<String>();
        tagMList = new ArrayList<String>();
        uiHandler = new PausableHandler();

        // 填充默认的 O 标签
        assignTagO("", "", "", "", "", "95", "", "", "",
                "", "82", "", "", "", "", "",
                "84", "", "");
    }

    public void setTransactionHandler(PBOCTransactionHandler handler) {
        this.handler = handler;
    }

    /**
     * Prefix test on the AID. An AID shorter than the five-byte head returns false, so a short AID
     * never counts as UnionPay.
     */
    public boolean isUnionPayAid(byte[] aid) {
        if (UNIONPAY_AID_HEAD.length > aid.length) {
            return false;
        }
        return Arrays.equals(BytesUtil.subBytes(aid, 0, UNIONPAY_AID_HEAD.length), UNIONPAY_AID_HEAD);
    }

    /**
     * 设置 O 标签列表
     *
     * @param tags
     */
    public void assignTagO(String... tags) {
        // Replaces the whole list. A null entry throws IllegalArgumentException, and the entries
        // before it stay in the cleared list.
        tagOList.clear();
        for (String tag : tags) {
            if (tag == null) {
                throw new IllegalArgumentException();
            }
            tagOList.add(tag);
        }
    }

    /**
     * 设置 M 标签列表
     *
     * @param tags
     */
    public void assignTagM(String... tags) {
        // Same replace-all rule as assignTagO. getARQCTLV requests these tags with mode 1 instead
        // of 2.
        tagMList.clear();
        for (String tag : tags) {
            if (tag == null) {
                throw new IllegalArgumentException();
            }
            tagMList.add(tag);
        }
    }

    /**
     * 设置交易金额
     *
     * @param amt
     */
    public void setTransAmount(int amt) {
        transAmount = amt;
    }

    /**
     * 获取交易金额
     *
     * @return
     */
    public int getTransAmount() {
        return transAmount;
    }

    /**
     * 设置 AID 列表中的应用选择
     *
     * @param selectedAppNo
     */
    public void setSelectAPPNo(int selectedAppNo) {
        appNo = selectedAppNo;
    }

    /**
     * 获取 AID 列表中的应用选择
     *
     * @return
     */
    public int getSelectAPPNo() {
        return appNo;
    }

    protected int setTransactionTime(String transTime) {
        this.transTime = transTime;
        return 0;
    }

    public String getTransactionTime() {
        return transTime;
    }

    protected int getTransType() {
        return transType;
    }

    protected void setTransType(int transType) {
        this.transType = transType;
        isECTransaction = false;
        // isECTransaction is reset first, and only Q_PURCHASE sets it back. Q_QUERY falls through
        // on purpose: it turns on qPBOC, sets processing code "31" and becomes a query, while
        // EC_BALANCE gets "31" plus query. useQPBOC is only ever set true here, so other types
        // keep whatever it was. An unlisted type leaves transCategory unchanged.
        switch (transType) {
            case Q_QUERY:
                setUseQPBOC(true);
            case EC_BALANCE:
                setProcCode("31");
            case CHECK_BALANCE:
                transCategory = CATEGORY_QUERY;
                break;
            case TRANSFER:
            case PURCHASE:
                transCategory = CATEGORY_PURCHASE;
                break;
            case Q_PURCHASE:
                setUseQPBOC(true);
                isECTransaction = true;
                transCategory = CATEGORY_PURCHASE;
                break;
            case EC_LOAD_CASH:
            case EC_LOAD_CASH_VOID:
            case EC_LOAD:
            case EC_LOAD_U:
                transCategory = CATEGORY_EC_LOAD;
                break;
            case SALE_VOID:
                transCategory = CATEGORY_VOID;
                break;
            case PRE_AUTH:
                transCategory = CATEGORY_AUTH;
                break;
            case SIMPLE_PROCESS:
                setProcCode("00");
                transCategory = CATEGORY_QUERY;
                break;
        }
    }

    /**
     * 获取便于显示的描述
     *
     * @param errCode
     * @return
     */
    protected String getDescription(int errCode) {
        // Returns null for codes without a case and for EMV_CARD_BIN_CHECK_FAIL, which breaks out.
        // Some cases also reset rfErrorCode, which changes what getErrorCode reports afterwards.
        switch (errCode) {
            case EMV_ERROR:
                return "";
            case EMV_DATA_AUTH_FAIL:
                return "";
            case EMV_APP_BLOCKED:
                return "";
            case EMV_NOT_ECCARD:
                setRFErrorCode("");
                return "非电子现金卡";
            case EMV_UNSUPPORT_ECCARD:
                return "该交易不支持纯电子现金卡\n请使用其他界面";
            case EMV_AMOUNT_EXCEED_ON_PURELYEC:
                return "该卡为纯电子现金卡\n交易金额大于等于\n电子现金交易限额";
            case EMV_PAN_NOT_MATCH_TRACK2:
                return "卡内账号不一致";
            case EMV_CARD_HOLDER_VALIDATE_ERROR:
                return "持卡人验证失败";
            case EMV_PURELYEC_REJECT:
                return "纯电子现金卡";
            case EMV_BALANCE_INSUFFICIENT:
                return "";
            case EMV_AMOUNT_EXCEED_ON_RFLIMIT_CHECK:
                setRFErrorCode("");
                return "F001 金额超过非接限额";
            case EMV_CARD_BIN_CHECK_FAIL:
                setRFErrorCode("");
                break;
            case EMV_CARD_BLOCKED:
                return "";
        }
        return null;
    }

    @Override
    public void setOnlySupportEC() {
        isECTransaction = true;
        setSupportEC(true);
    }

    public boolean isSimpleProcess() {
        // Voids and SIMPLE_PROCESS take the short path: requireAmount skips the amount prompt, and
        // after card-info confirmation readAppData finishes instead of continuing.
        return getTransCategory() == CATEGORY_VOID || getTransType() == SIMPLE_PROCESS;
    }

    public int initTransaction() {
        // Returns 0 even when initTerminalFixData fails; that failure is only logged. It must run
        // before application selection because it reloads the kernel's terminal AID list and
        // clears the card-type flags from the last run.
        initEmvConfig();
        int ret = emvLevel2.initTerminalFixData(EmvConfig.getTerminalFixData());
        if (ret != 0) {
            Log.e("Transaciton", "initTerminalFixData Ret=" + ret);
        }
        // Inserted cards use kernel kind 0 and every other card type uses 68. startApplication
        // later switches RF EC loads to 64.
        if (getCardType() == CARD_INSERT) {
            emvLevel2.setKernKind(0);
        } else {
            emvLevel2.setKernKind(68);
        }
        if (getBlackEventHandler() != null) {
            EMVL2.getInstance().setBlackEventHandler(getBlackEventHandler());
        }
        emvLevel2.setDebugShow(32);
        isECCard = false;
        isQPBOCCard = false;
        loadAllAIDInfo();
        return 0;
    }

    public void startQPBOCSale() {
        // EC support and Q_PURCHASE are set before start, because start runs initTransaction and
        // the chain on the worker thread, and both read these values.
        setSupportEC(true);
        setTransType(Q_PURCHASE);
        start(CARD_RF);
    }

    protected void setTransTemplate(Runnable template) {
        transTemplate = template;
    }

    public boolean isStartBefore() {
        // True once a worker thread exists or the background qPBOC mode was chosen, even if that
        // thread has since been cleared.
        return workThread != null || useInnerQPBOC;
    }

    public void startQPBOCSimple() {
        setUseQPBOC(true);
        // Sets only qPBOC mode and processing code "20". The transaction type stays whatever it
        // was before, so the type-specific branches follow the previous setting.
        setProcCode("20");
        start(CARD_RF);
    }

    public void startQPBOCQuery() {
        // setTransType(Q_QUERY) turns on qPBOC, sets processing code "31" and makes the category a
        // query before the chain starts on the contactless card.
        setTransType(Q_QUERY);
        start(CARD_RF);
    }
    /**
     * Kept as a field so abort can remove exactly this runnable from uiHandler if the delayed
     * background start has not run yet.
     */
    private Runnable innerQPBOCRunable = new Runnable() {

        @Override
        public void run() {
            startQPBOCSaleInBackground();
        }
    };

    /**
     * @param delay 后台执行时间
     */
    public void startQPBOCSaleInBackground(int delay) {
        // Does nothing while isQPBOCStarted is true. Otherwise it marks inner mode at once, so an
        // abort before the delay expires cancels the posted runnable instead of touching a worker
        // thread.
        if (isQPBOCStarted) {
            return;
        }
        useInnerQPBOC = true;
        runOnUi(innerQPBOCRunable, delay);
    }

    public void startQPBOCSaleInBackground() {
        // Builds one QPBOCData holding every AID parameter, every public key and, with GM support,
        // every GM key, then lets the kernel run the whole contactless flow. No worker thread is
        // used, and results arrive through the listener below.
        emvLevel2.setKernelOption(7, 1);
        useInnerQPBOC = true;
        cardType = CARD_RF;
        initEmvConfig();
        final EMVL2.QPBOCData data = new EMVL2.QPBOCData();
        data.setAmount(getTransAmount());
        data.setKernKind(68);

        data.setLogMode(32);// 开启日志
        data.setTerminalFixData(EmvConfig.getTerminalFixData());
        if (!TextUtils.isEmpty(rfDeviceName)) {
            data.setDeviceName(rfDeviceName);
        }

        // One AppParam per stored AID parameter. Text limits go through convertAmount, so an
        // over-int value becomes Integer.MAX_VALUE, and binary limits go through bytesToInt, where
        // a null or empty value becomes -1.
        AidParameterManager.getInstance().foreach(new BaseParameterManager.EachHandler<AidParameter>() {

            @Override
            public boolean handle(AidParameter param) {
                EMVL2.QPBOCData.AppParam p = new EMVL2.QPBOCData.AppParam();
                p.setAid(param.getAID());
                p.setPartSelect(param.getPartSelect());
                // 当清空时，采用默认
                p.setDdol(getDDOL(param));
                p.setAppVerNo(param.getAppVerNo());
                p.setPercent(param.getPercent());
                p.setLmt(bytesToInt(param.getLmt()));
                p.setMaxPercent(param.getMaxPercent());
                p.setTac_Default(param.getTACDefault());
                p.setTac_Denial(param.getTACDenial());
                p.setTac_Online(param.getTACOnline());
                p.setTdol(BytesUtil.hexString2Bytes(""));
                p.setTmType(EmvConfig.getTerminalConfig().getTmType());
                p.setRfLimt((int) convertAmount(param.getRfLimt()));
                p.setRfCVMLimt((int) convertAmount(param.getRfCVMLimt()));
                p.setRfFloorLmt((int) convertAmount(param.getRfFloorLmt()));
                p.setFloorLmt(bytesToInt(param.getFloorLmt()));
                p.setEcflag(param.getEcflag());
                p.setEcLimt((int) convertAmount(param.getEcLimt()));
                // Only the first byte of the stored terminal capability goes into each AppParam.
                // The additional capability is copied whole, and only when present.
                if (param.getTmCap() != null) {
                    p.setTmCap(param.getTmCap()[0]);
                }
                if (param.getTmCapAd() != null) {
                    p.setTmCapAd(param.getTmCapAd());
                }
                // The qPBOC force-online flag from setQPBOCForceOnline goes to each application.
                // It is separate from pbocForceOnline, which only affects contact action analysis.
                p.setForceOnline(isQPBOCForceOnline);
                if (isNeedCDCVM()) {
                    p.setFlagFor9F66(BytesUtil.hexString2Bytes(""));
                }
                data.addAppParam(p);
                return true;
            }
        });

        if (getMerchantId() != null) {
            data.setMerchantId(getMerchantId());
        } else {
            data.setMerchantId("");
        }

        if (getMerchantName() != null) {
            data.setMerchantName(getMerchantName());
        } else {
            data.setMerchantName("");
        }

        if (getTerminalId() != null) {
            data.setTerminalId(getTerminalId());
        } else {
            data.setTerminalId("");
        }

        // procCode is parsed as a decimal int, so "20" becomes 20. A null or non-numeric procCode
        // throws NumberFormatException before the kernel starts.
        data.setProcCode(Integer.parseInt(procCode));
        data.setTerminalTransactionCategoryCode(0x52);

        data.setRiskManageCheckFlag(0x02);
        data.setSupportEC(isSupportEC);
        data.setSupportGM(isSupportGM());

        // Every stored public key is handed over up front, since the kernel picks the key itself;
        // the chain instead loads one key through loadCAPKey.
        PublicKeyParameterManager.getInstance().foreach(new BaseParameterManager.EachHandler<PublicKeyInfo>() {

            @Override
            public boolean handle(PublicKeyInfo param) {
                data.addKeyInfo(param);
                return true;
            }
        });

        if (isSupportGM()) {
            GMPublicKeyParameterManager.getInstance().foreach(new BaseParameterManager.EachHandler<GMPublicKeyInfo>() {

                @Override
                public boolean handle(GMPublicKeyInfo param) {
                    data.addPublicKeyGM(param);
                    return true;
                }
            });
        }

        data.setTerminalCap(defaultTmCap);

        if (getBlackEventHandler() != null) {
            EMVL2.getInstance().setBlackEventHandler(getBlackEventHandler());
        }

        // Every callback first calls setTransType(Q_PURCHASE). That turns on qPBOC and EC mode and
        // the purchase category, so getDescription and handleQPBOCResult see qPBOC state whatever
        // type was set before.
        EMVL2.getInstance().startQPBOC(data, new EMVL2.QPBOCProcessListener() {

            @Override
            public void onCrash() {
                setTransType(Q_PURCHASE);
                notifyError(EMV_ERROR, "DEVICE SERVICE CRASH");
            }

            @Override
            public void onTransactionInitFail(int ret, RFCpuCardDriver driver) {
                setTransType(Q_PURCHASE);
                cardDriver = driver;
                notifyError(convertResult(ret));
            }

            @Override
            public void onOfflineAuthFail(int ret, RFCpuCardDriver driver) {
                setTransType(Q_PURCHASE);
                cardDriver = driver;
                notifyError(convertResult(ret));
            }

            @Override
            public void onCardPassFail(int ret, RFCpuCardDriver driver) {
                setTransType(Q_PURCHASE);
                cardDriver = driver;
                notifyError(convertResult(ret));
            }

            @Override
            public void onAppStartFail(int ret, RFCpuCardDriver driver) {
                setTransType(Q_PURCHASE);
                cardDriver = driver;
                notifyError(convertResult(ret));
            }

            @Override
            public void onAppSelectFail(int ret, RFCpuCardDriver driver) {
                setTransType(Q_PURCHASE);
                cardDriver = driver;
                notifyError(convertResult(ret));
            }

            @Override
            public void onAppDataReadFail(int ret, RFCpuCardDriver driver) {
                setTransType(Q_PURCHASE);
                cardDriver = driver;
                notifyError(convertResult(ret));
            }

            @Override
            public void onActivateFail(int ret, RFCpuCardDriver driver) {
                setTransType(Q_PURCHASE);
                cardDriver = driver;
                notifyError(convertResult(ret));
            }

            @Override
            public void onFinish(int ret, EMVL2.QPBOCResultData resultData) {
                setTransType(Q_PURCHASE);
                // The result data is copied into fields and the map only when present. A null
                // result still reaches the return-code switch.
                if (resultData != null) {
                    icTransactionData.put("BALANCE", resultData.getBalance());
                    // The kernel index is zero-based and appNo is one-based. An index of -1 gives
                    // appNo 0 and leaves aidParam as it was; an index of 2 gives appNo 3 and loads
                    // manager entry 2.
                    appNo = resultData.getAppIndex() + 1;
                    if (appNo > 0) {
                        aidParam = AidParameterManager.getInstance().get(resultData.getAppIndex());
                    }
                    candidateAppInfo = resultData.getCandidateAppInfo();
                    pan = resultData.getPan();
                    track2 = resultData.getTrack2();
                    expiredDate = resultData.getExpiredDate();
                    // 此处设置为默认值的拷贝
                    currentTmCap = defaultTmCap.clone();
                    // An empty track 2 in the result is read back from the kernel, and
                    // readCardInfoForQPBOC then also overwrites pan and the card fields from that
                    // track.
                    if (track2.isEmpty()) {
                        readCardInfoForQPBOC();
                    }
                    // The PAN from the result must equal the PAN cut from track 2; an empty result
                    // PAN takes the track value. A card found by CardBinManager.hasCard is then
                    // refused.
                    String track2Pan = getPanFromTrack2();
                    if (track2Pan == null) {
                        notifyError(EMV_ERROR);
                        return;
                    }
                    if (pan.isEmpty()) {
                        pan = track2Pan;
                    } else {
                        if (!track2Pan.equals(pan)) {
                            notifyError(EMV_PAN_NOT_MATCH_TRACK2);
                            return;
                        }
                    }
                    if (CardBinManager.getInstance().hasCard(pan)) {
                        notifyError(EMV_CARD_BIN_CHECK_FAIL);
                        return;
                    }
                    // The map entries written here are the same keys the chain writes, so
                    // getTransData and getResultTLV work for both flows.
                    icTransactionData.put("DATE", new SimpleDateFormat("").format(resultData
                            .getDateTime()));
                    icTransactionData.put("CARD_SN", resultData.getCardSn());
                    icTransactionData.put("", pan);
                    icTransactionData.put("EXPIRED_DATE", expiredDate);
                    icTransactionData.put("TRACK2", track2);
                    checkCandidateAppInfo();
                    icTransactionData.put("APP_LABEL",
                            BytesUtil.bytes2HexString(candidateAppInfo.getAppLabel()));
                    icTransactionData.put("", BytesUtil.bytes2HexString(candidateAppInfo.getAPN()));
                    icTransactionData.put("CURRENCY", resultData.getCurrency());
                    icTransactionData.put("SEC_CURRENCY", resultData.getSecondCurrency());
                }
                // Codes 96 to 99 go to handleQPBOCResult, which chooses the outcome notification.
                // Any other code goes through convertResult and is reported as an error.
                switch (ret) {
                    case 96:
                    case 97:
                    case 98:
                    case 99:
                        handleQPBOCResult(ret);
                        break;
                    default:
                        notifyError(convertResult(ret));
                        break;
                }
            }

            // Maps the kernel's qPBOC codes to this class's error constants. An unlisted code is
            // passed through unchanged as the error code.
            private int convertResult(int ret) {
                switch (ret) {
                    case 65285:
                        return EMV_NOT_ECCARD;
                    case 65286:
                        return EMV_UNSUPPORT_ECCARD;
                    case 65287:
                        return EMV_AMOUNT_EXCEED_ON_PURELYEC;
                    case 65288:
                        return EMV_SET_PARAM_ERROR;
                    case 65283:
                        return QPBOC_NO_APP;
                    case 65284:
                        return EMV_AMOUNT_EXCEED_ON_RFLIMIT_CHECK;
                    case 65281:
                        return QPBOC_NOT_CPU_CARD;
                    case 65290:
                        return EMV_DATA_AUTH_FAIL;
                    case 65282:
                        return EMV_ERROR;
                    case 65289:
                        return EMV_BALANCE_INSUFFICIENT;
                    // This code also reads the EC balance before reporting QPBOC_ERROR, so the
                    // handler can still read BALANCE.
                    case 65291:
                        readECBalance();
                        return QPBOC_ERROR;
                    case 0x43:
                        return EMV_CARD_BLOCKED;
                    case 0x44:
                        return EMV_APP_BLOCKED;
                    case 0xA4:
                        return EMV_MULTI_CARD_ERROR;
                    case 0x8F:
                        return EMV_ERROR;
                    default:
                        break;

                }
                return ret;
            }
        });

    }

    /**
     * 拉起交易流程
     */
    public void start(int cardType) {
        // Clearing inner mode makes abort take the worker-thread path. A live worker is reused
        // only while its looper exists; a thread still starting posts transTemplate itself once
        // its looper is ready.
        useInnerQPBOC = false;
        if (workThread != null) {// 若已有工作线程，直接进入事务流程
            synchronized (workThread) {
                if (looper != null) {
                    setCardType(cardType);
                    runOnWorkThread(transTemplate);
                }
            }
        } else {// 否则创建新的工作线程，然后进入事务流程
            setCardType(cardType);
            // The thread locks itself, which is the same object abort locks through workThread.
            // abort therefore either sees the looper and quits it, or sets isAbort before the
            // looper exists so this thread returns without looping.
            workThread = new Thread() {
                public void run() {
                    synchronized (this) {
                        if (isAbort) {
                            return;
                        }
                        Looper.prepare();
                        looper = Looper.myLooper();
                        threadHandler = new Handler(looper);
                        runOnWorkThread(transTemplate);
                    }
                    // Runs outside the lock so abort can take it. The loop ends when abort quits
                    // the looper, and the thread then ends.
                    Looper.loop();
                }
            };
            workThread.start();
        }
    }

    public boolean abort() {
        // In inner mode this removes a pending delayed start and asks the kernel to abort. The
        // return value is the kernel's answer, and isQPBOCStarted keeps its opposite.
        if (useInnerQPBOC) {
            uiHandler.removeCallbacks(innerQPBOCRunable);
            isQPBOCStarted = !EMVL2.getInstance().abortQPBOC();
            return !isQPBOCStarted;
        }
        // Quitting from inside a worker message lets that message finish before the loop ends.
        // Clearing workThread makes the next start create a fresh thread. This path returns true
        // whatever state it found.
        if (workThread != null && workThread.isAlive()) {
            synchronized (workThread) {// 交易事务处理结束时或外界停止时，都同步在此
                if (looper != null) {
                    looper.quit();
                    looper = null;
                    workThread = null;
                } else {
                    isAbort = true;
                }
            }
        }
        return true;
    }

    /**
     * Stops the worker first, so no later step runs, then reports on uiHandler with the text from
     * getDescription. getDescription runs there too, so it may change rfErrorCode.
     */
    protected void notifyError(final int errCode) {
        abort();
        isQPBOCStarted = false;
        runOnUi(new Runnable() {
            public void run() {
                outputKernLog();
                handler.onPBOCTransactionFinish(errCode, getDescription(errCode));
            }
        });
    }

    protected void notifyError(final int errCode, final String desc) {
        abort();
        isQPBOCStarted = false;
        runOnUi(new Runnable() {
            public void run() {
                outputKernLog();
                handler.onPBOCTransactionFinish(errCode, desc);
            }
        });
    }

    /**
     * The ARQC variant passes the TLV string as authData. Both variants stop the worker before the
     * handler sees the result.
     */
    protected void notifyAAResult(final int aaResult, final String authData) {
        abort();
        runOnUi(new Runnable() {
            public void run() {
                outputKernLog();
                handler.onActionAnalysisResult(aaResult, authData);
            }
        });
    }

    protected void notifyAAResult(final int aaResult) {
        abort();
        runOnUi(new Runnable() {
            public void run() {
                outputKernLog();
                handler.onActionAnalysisResult(aaResult, null);
            }
        });
    }

    /**
     * Reports code 0 with no description and, unlike the error paths, does not log the kernel log.
     */
    protected void notifyFinish() {
        abort();
        runOnUi(new Runnable() {
            public void run() {
                handler.onPBOCTransactionFinish(0, null);
            }
        });
    }

    /**
     * 脱机数据认证
     */
    protected void offlineDataAuth(NextOperation next) {
        // The key matching the card's index is loaded first so the kernel can authenticate. Code
        // 78 always fails.
        loadCAPKey();
        int ret = emvLevel2.offlineDataAuth();

        if (ret == 78) {
            notifyError(EMV_DATA_AUTH_FAIL);
            return;
        }

        // A contact SIMPLE_PROCESS fails on any non-zero code. Every other flow lets
        // handleQPBOCResult finish codes 96 to 99 and continues on any other code, including
        // non-zero ones.
        if (getTransType() == SIMPLE_PROCESS && !isUseQPBOC()) {
            if (ret != 0) {
                notifyError(EMV_DATA_AUTH_FAIL);
            } else {
                next.run();
            }
            return;
        }
        if (!handleQPBOCResult(ret)) {
            next.run();
        }
    }

    /**
     * 应用选择
     */
    protected void startAppSelection(final NextOperation next) {
        // The candidate list is filled by the kernel call. Codes 68 and 67 are checked before the
        // empty-list test, and the empty-list test comes before the generic error, so a blocked
        // card or application reports its own code.
        final List<CandidateAppInfo> candAppList = new ArrayList<CandidateAppInfo>();
        CardTypeInfo cardTypeInfo = new CardTypeInfo();
        cardTypeInfo.setCardType(getCardType());
        cardTypeInfo.setProtocol(getCardType() == CARD_RF ? 1 : 0);

        if (getCardType() == CARD_RF) {
            if (!TextUtils.isEmpty(rfDeviceName)) {
                cardTypeInfo.setDeviceName(rfDeviceName);
            }
        }

        int ret = emvLevel2.startAppSelection(cardTypeInfo, isUseQPBOC() ? 1 : 0, candAppList);
        if (ret == 68) {
            notifyError(EMV_APP_BLOCKED);
            return;
        }
        if (ret == 67) {
            notifyError(EMV_CARD_BLOCKED);
            return;
        }
        if (getTransType() == Q_PURCHASE && candAppList.isEmpty()) {
            notifyError(QPBOC_NO_APP);
            return;
        }
        if (ret != 0) {
            Log.e(TAG, "StartAppSelection Ret=" + ret);
            notifyError(ret);
            return;
        }
        // Choices are made on the list without EP, but the kernel needs the index in its full
        // list. Example: full [EP, A, B] and filtered [A, B]; select(2) picks B and appNo becomes
        // indexOf(B)+1 = 3.
        final List<CandidateAppInfo> candAppListWithoutEP = filterEPAppInfo(candAppList);
        Log.i("aidlist num>>>", candAppList.size() + "");
        // select is one-based and always posts to the worker thread, so a call from the UI
        // callback and a direct call both continue on the worker thread.
        final ApplicationSelectionHandler appSelHandler = new ApplicationSelectionHandler() {

            public void select(final int selected) {
                runOnWorkThread(new Runnable() {

                    public void run() {
                        // 选用非 EP 列表的
                        candidateAppInfo = candAppListWithoutEP.get(selected - 1);
                        // 选用完整 List 的 index
                        appNo = indexOfCandidateAppList(candidateAppInfo, candAppList);
                        aidParam = AidParameterManager.getInstance().find(candidateAppInfo.getAID()).clone();
                        next.run();
                    }
                });
            }
        };

        // Contact and other non-qPBOC flows with several applications first try the
        // single-UnionPay default and otherwise ask the user. In qPBOC mode, or with exactly one
        // application, the first entry is chosen without asking.
        if (candAppListWithoutEP.size() > 1 && !isUseQPBOC()) {
            if (!selectUnionPayAppDefault(candAppList, candAppListWithoutEP, appSelHandler)) {
                runOnUi(new Runnable() {
                    public void run() {
                        // 将已经不包含 EP 的候选 AID 列表通知应用选择回调
                        handler.onSelectApplication(candAppListWithoutEP, appSelHandler);
                    }
                });
            }
            return;
        }
        if (candAppListWithoutEP.isEmpty()) {
            notifyError(EMV_FALLBACK, "无对应的AID列表!");
        } else {
            appSelHandler.select(1);
        }
    }

    protected boolean selectUnionPayAppDefault(List<CandidateAppInfo> candAppList,
                                               List<CandidateAppInfo> candAppListWithoutEP, ApplicationSelectionHandler appSelHandler) {
        // 银联 AID 只有一个时默认选择它
        if (getUnionPayAidCount(candAppListWithoutEP) == 1) {
            // Runs only when exactly one UnionPay AID is present. Example: filtered [X, U, Y] with
            // only U matching gives select(2), and the user is not asked.
            for (CandidateAppInfo info : candAppListWithoutEP) {
                if (isUnionPayAid(info.getAID())) {
                    appSelHandler.select(candAppListWithoutEP.indexOf(info) + 1);
                    return true;
                }
            }
        }
        return false;
    }

    protected int getUnionPayAidCount(List<CandidateAppInfo> candAppListWithoutEP) {
        // Counts by prefix only, so several UnionPay applications give a count above one and
        // selectUnionPayAppDefault leaves the choice to the user.
        int unionpayAidCount = 0;
        for (CandidateAppInfo info : candAppListWithoutEP) {
            if (isUnionPayAid(info.getAID())) {
                unionpayAidCount++;
            }
        }
        return unionpayAidCount;
    }

    protected int getNotUnionPayAidCount(List<CandidateAppInfo> candAppListWithoutEP) {
        int unionpayAidCount = 0;
        for (CandidateAppInfo info : candAppListWithoutEP) {
            if (!isUnionPayAid(info.getAID())) {
                unionpayAidCount++;
            }
        }
        return unionpayAidCount;
    }

    /**
     * 选择完 AID 保证调用
     */
    protected void requireAmount(final NextOperation next) {
        // A zero amount is asked for only when the flow is neither a query nor simple; any
        // non-zero amount continues at once. After input, the chain resumes through the worker
        // thread, not the UI thread.
        if (getTransAmount() == 0) {
            if (getTransCategory() == CATEGORY_QUERY || isSimpleProcess()) {
                next.run();
                return;
            }
            runOnUi(new Runnable() {
                public void run() {
                    handler.requireAmount(new AmountInputHandler() {
                        public void finish() {
                            runOnWorkThread(next);
                        }
                    });
                }
            });
        } else {
            next.run();
        }
    }

    /**
     * All handler callbacks go through this, so the handler always runs on the uiHandler thread
     * and never on the worker thread.
     */
    protected void runOnUi(Runnable runable) {
        uiHandler.post(runable);
    }

    protected void runOnUi(Runnable runnable, int delay) {
        uiHandler.postDelayed(runnable, delay);
    }

    /**
     * Posts through threadHandler, which exists only after the worker thread prepared its looper;
     * continuations therefore need start to have created that thread.
     */
    protected void runOnWorkThread(Runnable runable) {
        threadHandler.post(runable);
    }

    /**
     * 配置申请应用初始化前需要的参数到 AppInitData,此时只需要一些交易相关的数据
     */
    protected int initApplication(AppInitData data) {
        // Called from startApplication before final selection. A missing aidParam, which stays
        // null when no application was chosen, returns EMV_ERROR before the kernel is called.
        if (aidParam == null) {
            return EMV_ERROR;
        }
        data.setDDOL(getDDOL(aidParam));
        data.setAppVersion(aidParam.getAppVerNo());
        data.setPercent(aidParam.getPercent());
        // The binary limit becomes a decimal string before encoding. A null or empty limit becomes
        // "-1" through bytesToInt.
        data.setLmt(gbk(String.valueOf(bytesToInt(aidParam.getLmt()))));
        data.setMaxPercent(aidParam.getMaxPercent());
        data.setTACDefault(aidParam.getTACDefault());
        data.setTACDenial(aidParam.getTACDenial());
        data.setTACOnline(aidParam.getTACOnline());
        data.setTDOL(BytesUtil.hexString2Bytes(""));
        data.setTransactionCategoryCode((byte) 0x52);
        data.setRiskManageCheckFlag((byte) 0x02);

        if (getMerchantId() != null) {
            data.setMerchantID(gbk(getMerchantId()));
        }
        if (getMerchantName() != null) {
            data.setMerchantNameAndLocation(gbk(getMerchantName()));
        }
        if (getTerminalId() != null) {
            data.setTerminalID(gbk(getTerminalId()));
        }

        if (getCardType() == CARD_RF) {
            // For RF purchases, an amount equal to the RF limit already counts as exceeded.
            // Example: limit text "100000" and amount 100000 returns
            // EMV_AMOUNT_EXCEED_ON_RFLIMIT_CHECK. A null limit converts to 0, which every amount
            // meets.
            if ((getTransType() == Q_PURCHASE || getTransType() == PURCHASE)
                    && convertAmount(aidParam.getRfLimt()) <= getTransAmount()) {
                return EMV_AMOUNT_EXCEED_ON_RFLIMIT_CHECK;
            }
            // Contact-style kernel flow on RF: byte 4 gets 0x40 when amount >= CVM limit and 0x80
            // when amount > floor limit. Example: CVM limit 30000 with amount 30000 sets 0x40;
            // floor limit 30000 with amount 30000 does not set 0x80.
            if (!isUseQPBOC()) {
                boolean needCvm = convertAmount(aidParam.getRfCVMLimt()) <= getTransAmount();
                boolean overFloorLimit = convertAmount(aidParam.getRfFloorLmt()) < getTransAmount();
                byte[] terminalCap = BytesUtil.hexString2Bytes("");
                if (needCvm) {
                    terminalCap[4] |= 0x40;
                }
                if (overFloorLimit) {
                    terminalCap[4] |= 0x80;
                }
                emvLevel2.setData(terminalCap);
            } else {
                // Queries, simple flows and pre-authorisations in qPBOC mode skip the limit flags
                // and keep only the CDCVM bit. Other qPBOC types also get 0x80 when force-online
                // is set, whatever the amount.
                if (getTransType() != Q_QUERY && getTransType() != SIMPLE_PROCESS && getTransType() != PRE_AUTH) {
                    boolean needCvm = convertAmount(aidParam.getRfCVMLimt()) <= getTransAmount();
                    boolean overFloorLimit = convertAmount(aidParam.getRfFloorLmt()) < getTransAmount();
                    byte[] terminalCap = BytesUtil.hexString2Bytes("");
                    if (needCvm) {
                        terminalCap[4] |= 0x40;
                    }
                    if (overFloorLimit || isQPBOCForceOnline) {
                        terminalCap[4] |= 0x80;
                    }
                    if (isNeedCDCVM()) {
                        terminalCap[5] |= 0x40;
                    }
                    emvLevel2.setData(terminalCap);
                } else {
                    byte[] terminalCap = BytesUtil.hexString2Bytes("");
                    if (isNeedCDCVM()) {
                        terminalCap[5] |= 0x40;
                    }
                    emvLevel2.setData(terminalCap);
                }
            }
            // 修改限额记录
            byte[] floorLimit = aidParam.getRfFloorLmt();
            // The RF floor limit is passed as stored text bytes. The contact branch below converts
            // the binary floor limit to a decimal string instead.
            if (floorLimit != null) {
                data.setFloorLimit(floorLimit);
            }
        } else {
            byte[] bytes = aidParam.getFloorLmt();
            if (bytes != null) {
                int floorLimit = bytesToInt(bytes);
                data.setFloorLimit(gbk(String.valueOf(floorLimit)));
            }
        }

        // A kernel failure is returned as is, and startApplication reports it as EMV_ERROR.
        int ret = emvLevel2.initApplicationInfo(data);
        if (ret != 0) {
            Log.e("Transaciton", "initApplicationInfo Ret=" + ret);
        }
        return ret;
    }

    /**
     * The parameter's own DDOL wins and defaultDDOL is the fallback, so an empty DDOL array is
     * still used as given.
     */
    private byte[] getDDOL(AidParameter param) {
        return param.getDDOL() == null ? defaultDDOL : param.getDDOL();
    }

    /**
     * Returns null when the encoding is not supported, and the AppInitData setters then receive
     * null.
     */
    private byte[] gbk(String str) {
        try {
            return str.getBytes("");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    private void resetAppInitData() {
        appInitData = new AppInitData();
    }

    public AppInitData getAppInitData() {
        return appInitData;
    }

    public void setNeedDDA(boolean needDDA) {
        this.needDDAForSimpleProcess = needDDA;
    }

    /**
     * @param next
     */
    protected void startApplication(StartAppData startAppData, final NextOperation next) {
        // Re-entered whenever final selection or processing options return a new candidate list,
        // so each pass rebuilds AppInitData from the aidParam chosen at that moment.
        resetAppInitData();
        int ret = initApplication(getAppInitData());
        // Only the RF limit error is passed through. Every other initialisation failure is
        // reported as EMV_ERROR.
        if (ret != 0) {
            if (EMV_AMOUNT_EXCEED_ON_RFLIMIT_CHECK == ret) {
                notifyError(ret);
            } else {
                notifyError(EMV_ERROR);
            }
            return;
        }
        if (aidParam == null) {

            notifyError(EMV_FALLBACK);

            return;
        }
        if (isSupportGM()) {
            int eRet = EMVL2.getInstance().setData(BytesUtil.hexString2Bytes(""));
            if (eRet != 0) {
                Log.w(TAG, String.format("set support sm fail ret=%02X", eRet));
            }
        }
        final List<CandidateAppInfo> candAppList = new ArrayList<CandidateAppInfo>();
        BytesBuffer buffer = new BytesBuffer();
        // Uses the one-based appNo into the kernel's full list. The buffer receives the card's
        // selection response, which the flag checks below inspect.
        ret = emvLevel2.finalSelect(getSelectAPPNo(), candAppList, buffer);
        final List<CandidateAppInfo> candAppListWithoutEP = filterEPAppInfo(candAppList);
        if (ret == 68) {
            notifyError(EMV_APP_BLOCKED);
            return;
        }
        // A non-empty list here means the kernel wants another choice. The chosen AID reloads
        // aidParam and the whole method restarts without StartAppData, while qPBOC takes the first
        // entry without asking.
        if (!candAppListWithoutEP.isEmpty()) {
            final ApplicationSelectionHandler appHandler = new ApplicationSelectionHandler() {

                @Override
                public void select(final int selected) {
                    runOnWorkThread(new Runnable() {

                        @Override
                        public void run() {
                            // 选用非 EP 列表的
                            candidateAppInfo = candAppListWithoutEP.get(selected - 1);
                            // 选用完整 List 的 index
                            appNo = indexOfCandidateAppList(candidateAppInfo, candAppList);
                            aidParam = AidParameterManager.getInstance().find(candidateAppInfo.getAID()).clone();
                            startApplication(null, next);
                        }
                    });
                }
            };
            if (isUseQPBOC()) {
                appHandler.select(1);
            } else {
                runOnUi(new Runnable() {
                    public void run() {
                        // 将已经不包含 EP 的候选 AID 列表通知应用选择回调
                        handler.onSelectApplication(candAppListWithoutEP, appHandler);
                    }
                });
            }
            return;
        }
        // A failed final selection is a fallback, except for simple qPBOC: there an empty response
        // means EMV_ERROR and a non-empty one means fallback.
        if (ret != 0) {
            if (getTransType() == SIMPLE_PROCESS && isUseQPBOC()) {
                if (buffer.getData() == null || buffer.getData().length == 0) {
                    notifyError(EMV_ERROR);
                } else {
                    notifyError(EMV_FALLBACK);
                }
            } else {
                notifyError(EMV_FALLBACK);
            }
            return;
        }
        // The byte pair 9F 66 in the response marks a qPBOC card. The pair 9F 7A is checked only
        // when that is absent and marks an EC card, so the two flags are never both set here.
        if (buffer.getData() != null) {
            isQPBOCCard = buffer.contains(new byte[]{(byte) 0x9F, 0x66});
            if (!isQPBOCCard) {
                isECCard = buffer.contains(new byte[]{(byte) 0x9F, 0x7A});
            }

            if (isUseQPBOC() && getTransType() == SIMPLE_PROCESS && !isQPBOCCard) {
                notifyError(EMV_ERROR);
                return;
            }
            // An EC-only transaction needs an EC or qPBOC card. This check repeats after the block
            // so the path without response data is covered as well.
            if (isECTransaction && !isECCard && !isQPBOCCard) {
                notifyError(EMV_NOT_ECCARD);
                return;
            }
            // A purely-EC application outside EC loads goes on only when EC support is on.
            if (getTransCategory() != CATEGORY_EC_LOAD && isPurelyEC() && !isSupportEC()) {
                notifyError(EMV_UNSUPPORT_ECCARD);
                return;
            }
            // In purchases a purely-EC card is refused when its EC limit is at or below the
            // amount; for example, limit "1000" with amount 1000 is refused. A qPBOC card, or an
            // EC card with EC support, makes the purchase an EC transaction.
            if (getTransCategory() == CATEGORY_PURCHASE) {
                if (isECCard && isPurelyEC()) {
                    if (convertAmount(aidParam.getEcLimt()) <= getTransAmount()) {
                        notifyError(EMV_AMOUNT_EXCEED_ON_PURELYEC);
                        return;
                    }
                }
                if (isQPBOCCard) {
                    isECTransaction = true;
                } else if (isSupportEC() && isECCard) {
                    isECTransaction = true;
                }
            }
            // For EC loads other than cash-load voids with the limit check on, amount plus the
            // card balance must not exceed the card's limit. Example: limit 100000, balance 95000,
            // amount 6000 gives 101000 and EMV_BALANCE_EXCEED. A failed limit read skips the
            // check.
            if (getTransCategory() == CATEGORY_EC_LOAD && checkBalanceLimitEnabled && getTransType() != EC_LOAD_CASH_VOID) {
                BytesBuffer limitBuffer = new BytesBuffer();
                int limitRet = emvLevel2.getDataFromCard(
                        "", limitBuffer);
                if (limitRet == 0) {
                    String balanceLimit = limitBuffer.toHexString();
                    icTransactionData.put("BALANCE_LIMIT", balanceLimit);
                    if (!readECBalance()) {
                        notifyError(EMV_ERROR);
                        return;
                    }
                    if (getTransAmount() + Long.parseLong(icTransactionData.get("BALANCE")) > Long
                            .parseLong(balanceLimit)) {
                        notifyError(EMV_BALANCE_EXCEED);
                        return;
                    }
                }
            }

            // Purchases and loads keep EC mode only for purely-EC cards, when PBOC-first is off,
            // or for Q_PURCHASE; setECParam then writes the kernel setting. Every other case drops
            // EC mode.
            if (getTransCategory() == CATEGORY_PURCHASE || getTransCategory() == CATEGORY_EC_LOAD) {
                if (isPurelyEC() || !isSupportPBOCFirst() || getTransType() == Q_PURCHASE) {
                    if (!setECParam()) {
                        notifyError(EMV_SET_PARAM_ERROR);
                        return;
                    }
                } else {
                    isECTransaction = false;
                }
            } else {
                isECTransaction = false;
            }
        } else {
            if (isUseQPBOC() && getTransType() == SIMPLE_PROCESS) {
                notifyError(EMV_ERROR);
                return;
            }

        }

        if (isECTransaction && !isECCard && !isQPBOCCard) {
            notifyError(EMV_NOT_ECCARD);
            return;
        }

        // EC_BALANCE normally finishes here, before processing options. needReadPanOnECBalance
        // defers that to the check after getProcOption.
        if (!needReadPanOnECBalance && ret == 0) {
            if (quitOnCheckECBalance()) {
                return;
            }
        }

        // 读取失败可以忽略
        readCurrency();
        // A StartAppData passed in from a reselection keeps its type and amounts, so the kernel
        // writes below run only on the first pass; date and time are refreshed on every pass.
        final StartAppData data = startAppData == null ? new StartAppData() : startAppData;

        if (startAppData == null) {
            ret = emvLevel2.setData(BytesUtil.hexString2Bytes(""
                    + String.format("",
                    EmvConfig.getTerminalConfig()
                            .getTmType())));
            if (ret != 0) {
                Log.e("Transaciton", "" + ret);
                notifyError(EMV_ERROR);
                return;
            }
            // The capability is rebuilt from custom or default on every first pass, so changes
            // from an earlier transaction never carry over.
            if (!TextUtils.isEmpty(getCustomTerminalCap())) {
                currentTmCap = BytesUtil.hexString2Bytes(getCustomTerminalCap());
            } else {
                currentTmCap = defaultTmCap.clone();
            }
            // When the AID's first capability byte is 0, bit 0x40 of byte 1 is cleared. Example:
            // 0xE0 & 0xBF gives 0xA0.
            if (aidParam.getTmCap() != null) {
                if (aidParam.getTmCap()[0] == 0) {
                    currentTmCap[1] &= 0xbf;
                }
            }
            ret = emvLevel2.setData(BytesUtil.hexString2Bytes(""
                    + BytesUtil.bytes2HexString(currentTmCap)));
            if (ret != 0) {
                Log.e("Transaciton", "" + ret);
                notifyError(EMV_ERROR);
                return;
            }
            ret = emvLevel2.setData(BytesUtil.hexString2Bytes(""
                    + getProcCode()));
            if (ret != 0) {
                Log.e("Transaciton", "" + ret);
                notifyError(EMV_ERROR);
                return;
            }

            // Only the first byte of the processing code in hex goes into StartAppData, so
            // procCode must be an even number of hex digits.
            data.setTransType(BytesUtil.hexString2Bytes(getProcCode())[0]);
            data.setAuthAmount(getTransAmount());
            data.setOtherAmount(getOtherAmount());
        }

        // Date and time come from one Date so they cannot straddle a change of second. The DATE
        // entry is what getResultTLV emits later.
        final Date time = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String date = new String(dateFormat.format(time));
        String dateString = dateFormat.format(time);
        icTransactionData.put("DATE", dateString);
        data.setDate(BytesUtil.hexString2Bytes(dateString));
        dateFormat = new SimpleDateFormat("");
        String time2 = new String(dateFormat.format(time));
        data.setTime(BytesUtil.hexString2Bytes(dateFormat.format(time)));
        setTransactionTime(date + time2);
        candAppList.clear();
        // The candidate list is reused and cleared first, so any entries after the call come only
        // from the kernel's processing options.
        ret = emvLevel2.getProcOption(appNo, data, candAppList);
        if ((ret == 0 || ret == 98 || ret == 97) && quitOnCheckECBalance()) {
            return;
        }
        Log.d(TAG, " get proc option = " + String.format("", ret));
        final List<CandidateAppInfo> candAppListWithoutEP2 = filterEPAppInfo(candAppList);
        // Same reselection as after final selection, except that the existing StartAppData is
        // passed on so the terminal writes and amounts are not redone.
        if (!candAppListWithoutEP2.isEmpty()) {
            final ApplicationSelectionHandler appHandler = new ApplicationSelectionHandler() {

                @Override
                public void select(final int selected) {
                    runOnWorkThread(new Runnable() {

                        @Override
                        public void run() {
                            // 选用非 EP 列表的
                            candidateAppInfo = candAppListWithoutEP2.get(selected - 1);
                            // 选用完整 List 的 index
                            appNo = indexOfCandidateAppList(candidateAppInfo, candAppList);
                            aidParam = AidParameterManager.getInstance().find(candidateAppInfo.getAID()).clone();
                            startApplication(data, next);
                        }
                    });
                }
            };
            if (isUseQPBOC()) {
                appHandler.select(1);
            } else {
                runOnUi(new Runnable() {
                    public void run() {
                        // 将已经不包含 EP 的候选 AID 列表通知应用选择回调
                        handler.onSelectApplication(candAppListWithoutEP2, appHandler);
                    }
                });
            }

            return;
        }
        // Before continuing, the application name and label are refreshed from the kernel when
        // readable. RF EC loads switch to kernel kind 64 for the rest of the chain.
        if (ret == 0 || ret == 97) {// 只处理脱机拒绝和脱机接受的情况
            buffer = new BytesBuffer();
            ret = emvLevel2.getAppData("", buffer);
            if (ret == 0) {
                candidateAppInfo.setAPN(buffer.getData());
            }
            ret = emvLevel2.getAppData("", buffer);
            if (ret == 0) {
                candidateAppInfo.setAppLabel(buffer.getData());
            }
            if (getTransCategory() == CATEGORY_EC_LOAD && getCardType() == CARD_RF) {
                emvLevel2.setKernKind(64);
            }
            next.run();
        } else if (ret == 96 && (getTransType() != SIMPLE_PROCESS || !isUseQPBOC())) {
            readECBalance();
            notifyError(QPBOC_ERROR);
        } else if (!handleQPBOCResult(ret)) {
            notifyError(EMV_ERROR);
        }
    }

    /**
     * Acts only for EC_BALANCE: it stores the balance and, when track 2 reads, the card fields,
     * then finishes. A true return tells the caller to stop.
     */
    private boolean quitOnCheckECBalance() {
        if (getTransType() == EC_BALANCE) {
            readECBalance();
            if (readTrack2()) {
                icTransactionData.put("", getPanFromTrack2());
                icTransactionData.put("EXPIRED_DATE", expiredDate);
                icTransactionData.put("TRACK2", track2);
            }
            outputKernLog();
            notifyFinish();
            return true;
        }
        return false;
    }

    /**
     * True when either currency entry is non-empty. This method does not clear the map, so a value
     * stored earlier in the same transaction also counts.
     */
    private boolean readCurrency() {
        int ret;
        BytesBuffer dataBuffer = new BytesBuffer();
        BytesBuffer dataBuffer2 = new BytesBuffer();
        ret = emvLevel2.getDataFromCard(
                "", dataBuffer);
        if (ret == 0) {
            icTransactionData.put("CURRENCY", "" + BytesUtil.bytes2HexString(dataBuffer.getData()));
        }
        ret = emvLevel2.getDataFromCard(
                "", dataBuffer2);
        if (ret == 0) {
            icTransactionData.put("SEC_CURRENCY", "" + BytesUtil.bytes2HexString(dataBuffer2.getData()));
        }
        return !TextUtils.isEmpty(icTransactionData.get("CURRENCY"))
                || !TextUtils.isEmpty(icTransactionData.get("SEC_CURRENCY"));
    }

    /**
     * 设置电子现金交易相关参数
     */
    protected boolean setECParam() {
        // For EC purchases the kernel flag is "01" only when the EC limit is above the amount.
        // Example: limit "1000" with amount 1000 writes "00". Non-purchase EC categories drop EC
        // mode and return true without a kernel write.
        int ret = 0;
        if (isSupportEC() && isECTransaction) {
            if (getTransCategory() == CATEGORY_PURCHASE) {
                boolean isSupported = Long.parseLong(StringUtil.fromGBK(aidParam
                        .getEcLimt())) > getTransAmount();
                ret = emvLevel2.setData(BytesUtil.hexString2Bytes(""
                        + (isECTransaction && isSupported ? "01" : "00")));
            } else {
                isECTransaction = false;
            }
            if (ret != 0) {
                return false;
            }
        } else {
            isECTransaction = false;
            ret = emvLevel2.setData(BytesUtil.hexString2Bytes(""));
            return ret == 0;
        }
        return true;
    }

    /**
     * Returns false only for codes it does not finish, so the caller decides what to do with them.
     * Every handled code ends the flow through notifyError with a QPBOC outcome or error.
     */
    protected boolean handleQPBOCResult(int pcResult) {
        int ret = 0;
        // The code is remapped before the switch: a Q_QUERY with 97, or a simple qPBOC with 96 or
        // 97, is treated as 98 and therefore goes online.
        if (getTransType() == Q_QUERY && pcResult == 97) {
            ret = 98;
        } else if (getTransType() == SIMPLE_PROCESS && isUseQPBOC()
                && (pcResult == 96 || pcResult == 97)) {
            ret = 98;
        } else {
            ret = pcResult;
        }
        switch (ret) {
            // The type changes to PURCHASE before QPBOC_CONT is reported, so a continued contact
            // transaction takes the full PBOC path.
            case 99:
                setTransType(PURCHASE);
                notifyError(QPBOC_CONT);
                break;
            // The card's amount is read as hex digits and parsed as decimal, for example
            // "000000001000" becomes 1000. It is stored as TCAmount only when it differs from the
            // requested amount.
            case 97:
                BytesBuffer buffer = new BytesBuffer();
                ret = emvLevel2.getAppData("", buffer);
                if (ret == 0) {
                    if (getTransAmount() != Long.parseLong(buffer.toHexString())) {
                        icTransactionData.put("TCAmount", buffer.toHexString());
                    }
                }
                readECBalance();
                notifyError(QPBOC_TC);
                break;
            case 96:
                readECBalance();
                readCardInfoForQPBOC();
                notifyError(QPBOC_AAC);
                break;
            // A purely-EC EC transaction that needs online processing is reported as insufficient
            // balance. Otherwise it needs card info and an ARQC TLV, and either missing gives
            // QPBOC_ERROR.
            case 98:
                readECBalance();
                if (isECTransaction && isPurelyEC()) {
                    notifyError(EMV_BALANCE_INSUFFICIENT);
                    break;
                }
                if (!readCardInfoForQPBOC()) {
                    notifyError(QPBOC_ERROR);
                    break;
                }
                String arqctlv = getARQCTLV();
                if (arqctlv == null) {
                    notifyError(QPBOC_ERROR);
                    break;
                }
                // When the built TLV lacks that tag, getCIDFrom9F10 derives a one-byte value from
                // issuer application data and appends it.
                if (!TLVDataList.fromBinary(arqctlv).contains("")) {
                    arqctlv += getCIDFrom9F10();
                }
                icTransactionData.put("", arqctlv);
                final String tlvTmp = arqctlv;
                NextOperation next = new NextOperation() {
                    @Override
                    public void run() {
                        handler.confirmCardInfo(icTransactionData.get(""),
                                icTransactionData.get("CARD_SN"),
                                icTransactionData.get("EXPIRED_DATE"),
                                new CardInfoConfirmHandler() {
                                    @Override
                                    public void confirm() {
                                        notifyQpbocArqc(tlvTmp);
                                    }
                                });
                    }
                };
                // With card-info confirmation on, the user must confirm before the ARQC is
                // reported; without it, the ARQC is reported at once from the current thread.
                if (isNeedConfrimCardInfoForQpboc()) {
                    runOnUi(next);
                } else {
                    notifyQpbocArqc(arqctlv);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * SIMPLE_PROCESS reports the ARQC without a PIN step. Other types first go through
     * readQPBOCPin, which continues on confirm and on cancel alike, and the TLV is passed as the
     * description.
     */
    private void notifyQpbocArqc(final String tlvTmp) {
        if (getTransType() == SIMPLE_PROCESS) {
            notifyError(QPBOC_ARQC, tlvTmp);
        } else {
            readQPBOCPin(new NextOperation() {
                @Override
                public void run() {
                    notifyError(QPBOC_ARQC, tlvTmp);
                }
            });
        }
    }

    /**
     * Card serial is optional, while track 2, the PAN and the expiry from track 2 are required. A
     * false return makes callers report QPBOC_ERROR, or skip the card data when the caller ignores
     * the result.
     */
    protected boolean readCardInfoForQPBOC() {
        BytesBuffer buffer = new BytesBuffer();
        int ret = emvLevel2.getAppData("", buffer);
        if (ret == 0) {
            icTransactionData.put("CARD_SN", buffer.toHexString());
        }
        if (!readTrack2()) {
            return false;
        }
        icTransactionData.put("TRACK2", track2);
        this.pan = getPanFromTrack2();
        if (pan == null) {
            return false;
        }
        icTransactionData.put("", pan);
        expiredDate = getExpiredDateFromTrack2();
        if (expiredDate == null) {
            return false;
        }
        icTransactionData.put("EXPIRED_DATE", expiredDate);
        checkCandidateAppInfo();
        icTransactionData.put("APP_LABEL",
                BytesUtil.bytes2HexString(candidateAppInfo.getAppLabel()));
        icTransactionData.put("", BytesUtil.bytes2HexString(candidateAppInfo.getAPN()));
        return true;
    }

    /**
     * Fetches only the missing fields, so a label or name set at selection is kept. The shared
     * buffer is refilled by each successful read.
     */
    private void checkCandidateAppInfo() {
        BytesBuffer buffer = new BytesBuffer();
        int ret;
        if (candidateAppInfo.getAPN().length == 0) {
            ret = emvLevel2.getAppData("", buffer);
            if (ret == 0) {
                candidateAppInfo.setAPN(buffer.getData());
            }
        }
        if (candidateAppInfo.getAppLabel().length == 0) {
            ret = emvLevel2.getAppData("", buffer);
            if (ret == 0) {
                candidateAppInfo.setAppLabel(buffer.getData());
            }
        }
    }

    /**
     * A failed tag read means no PIN is asked. In inner mode there is no worker thread, so the
     * continuation runs straight from the UI callback; otherwise it goes back to the worker
     * thread. The entered PIN is not used here.
     */
    protected boolean readQPBOCPin(final NextOperation next) {
        BytesBuffer buffer = new BytesBuffer();
        int ret = emvLevel2.getAppData("", buffer);
        if (ret != 0) {
            next.run();
            return true;
        }
        if (useInnerQPBOC) {
            runOnUi(new Runnable() {
                public void run() {
                    handler.cardHolderValidateOnlinePin(new PBOCTransaction.PinConfirmHandler() {
                        public void confirm(byte[] pin) {
                            next.run();
                        }

                        @Override
                        public void cancel() {
                            next.run();
                        }
                    });
                }
            });
        } else {
            runOnUi(new Runnable() {
                public void run() {
                    handler.cardHolderValidateOnlinePin(new PBOCTransaction.PinConfirmHandler() {
                        public void confirm(byte[] pin) {
                            runOnWorkThread(next);
                        }

                        @Override
                        public void cancel() {
                            runOnWorkThread(next);
                        }
                    });
                }
            });
        }
        return true;
    }

    /**
     * Parses decimal text amounts. A value beyond int range makes Integer.parseInt fail, intAmt
     * stays 0 and the result is Integer.MAX_VALUE. Example: "3000000000" gives 2147483647 and
     * "500" gives 500. Non-numeric text throws from Long.parseLong.
     */
    protected long convertAmount(byte[] amount) {
        int intAmt = 0;
        if (amount == null) {
            return 0;
        }
        long amt = Long.parseLong(StringUtil.fromGBK(amount));
        try {
            intAmt = Integer.parseInt(StringUtil.fromGBK(amount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (amt != intAmt) {
            return Integer.MAX_VALUE;
        }
        return amt;
    }

    protected boolean isPurelyECPurchase() {
        return getTransCategory() == CATEGORY_PURCHASE && isPurelyEC() && isECCard;
    }

    /**
     * Needs candidateAppInfo to be set, which is true only after a selection or a qPBOC result.
     */
    protected boolean isPurelyEC() {
        return Arrays.equals(PURELY_EC_AID, candidateAppInfo.getAID());
    }

    /**
     * Returns -1 on a failed read, which makes loadCAPKey clear all kernel keys and give up.
     */
    protected int getPublicKeyIndex() {
        BytesBuffer buffer = new BytesBuffer();
        int ret = emvLevel2.getAppData("", buffer);
        if (ret != 0) {
            return -1;
        }
        return buffer.getData()[0];
    }

    /**
     * EC_BALANCE first tries the two-currency read. Otherwise qPBOC reads a kernel tag and contact
     * uses getECBalance. Contact EC purchases take BALANCE from issuer application data instead of
     * this value.
     */
    public boolean readECBalance() {
        if (getTransType() == EC_BALANCE && readDoubleBalance()) {
            return true;
        }
        BytesBuffer buffer = new BytesBuffer();
        int ret = isUseQPBOC() ? emvLevel2.getAppData("", buffer) : emvLevel2.getECBalance(buffer);
        if (ret != 0) {
            Log.d(TAG, "---- read ec balance error ----");
            return false;
        }
        // The hex digits are parsed as a decimal number, for example "000000012345" becomes 12345,
        // so a non-digit character throws NumberFormatException.
        ecBalance = Long.parseLong(buffer.toHexString());
        if (getTransCategory() != CATEGORY_PURCHASE || isUseQPBOC() || !isECTransaction()) {
            icTransactionData.put("BALANCE", "" + ecBalance);
        } else {
            readIssAppData();
        }
        return true;
    }

    /**
     * Reads two currency and balance pairs and fills the map. When only the second pair exists, it
     * is copied into the primary BALANCE and CURRENCY entries and ecBalance.
     */
    public boolean readDoubleBalance() {
        // 双余额读取
        int ret;
        BytesBuffer dataBuffer = new BytesBuffer();
        BytesBuffer dataBuffer2 = new BytesBuffer();
        BytesBuffer cuBuffer = new BytesBuffer();
        BytesBuffer cuBuffer2 = new BytesBuffer();
        long secondBalance = 0;
        ret = emvLevel2.getDataFromCard("", cuBuffer);
        if (ret == 0) {
            ret = emvLevel2.getDataFromCard("", dataBuffer);
            if (ret == 0) {
                long balance = Long.parseLong(BytesUtil.bytes2HexString(dataBuffer.getData()));
                icTransactionData.put("CURRENCY", "" + BytesUtil.bytes2HexString(cuBuffer.getData()));
                icTransactionData.put("BALANCE", "" + balance);
                ecBalance = balance;
            }
        }
        ret = emvLevel2.getDataFromCard("", cuBuffer2);
        if (ret == 0) {
            ret = emvLevel2.getDataFromCard("", dataBuffer2);
            if (ret == 0) {
                secondBalance = Long.parseLong(BytesUtil.bytes2HexString(dataBuffer2.getData()));
                icTransactionData.put("SEC_CURRENCY", "" + BytesUtil.bytes2HexString(cuBuffer2.getData()));
                icTransactionData.put("SEC_BALANCE", "" + secondBalance);
            }
        }

        // Fails only when neither currency entry is present. Since the map is not cleared, a
        // currency stored earlier also counts as present.
        if (icTransactionData.get("CURRENCY") == null && icTransactionData.get("SEC_CURRENCY") == null) {
            return false;
        }

        if (icTransactionData.get("CURRENCY") == null) {
            icTransactionData.put("BALANCE", "" + secondBalance);
            icTransactionData.put("CURRENCY", "" + BytesUtil.bytes2HexString(cuBuffer2.getData()));
            ecBalance = secondBalance;
        }
        return true;
    }

    /**
     * A failed read leaves track2 as it was and returns false. Callers then report an error or, in
     * quitOnCheckECBalance, skip the card fields.
     */
    protected boolean readTrack2() {
        BytesBuffer buffer = new BytesBuffer();
        int ret = emvLevel2.getAppData("", buffer);
        if (ret != 0) {
            Log.d(TAG, "---- read track2 error ----");
            return false;
        }
        track2 = buffer.toHexString();
        if (track2.endsWith("")) {
            track2 = track2.substring(0, track2.length() - 1);
        }
        return true;
    }

    /**
     * 从二磁道数据中取主账号
     *
     * @return
     */
    protected String getPanFromTrack2() {
        // The PAN ends at the first character outside 0 to 9. Example: "1234D5678" gives "1234". A
        // null track, or one with no such character, returns null.
        if (track2 != null) {
            for (int index = 0; index < track2.length(); index++) {
                if (track2.charAt(index) < '0' || track2.charAt(index) > '9') {
                    // 主账号以第一个非数字字符结束
                    return track2.substring(0, index);
                }
            }
            return null;
        } else {
            return null;
        }

    }

    /**
     * Takes the four characters after the first non-digit. Example: "1234D5678" gives "5678".
     * Fewer than four characters after it makes substring throw.
     */
    protected String getExpiredDateFromTrack2() {
        if (track2 != null) {
            for (int index = 0; index < track2.length(); index++) {
                if (track2.charAt(index) < '0' || track2.charAt(index) > '9') {
                    // 有效期紧跟在第一个非数字字符之后
                    return track2.substring(index + 1, index + 5);
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Overwrites the expiredDate field with the kernel tag value, which can differ from the record
     * value readAppData shows to the user.
     */
    protected boolean readExpiredDate() {
        BytesBuffer buffer = new BytesBuffer();
        int ret = emvLevel2.getAppData("", buffer);
        if (ret != 0) {
            Log.d(TAG, "---- read expired date error ----");
            return false;
        }
        expiredDate = buffer.toHexString();
        return true;
    }

    /**
     * The key id combines the first five AID bytes and the card's index. All kernel keys are
     * cleared before loading, so only the matching RSA key and GM key are present. Finding neither
     * still returns true.
     */
    protected boolean loadCAPKey() {
        int capIndex = getPublicKeyIndex();
        if (capIndex == -1) {
            emvLevel2.delAllCAPKey();
            return false;
        }
        byte[] publicKeyParameterId = PublicKeyParameterManager.makeParameterId(
                BytesUtil.subBytes(candidateAppInfo.getAID(), 0, 5), (byte) (capIndex & 0xff));
        icTransactionData.put("CAP_INDEX", String.valueOf(capIndex));
        icTransactionData.put("", BytesUtil
                .bytes2HexString(BytesUtil.subBytes(candidateAppInfo.getAID(), 0, 5)));
        PublicKeyInfo key = PublicKeyParameterManager.getInstance().find(publicKeyParameterId);
        Log.i(TAG, "" + BytesUtil.bytes2HexString(publicKeyParameterId));
        GMPublicKeyInfo gmPublicKeyInfo = null;
        if (isSupportGM()) {
            gmPublicKeyInfo = GMPublicKeyParameterManager.getInstance().find(publicKeyParameterId);
        }
        emvLevel2.delAllCAPKey();
        if (key == null && gmPublicKeyInfo == null) {
            return true;
        }
        boolean ret = false;
        if (key != null) {
            ret = emvLevel2.setCAPKey(key) == 0;
        }
        if (gmPublicKeyInfo != null) {
            ret |= emvLevel2.setCAPKeyGM(gmPublicKeyInfo) == 0;
        }
        return ret;
    }

    /**
     * O tags are read with mode 2 and M tags with mode 1. Each output drops its first two hex
     * characters before being appended, and a failed read returns null. onARQCTLVGenerated may
     * then append more before arqc is taken.
     */
    public String getARQCTLV() {
        int ret = 0;
        BytesBuffer buffer = new BytesBuffer();
        StringBuilder strTlvList = new StringBuilder();

        if (!tagOList.isEmpty()) {
            ret = emvLevel2.getVISAEMVTag(tagOList, 2, buffer);
            if (ret != 0) {
                Log.w(TAG, "" + ret);
                return null;
            }
            // 去除输出中的报文长度
            strTlvList.append(buffer.toHexString().substring(2));
            if (tagOList.contains("")) {
                strTlvList.append(get9F1E().toString());
            }
        }

        if (!tagMList.isEmpty()) {
            ret = emvLevel2.getVISAEMVTag(tagMList, 1, buffer);
            if (ret != 0) {
                Log.w(TAG, "" + ret);
                return null;
            }
            // 去除输出中的报文长度
            strTlvList.append(buffer.toHexString().substring(2));
            if (tagMList.contains("")) {
                strTlvList.append(get9F1E().toString());
            }
        }
        onARQCTLVGenerated(strTlvList);

        String str = strTlvList.toString();
        if (str != null && !str.isEmpty()) {
            // arqc is refreshed on every call, so the last build decides what getResultTLV
            // appends.
            arqc = TLVDataList.fromBinary(str).getTLV("").getBytesValue();
        }
        return str;
    }

    /**
     * arqc数据，可以在此处追加一些tag数据
     *
     * @param strTLV
     */
    protected void onARQCTLVGenerated(StringBuilder strTLV) {
        strTLV.append("");
        BytesBuffer buffer = new BytesBuffer();
        int ret = emvLevel2.getAppData("", buffer);
        if (ret == 0) {
            strTLV.append(TLVData.fromData("", buffer.getData()).toString());
        }
    }

    /**
     * Stores the product data only when the read succeeds. The false return is ignored by
     * actionAnalysis.
     */
    protected boolean readCardProduct() {
        BytesBuffer buffer = new BytesBuffer();
        if (emvLevel2.getAppData("", buffer) == 0) {
            icTransactionData.put("CARD_PRODUCT", buffer.toHexString());
            return true;
        }
        return false;
    }

    protected boolean readIssAppData() {
        BytesBuffer buffer = new BytesBuffer();
        if (emvLevel2.getAppData("", buffer) == 0) {
            String issAppData = buffer.toHexString();
            icTransactionData.put("ISS_APP_DATA", issAppData);
            // 发卡行应用数据中带有余额
            if (issAppData.length() >= 30) {
                // Characters 20 to 29 of the hex string are the 11th to 15th bytes; "00" is
                // prefixed to make twelve digits. Example: "0000012345" becomes "000000012345".
                icTransactionData.put("BALANCE", "00" + issAppData.substring(20, 30));
            }
            return true;
        }
        return false;
    }

    /**
     * A Q_PURCHASE read returning 113 is treated as code 96, which reports QPBOC_AAC after reading
     * balance and card info. Any other non-zero code is an error.
     */
    protected void readAppData(final NextOperation next) {
        int ret = 0;
        BytesBuffer buff = new BytesBuffer();
        ret = emvLevel2.readAppData(buff);
        boolean isReadFailed = getTransType() == Q_PURCHASE && ret == 113;
        if (isReadFailed) {
            handleQPBOCResult(96);
            return;
        }
        if (ret != 0) {
            Log.e("Transaciton", "readAppData Ret=" + ret);
            notifyError(EMV_ERROR);
            return;
        }
        // The buffer holds length-prefixed fields: PAN, serial, date. Example: bytes
        // 2,12,34,1,01,3,11,22,33 give pan_len 2, split 3, sn_len 1, sn_end 5, date_len 3, so PAN
        // "1234", serial "01", date "112233".
        int pan_len = (buff.getData())[0];
        int cardNumStart = 1;
        int cardNumAndSnSplit = cardNumStart + pan_len;
        int sn_len = (buff.getData())[cardNumAndSnSplit];
        int sn_end = cardNumAndSnSplit + 1 + sn_len;
        int date_len = (buff.getData())[sn_end];
        String cardNumTmp = pan_len == 0 ? null : buff.subBytes(cardNumStart, pan_len)
                .toHexString();
        if (cardNumTmp != null && cardNumTmp.endsWith("")) {
            cardNumTmp = cardNumTmp.substring(0, cardNumTmp.length() - 1);
        }
        // The card-BIN check applies only to EC transactions, where a listed PAN is refused before
        // any more data is read.
        if (isECTransaction) {
            if (CardBinManager.getInstance().hasCard(cardNumTmp)) {
                notifyError(EMV_CARD_BIN_CHECK_FAIL);
                return;
            }
        }
        final String cardSn = buff.subBytes(cardNumAndSnSplit + 1, sn_len).toHexString();
        // This local shadows the expiredDate field. readExpiredDate later overwrites the field
        // from a kernel tag, and the user confirms this record value.
        final String expiredDate = buff.subBytes(sn_end + 1, date_len).toHexString();
        icTransactionData.put("", cardNumTmp);
        icTransactionData.put("EXPIRED_DATE", expiredDate);
        icTransactionData.put("CARD_SN", cardSn);
        // EC cards read their balance here, except for loads, which read it after online
        // processing.
        if (isECCard && getTransCategory() != CATEGORY_EC_LOAD) {
            readECBalance();
        }
        if (!readTrack2()) {
            notifyError(EMV_ERROR);
            return;
        }
        if (!readExpiredDate()) {
            notifyError(EMV_ERROR);
            return;
        }

        // The track-2 PAN must match the record PAN when the record has one. Without a record PAN,
        // the track value is used.
        String track2Pan = getPanFromTrack2();
        if (track2Pan == null) {
            notifyError(EMV_ERROR);
            return;
        }
        if (cardNumTmp != null) {
            if (!track2Pan.equals(cardNumTmp)) {
                notifyError(EMV_PAN_NOT_MATCH_TRACK2);
                return;
            }
            track2Pan = cardNumTmp;
        }

        icTransactionData.put("TRACK2", track2);
        pan = track2Pan;
        // qPBOC 流程不需要确认卡信息
        if (isUseQPBOC()) {
            next.run();
        } else {
            // After confirmation, voids and simple flows finish while all others resume the chain
            // on the worker thread.
            final String cardNumFinal = track2Pan;
            final NextOperation operation = new NextOperation() {

                @Override
                public void run() {
                    handler.confirmCardInfo(cardNumFinal, cardSn, expiredDate,
                            new CardInfoConfirmHandler() {
                                public void confirm() {
                                    if (getTransCategory() != CATEGORY_VOID && getTransType() != SIMPLE_PROCESS) {
                                        runOnWorkThread(next);
                                    } else {
                                        notifyFinish();
                                    }
                                }
                            });
                }
            };
            // A simple flow with DDA on runs offline authentication first and shows confirmation
            // only if that succeeds.
            if (getTransType() == SIMPLE_PROCESS && needDDAForSimpleProcess) {
                offlineDataAuth(new NextOperation() {

                    @Override
                    public void run() {
                        runOnUi(operation);
                    }
                });
            } else {
                runOnUi(operation);
            }

        }
    }

    /**
     * Voids finish here without verification. Cash loads and their voids skip kernel verification
     * entirely.
     */
    protected void cardHolderValidate(final NextOperation next) {
        if (getTransCategory() == CATEGORY_VOID) {
            notifyFinish();
            return;
        }
        if (getTransType() == EC_LOAD_CASH || getTransType() == EC_LOAD_CASH_VOID) {
            next.run();
            return;
        }
        emvLevel2.setKernelOption(2, 1);
        final BytesBuffer buffer = new BytesBuffer();
        buffer.setData(new byte[256]);
        int ret = emvLevel2.cardHolderValidate(0, 0, buffer);
        // EC loads still run kernel verification, but its result is not used and the chain
        // continues.
        if (getTransType() == EC_LOAD_U) {
            next.run();
            return;
        }
        if (getTransType() == EC_LOAD) {
            next.run();
            return;
        }

        handleCardHolderValidateResult(ret, buffer, next);

    }

    /**
     * Works as a loop: each user answer is sent back to the kernel with the previous code, and the
     * new code re-enters this switch, so the kernel can ask for several methods in turn. Code 0
     * continues, and unknown codes fail.
     */
    protected void handleCardHolderValidateResult(final int prevRet, final BytesBuffer validData,
                                                  final NextOperation next) {
        switch (prevRet) {
            case 0:
                next.run();
                break;
            // Online PIN is not passed to the kernel: confirm answers with flag 1 and no buffer,
            // and cancel answers 0 with a fresh 256-byte buffer.
            case 1:
                runOnUi(new Runnable() {
                    public void run() {
                        handler.cardHolderValidateOnlinePin(new PBOCTransaction.PinConfirmHandler() {
                            public void confirm(byte[] pin) {
                                runOnWorkThread(new Runnable() {
                                    public void run() {
                                        int ret = emvLevel2.cardHolderValidate(prevRet, 1, null);
                                        handleCardHolderValidateResult(ret, validData, next);
                                    }
                                });
                            }

                            public void cancel() {
                                runOnWorkThread(new Runnable() {
                                    public void run() {
                                        validData.setData(new byte[256]);
                                        int ret = emvLevel2.cardHolderValidate(prevRet, 0,
                                                validData);
                                        handleCardHolderValidateResult(ret, validData, next);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            // The first byte the kernel wrote is passed to the offline PIN prompt. A confirmed PIN
            // replaces the buffer contents for the kernel.
            case 2:
                runOnUi(new Runnable() {
                    public void run() {
                        handler.cardHolderValidateOfflinePin(validData.getData()[0],
                                new PBOCTransaction.PinConfirmHandler() {
                                    public void confirm(final byte[] pin) {
                                        runOnWorkThread(new Runnable() {
                                            public void run() {
                                                validData.setData(pin);
                                                int ret = emvLevel2.cardHolderValidate(prevRet, 1,
                                                        validData);
                                                handleCardHolderValidateResult(ret, validData, next);
                                            }
                                        });
                                    }

                                    public void cancel() {
                                        runOnWorkThread(new Runnable() {
                                            public void run() {
                                                validData.setData(new byte[256]);
                                                int ret = emvLevel2.cardHolderValidate(prevRet, 0,
                                                        validData);
                                                handleCardHolderValidateResult(ret, validData, next);
                                            }
                                        });
                                    }
                                });
                    }
                });
                break;
            // Certificate check: confirm sends flag 1, cancel sends 0 and notmatch sends 2, each
            // going back into the kernel for its next code.
            case 5:
                runOnUi(new Runnable() {
                    public void run() {
                        cardHolderValidateCert(validData, new CertInfoConfirmHandler() {
                            public void confirm() {
                                runOnWorkThread(new Runnable() {
                                    public void run() {
                                        int ret = emvLevel2.cardHolderValidate(prevRet, 1, null);
                                        handleCardHolderValidateResult(ret, validData, next);
                                    }
                                });
                            }

                            public void cancel() {
                                runOnWorkThread(new Runnable() {
                                    public void run() {
                                        validData.setData(new byte[256]);
                                        int ret = emvLevel2.cardHolderValidate(prevRet, 0,
                                                validData);
                                        handleCardHolderValidateResult(ret, validData, next);
                                    }
                                });
                            }

                            public void notmatch() {
                                runOnWorkThread(new Runnable() {
                                    public void run() {
                                        validData.setData(new byte[256]);
                                        int ret = emvLevel2.cardHolderValidate(prevRet, 2,
                                                validData);
                                        handleCardHolderValidateResult(ret, validData, next);
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            default:
                Log.e("Transaciton", "CardHolderValidate Ret=" + prevRet);
                notifyError(EMV_CARD_HOLDER_VALIDATE_ERROR);
                break;
        }
    }

    /**
     * 请求确认持卡人证件信息
     */
    protected void cardHolderValidateCert(BytesBuffer validData, CertInfoConfirmHandler next) {
        // The first buffer byte chooses the certificate type, and a value outside 0 to 4 keeps the
        // initial string. The number is decoded as GBK from the bytes that subBytes(2, 40)
        // returns.
        String type = "";
        switch (validData.getData()[0]) {
            case 0:
                type = "";
                break;
            case 1:
                type = "";
                break;
            case 2:
                type = "";
                break;
            case 3:
                type = "";
                break;
            case 4:
                type = "";
                break;
        }
        handler.confirmCertInfo(type, StringUtil.fromGBK(validData.subBytes(2, 40).getData()), next);

    }

    /**
     * 将所有 AID 参数加载到内核的终端 AID 列表
     */
    protected void loadAllAIDInfo() {
        // The kernel list is cleared first, so it holds exactly the AIDs stored in
        // AidParameterManager, each with its partial-select flag.
        emvLevel2.delAllTerminalAIDList();
        AidParameterManager.getInstance().foreach(new BaseParameterManager.EachHandler<AidParameter>() {
            @Override
            public boolean handle(AidParameter param) {
                emvLevel2.setAidListItem(param.getAID(), param.getPartSelect());
                return true;
            }
        });
    }

    /**
     * 执行处理限制和终端风险管理（该过程可回调）
     */
    protected void processRestrictAndTerminalRisk(NextOperation next) {
        // Only the return codes are checked. The restriction and risk results are left to the
        // kernel for later steps.
        EMVL2.ProcessRestrict pro = new EMVL2.ProcessRestrict();
        int ret = emvLevel2.processRestrict(pro);
        if (ret != 0) {
            notifyError(EMV_ERROR);
            return;
        }
        EMVL2.RiskResult terminalRistResult = new EMVL2.RiskResult();
        ret = emvLevel2.terminalRiskManage(false, 0, terminalRistResult);
        if (ret != 0) {
            notifyError(EMV_ERROR);
            return;
        }
        next.run();
    }

    /**
     * 执行终端行为分析（可回调）
     */
    protected void actionAnalysis(NextOperation next) {
        // Purchases ask for the normal generation unless PBOC force-online is set, while every
        // other category and forced purchases use flag 1.
        boolean isFirstGenerate = getTransCategory() != CATEGORY_PURCHASE || pbocForceOnline;
        TransData data = new TransData();

        int resultInfo = emvLevel2.actionAnalysis(isFirstGenerate ? 1 : 0, data);
        if (resultInfo == 70) {
            notifyError(EMV_ERROR);
            return;
        }

        // With flag 1, result 3 is treated as 2, so it takes the ARQC case.
        if (isFirstGenerate && resultInfo == 3) {
            resultInfo = 2;
        }

        // A purely-EC purchase that is not accepted at once is refused. Amount above ecBalance
        // gives insufficient balance, otherwise a purely-EC rejection; for example amount 5000
        // with balance 3000 gives insufficient.
        if (isPurelyECPurchase() && resultInfo != 0) {
            if (getTransAmount() > ecBalance) {
                notifyError(EMV_BALANCE_INSUFFICIENT);
            } else {
                notifyError(EMV_PURELYEC_REJECT);
            }
            return;
        }

        // Outside loads, 33 means insufficient balance and 34 goes online as an ARQC.
        if (getTransCategory() != CATEGORY_EC_LOAD) {
            if (resultInfo == 33) {
                notifyError(EMV_BALANCE_INSUFFICIENT);
                return;
            } else if (resultInfo == 34) {
                resultInfo = 2;
            }
        }

        // saveTransactionData receives the kernel's final data before the result is reported, so
        // subclasses can keep it.
        emvLevel2.getTransactionData(data);
        saveTransactionData(data);
        BytesBuffer buffer = new BytesBuffer();
        int ret = emvLevel2.getAppData("", buffer);
        if (ret == 0) {
            icTransactionData.put("", buffer.toHexString());
        } else if (isPurelyECPurchase()) {
            Log.w(TAG, "---------- ec transaction 9f74 not found -----------");
            if (getTransAmount() > ecBalance) {
                notifyError(EMV_BALANCE_INSUFFICIENT);
            } else {
                notifyError(EMV_PURELYEC_REJECT);
            }

            return;
        }

        readCardProduct();
        readIssAppData();
        switch (resultInfo) {
            case 0:
                notifyAAResult(AARESULT_TC);
                break;
            case 1:
                notifyAAResult(AARESULT_AAC);
                break;
            case 2:
                // getARQCTLV runs twice, and the second build is what is sent. Both builds re-read
                // the kernel and reset arqc.
                if (getARQCTLV() == null) {
                    notifyError(EMV_ERROR);
                } else {
                    notifyAAResult(AARESULT_ARQC, getARQCTLV());
                }
                break;
            case 3:
            // Codes 3 and 4 send an online result with host code 4 and an empty script, discard
            // its output and report AAC.
            case 4:
                onlineDataProcess((byte) 4, (byte) 0, "", new StringBuilder());
                notifyAAResult(AARESULT_AAC);
                break;
            default:
                notifyError(EMV_ERROR);
                break;
        }
    }

    /**
     * 过滤掉 EP 应用
     *
     * @return
     */
    protected List<CandidateAppInfo> filterEPAppInfo(List<CandidateAppInfo> candAppList) {
        // Returns a new list and leaves the input unchanged; only AIDs exactly equal to EP_AID are
        // removed.
        List<CandidateAppInfo> newList = new ArrayList<CandidateAppInfo>();
        for (CandidateAppInfo candidateAppInfo : candAppList) {
            if (!Arrays.equals(candidateAppInfo.getAID(), EP_AID)) {
                newList.add(candidateAppInfo);
            }
        }
        return newList;
    }

    protected int indexOfCandidateAppList(CandidateAppInfo candidateAppInfo, List<CandidateAppInfo> candAppList) {
        // One-based, with 0 when absent. The filtered lists hold the same objects as the full
        // list, so the lookup finds them.
        return candAppList.indexOf(candidateAppInfo) + 1;
    }

    /**
     * Empty hook called by actionAnalysis with the kernel's final data, for subclasses to keep it.
     */
    protected void saveTransactionData(TransData param) {

    }

    public void outputKernLog() {
        // Prints the current stack trace, which shows who asked for the log, and then logs the
        // kernel's text.
        new Throwable().printStackTrace();
        Log.i("L2 kern log", "" + emvLevel2.getKernelLog());
    }

    /**
     * 处理联机结果
     *
     * @param hostRc      联机结果码
     * @param hostFlag    联机附加标识
     * @param script      脚本
     * @param icDataPrint 输出的结果 TLV 或错误信息
     * @return 返回脚本执行码
     */
    public int onlineDataProcess(byte hostRc, byte hostFlag, String script, StringBuilder icDataPrint) {
        // Called by the host-response handler after an ARQC, and by actionAnalysis with host code
        // 4. The kernel's code is returned unless a load or ARC rule replaces it, and icDataPrint
        // receives the result TLV or an error message.
        TransData data = new TransData();
        StringBuilder str = new StringBuilder();
        int ret = 0;
        // An approved EC load must carry exactly one of script templates 71 and 72. Both give
        // TOO_MANY_SCRIPT and neither gives NO_SCRIPT, returned before the kernel is called.
        if (hostRc == 0 && getTransCategory() == CATEGORY_EC_LOAD) {
            BytesBuffer buffer = new BytesBuffer();
            TLVDataList list = TLVDataList.fromBinary(script);
            boolean has71 = list.contains("71");
            boolean has72 = list.contains("72");
            if (has71 && has72) {
                Log.w(TAG, "下送多个脚本");
                icDataPrint.append("下送多个脚本");
                return ONLINE_RESULT_TOO_MANY_SCRIPT;
            } else if (!has71 && !has72) {
                Log.w(TAG, "");
                icDataPrint.append("");
                return ONLINE_RESULT_NO_SCRIPT;
            }
        }
        str.append(String.format("", hostRc)).append(String.format("", hostFlag)).append(script);

        // The tag 91 value is kept for getResultTLV, which uses its first 16 hex characters when
        // the TVR requires it.
        if (script != null && !script.isEmpty()) {
            TLVData tlvData = TLVDataList.fromBinary(script).getTLV("91");
            if (tlvData != null && tlvData.isValid()) {
                arpcErrTAG91 = tlvData.getValue();
            }
        }
        ret = emvLevel2.onlineDataProcess(BytesUtil.hexString2Bytes(str.toString()), data);
        Log.i(TAG, "onlineDataProcess Ret = " + ret);

        // 0 and 1 continue. 143 is returned raw and any other code becomes EMV_ERROR, so the
        // script and ARC checks run only on 0 and 1.
        switch (ret) {
            case 0:// 成功
                break;
            case 1:
                break;
            case 143:
                outputKernLog();
                Log.w(TAG, "onlineDataProcess Ret = " + ret);
                return 143;
            default:
                // 其他错误
                outputKernLog();
                Log.w(TAG, "onlineDataProcess Ret = " + ret);
                return EMV_ERROR;
        }
        // For approvals, a TSI byte 0 with bit 0x04 means script results exist. An EC load without
        // them returns SCRIPT_NOT_EXECUTE, and a load also reads the new balance.
        if (hostRc == 0) {
            boolean isScriptResultExist = false;
            if ((data.getTSI()[0] & 0x04) == 0x04) {
                isScriptResultExist = true;
            } else if (getTransCategory() == CATEGORY_EC_LOAD) {
                outputKernLog();
                return ONLINE_RESULT_SCRIPT_NOT_EXECUTE;
            }
            if (getTransCategory() == CATEGORY_EC_LOAD) {
                readECBalance();
            }
            hasScriptResult = isScriptResultExist;
            if (isScriptResultExist) {
                scriptResult = TLVData.fromData("", data.getIssSrptRslt()).toString();
            }

            // TVR byte 4 with bit 0x10 or 0x20 sets isScriptError. An EC load fails here, while
            // other categories go on and can read the flag.
            if ((data.getTVR()[4] & 0x10) == 0x10 || (data.getTVR()[4] & 0x20) == 0x20) {
                isScriptError = true;
                if (getTransCategory() == CATEGORY_EC_LOAD) {
                    outputKernLog();
                    return ONLINE_RESULT_SCRIPT_EXECUTE_FAIL;
                }
            }
        }
        // On code 0, an empty ARC in a purchase becomes ONLINE_RESULT_OFFLINE_TC; a non-empty ARC
        // keeps 0.
        if (ret == 0) {
            if (!Arrays.equals(data.getARC(), new byte[]{})) {
                outputKernLog();
            } else {
                if (getTransCategory() == CATEGORY_PURCHASE) {
                    outputKernLog();
                    ret = ONLINE_RESULT_OFFLINE_TC;
                }
            }
        }
        Log.i("Transaciton", "onlineDataProcess num = " + data.getNumIssSrptRslt());
        // The result TLV is appended even after the offline-TC remap, so callers always get the
        // card data on these paths.
        icDataPrint.append(getResultTLV());
        outputKernLog();
        return ret;
    }

    public String getResultTLV() {
        // Returns null when the kernel's transaction data cannot be read.
        TransData data = new TransData();
        int ret = emvLevel2.getTransactionData(data);
        if (ret != 0) {
            return null;
        }
        return getResultTLV(data);
    }

    protected String getResultTLV(TransData data) {

        // TVR byte 4 with bit 0x40 swaps the cryptogram: 8 bytes of the stored tag 91 go in place
        // of the AC, and the AC is later added under 91 with a 0x01 byte.
        boolean isCVMR4 = ((data.getTVR()[4] & 0x40) == 0x40);

        TLVDataList listTLV = new TLVDataList();
        if (data.getNumIssSrptRslt() >= 1) {
            listTLV.addTLV(TLVData.fromData("", data.getIssSrptRslt()));
        }

        // Requires onlineDataProcess to have stored a tag 91 value of at least 16 hex characters;
        // otherwise substring, or the null value, throws.
        if (isCVMR4) {
            listTLV.addTLV(TLVData.fromData("", BytesUtil.hexString2Bytes(this.arpcErrTAG91.substring(0, 16))));
        } else {
            listTLV.addTLV(TLVData.fromData("", data.getAC()));
        }

        // In qPBOC the value comes from bits 4 and 5 of issuer data byte 4. Example: 0x10 gives 1
        // and 0x40, 0x20 gives 0x80, 0x30 gives 0.
        if (isUseQPBOC() && data.getIssAppDt() != null) {
            byte[] bs = new byte[1];
            switch ((data.getIssAppDt()[4] >> 4) & 0x3) {
                case 0:// ARQC 00
                    bs[0] = 0;
                    break;
                case 1:// TC 01
                    bs[0] = 0x40;
                    break;
                case 2:// AAC 10
                    bs[0] = (byte) 0x80;
                    break;
                case 3:// AAR 11
                    bs[0] = 0;
                    break;
            }
            listTLV.addTLV(TLVData.fromData("", bs));
        } else if (data.getCIDFlag() != 0) {
            listTLV.addTLV(TLVData.fromData("", new byte[]{data.getCID()}));
        }

        listTLV.addTLV(TLVData.fromData("", data.getIssAppDt()));
        listTLV.addTLV(TLVData.fromData("", data.getUnpreNumber()));
        listTLV.addTLV(TLVData.fromData("", data.getATC()));

        // qPBOC sends five zero bytes under 95 instead of the kernel's TVR.
        if (isUseQPBOC()) {
            listTLV.addTLV(TLVData.fromData("95", new byte[5]));
        } else {
            listTLV.addTLV(TLVData.fromData("95", data.getTVR()));
        }
        if (isCVMR4) {
            listTLV.addTLV(TLVData.fromData("91", data.getAC()));
            listTLV.addTLV(TLVData.fromData("", new byte[]{(byte) 0x01}));
        }
        listTLV.addTLV(TLVData
                .fromData("", BytesUtil.hexString2Bytes(icTransactionData.get("DATE"))));
        listTLV.addTLV(TLVData.fromData("", BytesUtil.hexString2Bytes(getProcCode())));
        listTLV.addTLV(TLVData.fromData("",
                BytesUtil.hexString2Bytes(String.format("", getTransAmount()))));
        listTLV.addTLV(TLVData.fromData("",
                BytesUtil.hexString2Bytes(getTransactionCurrency())));
        listTLV.addTLV(TLVData.fromData("82", data.getAIP()));
        listTLV.addTLV(TLVData.fromData("", BytesUtil.hexString2Bytes(pan.length() % 2 == 0 ? pan
                : (pan + ""))));
        listTLV.addTLV(TLVData.fromData("",
                BytesUtil.hexString2Bytes(getCountryCode())));
        listTLV.addTLV(TLVData.fromData("", data.getCVMR()));
        listTLV.addTLV(TLVData.fromData("",
                BytesUtil.hexString2Bytes(String.format("", getOtherAmount()))));
        listTLV.addTLV(TLVData.fromData("",
                BytesUtil.hexString2Bytes(icTransactionData.get("CARD_SN"))));
        listTLV.addTLV(TLVData.fromData("", data.getTSI()));
        listTLV.addTLV(TLVData.fromData("50", candidateAppInfo.getAppLabel()));
        listTLV.addTLV(TLVData.fromData("84", candidateAppInfo.getAID()));
        listTLV.addTLV(TLVData.fromData("", candidateAppInfo.getAPN()));
        listTLV.addTLV(TLVData.fromData("", currentTmCap));

        listTLV.addTLV(TLVData.fromData("", new byte[]{EmvConfig
                .getTerminalConfig().getTmType()}));
        listTLV.addTLV(get9F1E());
        listTLV.addTLV(TLVData.fromData("", aidParam.getAppVerNo()));
        // In qPBOC, an ARC of two zero bytes is sent with an empty value.
        if (isUseQPBOC() && Arrays.equals(data.getARC(), new byte[2])) {
            listTLV.addTLV(TLVData.fromData("", new byte[]{}));
        } else {
            listTLV.addTLV(TLVData.fromData("", data.getARC()));
        }
        BytesBuffer buffer = new BytesBuffer();
        int ret = emvLevel2.getAppData("", buffer);
        if (ret == 0 && isECTransaction()) {
            listTLV.addTLV(TLVData.fromData("", buffer.getData()));
        }
        ret = emvLevel2.getAppData("", buffer);
        if (ret == 0) {
            listTLV.addTLV(TLVData.fromData("", buffer.getData()));
        }

        if (arqc != null) {
            listTLV.addTLV(TLVData.fromData("", arqc));
        }
        // Contact cards without script results take BALANCE from issuer application data.
        // Otherwise BALANCE comes from a kernel tag when readable.
        if (getCardType() == CARD_INSERT && data.getNumIssSrptRslt() < 1) {
            readIssAppData();
        } else {
            if (emvLevel2.getAppData("", buffer) == 0) {
                icTransactionData.put("BALANCE", buffer.toHexString());
            }
        }

        ret = emvLevel2.getAppData("", buffer);
        if (ret == 0) {
            listTLV.addTLV(TLVData.fromData("", buffer.getData()));
        }

        return listTLV.toString();
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getReferenceCurrency() {
        return referenceCurrency;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getTransCategory() {
        return transCategory;
    }

    public boolean isSupportEC() {
        return isSupportEC;
    }

    public void setSupportEC(boolean isSupportEC) {
        this.isSupportEC = isSupportEC;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getOtherAmount() {
        return otherAmount;
    }

    public void setOtherAmount(int otherAmount) {
        this.otherAmount = otherAmount;
    }

    public String getTransData(String name) {
        return icTransactionData.get(name);
    }

    public boolean isUseQPBOC() {
        return useQPBOC;
    }

    public void setUseQPBOC(boolean useQPBOC) {
        this.useQPBOC = useQPBOC;
    }

    public String getProcCode() {
        return procCode;
    }

    public void setProcCode(String procCode) {
        this.procCode = procCode;
    }

    public String getReversalTLV() {
        return getAppTLVList(getReversalTLVTags());
    }

    public String getUploadScriptTLV() {
        return getAppTLVList(getUploadScriptTLVTags());
    }

    /**
     * Tags are read in order and only non-empty values are added. When nothing is added the result
     * is null, even if scriptResult is set.
     */
    public String getAppTLVList(String[] tags) {
        BytesBuffer data = new BytesBuffer();
        TLVDataList listTLV = new TLVDataList();
        for (String str : tags) {
            if (emvLevel2.getAppData(str, data) == 0) {
                if (data.getData().length > 0) {
                    listTLV.addTLV(TLVData.fromData(str, data.getData()));
                }
            } else {
                if (str.equals("")) {
                    listTLV.addTLV(get9F1E());
                }
            }
        }
        if (listTLV.contains("") || scriptResult == null) {
            return listTLV.size() != 0 ? listTLV.toString() : null;
        } else {
            return listTLV.size() != 0 ? listTLV.toString() + scriptResult : null;
        }
    }

    /**
     * Get 9F1E
     *
     * @return
     */
    private TLVData get9F1E() {
        // The device serial is padded with '0' to 8 characters, and a longer one keeps its last 8.
        // Example: "1234567890AB" gives "567890AB".
        StringBuffer str = new StringBuffer();
        emvLevel2.getEMVDeviceSn(str);
        String s = FieldTypeUtil.addPadding(str.toString(), true, '0', 8);
        if (s.length() > 8) {
            s = s.substring(s.length() - 8);
        }
        return TLVData
                .fromData("", s.getBytes());
    }

    /**
     * Tag list for getReversalTLV; a subclass may override it to change what is sent.
     */
    protected String[] getReversalTLVTags() {
        return new String[]{"95", "", "", "", ""};
    }

    /**
     * Tag list for getUploadScriptTLV, read in the same way as the reversal tags.
     */
    protected String[] getUploadScriptTLVTags() {
        return new String[]{"", "95", "",
                "", "", "", "", "82", "",
                "", "",};
    }

    /**
     * @return 返回卡组织名称
     */
    public String getCardOrg() {
        // Null until an application is chosen. Otherwise it compares the hex of the first five AID
        // bytes with fixed values, and "000" covers any other.
        if (aidParam != null) {
            String aid = BytesUtil.bytes2HexString(BytesUtil.subBytes(candidateAppInfo.getAID(), 0,
                    5));
            if (aid.equals("")) {
                return "";
            } else if (aid.equals("")) {
                return "";
            } else if (aid.equals("")) {
                return "";
            } else if (aid.equals("")) {
                return "";
            } else if (aid.equals("")) {
                return "";
            } else if (aid.equals("")) {
                return "";
            } else if (aid.equals("")) {
                return "";
            } else {
                return "000";
            }
        }
        return null;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public boolean isSupportPBOCFirst() {
        return isSupportPBOCFirst;
    }

    public void setSupportPBOCFirst(boolean isSupportPBOCFirst) {
        this.isSupportPBOCFirst = isSupportPBOCFirst;
    }

    public boolean isNeedDDA() {
        return needDDAForSimpleProcess;
    }

    /**
     * A null or empty value becomes -1, which the callers send to the kernel as the limit.
     */
    private int bytesToInt(byte[] val) {
        if (val == null || val.length == 0) {
            return -1;
        }
        return BytesUtil.bytesToInt(val);
    }

    public RFCpuCardDriver getCardDriver() {
        return cardDriver;
    }

    public boolean isScriptError() {
        return isScriptError;
    }

    public PausableHandler getUIHandler() {
        return uiHandler;
    }

    public void setCheckBalanceLimitEnabled(boolean enabled) {
        checkBalanceLimitEnabled = enabled;
    }

    public byte[] getDataFromCard(String tag) {
        BytesBuffer buffer = new BytesBuffer();
        if (emvLevel2.getDataFromCard(tag, buffer) == 0) {
            return buffer.getData();
        }
        return null;
    }

    protected TLVData getCIDFrom9F10() {
        BytesBuffer buffer = new BytesBuffer();
        int ret = emvLevel2.getAppData("", buffer);

        if (ret == 0) {
            byte[] bytes = BytesUtil.hexString2Bytes(buffer.toHexString());
            if (bytes != null && bytes.length >= 5) {
                // Moves bits 4 and 5 of byte 4 into bits 6 and 7. Example: 0x20 & 0x30 = 0x20,
                // shifted left 2 gives 0x80. Issuer data under five bytes returns null.
                return TLVData.fromData("", new byte[]{(byte) ((bytes[4] & 0x30) << 2)});
            }
        }

        return null;
    }

    public void setQPBOCForceOnline(boolean isForceOnline) {
        isQPBOCForceOnline = isForceOnline;
    }

    public void setNeedReadPanOnECBalance(boolean needECBalancePan) {
        this.needReadPanOnECBalance = needECBalancePan;
    }

    public boolean isNeedCDCVM() {
        return needCDCVM;
    }

    public void setNeedCDCVM(boolean needCDCVM) {
        this.needCDCVM = needCDCVM;
    }

    public boolean isSupportGM() {
        return supportGM;
    }

    public void setSupportGM(boolean supportGM) {
        this.supportGM = supportGM;
    }

    public void setTransactionCurrency(String currencyCode) {
        transactionCurrency = currencyCode;
    }

    public void setReferenceCurrency(String currencyCode) {
        referenceCurrency = currencyCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Called at each start, so currency and country setters affect only later transactions.
     */
    private void initEmvConfig() {
        EmvConfig.setTransactionCurrency(getTransactionCurrency());
        EmvConfig.setReferenceCurrency(getReferenceCurrency());
        EmvConfig.setCountryCode(getCountryCode());
        EmvConfig.init();
    }

    @Override
    public byte[] getAppData(String tag) {
        BytesBuffer buffer = new BytesBuffer();
        if (emvLevel2.getAppData(tag, buffer) == 0) {
            return buffer.getData();
        }
        return null;
    }

    @Override
    public void setNeedConfrimCardInfoForQpboc(boolean needConfrimCardInfoForQpboc) {
        this.needConfrimCardInfoForQpboc = needConfrimCardInfoForQpboc;
    }

    /**
     * When true, a qPBOC online result asks the user to confirm card info before the ARQC is
     * reported.
     */
    private boolean needConfrimCardInfoForQpboc = false;

    public boolean isNeedConfrimCardInfoForQpboc() {
        return needConfrimCardInfoForQpboc;
    }

    public EMVL2.BlackEventHandler getBlackEventHandler() {
        return blackEventHandler;
    }

    @Override
    public void setBlackEventHandler(EMVL2.BlackEventHandler blackEventHandler2) {
        this.blackEventHandler = blackEventHandler2;
    }

    @Override
    public void resetTransAmount(int transAmount) {
        // Writes the new amount to the kernel only. transAmount keeps its old value, and a failure
        // is only logged.
        int ret = emvLevel2.setData(BytesUtil.hexString2Bytes("" + long2FormatString(transAmount)));
        if (ret != 0) {
            Log.e(TAG, "" + ret);
        }
    }

    protected static String long2FormatString(long amount) {
        return String.format("", amount);
    }

    @Override
    public void setSkipSriptErrorCheck(boolean skipSriptErrorCheck) {
    }

    /**
     * 设置自定义的终端性能<br>
     * Set customize terminal capability.
     *
     * @param cTerminalCap The terminal capability in hex string format.
     */
    @Override
    public void setTerminalCap(String cTerminalCap) {
        // Only stored here. startApplication decodes it on the next start, and background qPBOC
        // ignores it.
        customTerminalCap = cTerminalCap;
    }

    public String getCustomTerminalCap() {
        return customTerminalCap;
    }

    private void setRFErrorCode(String errorCode) {
        rfErrorCode = errorCode;
    }

    @Override
    public int getErrorCode(int ret, BytesBuffer errorCode) {
        // A non-empty rfErrorCode is returned with code 0. Otherwise the kernel resolves the code.
        if (!TextUtils.isEmpty(rfErrorCode)) {
            errorCode.setData(rfErrorCode.getBytes());
            return 0;
        }
        return EMVL2.getInstance().getErrorCode(ret,errorCode);
    }

    @Override
    public void setRFDeviceName(String deviceName) {
        rfDeviceName = deviceName;
    }

    @Override
    public void setEMVEffectiveDateFormat(String cFormat) {
        // Kernel option 6 is 1 for one fixed format string and 0 for all others.
        if ("".equals(cFormat)) {
            emvLevel2.setKernelOption(6, 1);
        } else {
            emvLevel2.setKernelOption(6, 0);
        }
    }

    /**
     * Read only by actionAnalysis, where true makes purchases use generation flag 1.
     */
    private boolean pbocForceOnline = false;

    @Override
    public void setPBOCForceOnline(boolean isForceOnline) {
        pbocForceOnline = isForceOnline;
    }

}
