/*
 * Wraps the AWS Secrets Manager SDK so callers can test a connection and read, create, update and
 * delete secrets with credentials, region and proxy settings fixed at construction. The
 * constructor stores the settings and decrypts the secret key and session token when the encrypter
 * reports them as encrypted. Every public operation first calls createClient, so each call builds
 * a new client from the stored fields. Reads go through getSecretString; getSecretEntries and
 * getSecret then treat a value starting with "{" as a JSON object, and any other value as plain
 * text.
 */
package com.torrotro.deployit.plugin;

import com.google.gson.Gson;
import com.torrotro.deployit.util.PasswordEncrypter;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.http.apache.ApacheHttpClient;
import software.amazon.awssdk.http.apache.ProxyConfiguration;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.secretsmanager.SecretsManagerClient;
import software.amazon.awssdk.services.secretsmanager.SecretsManagerClientBuilder;
import software.amazon.awssdk.services.secretsmanager.model.CreateSecretRequest;
import software.amazon.awssdk.services.secretsmanager.model.CreateSecretResponse;
import software.amazon.awssdk.services.secretsmanager.model.DeleteSecretRequest;
import software.amazon.awssdk.services.secretsmanager.model.DeleteSecretResponse;
import software.amazon.awssdk.services.secretsmanager.model.GetSecretValueRequest;
import software.amazon.awssdk.services.secretsmanager.model.GetSecretValueResponse;
import software.amazon.awssdk.services.secretsmanager.model.ListSecretsResponse;
import software.amazon.awssdk.services.secretsmanager.model.UpdateSecretRequest;
import software.amazon.awssdk.services.secretsmanager.model.UpdateSecretResponse;

public class SecretManagerHelper
{
    /**
     * Connection settings read by createClient on every call; secretKey and sessionToken hold
     * plain values once the constructor has run.
     */
    private String accessKey;
    private String secretKey;
    private String sessionToken;
    private String region;
    private String proxyProtocol;
    private String proxyHost;
    private Integer proxyPort;
    private String proxyUser;
    private String proxyPassword;
    private PasswordEncrypter passwordEncrypter;

    Logger logger = Logger.getLogger(getClass().getName());

