package com.nortetix.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A stream to send together with its file name, length, content type and time stamp. Closing it
 * closes the stream and deletes the temporary file that backs the stream, if there is one.
 */
public class InputStreamInfo implements AutoCloseable {
    private static final Logger log = Logger.getLogger(InputStreamInfo.class.getName());

    private final InputStream stream;
    private final String name;
    private final long length;
    private final String contentType;
    private final long timestamp;
    private File streamBackingFile;

    public InputStreamInfo(InputStream stream, String name, long length, String contentType, long timestamp) {
        this.stream = stream;
        this.name = name;
        this.length = length;
        this.contentType = contentType;
        this.timestamp = timestamp;
    }

    public InputStream getStream() {
        return stream;
    }

    public String getName() {
        return name;
    }

    public long getLength() {
        return length;
    }

    public String getContentType() {
        return contentType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setStreamBackingFile(File streamBackingFile) {
        this.streamBackingFile = streamBackingFile;
    }

    @Override
    public void close() {
        try {
            stream.close();
        } catch (IOException e) {
            log.log(Level.WARNING, "Could not close the stream of " + name, e);
        }
        if (streamBackingFile != null && streamBackingFile.exists() && !streamBackingFile.delete()) {
            log.warning("Could not delete " + streamBackingFile);
        }
    }
}
