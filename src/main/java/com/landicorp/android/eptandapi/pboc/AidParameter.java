/*
 * Mutable holder of one application's EMV parameters, keyed by its AID byte array. Every field has
 * a plain getter and setter. Setters store the array reference they are given, and getters return
 * the stored reference, so a caller that later changes an array also changes this object.
 * AidParameterManager matches entries on the AID and the partSelect flag. ECRecordReader passes
 * both to the kernel's AID list. The class is Serializable so that the whole list can be written
 * with Java object serialization.
 */
package com.landicorp.android.eptandapi.pboc;

import java.io.Serializable;

public class AidParameter implements Cloneable, Serializable {
	private byte[] aid;
	/**
	 * AidParameterManager treats 0 as an exact-AID entry and 1 as a prefix entry; any other value
	 * matches neither of its finders.
	 */
	private byte partSelect;
	private byte[] ddol;
	private byte tmType;
	private byte[] tmCap;
	private byte[] tmCapAd;
	private byte[] appVerNo;
	private byte[] lmt;
	private byte[] percent;
	private byte[] maxPercent;
	private byte[] tac_Denial;
	private byte[] tac_Online;
	private byte[] tac_Default;
	private byte[] floorLmt;
	private byte ecflag;
	private byte[] ecLimt;
	private byte[] rfFloorLmt;
	private byte[] rfLimt;
	private byte[] rfCVMLimt;
	private int ecMidMum;
	private byte[] ecMidList;

	public byte[] getAID() {
		return aid;
	}

	public void setAID(byte[] aid) {
		this.aid = aid;
	}

	public byte getPartSelect() {
		return partSelect;
	}

	public void setPartSelect(byte partSelect) {
		this.partSelect = partSelect;
	}
	
	public byte[] getDDOL() {
		return ddol;
	}

	public void setDDOL(byte[] ddol) {
		this.ddol = ddol;
	}

	public byte getTmType() {
		return tmType;
	}

	public void setTmType(byte tmType) {
		this.tmType = tmType;
	}

	public byte[] getTmCap() {
		return tmCap;
	}

	public void setTmCap(byte[] tmCap) {
		this.tmCap = tmCap;
	}

	public byte[] getTmCapAd() {
		return tmCapAd;
	}

	public void setTmCapAd(byte[] tmCapAd) {
		this.tmCapAd = tmCapAd;
	}

	public byte[] getAppVerNo() {
		return appVerNo;
	}

	public void setAppVerNo(byte[] appVerNo) {
		this.appVerNo = appVerNo;
	}

	public byte[] getLmt() {
		return lmt;
	}

	public void setLmt(byte[] lmt) {
		this.lmt = lmt;
	}

	public byte[] getPercent() {
		return percent;
	}

	public void setPercent(byte[] percent) {
		this.percent = percent;
	}

	public byte[] getMaxPercent() {
		return maxPercent;
	}

	public void setMaxPercent(byte[] maxPercent) {
		this.maxPercent = maxPercent;
	}

	public byte[] getTACDenial() {
		return tac_Denial;
	}

	public void setTACDenial(byte[] tac_Denial) {
		this.tac_Denial = tac_Denial;
	}

	public byte[] getTACOnline() {
		return tac_Online;
	}

	public void setTACOnline(byte[] tac_Online) {
		this.tac_Online = tac_Online;
	}

	public byte[] getTACDefault() {
		return tac_Default;
	}

	public void setTACDefault(byte[] tac_Default) {
		this.tac_Default = tac_Default;
	}

	public byte[] getFloorLmt() {
		return floorLmt;
	}

	public void setFloorLmt(byte[] floorLmt) {
		this.floorLmt = floorLmt;
	}

	public byte getEcflag() {
		return ecflag;
	}

	public void setEcflag(byte ecflag) {
		this.ecflag = ecflag;
	}

	public byte[] getEcLimt() {
		return ecLimt;
	}

	public void setEcLimt(byte[] ecLimt) {
		this.ecLimt = ecLimt;
	}

	public byte[] getRfFloorLmt() {
		return rfFloorLmt;
	}

	public void setRfFloorLmt(byte[] rfFloorLmt) {
		this.rfFloorLmt = rfFloorLmt;
	}

	public byte[] getRfLimt() {
		return rfLimt;
	}

	public void setRfLimt(byte[] rfLimt) {
		this.rfLimt = rfLimt;
	}

	public byte[] getRfCVMLimt() {
		return rfCVMLimt;
	}

	public void setRfCVMLimt(byte[] rfCVMLimt) {
		this.rfCVMLimt = rfCVMLimt;
	}

	public int getEcMidMum() {
		return ecMidMum;
	}

	public void setEcMidMum(int ecMidMum) {
		this.ecMidMum = ecMidMum;
	}

	public byte[] getEcMidList() {
		return ecMidList;
	}

	public void setEcMidList(byte[] ecMidList) {
		this.ecMidList = ecMidList;
	}
	
	/**
	 * super.clone makes a shallow copy. The clone shares every byte array with this object, so
	 * changing an array element in one shows in the other. Replacing an array through a setter
	 * affects only that object. Because the class implements Cloneable, Object.clone does not
	 * throw here, and the null return is only the catch fallback.
	 */
	@Override
	public AidParameter clone() {
		
		try {
			return (AidParameter) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}
}
