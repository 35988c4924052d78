package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model;

/** XBSA constants: Kind of copy an object is. */
public final class CopyType {
    public static final int ANY = 1;
    public static final int ARCHIVE = 2;
    public static final int BACKUP = 3;

    private CopyType() {
    }
}
