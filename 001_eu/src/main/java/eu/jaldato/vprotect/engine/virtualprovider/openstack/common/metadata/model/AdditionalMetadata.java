package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** What a restored server takes over from the backed-up one beyond its build: user data, config drive. */
@Getter
@AllArgsConstructor
public class AdditionalMetadata {
    private final String userData;
    private final String configDrive;
}
