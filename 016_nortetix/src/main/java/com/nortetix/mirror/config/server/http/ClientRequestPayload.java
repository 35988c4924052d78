package com.nortetix.mirror.config.server.http;

import com.nortetix.core.AppSettings;
import com.nortetix.io.IOUtils;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.Engine;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A wrapper for the contents of a client HTTP request, which if it contains errors while the stream is being read,
 * will instead wrap the error information.
 */
public class ClientRequestPayload {
	private static final Logger log = Logger.getLogger(ClientRequestPayload.class.getName());

	private static final int ONE_MEGABYTE = 1024 * 1024;
	private static final int TWENTY_MEGABYTES = 20 * ONE_MEGABYTE;
	private static final int ONE_HUNDRED_MEGABYTES = 100 * ONE_MEGABYTE;

	/**
	 * These can be set for any request
	 */
	@NotNull
	private final InputStream bodyStream;
	private final Map<String, String> paramMap;
	private final Map<String, String> headerMap;
	private final String contentType;
	private final long contentLength;

	private final Charset charset = StandardCharsets.UTF_8;	// always UTF-8

	/**
	 * This will be set if there was some problem with this request
	 */
	private final Throwable throwable;
	private final boolean didReadFully;

	/**
	 * These come from the headers x-requeststamp and x-mstime, if the client sent them (and null otherwise).
	 */
	private final Long requestTimestamp;
	private final Integer processingTime;



	// when the request started, according to our system time
	private final long requestReceivedTime;

	/**
	 * Reads the parameters, headers and body of the request. Large bodies, or bodies received while memory is low,
	 * are stored in a temp file.
	 * @param servletRequest the servlet request to read
	 * @param requestReceivedTime when the request was received, in our system time
	 * @param deviceName the name of the client device, used in error messages
	 * @throws AbortException if a network error occurs while reading the body
	 */
	public ClientRequestPayload(HttpServletRequest servletRequest, long requestReceivedTime, String deviceName) throws AbortException {
		Stream<String> paramNames =
				Collections.list(servletRequest.getParameterNames()).stream().map(Objects::toString);

		// getParameter gives only the first value of a repeated parameter, so only that value is
		// kept. Headers below work the same way with getHeader.
		paramMap = paramNames.collect(Collectors.toMap(o -> o, servletRequest::getParameter));

		Stream<String> headerNames =
				Collections.list(servletRequest.getHeaderNames()).stream().map(Objects::toString);


		this.headerMap = headerNames.collect(Collectors.toMap(o -> o, servletRequest::getHeader));

		contentType = servletRequest.getContentType();
		contentLength = ServletUtil.getContentLength(servletRequest);


		String requeststampString = servletRequest.getHeader("x-requeststamp");
		String processingTimeString = servletRequest.getHeader("x-mstime");
		this.requestReceivedTime = requestReceivedTime;
		// A header that is not numeric throws NumberFormatException out of the constructor.
		this.requestTimestamp = (requeststampString == null) ? null : Long.valueOf(requeststampString);
		this.processingTime = (processingTimeString == null) ? null : Integer.valueOf(processingTimeString);

		boolean bigPayload = this.contentLength >= TWENTY_MEGABYTES;
		long freeMemory = Runtime.getRuntime().freeMemory();
		boolean lowMemory = freeMemory < ONE_HUNDRED_MEGABYTES;

		long actualLength;
		try {
			// A body goes to a temp file when it is 20 MB or more, or when it is over 1 MB and
			// less than 100 MB of heap is free. For example, 5 MB with 80 MB free goes to a file,
			// while 5 MB with 200 MB free stays in memory. freeMemory counts only the heap
			// allocated so far.
			if (bigPayload || (lowMemory && this.contentLength > ONE_MEGABYTE)) {
				File tempFile = File.createTempFile("ClientRequestPayload", ".tmp", AppSettings.getSharedInstance().getTempDir());
				tempFile.deleteOnExit();
				if (lowMemory) {
					log.config("Low free memory (" + freeMemory + " bytes free), so payload from client (" + this.contentLength + " bytes) being stored in temp file: " + tempFile);
					Engine.memoryCheck("Receiving client payload of " + this.contentLength + " bytes", Level.CONFIG);
				}
				else {
					log.config("Large payload from client (" + this.contentLength + " bytes) being stored in temp file: " + tempFile);
				}

				try (OutputStream tempStream = Files.newOutputStream(tempFile.toPath())) {
					IOUtils.writeInputToOutput(servletRequest.getInputStream(), tempStream, 8 * 1024);
				}
				actualLength = tempFile.length();
				// deletes the temp file when the stream is closed
				this.bodyStream = new FileInputStream(tempFile) {
					@Override
					public void close() throws IOException {
						super.close();
						log.finer("close() called for tempFile " + tempFile.getAbsolutePath() + "; exists: " + tempFile.exists());
						if (tempFile.exists()) {
							if (!tempFile.delete()) {
								log.log(Level.WARNING, "Could not clean up tempFile for ClientRequestPayload at " + tempFile.getAbsolutePath());
							}
						}
					}
				};
			}
			else {
				byte[] bytes = IOUtils.inputStreamAsBytes(servletRequest.getInputStream(), servletRequest.getContentLength());
				actualLength = bytes.length;
				this.bodyStream = new ByteArrayInputStream(bytes);
			}
		}
		catch (IOException e) {
			String msg = "A network error occurred while reading data from device " + deviceName +
					    ". Try the sync again, and change to a different network connection if it continues to happen.";
            log.severe(msg + " / sessionId: " + servletRequest.getParameter("sessionId"));
			throw new AbortException(msg, false, e).setSuppressBugReport(true);
		}

		// An exact match, including 0 for 0, marks the body as fully read. An empty body against a
		// non-zero length is recorded as not read fully. Any other mismatch fails the constructor.
		if (actualLength == this.contentLength) {
			this.didReadFully = true;
		}
		else if (actualLength == 0) {
			this.didReadFully = false;
		}
		else {
			throw new IllegalArgumentException("Content-Length " + this.contentLength + " != " + actualLength + " body length");
		}

		this.throwable = null;
	}

