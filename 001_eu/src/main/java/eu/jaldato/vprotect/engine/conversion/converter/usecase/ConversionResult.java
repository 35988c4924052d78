package eu.jaldato.vprotect.engine.conversion.converter.usecase;

import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The converted disks of a VM, in the order of its restored files. */
@Getter
@AllArgsConstructor(staticName = "of")
public class ConversionResult {
    private final List<ConvertedDisk> disks;

    /** A disk as raw data: the restored file it came from, where the raw data lies and its size in bytes. */
    @Getter
    @AllArgsConstructor(staticName = "of")
    public static class ConvertedDisk {
        private final RestoredBackupFile source;
        private final String path;
        private final long size;
    }
}
