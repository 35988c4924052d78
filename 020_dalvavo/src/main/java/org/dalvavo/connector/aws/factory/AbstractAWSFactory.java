/*
 * Turns a login and password into AWS credentials for both SDK generations the connector uses:
 * version 1 BasicAWSCredentials and version 2 AwsCredentials. Each helper logs any construction
 * error and rethrows it as a ConnectorException with INVALID_CONFIGURATION. The wrapped new
 * Exception carries only the original message.
 */
package org.dalvavo.connector.aws.factory;

import com.amazonaws.auth.BasicAWSCredentials;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.connector.core.base.exception.ConnectorErrorCode;
import org.dalvavo.connector.core.base.exception.ConnectorException;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;

public class AbstractAWSFactory {

    private static final Log log = LogFactory.getLog(AbstractAWSFactory.class);

    protected static BasicAWSCredentials buildCredential(String login, String password) throws ConnectorException {
        try {
            return new BasicAWSCredentials(login, password);
        }catch (Exception exception) {
            log.error(exception);
            throw new ConnectorException(ConnectorErrorCode.INVALID_CONFIGURATION, new Exception(exception.getMessage()));
        }
    }

    /**
     * Wraps the pair in a static provider and resolves it at once, so callers receive plain
     * credentials rather than a provider.
     */
    protected static AwsCredentials buildIdentityCreds(String login, String password) throws ConnectorException {
        try {
            return StaticCredentialsProvider.create(AwsBasicCredentials.create(login, password)).resolveCredentials();
        }catch (Exception exception) {
            log.error(exception);
            throw new ConnectorException(ConnectorErrorCode.INVALID_CONFIGURATION, new Exception(exception.getMessage()));
        }
    }
}
