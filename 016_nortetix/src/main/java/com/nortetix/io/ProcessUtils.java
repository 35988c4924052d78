package com.nortetix.io;

import com.nortetix.exception.CanceledException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Runs shell commands.
 */
public class ProcessUtils {

	/**
	 * Runs a command and waits for it to finish.
	 *
	 * @param command the program and its arguments
	 * @param input text written to the command's standard input, or null
	 * @param workingDirectory the directory to run in, or null for the current one
	 * @return the command's standard output
	 * @throws ProcessExecutionException if the command cannot start or exits with a non-zero code
	 * @throws CanceledException if the thread is interrupted while waiting
	 */
	public static String doShellCommand(String[] command, String input, File workingDirectory) throws ProcessExecutionException, CanceledException {
		Process process;
		try {
			process = new ProcessBuilder(command).directory(workingDirectory).redirectErrorStream(true).start();
		} catch (IOException e) {
			throw new ProcessExecutionException("Could not run " + Arrays.asList(command) + ": " + e.getMessage(), -1, e);
		}
		try {
			try (OutputStream stdin = process.getOutputStream()) {
				if (input != null) {
					stdin.write(input.getBytes(StandardCharsets.UTF_8));
				}
			}
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			try (InputStream stdout = process.getInputStream()) {
				stdout.transferTo(output);
			}
			int exitCode = process.waitFor();
			String result = output.toString(StandardCharsets.UTF_8);
			if (exitCode != 0) {
				throw new ProcessExecutionException("Command " + Arrays.asList(command) + " exited with code " + exitCode + ": " + result, exitCode, null);
			}
			return result;
		} catch (IOException e) {
			throw new ProcessExecutionException("Could not run " + Arrays.asList(command) + ": " + e.getMessage(), -1, e);
		} catch (InterruptedException e) {
			process.destroy();
			Thread.currentThread().interrupt();
			throw new CanceledException("Interrupted while running " + Arrays.asList(command), e);
		}
	}

	/**
	 * @return the java executable of the running JVM
	 */
	public static String getJavaPath() {
		return new File(new File(System.getProperty("java.home"), "bin"), "java").getAbsolutePath();
	}
}
