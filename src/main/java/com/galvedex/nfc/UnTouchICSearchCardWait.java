/*
 * Type 0x52, command 0x03, with cBuf from HexUtil.intToByteNFC(0xFFFF); those bytes are copied
 * after the header and XORed into the LRC.
 */
package com.galvedex.nfc;

/*
 * 非接触式ID卡 等待检测卡
 */
class UnTouchICSearchCardWait extends UnTouchIC {

    UnTouchICSearchCardWait() {
        cType = 0x52;
        cCMD = 0x03;
        cLen[0] = 0;
        cLen[1] = 2;
        cBuf = HexUtil.intToByteNFC(0xFFFF);
        initData();
    }
}
