import com.bridaria.library.ReadMode;
import com.bridaria.library.RingBuffer;

// Queues each argument as a packet, as the reading thread does, then takes the packets back.
public class Example {

    /**
     * Queued mode returns one recorded packet per take, so each argument prints on its own line.
     */
    public static void main(String[] args) {
        RingBuffer ring = new RingBuffer(64);
        ring.mode = ReadMode.QUEUED;
        for (String arg : args) {
            for (byte b : arg.getBytes()) {
                ring.buf[ring.writeIndex] = b;
                ring.writeIndex = ring.wrapIndex(ring.writeIndex + 1);
            }
            // Records the index where this packet ends, not its length.
            ring.chunkSizes.add(ring.writeIndex);
        }
        byte[] packet;
        // An empty array means no packet is left. The 1 is the id sent with the emptied message.
        while ((packet = ring.takeData(1)).length > 0) {
            System.out.println(new String(packet));
        }
    }
}
