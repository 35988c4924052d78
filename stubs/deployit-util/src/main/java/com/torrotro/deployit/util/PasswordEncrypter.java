// Stand-in for the host deployment program's PasswordEncrypter (the host is not here), with only the
// members 017_plugin calls. An encrypted value is "{aes}" + Base64(12-byte IV + AES/GCM cipher text),
// under the SHA-256 of the passphrase in the system property deployit.encryption.key (or the environment
// variable DEPLOYIT_ENCRYPTION_KEY).
package com.torrotro.deployit.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PasswordEncrypter {

    static final String PREFIX = "{aes}";
    private static final PasswordEncrypter INSTANCE = new PasswordEncrypter();

    private PasswordEncrypter() {
    }

    public static PasswordEncrypter getInstance() {
        return INSTANCE;
    }

    public boolean isEncrypted(String value) {
        return value != null && value.startsWith(PREFIX);
    }

    public String decrypt(String value) {
        String passphrase = System.getProperty("deployit.encryption.key", System.getenv("DEPLOYIT_ENCRYPTION_KEY"));
        if (passphrase == null) {
            throw new IllegalStateException("no encryption key set (deployit.encryption.key)");
        }
        try {
            byte[] data = Base64.getDecoder().decode(value.substring(PREFIX.length()));
            byte[] key = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, Arrays.copyOf(data, 12)));
            return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("cannot decrypt value", e);
        }
    }
}
