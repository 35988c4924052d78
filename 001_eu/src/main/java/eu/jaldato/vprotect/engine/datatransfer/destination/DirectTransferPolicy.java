/*
 * Chooses between the legacy path and direct transfer (DT-V1) for a backup by testing an ordered
 * list of capabilities. Each capability pairs an id with a predicate over the task and the
 * backup's type and export/import mode. Both public shouldUse overloads reduce their input to
 * BackupProperties, take the feature toggle client from Registry and run the shared evaluation.
 * That evaluation checks the DIRECT_TRANSFER toggle first and then picks the first capability
 * whose predicate holds. Every decision, direct or legacy, is logged at debug level with its mode,
 * reason and capability id before it is returned.
 */
package eu.jaldato.vprotect.engine.datatransfer.destination;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.util.ExportImportUtils;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Decides whether a backup can use provider-specific DT-V1 capabilities.
 *
 * <p>The master toggle is evaluated here.
 */
public final class DirectTransferPolicy {

  private static final Logger LOGGER = LogManager.getLogger();

  /**
   * A capability can match only if the resolved mode is one of these two; any other mode leads to
   * a legacy decision.
   */
  private static final Set<VmExportImportMode> SUPPORTED_MODES = Set.of(
      VmExportImportMode.DISK_ATTACHMENT,
      VmExportImportMode.DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING
  );

  private static final String fullFileSystemId = "openstack-full-disk-attachment-v1";
  private static final String incrementalFileSystemId = "openstack-incremental-disk-attachment-v1";
  private static final String fullNetBackupId = "openstack-full-disk-attachment-netbackup-v1";
  private static final String incrementalNetBackupId = "openstack-incremental-disk-attachment-netbackup-v1";

  /**
   * Order matters because the first matching capability wins. Full and incremental entries exclude
   * each other by backup type, so order only decides between the NetBackup and file-system entries
   * of the same type. For example, a FULL backup whose task passes both destination checks gets
   * the full NetBackup id.
   */
  private static final List<Capability> CAPABILITIES = List.of(
      new Capability(
          fullNetBackupId,
          (task, backup) -> supportsOpenstackFullNetbackup(task, backup, OpenstackNetBackupTransferSupport::isSupported)
      ),
      new Capability(
          fullFileSystemId,
          (task, backup) -> supportsOpenstackFullFileSystem(task, backup, OpenstackFileSystemTransferSupport::isSupported)
      ),
      new Capability(
          incrementalFileSystemId,
          (task, backup) -> supportsOpenstackIncFileSystem(task, backup, OpenstackFileSystemTransferSupport::isSupported)
      ),
      new Capability(
          incrementalNetBackupId,
          (task, backup) -> supportsOpenstackIncNetbackup(task, backup, OpenstackNetBackupTransferSupport::isSupported)
      )
  );

  private DirectTransferPolicy() {
  }

  /**
   * Evaluates the DT-V1 execution mode for the given backup.
   */
  public static boolean shouldUse(Task task, Backup backup) {
    return evaluateDirectTransfer(
        task,
        BackupProperties.from(backup),
        Registry.featureToggleClient(),
        CAPABILITIES
    ).isDirect();
  }

  /**
   * Evaluates the DT-V1 execution mode for caller-provided backup properties.
   */
  public static boolean shouldUse(Task task, BackupType backupType, VmExportImportMode backupMode) {
    return evaluateDirectTransfer(
        task,
        new BackupProperties(backupType, backupMode),
        Registry.featureToggleClient(),
        CAPABILITIES
    ).isDirect();
  }

  /**
   * Package-private entry point that takes the toggle client and a single destination predicate
   * instead of the static ones. That predicate backs all three capabilities built here. They are
   * tried in the order full file system, incremental file system, incremental NetBackup, so the
   * reported id depends on the backup type and on that order.
   */
  static Decision evaluateDirectTransfer(
      Task task,
      Backup backup,
      ToggleClient toggleClient,
      Predicate<Task> destinationSupport) {
    Capability fullCapability = new Capability(
        fullFileSystemId,
        (candidateTask, candidateBackup) -> supportsOpenstackFullFileSystem(candidateTask, candidateBackup, destinationSupport)
    );
    Capability incrementalCapability = new Capability(
        incrementalFileSystemId,
        (candidateTask, candidateBackup) -> supportsOpenstackIncFileSystem(candidateTask, candidateBackup, destinationSupport)
    );
    Capability incrementalNetbackupCapability = new Capability(
        incrementalNetBackupId,
        (candidateTask, candidateBackup) -> supportsOpenstackIncNetbackup(candidateTask, candidateBackup, destinationSupport)
    );
    return evaluateDirectTransfer(
        task,
        BackupProperties.from(backup),
        toggleClient,
        List.of(fullCapability, incrementalCapability, incrementalNetbackupCapability)
    );
  }

