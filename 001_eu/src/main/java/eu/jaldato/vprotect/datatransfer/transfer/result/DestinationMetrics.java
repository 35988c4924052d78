package eu.jaldato.vprotect.datatransfer.transfer.result;

/** Bytes and files a destination received. */
public record DestinationMetrics(long transferredBytes, long transferredFiles) {

    public static final DestinationMetrics EMPTY = new DestinationMetrics(0L, 0L);
}
