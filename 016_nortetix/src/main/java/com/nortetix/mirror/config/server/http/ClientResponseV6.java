package com.nortetix.mirror.config.server.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * The answer a FileMaker client posted for a command: its headers, request parameters and body. A large answer
 * arrives in chunks; then {@link #future} is the background task that fetches the remaining chunks.
 */
public class ClientResponseV6 implements java.io.Closeable {
	public final Charset charset;
	public Future<Void> future;
	private final Map<String, String> headers;
	private final Map<String, String> params;
	private final InputStream stream;

	public ClientResponseV6(Charset charset, Map<String, String> headers, Map<String, String> params, InputStream stream) {
		this.charset = charset;
		this.headers = headers;
		this.params = params;
		this.stream = stream;
	}

	/** the HTTP headers, names in lower case */
	public Map<String, String> getHeaders() {
		return headers;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public InputStream getStream() {
		return stream;
	}

	public Reader getReader() {
		return new InputStreamReader(stream, charset);
	}

	/** Closes the body; a chunk fetch still running is stopped. */
	@Override
	public void close() throws IOException {
		try {
			stream.close();
		} finally {
			if (future != null && !future.isDone()) {
				future.cancel(true);
			}
		}
	}
}
