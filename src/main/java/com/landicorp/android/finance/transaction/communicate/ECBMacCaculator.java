/*
 * Computes and checks an 8-byte MAC for ISO 8583 packets with the pinpad's MAC key, in two
 * encryption passes over an XOR-folded block. The pinpad is opened for each calculation and closed
 * on every exit after a successful open.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.eptandapi.pinpad.Pinpad;
import com.landicorp.android.eptapi.utils.BytesUtil;

public class ECBMacCaculator implements MacCalculator {
    private Pinpad pinPad;

    public ECBMacCaculator(Pinpad pinPad) {
        this.pinPad = pinPad;
    }

    @Override
    public byte[] calculateMac(ISO8583Packet packet, byte[] data) {
        if (pinPad.open()==false){
            return null;
        }
        // XOR all bytes except the trailing 8 into an 8-byte block
        byte[] preMac=new byte[8];
        int i=0;
        for (i=0;i<data.length-8;i++){
            // i&7 is i mod 8, so data[0], data[8] and data[16] all fold into preMac[0].
            preMac[i&7]^=data[i];
        }
        // The 8 bytes become 16 hex characters, and each 8-character half is used as its ASCII
        // bytes rather than decoded back to binary.
        String sPreMac=BytesUtil.bytes2HexString(preMac);
        String sLeftMac=sPreMac.substring(0,8);
        String sRightMac=sPreMac.substring(8);

        byte[] calcMac= pinPad.calcMAC(0,Pinpad.KEYOFFSET_MACKEY,sLeftMac.getBytes());
        if(calcMac==null){
            pinPad.close();
            return null;
        }
        byte[] xorData=sRightMac.getBytes();

        for(i=0;i<8;i++){
            // The first-pass result is XORed with the right half's ASCII bytes, then encrypted
            // again.
            calcMac[i]=(byte)(calcMac[i]^xorData[i]);
        }

        byte[] bTempMac= pinPad.calcMAC(0,Pinpad.KEYOFFSET_MACKEY,calcMac);
        if (bTempMac==null){
            pinPad.close();
            return null;
        }

        String sTemp=BytesUtil.bytes2HexString(bTempMac);
        pinPad.close();
        // Keeps the first 8 hex characters of the second pass as ASCII bytes, so a non-null result
        // always has length 8.
        bTempMac = sTemp.substring(0,8).getBytes();
        return bTempMac;
    }

    @Override
    public boolean checkMac(ISO8583Packet packet, byte[] mac) {
        // Treats mac as a whole message whose last 8 bytes are the received MAC: the MAC is
        // computed over everything before them and compared with them, so macOffset is mac.length
        // - 8.
        byte[] calculatedMac = calculateMac(packet,mac);
        if (calculatedMac==null) return false;
        int macOffset=mac.length-calculatedMac.length;
        for (int i=0;i<calculatedMac.length;++i){
            if (calculatedMac[i]!=mac[i+macOffset]){
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isBeforeToBinary() {
        return false;
    }
}
