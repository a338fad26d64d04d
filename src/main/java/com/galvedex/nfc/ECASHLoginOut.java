/*
 * Builds the wallet command answered by onEcashLoginOut: type 0x61, command 0x05, empty payload.
 */
package com.galvedex.nfc;

/**
 * Description 退卡
 */
class ECASHLoginOut extends ECASH {

    ECASHLoginOut() {
        cType = 0x61;
        cCMD = 0x05;
        cLen[0] = 0x00;
        cLen[1] = 0x00;
        initData();
    }

}
