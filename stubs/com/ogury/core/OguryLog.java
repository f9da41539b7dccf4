// Stand-in for the Ogury SDK logger.
package com.ogury.core;

public final class OguryLog {
    public enum Level { DEBUG, ERROR }

    private static volatile Level level = Level.ERROR;

    public static void enable(Level value) {
        level = value;
    }
}
