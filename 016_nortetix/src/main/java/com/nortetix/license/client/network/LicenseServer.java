package com.nortetix.license.client.network;

import com.nortetix.core.AppSettings;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.License;
import com.nortetix.license.client.OfflineLicenseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The licence server as the client calls it: POST {url}/check with the form fields product, productId,
 * version, key, company, environment. It answers
 * {@code <license><status>granted|refused</status><message/>...</license>}; a granted licence also carries
 * variant, variantName, registeredTo, orderId, maxReleaseDate (ms), portfolio, version and capabilities.
 * The address is the setting com.nortetix.licenseServerUrl (system property, or the application setting
 * licenseServerUrl); without one every key check is offline.
 */
public class LicenseServer {
    public static final String URL_SETTING = "com.nortetix.licenseServerUrl";

    private final String url;
    private String lastResponse;

    public LicenseServer(String url) {
        this.url = url;
    }

    public static LicenseServer fromSettings() {
        String url = System.getProperty(URL_SETTING);
        if (url == null || url.isEmpty()) {
            url = AppSettings.getSharedInstance().getProperty("licenseServerUrl");
        }
        return new LicenseServer(url);
    }

    /** The text of the server's last answer, or null if it never answered. */
    public String getLastResponse() {
        return lastResponse;
    }

    /**
     * Asks the server for the licence of a key.
     *
     * @throws OfflineLicenseException if no server is set or it cannot be reached
     * @throws InvalidLicenseException if the server refuses the key
     */
    public License check(String product, short productId, String version, String key, String company, String environment) throws InvalidLicenseException {
        if (url == null || url.isEmpty()) {
            throw new OfflineLicenseException("No license server is configured (" + URL_SETTING + "), so the license key cannot be checked", key, null);
        }
        Map<String, String> form = new LinkedHashMap<>();
        form.put("product", product);
        form.put("productId", String.valueOf(productId));
        form.put("version", version);
        form.put("key", key);
        form.put("company", company);
        form.put("environment", environment);
        String response;
        try {
            response = post(url + "/check", form);
        } catch (IOException e) {
            throw new OfflineLicenseException("Could not reach the license server at " + url + ": " + e.getMessage(), key, e);
        }
        lastResponse = response;
        if (!"granted".equals(tag(response, "status"))) {
            String message = tag(response, "message");
            throw new InvalidLicenseException("The license server refused the license key: " + (message == null ? response : message), key);
        }
        try {
            return new License(key,
                    Integer.parseInt(tag(response, "variant")),
                    tag(response, "variantName"),
                    tag(response, "registeredTo"),
                    Integer.parseInt(tag(response, "orderId")),
                    Long.parseLong(tag(response, "maxReleaseDate")),
                    Boolean.parseBoolean(tag(response, "portfolio")),
                    Short.parseShort(tag(response, "version")));
        } catch (RuntimeException e) {
            throw new InvalidLicenseException("Unreadable answer of the license server: " + response, key, e);
        }
    }

    private static String post(String address, Map<String, String> form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> each : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(each.getKey()).append('=').append(URLEncoder.encode(each.getValue() == null ? "" : each.getValue(), StandardCharsets.UTF_8));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = conn.getResponseCode();
        if (status != 200) {
            throw new IOException("License server answered HTTP " + status);
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            in.transferTo(baos);
            return baos.toString(StandardCharsets.UTF_8);
        }
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}
