package com.nortetix.aws;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Credentials and region of an AWS account, and the Signature Version 4 signing of the requests made with them.
 * <p>
 * The address of a service is the setting {@code aws.endpointUrl<Service>} / {@code AWS_ENDPOINT_URL_<SERVICE>},
 * else {@code aws.endpointUrl} / {@code AWS_ENDPOINT_URL} (system property / environment, as the AWS SDKs read
 * them), else the service's public address in the region.
 */
public class Signer {
    public static final String UNSIGNED_PAYLOAD = "UNSIGNED-PAYLOAD";
    private static final DateTimeFormatter AMZ_DATE = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");

    private final String accessKey;
    private final String secretKey;
    private final Region region;

    public Signer(String accessKey, String secretKey, Region region) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.region = region;
    }

    /**
     * The server's own account: keys and region from aws.accessKeyId / AWS_ACCESS_KEY_ID,
     * aws.secretAccessKey / AWS_SECRET_ACCESS_KEY and aws.region / AWS_REGION (default us-east-1).
     */
    public static Signer fromEnvironment() {
        String region = setting("aws.region", "AWS_REGION");
        return new Signer(setting("aws.accessKeyId", "AWS_ACCESS_KEY_ID"), setting("aws.secretAccessKey", "AWS_SECRET_ACCESS_KEY"),
                Region.valueOf(region == null ? "us-east-1" : region));
    }

    public Region getRegion() {
        return region;
    }

    /**
     * @param serviceId the name of the service in the endpoint settings ("S3", "SES", "SNS", "CloudWatch")
     * @param hostPrefix the first part of the service's public host name ("s3", "email", "sns", "monitoring")
     * @param useSsl https for the public address
     * @return the service's base address, without a trailing slash
     */
    public String endpoint(String serviceId, String hostPrefix, boolean useSsl) {
        String url = setting("aws.endpointUrl" + serviceId, "AWS_ENDPOINT_URL_" + serviceId.toUpperCase(Locale.ROOT));
        if (url == null) {
            url = setting("aws.endpointUrl", "AWS_ENDPOINT_URL");
        }
        if (url == null) {
            url = (useSsl ? "https://" : "http://") + hostPrefix + "." + region.getCode() + ".amazonaws.com";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Opens a connection to the url and signs it: sets x-amz-date, x-amz-content-sha256 and Authorization.
     * The url's query must already be in canonical form (sorted, encoded) or absent.
     *
     * @param service the signing name of the service ("s3", "ses", "sns", "monitoring")
     * @param payloadHash hex SHA-256 of the body, or {@link #UNSIGNED_PAYLOAD}
     */
    public HttpURLConnection openSigned(URL url, String method, String service, String payloadHash) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        String amzDate = ZonedDateTime.now(ZoneOffset.UTC).format(AMZ_DATE);
        String date = amzDate.substring(0, 8);
        int port = url.getPort();
        String host = url.getHost() + (port == -1 || port == url.getDefaultPort() ? "" : ":" + port);
        String path = url.getPath() == null || url.getPath().isEmpty() ? "/" : url.getPath();
        String canonicalRequest = method + "\n" + path + "\n" + (url.getQuery() == null ? "" : url.getQuery()) + "\n"
                + "host:" + host + "\n" + "x-amz-content-sha256:" + payloadHash + "\n" + "x-amz-date:" + amzDate + "\n\n"
                + "host;x-amz-content-sha256;x-amz-date\n" + payloadHash;
        String scope = date + "/" + region.getCode() + "/" + service + "/aws4_request";
        String stringToSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n" + sha256Hex(canonicalRequest.getBytes(StandardCharsets.UTF_8));
        try {
            byte[] key = hmac(("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8), date);
            key = hmac(key, region.getCode());
            key = hmac(key, service);
            key = hmac(key, "aws4_request");
            String signature = hex(hmac(key, stringToSign));
            connection.setRequestProperty("x-amz-date", amzDate);
            connection.setRequestProperty("x-amz-content-sha256", payloadHash);
            connection.setRequestProperty("Authorization", "AWS4-HMAC-SHA256 Credential=" + accessKey + "/" + scope
                    + ", SignedHeaders=host;x-amz-content-sha256;x-amz-date, Signature=" + signature);
        } catch (GeneralSecurityException e) {
            throw new IOException("Could not sign the request to " + service, e);
        }
        return connection;
    }

    public static String sha256Hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static String setting(String property, String environment) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) {
            value = System.getenv(environment);
        }
        return value == null || value.isEmpty() ? null : value;
    }
}
