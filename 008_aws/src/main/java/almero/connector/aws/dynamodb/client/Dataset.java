/*
 * Immutable description of one table: its reference, its fields, the keys of its primary key
 * fields, and metadata such as creation time, ARN, item count and size in bytes. AwsDynamoDbClient
 * does not set the description.
 */
package almero.connector.aws.dynamodb.client;

import java.time.Instant;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import almero.connector.commons.immutables.ImmutablePojo;

@ImmutablePojo
public interface Dataset {
    @NotNull
    ItemRef getReference();

    @Nullable
    String getDescription();

    @NotNull
    List<Field> getFields();

    /**
     * Holds field keys rather than field names, in key schema order.
     */
    @NotNull
    List<String> getPrimaryKeys();

    @Nullable
    Instant getCreatedAt();

    @Nullable
    String getArn();

    @Nullable
    Long getItemsCount();

    @Nullable
    Long getSize();
}
