package eu.jaldato.vprotect.datatransfer.destination.api.artifact;

import java.nio.file.Path;

/** An artifact the destination takes from a whole local file; returns the bytes stored. */
public interface NativeCommandTransferAccess extends TransferAccess {

    long transfer(Path sourcePath);
}
