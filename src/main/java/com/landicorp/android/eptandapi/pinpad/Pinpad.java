/*
 * Wraps a PinpadDevice for one key area (KAP), adding plain and encrypted key loading, MAC, KCV,
 * track and data encryption, and asynchronous PIN entry reported through OnPinInputListener.
 * open() must run first: every device call goes through an Executer, which fails with
 * ERROR_INVALID_KEY_HANDLE while no device is open and records the resulting code in lastError.
 * Work keys that are loaded or generated are also saved in a static EncryptedKeyCache shared by
 * all instances, keyed by KAP id and key id. reloadKey re-injects the cached key into the device
 * before each MAC, KCV, PIN, track or data operation. The static algorithm setting (3DES 'T' or
 * SM4 'M') drives key configuration, buffer sizes and KCV length for every instance.
 */
package com.landicorp.android.eptandapi.pinpad;

import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.pinpad.BooleanWraper;
import com.landicorp.pinpad.DesMode;
import com.landicorp.pinpad.IntWraper;
import com.landicorp.pinpad.KapId;
import com.landicorp.pinpad.KapInfo;
import com.landicorp.pinpad.KeyCfg;
import com.landicorp.pinpad.KeyHandle;
import com.landicorp.pinpad.KeyInfo;
import com.landicorp.pinpad.MacMode;
import com.landicorp.pinpad.PinEntryCfg;
import com.landicorp.pinpad.PinEntryEvent;
import com.landicorp.pinpad.PinEntryEventListener;
import com.landicorp.pinpad.PinpadCfg;
import com.landicorp.pinpad.PinpadDevice;
import com.landicorp.pinpad.PinpadInfo;
import com.landicorp.pinpad.TusnInfo;

import java.util.Arrays;

/**
 * 密码键盘类 Pinpad密码键盘模块
 * 
 * 每个Pinpad可以有多个密钥区KAP，一个密钥区可以配置多个密钥
 * 
 * loadMainKey默认会进行KAP区的工作模式切换操作
 */
public class Pinpad {
    /**
     * KCV length in bytes for keys whose algorithm is neither 'A' nor 'M'; calcKcvLength picks it,
     * so 3DES keys ('T') get 4-byte check values.
     */
    protected static final int KCV_LEN_DEFAULT = 4;
    protected static final int KCV_LEN_AES_SM4 = 8;

    /**
     * Static, so one cache serves every Pinpad instance. Entries are keyed by (kapid, keyId), so
     * instances with the same KAP id see each other's entries. setEncryptedKeyCache replaces it
     * for all instances.
     */
    private static EncryptedKeyCache keyCache = new NullEncryptedKeyCache();

    /**
     * 错误ID
     */
    public final static int
    ERROR_NONE                          = 0,

    ERROR_ERROR                         = 0x01,         // error
    ERROR_BASE                          = 0x20,         // base

    ERROR_NO_SUCH_PINPAD                = ERROR_BASE + 0,// 用户指定名称的pinpad不存在
    ERROR_INVALID_ARGUMENT              = ERROR_BASE + 1,// pinpad调用失败，无效实参
    ERROR_NO_ENOUGH_SPACE               = ERROR_BASE + 2,// 空间不足
    ERROR_TIME_OUT                      = ERROR_BASE + 3,// 超时
    ERROR_COMM_ERR                      = ERROR_BASE + 4,// 通讯错误
    ERROR_UNSUPPORTED_FUNC             = ERROR_BASE + 5,// 当前PINPAD版本不支持该功能
    ERROR_BUSY                         = ERROR_BASE + 6,// pinpad忙
    ERROR_NO_SUCH_KEY                  = ERROR_BASE + 7,// 无指定密钥
    ERROR_ABOLISH                       = 27,// 用户取消

    ERROR_FAIL_TO_AUTH                  = ERROR_BASE+ 9,// 敏感服务认证错误
    ERROR_CANCELLED_BY_USER             = ERROR_BASE+10,// 用户按取消退出
    ERROR_NO_PIN_ENTERED                = ERROR_BASE+11,// 无PIN
    ERROR_DUKPT_COUNTER_OVERFLOW        = ERROR_BASE+12,// DUKPT计数器溢出
    ERROR_REOPEN_PINPAD                 = ERROR_BASE+13,// 不可重复打开Pinpad设备
    ERROR_BAD_STATUS                    = ERROR_BASE+14,// pinpad模块当前状态错误或者当前状态不支持该调用
    ERROR_BAD_KEY_USAGE                 = ERROR_BASE+15,// 超出密钥的用途
    ERROR_BAD_MODE_OF_KEY_USE           = ERROR_BASE+16,// 密钥的用途错
    ERROR_INVALID_KEY_HANDLE            = ERROR_BASE+17,// 无效的密钥句柄
    ERROR_NO_SUCH_KAP                   = ERROR_BASE+18,// 该操作指定的密钥区不存在
    ERROR_KAP_ALREADY_EXIST             = ERROR_BASE+19,// 指定的密钥区已经存在
    ERROR_KEY_USAGE_AND_MODE_OF_USE_NOT_MATCH = ERROR_BASE+20,// 待下载的密钥用途与用途模式不匹配
    ERROR_REFER_TO_KEY_OUTSIDE_KAP      = ERROR_BASE+22,// 无法使用目标密钥区之外的密钥或同时引用了不同密钥区的密钥
    ERROR_PERMISSION_DENY               = ERROR_BASE+30,// 没有权限访问pinpad
    ERROR_ACCESSING_KAP_DENY            = ERROR_BASE+31,// 没有权限访问该密钥区
    ERROR_WRONG_KAP_MODE                = ERROR_BASE+32,// 该密钥区不兼容
    ERROR_PIN_ENTRY_TOO_FREQUENTLY      = ERROR_BASE+40,// PIN输入调用太频繁
    ERROR_DUKPT_NOT_INITED = ERROR_BASE+41,//当前密钥区的dukpt机构尚未初始化
    ERROR_INCOMPATIBLE_KEY_SYSTEM       = ERROR_BASE+42,// 当前操作和指定密钥系统不兼容，或者某操作中两个相关密钥系统不兼容
    ERROR_ENC_KEY_FMT_TOO_SIMPLE        = ERROR_BASE+43,// 当前待载入的密文密钥的格式太简单
    ERROR_SAME_KEY_VALUE_DETECTED       = ERROR_BASE+44,// 当前待载入的密钥和设备中已有的其他密钥重复，禁止下载 
    ERROR_KEYBUNDLE_ERR                 = ERROR_BASE+45,// 当前待载入的密文密钥的打包内容错误 
    ERROR_ENCRYPT_MAG_TRACK_TOO_FREQUENTLY  = ERROR_BASE+46,// 调用磁道加密操作太频繁

    EXTEND_ERR_INPUT_TIMEOUT = 0xFF01,                  //PIN输入超时
    EXTEND_ERR_INPUT_COMM_ERR = 0xFF02,                 //PIN输入通讯错误
    EXTEND_ERR_INPUT_UNKNOWN = 0xFF03;                  //未知PIN输入错误

    // 密钥系统
    public final static int
    KS_MKSK      = 0x00,    // 主密钥工作密钥
    KS_DUKPT     = 0x01,    // 银联的DUKPT密钥系统
    KS_FIXED_KEY = 0x02;    // 固定密钥

