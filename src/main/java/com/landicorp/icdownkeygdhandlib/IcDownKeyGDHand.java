/*
 * Unlocks a master key with a maintenance IC card. encryptMkey checks the hex inputs and then
 * starts a card search. When a card is inserted and powered up, a MasterKeyReader sends a chain of
 * APDUs, where each response triggers the next command: verify password, select, read and check
 * expiry, then decrypt the key ciphertext. The decrypted key is checked against the expected check
 * value with a K1/K2/K1 DES computation on zero data. Every outcome is reported through the
 * abstract OnSuccess/OnFailure callbacks with the one shared retMap, and the driver field set
 * during power-up is what the reader uses to exchange APDUs.
 */
package com.landicorp.icdownkeygdhandlib;

import android.content.Context;
import android.text.format.Time;
import android.util.Log;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.card.InsertCpuCardDriver;
import com.landicorp.android.eptapi.device.InsertCardReader;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.finance.transaction.util.SecurityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply OnSuccess/OnFailure. These callbacks run from the card reader's listener
 * callbacks, not from the thread that called encryptMkey.
 */
public abstract class IcDownKeyGDHand {
    private String TAG = "IcDownKeyGDHand";
    private String lock = "0";
    private InsertCpuCardDriver driver;

    /**
     * Holds the 16-byte ciphertext from encryptMkey until step 4, where the card's response
     * overwrites it in place with the decrypted key. buildRetMap then returns that plaintext.
     */
    private byte[] ucMasterKeyMW = new byte[16];//16字节主密钥密文
    private byte[] ucMasterKeyCheck = new byte[4];//4字节主密钥校验值
    /**
     * encryptMkey replaces this 6-byte array with an 8-byte array built from the padded password.
     */
    private byte[] ucIcCardPwd = new byte[6];//6字节维护卡密码

    private final String RET_CODE_KEY;
    private final String RET_MSG_KEY;
    private final String RET_UCMKEY;

    /**
     * The same map instance is mutated by putErrorKV/buildRetMap and passed to both callbacks, so
     * the latest message written is the one the caller sees.
     */
    private Map<String, String> retMap;
    private List<IccRetuMessage> errList;
    private Context context;
    private byte cFlagGetKey;
    private int nKeyNum;
    private String mCpData;
    private int recordOffset;
    private String offsetHigh;
    private String offsetLow;
    private byte cle;
    private int keyIndex;

    /**
     * Written by MasterKeyReader as each response arrives. They are fields, so a value persists
     * into the next response if that response does not overwrite it.
     */
    private byte cardStatus = 0;
    private byte cardSw1 = 0;
    private byte cardSw2 = 0;

    private byte[] stKeyRec = new byte[32];
    private byte[] szGetBuffer2 = new byte[8];
    private byte[] szGetBuffer3 = new byte[4];

    public abstract void OnSuccess(Map<String, String> reMap);

    public abstract void OnFailure(Map<String, String> reMap);

    /**
     * The defaults mark the result as failed ("-1") with an empty key. Only buildRetMap switches
     * retCode to "0".
     */
    public IcDownKeyGDHand(Context context) {
        RET_CODE_KEY = "retCode";
        RET_MSG_KEY = "retMssage";
        RET_UCMKEY = "retUCMKey";
        this.context = context;
        this.cFlagGetKey = 0;
        this.errList = new ArrayList<>();
        this.addErrList();
        this.retMap = new HashMap<>();
        this.retMap.put("retUCMKey", "");
        this.retMap.put("retCode", "-1");
        this.retMap.put("retMssage", "主密钥解密失败");
    }

