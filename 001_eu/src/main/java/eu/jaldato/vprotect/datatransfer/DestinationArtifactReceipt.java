package eu.jaldato.vprotect.datatransfer;

import java.time.Instant;
import java.util.Map;
import java.util.Optional;

/**
 * What a destination confirms for one stored artifact: when storing began, where the provider
 * keeps it, and provider attributes ("provider" names the receipt mapper that reads them).
 */
public final class DestinationArtifactReceipt {

    private final Instant startedAt;
    private final String providerLocation;
    private final Map<String, String> providerAttributes;

    public DestinationArtifactReceipt(Instant startedAt, String providerLocation, Map<String, String> providerAttributes) {
        this.startedAt = startedAt;
        this.providerLocation = providerLocation;
        this.providerAttributes = Map.copyOf(providerAttributes);
    }

    public Optional<Instant> startedAt() {
        return Optional.ofNullable(startedAt);
    }

    public Optional<String> providerLocation() {
        return Optional.ofNullable(providerLocation);
    }

    public Map<String, String> providerAttributes() {
        return providerAttributes;
    }
}
