package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files;

/** This node's own file system. */
public class IOFileProvider implements FileProvider {
}
