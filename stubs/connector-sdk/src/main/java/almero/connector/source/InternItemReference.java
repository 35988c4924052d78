// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.source;

import scala.Option;

/** Reference from a process to an item of this or another connection (by connection code). */
public record InternItemReference(ZeePath path, Option<String> connectionCode) {
    public static InternItemReference apply(ZeePath path) {
        return new InternItemReference(path, Option.empty());
    }

    public static InternItemReference apply(ZeePath path, Option<String> connectionCode) {
        return new InternItemReference(path, connectionCode);
    }

    @Override
    public String toString() {
        return connectionCode.isDefined() ? connectionCode.get() + ":" + path : path.toString();
    }
}
