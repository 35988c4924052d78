// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.property;

/** An item property a connection fills, by name. */
public interface PropertyDefinition {
    String getName();
}
