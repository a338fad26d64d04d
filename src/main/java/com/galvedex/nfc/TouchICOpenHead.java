/*
 * Builds a contact-card frame with type 0x51, command 0x01 and no payload.
 */
package com.galvedex.nfc;

/*
 * 接触式IC卡 打开读卡头电源
 */
class TouchICOpenHead extends TouchIC {

    TouchICOpenHead() {
        cType = 0x51;
        cCMD = 0x01;
        cLen[0] = 0;
        cLen[1] = 0;
        initData();
    }
}
