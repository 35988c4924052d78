package com.nortetix.io;

/**
 * Thrown when a shell command cannot be started or ends with a non-zero exit code.
 */
public class ProcessExecutionException extends Exception {

	private final int exitCode;

	public ProcessExecutionException(String message, int exitCode, Throwable cause) {
		super(message, cause);
		this.exitCode = exitCode;
	}

	public int getExitCode() {
		return exitCode;
	}
}
