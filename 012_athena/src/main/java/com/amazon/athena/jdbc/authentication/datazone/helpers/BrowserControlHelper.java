package com.amazon.athena.jdbc.authentication.datazone.helpers;

import com.amazon.athena.logging.AthenaLogger;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.util.Locale;

/**
 * Opens the sign-in page in the user's browser, by the desktop or else by the system's open command; where
 * neither can, the address is logged for the user to open, and the sign-in still waits for the answer.
 */
public class BrowserControlHelper {
    private static final AthenaLogger logger = AthenaLogger.of(BrowserControlHelper.class);
    private final String osName;

    public BrowserControlHelper(String osName) {
        this.osName = osName == null ? "" : osName.toLowerCase(Locale.ROOT);
    }

    public void openBrowser(URI uri) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(uri);
            } else {
                new ProcessBuilder(openCommand(), uri.toString()).start();
            }
        } catch (IOException | UnsupportedOperationException e) {
            logger.warn("No desktop browser ({}): open {} in a browser to sign in", e.getMessage(), uri);
        }
    }

    private String openCommand() {
        if (osName.contains("win")) {
            return "explorer";
        } else if (osName.contains("mac")) {
            return "open";
        }
        return "xdg-open";
    }
}
