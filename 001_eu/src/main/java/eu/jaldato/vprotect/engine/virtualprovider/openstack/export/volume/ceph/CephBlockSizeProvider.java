/*
 * Reads the full-backup Ceph block size in KiB from the node properties, converts it to bytes and
 * returns it, rejecting values above 2 MiB or not above zero. For example, 1024 gives 1048576
 * bytes, 4096 exceeds the limit, and 0 passes the upper check but fails the second; non-numeric
 * text fails in Integer.parseInt with NumberFormatException.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.ceph;

import eu.jaldato.vprotect.engine.common.properties.NodePropertiesFetcher;
import eu.jaldato.vprotect.engine.common.properties.NodeProperty;
import eu.jaldato.vprotect.engine.util.byteunit.BinaryByteUnitCalculator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.exception.CephInvalidBlockSizeException;

public final class CephBlockSizeProvider {

    private CephBlockSizeProvider() {}

    public static int getBlockSizeInBytes() {

        NodePropertiesFetcher nodePropertiesFetcher = new NodePropertiesFetcher();
        int cephBlockSize = (int) BinaryByteUnitCalculator.KIBIBYTE.toBytes(Integer.parseInt(nodePropertiesFetcher.getProperty(NodeProperty.OPENSTACK_CEPH_FULL_BLOCKSIZE_KIB)
        ));
        if(cephBlockSize > ((int) BinaryByteUnitCalculator.MEBIBYTE.toBytes(2))) {
            throw new CephInvalidBlockSizeException("Block size Exceed limit of 2 MEBIBYTE");
        }
        if((cephBlockSize <= 0)) {
            throw new CephInvalidBlockSizeException("Block size cannot be less or equal 0");
        }
        return cephBlockSize;
    }
}
