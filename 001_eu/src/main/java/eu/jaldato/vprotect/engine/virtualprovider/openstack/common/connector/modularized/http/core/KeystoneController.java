/*
 * Lists Keystone v3 projects over plain HTTP. Each public method only picks path segments and
 * hands them to projects. That method builds a GET against the identity service with the current
 * token, executes it and reads the whole body as ProjectDetailsResponse. Any failure along the
 * way, parse errors included, comes out as OpenstackHttpClientException naming the path.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url.VersionPathNormalizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.HttpResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OSNativeClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.RequestExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.ProjectDetailsResponse;

import java.util.List;

/** Keystone v3 project listings over raw HTTP with the session's token. */
class KeystoneController {
    private final OSNativeClient nativeClient;
    private final RequestBuilder requestBuilder;
    private final RequestExecutor requestExecutor;
    private final ResponseParser responseParser;

    KeystoneController(OSNativeClient nativeClient, RequestBuilder requestBuilder, RequestExecutor requestExecutor,
                       ResponseParser responseParser) {
        this.nativeClient = nativeClient;
        this.requestBuilder = requestBuilder;
        this.requestExecutor = requestExecutor;
        this.responseParser = responseParser;
    }

    /** GET /v3/users/{id}/projects: the projects the user has a role on. */
    public ProjectDetailsResponse listProjectsByUserId(String userId) {
        // The segments follow the v3 segment in order, so user u1 gives .../v3/users/u1/projects.
        return projects(List.of(OpenstackApiEndpoints.USERS.getEndpoint(), userId, OpenstackApiEndpoints.PROJECTS.getEndpoint()));
    }

    /** GET /v3/projects: every project the token may see. */
    public ProjectDetailsResponse listProjects() {
        return projects(List.of(OpenstackApiEndpoints.PROJECTS.getEndpoint()));
    }

    /** GET /v3/auth/projects: the projects the token's user can scope to. */
    public ProjectDetailsResponse listAvailableProjects() {
        return projects(List.of(OpenstackApiEndpoints.AUTH.getEndpoint(), OpenstackApiEndpoints.PROJECTS.getEndpoint()));
    }

    private ProjectDetailsResponse projects(List<String> path) {
        try {
            // The body and extra headers are null, so the GET carries neither. The token id is
            // read from the native client on each call. The V3 normalizer cuts the catalog address
            // back to its base, because RequestBuilder appends the version segment itself.
            var request = requestBuilder.build(HttpMethod.GET, OpenstackService.IDENTITY, null, nativeClient,
                    EndpointVersion.V3, path, nativeClient.getTokenExternalId(), null,
                    VersionPathNormalizer.of(EndpointVersion.V3.getVersion()));
            HttpResponse response = requestExecutor.execute(request);
            // unwrap is false, so the whole body, with its projects list, is read as
            // ProjectDetailsResponse rather than only its single root element.
            return responseParser.get(response, ProjectDetailsResponse.class, false);
        } catch (Exception e) {
            // Catches Exception, so the checked JSON and URL errors from build and get, and the
            // parser's own exception, all leave as this unchecked exception.
            throw new OpenstackHttpClientException("Failed to list projects from " + path, e);
        }
    }
}
