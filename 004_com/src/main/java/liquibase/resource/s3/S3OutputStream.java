/*
 * Buffers the bytes written to it in memory and stores them as one object in an S3 bucket, using
 * either a single put or a multipart upload. Each write method copies into the fixed buffer. When
 * a write finds the buffer full, flushBufferAndRewind starts a multipart upload on first use, and
 * uploadPart sends the buffer as the next numbered part. close then either uploads any remainder
 * and completes the multipart upload, or, if no part was ever sent, puts the buffered bytes as the
 * whole object. cancel aborts a started multipart upload, and after close or cancel every write
 * and flush throws IllegalStateException.
 */
package liquibase.resource.s3;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.core.sync.RequestBody;
import software.amazon.awssdk.services.s3.S3Client;
import software.amazon.awssdk.services.s3.model.AbortMultipartUploadRequest;
import software.amazon.awssdk.services.s3.model.CompleteMultipartUploadRequest;
import software.amazon.awssdk.services.s3.model.CompletedMultipartUpload;
import software.amazon.awssdk.services.s3.model.CompletedPart;
import software.amazon.awssdk.services.s3.model.CreateMultipartUploadRequest;
import software.amazon.awssdk.services.s3.model.CreateMultipartUploadResponse;
import software.amazon.awssdk.services.s3.model.PutObjectRequest;
import software.amazon.awssdk.services.s3.model.UploadPartRequest;

/**
 * Output stream that writes to an object in an S3 bucket.
 * <ul>
 * <li>Data to be written to S3 is stored in a memory buffer of {@link #BUFFER_SIZE} bytes.
 * Whenever the buffer is full, its content is uploaded as one part of a multipart upload.
 * If the buffer never fills up, the object is uploaded with a single put request on close.</li>
 * <li>Once an {@link OutputStream} is closed, there's no way to extend or edit
 * the stored file. You will need to recreate it from scratch.</li>
 * </ul>
 */
public class S3OutputStream extends OutputStream {
    /**
     * Size of every uploaded part except the last, and also the largest object sent by a single
     * put request.
     */
    protected static final int BUFFER_SIZE = 10_000_000; // 10 MB
    /**
     * Lowercase file extensions mapped to the Content-Type sent with the object;
     * resolveContentType lowercases the extension before looking it up.
     */
    private static final Map<String, String> CONTENT_TYPE_MAP = Map.of(
        "html", "text/html",
        "htm", "text/html",
        "json", "application/json",
        "xml", "application/xml",
        "txt", "text/plain",
        "csv", "text/csv",
        "yaml", "application/x-yaml",
        "yml", "application/x-yaml",
        "sql", "text/plain",
        "log", "text/plain"
    );

    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    private final String bucket;
    private final String path;
    private final String contentType;
    private final byte[] buf;
    /**
     * Number of bytes currently held in buf, from 0 to BUFFER_SIZE; it is reset to 0 after each
     * part is uploaded.
     */
    private int position;

    // upload stuff
    private final S3Client s3Client;
    /**
     * Null until the first part is flushed; close and cancel use it to tell whether a multipart
     * upload was started.
     */
    private String uploadId;
    /**
     * Parts already uploaded, in order; its size plus one gives the next part number, so numbering
     * starts at 1.
     */
    private final List<CompletedPart> parts;

    private boolean open;

    public S3OutputStream(S3Client s3Client, String bucket, String path) {
        this.s3Client = s3Client;
        this.bucket = bucket;
        this.path = path;
        // The content type is fixed here from the path's extension and reused by both the
        // multipart and the single-put request.
        this.contentType = resolveContentType(path);

        this.buf = new byte[BUFFER_SIZE];

        this.position = 0;

        this.parts = new ArrayList<>();
        this.open = true;
    }

    public int getPartsCount() {
        return parts.size();
    }

    public void write(byte[] b) {
        write(b, 0 /*off*/, b.length);
    }

    public void write(byte[] byteArray, int offset, int length) {
        assertOpen();
        int ofs = offset;
        int len = length;
        int size;
        // Fills the remaining space, uploads it, and repeats while the rest does not fit; a length
        // that exactly fills the buffer leaves it full and unflushed until the next write or
        // close. For example, with 4,000,000 bytes buffered, writing 15,000,000 copies 6,000,000,
        // uploads a 10,000,000-byte part, then copies the last 9,000,000, leaving position at
        // 9,000,000.
        while (len > (size = this.buf.length - position)) {
            System.arraycopy(byteArray, ofs, this.buf, this.position, size);
            this.position += size;
            flushBufferAndRewind();
            ofs += size;
            len -= size;
        }
        System.arraycopy(byteArray, ofs, this.buf, this.position, len);
        this.position += len;
    }

