/*
 * Runs a one-shot loopback HTTP listener that captures the query or form parameters of the first
 * request handled at the /athena callback path. listenForResponse binds the socket and records the
 * bound port, which getServerUrl then uses to build the callback URL. It submits an accept loop to
 * a single-thread executor and waits on a latch until the loop is running. The loop hands one
 * connection to HttpService and RequestHandler, returns the handler's result through the Future,
 * and closes the server socket when done. getServerUrl is valid only after listenForResponse.
 */
package com.amazon.athena.jdbc.authentication.http;

import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.logging.AthenaLogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Function;

import javax.net.ServerSocketFactory;

import org.apache.http.HttpException;
import org.apache.http.HttpServerConnection;
import org.apache.http.NameValuePair;
import org.apache.http.impl.DefaultBHttpServerConnectionFactory;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpCoreContext;
import org.apache.http.protocol.HttpProcessorBuilder;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.UriHttpRequestHandlerMapper;

import software.amazon.awssdk.utils.IoUtils;

/**
 * Mini HTTP server listening for a single HTTP request.
 */
public class BrowserAuthenticationServer {
  private static final AthenaLogger logger = AthenaLogger.of(BrowserAuthenticationServer.class);

  private final DefaultBHttpServerConnectionFactory connectionFactory;
  private final InetAddress ipAddress;
  private final int listenPort;
  /**
   * Holds the actually bound port. It stays 0 until listenForResponse has bound the socket, and
   * getServerUrl uses 0 to detect that the server is not yet listening.
   */
  private int localPort = 0;
  private final ServerSocketFactory serverSocketFactory;
  private final ExecutorService executorService;

  /**
   * Constructor for an HTTP Server.
   * @param listenPort The port that the HTTP server will listen on.
   */
  public BrowserAuthenticationServer(int listenPort) {
    // Null arguments select the platform default server socket factory and the shared default
    // connection factory.
    this(null, null, listenPort);
  }

  /**
   * Used only for unit testing.
   */
  BrowserAuthenticationServer(ServerSocketFactory serverSocketFactory,
                              DefaultBHttpServerConnectionFactory connectionFactory,
                              int listenPort) {
    logger.info("Server requested to listen on port {}", listenPort);

    this.serverSocketFactory = getServerSocketFactory(serverSocketFactory);
    this.listenPort = listenPort;
    this.connectionFactory = getConnectionFactory(connectionFactory);
    this.ipAddress = InetAddress.getLoopbackAddress();
    // A single worker thread runs the accept loops of successive listenForResponse calls one at a
    // time.
    this.executorService = Executors.newSingleThreadExecutor();
  }

  /**
   * Function to get the destination URI for the callback
   * @return Return the destination URI for the callback
   */
  public String getServerUrl() {
    if ( localPort == 0 ) {
      throw new AuthenticationException("Server should start listening before can return URI.");
    }

    return String.format("http://localhost:%d%s", localPort, RequestHandler.ATHENA_PATH);
  }

  /**
   * Function to handle any cleanup required by the BrowserAuthenticationServer.
   */
  public void shutdownServer() {
    // This does not interrupt a task already waiting in accept. Cancel its Future with
    // interruption to stop it; the loop notices within about one second.
    executorService.shutdown();
  }

  public Future<List<NameValuePair>> listenForResponse() {
    final ServerSocket serverSocket = getServerSocket();
    final RequestHandler requestHandler = getRequestHandler();
    final HttpService httpService = getHttpService(requestHandler);
    // Must be set before the method returns, so getServerUrl on the same thread sees the real
    // port.
    localPort = serverSocket.getLocalPort();
    CountDownLatch startSignal = new CountDownLatch(1);
    Future<List<NameValuePair>> future = executorService.submit(
        new GetHttpResponseTask(serverSocket, connectionFactory, httpService, requestHandler, startSignal));
    try {
      startSignal.await();
    } catch (InterruptedException ex) {
      // Restoring the interrupt flag keeps the interruption visible to the caller after the
      // exception is thrown.
      Thread.currentThread().interrupt();
      throw new AuthenticationException("The thread got interrupted while preparing to listen.", ex);
    }

    logger.trace("Server started listening for a connection.");

    return future;
  }

  private HttpService getHttpService(RequestHandler requestHandler) {
    return new HttpService(HttpProcessorBuilder.create()
            .add(new ResponseDate())
            .add(new ResponseContent())
            .add(new ResponseConnControl())
            .build(),
        prepareRequestMapper(requestHandler));
  }

