// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector;

import almero.connector.common.ItemIdentifier;

/** An item extracted by a connection of the older connector API. */
public interface Item {
    ItemIdentifier getId();

    String getName();
}
