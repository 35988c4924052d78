package com.galnemex.tools.http;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Some HTTP helper functions
 */
public class HTTPLib {
	// Class is used in static way ...
	private HTTPLib() {}
	
	/**
	 * Returns the username from a given HTTP basic authentication credentials B64
	 * @param basicAuthCredentialsB64	e. g. "SGKzjN18V63yhLQ=" which is username "Hello" and password "World"
	 * @return							e.g. "Hello" or null if no username found
	 */
	public static String getBasicAuthenticationUsername(String basicAuthCredentialsB64) {
		// Base64 input that is not valid throws IllegalArgumentException from the decoder; it is
		// not caught here.
		String usernameAndPassword = new String(Base64.getDecoder().decode(basicAuthCredentialsB64), StandardCharsets.UTF_8);
		int colonIndex = usernameAndPassword.indexOf(":");
		// A missing colon or an empty username both return null.
		if (colonIndex != -1 && colonIndex != 0) {
			return(usernameAndPassword.substring(0, colonIndex));
		}
		return(null);
	}
}
