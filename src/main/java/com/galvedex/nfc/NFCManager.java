package com.galvedex.nfc;

import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ecash串口操作类
 */

public class NFCManager {

    /**
     * Exclusive upper bound: ecashConsume and ecashDeposit accept 1..65535 (0xFFFF) and throw for
     * 0, negatives and 65536 or more.
     */
    public static final int AMOUNT_MAX = 65536;
    /**
     * Created eagerly; destroy() sets it to null so the next getInstance() builds a fresh manager
     * with no open port.
     */
    private static NFCManager manager = new NFCManager();
    private ReceiveParser receiveParser;
    private String Tag = "NFCManager";
    private NFCManager() {
    }

    public static NFCManager getInstance() {
        if (manager == null) manager = new NFCManager();
        return manager;
    }


    /**
     * Serial read and write
     */
    private SerialPort mSerialPort;
    /**
     * Stop flag for ReadThread, checked once per loop; destroy() sets it before closing the
     * streams.
     */
    private boolean isInterruptThread;
    private OutputStream mOutputStream;
    private InputStream mInputStream;
    private BufferedWriter bw = null;

    /**
     * init SerialPort
     *
     * @param serial serial port, null or empty to pick the default for the device model
     * @return whether the port is opened successfully
     */
    public boolean openNFCSerial(String serial) {
        // Parser and streams are assigned before the thread starts because ReadThread uses both
        // from its first pass. Calling this again while open ignores the path and keeps the port,
        // its read thread and its listener.
        if (mSerialPort != null) return true;
        if (initSerialPort(serial)) {
            receiveParser = new ReceiveParser();
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            isInterruptThread = false;
            ReadThread mReadThread = new ReadThread();
            mReadThread.start();
            return true;
        }
        return false;
    }