    // 传给PINPAD模块的密钥类型
    public final static int
    KEYTYPE_MAC_KEY          = 0x01,        // MAC密钥
    KEYTYPE_PIN_KEY          = 0x02,        // PIN密钥
    KEYTYPE_TD_KEY           = 0x03,        // 磁道密钥(只能是专用密钥)
    KEYTYPE_TD_KEY_2         = 0x04,
    KEYTYPE_MAIN_KEY         = 0x00,        // 主密钥
    KEYTYPE_MASTER_KEY       = 0x00,        // 主密钥
    KEYTYPE_ENC_DEC_KEY      = 0x04;        // 加解密密钥

    // 密钥编码格式
    public final static int
    ENC_KEY_FMT_NORMAL = 0,
    ENC_KEY_FMT_ICBC = 1,
    ENC_KEY_FMT_TR31 = 3,
    ENC_KEY_FMT_INVALID= -1;

    // 磁道常量
    public final static int
    MAGTRACK_USE_ROUTEENC       = 0x0100;

    // Mac常量
    public final static int
    MAC_ALG_ISO9797      = 0x00,
    MAC_ALG_AES          = 0x01,
    MAC_ALG_TDES_CBC     = 0x02,
    MAC_ALG_SM4          = 0x03,

    MAC_USE_ROUTEENC      = 0x0100,
    MAC_PADDING_MODE_2    = 0x10,
    MAC_PADDING_MODE_1    = 0x00;


    // 密钥偏移量
    public final static int
    KEYOFFSET_MAINKEY   = 1,
    KEYOFFSET_PINKEY    = 100,
    KEYOFFSET_MACKEY    = 108,
    KEYOFFSET_TDKEY     = 116;

    // 按键值
    public final static int
    KEY_ENTER   = 13,
    KEY_CANCEL  = 27,
    KEY_CLEAR   = 101;

    /**
     * Key algorithm letter written into every KeyCfg built here. setSM4Enabled switches it between
     * 'T' and 'M', and isSM4Enabled, calcKcvLength and the MAC, track and data buffer sizes all
     * read it.
     */
    private static char DEFAULT_KA = 'T';

    /**
     * Key usage byte for plaintext main keys (loadMainKey) and for non-DUKPT encrypted main keys
     * (loadEncryptMainKey). setEncryptKeyEnabledForEPP changes it.
     */
    private static byte DEFAULT_KEY_USAGE_FOR_LOADMAINKEY = (byte) 0x0c;

    /**
     * Static and one-way in this class: after the call, main keys loaded by every instance use
     * usage 0x31 instead of 0x0c, and no method here restores the old value.
     */
    public static void setEncryptKeyEnabledForEPP()
    {
        DEFAULT_KEY_USAGE_FOR_LOADMAINKEY = 0x31;
    }

    /**
     * 设置密钥算法是否是SM4
     * 
     * @param enable true表示使用SM4密钥，否则使用3DES密钥
     */
    public static void setSM4Enabled(boolean enable) {
        // Static, so the switch applies to all instances, and to keys loaded afterwards; keys
        // already in the device keep the algorithm they were loaded with.
        if (enable)
            DEFAULT_KA = 'M';
        else
            DEFAULT_KA = 'T';
    }

    /**
     * The replacement cache is used from the next reloadKey, saveKey or deleteKey call on any
     * instance; entries held by the previous cache are not carried over.
     */
    public static void setEncryptedKeyCache(EncryptedKeyCache cache)
    {
        keyCache = cache;
    }

    // Pinpad密码键盘名称
    private final String deviceName;

    // pinpad密码键盘设备
    private PinpadDevice device;

    // 密钥区ID
    private int kapid;

    // 是否为智能密码键盘（IPP）
    private boolean isIpp;

    // 密码输入监听器
    private OnPinInputListener listener = null;

    // 密码位数限制
    private byte[] lenLimit = { 0, 6 };

    // 密码输入超时时间
    private int timeout = 60;

    // 最近一次的错误信息
    private int lastError;

    // 密文密钥格式
    private int encKeyFormat = ENC_KEY_FMT_NORMAL;

    // 密钥系统（加载密钥时使用）
    private int keySystem = KS_MKSK;

    /**
     * 内部Executor类
     */
    abstract class Executer {
        /**
         * Runs onExecute once and turns its int result into a boolean: true only for 0. Every
         * outcome goes through setLastError, which also clears isInputing, so any device operation
         * marks PIN entry as ended. Only ExecuteError is caught; other runtime exceptions from
         * onExecute propagate to the caller.
         */
        boolean execute() {
            if (device == null) {
                setLastError(ERROR_INVALID_KEY_HANDLE);
                return false;
            }

            int result;
            try {
                result = onExecute();
                setLastError(result);
            } catch (ExecuteError e) {
                setLastError(e.getErrorCode());
                return false;
            }

            // lastError already holds the non-zero code here, so callers that get false can read
            // it with getLastError.
            return result == 0;
        }

        /**
         * Subclasses return 0 for success or a device error code. They may call check() to stop
         * early on an intermediate failure.
         */
        abstract int onExecute();

        /**
         * Carries an error code out of onExecute so that a chain of device calls stops at the
         * first failing step; execute() catches it and stores the code.
         */
        class ExecuteError extends RuntimeException {
            private static final long serialVersionUID = 1L;

            private int errorCode;

            public ExecuteError(int errorCode) {
                setErrorCode(errorCode);
            }

            public int getErrorCode() {
                return errorCode;
            }

            public void setErrorCode(int errorCode) {
                this.errorCode = errorCode;
            }
        }

        /**
         * Throws on the first non-zero result. For example, if macInit returns ERROR_NO_SUCH_KEY,
         * the data load and MAC generation are skipped and execute() returns false with lastError
         * = 0x27.
         */
        protected void check(int result) {
            if (result != 0)
                throw new ExecuteError(result);
        }
    }

    /**
     * 获取当前Pinpad的KAP区内部设备类
     * 
     * @return 如果当前关联的Pinpad未打开则返回null，否则返回底层PinpadDevice类
     */
    public PinpadDevice getInnerDevice() {
        // Returns null until open() succeeds and again after close().
        return device;
    }

    /**
     * isIpp is true only for the exact, case-sensitive name "IPP". It changes the reaction-mode
     * value used for PIN entry. A null deviceName throws NullPointerException here.
     */
    public Pinpad(int kapid, String deviceName) {
        this.deviceName = deviceName;
        this.kapid = kapid;
        this.isIpp = deviceName.equals("IPP");
    }

    /**
     * Makes sure the KAP for kapid exists. The KAP is created only when the lookup reports
     * ERROR_NO_SUCH_KAP. Otherwise the lookup's own code is returned: 0 for an existing KAP, or
     * any other failure unchanged, which stops callers that wrap this in check().
     */
    private int createKap() {
        KapInfo info = new KapInfo();
        int result = device.getKapInfo(new KapId(0, kapid),
                info);
        if (result == ERROR_NO_SUCH_KAP)
            result = device.createKap(new KapId(0, kapid),
                    "", null);
        return result;
    }

