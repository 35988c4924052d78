package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy;

import java.time.Duration;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** How long the SCSI and device checks on the proxy VM wait, and how often they look. */
@Getter
@AllArgsConstructor(staticName = "of")
public class TimeSettings {
    private final Duration timeout;
    private final Duration pollInterval;

    public static TimeSettings defaultTime() {
        return of(Duration.ofMinutes(5), Duration.ofSeconds(2));
    }
}
