/*
 * Argument checks that throw IllegalArgumentException with the argument's name in the message.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.common;

import org.apache.commons.lang3.StringUtils;

/** Argument checks of the XBSA requests. */
public final class NetBackupValidations {

    private NetBackupValidations() {
    }

    public static void requireNotBlank(String value, String name) {
        // Null, empty and whitespace-only strings all count as blank.
        if (StringUtils.isBlank(value)) {
            throw new IllegalArgumentException(name + " must not be blank");
        }
    }

    public static void requireNonNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    public static void requirePositive(int value, String name) {
        // Zero fails as well as negative values.
        if (value <= 0) {
            throw new IllegalArgumentException(name + " must be positive");
        }
    }
}
