package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure;

import lombok.Builder;
import lombok.Getter;
import okhttp3.Request;

/**
 * One request to an OpenStack service endpoint, ready to be run by a RequestExecutor.
 */
@Getter
@Builder(toBuilder = true)
public class HttpRequest {
    private final Request request;
}
