/*
 * Produces one raw image for each restored disk file of a conversion command. convert narrows the
 * command's restored files to disk data that is not excluded from the restore. toRaw then either
 * keeps a raw file's path or runs qemu-img to write a raw copy beside a QCOW2 file. The result
 * lists each disk with its raw path and size, in the order of the filtered files. A failing
 * qemu-img run surfaces as an UncheckedIOException, which ends the whole conversion.
 */
package eu.jaldato.vprotect.engine.conversion.converter.core;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.cmdexecutor.CommandExecutor;
import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;
import eu.jaldato.vprotect.engine.cmdexecutor.ICommandExecutor;
import eu.jaldato.vprotect.engine.conversion.converter.usecase.ConversionCommand;
import eu.jaldato.vprotect.engine.conversion.converter.usecase.ConversionResult;
import eu.jaldato.vprotect.engine.conversion.converter.usecase.ConversionUseCase;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Brings every restored disk of the task to raw data: a raw file is taken as it is, a QCOW2 file is
 * converted by qemu-img into a raw file beside it. Files of no disk and excluded disks are left out.
 */
public class ConversionFacade implements ConversionUseCase {
    private static final Logger log = LogManager.getLogger(ConversionFacade.class);
    /**
     * RAW_INC counts as disk data and passes through unchanged like RAW; any other format never
     * reaches toRaw.
     */
    private static final Set<BackupFileFormat> DISK_DATA = Set.of(BackupFileFormat.RAW, BackupFileFormat.RAW_INC, BackupFileFormat.QCOW2);

    private final ICommandExecutor commandExecutor;

    public static ConversionFacade create() {
        return new ConversionFacade(new CommandExecutor());
    }

    @Override
    public ConversionResult convert(ConversionCommand command) {
        List<ConversionResult.ConvertedDisk> disks = command.getRestoredFiles().stream()
                .filter(file -> file.fetchVmDiskGuid() != null && DISK_DATA.contains(file.getBackupFile().getFormat()))
                .filter(file -> !file.getBackupFile().isExcludedFromRestore(command.getTask().getTaskFiles()))
                .map(this::toRaw)
                .toList();
        return ConversionResult.of(disks);
    }

    private ConversionResult.ConvertedDisk toRaw(RestoredBackupFile file) {
        String path = file.getRestorePath();
        if (file.getBackupFile().getFormat() == BackupFileFormat.QCOW2) {
            path = file.getRestorePath() + ".raw";
            log.info("Converting {} to raw data in {}", file.getRestorePath(), path);
            try {
                // The output is the input path plus ".raw", so /restore/disk1.qcow2 becomes
                // /restore/disk1.qcow2.raw. A non-zero exit code becomes an IOException carrying
                // qemu-img's error output, which is wrapped unchecked because the stream's map
                // step cannot throw checked exceptions.
                ExecResult result = commandExecutor.exec(List.of("qemu-img", "convert", "-f", "qcow2", "-O", "raw", file.getRestorePath(), path));
                if (result.getReturnCode() != 0) {
                    throw new IOException("qemu-img convert of " + file.getRestorePath() + " failed: " + result.getError());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // The size is read from disk after any conversion, so for QCOW2 it is the raw copy's
        // length; File.length gives 0 for a path that does not exist.
        return ConversionResult.ConvertedDisk.of(file, path, new File(path).length());
    }

    private ConversionFacade(ICommandExecutor commandExecutor) {
        this.commandExecutor = commandExecutor;
    }
}
