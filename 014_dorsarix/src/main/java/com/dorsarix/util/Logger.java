package com.dorsarix.util;

/**
 * Console log of the packing tool: information to standard output, warnings and errors to standard
 * error.
 */
public class Logger {
    public static void LogInfo(String msg) {
        System.out.println("[INFO] " + msg);
    }

    public static void LogWarn(String msg) {
        System.err.println("[WARN] " + msg);
    }

    public static void LogError(String msg) {
        System.err.println("[ERROR] " + msg);
    }
}
