/*
 * Declares one PBOC or QPBOC card transaction, with setters for configuration, several start
 * methods, and getters for result TLV strings, card data and status. The running transaction
 * reaches the application through PBOCTransactionHandler callbacks, most of which pass a small
 * handler object for the answer. Result, status, card-type and category codes are plain int
 * constants at the bottom.
 */
package com.landicorp.android.eptandapi.pboc;

import com.landicorp.android.eptapi.card.RFCpuCardDriver;
import com.landicorp.android.eptapi.emv.EMVL2;
import com.landicorp.android.eptapi.emv.data.CandidateAppInfo;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.PausableHandler;

import java.util.List;

public interface PBOCTransaction {

	/**
	 * Callbacks paired with reply handlers: confirmCertInfo with CertInfoConfirmHandler,
	 * onSelectApplication with ApplicationSelectionHandler, requireAmount with AmountInputHandler,
	 * showDialog with DialogInterface, both PIN callbacks with PinConfirmHandler, and
	 * confirmCardInfo with CardInfoConfirmHandler.
	 */
	public static interface PBOCTransactionHandler {
		void confirmCertInfo(String certType, String certNo, CertInfoConfirmHandler confirmHandler);

		void onActionAnalysisResult(int result, String transInfo);

		void onPBOCTransactionFinish(int packErrorCode, String packErrorEmvInfo);

		void onSelectApplication(List<CandidateAppInfo> apps, ApplicationSelectionHandler selectionHandler);

		void requireAmount(AmountInputHandler amountInputHandler);

		void showDialog(String message, String title, String[] bt, int timeOut, int defaultOption,
				DialogInterface dialogInterface);

		void cardHolderValidateOfflinePin(int remainTryCount, PinConfirmHandler pinConfirmHandler);

		void cardHolderValidateOnlinePin(PinConfirmHandler pinConfirmHandler);

		void confirmCardInfo(String pan, String track2Data, String cardName, CardInfoConfirmHandler cardInfoConfirmHandler);
	}

	
	/** 商户控制接口 */
	public boolean abort();
	public void start(int mode);
	public void startQPBOCSale();
	public void startQPBOCSaleInBackground();
	public void startQPBOCSaleInBackground(int timeout);
	public void startQPBOCQuery();
	public void startQPBOCSimple();
	
	/** 设置信息接口 */
	public void setProcCode(String procCode);
	public void setSupportEC(boolean isSupportEC);
	public void setSkipSriptErrorCheck(boolean isSkipSriptErrorCheck);
	public void setUseQPBOC(boolean isUseQPBOC);
	public void setSupportPBOCFirst(boolean isSupportPBOCFirst);
	public void setOnlySupportEC();
	public void setCheckBalanceLimitEnabled(boolean isEnabled);
	public void setTransactionCurrency(String transactionCurrency);
	public void setReferenceCurrency(String referenceCurrency);
	public void setCountryCode(String countryCode);
	public void setMerchantId(String merchantId);
	public void setMerchantName(String merchantName);
	public void setRFDeviceName(String deviceName);
	public void setSupportGM(boolean isGM);
	public void setTransAmount(int trnsAmount);
	public void setTransactionHandler(PBOCTransactionHandler handler);
	public void setNeedCDCVM(boolean flag);
	
	public void resetTransAmount(int amount);
	
	/** 获取返回信息接口 */
	public byte[] getAppData(String dataName);
	public String getAppTLVList(String[] tagsTabs);
	public String getResultTLV();
	public String getARQCTLV();
	public String getUploadScriptTLV();
	public String getReversalTLV();

	/** 获取交易相关的信息 */
	public String getTransData(String name);
	
	public int getErrorCode(int packErrorCode, BytesBuffer errorInfo);

	/** 获取当前交易的卡片数据 */
	public byte[] getDataFromCard(String tag);
	
	/** 当前交易环境 */
	public RFCpuCardDriver getCardDriver();
	
	/** QPBOC需要的其他接口 */
	public String getCardOrg();
	
	public void setPBOCForceOnline(boolean isPBOCForceOnline);
	
	/**
	 * Has no modifier, but interface methods are implicitly public, so it matches the rest.
	 */
	void setQPBOCForceOnline(boolean isQPBOCForceOnline);
	
	public void setEMVEffectiveDateFormat(String format);

	public int getCardType();

	public int getTransCategory();

	/**
	 * 状态相关
	 */
	public boolean isStartBefore();

	public boolean isSimpleProcess();

	public boolean hasScriptResult();

	public boolean isScriptError();

	public boolean isECTransaction();

	
	
	public boolean isUseQPBOC();

	public void setNeedConfrimCardInfoForQpboc(boolean isNeedConfirm);

	
	public void setNeedReadPanOnECBalance(boolean isNeedRead);

	public void setBlackEventHandler(EMVL2.BlackEventHandler handler);

	public int onlineDataProcess(byte onlineResult, byte emvResponseCode, String responseData, StringBuilder emvData);

	public PausableHandler getUIHandler();

	public CandidateAppInfo getCandidateAppInfo();

	public void setTerminalCap(String terminalCap);

	public void setTerminalId(String terminalId);

	/**
	 * Nested interfaces here are implicitly public and static, so implementations need no
	 * PBOCTransaction instance.
	 */
	public interface DialogInterface {
		public void clickButton(int action);
	}

	/**
	 * finish() takes no argument, so the amount itself does not travel through this handler.
	 */
	public interface AmountInputHandler {
		public void finish();
	}

