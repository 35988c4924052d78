package eu.jaldato.vprotect.datatransfer.destination.api.artifact;

import java.nio.ByteBuffer;

/** An artifact written block by block. */
public interface BlockAccessTransferAccess extends TransferAccess {

    /** Writes the buffer's remaining bytes at the position of the artifact; returns the count written. */
    int write(ByteBuffer buffer, long position);
}
