package com.galvedex.nfc;

/*
 * 非接触式ID卡 钱包-（MIFARE CARD）减值
 */
class UnTouchICSubValue extends UnTouchIC {

    /**
     * Sets no fields and skips initData, so getPkBytes returns null.
     */
    UnTouchICSubValue() {

    }
}
