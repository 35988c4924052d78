package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.date.LocalDateTimeProvider;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.openstack4j.api.OSClient;

/**
 * The node's authenticated clients by what they were authenticated with. A client is handed out
 * only while its token is valid for at least another {@value #MARGIN_MINUTES} minutes; an older
 * one is dropped, so that the caller authenticates again.
 */
public final class OSClientCache {

    private static final long MARGIN_MINUTES = 5;
    private static final Map<OpenStackCacheClientKey, OSClient.OSClientV3> CLIENTS = new ConcurrentHashMap<>();

    private final LocalDateTimeProvider localDateTimeProvider;

    private OSClientCache(LocalDateTimeProvider localDateTimeProvider) {
        this.localDateTimeProvider = localDateTimeProvider;
    }

    public static OSClientCache getInstance(LocalDateTimeProvider localDateTimeProvider) {
        return new OSClientCache(localDateTimeProvider);
    }

    public Optional<OSClient.OSClientV3> get(OpenStackCacheClientKey key) {
        OSClient.OSClientV3 client = CLIENTS.get(key);
        if (client == null) {
            return Optional.empty();
        }
        if (expiresSoon(client)) {
            CLIENTS.remove(key, client);
            return Optional.empty();
        }
        return Optional.of(client);
    }

    public void put(OpenStackCacheClientKey key, OSClient.OSClientV3 client) {
        CLIENTS.put(key, client);
    }

    private boolean expiresSoon(OSClient.OSClientV3 client) {
        if (client.getToken().getExpires() == null) {
            return false;
        }
        LocalDateTime expires = LocalDateTime.ofInstant(client.getToken().getExpires().toInstant(), ZoneId.systemDefault());
        return !expires.isAfter(localDateTimeProvider.now().plusMinutes(MARGIN_MINUTES));
    }
}
