package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra;

/** What a command run for the OpenStack layer wrote to its standard output. */
public record OpenstackCommandResult(String output) {
}
