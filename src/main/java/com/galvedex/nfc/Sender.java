/*
 * Assembles a command frame for a card reader. Subclass constructors set cType, cCMD, cLen and
 * sometimes cBuf, then call initData. initData derives the total length, then the XOR check byte,
 * then pkBytes, and each step reads the one before it. The frame is STX, frame byte, total length,
 * type, command, length, payload, LRC, ETX.
 */
package com.galvedex.nfc;

class Sender {
    protected byte cSTX = 0x02;
    protected byte cFrame = 0x00;
    protected byte[] cTotleLen = new byte[2];
    protected byte cType;
    protected byte cCMD;
    protected byte[] cLen = new byte[2];
    protected byte[] cBuf;
    protected byte cLrc;
    protected byte cETX = 0x40;

    private byte[] pkBytes;

    public byte[] getPkBytes() {
        return pkBytes;
    }

    protected void initData() {
        initcTotleLen();
        initcLrc();
        initpkBytes();
    }

    private void initpkBytes() {
        // 本数据帧长度确定
        int pkLength = HexUtil.byteArrayToShort(cTotleLen) + 6;
        pkBytes = new byte[pkLength];

        // 初始化本数据帧
        pkBytes[0] = cSTX;
        pkBytes[1] = cFrame;
        pkBytes[2] = cTotleLen[0];
        pkBytes[3] = cTotleLen[1];
        pkBytes[4] = cType;
        pkBytes[5] = cCMD;
        pkBytes[6] = cLen[0];
        pkBytes[7] = cLen[1];
        if (cBuf != null) {
            System.arraycopy(cBuf, 0, pkBytes, 8, cBuf.length);

        }
        pkBytes[pkLength - 2] = cLrc;
        pkBytes[pkLength - 1] = cETX;
    }

    private byte[] initcTotleLen() {
        short value = (short) (HexUtil.byteArrayToShort(cLen) + 4);
        cTotleLen[1] = (byte) (value & 0xFF);
        cTotleLen[0] = (byte) ((value >> 8) & 0xFF);
        return cTotleLen;
    }

    protected void initcBuf() {
        short length = HexUtil.byteArrayToShort(cLen);
        if (length > 0) {
            cBuf = new byte[length];
        }
    }

    private void initcLrc() {
        // XOR of every byte between STX and LRC; STX and ETX are left out.
        int cLrcInt = cFrame ^ cTotleLen[0] ^ cTotleLen[1] ^ cType ^ cCMD
                ^ cLen[0] ^ cLen[1];
        if (cBuf != null) {
            for (byte buf : cBuf) {
                cLrcInt = cLrcInt ^ buf;
            }
        }
        cLrc = (byte) cLrcInt;
    }

    @Override
    public String toString() {
        if (pkBytes != null) {
            return HexUtil.BinaryToHexString(pkBytes);
        }
        return "unInit";
    }

}
