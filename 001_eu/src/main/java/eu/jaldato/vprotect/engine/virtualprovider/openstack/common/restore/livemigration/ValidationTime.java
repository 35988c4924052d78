package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.livemigration;

/** How a volume migration is awaited: a first pause, then checks with a pause between them, up to a number of retries. */
public record ValidationTime(long waitStatusChange, long waitPeriodMillis, int maxRetries) {

    /** 5 s first, then every 10 s for up to an hour. */
    public static final ValidationTime DEFAULT = new ValidationTime(5_000, 10_000, 360);
}
