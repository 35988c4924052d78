package com.nortetix.servlet;

import com.nortetix.data.Credentials;
import com.nortetix.io.IOUtils;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.shared.StringUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.FilterConfig;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServletUtil {

    private static final Logger log = Logger.getLogger(ServletUtil.class.getName());

    public static final String DOCTYPE = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">";
    public static String ACCESS_CONTROL_EXPOSE_HEADERS ="ETag,NortetixError,NortetixWarning,Set-Cookie";
    private static boolean tomcat8OrLater = true;

    private ServletUtil() {
        // disable
    }

    public static String contextAndServletNameNoTrailingSlash(HttpServletRequest request) {
        String contextPath = request.getContextPath();
        String servletPath = request.getServletPath();

        if (contextPath.equals("/")) {
            if (servletPath.equals("/")) {
                return "";
            } else {
                return servletPath;
            }
        } else if (servletPath.equals("/")) {
            return contextPath;
        } else {
            return contextPath + servletPath;
        }
    }

    /**
     * Returns the parent path pertaining to the given path info, including the applicable trailing slash
     */
    public static String parentPath(String pathInfo) {
        return pathInfo.substring(0, pathInfo.lastIndexOf('/')) + "/";
    }

    /**
     * @param context The ServletContext to interrogate
     * @param key     The key for the parameter
     * @return The value for the key, or null if key not found
     */
    @Nullable
    public static String configValueForKey(ServletContext context, String key) {
        return configValueForKey(context, key, null);
    }

    /**
     * @param context      The ServletContext to interrogate
     * @param key          The key for the parameter
     * @param defaultValue The default value to use if not found anywhere
     * @return The value for the key, or defaultValue if key not found
     */
    @Nullable
    public static String configValueForKey(ServletContext context, String key, @Nullable String defaultValue) {
        return configValueForKey(context, key, defaultValue, false);
    }

    /**
     * @param context      The ServletContext to interrogate
     * @param key          The key for the parameter
     * @param defaultValue The default value to use if not found anywhere
     * @param treatEmptyAsDefault - {@code true} if any empty property value should be ignored;
     *                            {@code false} if an empty property value overrides any parent values
     * @return The value for the key, or defaultValue if key not found
     */
    @Nullable
    public static String configValueForKey(@NotNull ServletContext context,
                                           String key,
                                           @Nullable String defaultValue,
                                           boolean treatEmptyAsDefault) {
        return configValueForKey(context, null, null, key, defaultValue, treatEmptyAsDefault);
    }

    /**
     * @param context      The ServletContext to interrogate
     * @param servletConfig The (optional) ServletConfig (for a servlet) to interrogate
     * @param filterConfig The (optional) FilterConfig (for a filter) to interrogate
     * @param key          The key for the parameter
     * @param defaultValue The default value to use if not found anywhere
     * @param treatEmptyAsDefault - {@code true} if any empty property value should be ignored;
     *                            {@code false} if an empty property value overrides any parent values
     * @return The value for the key, or defaultValue if key not found
     */
    @Nullable
    public static String configValueForKey(@NotNull ServletContext context,
                                           @Nullable ServletConfig servletConfig,
                                           @Nullable FilterConfig filterConfig,
                                           String key,
                                           @Nullable String defaultValue,
                                           boolean treatEmptyAsDefault) {
        String result = System.getenv(key);
        if (result == null || (treatEmptyAsDefault && result.isEmpty())) {
            result = System.getProperty(key);
            if (result == null || (treatEmptyAsDefault && result.isEmpty())) {
                result = context.getInitParameter(key);
                if ((result == null || (treatEmptyAsDefault && result.isEmpty())) && servletConfig != null) {
                    result = servletConfig.getInitParameter(key);
                }
                if ((result == null || (treatEmptyAsDefault && result.isEmpty())) && filterConfig != null) {
                    result = filterConfig.getInitParameter(key);
                }

                if (result == null || (treatEmptyAsDefault && result.isEmpty())) {
                    result = defaultValue;
                }
            }
        }
        return result;
    }

    /**
     * Used to obtain credentials from a request, using either
     * an authorization request header (basic auth), or using
     * username and password request parameters, or use default
     * values as a last resort.
     *
     * @param request         The request to interrogate
     * @param defaultUsername The default username value to use if neither
     *                        basic auth not username request parameter is present
     * @param defaultPassword The default password value to use if neither
     *                        basic auth not password request parameter is present
     * @return The determined credentials
     */
    public static @NotNull Credentials credentialsForRequest(HttpServletRequest request,
                                                             @Nullable String defaultUsername, @Nullable String defaultPassword)
            throws UnsupportedAuthenticationException {
        String authEncoded = request.getHeader("Authorization");

        String user;
        String password;
        if (authEncoded == null) {
            log.info("no auth provided, use defaults");
            user = request.getParameter("username");
            if (user == null) {
                user = defaultUsername;
            }
            password = request.getParameter("password");
            if (password == null) {
                password = defaultPassword;
            }
        } else if (!authEncoded.toLowerCase().startsWith("basic")) {
            throw new UnsupportedAuthenticationException("Only basic authentication is supported."
                    + " Received this authentication header: (" + authEncoded + ")"
                    + " with this user-agent: (" + request.getHeader("User-Agent") + ")");
        } else {
            String base64 = authEncoded.substring(6).trim();
            String authDecoded = new String(IOUtils.base64Decode(base64));
            int index = authDecoded.indexOf(':');
            user = authDecoded.substring(0, index);
            password = authDecoded.substring(index + 1);
            log.config("Using username (" + user + ") and password from request");
        }
        return new Credentials(user, password);
    }

    public static void sendCredentialsRequest(HttpServletResponse response, String realm, String userMessage)
            throws IOException {
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        realm = URLEncoder.encode(realm, StandardCharsets.UTF_8);
        response.setHeader("WWW-Authenticate", "basic realm=\"" + realm + "\"");
        response.setContentType("text/plain;charset=UTF-8");
        if (userMessage != null) {
            response.getWriter().write(userMessage);
        }
    }

    public static String headWithTitle(String title) {
        return (DOCTYPE + "\n" +
                "<HTML>\n" +
                "<HEAD><TITLE>" + title + "</TITLE></HEAD>\n");
    }

    public static File locateLogFile(final String prefixToMatch) {
        File result = null;
        Handler[] handlers = LogManager.getLogManager().getLogger("").getHandlers();
        try {
            for (Handler handler : handlers) {
                try {
                    Class<? extends Handler> handlerClass = handler.getClass();
                    if (handler instanceof FileHandler) {
                        Field filesField = handlerClass.getDeclaredField("files");
                        filesField.setAccessible(true);
                        File[] files = (File[]) filesField.get(handler);
                        // TODO: strictly speaking we should sort, but we assume the scheme is
                        // numbered so the last is sufficient
                        result = files[files.length - 1];
                        break;
                    } else {
                        Field directoryField = handlerClass.getDeclaredField("directory");
                        Field prefixField = handlerClass.getDeclaredField("prefix");
                        directoryField.setAccessible(true);
                        prefixField.setAccessible(true);
                        String directory = (String) directoryField.get(handler);
                        if (prefixToMatch.equals(prefixField.get(handler))) {
                            File logDirectory = new File(directory);
                            if (!logDirectory.exists() || !logDirectory.isDirectory()) {
                                log.log(Level.WARNING, "Log directory " + directory + " does not exist, or is not a directory");
                                continue;
                            }
                            File[] logFiles = logDirectory.listFiles(new FileFilter() {
                                @Override
                                public boolean accept(File pathname) {
                                    return pathname.getName().startsWith(prefixToMatch);
                                }
                            });
                            if (logFiles == null || logFiles.length == 0) {
                                continue;
                            }
                            Arrays.sort(logFiles);
                            result = logFiles[logFiles.length - 1];
                            break;
                        }
                    }
                } catch (NoSuchFieldException e) {
                    // ignore
                }
            }
        } catch (IllegalAccessException e) {
            log.log(Level.WARNING, "Couldn't get log file", e);
        }
        return result;
    }

    /**
     * Sets standard CORS headers on the given request and response. The given request is an options
     * request (pre-flight request) or matching request.
     *
     * @param req The HTTP request (either an options (pre-flight) request or a matching request)
     * @param resp    The response
     * @param allowOrigin The value of the Access-Control-Allow-Origin header for the response.
     */
    public static void setAccessControlHeaders(HttpServletRequest req,
                                               HttpServletResponse resp, String allowOrigin) {


        // WHICH DOMAINS ARE ALLOWED?
        // use '*' to allow all
        // http://www.example.com – Allow one specific domain, in this case: http://www.example.com.
        // In this scenario, multiple domains are not allowed. Additionally, if the requester's domain does not
        // match the domain in the response, the browser will not allow the response data to be used at all.
        resp.setHeader("Access-Control-Allow-Origin", allowOrigin);

        // WHICH HEADERS CAN BE SENT?
        // for pre-flight/options request
        // this should equal the headers sent from the client in a real request, which are used in conjunction
        // with different HTTP request methods to either request or modify data from the server.
        resp.setHeader("Access-Control-Allow-Headers", req.getHeader("Access-Control-Request-Headers"));

        // WHICH METHODS CAN BE USED DURING THE REQUEST?
        resp.setHeader("Access-Control-Allow-Methods", req.getHeader("Access-Control-Request-Method"));

        // which headers can the client script access from a cross origin resource sharing request?
        resp.setHeader("Access-Control-Expose-Headers", ACCESS_CONTROL_EXPOSE_HEADERS);

        if (!"*".equals(allowOrigin)) {
            // indicates whether the response can be shared when the request’s credentials mode (Request.credentials_mode)
            // is "include".
            // It is not a problem if this header is present for other credentials modes too.
            resp.setHeader("Access-Control-Allow-Credentials", "true");
        } else {
            log.log(Level.WARNING, "Cannot set Access-Control-Allow-Credentials when Access-Control-Allow-Origin is " + allowOrigin);
        }
    }

    /**
     * Tries to present the configuration options in a generic way.
     *
     * @param context    servlet context interface
     * @param maskParams variable number of parameter names that are to be masked with "<masked>". The parameter
     *                   name is tested to see if any of the "maskParams" exist in the parameter name (case
     *                   insensitive), and if so, the value displayed is coerce to "<masked>"
     * @return all the initialization parameters in context, formatted as a nice String
     */
    public static String dumpConfigValues(ServletContext context, String... maskParams) {
        StringBuilder sb = new StringBuilder();
        String delimiter = "";
        for (Enumeration<String> names = context.getInitParameterNames(); names.hasMoreElements(); ) {
            String name = names.nextElement();
            String value = context.getInitParameter(name);
            for (String maskParam : maskParams) {
                if (name.toLowerCase().contains(maskParam.toLowerCase())) {
                    value = "<masked>";
                    break;
                }
            }
            sb.append(delimiter).append(name).append('=').append(value);
            delimiter = StringUtils.CR;
        }
        return sb.toString();
    }

    public static Object getEnvironmentProperty(String propertyName) {
        try {
            // Obtain our environment naming context
            InitialContext initCtx = new InitialContext();

            // Look up the property
            return initCtx.lookup("java:comp/env/" + propertyName);
        } catch (NamingException e) {
            String message = "Unable to retrieve property named " + propertyName;
            log.log(Level.SEVERE, message, e);
            throw new RuntimeException(message, e);
        }
    }

    public static Long getEnvironmentPropertyLong(String propertyName) {
        return (Long) getEnvironmentProperty(propertyName);
    }

    public static Boolean getEnvironmentPropertyBoolean(String propertyName) {
        return (Boolean) getEnvironmentProperty(propertyName);
    }

    public static String getEnvironmentPropertyString(String propertyName) {
        return (String) getEnvironmentProperty(propertyName);
    }

    /**
     * Convenience method to dump the request parameters to a String.
     * <p/>
     * Format is:
     * <pre>
     *     paramName1: paramValue1.AV, paramValue1.BV
     *     paramName2: paramValue2.AV, paramValue2.BV
     * </pre>
     *
     * @param map - request parameter map
     * @return created String
     */
    public static String dumpRequestParameters(Map<?, ?> map) {
        StringBuilder response = new StringBuilder();
        String rowDelim = "";
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String columnDelim = "";
            String key = String.valueOf(entry.getKey());
            response.append(rowDelim).append(key).append(": ");
            Object[] value = (Object[]) entry.getValue();
            for (Object o : value) {
                response.append(columnDelim).append(o);
                columnDelim = ", ";
            }
            rowDelim = StringUtils.CR;
        }
        return response.toString();
    }

    /**
     * Produces nice looking display of all data on the given request.
     *
     * @param req HTTP servlet request
     * @return request data
     */
    public static String dumpRequest(@Nullable HttpServletRequest req) {
        if (req == null) {
            return "<No request info>";
        }
        return req.getScheme() + "://" + req.getServerName() + ':' + req.getServerPort() + req.getContextPath() +
                ' ' + req.getProtocol() + " from " + req.getRemoteAddr() + " / " + req.getRemoteHost() + " with content type '" +
                req.getContentType() + "' / length: " + req.getContentLengthLong() + " and parameters '" +
                dumpRequestParameters(req.getParameterMap()) + "' and headers:\n" +
                dumpRequestHeaders(req);
    }

    /**
     * Dumps the headers and values from a request.
     *
     * @param httpReq HTTP servlet request
     * @return request header names and values (multiple values for a same name are concatenated
     * with commas as separators)
     */
    public static String dumpRequestHeaders(@NotNull HttpServletRequest httpReq) {
        // Get the header names
        for (Enumeration<String> en = httpReq.getHeaderNames(); en.hasMoreElements(); ) {
            en.nextElement();
        }

        StringBuilder response = new StringBuilder();
        String rowDelim = "";
        for (Enumeration<String> en = httpReq.getHeaderNames(); en.hasMoreElements(); ) {
            String headerName = en.nextElement();
            response.append(rowDelim).append(headerName).append(": ");
            String columnDelim = "";
            for (Enumeration<String> valueEn = httpReq.getHeaders(headerName); valueEn.hasMoreElements(); ) {
                response.append(columnDelim).append(valueEn.nextElement());
                columnDelim = ", ";
            }
            rowDelim = StringUtils.CR;
        }
        return response.toString();
    }

    /**
     * Dumps the response headers and values from the provided response.
     *
     * @param response HTTP servlet response
     * @return response header names and values
     */
    public static String dumpResponseHeaders(HttpServletResponse response) {
        StringBuilder sb = new StringBuilder();
        String delim = "";
        Collection<String> headerNames = response.getHeaderNames();
        for (String headerName : headerNames) {
            for (String value : response.getHeaders(headerName)) {
                sb.append(delim).append(headerName).append(": ").append(value);
                delim = "\n";
            }
        }
        return sb.toString();
    }

    public static void writeInputStreamInfo(InputStreamInfo info,
                                            HttpServletResponse response) throws IOException {
        response.setStatus(HttpServletResponse.SC_OK);
        response.setHeader("Content-Disposition", "filename=" + info.getName());
        ServletUtil.setContentLength(response, info.getLength());
        response.setContentType(info.getContentType());
        try (InputStream in = info.getStream();
             OutputStream out = response.getOutputStream()) {
            IOUtils.writeInputToOutput(in, out, 8192);
        }
    }

    public static long getContentLength(ServletRequest request) {
        if (tomcat8OrLater) {
            try {
                return request.getContentLengthLong();
            } catch (NoSuchMethodError e) {
                tomcat8OrLater = false;
                log.log(Level.INFO, "Tomcat version is prior to 8; content length will be limited to int (2 gigabyte)");
            }
        }
        // If tomcat version is prior to 8, the content length is limited to int
        return request.getContentLength();
    }

    public static void setContentLength(ServletResponse response, long length) {
        if (tomcat8OrLater) {
            try {
                response.setContentLengthLong(length);
                return;
            } catch (NoSuchMethodError e) {
                tomcat8OrLater = false;
                log.log(Level.INFO, "Tomcat version is prior to 8; content length will be limited to int (2 gigabyte)");
            }
        }
        if (length > Integer.MAX_VALUE) {
            throw new IllegalStateException("This version of Tomcat does not support content lengths over 2 gigabytes."
            + " Requested content length: " + length);
        }
        response.setContentLength((int) length);
    }

    /**
     * Gets the {@link HttpSession} for the given request, or if no session exists for the given request,
     * creates a new session
     * @param req The request
     * @param description A description to use for the session; pass null to have null description (e.g., for AJAX request)
     * @return The session associated with this request, or created if no session exists for this request
     */
    public static HttpSession getOrCreateSession(HttpServletRequest req, @Nullable String description) {
        return getExistingSession(req).orElseGet(() -> {
            HttpSession result = req.getSession(true);
            if (description != null) {
                result.setAttribute("SessionDescription", description);
            }
            result.setAttribute("RequestIp", getRequestIpAddress(req));
            return result;
        });
    }

    @SuppressWarnings("WeakerAccess")
    public static Optional<HttpSession> getExistingSession(HttpServletRequest req) {
        return Optional.ofNullable(req.getSession(false));
    }

    public static String getContextName(ServletContext context, String defaultContextName) {
        // If getContextPath is unavailable, read it via reflection from the wrapped context,
        // then from the "contextName" init parameter, and finally use the default
        String contextName;
        try {
            contextName = context.getContextPath();
        } catch (Throwable t) {
            try {
                Field f = context.getClass().getDeclaredField("context");
                f.setAccessible(true);
                Object contextObject = f.get(context);
                Class<?> contextClass = contextObject.getClass();
                Method m = contextClass.getDeclaredMethod("getContextPath");
                contextName = (String) m.invoke(contextObject);
            } catch (Throwable t1) {
                log.log(Level.INFO, "Could not get context name using reflection", t1);
                contextName = context.getInitParameter("contextName");
                if (contextName != null) {
                    log.info("Could not dynamically determine contextName, but it was read successfully from init parameter: " + contextName);
                } else {
                    contextName = defaultContextName;
                    log.warning("Could not get context path because of this error (" + t + "). Will use default name " + contextName);
                }

            }
        }
        if (contextName.startsWith("/")) {
            contextName = contextName.substring(1);
        }
        return contextName;
    }

    public static String getRequestIpAddress(HttpServletRequest request) {
        if ("localhost".equals(request.getHeader("host"))) {
            return "127.0.0.1";
        }
        // Try first the "x-real-ip" header
        // then
        // Next try the "X-Forwarded-For" header, which indicates if there is a forwarder and ultimately
        // points to the original remote IP
        // otherwise revert to request.getRemoteAddr()
        return Optional.ofNullable(request.getHeader("x-real-ip")).or(() ->
                Optional.ofNullable(request.getHeader("X-Forwarded-For")).map(forwardedString -> {
                    String result = processIpAddressString(forwardedString);
                    int separator = result.indexOf(',');
                    if (separator != -1) {
                        log.info("IP address contains commas; will strip out all but the first address: " + result);
                        result = result.substring(0, separator);
                    }
                    return result;
                })
        ).or(() -> Optional.ofNullable(request.getRemoteAddr())).orElseThrow(() ->
                new RuntimeException("Request IP address could not be obtained for request: " + dumpRequest(request)));
    }

    /**
     * Intended for headers "Host" and "X-Forwarded-Host"
     *
     * @param request The web request
     * @return The requested host (typically an IP address or domain)
     */
    public static String getRequestedHost(HttpServletRequest request) {
        String hostHeader = request.getHeader("X-Forwarded-Host");
        if (hostHeader == null) {
            hostHeader = request.getHeader("Host");
        }
        hostHeader = processIpAddressString(hostHeader);
        return hostHeader;
    }

    private static String processIpAddressString(String hostHeader) {
        if (hostHeader.startsWith("::")) {
            hostHeader = "127.0.0.1";
        } else if (hostHeader.contains(".") && hostHeader.contains(":")) {
            hostHeader = hostHeader.substring(0, hostHeader.indexOf(':'));
        }
        return hostHeader;
    }

    public static org.apache.catalina.Server getServerFactory() {
        try {
            MBeanServer mBeanServer = MBeanServerFactory.findMBeanServer(null).get(0);
            ObjectName name = new ObjectName("Catalina", "type", "Server");
            return (org.apache.catalina.Server) mBeanServer.getAttribute(name, "managedResource");
        } catch (Throwable t) {
            // We were unable to get the server directly from MBean;
            // fall back to using the ServerFactory class directly
            try {
                return (org.apache.catalina.Server) Class.forName("org.apache.catalina.ServerFactory").
                        getMethod("getServer").invoke(null);
            } catch (Exception e) {
                throw new RuntimeException("Could not get ServerFactory get Server object", e);
            }
        }
    }

    /**
     * @param req        The request to interrogate
     * @param cookieName The name of the cookie to obtain
     * @return The cookie of the matching name, if present
     */
    @SuppressWarnings("WeakerAccess")
    public static Optional<Cookie> cookie(HttpServletRequest req, final String cookieName) {
        if (req.getCookies() == null) {
            return Optional.empty();
        }
        for (Cookie cookie : req.getCookies()) {
            if (cookieName.equals(cookie.getName())) {
                return Optional.of(cookie);
            }
        }
        return Optional.empty();
    }

    /**
     * Turns an HTTP request parameter map whose values are string arrays to a map whose values
     * are string.
     *
     * @param parameterMap The parameter map as provided by {@link HttpServletRequest#getParameterMap()}
     * @return A map whose values are single strings (of the first value of the multiple values
     * whose keys are mapped to array values)
     */
    public static Map<String, String> parameterMapSingleValues(Map<String, String[]> parameterMap) {
        return parameterMap.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
                stringEntry -> stringEntry.getValue()[0]));
    }

    public static URL
    getBaseUrlIncludingServlet(HttpServletRequest request) {
        try {
            URL result;
            String forwardedPath;
            if ((forwardedPath = request.getHeader("x-forwarded-path")) == null) {
                String pathPortion = request.getContextPath() + request.getServletPath();
                result = new URL(request.getRequestURL().substring(0, request.getRequestURL().indexOf(pathPortion) + pathPortion.length()));
            } else {
                // The x-forwarded-path header holds the externally visible path. Compare it with the
                // request URI from the end to find where they diverge; the part of the forwarded path
                // before that point is the base path.
                int n;
                String uri = request.getRequestURI();
                for (n = 1; n < uri.length() && n < forwardedPath.length(); n++) {
                    if (uri.charAt(uri.length() - n - 1) != forwardedPath.charAt(forwardedPath.length() - n - 1)) break;
                }
                String pathPortion = forwardedPath.substring(0, forwardedPath.length() - n);
                result = new URL(
                        request.getScheme(),
                        request.getServerName(),
                        request.getServerPort(),
                        pathPortion);
            }

            return Optional.ofNullable(request.getHeader("forwarded")).map(header -> {
                // Form: Forwarded: host="baseURL:55551";proto=http;for="[::1]:55652"
                Map<String, String> forwarded = Arrays.stream(header.split(";")).map(entry -> entry.split("="))
                        .collect(Collectors.toMap(keyValue -> keyValue[0], keyValue -> keyValue[1]));
                try {
                    return new URL(forwarded.get("proto"), forwarded.get("host"), result.getFile());
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
            }).orElse(result);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
