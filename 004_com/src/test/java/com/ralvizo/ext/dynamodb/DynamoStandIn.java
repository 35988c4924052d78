package com.ralvizo.ext.dynamodb;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.database.DynamoDriver;
import com.ralvizo.ext.dynamodb.executor.DynamoExecutor;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import liquibase.Scope;
import liquibase.executor.ExecutorService;

import stubs.aws.AwsStubServer;

/**
 * Starts the DynamoDB stand-ins once per test run: dynalite (npm, stubs/dynalite) on a free port and
 * the stubs/aws server in-process, whose DynamodbHandler serves PartiQL and passes the rest to
 * dynalite. Tests begin behind the executor's licence check: they hand the database its
 * DynamoExecutor themselves.
 */
public final class DynamoStandIn {

    /**
     * Cached after the first url() call; the method is synchronized, so the servers start only
     * once.
     */
    private static String url;

    private DynamoStandIn() {
    }

    static {
        for (String action : new String[]{"create", "update", "delete"}) {
            // Gives each of the create, update and delete waiters a fixed backoff duration of 1,
            // to keep pace with the 20 ms table transitions dynalite is started with.
            System.setProperty("liquibase.dynamodb.waiter." + action + ".fixedDelayBackoffStrategy.duration", "1");
        }
        System.setProperty("liquibase.dynamodb.waiters.log.notification.enabled", "false");
    }

    public static synchronized String url() throws Exception {
        if (url == null) {
            int port;
            // Binding port 0 lets the OS choose a free port, and the socket closes before dynalite
            // binds to it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            File cli = new File("../stubs/dynalite/node_modules/dynalite/cli.js");
            Process dynalite = new ProcessBuilder("node", cli.getPath(), "--port", String.valueOf(port),
                    "--createTableMs", "20", "--deleteTableMs", "20", "--updateTableMs", "20")
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            // The shutdown hook stops dynalite when the JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(dynalite::destroy));
            // Polls every 100 ms until a TCP connect succeeds. It throws once i passes 100, that
            // is after 102 failed attempts and about ten seconds, or sooner if the node process
            // has exited.
            for (int i = 0; ; i++) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception e) {
                    if (i > 100 || !dynalite.isAlive()) {
                        throw new IllegalStateException("dynalite did not start (npm ci --prefix stubs/dynalite)", e);
                    }
                    Thread.sleep(100);
                }
            }
            // Publishes dynalite's address as a system property before the stub server starts.
            System.setProperty("dynalite.url", "http://127.0.0.1:" + port);
            AwsStubServer aws = new AwsStubServer(0).start();
            // Liquibase connects to the stub server's port, not to dynalite's.
            url = "dynamodb://127.0.0.1:" + aws.port();
        }
        return url;
    }

    /** A DynamoDatabase connected through the driver as Liquibase opens it, in auto-commit mode. */
    public static DynamoDatabase database() throws Exception {
        DynamoConnection connection = new DynamoConnection();
        connection.open(url(), new DynamoDriver(), new Properties());
        DynamoDatabase database = new DynamoDatabase();
        database.setConnection(connection);
        // Auto-commit is set after the connection is attached to the database, so each caller
        // starts in auto-commit mode.
        connection.setAutoCommit(true);
        DynamoExecutor executor = new DynamoExecutor();
        executor.setDatabase(database);
        // Stores this executor under jdbc for this database, so executor() and Liquibase lookups
        // return this instance.
        Scope.getCurrentScope().getSingleton(ExecutorService.class).setExecutor("jdbc", database, executor);
        return database;
    }

    public static DynamoExecutor executor(DynamoDatabase database) {
        return (DynamoExecutor) Scope.getCurrentScope().getSingleton(ExecutorService.class).getExecutor("jdbc", database);
    }
}
