/*
 * The HTTP verbs RequestBuilder passes by name to the OkHttp request.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

public enum HttpMethod {
    GET, POST, PUT, PATCH, DELETE
}
