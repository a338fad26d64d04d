package com.galvedex.nfc;

/*
 * 非接触式ID卡 钱包-（MIFARE CARD）增值
 */
class UnTouchICAddValue extends UnTouchIC {

    /**
     * Sets no fields and skips initData, so getPkBytes returns null.
     */
    UnTouchICAddValue() {

    }
}
