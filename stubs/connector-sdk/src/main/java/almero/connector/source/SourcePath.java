// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.source;

/** One inventory entry: the path the platform later hands back to extract the item. */
public record SourcePath(ZeePath path) {
    public static SourcePath apply(ZeePath path) {
        return new SourcePath(path);
    }

    @Override
    public String toString() {
        return path.value();
    }
}
