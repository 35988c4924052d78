/*
 * Maps a destination artifact receipt onto a BackupFile by handing it to a provider-specific
 * mapper chosen by the receipt's "provider" attribute. The registry is built once from a list of
 * mappers keyed by their provider id. Construction rejects a null list, a null mapper, and a null,
 * blank or duplicate id. apply then sets the backup time and passes the file to the matching
 * mapper. A receipt with no provider attribute passes through with only the time applied.
 */
package eu.jaldato.vprotect.engine.datatransfer.destination;

import eu.jaldato.vprotect.datatransfer.DestinationArtifactReceipt;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;

import java.nio.file.Path;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class BackupFileReceiptMapperRegistry {

  /**
   * Keyed by provider id; insertion order keeps the list of available mappers in error messages in
   * registration order.
   */
  private final Map<String, BackupFileReceiptMapper> mappers = new LinkedHashMap<>();

  public BackupFileReceiptMapperRegistry(List<? extends BackupFileReceiptMapper> mappers) {
    for (BackupFileReceiptMapper mapper : Objects.requireNonNull(
        mappers,
        "mappers cannot be null"
    )) {
      Objects.requireNonNull(mapper, "mapper cannot be null");
      String providerId = Objects.requireNonNull(
          mapper.providerId(),
          "mapper providerId cannot be null"
      );
      if (providerId.isBlank()) {
        throw new IllegalArgumentException("mapper providerId cannot be blank");
      }
      // putIfAbsent keeps the first mapper, so a second mapper with the same id fails construction
      // instead of replacing the first.
      BackupFileReceiptMapper previous = this.mappers.putIfAbsent(providerId, mapper);
      if (previous != null) {
        throw new IllegalArgumentException("Duplicate BackupFile receipt mapper: " + providerId);
      }
    }
  }

  /**
   * Registry holding only the NetBackup V2 receipt mapper.
   */
  public static BackupFileReceiptMapperRegistry defaults() {
    return new BackupFileReceiptMapperRegistry(List.of(
        new NetBackupV2BackupFileReceiptMapper()
    ));
  }

  public BackupFile apply(BackupFile file, DestinationArtifactReceipt receipt) {
    Objects.requireNonNull(file, "backup file cannot be null");
    Objects.requireNonNull(receipt, "receipt cannot be null");

    // The backup time is taken from the receipt's start instant, in UTC.
    receipt.startedAt()
        .map(startedAt -> startedAt.atOffset(ZoneOffset.UTC))
        .ifPresent(file::setBackupTime);

    // The backup time is set before this lookup, so the file is already updated when an unknown
    // provider makes the call below throw.
    String provider = receipt.providerAttributes().get("provider");
    if (provider == null || provider.isBlank()) {
      return file;
    }

    BackupFileReceiptMapper mapper = mappers.get(provider);
    if (mapper == null) {
      throw new IllegalStateException(
          "Unknown receipt provider '%s' for artifact '%s'; available mappers=%s".formatted(
              provider,
              artifactFilename(file),
              mappers.keySet()
          )
      );
    }

    return mapper.apply(file, receipt);
  }

  private static String artifactFilename(BackupFile file) {
    String path = Objects.requireNonNull(file.getPath(), "backup file path cannot be null");
    // getFileName yields the last path element, so "/data/vm/disk1.raw" gives "disk1.raw". It is
    // null for a root path such as "/", and then the whole path is shown.
    Path filename = Path.of(path).getFileName();
    return filename == null ? path : filename.toString();
  }
}
