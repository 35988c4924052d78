package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure;

/** The signed-in session the HTTP client takes its token, project and service addresses from. */
public interface OSNativeClient {

    String getProjectExternalId();

    String getTokenExternalId();

    /** The catalog address of the service for the session's region and interface; null when the catalog has none. */
    String getEndpoint(OpenstackService service);
}