    /**
     * Entry point. The inputs are checked in order (ciphertext, check value, password), and the
     * first bad one calls OnFailure and returns before any card activity. Only lengths are checked
     * here; the hex content goes straight to BytesUtil.hexString2Bytes.
     */
    public void encryptMkey(String miyao, String jiaoyan, String pwd) {
        Log.d(TAG, "密钥密文:【" + miyao + "】");
        Log.d(TAG, "密钥校验值:【" + jiaoyan + "】");
        Log.d(TAG, "维护卡密码:【******】");

        if (miyao.length() != 32) {
            putErrorKV("密钥密文输入错误");
            OnFailure(retMap);
            return;
        }
        // 32 hex characters give the 16 bytes expected by the decrypt command sent in step 3.
        this.ucMasterKeyMW = BytesUtil.hexString2Bytes(miyao);

        if (jiaoyan.length() != 8) {
            putErrorKV("密钥校验值输入错误");
            OnFailure(retMap);
            return;
        }
        // 8 hex characters give the 4-byte check value compared in step 4.
        this.ucMasterKeyCheck = BytesUtil.hexString2Bytes(jiaoyan);

        if (pwd.length() != 6) {
            putErrorKV("维护卡密码长度不对");
            OnFailure(retMap);
            return;
        }
        // Padding the 6-character password with 10 'F's gives 16 hex characters, i.e. 8 bytes.
        // This matches the length byte 08 in the verify command built by MasterKeyReader.start.
        String paddedPwd = pwd + "FFFFFFFFFF";
        this.ucIcCardPwd = BytesUtil.hexString2Bytes(paddedPwd);
        // Returns right away. The result arrives later through OnSuccess/OnFailure from the
        // listener callbacks.
        this.startInsertCardSearch();
    }

