package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** Neither Keystone's domain list nor the token named the domain an id is wanted for. */
public class OpenstackCannotFetchDomainIdException extends OpenStackException {

    public OpenstackCannotFetchDomainIdException(String message) {
        super(message);
    }
}
