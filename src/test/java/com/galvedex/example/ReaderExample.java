/*
 * Drives every card and wallet command of NFCManager once against the reader on the port named by
 * the nfc.port system property, printing each callback as it arrives. The one listener, Events,
 * turns each callback into a line on a queue. run sends one command and then takes the next line,
 * so commands and replies stay paired one to one. The port must open before the listener is
 * registered, and destroy ends the run.
 */
package com.galvedex.example;

import com.galvedex.nfc.NFCErrorState;
import com.galvedex.nfc.NFCEventListener;
import com.galvedex.nfc.NFCManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The library as an app uses it, with Robolectric as the Android host: opens the port named by the
 * system property nfc.port, runs each card and wallet command and prints every callback. Not a
 * test (the default test run leaves it out); the README gives the command that starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderExample {

    @Test
    @SuppressWarnings("deprecation")
    public void run() throws InterruptedException {
        NFCManager nfc = NFCManager.getInstance();
        String port = System.getProperty("nfc.port");
        // System.getProperty gives null when nfc.port is unset, and NFCManagerTest expects
        // openNFCSerial(null) to return false, so the run stops here.
        if (!nfc.openNFCSerial(port)) {
            throw new IllegalStateException("cannot open " + port);
        }
        Events events = new Events();
        nfc.registerNFCEventListener(events);
        System.out.println("getVersionCode " + nfc.getVersionCode());
        // The order follows NFCManagerTest. The state query comes after power-on reset. The wallet
        // steps build a balance of 500 and then 380, so the consume of 1000 ends in onOccurError
        // rather than a balance.
        Runnable[] commands = {
                nfc::unTouchIcOpenHead, () -> nfc.unTouchIcSearchCard(true), () -> nfc.unTouchIcSearchCard(false),
                nfc::unTouchIcCloseHead,
                nfc::touchIcOpenHead, nfc::touchIcPowerOnReset, nfc::touchIcGetState, nfc::touchIcPowerDown,
                nfc::touchIcCloseHead,
                nfc::ecashIssueCard, () -> nfc.ecashDeposit(500), () -> nfc.ecashConsume(120), nfc::ecashBalance,
                () -> nfc.ecashConsume(1000), nfc::ecashLoginOut,
                nfc::initTouchCard};
        for (Runnable command : commands) {
            command.run();
            // Each command is expected to give exactly one callback. A reply that comes after the
            // 20-second wait is printed against the following command instead.
            System.out.println(events.next());
        }
        nfc.destroy();
    }

    /**
     * Queues each callback as its name and value; an error carries its description.
     */
    public static class Events implements NFCEventListener {
        /**
         * Public so the tests can copy what arrived without taking it off the queue.
         */
        public final BlockingQueue<String> received = new LinkedBlockingQueue<>();

        /**
         * The next callback, waiting for the reader's reply.
         */
        public String next() throws InterruptedException {
            // poll returns null on timeout. That becomes "no reply", so a silent reader shows in
            // the output instead of blocking the run.
            String event = received.poll(20, TimeUnit.SECONDS);
            return event == null ? "no reply" : event;
        }

        @Override
        @Deprecated
        public void onInitCard() {
            received.add("onInitCard");
        }

        @Override
        public void onTouchIcOpenHead() {
            received.add("onTouchIcOpenHead");
        }

        @Override
        public void onTouchIcPowerOnReset() {
            received.add("onTouchIcPowerOnReset");
        }

        @Override
        public void onTouchIcCloseHead() {
            received.add("onTouchIcCloseHead");
        }

        @Override
        public void onTouchIcPowerDown() {
            received.add("onTouchIcPowerDown");
        }

        @Override
        public void onTouchIcGetState(int value) {
            received.add("onTouchIcGetState " + value);
        }

        @Override
        public void onUnTouchIcOpenHead() {
            received.add("onUnTouchIcOpenHead");
        }

        @Override
        public void onUnTouchIcCloseHead() {
            received.add("onUnTouchIcCloseHead");
        }

        @Override
        public void onUnTouchIcSearchCard(String uid) {
            // uid is hex with a space between bytes and none at the end, as in "A1 B2 C3 D4" in
            // the tests.
            received.add("onUnTouchIcSearchCard " + uid);
        }

        @Override
        public void onEcashIssueCard() {
            received.add("onEcashIssueCard");
        }

        @Override
        public void onEcashLoginOut() {
            received.add("onEcashLoginOut");
        }

        @Override
        public void onEcashBalance(int value) {
            received.add("onEcashBalance " + value);
        }

        @Override
        public void onEcashConsume(int value) {
            // The value is the balance after the operation: a deposit of 500 followed by a consume
            // of 120 gives 380.
            received.add("onEcashConsume " + value);
        }

        @Override
        public void onEcashDeposit(int value) {
            received.add("onEcashDeposit " + value);
        }

        @Override
        public void onOccurError(int errorCode) {
            // %02X prints two upper-case hex digits, so code 0xA1 becomes "onOccurError 0xA1
            // insufficient balance".
            received.add(String.format("onOccurError 0x%02X %s", errorCode, NFCErrorState.getErrorDes(errorCode)));
        }
    }
}
