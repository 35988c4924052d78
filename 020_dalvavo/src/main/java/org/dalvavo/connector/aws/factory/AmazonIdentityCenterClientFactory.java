/*
 * Hands out an Identity Store (SDK v2) client for a connector request and rebuilds it only when
 * the request's configuration changes. Each call packs request ID, URL, password and login into an
 * OAuthConfigurationBean and compares it, under one class-wide lock, with the last bean recorded.
 * On a mismatch it installs a new per-thread client supplier built from the credentials and the
 * region attribute, then records the new bean. The client itself is created lazily, once per
 * thread, on the first get after each rebuild.
 */
package org.dalvavo.connector.aws.factory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.model.ConnectorObjectMetaData;
import org.dalvavo.connector.aws.base.AWSEnum;
import org.dalvavo.connector.aws.model.OAuthConfigurationBean;
import org.dalvavo.connector.core.base.exception.ConnectorErrorCode;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.dalvavo.connector.core.base.utils.AttributeUtil;

import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.identitystore.IdentitystoreClient;
import software.amazon.awssdk.services.identitystore.IdentitystoreClientBuilder;

/**
 * Builder AWS identity store client
 */
public class AmazonIdentityCenterClientFactory extends AbstractAWSFactory {

    private static final Log log = LogFactory.getLog(AmazonIdentityCenterClientFactory.class);

    /**
     * Serializes the compare-and-replace of both static holders so two callers cannot interleave a
     * rebuild.
     */
    private final static Object lock = new Object();

    private static ThreadLocal<IdentitystoreClient> identitystoreClient = null;

    private static ThreadLocal<OAuthConfigurationBean> configurationBean = null;

    public static IdentitystoreClient getInstance(ConnectorObjectMetaData request) throws ConnectorException {
        OAuthConfigurationBean cb = new OAuthConfigurationBean(
                request.getRequestID(),
                request.getRequestID(),
                request.getUrl(),
                request.getPassword(),
                request.getLogin()
        );
        synchronized (lock) {
            // A null holder means no configuration has been seen yet; otherwise whether anything
            // changed is decided by OAuthConfigurationBean.equals.
            if (AmazonIdentityCenterClientFactory.configurationBean == null || !AmazonIdentityCenterClientFactory.configurationBean.get().equals(cb)) {
                try {
                    log.debug("Build identity store credentials");
                    AwsCredentials credentials = buildIdentityCreds(request.getLogin(), request.getPassword());
                    String region = AttributeUtil.getAttrVal(request.getAttributes(), AWSEnum.REGION.val()) ;
                    log.debug("Identity store region: "+region);
                    // Without a region attribute the client holder is left as it was.
                    if(region != null) {
                        AmazonIdentityCenterClientFactory.identitystoreClient = ThreadLocal.withInitial(() -> IdentitystoreClient.builder()
                                .credentialsProvider(StaticCredentialsProvider.create(credentials))
                                .region(Region.of(region)).build());
                    }
                } catch (Exception e) {
                    log.error(e);
                    throw new ConnectorException(ConnectorErrorCode.UNABLE_TO_CONNECT, e);
                }
                // Recorded only after the client step succeeds, so a failed build keeps the old
                // bean and the next call tries again.
                AmazonIdentityCenterClientFactory.configurationBean = ThreadLocal.withInitial(() -> cb);
            }
        }
        return AmazonIdentityCenterClientFactory.identitystoreClient.get();
    }

}