	public boolean isDidReadFully() {
		return didReadFully;
	}

	/**
	 * Documents an error that occurred while attempting to read a request stream
	 * @param throwable the exception that occurred
	 */
	public ClientRequestPayload(Throwable throwable) {
		this.bodyStream = new ByteArrayInputStream(new byte[0]);
		this.paramMap = null;
		this.headerMap = null;
		this.contentType = null;
		this.contentLength = -1;

		this.throwable = throwable;
		// This instance has null maps and a length of -1, so callers must check getThrowable
		// before using the other getters.
		this.didReadFully = true;
		this.requestTimestamp = null;
		this.processingTime = null;
		this.requestReceivedTime = System.currentTimeMillis();
	}

	public @NotNull InputStream getBodyStream() {
		return bodyStream;
	}

	/**
	 * The charset to be consulted when reading data from the body
	 * @return the charset for the body stream
	 */
	public Charset getCharset() {
		return charset;
	}

	public Map<String, String> getParamMap() {
		return paramMap;
	}

	public Map<String, String> getHeaderMap() {
		return headerMap;
	}

	public String getContentType() {
		return contentType;
	}

	public long getContentLength() {
		return contentLength;
	}

	/**
	 * If non-null this contains an error that occurred; if it is null then one of the other methods documents properties
	 * of the request that was received from the client.
	 * @return a Throwable instance, or null if there wasn't a throwable
	 */
	public Throwable getThrowable() {
		return throwable;
	}


	/**
	 * Returns the value of the x-requeststamp header.
	 * @return the requeststamp as a Long, or null if the client did not send one
	 */
	public @Nullable Long getRequestTimestamp() {
		return requestTimestamp;
	}

	/**
	 * Returns the value of the x-mstime header.
	 * @return the value of the x-mstime header, or null if the client did not send one
	 */
	public Integer getProcessingTime() {
		return processingTime;
	}

	/**
	 * The time at which we started receiving the client's request (in our own System time); this can be compared with
	 * the requestTimestamp to produce a rough estimate of the clock differences between the devices.
	 * @return the time at which we started receiving the client's request, in our system time
	 */
	public long getRequestReceivedTime() {
		return requestReceivedTime;
	}
}
