package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra;

import java.io.File;

/** Makes device connectors for RBD images, signed in as {@code user} with the given keyring and Ceph config. */
public interface OpenstackCephDeviceConnectorFactory {

    OpenstackCephDeviceConnector create(String image, String user, File keyring, File config, boolean addDeviceParamInCommand);
}
