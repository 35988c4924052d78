package eu.jaldato.vprotect.engine.datamanager.writers;

import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.backup.NetBackupFileTransfer;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;

/** Sends blocks at their disk offsets through an XBSA block-stream transfer; skipped blocks are left out. */
public class NetBackupApiDataWriter implements DataWriter {
    private final NetBackupFileTransfer transfer;
    private final ProgressMonitor progressMonitor;
    private long offset;

    public NetBackupApiDataWriter(NetBackupFileTransfer transfer, ProgressMonitor progressMonitor) {
        this.transfer = transfer;
        this.progressMonitor = progressMonitor;
    }

    @Override
    public void write(byte[] data, int length) {
        transfer.sendBlock(offset, length == data.length ? data : java.util.Arrays.copyOf(data, length));
        offset += length;
        if (progressMonitor != null) {
            progressMonitor.updateByteCount(length);
        }
    }

    @Override
    public void skip(long length) {
        offset += length;
        if (progressMonitor != null) {
            progressMonitor.updateByteCount(length);
        }
    }

    @Override
    public void adjustFileLength(long length) {
        // the transfer's logical size is the source file's
    }

    @Override
    public void close() {
        // the transfer is stopped by its owner
    }
}
