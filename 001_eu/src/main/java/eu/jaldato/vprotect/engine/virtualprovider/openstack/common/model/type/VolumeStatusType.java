package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type;

/**
 * Cinder volume status. Read from openstack4j's status names ("IN_USE") or from the API's
 * own values ("in-use"); anything else is UNRECOGNIZED.
 */
public enum VolumeStatusType {
    AVAILABLE, ATTACHING, BACKING_UP, CREATING, DELETING, DOWNLOADING, UPLOADING, ERROR, ERROR_DELETING,
    ERROR_RESTORING, IN_USE, RESTORING_BACKUP, DETACHING, RESERVED, UNRECOGNIZED;

    public static VolumeStatusType fromString(String status) {
        if (status == null)
            return UNRECOGNIZED;
        String name = status.trim().toUpperCase().replace('-', '_');
        for (VolumeStatusType type : values()) {
            if (type.name().equals(name))
                return type;
        }
        return UNRECOGNIZED;
    }
}
