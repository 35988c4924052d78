/*
 * Builds DynamoDbClient instances instead of JDBC connections. The standard JDBC connect entry
 * point always throws, while the overload taking a DynamoConnectionString chooses between two
 * clients: one with an overridden endpoint and fixed static credentials for a local instance, or
 * one with only a region that uses the SDK's default credentials chain. URL acceptance matches the
 * same two prefixes that DynamoDatabase uses to pick this driver.
 */
package com.ralvizo.ext.dynamodb.database;

import java.net.URI;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.apache.commons.lang3.StringUtils;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

public class DynamoDriver implements Driver {

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        // A JDBC Connection is never produced; callers must use the DynamoConnectionString
        // overload to obtain a client.
        throw new UnsupportedOperationException("Cannot initiate a SQL Connection for DynamoDB");
    }

    public DynamoDbClient connect(DynamoConnectionString dynamoConnectionString) {
        // For a local instance, the endpoint is the connection string's own toString form, and
        // fixed static credentials replace the default chain.
        if (dynamoConnectionString.isLocalInstance()) {
            AwsBasicCredentials fakeAwsBasicCredentials = AwsBasicCredentials.create("fakeMyKeyId", "fakeSecretAccessKey");
            StaticCredentialsProvider fakeCredentialsProviderForLocalDynamoDb = StaticCredentialsProvider.create(fakeAwsBasicCredentials);
            return DynamoDbClient.builder().
                    endpointOverride(URI.create(dynamoConnectionString.toString())).
                    region(dynamoConnectionString.getRegion()).
                    credentialsProvider(fakeCredentialsProviderForLocalDynamoDb).
                    build();
        }
        // Without an endpoint override, the SDK resolves the service endpoint from the region, and
        // credentials come from the default provider chain.
        return DynamoDbClient.builder().region(dynamoConnectionString.getRegion()).
                credentialsProvider(DefaultCredentialsProvider.create()).
                build();
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        final var trimmedUrl = StringUtils.trimToEmpty(url);
        return
                url.toLowerCase().startsWith("https://dynamodb") ||    // AWS hosted
                        trimmedUrl.toLowerCase().startsWith("dynamodb://");    // LocalStack
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 0;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return null;
    }

}
