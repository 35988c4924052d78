/*
 * Passes reads through unchanged while counting bytes and logging the running total at info level.
 * Each time the total crosses a multiple of logInterval, one line is logged.
 */
package com.nortetix.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

/**
 * Counts the bytes read through it and logs the count each time another logInterval bytes have passed.
 */
public class ProgressLogInputStream extends FilterInputStream {

    private static final Logger log = Logger.getLogger(ProgressLogInputStream.class.getName());

    private final long logInterval;
    private long bytesRead;
    private long nextLog;

    public ProgressLogInputStream(InputStream in, long logInterval) {
        super(in);
        this.logInterval = logInterval;
        this.nextLog = logInterval;
    }

    private void count(long n) {
        // The -1 of end of stream is not counted.
        if (n > 0) {
            bytesRead += n;
            if (bytesRead >= nextLog) {
                log.info("Read " + bytesRead + " bytes so far");
                // The next threshold is the next multiple above the total, so a large read
                // crossing several multiples logs once: with interval 1000, going from 900 to 2500
                // logs once and sets the next log to 3000.
                nextLog = (bytesRead / logInterval + 1) * logInterval;
            }
        }
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            count(1);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        count(n);
        return n;
    }

    public long getBytesRead() {
        return bytesRead;
    }
}
