// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.jdk;

public enum JDataType {
    Unknown, Binary, Boolean, String, Long, Date, BigDecimal, Double, Float, Integer, Short, Timestamp, Byte, Struct,
    Map, Null
}
