/*
 * Wraps an input stream so that each byte read or skipped moves a Swing range model forward,
 * letting a progress bar or change listener follow the transfer. Every read and skip goes through
 * advance, which adds to the byte count and sets the model value in the same unit as the maximum
 * fixed at construction. The BoundedRangeModel methods pass straight to the inner
 * DefaultBoundedRangeModel, which fires the change events.
 */
package com.nortetix.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.event.ChangeListener;

/**
 * An input stream whose progress (bytes read out of the expected length) can be watched as a range model.
 */
public class InputStreamRangeModel extends FilterInputStream implements BoundedRangeModel {

	private final long length;
	/**
	 * The rate in getBytesPerSecond is measured from construction, not from the first read.
	 */
	private final long startMillis = System.currentTimeMillis();
	private final DefaultBoundedRangeModel model;
	private long bytesRead;

	public InputStreamRangeModel(InputStream in, long length) {
		super(in);
		this.length = length;
		// the model holds ints, so long lengths are counted in kilobytes
		this.model = new DefaultBoundedRangeModel(0, 0, 0, scale(length));
	}

	/**
	 * The unit depends on length alone, so the maximum and every value share it: with length
	 * 5,000,000,000, the maximum is 4,882,812 and 2048 bytes read give 2.
	 */
	private int scale(long value) {
		return length > Integer.MAX_VALUE ? (int) (value / 1024) : (int) value;
	}

	private void advance(long count) {
		// Skips the -1 of end of stream and zero-byte reads.
		if (count > 0) {
			bytesRead += count;
			// Capping at length keeps the value within the maximum when the stream gives more
			// bytes than expected.
			model.setValue(scale(Math.min(bytesRead, length)));
		}
	}

	@Override
	public int read() throws IOException {
		int b = super.read();
		if (b >= 0) {
			advance(1);
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		// FilterInputStream's read(byte[]) calls this method, so whole-array reads are counted
		// here once.
		int count = super.read(b, off, len);
		advance(count);
		return count;
	}

	@Override
	public long skip(long n) throws IOException {
		long count = super.skip(n);
		advance(count);
		return count;
	}

	public long getBytesRead() {
		return bytesRead;
	}

	/**
	 * @return the average transfer rate since this stream was created
	 */
	public long getBytesPerSecond() {
		// The floor of one millisecond avoids dividing by zero right after construction; 5000
		// bytes in 2000 ms gives 2500.
		long elapsed = Math.max(1, System.currentTimeMillis() - startMillis);
		return bytesRead * 1000 / elapsed;
	}

	@Override
	public int getMinimum() {
		return model.getMinimum();
	}

	@Override
	public void setMinimum(int newMinimum) {
		model.setMinimum(newMinimum);
	}

	@Override
	public int getMaximum() {
		return model.getMaximum();
	}

	@Override
	public void setMaximum(int newMaximum) {
		model.setMaximum(newMaximum);
	}

	@Override
	public int getValue() {
		return model.getValue();
	}

	@Override
	public void setValue(int newValue) {
		model.setValue(newValue);
	}

	@Override
	public void setValueIsAdjusting(boolean b) {
		model.setValueIsAdjusting(b);
	}

	@Override
	public boolean getValueIsAdjusting() {
		return model.getValueIsAdjusting();
	}

	@Override
	public int getExtent() {
		return model.getExtent();
	}

	@Override
	public void setExtent(int newExtent) {
		model.setExtent(newExtent);
	}

	@Override
	public void setRangeProperties(int value, int extent, int min, int max, boolean adjusting) {
		model.setRangeProperties(value, extent, min, max, adjusting);
	}

	@Override
	public void addChangeListener(ChangeListener x) {
		model.addChangeListener(x);
	}

	@Override
	public void removeChangeListener(ChangeListener x) {
		model.removeChangeListener(x);
	}
}
