// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.zeepath;

import java.util.List;

import almero.connector.source.ZeePath;

public final class ZeePaths {
    private ZeePaths() {
    }

    public static ZeePath zeePath(List<String> segments) {
        return new ZeePath(segments);
    }

    public static List<String> segments(ZeePath path) {
        return path.segments();
    }
}
