package com.nortetix.mirror.model;

/**
 * A FileMaker Cloud server does not let this machine through its firewall.
 */
public class FileMakerCloudFirewallException extends com.nortetix.sync.DatabaseException {
    public FileMakerCloudFirewallException(String message) {
        super(message);
    }

    public FileMakerCloudFirewallException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileMakerCloudFirewallException(Throwable cause) {
        super(cause);
    }
}
