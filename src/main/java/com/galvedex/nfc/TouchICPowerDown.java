package com.galvedex.nfc;

/*
 * 接触式IC卡 接触式智能卡下电
 */
class TouchICPowerDown extends TouchIC {

    /**
     * Sets no fields and skips initData, so getPkBytes returns null.
     */
    TouchICPowerDown() {

    }
}
