// Stand-in for the UPM licensing API (not on Central).
package com.atlassian.upm.api.license.entity;

public interface PluginLicense {

    boolean isValid();
}
