package com.galvedex.nfc;

/**
 * Description 用户信息
 */

class Personal extends PSAM {

}
