package com.galnemex.server.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Signs and verifies UTF-8 text with RSA (SHA256withRSA); keys in the Base64 encodings that
 * RSAKeyPair produces (private: PKCS#8, public: X.509).
 */
public class RSASignatureLib {

	private RSASignatureLib() {
	}

	public static String signData(String privateEncodedKeyB64, String data) throws Exception {
		PrivateKey privateKey = KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateEncodedKeyB64)));
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initSign(privateKey);
		signature.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	public static boolean verifySignature(String publicEncodedKeyB64, String data, String signatureB64) throws Exception {
		PublicKey publicKey = KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicEncodedKeyB64)));
		Signature signature = Signature.getInstance("SHA256withRSA");
		signature.initVerify(publicKey);
		signature.update(data.getBytes(StandardCharsets.UTF_8));
		return signature.verify(Base64.getDecoder().decode(signatureB64));
	}
}
