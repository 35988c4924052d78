/*
 * Holds one ExchangeProperties and turns its account settings into an ExchangeService for EWS,
 * while giving fixed catalog answers: one database entry and no schemas. createExchangeService
 * checks the host, then uses OAuth bearer authentication when a token store exists and username
 * and password otherwise, and finally sets the endpoint URL. The static OAuth workflow factory is
 * also used inside createExchangeService for the token step. ExchangeDatabase builds its service
 * through this class when it connects.
 */
package com.nortetix.exchange;

import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.model.DatabaseInfo;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.oauth.InvalidTokenStoreException;
import com.nortetix.oauth.exchange.Office365OAuthWorkflow;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.misc.ExchangeVersion;
import microsoft.exchange.webservices.data.credential.WebCredentials;

import org.jetbrains.annotations.NotNull;

public class ExchangeCalendarInfo extends ServerInfo {

    /**
     * Shared with the ExchangeDatabase from createDatabase; on the OAuth path
     * createExchangeService replaces this account's token store.
     */
    private final ExchangeProperties properties;

    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    /**
     * The access token must carry this scope for EWS calls made as the signed-in user;
     * offline_access and openid add a refresh token and identity token.
     */
    private static final List<String> REQUIRED_SCOPES
            = Collections.singletonList("https://outlook.office365.com/EWS.AccessAsUser.All");

    private static final List<String> ADDITIONAL_SCOPES = Arrays.asList("offline_access", "openid");

    public ExchangeCalendarInfo(ExchangeProperties properties) {
        this.properties = properties;
    }

    @Override
    public DatabaseProperties getDatabaseProperties() {
        return properties;
    }

    @Override
    public List<DatabaseInfo> getDatabaseNames() {
        return Collections.singletonList(new DatabaseInfo("Exchange/Office365"));
    }

    @Override
    public List<String> getSchemaNames() {
        return Collections.emptyList();
    }

    @Override
    public MirrorSyncDatabase createDatabase() {
        return new ExchangeDatabase(properties);
    }


    @NotNull
    public static Office365OAuthWorkflow createExchangeOAuthWorkflow() {
        return new Office365OAuthWorkflow(CLIENT_ID, CLIENT_SECRET, REQUIRED_SCOPES, ADDITIONAL_SCOPES);
    }

    public ExchangeService createExchangeService() throws DatabaseException {
        // The host is only checked when set; an empty host uses the default endpoint below.
        // getByName resolves the name, or parses a literal address, so a bad host fails here with
        // DatabaseException before any EWS call.
        if (StringUtils.nonEmpty(properties.getAccount().getHost())) {
            try {
                Inet4Address.getByName(properties.getAccount().getHost());
            } catch (UnknownHostException e) {
                throw new DatabaseException("Provided hostname '" + properties.getAccount().getHost() + "' is not valid: " + e, e);
            }
        }
        ExchangeService newService = new ExchangeService(ExchangeVersion.Exchange2010_SP2);
        // A non-null token store selects OAuth. The store goes through the workflow, and the
        // returned store is saved back on the account before its access_token is read below.
        if (properties.getAccount().getTokenStore() != null) {
            try {
                properties.getAccount().setTokenStore(
                        createExchangeOAuthWorkflow().setPreviousTokenStore(properties.getAccount().getTokenStore(), null));
            } catch (InvalidTokenStoreException e) {
                throw new DatabaseException("The OAuth token for the Exchange calendars has expired, along with the " +
                        "refresh token. Go to the admin page and login again.", e);
            } catch (IOException e) {
                // Network failures leave as an unchecked exception, unlike the expired-token case,
                // so callers that catch only DatabaseException will not handle them.
                throw new RuntimeException("A network error prevented the OAuth login process from working. Please " +
                        "fix the network or try again.", e);
            }

            // The bearer header is added directly, and no WebCredentials are set on this path.
            newService.getHttpHeaders().put("Authorization", "Bearer " + properties.getAccount().getTokenStore().access_token);
        } else {
            newService.setCredentials(new WebCredentials(properties.getAccount().getUsername(), properties.getAccount().getPassword()));
        }
        try {
            if (StringUtils.nonEmpty(properties.getAccount().getHost())) {
                newService.setUrl(new URI((properties.getAccount().isSsl() ? "https://" : "http://") +
                        properties.getAccount().getHost() + "/EWS/Exchange.asmx"));
            } else {
                // With no host, the system property com.nortetix.exchange.ewsUrl can replace the
                // Office 365 endpoint.
                newService.setUrl(new URI(System.getProperty("com.nortetix.exchange.ewsUrl", "https://outlook.office365.com/EWS/Exchange.asmx")));
            }
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        return newService;
    }
}
