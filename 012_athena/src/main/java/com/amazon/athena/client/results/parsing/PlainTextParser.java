/*
 * Splits plain text into rows at newline bytes and keeps an unfinished line across chunks until a
 * later chunk or finish ends it.
 */
package com.amazon.athena.client.results.parsing;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/** The plain-text results of DDL and utility statements: one single-column row per line. */
public class PlainTextParser implements ResultRowsParser {
    /**
     * Holds raw bytes, so a multi-byte UTF-8 character that is cut across chunks is still decoded
     * whole.
     */
    private final ByteArrayOutputStream line = new ByteArrayOutputStream();

    @Override
    public int parse(ByteBuffer chunk, Consumer<String[]> onRow) {
        int rows = 0;
        while (chunk.hasRemaining()) {
            byte b = chunk.get();
            // Only \n ends a line, so a \r before it stays in the value, and an empty line gives a
            // row with an empty string.
            if (b == '\n') {
                onRow.accept(new String[] {line.toString(StandardCharsets.UTF_8)});
                line.reset();
                rows++;
            } else {
                line.write(b);
            }
        }
        return rows;
    }

    @Override
    public int finish(Consumer<String[]> onRow) {
        // Text after the last newline becomes a final row; nothing more is emitted when the input
        // ended with a newline.
        if (line.size() == 0) {
            return 0;
        }
        onRow.accept(new String[] {line.toString(StandardCharsets.UTF_8)});
        line.reset();
        return 1;
    }
}
