/*
 * Reads and writes rows of the local pk_zc table through a single shared SQLiteTemplate. Each row
 * stores company, storage, huowei, pici and goods ids plus an expected num and a recorded
 * real_num. findData and updateData identify a row by those five ids together. deleteData removes
 * rows whose real_num has reached num, while deleteAllData empties the table.
 */
package com.solrinix.app.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.solrinix.app.bean.PkDbModel;
import com.solrinix.app.db.DBManager;
import com.solrinix.app.db.SQLiteTemplate;
import com.solrinix.zhichengsoft.R;

import java.util.List;

/**
 * pk_zc 表的数据库操作
 */
public class PkManager {

	private DBManager dbManager = null;
	private SQLiteTemplate sqLiteTemplate = null;

	/**
	 * Private so that instances come only from getInstance; the database name comes from the
	 * db_name string resource.
	 */
	private PkManager(Context context, boolean isOpenWal) {
		dbManager = DBManager.getInstance(context, context.getResources().getString(R.string.db_name));
		sqLiteTemplate = SQLiteTemplate.getInstance(dbManager, isOpenWal);
	}

	private static PkManager pkManager = null;

	/**
	 * Creates the instance lazily on the first call; later calls return it and ignore their
	 * context and isOpenWal arguments.
	 */
	public static PkManager getInstance(Context context, boolean isOpenWal) {
		if (pkManager == null) {
			pkManager = new PkManager(context, isOpenWal);
		}
		return pkManager;
	}

	/**
	 * 保存过程数据
	 */
	public long savePkData(PkDbModel pdm) {
		// No _id is put, so the row id is left for the table to assign.
		ContentValues values = new ContentValues();
		values.put("com_id", pdm.getComId());
		values.put("com_name", pdm.getComName());
		values.put("storage_id", pdm.getStorageId());
		values.put("storage_name", pdm.getStorageName());
		values.put("huowei_id", pdm.getHuoWeiId());
		values.put("pici_id", pdm.getPiCiId());
		values.put("goods_id", pdm.getGoodsId());
		values.put("num", pdm.getNum());
		values.put("real_num", pdm.getRealNum());
		values.put("end_date", pdm.getEndDate());
		return sqLiteTemplate.insert("pk_zc", values);
	}

	/**
	 * 获取所有数据
	 */
	public List<PkDbModel> getAllSaveData() {
		String sql = "select * from pk_zc";
		// Each cursor row becomes one PkDbModel, including its _id; an empty table gives whatever
		// queryForList returns for no rows.
		return sqLiteTemplate.queryForList(new SQLiteTemplate.RowMapper<PkDbModel>() {
			@Override
			public PkDbModel mapRow(Cursor cursor, int rowNum) {
				PkDbModel pkDbModel = new PkDbModel();
				pkDbModel.setId(cursor.getString(cursor.getColumnIndex("_id")));
				pkDbModel.setComId(cursor.getString(cursor.getColumnIndex("com_id")));
				pkDbModel.setComName(cursor.getString(cursor.getColumnIndex("com_name")));
				pkDbModel.setStorageId(cursor.getString(cursor.getColumnIndex("storage_id")));
				pkDbModel.setStorageName(cursor.getString(cursor.getColumnIndex("storage_name")));
				pkDbModel.setHuoWeiId(cursor.getString(cursor.getColumnIndex("huowei_id")));
				pkDbModel.setPiCiId(cursor.getString(cursor.getColumnIndex("pici_id")));
				pkDbModel.setGoodsId(cursor.getString(cursor.getColumnIndex("goods_id")));
				pkDbModel.setNum(cursor.getInt(cursor.getColumnIndex("num")));
				pkDbModel.setRealNum(cursor.getInt(cursor.getColumnIndex("real_num")));
				pkDbModel.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")));
				return pkDbModel;
			}
		}, sql, null);
	}

	public Boolean findData(PkDbModel pdm) {
		String com_id = pdm.getComId();
		String storage_id = pdm.getStorageId();
		String huowei_id = pdm.getHuoWeiId();
		String pici_id = pdm.getPiCiId();
		String goods_id = pdm.getGoodsId();
		// All five ids must match; the result is whether any such row exists, not how many.
		String sql = "select * from pk_zc where com_id = ? and storage_id = ? and huowei_id = ? and pici_id = ? and goods_id = ?";
		return sqLiteTemplate.isExistsBySQL(sql,
				new String[] { com_id, storage_id, huowei_id, pici_id, goods_id });
	}

	/**
	 * 更新数据
	 */
	public int updateData(PkDbModel pdm) {
		ContentValues values = new ContentValues();
		// Only real_num is written, and every row matching the five ids is updated; the returned
		// count shows how many rows changed.
		values.put("real_num", pdm.getRealNum());
		String com_id = pdm.getComId();
		String storage_id = pdm.getStorageId();
		String huowei_id = pdm.getHuoWeiId();
		String pici_id = pdm.getPiCiId();
		String goods_id = pdm.getGoodsId();
		return sqLiteTemplate.update("pk_zc", values,
				"com_id = ? and storage_id = ? and huowei_id = ? and pici_id = ? and goods_id = ?",
				new String[] { com_id, storage_id, huowei_id, pici_id, goods_id });
	}

	/**
	 * 清空表
	 */
	public int deleteAllData() {
		// A null condition places no filter, so every row is deleted.
		return sqLiteTemplate.deleteByCondition("pk_zc", null, null);
	}

	/**
	 * 删除完成的数据
	 */
	public int deleteData() {
		// Removes rows whose counted amount equals the expected one, e.g. num 5 with real_num 5 is
		// deleted, while num 5 with real_num 3 stays.
		String condition = "num = real_num";
		return sqLiteTemplate.deleteByCondition("pk_zc", condition, null);
	}

	/**
	 * 获取第一条数据
	 */
	public PkDbModel getFirstObject() {
		// Without an ORDER BY, SQL does not fix which row "first" is. This mapper also leaves id
		// unset, unlike getAllSaveData.
		String sql = "select * from pk_zc limit 1";
		return sqLiteTemplate.queryForObject(new SQLiteTemplate.RowMapper<PkDbModel>() {
			@Override
			public PkDbModel mapRow(Cursor cursor, int rowNum) {
				PkDbModel pkDbModel = new PkDbModel();
				pkDbModel.setComId(cursor.getString(cursor.getColumnIndex("com_id")));
				pkDbModel.setComName(cursor.getString(cursor.getColumnIndex("com_name")));
				pkDbModel.setStorageId(cursor.getString(cursor.getColumnIndex("storage_id")));
				pkDbModel.setStorageName(cursor.getString(cursor.getColumnIndex("storage_name")));
				pkDbModel.setHuoWeiId(cursor.getString(cursor.getColumnIndex("huowei_id")));
				pkDbModel.setPiCiId(cursor.getString(cursor.getColumnIndex("pici_id")));
				pkDbModel.setGoodsId(cursor.getString(cursor.getColumnIndex("goods_id")));
				pkDbModel.setNum(cursor.getInt(cursor.getColumnIndex("num")));
				pkDbModel.setRealNum(cursor.getInt(cursor.getColumnIndex("real_num")));
				pkDbModel.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")));
				return pkDbModel;
			}
		}, sql, null);
	}
}
