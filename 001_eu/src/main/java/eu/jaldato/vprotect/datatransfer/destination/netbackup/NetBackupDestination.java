/*
 * Each open creates a PipeArtifact whose constructor prepares the staging path and starts bpbackup
 * on it. Block writes and whole-file streaming, unless in place, go through one write channel
 * opened lazily by out(), whose open waits for bpbackup to start reading. complete closes that
 * channel, waits for bpbackup within the configured timeout, checks its exit code and returns a
 * receipt naming this provider, client, policy, keyword and mode. abort kills bpbackup and closes
 * the channel; both finish by deleting the pipe unless the file was read in place.
 */
package eu.jaldato.vprotect.datatransfer.destination.netbackup;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;
import eu.jaldato.vprotect.datatransfer.destination.api.Destination;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.BlockAccessTransferAccess;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifact;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifactContext;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.DestinationArtifacts;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.NativeCommandTransferAccess;
import eu.jaldato.vprotect.datatransfer.destination.api.artifact.TransferAccess;
import eu.jaldato.vprotect.datatransfer.mode.TransferMode;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A NetBackup destination reached through the client's bpbackup: each artifact is streamed into a
 * named pipe at its staging path, which a waiting bpbackup run reads and stores under the task's
 * policy and keyword. A whole file (native command mode) is streamed the same way, so the catalog
 * always names the artifact by its staging path; a file the export already put at its staging path
 * is read there by bpbackup.
 */
public final class NetBackupDestination implements Destination, DestinationArtifacts {

    /**
     * Written as the receipt's provider attribute, which names the receipt mapper that reads the
     * other attributes.
     */
    public static final String PROVIDER_ID = "netbackup-v2";

    private final DestinationId id;
    private final DestinationRole role;
    private final NetBackupDestinationConfiguration configuration;

    public NetBackupDestination(DestinationId id, DestinationRole role, NetBackupDestinationConfiguration configuration) {
        this.id = Objects.requireNonNull(id, "id cannot be null");
        this.role = Objects.requireNonNull(role, "role cannot be null");
        this.configuration = Objects.requireNonNull(configuration, "configuration cannot be null");
    }

    @Override
    public DestinationId id() {
        return id;
    }

    @Override
    public DestinationRole role() {
        return role;
    }

    @Override
    public DestinationArtifacts artifacts() {
        return this;
    }

    @Override
    public Set<TransferMode> supportedModes() {
        return Set.of(TransferMode.BLOCK_ACCESS, TransferMode.NATIVE_COMMAND);
    }

    @Override
    public DestinationArtifact open(DestinationArtifactContext context, TransferMode mode) {
        // The pipe is named by the artifact file name alone, without the version segment; for
        // data/vm1/disk.raw/3 it is disk.raw in the staging directory.
        Path pipe = configuration.stagingDirectory().resolve(context.artifactFilename());
        return new PipeArtifact(pipe, mode, context.transferId());
    }

    private final class PipeArtifact implements DestinationArtifact, BlockAccessTransferAccess, NativeCommandTransferAccess {

        private final Path pipe;
        private final TransferMode mode;
        private final Instant startedAt;
        /**
         * The bpbackup run started for this artifact; complete waits for it and abort kills it.
         */
        private final Process process;
        /** The source file itself lies at the staging path: bpbackup reads it, no pipe is made. */
        private final boolean inPlace;
        private WritableByteChannel out;
        /**
         * Bytes handed to bpbackup so far; each block write must start exactly here.
         */
        private long written;

        private PipeArtifact(Path pipe, TransferMode mode, String transferId) {
            this.pipe = pipe;
            this.mode = mode;
            this.startedAt = configuration.clock().instant();
            // Decided once at open: only a native command artifact whose staging path already
            // holds a regular file is read in place.
            this.inPlace = mode == TransferMode.NATIVE_COMMAND && Files.isRegularFile(pipe);
            try {
                Files.createDirectories(pipe.getParent());
                Files.createDirectories(configuration.commandLogDirectory());
                if (!inPlace) {
                    // A leftover file or pipe at the staging path is removed so mkfifo can create
                    // a fresh pipe.
                    Files.deleteIfExists(pipe);
                    run(List.of("mkfifo", pipe.toString()));
                }
                Path commandLog = configuration.commandLogDirectory().resolve("bpbackup-" + transferId + ".log");
                this.process = new ProcessBuilder(command())
                        .redirectErrorStream(true)
                        .redirectOutput(commandLog.toFile())
                        .start();
            } catch (IOException e) {
                // If mkfifo or the start of bpbackup fails, the pipe made so far is removed before
                // the failure is reported.
                deletePipe();
                throw new UncheckedIOException("Cannot start bpbackup for " + pipe, e);
            }
        }

        private List<String> command() {
            // The progress log name joins the clock's milliseconds and the pipe's file name, so
            // repeated runs for the same artifact get separate logs.
            Path progressLog = configuration.progressLogDirectory()
                    .resolve("bpbackup-" + configuration.clock().millis() + "-" + pipe.getFileName() + ".log");
            // bpbackup is started from the bin folder of the configured NetBackup home, with the
            // policy, keyword, client name, progress log and pipe path as arguments.
            return List.of(configuration.netBackupHome().resolve("bin").resolve("bpbackup").toString(),
                    "-w", "-p", configuration.policyName(), "-k", configuration.keyword(),
                    "-h", configuration.clientName(), "-L", progressLog.toString(), "-en", pipe.toString());
        }

        @Override
        public TransferAccess access() {
            return this;
        }

