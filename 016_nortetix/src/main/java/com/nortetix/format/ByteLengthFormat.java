/*
 * Divides a byte count by 1024 until it drops below 1024 or reaches PB, then prints at most one
 * decimal and the unit. Counts under 1024 print as whole bytes, and parsing throws.
 */
package com.nortetix.format;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats a number of bytes as a short human readable length, e.g. "512 bytes", "1.5 KB", "3.2 GB".
 */
public class ByteLengthFormat extends Format {

	private static final String[] UNITS = { "KB", "MB", "GB", "TB", "PB" };

	@Override
	public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
		double value = ((Number) obj).doubleValue();
		if (Math.abs(value) < 1024) {
			return toAppendTo.append((long) value).append(" bytes");
		}
		int unit = -1;
		// 1536 gives 1.5 and KB, -2048 gives "-2 KB", and larger values stay in PB.
		while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		return toAppendTo.append(new DecimalFormat("0.#").format(value)).append(' ').append(UNITS[unit]);
	}

	@Override
	public Object parseObject(String source, ParsePosition pos) {
		throw new UnsupportedOperationException("ByteLengthFormat does not parse");
	}
}
