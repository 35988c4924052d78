package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.progressmonitor;

/** The last measured NetBackup transfer speed, shared by all connectors of the node. */
public final class TransferSpeedCache {
    private static final TransferSpeedCache INSTANCE = new TransferSpeedCache();

    private volatile long bytesPerSecond;

    private TransferSpeedCache() {
    }

    public static TransferSpeedCache getInstance() {
        return INSTANCE;
    }

    public void update(long bytesPerSecond) {
        this.bytesPerSecond = bytesPerSecond;
    }

    /** 0 until a transfer was measured. */
    public long getBytesPerSecond() {
        return bytesPerSecond;
    }
}
