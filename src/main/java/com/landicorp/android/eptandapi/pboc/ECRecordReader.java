/*
 * Drives the EMV level-2 kernel to read an electronic-cash card's transaction log and hands
 * records out as TLV lists. start loads the terminal AID list from AidParameterManager and runs
 * application selection. It then picks the single candidate or reports names for the caller to
 * choose. selectApplication runs in two phases: first it picks a candidate and runs log-app
 * selection, then it picks a log entry and reads the card's log format. Subclass callbacks report
 * no application, no record, an error, or readiness. After onPrepared, each getRecord call reads
 * one record, decodes it against the log format and caches it by index.
 */
package com.landicorp.android.eptandapi.pboc;

import com.landicorp.android.eptapi.emv.EMVL2;
import com.landicorp.android.eptapi.emv.data.CandidateAppInfo;
import com.landicorp.android.eptapi.emv.data.CardLogInfo;
import com.landicorp.android.eptapi.emv.data.CardTypeInfo;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.util.TLVData;
import com.landicorp.android.finance.transaction.util.TLVDataList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ECRecordReader {
	private List<CandidateAppInfo> candidateAppInfo;
	private List<CardLogInfo> appInfo;
	private CardLogInfo currentAppInfo;
	private Map<Integer, TLVDataList> records;
	private EMVL2 emvl2 = EMVL2.getInstance();
	/**
	 * Set by setECLoadType and not reset by clear, so it stays on for later reads by the same
	 * instance.
	 */
	private boolean isECLoad;
	private BytesBuffer formatData;

	public void setECLoadType() {
		isECLoad = true;
	}

	protected abstract void onNoApplication();

	public abstract void onSelectApplication(List<String> applications);

	protected abstract void onNoRecord();

	protected abstract void onPrepared();

	protected abstract void onError(int errorCode);

	protected abstract void onServiceCrash();

	/**
	 * The phase depends on candidateAppInfo. It is nulled before the kernel call, so the recursive
	 * selectApplication(0) and any later call pick a log entry instead. The index is zero-based,
	 * and the kernel receives index + 1.
	 */
	public void selectApplication(int index) {
		if (candidateAppInfo != null) {
			List<CandidateAppInfo> candidates = candidateAppInfo;
			candidateAppInfo = null;
			// Option 5 is set to 1 for EC-load reads and 0 otherwise, and must be set before
			// log-app selection starts.
			emvl2.setKernelOption(5, isECLoad ? 1 : 0);
			List<CardLogInfo> logAppInfo = new ArrayList<CardLogInfo>();
			int result = emvl2.startCardLogAppSelection(new CardTypeInfo(), index + 1, logAppInfo);
			if (result != 0) {
				onNoRecord();
			} else {
				appInfo = logAppInfo;
				if (appInfo.isEmpty()) {
					// No log entry reported by the card: fall back to SFI 11 with 10 records
					appInfo.add(new CardLogInfo() {
						private static final long serialVersionUID = 1L;
						@Override
						public byte getSFI() {
							return 11;
						}
						@Override
						public int getLogNum() {
							return 10;
						}
					});
				}
				// With more than one log entry the caller chooses; with exactly one, the second
				// phase is entered directly with index 0.
				if (appInfo.size() > 1) {
					List<String> names = new ArrayList<String>();
					for (CardLogInfo info : appInfo) {
						names.add(findInfoName(candidates, info.getAID()));
					}
					onSelectApplication(names);
				} else {
					selectApplication(0);
				}
			}
		} else if (appInfo != null) {
			currentAppInfo = appInfo.get(index);
			// A log count of zero reports onNoRecord and skips reading the log format.
			if (currentAppInfo.getLogNum() == 0) {
				onNoRecord();
			} else {
				if (readCardLogFormat()) {
					onPrepared();
				}
			}
		}
	}

	private String findInfoName(List<CandidateAppInfo> candidates, byte[] AID) {
		for (CandidateAppInfo info : candidates) {
			if (Arrays.equals(info.getAID(), AID)) {
				return getInfoName(info);
			}
		}
		return null;
	}

	private void outputKernLog() {
		// Appending "" turns a null kernel log into the text "null" instead of passing null.
		Log.i("L2 kern log", emvl2.getKernelLog() + "");
	}

	/**
	 * Returns null when no entry is selected (the count is -1), the index is out of range, or the
	 * kernel read fails. Failed reads are not cached, so they are retried next time. Kernel record
	 * numbers start at 1.
	 */
	public TLVDataList getRecord(int index) {
		int num = getRecordNum();
		if (num < 0 || index < 0 || index >= num) {
			return null;
		}
		if (records != null) {
			TLVDataList list = records.get(index);
			if (list != null) {
				return list;
			}
		}
		if (records == null) {
			records = new HashMap<Integer, TLVDataList>();
		}
		BytesBuffer buffer = new BytesBuffer();
		int errorCode = emvl2.getRecordData(index + 1, currentAppInfo.getSFI(), buffer);
		if (errorCode != 0) {
			return null;
		}
		TLVDataList list = makeRecord(buffer.getData());
		records.put(index, list);
		return list;
	}

	public int getRecordNum() {
		return currentAppInfo == null ? -1 : currentAppInfo.getLogNum();
	}

	private void loadAllAIDInfo(){
		emvl2.delAllTerminalAIDList();
		AidParameterManager.getInstance().foreach(new BaseParameterManager.EachHandler<AidParameter>() {
			@Override
			public boolean handle(AidParameter parameter) {
				emvl2.setAidListItem(parameter.getAID(), parameter.getPartSelect());
				return true;
			}
		});
	}

	private void notifyError(int errorCode) {
		outputKernLog();
		Log.d("ECRecordReader", "--------------------------ERR[" + errorCode + "]---------------------");
		onError(errorCode);
	}

	public void start(int cardType) {
		clear();
		loadAllAIDInfo();
		CardTypeInfo typeInfo = new CardTypeInfo();
		typeInfo.setCardType(cardType);
		// Protocol 1 for contactless, 0 for any other card type.
		typeInfo.setProtocol(cardType == CARD_RF ? 1 : 0);
		candidateAppInfo = new ArrayList<CandidateAppInfo>();
		// Insert cards use kernel kind 0, and every other type uses 0x44.
		if (cardType == CARD_INSERT) {
			emvl2.setKernKind(0);
		} else {
			emvl2.setKernKind(0x44);
		}
		int errorCode = emvl2.startAppSelection(typeInfo, 0, candidateAppInfo);
		if (errorCode != 0) {
			notifyError(errorCode);
		} else {
			List<String> names = new ArrayList<String>();
			// Names keep candidate order, so the index the caller returns maps straight back to
			// the candidate list.
			for (CandidateAppInfo appInfo : candidateAppInfo) {
				names.add(getInfoName(appInfo));
			}
			if (names.isEmpty()) {
				onNoApplication();
			} else if (names.size() == 1) {
				selectApplication(0);
			} else {
				onSelectApplication(names);
			}
		}
	}

	/**
	 * Prefers the APN when its first byte is non-zero and getIssCTIndexFlag returns 1, then a
	 * non-empty app label, and finally the AID in hex. Text is decoded as GBK, and an unsupported
	 * charset gives null.
	 */
	protected String getInfoName(CandidateAppInfo appInfo) {
		try {
			if (appInfo.getAPN().length > 0 && appInfo.getAPN()[0] != 0 && appInfo.getIssCTIndexFlag() == 1) {
				return new String(appInfo.getAPN(), "GBK");
			}
			if (appInfo.getAppLabel().length > 0 && appInfo.getAppLabel()[0] != 0) {
				return new String(appInfo.getAppLabel(), "GBK");
			}
			return BytesUtil.bytes2HexString(appInfo.getAID());
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	private boolean readCardLogFormat() {
		formatData = new BytesBuffer();
		int errorCode = emvl2.getCardLogFormat(formatData);
		if (errorCode != 0) {
			notifyError(errorCode);
			return false;
		}
		return true;
	}

	private void clear() {
		appInfo = null;
		currentAppInfo = null;
		formatData = null;
		records = null;
	}

	/**
	 * Walks the log format. Each step reads one tag and length from the format and takes that many
	 * value bytes from the record, then advances by the tag-length size and the value length. For
	 * example, two format entries of 3 bytes with values of 6 and 2 bytes give value ranges 0–5
	 * and 6–7. With EC load these shift to 14–19 and 20–21, after an "AD" field that holds the
	 * first 14 bytes.
	 */
	private TLVDataList makeRecord(byte[] data) {
		TLVDataList list = new TLVDataList();
		int formatLen = formatData.getData().length;
		int valueOffset = 0, formatOffset = 0;
		if (isECLoad) {
			valueOffset = 14;
			list.addTLV(TLVData.fromData("AD", BytesUtil.subBytes(data, 0, 14)));
		}
		while (formatOffset < formatLen) {
			TLVData field = TLVData.fromRawData(formatData.getData(), formatOffset, data, valueOffset);
			list.addTLV(field);
			formatOffset += field.getTLLength();
			valueOffset += field.getLength();
		}
		return list;
	}

	/**
	 * CARD_INSERT selects kernel kind 0 and protocol 0; CARD_RF selects protocol 1 and kernel kind
	 * 0x44.
	 */
	public static final int CARD_INSERT = 0;
	public static final int CARD_RF = 1;
}
