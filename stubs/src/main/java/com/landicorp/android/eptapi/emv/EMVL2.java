// Stand-in for the Landi terminal SDK EMV level 2 kernel (not served): it keeps the terminal set-up, but no card is ever present.
package com.landicorp.android.eptapi.emv;

import com.landicorp.android.eptapi.card.RFCpuCardDriver;
import com.landicorp.android.eptapi.emv.data.AppInitData;
import com.landicorp.android.eptapi.emv.data.CandidateAppInfo;
import com.landicorp.android.eptapi.emv.data.CardLogInfo;
import com.landicorp.android.eptapi.emv.data.CardTypeInfo;
import com.landicorp.android.eptapi.emv.data.GMPublicKeyInfo;
import com.landicorp.android.eptapi.emv.data.PublicKeyInfo;
import com.landicorp.android.eptapi.emv.data.StartAppData;
import com.landicorp.android.eptapi.emv.data.TerminalFixData;
import com.landicorp.android.eptapi.emv.data.TransData;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EMVL2 {
    /** Result of every call that needs a card. */
    public static final int ERROR_NO_CARD = -1;
    private static final EMVL2 instance = new EMVL2();

    private final List<byte[]> aidList = new ArrayList<byte[]>();
    private final List<Object> caKeys = new ArrayList<Object>();
    private TerminalFixData fixData;
    private BlackEventHandler blackEventHandler;
    private QPBOCProcessListener qpbocListener;

    public static EMVL2 getInstance() {
        return instance;
    }

    public interface BlackEventHandler {
    }

    public static class ProcessRestrict {
    }

    public static class RiskResult {
    }

    // --- terminal set-up: kept ---

    public synchronized int initTerminalFixData(TerminalFixData data) {
        fixData = data;
        return 0;
    }

    /**
     * Drops the data and returns 0, where the SDK kernel takes it in for later processing.
     */
    public int initApplicationInfo(AppInitData data) {
        return 0;
    }

    public synchronized int delAllTerminalAIDList() {
        aidList.clear();
        return 0;
    }

    public synchronized int setAidListItem(byte[] aid, byte partSelect) {
        aidList.add(aid);
        return 0;
    }

    public synchronized int delAllCAPKey() {
        caKeys.clear();
        return 0;
    }

    public synchronized int setCAPKey(PublicKeyInfo key) {
        caKeys.add(key);
        return 0;
    }

    public synchronized int setCAPKeyGM(GMPublicKeyInfo key) {
        caKeys.add(key);
        return 0;
    }

    /**
     * setData, setKernKind, setKernelOption and setDebugShow ignore their arguments and return 0
     * here, while the SDK kernel applies them.
     */
    public int setData(byte[] tlv) {
        return 0;
    }

    public int setKernKind(int kind) {
        return 0;
    }

    public int setKernelOption(int option, int value) {
        return 0;
    }

    public int setDebugShow(int level) {
        return 0;
    }

    public void setBlackEventHandler(BlackEventHandler handler) {
        blackEventHandler = handler;
    }

    public String getKernelLog() {
        // Always empty here rather than the kernel's log.
        return "";
    }

    public int getEMVDeviceSn(StringBuffer sn) {
        // Leaves sn unchanged yet returns 0, so callers get no serial number, where the SDK fills
        // it in.
        return 0;
    }

    public int getErrorCode(int ret, BytesBuffer errorCode) {
        // Writes the decimal text of ret in place of a kernel error code, e.g. ERROR_NO_CARD gives
        // the two bytes of "-1".
        errorCode.setData(String.valueOf(ret).getBytes());
        return 0;
    }

    // --- card processing: there is no card ---

    public int startAppSelection(CardTypeInfo type, int mode, List<CandidateAppInfo> candidates) {
        // Here every card-processing call returns ERROR_NO_CARD without reading its arguments or
        // filling any buffer, list or result, while the SDK kernel runs the step against a
        // presented card.
        return ERROR_NO_CARD;
    }

    public int startCardLogAppSelection(CardTypeInfo type, int index, List<CardLogInfo> logApps) {
        return ERROR_NO_CARD;
    }

    public int finalSelect(int appNo, List<CandidateAppInfo> candidates, BytesBuffer buffer) {
        return ERROR_NO_CARD;
    }

    public int getProcOption(int appNo, StartAppData data, List<CandidateAppInfo> candidates) {
        return ERROR_NO_CARD;
    }

    public int readAppData(BytesBuffer buffer) {
        return ERROR_NO_CARD;
    }

    public int offlineDataAuth() {
        return ERROR_NO_CARD;
    }

    public int processRestrict(ProcessRestrict result) {
        return ERROR_NO_CARD;
    }

    public int terminalRiskManage(boolean isForceOnline, int amount, RiskResult result) {
        return ERROR_NO_CARD;
    }

    public int cardHolderValidate(int prevRet, int mode, BytesBuffer data) {
        return ERROR_NO_CARD;
    }

    public int actionAnalysis(int mode, TransData data) {
        return ERROR_NO_CARD;
    }

    public int onlineDataProcess(byte[] hostData, TransData data) {
        return ERROR_NO_CARD;
    }

    public int getTransactionData(TransData data) {
        return ERROR_NO_CARD;
    }

    public int getAppData(String tag, BytesBuffer buffer) {
        return ERROR_NO_CARD;
    }

    public int getDataFromCard(String tag, BytesBuffer buffer) {
        return ERROR_NO_CARD;
    }

    public int getECBalance(BytesBuffer buffer) {
        return ERROR_NO_CARD;
    }

    public int getVISAEMVTag(List<String> tags, int mode, BytesBuffer buffer) {
        return ERROR_NO_CARD;
    }

    public int getCardLogFormat(BytesBuffer buffer) {
        return ERROR_NO_CARD;
    }

    public int getRecordData(int index, int sfi, BytesBuffer buffer) {
        return ERROR_NO_CARD;
    }

    /** The contactless flow waits for a card, which never comes, until abortQPBOC. */
    public synchronized void startQPBOC(QPBOCData data, QPBOCProcessListener listener) {
        // Only stores the listener: no callback, not even onFinish, is ever called, while the SDK
        // reports the flow's outcome through it.
        qpbocListener = listener;
    }

    public synchronized boolean abortQPBOC() {
        // Clears the listener and returns true every time, as there is never a running flow to
        // stop.
        qpbocListener = null;
        return true;
    }

    public static abstract class QPBOCProcessListener {
        public abstract void onCrash();

        public abstract void onTransactionInitFail(int ret, RFCpuCardDriver driver);

        public abstract void onOfflineAuthFail(int ret, RFCpuCardDriver driver);

        public abstract void onCardPassFail(int ret, RFCpuCardDriver driver);

        public abstract void onAppStartFail(int ret, RFCpuCardDriver driver);

        public abstract void onAppSelectFail(int ret, RFCpuCardDriver driver);

        public abstract void onAppDataReadFail(int ret, RFCpuCardDriver driver);

        public abstract void onActivateFail(int ret, RFCpuCardDriver driver);

        public abstract void onFinish(int ret, QPBOCResultData resultData);
    }

    /** What a finished contactless flow reports. */
    public static class QPBOCResultData {
        private int appIndex;
        private String balance, pan, track2, expiredDate, cardSn, currency, secondCurrency;
        private CandidateAppInfo candidateAppInfo;
        private Date dateTime;

        public int getAppIndex() { return appIndex; }
        public String getBalance() { return balance; }
        public String getPan() { return pan; }
        public String getTrack2() { return track2; }
        public String getExpiredDate() { return expiredDate; }
        public String getCardSn() { return cardSn; }
        public String getCurrency() { return currency; }
        public String getSecondCurrency() { return secondCurrency; }
        public CandidateAppInfo getCandidateAppInfo() { return candidateAppInfo; }
        public Date getDateTime() { return dateTime; }
    }

    /** Parameters of a contactless flow. */
    public static class QPBOCData {
        private final List<AppParam> appParams = new ArrayList<AppParam>();
        private final List<PublicKeyInfo> keys = new ArrayList<PublicKeyInfo>();
        private final List<GMPublicKeyInfo> gmKeys = new ArrayList<GMPublicKeyInfo>();
        private int amount, kernKind, logMode, procCode, categoryCode, riskManageCheckFlag;
        private TerminalFixData terminalFixData;
        private String deviceName, merchantId, merchantName, terminalId;
        private boolean supportEC, supportGM;
        private byte[] terminalCap;

        public void setAmount(int amount) { this.amount = amount; }
        public void setKernKind(int kernKind) { this.kernKind = kernKind; }
        public void setLogMode(int logMode) { this.logMode = logMode; }
        public void setTerminalFixData(TerminalFixData data) { this.terminalFixData = data; }
        public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
        public void addAppParam(AppParam param) { appParams.add(param); }
        public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
        public void setMerchantName(String merchantName) { this.merchantName = merchantName; }
        public void setTerminalId(String terminalId) { this.terminalId = terminalId; }
        public void setProcCode(int procCode) { this.procCode = procCode; }
        public void setTerminalTransactionCategoryCode(int code) { this.categoryCode = code; }
        public void setRiskManageCheckFlag(int flag) { this.riskManageCheckFlag = flag; }
        public void setSupportEC(boolean supportEC) { this.supportEC = supportEC; }
        public void setSupportGM(boolean supportGM) { this.supportGM = supportGM; }
        public void addKeyInfo(PublicKeyInfo key) { keys.add(key); }
        public void addPublicKeyGM(GMPublicKeyInfo key) { gmKeys.add(key); }
        public void setTerminalCap(byte[] terminalCap) { this.terminalCap = terminalCap; }

        /** One AID's parameters. */
        public static class AppParam {
            private byte[] aid, ddol, appVerNo, percent, maxPercent, tacDefault, tacDenial, tacOnline, tdol, tmCapAd, flagFor9F66;
            private byte partSelect, tmType, ecflag, tmCap;
            private int lmt, rfLimt, rfCVMLimt, rfFloorLmt, floorLmt, ecLimt;
            private boolean forceOnline;

            public void setAid(byte[] aid) { this.aid = aid; }
            public void setPartSelect(byte partSelect) { this.partSelect = partSelect; }
            public void setDdol(byte[] ddol) { this.ddol = ddol; }
            public void setAppVerNo(byte[] appVerNo) { this.appVerNo = appVerNo; }
            public void setPercent(byte[] percent) { this.percent = percent; }
            public void setLmt(int lmt) { this.lmt = lmt; }
            public void setMaxPercent(byte[] maxPercent) { this.maxPercent = maxPercent; }
            public void setTac_Default(byte[] tac) { this.tacDefault = tac; }
            public void setTac_Denial(byte[] tac) { this.tacDenial = tac; }
            public void setTac_Online(byte[] tac) { this.tacOnline = tac; }
            public void setTdol(byte[] tdol) { this.tdol = tdol; }
            public void setTmType(byte tmType) { this.tmType = tmType; }
            public void setRfLimt(int rfLimt) { this.rfLimt = rfLimt; }
            public void setRfCVMLimt(int rfCVMLimt) { this.rfCVMLimt = rfCVMLimt; }
            public void setRfFloorLmt(int rfFloorLmt) { this.rfFloorLmt = rfFloorLmt; }
            public void setFloorLmt(int floorLmt) { this.floorLmt = floorLmt; }
            public void setEcflag(byte ecflag) { this.ecflag = ecflag; }
            public void setEcLimt(int ecLimt) { this.ecLimt = ecLimt; }
            public void setTmCap(byte tmCap) { this.tmCap = tmCap; }
            public void setTmCapAd(byte[] tmCapAd) { this.tmCapAd = tmCapAd; }
            public void setForceOnline(boolean forceOnline) { this.forceOnline = forceOnline; }
            public void setFlagFor9F66(byte[] flag) { this.flagFor9F66 = flag; }
        }
    }
}
