package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackCredentials;

import java.util.List;

/**
 * What a cached client was authenticated with: address, region, interface, domain, user and the
 * project, either by name or by id (whichever scoping succeeded).
 */
public record OpenStackCacheClientKey(String url, String region, String interfaceType, String domain, String user,
                                      String projectName, String projectId) {

    /** Both keys of the credentials, the project-name key first. */
    public static List<OpenStackCacheClientKey> fromCredentials(OpenstackCredentials credentials) {
        return List.of(fromCredentialsByProjectName(credentials), fromCredentialsByProjectId(credentials));
    }

    private static String domain(OpenstackCredentials credentials) {
        return credentials.getDomain() == null ? null : credentials.getDomain().getType() + ":" + credentials.getDomain().getId();
    }

    public static OpenStackCacheClientKey fromCredentialsByProjectName(OpenstackCredentials credentials) {
        return new OpenStackCacheClientKey(credentials.getUrl(), credentials.getRegion(), String.valueOf(credentials.getInterfaceType()),
                domain(credentials), credentials.getUser(), credentials.getProject().getName(), null);
    }

    public static OpenStackCacheClientKey fromCredentialsByProjectId(OpenstackCredentials credentials) {
        return new OpenStackCacheClientKey(credentials.getUrl(), credentials.getRegion(), String.valueOf(credentials.getInterfaceType()),
                domain(credentials), credentials.getUser(), null, credentials.getProject().getUuid());
    }
}
