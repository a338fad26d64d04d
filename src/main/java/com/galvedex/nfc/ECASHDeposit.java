/*
 * Builds the wallet deposit command, type 0x61 command 0x04, declaring a four-byte payload
 * converted from the amount.
 */
package com.galvedex.nfc;

/**
 * Description 储值
 */
class ECASHDeposit extends ECASH {

    ECASHDeposit(int depositValue) {
        cType = 0x61;
        cCMD = 0x04;
        cLen[0] = 0x00;
        cLen[1] = 0x04;
        cBuf = HexUtil.intToByteNFC(depositValue);
        initData();
    }
}
