/*
 * Hands out an IAM (SDK v1) client for a connector request and rebuilds it when the request's
 * configuration changes. It follows the Identity Store factory's scheme: under a class-wide lock,
 * a bean built from request ID, URL, password and login is compared with the last one recorded. On
 * a mismatch a new per-thread client supplier is installed before the bean is recorded. Unlike
 * that factory, no region is read, so the supplier is replaced on every mismatch.
 */
package org.dalvavo.connector.aws.factory;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.identitymanagement.AmazonIdentityManagementClient;

import org.dalvavo.api.connector.model.ConnectorObjectMetaData;
import org.dalvavo.connector.aws.model.OAuthConfigurationBean;
import org.dalvavo.connector.core.base.exception.ConnectorErrorCode;
import org.dalvavo.connector.core.base.exception.ConnectorException;

public class AmazonIdentityManagementClientFactory extends AbstractAWSFactory {

    private final static Object lock = new Object();

    private static ThreadLocal<AmazonIdentityManagementClient> client = null;

    private static ThreadLocal<OAuthConfigurationBean> configurationBean = null;

    public static AmazonIdentityManagementClient getInstance(ConnectorObjectMetaData request) throws ConnectorException {
        OAuthConfigurationBean cb = new OAuthConfigurationBean(
                request.getRequestID(),
                request.getRequestID(),
                request.getUrl(),
                request.getPassword(),
                request.getLogin()
        );
        synchronized (lock) {
            if (AmazonIdentityManagementClientFactory.configurationBean == null || !AmazonIdentityManagementClientFactory.configurationBean.get().equals(cb)) {
                try {
                    BasicAWSCredentials credential = buildCredential(request.getLogin(), request.getPassword());
                    // withInitial defers construction: each thread builds its own client from the
                    // shared credentials on its first get, and reads the endpoint setting at that
                    // moment.
                    client = ThreadLocal.withInitial(() -> {
                        AmazonIdentityManagementClient c = new AmazonIdentityManagementClient(credential);
                        // The same endpoint setting as the Identity Store client (SDK v2) reads; AWS itself when unset.
                        String endpoint = System.getProperty("aws.endpointUrl", System.getenv("AWS_ENDPOINT_URL"));
                        if (endpoint != null) c.setEndpoint(endpoint);
                        return c;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new ConnectorException(ConnectorErrorCode.UNABLE_TO_CONNECT, e);
                }
                // Set after the supplier, so a failure while building credentials leaves the old
                // bean in place and forces a retry on the next call.
                AmazonIdentityManagementClientFactory.configurationBean = ThreadLocal.withInitial(() -> cb);
            }
        }

        return AmazonIdentityManagementClientFactory.client.get();
    }
}
