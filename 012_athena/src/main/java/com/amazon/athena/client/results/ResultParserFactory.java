/*
 * Hands out a row parser for each result source: GetQueryResults rows, GetQueryResults stream
 * responses, or S3 results objects, where CSV or plain text is chosen from the query execution.
 * The fetch size goes to the stream parser, and S3StreamingQueryResultsFactory also passes it to
 * its version 1 results.
 */
package com.amazon.athena.client.results;

import com.amazon.athena.client.results.parsing.AthenaCsvParser;
import com.amazon.athena.client.results.parsing.GetQueryResultsParser;
import com.amazon.athena.client.results.parsing.GetQueryResultsStreamResponseParser;
import com.amazon.athena.client.results.parsing.PlainTextParser;
import com.amazon.athena.client.results.parsing.ResultRowsParser;
import com.amazon.athena.client.results.parsing.metadata.GetQueryResultsStreamMetadataParser;

import java.util.Collections;
import java.util.Set;

import software.amazon.awssdk.services.athena.model.QueryExecution;

/** Makes the row parsers for each way of fetching results, with the connection's fetch size. */
public class ResultParserFactory {
    private final Set<String> legacyModes;
    private final int fetchSize;

    public ResultParserFactory(Set<String> legacyModes, int fetchSize) {
        // The wrapper rejects changes made through getLegacyModes, and a null set throws here.
        this.legacyModes = Collections.unmodifiableSet(legacyModes);
        this.fetchSize = fetchSize;
    }

    public int getFetchSize() {
        return fetchSize;
    }

    public Set<String> getLegacyModes() {
        return legacyModes;
    }

    public GetQueryResultsParser createGetQueryResultsResultRowsParser(QueryExecution queryExecution) {
        return new GetQueryResultsParser();
    }

    public GetQueryResultsStreamResponseParser createGetQueryResultsStreamResultRowsParser(QueryExecution queryExecution) {
        // Each call makes a new parser with its own metadata parser, so no two callers share
        // parser state.
        return new GetQueryResultsStreamResponseParser(fetchSize, new GetQueryResultsStreamMetadataParser());
    }

    /** CSV for query results; one row per line for the plain-text results of DDL and utility statements. */
    public ResultRowsParser createS3ResultRowsParser(QueryExecution queryExecution, int columnCount) {
        // Plain text is checked first, so DDL and utility output never reaches the CSV parser,
        // whatever the column count.
        if (ResultFormatHelper.isPlainTextResult(queryExecution)) {
            return new PlainTextParser();
        }
        return new AthenaCsvParser(columnCount);
    }
}
