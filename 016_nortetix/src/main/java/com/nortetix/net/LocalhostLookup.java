package com.nortetix.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Finds this machine's host name.
 */
public class LocalhostLookup {
    private static final Logger log = Logger.getLogger(LocalhostLookup.class.getName());

    /** The fully qualified name of this machine, or null if it cannot be found. */
    public static String getLocalhostName() {
        try {
            return InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException e) {
            log.log(Level.WARNING, "Could not look up the local host name", e);
            return null;
        }
    }
}
