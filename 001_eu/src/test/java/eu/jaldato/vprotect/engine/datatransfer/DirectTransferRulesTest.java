/*
 * Checks the direct-transfer rules: a two-destination transfer where the primary's backup command
 * fails before reading its pipe, the validation done when a destination plan is built, and how
 * receipts fill in backup file records. The first test builds a plan, writes a disk image, sends
 * it through an opened TransferApi and checks the result status, the failure text, the primary
 * byte count, the secondary's stored copy and the staging pipe. The other two tests call
 * TransferDestinationPlan.of and the receipt mapper registry directly, with no transfer.
 */
package eu.jaldato.vprotect.engine.datatransfer;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;
import eu.jaldato.vprotect.datatransfer.api.ResolvedDestinationArtifactPaths;
import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.datatransfer.api.TransferConfiguration;
import eu.jaldato.vprotect.datatransfer.api.TransferRequests;
import eu.jaldato.vprotect.datatransfer.destination.api.Destination;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationId;
import eu.jaldato.vprotect.datatransfer.destination.api.DestinationRole;
import eu.jaldato.vprotect.datatransfer.destination.filesystem.FileSystemDestination;
import eu.jaldato.vprotect.datatransfer.destination.netbackup.NetBackupDestination;
import eu.jaldato.vprotect.datatransfer.destination.netbackup.NetBackupDestinationConfiguration;
import eu.jaldato.vprotect.datatransfer.transfer.plan.TransferDestinationPlan;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.datatransfer.destination.BackupFileReceiptMapperRegistry;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferResultMapper;
import eu.jaldato.vprotect.engine.datatransfer.observability.Log4jTransferProbe;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Rules and error paths of the direct-transfer module. */
class DirectTransferRulesTest {

    /**
     * JUnit gives each test method a fresh temporary directory, so homes, staging and target
     * folders never leak between tests.
     */
    @TempDir
    Path dir;

    @Test
    void aPrimaryWhoseBpbackupEndsEarlyFailsAloneWhileTheSecondaryGetsEveryBlock() throws Exception {
        Path home = Files.createDirectories(dir.resolve("netbackup"));
        // The bin link points at the stub command scripts, resolved against the JVM's working
        // directory, so the test must be run from a directory where that relative path exists.
        Files.createSymbolicLink(home.resolve("bin"), Path.of("../stubs/netbackup/bin").toAbsolutePath().normalize());
        // The client name written here is the one the configuration below also receives.
        Files.writeString(home.resolve("bp.conf"), "CLIENT_NAME = node1\n");
        // Without a policy the bpbackup stand-in exits 230 before it reads the pipe.
        NetBackupDestinationConfiguration noPolicy = new NetBackupDestinationConfiguration(home, dir, dir.resolve("stage"),
                dir.resolve("cmd"), "", "v1|u|F|b", "node1", Duration.ofMinutes(1), Clock.systemUTC());
        Path folder = dir.resolve("folder");
        TransferDestinationPlan plan = TransferDestinationPlan.of(List.of(
                new NetBackupDestination(new DestinationId("nb"), DestinationRole.PRIMARY, noPolicy),
                new FileSystemDestination(new DestinationId("fs"), DestinationRole.SECONDARY, folder)));
        // 300,000 bytes at a 65536-byte block size is four full blocks (262,144 bytes) plus a
        // 37,856-byte tail.
        byte[] disk = new byte[300_000];
        // Only the last byte is non-zero, so a copy missing its tail fails the byte comparison
        // below.
        disk[299_999] = 7;
        Path image = Files.write(dir.resolve("disk.img"), disk);

        TransferResult result;
        // Try-with-resources closes the API before any assertion runs, and the resolver maps every
        // request under the relative folder "vm".
        try (TransferApi api = TransferApi.open(new TransferConfiguration(() -> plan,
                request -> new ResolvedDestinationArtifactPaths(Path.of("vm")), null), new Log4jTransferProbe())) {
            // The artifact name "disk.raw" reappears as the secondary's folder "vm/disk.raw" and
            // as the pipe "stage/disk.raw".
            result = api.transfer(TransferRequests.diskImage("disk-1", image, "disk.raw", 65536));
        }

        // One destination failed and the other finished, which yields PARTIALLY_FAILED rather than
        // a plain failure.
        assertEquals(TransferResult.Status.PARTIALLY_FAILED, result.status());
        assertFalse(result.isSuccess());
        // The message is also passed as the assertion text, so a mismatch prints what was actually
        // reported.
        assertTrue(TransferResultMapper.failureMessage(result).contains("bpbackup exited with 230"), TransferResultMapper.failureMessage(result));
        // Zero bytes shows that no block was counted for the primary after its failure.
        assertEquals(0L, TransferResultMapper.primaryTransferredBytes(result));
        // The secondary keeps each artifact as a folder of version files, and the first listed
        // version must equal the whole image.
        try (Stream<Path> versions = Files.list(folder.resolve("vm/disk.raw"))) {
            assertArrayEquals(disk, Files.readAllBytes(versions.findFirst().orElseThrow()));
        }
        assertFalse(Files.exists(dir.resolve("stage/disk.raw")), "the pipe is removed after the failure");
    }

