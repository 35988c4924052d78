/*
 * Turns one page of a streamed query-results response into a ResultPage. The page is read as text
 * lines: the first line is a JSON object with the column metadata, each following line that starts
 * with "{" is one row, and the first other line is the continuation token. parse drives the
 * reading, calls toResultSetMetadata once and toRow for each row, and the column count taken from
 * the metadata bounds every row. Errors raised while reading or parsing are turned into a single
 * ParseException.
 */
package com.amazon.athena.client.results;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import software.amazon.awssdk.core.ResponseInputStream;
import software.amazon.awssdk.protocols.jsoncore.JsonNode;
import software.amazon.awssdk.protocols.jsoncore.JsonNodeParser;
import software.amazon.awssdk.services.athena.model.ColumnInfo;
import software.amazon.awssdk.services.athena.model.ResultSetMetadata;
import software.amazon.awssdk.services.athenastreaming.model.GetQueryResultsStreamResponse;
import software.amazon.awssdk.thirdparty.jackson.core.JsonParseException;

/** Parses the results of a GetQueryResultsStream response. */
class GetQueryResultsStreamResponseParser {

    private static final String CATALOG_NAME_FIELD = "catalogName";
    private static final String SCHEMA_NAME_FIELD = "schemaName";
    private static final String TABLE_NAME_FIELD = "tableName";
    private static final String NAME_FIELD = "name";
    private static final String LABEL_FIELD = "label";
    private static final String TYPE_FIELD = "type";
    private static final String PRECISION_FIELD = "precision";
    private static final String SCALE_FIELD = "scale";
    private static final String NULLABLE_FIELD = "nullable";
    private static final String CASE_SENSITIVE_FIELD = "caseSensitive";

    /**
     * Used only as the starting capacity of the row list, so it does not limit how many rows a
     * page may hold.
     */
    private final int pageSize;

    /**
     * Created once per instance and reused for the metadata line and for every row line.
     */
    private final JsonNodeParser jsonNodeParser;

    GetQueryResultsStreamResponseParser(int pageSize) {
        this.pageSize = pageSize;
        this.jsonNodeParser = JsonNodeParser.create();
    }

    /**
     * Lets the stream and lambda code report bad structure without a checked exception; parse
     * catches it and turns it into a ParseException.
     */
    private static class UncheckedParseException extends RuntimeException {

        UncheckedParseException(String message) {
            super(message);
        }
    }

    /**
     * An empty stream returns a page with null metadata, no rows and a null token, because the
     * loop never runs.
     */
    ResultPage parse(ResponseInputStream<GetQueryResultsStreamResponse> responsePage)
            throws ParseException {
        ResultSetMetadata resultSetMetadata = null;
        List<String[]> data = new ArrayList<>(pageSize);

        // Stays -1 until the metadata line is read; after that it is at least 1, since metadata
        // without columns is rejected.
        int columnCount = -1;

        String nextToken = null;

        try {
            // The page is read line by line; the continuation token follows the rows.
            try (var br = new BufferedReader(new InputStreamReader(responsePage))) {
                String line;
                while ((line = br.readLine()) != null) {
                    if (resultSetMetadata == null) {
                        // The first line of the response contains the result set metadata as a JSON
                        // object at the top level.
                        resultSetMetadata = toResultSetMetadata(line);

                        columnCount = resultSetMetadata.columnInfo().size();
                    } else if (line.startsWith("{")) {
                        // Lines between the metadata and the continuation token represent page rows
                        // as JSON objects at the top level.
                        data.add(toRow(columnCount, line));
                    } else {
                        // The first non-JSON line is the continuation token; a blank line means none.
                        nextToken = line.trim().isEmpty() ? null : line;
                        // Stops reading here, so anything after the token line is ignored.
                        break;
                    }
                }
            }
        } catch (IOException | UncheckedIOException | UncheckedParseException e) {
            String errorMessage;
            // When the cause is a JsonParseException, its message is used instead of the wrapper's
            // message.
            if (e.getCause() instanceof JsonParseException) {
                // collapse the multi-line JSON parser message onto a single line
                errorMessage = e.getCause().getMessage().replaceAll("\\n\\s*", " ");
            } else {
                errorMessage = e.getMessage();
            }
            // The error offset is always 0 because the position in the page is not tracked.
            throw new ParseException(String.format("Could not parse streaming page: %s", errorMessage), 0);
        }

        // The update count comes from the SDK response object, not from the streamed text.
        return new ResultPage(resultSetMetadata, responsePage.response().updateCount(), data, nextToken);
    }