    /**
     * 设置密码长度限制
     * 
     * @param lenLimit 密码长度限制，为null时不修改
     */
    public void setPinLengthLimit(byte[] lenLimit) {
        // The array reference is stored as given, so later changes the caller makes to it affect
        // the next PIN entry.
        if (lenLimit != null)
            this.lenLimit = lenLimit;
    }

    /**
     * 联机输入PIN， 在 OnPinInputListener 中返回结果
     * 
     * @param keyId
     *            加密PIN使用的密钥ID号
     */
    public void inputOnlinePin(int keyId) {
        inputOnlinePin(null, keyId);
    }

    /**
     * 联机输入PIN， 在 OnPinInputListener 中返回结果
     * 
     * @param pan
     *            卡号
     * @param keyId
     *            加密PIN使用的密钥ID号
     */
    public void inputOnlinePin(byte[] pan, int keyId) {
        // The first up to 8 bytes of pan go into a zero-filled 8-byte buffer. A 16-byte pan is cut
        // to its first 8 bytes, a 5-byte pan is followed by 3 zero bytes, and a null pan leaves
        // all 8 bytes zero.
        byte[] masterKey = new byte[8];
        if (pan != null) {
            System.arraycopy(pan, 0, masterKey, 0, pan.length < masterKey.length ? pan.length : masterKey.length);
        }
        // Restores the cached PIN key before entry starts. On failure the listener gets onError
        // with the code reloadKey left in lastError, and no entry is started.
        if (!reloadKey(KEYTYPE_PIN_KEY, keyId)) {
            onPinInputed(INPUTSTATE_ERROR, 0, null, getLastError());
            return;
        }

        // reloadKey runs Executers that clear isInputing; startPinEntry sets it again, so the
        // order of these two calls keeps the flag correct.
        startPinEntry(true, keyId, masterKey);
    }

    /**
     * Configures and starts asynchronous PIN entry. Results come only through onPinInputed, called
     * from the device listener or directly on a start failure. Before each onPinInputed call,
     * lastError is set first, because the ERROR state hands lastError to onError.
     */
    private void startPinEntry(final boolean online, final int keyId, byte []masterKey) {
        if (device == null ) {
            setLastError(ERROR_INVALID_KEY_HANDLE);
            onPinInputed(INPUTSTATE_ERROR, 0, null, 0);
            return;
        }
        PinEntryCfg pec;
        // The online configuration binds the PIN key handle and the 8-byte PAN buffer. The flag
        // byte is 0x81 under SM4 and 0x00 otherwise, and the last value is 15 for an IPP and 0 for
        // other devices.
        if (online) {
            pec = new PinEntryCfg((byte) 0, makeKeyHandle(keyId), masterKey, this.lenLimit,
                    isSM4Enabled()?(byte)0x81:(byte)0x00, (byte) 0x00,
                    this.timeout, 300, isIpp?15:0);
        } else {
            // Offline entry uses mode 3 with no key or PAN, and timeout becomes the time allowed
            // between key presses.
            pec = new PinEntryCfg((byte) 3, null, null, this.lenLimit);
            pec.mTimeoutBetweenPinKeys = timeout;
            pec.mReactionMode = !isIpp ? 0: 15;
        }

        // Set before the device call, because events may arrive during it and each event rewrites
        // the flag through setLastError and onPinInputed.
        isInputing = true;
        int result = device.startPinEntry(new PinEntryEventListener() {
            @Override
            public int onPinEntryEvent(PinEntryEvent event) {
                // Maps device states to listener calls. States 1 and 5 both confirm: 1 passes the
                // PIN block, 5 passes null, which the listener sees as an empty PIN. State 0
                // reports a key press, 4 a cancel, and -1, 2, 3 and 7 report errors with an
                // extended code.
                switch (event.mState) {
                case 1:
                    setLastError(ERROR_NONE);
                    onPinInputed(INPUTSTATE_SUCCESS, event.mPinNumInputed,
                            event.mPinBlock, event.mKeyCode);
                    break;

                case 0:
                    setLastError(ERROR_NONE);
                    onPinInputed(INPUTSTATE_INPUTING, event.mPinNumInputed,
                            null, event.mKeyCode);
                    break;

                case 4:
                    setLastError(ERROR_NONE);
                    onPinInputed(INPUTSTATE_CANCEL, 0, null, event.mKeyCode);
                    break;
                // No PIN block is passed, so onConfirm receives null data and foundNullPIN = true.
                case 5:
                    setLastError(ERROR_NONE);
                    onPinInputed(INPUTSTATE_SUCCESS, event.mPinNumInputed,
                            null, event.mKeyCode);
                    break;

                // States -1 and 2 both report EXTEND_ERR_INPUT_UNKNOWN, and onError receives that
                // code rather than event.mKeyCode.
                case -1:
                case 2:
                    setLastError(EXTEND_ERR_INPUT_UNKNOWN);
                    onPinInputed(INPUTSTATE_ERROR, 0, null, event.mKeyCode);
                    break;

                case 3:
                    setLastError(EXTEND_ERR_INPUT_TIMEOUT);
                    onPinInputed(INPUTSTATE_ERROR, 0, null, event.mKeyCode);
                    break;

                case 7:
                    setLastError(EXTEND_ERR_INPUT_COMM_ERR);
                    onPinInputed(INPUTSTATE_ERROR, 0, null, event.mKeyCode);
                    break;

                // Any other state is ignored: no callback is made and lastError and isInputing
                // stay as they were.
                default:
                    break;
                }

                return 0;
            }
        }, pec);
        // A refused start is reported through onError with the device's code, the same way an
        // event error is.
        if (result != 0) {
            setLastError(result);
            onPinInputed(INPUTSTATE_ERROR, 0, null, 0);
        }
    }

    /**
     * 脱机明文输入PIN， 在 OnPinInputListener 中返回结果
     */
    public void inputOfflinePin() {
        // Marks input as started before configuration; startPinEntry sets the flag again right
        // before the device call.
        isInputing = true;
        startPinEntry(false, 0, null);
    }

    /**
     * Re-injects a cached work key into the device under its original key id. Returns true, doing
     * nothing, when there is no cache entry, when the entry's key type differs from expectType, or
     * when its type is neither 0 nor 1. expectType -1 accepts the cached key type. Re-injection
     * passes performCache = false, so the cache is not rewritten, and a false result leaves the
     * device's code in lastError.
     */
    private boolean reloadKey(int expectType, int keyId) {

        EncryptedKeyCache.EncryptedKeyInfo keyInfo = keyCache.getKey(kapid, keyId);
        if (keyInfo == null)
            return true;

        byte[] key = keyInfo.getKey();
        int keyType = expectType;
        // With -1, as calcKCV passes, a cached MAC key (type 0x01) is reloaded as a MAC key. With
        // expectType 0x02 and a cached 0x01 entry, nothing is reloaded and the method returns
        // true.
        if (expectType == -1)
        {
            keyType = keyInfo.getKeyType();
        }else if (expectType != keyInfo.getKeyType())
                return true;

        // 类型1为产生的密钥，类型0为密文下载的密钥
        if (keyInfo.getType() == 1)
            return generateKeyInner(keyInfo.getMainKeyId(), keyType, keyId, key, false);
        else if (keyInfo.getType() == 0)
            return loadWorkKeyInner(keyInfo.getMainKeyId(), keyType, keyId, key, false);

        // Entries whose type is neither 0 nor 1 are not re-injected, and the caller goes on with
        // whatever key the device already holds.
        return true;
    }

