/*
 * Caches location records offline in the "location" SharedPreferences file, as one Gson JSON array
 * under the key "location". addList reads the whole array and skips a record whose uuid is already
 * present. It resets the store once it holds more than 30 records, then appends and writes the
 * array back. getDataList filters records by ztID, ztIP and userId, and clear removes the records
 * that match those three. Every write goes through setDataList or clearAll, and both wipe every
 * key in the file before storing one.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线坐标
 */
public class LocationSaveUtil {

    private SharedPreferences preferences;
    /**
     * Created once in the constructor and reused for every write; a clear on it is applied before
     * the puts when commit runs.
     */
    private SharedPreferences.Editor editor;
    private String preferenceName = "location";

    public LocationSaveUtil(Context context) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * 通过Preferences存储list
     */
    public <T> void setDataList(String key, List<T> datas) {
        // A null or empty list is never written, so emptying the store has to go through clearAll
        // instead.
        if (null == datas || datas.size() <= 0)
            return;
        Gson gson = new Gson();
        // 转换成json数据，再保存
        String saveStrings = gson.toJson(datas);
        // Drops every key in the file, not just key; commit then writes synchronously before
        // returning.
        editor.clear();
        editor.putString(key, saveStrings);
        editor.commit();
    }

    /**
     * 通过Preferences加载list
     */
    public List<LocationInfo> getDataList(String key, String ztID, String ztIP, String userId) {
        // The three arguments must be non-null because equals is called on them; a record with a
        // null field simply fails to match.
        List<LocationInfo> listAll = getDataListAll(key);
        List<LocationInfo> datas = new ArrayList<>();
        if (listAll == null || listAll.size() == 0) return datas;
        for (LocationInfo info : listAll){
            if (ztID.equals(info.getZtID()) && ztIP.equals(info.getZtIP()) && userId.equals(info.getUserId())) {
                datas.add(info);
            }
        }

        return datas;

    }

    /**
     * 通过Preferences加载所有list
     */
    public List<LocationInfo> getDataListAll(String key) {
        List<LocationInfo> datas = new ArrayList<LocationInfo>();
        // A missing key gives an empty list. A key holding "" (what clearAll stores) is passed to
        // Gson, which returns null for empty input, so callers must check for null, as addList and
        // clear do.
        String stringList = preferences.getString(key, null);
        if (stringList == null) {
            return datas;
        }
        Gson gson = new Gson();

        datas = gson.fromJson(stringList,
                new TypeToken<List<LocationInfo>>() {
                }.getType());


        return datas;

    }

    public void addList(String ztID, String ztIP, String userId, String szimei,
                        String longitude, String latitude, String locType, String date,
                        String uuid, String elevator, String locationSwitch, String netWorkState, String fristFlag) {
        // Always reads and writes the fixed key "location", whatever key a caller passes to
        // getDataList.
        List<LocationInfo> infos = getDataListAll("location");
        if (infos == null || infos.size() == 0) {
            infos = new ArrayList<>();
        } else {
            int i = 0;
            // A matching uuid means the record is already cached, so the method returns without
            // writing. uuid must be non-null whenever any record is stored.
            for (;i < infos.size(); i++){
               if (uuid.equals(infos.get(i).getUuid())) {
                   return;
               }
            }
        }

        // Once the cap is exceeded, both storage and the in-memory infos are cleared, so only the
        // new entry is written back.
        if (infos.size() > 30) {
            // With 30 stored, the next add makes 31. The add after that sees 31 > 30 and writes
            // back a single record, so the cache holds between 1 and 31 entries.
            clearAll();
            infos.clear();
        }
        LocationInfo info = new LocationInfo( ztID,  ztIP, userId, szimei,
                 longitude,  latitude,  locType,  date,
                 uuid,  elevator, locationSwitch, netWorkState,  fristFlag);
        infos.add(info);
        // Writes the whole array again; setDataList's clear also removes any other key in the
        // file.
        setDataList("location", infos);
    }

    public void clear(String ztID, String ztIP, String userId){
        List<LocationInfo> infos = getDataListAll("location");
        if (infos == null || infos.size() == 0) return;
        List<LocationInfo> kept = new ArrayList<>();
        for (LocationInfo info : infos){
            if (ztID.equals(info.getZtID()) && ztIP.equals(info.getZtIP()) && userId.equals(info.getUserId())) {
                continue;
            }
            kept.add(info);
        }
        // When every record matched, kept is empty and setDataList writes nothing, so the clearAll
        // call below is what actually removes them from storage.
        setDataList("location", kept);
        if (kept.size() == 0) {
            clearAll();
        } else {
            setDataList("location", kept);
        }

    }

    public void clearAll() {
        editor.clear();
        // Stores an empty string rather than removing the key; getDataListAll then gets null from
        // Gson, which callers treat like an empty store.
        editor.putString("location", "");
        editor.commit();
    }


    /**
     * Plain record that Gson serializes by field name, so renaming a field leaves it unfilled when
     * older stored JSON is read. Every value, coordinates included, is kept as the String passed
     * to addList.
     */
    public static class LocationInfo {
        private String ztID;
        private String ztIP;
        private String userId;
        private String szimei;
        private String longitude;
        private String latitude;
        private String locType;
        private String date;
        private String uuid;

        private String elevator;
        private String locationSwitch;
        private String netWorkState;
        private String fristFlag;


        public LocationInfo(String ztID, String ztIP, String userId, String szimei, String longitude, String latitude, String locType, String date, String uuid, String elevator, String locationSwitch, String netWorkState, String fristFlag) {
            this.ztID = ztID;
            this.ztIP = ztIP;
            this.userId = userId;
            this.szimei = szimei;
            this.longitude = longitude;
            this.latitude = latitude;
            this.locType = locType;
            this.date = date;
            this.uuid = uuid;
            this.elevator = elevator;
            this.locationSwitch = locationSwitch;
            this.netWorkState = netWorkState;
            this.fristFlag = fristFlag;
        }

        public String getZtID() {
            return ztID;
        }

        public void setZtID(String ztID) {
            this.ztID = ztID;
        }

        public String getZtIP() {
            return ztIP;
        }

        public void setZtIP(String ztIP) {
            this.ztIP = ztIP;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getSzimei() {
            return szimei;
        }

        public void setSzimei(String szimei) {
            this.szimei = szimei;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLocType() {
            return locType;
        }

        public void setLocType(String locType) {
            this.locType = locType;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getElevator() {
            return elevator;
        }

        public void setElevator(String elevator) {
            this.elevator = elevator;
        }

        public String getLocationSwitch() {
            return locationSwitch;
        }

        public void setLocationSwitch(String locationSwitch) {
            this.locationSwitch = locationSwitch;
        }

        public String getNetWorkState() {
            return netWorkState;
        }

        public void setNetWorkState(String netWorkState) {
            this.netWorkState = netWorkState;
        }

        public String getFristFlag() {
            return fristFlag;
        }

        public void setFristFlag(String fristFlag) {
            this.fristFlag = fristFlag;
        }
    }
}
