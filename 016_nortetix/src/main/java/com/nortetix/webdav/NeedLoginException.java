package com.nortetix.webdav;

/**
 * The request needs credentials (401 with a Basic challenge for the realm).
 */
public class NeedLoginException extends Exception {

    private final String realm;

    public NeedLoginException(String realm) {
        super("Log in to " + realm);
        this.realm = realm;
    }

    public String getRealm() {
        return realm;
    }
}