    /**
     * 计算MAC
     * 
     * @param mode
     * @param keyId
     * @param data
     * @return
     */
    public byte[] calcMAC(final int mode, final int keyId, byte[] data) {
        // Passes a null ICV to the full overload.
        return calcMAC(mode, keyId, null, data);
    }

    /**
     * 计算MAC
     * 
     * @param mode
     * @param keyId
     * @param data
     * @return
     */
    public byte[] calcMAC(final int mode, final int keyId, byte[] ICV, final byte[] data) {
        // The algorithm chosen here only sizes the buffers: 16 bytes when SM4 is enabled and 8
        // otherwise. The algorithm sent to the device is decoded from mode below.
        int macAlgorithm = isSM4Enabled()? MAC_ALG_SM4: MAC_ALG_AES;
        byte[] macBlockCiphers = new byte[macAlgorithm == MAC_ALG_SM4? 16: 8];
        if (!reloadKey(KEYTYPE_MAC_KEY, keyId))
            return null;

        Executer executor = new Executer() {
            @Override
            int onExecute() {
                // mode packs three fields: bits 0x0f give the algorithm, bits 0xf0 the padding,
                // and any bit in 0xf00 sets double length. For example, mode 0x112 gives algorithm
                // 2 (MAC_ALG_TDES_CBC), padding 1 and doubleLen true.
                boolean doubleLen = (mode & 0xf00) > 0;
                int padding =(byte) ( (mode & 0xf0) > 0 ? ((mode & 0xf0) >> 4): 0);
                int alg = (byte) ((mode & 0x0f) > 0? (mode & 0x0f): 0);
                // Under SM4 the algorithm nibble of mode is ignored and MAC_ALG_SM4 is always
                // sent.
                MacMode mp = new MacMode((byte) padding, (byte) (DEFAULT_KA == 'M'? MAC_ALG_SM4: alg), (byte) 0, doubleLen);
                check(device.macInit(mp, ICV, (char) 0, makeKeyHandle(keyId)));

                int dataUnit = macAlgorithm == MAC_ALG_SM4?16:8;
                // Data is zero-padded up to a whole block. With 8-byte blocks, 13 bytes leave over
                // = 5, so 3 zero bytes are appended to make 16; 16 bytes are sent unchanged. Empty
                // data has over = 0 and is sent as is.
                int over = data.length % dataUnit;
                if (over == 0)
                    check(device.macLoadData(data));
                else
                    check(device.macLoadData(BytesUtil.merage(data, new byte[dataUnit - over])));

                // The MAC is written into macBlockCiphers, which is returned only if this call and
                // the two checked calls before it all returned 0.
                return device.macGenerate(macBlockCiphers);
            }
        };
        if (!executor.execute()) {
            return null;
        }
        return macBlockCiphers;
    }

    public byte [] calcMAC(final int paddingMode, final int mACAlgorithm, final boolean isDoubleLen,
                                  final int keyId, byte [] input) {
        return this.calcMAC(paddingMode, mACAlgorithm, isDoubleLen, keyId, null, input);
    }

    public byte [] calcMAC(final int paddingMode, final int mACAlgorithm, final boolean isDoubleLen,
                                  final int keyId, byte [] ICV, final byte [] input) {
        // The buffer length, 16 under SM4 and 8 otherwise, is also the padding unit below,
        // whatever mACAlgorithm is passed.
        byte[] macBlockCiphers = new byte[isSM4Enabled()? 16: 8];
        if (!reloadKey(KEYTYPE_MAC_KEY, keyId))
            return null;

        Executer executor = new Executer() {
            @Override
            int onExecute() {
                MacMode macModePara = new MacMode((byte) (paddingMode & 0xff), (byte) (mACAlgorithm & 0xff),
                        (byte) 0, isDoubleLen);
                check(device.macInit(macModePara, ICV, (char) 0,
                        makeKeyHandle(keyId)));

                // Zero-padding to a multiple of macBlockCiphers.length: with 8-byte blocks, 20
                // bytes get 4 zero bytes appended to make 24.
                int over = input.length % macBlockCiphers.length;
                if (over == 0)
                    check(device.macLoadData(input));
                else
                    check(device.macLoadData(BytesUtil.merage(input,
                            new byte[macBlockCiphers.length - over])));
                return device.macGenerate(macBlockCiphers);
            }
        };
        if (!executor.execute()) {
            return null;
        }
        return macBlockCiphers;
    }

    /**
     * Every key handle targets kapid in area 0. The key id is passed as the index, with no range
     * check here.
     */
    private KeyHandle makeKeyHandle(int keyId) {
        return new KeyHandle(getKapId(), 0, keyId);
    }

    /**
     * 计算密钥区中指定密钥索引的密钥校验值
     * 
     * @param keyid
     * @return 当失败时为null
     */
    public byte[] calcKCV(final int keyid)
    {
        // The KCV buffer is sized with calcKcvLength, as in loadEncryptMainKey.
        final byte[] kcv = new byte[calcKcvLength(DEFAULT_KA)];
        if (!reloadKey(-1, keyid))// 密钥类型未知，使用缓存中记录的类型
            return null;
        // The KCV is read from the key that reloadKey may just have re-injected, so a cached key
        // reports its own check value even if the device slot held something else.
        return new Executer() {
            @Override
            int onExecute() {
                return device.getKcv(makeKeyHandle(keyid), kcv);
            }
        }.execute() ? kcv : null;
    }

    /**
     * 加密磁道数据
     * 
     * @param mode 磁道加密模式
     * @param tdkeyId 磁道密钥ID
     * @param data 磁道数据
     * @return 当失败时为null
     */
    public byte[] encryptMagTrack(final int mode, final int tdkeyId, final byte[] data) {
        // The output buffer is the input length plus one block (16 bytes under SM4, 8 otherwise),
        // and the result is cut to the length the device reports in outLen.
        int macAlgorithm = isSM4Enabled()?MAC_ALG_SM4: MAC_ALG_TDES_CBC;
        final byte[] encrypt = new byte[data.length + (macAlgorithm == MAC_ALG_SM4? 16: 8)];
        final IntWraper outLen = new IntWraper();
        if (!reloadKey(KEYTYPE_TD_KEY, tdkeyId))
            return null;
        return new Executer() {
            @Override
            int onExecute() {
                // Any bit in 0xf00 selects double length; MAGTRACK_USE_ROUTEENC (0x0100) therefore
                // sets it. The whole mode is also passed to the device as a char.
                boolean doubleLen = (mode & 0xf00) > 0;
                return device.encryptMagTrackData(makeKeyHandle(tdkeyId),
                        (char)mode, doubleLen, data, outLen, encrypt);
            }
        }.execute() ? BytesUtil.subBytes(encrypt, 0, outLen.getIntValue()) : null;
    }

