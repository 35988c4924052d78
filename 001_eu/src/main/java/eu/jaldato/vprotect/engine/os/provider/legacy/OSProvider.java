package eu.jaldato.vprotect.engine.os.provider.legacy;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.OSProtectedEntity;

import java.util.List;

/** The node's side of an OS agent. */
public interface OSProvider {
    void processRetention(OSProtectedEntity entity, List<BackupFile> files);
}
