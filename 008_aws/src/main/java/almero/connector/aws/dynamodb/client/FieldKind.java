/*
 * Marks a field as a partition or range key; toString gives the lowercase name, for example
 * "partition_key", which Field.getKindAsString returns.
 */
package almero.connector.aws.dynamodb.client;

import java.util.Locale;

public enum FieldKind {
    PARTITION_KEY,
    RANGE_KEY;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
