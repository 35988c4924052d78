package eu.jaldato.vprotect.engine.common.properties;

/** Reads a node setting: the system property, else the environment variable, else the default. */
public class NodePropertiesFetcher {

    public String getProperty(NodeProperty property) {
        String value = System.getProperty(property.getKey());
        if (value == null) {
            value = System.getenv(property.getKey().replace('.', '_').toUpperCase());
        }
        return value == null || value.isBlank() ? property.getDefaultValue() : value.trim();
    }
}
