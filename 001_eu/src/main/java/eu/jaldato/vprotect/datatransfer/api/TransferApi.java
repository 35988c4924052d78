package eu.jaldato.vprotect.datatransfer.api;

import eu.jaldato.vprotect.datatransfer.observability.TransferProbe;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;

import java.util.Objects;

/**
 * Entry of the direct-transfer module: sends each request straight to the destinations of the
 * configured plan. {@link #unsupported()} stands for "no direct transfer" and accepts no request.
 */
public interface TransferApi extends AutoCloseable {

    boolean isSupported();

    TransferResult transfer(TransferRequest request);

    TransferProgress progress();

    @Override
    default void close() {
    }

    static TransferApi unsupported() {
        return UnsupportedTransferApi.INSTANCE;
    }

    /** One transfer session over the configuration's destinations, observed by the probe. */
    static TransferApi open(TransferConfiguration configuration, TransferProbe probe) {
        return new SessionTransferApi(Objects.requireNonNull(configuration, "configuration cannot be null"),
                Objects.requireNonNull(probe, "probe cannot be null"));
    }
}
