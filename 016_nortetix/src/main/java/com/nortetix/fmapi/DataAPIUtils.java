package com.nortetix.fmapi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Helpers for FileMaker Server API requests.
 */
public class DataAPIUtils {

    /**
     * Sends text as the UTF-8 body of the request.
     */
    public static void write(String body, HttpURLConnection connection) throws IOException {
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
