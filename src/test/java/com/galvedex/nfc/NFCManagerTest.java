/*
 * Runs NFCManager end to end, one test per job, over a pseudo-terminal served by stubs/reader.sh,
 * and checks which callback each command ends in. Before each test the script starts on a fresh
 * path in a temporary folder. The test then waits for that path, opens it through the singleton
 * manager and registers a new Events listener. After each test the manager is destroyed and the
 * script stopped. assertReply pairs each command with the next callback on the queue.
 */
package com.galvedex.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.galvedex.example.ReaderExample;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;

/**
 * One test a job, through NFCManager, SerialPort and ReceiveParser against the stand-in reader
 * (stubs/reader.sh) on a pseudo-terminal of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class NFCManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Process reader;
    private File port;
    private NFCManager manager;
    private final ReaderExample.Events events = new ReaderExample.Events();

    @Before
    public void openTheStandInReader() throws Exception {
        port = new File(folder.getRoot(), "tty");
        // The UID argument is what every contactless search answers with.
        reader = new ProcessBuilder("stubs/reader.sh", port.getPath(), "A1B2C3D4").inheritIO().start();
        // Waits up to 100 × 100 ms, that is 10 s, for the script to create the port. If the port
        // never appears, the open below fails the test.
        for (int i = 0; i < 100 && !port.exists(); i++) Thread.sleep(100);
        manager = NFCManager.getInstance();
        assertTrue(manager.openNFCSerial(port.getPath()));
        manager.registerNFCEventListener(events);
    }

    @After
    public void stopTheStandInReader() throws Exception {
        // The manager is destroyed first so the next test's getInstance gives a new manager. The
        // script is then stopped and awaited so two readers never overlap.
        manager.destroy();
        reader.destroy();
        reader.waitFor();
    }

    private void assertReply(Runnable command, String callback) throws InterruptedException {
        command.run();
        assertEquals(callback, events.next());
    }

    @Test
    public void reopenKeepsTheListenerAMissingPortFailsAndDestroyGivesAFreshManager()
            throws InterruptedException {
        // Opening the already open port again succeeds, and the listener registered in setup still
        // receives the reply.
        assertTrue(manager.openNFCSerial(port.getPath()));
        assertReply(manager::touchIcOpenHead, "onTouchIcOpenHead");

        manager.destroy();
        NFCManager fresh = NFCManager.getInstance();
        assertNotSame(manager, fresh);
        assertFalse(fresh.openNFCSerial("/no/such/tty"));
        assertFalse(fresh.openNFCSerial(null));

        // With the model property set and an empty path, the test expects the manager to log the
        // model's own port and then fail to open it.
        ShadowSystemProperties.override("ro.neostra.imin_model", "M2-202");
        assertFalse(fresh.openNFCSerial(""));
        assertTrue(logged("path--/dev/ttyMT2--"));
    }

    @Test
    public void powerOnWritesTheModelsNode() {
        ShadowSystemProperties.override("ro.neostra.imin_model", "M2-203");
        manager.OpenNfc();
        // The write fails in this environment and only its logged message is checked, so this
        // fixes the power node path chosen for M2-203.
        assertTrue(logged("Unable to write result file /sys/devices/platform/ns_power/ns_psam_nfc_power"));
    }

    private static boolean logged(String text) {
        // Matches by prefix over every captured log message, whatever its tag.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith(text));
    }

    @Test
    public void contactCardCommandsEndInTheirCallbacks() throws InterruptedException {
        assertReply(manager::touchIcOpenHead, "onTouchIcOpenHead");
        assertReply(manager::touchIcPowerOnReset, "onTouchIcPowerOnReset");
        // The value is 1 because power-on reset just ran, and the script reports that powered
        // flag.
        assertReply(manager::touchIcGetState, "onTouchIcGetState 1");
        assertReply(manager::touchIcPowerDown, "onTouchIcPowerDown");
        assertReply(manager::touchIcCloseHead, "onTouchIcCloseHead");
    }

    @Test
    public void contactlessSearchGivesTheCardsUid() throws InterruptedException {
        assertReply(manager::unTouchIcOpenHead, "onUnTouchIcOpenHead");
        // Both search modes answer the same UID, spaced and with no trailing space.
        assertReply(() -> manager.unTouchIcSearchCard(true), "onUnTouchIcSearchCard A1 B2 C3 D4");
        assertReply(() -> manager.unTouchIcSearchCard(false), "onUnTouchIcSearchCard A1 B2 C3 D4");
        assertReply(manager::unTouchIcCloseHead, "onUnTouchIcCloseHead");
    }

    @Test
    public void walletKeepsTheBalanceAndRefusesOutOfRangeAmounts() throws InterruptedException {
        assertReply(manager::ecashIssueCard, "onEcashIssueCard");
        assertReply(() -> manager.ecashDeposit(500), "onEcashDeposit 500");
        // Wallet replies carry the balance after the operation: 500 minus 120 is 380.
        assertReply(() -> manager.ecashConsume(120), "onEcashConsume 380");
        // Out-of-range amounts throw before anything is sent.
        assertThrows(IllegalArgumentException.class, () -> manager.ecashConsume(0));
        assertThrows(IllegalArgumentException.class, () -> manager.ecashDeposit(65536));
        // Nothing was sent for them: the next reply is the balance's.
        assertReply(manager::ecashBalance, "onEcashBalance 380");
        assertReply(manager::ecashLoginOut, "onEcashLoginOut");
        // 1000 exceeds the 380 left, so the reply status is 0xA1 and the callback is onOccurError.
        assertReply(() -> manager.ecashConsume(1000), "onOccurError 0xA1 insufficient balance");
    }

    @Test
    @SuppressWarnings("deprecation")
    public void initTouchCardEndsInOnInitCard() throws InterruptedException {
        assertReply(manager::initTouchCard, "onInitCard");
    }
}
