package com.nortetix.misc.infrastructure;

import com.sun.management.HotSpotDiagnosticMXBean;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;

/** Heap dumps. */
public class MemUtils {
    /**
     * Writes a heap dump (.hprof).
     *
     * @param folder where to write it; null for the temporary folder
     * @param liveObjectsOnly dump only objects that are still reachable
     * @return the file written
     */
    public static File dumpHeap(File folder, boolean liveObjectsOnly) throws IOException {
        File dir = folder == null ? new File(System.getProperty("java.io.tmpdir")) : folder;
        File file = new File(dir, "heapdump-" + System.currentTimeMillis() + ".hprof");
        HotSpotDiagnosticMXBean bean = ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class);
        bean.dumpHeap(file.getAbsolutePath(), liveObjectsOnly);
        return file;
    }
}
