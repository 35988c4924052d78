package eu.jaldato.vprotect.datatransfer.destination.api.artifact;

/** How data reaches an open artifact: {@link BlockAccessTransferAccess} or {@link NativeCommandTransferAccess}. */
public interface TransferAccess {
}
