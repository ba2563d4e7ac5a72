package com.landicorp.android.finance.packet;

/*
 * Packet配置，主要如下：
 * <ISO8583Config> <application>...</application> <area>...</area>
 * <field id="2" type="n..19" align="right"/> <field id="3" type="n6"
 * align="right" respType="n6" respAlign="right"/> <field id="4" type="n12"
 * align="right" padding="0" respType="n12" respAlign="right"/>
 * ...... </ISO8583Config>
 */
public interface PacketConfig {
	
	String getApplicationName();
	
	String getAreaName();
}
