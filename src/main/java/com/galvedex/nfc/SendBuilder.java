package com.galvedex.nfc;

/**
 * Static factories that build each command's packet bytes from a new command object. Nothing is
 * cached between calls, and no argument is checked here.
 */
class SendBuilder {

    //***********************************************+++Touch IC+++*************************************************

    /**
     * 打开点触式 IC 卡模块
     *
     * @return command bytes
     */
    public static byte[] buildTouchIcOpenHead() {
        Sender touchIcOpenHead = new TouchICOpenHead();
        return touchIcOpenHead.getPkBytes();
    }

    /**
     * 关闭点触式 IC 卡模块
     *
     * @return command bytes
     */
    public static byte[] buildTouchIcCloseHead() {
        Sender touchIcCloseHead = new TouchICCloseHead();
        return touchIcCloseHead.getPkBytes();
    }

    /**
     * 点触式 IC 卡开卡 写卡之前操作
     *
     * @return command bytes
     */
    public static byte[] buildTouchIcPowerOnReset() {
        Sender touchIcPowerOnReset = new TouchICPowerOnReset();
        return touchIcPowerOnReset.getPkBytes();
    }

    /**
     * 点触式 IC 卡关卡 写卡之后操作
     *
     * @return command bytes
     */
    public static byte[] buildTouchIcPowerDown() {
        Sender touchIcPowerDown = new TouchICPowerDown();
        return touchIcPowerDown.getPkBytes();
    }

    /**
     * 点触式 IC 卡获取卡状态
     *
     * @return command bytes
     */
    public static byte[] buildTouchIcGetState() {
        Sender touchIcGetState = new TouchICGetState();
        return touchIcGetState.getPkBytes();
    }

    //***********************************************+++UnTouch IC+++*************************************************

    /**
     * 打开非接触式 IC/ID 卡模块
     *
     * @return command bytes
     */
    public static byte[] buildUnTouchIcOpenHead() {
        Sender unTouchIcOpenHead = new UnTouchICOpenHead();
        return unTouchIcOpenHead.getPkBytes();
    }

    /**
     * 关闭非接触式 IC/ID 卡模块
     *
     * @return command bytes
     */
    public static byte[] buildUnTouchIcCloseHead() {
        Sender unTouchIcCloseHead = new UnTouchICCloseHead();
        return unTouchIcCloseHead.getPkBytes();
    }

    /**
     * 非接触式 IC/ID 寻卡（立即）
     *
     * @return command bytes
     */
    public static byte[] buildUnTouchIcSearchCardImmediately() {
        Sender unTouchIcSearchCardImmediately = new UnTouchICSearchCardImmediately();
        return unTouchIcSearchCardImmediately.getPkBytes();
    }

    /**
     * 非接触式 IC/ID 寻卡（等待）
     *
     * @return command bytes
     */
    public static byte[] buildUnTouchIcSearchCardWait() {
        Sender unTouchIcSearchCardWait = new UnTouchICSearchCardWait();
        return unTouchIcSearchCardWait.getPkBytes();
    }

    //***********************************************+++e-cash+++*************************************************

    /***
     * ***钱包管理*******
     */

    /**
     * 发卡
     *
     * @return command bytes
     */
    public static byte[] buildEcashIssueCard() {
        Sender ecashIssueCard = new ECASHIssuing();
        return ecashIssueCard.getPkBytes();
    }

    /***
     * 退卡
     *
     * @return command bytes
     */
    public static byte[] buildEcashLoginOut() {
        Sender ecashLoginOut = new ECASHLoginOut();
        return ecashLoginOut.getPkBytes();
    }

    /***
     * 获取余额
     *
     * @return command bytes
     */
    public static byte[] buildEcashBalance() {
        Sender ecashBalance = new ECASHBalance();
        return ecashBalance.getPkBytes();
    }

    /***
     * 消费
     *
     * @return command bytes
     */
    public static byte[] buildEcashConsume(int consumeValue) {
        // consumeValue is not range-checked here; NFCManager.ecashConsume enforces 1..65535 before
        // calling.
        Sender ecashConsume = new ECASHConsume(consumeValue);
        return ecashConsume.getPkBytes();
    }

    /***
     * 储值
     *
     * @return command bytes
     */
    public static byte[] buildEcashDeposit(int depositValue) {
        // depositValue is not range-checked here; NFCManager.ecashDeposit enforces 1..65535 before
        // calling.
        Sender ecashDeposit = new ECASHDeposit(depositValue);
        return ecashDeposit.getPkBytes();
    }
}
