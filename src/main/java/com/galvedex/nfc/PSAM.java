package com.galvedex.nfc;

/**
 * Description PSAM类型
 */

class PSAM {

}
