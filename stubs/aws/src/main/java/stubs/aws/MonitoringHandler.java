// Stand-in for Amazon CloudWatch (signing service "monitoring"), rpc-v2-cbor protocol (CBOR in and out,
// POST /service/GraniteServiceVersion20100801/operation/<Operation>), with the one operation the
// desktop companion of 011_com calls: GetMetricStatistics. The only metrics it reports are the EC2
// stand-in's instance metrics AWS/EC2 NetworkIn and NetworkOut (dimension InstanceId): an instance
// stands for this machine, so its traffic is the loopback interface's bytes from its launch until its
// termination or now, one sample taken at that moment, reported in the period that holds it.
// In the Query protocol (form POST to "/", XML out, version 2010-08-01) it serves PutMetricData, which
// 016_nortetix's sync server calls: each data point is kept in memory with its namespace, unit,
// dimensions and time of arrival, and printed to standard output.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;
import com.fasterxml.jackson.dataformat.cbor.databind.CBORMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class MonitoringHandler implements AwsStubServer.ServiceHandler {

    private static final CBORMapper MAPPER = new CBORMapper();

    private static final Set<String> UNITS = Set.of("Seconds", "Microseconds", "Milliseconds", "Bytes", "Kilobytes",
            "Megabytes", "Gigabytes", "Terabytes", "Bits", "Kilobits", "Megabits", "Gigabits", "Terabits", "Percent", "Count",
            "Bytes/Second", "Kilobytes/Second", "Megabytes/Second", "Gigabytes/Second", "Terabytes/Second", "Bits/Second",
            "Kilobits/Second", "Megabits/Second", "Gigabits/Second", "Terabits/Second", "Count/Second", "None");

    /** One data point put with PutMetricData. */
    public record DataPoint(String namespace, String metricName, double value, String unit, Map<String, String> dimensions,
                            Instant timestamp) {
    }

    private final List<DataPoint> dataPoints = new ArrayList<>();

    /** The data points put so far, oldest first. */
    public synchronized List<DataPoint> dataPoints() {
        return new ArrayList<>(dataPoints);
    }

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        if (exchange.getRequestURI().getPath().equals("/"))
            return query(body);
        exchange.getResponseHeaders().set("smithy-protocol", "rpc-v2-cbor");
        String path = exchange.getRequestURI().getPath();
        if (!path.endsWith("/operation/GetMetricStatistics"))
            return error(400, "UnknownOperationException", "no stand-in for " + path);
        JsonNode r = MAPPER.readTree(body);
        double start = r.path("StartTime").asDouble(), end = r.path("EndTime").asDouble();
        long period = r.path("Period").asLong();
        // Only Period above 0 is checked here, while CloudWatch also requires a period of 1, 5, 10
        // or 30 seconds or a multiple of 60.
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
        // The unit is always Bytes here and any Unit in the request is ignored, which matches the
        // unit CloudWatch reports for NetworkIn and NetworkOut.
        g.writeStringField("Unit", "Bytes");
        g.writeEndObject();
    }

    /** The Query protocol: PutMetricData; all data points of a call are checked before any is kept. */
    private synchronized AwsStubServer.Response query(byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String action = form.getOrDefault("Action", "");
        if (!action.equals("PutMetricData"))
            return queryError("InvalidAction", "operation " + action + " is not supported by this stand-in");
        String namespace = form.get("Namespace");
        if (namespace == null || namespace.isEmpty())
            return queryError("MissingParameter", "The parameter Namespace is required.");
        List<DataPoint> put = new ArrayList<>();
        for (int i = 1; form.containsKey("MetricData.member." + i + ".MetricName"); i++) {
            String m = "MetricData.member." + i + ".";
            String unit = form.getOrDefault(m + "Unit", "None");
            if (!UNITS.contains(unit))
                return queryError("InvalidParameterValue", "The value " + unit + " for parameter MetricData.member." + i + ".Unit is invalid.");
            double value;
            try {
                // Only a single Value is read, so a member that sends StatisticValues or Values
                // instead fails here, while CloudWatch accepts those forms. Double.parseDouble
                // also takes NaN and Infinity, which CloudWatch rejects.
                value = Double.parseDouble(String.valueOf(form.get(m + "Value")));
            } catch (NumberFormatException e) {
                return queryError("InvalidParameterValue", "The value for parameter MetricData.member." + i + ".Value is invalid.");
            }
            Map<String, String> dimensions = new LinkedHashMap<>();
            for (int d = 1; form.containsKey(m + "Dimensions.member." + d + ".Name"); d++)
                dimensions.put(form.get(m + "Dimensions.member." + d + ".Name"), form.get(m + "Dimensions.member." + d + ".Value"));
            // Any MetricData.member.N.Timestamp in the request is ignored and the arrival time is
            // kept, while CloudWatch files the point under the timestamp it was given.
            put.add(new DataPoint(namespace, form.get(m + "MetricName"), value, unit, dimensions, Instant.now()));
        }
        if (put.isEmpty())
            return queryError("MissingParameter", "The parameter MetricData is required.");
        for (DataPoint p : put) {
            dataPoints.add(p);
            System.out.println("CloudWatch data point " + p.namespace() + " " + p.metricName() + " = " + p.value() + " "
                    + p.unit() + " " + p.dimensions() + " at " + p.timestamp());
        }
        return new AwsStubServer.Response(200, "text/xml", "<PutMetricDataResponse xmlns=\"http://monitoring.amazonaws.com/doc/2010-08-01/\">"
                + "<ResponseMetadata><RequestId>" + UUID.randomUUID() + "</RequestId></ResponseMetadata></PutMetricDataResponse>");
    }

    private static AwsStubServer.Response queryError(String code, String message) {
        return new AwsStubServer.Response(400, "text/xml", "<ErrorResponse xmlns=\"http://monitoring.amazonaws.com/doc/2010-08-01/\"><Error><Type>Sender</Type><Code>"
                + code + "</Code><Message>" + message + "</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
    }

    private static AwsStubServer.Response error(int status, String type, String message) throws IOException {
        return new AwsStubServer.Response(status, "application/cbor",
                MAPPER.writeValueAsBytes(java.util.Map.of("__type", type, "message", message)));
    }
}
