package com.galnemex.server.product;

import java.util.Comparator;

/**
 * Comparison of the uniqueErrorId for sorting ASC. <br>
 */

public class TestResultMeasuredErrorListUniqueErrorIdComparator implements Comparator<TestResultMeasuredError> {

	@Override
	public int compare(TestResultMeasuredError meA, TestResultMeasuredError meB) {
		// Long.compare avoids the overflow that subtracting two long ids and casting to int could
		// cause.
		return Long.compare(meA.getUniqueErrorId(), meB.getUniqueErrorId());
	}

}
