/*
 * Both paths are derived on demand: each call fetches the node configuration through the registry
 * again, so a changed export root shows up in the next path.
 */
package eu.jaldato.vprotect.engine.shared.stage;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.nio.file.Path;

/**
 * The staging folder one export task writes an entity's files to:
 * {@code <node export path>/<entity guid>/<task guid>}.
 */
public class LegacyExportStagingPath {
    private final Task task;
    private final ProtectedEntity entity;

    public LegacyExportStagingPath(Task task, ProtectedEntity entity) {
        this.task = task;
        this.entity = entity;
    }

    public String path() {
        String root = Registry.repo().node().getConfig().getGeneralSettings().getGeneralExportPath();
        // With root /exp, entity e1 and task t1 this gives /exp/e1/t1, and filePath("disk.raw")
        // gives /exp/e1/t1/disk.raw.
        return Path.of(root, entity.getGuid(), task.getGuid()).toString();
    }

    public String filePath(String fileName) {
        return Path.of(path(), fileName).toString();
    }
}
