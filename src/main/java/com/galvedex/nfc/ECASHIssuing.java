/*
 * Builds the wallet card-issue command: type 0x61, command 0x01, empty payload.
 */
package com.galvedex.nfc;

/**
 * Description 发卡
 */
class ECASHIssuing extends ECASH {

    ECASHIssuing() {
        cType = 0x61;
        cCMD = 0x01;
        cLen[0] = 0x00;
        cLen[1] = 0x00;
        initData();
    }
}
