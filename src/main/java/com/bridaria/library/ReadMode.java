/*
 * Read modes as plain int constants starting at 1; copyValues returns a fresh clone, so callers
 * cannot alter VALUES.
 */
package com.bridaria.library;

public final class ReadMode {
    public static final int SINGLE = 1;
    public static final int QUEUED = 2;
    public static final int ALL = 3;
    private static final int[] VALUES = {
            SINGLE,
            QUEUED,
            ALL
    };

    public static int[] copyValues() {
        return VALUES.clone();
    }
}
