package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action;

/** The outcome of an OpenStack action: success, HTTP code and the fault text of a failure. */
public record ActionResponse(boolean success, int code, String fault) {

    /** Null stays null. */
    public static ActionResponse fromSdk(org.openstack4j.model.common.ActionResponse response) {
        return response == null ? null : new ActionResponse(response.isSuccess(), response.getCode(), response.getFault());
    }

    public boolean isSuccess() {
        return success;
    }

    public String getFault() {
        return fault;
    }
}
