/*
 * Tests the service configuration's index token and key handling. A null, blank or default token
 * is judged unusable. A configuration built with the default token matches nothing. Building from
 * a map writes service.properties into the given folder, with only the keys the configuration
 * knows.
 */
package com.telsalix.search.configuration;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telsalix.search.exception.HSRequestException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class P4SearchConfigurationTest {

	private static final String TOKEN = P4SearchConfiguration.BASE + ".service.token";

	@Test
	void blankOrDefaultTokensAreRefused() throws Exception {
		assertFalse(P4SearchConfiguration.isTokenUsable(null));
		assertFalse(P4SearchConfiguration.isTokenUsable("  "));
		assertFalse(P4SearchConfiguration.isTokenUsable(P4SearchConfiguration.DEFAULT_INDEX_TOKEN));
		assertTrue(P4SearchConfiguration.isTokenUsable("secret"));
	}

	@Test
	void aDefaultTokenMatchesNothingEvenItself(@TempDir Path dir) throws Exception {
		// The token stored is the default one, yet matchesIndexToken refuses even that identical
		// string.
		var config = P4SearchConfiguration.build(dir.toFile(), Map.of(TOKEN, P4SearchConfiguration.DEFAULT_INDEX_TOKEN));
		assertFalse(config.matchesIndexToken(P4SearchConfiguration.DEFAULT_INDEX_TOKEN));
	}

	@Test
	void onlyWhitelistedKeysAreKeptAndSaved(@TempDir Path dir) throws Exception {
		var config = P4SearchConfiguration.build(dir.toFile(), Map.of(TOKEN, "secret", "other.key", "x"));
		// build has already written the file, so it can be read back straight away.
		String saved = Files.readString(dir.resolve("service.properties"));
		assertTrue(saved.contains("secret"));
		assertFalse(saved.contains("other.key"));
		assertTrue(config.matchesIndexToken("secret"));
		// _setProperty refuses the unknown key, and setProperty refuses the token key, each with
		// HSRequestException.
		assertThrows(HSRequestException.class, () -> config._setProperty("other.key", "y"));
		assertThrows(HSRequestException.class, () -> config.setProperty(TOKEN, "y"));
	}
}
