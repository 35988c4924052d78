/*
 * Builds one text block from the JVM's thread MXBean, with a header line and the stack frames for
 * each live thread.
 */
package com.nortetix.misc.infrastructure;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;

/** Stack traces of all threads, for the log. */
public class ThreadDumpUtil {
    public static String dumpThreadStackTrace() {
        StringBuilder sb = new StringBuilder();
        // Asks for locked monitors and synchronizers as well, though only the lock name and owner
        // are printed.
        for (ThreadInfo info : ManagementFactory.getThreadMXBean().dumpAllThreads(true, true)) {
            // For example, "main" id=1 RUNNABLE, then " on …" and " owned by …" when the thread
            // waits on a lock.
            sb.append('"').append(info.getThreadName()).append("\" id=").append(info.getThreadId()).append(' ').append(info.getThreadState());
            if (info.getLockName() != null) {
                sb.append(" on ").append(info.getLockName());
            }
            if (info.getLockOwnerName() != null) {
                sb.append(" owned by \"").append(info.getLockOwnerName()).append('"');
            }
            sb.append('\n');
            for (StackTraceElement e : info.getStackTrace()) {
                sb.append("\tat ").append(e).append('\n');
            }
            // A blank line separates threads.
            sb.append('\n');
        }
        return sb.toString();
    }
}
