/*
 * Abstract root with no members, shared by the partition key variants built from configuration.
 */
package partitionkey;

import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public abstract class PartitionKey {}
