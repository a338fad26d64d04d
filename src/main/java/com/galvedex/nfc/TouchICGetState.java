/*
 * Builds a contact-card frame with type 0x51, command 0x05, no payload, ready at construction.
 */
package com.galvedex.nfc;

/*
 * 接触式IC卡 获取接触式智能卡工作状态
 */
class TouchICGetState extends TouchIC {

    TouchICGetState() {
        cType = 0x51;
        cCMD = 0x05;
        cLen[0] = 0;
        cLen[1] = 0;
        initData();
    }
}
