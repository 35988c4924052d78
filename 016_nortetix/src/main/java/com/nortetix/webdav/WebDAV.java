/*
 * Turns servlet requests into WebDAV operations on a pluggable ResourceManager, with an optional
 * Cache placed in front of it for most reads and writes. The service method calls setup on the
 * manager and cache, dispatches on the HTTP verb through handleAction to one do* handler, maps the
 * checked exceptions thrown there to HTTP status codes, and always calls tearDown in reverse
 * order. Handlers take the resource path from getUri, check the shared LockManager singleton
 * before changing anything, and use instanceof checks on the manager to find out whether PUT,
 * DELETE, MKCOL, COPY/MOVE and LOCK are supported. The static helpers for paths, depth, XML
 * elements and dates can be used by the rest of the program without an instance.
 */
package com.nortetix.webdav;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jetbrains.annotations.Nullable;

public abstract class WebDAV {
    /**
     * Namespace URI shared by every DAV QName below; the prefix "A" from DAV is also the prefix
     * these QNames carry when createElement turns them into JDOM elements.
     */
    public static final String DAV_STRING = "DAV:";
    public static final Namespace DAV = Namespace.getNamespace("A", DAV_STRING);
    public static final QName CREATION_DATE = new QName(DAV_STRING, "creationdate", DAV.getPrefix());
    public static final QName DISPLAY_NAME = new QName(DAV_STRING, "displayname", DAV.getPrefix());
    public static final QName CONTENT_LENGTH = new QName(DAV_STRING, "getcontentlength", DAV.getPrefix());
    public static final QName CONTENT_TYPE = new QName(DAV_STRING, "getcontenttype", DAV.getPrefix());
    public static final QName ETAG = new QName(DAV_STRING, "getetag", DAV.getPrefix());
    public static final QName LAST_MODIFIED = new QName(DAV_STRING, "getlastmodified", DAV.getPrefix());
    public static final QName RESOURCE_TYPE = new QName(DAV_STRING, "resourcetype", DAV.getPrefix());
    public static final QName COLLECTION = new QName(DAV_STRING, "collection", DAV.getPrefix());
    public static final QName SUPPORTED_LOCK = new QName(DAV_STRING, "supportedlock", DAV.getPrefix());
    public static final QName LOCKDISCOVERY = new QName(DAV_STRING, "lockdiscovery", DAV.getPrefix());
    public static final QName ACTIVELOCK = new QName(DAV_STRING, "activelock", DAV.getPrefix());
    public static final QName LOCKENTRY = new QName(DAV_STRING, "lockentry", DAV.getPrefix());
    public static final QName LOCKTYPE = new QName(DAV_STRING, "locktype", DAV.getPrefix());
    public static final QName LOCKTYPE_WRITE = new QName(DAV_STRING, "write", DAV.getPrefix());
    public static final QName LOCKSCOPE = new QName(DAV_STRING, "lockscope", DAV.getPrefix());
    public static final QName LOCKSCOPE_EXCLUSIVE = new QName(DAV_STRING, "exclusive", DAV.getPrefix());
    public static final QName LOCKSCOPE_SHARED = new QName(DAV_STRING, "shared", DAV.getPrefix());
    public static final QName LOCKROOT = new QName(DAV_STRING, "lockroot", DAV.getPrefix());
    public static final QName LOCKTOKEN = new QName(DAV_STRING, "locktoken", DAV.getPrefix());
    public static final QName HREF = new QName(DAV_STRING, "href", DAV.getPrefix());
    public static final QName OWNER = new QName(DAV_STRING, "owner", DAV.getPrefix());
    public static final QName TIMEOUT = new QName(DAV_STRING, "timeout", DAV.getPrefix());
    public static final QName MULTISTATUS = new QName(DAV_STRING, "multistatus", DAV.getPrefix());
    public static final QName RESPONSE = new QName(DAV_STRING, "response", DAV.getPrefix());
    public static final QName PRIVILEGE = new QName(DAV_STRING, "privilege", DAV.getPrefix());
    public static final QName PRIVILEGES = new QName(DAV_STRING, "current-user-privilege-set", DAV.getPrefix());
    public static final QName PROP = new QName(DAV_STRING, "prop", DAV.getPrefix());
    public static final QName PROPSTAT = new QName(DAV_STRING, "propstat", DAV.getPrefix());
    public static final QName ALL_PROP = new QName(DAV_STRING, "allprop", DAV.getPrefix());
    public static final QName STATUS = new QName(DAV_STRING, "status", DAV.getPrefix());
    public static final QName DEPTH = new QName(DAV_STRING, "depth", DAV.getPrefix());
    public static final QName PRINCIPAL_URL = new QName(DAV_STRING, "principal-URL", DAV.getPrefix());
    public static final QName CURRENT_USER_PRINCIPAL = new QName(DAV_STRING, "current-user-principal", DAV.getPrefix());
    public static final QName SUPPORTED_REPORT_SET = new QName(DAV_STRING, "supported-report-set", DAV.getPrefix());
    public static final QName SUPPORTED_REPORT = new QName(DAV_STRING, "supported-report", DAV.getPrefix());
    /**
     * Live properties a client may not set through PROPPATCH; filled once in the static block and
     * read only through isPropertyProtected.
     */
    public static final Set<QName> PROTECTED_PROPERTIES;

    static {
        // QName.valueOf parses the "{namespace}local" form, so these four entries equal the
        // CONTENT_LENGTH, ETAG, LOCKDISCOVERY and SUPPORTED_LOCK constants above, since QName
        // equality ignores the prefix.
        QName[] protectedProperties = new QName[]{
                QName.valueOf("{DAV:}getcontentlength"),
                QName.valueOf("{DAV:}getetag"),
                QName.valueOf("{DAV:}lockdiscovery"),
                QName.valueOf("{DAV:}supportedlock"),
        };
        PROTECTED_PROPERTIES = new HashSet<QName>(Arrays.asList(protectedProperties));
    }

