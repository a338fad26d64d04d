/*
 * Builds a contact-card frame with type 0x51, command 0x03, no payload, ready at construction.
 */
package com.galvedex.nfc;

/*
 * 接触式IC卡 接触式智能卡上电复位
 */
class TouchICPowerOnReset extends TouchIC {

    TouchICPowerOnReset() {
        cType = 0x51;
        cCMD = 0x03;
        cLen[0] = 0;
        cLen[1] = 0;
        initData();
    }
}
