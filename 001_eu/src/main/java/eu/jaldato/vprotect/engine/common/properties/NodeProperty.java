package eu.jaldato.vprotect.engine.common.properties;

/** Settings of the node, read by {@link NodePropertiesFetcher}; the key is also the environment variable's name with dots as underscores, upper case. */
public enum NodeProperty {
    /** The Nova microversion the node asks for (e.g. 2.60); none by default. */
    OPENSTACK_NOVA_API_MICROVERSION("vprotect.openstack.nova.api.microversion", null),
    /** The Cinder microversion the node asks for (e.g. 3.60); none by default. */
    OPENSTACK_CINDER_API_MICROVERSION("vprotect.openstack.cinder.api.microversion", null),
    OPENSTACK_CEPH_FULL_BLOCKSIZE_KIB("vprotect.openstack.ceph.full.blocksize.kib", "1024"),
    /** The node's folder for short-lived files (Ceph keyrings and configs, ...). */
    NODE_TMP_PATH("vprotect.node.tmp.path", System.getProperty("java.io.tmpdir") + "/vprotect"),
    /** Where the node's SCSI hosts are rescanned and its disks are linked by id (a volume attached to the node shows up there). */
    NODE_SCSI_HOSTS_PATH("vprotect.node.scsi.hosts.path", "/sys/class/scsi_host"),
    NODE_DISKS_BY_ID_PATH("vprotect.node.disks.byid.path", "/dev/disk/by-id");

    private final String key;
    private final String defaultValue;

    NodeProperty(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
