/*
 * Integer object-type values that go into an XBSA query descriptor's objectType field.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.model;

/** XBSA constants: Kind of object stored. */
public final class ObjectType {
    public static final int ANY = 1;
    public static final int FILE = 2;
    public static final int DIRECTORY = 3;

    private ObjectType() {
    }
}
