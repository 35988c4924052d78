package eu.jaldato.vprotect.datatransfer.observability.observation;

/** The stage a transfer failed in. */
public enum TransferExecutionStage {
    EXECUTION
}
