/*
 * Turns a status text into one fixed server state.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type;

/** A Nova server status; UNRECOGNIZED for any other text. */
public enum StatusType {
    ACTIVE, BUILD, SHUTOFF, STOPPED, PAUSED, SUSPENDED, SHELVED, SHELVED_OFFLOADED, RESCUE, RESIZE, VERIFY_RESIZE,
    REBOOT, HARD_REBOOT, MIGRATING, DELETED, SOFT_DELETED, ERROR, UNKNOWN, UNRECOGNIZED;

    public static StatusType from(String status) {
        if (status == null) {
            return UNRECOGNIZED;
        }
        try {
            // Case is ignored, so "active" gives ACTIVE; otherwise the text must match a
            // constant's name exactly, and any mismatch becomes UNRECOGNIZED instead of an
            // exception.
            return valueOf(status.toUpperCase());
        } catch (IllegalArgumentException e) {
            return UNRECOGNIZED;
        }
    }
}
