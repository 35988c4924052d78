package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure;

import com.sun.jna.Native;

/**
 * Loads the XBSA library. Its name or path is the setting {@code netbackup.xbsa.library}
 * (system property or environment variable NETBACKUP_XBSA_LIBRARY), default {@code xbsa}.
 */
public class NetBackupXbsaApiCreator {
    static final String LIBRARY_SETTING = "netbackup.xbsa.library";

    public static NetBackupXbsaApiCreator of() {
        return new NetBackupXbsaApiCreator();
    }

    public NetBackupXbsaApi create() {
        String library = System.getProperty(LIBRARY_SETTING, System.getenv().getOrDefault("NETBACKUP_XBSA_LIBRARY", "xbsa"));
        return Native.load(library, NetBackupXbsaApi.class);
    }
}
