package com.bridaria.library;

public final class ModeOrdinalMap {
    public static final int[] CASE_BY_MODE;

    static {
        int[] cases = new int[ReadMode.copyValues().length];
        try {
            cases[ReadMode.SINGLE - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[ReadMode.QUEUED - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            cases[ReadMode.ALL - 1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        CASE_BY_MODE = cases;
    }
}
