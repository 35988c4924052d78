/*
 * Shared validation constants: the same character-class pattern for names and identifiers, and the
 * inclusive bounds of an unsigned 128-bit value, 0 to 2^128−1.
 */
package app.backoff;

import java.math.BigInteger;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public final class Limits {
    public static final @NotNull Pattern namePattern = Pattern.compile("[a-zA-Z0-9_.-]+");
    public static final @NotNull Pattern identifierPattern = Pattern.compile("[a-zA-Z0-9_.-]+");
    public static final @NotNull BigInteger zero = BigInteger.ZERO;
    public static final @NotNull BigInteger uint128Max =
            BigInteger.valueOf(2).pow(128).subtract(BigInteger.ONE);
}
