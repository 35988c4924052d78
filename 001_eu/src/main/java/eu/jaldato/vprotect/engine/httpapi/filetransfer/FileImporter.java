/*
 * Streams a local file as the body of an HTTP PUT and counts every chunk written on a file-system
 * progress monitor. An importer is built either from FileTransferSettings or through
 * createAndRunImporter. Both build an OkHttp client with ten-minute read and write timeouts, whose
 * TLS setup comes from the certificate source when one is given and otherwise from the wrapper.
 * run is the thread body. It performs the upload and stores any failure in the exception list
 * instead of throwing it, so the list is read once the thread has ended.
 */
package eu.jaldato.vprotect.engine.httpapi.filetransfer;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.kernel.certificate.HttpsCertificateSource;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Uploads one local file with a PUT to a URL (an image-transfer endpoint), with the given headers,
 * counting the bytes sent on the progress monitor. Failures are collected, not thrown: the caller
 * reads {@link #getExceptions()} once the importer's thread has ended.
 */
public class FileImporter implements FileTransfer {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * 1 << 20 is 1,048,576, so the file is read and written in chunks of at most 1 MiB.
     */
    private static final int BUFFER = 1 << 20;
    private final String url;
    private final String filePath;
    private final Map<String, String> headers;
    private final FileSystemProgressMonitor progressMonitor;
    private final OkHttpClient client;
    /**
     * Written only by run; the static runner joins the thread before returning, so its caller
     * reads the list after all writes.
     */
    private final List<Exception> exceptions = new ArrayList<>();

    private FileImporter(String url, String filePath, Map<String, String> headers, FileSystemProgressMonitor progressMonitor, OkHttpClient client) {
        this.url = url;
        this.filePath = filePath;
        this.headers = headers;
        this.progressMonitor = progressMonitor;
        this.client = client;
    }

    /** An importer the caller runs on a thread of its own; the settings' certificate source wins over the wrapper. */
    public FileImporter(FileTransferSettings settings, CertificateHandlingWrapper wrapper) {
        this(settings.getUrl(), settings.getFilePath(), settings.getHeaders(), settings.getFileSystemProgressMonitor(),
                client(settings.getHttpsCertificateSource(), wrapper));
    }

    public static ImporterAndThread createAndRunImporter(String url, String filePath, Map<String, String> headers, FileSystemProgressMonitor fspm,
                                                         CertificateHandlingWrapper wrapper, Task task) throws InterruptedException {
        return createAndRunImporter(url, filePath, headers, fspm, wrapper, task, null);
    }

    /** Runs the upload on its own thread and returns once it has ended. */
    public static ImporterAndThread createAndRunImporter(String url, String filePath, Map<String, String> headers, FileSystemProgressMonitor fspm,
                                                         CertificateHandlingWrapper wrapper, Task task, HttpsCertificateSource certificateSource) throws InterruptedException {
        FileImporter importer = new FileImporter(url, filePath, headers, fspm, client(certificateSource, wrapper));
        Thread thread = new Thread(importer, "file-import-" + task.getGuid());
        thread.start();
        // join blocks until the upload has finished or failed, so this method is synchronous
        // despite the separate thread. An interrupt while waiting surfaces as
        // InterruptedException.
        thread.join();
        return new ImporterAndThread(importer, thread);
    }

    private static OkHttpClient client(HttpsCertificateSource certificateSource, CertificateHandlingWrapper wrapper) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(Duration.ofMinutes(10)).writeTimeout(Duration.ofMinutes(10));
        // When both are given, only the certificate source is applied. With neither, the builder's
        // default TLS setup stays.
        if (certificateSource != null) {
            certificateSource.applyTo(builder);
        } else if (wrapper != null) {
            wrapper.applyTo(builder);
        }
        return builder.build();
    }

    @Override
    public void run() {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.get("application/octet-stream");
            }

            @Override
            public long contentLength() throws IOException {
                // This length becomes Content-Length and is taken from the file size when the
                // request is sent, so the file must not change size during the upload.
                return Files.size(Path.of(filePath));
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[BUFFER];
                try (InputStream in = Files.newInputStream(Path.of(filePath))) {
                    int read;
                    // The loop ends at end of stream, when read returns -1. The monitor advances
                    // after each chunk is handed to the sink, so it counts bytes written into the
                    // request, not bytes the server confirmed.
                    while ((read = in.read(buffer)) > 0) {
                        sink.write(buffer, 0, read);
                        progressMonitor.add(read);
                    }
                }
            }
        };
        Request.Builder request = new Request.Builder().url(url).put(body);
        // OkHttp sets Content-Length from the body itself.
        headers.forEach((name, value) -> {
            if (!"Content-Length".equalsIgnoreCase(name)) {
                request.header(name, value);
            }
        });
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                // A non-2xx answer becomes an IOException, so it reaches the exception list
                // through the same catch as network failures.
                throw new IOException(String.format("Upload of %s to %s answered %d", filePath, url, response.code()));
            }
            LOGGER.info("Uploaded {} to {}", filePath, url);
        } catch (Exception e) {
            // This also catches failures raised while reading the file inside writeTo; no
            // Exception is rethrown from run.
            exceptions.add(e);
        }
    }

    @Override
    public List<Exception> getExceptions() {
        return exceptions;
    }
}
