/*
 * Wraps one private SharedPreferences file with typed getters and setters, and defines the key
 * strings callers pass to them. Each getInstance call builds a new wrapper over the same file, so
 * all wrappers read and write the same data, and every write commits at once. A list of visit
 * goods is kept as JSON under a fixed key. Two static helpers turn a serializable List into a
 * Base64 string and back.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrinix.app.bean.AddVisitGoodsBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class SpUtils {
    public static final String IS_REM = "is_rem";
    public static final String USER_NAME = "user_name";
    public static final String PWD = "pwd";
    public static final String TOKEN_ID = "token_id";
    public static final String CORRELATION_PERSON = "correlation_person";
    public static final String CORRELATION_TYPE = "correlation_type";
    public static final String CORRELATION_ID = "correlation_id";
    public static final String CLASSNAME = "class_name";
    public static final String OPERATOR_ID = "operator_id";
    public static final String OPERATOR_NAME = "operator_name";
    public static final String LOGIN_SIGN = "login_sign";
    public static final String LOCATING_INTERVAL = "locating_interval";
    public static final String LOCATING_START_TIME = "locating_start_time";
    public static final String LOCATING_END_TIME = "locating_end_time";
    public static final String IS_SETTING = "is_setting";
    public static final String IP_ADDRESS = "ip_address";
    public static final String COM_NAME = "com_name";
    //    当前操作公司
    public static final String COMPANY_ID = "company_id";
    public static final String COMPANY_NAME = "company_name";
    //   当前操作自提点
    public static final String ZT_ID = "zt_id";
    public static final String ZT_NAME = "zt_name";

    public static final String DIY_ID = "diy_id";
    public static final String DIY_NAME = "diy_name";

    public static final String DEPARTMENT_ID = "department_id";
    public static final String DEPARTMENT_NAME = "department_name";
    public static final String IP_HISTRY = "ip_histry";
    public static final String SZIMEI = "szImei";
    public static final String SESSIONID = "sessionId";
    public static final String NEW_VERSION_SIGN = "new_version_sign";
    public static final String INSTORE_SAVETYPE = "inStoreSaveType";
    public static final String OUTSTORE_SAVETYPE = "outStoreApplySaveType";
    public static final String ACCOUNT_SET_NAME = "account_set_name";
    public static final String BASE_URL = "base_url";
    public static final String POST = "post";
    public static final String CHAAT_TYPE01 = "chart_01";
    public static final String CHAAT_TYPE02 = "chart_02";
    public static final String CHAAT_TYPE03 = "chart_03";
    public static final String CHAAT_TYPE04 = "chart_04";
    public static final String CHAAT_TYPE05 = "chart_05";
    public static final String CHAAT_TYPE06 = "chart_06";
    public static final String CHAAT_TYPE07 = "chart_07";
    public static final String CHAAT_TYPE08 = "chart_08";
    public static final String CHAAT_TYPE09 = "chart_09";
    public static final String CHAAT_TYPE010 = "chart_010";
    public static final String CHAAT_TYPE011 = "chart_011";

    //    客户订单
    public static final String SPECIAL_CLIENT_ID = "special_client_id";
    public static final String SPECIAL_CLIENT_NAME = "special_client_name";
    public static final String SPECIAL_SAVE_SIGN = "special_save_sign";
    public static final String SHOW_NEW_CLIENT = "show_new_client";
    public static final String SHOW_OTHER_CLIENT = "show_other_client";
    public static final String SET_SHORTCUT = "set_shortcut";
//    支付信息
    public static final String PAY_NAME = "pay_name";
    public static final String PAY_IDCARD = "pay_idCard";
    public static final String PAY_CARD_NUMBER = "pay_card_number";
    public static final String MALL_SGIN = "mall_sgin";
/**
 * Unlike most keys here these are not final, so any code may reassign them and change which entry
 * later reads and writes use.
 */