  private static Decision evaluateDirectTransfer(
      Task task,
      BackupProperties backup,
      ToggleClient toggleClient,
      List<Capability> capabilities) {
    Objects.requireNonNull(toggleClient, "toggle client cannot be null");

    // A disabled toggle returns before any capability predicate runs, so no destination support
    // check is called.
    if (!toggleClient.isEnabled(FeatureToggleDefinitions.DIRECT_TRANSFER)) {
      return logged(Decision.legacy(DecisionReason.MASTER_TOGGLE_DISABLED));
    }

    // A null backup gives BackupProperties a null type, so no predicate matches and the result is
    // legacy with NO_SUPPORTED_CAPABILITY.
    Decision decision = capabilities.stream()
        .filter(capability -> capability.supports(task, backup))
        .findFirst()
        .map(capability -> Decision.direct(capability.id()))
        .orElseGet(() -> Decision.legacy(DecisionReason.NO_SUPPORTED_CAPABILITY));

    return logged(decision);
  }

  private static boolean supportsOpenstackFullFileSystem(
      Task task,
      BackupProperties backup,
      Predicate<Task> destinationSupport) {
    // A null task returns false here before the destination predicate is tested.
    return task != null
        && backup.type() == BackupType.FULL
        && destinationSupport.test(task)
        && supportedMode(task, backup);
  }

  private static boolean supportsOpenstackIncFileSystem(
      Task task,
      BackupProperties backup,
      Predicate<Task> destinationSupport) {
    return task != null
        && backup.type() == BackupType.INCREMENTAL
        && destinationSupport.test(task)
        && supportedMode(task, backup);
  }

  private static boolean supportsOpenstackFullNetbackup(
      Task task,
      BackupProperties backup,
      Predicate<Task> destinationSupport) {
    return backup.type() == BackupType.FULL
        && destinationSupport.test(task)
        && supportedMode(task, backup);
  }

  private static boolean supportsOpenstackIncNetbackup(
      Task task,
      BackupProperties backup,
      Predicate<Task> destinationSupport) {
    return backup.type() == BackupType.INCREMENTAL
        && destinationSupport.test(task)
        && supportedMode(task, backup);
  }

  private static boolean supportedMode(Task task, BackupProperties backup) {
    // Checks the mode that ExportImportUtils resolves from the task and the backup's mode against
    // SUPPORTED_MODES.
    return SUPPORTED_MODES.contains(ExportImportUtils.resolveVmExportImportMode(task, backup.mode()));
  }

  private static Decision logged(Decision decision) {
    LOGGER.debug(
        "Direct transfer decision: mode={}, reason={}, capability={}",
        decision.executionMode(),
        decision.reason(),
        decision.capabilityId()
    );
    return decision;
  }

  public enum ExecutionMode {
    LEGACY,
    DIRECT_V1
  }

  public enum DecisionReason {
    MASTER_TOGGLE_DISABLED,
    NO_SUPPORTED_CAPABILITY,
    SUPPORTED_CAPABILITY
  }

  /**
   * Outcome of one evaluation. The factories below set capabilityId only for DIRECT_V1 with reason
   * SUPPORTED_CAPABILITY, and leave it null for legacy decisions.
   */
  public record Decision(ExecutionMode executionMode, DecisionReason reason, String capabilityId) {

    private static Decision direct(String capabilityId) {
      return new Decision(ExecutionMode.DIRECT_V1, DecisionReason.SUPPORTED_CAPABILITY, capabilityId);
    }

    private static Decision legacy(DecisionReason reason) {
      return new Decision(ExecutionMode.LEGACY, reason, null);
    }

    public boolean isDirect() {
      return executionMode == ExecutionMode.DIRECT_V1;
    }
  }

  /**
   * Holds only the type and mode, so the entry points evaluate the same inputs whether they start
   * from a Backup or from separate values.
   */
  private record BackupProperties(BackupType type, VmExportImportMode mode) {

    private static BackupProperties from(Backup backup) {
      // A null backup becomes empty properties rather than an error, and those properties then
      // match no capability.
      if (backup == null) {
        return new BackupProperties(null, null);
      }
      return new BackupProperties(backup.getType(), backup.getVmExportImportMode());
    }
  }

  private record Capability(String id, BiPredicate<Task, BackupProperties> support) {

    /**
     * Rejects a null id or predicate when the capability is built, not when it is evaluated.
     */
    private Capability {
      Objects.requireNonNull(id, "capability id cannot be null");
      Objects.requireNonNull(support, "capability support cannot be null");
    }

    private boolean supports(Task task, BackupProperties backup) {
      return support.test(task, backup);
    }
  }
}
