package com.nortetix.infrastructure;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Logger;

/** Facts about the running system for logs and reports, and the log files being written. */
public class LogUtils {
    /**
     * @param java Java version, vendor and home
     * @param os operating system, architecture and processors
     * @param memory heap use (as {@link #getMemoryInfo()})
     */
    public static String getSystemInfo(boolean java, boolean os, boolean memory) {
        StringBuilder sb = new StringBuilder();
        if (java) {
            sb.append("Java: ").append(System.getProperty("java.version")).append(" (").append(System.getProperty("java.vendor"))
                    .append("), home ").append(System.getProperty("java.home")).append('\n');
        }
        if (os) {
            sb.append("OS: ").append(System.getProperty("os.name")).append(' ').append(System.getProperty("os.version"))
                    .append(" (").append(System.getProperty("os.arch")).append("), ").append(Runtime.getRuntime().availableProcessors())
                    .append(" processors, uptime ").append(ManagementFactory.getRuntimeMXBean().getUptime() / 1000).append(" s\n");
        }
        if (memory) {
            sb.append(getMemoryInfo()).append('\n');
        }
        return sb.toString();
    }

    public static String getMemoryInfo() {
        Runtime rt = Runtime.getRuntime();
        long mb = 1024 * 1024;
        return "Memory: " + (rt.totalMemory() - rt.freeMemory()) / mb + " MB used, " + rt.freeMemory() / mb + " MB free, "
                + rt.totalMemory() / mb + " MB allocated, " + rt.maxMemory() / mb + " MB max";
    }

    /** The files the root logger's {@link FileHandler}s have written, sorted by name. */
    public static List<File> locateLogFiles() {
        List<File> result = new ArrayList<>();
        for (Handler handler : Logger.getLogger("").getHandlers()) {
            if (handler instanceof FileHandler fileHandler) {
                File[] files = new File(fileHandler.getDirectory()).listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isFile() && f.getName().startsWith(fileHandler.getPrefix())) {
                            result.add(f);
                        }
                    }
                }
            }
        }
        result.sort(null);
        return result;
    }
}
