package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url;

import java.util.Optional;

/**
 * Drops the trailing project id and then the version segment the catalog adds to a service address:
 * "http://h/compute/v2.1/p1" with project p1 and version v2.1 → "http://h/compute".
 */
public final class ProjectVersionPathNormalizer implements PathNormalizer {
    private final String projectId;
    private final String version;

    private ProjectVersionPathNormalizer(String projectId, String version) {
        this.projectId = projectId;
        this.version = version;
    }

    public static ProjectVersionPathNormalizer of(String projectId, String version) {
        return new ProjectVersionPathNormalizer(projectId, version);
    }

    @Override
    public Optional<String> normalize(String address) {
        if (address == null) {
            return Optional.empty();
        }
        String trimmed = address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
        if (projectId != null && trimmed.endsWith("/" + projectId)) {
            trimmed = trimmed.substring(0, trimmed.length() - projectId.length() - 1);
        }
        return VersionPathNormalizer.of(version).normalize(trimmed);
    }
}
