/*
 * Reassembles reply frames from the serial byte stream and turns each valid one into a listener
 * callback. NFCManager's read thread passes every chunk to onDataReceived, which walks it byte by
 * byte through steps chosen by how many bytes cmdList already holds; cmdList persists between
 * calls, so a frame split across reads is completed by the next chunk. A frame ending in 0x40 with
 * a matching LRC and value length is copied to parseData, which splits out the fields and lets
 * pushValueToEventListener pick an error or success callback.
 */
package com.galvedex.nfc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ReceiveParser {

    private NFCEventListener nfcEventListener;

    /**
     * Can be replaced at any time; frames parsed afterwards go to the new listener.
     */
    void setNfcEventListener(NFCEventListener nfcEventListener) {
        this.nfcEventListener = nfcEventListener;
    }

    /**
     * Bytes of the frame being assembled; its size selects the step for the next byte, and it is
     * cleared after each complete or rejected frame.
     */
    private List<Byte> cmdList = new ArrayList<>();
    /**
     * Bytes a frame has beyond the count in its low length byte: head, frame byte, two length
     * bytes, LRC and the 0x40 tail.
     */
    private static final int CMD_LENGTH_OFFSET = 6;

    /**
     * Process the bytes we read
     *
     * @param buffer the data  we read
     * @param size   the length of data
     */
    void onDataReceived(byte[] buffer, int size) {
        // Only the first size bytes hold data read from the port.
        byte[] receive = Arrays.copyOf(buffer, size);
        String receiveString = HexUtil.BinaryToHexString(receive).trim();
        Logger.logD("receiveString---" + receiveString);
        for (int i = 0; i < receive.length; i++) {
            //获取一个字节
            byte value = receive[i];
            // Read once per byte, so each byte takes exactly one branch; bytes arriving before a
            // 0x02 head are skipped.
            int cmdListSize = cmdList.size();
            //处理命令头
            if (value == 0x02 && cmdListSize == 0) {
                cmdList.add(value);
            } else if (cmdListSize == 0) {//cmdList为空
                continue;
            } else if (cmdListSize == 1) {//获取数据体的长度高位
                cmdList.add(value);
            } else if (cmdListSize == 2) {//获取数据体的长度低位，并判断是否需要干扰字符
                // A high length byte of 0x01 to 0x7F means misalignment: for 02 02 05 the list
                // becomes 02 05, so the second 0x02 is the head and 05 the frame byte; without a
                // second 0x02 the partial frame is dropped.
                cmdList.add(value);
                if (value > 0) {
                    if (cmdList.get(1) == 2) {
                        cmdList.remove(0);
                    } else {
                        cmdList.clear();
                    }
                }
            } else if (cmdListSize == 3) {
                // Index 3, the low length byte, alone sets the frame length used below.
                cmdList.add(value);
            } else if (cmdListSize == 4) {
                // The type must be 0x61, 0x51, 0x52 or 0x53 (97, 81, 82, 83); otherwise a 0x02 at
                // index 1, or else at index 3, is removed to shift the data, and with neither the
                // partial frame is dropped.
                if (value == 97 || value == 81 || value == 82 || value == 83) {
                    cmdList.add(value);
                } else {
                    if (cmdList.get(1) == 2) {
                        cmdList.remove(1);
                    } else if (cmdList.get(3) == 2) {
                        cmdList.remove(3);
                    } else {
                        cmdList.clear();
                    }
                }
            }
            //处理CMD
            else if (cmdListSize == 5) {
                // The command is checked against the union of the three sets, 0x01 to 0x06 or 0x11
                // to 0x15, whatever type was stored, so 0x11 also passes after type 0x61.
                boolean isCMD61 = value == 0x01 || value == 0x02 || value == 0x03 || value == 0x04 || value == 0x05;
                boolean isCMD51 = value == 0x01 || value == 0x02 || value == 0x03 || value == 0x04 || value == 0x05 || value == 0x06;
                boolean isCMD52 = value == 0x01 || value == 0x02 || value == 0x03 || value == 0x04 || value == 0x05 || value == 0x06 || value == 0x11 || value == 0x12 || value == 0x13 || value == 0x14 || value == 0x15;

                if (isCMD61 || isCMD51 || isCMD52) {
                    cmdList.add(value);
                } else {
                    cmdList.clear();
                }
            } else {
                // Low length byte 0x07 gives 13: bytes are appended through index 11 and the 13th
                // byte must be the 0x40 tail; the high length byte at index 2 plays no part.
                int cmdLength = HexUtil.byteToInt(cmdList.get(3)) + CMD_LENGTH_OFFSET;
                if (cmdListSize < cmdLength - 1) {
                    cmdList.add(value);
                } else {
                    // A frame shorter than the 11 bytes of a reply with no value is dropped here.
                    if (value == 0x40 && cmdLength >= 11) {
                        // LRC is the XOR of indices 1 to 8 and every value byte, head and tail
                        // excluded; 02 00 00 07 61 03 00 00 02 12 34 gives 0x41, expected at index
                        // cmdLength-2 just before 0x40, and both sides are sign-extended bytes, so
                        // the int comparison matches the byte one.
                        cmdList.add(value);
                        //计算LRC校验值
                        int lrc = (cmdList.get(1) ^ cmdList.get(2)) ^ cmdList.get(3) ^ cmdList.get(4) ^
                                cmdList.get(5) ^ cmdList.get(6) ^ cmdList.get(7) ^ cmdList.get(8);
                        byte[] length = new byte[]{cmdList.get(7), cmdList.get(8)};
                        // The value length field at indices 7 and 8 must equal cmdLength-11, the
                        // number of value bytes, e.g. 2 when cmdLength is 13.
                        short dataLength = HexUtil.byteArrayToShort(length);
                        for (int j = 0; j < cmdLength - 11; j++) {
                            lrc ^= cmdList.get(9 + j);
                        }
                        //如果校验值是正确的，那么就对于数据进行处理
                        // The value length must match the value bytes that the frame holds.
                        if (lrc == cmdList.get(cmdLength - 2) && dataLength == cmdLength - 11) {
                            Logger.logD("receive--HexStr--size=" + size + "--bytes=" + receiveString);
                            // Copied because cmdList is cleared right after and reused for the
                            // next frame.
                            List<Byte> frame = new ArrayList<>(cmdList);
                            parseData(frame);
                        }
                    }
                    // Reached for every frame of full length, valid or not; a wrong tail, LRC or
                    // length drops the frame with no callback and no error report.
                    cmdList.clear();
                }
            }
        }
    }

    /**
     * cmdList is one complete frame: head, frame, total length(2), type, cmd, status code, value length(2), values
     *
     * @param cmdList the received frame
     */
    public void parseData(List<Byte> cmdList) {
        //将数据转换成16进制对照一下
        String receiveString = HexUtil.BinaryToHexString(cmdList).trim();
        Logger.logD("receiveString--parseData" + receiveString);
        // Indices follow the layout in the method comment; onDataReceived has already checked that
        // the frame holds every index read here.
        byte Frame = cmdList.get(1);
        byte Type = cmdList.get(4);
        byte CMD = cmdList.get(5);
        byte STACode = cmdList.get(6);
        // Converted to int so it can match the switch constants, including the short ones from
        // 0x91 upward.
        int STACodeValue = HexUtil.byteToInt(STACode);

        byte[] ValueLens = new byte[]{cmdList.get(7), cmdList.get(8)};
        short length = HexUtil.byteArrayToShort(ValueLens);
        // Sized from the value length that onDataReceived checked against the bytes present, so
        // reading from index 9 stays within the frame.
        byte[] Values = new byte[length];
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                Values[i] = cmdList.get(9 + i);
            }
        }

        // With no listener the frame is only logged, so replies arriving before
        // registerNFCEventListener are lost.
        if (nfcEventListener == null) return;
        //根据状态码分发回调
        pushValueToEventListener(Frame, Type, CMD, STACodeValue, length, Values);
    }

    /**
     * push the values to nfcEventListener
     */
    private void pushValueToEventListener(int Frame, int Type, int CMD, int STACodeValue, int length, byte[] showValues) {
        // 小端模式    高字节在后，低字节在前
        byte[] showValues_Reverse = HexUtil.reverseBytes(showValues);
        int value = 0;
        // Stays 0 for replies without value bytes, so value callbacks then receive 0.
        if (length > 0) {
            value = HexUtil.byteArrayToInt(showValues_Reverse);
        }
        // An error status calls only onOccurError and no command callback; 0x00 continues to the
        // dispatch below, and any other status returns without a callback.
        switch (STACodeValue) {
            case NFCErrorState.COMM_ERR_OPEN:
            case NFCErrorState.COMM_FORMAT:
            case NFCErrorState.COMM_DEV_DISABLE:
            case NFCErrorState.COMM_PARA_ERROR:
            case NFCErrorState.COMM_LEN_ERROR:
            case NFCErrorState.COMM_TYPE_ERROR:
            case NFCErrorState.COMM_CARD_ERROR:
            case NFCErrorState.COMM_READ_ERROR:
            case NFCErrorState.COMM_TIMEOUT:
            case NFCErrorState.COMM_AUT_ERROR:
            case NFCErrorState.COMM_WRITE_ERROR:
            case NFCErrorState.COMM_PSAM_ERROR:
            case NFCErrorState.COMM_LOW_BALANCE:
            case NFCErrorState.COMM_ERROTHER:
                nfcEventListener.onOccurError(STACodeValue);
                Logger.logD("onOccurError--" + STACodeValue);
                return;
            case NFCErrorState.COMM_SUCCESS:
                break;
            default:
                return;
        }

        // Each check tests a distinct type and command pair, so at most one callback fires per
        // frame; accepted pairs without a branch, such as command 0x06 or 0x11 to 0x15, fire none.
        if (Type == 0x53 && CMD == 0x01) {
            nfcEventListener.onInitCard();
            Logger.logD("onInitCard");
        }

        if (Type == 0x51 && CMD == 0x01) {
            nfcEventListener.onTouchIcOpenHead();
            Logger.logD("onTouchIcOpenHead");
        }
        if (Type == 0x51 && CMD == 0x02) {
            nfcEventListener.onTouchIcCloseHead();
            Logger.logD("onTouchIcCloseHead");
        }
        if (Type == 0x51 && CMD == 0x03) {
            nfcEventListener.onTouchIcPowerOnReset();
            Logger.logD("onTouchIcPowerOnReset");
        }
        if (Type == 0x51 && CMD == 0x04) {
            nfcEventListener.onTouchIcPowerDown();
            Logger.logD("onTouchIcPowerDown");
        }
        if (Type == 0x51 && CMD == 0x05) {
            // Receives the value decoded from the reversed value bytes, or 0 without any.
            nfcEventListener.onTouchIcGetState(value);
            Logger.logD("onTouchIcGetState");
        }

        if (Type == 0x61 && CMD == 0x01) {
            nfcEventListener.onEcashIssueCard();
            Logger.logD("onEcashIssueCard");
        }

        if (Type == 0x52 && CMD == 0x01) {
            nfcEventListener.onUnTouchIcOpenHead();
            Logger.logD("onUnTouchIcOpenHead");
        }
        if (Type == 0x52 && CMD == 0x02) {
            nfcEventListener.onUnTouchIcCloseHead();
            Logger.logD("onUnTouchIcCloseHead");
        }
        if (Type == 0x52 && CMD == 0x03) {
            // Built from the value bytes in received order, not the reversed copy, as hex text.
            String uid = HexUtil.BinaryToHexString(showValues).trim();
            nfcEventListener.onUnTouchIcSearchCard(uid);
            Logger.logD("onUnTouchIcSearchCard");
        }

        if (Type == 0x61 && CMD == 0x02) {
            // Consume, balance and deposit replies pass the value decoded from the reversed value
            // bytes.
            nfcEventListener.onEcashConsume(value);
            Logger.logD("onEcashConsume");
        }

        if (Type == 0x61 && CMD == 0x03) {
            nfcEventListener.onEcashBalance(value);
            Logger.logD("onEcashBalance");
        }

        if (Type == 0x61 && CMD == 0x04) {
            nfcEventListener.onEcashDeposit(value);
            Logger.logD("onEcashDeposit");
        }

        if (Type == 0x61 && CMD == 0x05) {
            nfcEventListener.onEcashLoginOut();
            Logger.logD("onEcashLoginOut");
        }
    }
}
