package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.log;

import java.nio.file.Path;
import java.util.UUID;

/** Names a fresh progress log file (bpbackup/bprestore -L) in a folder. */
public class ProgressLogPathGenerator {

    public static ProgressLogPathGenerator of() {
        return new ProgressLogPathGenerator();
    }

    public String getLogPath(String progressLogDir) {
        return Path.of(progressLogDir, "vprotect-" + System.currentTimeMillis() + "-" + UUID.randomUUID() + ".log").toString();
    }
}
