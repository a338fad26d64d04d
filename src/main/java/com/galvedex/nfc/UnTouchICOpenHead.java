/*
 * Builds a contactless frame with type 0x52, command 0x01, no payload, ready at construction.
 */
package com.galvedex.nfc;

/*
 * 非接触式ID卡 打开读卡头电源和打开射频场供电
 */
class UnTouchICOpenHead extends UnTouchIC {

    UnTouchICOpenHead() {
        cType = 0x52;
        cCMD = 0x01;
        cLen[0] = 0;
        cLen[1] = 0;
        initData();
    }
}
