package com.galvedex.nfc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A serial device opened for reading and writing, its line set to raw with no echo at the given
 * baud rate by stty, which Linux and Android's toolbox both have.
 */
class SerialPort {

    private final FileInputStream mFileInputStream;
    private final FileOutputStream mFileOutputStream;

    /**
     * @param flags open flags of the native port API; the streams here open the device read-write
     *              and take none
     * @throws IOException where the device can't be opened or its line can't be set
     */
    SerialPort(File device, int baudrate, int flags) throws IOException {
        Process stty = new ProcessBuilder("stty", "-F", device.getPath(), String.valueOf(baudrate), "raw", "-echo")
                .redirectErrorStream(true).start();
        try {
            if (stty.waitFor() != 0) {
                throw new IOException("stty could not set " + device);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        mFileInputStream = new FileInputStream(device);
        mFileOutputStream = new FileOutputStream(device);
    }

    public InputStream getInputStream() {
        return mFileInputStream;
    }

    public OutputStream getOutputStream() {
        return mFileOutputStream;
    }

    public void close() {
        try {
            mFileInputStream.close();
            mFileOutputStream.close();
        } catch (IOException e) {
            Logger.logE("SerialPort close error --" + e.toString());
        }
    }
}
