/*
 * Sets no fields and skips initData, so pkBytes stays null here.
 */
package com.galvedex.nfc;

/*
 * 非接触式ID卡 读数据
 */
class UnTouchICReadData extends UnTouchIC {

    UnTouchICReadData() {

    }
}
