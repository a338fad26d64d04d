/*
 * Base for contactless card commands; adds nothing to Sender's frame building.
 */
package com.galvedex.nfc;

/*
 * 非接触式ID卡
 */
class UnTouchIC extends Sender {
    UnTouchIC() {

    }
}
