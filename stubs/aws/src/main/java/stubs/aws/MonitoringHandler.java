// Stand-in for Amazon CloudWatch (signing service "monitoring"), rpc-v2-cbor protocol (CBOR in and out,
// POST /service/GraniteServiceVersion20100801/operation/<Operation>), with the one operation the
// desktop companion of 011_com calls: GetMetricStatistics. The only metrics held are the EC2
// stand-in's instance metrics AWS/EC2 NetworkIn and NetworkOut (dimension InstanceId): an instance
// stands for this machine, so its traffic is the loopback interface's bytes from its launch until its
// termination or now, one sample taken at that moment, reported in the period that holds it.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;
import com.fasterxml.jackson.dataformat.cbor.databind.CBORMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;

public final class MonitoringHandler implements AwsStubServer.ServiceHandler {

    private static final CBORMapper MAPPER = new CBORMapper();

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("smithy-protocol", "rpc-v2-cbor");
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith("/operation/GetMetricStatistics"))
            return error(400, "UnknownOperationException", "no stand-in for " + path);
        JsonNode r = MAPPER.readTree(body);
        double start = r.path("StartTime").asDouble(), end = r.path("EndTime").asDouble();
        long period = r.path("Period").asLong();
        if (period <= 0 || start >= end)
            return error(400, "InvalidParameterValueException", "The parameter StartTime must be before EndTime and Period above 0.");
        String metric = r.path("MetricName").asText();
        String instanceId = null;
        for (JsonNode d : r.path("Dimensions"))
            if (d.path("Name").asText().equals("InstanceId"))
                instanceId = d.path("Value").asText();
        Ec2Handler.Ec2Instance instance = instanceId == null ? null : Ec2Handler.LAUNCHED.get(instanceId);
        int counter = metric.equals("NetworkIn") ? 0 : metric.equals("NetworkOut") ? 1 : -1;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (CBORGenerator g = new CBORFactory().createGenerator(out)) {
            g.writeStartObject();
            g.writeStringField("Label", metric);
            g.writeFieldName("Datapoints");
            g.writeStartArray();
            if (r.path("Namespace").asText().equals("AWS/EC2") && instance != null && counter >= 0) {
                long[] until = instance.bytesAtEnd != null ? instance.bytesAtEnd : Ec2Handler.loopbackBytes();
                Instant sampled = instance.endedAt != null ? instance.endedAt : Instant.now();
                double at = sampled.toEpochMilli() / 1000.0;
                if (at >= start && at < end)
                    datapoint(g, r.path("Statistics"), start + Math.floor((at - start) / period) * period,
                            until[counter] - instance.bytesAtLaunch[counter]);
            }
            g.writeEndArray();
            g.writeEndObject();
        }
        return new AwsStubServer.Response(200, "application/cbor", out.toByteArray());
    }

    /** One datapoint of a single sample: each statistic asked for is the sample's value (count 1). */
    private static void datapoint(CBORGenerator g, JsonNode statistics, double timestamp, long bytes) throws IOException {
        g.writeStartObject();
        g.writeFieldName("Timestamp");
        g.writeTag(1);
        g.writeNumber(timestamp);
        for (JsonNode s : statistics) {
            g.writeFieldName(s.asText());
            g.writeNumber(s.asText().equals("SampleCount") ? 1.0 : (double) bytes);
        }
        g.writeStringField("Unit", "Bytes");
        g.writeEndObject();
    }

    private static AwsStubServer.Response error(int status, String type, String message) throws IOException {
        return new AwsStubServer.Response(status, "application/cbor",
                MAPPER.writeValueAsBytes(java.util.Map.of("__type", type, "message", message)));
    }
}
