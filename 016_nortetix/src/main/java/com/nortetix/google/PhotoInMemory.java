/*
 * Keeps a photo's bytes in memory and hashes them once at construction; each getInputStream call
 * returns a fresh stream over the same array.
 */
package com.nortetix.google;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoInMemory implements Photo
{
	final String contentType;
	final byte[] data;
	final int valueBasedHash;

	public PhotoInMemory(String contentType, byte[] data){
		this.contentType = contentType;
		this.data = data;
		this.valueBasedHash = calculateHash(data);
	}

	public String getContentType() {
		return contentType;
	}

	public InputStream getInputStream() throws IOException {
		return new ByteArrayInputStream(data);
	}

	public int getValueBasedHash() {
		return valueBasedHash;
	}

	private int calculateHash(byte[] bytes){
		int result = 0;
		for (byte aData : bytes) {
			// Example: bytes {1, 2} give 31*0+1 = 1, then 31*1+2 = 33; negative bytes add negative
			// values.
			result = 31 * result + (int) aData;
		}
		return result;
	}
}
