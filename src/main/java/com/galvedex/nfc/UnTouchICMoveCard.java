/*
 * Constructor is empty, so no frame is built and toString gives unInit.
 */
package com.galvedex.nfc;

/*
 * 非接触式ID卡 检测卡是否移开
 */
class UnTouchICMoveCard extends UnTouchIC {

    UnTouchICMoveCard() {

    }
}
