package com.nortetix.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads it makes after a prefix and a counter ("PerformanceFilter-1"). They are daemon
 * threads, so that they never keep the server from stopping, unless told otherwise.
 */
public class MyThreadFactory implements ThreadFactory {
    private final String prefix;
    private final boolean daemon;
    private final AtomicInteger count = new AtomicInteger();

    public MyThreadFactory(String prefix) {
        this(prefix, true);
    }

    public MyThreadFactory(String prefix, boolean daemon) {
        this.prefix = prefix;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, prefix + "-" + count.incrementAndGet()) {
            @Override
            public void interrupt() {
                MyThreadFactory.this.interrupt(this);
                super.interrupt();
            }
        };
        t.setDaemon(daemon);
        return t;
    }

    /** Called when one of the threads is interrupted (e.g. by shutdownNow), before the interrupt; nothing by default. */
    protected void interrupt(Thread t) {
    }
}
