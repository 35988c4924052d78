package eu.jaldato.vprotect.engine.exception;

/** A hypervisor host listed no LVM volume groups. */
public class NotListedVolumeGroupsException extends RuntimeException {

    public NotListedVolumeGroupsException(String message) {
        super(message);
    }
}
