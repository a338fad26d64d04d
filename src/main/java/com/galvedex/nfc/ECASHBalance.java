/*
 * Builds the wallet balance command: type 0x61, command 0x03, empty payload.
 */
package com.galvedex.nfc;

/**
 * Description 获取余额
 */
class ECASHBalance extends ECASH {

    ECASHBalance() {
        cType = 0x61;
        cCMD = 0x03;
        cLen[0] = 0x00;
        cLen[1] = 0x00;
        initData();
    }
}
