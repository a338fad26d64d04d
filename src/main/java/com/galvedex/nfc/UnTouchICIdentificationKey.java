/*
 * Sets no fields and never calls initData; getPkBytes returns null here.
 */
package com.galvedex.nfc;

/*
 * 非接触式ID卡 识别密钥真伪
 */
class UnTouchICIdentificationKey extends UnTouchIC {

    UnTouchICIdentificationKey() {

    }
}
