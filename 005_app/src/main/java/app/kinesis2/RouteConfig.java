/*
 * Holds a route's optional credential profile and region as an immutable value, with equality on
 * both fields so two routes with the same settings compare equal.
 */
package app.kinesis2;

import hak.config.AwsCredentialProfile;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * The AWS settings of a kinesis-to-mqtt route that its clients are built from: credential profile
 * and region (both optional).
 */
@Unmodifiable
public class RouteConfig {

    private final @Nullable AwsCredentialProfile profile;
    private final @Nullable String region;

    public RouteConfig(final @Nullable AwsCredentialProfile profile, final @Nullable String region) {
        this.profile = profile;
        this.region = region;
    }

    public @Nullable AwsCredentialProfile getProfile() {
        return profile;
    }

    public @Nullable String getRegion() {
        return region;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        // Two configs with both fields null are equal, and hashCode agrees because Objects.hash
        // accepts null values.
        return o instanceof final RouteConfig that && Objects.equals(profile, that.profile)
                && Objects.equals(region, that.region);
    }

    @Override
    public int hashCode() {
        return Objects.hash(profile, region);
    }
}