    @Test
    void aPlanHasExactlyOnePrimaryAtMostOneSecondaryAndUniqueIds() {
        // Both destinations share one folder: plan validation looks only at roles and ids.
        Destination primary = new FileSystemDestination(new DestinationId("a"), DestinationRole.PRIMARY, dir);
        Destination secondary = new FileSystemDestination(new DestinationId("b"), DestinationRole.SECONDARY, dir);

        // List order does not decide the role: the secondary given first is still returned as the
        // secondary.
        assertEquals(secondary, TransferDestinationPlan.of(List.of(secondary, primary)).secondary().orElseThrow());
        // A plan with no primary is refused.
        assertThrows(IllegalArgumentException.class, () -> TransferDestinationPlan.of(List.of(secondary)));
        // Two primaries are refused as well.
        assertThrows(IllegalArgumentException.class, () -> TransferDestinationPlan.of(List.of(primary,
                new FileSystemDestination(new DestinationId("c"), DestinationRole.PRIMARY, dir))));
        // A repeated id is refused even when the roles differ, and the message names that id.
        IllegalArgumentException duplicate = assertThrows(IllegalArgumentException.class, () -> TransferDestinationPlan.of(
                List.of(primary, new FileSystemDestination(new DestinationId("a"), DestinationRole.SECONDARY, dir))));
        assertEquals("duplicate destination id: a", duplicate.getMessage());
    }

    @Test
    void receiptsWithoutAProviderOnlySetTheTimeAndUnknownProvidersAreRefused() {
        BackupFile file = new BackupFile("/stage/vm/disk.raw", 1);
        Instant started = Instant.parse("2026-12-18T10:00:00Z");

        // The receipt's metadata is empty, so there is no provider: only the backup time is copied
        // and the session id stays null.
        BackupFileReceiptMapperRegistry.defaults().apply(file, new DestinationArtifactReceipt(started, "/folder/x", Map.of()));
        assertEquals(started, file.getBackupTime().toInstant());
        assertNull(file.getSessionId());

        // With the provider key set, the matching mapper copies "clientName" into the session id.
        BackupFileReceiptMapperRegistry.defaults().apply(file, new DestinationArtifactReceipt(started, "/stage/vm/disk.raw",
                Map.of("provider", NetBackupDestination.PROVIDER_ID, "clientName", "node1")));
        assertEquals("node1", file.getSessionId());

        // An unknown provider throws; the message names the artifact by the last part of the
        // file's path (the receipt path is null here) and lists the one registered mapper id.
        IllegalStateException unknown = assertThrows(IllegalStateException.class, () -> BackupFileReceiptMapperRegistry.defaults()
                .apply(file, new DestinationArtifactReceipt(started, null, Map.of("provider", "tape"))));
        assertEquals("Unknown receipt provider 'tape' for artifact 'disk.raw'; available mappers=[netbackup-v2]", unknown.getMessage());
    }
}
