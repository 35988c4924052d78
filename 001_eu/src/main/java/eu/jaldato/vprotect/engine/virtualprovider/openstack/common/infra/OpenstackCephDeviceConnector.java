package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra;

import java.io.IOException;

/** A Ceph RBD image (snapshot) mapped as a local block device while it is open; closing unmaps it. */
public interface OpenstackCephDeviceConnector extends AutoCloseable {

    /** Maps the image and gives the device path. */
    String connect() throws IOException;

    @Override
    void close() throws IOException;
}
