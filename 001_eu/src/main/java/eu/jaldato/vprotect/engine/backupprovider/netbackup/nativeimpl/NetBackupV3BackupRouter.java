package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl;

import eu.jaldato.vprotect.engine.shared.registry.Registry;

import featuretoggle.FeatureToggleDefinitions;

/** Whether direct saves to NetBackup go through the XBSA library (toggle netbackup-vvv-backup). */
public class NetBackupV3BackupRouter {

    public static NetBackupV3BackupRouter createProd() {
        return new NetBackupV3BackupRouter();
    }

    public boolean isEnabled() {
        return Registry.featureToggleClient().isEnabled(FeatureToggleDefinitions.NETBACKUP_VVV_BACKUP);
    }
}