    /**
     * 加密数据
     * 
     * @param keyId
     * @param data
     * @return
     */
    public byte[] encryptData(final int keyId, final byte[] data) {
        // The buffer size is the input length plus one block; only the first outLen bytes are
        // returned.
        int encryptAlgorithm = isSM4Enabled()? MAC_ALG_SM4: MAC_ALG_TDES_CBC;
        final byte[] encrypt = new byte[data.length + (encryptAlgorithm == MAC_ALG_SM4? 16: 8)];
        final IntWraper outLen = new IntWraper();
        if (!reloadKey(KEYTYPE_ENC_DEC_KEY, keyId))
            return null;
        return new Executer() {
            @Override
            int onExecute() {
                // The first DesMode field is 0 here and 1 in decryptData, and it is the only
                // difference between the two calls. No IV is passed.
                DesMode mode = new DesMode((byte) 0, (byte) 0);
                return device.calculateDes(makeKeyHandle(keyId), mode, null, data, outLen, encrypt);
            }
        }.execute() ? BytesUtil.subBytes(encrypt, 0, outLen.getIntValue()) : null;
    }

    /**
     * 解密数据
     * 
     * @param keyId
     * @param data
     * @return
     */
    public byte[] decryptData(final int keyId, final byte[] data) {
        int encryptAlgorithm = isSM4Enabled()? MAC_ALG_SM4: MAC_ALG_TDES_CBC;
        final byte[] decrypt = new byte[data.length + (encryptAlgorithm == MAC_ALG_SM4? 16: 8)];
        final IntWraper outLen = new IntWraper();
        if (!reloadKey(KEYTYPE_ENC_DEC_KEY, keyId))
            return null;
        return new Executer() {
            @Override
            int onExecute() {
                // Same call as encryptData with the first DesMode field set to 1. The returned
                // length comes from outLen, so it can be shorter than the buffer.
                DesMode mode = new DesMode((byte) 1, (byte) 0);
                return device.calculateDes(makeKeyHandle(keyId), mode, null, data, outLen, decrypt);
            }
        }.execute() ? BytesUtil.subBytes(decrypt, 0, outLen.getIntValue()) : null;
    }

    /**
     * 重置pinpad
     * 
     * @return
     */
    public boolean reset() {
        return new Executer() {
            @Override
            int onExecute() {
                // Resets the device with key tones enabled; no other PinpadCfg field is set here.
                PinpadCfg pcfg = new PinpadCfg();
                pcfg.mEnableKeyTone = true;
                return device.resetPinpad(pcfg);
            }
        }.execute();
    }

    /**
     * 密码键盘是否已打开
     * 
     * @return
     */
    public boolean isOpen() {
        return device != null;
    }

    /**
     * 打开密码键盘（必须打开后才能使用大部分的密钥功能）
     * 
     * @return boolean true : 打开成功 false: 打开失败
     */
    public boolean open() {
        // Idempotent: a second call keeps the existing device and returns true without reopening
        // it.
        if (device != null) {
            return true;
        }

        device = PinpadDevice.openDevice(deviceName);

        // false means openDevice returned null, for example for an unknown deviceName; the
        // instance then stays closed and all Executer calls fail.
        return device != null;
    }

    /**
     * 关闭密码键盘
     * 
     * @return boolean true : 关闭成功 false: 关闭失败
     */
    public boolean close() {
        if (device == null) {
            return true;
        }

        // The reference is dropped after closing, so isOpen() turns false and later Executer calls
        // fail with ERROR_INVALID_KEY_HANDLE. This method returns true in every case.
        device.closeDevice();
        device = null;
        return true;
    }

    /**
     * 设置密码输入监听器
     * 
     * @param listener
     */
    public void setOnPinInputListener(OnPinInputListener listener) {
        this.listener = listener;
    }

    /**
     * 抽象密码输入监听类
     */
    public static abstract class OnPinInputListener {
        /**
         * 确认键按下
         * 
         * pinData为密码数据
         * 
         * foundNullPIN为是否是空密码
         * 
         * @param pinData
         * @param foundNullPIN
         */
        protected abstract void onConfirm(byte[] pinData, boolean foundNullPIN);

        /**
         * 输入被取消
         */
        protected abstract void onCancel();

        /**
         * 按键输入
         * 
         * @param pinLength 当前输入PIN长度
         */
        protected abstract void onInput(int pinLength, int keyCode);

        /**
         * 输入出错
         * 
         * @param errorCode 当前错误码
         */
        protected abstract void onError(int errorCode);
    }

    /**
     * true from the start of startPinEntry until a final state (success, cancel or error). Any
     * setLastError call also clears it, which includes every Executer run.
     */
    private boolean isInputing;

    /**
     * 返回当前Pinpad是否处于输入状态
     * 
     * @return true : 输入中 false: 未输入
     */
    public boolean isInputing() {
        return isInputing;
    }

    /**
     * 装载明文主密钥
     * 
     * @param keyId
     * @param data
     * @return
     */
    public boolean loadMainKey(int keyId, byte[] data) {
        return this.loadMainKey(keyId, data, true);
    }

    /**
     * 装载明文主密钥
     * 
     * @param keyid
     * @param mainkey 主密钥
     * @param switchToWorkMode true：进行KAP区的工作模式切换操作 false：保持KAP区工作模式
     * @return
     */
    public boolean loadMainKey(final int keyid, final byte[] mainkey, boolean switchToWorkMode) {
        // Stores the plaintext key with the static usage byte and algorithm, mode of use 'D' and
        // exportability 'N'. No cache entry is written for main keys.
        boolean bResult = new Executer() {
            @Override
            int onExecute() {
                KeyHandle keyHandle = makeKeyHandle(keyid);
                KeyCfg keyinfo = new KeyCfg(DEFAULT_KEY_USAGE_FOR_LOADMAINKEY, DEFAULT_KA, 'D',
                        (byte) 0x00, (byte) 'N');
                return device.loadPlainTextKey(keyHandle, keyinfo, mainkey);
            }
        }.execute();
        if (bResult)
        {
            // When switching is requested, the result and lastError come from switchToWorkMode, so
            // a key that loaded but failed to switch returns false.
            return switchToWorkMode ? switchToWorkMode() : true;
        }
        return false;
    }

    /**
     * 切换KAP区至工作模式
     */
    public boolean switchToWorkMode() {
        return new Executer() {
            @Override
            int onExecute() {
                // Switches the whole KAP for kapid, not a single key.
                return device.switchKapToWorkMode(getKapId());
            }
        }.execute();
    }

    /**
     * 获取当前KAP区模式
     * 
     * @param modeWraper
     *            返回当前KAP区模式
     * @return true ：获取成功 否则为false
     */
    public boolean getKapMode(final IntWraper modeWraper) {
        return new Executer() {
            @Override
            int onExecute() {
                return device.getKapMode(getKapId(), modeWraper);
            }
        }.execute();
    }

    /**
     * 关联密码键盘是否处于工作模式
     * 
     * @param modeWraper
     * @return
     */
    public boolean isWorkMode(final IntWraper modeWraper) {
        // Reads only the wrapper and makes no device call, so getKapMode must fill modeWraper
        // first; mode 1 is work mode.
        return modeWraper.getIntValue() == 1;
    }

