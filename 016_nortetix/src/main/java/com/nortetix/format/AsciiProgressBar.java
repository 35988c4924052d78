package com.nortetix.format;

import java.io.PrintStream;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.BoundedRangeModel;

/**
 * Prints the progress of a range model as a text bar, one line each time the percentage changes.
 */
public class AsciiProgressBar {

	private static final int WIDTH = 40;

	private final BoundedRangeModel model;
	private final PrintStream out;
	private Format numFormat = NumberFormat.getIntegerInstance();
	private int lastPercent = -1;

	public AsciiProgressBar(BoundedRangeModel model) {
		this(model, System.out);
	}

	public AsciiProgressBar(BoundedRangeModel model, PrintStream out) {
		this.model = model;
		this.out = out;
		model.addChangeListener(e -> update());
	}

	public void setNumFormat(Format numFormat) {
		this.numFormat = numFormat;
	}

	private void update() {
		int range = model.getMaximum() - model.getMinimum();
		int percent = range <= 0 ? 100 : (int) (100L * (model.getValue() - model.getMinimum()) / range);
		if (percent == lastPercent) {
			return;
		}
		lastPercent = percent;
		int filled = percent * WIDTH / 100;
		out.println("[" + "#".repeat(filled) + " ".repeat(WIDTH - filled) + "] " + percent + "% " + additionalInfo());
	}

	/**
	 * @return text printed after the bar; by default the value and maximum in the number format
	 */
	protected String additionalInfo() {
		return "(" + numFormat.format(model.getValue()) + " of " + numFormat.format(model.getMaximum()) + ")";
	}
}
