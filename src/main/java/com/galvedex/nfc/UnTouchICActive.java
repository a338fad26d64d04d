/*
 * Sets no fields and skips initData, so pkBytes stays null and toString reports unInit.
 */
package com.galvedex.nfc;

/*
 * 非接触式ID卡 激活
 */
class UnTouchICActive extends UnTouchIC {

    UnTouchICActive() {

    }
}
