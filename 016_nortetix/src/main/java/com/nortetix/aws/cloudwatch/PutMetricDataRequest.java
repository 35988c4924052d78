/*
 * Turns a namespace and an array of metric values into the flattened form parameters of CloudWatch
 * PutMetricData and posts them through QueryProtocol over https. Each datum becomes
 * MetricData.member.N.* entries with N counting from 1, and its dimensions nest under
 * Dimensions.member.M.*. An answer with status 300 or above becomes an IOException with the
 * status, error code and message.
 */
package com.nortetix.aws.cloudwatch;

import com.nortetix.aws.QueryProtocol;
import com.nortetix.aws.Signer;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CloudWatch PutMetricData (Query protocol, version 2010-08-01): sends metric values under a namespace.
 */
public class PutMetricDataRequest {
    private final Signer signer;
    private final String namespace;
    private final MetricDatum[] data;

    public PutMetricDataRequest(Signer signer, String namespace, MetricDatum[] data) {
        this.signer = signer;
        this.namespace = namespace;
        this.data = data;
    }

    /**
     * @throws IOException if the service cannot be reached or refuses the data
     */
    public void call() throws IOException {
        // LinkedHashMap keeps the order Action, Version, Namespace, then the members, and
        // QueryProtocol writes the form in that order.
        Map<String, String> p = new LinkedHashMap<>();
        p.put("Action", "PutMetricData");
        p.put("Version", "2010-08-01");
        p.put("Namespace", namespace);
        for (int i = 0; i < data.length; i++) {
            // The second datum (i = 1) gets the prefix MetricData.member.2., so its name goes in
            // MetricData.member.2.MetricName.
            String m = "MetricData.member." + (i + 1) + ".";
            p.put(m + "MetricName", data[i].getMetricName());
            p.put(m + "Unit", data[i].getUnit().name());
            // toPlainString avoids exponent notation: 15000000.0 would print as 1.5E7 from the
            // double, but is sent as 15000000.
            p.put(m + "Value", BigDecimal.valueOf(data[i].getValue()).toPlainString());
            int d = 1;
            for (Map.Entry<String, String> dimension : data[i].getDimensions().entrySet()) {
                p.put(m + "Dimensions.member." + d + ".Name", dimension.getKey());
                p.put(m + "Dimensions.member." + d + ".Value", dimension.getValue());
                d++;
            }
        }
        QueryProtocol.Response response = QueryProtocol.call(signer, "CloudWatch", "monitoring", "monitoring", true, p);
        if (response.isError()) {
            throw new IOException("CloudWatch PutMetricData failed (" + response.status() + " " + response.errorCode() + "): " + response.errorMessage());
        }
    }
}
