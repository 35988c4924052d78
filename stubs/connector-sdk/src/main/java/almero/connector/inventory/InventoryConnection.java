// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.inventory;

import java.util.stream.Stream;

import almero.connector.Connection;
import almero.connector.Item;
import almero.connector.common.ItemIdentifier;
import almero.connector.common.ItemInventory;

/** A connection that lists its items, then extracts the items whose identifiers the platform hands back. */
public interface InventoryConnection extends Connection {
    Stream<ItemInventory> inventory();

    Stream<Item> extractItems(Stream<ItemIdentifier> identifiers);
}
