/*
 * Copies the outcome of an openstack4j action call: whether it succeeded, its status code and its
 * fault text.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume;

import org.openstack4j.model.common.ActionResponse;

public record VolumeActionResponse(boolean success, int code, String fault) {

    public static VolumeActionResponse of(ActionResponse response) {
        return response == null ? null : new VolumeActionResponse(response.isSuccess(), response.getCode(), response.getFault());
    }

    /**
     * Bean-style names for the record's success and fault values, for callers that read them as
     * getters.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getFault() {
        return fault;
    }
}
