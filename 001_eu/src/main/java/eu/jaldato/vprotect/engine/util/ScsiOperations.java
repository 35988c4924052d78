/*
 * waitForAttachment repeats rescan and findDevice until a disk link matches, while
 * waitForDetachment only polls findDevice until none does; between tries both call waitOrFail,
 * which throws TimeoutException once the deadline set at the start of the wait has passed and
 * otherwise sleeps one poll interval.
 */
package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.common.properties.NodePropertiesFetcher;
import eu.jaldato.vprotect.engine.common.properties.NodeProperty;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeoutException;
import java.util.stream.Stream;

/**
 * Finds a volume attached to this machine by its id: the SCSI hosts are rescanned and the disk
 * links ({@code /dev/disk/by-id}) searched for the id's first 20 characters, the part of it that
 * the hypervisor hands the guest as the disk's serial number.
 */
public class ScsiOperations {
    private static final int SERIAL_LENGTH = 20;

    private final Path scsiHosts;
    private final Path disksById;
    private final Duration timeout;
    private final Duration pollInterval;

    /**
     * Reads both folders from the node properties and waits up to five minutes, polling every two
     * seconds.
     */
    public ScsiOperations() {
        this(Path.of(new NodePropertiesFetcher().getProperty(NodeProperty.NODE_SCSI_HOSTS_PATH)),
                Path.of(new NodePropertiesFetcher().getProperty(NodeProperty.NODE_DISKS_BY_ID_PATH)), Duration.ofMinutes(5), Duration.ofSeconds(2));
    }

    public ScsiOperations(Path scsiHosts, Path disksById, Duration timeout, Duration pollInterval) {
        this.scsiHosts = scsiHosts;
        this.disksById = disksById;
        this.timeout = timeout;
        this.pollInterval = pollInterval;
    }

    /** Asks every SCSI host to scan all channels, targets and LUNs for new devices. */
    public void rescan() throws IOException {
        // Without the hosts folder there is nothing to scan, so the call does nothing instead of
        // failing.
        if (!Files.isDirectory(scsiHosts)) {
            return;
        }
        try (Stream<Path> hosts = Files.list(scsiHosts)) {
            for (Path host : hosts.toList()) {
                Files.writeString(host.resolve("scan"), "- - -");
            }
        }
    }

    /** The device the volume showed up as. */
    public String waitForAttachment(String volumeUuid) throws InterruptedException, TimeoutException, IOException {
        Instant deadline = Instant.now().plus(timeout);
        while (true) {
            rescan();
            Optional<Path> device = findDevice(volumeUuid);
            if (device.isPresent()) {
                // The by-id entry is a link; toRealPath follows it to the device node it points
                // at.
                return device.get().toRealPath().toString();
            }
            waitOrFail(deadline, "Volume " + volumeUuid + " did not show up in " + disksById);
        }
    }

    public void waitForDetachment(String volumeUuid) throws InterruptedException, TimeoutException, IOException {
        Instant deadline = Instant.now().plus(timeout);
        // No rescan here: the loop only waits for the link to disappear.
        while (findDevice(volumeUuid).isPresent()) {
            waitOrFail(deadline, "Volume " + volumeUuid + " is still present in " + disksById);
        }
    }

    private void waitOrFail(Instant deadline, String message) throws InterruptedException, TimeoutException {
        // The deadline is checked before sleeping, so a wait may end up to one poll interval after
        // it.
        if (Instant.now().isAfter(deadline)) {
            throw new TimeoutException(message);
        }
        Thread.sleep(pollInterval.toMillis());
    }

    private Optional<Path> findDevice(String volumeUuid) throws IOException {
        // A missing by-id folder counts as no match: an attachment keeps waiting, a detachment
        // ends at once.
        if (!Files.isDirectory(disksById)) {
            return Optional.empty();
        }
        // Ids shorter than twenty characters are used whole; a 36-character id is matched by its
        // first 20.
        String serial = volumeUuid.substring(0, Math.min(SERIAL_LENGTH, volumeUuid.length()));
        try (Stream<Path> links = Files.list(disksById)) {
            List<Path> matches = links.filter(link -> {
                String name = link.getFileName().toString();
                // Partition links of the same disk also contain the serial, so they are left out
                // to find the whole disk.
                return name.contains(serial) && !name.contains("-part");
            }).sorted().toList();
            return matches.stream().findFirst();
        }
    }
}
