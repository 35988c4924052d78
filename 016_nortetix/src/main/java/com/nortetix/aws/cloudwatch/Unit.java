package com.nortetix.aws.cloudwatch;

/**
 * Units of CloudWatch metric values; the name is the one the PutMetricData call takes.
 */
public enum Unit {
    Bytes, Count, Milliseconds
}
