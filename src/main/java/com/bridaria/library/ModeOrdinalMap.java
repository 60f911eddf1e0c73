/*
 * Maps each read mode, minus one, to the case number takeData branches on; the mapping here is the
 * identity.
 */
package com.bridaria.library;

public final class ModeOrdinalMap {
    public static final int[] CASE_BY_MODE;

    static {
        int[] cases = new int[ReadMode.copyValues().length];
        cases[ReadMode.SINGLE - 1] = 1;
        cases[ReadMode.QUEUED - 1] = 2;
        cases[ReadMode.ALL - 1] = 3;
        CASE_BY_MODE = cases;
    }
}
