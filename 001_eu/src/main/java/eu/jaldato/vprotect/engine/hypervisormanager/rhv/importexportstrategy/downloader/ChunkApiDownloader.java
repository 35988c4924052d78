/*
 * Downloads a disk image from an RHV image-transfer URL into a local file in fixed-size chunks
 * using HTTP Range requests. It first asks for byte 0 only, to learn the total size from the
 * Content-Range header. It then walks the ranges from ChunkRangeCalculator and writes each fetched
 * block to a RandomAccessFile, updating the progress monitor as it goes. Both the size request and
 * each chunk request run under a Failsafe retry policy. Before each retry, the policy refreshes
 * the shared token field from the RHV API.
 */
package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.downloader;

import com.fasterxml.jackson.databind.ObjectMapper;

import dev.failsafe.Failsafe;
import dev.failsafe.RetryPolicy;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.httpapi.ExternalRestApi;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.common.RhvOkHttpClientFactory;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.exception.NoFileSizeRhvException;
import eu.jaldato.vprotect.engine.kernel.certificate.HttpsCertificateSource;
import eu.jaldato.vprotect.engine.kernel.certificate.legacy.CertificateHandlingWrapper;
import eu.jaldato.vprotect.engine.exception.TaskStateChangeException;
import eu.jaldato.vprotect.engine.util.RandomAccessFileUtil;
import eu.jaldato.vprotect.engine.util.TaskUtil;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.ovirt.engine.sdk4.types.Disk;

public class ChunkApiDownloader {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Chunk length in bytes handed to ChunkRangeCalculator, which bounds how much one ranged GET
     * asks for.
     */
    private static final int EXPORT_BLOCK_SIZE = 65536000;

    /**
     * Passed to RhvOkHttpClientFactory as the client timeout, in seconds.
     */
    private static final int API_TIMEOUT_SEC = 180;

    /**
     * Used with withMaxRetries, so one call makes at most four attempts: the first try plus three
     * retries.
     */
    private static final int RETRY_ATTEMPTS = 3;

    private static final int RETRY_INTERVAL = 3; // seconds

    private final Task task;

    private final OkHttpClient httpClient;

    private final DefaultRhvApi api;

    /**
     * Mutable auth token, set once in the constructor and replaced from api.getAuthToken() in both
     * retry policies' onRetry callbacks.
     */
    private String token;

    public ChunkApiDownloader(CertificateHandlingWrapper certificateHandlingWrapper, DefaultRhvApi api, Task task) {
        this(certificateHandlingWrapper, api, task, null);
    }

    /**
     * The token is read once here. A null httpsCertificateSource, which the shorter constructor
     * passes, is handed on unchanged to the client factory.
     */
    public ChunkApiDownloader(CertificateHandlingWrapper certificateHandlingWrapper, DefaultRhvApi api, Task task, HttpsCertificateSource httpsCertificateSource) {
        this.api = api;
        this.task = task;
        this.token = api.getAuthToken();
        httpClient = RhvOkHttpClientFactory.create(certificateHandlingWrapper, task, API_TIMEOUT_SEC, httpsCertificateSource);
    }

