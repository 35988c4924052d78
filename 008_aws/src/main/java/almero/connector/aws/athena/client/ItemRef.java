/*
 * Immutable reference to one Athena table by AWS region, catalog, database and table name, which
 * converts to and from a four-segment ZeePath. toZeePath orders the segments as region, catalog,
 * database, table, and of reads them back in the same order.
 */
package almero.connector.aws.athena.client;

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
    String getAwsRegion();

    @NotNull
    String getCatalogName();

    @NotNull
    String getDatabaseName();

    @NotNull
    String getTableName();

    default ZeePath toZeePath() {
        return ZeePaths.zeePath(Arrays.asList(getAwsRegion(), getCatalogName(), getDatabaseName(), getTableName()));
    }

    default SourcePath toSourcePath() {
        return SourcePath.apply(toZeePath());
    }

    /**
     * Fewer than four segments throw InvalidZeePathException; segments after the fourth are
     * ignored, e.g. [r, c, d, t, x] gives table t.
     */
    static ItemRef of(ZeePath zeepath) {
        List<String> elements = ZeePaths.segments(zeepath);
        if (elements.size() < 4)
            throw new InvalidZeePathException("aws_athena_zeepath_malformed");

        return ImmutableItemRef.builder()
                .awsRegion(elements.get(0))
                .catalogName(elements.get(1))
                .databaseName(elements.get(2))
                .tableName(elements.get(3))
                .build();
    }
}
