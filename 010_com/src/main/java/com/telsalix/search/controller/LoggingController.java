/*
 * Serves the live-log websocket and HTTP endpoints under api/{ver}/log, each restricted to the
 * ADMIN_PLUS role, for listing, deleting and downloading log files and for reading the current
 * log's name. File lookup and the in-memory line buffer come from LogTail. Websocket clients are
 * kept in a shared map from connection context to last-seen time. onConnect adds a client, a ping
 * refreshes its time, onClose removes it, and broadcast pushes each new line to every entry whose
 * session is still open. None of the handlers is reachable until routes() has run during server
 * setup.
 */
package com.telsalix.search.controller;

import static com.telsalix.search.security.Role.ADMIN_PLUS;
import static io.javalin.apibuilder.ApiBuilder.delete;
import static io.javalin.apibuilder.ApiBuilder.get;
import static io.javalin.apibuilder.ApiBuilder.path;
import static io.javalin.apibuilder.ApiBuilder.ws;

import com.telsalix.search.LogTail;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.exception.HSNotFoundException;
import com.telsalix.search.exception.HSRequestException;
import com.telsalix.search.model.LogFileModel;
import com.telsalix.search.model.ReturnModel;
import com.telsalix.search.model.ValidateParams;

import io.javalin.http.Context;
import io.javalin.openapi.HttpMethod;
import io.javalin.openapi.OpenApi;
import io.javalin.openapi.OpenApiParam;
import io.javalin.openapi.OpenApiResponse;
import io.javalin.openapi.OpenApiSecurity;
import io.javalin.openapi.OpenApis;
import io.javalin.websocket.WsCloseContext;
import io.javalin.websocket.WsConnectContext;
import io.javalin.websocket.WsContext;
import io.javalin.websocket.WsMessageContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kong.unirest.json.JSONObject;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provide controller methods for routing logging endpoints.
 */
public class LoggingController {

  private static final Logger LOGGER = LoggerFactory.getLogger(LoggingController.class);

  /**
   * ConcurrentHashMap lets the websocket callbacks add and remove entries while broadcast is
   * streaming over the key set, without a ConcurrentModificationException. The Date is the time of
   * connect or of the last ping.
   */
  private static Map<WsContext, Date> sessions = new ConcurrentHashMap<>();

