package com.galvedex.nfc;

/*
 * 接触式IC卡 APDU 命令
 */
class TouchICAPDU extends TouchIC {

    /**
     * Sets no fields and skips initData, so getPkBytes returns null.
     */
    TouchICAPDU() {

    }
}
