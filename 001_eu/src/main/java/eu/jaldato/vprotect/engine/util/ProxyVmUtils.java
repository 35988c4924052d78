package eu.jaldato.vprotect.engine.util;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import lombok.SneakyThrows;

/** Waiting, on the proxy VM, for the device node of a disk attached to it. */
public final class ProxyVmUtils {
    private static final long WAIT_PERIOD_MILLIS = TimeUnit.SECONDS.toMillis(1);
    private static final long MAX_TRIES = 60;

    private ProxyVmUtils() {
    }

    /** Waits until the device is there (and readable, when asked); fails with a TimeoutException after about a minute. */
    @SneakyThrows
    public static void waitForDevice(String devicePath, boolean readable) {
        File device = new File(devicePath);
        for (long tries = 1; ; tries++) {
            if (device.exists() && (!readable || device.canRead())) {
                return;
            }
            if (tries >= MAX_TRIES) {
                throw new TimeoutException("Device " + devicePath + " did not appear on the proxy VM");
            }
            Thread.sleep(WAIT_PERIOD_MILLIS);
        }
    }

    public static void waitForDevicePresence(String devicePath) {
        waitForDevice(devicePath, false);
    }
}
