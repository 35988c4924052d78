package com.nortetix.data;

import java.util.Arrays;

/** Collects long values and gives their minimum, maximum, median and standard deviation. */
public class AggregatorLong {
    private long[] values = new long[16];
    private int size;

    public void addNumber(long value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public int getSize() {
        return size;
    }

    /** @throws IllegalStateException if no value was added (as for the other statistics) */
    public long getMin() {
        return sorted()[0];
    }

    public long getMax() {
        return sorted()[size - 1];
    }

    /** The middle value; with an even count, the lower of the two middle ones. */
    public long getMedian() {
        return sorted()[(size - 1) / 2];
    }

    /** The population standard deviation. */
    public double getStdDev() {
        if (size == 0) {
            throw new IllegalStateException("No values");
        }
        double mean = 0;
        for (int i = 0; i < size; i++) {
            mean += (double) values[i] / size;
        }
        double sum = 0;
        for (int i = 0; i < size; i++) {
            double d = values[i] - mean;
            sum += d * d;
        }
        return Math.sqrt(sum / size);
    }

    private long[] sorted() {
        if (size == 0) {
            throw new IllegalStateException("No values");
        }
        long[] copy = Arrays.copyOf(values, size);
        Arrays.sort(copy);
        return copy;
    }
}
