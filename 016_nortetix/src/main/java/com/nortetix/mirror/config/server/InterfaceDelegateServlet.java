package com.nortetix.mirror.config.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.core.FeedbackException;
import com.nortetix.data.Credentials;
import com.nortetix.io.IOUtils;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.mirror.MirrorSyncContextListener;
import com.nortetix.mirror.config.NotLoggedInException;
import com.nortetix.mirror.model.JacksonUtils;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorConfigServer;
import com.nortetix.mirror.model.ObsoleteVersionException;
import com.nortetix.misc.data.ByteCountingOutputStream;
import com.nortetix.security.LoginFailedException;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.Retry;
import com.nortetix.shared.StringUtils;
import com.nortetix.thread.MyThreadFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.annotation.WebListener;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.jetbrains.annotations.NotNull;

/**
 * This servlet is the interface layer between an end user and a {@link MirrorConfigServer} interface delegate.
 * Every public method of the {@code MirrorConfigServer} interface is exposed as an HTTP action under this servlet's path,
 * where the action name is the method name.
 *
 * To access the interface delegate's methods, the end user must first
 * access the "/login" action, using HTTP Basic authentication and a "version" request parameter.  Upon successful authentication,
 * future calls to the other methods can be made.  The parameters for those invocations must be a JSON POST which contains
 * the key-value mapping of all the input parameters of the corresponding method call.
 */
@WebListener()
@WebServlet("/api/v6/*")
public class InterfaceDelegateServlet extends HttpServlet implements HttpSessionListener {
  private static final Logger log = Logger.getLogger(InterfaceDelegateServlet.class.getName());
  private static final JacksonUtils jacksonUtils;

  static {
    jacksonUtils = new JacksonUtils(MirrorConfig.jsonConfigMapper);
    jacksonUtils.registerThrowableModule();
  }

  public static final ThreadLocal<HttpServletRequest> currentRequest = new ThreadLocal<>();

  private static final Class<?> delegateClass = MirrorConfigServer.class;
  private final Map<String, Method> methods;

  public InterfaceDelegateServlet() {
    // Collectors.toMap throws IllegalStateException on a repeated key, so MirrorConfigServer must
    // not have two public methods with the same name. Overloads would stop this servlet from being
    // constructed.
    methods = Arrays.stream(delegateClass.getMethods()).collect(Collectors.toMap(Method::getName, Function.identity()));
  }

  /**
   * Keyed by the session's delegate. Each list holds the names of the actions now running on that
   * delegate and is read only for diagnostic logging.
   */
  private final ConcurrentMap<Object, List<String>> activeCalls = new ConcurrentHashMap<>();

  private ExecutorService worker;

  @Override
  public void init() throws ServletException {
    super.init();
    // Each action runs on this pool so the request thread can stop waiting after a timeout while
    // the action keeps running. A cached pool has no thread limit.
    worker = Executors.newCachedThreadPool(new MyThreadFactory("InterfaceDelegateServlet worker pool"));
  }

  @Override
  public void destroy() {
    // Interrupts actions that are still running, including long operations parked in sessions.
    worker.shutdownNow();
    super.destroy();
  }

  /**
   * When the session goes away, let's close the interface delegate
   *
   * @param se The session event signaling that the session has been destroyed
   */
  public void sessionDestroyed(HttpSessionEvent se) {
    // The "delegate" attribute is set only by a successful /login. Invalidating the session at
    // /logout also ends up here.
    Optional.ofNullable(se.getSession().getAttribute("delegate")).ifPresent(delegate -> {
      try {
        ((MirrorConfigServer) delegate).close();
      } catch (RemoteException e) {
        log.log(Level.WARNING, "Exception occurred while closing connection to MirrorConfigServer: " + e.getMessage(), e);
      }
    });
  }