    /**
     * Starts an asynchronous search for an inserted card. A failed search or a failed power-up
     * stops the search and calls this method again, so those cases retry instead of reporting. A
     * crash, or an exception when making the request, reports through OnFailure.
     */
    private void startInsertCardSearch() {
        try {
            InsertCardReader.getInstance().searchCard(new InsertCardReader.OnSearchListener() {
                @Override
                public void onCardInsert() {
                    try {
                        // If the reader reports an insert but no card exists, nothing is sent and
                        // no callback fires.
                        if (InsertCardReader.getInstance().isCardExists()) {
                            // Stored in the field because MasterKeyReader.startNext sends every
                            // APDU through this driver.
                            driver = (InsertCpuCardDriver) InsertCardReader.getInstance()
                                    .getDriver("CPU");
                            try {
                                driver.powerup(new InsertCpuCardDriver.OnPowerupListener() {
                                    @Override
                                    public void onCrash() {
                                        putErrorKV("IC卡上电失败，请稍后重试!");
                                        OnFailure(retMap);
                                        Log.i(TAG, "IC卡上电失败，请稍后重试!");
                                        try {
                                            InsertCardReader.getInstance().stopSearch();
                                        } catch (RequestException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onPowerup(int status, byte[] data) {
                                        // A fresh reader per power-up, so its response counter
                                        // starts at zero for each card session.
                                        new MasterKeyReader().start();
                                    }

                                    @Override
                                    public void onFail(int code) {
                                        putErrorKV("IC卡上电失败，请重新插卡!");
                                        Log.i(TAG, "IC卡上电失败，请重新插卡!");
                                        try {
                                            InsertCardReader.getInstance().stopSearch();
                                        } catch (RequestException e) {
                                            e.printStackTrace();
                                        }
                                        // The error text goes into retMap, but OnFailure is not
                                        // called here. The search simply restarts and waits for a
                                        // new insert.
                                        startInsertCardSearch();
                                    }
                                });
                            } catch (RequestException e) {
                                putErrorKV("IC卡上电失败!");
                                OnFailure(retMap);
                                e.printStackTrace();
                            }
                        }
                    } catch (RequestException e) {
                        putErrorKV("IC卡获取CPU驱动失败!");
                        OnFailure(retMap);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(int code) {
                    putErrorKV("IC卡寻卡失败，请重新插卡!");
                    Log.i(TAG, "IC卡寻卡失败，请重新插卡!");
                    try {
                        InsertCardReader.getInstance().stopSearch();
                    } catch (RequestException e) {
                        e.printStackTrace();
                    }
                    // As with the power-up failure, the message is recorded and searching resumes
                    // without notifying the caller.
                    startInsertCardSearch();
                }

                @Override
                public void onCrash() {
                    putErrorKV("插卡异常，请稍后重试!");
                    OnFailure(retMap);
                    Log.i(TAG, "插卡异常，请稍后重试!");
                    try {
                        InsertCardReader.getInstance().stopSearch();
                    } catch (RequestException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (RequestException e) {
            putErrorKV("IC卡寻卡失败!");
            OnFailure(retMap);
            e.printStackTrace();
        }
    }

    /**
     * 本方法中仅仅只为封装成功后返回的结果
     */
    private void buildRetMap() {
        Log.i(TAG, "主密钥******");
        // By this point step 4 has replaced the ciphertext with the card's decrypted bytes, so the
        // hex of the plaintext key is returned.
        retMap.put("retUCMKey", BytesUtil.bytes2HexString(ucMasterKeyMW));
        retMap.put("retMssage", "主密钥解密成功");
        retMap.put("retCode", "0");
        OnSuccess(retMap);
    }

    /**
     * Only records the failure in retMap. Each caller decides whether to follow it with OnFailure.
     */
    private void putErrorKV(String err) {
        retMap.put("retMssage", err);
        retMap.put("retCode", "-1");
    }

    /**
     * Builds the status-word lookup table used when a response is not accepted. The 0x00/0x00/0x00
     * entry must stay last, because the lookup loop treats it as the end marker.
     */
    private void addErrList() {
        errList.add(new IccRetuMessage(0xe7, 0x62, 0x00, "没有信息提供"));
        errList.add(new IccRetuMessage(0xe7, 0x62, 0x81, "返回数据有误"));
        errList.add(new IccRetuMessage(0xe7, 0x62, 0x82, "已到文件尾"));
        errList.add(new IccRetuMessage(0xe7, 0x62, 0x83, "选择文件无效"));
        errList.add(new IccRetuMessage(0xe7, 0x62, 0x84, "FCI与指定的不符"));
        errList.add(new IccRetuMessage(0xe7, 0x63, 0xc0, "密钥被锁死"));
        errList.add(new IccRetuMessage(0xe7, 0x63, 0xc1, "还可再试一次"));
        errList.add(new IccRetuMessage(0xe7, 0x63, 0xc2, "还可再试二次"));
        errList.add(new IccRetuMessage(0xe7, 0x63, 0x00, "认证失败"));
        errList.add(new IccRetuMessage(0xe7, 0x64, 0x00, "标志状态位没变"));
        errList.add(new IccRetuMessage(0xe7, 0x65, 0x81, "写EEPROM不成功"));
        errList.add(new IccRetuMessage(0xe7, 0x67, 0x00, "长度错误"));
        errList.add(new IccRetuMessage(0xe7, 0x68, 0x82, "安全报文不支持"));
        errList.add(new IccRetuMessage(0xe7, 0x69, 0x00, "无法处理"));
        errList.add(new IccRetuMessage(0xe7, 0x69, 0x01, "命令不接受"));
        errList.add(new IccRetuMessage(0xe7, 0x69, 0x81, "命令文件不兼容"));
        errList.add(new IccRetuMessage(0xe7, 0x69, 0x82, "安全状态不满足"));
        errList.add(new IccRetuMessage(0xe7, 0x69, 0x83, "密钥被锁死"));
        errList.add(new IccRetuMessage(0xe7, 0x69, 0x84, "参考数据无效"));
        errList.add(new IccRetuMessage(0xe7, 0x69, 0x85, "使用条件不满足"));
        errList.add(new IccRetuMessage(0xe7, 0x69, 0x86, "命令不允许"));
        errList.add(new IccRetuMessage(0xe7, 0x69, 0x87, "安全报文丢失"));
        errList.add(new IccRetuMessage(0xe7, 0x69, 0x88, "安全报文不正确"));
        errList.add(new IccRetuMessage(0xe7, 0x6a, 0x80, "数据域参数错误"));
        errList.add(new IccRetuMessage(0xe7, 0x6a, 0x81, "不支持此功能"));
        errList.add(new IccRetuMessage(0xe7, 0x6a, 0x82, "未找到文件"));
        errList.add(new IccRetuMessage(0xe7, 0x6a, 0x83, "记录未找到"));
        errList.add(new IccRetuMessage(0xe7, 0x6a, 0x84, "文件无足够的空间"));
        errList.add(new IccRetuMessage(0xe7, 0x6a, 0x86, "参数P1 P2不正确"));
        errList.add(new IccRetuMessage(0xe7, 0x6a, 0x88, "参考数据未找到"));
        errList.add(new IccRetuMessage(0xe7, 0x6b, 0x00, "参数错误"));
        errList.add(new IccRetuMessage(0xe7, 0x6e, 0x00, "无效 CLA"));
        errList.add(new IccRetuMessage(0xe7, 0x6f, 0x00, "数据无效"));
        errList.add(new IccRetuMessage(0xe7, 0x93, 0x01, "金额不足"));
        errList.add(new IccRetuMessage(0xe7, 0x93, 0x02, "MAC 无效"));
        errList.add(new IccRetuMessage(0xe7, 0x93, 0x03, "应用永久锁定"));
        errList.add(new IccRetuMessage(0xe7, 0x94, 0x01, "金额不足"));
        errList.add(new IccRetuMessage(0xe7, 0x94, 0x02, "交易计数器达最大值"));
        errList.add(new IccRetuMessage(0xe7, 0x94, 0x03, "密钥索引不支持"));
        errList.add(new IccRetuMessage(0xe7, 0x94, 0x06, "MAC不可用"));
        // End marker: its SW1 of 0x00 makes the lookup loop report the generic decrypt error.
        errList.add(new IccRetuMessage(0x00, 0x00, 0x00, ""));
    }

    /**
     * One row of the status-word table. The lookup in MasterKeyReader matches only on SW1 and SW2.
     */
    class IccRetuMessage {
        private int cardStatus;
        private int cardSw1;
        private int cardSw2;
        private String message;

        public  IccRetuMessage(int cardStatus, int cardSw1, int cardSw2, String message) {
            this.cardStatus = cardStatus;
            this.cardSw1 = cardSw1;
            this.cardSw2 = cardSw2;
            this.message = message;
        }
        public int getStatus() {
            return cardStatus;
        }

        public int getCardSw1() {
            return cardSw1;
        }

        public int getCardSw2() {
            return cardSw2;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Drives the APDU chain as a state machine. Each accepted response advances the counter and
     * sends the next command through startNext, which passes this same instance back as the
     * listener.
     */
    class MasterKeyReader extends InsertCpuCardDriver.OnExchangeListener {
        private int mResult;
        /**
         * Counts responses received. Because it is incremented before the switch, the reply to the
         * password verify is handled as STEP1.
         */
        private int cur = 0;

        private String msg;
        private static final int STEP0 = 0;
        private static final int STEP1 = 1;
        private static final int STEP2 = 2;
        private static final int STEP3 = 3;
        private static final int STEP4 = 4;
        private static final int STEP5 = 5;

        @Override
        public boolean checkResult(int result) {
            // Keeps the low byte of the raw exchange result in cardStatus. Returns true only for
            // 0, 0xe6 and 0xe7.
            cardStatus = (byte) result;
            return result == 0 || result == 0xe6
                    || result == 0xe7;
        }

        @Override
        public void onSuccess(byte[] data) {
            cur++;
            Log.i(TAG, String.valueOf(cur));
            // A null response reports failure and stops the search; the counter has already
            // advanced.
            if (data == null) {
                putErrorKV(" exchangeApdu is [" + data + "]");
                OnFailure(retMap);
                try {
                    InsertCardReader.getInstance().stopSearch();
                } catch (RequestException e) {
                    e.printStackTrace();
                }
                return;
            }
            Log.i(TAG, "responseData长度" + String.valueOf(data.length));
            // SW1/SW2 are taken from the last two bytes. A response shorter than two bytes leaves
            // the previous values in place.
            if (data.length >= 2) {
                cardSw1 = data[data.length - 2];
                cardSw2 = data[data.length - 1];
            }

            String statusWords = "SW1:[" + String.format("%02x", cardSw1) +
                    "]          SW2:[" + String.format("%02x", cardSw2) + "]";
            Log.i(TAG, statusWords);
            // Bytes are signed, so -0x70 is SW1 0x90 and -0x61 is 0x9F. The chain moves on only
            // for 6B00, any 61xx, any 9Fxx or 9000; every other status goes to the table lookup
            // below.
            if ((cardSw1 == 0x6b && cardSw2 == 0x00) || (cardSw1 == 0x61) || (cardSw1 == -0x61) ||
                    (cardSw1 == -0x70 && cardSw2 == 0x00)) {
                switch (cur) {
                    case STEP1:
                        Log.i(TAG, "选择应用:00A4000C02EF08");
                        // Reply to the password verify: next, select the file with identifier
                        // EF08.
                        startNext(BytesUtil.hexString2Bytes("00A4000C02EF08"));
                        break;
                    case STEP2:
                        Log.i(TAG, "读有效期:00B0000000");
                        // Reply to the select: next, read the file that holds the card's expiry.
                        startNext(BytesUtil.hexString2Bytes("00B0000000"));
                        break;

                    case STEP3:
                        Log.i(TAG, "判断有效期");

                        Time t = new Time();
                        t.setToNow();
                        int year = t.year;
                        // Time.month is zero-based, hence +1. The result is an 8-digit yyyyMMdd
                        // string.
                        int month = t.month + 1;
                        int date = t.monthDay;
                        String todayDate = String.valueOf(year) + String.format("%02d", month) +
                                String.format("%02d", date);
                        Log.i(TAG, "当前日期:" + date);
                        // The first 8 bytes of the read response are needed as the date.
                        if (isShortResponse(data, 8)) {
                            return;
                        }
                        byte[] dates = new byte[8];
                        System.arraycopy(data, 0, dates, 0, 8);
                        // The bytes are decoded with the platform default charset, so the card is
                        // expected to store 8 ASCII digits.
                        String cardDate = new String(dates);
                        Log.i(TAG, "卡返回日期:" + cardDate);
                        // Two 8-digit strings compare lexicographically in the same order as the
                        // numbers. The card is expired only when today is strictly later, so a
                        // card expiring today still passes.
                        if (todayDate.compareTo(cardDate) > 0) {
                            putErrorKV("此卡已过期");
                            OnFailure(retMap);
                            try {
                                InsertCardReader.getInstance().stopSearch();
                            } catch (RequestException e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        // The 0x10 length byte matches the 16-byte ciphertext appended to the
                        // command.
                        String apdu = "80F8010210" + BytesUtil.bytes2HexString(ucMasterKeyMW);
                        Log.i(TAG, "维护卡解密:【" + apdu + "】");
                        startNext(BytesUtil.hexString2Bytes(apdu));
                        break;

                    case STEP4:
                        if (isShortResponse(data, 16)) {
                            return;
                        }
                        // The first 16 bytes of the reply overwrite the ciphertext buffer. From
                        // here on ucMasterKeyMW holds the decrypted key that buildRetMap returns.
                        System.arraycopy(data, 0, ucMasterKeyMW, 0, 16);
                        Log.i(TAG, "解密后密钥:【******】");

                        /*
                            用主密钥对全零数据做3DES加密（K1加密、K2解密、K1加密），
                            结果前四字节与输入校验值对比
                         */
                        byte checkData[] = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
                        Log.d(TAG, "校验主密钥");
                        Log.i(TAG, "key:【******】");
                        Log.i(TAG, "data:【" + BytesUtil.bytes2HexString(checkData) + "】");

                        // Bytes 0-7 form K1 and bytes 8-15 form K2. The DES-encrypt, decrypt,
                        // encrypt sequence uses K1, K2, K1 in that order, so each step's output
                        // feeds the next step.
                        byte[] key1 = new byte[8];
                        System.arraycopy(ucMasterKeyMW, 0, key1, 0, 8);
                        byte[] resu1 = SecurityUtil.des(key1, checkData);//用K1做DES加密
                        Log.i(TAG, "key1:【******】");
                        Log.i(TAG, "data:【" + BytesUtil.bytes2HexString(checkData) + "】");
                        Log.i(TAG, "resu:【" + BytesUtil.bytes2HexString(resu1) + "】");

                        byte[] key2 = new byte[8];
                        System.arraycopy(ucMasterKeyMW, 8, key2, 0, 8);
                        byte[] resu2 = SecurityUtil.undes(key2, resu1);//用K2做DES解密
                        Log.i(TAG, "key2:【******】");
                        Log.i(TAG, "data:【" + BytesUtil.bytes2HexString(resu1) + "】");
                        Log.i(TAG, "resu:【" + BytesUtil.bytes2HexString(resu2) + "】");

                        byte[] key3 = new byte[8];
                        System.arraycopy(ucMasterKeyMW, 0, key3, 0, 8);
                        byte[] resu3 = SecurityUtil.des(key3, resu2);//用K1做DES加密
                        Log.i(TAG, "key3:【******】");
                        Log.i(TAG, "data:【" + BytesUtil.bytes2HexString(resu2) + "】");
                        Log.i(TAG, "resu:【" + BytesUtil.bytes2HexString(resu3) + "】");

                        // Keeping 4 bytes gives 8 hex characters, the same length encryptMkey
                        // required for the input check value.
                        byte[] resuCheckVal = new byte[4];
                        System.arraycopy(resu3, 0, resuCheckVal, 0, 4);
                        String coutedCheckVal = BytesUtil.bytes2HexString(resuCheckVal);
                        String printCounttedCheckVal = "维护卡计算密钥校验值:【" + coutedCheckVal + "】";
                        Log.i(TAG, printCounttedCheckVal);

                        // Both values go through bytes2HexString, so letter case cannot cause a
                        // mismatch when they are compared.
                        String strUCMasterKeyCheck = BytesUtil.bytes2HexString(ucMasterKeyCheck);
                        Log.i(TAG, "输入密钥校验值:[" + strUCMasterKeyCheck + "]");

                        //compareTo由字典顺序比较字符串大小,比较根据字符串中对应字符先后顺序,一位一位比较它们的ASCII,
                        // 一旦有一位不同则不再往后比较,返回两个字符ASCII的差值,若完全相同返回零
                        if (coutedCheckVal.compareTo(strUCMasterKeyCheck) != 0) {
                            putErrorKV("密钥校验值错误");
                            OnFailure(retMap);
                            try {
                                InsertCardReader.getInstance().stopSearch();
                            } catch (RequestException e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        // Step 4 ends here. No further APDU is sent, so the chain finishes with
                        // OnSuccess.
                        buildRetMap();
                        break;

                    default:
                        if (cardSw1 == 0x6b) {
                            putErrorKV("主密钥未找到 6B");
                            OnFailure(retMap);
                            try {
                                InsertCardReader.getInstance().stopSearch();
                            } catch (RequestException e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        if (isShortResponse(data, 31)) {
                            return;
                        }
                        //无分隔符固定长度31的密钥记录
                        System.arraycopy(data, 0, stKeyRec, 0, 31);

                        byte[] data1 = new byte[8];
                        byte[] data2 = new byte[4];
                        System.arraycopy(data, 0, data1, 0, 8);
                        System.arraycopy(data, 8, data2, 0, 4);
                        if (Arrays.equals(data1, szGetBuffer2) && Arrays.equals(data2,
                                szGetBuffer3)) {
                            cFlagGetKey = 1;
                            OnFailure(retMap);
                            return;
                        } else {
                            keyIndex += 1;
                            if (keyIndex > nKeyNum) {
                                putErrorKV("主密钥未找到");
                                OnFailure(retMap);
                                try {
                                    InsertCardReader.getInstance().stopSearch();
                                } catch (RequestException e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            Log.i(TAG, String.valueOf(cur));
                            //读第keyIndex个密钥
                            recordOffset = keyIndex * 31;
                            cle = (byte) (0x31);
                            offsetHigh = (Integer.toHexString(recordOffset / 256).length() == 1) ? "0" +
                                    Integer.toHexString(recordOffset / 256) : Integer.toHexString(recordOffset / 256);
                            offsetLow = (Integer.toHexString(recordOffset % 256).length() == 1) ? "0" +
                                    Integer.toHexString(recordOffset % 256) : Integer.toHexString(recordOffset % 256);
                            mCpData = "00b0" + offsetHigh + offsetLow + "0031";
                            startNext(BytesUtil.hexString2Bytes(mCpData));
                        }

                        break;
                }
            } else {
                // The loop stops at the first match. A matching SW fires OnFailure once with its
                // own message; if none matches, the terminal 00/00/00 entry fires "维护卡解密错误".
                for (int i = 0; i < errList.size(); i++) {
                    // The end-marker check comes before the match check. Because the marker is the
                    // last row, a status that matches no row falls through to the generic message.
                    if (errList.get(i).getCardSw1() == 0x00) {
                        putErrorKV("维护卡解密错误");
                        OnFailure(retMap);
                        Log.i(TAG, "MasterKeyReader" + Byte.toString(cardStatus));
                        break;
                    }
                    // Table values are ints, so they are cast to byte to compare with the signed
                    // SW fields. For example, 0x93 becomes -0x6D, the same value a card byte 0x93
                    // holds.
                    if (cardSw1 == (byte) errList.get(i).getCardSw1() && cardSw2 == (byte) errList
                            .get(i).getCardSw2()) {
                        putErrorKV(errList.get(i).getMessage());
                        OnFailure(retMap);
                        break;
                    }
                }

                // Runs after any rejected status, whether or not a table row matched.
                try {
                    InsertCardReader.getInstance().stopSearch();
                } catch (RequestException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFail(int code) {
            Log.i(TAG, "onFail" + String.valueOf(code));
            // Exchange failure code 0xe2 gets the "data read error" message; every other code gets
            // the generic decrypt error. Both paths report and stop the search.
            if (code == 0xe2) {
                putErrorKV("维护卡解密，读卡上数据错");
                OnFailure(retMap);
                Log.i(TAG, "维护卡解密，读卡上数据错");
                try {
                    InsertCardReader.getInstance().stopSearch();
                } catch (RequestException e) {
                    e.printStackTrace();
                }
            } else {
                putErrorKV("维护卡解密错误");
                OnFailure(retMap);
                try {
                    InsertCardReader.getInstance().stopSearch();
                } catch (RequestException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCrash() {

        }

        /**
         * Returns true after it has already reported failure and stopped the search, so the caller
         * only needs to return. A response of exactly the required length is accepted.
         */
        private boolean isShortResponse(byte[] data, int required) {
            if (data.length >= required) {
                return false;
            }
            putErrorKV("维护卡解密，读卡上数据错");
            OnFailure(retMap);
            try {
                InsertCardReader.getInstance().stopSearch();
            } catch (RequestException e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * Passing this as the listener routes every response back to onSuccess on the same
         * instance, which is what lets the counter track the step.
         */
        private void startNext(byte[] apdu) {
            try {
                // If the exchange cannot be sent, the error is printed and reported through
                // OnFailure.
                driver.exchangeApdu(apdu, this);
            } catch (RequestException e) {
                putErrorKV("维护卡解密错误");
                OnFailure(retMap);
                e.printStackTrace();
            }
        }

        private void start() {
            // First command of the chain: length byte 08 followed by the 8-byte padded password
            // built in encryptMkey.
            String pwdStr = "0020008108" + BytesUtil.bytes2HexString(ucIcCardPwd);
            Log.i(TAG, "校验密码:0020008108******");
            startNext(BytesUtil.hexString2Bytes(pwdStr));
        }
    }

    /**
     * Logs in to the device service with the stored context. Every listed exception is only
     * printed, so the caller gets no signal that the login failed.
     */
    public void bindDeviceService() {
        try {
            DeviceService.login(context);
        } catch (RequestException e) {
            e.printStackTrace();
        } catch (ServiceOccupiedException e) {
            e.printStackTrace();
        } catch (ReloginException e) {
            e.printStackTrace();
        } catch (UnsupportMultiProcess unsupportMultiProcess) {
            unsupportMultiProcess.printStackTrace();
        }
    }

    public void unbindDeviceService() {
        // Logs out of the device service.
        DeviceService.logout();
    }
}
