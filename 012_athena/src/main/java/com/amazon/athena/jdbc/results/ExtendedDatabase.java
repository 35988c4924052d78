package com.amazon.athena.jdbc.results;

/** A database (schema) with the catalog it was listed under. */
public class ExtendedDatabase {
    private final String catalogName;
    private final String schemaName;

    public ExtendedDatabase(String catalogName, String schemaName) {
        this.catalogName = catalogName;
        this.schemaName = schemaName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getSchemaName() {
        return schemaName;
    }
}
