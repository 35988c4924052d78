/*
 * Reports Confluence as the host application and returns the local and shared home directories
 * from the bootstrap manager.
 */
package org.evritro.confluence.amazons3.bl.impl;

import com.atlassian.confluence.setup.BootstrapManager;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.evritro.atlassian.amazons3.common.bl.S3PropertiesManager;
import org.evritro.atlassian.amazons3.common.bl.dto.ApplicationType;

@Named
@Singleton
public class S3PropertiesManagerImpl implements S3PropertiesManager {

    private final BootstrapManager bootstrapManager;

    @Inject
    public S3PropertiesManagerImpl(@ComponentImport final BootstrapManager bootstrapManager) {
        this.bootstrapManager = bootstrapManager;
    }

    @Override
    public ApplicationType getApplicationType() {
        // This is a constant, so callers can branch on the host application.
        return ApplicationType.CONFLUENCE;
    }

    @Override
    public File getLocalHome() {
        return bootstrapManager.getLocalHome();
    }

    @Override
    public File getSharedHome() {
        // The shared home directory is the one used in clustered setups.
        return bootstrapManager.getSharedHome();
    }
}
