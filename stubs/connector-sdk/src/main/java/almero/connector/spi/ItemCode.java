// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.spi;

/** Code of the kind of item a connector produces. */
public record ItemCode(String code) {
    public static ItemCode datasetCode() {
        return new ItemCode("dataset");
    }
}
