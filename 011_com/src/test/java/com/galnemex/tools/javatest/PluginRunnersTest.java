/*
 * Runs each plug-in runner in its own JVM and checks it only through the files in the temporary
 * directory and the process exit code. A test writes the input value files, calls run with a
 * runner class and a plug-in class, then reads the output files that the runner left in the same
 * directory. Each test method gets a fresh directory, but files stay between runs within one test,
 * so a later run reads earlier inputs unless they are rewritten.
 */
package com.galnemex.tools.javatest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galnemex.tools.lib.ExampleSourceCodeModifierPlugin;
import com.galnemex.tools.lib.SourceCodeModifierPluginExecute;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in runners as child processes, the way a measuring agent does, and reads their
 * exit codes and output files.
 */
class PluginRunnersTest {

    @TempDir
    Path dir;

    /**
     * Starts the child with this test's java executable and class path, passing the runner's main
     * class, an agent name, the exchange directory and the plug-in class name; stdout and stderr
     * are merged into log.txt, which each run overwrites, and the exit code comes back once the
     * child ends.
     */
    int run(Class<?> runner, Class<?> plugin) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), runner.getName(), "agent-1", dir.toString(), plugin.getName())
                .redirectErrorStream(true).redirectOutput(dir.resolve("log.txt").toFile()).start();
        return process.waitFor();
    }

    void write(String name, String content) throws Exception {
        Files.writeString(dir.resolve(name), content, StandardCharsets.UTF_8);
    }

    String read(String name) throws Exception {
        return Files.readString(dir.resolve(name), StandardCharsets.UTF_8);
    }

    @Test
    void pluginRunnerExchangesValuesThroughTheTempDirectory() throws Exception {
        write("initializeInputValuesArray.json", "[\"a\",\"b\"]");
        write("executeInputValuesArray.json", "[\"hello\",\"world\"]");
        write("deconstructInputValuesArray.json", "[\"x\"]");

        assertEquals(0, run(AbstractJavaTestPluginExecute.class, ExampleTextPlugin.class));
        assertEquals("[\"a+b\"]", read("initializeOutputValuesArray.json"));
        assertEquals("[\"HELLO\",\"WORLD\"]", read("executeOutputValuesArray.json"));
        assertEquals("[\"1\"]", read("deconstructOutputValuesArray.json"));

        // a failing plug-in gives 1, a class that is no plug-in 3
        write("executeInputValuesArray.json", "[\"fail\"]");
        // Only the execute input changes here; the initialize and deconstruct files from the first
        // run are read again as they were.
        assertEquals(1, run(AbstractJavaTestPluginExecute.class, ExampleTextPlugin.class));
        assertEquals(3, run(AbstractJavaTestPluginExecute.class, String.class));
    }

    @Test
    void httpPluginRunnerSendsTheRequestThePluginChanged() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Echoes back the header value the plug-in added, so the response content shows that
            // the runner sent the changed request; the context "/" takes any path, including /p.
            byte[] body = ("X-Test=" + exchange.getRequestHeaders().getFirst("X-Test")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(201, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            write("initializeInputValuesArray.json", "[]");
            write("httpRequestInputValuesArray.json", "[\"X-Test\",\"42\"]");
            write("httpResponseInputValuesArray.json", "[]");
            // The server was bound to port 0, so the system chose a free port; the URL uses the
            // port actually bound.
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p";
            write("urlContext.json", "{\"httpMethod\":\"GET\",\"url\":\"" + url + "\",\"requestContentB64\":\"\","
                    + "\"additionalHeaderFieldsArray\":[]}");

            assertEquals(0, run(AbstractJavaTestHttpPluginExecute.class, ExampleHttpPlugin.class));
            assertEquals("[\"201\",\"X-Test=42\"]", read("httpResponseOutputValuesArray.json"));
        } finally {
            server.stop(0);
        }

        // nothing listens: network error gives 2
        int freePort;
        // Binding port 0 and closing the socket at once gives a port that was free a moment
        // before, with nothing listening on it.
        try (ServerSocket s = new ServerSocket(0)) {
            freePort = s.getLocalPort();
        }
        write("urlContext.json", "{\"httpMethod\":\"GET\",\"url\":\"http://127.0.0.1:" + freePort + "/\",\"requestContentB64\":\"\","
                + "\"additionalHeaderFieldsArray\":[]}");
        assertEquals(2, run(AbstractJavaTestHttpPluginExecute.class, ExampleHttpPlugin.class));
    }

    @Test
    void sourceCodeModifierRunnerWritesTheModifiedSource() throws Exception {
        write("sourceCodeInput.java", "class A { String s = \"old\"; }");
        write("executeInputValuesArray.json", "[\"old\",\"new\"]");

        // The plug-in replaces each "old" with "new" in sourceCodeInput.java, and the runner
        // writes the result to sourceCodeOutput.java.
        assertEquals(0, run(SourceCodeModifierPluginExecute.class, ExampleSourceCodeModifierPlugin.class));
        assertEquals("class A { String s = \"new\"; }", read("sourceCodeOutput.java"));
    }
}
