/*
 * Rejects REST requests when the plugin's license is absent or invalid. Jersey asks this
 * ResourceFilter for its filters and gets itself back as the request filter and null for the
 * response filter. As a result, filter runs before each filtered resource method and either passes
 * the request on unchanged or throws S3InvalidLicenseException.
 */
package org.evritro.atlassian.amazons3.common.rest.filter;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;
import com.sun.jersey.spi.container.ContainerResponseFilter;
import com.sun.jersey.spi.container.ResourceFilter;

import javax.inject.Inject;
import javax.ws.rs.ext.Provider;

import org.evritro.atlassian.amazons3.common.exception.S3InvalidLicenseException;

@Provider
public class S3LicenseRequestFilter implements ResourceFilter, ContainerRequestFilter
{

    private final PluginLicenseManager pluginLicenseManager;

    @Inject
    public S3LicenseRequestFilter(@ComponentImport PluginLicenseManager pluginLicenseManager) {
        this.pluginLicenseManager = pluginLicenseManager;
    }

    @Override
    public ContainerRequestFilter getRequestFilter()
    {
        return this;
    }

    @Override
    public ContainerResponseFilter getResponseFilter()
    {
        return null;
    }

    @Override
    public ContainerRequest filter(ContainerRequest containerRequest) {
        // The license is checked on every request, not once when the filter is built.
        if(!hasValidLicense()) {
            throw new S3InvalidLicenseException("Invalid License for Amazon S3 Storage Connector. Please, contact an administrator.");
        }
        return containerRequest;
    }

    private boolean hasValidLicense() {
        // isDefined guards the get call, so an absent license gives false instead of reaching the
        // cast; getLicense is called once for each of the two checks.
        return pluginLicenseManager.getLicense().isDefined() && ((PluginLicense) pluginLicenseManager.getLicense().get()).isValid();
    }
}