    public void write(int b) {
        assertOpen();
        // A full buffer is uploaded only when another byte arrives, so this method never sends the
        // final part.
        if (position >= this.buf.length) {
            flushBufferAndRewind();
        }
        buf[position++] = (byte) b;
    }

    /**
     * Only checks that the stream is open; nothing is sent, because parts go out when the buffer
     * is full and the rest goes out on close.
     */
    public synchronized void flush() {
        assertOpen();
    }

    /**
     * Uploads the full buffer as the next part and rewinds position; the first call creates the
     * multipart upload and records its id, with the content type set on creation.
     */
    protected void flushBufferAndRewind() {
        if (uploadId == null) {
            final CreateMultipartUploadRequest createMultipartUploadRequest = CreateMultipartUploadRequest.builder()
                .bucket(bucket)
                .key(path)
                .contentType(contentType)
                .build();
            final CreateMultipartUploadResponse multipartUpload = s3Client.createMultipartUpload(createMultipartUploadRequest);
            uploadId = multipartUpload.uploadId();
        }
        uploadPart();
        position = 0;
    }

    protected void uploadPart() {
        final UploadPartRequest uploadPartRequest = UploadPartRequest.builder()
            .bucket(bucket)
            .key(path)
            .uploadId(uploadId)
            .partNumber(parts.size() + 1)            
            .build();
        // Sends a copy of only the filled bytes, 0 to position; the returned ETag is kept with its
        // part number because completion needs both.
        final String etag = s3Client.uploadPart(uploadPartRequest, RequestBody.fromBytes(java.util.Arrays.copyOfRange(buf, 0, position))).eTag();
        final CompletedPart part = CompletedPart.builder().partNumber(parts.size() + 1).eTag(etag).build();
        parts.add(part);
    }

    public void close() {
        if (open) {
            open = false;
            // A started multipart upload gets any leftover bytes as its final part and is then
            // completed with every part listed in order.
            if (uploadId != null) {

                if (position > 0) {
                    uploadPart();
                }

                final CompletedMultipartUpload completedMultipartUpload = CompletedMultipartUpload.builder()
                    .parts(parts)
                    .build();
                final CompleteMultipartUploadRequest completeMultipartUploadRequest = CompleteMultipartUploadRequest.builder()
                    .bucket(bucket)
                    .key(path)
                    .uploadId(uploadId)
                    .multipartUpload(completedMultipartUpload)
                    .build();                
                s3Client.completeMultipartUpload(completeMultipartUploadRequest);
            } else {
                // No part was sent, so the whole object, at most BUFFER_SIZE bytes, goes in one
                // put; an empty stream stores an empty object.
                final PutObjectRequest objectRequest = PutObjectRequest.builder()
                    .bucket(bucket)
                    .key(path)
                    .contentType(contentType)
                    .build();

                RequestBody requestBody;
                // A buffer filled exactly to BUFFER_SIZE can reach this point because write
                // flushes only when more bytes arrive; it is sent as is, and otherwise only the
                // first position bytes are copied.
                if (position < BUFFER_SIZE) {
                    byte[] newBuf = new byte[position];
                    System.arraycopy(buf, 0, newBuf, 0, position);
                    requestBody = RequestBody.fromBytes(newBuf);
                } else {
                    requestBody = RequestBody.fromBytes(buf);
                }

                s3Client.putObject(objectRequest, requestBody);
            }
        }
    }

    /**
     * Marks the stream closed without uploading anything; a started multipart upload is aborted,
     * and if none was started no request is made.
     */
    public void cancel() {
        open = false;
        if (uploadId != null) {
            final AbortMultipartUploadRequest abortMultipartUploadRequest = AbortMultipartUploadRequest.builder()
                .bucket(bucket)
                .key(path)
                .uploadId(uploadId)
                .build();
            s3Client.abortMultipartUpload(abortMultipartUploadRequest);
        }
    }

    private void assertOpen() {
        if (!open) {
            throw new IllegalStateException("Closed");
        }
    }

    /**
     * Takes the text after the last dot, lowercased, as the extension; a null or empty path, no
     * dot, or a trailing dot give the default. For example "dir/Report.JSON" yields
     * "application/json", while "dir.v2/file" looks up "v2/file" and falls back to the default.
     */
    static String resolveContentType(String path) {
        if (path == null || path.isEmpty()) return DEFAULT_CONTENT_TYPE;

        int dotIndex = path.lastIndexOf('.');
        if (dotIndex < 0 || dotIndex == path.length() - 1) {
            return DEFAULT_CONTENT_TYPE;
        }

        String extension = path.substring(dotIndex + 1).toLowerCase(java.util.Locale.ROOT);
        return CONTENT_TYPE_MAP.getOrDefault(extension, DEFAULT_CONTENT_TYPE);
    }

    String getContentType() {
        return contentType;
    }
}
