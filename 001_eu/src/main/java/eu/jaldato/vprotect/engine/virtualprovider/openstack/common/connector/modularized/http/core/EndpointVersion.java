package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

/** The API version path segment of a service. */
public enum EndpointVersion {
    V2_0("v2.0"), V2_1("v2.1"), V3("v3");

    private final String version;

    EndpointVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
