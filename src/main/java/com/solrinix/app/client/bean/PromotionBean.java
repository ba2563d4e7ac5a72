/*
 * Holds one promotion as seven plain strings, each with a getter and setter and no logic of its
 * own, so parsing the dates or reading the state code is left to whoever uses the bean.
 */
package com.solrinix.app.client.bean;

import java.io.Serializable;

public class PromotionBean implements Serializable{

	private String cxAlias ; //名称，短
	private String mState; //状态1进行中2预告
	private String id;      //主键id
	private String showStartDate; //展示的开始时间			
	private String startDate;  //活动开始时间		
	private String stopDate;  //活动结束时间		
	private String nowDate;  //当前服务器时间				
	

	public String getCxAlias() {
		return cxAlias;
	}
	public void setCxAlias(String cxAlias) {
		this.cxAlias = cxAlias;
	}
	/**
	 * This pair names a "state" property while the field is mState, so lookup by accessor name and
	 * mapping by field name see different keys; keep both in mind when renaming either.
	 */
	public String getState() {
		return mState;
	}
	public void setState(String mState) {
		this.mState = mState;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getShowStartDate() {
		return showStartDate;
	}
	public void setShowStartDate(String showStartDate) {
		this.showStartDate = showStartDate;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getStopDate() {
		return stopDate;
	}
	public void setStopDate(String stopDate) {
		this.stopDate = stopDate;
	}

	public String getNowDate() {
		return nowDate;
	}
	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}
	

	
	
}
