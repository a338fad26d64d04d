/*
 * Feeds ReceiveParser hand-built reply bytes directly, with no port, and checks which callbacks
 * reach the listener. Every valid case uses BALANCE: 02, length 0009, type 61, command 03, status
 * 00, value length 0004, then values 10 27 00 00. Read low byte first, those values give 0x2710 =
 * 10000. The checksum 58 and tail 40 follow.
 */
package com.galvedex.nfc;

import static org.junit.Assert.assertEquals;

import com.galvedex.example.ReaderExample;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Frame rules that the stand-in reader never exercises: replies split over reads, stray bytes,
 * wrong checksums.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveParserTest {

    /** A balance reply of 10 27 00 00, that is 10000. */
    private static final byte[] BALANCE = HexUtil.hexStringToBytes("020000096103000004102700005840");

    private final ReceiveParser parser = new ReceiveParser();
    private final ReaderExample.Events events = new ReaderExample.Events();

    @Before
    public void register() {
        parser.setNfcEventListener(events);
    }

    private void receive(byte[] bytes) {
        // Copies the bytes into a 1024-byte buffer and passes the real count, as a port read
        // would. The zeros past that count are not data.
        parser.onDataReceived(Arrays.copyOf(bytes, 1024), bytes.length);
    }

    private List<String> received() {
        // Takes a snapshot without draining the queue or waiting, so the checks expect the
        // callbacks to be made within onDataReceived.
        return new ArrayList<>(events.received);
    }

    @Test
    public void replySplitOverTwoReadsAfterStrayBytesReachesTheListenerOnce() {
        byte[] first = new byte[8];
        first[0] = 0x11;
        first[1] = 0x40;
        // 0x11 and 0x40 are stray bytes before the start byte, and the reply then breaks after 02
        // 00 00 09 61 03.
        System.arraycopy(BALANCE, 0, first, 2, 6);
        receive(first);
        receive(Arrays.copyOfRange(BALANCE, 6, BALANCE.length));
        assertEquals(List.of("onEcashBalance 10000"), received());
    }

    @Test
    public void replyWithAWrongChecksumIsDroppedAndTheNextOneParsed() {
        byte[] wrong = BALANCE.clone();
        // The checksum 58 is the XOR of 00 00 09 61 03 00 00 04 10 27 00 00. Flipping its low bit
        // makes it 59.
        wrong[wrong.length - 2] ^= 0x01;
        receive(wrong);
        assertEquals(List.of(), received());
        receive(BALANCE);
        assertEquals(List.of("onEcashBalance 10000"), received());
    }

    @Test
    public void malformedFramesAreDroppedAndTheNextReplyParsed() {
        String[] malformed = {
                "02000000610340",           // frame length 0
                "02000001610340",           // frame length 1, tail where the checksum would be
                "0200000561030000046640",   // value length 4 in a frame that holds none
                "020000096103000004102700005802", // 0x02 where the tail belongs
        };
        for (String frame : malformed) {
            receive(HexUtil.hexStringToBytes(frame));
            // A valid reply follows each malformed frame and must still be parsed exactly once. It
            // would be lost if reading it were taken as the rest of the bad frame.
            receive(BALANCE);
        }
        assertEquals(Collections.nCopies(malformed.length, "onEcashBalance 10000"), received());
    }
}
