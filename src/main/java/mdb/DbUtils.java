/*
 * Keeps small local lookup lists in SQLite through the shared MyDb helper: recently picked cars,
 * cargo (wl) entries and drivers, per-user search history and logistics ids, and two free-text
 * note lists. Each method gets the writable database from the helper, runs one query or a
 * read-then-write sequence, and closes the database before returning. The add methods first read
 * the current rows into a list. They use that list to spot duplicates and to decide whether to
 * drop an old row, then insert the new one. Query methods turn rows into beans or strings in
 * cursor order, since no select has an ORDER BY.
 */
package mdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.StringUtils;
import com.solrinix.app.bean.QueryCarBean;
import com.solrinix.app.bean.WlBean;
import com.solrinix.app.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/*********
 * data Base  option utlis
 *
 */

public class DbUtils {

    /**
     * Held only for queryDriver, which reads the "zt_id" value through SpUtils for each row.
     */
    private Context context;
    private MyDb myHelper;
    public  DbUtils(Context context) {
        this.context = context;
        // MyDb.get returns one process-wide helper, so every DbUtils instance works on the same
        // database and tables.
        myHelper = MyDb.get(context);
    }

    /**
     * 添加 car
     * @param truck
     * @param userId
     * 最多保存五个
     */

    public void addCar(QueryCarBean.ResultBean truck, String userId){
        // Reads every row of the car table regardless of userid, so all users share the duplicate
        // check and the five-row limit below.
        SQLiteDatabase db = myHelper.getWritableDatabase();
        String sql = "select * from " + MyDb.carTabName;
        Cursor cursor = db.rawQuery(sql,null);
        List<String>  savedCarIds = new ArrayList<>();
        while (cursor.moveToNext()){
            savedCarIds.add(cursor.getString(cursor.getColumnIndex("carid")));
        }
        // A car id that is already stored ends the call before any delete or insert.
        if (savedCarIds.contains(truck.getId())){
            return;
        }else {
            // The limit triggers only at exactly five rows. Example: with five ids stored, the
            // rows carrying the first id read are deleted, and the insert brings the count back to
            // five. The delete matches by carid, so every row with that id goes.
            if (savedCarIds.size() == 5){
                db.delete(MyDb.carTabName,"carid = ?" ,new String[]{savedCarIds.get(0)});
            }
            // Values are bound as parameters; only the table name, a MyDb constant, is
            // concatenated into the SQL.
            db.execSQL("insert into " + MyDb.carTabName + " (carname,carid,userid) values (?,?,?)",
                    new Object[]{truck.getName(), truck.getId(),userId});
            db.close();
            cursor.close();
        }
    }

    /**
     * 查询 car 缓存
     */
    public List<QueryCarBean.ResultBean> queryCar(){
        // Returns every stored car for all users as beans holding only id and name; the userid
        // column is not read.
        SQLiteDatabase db = myHelper.getWritableDatabase();
        String sql = "select * from " + MyDb.carTabName ;
        Cursor cursor = db.rawQuery(sql, null);
        List<QueryCarBean.ResultBean> history = new ArrayList<>();
        while (cursor.moveToNext()) {
            QueryCarBean.ResultBean bean = new QueryCarBean.ResultBean();
            bean.setId(cursor.getString(cursor.getColumnIndex("carid")));
            bean.setName(cursor.getString(cursor.getColumnIndex("carname")));
            history.add(bean);
        }
        db.close();
        cursor.close();
        return history;
    }

    /**
     * 返回货物
     */
    public List<WlBean.ResultBean> queryWl(){
        // Same shape as queryCar on the wl table: every row, any userid, mapped to id and name.
        SQLiteDatabase db = myHelper.getWritableDatabase();
        String sql = "select * from " + MyDb.wlTabName ;
        Cursor cursor = db.rawQuery(sql, null);
        List<WlBean.ResultBean> history = new ArrayList<>();
        while (cursor.moveToNext()) {
            WlBean.ResultBean bean = new WlBean.ResultBean();
            bean.setId(cursor.getString(cursor.getColumnIndex("wlid")));
            bean.setName(cursor.getString(cursor.getColumnIndex("wlname")));
            history.add(bean);
        }
        db.close();
        cursor.close();
        return history;
    }
    /**
     * 添加货物
     * @param logisticsCompany
     * @param userId
     * 最多保存五个
     */

