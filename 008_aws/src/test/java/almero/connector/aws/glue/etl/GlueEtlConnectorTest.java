package almero.connector.aws.glue.etl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import almero.connector.aws.StandIns;
import almero.connector.source.SourceItem;

class GlueEtlConnectorTest {

    @Test
    void jobLineageComesFromItsScript() throws Exception {
        // the connector's one URL setting would serve both Glue and S3: here each service gets its own stand-in
        System.setProperty("aws.endpointUrlGlue", StandIns.aws());
        System.setProperty("aws.endpointUrlS3", StandIns.s3());
        // s3proxy 2.7.0 refuses the checksum mode header the SDK sends by default
        System.setProperty("aws.responseChecksumValidation", "WHEN_REQUIRED");
        System.setProperty("aws.requestChecksumCalculation", "WHEN_REQUIRED");
        try (GlueEtlConnector connector = new GlueEtlConnectorFactory().newConnector(StandIns.configuration(Map.of()), "etl")) {
            List<SourceItem> items = new ArrayList<>();
            connector.doSync().forEachRemaining(items::add);
            assertEquals(2, items.size());
            SourceItem daily = items.get(0);
            assertEquals("/us-east-1/daily-totals", daily.nativePath());
            assertEquals("[/us-east-1/sales/orders]", daily.itemReferenceIn().toString());
            assertEquals("[/us-east-1/sales/orders_daily]", daily.itemReferenceOut().toString());
            assertEquals("{Creation Date=2023-11-14T22:13:20Z, Modification Date=2023-11-16T02:00:00Z, "
                    + "Script Location=s3://scripts/daily_totals.py, Worker Type=G.1X, Glue Version=4.0}",
                    daily.technicalMetadata().toString());
            // a job whose script is not in S3 is still listed, without lineage
            assertEquals("broken []/[]", items.get(1).name() + " " + items.get(1).itemReferenceIn() + "/" + items.get(1).itemReferenceOut());
        } finally {
            System.clearProperty("aws.endpointUrlGlue");
            System.clearProperty("aws.endpointUrlS3");
        }
    }
}
