package com.galvedex.nfc;

/*
 * 非接触式ID卡 APDU 命令
 */
class UnTouchICAPDU extends UnTouchIC {

    /**
     * Sets no fields and skips initData, so getPkBytes returns null.
     */
    UnTouchICAPDU() {

    }
}