    /**
     * The file size is resolved before the target file is opened, so a size failure that exhausts
     * its retries propagates to the caller. Failures inside the try block are caught and only
     * logged, so the method then returns normally.
     */
    public <T extends Disk> void downloadImageToRandomAccessFile(String transferUrl, ProgressMonitor progressMonitor, String targetPath) {
        long fileSize = getFileSizeWithRetires(transferUrl, token);
        long startTime = System.currentTimeMillis();
        byte[] data = null;
        try (RandomAccessFile raf = RandomAccessFileUtil.createReadWriteRaf(targetPath)) {
            LOGGER.debug("Prepared random access file");
            ChunkRangeCalculator rangeCalculator = new ChunkRangeCalculator(fileSize, EXPORT_BLOCK_SIZE);
            while(rangeCalculator.hasNext()) {
                ChunkRangeCalculator.Range range = rangeCalculator.next();
                // Ranges are fetched and written one after another in the calculator's order,
                // because each write lands at the file's current pointer rather than at
                // range.start().
                writeData(transferUrl, raf, range.start(), range.end(), data);
                progressMonitor.updateByteCount(range.length());
                // When this returns true, the timer restarts from now.
                if(checkIfTaskHasBeenCancelledOrFailed(startTime)) {
                    startTime = System.currentTimeMillis();
                }
            }
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Sends a GET for only the first byte and parses the total size from the Content-Range header.
     * With "bytes 0-0/1048576", splitting on "/" gives "1048576", so the method returns 1048576L.
     */
    private Long getFileSize(String transferUrl, String token) {
        Request request = new Request.Builder()
                .url(transferUrl)
                .addHeader("Authorization", token)
                .addHeader("Range", "bytes=0-0")
                .build();
        Call call = httpClient.newCall(request);
        try (Response response = call.execute()) {
            LOGGER.debug("File size response: {}", response);
            LOGGER.debug("File size response headers {}", response.headers());
            String contentRange = response.headers().get("content-range");
            if (contentRange != null) {
                // A non-numeric total such as "*" makes Long.valueOf throw NumberFormatException,
                // which the retry policy treats like any other failure.
                String fileSize = contentRange.split("/")[1];
                return Long.valueOf(fileSize);
            }
        } catch (IOException e) {
            throw new NoFileSizeRhvException("No file size in transfer url response", e);
        }
        // Reached when the response has no content-range header.
        throw new NoFileSizeRhvException("No file size in transfer url response.");
    }

    private Long getFileSizeWithRetires(String transferUrl, String token) {
        // The lambda passes the token argument given to this method.
        return Failsafe.with(getFileSizeRetryPolicy(transferUrl)).get(() -> getFileSize(transferUrl, token));
    }

    /**
     * The returned block replaces only the local data parameter, so the caller's array is never
     * touched.
     */
    private void writeData(String transferURL, RandomAccessFile raf, long rangeStart, long rangeEnd, byte[] data) throws IOException {

        data = Failsafe.with(getExportRetryPolicy(rangeStart, rangeEnd))
                .get(() -> {
                    // The lambda reads the token field on each attempt, so a token refreshed in
                    // onRetry is used by the next try.
                    return getBytesFromDiskBlock(transferURL, token, rangeStart, rangeEnd);
                });
        // Writes the whole block at the current file pointer, which advances by data.length.
        raf.write(data);
    }

    private byte[] getBytesFromDiskBlock(String transferURL, String authToken, long rangeStart, long rangeEnd) throws Exception {
        ExternalRestApi externalRestApi = createExternalRestApiWithRange(authToken, getBaseUrl(transferURL), httpClient, rangeStart, rangeEnd);
        // The last path segment of the transfer URL becomes the ticket name under "images/",
        // requested against the base URL below.
        return externalRestApi.execGet("images/" + transferURL.substring(transferURL.lastIndexOf('/') + 1), byte[].class);
    }

    private String getBaseUrl(String transferURL) {
        String baseUrl = transferURL.substring(0, transferURL.lastIndexOf('/'));
        return baseUrl.substring(0, baseUrl.lastIndexOf('/'));
    }


    private ExternalRestApi createExternalRestApiWithRange(String authToken, String baseUrl, OkHttpClient client, long start, long end) {
        Map<String, String> requestHeaders = new TreeMap<>();
        requestHeaders.put("Authorization", authToken);
        // HTTP byte ranges are inclusive at both ends, so "bytes=0-9" asks for ten bytes.
        requestHeaders.put("Range", "bytes=" + start + "-" + end);
        return new ExternalRestApi(baseUrl, requestHeaders, client, new ObjectMapper(), String.class);
    }

    /**
     * Calls TaskUtil only while fewer than 10000 ms have passed since startTime, then returns true
     * so the caller resets the timer. Otherwise it returns false and leaves the timer alone.
     * TaskStateChangeException propagates out of the download loop into its catch block.
     */
    private boolean checkIfTaskHasBeenCancelledOrFailed(long startTime) throws TaskStateChangeException {
        if(System.currentTimeMillis() - startTime < 10000) {
            TaskUtil.checkIfTaskCancelledOrFailed(task);
            return true;
        }
        return false;
    }

    private RetryPolicy<Object> getFileSizeRetryPolicy(String url) {
        return RetryPolicy.builder()
                .onFailedAttempt(e -> LOGGER.error("Attempt failed", e.getLastException()))
                .onRetry(e -> {
                    // Refreshes the shared token before the delayed retry, in case the previous
                    // attempt failed on an expired token.
                    token = api.getAuthToken();
                    LOGGER.error("Failed to get file size from url address {}. Retrying ({}/{})", url, e.getAttemptCount(), RETRY_ATTEMPTS);
                })
                .onRetriesExceeded(e -> LOGGER.error("Failed to get file size, max retries exceeded"))
                .handle(Throwable.class)
                .abortOn(Error.class)
                .withDelay(Duration.ofSeconds(RETRY_INTERVAL))
                .withMaxRetries(RETRY_ATTEMPTS)
                .build();
    }

    private RetryPolicy<Object> getExportRetryPolicy(long rangeStart, long rangeEnd) {
        return RetryPolicy.builder()
                .onFailedAttempt(e -> LOGGER.error("Attempt failed", e.getLastException()))
                .onRetry(e -> {
                    // Same refresh as the size policy. Here the chunk lambda reads the field, so
                    // the new token takes effect on the next attempt.
                    token = api.getAuthToken();
                    LOGGER.error("Failed to get bytes from range ({}, {}). Retrying. ({}/{})", rangeStart, rangeEnd, e.getAttemptCount(), RETRY_ATTEMPTS);
                })
                .onRetriesExceeded(e -> LOGGER.error("Failed to get disk ranges, max retries exceeded"))
                .handle(Throwable.class)
                .abortOn(Error.class)
                .withDelay(Duration.ofSeconds(RETRY_INTERVAL))
                .withMaxRetries(RETRY_ATTEMPTS)
                .build();
    }
}
