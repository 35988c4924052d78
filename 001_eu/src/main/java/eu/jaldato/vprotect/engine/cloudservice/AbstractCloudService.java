package eu.jaldato.vprotect.engine.cloudservice;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.CloudProtectedEntity;

import java.util.List;

/** The node's side of a cloud (M365) service. */
public abstract class AbstractCloudService {
    public abstract void processRetention(CloudProtectedEntity entity, List<BackupFile> files);
}
