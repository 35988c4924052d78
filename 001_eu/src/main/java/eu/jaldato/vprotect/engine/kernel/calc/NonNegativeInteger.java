/*
 * A record that rejects null and negative values when it is constructed, so every instance holds
 * zero or more.
 */
package eu.jaldato.vprotect.engine.kernel.calc;

/** An integer that is zero or more. */
public record NonNegativeInteger(Integer value) {

    public NonNegativeInteger {
        if (value == null || value < 0) {
            throw new IllegalArgumentException("Not a non-negative integer: " + value);
        }
    }

    /**
     * The int is boxed to Integer, so only the negative check can fail here.
     */
    public static NonNegativeInteger of(int value) {
        return new NonNegativeInteger(value);
    }
}
