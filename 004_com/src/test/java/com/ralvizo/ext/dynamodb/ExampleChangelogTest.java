/*
 * Parses the YAML changelog in the example directory with the Liquibase parser factory. It then
 * checks that the first two change sets come back as the extension's DynamoDB change types, with
 * their key schema, attribute type and PartiQL text filled in.
 */
package com.ralvizo.ext.dynamodb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralvizo.ext.dynamodb.change.DynamoCreateTableChange;
import com.ralvizo.ext.dynamodb.change.DynamoPartiqlChange;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import java.io.File;

import liquibase.changelog.ChangeLogParameters;
import liquibase.changelog.DatabaseChangeLog;
import liquibase.parser.ChangeLogParserFactory;
import liquibase.resource.DirectoryResourceAccessor;

import org.junit.jupiter.api.Test;

class ExampleChangelogTest {

    /** The change types reach Liquibase through META-INF/services and load from a YAML changelog. */
    @Test
    void exampleChangelogLoadsTheDynamoChangeTypes() throws Exception {
        // The relative path resolves against the working directory, so the test must run from the
        // folder that holds example.
        DirectoryResourceAccessor accessor = new DirectoryResourceAccessor(new File("example"));
        DatabaseChangeLog changeLog = ChangeLogParserFactory.getInstance().getParser("changelog.yaml", accessor)
                .parse("changelog.yaml", new ChangeLogParameters(new DynamoDatabase()), accessor);

        // The cast throws ClassCastException if the parser maps the first entry to another change
        // class, so a wrong mapping fails the test before any assert.
        DynamoCreateTableChange create = (DynamoCreateTableChange) changeLog.getChangeSets().get(0).getChanges().get(0);
        assertEquals("id", create.getKeySchema().getHashAttributeName());
        assertEquals("S", create.getAttributeDefinitions().getAttributeDefinitions().get(0).getAttributeType());
        DynamoPartiqlChange partiql = (DynamoPartiqlChange) changeLog.getChangeSets().get(1).getChanges().get(0);
        assertEquals("INSERT INTO \"customers\" VALUE {'id': 'c1', 'name': 'Ada'}", partiql.getPartiql());
    }
}