public static String ChuKunumber = "chukudanhao";
    public static String LLJson = "json";
    public static String ResignTime = "currentOperatorResignTime";
    public static String WuLiuwanhao = "wuliudanhao";
    public static String carType = "CartType";

    public static final String OPEN_VOICE = "client_open_voice";
    public static final String OPEN_SHOCK = "client_open_shock";
    public static final String OPEN_MSG = "client_open_msg";

    //    是否允许重新设置快捷方式
    public static final String IS_SETTINGSHORCURT = "is_settingshorcurt";
    public static final String compersinnelWorkLogIsNewPage = "compersinnelWorkLogIsNewPage";
    public static String orderNum = "ordernumber";
    public static String payOrderId = "payorderid";
    public static String zhiFuID = "zhifuid";

    /**
     * This is an int, so it cannot serve as a key like the strings around it; it is held only in
     * memory for the life of the process.
     */
    public static int orderFragment = 0;
    public static String clearNow = "clearNow";
    public static String clearTime = "clearTime";

    public static String token = "token";
    public static String clientInStoreOrderId = "clientInStoreOrderId";

    public static String isOk = "isok";
    public static String freightComId = "freightComId";
    public static String freightComName = "freightComName";
    public static final String driverSign = "driverSign";

    private SharedPreferences sp;

    /**
     * Name of the preferences file that every SpUtils instance opens.
     */
    private static final String NAME = "solrinix";

    /**
     * sp is an instance field and starts null, so each new wrapper opens the file here.
     */
    private SpUtils(Context ctx) {
        if (null == sp)
            sp = ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE + 4);
    }

    /**
     * No instance is cached: each call returns a new wrapper, and all of them point at the file
     * named by NAME.
     */
    public static SpUtils getInstance(Context ctx) {
        return new SpUtils(ctx);
    }

    /**
     * Stores String, Integer and Boolean values only; any other type, or null, matches no branch,
     * and the commit below then writes nothing new.
     */
    public void put(String key, Object val) {
        SharedPreferences.Editor editor = sp.edit();
        if (val instanceof String)
            editor.putString(key, (String) val);
        else if (val instanceof Integer)
            editor.putInt(key, (Integer) val);
        else if (val instanceof Boolean)
            editor.putBoolean(key, (boolean) val);

        // commit blocks the calling thread until the change is written to disk.
        editor.commit();
    }

    public void putString(String key, String val) {
        sp.edit().putString(key, val).commit();
    }

    /**
     * Replaces the whole stored list under the fixed key listStr; Gson turns a null list into the
     * text null.
     */
    public void putListString(List<AddVisitGoodsBean> val) {
        Gson gson = new Gson();
        String json = gson.toJson(val);
        sp.edit().putString("listStr", json).commit();
    }

    public List<AddVisitGoodsBean> getListString() {
        String json = sp.getString("listStr", "");
        Gson gson = new Gson();
        // A missing key yields an empty string; Gson returns null both for that and for the text
        // null, so the check below turns either case into an empty list.
        List<AddVisitGoodsBean> list = gson.fromJson(json,
                new TypeToken<List<AddVisitGoodsBean>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void putInt(String key, int val) {
        sp.edit().putInt(key, val).commit();
    }

    public void putLong(String key, long val) {
        sp.edit().putLong(key, val).commit();
    }

    public void putBoolean(String key, boolean val) {
        sp.edit().putBoolean(key, val).commit();
    }

    /**
     * The get methods return defVal when the key is absent; reading a key that was stored with
     * another type throws ClassCastException.
     */
    public String getString(String key, String defVal) {
        return sp.getString(key, defVal);
    }

    public int getInt(String key, int defVal) {
        return sp.getInt(key, defVal);
    }

    public long getLong(String key, long defVal) {
        return sp.getLong(key, defVal);
    }

    public boolean getBoolean(String key, boolean defVal) {
        return sp.getBoolean(key, defVal);
    }

    /**
     * Removing a key that is absent changes nothing but still commits.
     */
    public void remove(String key) {
        sp.edit().remove(key).commit();
    }

    /**
     * Java-serializes the list and encodes the bytes as Base64 text so it can be stored as a
     * preference string; the list and every element must be Serializable, or writeObject throws
     * NotSerializableException.
     */
    public static String SceneList2String(List SceneList) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
//创建对象输出流，并封装字节流

        ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                byteArrayOutputStream);
//将对象写入字节流

        objectOutputStream.writeObject(SceneList);
//将字节流编码成Base64的字符串

        String SceneListString = new String(Base64.encodeToString(
                byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
        objectOutputStream.close();
        return SceneListString;
    }

    /**
     * Reverses SceneList2String by decoding the Base64 and then deserializing. Each stored element
     * class must be loadable, or readObject throws ClassNotFoundException; a stored object that is
     * not a List fails the cast with ClassCastException.
     */
    public static List String2SceneList(String SceneListString)
            throws StreamCorruptedException, IOException, ClassNotFoundException {
        // Base64 text is plain ASCII, so the platform charset used by getBytes() leaves it
        // unchanged.
        byte[] mobileBytes = Base64.decode(SceneListString.getBytes(),
                Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                mobileBytes);
        ObjectInputStream objectInputStream = new ObjectInputStream(
                byteArrayInputStream);
        // The list is raw, so element types are not checked until callers use them.
        List SceneList = (List) objectInputStream.readObject();
        objectInputStream.close();
        return SceneList;
    }

}
