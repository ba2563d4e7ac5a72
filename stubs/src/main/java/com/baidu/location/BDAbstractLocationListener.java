// Stand-in for the Baidu location SDK (not served): a location listener with optional diagnostic callbacks,
// which this stand-in never sends.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
