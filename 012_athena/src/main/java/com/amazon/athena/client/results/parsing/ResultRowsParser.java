package com.amazon.athena.client.results.parsing;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.function.Consumer;

/** Parses a results object chunk by chunk; state carries over between chunks. */
public interface ResultRowsParser {
    /** Parses the chunk and hands on each complete row; returns how many rows it handed on. */
    int parse(ByteBuffer chunk, Consumer<String[]> onRow) throws ParseException;

    /** Hands on what is left after the last chunk; returns how many rows it handed on. */
    int finish(Consumer<String[]> onRow) throws ParseException;
}
