package com.landicorp.android.finance.transaction;

import com.landicorp.android.finance.transaction.database.DBRecord;
import com.landicorp.android.finance.transaction.database.DatabaseManager;

import java.util.Map;

/**
 * 交易数据接口
 */
public interface DataManager {

	/**
	 * 获取value
	 * 
	 * @param key
	 * @return
	 */
	String getValue(String key);

	/**
	 * 设置value
	 * 
	 * @param key
	 * @param v
	 */
	void setValue(String key, String v);

	String removeValue(String key);

	/**
	 * A value scoped to a named section, kept apart from the plain key values.
	 */
	String getAreaValue(String section, String key);

	void setAreaValue(String section, String key, String v);

	/**
	 * 清除所有值
	 */
	void clearValues();

	Map<String, String> getValues();

	/**
	 * 增加，查询等操作成功后更新当前记录对象（不加入数据库记录缓存）
	 */
	void setCurrentRecord(DBRecord record);

	/**
	 * 获取当前交易数据记录
	 * 
	 * @return 当前记录
	 */
	DBRecord getCurrentRecord();

	/**
	 * 保存记录，当record的状态为新纪录时，执行insert操作，当record的状态为旧记录时，执行update操作
	 * 
	 * @param tableName
	 *            表名
	 * @param record
	 *            保存的对象
	 * @return 保存成功则返回true
	 */
	boolean saveRecord(String tableName, DBRecord record);

	/**
	 * 获取交易码文本描述
	 * 
	 * @param code
	 *            需要转换的交易结果码
	 * @return 对应的描述文本
	 */
	String getCodeDescription(String code);

	/**
	 * 获取iso8583字段对应的数据。
	 * 
	 * @param fileNo
	 *            字段号
	 * @return 字段对应的数据
	 */
	String getField(String fileNo);

	/**
	 * 获取iso8583字段对应的数据。
	 * 
	 * @param fileNo
	 *            字段号
	 * @return 字段对应的数据
	 */
	String getResponseField(String fileNo);

	/**
	 * 获取全局变量
	 * 
	 * @param key
	 * @return
	 */
	String getGlobalValue(String key);

	/**
	 * 设置全局变量
	 * 
	 * @param key
	 * @param v
	 */
	void setGlobalValue(String key, String v);

	/**
	 * 移除全局变量
	 * 
	 * @param key
	 * @return
	 */
	String removeGlobalValue(String key);
	
	/**
	 * 清除冲正数据
	 */
	void clearReversalData();
	/**
	 * 获取冲正数据
	 * 
	 * @param key
	 * @return
	 */
	String getReversalData(String key);
	
	/**
	 * 保存冲正数据
	 * @param key
	 * @param v
	 */
	void setReversalData(String key, String v);
	
	/**
	 * 同步冲正数据到数据库。
	 */
	void syncReversalData();
	
	/**
	 * 获取持久化变量
	 * 
	 * @param key
	 * @return
	 */
	String getPersistenceValue(String key);

	/**
	 * 设置持久化变量
	 * 
	 * @param key
	 * @param v
	 */
	void setPersistenceValue(String key, String v);

	/**
	 * 移除持久化变量
	 * 
	 * @param key
	 * @return
	 */
	String removePersistenceValue(String key);
	
	/**
	 * 清除持久数据
	 */
	void clearPersistenceValues();
	
	/**
	 * Advances the trace number and returns the new value as a string.
	 */
	String increaseTraceNo();
	
	String getTraceNo();
	
	/**
	 * Writes the values of the given area to storage.
	 */
	void syncAreaValues(String area);
	
	void syncPersistenceValues();
	
	/**
	 * Gives the database manager used for record storage.
	 */
	DatabaseManager getDBManager();
}