    private static final Logger log = Logger.getLogger(WebDAV.class.getName());
    /**
     * WebDAV status codes that HttpServletResponse has no constant for; SC_MULTI_STATUS is set by
     * PROPPATCH and REPORT before their multistatus bodies are written.
     */
    public static final int SC_MULTI_STATUS = 207;
    public static final int SC_LOCKED = 423;
    public static final int SC_FAILED_DEPENDENCY = 424;
    public static final int SC_INSUFFICIENT_STORAGE = 507;
    /**
     * Shared by every format made by createDAVDateFormat so that HTTP dates are written and parsed
     * in GMT.
     */
    private static final TimeZone gmt = TimeZone.getTimeZone("GMT");
    /**
     * Backing store; it is always the object tested with instanceof to decide which optional
     * methods exist, even when the calls go to the cache.
     */
    private final ResourceManager manager;
    /**
     * When set, resourceManagerOrCache sends reads and writes here instead of to manager; null
     * means no cache.
     */
    private Cache cache = null;
    /**
     * Only affects what OPTIONS advertises; LOCK and UNLOCK are still dispatched when this is
     * false.
     */
    private boolean lockingSupported = true;

    /**
     * Collection of filters exposed to subclasses through getFilters; this class itself never runs
     * them.
     */
    private final List<Filter> filters = new ArrayList<Filter>(1);

    public WebDAV(ResourceManager manager) {
        this.manager = manager;
    }

