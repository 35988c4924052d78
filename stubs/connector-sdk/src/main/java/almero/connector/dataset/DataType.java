// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.dataset;

public enum DataType {
    Unknown, String, Integer, BigDecimal, Date
}
