package com.nortetix.io;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
    private File file;
    private String contentEncoding;
    private long uncompressedLength = -1;
    private byte[] repeatableBytes;
    private File repeatableFile;

    public InputStreamInfo(InputStream stream, String name, long length, String contentType, long timestamp) {
        this.stream = stream;
        this.name = name;
        this.length = length;
        this.contentType = contentType;
        this.timestamp = timestamp;
    }

    /**
     * The content of a file; the file is kept when this is closed.
     *
     * @throws UncheckedIOException if the file cannot be read
     */
    public InputStreamInfo(File file, String contentType) {
        this(open(file), file.getName(), file.length(), contentType, file.lastModified());
        this.file = file;
    }

    private static InputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The stream; for a repeatable info ({@link #repeatableStreamInfo}) a new stream from the start on each call.
     */
    public InputStream getStream() {
        if (repeatableBytes != null) {
            return new ByteArrayInputStream(repeatableBytes);
        }
        if (repeatableFile != null) {
            return open(repeatableFile);
        }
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

    /** The file whose content the stream gives, if there is one: the temporary backing file, else the source file. */
    public File getBackingFile() {
        if (repeatableFile != null) {
            return repeatableFile;
        }
        return streamBackingFile != null ? streamBackingFile : file;
    }

    /** The file this info was made from, or null. */
    public File getFile() {
        return file;
    }

    /** The Content-Encoding of the bytes (e.g. "gzip"), or null. */
    public String getContentEncoding() {
        return contentEncoding;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    /** The length before the content encoding was applied; -1 if unknown. */
    public long getUncompressedLength() {
        return uncompressedLength;
    }

    public void setUncompressedLength(long uncompressedLength) {
        this.uncompressedLength = uncompressedLength;
    }

    /** The same stream and facts under another name. */
    public InputStreamInfo renameTo(String newName) {
        InputStreamInfo copy = new InputStreamInfo(stream, newName, length, contentType, timestamp);
        copy.copyStateFrom(this);
        return copy;
    }

    /**
     * An info whose stream can be read again from the start: the content is read now, into memory if it is no
     * longer than maxBytesInMemory, else into a temporary file (deleted on close). This info's stream is used up.
     */
    public InputStreamInfo repeatableStreamInfo(long maxBytesInMemory) throws IOException {
        InputStreamInfo copy = new InputStreamInfo(stream, name, length, contentType, timestamp);
        copy.copyStateFrom(this);
        File source = getBackingFile();
        if (source != null && source.isFile()) {
            copy.repeatableFile = source;
        } else if (length >= 0 && length <= maxBytesInMemory) {
            try (InputStream in = stream) {
                copy.repeatableBytes = in.readAllBytes();
            }
        } else {
            File temp = File.createTempFile("stream", ".tmp");
            try (InputStream in = stream) {
                Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            copy.repeatableFile = temp;
            copy.streamBackingFile = temp;
        }
        return copy;
    }

    private void copyStateFrom(InputStreamInfo other) {
        streamBackingFile = other.streamBackingFile;
        file = other.file;
        contentEncoding = other.contentEncoding;
        uncompressedLength = other.uncompressedLength;
        repeatableBytes = other.repeatableBytes;
        repeatableFile = other.repeatableFile;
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

    @Override
    public String toString() {
        return "InputStreamInfo[" + name + ", " + length + " bytes, " + contentType + (contentEncoding == null ? "" : ", " + contentEncoding) + "]";
    }
}