        @Override
        public int write(ByteBuffer buffer, long position) {
            // The pipe is read in order, so every write has to continue where the last one ended.
            if (position != written) {
                throw new IllegalStateException("NetBackup artifact " + pipe + " is written in order: expected position "
                        + written + ", got " + position);
            }
            try {
                // The count is taken before writing because the loop drains the buffer; after
                // writes of 4096 bytes at 0 and at 4096, written is 8192, and a repeated write at
                // 4096 is refused.
                int count = buffer.remaining();
                WritableByteChannel channel = out();
                while (buffer.hasRemaining()) {
                    channel.write(buffer);
                }
                written += count;
                return count;
            } catch (IOException e) {
                throw new UncheckedIOException("Writing to bpbackup through " + pipe + " failed: " + e.getMessage(), e);
            }
        }

        @Override
        public long transfer(Path sourcePath) {
            // In place nothing is streamed: the source must be the very file at the staging path,
            // and its size is reported as the bytes stored.
            if (inPlace) {
                try {
                    if (!Files.isSameFile(sourcePath, pipe)) {
                        throw new IllegalStateException("Another file than " + sourcePath + " lies at the staging path " + pipe);
                    }
                    written = Files.size(pipe);
                    return written;
                } catch (IOException e) {
                    throw new UncheckedIOException("Cannot read " + sourcePath, e);
                }
            }
            try (InputStream in = Files.newInputStream(sourcePath)) {
                // The whole file is copied into the pipe through a stream over the shared channel,
                // which stays open for complete to close.
                long count = in.transferTo(Channels.newOutputStream(out()));
                written += count;
                return count;
            } catch (IOException e) {
                throw new UncheckedIOException("Streaming " + sourcePath + " to bpbackup failed: " + e.getMessage(), e);
            }
        }

        /**
         * Opening a pipe for writing waits for its reader; if bpbackup ends before it reads, the
         * open is released and the exit code reported.
         */
        private WritableByteChannel out() throws IOException {
            if (out != null) {
                return out;
            }
            // The open runs on its own daemon thread because opening a FIFO for writing blocks
            // until a reader opens it, and a daemon thread left blocked does not keep the JVM
            // alive.
            CompletableFuture<OutputStream> opening = CompletableFuture.supplyAsync(() -> {
                try {
                    return Files.newOutputStream(pipe);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }, runnable -> {
                Thread thread = new Thread(runnable, "netbackup-pipe-open");
                thread.setDaemon(true);
                thread.start();
            });
            while (true) {
                try {
                    // Polling every 100 ms lets the loop notice a bpbackup run that ended without
                    // opening the pipe, instead of waiting forever.
                    out = Channels.newChannel(opening.get(100, TimeUnit.MILLISECONDS));
                    return out;
                } catch (TimeoutException e) {
                    if (!process.isAlive()) {
                        // Opening the pipe for reading here gives the blocked writer open a
                        // reader, so it completes and its stream can be closed before the error is
                        // thrown.
                        try (InputStream release = new FileInputStream(pipe.toFile())) {
                            opening.join().close();
                        }
                        throw new IOException("bpbackup exited with " + process.exitValue() + " before reading " + pipe);
                    }
                } catch (ExecutionException e) {
                    throw new IOException("Cannot open " + pipe, e.getCause());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException("Interrupted while opening " + pipe, e);
                }
            }
        }

        @Override
        public DestinationArtifactReceipt complete() {
            try {
                // An artifact without data still has to reach bpbackup as an empty file.
                if (!inPlace) {
                    // Closing the write end is what tells bpbackup the data has ended; out() opens
                    // it first when no data was written.
                    out().close();
                }
                // Waits at most the configured timeout; when it expires bpbackup is killed and the
                // artifact fails.
                if (!process.waitFor(configuration.processTimeout().toMillis(), TimeUnit.MILLISECONDS)) {
                    process.destroyForcibly();
                    throw new IllegalStateException("bpbackup did not finish within " + configuration.processTimeout() + " for " + pipe);
                }
                if (process.exitValue() != 0) {
                    throw new IllegalStateException("bpbackup exited with " + process.exitValue() + " for " + pipe);
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Completing " + pipe + " failed", e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for bpbackup of " + pipe, e);
            } finally {
                // The pipe is removed whether bpbackup succeeded or not; deletePipe leaves an
                // in-place file alone.
                deletePipe();
            }
            return new DestinationArtifactReceipt(startedAt, pipe.toString(), Map.of(
                    "provider", PROVIDER_ID,
                    "clientName", configuration.clientName(),
                    "policyName", configuration.policyName(),
                    "keyword", configuration.keyword(),
                    "mode", mode.name()));
        }

        @Override
        public void abort(Throwable cause) {
            // bpbackup is killed before the write end is closed, since closing it first would hand
            // bpbackup an end of file as after a complete write.
            process.destroyForcibly();
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                cause.addSuppressed(e);
            } finally {
                deletePipe();
            }
        }

        private void deletePipe() {
            // In place, the staging path is the export's own file, so it must not be deleted.
            if (inPlace) {
                return;
            }
            try {
                Files.deleteIfExists(pipe);
            } catch (IOException ignored) {
                // a pipe left behind is recreated by the next run
            }
        }
    }

    private static void run(List<String> command) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The output is read to its end before waitFor, so a command with much output cannot stall
        // on a full pipe buffer; it is decoded with the platform charset.
        String output = new String(process.getInputStream().readAllBytes());
        try {
            // A non-zero exit becomes an IOException carrying the command's trimmed output.
            if (process.waitFor() != 0) {
                throw new IOException(command + " failed: " + output.trim());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(command + " interrupted", e);
        }
    }
}
