/*
 * Runs a one-shot HTTP listener on the loopback address and returns the parameters of the first
 * request it handles through a Future. listenForResponse binds the server socket, builds a request
 * handler and an HttpService that routes every request to it, then submits an accept loop to a
 * single-thread executor. The caller blocks on a latch until that loop has started. The loop
 * accepts one connection, lets HttpService call the handler, and returns the handler's result. The
 * loop wakes each second on a socket timeout so that interrupting the task can end it. The server
 * socket is closed when the task ends, so each call binds a fresh socket.
 */
package com.amazon.athena.jdbc.authentication.datazone.httpserver;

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
public class Server {
    private static final AthenaLogger logger = AthenaLogger.of(Server.class);

    private final DefaultBHttpServerConnectionFactory connectionFactory;
    private final InetAddress ipAddress;
    private final int listenPort;
    private int localPort = 0;
    private final ServerSocketFactory serverSocketFactory;
    /**
     * Single worker thread, so tasks from repeated listenForResponse calls run one after another,
     * never in parallel.
     */
    private final ExecutorService executorService;

    /**
     * Constructor for an HTTP Server.
     * @param listenPort The port that the HTTP server will listen on.
     */
    public Server(int listenPort) {
        // Null arguments select the platform default server socket factory and the shared default
        // connection factory.
        this(null, null, listenPort);
    }

    /**
     * Used only for unit testing.
     */
    Server(ServerSocketFactory serverSocketFactory, DefaultBHttpServerConnectionFactory connectionFactory,
           int listenPort) {
        logger.info("Server requested to listen on port {}", listenPort);

        this.serverSocketFactory = getServerSocketFactory(serverSocketFactory);
        this.listenPort = listenPort;
        this.connectionFactory = getConnectionFactory(connectionFactory);
        // The listener is bound to the loopback address, so it accepts only connections arriving
        // through the local loopback interface.
        this.ipAddress = InetAddress.getLoopbackAddress();
        this.executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Function to handle any cleanup required by the Server.
     */
    public void shutdownServer() {
        // shutdown only stops new submissions and does not interrupt a task already waiting in
        // accept. To stop such a task, cancel its Future with interruption; the loop then exits
        // within about one second.
        executorService.shutdown();
    }

    /**
     * Function to get the port the server listens on.
     * @return Return the URI port for the callback
     */
    public int getListenPort() {
        // Returns the port as requested, not the bound one: with 0 the system picks a free port,
        // but this still returns 0.
        return this.listenPort;
    }

    /**
     * Binding happens here on the caller's thread, so a bind failure is thrown directly as
     * AuthenticationException rather than through the Future. Future.get yields the handler's
     * result, or null if the loop was interrupted. Failures inside the task reach the caller as an
     * ExecutionException wrapping an AuthenticationException.
     */
    public Future<List<NameValuePair>> listenForResponse() {
        final ServerSocket serverSocket = getServerSocket();
        final RequestHandler requestHandler = getRequestHandler();
        final HttpService httpService = getHttpService(requestHandler);
        localPort = serverSocket.getLocalPort();
        CountDownLatch startSignal = new CountDownLatch(1);
        Future<List<NameValuePair>> future = executorService.submit(
                new GetHttpResponseTask(serverSocket, connectionFactory, httpService, requestHandler, startSignal));
        try {
            // By the time the latch opens, the socket is already bound. A client that connects
            // right after this returns waits in the backlog instead of being refused.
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
        // The interceptors add the Date, the Content-Length or Transfer-Encoding, and the
        // Connection headers to whatever response the handler produced.
        return new HttpService(HttpProcessorBuilder.create()
                .add(new ResponseDate())
                .add(new ResponseContent())
                .add(new ResponseConnControl())
                .build(),
                prepareRequestMapper(requestHandler));
    }

    private DefaultBHttpServerConnectionFactory getConnectionFactory(
            DefaultBHttpServerConnectionFactory connectionFactory) {
        return ( connectionFactory == null ) ? DefaultBHttpServerConnectionFactory.INSTANCE : connectionFactory;
    }

    private ServerSocketFactory getServerSocketFactory(ServerSocketFactory socketFactory) {
        return ( socketFactory == null ) ? ServerSocketFactory.getDefault() : socketFactory;
    }

    private RequestHandler getRequestHandler() {
        return new RequestHandler(Function.identity(),
                new ValidHttpRequestHandler(),
                new InvalidHttpRequestHandler());
    }

    private ServerSocket getServerSocket() {
        ServerSocket socket = null;
        try {
            // Backlog of 10 pending connections, bound to the loopback address only.
            socket = serverSocketFactory.createServerSocket(listenPort, 10, ipAddress);
        } catch (IOException ex) {
            logger.trace("Couldn't create a server socket {}", ex.getMessage());
            throw new AuthenticationException("Couldn't create a server socket.", ex);
        }

        try {
            // A 1000 ms accept timeout makes accept return periodically, so the task can check for
            // interruption instead of blocking forever.
            socket.setSoTimeout(1000);
        } catch (SocketException ex) {
            logger.trace("Couldn't set socket timeout {}", ex.getMessage());
            // Closed here because on this path the caller never receives the socket and could not
            // close it.
            IoUtils.closeQuietly(socket, logger.wrappedLogger());
            throw new AuthenticationException("Couldn't set socket timeout.", ex);
        }
        return socket;
    }

    private UriHttpRequestHandlerMapper prepareRequestMapper(HttpRequestHandler handler) {
        UriHttpRequestHandlerMapper mapper = new UriHttpRequestHandlerMapper();
        // The pattern "*" sends every path and method to the one handler, so any path or method
        // checks are left to that handler.
        mapper.register("*", handler);
        return mapper;
    }

    /**
     * Runs on the executor thread and owns the server socket from this point, closing it in
     * finally on every exit path.
     */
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
                        // Runs on every loop pass, but only the first call matters: it releases
                        // listenForResponse, and later calls leave the count at zero.
                        latch.countDown();

                        final Socket socket = serverSocket.accept();
                        logger.trace("Client is connected: " + socket);
                        socket.setKeepAlive(false);
                        // This read timeout also covers HttpService reading the request. A client
                        // that stays silent for over a second raises SocketTimeoutException, which
                        // the inner catch treats like an accept timeout, so the loop goes back to
                        // waiting for a new connection.
                        socket.setSoTimeout(1000);
                        try (final HttpServerConnection conn = connectionFactory.createConnection(socket)) {
                            final HttpCoreContext context = HttpCoreContext.adapt(new BasicHttpContext());
                            httpService.handleRequest(conn, context);
                        } catch (HttpException ex) {
                            logger.debug("Error happened during HTTP communication.", ex);
                            // AuthenticationException is unchecked, so it is caught again by the
                            // outer catch (Exception) below and rewrapped with the generic
                            // message, keeping it as the cause.
                            throw new AuthenticationException(ex.getMessage(), ex);
                        }

                        // The task ends after the first connection whose request was handled,
                        // returning whatever result the handler holds at that point.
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
                // Closing here frees the port for a later listenForResponse call.
                IoUtils.closeQuietly(serverSocket, logger.wrappedLogger());
            }
        }
    }

}
