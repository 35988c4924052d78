package com.nortetix.webdav;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *
 * Implement this to expose a REST service over WebDAV.  Just implement
 * your own ResourceManager to answer GET, PUT, PROPFIND.
 *
 * Response methods return Resource types:
 *
 *  * Plain: returns explicit content & data
 *  * Collection: container for subfolders and files.  These are what you might imagine your own "folders" would be.
 *
 * @see PropFind
 *
 */
public interface ResourceManager {
    /**
     * Called before a request is handled.  Use this to load any
     * scarce resources (database connection, etc) or necessary credentials.
     *
     * @param request http request
     * @param response http response 
     * @see #tearDown(HttpServletRequest, HttpServletResponse)
     */
    void setup(HttpServletRequest request, HttpServletResponse response);


    /**
     * Release what {@link #setup(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)}
     * loaded, at the end of the request.
     *
     * @param request a request
     * @param response a response
     * @see #setup(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    void tearDown(HttpServletRequest request, HttpServletResponse response);

    /**
     * Load a single resource.
     *
     * @param depth drives traversal to entire sub directory.
     * @param props optional filter; if null then perhaps do not read any, or all properties.
     *              (useless to read most properties if you're only asked
     *               for displayName; although for some objects, there's
     *               little real difference between reading the entire
     *               object and just specific values).
     * @param host remote client's host
     * @param path remote client's path (excluding host and servlet path)
     * @param httpServletRequest HTTP request to get remote client info
     * @param httpServletResponse HTTP response to set headers
     * @return not null
     * @throws IOException on any HTTP or interactivity error.
     * @throws ActionUnauthorizedException based on authorization/user
     * @throws NeedLoginException for reporting to client that they need to log in
     * @throws NoSuchResourceException doesn't exist (EG PROPFIND in WebDAV on non-existent object)
     * @throws BadRequestException when the client sends an invalid request.
     */
    @NotNull
    Resource getResourceHeader(String host, String path, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, int depth, @Nullable Collection<QName> props)
        throws IOException, ActionUnauthorizedException,
        NeedLoginException, NoSuchResourceException, IllegalRequestException,
        BadRequestException, UnsupportedMethodException
    ;

    /**
     * When the client calls GET, return the body for which this plain has been defined.
     *
     * @param plainResource plain resource to get body for.
     * @param httpServletRequest request
     * @param httpServletResponse response
     * @throws IOException server-side error during read
     *
     * @return a resource object to read content
     */
    InputStream getResourceBody(PlainResource plainResource, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws IOException;

    /**
     * Extra DAV options to write along with the usual ones
     *
     * @see WebDAV
     * @return null indicates nothing, otherwise the extra options
     */
    @Nullable
    Collection<? extends String> getExtraDavOptions();

    /**
     * Extra HTTP methods supported.
     * @return null indicates nothing; otherwise the extra method names
     */
    @Nullable
    Collection<? extends String> getExtraMethods();

    /**
     * Retrieve many resources at once.
     *
     * @param resources keys to get.
     * @param httpServletRequest request
     * @param httpServletResponse response
     * @param props optional
     * @throws IOException servlet error
     * @throws ActionUnauthorizedException authorization error
     * @throws NeedLoginException authentication error
     */
    void getResources(
        Map<String,Resource> resources,
        HttpServletRequest httpServletRequest,
        HttpServletResponse httpServletResponse,
        Collection<QName> props)
        throws IOException,
                ActionUnauthorizedException, NeedLoginException;

    /**
     * Get the children of a collection resource
     *
     *
     * @param collection this will be a {@link com.nortetix.webdav.CollectionResource} you returned earlier
     * @param request request
     * @param response response
     * @param props props to return (generally useless on most of the children, but more useful on the getResource on this collection anyway... reading props is faster than returning them if this resource was not supposed to be returned.)
     * @return all of the children.
     * @throws ActionUnauthorizedException authorization error
     * @throws IOException adapter error
     */
    List<? extends Resource> getChildren(CollectionResource collection, HttpServletRequest request, HttpServletResponse response, @Nullable Collection<QName> props) throws ActionUnauthorizedException, IOException;

    /**
     * User has asked for these properties.  This method should read the properties.  If the read, for instances,
     * takes an additional lookup, a performance advantage is to specifically only read the one attribute.
     *
     *
     * @param resource resource to return properties for.
     * @param propFind property filter
     * @param findResponse builder for this one resource
     * @param request request
     * @param response response
     * @throws IOException adapter error
     */
    void readProperties(Resource resource, PropFind propFind, PropFind.FindResponse findResponse, HttpServletRequest request, HttpServletResponse response) throws IOException;

    /**
     * Identify the types of reports supported by this resource.
     *
     * DAV supports a discovery feature so the client can discover what reports can be called on this resource.
     *
     * @param resource resource that supported-report-set property is desired for
     * @return supported reports, or null
     * @see Report
     */
    Collection<? extends Report> getReports(Resource resource);

    /**
     * A more nuanced request; namely, allows applying series of changes.
     *
     * @param resource resource to update (will have been already retrieved and predictably will have other properties requested)
     * @param patches programmatically-generated update for Resource
     * @param commit false to merely check the predicted success of the change; true to apply it.
     * @param request request (for authentication/Principal)
     * @throws IOException on I/O error.
     */
    void applyPatch(Resource resource, List<PropPatch.Patch> patches, boolean commit, HttpServletRequest request) throws IOException;

}