	public interface ApplicationSelectionHandler {

		public void select(int appIndex);

	}

	/**
	 * Gives confirmCertInfo three outcomes: confirm, cancel or notmatch.
	 */
	public interface CertInfoConfirmHandler {

		public void confirm();

		public void cancel();

		public void notmatch();

	}
	
	public interface CardInfoConfirmHandler{
		public void confirm();
	}



	/**
	 * Shared by both the offline and online PIN callbacks.
	 */
	public interface PinConfirmHandler {
		/**
		 * 确认输入PIN码
		 * 
		 * @param pinBlock
		 *            PIN密文
		 */
		public void confirm(byte[] pinBlock);

		/** 放弃输入PIN码 */
		public void cancel();
	}

	/**
	 * Interface fields are implicitly public static final. TC and AAC are 0 and 1, while the other
	 * online outcomes sit at 0xFD00 plus 1 to 5; ONLINE_RESULT_NO_SCRIPT is 0xFD04.
	 */
	int ONLINE_RESULT_OFFSET = 0xFD00;
	int ONLINE_RESULT_TC = 0;
	int ONLINE_RESULT_AAC = 1;
	int ONLINE_RESULT_SCRIPT_NOT_EXECUTE = ONLINE_RESULT_OFFSET + 1;
	int ONLINE_RESULT_SCRIPT_EXECUTE_FAIL = ONLINE_RESULT_OFFSET + 2;
	int ONLINE_RESULT_OFFLINE_TC = ONLINE_RESULT_OFFSET + 3;
	int ONLINE_RESULT_NO_SCRIPT = ONLINE_RESULT_OFFSET + 4;
	int ONLINE_RESULT_TOO_MANY_SCRIPT = ONLINE_RESULT_OFFSET + 5;
	/**
	 * Small values repeat across groups: ONLINE_RESULT_TC, AARESULT_TC, EMV_SUCCESS and
	 * CARD_INSERT are all 0, so a code can only be read by knowing which group it came from.
	 */
	int AARESULT_TC = 0;
	int AARESULT_AAC = 1;
	int AARESULT_ARQC = 2;
	/**
	 * EMV codes cover 0xF900 plus 1 to 17 with no gaps, though they are declared out of order;
	 * EMV_AMOUNT_EXCEED_ON_RFLIMIT_CHECK is 0xF90D and EMV_BALANCE_EXCEED is 0xF911. The offsets
	 * stay under 0x100, so they never reach the 0xFB00 or 0xFD00 ranges.
	 */
	int EMV_RESULT_OFFSET = 0xF900;
	int EMV_SUCCESS = 0;
	int EMV_FALLBACK = EMV_RESULT_OFFSET + 1;
	int EMV_ERROR = EMV_RESULT_OFFSET + 2;
	int EMV_DATA_AUTH_FAIL = EMV_RESULT_OFFSET + 3;
	int EMV_APP_BLOCKED = EMV_RESULT_OFFSET + 4;
	int EMV_NOT_ECCARD = EMV_RESULT_OFFSET + 5;
	int EMV_UNSUPPORT_ECCARD = EMV_RESULT_OFFSET + 6;
	int EMV_AMOUNT_EXCEED_ON_PURELYEC = EMV_RESULT_OFFSET + 7;
	int EMV_AMOUNT_EXCEED_ON_RFLIMIT_CHECK = EMV_RESULT_OFFSET + 13;
	int EMV_CARD_BIN_CHECK_FAIL = EMV_RESULT_OFFSET + 14;
	int EMV_CARD_BLOCKED = EMV_RESULT_OFFSET + 15;
	int EMV_MULTI_CARD_ERROR = EMV_RESULT_OFFSET + 16;
	int EMV_BALANCE_EXCEED = EMV_RESULT_OFFSET + 17;
	int EMV_BALANCE_INSUFFICIENT = EMV_RESULT_OFFSET + 12;
	int EMV_PURELYEC_REJECT = EMV_RESULT_OFFSET + 11;
	int EMV_CARD_HOLDER_VALIDATE_ERROR = EMV_RESULT_OFFSET + 10;
	int EMV_SET_PARAM_ERROR = EMV_RESULT_OFFSET + 8;
	int EMV_PAN_NOT_MATCH_TRACK2 = EMV_RESULT_OFFSET + 9;
	/**
	 * QPBOC codes are 0xFB00 plus 1 to 7; QPBOC_ERROR (0xFB03) is below QPBOC_TC (0xFB04), so
	 * value order differs from declaration order.
	 */
	int QPBOC_OFFSET = 0xFB00;
	int QPBOC_ARQC = QPBOC_OFFSET + 1;
	int QPBOC_AAC = QPBOC_OFFSET + 2;
	int QPBOC_TC = QPBOC_OFFSET + 4;
	int QPBOC_ERROR = QPBOC_OFFSET + 3;
	int QPBOC_CONT = QPBOC_OFFSET + 5;
	int QPBOC_NOT_CPU_CARD = QPBOC_OFFSET + 7;
	int QPBOC_NO_APP = QPBOC_OFFSET + 6;
	int CARD_INSERT = 0;
	int CARD_RF = 1;

	/**
	 * Category codes run 1 to 5, so 0 matches none of them.
	 */
	int CATEGORY_PURCHASE = 1;
	int CATEGORY_EC_LOAD = 2;
	int CATEGORY_QUERY = 3;
	int CATEGORY_VOID = 4;
	int CATEGORY_AUTH = 5;

}