    /**
     * 检查密钥是否存在并获取密钥信息
     * 
     * @param isExistent 返回密钥是否存在
     * @param keyInfo 返回密钥信息
     * 
     * @return true ：查询成功 否则查询失败
     */
    public boolean checkKeyInfo(final int keyid, final BooleanWraper isExistent, final KeyInfo keyInfo) {
        return new Executer() {
            @Override
            int onExecute() {
                // Both out-parameters are filled by the device; the return value reports only
                // whether the query itself succeeded.
                return device.checkKey(makeKeyHandle(keyid), isExistent, keyInfo);
            }
        }.execute();
    }

    /**
     * 装载工作密钥
     * 
     * @param mainKeyId
     *            主密钥位置索引号
     * @param keyType
     *            密钥区密钥类型 如PIN密钥
     * @param keyId
     *            工作密钥位置索引号
     * @param keyData
     *            加密的工作密钥
     * @return boolean True:成功 False:失败
     */
    public boolean loadWorkKey(int mainKeyId, int keyType, int keyId, byte[] keyData) {
        return loadWorkKeyInner(mainKeyId, keyType, keyId, keyData, true);
    }

    /**
     * Loads a key encrypted under mainkeyid into keyid. Usage and mode of use depend on keytype,
     * and an unrecognised keytype keeps the defaults from new KeyCfg(). The algorithm is always
     * DEFAULT_KA, version 0, not exportable. Public calls cache the ciphertext so reloadKey can
     * replay it; replays pass performCache = false.
     */
    private boolean loadWorkKeyInner(final int mainkeyid, final int keytype, final int keyid, final byte[] work,
            boolean performCache) {
        return new Executer() {
            @Override
            int onExecute() {
                KeyHandle mainKey = makeKeyHandle(mainkeyid);
                KeyHandle workKey = makeKeyHandle(keyid);

                KeyCfg wkinfo = new KeyCfg();
                // KEYTYPE_MAIN_KEY and KEYTYPE_MASTER_KEY are both 0x00, and KEYTYPE_TD_KEY_2 and
                // KEYTYPE_ENC_DEC_KEY are both 0x04, so an encryption key loaded here takes the
                // TD_KEY_2 settings (usage 0x3, mode 'B').
                switch (keytype) {
                case KEYTYPE_MAIN_KEY:
                    wkinfo = new KeyCfg((byte) 0x0c, DEFAULT_KA, 'D', (byte) 0x00, (byte) 'N');
                    break;
                case KEYTYPE_MAC_KEY:
                    wkinfo.mKeyUsage = (byte) (isSM4Enabled() ? 0x0F: 0x11);
                    wkinfo.mModeOfUse = 'C';
                    break;
                case KEYTYPE_PIN_KEY:
                    wkinfo.mKeyUsage = 0x14;
                    wkinfo.mModeOfUse = 'E';
                    break;
                case KEYTYPE_TD_KEY:
                    wkinfo.mKeyUsage = 0x20;
                    wkinfo.mModeOfUse = 'E';
                    break;
                case KEYTYPE_TD_KEY_2:
                    wkinfo.mKeyUsage = 0x3;
                    wkinfo.mModeOfUse = 'B';
                    break;
                }
                // These three fields are set after the switch and override what the switch set,
                // including for the main-key case.
                wkinfo.mKeyAlgorithm = DEFAULT_KA;
                wkinfo.mVersionNumber = 0x00;
                wkinfo.mExportability = 'N';

                // Main keys are never cached. The entry is saved before the device load, so it is
                // written whether or not loadEncKey succeeds, and a later reloadKey will replay
                // it.
                if (performCache == true && keytype != KEYTYPE_MAIN_KEY) {
                    EncryptedKeyCache.EncryptedKeyInfo keyInfo = new EncryptedKeyCache.EncryptedKeyInfo();
                    keyInfo.setKey(work);
                    keyInfo.setMainKeyId(mainkeyid);
                    keyInfo.setType(0);
                    keyInfo.setKeyType(keytype);
                    keyCache.saveKey(kapid, keyid, keyInfo);
                }

                // encKeyFormat chooses how the device parses the ciphertext; it defaults to
                // ENC_KEY_FMT_NORMAL and can be changed with setEncKeyFormat.
                return device.loadEncKey(mainKey, workKey, encKeyFormat, wkinfo, work);
            }
        }.execute();
    }

    /**
     * 获取随机数
     * 
     * @return
     */
    public byte[] getRandom() {
        // Always asks the device for 8 random bytes.
        final byte[] buf = new byte[8];
        return new Executer() {
            @Override
            int onExecute() {
                return device.getRandom(buf.length, buf);
            }
        }.execute() ? buf : null;
    }

    /**
     * 获取关联密钥区ID
     * 
     * @return
     */
    private KapId getKapId() {
        return new KapId(0, kapid);
    }

    /**
     * 产生密钥
     * 
     * @param mainKeyId
     * @param keyType
     * @param keyId
     * @param key
     * @return
     */
    public boolean generateKey(int mainKeyId, int keyType, int keyId, byte[] key) {
        return generateKeyInner(mainKeyId, keyType, keyId, key, true);
    }

    /**
     * Derives a work key from data under mainkeyid. Only MAC, PIN and track types get a usage
     * here; other types keep the KeyCfg defaults. Unlike loadWorkKeyInner, caching applies to
     * every key type, and the entry is marked type 1 so reloadKey replays it through this method.
     */
    private boolean generateKeyInner(final int mainkeyid, final int keytype, final int keyid, final byte[] data,
                                     boolean performCache) {
        return new Executer() {
            @Override
            int onExecute() {
                KeyHandle mainKey = makeKeyHandle(mainkeyid);
                KeyHandle workKey = makeKeyHandle(keyid);

                KeyCfg wkinfo = new KeyCfg();
                switch (keytype) {
                case KEYTYPE_MAC_KEY:
                    wkinfo.mKeyUsage = (byte) (isSM4Enabled() ? 0x0F: 0x11);
                    wkinfo.mModeOfUse = 'C';
                    break;
                case KEYTYPE_PIN_KEY:
                    wkinfo.mKeyUsage = 0x14;
                    wkinfo.mModeOfUse = 'E';
                    break;
                case KEYTYPE_TD_KEY:
                    wkinfo.mKeyUsage = 0x20;
                    wkinfo.mModeOfUse = 'E';
                    break;
                }
                wkinfo.mKeyAlgorithm = DEFAULT_KA;
                wkinfo.mVersionNumber = 0x00;
                wkinfo.mExportability = 'N';

                // As in loadWorkKeyInner, the entry is saved before the device call and stays
                // cached even if generation fails.
                if (performCache) {
                    EncryptedKeyCache.EncryptedKeyInfo cache = new EncryptedKeyCache.EncryptedKeyInfo();
                    cache.setKey(data);
                    cache.setMainKeyId(mainkeyid);
                    cache.setType(1);
                    cache.setKeyType(keytype);
                    keyCache.saveKey(kapid, keyid, cache);
                }

                // The first argument is 0x01, and the two trailing arguments are null.
                return device.generateKey((char) 0x01, mainKey, data, wkinfo, workKey, null,
                                          null);
            }
        }.execute();
    }

