/*
 * Constructor is empty: no frame is built and getPkBytes returns null.
 */
package com.galvedex.nfc;

/*
 * 非接触式ID卡 写入数据
 */
class UnTouchICWriteData extends UnTouchIC {

    UnTouchICWriteData() {

    }
}
