package eu.jaldato.vprotect.engine.proxyvm;

/** A volume attached to the proxy VM: its position among the VM's volumes, its id and the device it shows up as. */
public class AttachedDisk {
    private final int index;
    private final String uuid;
    private final String partition;

    public AttachedDisk(int index, String uuid, String partition) {
        this.index = index;
        this.uuid = uuid;
        this.partition = partition;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPartition() {
        return partition;
    }
}
