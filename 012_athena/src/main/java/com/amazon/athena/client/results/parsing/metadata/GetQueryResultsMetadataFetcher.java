package com.amazon.athena.client.results.parsing.metadata;

import com.amazon.athena.client.results.ResultFormatHelper;
import com.amazon.athena.client.results.ResultPage;

import software.amazon.awssdk.services.athena.model.QueryExecution;

/**
 * The metadata of a GetQueryResults page is the page's own; plain-text results (DDL, utility
 * statements) get the single-column metadata that their rows have.
 */
public class GetQueryResultsMetadataFetcher {
    public ResultPage getMetadata(QueryExecution queryExecution, ResultPage resultPage) {
        return ResultFormatHelper.fixPlainTextMetadata(queryExecution, resultPage);
    }
}
