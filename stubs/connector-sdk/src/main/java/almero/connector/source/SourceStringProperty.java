// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.source;

/** A property holding text. */
public interface SourceStringProperty extends SourceProperty<String> {
}
