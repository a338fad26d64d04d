/*
 * Type 0x52, command 0x03, nonzero cLen but no cBuf, so the payload region stays zero and leaves
 * the LRC unchanged.
 */
package com.galvedex.nfc;

/*
 * 非接触式ID卡 立即检测卡
 */
class UnTouchICSearchCardImmediately extends UnTouchIC {

    UnTouchICSearchCardImmediately() {
        cType = 0x52;
        cCMD = 0x03;
        cLen[0] = 0;
        cLen[1] = 2;
        initData();
    }
}