    /**
     * Fails with UncheckedParseException when columnInfo is missing or empty, and each array
     * element is mapped through toColumnInfo in order.
     */
    private ResultSetMetadata toResultSetMetadata(String json) {
        JsonNode resultSetMetadataObj = jsonNodeParser.parse(json);
        var columnInfoList =
                resultSetMetadataObj
                        .field("columnInfo")
                        .map(JsonNode::asArray)
                        .orElseThrow(
                                () ->
                                        new UncheckedParseException(
                                                "metadata has no columnInfo property"))
                        .stream()
                        .map(this::toColumnInfo)
                        .collect(Collectors.toList());

        if (columnInfoList.isEmpty()) {
            throw new UncheckedParseException("metadata has no columns");
        }

        return ResultSetMetadata.builder().columnInfo(columnInfoList).build();
    }

    /**
     * Missing fields get defaults instead of failing: empty text for strings, 0 for precision and
     * scale, and false for caseSensitive.
     */
    private ColumnInfo toColumnInfo(JsonNode obj) {
        var builder = ColumnInfo.builder();
        builder.catalogName(obj.field(CATALOG_NAME_FIELD).map(JsonNode::text).orElse(""));
        builder.schemaName(obj.field(SCHEMA_NAME_FIELD).map(JsonNode::text).orElse(""));
        builder.tableName(obj.field(TABLE_NAME_FIELD).map(JsonNode::text).orElse(""));
        builder.name(obj.field(NAME_FIELD).map(JsonNode::text).orElse(""));
        builder.label(obj.field(LABEL_FIELD).map(JsonNode::text).orElse(""));
        builder.type(obj.field(TYPE_FIELD).map(JsonNode::text).orElse(""));
        // Precision and scale are read as text and then converted, so a value of "10" becomes 10.
        builder.precision(obj.field(PRECISION_FIELD).map(JsonNode::text).map(Integer::parseInt).orElse(0));
        builder.scale(obj.field(SCALE_FIELD).map(JsonNode::text).map(Integer::parseInt).orElse(0));
        builder.nullable(obj.field(NULLABLE_FIELD).map(JsonNode::text).orElse(""));
        // Boolean.valueOf ignores case and returns true only for "true", so "TRUE" gives true and
        // "yes" gives false.
        builder.caseSensitive(obj.field(CASE_SENSITIVE_FIELD).map(JsonNode::text).map(Boolean::valueOf).orElse(false));
        return builder.build();
    }

    /**
     * Needs the column count from the metadata, so rows are only handled after the first line has
     * been read.
     */
    private String[] toRow(int columnCount, String rowJson) {
        JsonNode rowObj = jsonNodeParser.parse(rowJson);
        var jsonRowData =
                rowObj.field("data")
                        .map(JsonNode::asArray)
                        .orElseThrow(() -> new UncheckedParseException("row has no data property"));

        // For example, with 3 metadata columns a row holding 2 cells fails with "got 2 expected
        // 3".
        if (jsonRowData.size() != columnCount) {
            throw new UncheckedParseException(
                    String.format(
                            "wrong number of columns for row, got %d expected %d",
                            jsonRowData.size(), columnCount));
        }

        // The cells are kept in the same order as the columns in the metadata.
        String[] data = new String[columnCount];

        for (int i = 0; i < columnCount; i++) {
            // only varCharValue is read; cells without it become null
            data[i] =
                    jsonRowData
                            .get(i)
                            .field("varCharValue")
                            .map(JsonNode::text)
                            .orElse(null);
        }

        return data;
    }
}
