/*
 * Entry point: it hands control to JavaFX, which builds and runs RealLoadCompanionStarter until
 * the UI closes, then ends the JVM with status 0. Launch errors are logged and end the JVM with
 * status 8.
 */
package com.prinorio.desktop.presentation;

import javafx.application.Application;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main application launch class. This class has the main method of the whole application.
 */
public class RealLoadCompanionMain {
	private static final Logger logger = LoggerFactory.getLogger(RealLoadCompanionMain.class);
	
	public static final void main(String[] args) {
		try {
			// Blocks until the JavaFX application exits.
			Application.launch(RealLoadCompanionStarter.class, args);
			// Ends the JVM even if non-daemon threads are still alive.
			System.exit(0);
		} catch (IllegalStateException illegalStateException) {
			logger.error("the launch method has been called more than once", illegalStateException);
			System.exit(8);
		} catch (IllegalArgumentException illegalArgumentException) {
			logger.error("the RealLoadCompanionController is not a subclass of Appliaction", illegalArgumentException);
			System.exit(8);
		} catch (RuntimeException runtimeException) {
			logger.error(
					"An error occurred while constructing, launching, initilising, starting or stopping", runtimeException);
			System.exit(8);
		}
	}

}
