// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.source;

import java.util.List;

/** Native path of an item in its source: an ordered list of segments, written "/a/b/c". */
public final class ZeePath {
    private final List<String> segments;

    public ZeePath(List<String> segments) {
        this.segments = List.copyOf(segments);
    }

    public List<String> segments() {
        return segments;
    }

    public String value() {
        return "/" + String.join("/", segments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZeePath && ((ZeePath) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return value();
    }
}
