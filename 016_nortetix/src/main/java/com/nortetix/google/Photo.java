/*
 * Photo content given as a content type, a stream of its bytes and a hash of their values.
 */
package com.nortetix.google;

import java.io.IOException;
import java.io.InputStream;

public interface Photo
{
 	public int getValueBasedHash();
	public String getContentType();
	public InputStream getInputStream() throws IOException;
}
