package com.ralvizo.ext.dynamodb.statement.partiql;

import liquibase.statement.AbstractSqlStatement;

/**
 * One PartiQL statement, as written in a changelog, for DynamoExecutor to send or buffer.
 */
public class DynamoRawPartiqlStatement extends AbstractSqlStatement {

    private final String partiql;
    private final String endDelimiter;

    public DynamoRawPartiqlStatement(String partiql, String endDelimiter) {
        this.partiql = partiql;
        this.endDelimiter = endDelimiter;
    }

    public String getPartiql() {
        return partiql;
    }

    public String getEndDelimiter() {
        return endDelimiter;
    }
}
