/*
 * Picks the configuration file path below the given directory. A file named
 * amazon-kinesis-configuration.xml in the directory root is preferred over conf/config.xml
 * whenever it exists. The check runs on every get call, so moving the file takes effect at the
 * next resolution.
 */
package config;

import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigPathSupplier implements Supplier<Path> {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(ConfigPathSupplier.class);

    /**
     * Limits the legacy-location warning to one per supplier instance, however often the path is
     * resolved.
     */
    private final @NotNull AtomicBoolean legacyWarned;
    private final @NotNull Path configDir;

    public ConfigPathSupplier(final @NotNull Path configDir) {
        legacyWarned = new AtomicBoolean();
        this.configDir = configDir;
    }

    @Override
    public @NotNull Path get() {
        return resolveConfigPath();
    }

    public @NotNull Path resolveConfigPath() {
        final Path configPath = configDir.resolve("conf/config.xml");
        final Path legacyPath = configDir.resolve("amazon-kinesis-configuration.xml");
        if (legacyPath.toFile().exists()) {
            // getAndSet returns false only for the first call that finds the legacy file, so later
            // calls return the same path without logging.
            if (!legacyWarned.getAndSet(true)) {
                LOG.warn("{}: The configuration file is placed at the legacy location '{}'. " +
                        "Please move the configuration file to the new location '{}'. " +
                        "Support for the legacy location will be removed in a future release.",
                        "HiveMQ Enterprise Extension for Amazon Kinesis",
                        legacyPath,
                        configPath);
            }
            return legacyPath;
        }
        return configPath;
    }
}
