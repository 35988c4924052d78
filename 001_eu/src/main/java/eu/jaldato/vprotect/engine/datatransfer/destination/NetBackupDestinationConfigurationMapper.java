/*
 * Builds the NetBackup destination configuration for a task from a NetBackup V2 backup provider.
 * map checks that both the provider and its destination are NetBackup V2, then delegates to a
 * resolver. By default the resolver reads the NetBackup client configuration through a connector
 * and looks up the policy assigned to the task. It also derives a backup tag from the backup's
 * GUID and resolves the legacy export staging path. A missing required text value fails with
 * IllegalStateException, while a wrong provider or destination type fails with
 * IllegalArgumentException.
 */
package eu.jaldato.vprotect.engine.datatransfer.destination;

import eu.jaldato.vprotect.datatransfer.destination.netbackup.NetBackupDestinationConfiguration;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.enums.BackupDestinationType;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.NetBackupV2BackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupKeyword;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupV2Connector;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.config.NetBackupConfig;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;

import java.nio.file.Path;
import java.time.Clock;
import java.time.Duration;
import java.util.Objects;

public final class NetBackupDestinationConfigurationMapper {

  /**
   * Timeout placed into every configuration the default resolver builds.
   */
  static final Duration PROCESS_TIMEOUT = Duration.ofMinutes(30);

  private final ConfigurationResolver configurationResolver;

  public NetBackupDestinationConfigurationMapper() {
    this(NetBackupDestinationConfigurationMapper::resolveConfiguration);
  }

  /**
   * Accepts any resolver so the NetBackup lookups can be replaced; map still applies its type
   * checks before calling it.
   */
  NetBackupDestinationConfigurationMapper(ConfigurationResolver configurationResolver) {
    this.configurationResolver = Objects.requireNonNull(
        configurationResolver,
        "NetBackup configuration resolver cannot be null"
    );
  }

  public NetBackupDestinationConfiguration map(IBackupProvider backupProvider, Task task) {
    Objects.requireNonNull(backupProvider, "backup provider cannot be null");
    Objects.requireNonNull(task, "task cannot be null");
    if (!(backupProvider instanceof NetBackupV2BackupProvider netBackupProvider)) {
      throw new IllegalArgumentException("NetBackup configuration requires NetBackupV2BackupProvider");
    }
    // The provider class and the destination type are checked separately, so both must match.
    if (backupProvider.getBackupDestination() == null
        || backupProvider.getBackupDestination().getType() != BackupDestinationType.NETBACKUP_V2) {
      throw new IllegalArgumentException("NetBackup configuration requires a NETBACKUP_V2 backup destination");
    }
    // A resolver that returns null is turned into a NullPointerException here.
    return Objects.requireNonNull(
        configurationResolver.resolve(netBackupProvider, task),
        "NetBackup destination configuration cannot be null"
    );
  }

  private static NetBackupDestinationConfiguration resolveConfiguration(
      NetBackupV2BackupProvider backupProvider,
      Task task) {
    // Besides the type checked in map, the destination object itself must be a
    // NetBackupV2BackupDestination so that nbHome and the policy name parameter can be read from
    // it.
    if (!(backupProvider.getBackupDestination() instanceof NetBackupV2BackupDestination destination)) {
      throw new IllegalArgumentException("NetBackup configuration requires NetBackupV2BackupDestination");
    }
    // nbHome is checked before the connector is built from it.
    requireText(destination.getNbHome(), "nbHome");

    NetBackupV2Connector connector = NetBackupV2Connector.of(
        destination.getNbHome(),
        destination.getPolicyNameParameter()
    );
    NetBackupConfig netBackupConfig = connector.readConfig();
    String policyName = connector.getPolicyNameAssignedToTask(task);
    // A task without a backup yields a null tag, which the check below rejects; the GUID is
    // checked before NetBackupKeyword.forTask rewrites it.
    String backupTag = task.getBackup() == null ? null : task.getBackup().getGuid();
    requireText(policyName, "policyName");
    requireText(backupTag, "backupGuid");
    backupTag = NetBackupKeyword.forTask(task, backupTag);
    requireText(netBackupConfig.getClientName(), "clientName");
    requireText(netBackupConfig.getProgressLogDir(), "progressLogDir");
    requireText(netBackupConfig.getNetBackupHomeDir(), "netBackupHome");
    ProtectedEntity protectedEntity = Registry.repo().protectedEntity()
        .get(task.getProtectedEntity());
    // The same staging root fills both path arguments of the configuration.
    Path stagingRoot = Path.of(new LegacyExportStagingPath(task, protectedEntity).path());

    return new NetBackupDestinationConfiguration(
        Path.of(netBackupConfig.getNetBackupHomeDir()),
        Path.of(netBackupConfig.getProgressLogDir()),
        stagingRoot,
        stagingRoot,
        policyName,
        backupTag,
        netBackupConfig.getClientName(),
        PROCESS_TIMEOUT,
        Clock.systemUTC()
    );
  }

  /**
   * Null and whitespace-only values both count as missing, and the message names the field, for
   * example "NetBackup V2 policyName is missing".
   */
  private static void requireText(String value, String name) {
    if (value == null || value.isBlank()) {
      throw new IllegalStateException("NetBackup V2 " + name + " is missing");
    }
  }

  @FunctionalInterface
  interface ConfigurationResolver {
    NetBackupDestinationConfiguration resolve(NetBackupV2BackupProvider backupProvider, Task task);
  }
}
