/*
 * Turns a stream of byte chunks in a quoted CSV layout into rows of strings. A state machine keeps
 * its place between calls to parse, so a field or a row may span chunks. Every non-empty field
 * must be quoted. A field is copied out of the buffer as pieces lying between the ByteBuffer mark
 * and the current position; the pieces are queued until the closing quote, then joined and decoded
 * as UTF-8. A row goes to the consumer only when its newline arrives, so finish emits nothing and
 * a last row without a newline is never reported.
 */
package com.amazon.athena.client.results.parsing;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.function.Consumer;

public class AthenaCsvParser implements ResultRowsParser {

    // This is not implemented as a strict RFC4180 compliant parser, nor does it aim to be
    // However it should almost always behave in the same way, at least in terms of output result

    private static final byte QUOTE = 0x22;
    private static final byte FIELD_SEPARATOR = 0x2C;
    private static final byte ROW_SEPARATOR = 0x0A;
    /**
     * Fixed number of fields per row; a row ends only after exactly this many fields, and any
     * other count is a parse error.
     */
    private final int columnCount;
    /**
     * Pieces of the current field's bytes collected across escaped quotes and chunk boundaries;
     * they are joined once the field ends.
     */
    private final Queue<byte[]> currentField;

    /**
     * Count of bytes consumed over all chunks, so the first byte is 1; it is used only as the
     * position in parse errors.
     */
    private int globalIndex;
    /**
     * Sum of the lengths of the queued pieces, used to size the joined array.
     */
    private int currentFieldSize;
    private String[] currentRow;
    /**
     * Index in currentRow of the field being read; it is reset to 0 after each row.
     */
    private int currentFieldIndex;
    private ParserState parserState;
    /**
     * Running total of emitted rows, kept so parse can report how many rows one chunk produced.
     */
    private int rowCount;

    public AthenaCsvParser(int columnCount) {
        if (columnCount < 1) {
            throw new IllegalArgumentException(String.format("Invalid column count: %d", columnCount));
        }
        this.columnCount = columnCount;
        this.globalIndex = 0;
        this.currentFieldSize = 0;
        this.currentRow = new String[columnCount];
        this.currentFieldIndex = 0;
        this.currentField = new LinkedList<>();
        this.parserState = ParserState.START_OF_FIELD;
        this.rowCount = 0;
    }

    @Override
    public int parse(ByteBuffer chunk, Consumer<String[]> onRow) throws ParseException {
        int rowCountBefore = rowCount;

        // A field or escape check left open by the previous chunk continues at the first byte of
        // this one, so the mark must point there before any bytes are read.
        if (parserState == ParserState.INSIDE_FIELD || parserState == ParserState.DETECT_ESCAPE_OR_END_OF_FIELD) {
            chunk.mark();
        }

        while (chunk.hasRemaining()) {
            globalIndex++;
            // The incremented index already counts the byte being processed, so an error on the
            // third byte of the first chunk reports index 3.
            parserState = processNext(chunk.get(), chunk, onRow);
        }

        // Saves the unfinished field's bytes from this chunk, because the next chunk is a new
        // buffer and its bytes can't be reached through this mark.
        if (parserState == ParserState.INSIDE_FIELD) {
            storePartialFieldValue(chunk, false);
        }

        // Only the rows completed during this call are counted, not rows that began earlier.
        return rowCount - rowCountBefore;
    }

    /**
     * Does nothing because all state is consumed byte by byte in parse; bytes after the last
     * newline stay unreported.
     */
    @Override
    public int finish(Consumer<String[]> onRow) throws ParseException {
        // nothing to do here
        return 0;
    }

    private enum ParserState {
        START_OF_FIELD,
        INSIDE_FIELD,

        /**
         * Entered right after a quote inside a field: a second quote means an escaped quote, and
         * anything else ends the field.
         */
        DETECT_ESCAPE_OR_END_OF_FIELD,

        EXPECT_FIELD_SEPARATOR,
        EXPECT_ROW_SEPARATOR,
    }