    /**
     * proxyProtocol must not be null because its name() is read at once; the int proxyPort is
     * boxed into the Integer field.
     */
    public SecretManagerHelper(String accessKey, String secretKey, String sessionToken, String region, ProxyProtocol proxyProtocol, String proxyHost, int proxyPort, String proxyUser, String proxyPassword) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
        this.region = region;
        this.proxyProtocol = proxyProtocol.name();
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.proxyUser = proxyUser;
        this.proxyPassword = proxyPassword;
        this.passwordEncrypter = PasswordEncrypter.getInstance();
        // Only values the encrypter recognises as encrypted are replaced, so plain credentials
        // pass through unchanged.
        if (this.passwordEncrypter.isEncrypted(secretKey)) {
            this.secretKey = this.passwordEncrypter.decrypt(secretKey);
        }
        if (this.passwordEncrypter.isEncrypted(sessionToken)) {
            this.sessionToken = this.passwordEncrypter.decrypt(sessionToken);
        }
    }

    /**
     * Builds a fresh client: explicit credentials are used only when both accessKey and secretKey
     * are set, otherwise the builder gets no provider and the SDK's default credential chain
     * applies.
     */
    public SecretsManagerClient createClient() throws Exception
    {
        AwsCredentialsProvider credentialsProvider = null;
        // A non-null session token selects temporary session credentials; without one, basic
        // key-pair credentials are used.
        if (sessionToken != null) {
            if (accessKey != null && secretKey != null)
            {
                credentialsProvider = new AwsCredentialsProvider() {
                    @Override
                    public AwsCredentials resolveCredentials() {
                        return AwsSessionCredentials.create(accessKey, secretKey, sessionToken);
                    }
                };
            }
        } else {
            if (accessKey != null && secretKey != null)
            {
                credentialsProvider = new AwsCredentialsProvider() {
                    @Override
                    public AwsCredentials resolveCredentials() {
                        return AwsBasicCredentials.create(accessKey, secretKey);
                    }
                };
            }
        }

        SecretsManagerClientBuilder secretsClientBuilder = null;

        // region is required in both branches, since Region.of receives the stored value either
        // way.
        if (credentialsProvider != null)
        {
        secretsClientBuilder = SecretsManagerClient.builder().region(Region.of(region)).credentialsProvider(credentialsProvider);
        }
        else {
         secretsClientBuilder = SecretsManagerClient.builder().region(Region.of(region));
        }

        // A proxy is configured only for a non-empty host; otherwise the SDK's default HTTP client
        // is left in place.
        if (proxyHost != null && (!proxyHost.equals(""))) {
            URI proxyUri = new URI(String.format("%s://%s:%d" , proxyProtocol, proxyHost, proxyPort));
            ProxyConfiguration.Builder proxyConfig = ProxyConfiguration.builder().endpoint(proxyUri);
            // Username and password are each applied independently, and only when non-empty.
            if (proxyUser != null  && (!proxyUser.equals(""))) {
                proxyConfig.username(proxyUser);
            }
            if (proxyPassword != null  && (!proxyPassword.equals(""))) {
                proxyConfig.password(proxyPassword);
            }

            ApacheHttpClient.Builder httpClientBuilder = ApacheHttpClient.builder().proxyConfiguration(proxyConfig.build());
            // The proxy takes effect only through this Apache HTTP client builder handed to the
            // Secrets Manager builder.
            return secretsClientBuilder.httpClientBuilder(httpClientBuilder).build();
        }

        return secretsClientBuilder.build();
    }

    /**
     * Uses a listSecrets call as the probe, so it succeeds only if the credentials may list
     * secrets in the region.
     */
    public boolean checkConnection() throws Exception {
        SecretsManagerClient secretsClient = createClient();
        ListSecretsResponse response = secretsClient.listSecrets();
        // Returns true on a 2xx response; otherwise throws with the status text appended directly
        // to the message.
        if (response.sdkHttpResponse().isSuccessful()) {
            return true;
        }
        throw new Exception("Authentication failed" + String.valueOf(response.sdkHttpResponse().statusText()));
    }

    /**
     * Shared by getSecretEntries and getSecret; the secret name is sent as the secret id, and any
     * non-2xx response becomes an exception with status code and text.
     */
    public String getSecretString(String secretName) throws Exception {
        SecretsManagerClient secretsClient = createClient();
        GetSecretValueRequest getSecretsRequest = GetSecretValueRequest.builder().secretId(secretName).build();
        GetSecretValueResponse response = secretsClient.getSecretValue(getSecretsRequest);
        if (response.sdkHttpResponse().isSuccessful()) {
            // The SDK returns null here when the secret holds binary data instead of a string.
            String secret = response.secretString();
            return secret;
        }
        throw new Exception("Get Secret Failed:"+response.sdkHttpResponse().statusCode()+":"+String.valueOf(response.sdkHttpResponse().statusText()));
    }

    /**
     * For a secret "db" holding {"user":"a","pass":"b"} this returns two entries; for a secret
     * holding just abc it returns one entry db=abc.
     */
    public Map<String, String> getSecretEntries(String secretName) throws Exception {
        String secret = getSecretString(secretName);
        Map<String, String> data;
        // A plain-text secret becomes a single entry keyed by the secret name
        if (!secret.startsWith("{")) {
            data = new HashMap<String, String>();
            ((HashMap<String, String>) data).put(secretName, secret);
        } else {
            // Gson parses the JSON object into a raw HashMap assigned to the String-typed map.
            data = new Gson().fromJson(secret, HashMap.class);
        }
        return data;
    }

    /**
     * The secretKey parameter shadows the field of the same name and selects one entry of a JSON
     * secret.
     */
    public String getSecret(String secretName, String secretKey) throws Exception {
        String secret = getSecretString(secretName);

        // With a null key or a value not starting with "{", the whole secret string is returned;
        // with a key on a JSON secret, a missing entry throws instead of returning null.
        if (secretKey != null && secret.startsWith("{")) {
            Map<String, String> data = new Gson().fromJson(secret, HashMap.class);
            if (data.containsKey(secretKey)) {
                return data.get(secretKey);
            }
            else { throw new Exception("No secret entry found for the given key"); }
        }
        return secret;
    }

    /**
     * Creates a new secret with the given string value; success is only logged, and a non-2xx
     * response throws with status code and text.
     */
    public void createSecret(String secretName, String secretString) throws Exception {
        CreateSecretRequest createSecretRequest = CreateSecretRequest.builder().name(secretName).secretString(secretString).build();
        SecretsManagerClient secretsClient = createClient();
        CreateSecretResponse response =  secretsClient.createSecret(createSecretRequest);
        if (response.sdkHttpResponse().isSuccessful()) {
            logger.info("Secret created successfully");
        } else {
            throw new Exception("Create Secret Failed:"+response.sdkHttpResponse().statusCode()+":"+String.valueOf(response.sdkHttpResponse().statusText()));
        }
    }

    /**
     * Replaces the string value of an existing secret identified by secretName, logging on success
     * and throwing on a non-2xx response.
     */
    public void updateSecret(String secretName, String secretString) throws Exception {
        UpdateSecretRequest updateSecretRequest = UpdateSecretRequest.builder().secretId(secretName).secretString(secretString).build();
        SecretsManagerClient secretsClient = createClient();
        UpdateSecretResponse response = secretsClient.updateSecret(updateSecretRequest);
        if (response.sdkHttpResponse().isSuccessful()) {
            logger.info("Secret updated successfully");
        } else {
            throw new Exception("Update Secret Failed:"+response.sdkHttpResponse().statusCode()+":"+String.valueOf(response.sdkHttpResponse().statusText()));
        }
    }

    /**
     * Sends a delete request with only the secret id set, so no recovery window or forced deletion
     * option is passed to the service.
     */
    public void deleteSecret(String secretName) throws Exception {
        DeleteSecretRequest deleteSecretRequest = DeleteSecretRequest.builder().secretId(secretName).build();
        SecretsManagerClient secretsClient = createClient();
        DeleteSecretResponse response = secretsClient.deleteSecret(deleteSecretRequest);
        if (response.sdkHttpResponse().isSuccessful()) {
            logger.info("Secret deleted successfully");
        } else {
            throw new Exception("Delete Secret Failed:"+response.sdkHttpResponse().statusCode()+":"+String.valueOf(response.sdkHttpResponse().statusText()));
        }
    }
}
