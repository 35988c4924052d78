package com.telsalix.search.security;

import com.auth0.jwt.algorithms.Algorithm;

import java.security.SecureRandom;

/**
 * Holds the signing key of the service's JWTs; a new random key each start, so tokens die with the process.
 */
public class KeyManager {

	private static final Algorithm ALGORITHM;

	static {
		byte[] secret = new byte[64];
		new SecureRandom().nextBytes(secret);
		ALGORITHM = Algorithm.HMAC256(secret);
	}

	public static Algorithm getAlgorithm() {
		return ALGORITHM;
	}
}
