/*
 * Answers the system clock's current local time in the JVM's default time zone.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.date;

import java.time.LocalDateTime;

public class SystemLocalDateTimeProvider implements LocalDateTimeProvider {

    @Override
    public LocalDateTime now() {
        return LocalDateTime.now();
    }
}
