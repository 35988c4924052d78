/*
 * Downloads a file from a presigned HTTPS URL into a temporary file beside the destination, then
 * moves it into place. download makes a first GET; if the body is large and carries a quoted ETag,
 * it drops that stream and fetches four byte ranges at once into one FileChannel through
 * downloadRanges and downloadRange, falling back to a single stream if that fails. A single stream
 * that breaks off is resumed with Range and If-Match headers, checked by matchesRange and appended
 * by copyBody. Retries back off exponentially up to eight seconds, no new attempt starts once the
 * expiration instant has passed, and the finally block deletes the temporary file if it is still
 * there.
 */
package com.dorsarix.network;

import com.dorsarix.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

final class S3PresignedDownload {
  private static final int MAX_ATTEMPTS = 8;
  private static final int MAX_CONNECTIONS = 4;
  /**
   * 2,560 KiB, that is 2,621,440 bytes; bodies of this size or smaller always use one stream.
   */
  private static final int SINGLE_STREAM_LIMIT = 2_560 * 1024;
  /**
   * Matches a header such as "bytes 0-99/1000": group 1 is the first byte, group 2 the last byte
   * (inclusive), group 3 the total size.
   */
  private static final Pattern CONTENT_RANGE =
      Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");
  private final URI url;
  private final Instant expiration;

  /**
   * Accepts only https URLs with a host and no user info or fragment; expiration is the instant
   * after which no further request is started.
   */
  S3PresignedDownload(URI url, Instant expiration) {
    if (!"https".equalsIgnoreCase(url.getScheme()) ||
        url.getHost() == null || url.getUserInfo() != null ||
        url.getFragment() != null) {
      throw new IllegalArgumentException("Invalid S3 download URL");
    }
    this.url = url;
    this.expiration = expiration;
  }

