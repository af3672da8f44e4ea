package com.utils;

/**
 * App-wide debug log switch, set once by the Application at start.
 */
public final class Logger {

    /**
     * Defaults to false, so debug logging stays off until init is called.
     */
    private static boolean sDebug;

    private Logger() {
    }

    /**
     * Turns debug logging on or off for the process.
     */
    public static void init(boolean debug) {
        sDebug = debug;
    }
}
