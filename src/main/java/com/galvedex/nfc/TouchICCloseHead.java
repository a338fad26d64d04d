package com.galvedex.nfc;

/*
 * 接触式IC卡 关闭读卡头电源
 */
class TouchICCloseHead extends TouchIC {

    /**
     * Sets no fields and skips initData, so getPkBytes returns null.
     */
    TouchICCloseHead() {

    }
}
