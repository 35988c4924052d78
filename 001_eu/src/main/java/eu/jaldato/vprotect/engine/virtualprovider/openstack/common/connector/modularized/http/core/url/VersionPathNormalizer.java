/*
 * Removes a final "/<version>" segment after cutting one trailing slash; a null address gives an
 * empty result, and addresses without the segment come back only trimmed.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url;

import java.util.Optional;

/** Drops a trailing version segment ("…/v2" → "…"); other addresses pass unchanged. */
public final class VersionPathNormalizer implements PathNormalizer {
    private final String version;

    private VersionPathNormalizer(String version) {
        this.version = version;
    }

    public static VersionPathNormalizer of(String version) {
        return new VersionPathNormalizer(version);
    }

    @Override
    public Optional<String> normalize(String address) {
        if (address == null) {
            return Optional.empty();
        }
        String trimmed = address.endsWith("/") ? address.substring(0, address.length() - 1) : address;
        return Optional.of(trimmed.endsWith("/" + version) ? trimmed.substring(0, trimmed.length() - version.length() - 1) : trimmed);
    }
}
