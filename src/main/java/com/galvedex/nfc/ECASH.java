package com.galvedex.nfc;

/**
 * Description 钱包管理类型
 */
class ECASH extends Sender {

}
