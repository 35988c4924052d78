package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.date;

import java.time.LocalDateTime;

/** The current time, so that the client cache can be driven by a test clock. */
public interface LocalDateTimeProvider {

    LocalDateTime now();
}
