// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.source;

/** What kind of items a connector delivers. */
public enum ConnectorType {
    DATASET, DATAPROCESS;

    public static ConnectorType dataset() {
        return DATASET;
    }

    public static ConnectorType dataprocess() {
        return DATAPROCESS;
    }
}
