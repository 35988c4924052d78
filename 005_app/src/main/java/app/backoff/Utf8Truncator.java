package app.backoff;

import com.google.common.base.Utf8;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;

public final class Utf8Truncator {
    /// Truncates the given string so that its UTF-8 encoding takes at most the specified number of bytes, without
    /// splitting a character.
    ///
    /// @param input     the string to be truncated
    /// @param numBytes  number of bytes to be considered
    /// @return the truncated string
    public static @NotNull String truncateUtf8(final @NotNull String input, final int numBytes) {
        // Not possible to have any bytes
        if (numBytes <= 0) return "";

        // Check whether truncation is needed at all
        if (fitsWithinUtf8(input, numBytes)) {
            // The truncate method is more expensive so we try to reduce that
            return input;
        } else {
            // Create the character and byte buffer for the truncate method
            final CharBuffer mqttTopic = CharBuffer.wrap(input);
            // The buffer's capacity is the byte limit, so the encoder stops at the last whole
            // character that fits.
            final ByteBuffer result = ByteBuffer.allocate(numBytes);

            // Truncate using the UTF-8 encoder, which only writes complete code points
            StandardCharsets.UTF_8
                    .newEncoder()
                    .onUnmappableCharacter(CodingErrorAction.IGNORE)
                    .onMalformedInput(CodingErrorAction.IGNORE)
                    .encode(mqttTopic, result, true);

            // Convert the result back to string
            return new String(result.array(), 0, result.position(), StandardCharsets.UTF_8);
        }
    }

    /// Checks whether the given string fits within the maximum amount of bytes.
    private static boolean fitsWithinUtf8(final @NotNull String input, final int numBytes) {
        // Fast check: a char takes at most 4 bytes; otherwise compute the exact UTF-8 length
        return input.length() <= numBytes / 4 || utf8Length(input) <= numBytes;
    }

    /// Returns the UTF-8 length of the given string. If Guava rejects the input (for example because of an unpaired
    /// surrogate), the JDK encoder is used instead.
    ///
    /// @param input the string for which the UTF-8 length should be returned
    /// @return the byte size a string has, when encoded in UTF-8
    public static int utf8Length(final @NotNull String input) {
        // Guava throws on unpaired surrogates; the JDK replaces them, so the two byte counts can
        // differ.
        try {
            // Use guava which currently expects the sequence in 'well-formed UTF-16'
            return Utf8.encodedLength(input);
        } catch (final RuntimeException e) {
            // Backup is to let the JDK do the encoding
            return input.getBytes(StandardCharsets.UTF_8).length;
        }
    }
}
