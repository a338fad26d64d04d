/*
 * Status codes that the reader returns in byte 6 of a reply frame, with an English description for
 * each and a lookup from code to description. ReceiveParser switches on these same constants to
 * choose between onOccurError and a success callback, so a new code has to be added there as well
 * as in getErrorDes.
 */
package com.galvedex.nfc;

public class NFCErrorState {
    /**
     * Codes up to 0x7F fit Java's signed byte and are declared as byte.
     */
    public static final byte COMM_SUCCESS = 0x00;          /*操作成功*/
    public static final byte COMM_ERR_OPEN = 0x04;           /*设备打开失败*/
    public static final byte COMM_FORMAT = 0x13;             /*通讯数据格式错误*/
    public static final byte COMM_DEV_DISABLE = 0x23;        /*操作被禁止*/
    public static final byte COMM_PARA_ERROR = 0x61;         /*参数错误*/
    public static final byte COMM_LEN_ERROR = 0x62;          /*数据长度错误*/
    public static final byte COMM_TYPE_ERROR = 0x64;         /*类型错误*/
    public static final byte COMM_CARD_ERROR = 0x65;         /*卡类型错误*/
    /**
     * Codes from 0x91 upward exceed a signed byte's maximum of 127, so they are declared short to
     * keep their positive values; matching them needs the status as an unsigned int, e.g. 0x92 as
     * 146.
     */
    public static final short COMM_READ_ERROR = 0x91;        /*读失败*/
    public static final short COMM_TIMEOUT = 0x92;           /*超时*/
    public static final short COMM_AUT_ERROR = 0x95;         /*验证失败*/
    public static final short COMM_WRITE_ERROR = 0x96;       /*写失败*/
    public static final short COMM_PSAM_ERROR = 0x97;        /*PSAM卡错*/
    public static final short COMM_LOW_BALANCE = 0xA1;       /*余额不足*/
    public static final short COMM_ERROTHER = 0xFF;          /*其他未定义错误*/

    /**
     * Descriptions returned by getErrorDes, one for each code above, in the same order.
     */
    public static final String COMM_SUCCESS_DES = "success";          /*操作成功*/
    public static final String COMM_ERR_OPEN_DES = "device open failed";           /*设备打开失败*/
    public static final String COMM_FORMAT_DES = "data format error";             /*通讯数据格式错误*/
    public static final String COMM_DEV_DISABLE_DES = "operation disable";        /*操作被禁止*/
    public static final String COMM_PARA_ERROR_DES = "param error";         /*参数错误*/
    public static final String COMM_LEN_ERROR_DES = "len error";          /*数据长度错误*/
    public static final String COMM_TYPE_ERROR_DES = "type error";         /*类型错误*/
    public static final String COMM_CARD_ERROR_DES = "card error";         /*卡类型错误*/
    public static final String COMM_READ_ERROR_DES = "read data error";        /*读失败*/
    public static final String COMM_TIMEOUT_DES = "timeout";           /*超时*/
    public static final String COMM_AUT_ERROR_DES = "authenticate failed";         /*验证失败*/
    public static final String COMM_WRITE_ERROR_DES = "write data error";       /*写失败*/
    public static final String COMM_PSAM_ERROR_DES = "PSAM error";        /*PSAM卡错*/
    public static final String COMM_LOW_BALANCE_DES = "insufficient balance";       /*余额不足*/
    public static final String COMM_ERROTHER_DES = "other undefined err";          /*其他未定义错误*/


    /**
     * Private constructor: the class only holds constants and a static lookup.
     */
    private NFCErrorState() {

    }

    /**
     * Expects the status as a value from 0 to 255: 146 returns "timeout", while the raw signed
     * byte -110 for the same 0x92 matches no case and gets the default.
     */
    public static String getErrorDes(int errorState) {
        // Returned for any value without a case.
        String des = "error";
        // Byte and short constants both widen to int here, so one switch covers both kinds.
        switch (errorState) {
            case COMM_ERR_OPEN: /*设备打开失败*/
                des = COMM_ERR_OPEN_DES;
                break;
            case COMM_FORMAT: /*通讯数据格式错误*/
                des = COMM_FORMAT_DES;
                break;
            case COMM_DEV_DISABLE: /*操作被禁止*/
                des = COMM_DEV_DISABLE_DES;
                break;
            case COMM_PARA_ERROR: /*参数错误*/
                des = COMM_PARA_ERROR_DES;
                break;
            case COMM_LEN_ERROR: /*数据长度错误*/
                des = COMM_LEN_ERROR_DES;
                break;
            case COMM_TYPE_ERROR: /*类型错误*/
                des = COMM_TYPE_ERROR_DES;
                break;
            case COMM_CARD_ERROR: /*卡类型错误*/
                des = COMM_CARD_ERROR_DES;
                break;
            case COMM_READ_ERROR: /*读失败*/
                des = COMM_READ_ERROR_DES;
                break;
            case COMM_TIMEOUT: /*超时*/
                des = COMM_TIMEOUT_DES;
                break;
            case COMM_AUT_ERROR: /*验证失败*/
                des = COMM_AUT_ERROR_DES;
                break;
            case COMM_WRITE_ERROR: /*写失败*/
                des = COMM_WRITE_ERROR_DES;
                break;
            case COMM_PSAM_ERROR: /*PSAM卡错*/
                des = COMM_PSAM_ERROR_DES;
                break;
            case COMM_LOW_BALANCE: /*余额不足*/
                des = COMM_LOW_BALANCE_DES;
                break;
            case COMM_ERROTHER: /*其他未定义错误*/
                des = COMM_ERROTHER_DES;
                break;
        }
        return des;
    }
}
