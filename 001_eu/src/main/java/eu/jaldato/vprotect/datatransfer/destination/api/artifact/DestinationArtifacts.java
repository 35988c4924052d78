package eu.jaldato.vprotect.datatransfer.destination.api.artifact;

import eu.jaldato.vprotect.datatransfer.mode.TransferMode;

import java.util.Set;

/** Opens artifacts on a destination in one of the modes it supports. */
public interface DestinationArtifacts {

    Set<TransferMode> supportedModes();

    DestinationArtifact open(DestinationArtifactContext context, TransferMode mode);
}
