package almero.connector.aws.common;

import org.jetbrains.annotations.Nullable;

import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.SourceStringProperty;

/** Utils methods for the connector configuration */
public class ConfigurationUtils {
    /**
     * <p>In case of getting a configuration value, an empty value will be considered as null.
     * <p>Return null if the value not exist or it's an empty String
     * @param configuration a {@link PropertyValueMap}
     * @param configurationKey the target {@link SourceStringProperty}
     * @return the value of the {@code configurationKey} from the {@code configuration}
     */
    @Nullable
    public static String getConfiguration(PropertyValueMap configuration, SourceStringProperty configurationKey) {
        return configuration.get(configurationKey)
                .filter(s -> !s.isEmpty())
                .orElse(null);
    }

}
