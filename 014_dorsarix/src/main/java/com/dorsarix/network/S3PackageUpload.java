/*
 * Uploads one local file to a fixed S3 bucket and key with temporary session credentials, never
 * replacing an object already there because each put carries If-None-Match "*". upload builds a
 * client and transfer manager per call, tags the object with a random UUID in its metadata and
 * waits no longer than the credentials' expiration. When an error may still have left the object
 * written, verifyStoredObject reads the object's head and accepts it only if the UUID, size and,
 * for small files, SHA-256 match. Otherwise logUploadFailure turns the error into a single
 * message.
 */
package com.dorsarix.network;

import com.dorsarix.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.codec.digest.DigestUtils;

import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.exception.SdkException;
import software.amazon.awssdk.http.nio.netty.NettyNioAsyncHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.retries.StandardRetryStrategy;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.model.ChecksumMode;
import software.amazon.awssdk.services.s3.model.HeadObjectResponse;
import software.amazon.awssdk.services.s3.model.PutObjectRequest;
import software.amazon.awssdk.services.s3.model.S3Exception;
import software.amazon.awssdk.transfer.s3.S3TransferManager;
import software.amazon.awssdk.transfer.s3.model.FileUpload;
import software.amazon.awssdk.transfer.s3.model.UploadFileRequest;

final class S3PackageUpload {
    /**
     * 8 MiB, or 8,388,608 bytes: files above it go multipart in parts of at least this size, and
     * files at or below it get a whole-file SHA-256 checksum.
     */
    private static final long PART_SIZE = 8L * 1024L * 1024L;
    /**
     * Caps both the Netty connection pool and the number of parts in flight.
     */
    private static final int CONCURRENCY = 4;
    /**
     * User-metadata key whose per-upload UUID tells this upload's object apart from any other; it
     * is all lower case, the form in which S3 returns metadata keys.
     */
    private static final String UPLOAD_ID = "jikguard-upload-id";

    private final Region region;
    private final String bucket;
    private final String objectKey;
    private final AwsSessionCredentials credentials;
    private final Instant expiration;

    /**
     * Rejects an empty region or bucket, while a null one throws NullPointerException from
     * isEmpty; objectKey is not checked.
     */
    S3PackageUpload(
            String region,
            String bucket,
            String objectKey,
            String accessKeyId,
            String secretAccessKey,
            String sessionToken,
            Instant expiration
    ) {
        if (region.isEmpty() || bucket.isEmpty())
            throw new IllegalArgumentException("Missing S3 region or bucket");
        this.region = Region.of(region);
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.credentials = AwsSessionCredentials.create(accessKeyId, secretAccessKey, sessionToken);
        this.expiration = expiration;
    }