  /**
   * Define all logging endpoints.
   */
  @OpenApis(
      {
        @OpenApi(
            summary = "Stream live logs using a websocket",
            description = "Streams live logs using a websocket.<br/>"
                + "This API endpoint supports basic authentication and bearer token authentication.",
            operationId = "liveLog",
            path = "/log/live",
            security = {
                @OpenApiSecurity(name = "BearerAuth"),
                @OpenApiSecurity(name = "ApiKeyAuth")
            },
            versions = {"v1.3", "v1.4"},
            tags = {"Logging"},
            responses = {@OpenApiResponse(status = "200"),
                @OpenApiResponse(status = "401")}
        ),
        @OpenApi(
            summary = "Get a list log files",
            description = "Gets a list of all the log files in P4 Search.<br/>"
                + "This API endpoint supports basic authentication and bearer token authentication.",
            operationId = "listLogs",
            path = "/log/list",
            methods = HttpMethod.GET,
            security = {
                @OpenApiSecurity(name = "BearerAuth"),
                @OpenApiSecurity(name = "ApiKeyAuth")
            },
            versions = {"v1.3", "v1.4"},
            tags = {"Logging"},
            responses = {@OpenApiResponse(status = "200"),
                @OpenApiResponse(status = "401")}
        ),
        @OpenApi(
            summary = "Delete a log file",
            description = "Deletes a log file.<br/>"
                + "This API endpoint supports basic authentication and bearer token authentication.",
            operationId = "deleteLog",
            path = "/log/delete",
            queryParams = {
                @OpenApiParam(
                    name = "fileName",
                    description = "Name of the log file to delete"
                )
            },
            methods = HttpMethod.DELETE,
            security = {
                @OpenApiSecurity(name = "BearerAuth"),
                @OpenApiSecurity(name = "ApiKeyAuth")
            },
            versions = {"v1.3", "v1.4"},
            tags = {"Logging"},
            responses = {@OpenApiResponse(status = "200"),
                @OpenApiResponse(status = "401")}
        ),
        @OpenApi(
            summary = "Download a log file",
            description = "Downloads a log file.<br/>"
                + "This API endpoint supports basic authentication and bearer token authentication.",
            operationId = "downloadLog",
            path = "/log/download",
            queryParams = {
                @OpenApiParam(
                    name = "fileName",
                    description = "Name of the log file to download"
                )
            },
            methods = HttpMethod.GET,
            security = {
                @OpenApiSecurity(name = "BearerAuth"),
                @OpenApiSecurity(name = "ApiKeyAuth")
            },
            versions = {"v1.3", "v1.4"},
            tags = {"Logging"},
            responses = {@OpenApiResponse(status = "200"),
                @OpenApiResponse(status = "401")}
        ),
        @OpenApi(
            summary = "Get the current live log file name",
            description = "Gets the name of the current live log file.<br/>"
                + "This API endpoint supports basic authentication and bearer token authentication.",
            operationId = "current",
            path = "/log/current",
            methods = HttpMethod.GET,
            security = {
                @OpenApiSecurity(name = "BearerAuth"),
                @OpenApiSecurity(name = "ApiKeyAuth")
            },
            versions = {"v1.3", "v1.4"},
            tags = {"Logging"},
            responses = {@OpenApiResponse(status = "200"),
                @OpenApiResponse(status = "401")}
        ),
      }
  )
  public static void routes() {
    LOGGER.info("Loading LoggingController.");
    // Every route below is relative to this prefix, so the list handler answers GET
    // api/v1.4/log/list. Each route passes ADMIN_PLUS() as its required role.
    path("api/{ver}/log", () -> {
      ws("live", ws -> {
        ws.onConnect(LoggingController::onConnect);
        ws.onClose(LoggingController::onClose);
        ws.onMessage(LoggingController::onMessage);
      }, ADMIN_PLUS());
      get("list", LoggingController::list, ADMIN_PLUS());
      delete("delete", LoggingController::deleteFile, ADMIN_PLUS());
      get("download", LoggingController::downloadFile, ADMIN_PLUS());
      get("current", LoggingController::current, ADMIN_PLUS());
    });
  }

  /**
   * Return a list of all the log files.
   *
   * @param ctx context
   * @throws IOException IOException
   */
  public static void list(Context ctx) throws IOException {
    // The models come straight from LogTail and are returned unchanged through ReturnModel.ok.
    List<LogFileModel> list = LogTail.listLogFiles();
    ReturnModel.ok(list, ctx);
  }

  /**
   * Delete one log file.
   *
   * @param ctx context
   */
  public static void deleteFile(Context ctx) throws HSRequestException, HSNotFoundException {
    // The name is read and checked by ValidateParams before LogTail resolves it to a File. Both
    // calls may throw, in which case nothing is deleted.
    String logfileName = ValidateParams.getFile(ctx);
    File logFile = LogTail.findLogFile(logfileName);
    try {
      // A failed deletion raises IOException, which is rethrown as a request error. ReturnModel.ok
      // runs only after the delete succeeds.
      FileUtils.delete(logFile);
      ReturnModel.ok(ctx);
    } catch (IOException e) {
      throw new HSRequestException(e);
    }
  }

  /**
   * Download one log file.
   *
   * @param ctx context
   */
  public static void downloadFile(Context ctx) throws HSRequestException, HSNotFoundException {
    String logfileName = ValidateParams.getFile(ctx);
    File logFile = LogTail.findLogFile(logfileName);
    try {
      // The stream is not closed here because it is handed to the context as the response body. It
      // must stay open after this handler returns.
      InputStream in = new FileInputStream(logFile);
      ReturnModel.ok(ctx);
      // Set after ReturnModel.ok, so the file stream is the last result placed on the context.
      ctx.result(in);
    } catch (IOException e) {
      // A file that cannot be opened is reported as not found rather than as a request error.
      throw new HSNotFoundException("Unable to access plugin: " + e.getLocalizedMessage());
    }
  }

