/*
 * A manual driver run from main, where testCase selects the experiment. Case 1 formats a fixed
 * epoch instant as text, parses it back and prints it in client, server and UTC zones with two
 * formatters. Case 2 joins a java.sql.Date and Time into a LocalDateTime. Case 3 starts a
 * ZuluSyncServer from a local data directory, reads its first configuration and hub table, then
 * builds ExchangeProperties with a username and password account and an ExchangeDatabase from
 * them.
 */
package com.nortetix.exchange;

import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.sync.AbortException;
import com.nortetix.zulu.shared.ZuluSyncServer;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.UUID;

public class ExchangeEventNodeTest {

    /**
     * One pattern serves SimpleDateFormat and DateTimeFormatter, so text written by one parses in
     * the other; hh with a gives 12-hour time.
     */
    private static final String DATE_FORMAT = "dd-M-yyyy hh:mm:ss a";
    /**
     * SimpleDateFormat formats in the JVM default zone, so case 1 parses that zone's wall time.
     */
    private static final DateFormat df = new SimpleDateFormat( DATE_FORMAT);

    public static void main( String[] args ) throws IOException, SQLException, AbortException, ClassNotFoundException {

        int testCase = 3;
        // The cases have no break, so choosing 1 also runs 2 and 3, and choosing 2 also runs 3.
        switch (testCase) {
            case 1:
                long now =1528268400000L;

                String zoneClient = "America/Los_Angeles";
                String zoneServer = "Europe/Berlin";
                String zoneUTC = "UTC";

                Date startDate = new Date(now);

                String dateInString = "22-1-2015 10:15:55 AM";
                // The text round trip yields a zone-free wall time. atZone then reads it as Los
                // Angeles time, so the instant shifts by the gap between the default zone and the
                // client zone.
                LocalDateTime ldt = LocalDateTime.parse(df.format(startDate), DateTimeFormatter.ofPattern(DATE_FORMAT));
                ZoneId zoneIdClient = ZoneId.of( zoneClient );
                System.out.println("TimeZone : " + zoneIdClient);

                ZonedDateTime clientZonedDateTime = ldt.atZone(zoneIdClient);
                System.out.println("Date (" + zoneClient + ") : " + clientZonedDateTime);

                ZoneId zoneIdServer = ZoneId.of(zoneServer);
                System.out.println("TimeZone : " + zoneIdServer);
                // withZoneSameInstant keeps the instant and changes only the wall time and offset
                // shown.
                ZonedDateTime serverZonedDateTime = clientZonedDateTime.withZoneSameInstant(zoneIdServer);
                System.out.println("Date (" + zoneServer + ") : " + serverZonedDateTime);

                ZoneId zoneIdUTC = ZoneId.of( zoneUTC );
                System.out.println("TimeZone : " + zoneIdUTC);
                ZonedDateTime utcZonedDateTime = clientZonedDateTime.withZoneSameInstant(zoneIdUTC);
                System.out.println("Date (" + zoneUTC + ") : " + utcZonedDateTime);


                DateTimeFormatter format = DateTimeFormatter.ofPattern( DATE_FORMAT );

                System.out.println("\n---DateTimeFormatter---");
                System.out.println("Date (" + zoneClient + ") : " + format.format( clientZonedDateTime ));
                System.out.println("Date (" + zoneServer + ") : " + format.format( serverZonedDateTime ));
                System.out.println("Date (" + zoneUTC + ") : " + format.format( utcZonedDateTime ));

            case 2:
                java.sql.Date sqlDate = new java.sql.Date(System.currentTimeMillis());
                Time sqlTime = new Time(sqlDate.getTime());
                // A Date and a Time built from the same millis give that moment's date and time of
                // day in the default zone.
                LocalDateTime localDateTime = sqlDate.toLocalDate().atTime(sqlTime.toLocalTime());
                System.out.println(localDateTime.toString());

            case 3:
                File dataDir = new File("/Users/user/Projects/lib/apache-tomcat-7.0.57/bin/SyncData2_zulu");
                String context = "zulu";
                ZuluSyncServer instance = ZuluSyncServer.createInstance( context, dataDir );
                instance.start();

                // Needs at least one saved configuration with at least one hub table; otherwise
                // get(0) throws.
                MirrorConfig mirrorConfig = instance.getConfigurations().get( 0 );

                TableConfig tableConfig = mirrorConfig.getHubTables().get(0);


                ExchangeProperties properties = new ExchangeProperties( new ExchangeCalendar(), UUID.randomUUID() );
                ExchangeAccount account = new ExchangeAccount();
                account.setUsername( "testuser@tenant.example" );
                account.setPassword( "YOUR_PASSWORD" );
                properties.setAccount( account );

                // Construction only forces ExchangeEventNode to load; no connection is made
                // because establishConnection is never called.
                new ExchangeDatabase( properties );
        }
    }

    class Tester {

        void getZoneId() {

        }
    }
}
