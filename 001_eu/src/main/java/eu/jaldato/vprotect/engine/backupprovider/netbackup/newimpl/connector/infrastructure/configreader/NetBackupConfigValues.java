package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.configreader;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** Values read from the client's bp.conf. */
@Getter
@AllArgsConstructor
public class NetBackupConfigValues {
    private final String clientName;
    private final String bpcdWhitelistPath;
}
