/*
 * Holds a validated, immutable set of transfer destinations and gives access to them by role and
 * by id. The factory hands the list to the constructor, which copies it, indexes it by id and then
 * picks out the roles, so any plan that exists has no duplicate ids, exactly one PRIMARY
 * destination and at most one SECONDARY one. Destinations with other roles are reachable only
 * through destinations() and destination(id).
 */
package eu.jaldato.vprotect.datatransfer.transfer.plan;

import eu.jaldato.vprotect.datatransfer.destination.api.Destination;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public final class TransferDestinationPlan {
    /**
     * Copy of the input in its original order; the id map below serves lookup only and its
     * iteration order is not relied on.
     */
    private final List<Destination> destinations;
    private final Map<DestinationId, Destination> destinationsById;

    private final Destination primary;
    private final Optional<Destination> secondary;

    private TransferDestinationPlan(final List<Destination> destinations) {
        this.destinations = List.copyOf(Objects.requireNonNull(destinations, "destinations cannot be null"));
        // Indexing runs before the role checks, so a list with a duplicate id fails on that id
        // even if its roles are also wrong.
        this.destinationsById = indexById(this.destinations);

        // An empty list, or one with two PRIMARY entries, fails here; a list of one PRIMARY and
        // one SECONDARY yields that PRIMARY.
        this.primary = requireSinglePrimary(this.destinations);
        this.secondary = findSecondary(this.destinations);
    }

    public static TransferDestinationPlan of(final List<Destination> destinations) {
        return new TransferDestinationPlan(destinations);
    }

    public List<Destination> destinations() {
        return destinations;
    }

    public Destination primary() {
        return primary;
    }

    public Optional<Destination> secondary() {
        return secondary;
    }

    public Optional<Destination> destination(final DestinationId id) {
        // An id not in the plan gives an empty Optional; a null id throws.
        return Optional.ofNullable(destinationsById.get(Objects.requireNonNull(id, "id cannot be null")));
    }

    private static Map<DestinationId, Destination> indexById(final List<Destination> destinations) {
        final Map<DestinationId, Destination> indexed = new LinkedHashMap<>();

        for (final Destination destination : destinations) {
            Objects.requireNonNull(destination, "destinations cannot contain null");
            // putIfAbsent returns the earlier entry when the id is already mapped, which marks the
            // second occurrence as the duplicate.
            if (indexed.putIfAbsent(destination.id(), destination) != null) {
                throw new IllegalArgumentException("duplicate destination id: " + destination.id().value());
            }
        }

        return Map.copyOf(indexed);
    }

    private static Destination requireSinglePrimary(final List<Destination> destinations) {
        final List<Destination> primaryDestinations = destinations.stream()
                .filter(destination -> destination.role() == DestinationRole.PRIMARY)
                .toList();

        if (primaryDestinations.size() != 1) {
            throw new IllegalArgumentException("plan must contain exactly one PRIMARY destination");
        }

        return primaryDestinations.get(0);
    }

    private static Optional<Destination> findSecondary(final List<Destination> destinations) {
        final List<Destination> secondaryDestinations = destinations.stream()
                .filter(destination -> destination.role() == DestinationRole.SECONDARY)
                .toList();

        if (secondaryDestinations.size() > 1) {
            throw new IllegalArgumentException("plan can contain at most one SECONDARY destination");
        }

        return secondaryDestinations.stream().findFirst();
    }
}
