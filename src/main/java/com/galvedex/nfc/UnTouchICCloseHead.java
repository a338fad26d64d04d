/*
 * Builds a contactless frame with type 0x52, command 0x02, no payload, ready at construction.
 */
package com.galvedex.nfc;

/*
 * 非接触式ID卡 关闭读卡头电源和关闭射频场供电
 */
class UnTouchICCloseHead extends UnTouchIC {

    UnTouchICCloseHead() {
        cType = 0x52;
        cCMD = 0x02;
        cLen[0] = 0;
        cLen[1] = 0;
        initData();
    }
}
