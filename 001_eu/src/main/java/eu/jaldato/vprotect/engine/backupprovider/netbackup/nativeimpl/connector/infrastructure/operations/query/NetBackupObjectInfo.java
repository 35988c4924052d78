package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.query;

import java.time.OffsetDateTime;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** One stored object version as a query reports it. */
@Getter
@AllArgsConstructor(staticName = "of")
public class NetBackupObjectInfo {
    private final String objectPath;
    private final OffsetDateTime createTime;
    private final long copyIdHigh;
    private final long copyIdLow;
}