    public void addwl (WlBean.ResultBean logisticsCompany, String userId){
        // Mirrors addCar on the wl table. The whole table is read, and an existing wlid ends the
        // call. At exactly five rows, the rows with the first-read wlid are removed before the
        // insert.
        SQLiteDatabase db = myHelper.getWritableDatabase();
        String sql = "select * from " + MyDb.wlTabName;
        Cursor cursor = db.rawQuery(sql,null);
        List<String>  savedWlIds = new ArrayList<>();
        while (cursor.moveToNext()){
            savedWlIds.add(cursor.getString(cursor.getColumnIndex("wlid")));
        }
        if (savedWlIds.contains(logisticsCompany.getId())){
            return;
        }else {
            if (savedWlIds.size() == 5){
                db.delete(MyDb.wlTabName,"wlid = ?" ,new String[]{savedWlIds.get(0)});
            }
            db.execSQL("insert into " + MyDb.wlTabName + " (wlname,wlid,userid) values (?,?,?)",
                    new Object[]{logisticsCompany.getName(), logisticsCompany.getId(),userId});
            db.close();
            cursor.close();
        }
    }

    /**
     * 查询 driver 缓存
     */
    public List<QueryCarBean.ResultBean> queryDriver(){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        String sql = "select * from " + MyDb.driverTabName ;
        Cursor cursor = db.rawQuery(sql, null);
        List<QueryCarBean.ResultBean> history = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Each row's userid is compared with the stored "zt_id" preference, so only drivers
            // saved under that value are returned. All rows are fetched, and the filtering happens
            // in Java.
            if (StringUtils.equals(SpUtils.getInstance(context).getString("zt_id",""),
                    cursor.getString(cursor.getColumnIndex("userid")))){
                QueryCarBean.ResultBean bean = new QueryCarBean.ResultBean();
                bean.setId(cursor.getString(cursor.getColumnIndex("driverid")));
                bean.setName(cursor.getString(cursor.getColumnIndex("drivername")));
                // Unlike the car and wl queries, this copies the userid into the bean as its ztId.
                bean.setZtId(cursor.getString(cursor.getColumnIndex("userid")));
                history.add(bean);
            }
        }
        db.close();
        cursor.close();
        return history;
    }

    /**
     * 添加 driver
     * @param driver
     * @param userId
     * 最多保存五个
     */

    public void addDriver(QueryCarBean.ResultBean driver, String userId){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        String sql = "select * from " + MyDb.driverTabName;
        Cursor cursor = db.rawQuery(sql,null);
        List<String>  savedDriverIds = new ArrayList<>();
        // Two lists are kept. Driver ids across all users drive the five-row limit, and ids saved
        // under this userId drive the duplicate check.
        List<String>  userDriverIds = new ArrayList<>();
        while (cursor.moveToNext()){
            savedDriverIds.add(cursor.getString(cursor.getColumnIndex("driverid")));
            if (StringUtils.equals(userId, cursor.getString(cursor.getColumnIndex("userid")))){
                userDriverIds.add(cursor.getString(cursor.getColumnIndex("driverid")));
            }
        }
        // A driver id stored under another userid is not a duplicate here, so the same driver can
        // have one row per user.
        if (userDriverIds.contains(driver.getId())){
            return;
        }else {
            // The count covers every user's rows. Example: five rows, three for user A and two for
            // user B; adding a new driver for B deletes the first-read row, whoever owns it, then
            // inserts.
            if (savedDriverIds.size() == 5){
                db.delete(MyDb.driverTabName,"driverid = ?" ,new String[]{savedDriverIds.get(0)});
            }
            db.execSQL("insert into " + MyDb.driverTabName + " (drivername,driverid,userid) values (?,?,?)",
                    new Object[]{driver.getName(), driver.getId(),userId});
            db.close();
            cursor.close();
        }
    }

    /**添加历史记录
     * @param username
     * @param history
     */

    public void addHistory(String username,String history){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Only this username's rows are read, so the duplicate check and the ten-entry limit apply
        // per user.
        String sql = "select * from " + MyDb.historyTabName  + " where username = ?" ;
        Cursor cursor = db.rawQuery(sql, new String[]{username});
        List<String> savedHistory = new ArrayList<>();
        while (cursor.moveToNext()){
            savedHistory.add(cursor.getString(cursor.getColumnIndex("history")));
        }
        // Re-adding a stored value deletes its old rows, so the insert below puts it back as the
        // newest row instead of duplicating it.
        if (savedHistory.contains(history)){
            db.execSQL("delete from " + MyDb.historyTabName + " where username = ? and history = ?",
                    new Object[]{username,history});
        }
        // The size is the count read before the delete above. Example: a user with ten entries who
        // adds a new value loses the first-read entry, and the insert keeps the count at ten.
        if (savedHistory.size() == 10){
            db.execSQL("delete from " + MyDb.historyTabName +" where username = ? and history = ?",
                    new Object[]{username,savedHistory.get(0)});
        }
        db.execSQL("insert into " + MyDb.historyTabName +" (username,history) values (?,?)",
                new Object[]{username,history});
        db.close();
        cursor.close();
    }

    /**删除一条历史记录
     * @param username
     * @param history
     */
    public void deleteHistory(String username,String history ){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Removes every row of this user whose text equals history; equal entries of other users
        // stay.
        db.execSQL("delete from " + MyDb.historyTabName + " where username = ? and history = ?",
                new Object[]{username,history});
        db.close();
    }

    /**删除全部历史记录
     * @param username
     */
    public void deleteAllHistory(String username ){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Clears only this username's search history; the logistics table is untouched.
        db.execSQL("delete from " + MyDb.historyTabName +" where username = ?",
                new Object[]{username});
        db.close();
    }

    /**查询历史记录
     * @param username
     */
    public List<String> queryHistory(String username) {
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Returns this user's entries in the order SQLite yields them, because no ORDER BY is
        // given.
        String sql = "select * from " + MyDb.historyTabName + " where username = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{username});
        List<String> history = new ArrayList<>();
        while (cursor.moveToNext()) {
            history.add(cursor.getString(cursor.getColumnIndex("history")));
        }
        db.close();
        cursor.close();
        return history;

    }

    /**查询相似的历史记录
     * @param username
     * @param s
     */

    public List<String> querySimlarRecord(String username,String s){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        String sql = "select * from " + MyDb.historyTabName + " where username = ?" + " and history like ?";
        // s is wrapped in % on both sides for a substring match. Any % or _ inside s also acts as
        // a LIKE wildcard, and SQLite's LIKE ignores ASCII case by default.
        Cursor cursor = db.rawQuery(sql,new String[]{username, "%" + s + "%"});
        List<String> history = new ArrayList<>();
        while (cursor.moveToNext()){
            history.add(cursor.getString(cursor.getColumnIndex("history")));
        }
        db.close();
        cursor.close();
        return history;
    }

    /**添加物流ID;
     * @param username
     * @param lcnId
     */

    public void addLogistics(String username,String lcnId){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Per-user list of logistics ids, capped at five like the car list but scoped by username.
        String sql = "select * from " + MyDb.logisticsTabName  + " where username = ?" ;
        Cursor cursor = db.rawQuery(sql, new String[]{username});
        List<String> savedLcnIds = new ArrayList<>();
        while (cursor.moveToNext()){
            savedLcnIds.add(cursor.getString(cursor.getColumnIndex("lcnid")));
        }
        // A repeated id stays where it is rather than moving to the newest position, unlike in
        // addHistory.
        if (savedLcnIds.contains(lcnId)){
            return;
        }
        // When this user has exactly five ids, rows with the first-read id are deleted, so the
        // insert keeps the user at five.
        if (savedLcnIds.size() == 5){
            db.execSQL("delete from " + MyDb.logisticsTabName +" where username = ? and lcnid = ?",
                    new Object[]{username,savedLcnIds.get(0)});
        }
        db.execSQL("insert into " + MyDb.logisticsTabName +" (username,lcnid) values (?,?)",
                new Object[]{username,lcnId});
        db.close();
        cursor.close();
    }

    /**物流ID查询
     * @param username
     */
    public List<String> queryLogistics(String username) {
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Returns the user's stored ids as plain strings in cursor order.
        String sql = "select * from " + MyDb.logisticsTabName + " where username = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{username});
        List<String> history = new ArrayList<>();
        while (cursor.moveToNext()) {
            history.add(cursor.getString(cursor.getColumnIndex("lcnid")));
        }
        db.close();
        cursor.close();
        return history;

    }

    /**添加仓库备注历史
     * @param username
     * @param history
     */

    public void addStoreHistory(String username,String history){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Reads only this user's notes for the duplicate check; this table has no size limit.
        String sql = "select * from " + MyDb.storeTabName  + " where username = ?" ;
        Cursor cursor = db.rawQuery(sql, new String[]{username});
        List<String> savedHistory = new ArrayList<>();
        while (cursor.moveToNext()){
            savedHistory.add(cursor.getString(cursor.getColumnIndex("history")));
        }
        if (savedHistory.contains(history)){
            // This delete filters on the text alone, so an equal note saved under any username is
            // removed before this user's copy is inserted as the newest row.
            db.execSQL("delete from " + MyDb.storeTabName +" where  history = ?",
                    new Object[]{history});
        }
        db.execSQL("insert into " + MyDb.storeTabName +" (username,history) values (?,?)",
                new Object[]{username,history});
        db.close();
        cursor.close();
    }

    /**删除历史记录
     * @param history
     */
    public void deleteStoreHistory( String history ){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Matches on text alone, so the note is removed for every username.
        db.execSQL("delete from " + MyDb.storeTabName +" where  history = ?",
                new Object[]{history});
        db.close();
    }

    /**删除全部历史记录
     */
    public void deleteAllStoreHistory( ){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Empties the whole store table for all users.
        db.execSQL("delete from " + MyDb.storeTabName );
        db.close();
    }
    /**查询相似的历史记录
     * @param s
     */

    public List<String> querySimlarRecord(String s){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Overload of the per-user search above. It searches the store notes of every user with
        // the same %s% pattern and ignores username.
        String sql = "select * from " + MyDb.storeTabName + " where   history like ?";
        Cursor cursor = db.rawQuery(sql,new String[]{"%" + s + "%"});
        List<String> history = new ArrayList<>();
        while (cursor.moveToNext()){
            history.add(cursor.getString(cursor.getColumnIndex("history")));
        }
        db.close();
        cursor.close();
        return history;
    }

    /**查询历史记录
     */
    public List<String> queryStoreHistory() {
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Returns all store notes, whatever username they were saved with.
        String sql = "select * from " + MyDb.storeTabName;
        Cursor cursor = db.rawQuery(sql, null);
        List<String> history = new ArrayList<>();
        while (cursor.moveToNext()) {
            history.add(cursor.getString(cursor.getColumnIndex("history")));
        }
        db.close();
        cursor.close();
        return history;

    }

    // 添加商品历史记录
    public void addGoodHistory(String username,String history){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Same steps as addStoreHistory on the addgood table: a per-user read, a text-only
        // duplicate delete, then an insert as the newest row, with no size limit.
        String sql = "select * from " + MyDb.addgoodTabName  + " where username = ?" ;
        Cursor cursor = db.rawQuery(sql, new String[]{username});
        List<String> savedHistory = new ArrayList<>();
        while (cursor.moveToNext()){
            savedHistory.add(cursor.getString(cursor.getColumnIndex("history")));
        }
        if (savedHistory.contains(history)){
            db.execSQL("delete from " + MyDb.addgoodTabName +" where  history = ?",
                    new Object[]{history});
        }
        db.execSQL("insert into " + MyDb.addgoodTabName +" (username,history) values (?,?)",
                new Object[]{username,history});
        db.close();
        cursor.close();
    }

    /**删除历史记录
     * @param history
     */
    public void deleteGoodHistory( String history ){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Text-only match, so every user's copy of this note is deleted.
        db.execSQL("delete from " + MyDb.addgoodTabName +" where  history = ?",
                new Object[]{history});
        db.close();
    }

    /**删除全部历史记录
     */
    public void deleteAllGoodHistory( ){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Empties the addgood table for every user.
        db.execSQL("delete from " + MyDb.addgoodTabName );
        db.close();
    }
    /**查询相似的历史记录
     * @param s
     */

    public List<String> queryGoodSimlarRecord(String s){
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Substring search across all users' goods notes; % and _ in s act as wildcards.
        String sql = "select * from " + MyDb.addgoodTabName + " where   history like ?";
        Cursor cursor = db.rawQuery(sql,new String[]{"%" + s + "%"});
        List<String> history = new ArrayList<>();
        while (cursor.moveToNext()){
            history.add(cursor.getString(cursor.getColumnIndex("history")));
        }
        db.close();
        cursor.close();
        return history;
    }

    /**查询历史记录
     */
    public List<String> queryGoodHistory() {
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // Returns every goods note in cursor order, without a username filter.
        String sql = "select * from " + MyDb.addgoodTabName;
        Cursor cursor = db.rawQuery(sql, null);
        List<String> history = new ArrayList<>();
        while (cursor.moveToNext()) {
            history.add(cursor.getString(cursor.getColumnIndex("history")));
        }
        db.close();
        cursor.close();
        return history;

    }
}
