/*
 * Writes debug and error messages to the Android log under one fixed tag, skipping null or empty
 * messages; the second logD form prefixes a caller tag.
 */
package com.galvedex.nfc;

import android.util.Log;

class Logger {
    private static final String TAG = "iMinNfcApi";

    public static void logD(String info) {
        if (info == null || info.isEmpty()) return;
        Log.d(TAG, info);
    }

    public static void logD(String info, String tag) {
        if (info == null || info.isEmpty()) return;
        Log.d(TAG, tag + "--" + info);
    }

    public static void logE(String info) {
        if (info == null || info.isEmpty()) return;
        Log.e(TAG, info);
    }
}
