/*
 * Builds a contact-card frame with type 0x51, command 0x04, no payload, ready at construction.
 */
package com.galvedex.nfc;

/*
 * 接触式IC卡 接触式智能卡下电
 */
class TouchICPowerDown extends TouchIC {

    TouchICPowerDown() {
        cType = 0x51;
        cCMD = 0x04;
        cLen[0] = 0;
        cLen[1] = 0;
        initData();
    }
}
