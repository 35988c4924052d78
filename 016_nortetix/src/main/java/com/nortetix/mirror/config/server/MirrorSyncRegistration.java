package com.nortetix.mirror.config.server;

import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.license.client.Registration;

/**
 * The registration of this MirrorSync server: product name and version from the deployment info, key and
 * company from the licence settings. Without a key (and company) the server runs in demo mode.
 */
public class MirrorSyncRegistration extends Registration {
	public MirrorSyncRegistration() {
		super(DeploymentInfo.getApplicationInstance());
	}
}
