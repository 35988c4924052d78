package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common;

import java.nio.charset.StandardCharsets;

/** Constants of the framed block stream that transfers write into an XBSA object. */
public final class NetBackupConstants {
    /** First 8 bytes of a framed stream's header. */
    public static final byte[] STREAM_MAGIC = "VPNBSTRM".getBytes(StandardCharsets.US_ASCII);

    private NetBackupConstants() {
    }
}
