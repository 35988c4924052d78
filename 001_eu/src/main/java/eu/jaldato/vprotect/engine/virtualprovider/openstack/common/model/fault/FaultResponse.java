/*
 * Copies the code, message and details of an openstack4j compute Fault into a record, with
 * get-prefixed accessors returning the same components.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.fault;

import org.openstack4j.model.compute.Fault;

/** The fault Nova reports for a server in ERROR. */
public record FaultResponse(int code, String message, String details) {

    /**
     * A null fault gives null rather than a record.
     */
    public static FaultResponse of(Fault fault) {
        return fault == null ? null : new FaultResponse(fault.getCode(), fault.getMessage(), fault.getDetails());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
