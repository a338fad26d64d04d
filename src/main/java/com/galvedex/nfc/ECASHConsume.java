/*
 * Builds the wallet consume command, type 0x61 command 0x02, declaring a four-byte payload
 * converted from the amount.
 */
package com.galvedex.nfc;

/**
 * Description 消费
 */
class ECASHConsume extends ECASH {

    ECASHConsume(int consumeValue) {
        cType = 0x61;
        cCMD = 0x02;
        cLen[0] = 0x00;
        cLen[1] = 0x04;
        cBuf = HexUtil.intToByteNFC(consumeValue);
        initData();
    }
}
