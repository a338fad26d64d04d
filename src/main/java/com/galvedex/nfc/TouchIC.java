/*
 * Base for contact IC card commands; adds nothing to Sender's frame building.
 */
package com.galvedex.nfc;

/*
 * 接触式IC卡
 */
class TouchIC extends Sender {
    TouchIC() {

    }
}
