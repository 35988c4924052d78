/*
 * Holds one metric value with its name, unit and dimensions, built by the constructor and then
 * chained withDimension calls. PutMetricDataRequest reads it through the getters and numbers the
 * dimensions in the order they were added.
 */
package com.nortetix.aws.cloudwatch;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One value of one metric, with its dimensions.
 */
public class MetricDatum {
    private final String metricName;
    private final Unit unit;
    private final double value;
    /**
     * LinkedHashMap keeps insertion order, so dimensions are numbered as added; a repeated name
     * replaces its value but keeps its first position.
     */
    private final Map<String, String> dimensions = new LinkedHashMap<>();

    public MetricDatum(String metricName, Unit unit, double value) {
        this.metricName = metricName;
        this.unit = unit;
        this.value = value;
    }

    /** Adds a dimension; returns this datum. */
    public MetricDatum withDimension(String name, String value) {
        dimensions.put(name, value);
        return this;
    }

    public String getMetricName() {
        return metricName;
    }

    public Unit getUnit() {
        return unit;
    }

    public double getValue() {
        return value;
    }

    public Map<String, String> getDimensions() {
        // Returns the map itself, so changes made through it change this datum.
        return dimensions;
    }

    @Override
    public String toString() {
        return metricName + "=" + value + " " + unit + dimensions;
    }
}