  boolean download(Path destination) {
    Path target = destination.toAbsolutePath();
    Path partial = null;
    // URI normalization is off so the signed path and query are sent exactly as given.
    RequestConfig requestConfig = RequestConfig.custom()
        .setConnectTimeout(20_000)
        .setSocketTimeout(20_000)
        .setConnectionRequestTimeout(20_000)
        .setNormalizeUri(false)
        .build();
    // Retries, redirects, cookies and compression are off: the loops below do their own retrying,
    // a 3xx reaches the failure branch, and Content-Length stays equal to the bytes stored.
    try (CloseableHttpClient client = HttpClients.custom()
        .setDefaultRequestConfig(requestConfig)
        .setMaxConnPerRoute(MAX_CONNECTIONS)
        .setMaxConnTotal(MAX_CONNECTIONS)
        .disableAutomaticRetries()
        .disableRedirectHandling()
        .disableCookieManagement()
        .disableContentCompression()
        .build()) {
      // The temporary file sits in the target's directory so that publish can usually rename it
      // atomically.
      partial = Files.createTempFile(target.getParent(), "s3-", ".part");
      String etag = null;
      long totalLength = -1;
      boolean parallel = true;
      for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
        if (attempt > 0) {
          // Attempt 1 waits 1 s, attempt 2 waits 2 s, attempt 3 waits 4 s, and every later attempt
          // waits 8 s.
          Thread.sleep(Math.min(8_000L, 1_000L << (attempt - 1)));
        }
        if (!Instant.now().isBefore(expiration)) {
          Logger.LogError("The S3 download link has expired. Start a new protection run.");
          return false;
        }
        // Resuming needs a recorded ETag; the size of the partial file is the offset to continue
        // from.
        long offset = etag == null ? 0 : Files.size(partial);
        HttpGet request = new HttpGet(url);
        if (offset > 0) {
          request.setHeader("Range", "bytes=" + offset + "-");
          request.setHeader("If-Match", etag);
        }
        CloseableHttpResponse received;
        try {
          received = client.execute(request);
        } catch (IOException exception) {
          // Network failures are retried.
          continue;
        }
        try (CloseableHttpResponse response = received) {
          int status = response.getStatusLine().getStatusCode();
          // Timeouts, throttling and server errors count as transient and use up one attempt.
          if (status == 408 || status == 429 || status >= 500) {
            continue;
          }
          HttpEntity entity = response.getEntity();
          // A full 200 body restarts the file from zero even when a Range was sent; a 200 of
          // unknown length falls through to the failure branch.
          if (status == 200 && entity != null && entity.getContentLength() > 0) {
            offset = 0;
            totalLength = entity.getContentLength();
            Header eTagHeader = response.getFirstHeader("ETag");
            etag = eTagHeader == null ? null : eTagHeader.getValue();
            // Only a quoted (strong) ETag is kept, so a weak W/"..." tag turns off both resuming
            // and parallel download.
            if (etag != null &&
                (!etag.startsWith("\"") || !etag.endsWith("\""))) {
              etag = null;
            }
            // For example, a 10 MiB body with a strong ETag goes parallel; aborting the request
            // discards the body already being streamed.
            if (parallel && etag != null && totalLength > SINGLE_STREAM_LIMIT) {
              request.abort();
              if (downloadRanges(client, partial, etag, totalLength)) {
                publish(partial, target);
                return true;
              }
              // The ranged download failed, so the loop starts over as a single stream with a
              // fresh retry budget: attempt becomes 0 after the increment, and the cleared ETag
              // forces offset 0.
              parallel = false;
              etag = null;
              attempt = -1;
              continue;
            }
          } else if (status == 206 && entity != null && offset > 0) {
            Header responseEtag = response.getFirstHeader("ETag");
            Header range = response.getFirstHeader("Content-Range");
            // etag cannot be null here, because offset is only positive when an ETag was recorded.
            if (responseEtag == null || !etag.equals(responseEtag.getValue()) ||
                range == null || !matchesRange(
                    range.getValue(), offset, totalLength - 1, totalLength) ||
                entity.getContentLength() != totalLength - offset) {
              Logger.LogError("The resumed S3 download does not match the original result.");
              return false;
            }
          } else {
            Logger.LogError("S3 result download failed (HTTP " + status + ").");
            return false;
          }
          // A broken body costs one attempt; with an ETag the next attempt resumes from the bytes
          // on disk, and without one it restarts from zero.
          if (!copyBody(entity, partial, offset, totalLength - offset)) {
            continue;
          }
          publish(partial, target);
          return true;
        }
      }
      Logger.LogError("S3 result download failed after network retries.");
      return false;
    } catch (InterruptedException exception) {
      Thread.currentThread().interrupt();
      Logger.LogError("S3 result download interrupted.");
      return false;
    } catch (IOException | NumberFormatException exception) {
      Logger.LogError("Could not finish the S3 result download (" +
          exception.getClass().getSimpleName() + ").");
      return false;
    } finally {
      // After a successful publish the temporary file no longer exists, so deleteIfExists does
      // nothing.
      if (partial != null) {
        try {
          Files.deleteIfExists(partial);
        } catch (IOException exception) {
          Logger.LogWarn("Could not clean up the partial S3 result file.");
        }
      }
    }
  }

  /**
   * Prefers an atomic replace and falls back to a plain replacing move where the file system
   * cannot do one.
   */
  private static void publish(Path partial, Path target) throws IOException {
    try {
      Files.move(partial, target, StandardCopyOption.ATOMIC_MOVE,
          StandardCopyOption.REPLACE_EXISTING);
    } catch (AtomicMoveNotSupportedException exception) {
      Files.move(partial, target, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  private boolean downloadRanges(CloseableHttpClient client, Path partial,
      String etag, long length) throws IOException, InterruptedException {
    // Ranges differ by at most one byte; for length 10, share is 2 and remainder 2, giving bytes
    // 0-2, 3-5, 6-7 and 8-9.
    long share = length / MAX_CONNECTIONS;
    long remainder = length % MAX_CONNECTIONS;
    List<HttpGet> requests = new ArrayList<>(MAX_CONNECTIONS);
    // Truncation clears any earlier content; workers use positional writes, so they never share
    // the channel position.
    try (FileChannel output = FileChannel.open(partial,
        StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING)) {
      ExecutorService pool = Executors.newFixedThreadPool(MAX_CONNECTIONS);
      CompletionService<Boolean> completed =
          new ExecutorCompletionService<>(pool);
      try {
        long offset = 0;
        for (int i = 0; i < MAX_CONNECTIONS; i++) {
          long start = offset;
          offset += share + (i < remainder ? 1 : 0);
          long end = offset - 1;
          HttpGet request = new HttpGet(url);
          request.setHeader("If-Match", etag);
          requests.add(request);
          completed.submit(() -> downloadRange(
              client, request, output, start, end, length, etag));
        }
        for (int i = 0; i < MAX_CONNECTIONS; i++) {
          // Results arrive in completion order; the first false returns at once and the finally
          // block stops the other workers.
          if (!completed.take().get()) {
            return false;
          }
        }
        // The file only reaches length once every range has been written.
        if (output.size() != length) {
          throw new IOException("Incomplete S3 result");
        }
        return true;
      } catch (ExecutionException exception) {
        throw new IOException("S3 range download failed", exception.getCause());
      } finally {
        // shutdownNow interrupts the workers, and aborting the requests breaks blocked reads and
        // makes each worker's isAborted check throw.
        pool.shutdownNow();
        for (HttpGet request : requests) {
          request.abort();
        }
      }
    }
  }

  /**
   * Fetches the inclusive range offset..end, moving offset forward as bytes land, so each retry
   * asks only for the rest of the range.
   */
  private boolean downloadRange(CloseableHttpClient client, HttpGet request,
      FileChannel output, long offset, long end, long length, String etag)
      throws IOException, InterruptedException {
    byte[] buffer = new byte[64 * 1024];
    for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
      if (attempt > 0) {
        long backoff = Math.min(8_000L, 1_000L << (attempt - 1));
        long remaining = Duration.between(Instant.now(), expiration).toMillis();
        // The wait is capped at the time the link is still valid and never goes below zero.
        Thread.sleep(Math.max(0L, Math.min(backoff, remaining)));
      }
      if (request.isAborted() || !Instant.now().isBefore(expiration)) {
        throw new IOException("S3 range request cancelled or expired");
      }
      // start records where this attempt began, so progress can be detected below.
      long start = offset;
      request.setHeader("Range", "bytes=" + start + "-" + end);
      CloseableHttpResponse received;
      try {
        received = client.execute(request);
      } catch (IOException exception) {
        // Network failures are retried.
        continue;
      }
      try (CloseableHttpResponse response = received) {
        int status = response.getStatusLine().getStatusCode();
        if (status == 408 || status == 429 || status >= 500) {
          continue;
        }
        Header tag = response.getFirstHeader("ETag");
        HttpEntity entity = response.getEntity();
        // A full 200 body with the same ETag means the server ignored Range; false tells the
        // caller to fall back to one stream.
        if (status == 200 && tag != null && etag.equals(tag.getValue()) &&
            entity != null && entity.getContentLength() == length) {
          return false;
        }
        Header range = response.getFirstHeader("Content-Range");
        // Any other answer, including an ETag change, is an error that fails the whole parallel
        // download.
        if (status != 206 || tag == null || !etag.equals(tag.getValue()) ||
            range == null || !matchesRange(range.getValue(), offset, end, length) ||
            entity == null || entity.getContentLength() != end - offset + 1) {
          throw new IOException("Invalid S3 range response (HTTP " + status + ")");
        }
        InputStream input;
        try {
          input = entity.getContent();
        } catch (IOException exception) {
          continue;
        }
        while (offset <= end) {
          int count;
          try {
            // Each read is bounded so that no byte beyond end is written.
            count = input.read(buffer, 0,
                (int) Math.min(buffer.length, end - offset + 1));
          } catch (IOException exception) {
            break;
          }
          if (count < 0) {
            break;
          }
          ByteBuffer block = ByteBuffer.wrap(buffer, 0, count);
          while (block.hasRemaining()) {
            // A positional write may write fewer bytes than asked, so it repeats until the block
            // is empty.
            offset += output.write(block, offset);
          }
        }
        if (offset > end) {
          return true;
        }
        // Progress resets the failure count, so the next attempt starts without delay.
        if (offset > start) {
          attempt = -1;
        }
      }
    }
    // Reached after eight attempts in a row that made no progress.
    throw new IOException("S3 range download exhausted retries");
  }

  /**
   * All three numbers must match exactly; a total written as "*" fails the pattern.
   */
  private static boolean matchesRange(
      String range, long offset, long end, long totalLength) {
    Matcher matcher = CONTENT_RANGE.matcher(range);
    return matcher.matches() &&
        Long.parseLong(matcher.group(1)) == offset &&
        Long.parseLong(matcher.group(2)) == end &&
        Long.parseLong(matcher.group(3)) == totalLength;
  }

  /**
   * Returns false for read failures and early end of stream so the caller retries; write failures
   * propagate as IOException.
   */
  private static boolean copyBody(HttpEntity entity, Path partial,
      long offset, long remaining) throws IOException {
    InputStream input;
    try {
      input = entity.getContent();
    } catch (IOException exception) {
      return false;
    }
    // Offset zero truncates the file for a fresh body; any other offset appends the resumed bytes
    // after the existing ones.
    try (InputStream body = input;
        OutputStream output = Files.newOutputStream(partial,
            StandardOpenOption.WRITE, offset == 0
                ? StandardOpenOption.TRUNCATE_EXISTING
                : StandardOpenOption.APPEND)) {
      byte[] buffer = new byte[64 * 1024];
      while (remaining > 0) {
        int count;
        try {
          count = body.read(buffer, 0,
              (int) Math.min(buffer.length, remaining));
        } catch (IOException exception) {
          return false;
        }
        if (count < 0) {
          return false;
        }
        output.write(buffer, 0, count);
        remaining -= count;
      }
      return true;
    }
  }
}
