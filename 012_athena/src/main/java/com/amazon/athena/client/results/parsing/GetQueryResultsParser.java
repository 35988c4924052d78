package com.amazon.athena.client.results.parsing;

import com.amazon.athena.client.results.parsing.metadata.GetQueryResultsMetadataFetcher;

import java.util.List;

import software.amazon.awssdk.services.athena.model.Datum;
import software.amazon.awssdk.services.athena.model.Row;

/** Turns GetQueryResults rows into var-char arrays of the result's width. */
public class GetQueryResultsParser {
    private final GetQueryResultsMetadataFetcher metadataFetcher = new GetQueryResultsMetadataFetcher();

    /** A missing datum, or one without a value, is a SQL null. */
    public String[] parse(Row row, int columnCount) {
        String[] values = new String[columnCount];
        List<Datum> data = row.data();
        for (int i = 0; i < columnCount && i < data.size(); i++) {
            values[i] = data.get(i).varCharValue();
        }
        return values;
    }

    public GetQueryResultsMetadataFetcher getMetadataFetcher() {
        return metadataFetcher;
    }
}
