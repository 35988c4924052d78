// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.property;

public record NumberPropertyDefinition(String name) implements PropertyDefinition {
    @Override
    public String getName() {
        return name;
    }
}
