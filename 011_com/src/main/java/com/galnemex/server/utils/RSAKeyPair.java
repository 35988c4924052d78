/*
 * Generates a fresh RSA key pair and keeps both keys only as Base64 strings, the public key in
 * X.509 encoding and the private key in PKCS#8 encoding. The constructor does all the work, and
 * the instance is read-only afterwards. main generates a pair, prints both strings and hands them
 * to RSASignatureLib to sign and then verify a sample text.
 */
package com.galnemex.server.utils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

    public class RSAKeyPair {

        /**
         * Modulus size in bits, used both to initialize the generator and to check the generated
         * key.
         */
        private static final int RSA_KEYPAIR_LENGTH = 2048;

        private final String publicEncodedKeyB64;
        private final String privateEncodedKeyB64;


        // The constructor will create a new pair of RSA keys
        public RSAKeyPair() throws NoSuchAlgorithmException {

            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(RSA_KEYPAIR_LENGTH);  // 2048 bit
            KeyPair keyPair = kpg.generateKeyPair();

            RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
            PrivateKey   privateKey= keyPair.getPrivate();

            // Rejects a pair whose modulus is not exactly this size, so holders of an instance can
            // rely on a 2048-bit key.
            if (publicKey.getModulus().bitLength() != RSA_KEYPAIR_LENGTH) {
                throw new SecurityException("Invalid length of generated RSA keypair. Expected = " + RSA_KEYPAIR_LENGTH + " bits, generated = " + publicKey.getModulus().bitLength() + " bits");
            }

            // Create a new X509EncodedKeySpec based on the public key.
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKey.getEncoded());
            // A spec built from getEncoded returns those same bytes, so the string is the public
            // key's X.509 encoding.
            byte[] publicEncodedKey = x509EncodedKeySpec.getEncoded();
            this.publicEncodedKeyB64  = Base64.getEncoder().encodeToString(publicEncodedKey);

            // Create a PKCS8EncodedKeySpec based on the RSA private key.
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey.getEncoded());
            // Likewise the private key's PKCS#8 bytes, which signData in main takes back as its
            // key input.
            byte[] privateEncodedKey = pkcs8EncodedKeySpec.getEncoded();
            this.privateEncodedKeyB64 = Base64.getEncoder().encodeToString(privateEncodedKey);
        }

        public String getPublicEncodedKeyB64() {
            return publicEncodedKeyB64;
        }

        public String getPrivateEncodedKeyB64() {
            return privateEncodedKeyB64;
        }


        /**
         * The printed result comes from verifying, with the public string, a signature made with
         * the private string over the same text. Any exception is only printed.
         */
        public static void main(String[] args) {
            try {
                RSAKeyPair rsaKeyPair = new RSAKeyPair();

                String publicEncodedKeyB64 = rsaKeyPair.getPublicEncodedKeyB64();
                String privateEncodedKeyB64 = rsaKeyPair.getPrivateEncodedKeyB64();

                System.out.println("publicEncodedKeyB64 = " + publicEncodedKeyB64);
                System.out.println("privateEncodedKeyB64 = " + privateEncodedKeyB64);

                // Sign some data: -------------------------------------------------
                String s = "Hello World of Signatures";
                String signatureB64 = RSASignatureLib.signData(privateEncodedKeyB64, s);
                boolean signatureValid = RSASignatureLib.verifySignature(publicEncodedKeyB64, s, signatureB64);
                System.out.println("signatureValid = " + signatureValid);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
