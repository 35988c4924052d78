package com.amazon.athena.jdbc;

/** The plain statement of a connection: SQL given at execution. */
class AthenaStatement extends AthenaStatementBase {
    AthenaStatement(AthenaConnection connection) {
        super(connection);
    }
}
