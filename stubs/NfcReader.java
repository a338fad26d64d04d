// Stand-in for the card-reader module hardware, which these machines lack. stubs/reader.sh runs it
// behind a pseudo-terminal: it reads request frames from standard input and writes each answer,
// computed from the request, as a reply frame to standard output.
// Request: 02 00 LL LL type cmd BL BL body.. LRC 40; reply: 02 00 LL LL type cmd status VL VL values.. LRC 40.

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;
import java.util.HexFormat;

public class NfcReader {

    private static final byte SUCCESS = 0x00;
    private static final byte FORMAT = 0x13;
    private static final byte LOW_BALANCE = (byte) 0xA1;
    private static final byte OTHER = (byte) 0xFF;

    private final byte[] uid;
    private boolean cardPowered;
    private int balance;

    private NfcReader(byte[] uid) {
        this.uid = uid;
    }

    /**
     * args[0]: the contactless card's UID as hex digits, answered to every search.
     */
    public static void main(String[] args) throws IOException {
        NfcReader reader = new NfcReader(HexFormat.of().parseHex(args[0]));
        DataInputStream in = new DataInputStream(System.in);
        try {
            while (true) {
                if (in.readUnsignedByte() != 0x02) continue;
                byte[] head = new byte[3];
                in.readFully(head);
                byte[] content = new byte[((head[1] & 0xFF) << 8) | (head[2] & 0xFF)];
                in.readFully(content);
                int lrc = in.readUnsignedByte();
                in.readUnsignedByte();
                byte type = content[0];
                byte cmd = content[1];
                byte[] answer = (xor(head, 0, head.length) ^ xor(content, 0, content.length)) != lrc
                        ? new byte[]{FORMAT}
                        : reader.answer(type, cmd, Arrays.copyOfRange(content, 4, content.length));
                System.out.write(reply(type, cmd, answer));
                System.out.flush();
            }
        } catch (EOFException e) {
            // The pseudo-terminal closed: the stand-in stops.
        }
    }

    /**
     * The status byte followed by the reply's values.
     */
    private byte[] answer(byte type, byte cmd, byte[] body) {
        switch ((type & 0xFF) << 8 | (cmd & 0xFF)) {
            case 0x5101: // contact card: open head
            case 0x5102: // close head
            case 0x5201: // contactless card: open head
            case 0x5202: // close head
            case 0x6105: // wallet: log out
            case 0x5301: // the old card init
                return new byte[]{SUCCESS};
            case 0x5103: // contact card: power-on reset
                cardPowered = true;
                return new byte[]{SUCCESS};
            case 0x5104: // power down
                cardPowered = false;
                return new byte[]{SUCCESS};
            case 0x5105: // state
                return new byte[]{SUCCESS, (byte) (cardPowered ? 1 : 0)};
            case 0x5203: // contactless card: search, now or waiting
                byte[] found = new byte[uid.length + 1];
                found[0] = SUCCESS;
                System.arraycopy(uid, 0, found, 1, uid.length);
                return found;
            case 0x6101: // wallet: issue card
                balance = 0;
                return new byte[]{SUCCESS};
            case 0x6104: // deposit
                balance += amount(body);
                return balance();
            case 0x6102: // consume
                if (amount(body) > balance) return new byte[]{LOW_BALANCE};
                balance -= amount(body);
                return balance();
            case 0x6103: // balance
                return balance();
            default:
                return new byte[]{OTHER};
        }
    }

    /**
     * Four bytes, low byte first.
     */
    private static int amount(byte[] body) {
        return (body[0] & 0xFF) | (body[1] & 0xFF) << 8 | (body[2] & 0xFF) << 16 | (body[3] & 0xFF) << 24;
    }

    private byte[] balance() {
        return new byte[]{SUCCESS, (byte) balance, (byte) (balance >> 8), (byte) (balance >> 16), (byte) (balance >> 24)};
    }

    /**
     * answer: the status byte, then the values.
     */
    private static byte[] reply(byte type, byte cmd, byte[] answer) {
        int valueLength = answer.length - 1;
        byte[] frame = new byte[answer.length + 10];
        frame[0] = 0x02;
        frame[2] = (byte) ((valueLength + 5) >> 8);
        frame[3] = (byte) (valueLength + 5);
        frame[4] = type;
        frame[5] = cmd;
        frame[6] = answer[0];
        frame[7] = (byte) (valueLength >> 8);
        frame[8] = (byte) valueLength;
        System.arraycopy(answer, 1, frame, 9, valueLength);
        frame[frame.length - 2] = (byte) xor(frame, 1, frame.length - 2);
        frame[frame.length - 1] = 0x40;
        return frame;
    }

    private static int xor(byte[] bytes, int from, int to) {
        int value = 0;
        for (int i = from; i < to; i++) {
            value ^= bytes[i] & 0xFF;
        }
        return value;
    }
}