  /**
   * Return the name of the current live log file.
   *
   * @param ctx context
   */
  public static void current(Context ctx) {
    // getName() returns only the final name, without its directory, matching what deleteFile and
    // downloadFile take as fileName.
    String name = LogTail.getLog().getName();
    ReturnModel.ok(name, ctx);
  }

  /**
   * Write the configuration settings used for live logs and a copy of the log buffer to the
   * websocket session.
   *
   * @param ctx context
   */
  public static void onConnect(WsConnectContext ctx) {
    // Order matters here. The client first gets the config, then the buffered history, and only
    // then joins the session map. Lines broadcast afterwards therefore follow the snapshot.
    LOGGER.debug("adding websocket session: " + ctx.sessionId());
    JSONObject configJSON = new JSONObject();
    configJSON.put("com.telsalix.p4search.service.live-log-limit",
        SystemConfigurations.service().getLiveLogLimit());
    // Each message is a single-key map. "data" carries configuration JSON as a string, and "log"
    // carries log text, so clients can tell the two apart.
    ctx.send(Map.of("data", configJSON.toString()));
    // The buffer entries are joined with newlines, so a buffer of ["a", "b"] is sent as "a\nb"
    // with no trailing newline.
    ctx.send(Map.of("log", String.join("\n", LogTail.buffer)));
    sessions.put(ctx, new java.util.Date(System.currentTimeMillis()));
  }

  /**
   * Remove the session from web socket.
   *
   * @param ctx context
   */
  public static void onClose(WsCloseContext ctx) {
    sessions.remove(ctx);
    LOGGER.debug("removing websocket session: " + ctx.sessionId());
  }

  /**
   * Method to receive messages from the web socket.  A ping message refreshes the session
   * timestamp. A reload message will write a copy of the log buffer to the websocket session.
   *
   * @param ctx context
   */
  public static void onMessage(WsMessageContext ctx) {
    // Matching is case-insensitive, so "PING" and "ping" both refresh the session. Any other text
    // falls through to the default branch and is ignored.
    Message message = Message.parse(ctx.message());
    switch (message) {
      case RELOAD -> {
        // Sends the same buffer snapshot as onConnect, for a client that wants to redraw the whole
        // log.
        ctx.send(Map.of("log", String.join("\n", LogTail.buffer)));
      }
      case PING -> {
        // put refreshes the timestamp, and it also re-adds the context if it had been removed.
        sessions.put(ctx, new Date(System.currentTimeMillis()));
        LOGGER.debug("...ping: " + ctx.sessionId());
      }
      default -> {
        // do nothing
      }
    }
  }

  /**
   * Send a log line to every open websocket session.
   *
   * @param line the log line
   */
  public static void broadcast(String line) {
    // Closed sessions are skipped but left in the map; only onClose removes entries. Each line
    // gets a trailing newline, so successive broadcasts append cleanly to the text sent on
    // connect.
    sessions.keySet().stream().filter(ctx -> ctx.session.isOpen())
        .forEach(session -> session.send(Map.of("log", line + "\n")));
  }

  /**
   * Returns the live map itself, so callers see current sessions and any change they make alters
   * who receives broadcasts.
   */
  public static Map<WsContext, Date> getSessions() {
    return sessions;
  }

  /**
   * Messages that clients can send to the live log websocket.
   */
  private enum Message {
    /**
     * The UNDEFINED constant also has an id, so the literal text "undefined" parses to UNDEFINED,
     * the same result as unknown input.
     */
    PING("ping"), RELOAD("reload"), UNDEFINED("undefined");

    private String id;

    Message(String id) {
      this.id = id;
    }

    public String getId() {
      return id;
    }

    /**
     * Checks each constant's id in declaration order. A null id never matches and yields
     * UNDEFINED.
     */
    public static Message parse(String id) {
      for (Message m : values()) {
        if (m.getId().equalsIgnoreCase(id)) {
          return m;
        }
      }
      return UNDEFINED;
    }
  }

}
