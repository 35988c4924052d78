package com.nortetix.deployment;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Version and build facts of the deployed application, read from the class path resource
 * com/nortetix/deployment/deployment.properties (keys: version, build, name and any others).
 */
public class DeploymentInfo {

    private static DeploymentInfo applicationInstance;

    private final Properties properties = new Properties();

    DeploymentInfo(Properties properties) {
        this.properties.putAll(properties);
    }

    public static synchronized DeploymentInfo getApplicationInstance() {
        if (applicationInstance == null) {
            Properties props = new Properties();
            try (InputStream in = DeploymentInfo.class.getResourceAsStream("deployment.properties")) {
                if (in != null) {
                    props.load(in);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            applicationInstance = new DeploymentInfo(props);
        }
        return applicationInstance;
    }

    public String getVersion() {
        return properties.getProperty("version", "0");
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    /**
     * @return one line naming the application, its version and build
     */
    public String getSummary() {
        return properties.getProperty("name", "application") + " " + getVersion() + " (build " + properties.getProperty("build", "unknown") + ")";
    }

    @Override
    public String toString() {
        return getSummary();
    }
}
