package com.ralvizo.ext.dynamodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoConnectionString;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import liquibase.database.Database;
import liquibase.database.DatabaseFactory;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.junit.jupiter.api.Test;

import software.amazon.awssdk.regions.Region;

class ConnectTest {

    /** Liquibase picks the database, connection and driver from the URL through the service files. */
    @Test
    void liquibaseOpensADynamoDatabaseByUrl() throws Exception {
        // The URL from DynamoStandIn points at the in-process AWS stub server, so the connection
        // check below makes a real call.
        Database database = DatabaseFactory.getInstance().openDatabase(DynamoStandIn.url(), null, null, null,
                new ClassLoaderResourceAccessor());
        assertInstanceOf(DynamoDatabase.class, database);
        assertInstanceOf(DynamoConnection.class, database.getConnection());
        database.checkDatabaseConnection();
    }

    @Test
    void connectionStringTellsLocalFromHostedAndFindsTheRegion() {
        DynamoConnectionString local = new DynamoConnectionString("dynamodb://localhost");
        assertTrue(local.isLocalInstance());
        // There is no port, so the database default 4566 is used with http. With no region
        // parameter, the region falls back to us-east-1.
        assertEquals("http://localhost:4566", local.toString());
        assertEquals(Region.US_EAST_1, local.getRegion());
        assertEquals(Region.EU_WEST_1, new DynamoConnectionString("dynamodb://127.0.0.1:8000?region=eu-west-1").getRegion());

        DynamoConnectionString hosted = new DynamoConnectionString("https://dynamodb.ap-south-1.amazonaws.com");
        assertFalse(hosted.isLocalInstance());
        // The host dynamodb.ap-south-1.amazonaws.com splits into four dot-separated parts, so the
        // second, ap-south-1, becomes the region. The endpoint keeps the scheme and the authority.
        assertEquals(Region.AP_SOUTH_1, hosted.getRegion());
        assertEquals("https://dynamodb.ap-south-1.amazonaws.com", hosted.toString());
    }
}
