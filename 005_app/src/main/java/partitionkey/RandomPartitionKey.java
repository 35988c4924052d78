/*
 * Stateless PartitionKey singleton returned for the random partition key type; the private
 * constructor prevents further instances.
 */
package partitionkey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class RandomPartitionKey extends PartitionKey {

    public static final @NotNull RandomPartitionKey INSTANCE = new RandomPartitionKey();

    private RandomPartitionKey() {
    }
}
