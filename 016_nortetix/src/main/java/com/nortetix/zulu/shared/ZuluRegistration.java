/*
 * Registration for the deployed application that does not require a license key. getLicenseInfo
 * renders the license variant and the registrant as newline-separated lines.
 */
package com.nortetix.zulu.shared;

import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.license.client.License;
import com.nortetix.license.client.Registration;

public class ZuluRegistration extends Registration {
    public ZuluRegistration() {
        super(DeploymentInfo.getApplicationInstance());
        this.setRequireLicenseKey(false);
    }

    public String getLicenseInfo(License license, long expirationDate) {
        return "\nType: " + license.getVariantName() + "\nRegistered To: " + license.getRegisteredTo() + "\n";
    }
}
