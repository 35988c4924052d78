/*
 * Root of the plugin's Confluence admin actions, adapting Confluence's action support to the
 * shared S3ActionSupport contract. It gives templates the XSRF token name and value, URL parts
 * built from the current request's context path, and an images path. The images path needs the
 * injected PluginLicenseManager to supply the plugin key. Action errors are exposed through
 * getS3ActionErrors.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.atlassian.confluence.plugin.ConfluenceApplication;
import com.atlassian.plugin.Application;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.xwork.HttpMethod;
import com.atlassian.xwork.PermittedMethods;
import com.atlassian.xwork.SimpleXsrfTokenGenerator;
import com.atlassian.xwork.XsrfTokenGenerator;

import java.util.Collection;

import org.evritro.atlassian.amazons3.common.action.S3ActionSupport;

public abstract class AbstractS3ConfluenceAction extends ConfluenceActionSupport implements S3ActionSupport
{
    protected static final String ACTION_PATH = "/admin/decoy";
    private PluginLicenseManager pluginLicenseManager;


    @Override
    @PermittedMethods({HttpMethod.GET})
    public String doDefault() throws Exception {
        return super.doDefault();
    }

    public String getXsrfToken() {
        // A new generator is built on each call, and the token is derived from the current request
        // rather than from a stored field.
        XsrfTokenGenerator tokenGenerator = new SimpleXsrfTokenGenerator();
        return tokenGenerator.generateToken(getCurrentRequest());
    }

    public String getXsrfTokenName() {
        XsrfTokenGenerator tokenGenerator = new SimpleXsrfTokenGenerator();
        return tokenGenerator.getXsrfTokenName();
    }

    /**
     * Exposes the same token under the bean property name atl_token.
     */
    public String getAtl_token() {
        return getXsrfToken();
    }

    @Override
    public String getContextPath()
    {
        return getCurrentRequest().getContextPath();
    }

    @Override
    public String getBasePath() {
        // Example: with a context path of "/confluence" this returns "/confluence/admin/decoy".
        return getContextPath() + ACTION_PATH;
    }

    @Override
    public Application getCurrentApplication()
    {
        return new ConfluenceApplication("confluence");
    }

    @Override
    public String getActionSuffix() {
        return "action";
    }

    @Override
    public String getImagesPath()
    {
        // setPluginLicenseManager must have been called first; otherwise the getPluginKey call
        // fails with a NullPointerException.
        return getCurrentRequest().getContextPath() + "/download/resources/" + pluginLicenseManager.getPluginKey() + "/images";
    }

    public void setPluginLicenseManager(PluginLicenseManager pluginLicenseManager)
    {
        this.pluginLicenseManager = pluginLicenseManager;
    }

    @Override
    public Collection getS3ActionErrors() {
        return getActionErrors();
    }
}
