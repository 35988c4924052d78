/*
 * Immutable description of one attribute, taken either from a key schema or from a sampled item.
 * The type holds the DynamoDB type code, and getDataType maps it through FieldType.
 */
package almero.connector.aws.dynamodb.client;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import almero.connector.commons.immutables.ImmutablePojo;
import almero.connector.jdk.JDataType;

@ImmutablePojo
public interface Field {

    @NotNull
    String getName();

    @NotNull
    String getKey();

    @NotNull
    String getType();

    @Nullable
    FieldKind getKind();

    @Nullable
    String getDescription();

    @Nullable
    Boolean isMultivalued();

    @NotNull
    default String getNativeType() {
        return getType();
    }

    @NotNull
    default JDataType getDataType() {
        return FieldType.of(getType());
    }

    @Nullable
    default String getKindAsString() {
        FieldKind kind = getKind();
        return (kind != null) ? kind.toString() : null;
    }

    /**
     * Only key fields carry a kind, so partition and range keys report non-nullable and all other
     * fields report nullable.
     */
    default boolean isNullable() {
        return getKind() == null;
    }
}