  /**
   * Handles a HTTP GET.  Just passes to doPost.
   *
   * @param req  the request
   * @param resp the response
   * @throws ServletException if anything goes seriously wrong
   * @throws IOException      if anything goes wrong with the request or if the client terminates the connection
   */
  protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    doPost(req, resp);
  }

  /**
   * Kept in the session under "operationInfo" + invocation ID when a wait times out, so a later
   * continueLongOperation request can wait on the same future. startedWorkingDate is the time the
   * action was first submitted.
   */
  static class OperationInfo {
    final Date startedWorkingDate = new Date();
    Future<Object> methodFuture;
    Method method;
    Parameter[] params;
    Object[] paramValues;
    Set<String> jsonParamNames;

    public OperationInfo(Future<Object> methodFuture, Method method, Parameter[] params, Object[] paramValues, Set<String> jsonParamNames) {
      this.methodFuture = methodFuture;
      this.method = method;
      this.params = params;
      this.paramValues = paramValues;
      this.jsonParamNames = jsonParamNames;
    }
  }

  /**
   * Handles all HTTP methods - invokes the API and pipes data back and forth to the end-use HTTP requester (who hopefully
   * knows enough HTTP to write and decipher this)
   *
   * @param req  the client's request
   * @param resp the response that should be returned to the client
   * @throws ServletException if anything goes seriously wrong
   * @throws IOException      if anything goes wrong with the request or if the client terminates the connection
   */
  protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
    try (DebugTimer dt = new DebugTimer("Processing InterfaceDelegateServlet request for " + req.getPathInfo(), false)) {
      if ("/login".equals(req.getPathInfo())) {
        try {
          Credentials credentials = ServletUtil.credentialsForRequest(req, null, null);

          // The client version parameter is required
          //
          String clientVersion = req.getParameter("version");

          HttpSession session = ServletUtil.getOrCreateSession(req, "InterfaceDelegateServlet login");

          // A missing version still gets a 204 response. The stored error makes every later action
          // fail until a login with a version removes it.
          if(StringUtils.isEmpty(clientVersion)) {
            // This client is too old to send its version, so remember an error that fails all later actions
            //
            session.setAttribute("error", "This client is too old. Download a new one from the MirrorSync launch page.");
          } else {
            // Log the client version
            //
            log.info("Login from ConfigClient version " + clientVersion);

            MirrorConfigServer configServer = MirrorSyncContextListener.loginHandler.login(credentials.username(), credentials.password(), clientVersion);
            // Clears a "too old" mark left in this session by an earlier versionless login.
            session.removeAttribute("error");
            session.setAttribute("delegate", configServer);
          }
          resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
        } catch (ObsoleteVersionException e) {
          log.log(Level.WARNING, "Login failed from " + ServletUtil.getRequestIpAddress(req));
          resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
          resp.setHeader("X-ExceptionType", e.getClass().getName());
          // Gives the client the version it needs and where to download it, so it can prompt for
          // an upgrade.
          resp.setHeader("X-RequiredVersion", e.getRequiredVersion());
          resp.setHeader("X-MacDownloadURL", e.getMacDownloadUrl().toExternalForm());
          resp.setHeader("X-WinDownloadURL", e.getWinDownloadUrl().toExternalForm());
          PrintWriter writer = resp.getWriter();
          writer.write(e.getMessage());
          writer.flush();
        } catch (LoginFailedException | FeedbackException e) {
          log.log(Level.WARNING, "Login failed from " + ServletUtil.getRequestIpAddress(req));
          resp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
          // The challenge header lets an HTTP Basic client ask for credentials again.
          resp.setHeader("WWW-Authenticate", "Basic realm=\"" + getServletContext().getServletContextName() + "\", charset=\"UTF-8\"");
          PrintWriter writer = resp.getWriter();
          writer.write(e.getMessage());
          writer.flush();
        }
      } else if ("/logout".equals(req.getPathInfo())) {
        // getSession(false) avoids creating a session only to invalidate it.
        Optional.ofNullable(req.getSession(false)).ifPresent(HttpSession::invalidate);
        resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
      } else {
        // Rejects a missing path and a bare "/", which would leave an empty action name.
        if (StringUtils.isEmpty(req.getPathInfo()) || req.getPathInfo().length() < 2) {
          throw new ServletException("You must specify an action name");
        }
        // Throw a message saved in the session by a previous login attempt.
        if (ServletUtil.getExistingSession(req).map(sess -> sess.getAttribute("error") != null).orElse(false)) {
          throw new ServletException(ServletUtil.getExistingSession(req).get().getAttribute("error").toString());
        }
        Object delegate;
        if ((delegate = ServletUtil.getExistingSession(req).map(sess -> sess.getAttribute("delegate")).orElse(null)) == null) {
          // Log the request details, including the session cookie if one was sent
          log.info("Received request from non-logged in client. Context path: " + req.getContextPath()
                  + "; servlet path: " + req.getServletPath()
                  + "; path info: " + req.getPathInfo()
                  + "; servlet context name: " + req.getServletContext().getServletContextName()
                  + "; session cookie: " + ServletUtil.cookie(req, "JSESSIONID").map(Object::toString).orElse("<No session cookie>"));
          throw new NotLoggedInException("You must call the /login method before attempting to run any other actions");
        }
        // Drops the leading slash: "/getSchedules" becomes "getSchedules".
        String  actionName          = req.getPathInfo().substring(1);
        // These actions are polled often, so their input is not logged.
        boolean skipLogging         = "getSchedules".equals(actionName) || "getServerStatus".equals(actionName);
        String  invocationId        = req.getHeader("x-invocation-id");
        // With no x-invocation-id header this key is "operationInfonull". That case waits without
        // a limit, so no timeout occurs and nothing is stored under the key.
        String  operationInfoLookupKey = "operationInfo" + invocationId;
        final   @NotNull OperationInfo op;
        // See if this is a continuation of a long-running operation
        //
        if ("com.nortetix.continueLongOperation".equalsIgnoreCase(actionName)) {

          log.config("Received com.nortetix.continueLongOperation request for sessionId " + req.getSession().getId());

          // The operation info is stored in the session under the invocation ID; if it isn't there,
          // this throws an IllegalArgumentException.
          //
          op = Optional.ofNullable((OperationInfo) req.getSession().getAttribute(operationInfoLookupKey)).orElseThrow(() -> {
            throw new IllegalArgumentException("Action name was " + actionName
                    + ", but there is no session attribute '" + operationInfoLookupKey + "' for sessionId " + req.getSession().getId());
          });
        } else {
          Method method = methods.get(actionName);
          if (method == null) {
            throw new ServletException("There is no API action named '" + actionName + "'");
          }
          Parameter[] params = method.getParameters();
          Object[]    paramValues;
          Set<String> jsonParamNames;
          paramValues = new Object[params.length];

          if (params.length == 0) {
            // A body for a parameterless method is refused rather than ignored.
            if (req.getContentLength() > 0) {
              throw new ServletException("POST data was received for an action that takes no parameters: " + actionName);
            }
            if (!skipLogging) {
              log.config("Action: '" + actionName + "'; JSON Input is blank, no params required");
            }
            jsonParamNames = Collections.emptySet();
          } else {
            dt.markTime("Reading parameters from JSON data");
            // Compared by exact equality, so a content type with parameters such as ";
            // charset=UTF-8" is refused.
            if (!"application/json".equals(req.getContentType())) {
              throw new ServletException("Only JSON data is supported for action '" + actionName + "'; be sure to set the content-type to application/json (received content-type " + req.getContentType() + ")");
            }
            InputStream input = req.getInputStream();
            try {
              // Write the input to a byte array so we can log it
              //
              byte[] bytes = IOUtils.inputStreamAsBytes(input);
              // Now log it; unless FINE logging is enabled, only the first 8192 bytes are logged
              //
              if (!skipLogging) {
                if (!log.isLoggable(Level.FINE) && bytes.length > 8192) {
                  log.config("Action: '" + actionName + "'; JSON Input: " + new String(bytes, 0, 8192, StandardCharsets.UTF_8) + "...");
                } else {
                  log.config("Action: '" + actionName + "'; JSON Input: " + new String(bytes, StandardCharsets.UTF_8));
                }
              }

              // Fills paramValues by parameter name and leaves unmatched parameters null. The
              // returned names are later reported as keys that matched no parameter.
              jsonParamNames = jacksonUtils.readMultipleValues(params, paramValues, new ByteArrayInputStream(bytes));

            } catch (JsonProcessingException e) {
              throw new ServletException("Invalid JSON data; empty or could not be parsed: " + e.getMessage(), e);
            }
          }

          // Let's call the method on the worker so we can set a timeout
          //
          dt.markTime("Invoking method " + method.getName());
          Future<Object> methodFuture = worker.submit(() -> {
            log.finer("Starting action '%s' on thread %s".formatted(actionName, Thread.currentThread().getName()));

            // The list is created on the first call for a delegate. Adding and removing by name
            // lets overlapping calls be seen in the log.
            List<String> activeCallsForDelegate = activeCalls.computeIfAbsent(delegate, k -> new ArrayList<>());
            if (!activeCallsForDelegate.isEmpty()) {
              log.fine("When calling the '%s' action on delegate %s, there are already %d other running actions: %s".formatted(actionName, delegate, activeCallsForDelegate.size(), activeCallsForDelegate.toString()));
              // this log is called so that when we get to this point in the code, we can set a breakpoint and see who called it.
              log.finest("Ignore this, it's just a place to set a breakpoint");
            }
            activeCallsForDelegate.add(actionName);
            // ThreadLocals are per thread, so the request is set again on the worker thread. It is
            // removed in finally so a pooled thread never keeps a stale request.
            currentRequest.set(req);
            try {
              return method.invoke(delegate, paramValues);
            } finally {
              currentRequest.remove();
              log.finer("Completed action '%s' on thread %s".formatted(actionName, Thread.currentThread().getName()));
              // remove(Object) drops one occurrence, so two overlapping calls of the same action
              // each remove their own entry.
              activeCallsForDelegate.remove(actionName);
            }
          });


          op = new OperationInfo(methodFuture, method, params, paramValues, jsonParamNames);
        }

        // Also set on the request thread for the response-writing code below. It is cleared in the
        // finally block.
        currentRequest.set(req);

        // Without an invocation ID the request waits as long as the operation needs.
        // With one, wait 20 seconds; if the operation isn't done by then, return an "x-processing" response
        // and the client can request the results of the long-running operation later.
        //
        int secondsToWait = (invocationId == null) ? Integer.MAX_VALUE : 20;
        try {
          // This try/catch should have the following behavior:
          //   1.) If there is a problem with the arguments being passed in to the operation, report that error to the end client
          //   2.) If the end client cannot give us arguments we can understand for any parameter, report that error to the end client
          //   3.) For all other problems, rethrow the original exception.
          //
          String              takingTooLongMessage;
          try {
            // A continuation waits up to another 20 seconds and may time out again. It then stores
            // the same op again under the same key.
            op.methodFuture.get(secondsToWait, TimeUnit.SECONDS);
            takingTooLongMessage = null;
            // More verbose logging if this is a continuation that has now completed
            //
            if ("com.nortetix.continueLongOperation".equalsIgnoreCase(actionName)) {
              // Measured from when the action was first submitted, not from this request.
              long duration = System.currentTimeMillis() - op.startedWorkingDate.getTime();
              log.log(Level.CONFIG, "Task '" + op.method.getName() + "' completed after " + secondsToWait
                      + " seconds; SessionId " + req.getSession().getId() + ". Activity start date: " + op.startedWorkingDate
                      + " / total duration: " + duration + " ms");
            }
          } catch (TimeoutException e) {
            long duration = System.currentTimeMillis() - op.startedWorkingDate.getTime();
            takingTooLongMessage = "Task '" + op.method.getName() + "' timed out after " + secondsToWait
                    + " seconds; will return a 102 HTTP status code and continue working. SessionId " + req.getSession().getId()
                    + ". Activity start date: " + op.startedWorkingDate
                    + " / total duration: " + duration + " ms";
            log.log(Level.CONFIG, takingTooLongMessage);
            // Stored so that a continueLongOperation request with the same x-invocation-id can
            // pick up this operation.
            req.getSession().setAttribute(operationInfoLookupKey, op);
          } catch (Exception e) {
            takingTooLongMessage = null;
            // The exception is raised again by the methodFuture.get() call below, where it is handled.
            //
          }
          if (takingTooLongMessage != null) {
            // The client learns that work is still running from the x-processing header, not from
            // the status code.
            resp.setStatus(200);
            resp.setHeader("x-processing", "true");
            PrintWriter writer = resp.getWriter();
            writer.write(takingTooLongMessage);
            writer.flush();
          } else {
            Object result;
            try {
              result = op.methodFuture.get();
            } catch (ExecutionException e) {
              // Unwrap the ExecutionException, rethrowing an IllegalAccessException or InvocationTargetException cause as is
              throw ExceptionCoreUtils.rethrowTypeSafeException(e, true, true, IllegalAccessException.class, InvocationTargetException.class);
            }
            //
            // Remove the operation info from the session, in case someone makes this same
            // request later
            //
            ServletUtil.getExistingSession(req).ifPresent(session -> Optional.ofNullable((OperationInfo) session.getAttribute(operationInfoLookupKey)).ifPresent(oldOp -> {
              log.info("Removed long-running " + operationInfoLookupKey + " action " + oldOp.method + " from session ID " + session.getId());
              session.removeAttribute(operationInfoLookupKey);
            }));

            resp.setStatus(200);
            // Raw stream results skip JSON. try-with-resources closes the InputStreamInfo after
            // sending.
            if (result instanceof InputStreamInfo streamInfo) {
              try (InputStreamInfo info = streamInfo) {
                log.config("Action: '" + actionName + "'; Raw output with name '" + streamInfo.getName() + "', length " +
                        " " + streamInfo.getLength() + ", and content type " + streamInfo.getContentType());
                resp.setContentType(streamInfo.getContentType());
                if (!StringUtils.isEmpty(streamInfo.getName(), true)) {
                  resp.setHeader("Content-Disposition", "attachment; filename=\"" + streamInfo.getName() + "\"");
                }
                // A length of -1 means unknown, so no Content-Length is set.
                if (streamInfo.getLength() != -1) {
                  ServletUtil.setContentLength(resp, streamInfo.getLength());
                }
                dt.markTime("Streaming " + streamInfo.getLength() + " bytes to client");
                try (InputStream in = streamInfo.getStream()) {
                  ServletOutputStream outputStream = resp.getOutputStream();
                  IOUtils.writeInputToOutput(in, outputStream, 65536);
                  outputStream.flush();
                  dt.markTime("Finished sending");
                }
              }
            } else {
              dt.markTime("Serializing method result to JSON");
              resp.setContentType("application/json");
              // Counts the serialized size so Content-Length can be set before the body. The
              // counter is given a limit of 1_000_000.
              final ByteCountingOutputStream byteCounter = new ByteCountingOutputStream(1_000_000);
              try {
                // The result may be changed by other threads while it is serialized. A
                // ConcurrentModificationException triggers up to 3 attempts.
                new Retry().doTask(3, 100, ConcurrentModificationException.class, (whichAttempt, maxAttempts) -> {
                  jacksonUtils.writeSingleValue(result, op.method.getGenericReturnType(), byteCounter);
                  return null;
                });
              } catch(Exception e) {
                log.log(Level.SEVERE, "Couldn't use Jackson to serialize object to JSON: " + resp + " / as type: " + op.method.getGenericReturnType());
                throw e;
              }
              long responseLength = byteCounter.getSize();
              resp.setContentLengthLong(responseLength);
              ServletOutputStream outputStream = resp.getOutputStream();
              Optional<byte[]> byteArray = byteCounter.toByteArray();
              // When the counter did not keep the bytes, the result is serialized a second time
              // straight to the response. That second pass must yield exactly the counted length.
              if(byteArray.isPresent()) {
                outputStream.write(byteArray.get());
              } else {
                jacksonUtils.writeSingleValue(result, op.method.getGenericReturnType(), outputStream);
              }
              outputStream.flush();
            }
          }
        } catch (IllegalArgumentException e) {
          // Turns an argument mismatch into a message naming the parameter. If no parameter
          // explains it, the original exception is rethrown.
          for (int n = 0; n < op.params.length; n++) {
            Parameter param = op.params[n];
            Object    value = op.paramValues[n];
            // A null for a primitive parameter means its JSON key was missing or misspelled.
            if (param.getType().isPrimitive() && value == null) {
              String message = "Expected a value of type " + param.getType() + " for param '" + param.getName()
                      + "', but received no value. Check the names of your JSON keys and make sure there is one named '" + param.getName() + "'.";
              if (!op.jsonParamNames.isEmpty()) {
                message += " These input keys did not match any expected parameters: " + op.jsonParamNames;
              }
              throw new ServletException(message);
            }
            if (value != null && !param.getType().isAssignableFrom(value.getClass())) {
              throw new ServletException("Expected a value of type " + param.getType() + " for param '" + param.getName()
                      + "', but received a " + value.getClass().getName());
            }
          }
          throw e;
        } catch (IllegalAccessException e) {
          throw new ServletException("The Java Runtime Environment is not configured to support reflection; you cannot use this proxy servlet with a Security Manager");
        } catch (InvocationTargetException e) {
          // The action itself threw. A key-name mismatch may be the cause, so it is logged
          // alongside.
          if (!op.jsonParamNames.isEmpty()) {
            String msg = "Exception occurred during action " + req.getPathInfo();
            msg += ". The supplied parameter keys " + op.jsonParamNames + " did not match any of the expected parameter names: [";
            msg += Arrays.stream(op.params).map(Parameter::getName).collect(Collectors.joining(", ")) + "]. Error message: ";
            log.log(Level.SEVERE, msg);
          }
          // The delegate's own exception goes to the catch below, which reports its type and
          // message to the client.
          throw e.getCause();
        } finally {
          currentRequest.remove();
        }
      }
    } catch (ServletException e) {
      // ServletExceptions go to the container as they are, not into the JSON error body.
      throw e;
    } catch (Throwable t) {
      log.log(Level.SEVERE, "Error responding to client request: " + req.getPathInfo(), t);
      resp.setStatus(500);
      resp.setContentType("application/json");
      Map<String, String> exceptionMap = new HashMap<>();
      exceptionMap.put("type", t.getClass().getName());
      exceptionMap.put("message", t.getMessage());
      exceptionMap.put("host", req.getHeader("host"));

      // Buffered so Content-Length is exact. A null message is written as a JSON null.
      try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
        jacksonUtils.objectMapper.writeValue(baos, exceptionMap);

        resp.setContentLength(baos.size());
        ServletOutputStream outputStream = resp.getOutputStream();
        outputStream.write(baos.toByteArray());
        outputStream.flush();

      }
    }
  }
}
