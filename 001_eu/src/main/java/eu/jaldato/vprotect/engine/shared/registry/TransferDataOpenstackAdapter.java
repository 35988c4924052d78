/*
 * Builds the OpenStack layer's data transfers: both kinds route copy() into one write routine that
 * puts a backup file onto a block device and reports the bytes to a progress monitor. A restore
 * transfer also keeps a copy of the restored file list and the task, and makes its own monitor
 * over those files' backup files.
 */
package eu.jaldato.vprotect.engine.shared.registry;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.cmdexecutor.CommandExecutor;
import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackDataTransfer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackDataTransferFactory;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

/** The OpenStack layer's restore data transfers over the engine's restored files and file-system progress monitor. */
public final class TransferDataOpenstackAdapter implements OpenstackDataTransferFactory {
    /**
     * 4 MiB (4,194,304 bytes) per read for raw copies, allocated as a direct buffer once per copy.
     */
    private static final int BUFFER_SIZE = 4 * 1024 * 1024;

    private TransferDataOpenstackAdapter() {
    }

    public static TransferDataOpenstackAdapter create() {
        return new TransferDataOpenstackAdapter();
    }

    @Override
    public OpenstackDataTransfer forRestore(List<RestoredBackupFile> restoredFiles, Task task) {
        // The list is copied first, so later changes to the caller's list do not reach the
        // transfer; the monitor is built from the same files' backup files.
        return new RestoreTransfer(List.copyOf(restoredFiles), task,
                new FileSystemProgressMonitor(restoredFiles.stream().map(RestoredBackupFile::getBackupFile).toList(), task));
    }

    @Override
    public OpenstackDataTransfer forProgressMonitor(FileSystemProgressMonitor progressMonitor) {
        return new MonitoredTransfer(progressMonitor);
    }

    /** A transfer of the task's restored files; the bytes count against their total size. */
    record RestoreTransfer(List<RestoredBackupFile> restoredFiles, Task task, FileSystemProgressMonitor progressMonitor) implements OpenstackDataTransfer {
        @Override
        public void copy(String sourcePath, BackupFileFormat format, String devicePath) throws IOException {
            write(sourcePath, format, devicePath, progressMonitor);
        }
    }

    /** A transfer that reports its bytes to the progress monitor. */
    record MonitoredTransfer(FileSystemProgressMonitor progressMonitor) implements OpenstackDataTransfer {
        @Override
        public void copy(String sourcePath, BackupFileFormat format, String devicePath) throws IOException {
            write(sourcePath, format, devicePath, progressMonitor);
        }
    }

    /**
     * A QCOW2 file is converted onto the device by qemu-img (the device is written as it is, not
     * created); raw data is copied byte for byte from the start of the device.
     */
    private static void write(String sourcePath, BackupFileFormat format, String devicePath, FileSystemProgressMonitor progressMonitor) throws IOException {
        if (format == BackupFileFormat.QCOW2) {
            ExecResult result = new CommandExecutor().exec(List.of("qemu-img", "convert", "-n", "-f", "qcow2", "-O", "raw", sourcePath, devicePath));
            if (result.getReturnCode() != 0) {
                throw new IOException("qemu-img convert of " + sourcePath + " onto " + devicePath + " failed: " + result.getError());
            }
            // Progress for a QCOW2 file counts the source file's size on disk, not the bytes
            // qemu-img wrote to the device.
            progressMonitor.add(Files.size(Path.of(sourcePath)));
            return;
        }
        // The device is opened for writing only, without create or truncate, so it must already
        // exist and any bytes past the source's length keep their old contents.
        try (FileChannel source = FileChannel.open(Path.of(sourcePath), StandardOpenOption.READ);
             FileChannel device = FileChannel.open(Path.of(devicePath), StandardOpenOption.WRITE)) {
            ByteBuffer buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
            int read;
            while ((read = source.read(buffer)) != -1) {
                buffer.flip();
                // A single write may take only part of the buffer, so this loops until the buffer
                // is empty before the next read refills it.
                while (buffer.hasRemaining()) {
                    device.write(buffer);
                }
                buffer.clear();
                // Progress grows by each chunk read: a 10 MiB source adds 4, 4 and 2 MiB.
                progressMonitor.add(read);
            }
            // Flushes data and metadata to the device before the channels close, so a returned
            // copy is on storage.
            device.force(true);
        }
    }
}
