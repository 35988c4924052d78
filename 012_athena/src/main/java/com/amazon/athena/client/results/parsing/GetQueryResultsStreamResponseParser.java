package com.amazon.athena.client.results.parsing;

import com.amazon.athena.client.results.ResultPage;
import com.amazon.athena.client.results.parsing.metadata.GetQueryResultsStreamMetadataParser;
import com.amazon.athena.jdbc.support.UncheckedParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import software.amazon.awssdk.core.ResponseInputStream;
import software.amazon.awssdk.protocols.jsoncore.JsonNode;
import software.amazon.awssdk.protocols.jsoncore.JsonNodeParser;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamResponse;
import software.amazon.awssdk.thirdparty.jackson.core.JsonParseException;

/**
 * Parses one streamed page: a metadata JSON line, then one JSON row per line, then an optional
 * next-token line.
 */
public class GetQueryResultsStreamResponseParser {
    private final JsonNodeParser jsonNodeParser;
    private final int pageSize;
    private final GetQueryResultsStreamMetadataParser metadataFetcher;

    public GetQueryResultsStreamResponseParser(int pageSize, GetQueryResultsStreamMetadataParser metadataFetcher) {
        this.pageSize = pageSize;
        this.jsonNodeParser = JsonNodeParser.create();
        this.metadataFetcher = metadataFetcher;
    }

    public ResultPage parse(final ResponseInputStream<GetQueryResultsStreamResponse> responsePage) throws ParseException {
        ResultSetMetadata resultSetMetadata = null;
        List<String[]> rows = new ArrayList<>(pageSize);
        int columnCount = -1;
        String nextToken = null;

        // Uses the platform default charset to decode the stream.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(responsePage))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (resultSetMetadata == null) {
                    // the first line read when resultSetMetadata is null is the metadata
                    resultSetMetadata = metadataFetcher.getMetadata(line);
                    // Every later row must have exactly this many entries, or the page fails.
                    columnCount = resultSetMetadata.columnInfo().size();
                } else if (!line.startsWith("{")) {
                    // if the line doesn't start with a "{", then it is not a row. We parse the next token.
                    // Note that this is not necessarily valid but it is enough to ignore an inexistant / empty nextToken
                    // The nextToken has to be processed with .trim() because:
                    // If the token is valid, then the response would've been invalid if we had to remove a whitespace.
                    // If the token is invalid, then further processing of it will inevitably fail
                    // either at this very location or at a later place in the process
                    nextToken = line.trim().isEmpty() ? null : line;
                    // Lines after the token line are never read.
                    break;
                } else {
                    rows.add(toRow(columnCount, line));
                }
            }

            // Checked after the loop so a page with no lines still gets a non-null, column-less
            // metadata object.
            if (resultSetMetadata == null) {
                // An empty page has no metadata line
                resultSetMetadata = ResultSetMetadata.builder().build();
            }
        } catch (IOException | UncheckedIOException | UncheckedParseException e) {
            String message;
            if (e.getCause() instanceof JsonParseException) {
                // JSON parser messages span several lines; they are flattened to fit in one error
                // message.
                message = e.getCause().getMessage().replaceAll("\\n\\s*", " ");
            } else {
                message = e.getMessage();
            }
            // Error offset is always 0; no position in the stream is tracked.
            throw new ParseException(String.format("Could not parse streaming page: %s", message), 0);
        }

        return new ResultPage(resultSetMetadata, responsePage.response().updateCount(), rows, nextToken);
    }


    private String[] toRow(int columnCount, String jsonEncodedRow) {
        JsonNode rowJson = jsonNodeParser.parse(jsonEncodedRow);
        List<JsonNode> data = rowJson.field("data").map(JsonNode::asArray)
                .orElseThrow(() -> new UncheckedParseException("row has no data property"));
        return toRow(columnCount, data);
    }

    protected String[] toRow(int columnCount, List<JsonNode> data) {
        if (data.size() != columnCount) {
            throw new UncheckedParseException(String.format("wrong number of columns for row, got %d expected %d",
                    data.size(), columnCount));
        }
        String[] row = new String[columnCount];
        for (int i = 0; i < columnCount; i++) {
            // A missing varCharValue maps to a SQL null, not an empty string.
            row[i] = data.get(i).field("varCharValue").map(JsonNode::text).orElse(null);
        }
        return row;
    }
}
