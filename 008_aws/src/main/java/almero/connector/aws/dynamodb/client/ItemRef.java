/*
 * Identifies a table by region and name, converts it to a two-segment ZeePath in region, name
 * order, and builds one back from such a path.
 */
package almero.connector.aws.dynamodb.client;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import almero.connector.commons.immutables.ImmutablePojo;
import almero.connector.commons.zeepath.InvalidZeePathException;
import almero.connector.commons.zeepath.ZeePaths;
import almero.connector.source.SourcePath;
import almero.connector.source.ZeePath;

@ImmutablePojo
public interface ItemRef {
    @NotNull
    String getRegion();

    @NotNull
    String getName();

    default ZeePath toZeePath() {
        return ZeePaths.zeePath(Arrays.asList(getRegion(), getName()));
    }

    default SourcePath toSourcePath() {
        return SourcePath.apply(toZeePath());
    }

    /**
     * Reads the first two segments as region and name, ignores any further segments, and throws
     * InvalidZeePathException when fewer than two are present. Example: segments [eu-west-1,
     * orders] give region eu-west-1 and name orders.
     */
    static ItemRef of(ZeePath zeepath) {
        List<String> elements = ZeePaths.segments(zeepath);
        if (elements.size() < 2) {
            throw new InvalidZeePathException("aws_dynamodb_zeepath_malformed");
        }

        return ImmutableItemRef.builder()
            .region(elements.get(0))
            .name(elements.get(1))
            .build();
    }
}
