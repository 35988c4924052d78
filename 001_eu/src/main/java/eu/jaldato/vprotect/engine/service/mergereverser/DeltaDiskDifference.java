package eu.jaldato.vprotect.engine.service.mergereverser;

/** One range of a disk that changed in an incremental backup. */
public record DeltaDiskDifference(long offset, long length) {
}
