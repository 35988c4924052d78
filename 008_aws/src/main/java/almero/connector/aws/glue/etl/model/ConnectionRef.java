/*
 * Immutable value object pairing an id with a connection code. Both are required: the constructor
 * throws NullPointerException when either is null. Equality and hashing compare both fields, so
 * two refs are equal only when id and code both match exactly.
 */
package almero.connector.aws.glue.etl.model;

import java.util.Objects;
import java.util.StringJoiner;

import org.jetbrains.annotations.NotNull;

public class ConnectionRef {

    @NotNull private final String id;
    @NotNull private final String connectionCode;

    public ConnectionRef(String id, String connectionCode) {
        this.id = Objects.requireNonNull(id);
        this.connectionCode = Objects.requireNonNull(connectionCode);
    }

    public String getId() {
        return id;
    }

    public String getConnectionCode() {
        return connectionCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConnectionRef that = (ConnectionRef) o;
        return id.equals(that.id) &&
                connectionCode.equals(that.connectionCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, connectionCode);
    }

    @Override
    public String toString() {
        // For id "a" and code "b" this yields ConnectionRef[id='a', connectionCode='b'].
        return new StringJoiner(", ", ConnectionRef.class.getSimpleName() + "[", "]")
                .add("id='" + id + "'")
                .add("connectionCode='" + connectionCode + "'")
                .toString();
    }
}
