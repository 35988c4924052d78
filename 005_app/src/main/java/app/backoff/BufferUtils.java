/*
 * Copies a ByteBuffer's content into a new byte array and returns null for null input.
 */
package app.backoff;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.Nullable;

public final class BufferUtils {
    public static byte @Nullable [] toBytes(final @Nullable ByteBuffer input) {
        if (input == null) return null;

        // A rewound read-only view copies from index zero up to the limit and leaves the caller's
        // position unchanged.
        final var buffer = input.asReadOnlyBuffer().rewind();
        final byte[] output = new byte[buffer.remaining()];
        buffer.get(output);
        return output;
    }
}