    /**
     * 内部PIN输入回调方法 通过 OnPinInputListener 返回结果
     * 
     * @param state
     *            输入状态
     * @param length
     *            输入密码长度
     * @param data
     *            PIN数据
     * @param keyCode
     *            按键值
     */
    private void onPinInputed(int state, int length, byte[] data, int keyCode) {
        // Updates isInputing before notifying, so a listener that calls isInputing() sees the new
        // state.
        switch (state) {
        case INPUTSTATE_ERROR:
        case INPUTSTATE_CANCEL:
            isInputing = false;
            break;

        case INPUTSTATE_INPUTING:
            isInputing = true;
            break;

        case INPUTSTATE_SUCCESS:
            isInputing = false;
            break;
        }

        // Copied to a local variable so a concurrent setOnPinInputListener cannot change the
        // listener between the null check and the call.
        OnPinInputListener listener = this.listener;
        if (listener == null) {
            return;
        }
        // Locking on the listener object keeps callbacks to the same listener one at a time, even
        // when they come from different threads or Pinpad instances.
        synchronized (listener) {
            switch (state) {
            case INPUTSTATE_ERROR:
                listener.onError(lastError);
                break;
            case INPUTSTATE_CANCEL:
                listener.onCancel();
                break;
            case INPUTSTATE_INPUTING:
                listener.onInput(length, keyCode);
                break;
            case INPUTSTATE_SUCCESS:
                // The PIN block is converted in place before delivery. foundNullPIN is true when
                // no block or an empty block arrived, as with device state 5.
                listener.onConfirm(changePinDataFormat(data), data == null || data.length == 0);
                break;
            }
        }
    }

    /**
     * PIN输入状态
     */
    public final static int INPUTSTATE_SUCCESS = 0;
    /**
     * Passed as the state argument of onPinInputed; they select the listener method and the new
     * isInputing value.
     */
    public final static int INPUTSTATE_INPUTING = 1;
    public final static int INPUTSTATE_ERROR = 2;
    public final static int INPUTSTATE_CANCEL = 3;

    /**
     * 返回上次操作的错误码
     * 
     * @return
     */
    public int getLastError() {
        return lastError;
    }

    /**
     * Clearing isInputing here means that any failure or completed device operation, not only a
     * PIN entry event, ends the input state.
     */
    private void setLastError(int errorCode) {
        lastError = errorCode;
        isInputing = false;
    }

    /**
     * 在Pinpad输入状态下，对Pinpad按键进行模拟输入
     * 
     * @param keycode
     * @return
     */
    public boolean sendKey(final int keycode) {
        // Sends the key code to a running PIN entry. When no entry is running, the device's return
        // code shows up in lastError.
        return new Executer() {
            @Override
            int onExecute() {
                return device.injectPinEntryFuncKey(keycode);
            }
        }.execute();
    }

    public final static int CANCEL_INPUT_REASON_CANCELLED_BY_USER       = 1,
                         CANCEL_INPUT_REASON_LOSE_FOREGROUND         = 2;

    /**
     * 取消Pinpad的密码输入状态
     * @param reason 取消时的原因（没有特殊原因则传1）
     * 
     * @see isInputing
     * @return
     */
    public boolean cancelInput(int reason) {
        return new Executer() {
            @Override
            int onExecute() {
                // The reason is sent as a char; the no-argument overload uses
                // CANCEL_INPUT_REASON_CANCELLED_BY_USER (1).
                return device.cancelPinEntry((char) reason);
            }
        }.execute();
    }

    /**
     * 取消Pinpad的密码输入状态
     * @see isInputing
     * @return
     */
    public boolean cancelInput()
    {
       return this.cancelInput(CANCEL_INPUT_REASON_CANCELLED_BY_USER);
    }

    /**
     * Read only when the next PIN entry starts; an entry already running keeps its timeout.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public boolean deleteKey(final int keyid) {
        return new Executer() {
            @Override
            int onExecute() {
                // The cache entry is removed before the device deletion and stays removed even if
                // the device call fails, so reloadKey will no longer restore this key.
                keyCache.deleteKey(kapid, keyid);

                KeyHandle keyHandle = makeKeyHandle(keyid);
                return device.deleteKey(keyHandle);
            }
        }.execute();
    }

    public boolean format() {
        return new Executer() {
            @Override
            int onExecute() {
                // Formatting needs the KAP to exist, so it is created first; a failure there stops
                // the method before the cache is touched.
                check(createKap());

                // Drops every cached key for this KAP so reloadKey cannot re-inject keys after
                // formatting. This runs before formatKap, so a failed format still leaves the
                // cache empty for kapid.
                keyCache.clearKap(kapid);

                return device.formatKap(new KapId(0, kapid), null);
            }
        }.execute();
    }

    public boolean display(final int y, final String text) {
        return new Executer() {
            @Override
            int onExecute() {
                return device.dispPinpad(y, text);
            }
        }.execute();
    }

    public void setEncKeyFormat(int format)
    {
        this.encKeyFormat = format;
    }

    private static byte[] changePinDataFormat(byte[] pinData) {
        // A null block is returned as null, so onConfirm can receive null.
        if (pinData == null)
            return pinData;

        for (int i = 0; i < pinData.length; ++i) {
            // Bytes ':' through '?' (0x3A–0x3F) become 'A' through 'F': ':' maps to 'A' and '?'
            // maps to 'F'. The array is changed in place, and other bytes stay as they are.
            if (pinData[i] >= ':' && pinData[i] <= '?') // ':'-'?' 转换为 'A'-'F'
            {
                pinData[i] = (byte) ((byte) (pinData[i] - ':') + 'A');
            }
        }
        return pinData;
    }

    public boolean isIpp() {
        return isIpp;
    }

    /**
     * 返回当前SM4配置，true表示密钥算法为SM4
     * 
     * @return
     */
    static public boolean isSM4Enabled()
    {
        // Reads the static letter, so the result is the same for every instance.
        return DEFAULT_KA == 'M';
    }

