package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model;

/** XBSA constants: Which versions of an object a query matches. */
public final class ObjectStatus {
    public static final int ANY = 1;
    public static final int MOST_RECENT = 2;
    public static final int NOT_MOST_RECENT = 3;

    private ObjectStatus() {
    }
}
