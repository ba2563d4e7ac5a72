// Stand-in for the Landi pinpad SDK (not served): the attributes a key is loaded with.
package com.landicorp.pinpad;

public class KeyCfg {
    public byte mKeyUsage;
    public char mKeyAlgorithm;
    public char mModeOfUse;
    public byte mVersionNumber;
    public byte mExportability;

    public KeyCfg() {
    }

    public KeyCfg(byte keyUsage, char keyAlgorithm, char modeOfUse, byte versionNumber, byte exportability) {
        mKeyUsage = keyUsage;
        mKeyAlgorithm = keyAlgorithm;
        mModeOfUse = modeOfUse;
        mVersionNumber = versionNumber;
        mExportability = exportability;
    }
}