    /**
     * Read the data in a loop while the isInterruptThread value is false and send it to receiveParser
     */
    private class ReadThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (!isInterruptThread) {
                try {
                    // A fresh 1024-byte buffer per read; the parser copies only the first size
                    // bytes and joins frames split across reads.
                    byte[] buffer = new byte[1024];
                    int size;
                    // destroy() nulls the stream, which ends the thread here.
                    if (mInputStream == null) return;
                    //if the data we read is length > 0,we will send it to the receiveParser
                    size = mInputStream.read(buffer);
                    if (size > 0) receiveParser.onDataReceived(buffer, size);
                } catch (IOException e) {
                    Logger.logE("ReadThread error --" + e.toString());
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * send the data via OutputStream, write errors are logged
     *
     * @param data send data array
     */
    private void writeData(byte[] data) {
        // Fire-and-forget: any failure, including a null stream before opening or after destroy(),
        // is only logged; replies come back through the listener.
        try {
            mOutputStream.write(data);
            //log out the data with HexStr
            Logger.logD(HexUtil.BinaryToHexString(data));
        } catch (Exception e) {
            Logger.logE("writeData--error--" + toString());
            e.printStackTrace();
        }
    }
    private String model;
    /**
     * Power control goes through a sysfs node picked by the ro.neostra.imin_model property; only
     * M2-203 and M2-202 have a node, so other models get no write.
     */
    public void  OpenNfc() {
        model =  SystemProperties.get("ro.neostra.imin_model","");
        Log.d(Tag, "model:" + model);
        try {
            Log.d(Tag, "OpenNfc() OpenNfc power on");
            if (TextUtils.equals("M2-203", model)) {
                bw = new BufferedWriter(new FileWriter("/sys/devices/platform/ns_power/ns_psam_nfc_power"));
            } else if (TextUtils.equals("M2-202", model)) {
                bw = new BufferedWriter(new FileWriter("/sys/devices/platform/soc/soc:ns_power/ns_psam_nfc_power"));
            }
            if (bw!=null){
                bw.write("200" + '\0');
                bw.close();
            }

        } catch (IOException e) {
            Log.d(Tag, "Unable to write result file " + e.getMessage());
        }
    }

    /**
     * Same model check and node as OpenNfc, writing "201" instead of "200".
     */
    public void CloseNfc() {
        model =  SystemProperties.get("ro.neostra.imin_model","");
        try {
            Log.d(Tag, "OpenNfc() OpenNfc power off");
            if (TextUtils.equals("M2-203", model)) {
                bw = new BufferedWriter(new FileWriter("/sys/devices/platform/ns_power/ns_psam_nfc_power"));
            } else if (TextUtils.equals("M2-202", model)) {
                bw = new BufferedWriter(new FileWriter("/sys/devices/platform/soc/soc:ns_power/ns_psam_nfc_power"));
            }
            if (bw!=null){
                bw.write("201" + '\0');
                bw.close();
            }
        } catch (IOException e) {
            Log.d(Tag, "Unable to write result file " + e.getMessage());
        }
    }

    /**
     * register a NFCEventListener
     *
     * @param eventListener a listener for event
     */
    public void registerNFCEventListener(NFCEventListener eventListener) {
        // Precondition: openNFCSerial succeeded, otherwise receiveParser is null and this throws
        // NullPointerException. A later call replaces the earlier listener.
        receiveParser.setNfcEventListener(eventListener);
    }

    /**
     * 打开点触式 IC 卡模块
     */
    public void touchIcOpenHead() {
        byte[] command = SendBuilder.buildTouchIcOpenHead();
        writeData(command);
    }

    /**
     * 关闭点触式 IC 卡模块
     */
    public void touchIcCloseHead() {
        byte[] command = SendBuilder.buildTouchIcCloseHead();
        writeData(command);
    }

    /**
     * 点触式 IC 卡开卡 写卡之前操作
     */
    public void touchIcPowerOnReset() {
        byte[] command = SendBuilder.buildTouchIcPowerOnReset();
        writeData(command);
    }

    /**
     * 点触式 IC 卡关卡 写卡之后操作
     */
    public void touchIcPowerDown() {
        byte[] command = SendBuilder.buildTouchIcPowerDown();
        writeData(command);
    }

    /**
     * 点触式 IC 卡获取卡状态
     */
    public void touchIcGetState() {
        byte[] command = SendBuilder.buildTouchIcGetState();
        writeData(command);
    }

    /**
     * 打开非接触式 IC/ID 卡模块
     */
    public void unTouchIcOpenHead() {
        byte[] command = SendBuilder.buildUnTouchIcOpenHead();
        writeData(command);
    }

    /**
     * 关闭非接触式 IC/ID 卡模块
     */
    public void unTouchIcCloseHead() {
        byte[] command = SendBuilder.buildUnTouchIcCloseHead();
        writeData(command);
    }

    /**
     * 非接触式 IC/ID 寻卡，结果通过 NFCEventListener.onUnTouchIcSearchCard 回调
     *
     * @param isSearchCardNow 是否立即寻卡, true为立即寻卡, 反之等待
     */
    public void unTouchIcSearchCard(boolean isSearchCardNow) {
        byte[] command;
        if (isSearchCardNow) {
            command = SendBuilder.buildUnTouchIcSearchCardImmediately();
            writeData(command);
        } else {
            command = SendBuilder.buildUnTouchIcSearchCardWait();
            writeData(command);
        }
    }

    /**
     * 发卡
     */
    public void ecashIssueCard() {
        byte[] command = SendBuilder.buildEcashIssueCard();
        writeData(command);
    }

    /**
     * 退卡
     */
    public void ecashLoginOut() {
        byte[] command = SendBuilder.buildEcashLoginOut();
        writeData(command);
    }

    /**
     * 获取余额
     */
    public void ecashBalance() {
        byte[] command = SendBuilder.buildEcashBalance();
        writeData(command);
    }


    /**
     * 消费
     */
    public void ecashConsume(int consumeValue) {
        if (consumeValue <= 0 || consumeValue >= AMOUNT_MAX) {
            throw new IllegalArgumentException("Amount must greater than 0 and less than 65536");
        }
        byte[] command = SendBuilder.buildEcashConsume(consumeValue);
        writeData(command);
    }

    /**
     * 储值
     */
    public void ecashDeposit(int depositValue) {
        if (depositValue <= 0 || depositValue >= AMOUNT_MAX) {
            throw new IllegalArgumentException("Amount must greater than 0 and less than 65536");
        }
        byte[] command = SendBuilder.buildEcashDeposit(depositValue);
        writeData(command);
    }

    /**
     * get the Version of this library
     */
    public String getVersionCode() {
        return "2";
    }

    /**
     * This method is deprecated
     */
    @Deprecated
    public void initTouchCard() {
        String initCmd = "02000004530100005640";
        Logger.logD("send--initTouchCard " + initCmd);
        byte[] command = HexUtil.hexStringToBytes(initCmd);
        writeData(command);
    }

    /**
     * Order matters: the stop flag goes first, then the streams close, then the port. Dropping the
     * singleton also drops the parser and its listener.
     */
    public void destroy() {
        isInterruptThread = true;
        if (mInputStream != null) {
            try {
                mInputStream.close();
                // Nulled so ReadThread returns at its null check instead of reading a closed
                // stream.
                mInputStream = null;
            } catch (IOException e) {
                Logger.logE(" mInputStream.close error --" + e.toString());
                e.printStackTrace();
            }
        }
        if (mOutputStream != null) {
            try {
                mOutputStream.close();
                mOutputStream = null;
            } catch (IOException e) {
                Logger.logE(" mOutputStream.close error --" + e.toString());
                e.printStackTrace();
            }
        }

        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
        manager = null;
    }

    private boolean initSerialPort(String serial) {
        String path = serial;
        int baudRate = 115200;
        // A null or empty path picks the port from the model; only M2-203 and M2-202 have a
        // default, and other models need an explicit path, so opening fails without one.
        if (path == null || path.isEmpty()) {
            model =  SystemProperties.get("ro.neostra.imin_model","");
            if (TextUtils.equals("M2-203", model)) {
                path = "/dev/ttyMT0";
            }else   if (TextUtils.equals("M2-202", model)) {
                path = "/dev/ttyMT2";
            }
        }
        Logger.logD("path--" + path + "--baudRate--" + baudRate);
        if (path == null) return false;
        try {
            mSerialPort = new SerialPort(new File(path), baudRate, 0);
            return true;
        } catch (IOException e) {
            Logger.logE("initSerialPort error --" + e.toString());
            e.printStackTrace();
            return false;
        }
    }

}
