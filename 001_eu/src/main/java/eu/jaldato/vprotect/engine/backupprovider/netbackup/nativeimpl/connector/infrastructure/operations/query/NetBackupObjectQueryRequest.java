package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.query;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** Object path (or folder) to list, for the client that owns the objects. */
@Getter
@AllArgsConstructor(staticName = "of")
public class NetBackupObjectQueryRequest {
    private final String objectPath;
    private final String clientName;
}
