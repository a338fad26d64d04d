/*
 * Callbacks that ReceiveParser invokes for each reply frame that passes its checks, on
 * NFCManager's serial read thread rather than the caller's thread. A success status triggers the
 * one method for the frame's type and command; an error status triggers only onOccurError with
 * that status.
 */
package com.galvedex.nfc;

/**
 * Each call blocks the read loop, which takes the next chunk from the port only after the callback
 * returns; int value arguments are 0 when the reply carries no value bytes.
 */
public interface NFCEventListener {
    //***********************************************+++Touch IC+++*************************************************
    /***点触式-初始化状态* */
    @Deprecated
    void onInitCard();

    /***点触式-打开端口成功后会立刻上报打开成功消息*/
    void onTouchIcOpenHead();

    /***点触式-开卡成功后会上报*/
    void onTouchIcPowerOnReset();

    /***点触式-关闭端口* */
    void onTouchIcCloseHead();

    /***点触式-断电成功后会上报* */
    void onTouchIcPowerDown();

    /***点触式-获取状态成功返回* */
    void onTouchIcGetState(int value);

    //***********************************************+++UnTouch IC+++*************************************************
    /***非接触式-打开端口成功后会立刻上报打开成功消息*/
    void onUnTouchIcOpenHead();

    /***非接触式-关闭端口* */
    void onUnTouchIcCloseHead();

    /***非接触式-寻卡后如果有卡，上报 */
    void onUnTouchIcSearchCard(String uid);

    //***********************************************+++e-cash+++*************************************************

    /***
     * ***钱包管理*******
     */

    /***
     * 发卡
     */
    void onEcashIssueCard();

    /***
     * 退卡
     */
    void onEcashLoginOut();

    /***
     * 获取余额
     */
    void onEcashBalance(int value);

    /***
     * 消费
     */
    void onEcashConsume(int value);

    /***
     * 储值
     */
    void onEcashDeposit(int value);

    //***********************************************+++error+++*************************************************
    /***发生错误* */
    void onOccurError(int errorCode);

}
