package eu.jaldato.vprotect.datatransfer.observability.observation;

/** The session (one TransferApi) and the transfer (one request) an observation belongs to. */
public record TransferObservationContext(String sessionId, String transferId) {
}
