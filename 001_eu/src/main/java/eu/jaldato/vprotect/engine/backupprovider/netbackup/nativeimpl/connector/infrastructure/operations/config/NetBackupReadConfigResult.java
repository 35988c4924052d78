package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.operations.config;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The client configuration the XBSA operations use. */
@Getter
@AllArgsConstructor(staticName = "of")
public class NetBackupReadConfigResult {
    private final String clientName;
}
