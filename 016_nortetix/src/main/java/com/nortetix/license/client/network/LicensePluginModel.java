package com.nortetix.license.client.network;

import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.OfflineLicenseException;
import com.nortetix.license.client.Registration;

import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Keeps a registration's key checked with the licence server and remembers the server's last answer (which
 * also carries the licence's capabilities). An empty key is the demo licence and is not sent to the server.
 */
public class LicensePluginModel {
    private static final Logger log = Logger.getLogger(LicensePluginModel.class.getName());
    static final String LAST_RESPONSE = "licenseServerLastResponse";

    private final LicenseParams params;
    private final Properties props;
    private final LicenseServer server;
    private boolean closed;

    private LicensePluginModel(LicenseParams params, Properties props) {
        this.params = params;
        this.props = props;
        this.server = params.licenseServerUrl == null ? LicenseServer.fromSettings() : new LicenseServer(params.licenseServerUrl);
    }

    /**
     * @param props where the last answer is kept between runs
     */
    public static LicensePluginModel getLicensePluginModel(LicenseParams params, Properties props) {
        return new LicensePluginModel(params, props);
    }

    /**
     * Asks the licence server about the registration's key.
     *
     * @throws OfflineLicenseException if the server could not be reached
     * @throws InvalidLicenseException if it refused the key
     */
    public void checkLicense() throws InvalidLicenseException {
        Registration registration = params.registration;
        String key = registration.getLicenseKey();
        if (!params.online || key == null || key.isEmpty() || closed) {
            return;
        }
        InvalidLicenseException last = null;
        for (int attempt = 0; attempt < Math.max(1, params.attempts); attempt++) {
            try {
                server.check(String.valueOf(registration.getClass().getSimpleName()), (short) 0, "", key,
                        registration.getCompanyName(), params.environmentXml);
                remember();
                return;
            } catch (OfflineLicenseException e) {
                last = e;
            } catch (InvalidLicenseException e) {
                remember();
                throw e;
            }
        }
        throw last;
    }

    /** Checks again now; a refusal is kept as the last answer, only a failure to reach the server is thrown. */
    public void forceUpdate() throws IOException {
        try {
            checkLicense();
        } catch (OfflineLicenseException e) {
            throw new IOException(e.getMessage(), e);
        } catch (InvalidLicenseException e) {
            log.info("License server refused the key: " + e.getMessage());
        }
    }

    private void remember() {
        if (server.getLastResponse() != null && props != null) {
            props.setProperty(LAST_RESPONSE, server.getLastResponse());
        }
    }

    /** The server's last answer (this run or a stored one), or null. */
    public String getLastResponse() {
        if (server.getLastResponse() != null) return server.getLastResponse();
        return props == null ? null : props.getProperty(LAST_RESPONSE);
    }

    /** Stops checking; waits at most timeoutMillis for a check in progress (checks run in the caller's thread). */
    public void close(long timeoutMillis) {
        closed = true;
    }
}
