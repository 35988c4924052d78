/*
 * Immutable description of one Athena table, built by AwsAthenaClient from Athena table metadata,
 * with most descriptive attributes nullable.
 */
package almero.connector.aws.athena.client;

import java.time.Instant;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.athena.model.Column;

import almero.connector.commons.immutables.ImmutablePojo;

@ImmutablePojo
public interface AthenaTable {

    @NotNull
    ItemRef getReference();

    @Nullable
    String getDescription();

    /**
     * As filled by AwsAthenaClient, these are the regular columns followed by the partition key
     * columns.
     */
    @NotNull
    List<Column> getFields();

    @Nullable
    String getTableType();

    @Nullable
    String getFormat();

    @Nullable
    Instant getCreateTime();

    @Nullable
    String getLocation();

    /**
     * As filled by AwsAthenaClient, this holds partition key names joined by commas, e.g.
     * "year,month", and is an empty string when there are no partition keys.
     */
    @Nullable
    String getPartitions();

}