    public void setLockingSupported(boolean lockingSupported) {
        this.lockingSupported = lockingSupported;
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    /**
     * This returns the cache if present and otherwise the manager.
     */
    private ResourceManager resourceManagerOrCache() {
        // The returned object must also implement whichever ResourceManager* interface the caller
        // casts to, because handlers test manager but cast this result.
        if (cache == null) {
            return manager;
        } else {
            return cache;
        }
    }

    /**
     * Closes the process-wide LockManager, so locks held for every WebDAV instance sharing it go
     * away too.
     */
    public void destroy() {
        LockManager.getInstance().close();
    }


    /**
     * Declared final so that setup/tearDown pairing, timing and error mapping cannot be skipped by
     * subclasses; they customise behaviour through handleAction and the do* methods instead.
     */
    public final void service(HttpServletRequest request, HttpServletResponse realResponse, ServletContext context)
            throws ServletException, IOException {
        HttpServletResponse response = realResponse;
        long requestStartTime = System.currentTimeMillis();
        // The manager is set up before the cache and torn down after it, so the cache is nested
        // inside the manager's per-request lifetime.
        manager.setup(request, realResponse);
        if (cache != null) {
            cache.setup(request, realResponse);
        }
        response.setHeader("X-360WebDAV-thread", Thread.currentThread().getName());
        String method = request.getMethod();
        String contentRange = request.getHeader("Content-Range");
        // These conditional and range headers are only logged; none of them changes how the
        // request is handled here.
        String ifModifiedString = request.getHeader("If-Modified");
        String ifMatchString = request.getHeader("If-Match");
        String ifNoneMatchString = request.getHeader("If-None-Match");
        String ifRangeString = request.getHeader("If-Range");
        if (contentRange != null) {
            log.info("Client requested a Content-Range: " + contentRange);
        }
        if (ifModifiedString != null) {
            log.info("Client requested an If-Modified: " + ifModifiedString);
        }
        if (ifMatchString != null) {
            log.info("Client requested an If-Match: " + ifMatchString);
        }
        if (ifNoneMatchString != null) {
            log.info("Client requested an If-None-Match: " + ifNoneMatchString);
        }
        if (ifRangeString != null) {
            log.info("Client requested an If-Range: " + ifRangeString);
        }

        Exception exception = null;
        boolean printStackTrace = false;
        try {
            // Unauthenticated requests are rejected only when the system property is exactly
            // "false"; if it is unset or has any other value, requests without an Authorization
            // header reach the handlers.
            if ((request.getHeader("authorization") == null) &&
                    "false".equals(System.getProperty("allowUnauthenticatedRequests"))) {
                throw new NeedLoginException("basic");
            }
            handleAction(method, request, response, context);
        } catch (UnsupportedMethodException e) {
            response.setStatus(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
            exception = e;
        } catch (NeedLoginException e) {
            exception = handleNeedLoginException(request, response, e);
        } catch (ActionUnauthorizedException e) {
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            exception = e;
        } catch (IllegalRequestException e) {
            response.setStatus(HttpServletResponse.SC_CONFLICT);// 409
            exception = e;
            printStackTrace = true;
        } catch (BadRequestException e) {
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST); // 400
            exception = e;
            printStackTrace = true;
        } catch (UnsupportedMediaTypeException e) {
            response.setStatus(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE);
            exception = e;
            printStackTrace = true;
        } catch (PreconditionFailedException e) {
            response.setStatus(HttpServletResponse.SC_PRECONDITION_FAILED);
            exception = e;
            printStackTrace = true;
        } catch (NoSuchResourceException e) {
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            exception = e;
        } catch (AlreadyLockedException e) {
            response.setStatus(SC_LOCKED); // 423
            exception = e;
        } catch (IOException e) {
            throw e;
        } catch (Throwable t) {
            log.log(Level.SEVERE, "Error while handling " + request, t);
            throw new ServletException(t);
        } finally {
            // Runs on every path, including rethrown exceptions, so the duration header and both
            // tearDown calls happen even on failure; the header has no effect if the response was
            // already committed.
            int duration = (int) (System.currentTimeMillis() - requestStartTime);
            response.setHeader("x-360WebDAV-duration", String.valueOf(duration));
            if (cache != null) {
                cache.tearDown(request, realResponse);
            }
            manager.tearDown(request, realResponse);
        }
        // Writing the message after tearDown means the manager is already torn down when the error
        // body goes out.
        if (exception != null) {
            if (exception.getMessage() != null) {
                response.getWriter().write(exception.getMessage());
            }
            // Missing resources are answered with 404 but not logged, which keeps frequent probing
            // by clients for absent files out of the log.
            if (!(exception instanceof NoSuchResourceException)) {
                if (printStackTrace) {
                    log.log(Level.WARNING,
                            "Error handling " + request.getMethod() + " request for " + request.getRequestURI() + ": " + exception.toString(),
                            exception);
                } else {
                    log.log(Level.WARNING,
                            "Error handling " + request.getMethod() + " request for " + request.getRequestURI() + ": " + exception.toString());

                }
            }
        }
    }

    /**
     * Strips the context and servlet path from the raw request URI and percent-decodes the rest;
     * with context "/ctx", servlet "/dav" and URI "/ctx/dav/My%20File" the result is "/My File".
     */
    private String getUri(HttpServletRequest request) {
        try {
            String requestURI = request.getRequestURI();
            //when redirecting to index.html from / (.webdav.conf), the servlet path odd
            if (request.getServletPath().equals("/index.html")) {
            } else {
                requestURI = requestURI.substring((request.getContextPath() + request.getServletPath()).length());
            }
            // URLDecoder also turns "+" into a space, so a literal plus in a path must arrive as
            // %2B.
            return URLDecoder.decode(requestURI, "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);//unlikely
        }
    }

    /**
     * Adds a Basic challenge for the exception's realm and sets 401; the exception is returned so
     * service writes its message as the body.
     */
    protected static Exception handleNeedLoginException(HttpServletRequest request, HttpServletResponse response, NeedLoginException e) throws IOException {
        String realm = e.getRealm();
        response.setHeader("WWW-Authenticate", "basic realm=\"" + realm + "\"");
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        return e;
    }

    /**
     * Sets the XML content type before dispatching for verbs whose replies are XML; a handler may
     * still change it, as doGet does for collections and files.
     */
    protected void handleAction(String method, HttpServletRequest request, HttpServletResponse response, ServletContext context) throws
            IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException, ServletException, UnsupportedMethodException, AlreadyLockedException, IllegalRequestException, UnsupportedMediaTypeException, PreconditionFailedException, BadRequestException {
        if ("PROPFIND".equals(method)) {
            response.setContentType("text/xml; charset=utf-8");
            doPropFind(request, response);
        } else if ("GET".equals(method)) {
            doGet(request, response, context, true);
        } else if ("POST".equals(method)) {
            doPost(request, response);
        } else if ("HEAD".equals(method)) {
            // HEAD requests with this exact User-Agent are answered with 405 instead of being
            // treated as a body-less GET.
            if ("Microsoft Office Existence Discovery".equals(request.getHeader("user-agent"))) {
                throw new UnsupportedMethodException();
            }
            response.setContentType("text/html");
            doGet(request, response, context, false);
        } else if ("LOCK".equals(method)) {
            response.setContentType("text/xml; charset=utf-8");
            doLock(request, response);
        } else if ("UNLOCK".equals(method)) {
            response.setContentType("text/xml; charset=utf-8");
            doUnlock(request, response);
        } else if ("MKCOL".equals(method)) {
            response.setContentType("text/xml; charset=utf-8");
            doMkCol(request, response);
        } else if ("MOVE".equals(method)) {
            response.setContentType("text/xml; charset=utf-8");
            doMove(request, response);
        } else if ("PUT".equals(method)) {
            response.setContentType("text/xml; charset=utf-8");
            doPut(request, response);
        } else if ("OPTIONS".equals(method)) {
            doOptions(request, response);
        } else if ("DELETE".equals(method)) {
            doDelete(request, response);
        } else if ("COPY".equals(method)) {
            response.setContentType("text/xml; charset=utf-8");
            doCopy(request, response);
        } else if ("PROPPATCH".equals(method)) {
            response.setContentType("text/xml; charset=utf-8");
            doPropPatch(request, response);
        } else if ("REPORT".equals(method)) {
            response.setContentType("text/xml; charset=utf-8");
            doReport(request, response);
        } else {
            log.warning("Unknown HTTP verb: " + method);
            response.setStatus(HttpServletResponse.SC_NOT_IMPLEMENTED);
        }
    }

    /**
     * Only a POST with action=login does anything: it asks the manager for the root header at
     * depth 0 and discards the result, so any NeedLoginException or ActionUnauthorizedException it
     * throws becomes the reply; every other POST returns an empty response.
     */
    private void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException, IllegalRequestException, BadRequestException, UnsupportedMethodException {
        if ("login".equals(request.getParameter("action"))) {
            manager.getResourceHeader("/", request.getRequestURI(), request, response, 0, null);
        }
    }

    /**
     * Serves GET and HEAD; includeBody is false for HEAD and is also cleared here when an
     * If-Modified-Since check yields 304.
     */
    protected void doGet(HttpServletRequest request,
                         HttpServletResponse response,
                         ServletContext context,
                         boolean includeBody) throws ServletException, IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException, IllegalRequestException, BadRequestException, UnsupportedMethodException {
        String uri = getUri(request);
        String href = request.getRequestURI();

        if (uri == null) {
            response.setHeader("location", href + "/");
            response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
            return;
        }
        if (log.isLoggable(Level.FINE)) {
            log.fine("GET " + href);
        }

        // Any Content-Location header is set inside getResource when the resolved href differs
        // from the request URI.
        Resource resource = getResource(request, response, uri, 0, null);

        Date resourceModDate = resource.getLastModified();
        if (resourceModDate != null) {
            DateFormat format = HttpDateFormat.getInstance();
            response.setHeader("Date-Modified", format.format(resourceModDate));
            String ifModString = request.getHeader("If-Modified-Since");
            try {
                if (ifModString != null) {
                    Date ifModDate = format.parse(ifModString);
                    // Uses less-or-equal, so a resource modified at exactly the client's date
                    // still counts as unchanged; e.g. equal millisecond values give 304 and no
                    // body.
                    if (resourceModDate.getTime() <= ifModDate.getTime()) {
                        response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
                        includeBody = false;
                    }
                }
            }
            catch (ParseException e) {
                log.log(Level.WARNING, "Ignored 'If-Modified-Since' because it's not in a parseable format: " + ifModString, e);
            }
        }
        // Collections are rendered by the subclass through writeResponseForCollection, and for
        // HEAD only the headers set so far go out.
        if (resource instanceof CollectionResource) {
            if (includeBody) {
                response.setContentType("text/html");
                writeResponseForCollection(request, response, (CollectionResource) resource);
            }
        } else if (resource instanceof PlainResource) {
            PlainResource plainResource = (PlainResource) resource;
            long size = plainResource.getSize();
            // The size is cast to int, so files of 2 GiB or more give a wrong Content-Length.
            response.setContentLength((int) size);
            //todo: test the speed of calling getMimeType for every call, vs just preserving the
            //mimetype in the PlainResource
            String mimeType = context.getMimeType(uri);
            if (mimeType != null) {
                response.setContentType(mimeType);
            }
            String eTag = ((PlainResource) resource).getETag();
            if (eTag != null) {
                response.setHeader("ETag", eTag);
            }
            if (includeBody) {
                log.log(Level.CONFIG, "Downloading body for " + resource);
                // Paths that start with a dot or contain a dot-named segment are treated as
                // metadata such as AppleDouble files and are not logged at FINEST.
                if (uri.startsWith(".") || uri.contains("/.")) {
                    //I don't bother to log this because it's so verbose on OSX. The resource fork is always requested.
                } else {
                    log.log(Level.FINEST, "Retrieving body for non-metadata file");
                }
                try {//todo: reverse cache and manager here?
                    // The body is read from the cache when one is set; writeInputToOutput closes
                    // both the input and the response stream.
                    InputStream input = resourceManagerOrCache().getResourceBody((PlainResource) resource, request, response);
                    OutputStream output = response.getOutputStream();
                    writeInputToOutput(input, output);
                }
                catch (FileNotFoundException e) {
                    // A body that vanished between reading the header and opening the stream is
                    // reported as a 404 for the request href.
                    throw new NoSuchResourceException(href);
                }
            }
        } else {
            throw new RuntimeException("Unsupported resource type, all resources must either implement CollectionResource or PlainResource " + resource);
        }
    }

    /**
     * Subclasses produce the HTML listing sent for a GET on a collection; it is not called for
     * HEAD or after a 304.
     */
    protected abstract void writeResponseForCollection(HttpServletRequest request, HttpServletResponse response, CollectionResource collection) throws ActionUnauthorizedException, IOException, UnsupportedMethodException;

    /**
     * Copies in to out until end of stream, then closes both streams even if a read or write
     * fails, so callers must not use either stream afterwards.
     */
    public static void writeInputToOutput(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[64536];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) >= 0) {
                out.write(buffer, 0, bytesRead);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    @SuppressWarnings({"UnnecessaryFinalOnLocalVariable"})
    private static void writeInputToOutputThreaded(InputStream in, OutputStream out) throws IOException {
        final PipedInputStream pipeIn = new PipedInputStream(65536);
        final PipedOutputStream pipeOut = new PipedOutputStream(pipeIn);
        // The helper keeps its IOException in a field instead of throwing it, because an exception
        // thrown from run would be lost to the calling thread.
        final class SendToOutputThread extends Thread {
            IOException ex = null;

            @Override
            public void run() {
                try {
                    try {
                        byte[] buffer = new byte[8192];
                        int bytesRead;
                        while ((bytesRead = pipeIn.read(buffer)) >= 0) {
                            out.write(buffer, 0, bytesRead);
                        }
                    } finally {
                        pipeIn.close();
                        out.close();
                    }
                } catch (IOException e) {
                    ex = e;
                }
            }
        }
        final SendToOutputThread outputThread = new SendToOutputThread();
        outputThread.start();
        try {
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = in.read(buffer)) >= 0) {
                pipeOut.write(buffer, 0, bytesRead);
            }
        } finally {
            in.close();
            out.close();
        }
        try {
            // Joining before checking ex makes sure the helper has finished and its field is
            // visible to this thread; an interrupt while waiting is wrapped in a RuntimeException.
            outputThread.join();
            if (outputThread.ex != null) {
                throw outputThread.ex;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A request without an If header creates a new lock from the XML body; a request with one
     * refreshes the existing lock and sends no new body.
     */
    protected void doLock(HttpServletRequest request, HttpServletResponse response) throws
            IOException, ActionUnauthorizedException, NeedLoginException, AlreadyLockedException, NoSuchResourceException, BadRequestException, PreconditionFailedException {
        String path = getUri(request);
        log.config("-> WebDAV lock " + path);
        String lockToken = request.getHeader("If");
        if (lockToken == null) {
            ServletInputStream inStream = request.getInputStream();
            try {
                LockRequest lockRequest = new LockRequest(inStream);
                // When the backing manager supports locking it is told first, and an exception
                // from it stops the request before the LockManager records anything.
                if (manager instanceof ResourceManagerLOCK) {
                    ((ResourceManagerLOCK) resourceManagerOrCache()).lock(path, request.getRequestURI(), lockRequest.getRequestedOwnerString(), lockRequest.getLockScope(), getDepth(request), request, response);
                }
                // The manager receives the numeric depth from getDepth, which is 0 when the header
                // is absent, while the LockManager receives the raw string defaulting to
                // "Infinity"; the two therefore disagree when no Depth header is sent.
                String depth = request.getHeader("Depth");
                if (depth == null) {
                    depth = "Infinity";
                }
                LockManager.Lock lock = LockManager.getInstance().lock(path, lockRequest.getLockType(), lockRequest.getLockScope(), lockRequest.getRequestedOwnerElement(), depth, request);
                // RFC 4918 expects the token inside angle brackets in the Lock-Token header, and
                // this header is set before writeResponse writes the body.
                response.setHeader("Lock-Token", "<" + lock.getToken() + ">");
                lockRequest.writeResponse(response, lock, request.getRequestURI());
            } catch (JDOMException e) {
                throw new BadRequestException("XML error in " + request, e);
            } finally {
                inStream.close();
            }
        } else {
            assert request.getInputStream().available() == 0;//todo: deal with this more correctly
            LockManager.Lock lock = LockManager.getInstance().refresh(path, request);
            // A refresh that matches no held lock becomes a 403 through
            // ActionUnauthorizedException.
            if (lock == null) {//todo: make sure this is correct.
                throw new ActionUnauthorizedException("No matching lock found");
            }
            new LockRequest().writeResponse(response, lock, request.getRequestURI());
            response.setHeader("Lock-Token", "<" + lock.getToken() + ">");
        }
    }

    /**
     * The Lock-Token header is passed to the LockManager exactly as sent, angle brackets included;
     * the reply is 204 with no body.
     */
    protected void doUnlock(HttpServletRequest request,
                            HttpServletResponse response) throws PreconditionFailedException {
        String lockToken = request.getHeader("Lock-Token");
        log.config("<- WebDAV unlock " + request.getPathInfo() + " (lockToken " + lockToken + ")");
        if (manager instanceof ResourceManagerLOCK) {
            ((ResourceManagerLOCK) resourceManagerOrCache()).unlock(getUri(request), request.getRequestURI(), request, response);
        }
        LockManager.getInstance().unlock(lockToken);
        response.setStatus(HttpServletResponse.SC_NO_CONTENT);
    }

    protected void doMkCol(HttpServletRequest request,
                           HttpServletResponse response) throws IOException, ActionUnauthorizedException, NeedLoginException, UnsupportedMethodException, IllegalRequestException, UnsupportedMediaTypeException {
        log.log(Level.INFO, "MKCOL on " + request.getRequestURI());
        // A manager without MKCOL support gives 405, and so does a target that already exists.
        if (manager instanceof ResourceManagerMKCOL) {
            // Only a positive Content-Length is refused with 415; an unknown length of -1 is let
            // through.
            if (request.getContentLength() > 0) {
                throw new UnsupportedMediaTypeException("Message body is not supported for MKCOL");
            }
            String uri = getUri(request);
            try {
                CollectionResource collectionResource = ((ResourceManagerMKCOL) resourceManagerOrCache()).createCollection(uri, request, response);
                response.setStatus(HttpServletResponse.SC_CREATED);
                // If the manager stored the collection under a different href, Content-Location
                // tells the client where it ended up.
                if (!collectionResource.getHref().equals(uri)) {
                    response.setHeader("Content-Location", addPrefix(request, addPrefix(request, collectionResource.getHref())));
                }
            } catch (ResourceExistsException e) {
                throw new UnsupportedMethodException("Cannot mkcol over existing resource for " + request.getRequestURI());
            }
        } else {
            throw new UnsupportedMethodException();
        }
    }

    /**
     * Makes a server-relative href absolute for the client by putting the context and servlet path
     * in front, unless it already starts with them; with prefix "/ctx/dav", "/a/b" becomes
     * "/ctx/dav/a/b" and "/ctx/dav/a" stays the same. Hrefs not starting with a slash are returned
     * unchanged.
     */
    public static String addPrefix(HttpServletRequest request, String href) {
        if (href.startsWith("/")) {
            //The response should be ready to be sent directly to the client, so all the prefix stuff must be added
            String prefix = request.getContextPath() + request.getServletPath();
            if (!href.startsWith(prefix)) {
                href = prefix + href;
            }
        }
        return href;
    }

    protected void doMove(HttpServletRequest request,
                          HttpServletResponse response) throws IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException, UnsupportedMethodException, AlreadyLockedException, IllegalRequestException, PreconditionFailedException, BadRequestException {
        _doMoveOrCopy(request, response, false);
    }

    protected void doCopy(HttpServletRequest request,
                          HttpServletResponse response) throws IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException, UnsupportedMethodException, AlreadyLockedException, IllegalRequestException, PreconditionFailedException, BadRequestException {
        _doMoveOrCopy(request, response, true);
    }

    /**
     * Shared by MOVE and COPY; the target comes from the Destination header and is cut down to a
     * manager path the same way getUri cuts the request URI.
     */
    private void _doMoveOrCopy(HttpServletRequest request,
                               HttpServletResponse response,
                               boolean isCopy) throws IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException,
            UnsupportedMethodException, AlreadyLockedException, IllegalRequestException, PreconditionFailedException, BadRequestException {
        String sourceUri = getUri(request);
        String targetHref;
        String targetUri;
        try {
            // URI.getPath returns the decoded path, so targetHref and targetUri are decoded like
            // the source path from getUri; a missing Destination header makes new URL throw a
            // MalformedURLException.
            targetHref = new URL(request.getHeader("Destination")).toURI().getPath();
            targetUri = targetHref.substring(
                    request.getContextPath().length() + request.getServletPath().length());
        } catch (URISyntaxException e) {
            MalformedURLException mue = new MalformedURLException(e.getMessage());//todo: do better
            mue.initCause(e);
            throw mue;
        }


        log.config(request.getMethod() + " from " + sourceUri + " to " + targetHref);

        // Comparing the decoded manager paths catches a copy or move onto itself and answers 403.
        if (sourceUri.equals(targetUri)) {
            throw new ActionUnauthorizedException("source and destination URI are the same: " + sourceUri);
        }

        // Only a move changes the source, so only a move checks locks on it; the target is checked
        // in both cases.
        if (isCopy == false) {
            LockManager.getInstance().checkLock(sourceUri, true, request);
        }
        LockManager.getInstance().checkLock(targetUri, true, request);

        if (manager instanceof ResourceManagerCOPYorMOVE) {
            // Overwriting is allowed unless the Overwrite header is exactly "F"; any other value,
            // or no header, means true.
            boolean overwrite = !"F".equals(request.getHeader("Overwrite"));
            try {
                // A trailing slash in the request path is what marks the source as a collection,
                // not the resource's actual type.
                boolean isSourceDirectory = sourceUri.endsWith("/");
                WriteResult writeResult;
                if (isCopy) {
                    writeResult = ((ResourceManagerCOPYorMOVE) resourceManagerOrCache()).copyTo(sourceUri, isSourceDirectory, targetUri, targetHref, request, response, getDepth(request), overwrite);
                } else {
                    writeResult = ((ResourceManagerCOPYorMOVE) resourceManagerOrCache()).moveTo(sourceUri, request.getRequestURI(), isSourceDirectory, targetUri, targetHref, request, response, overwrite);
                }
                // 204 when an existing target was replaced, 201 when a new one was created.
                response.setStatus(writeResult.didOverwrite() ? 204 : 201);
                String newHref = writeResult.getNewResource().getHref();
                if (!newHref.equals(targetHref)) {
                    response.setHeader("Content-Location", addPrefix(request, newHref));
                }
            }
            catch (ResourceExistsException e) {
                throw new PreconditionFailedException("Source uri " + sourceUri + " cannot replace target uri " + targetUri);
            }
            catch (FileNotFoundException e) {
                throw new NoSuchResourceException(targetHref);
            }
        } else {
            throw new UnsupportedMethodException();
        }
    }

    protected void doPut(HttpServletRequest request, HttpServletResponse response) throws
            ServletException, IOException, ActionUnauthorizedException, NeedLoginException, UnsupportedMethodException, AlreadyLockedException, IllegalRequestException, NoSuchParentException, BadRequestException, PreconditionFailedException {
        String uri = getUri(request);

        if (log.isLoggable(Level.CONFIG)) {
            log.config("PUT on " + uri);
        }
        // The lock check happens before the support check, so a locked path is reported as locked
        // even when PUT is not supported.
        LockManager.getInstance().checkLock(uri, true, request);

        if (manager instanceof ResourceManagerPUT) {
            int contentLength = request.getContentLength();
            // Clients that stream without a Content-Length may send the expected size in
            // X-Expected-Entity-Length; if that header is also absent, getIntHeader returns -1 and
            // the manager gets -1.
            if (contentLength == -1) {
                contentLength = request.getIntHeader("X-Expected-Entity-Length");
            }
            WriteResult putResult = ((ResourceManagerPUT) resourceManagerOrCache()).writeResource(uri, request.getInputStream(), request, response, contentLength);
            // Replacing an existing resource answers 200, creating one answers 201.
            response.setStatus(putResult.didOverwrite() ? HttpServletResponse.SC_OK : HttpServletResponse.SC_CREATED);
            if (putResult.getNewETag() != null) {
                response.setHeader("ETag", putResult.getNewETag());
            }
            String newHref = putResult.getNewResource().getHref();
            // Content-Location is added only when the manager stored the body under a different
            // href than the decoded request path.
            if (!newHref.equals(uri)) {
                response.setHeader("Content-Location", addPrefix(request, newHref));
            }
        } else {
            throw new UnsupportedMethodException();
        }
    }

    protected void doDelete(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException, IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException, UnsupportedMethodException, AlreadyLockedException, BadRequestException, PreconditionFailedException, IllegalRequestException {
        log.log(Level.INFO, "Deleting " + request.getRequestURI());
        String uri = getUri(request);
        String httpUri = null;

        if (httpUri != null && httpUri.contains("#")) {
            throw new BadRequestException("You cannot include URL fragments in WebDAV requests");
        }

        LockManager.getInstance().checkLock(uri, true, request);
        if (manager instanceof ResourceManagerDELETE) {
            int depth = getDepth(request);
            // The target is looked up with an empty property list, since only its type is needed
            // for the depth rule and the delete call.
            Resource target = resourceManagerOrCache().getResourceHeader(uri, request.getRequestURI(), request, response, depth, Collections.<QName>emptyList());
            // getDepth returns 0 both for a missing header and for "Depth: 0", so the extra header
            // check lets an unspecified depth through while rejecting an explicit 0 or any finite
            // depth on a collection.
            if (target instanceof CollectionResource && depth != Integer.MAX_VALUE && request.getHeader("Depth") != null) {
                throw new BadRequestException("DELETE requests on collections must either leave depth unspecified or use a 'depth: infinity' header; see RFC 4918 9.6.1");
            }
            ((ResourceManagerDELETE) resourceManagerOrCache()).delete(target, uri, request, response);
            response.setStatus(204);
        } else {
            throw new UnsupportedMethodException();
        }
    }

    /**
     * Builds the Allow and DAV headers from the manager's interfaces and the locking flag, adding
     * whatever extra methods and options the manager or cache reports.
     */
    protected void doOptions(HttpServletRequest request,
                             HttpServletResponse response) throws ServletException, IOException, NeedLoginException {
        if (log.isLoggable(Level.FINE)) {
            log.fine("OPTIONS: " + request.getRequestURI());
        }

        // LinkedHashSet keeps insertion order for the header and drops duplicates, so an extra
        // method already listed is not repeated.
        Set<String> methodsList = new LinkedHashSet<String>();//keep the order the same on clients without being explicit
        // The single entry already holds four comma-separated names, so the joined Allow header
        // still reads "GET, OPTIONS, PROPFIND, PROPPATCH, ...".
        methodsList.addAll(Arrays.asList(new String[]{"GET, OPTIONS, PROPFIND, PROPPATCH"}));

        Set<String> optionsList = new LinkedHashSet<String>();

        // Class 1 compliance is always advertised; class 2 is added only when locking is enabled.
        optionsList.add("1");

        if (manager instanceof ResourceManagerPUT) {
            methodsList.add("PUT");
        }

        if (manager instanceof ResourceManagerCOPYorMOVE) {
            methodsList.add("COPY");
            methodsList.add("MOVE");
        }

        if (manager instanceof ResourceManagerDELETE) {
            methodsList.add("DELETE");
        }

        if (lockingSupported) {
            methodsList.add("LOCK");
            methodsList.add("UNLOCK");
            optionsList.add("2");
        }

        if (manager instanceof ResourceManagerMKCOL) {
            methodsList.add("MKCOL");
        }
        boolean supportsAcl = false;
        if (supportsAcl) {
            methodsList.add("ACL");
            optionsList.add("access-control");
        }

        methodsList.add("REPORT");

        // Extra options and methods are read from the cache when present, which may differ from
        // what the backing manager would report.
        if (resourceManagerOrCache().getExtraDavOptions() != null) {
            optionsList.addAll(resourceManagerOrCache().getExtraDavOptions());
        }
        if (resourceManagerOrCache().getExtraMethods() != null) {
            methodsList.addAll(resourceManagerOrCache().getExtraMethods());
        }
        // Joins each set with ", "; for a manager supporting only PUT with locking on, Allow
        // becomes "GET, OPTIONS, PROPFIND, PROPPATCH, PUT, LOCK, UNLOCK, REPORT" and DAV becomes
        // "1, 2".
        StringBuffer sb = new StringBuffer();
        for (String method : methodsList) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(method);
        }

        String methodsString = sb.toString();
        sb = new StringBuffer();
        for (String option : optionsList) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(option);
        }
        String extraDavOptions = sb.toString();
        log.log(Level.FINEST, "request: {0}, response: {1}", new Object[]{request, response});
        response.addHeader("Allow", methodsString);
        response.addHeader("DAV", extraDavOptions);
    }

    /**
     * Parses the PROPFIND body, resolves the target with the requested properties and lets
     * PropFind gather it and its members down to the given depth before writing the multistatus
     * reply.
     */
    protected void doPropFind(HttpServletRequest request, HttpServletResponse response) throws IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException, BadRequestException, IllegalRequestException, UnsupportedMethodException {
        String uri = getUri(request);
        if (uri == null) {
            uri = "/";
        }
        int depth = getDepth(request);
        if (log.isLoggable(Level.FINE)) {
            log.fine("doPropFind on " + uri + "(depth: " + depth + ")");
        }
        // 207 is set before any work, and service overwrites it if a handler exception follows.
        response.setStatus(207);
        ServletInputStream inStream = request.getInputStream();
        try {
            PropFind propFind;
            // Only an explicit zero Content-Length skips parsing; a body of unknown length (-1) is
            // still parsed.
            if (request.getContentLength() == 0) {
                propFind = new PropFind(depth);
            } else {
                propFind = new PropFind(inStream, depth);
            }
            Resource target = getResource(request, response, uri, depth, propFind.getProperties());
            // The depth given here is the one from the Depth header, which is 0 when absent.
            propFind.appendResource(target, resourceManagerOrCache(), request, response, depth);
            propFind.writeResponse(request, response);
        } catch (JDOMException e) {
            throw new BadRequestException("XML error in " + request, e);
        } finally {
            inStream.close();
        }
    }

    /**
     * Checks locks first, then requires a body, then applies the property changes through
     * PropPatch and writes a multistatus result.
     */
    protected void doPropPatch(HttpServletRequest request, HttpServletResponse response) throws
            AlreadyLockedException, NeedLoginException, IOException, ActionUnauthorizedException, NoSuchResourceException, BadRequestException, PreconditionFailedException, IllegalRequestException, UnsupportedMethodException {
        String uri = getUri(request);
        if (uri == null) {
            uri = "/";
        }
        LockManager.getInstance().checkLock(uri, true, request);
        // An explicit zero length is rejected with 400, while an unknown length of -1 goes on to
        // parsing, where an empty stream fails as XML and also gives 400.
        if (request.getContentLength() == 0) {
            throw new BadRequestException("PROPPATCH must include a request body");
        }
        if (log.isLoggable(Level.CONFIG)) {
            log.config("PROPPATCH on " + request.getRequestURI());
        }
        response.setStatus(SC_MULTI_STATUS);
        ServletInputStream inStream = request.getInputStream();
        try {
            PropPatch propPatch = new PropPatch(inStream, resourceManagerOrCache());
            Resource target = getResource(request, response, uri, getDepth(request), propPatch.getProperties());
            propPatch.patchResource(target, request);
            propPatch.writeResponse(request, response);
        } catch (JDOMException e) {
            throw new BadRequestException("XML error in " + request, e);
        } finally {
            inStream.close();
        }
    }

    /**
     * Asks the cache or manager for the resource header, limited to the given properties, or with
     * no list when null; if the manager resolved it to a different href, Content-Location tells
     * the client the canonical address.
     */
    protected Resource getResource(HttpServletRequest request, HttpServletResponse response, String uri, int depth, @Nullable Collection<QName> properties) throws NoSuchResourceException, IOException, ActionUnauthorizedException, NeedLoginException, IllegalRequestException, BadRequestException, UnsupportedMethodException {
        String href = request.getRequestURI();
        if (href == null) {
            href = "/";
        }
        Resource result = resourceManagerOrCache().getResourceHeader(uri, href, request, response, depth, properties);
        if (!result.getHref().equals(request.getRequestURI())) {
            //The response should be ready to be sent directly to the client, so all the prefix stuff must be added
            response.setHeader("Content-Location", addPrefix(request, result.getHref()));
        }
        return result;
    }

    protected void doReport(HttpServletRequest request, HttpServletResponse response) throws IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException, BadRequestException, IllegalRequestException, UnsupportedMethodException {
        if (log.isLoggable(Level.CONFIG)) {
            log.config("REPORT on " + request.getRequestURI());
        }

        // Lookup appropriate reportable resource
        Resource reporter = getResource(request, response, getUri(request), 0, null);
        // A resource with no reports, whether null or empty, answers every REPORT with 403.
        Collection<? extends Report> supportedReports = resourceManagerOrCache().getReports(reporter);
        if (supportedReports == null || supportedReports.size() == 0) {
            throw new ActionUnauthorizedException("This is not a supported REPORT for this resource");
        }

        //Do REPORT
        InputStream in = request.getInputStream();
        try {
            // External entities and external DTD loading are switched off so that parsing the
            // client's body cannot fetch outside files or URLs.
            SAXBuilder builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document document = builder.build(in);
            Element reportElement = document.getRootElement();
            // Reports are matched on namespace and local name of the body's root element; the
            // first supported report with an equal type handles the request.
            QName requestedReport = new QName(reportElement.getNamespaceURI(), reportElement.getName());
            for (Report supportedReport : supportedReports) {
                if (requestedReport.equals(supportedReport.getReportType())) {
                    response.setStatus(SC_MULTI_STATUS);
                    // The report receives the backing manager itself, not the cache.
                    supportedReport.doReport(request, response, reportElement, manager);
                    return;
                }
            }
            throw new ActionUnauthorizedException("Report type " + reportElement.toString() + " not supported");
        } catch (JDOMException e) {
            throw new BadRequestException("XML error in " + request, e);
        } finally {
            in.close();
        }
    }

    /**
     * Returns the parent collection path with a trailing slash: "/foo/bar/baz" and "/foo/bar/"
     * both give "/foo/", and "/foo/bar/baz" gives "/foo/bar/"; "/" has no parent and gives null,
     * and a string without any slash throws.
     */
    public static String getParentForPath(String uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri parameter was null");
        }
        int lastSlash = uri.lastIndexOf('/');
        if (lastSlash == -1) {
            throw new IllegalArgumentException("uri string must contain at least one slash: " + uri);
        }
        // A trailing slash marks a collection, so the search skips that slash; for "/foo/bar/" the
        // last slash is at 8, the one before it at 4, giving "/foo/".
        if (lastSlash + 1 == uri.length()) {
            lastSlash = uri.lastIndexOf('/', lastSlash - 1);
            if (lastSlash == -1) {
                return null;
            }
        }
        return uri.substring(0, lastSlash + 1);
    }

    /**
     * /foo/bar/baz/ --> baz/
     * /foo/bar/baz --> baz
     */
    public static String getFilename(String uri) {
        // "/" is returned as its own name, and a string with no slash is returned unchanged.
        if ("/".equals(uri)) {
            return uri;
        }
        int lastSlash = uri.lastIndexOf('/');
        if (lastSlash == -1) {
            return uri;
        }
        if (lastSlash + 1 == uri.length()) {//is this path a collection
            lastSlash = uri.lastIndexOf('/', lastSlash - 1);
        }
        return uri.substring(lastSlash + 1);
    }

    /**
     * A missing header means 0 and "infinity" in any case means Integer.MAX_VALUE; any other value
     * must be a decimal integer, or parseInt throws NumberFormatException.
     */
    public static int getDepth(HttpServletRequest request) {
        String depthString = request.getHeader("Depth");
        if (depthString == null) {
            return 0;
        } else if ("infinity".equalsIgnoreCase(depthString)) {
            return Integer.MAX_VALUE;
        } else {
            return Integer.parseInt(depthString);
        }
    }

    /**
     * Expects a User-Agent string and matches only when both markers are present; a null header
     * throws NullPointerException.
     */
    public static boolean isMacClient(String header) {
        return header.contains("WebDAVFS") && header.contains("Darwin");
    }

    public static boolean isPropertyProtected(QName property) {
        return PROTECTED_PROPERTIES.contains(property);
    }

    /**
     * Builds a JDOM element with the QName's local name, prefix and namespace, so the DAV
     * constants become elements like A:href in the DAV: namespace.
     */
    public static Element createElement(QName type) {
        return new Element(type.getLocalPart(), type.getPrefix(), type.getNamespaceURI());
    }

    /**
     * Returns a new instance per call, because SimpleDateFormat is not safe to share between
     * threads; the pattern is the RFC 1123 date form used in HTTP headers, fixed to GMT.
     */
    public static DateFormat createDAVDateFormat() {
        DateFormat rfc2616 = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z");
        rfc2616.setTimeZone(gmt);
        return rfc2616;
    }

    protected List<Filter> getFilters() {
        return filters;
    }

    /**
     * Filters are appended in call order and kept for the life of this instance; there is no way
     * to remove one.
     */
    public void addFilter(Filter filter) {
        filters.add(filter);
    }
}
