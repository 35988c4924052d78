package com.nortetix.aws;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The AWS Query protocol: a signed form POST to the service's root, answered with XML.
 */
public final class QueryProtocol {
    private static final Pattern CODE = Pattern.compile("<Code>(.*?)</Code>", Pattern.DOTALL);
    private static final Pattern MESSAGE = Pattern.compile("<Message>(.*?)</Message>", Pattern.DOTALL);

    /** The status and XML text of an answer. */
    public record Response(int status, String body) {
        public boolean isError() {
            return status >= 300;
        }

        /** The error code of an error answer, or null. */
        public String errorCode() {
            Matcher m = CODE.matcher(body);
            return m.find() ? m.group(1).trim() : null;
        }

        /** The error message of an error answer, else the whole body. */
        public String errorMessage() {
            Matcher m = MESSAGE.matcher(body);
            return m.find() ? m.group(1).trim() : body;
        }
    }

    private QueryProtocol() {
    }

    /**
     * Posts the parameters (in their order) to the service and reads the answer, whatever its status.
     */
    public static Response call(Signer signer, String serviceId, String hostPrefix, String signingName, boolean useSsl,
                                Map<String, String> parameters) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : parameters.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        URL url = new URL(signer.endpoint(serviceId, hostPrefix, useSsl) + "/");
        HttpURLConnection connection = signer.openSigned(url, "POST", signingName, Signer.sha256Hex(body));
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(body.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        int status = connection.getResponseCode();
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        if (in != null) {
            try (in) {
                in.transferTo(answer);
            }
        }
        return new Response(status, answer.toString(StandardCharsets.UTF_8));
    }

    /** Form and URI encoding as SigV4 wants it (space as %20, '~' kept). */
    public static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
