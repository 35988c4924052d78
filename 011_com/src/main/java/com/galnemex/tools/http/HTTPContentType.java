package com.galnemex.tools.http;

/**
 * HTTP 'Content-Type' including Mime type and character set.
 */
public class HTTPContentType {
	private String mimeType;
	private String extension;
	private String charset;

	/**
	 * Create HTTPContentType by defined or null 'httpHeaderFieldValue'.
	 * 
	 * @param httpHeaderFieldValue
	 *            Content-Type of HTTP header field or null.
	 */
	public HTTPContentType(String httpHeaderFieldValue) {		
				// All fields start as empty strings, so getters never return null, even for a null
				// header value.
				this.mimeType = "";
		this.extension = "";
		this.charset = "";
		
		if (httpHeaderFieldValue == null)
							return;
		
		int semicolonIndex = httpHeaderFieldValue.indexOf(";");
		if (semicolonIndex == -1) {
						this.mimeType = httpHeaderFieldValue.trim().toLowerCase();
		} else {
						// Everything after the first semicolon is kept as one extension string;
						// with several parameters only the first one is checked for charset.
						this.extension = httpHeaderFieldValue.substring(semicolonIndex + 1).trim().toLowerCase();
			this.mimeType = httpHeaderFieldValue.substring(0, semicolonIndex).trim().toLowerCase();
						
						// Searched in the already lower-cased extension, so "Charset=UTF-8" yields
						// charset "utf-8".
						int equalIndex = extension.indexOf("=");
			if (equalIndex != -1) {
				// The name is not trimmed, so "charset =utf-8" does not match and charset stays
				// empty.
				String extName = extension.substring(0,equalIndex);
				if (extName.equalsIgnoreCase("charset"))
					this.charset = extension.substring(equalIndex + 1).trim();
			}
		}
	}

	/**
	 * Get mime type
	 *
	 * @return Mime type or empty String, in small caps
	 */
	public String getMimeType() {
		return this.mimeType;
	}
	
	/**
	 * Get extension
	 *
	 * @return Extension or empty String, in small caps
	 */
	public String getExtension() {
		return this.extension;
	}
	
	/**
	 * Get charset
	 *
	 * @return Character set or empty String, in small caps
	 */
	public String getCharset() {
		return this.charset;
	}
}
