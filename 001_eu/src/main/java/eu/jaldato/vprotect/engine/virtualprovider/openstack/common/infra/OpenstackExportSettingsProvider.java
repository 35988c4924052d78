package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra;

/** The server's OpenStack export settings as the disk-attachment snapshot step reads them. */
public interface OpenstackExportSettingsProvider {
}
