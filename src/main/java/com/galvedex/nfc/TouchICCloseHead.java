/*
 * Builds a contact-card frame with type 0x51, command 0x02 and no payload.
 */
package com.galvedex.nfc;

/*
 * 接触式IC卡 关闭读卡头电源
 */
class TouchICCloseHead extends TouchIC {

    TouchICCloseHead() {
        cType = 0x51;
        cCMD = 0x02;
        cLen[0] = 0;
        cLen[1] = 0;
        initData();
    }
}