  private DefaultBHttpServerConnectionFactory getConnectionFactory(
      DefaultBHttpServerConnectionFactory connectionFactory) {
    // Shared default instance unless a factory is injected for testing.
    return ( connectionFactory == null ) ? DefaultBHttpServerConnectionFactory.INSTANCE : connectionFactory;
  }

  private ServerSocketFactory getServerSocketFactory(ServerSocketFactory socketFactory) {
    return ( socketFactory == null ) ? ServerSocketFactory.getDefault() : socketFactory;
  }

  private RequestHandler getRequestHandler() {
    // The identity function means POST form fields are returned exactly as parsed, with no further
    // processing.
    return new RequestHandler(Function.identity());
  }

  private ServerSocket getServerSocket() {
    ServerSocket socket = null;
    try {
      // Backlog of 10, bound to loopback only, so only local clients such as the user's browser
      // can connect.
      socket = serverSocketFactory.createServerSocket(listenPort, 10, ipAddress);
    } catch (IOException ex) {
      logger.trace("Couldn't create a server socket {}", ex.getMessage());
      throw new AuthenticationException("Couldn't create a server socket.", ex);
    }

    try {
      // The 1000 ms accept timeout lets the loop check periodically whether it has been
      // interrupted.
      socket.setSoTimeout(1000);
    } catch (SocketException ex) {
      logger.trace("Couldn't set socket timeout {}", ex.getMessage());
      // The socket is closed here because the caller never receives it on this failure path.
      IoUtils.closeQuietly(socket, logger.wrappedLogger());
      throw new AuthenticationException("Couldn't set socket timeout.", ex);
    }
    return socket;
  }

  private UriHttpRequestHandlerMapper prepareRequestMapper(HttpRequestHandler handler) {
    UriHttpRequestHandlerMapper mapper = new UriHttpRequestHandlerMapper();
    // The pattern "*" routes every path to RequestHandler, which itself rejects paths that do not
    // start with /athena.
    mapper.register("*", handler);
    return mapper;
  }

  class GetHttpResponseTask implements Callable<List<NameValuePair>> {
    private final ServerSocket serverSocket;
    private final HttpService httpService;
    private final DefaultBHttpServerConnectionFactory connectionFactory;
    private final RequestHandler requestHandler;
    private final CountDownLatch latch;

    public GetHttpResponseTask(ServerSocket serverSocket,
                               DefaultBHttpServerConnectionFactory connectionFactory,
                               HttpService httpService,
                               RequestHandler requestHandler,
                               CountDownLatch latch) {
      this.serverSocket = serverSocket;
      this.httpService = httpService;
      this.connectionFactory = connectionFactory;
      this.requestHandler = requestHandler;
      this.latch = latch;
    }

    @Override
    public List<NameValuePair> call() {
      try {
        while (!Thread.currentThread().isInterrupted()) {
          try {
            // Only the first countDown releases listenForResponse; on later passes the count is
            // already zero and nothing changes.
            latch.countDown();

            final Socket socket = serverSocket.accept();
            logger.trace("Client is connected: " + socket);
            socket.setKeepAlive(false);
            // The 1000 ms read timeout also applies while the request is read. A stalled client
            // causes SocketTimeoutException, which the inner catch handles by waiting for the next
            // connection.
            socket.setSoTimeout(1000);
            try (final HttpServerConnection conn = connectionFactory.createConnection(socket)) {
              final HttpCoreContext context = HttpCoreContext.adapt(new BasicHttpContext());
              httpService.handleRequest(conn, context);
            } catch (HttpException ex) {
              logger.debug("Error happened during HTTP communication.", ex);
              // This unchecked exception is caught again by the outer catch (Exception) and
              // rewrapped with the generic message.
              throw new AuthenticationException(ex.getMessage(), ex);
            }

            // Returns after the first handled connection even if RequestHandler rejected it. In
            // that case the result is null unless an earlier request set it.
            return requestHandler.getResult();
          } catch (SocketTimeoutException ex) {
            logger.trace("Timed out, continue waiting for a connection.");
          }

        }

        // only reached when the thread is interrupted
        logger.trace("Listening thread got interrupted.");
        return null;
      } catch (IOException ex) {
        logger.debug("IO Exception happened on connection.", ex);
        throw new AuthenticationException(ex.getMessage(), ex);
      } catch (Exception ex) {
        logger.debug("Received an exception", ex);
        throw new AuthenticationException("Exception happened.", ex);
      } finally {
        logger.trace("Closing server socket and connection.");
        // Releasing the socket here frees the port for the next listenForResponse.
        IoUtils.closeQuietly(serverSocket, logger.wrappedLogger());
      }
    }
  }

}
