package eu.jaldato.vprotect.engine.api.enums;

/** The interface of an OpenStack catalog endpoint; the name is that of the SDK's Facing constant. */
public enum EndpointInterfaceType {
    PUBLIC, INTERNAL, ADMIN;

    public String getName() {
        return name();
    }
}