    public String getErrorDescription(int errid)
    {
        String err;
        // Only named error constants have texts. ERROR_NONE and ERROR_ERROR (0x01) fall to the
        // default case, which logs the code and returns the generic text.
        switch(errid){
        case Pinpad.ERROR_NO_SUCH_PINPAD:
            err = "用户指定名称的pinpad不存在";
            break;
        case Pinpad.ERROR_INVALID_ARGUMENT:
            err = "PINPAD调用失败，无效实参";
            break;
        case Pinpad.ERROR_NO_ENOUGH_SPACE:
            err = "空间不足";
            break;
        case Pinpad.ERROR_TIME_OUT:
            err = "超时";
            break;
        case Pinpad.ERROR_COMM_ERR:
            err = "通讯错误";
            break;
        case Pinpad.ERROR_UNSUPPORTED_FUNC:
            err = "当前PINPAD版本不支持该功能";
            break;
        case Pinpad.ERROR_BUSY:
            err = "PINPAD忙!";
            break;
        case Pinpad.ERROR_NO_SUCH_KEY:
            err = "无指定密钥";
            break;
        case Pinpad.ERROR_ABOLISH:
            err = "用户取消";
            break;

        case Pinpad.ERROR_FAIL_TO_AUTH:
            err = "敏感服务认证错误";
            break;
        case Pinpad.ERROR_CANCELLED_BY_USER:
            err = "输入PIN 时，用户按取消退出";
            break;
        case Pinpad.ERROR_NO_PIN_ENTERED:
            err = "无PIN";
            break;
        case Pinpad.ERROR_DUKPT_COUNTER_OVERFLOW:
            err = "DUKPT计数器溢出";
            break;
        case Pinpad.ERROR_REOPEN_PINPAD:
            err = "不可重复打开Pinpad设备";
            break;
        case Pinpad.ERROR_BAD_STATUS:
            err = "pinpad模块当前状态错误或者当前状态不支持该调用";
            break;
        case Pinpad.ERROR_BAD_KEY_USAGE:
            err = "超出密钥的用途";
            break;
        case Pinpad.ERROR_BAD_MODE_OF_KEY_USE:
            err = "密钥的用途错";
            break;
        case Pinpad.ERROR_INVALID_KEY_HANDLE:
            err = "无效的密钥句柄";
            break;
        case Pinpad.ERROR_NO_SUCH_KAP:
            err = "该操作指定的密钥区不存在";
            break;
        case Pinpad.ERROR_KAP_ALREADY_EXIST:
            err = "指定的密钥区已经存在";
            break;
        case Pinpad.ERROR_KEY_USAGE_AND_MODE_OF_USE_NOT_MATCH:
            err = "待下载的密钥用途与用途模式不匹配";
            break;
        case Pinpad.ERROR_REFER_TO_KEY_OUTSIDE_KAP:
            err = "无法使用目标密钥区之外的密钥或同时引用了不同密钥区的密钥";
            break;
        case Pinpad.ERROR_PERMISSION_DENY:
            err = "没有权限访问Pinpad";
            break;
        case Pinpad.ERROR_ACCESSING_KAP_DENY:
            err = "没有权限访问该密钥区";
            break;
        case Pinpad.ERROR_WRONG_KAP_MODE:
            err = "该密钥区不兼容";
            break;
        case Pinpad.ERROR_PIN_ENTRY_TOO_FREQUENTLY:
            err = "PIN输入调用太频繁";
            break;
        case Pinpad.ERROR_DUKPT_NOT_INITED:
            err = "当前密钥区的dukpt机构尚未初始化";
            break;
        case Pinpad.ERROR_INCOMPATIBLE_KEY_SYSTEM:
            err = "当前操作和指定密钥系统不兼容，或者某操作中两个相关密钥系统不兼容";
            break;
        case Pinpad.ERROR_ENC_KEY_FMT_TOO_SIMPLE:
            err = "当前待载入的密文密钥的格式太简单";
            break;
        case Pinpad.ERROR_SAME_KEY_VALUE_DETECTED:
            err = "当前待载入的密钥和设备中已有的其他密钥重复，禁止下载";
            break;
        case Pinpad.ERROR_KEYBUNDLE_ERR:
            err = "当前待载入的密文密钥的打包内容错误";
            break;
        case ERROR_ENCRYPT_MAG_TRACK_TOO_FREQUENTLY:
            err = "调用磁道加密操作太频繁";
            break;
        case Pinpad.EXTEND_ERR_INPUT_TIMEOUT:
            err = "PIN输入超时";
            break;
        case Pinpad.EXTEND_ERR_INPUT_COMM_ERR:
            err = "PIN输入通讯异常";
            break;
        case Pinpad.EXTEND_ERR_INPUT_UNKNOWN:
            err = "未知的PIN输入错误";
            break;
        // Codes that are not listed, including device codes outside this class, are logged and
        // returned as the generic text.
        default:
            Log.d("pinpad module", " -------------------unkown - error ----------------------- " + errid);
            err = "错误";
            break;
        }

        return err;
    }


    public TusnInfo getTUSN(final int mode, final byte[] inputData){
        final TusnInfo tusnInfo = new TusnInfo();
        return new Executer() {
            @Override
            int onExecute() {
                // Uses key 0 in the KapId.GSK_ID area instead of kapid, with a double-length SM4
                // MAC mode, whatever setSM4Enabled is set to.
                KeyHandle workKey = new KeyHandle(KapId.GSK_ID, 0, 0);
                MacMode macMethod = new MacMode((byte) 0, (byte) MAC_ALG_SM4, (byte) 0, true);
                return device.manageTUSN(mode, macMethod,(char)255, workKey, inputData, tusnInfo);
            }
        }.execute() ? tusnInfo: null;
    }

    public boolean loadEncryptMainKey(final int encKeyId, final int keyId, final byte []key, final byte [] kcv)
    {
        return new Executer() {
            @Override
            int onExecute() {
                check(createKap());
                // The nested call runs its own Executer and sets lastError. If it fails,
                // ERROR_ERROR is returned and replaces that code in lastError.
                if (!loadEncryptMainKey(encKeyId, keyId, key))
                    return ERROR_ERROR;

                KeyHandle keyHandle = makeKeyHandle(keyId);
                // The actual KCV is 8 bytes for 'A' or 'M' keys and 4 otherwise. Arrays.equals
                // also compares lengths, so a caller must pass exactly 4 bytes for 3DES keys or 8
                // for SM4 keys; a longer or null kcv never matches.
                byte [] actKcv = new byte[calcKcvLength(DEFAULT_KA)];
                int err = device.getKcv(keyHandle, actKcv);
                if (err != 0)
                    return err;

                // A mismatch returns ERROR_ERROR, but the key stays loaded in the device.
                return Arrays.equals(kcv, actKcv)? ERROR_NONE: ERROR_ERROR;
            }
        }.execute();
    }

    public boolean loadEncryptMainKey(final int encKeyId, final int keyId, final byte []key)
    {
        return new Executer() {
            @Override
            int onExecute() {
                check(createKap());
                KeyHandle encMKeyHandle = makeKeyHandle(encKeyId);
                KeyHandle mKeyHandle = makeKeyHandle(keyId);
                KeyCfg kleffect = new KeyCfg();
                // With keySystem KS_DUKPT the key gets usage 1 and mode 'X'. Otherwise it gets the
                // static main-key usage byte (0x0c, or 0x31 after setEncryptKeyEnabledForEPP) and
                // mode 'D'.
                if (keySystem == KS_DUKPT) {
                    kleffect.mKeyUsage = 1;
                    kleffect.mModeOfUse = 'X';
                }
                else
                {
                    kleffect.mKeyUsage = DEFAULT_KEY_USAGE_FOR_LOADMAINKEY;
                    kleffect.mModeOfUse = 'D';
                }
                kleffect.mKeyAlgorithm = DEFAULT_KA;
                kleffect.mVersionNumber = 0;
                kleffect.mExportability = 'N';
                // The key is decrypted under the key at encKeyId in the same KAP, and its format
                // is taken from encKeyFormat.
                return device.loadEncKey(encMKeyHandle, mKeyHandle, encKeyFormat, kleffect, key);
            }
        }.execute();
    }

    public PinpadInfo getPinpadInfo()
    {
        final PinpadInfo pinpadInfo = new PinpadInfo();
        return new Executer() {
            @Override
            int onExecute() {
                return device.getPinpadInfo(pinpadInfo);
            }
        }.execute()? pinpadInfo: null;
    }

    /**
     * 'A' and 'M' give 8 bytes, and any other letter, including the default 'T', gives 4.
     */
    private static int calcKcvLength(char ka)
    {
        if (ka == 'A' || ka == 'M')
            return KCV_LEN_AES_SM4;
        return KCV_LEN_DEFAULT;
    }
}
