/*
 * Immutable identity of a job as a region plus a name, both required, built through the nested
 * Builder. It converts itself to a two-segment ZeePath, region first and then name, and wraps that
 * path as a SourcePath. Equality and hashing use both fields.
 */
package almero.connector.aws.glue.etl.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;

import org.jetbrains.annotations.NotNull;

import almero.connector.commons.zeepath.ZeePaths;
import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

public class JobItemRef {

    @NotNull private final String region;
    @NotNull private final String name;

    public JobItemRef(Builder builder) {
        // The messages name the missing builder field, so calling build() without a region fails
        // with "region must not be null".
        this.region = Objects.requireNonNull(builder.region, "region must not be null");
        this.name = Objects.requireNonNull(builder.name, "name must not be null");
    }

    @NotNull
    public String getName() {
        return name;
    }

    @NotNull
    public String getRegion() {
        return region;
    }

    public ZeePath toZeePath() {
        // Segment order matters: for region eu-west-1 and name nightly the segments are
        // [eu-west-1, nightly], so two jobs with the same name in different regions get distinct
        // paths.
        final List<String> segments = new ArrayList<>();
        segments.add(region);
        segments.add(name);
        return ZeePaths.zeePath(segments);
    }

    public SourcePath toSourcePath() {
        // Derived from toZeePath, so the source path always agrees with the path form.
        return SourcePath.apply(this.toZeePath());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JobItemRef jobItemRef = (JobItemRef) o;
        return region.equals(jobItemRef.region) && name.equals(jobItemRef.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(region, name);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", JobItemRef.class.getSimpleName() + "[", "]")
                .add("region='" + region + "'")
                .add("name='" + name + "'")
                .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String region;
        private String name;

        public Builder region(String value) {
            this.region = value;
            return this;
        }

        public Builder name(String value) {
            this.name = value;
            return this;
        }

        public JobItemRef build() {
            return new JobItemRef(this);
        }
    }
}