    /**
     * Returns true when the transfer completes, or when a failed transfer is verified to have
     * written this exact object; every other outcome is logged and returns false. Expiration is
     * checked before any work and again after hashing.
     */
    boolean upload(Path source) {
        Logger.LogInfo("Uploading mini-package to S3...");
        if (!Instant.now().isBefore(expiration)) {
            logExpired();
            return false;
        }
        // The transfer manager closes before the client it wraps. Each request allows up to 8
        // attempts, with the circuit breaker off so that retries continue.
        try (
                S3AsyncClient client = S3AsyncClient.builder()
                        .region(region)
                        .credentialsProvider(StaticCredentialsProvider.create(credentials))
                        .httpClientBuilder(NettyNioAsyncHttpClient.builder()
                                .maxConcurrency(CONCURRENCY)
                                .connectionTimeout(Duration.ofSeconds(15))
                                .readTimeout(Duration.ofSeconds(30))
                                .writeTimeout(Duration.ofSeconds(60)))
                        .overrideConfiguration(options -> options.retryStrategy(
                                StandardRetryStrategy.builder()
                                        .maxAttempts(8)
                                        .circuitBreakerEnabled(false)
                                        .build()))
                        .multipartEnabled(true)
                        .multipartConfiguration(multipart -> multipart
                                .thresholdInBytes(PART_SIZE)
                                .minimumPartSizeInBytes(PART_SIZE)
                                .parallelConfiguration(parallel -> parallel.maxInFlightParts(CONCURRENCY)))
                        .build();
                S3TransferManager manager = S3TransferManager.builder()
                        .s3Client(client)
                        .build()
        ) {
            long size = Files.size(source);
            PutObjectRequest.Builder put = PutObjectRequest.builder()
                    .bucket(bucket)
                    .key(objectKey)
                    .ifNoneMatch("*")
                    .metadata(Collections.singletonMap(UPLOAD_ID, UUID.randomUUID().toString()));
            // A 5 MiB file sends its SHA-256, while a 20 MiB file sends none, so verification for
            // it compares only UUID and size.
            if (size <= PART_SIZE) {
                try (InputStream input = Files.newInputStream(source)) {
                    put.checksumSHA256(Base64.getEncoder().encodeToString(DigestUtils.sha256(input)));
                }
            }
            PutObjectRequest request = put.build();
            // Recomputed because hashing may have used up time, and it bounds the wait below.
            long remaining = Duration.between(Instant.now(), expiration).toMillis();
            if (remaining <= 0L) {
                logExpired();
                return false;
            }
            FileUpload transfer = manager.uploadFile(
                    UploadFileRequest.builder()
                            .source(source)
                            .putObjectRequest(request)
                            .build());
            try {
                // A timeout means the deadline was reached, so the transfer is cancelled and
                // reported as expired.
                transfer.completionFuture().get(remaining, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
                transfer.completionFuture().cancel(true);
                logExpired();
                return false;
            } catch (InterruptedException e) {
                transfer.completionFuture().cancel(true);
                Thread.currentThread().interrupt();
                Logger.LogError("S3 upload interrupted.");
                return false;
            } catch (ExecutionException e) {
                Throwable failure = e.getCause();
                // Passing this check without returning means verification succeeded, and the
                // method then reports success as if the transfer had completed.
                if (!mayHaveWrittenObject(failure) || !verifyStoredObject(client, request, size)) {
                    logUploadFailure(failure);
                    return false;
                }
            }
            Logger.LogInfo("Mini-package uploaded successfully!");
            return true;
        } catch (IOException | SdkException | IllegalArgumentException e) {
            logUploadFailure(e);
            return false;
        }
    }

    /**
     * The first S3Exception in the cause chain decides: 412 (an object already exists, possibly
     * from this upload's earlier attempt), any 5xx, or 404 with NoSuchUpload; && binds tighter
     * than ||, so the code test applies only to 404. Without one, any SdkClientException or
     * IOException counts, since the reply may have been lost. So 403 gives false and 503 gives
     * true.
     */
    private static boolean mayHaveWrittenObject(Throwable error) {
        boolean clientFailure = false;
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof S3Exception) {
                S3Exception response = (S3Exception) cause;
                int status = response.statusCode();
                return status == 412 || status >= 500
                        || status == 404 && response.awsErrorDetails() != null
                        && "NoSuchUpload".equals(response.awsErrorDetails().errorCode());
            }
            clientFailure |= cause instanceof SdkClientException || cause instanceof IOException;
        }
        return clientFailure;
    }

    private boolean verifyStoredObject(S3AsyncClient client, PutObjectRequest request, long size) {
        // The HEAD call is limited to the smaller of the time left and 30 seconds, so 12,000 ms
        // left gives 12 s and 90,000 ms gives 30 s; get() relies on that limit.
        long remaining = Duration.between(Instant.now(), expiration).toMillis();
        if (remaining <= 0L)
            return false;
        try {
            String checksum = request.checksumSHA256();
            HeadObjectResponse stored = client.headObject(head -> {
                head.bucket(bucket).key(objectKey).overrideConfiguration(c -> c
                        .apiCallTimeout(Duration.ofMillis(Math.min(remaining, 30_000L))));
                // Checksum mode is requested only when a checksum was sent, so the stored SHA-256
                // is compared only then.
                if (checksum != null)
                    head.checksumMode(ChecksumMode.ENABLED);
            }).get();
            // Long.valueOf(size).equals gives false rather than throwing when contentLength is
            // null.
            return request.metadata().get(UPLOAD_ID).equals(stored.metadata().get(UPLOAD_ID))
                    && Long.valueOf(size).equals(stored.contentLength())
                    && (checksum == null || checksum.equals(stored.checksumSHA256()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException | SdkException e) {
            Logger.LogError("Could not verify the uploaded S3 object.");
        }
        // An interrupt or any error ends in false, so an object that cannot be verified counts as
        // a failed upload.
        return false;
    }

    /**
     * The first S3Exception in the chain is reported by error code or status. Without one, the
     * method blames expiry if the deadline has passed and otherwise names the exception class.
     */
    private void logUploadFailure(Throwable error) {
        for (Throwable failure = error; failure != null; failure = failure.getCause()) {
            if (failure instanceof S3Exception) {
                S3Exception response = (S3Exception) failure;
                String code = response.awsErrorDetails() == null
                        ? null : response.awsErrorDetails().errorCode();
                if ("ExpiredToken".equals(code) || "ExpiredTokenException".equals(code))
                    logExpired();
                else if (response.statusCode() == 412 || response.statusCode() == 409)
                    Logger.LogError(
                            "S3 could not confirm a new object was written."
                                    + " The existing object was not overwritten.");
                else
                    Logger.LogError("S3 upload failed (HTTP " + response.statusCode() + ").");
                return;
            }
        }
        if (!Instant.now().isBefore(expiration))
            logExpired();
        else
            Logger.LogError("S3 upload failed (" + error.getClass().getSimpleName() + ").");
    }

    /**
     * Every expiry path shares this message so each one tells the user to start a new run.
     */
    private static void logExpired() {
        Logger.LogError("The S3 upload credentials have expired. Start a new protection run.");
    }
}
