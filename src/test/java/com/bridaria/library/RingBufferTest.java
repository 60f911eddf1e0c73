/*
 * Tests RingBuffer's takeData in each read mode, plus putInt and wrapIndex, on a ring built with
 * size 4. Messages to the game are caught by pointing System.out at a byte stream, since
 * UnityPlayer.UnitySendMessage prints them; catchSent runs before each test and restore after it.
 * The write helper places bytes and advances writeIndex as a producer would.
 */
package com.bridaria.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RingBufferTest {

    /**
     * The exact line UnitySendMessage prints for EMPTIED_DATA sent for id 7, the id every takeData
     * call here passes.
     */
    private static final String EMPTIED = "BluetoothController.EMPTIED_DATA(7)" + System.lineSeparator();
    private static final byte[] NONE = new byte[0];

    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();
    private final PrintStream out = System.out;
    private final RingBuffer ring = new RingBuffer(4);

    @Before
    public void catchSent() {
        System.setOut(new PrintStream(sent, true));
    }

    @After
    public void restore() {
        System.setOut(out);
    }

    private void write(int... bytes) {
        for (int b : bytes) {
            ring.buf[ring.writeIndex] = (byte) b;
            ring.writeIndex = ring.wrapIndex(ring.writeIndex + 1);
        }
    }

    @Test
    public void allTakesEverythingAcrossTheEndAndReportsOnce() {
        // Starting at 3 makes the four bytes cross the end of buf, and the second call checks that
        // the emptied message is not sent again.
        ring.readIndex = ring.writeIndex = 3;
        write(1, 2, 3, 4);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, ring.takeData(7));
        assertEquals(EMPTIED, sent.toString());
        assertArrayEquals(NONE, ring.takeData(7));
        assertEquals(EMPTIED, sent.toString());
    }

    @Test
    public void singleTakesChunksAndReportsAfterTheLast() {
        ring.mode = ReadMode.SINGLE;
        ring.chunkSize = 2;
        ring.pendingCount = 2;
        write(1, 2, 3, 4);
        assertArrayEquals(new byte[] {1, 2}, ring.takeData(7));
        assertEquals("", sent.toString());
        assertArrayEquals(new byte[] {3, 4}, ring.takeData(7));
        assertEquals(EMPTIED, sent.toString());
        assertArrayEquals(NONE, ring.takeData(7));
    }

    @Test
    public void queuedTakesPacketsAndReportsAfterTheLast() {
        ring.mode = ReadMode.QUEUED;
        ring.readIndex = ring.writeIndex = 2;
        write(1);
        // Each entry records the writeIndex where a packet ends, so the packets are [1] and [2, 3,
        // 4].
        ring.chunkSizes.add(ring.writeIndex);
        write(2, 3, 4);
        ring.chunkSizes.add(ring.writeIndex);
        assertArrayEquals(new byte[] {1}, ring.takeData(7));
        assertEquals("", sent.toString());
        assertArrayEquals(new byte[] {2, 3, 4}, ring.takeData(7));
        assertEquals(EMPTIED, sent.toString());
        assertArrayEquals(NONE, ring.takeData(7));
        assertEquals(EMPTIED, sent.toString());
    }

    @Test
    public void putIntIsLittleEndianAndWrapIndexFoldsNegatives() {
        byte[] bytes = new byte[5];
        RingBuffer.putInt(bytes, 1, 0xFF030201);
        // 0xFF030201 lands at offsets 1 to 4, lowest byte first, and 0xFF reads as -1 in a signed
        // byte.
        assertArrayEquals(new byte[] {0, 1, 2, 3, -1}, bytes);
        assertEquals(4, ring.wrapIndex(-1));
    }
}
