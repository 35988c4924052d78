package com.nortetix.mirror.config.server.http;

import java.io.Reader;
import java.util.concurrent.Future;

/**
 * The answer of a FileMaker client (protocol before version 6) to a command: a reader on the posted text and,
 * when the text is streamed, the task that fills it.
 */
public class ClientResponse {
	public Reader reader;
	public Future<Void> future;
}
