package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model;

/** XBSA constants: How a transaction ends. */
public final class Vote {
    public static final int COMMIT = 1;
    public static final int ABORT = 2;

    private Vote() {
    }
}
