/*
 * Holds bytes in a circular array and hands them out in blocks chosen by mode. readIndex and
 * writeIndex are volatile positions in buf, and size and readBytes measure and consume the span
 * between them, allowing for wraparound. takeData picks the block length from the mode. It sends
 * EMPTIED_DATA with the caller's id once a read leaves nothing more to take in that mode.
 */
package com.bridaria.library;

import com.bridaria.bluetoothcontroller.w;

import java.util.Arrays;
import java.util.LinkedList;

public final class RingBuffer {

    public volatile int writeIndex = 0;
    /**
     * In SINGLE mode, pendingCount counts the blocks of chunkSize bytes still readable.
     */
    public int pendingCount = 0;
    public int reserved = 0;
    public int chunkSize = 0;
    public byte[] buf;
    /**
     * In QUEUED mode each entry is used as an end index in buf, not a length; takeData polls them
     * in order.
     */
    public LinkedList<Integer> chunkSizes = new LinkedList<>();
    public int capacity;
    public int mode = ReadMode.ALL;
    public final byte[] empty = new byte[0];
    public volatile int readIndex = 0;
    public byte pad;

    public RingBuffer(int size) {
        // one slot stays free so that a full buffer differs from an empty one
        int length = size + 1;
        this.capacity = length;
        this.buf = new byte[length];
    }

    /**
     * Reduces any int, negatives included, into 0..capacity-1: with capacity 5, -2 % 5 is -2, so 3
     * is returned.
     */
    public final int wrapIndex(int i) {
        int wrapped = i % this.capacity;
        return wrapped < 0 ? wrapped + this.capacity : wrapped;
    }

    public final int size() {
        int write = this.writeIndex;
        int read = this.readIndex;
        // Adds capacity back once write has wrapped behind read: capacity 5, write 1, read 3 gives
        // 1 - 3 + 5 = 3.
        return (write - read) + (write < read ? this.capacity : 0);
    }

    public final byte[] readBytes(int count) {
        byte[] result;
        int end = wrapIndex(this.readIndex + count);
        // Assumes count is at most size(). When end lies at or after readIndex the bytes are
        // contiguous; otherwise they wrap. With capacity 5, readIndex 3 and count 3, end is 1, so
        // two bytes come from the tail and one from the front.
        if (end >= this.readIndex) {
            result = Arrays.copyOfRange(this.buf, this.readIndex, end);
        } else {
            result = new byte[count];
            int firstPart = this.capacity - this.readIndex;
            System.arraycopy(this.buf, this.readIndex, result, 0, firstPart);
            System.arraycopy(this.buf, 0, result, firstPart, end);
        }
        this.readIndex = end;
        return result;
    }

    // Takes the next block according to the read mode and reports once nothing is left.
    public final byte[] takeData(int id) {
        int currentMode = this.mode;
        // Mode values start at 1, hence the minus one; a mode outside 1 to 3 throws
        // ArrayIndexOutOfBoundsException.
        int caseNumber = ModeOrdinalMap.CASE_BY_MODE[currentMode - 1];
        if (caseNumber != 1) {
            if (caseNumber == 2) {
                if (!this.chunkSizes.isEmpty()) {
                    int end = this.chunkSizes.poll();
                    int read = this.readIndex;
                    // Uses the same wrap-aware distance as size(), measured to the queued end
                    // index instead of writeIndex.
                    byte[] packet = readBytes((end - read) + (end < read ? this.capacity : 0));
                    if (this.chunkSizes.isEmpty()) {
                        w.EMPTIED_DATA.send(id);
                    }
                    return packet;
                }
            } else if (caseNumber == 3) {
                int size = size();
                if (size == 0) {
                    // An empty buffer returns the shared empty array and sends nothing.
                    return this.empty;
                }
                byte[] data = readBytes(size);
                w.EMPTIED_DATA.send(id);
                return data;
            }
        } else if (this.pendingCount > 0) {
            byte[] chunk = readBytes(this.chunkSize);
            this.pendingCount--;
            // Signals only on the read that uses up the last pending chunk.
            if (this.pendingCount <= 0) {
                w.EMPTIED_DATA.send(id);
            }
            return chunk;
        }
        // Also reached when SINGLE has no pending chunks or the QUEUED list is empty.
        return this.empty;
    }

    /**
     * Writes value little-endian into offset..offset+3. The arithmetic shift on the top byte gives
     * the same bits as >>> after the byte cast.
     */
    public static void putInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >>> 8);
        bytes[offset + 2] = (byte) (value >>> 16);
        bytes[offset + 3] = (byte) (value >> 24);
    }
}