    private ParserState processNext(byte b, ByteBuffer chunk, Consumer<String[]> onRow) throws ParseException {
        // This is the state machine implementation of the parser
        switch (parserState) {
            case START_OF_FIELD:
                if (b == FIELD_SEPARATOR) {
                    // The comma is handled again in the new state. If fields remain, the comma is
                    // accepted; if this was the last field, EXPECT_ROW_SEPARATOR rejects it.
                    parserState = handleEmptyField();
                    // Re-process the same byte again
                    return processNext(b, chunk, onRow);
                } else if (b == ROW_SEPARATOR && currentFieldIndex == columnCount - 1) {
                    // An empty last field needs no store, because the fresh row array already
                    // holds null there; with 2 columns, "a",\n yields [a, null].
                    return handleEndOfRow(onRow);
                } else if (b == QUOTE) {
                    return handleStartOfField(chunk);
                }
                // Any other byte, including unquoted text, is rejected.
                return throwParseError("quote or field separator", b);
            case INSIDE_FIELD:
                if (b == QUOTE) {
                    return handleEndOfFieldOrEscapedQuote(chunk);
                }
                // Every byte other than a quote is left in the buffer and copied later, from the
                // mark, as part of a piece.
                return parserState;

            case EXPECT_FIELD_SEPARATOR:
                if (b == FIELD_SEPARATOR) {
                    return ParserState.START_OF_FIELD;
                }
                return throwParseError("field separator", b);

            case EXPECT_ROW_SEPARATOR:
                if (b == ROW_SEPARATOR) {
                    return handleEndOfRow(onRow);
                }
                return throwParseError("row separator", b);

            case DETECT_ESCAPE_OR_END_OF_FIELD:
                if (b == QUOTE) {
                    // For "a""b", the first piece is a. The mark now sits on the second quote, so
                    // the next piece is "b, and the joined value is a"b.
                    return ParserState.INSIDE_FIELD;
                } else {
                    // The byte after the closing quote is processed again, now as the expected
                    // separator.
                    parserState = handleEndOfField();
                    return processNext(b, chunk, onRow);
                }
            default:
                throw new IllegalStateException();
        }
    }

    private ParserState handleEmptyField() {
        // An empty unquoted field becomes null, while a quoted empty field "" becomes the empty
        // string.
        currentRow[currentFieldIndex] = null;
        currentFieldIndex++;
        if (currentFieldIndex == columnCount) {
            return ParserState.EXPECT_ROW_SEPARATOR;
        }
        return ParserState.EXPECT_FIELD_SEPARATOR;
    }

    private ParserState handleEndOfRow(Consumer<String[]> onRow) {
        rowCount++;

        // A new array is allocated after this call, so the consumer may keep the array it was
        // given.
        onRow.accept(currentRow);

        currentRow = new String[columnCount];
        currentFieldIndex = 0;
        return ParserState.START_OF_FIELD;
    }

    private ParserState handleStartOfField(ByteBuffer chunk) {
        // The opening quote has already been read, so the mark points at the field's first content
        // byte.
        chunk.mark();
        return ParserState.INSIDE_FIELD;
    }

    private ParserState handleEndOfField() {
        currentRow[currentFieldIndex] = finalizeFieldValue();
        currentFieldIndex++;
        if (currentFieldIndex == columnCount) {
            return ParserState.EXPECT_ROW_SEPARATOR;
        }
        return ParserState.EXPECT_FIELD_SEPARATOR;
    }

    private ParserState handleEndOfFieldOrEscapedQuote(ByteBuffer chunk) {
        // The quote has already been consumed. The piece taken excludes it, and the mark then
        // moves past it so a possible escaped second quote is counted from there.
        storePartialFieldValue(chunk, true);
        chunk.mark();
        return ParserState.DETECT_ESCAPE_OR_END_OF_FIELD;
    }

    private void storePartialFieldValue(ByteBuffer chunk, boolean skipLastByte) {
        int endPosition = chunk.position();
        chunk.reset();
        // With the mark at 5 and the position at 9 after a closing quote, length is 9 - 5 - 1 = 3.
        int length = endPosition - chunk.position() - (skipLastByte ? 1 : 0);
        byte[] partialValue = new byte[length];
        chunk.get(partialValue);
        // Reading the piece leaves the position before the quote, so one more get restores the
        // position the loop expects.
        if (skipLastByte) {
            // Advance one byte, to move past QUOTE
            chunk.get();
        }

        currentField.add(partialValue);
        currentFieldSize += partialValue.length;
    }

    private String finalizeFieldValue() {
        // Pieces are joined before decoding, so a multi-byte UTF-8 character split across chunks
        // decodes whole.
        byte[] value = new byte[currentFieldSize];
        int offset = 0;
        for (byte[] piece : currentField) {
            System.arraycopy(piece, 0, value, offset, piece.length);
            offset += piece.length;
        }
        currentField.clear();
        currentFieldSize = 0;
        return new String(value, StandardCharsets.UTF_8);
    }

    private ParserState throwParseError(String expected, byte actual) throws ParseException {
        // A newline is spelled out in the message; any other byte is shown between double quotes.
        String actualStr = actual == ROW_SEPARATOR ? "newline" : new String(new byte[]{QUOTE, actual, QUOTE});
        throw new ParseException(String.format("Expected %s at index %d but got %s",
                expected, globalIndex, actualStr), globalIndex);
    }

}
