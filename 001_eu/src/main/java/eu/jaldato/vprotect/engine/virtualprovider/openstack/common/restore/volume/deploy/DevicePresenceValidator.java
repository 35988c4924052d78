package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy;

import eu.jaldato.vprotect.engine.cmdexecutor.ICommandExecutor;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;

/** Waits until the device node of a volume attached to the proxy VM is there ("test -e" on the node). */
public class DevicePresenceValidator {
    private final ICommandExecutor commandExecutor;
    private final TimeSettings timeSettings;

    public DevicePresenceValidator(ICommandExecutor commandExecutor, TimeSettings timeSettings) {
        this.commandExecutor = commandExecutor;
        this.timeSettings = timeSettings;
    }

    /** Fails with a TimeoutException once the time settings' timeout has passed without the device. */
    @SneakyThrows
    public void waitForDevicePresence(String devicePath) {
        Instant deadline = Instant.now().plus(timeSettings.getTimeout());
        while (commandExecutor.exec(List.of("test", "-e", devicePath)).getReturnCode() != 0) {
            if (Instant.now().isAfter(deadline)) {
                throw new TimeoutException("Device " + devicePath + " did not appear on the proxy VM");
            }
            Thread.sleep(timeSettings.getPollInterval().toMillis());
        }
    }
}
