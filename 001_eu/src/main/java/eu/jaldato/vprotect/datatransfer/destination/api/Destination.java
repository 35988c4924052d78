package eu.jaldato.vprotect.datatransfer.destination.api;

import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifacts;

/** One place a transfer writes its artifacts to. */
public interface Destination {

    DestinationId id();

    DestinationRole role();

    DestinationArtifacts artifacts();
}
