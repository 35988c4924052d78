/*
 * Creates a new RSA key pair and a leaf X.509 certificate for a given host name and optional IP
 * address, signed with a supplied CA certificate and RSA private key. The certificate can then be
 * packed with its key and CA chain into an in-memory JKS key store. generateCertificate must run
 * first, because it fills the keypair and sslServerCertificate fields that getTransientKeyStore,
 * getKeypair and getCertificate read; until then those fields are null. Each later call replaces
 * both fields. Any failure during generation prints a message and stack trace and then ends the
 * JVM.
 */
package com.galnemex.proxyrecorder.lib;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509ExtensionUtils;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.bc.BcDigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

//--------------------------------------------------------------------------------------------------
public class GenerateX509ServerCertificate {
  /**
   * One generator shared by all instances; it supplies the randomness for key generation and for
   * the serial number.
   */
  private static final SecureRandom secureRandom = new SecureRandom();
  /**
   * Replaced by each generateCertificate call; its private key is the one stored by
   * getTransientKeyStore.
   */
  private KeyPair keypair = null;
  /**
   * Stays null until a generateCertificate call has finished building and converting the
   * certificate.
   */
  private X509Certificate sslServerCertificate = null;

  //--------------------------------------------------------------------------------------------------
  /**
   * generate a sub certificate signed by the caRootX509Certificate cert
   */
  public void generateCertificate(String certCN, String certIP, X509Certificate caRootX509Certificate, RSAPrivateKey caRootPrivateKey) {
    // The catch takes any Throwable, including Errors, and calls System.exit(1), so callers never
    // get an exception back from this method.
    try {
      /* some parameters for our certificate */
      ArrayList<ASN1Encodable> subjectAlternativeNameList = new ArrayList<ASN1Encodable>();
      // The common name is always the first subject alternative name, as a dNSName, so the host
      // string appears both in the subject and in the SAN list.
      subjectAlternativeNameList.add(new GeneralName(GeneralName.dNSName, certCN));
      // An iPAddress entry is added only when certIP is non-null; GeneralName parses the textual
      // address into its binary form.
      if(certIP!=null) {
          subjectAlternativeNameList.add(new GeneralName(GeneralName.iPAddress, certIP));
          }
      // The list is wrapped as a DER SEQUENCE, which is the GeneralNames encoding used as the
      // extension value.
      DERSequence subjectAlternativeNames = new DERSequence(subjectAlternativeNameList.toArray(new ASN1Encodable[0]));

      KeyPairGenerator keypairGen = KeyPairGenerator.getInstance("RSA");
      // Requests 2048-bit RSA keys from the shared SecureRandom.
      keypairGen.initialize(2048, secureRandom);
      keypair = keypairGen.generateKeyPair();

      // The subject name holds only the CN component.
      X500Name subject  = new X500NameBuilder(BCStyle.INSTANCE)
        .addRDN(BCStyle.CN, certCN)
        .build();

      byte[] id = new byte[20];
      secureRandom.nextBytes(id);
      // BigInteger(160, rnd) is always non-negative, in the range 0 to 2^160 - 1, which gives a
      // random serial of up to 20 bytes.
      BigInteger serial = new BigInteger(160, secureRandom);

      JcaX509ExtensionUtils extUtils = new JcaX509ExtensionUtils();

      // Passing the CA certificate makes its subject name the issuer name. 1000L keeps the
      // arithmetic in long: 1000*60*60*24*365 = 31,536,000,000 ms, which exceeds the int range.
      // The validity therefore runs from 86,400,000 ms before now to 365 days after now.
      X509v3CertificateBuilder certificateBuilder = new JcaX509v3CertificateBuilder(
        caRootX509Certificate,                                                     // issuer of new cert -> identical to cert signing cert
        serial,                                                                    // random serial number of new sub certificate
        new Date(System.currentTimeMillis() - (1000L * 60 * 60 * 24)),            // valid-from: a day before now
        new Date(System.currentTimeMillis() + ((1000L * 60 * 60 * 24) * 365)),     // valid-to: one year from now
        subject,
        keypair.getPublic());

        // All three extensions are non-critical. The authority key identifier is computed from the
        // CA certificate and links the leaf to its issuer. BasicConstraints(false) marks an
        // end-entity certificate that may not sign other certificates.
        certificateBuilder
        .addExtension(Extension.authorityKeyIdentifier, false, extUtils.createAuthorityKeyIdentifier(caRootX509Certificate))
        .addExtension(Extension.subjectAlternativeName, false, subjectAlternativeNames)
        .addExtension(Extension.basicConstraints, false, new BasicConstraints(false));

      // Adding the flags works because each one is a separate bit: digitalSignature is 128 and
      // keyEncipherment is 32, so purposes is 160.
      int purposes = KeyUsage.keyEncipherment
                     + KeyUsage.digitalSignature;
      KeyUsage usage=new KeyUsage(purposes);
      // This overload takes the DER-encoded bytes of the extension value.
      certificateBuilder.addExtension(Extension.keyUsage, false, usage.getEncoded());

      // The same certificate may be used both as a TLS server certificate and as a client
      // certificate.
      ExtendedKeyUsage usageEx = new ExtendedKeyUsage(new KeyPurposeId[]{KeyPurposeId.id_kp_serverAuth, KeyPurposeId.id_kp_clientAuth});
      certificateBuilder.addExtension(Extension.extendedKeyUsage, false, usageEx.getEncoded());

      // The signature is made with the CA's private key, so the CA key must be RSA for
      // SHA256withRSA.
      ContentSigner signer = new JcaContentSignerBuilder("SHA256withRSA").build(caRootPrivateKey);
      X509CertificateHolder holder = certificateBuilder.build(signer);

      JcaX509CertificateConverter converter = new JcaX509CertificateConverter();
      converter.setProvider(new BouncyCastleProvider());
      X509Certificate x509 = converter.getCertificate(holder);

      // The field is assigned only after the whole build has succeeded.
      this.sslServerCertificate=x509;
      }
    catch(Throwable tr) {
      System.out.println("Fatal error occurred at " + this.getClass().getSimpleName());
      tr.printStackTrace();
      System.exit(1);
      }
    }

  //--------------------------------------------------------------------------------------------------
  private static SubjectKeyIdentifier createSubjectKeyId(PublicKey publicKey) throws OperatorCreationException {
    // Re-parses the key's X.509 encoding as SubjectPublicKeyInfo; the identifier is the SHA-1
    // digest computed by X509ExtensionUtils.
    SubjectPublicKeyInfo publicKeyInfo=SubjectPublicKeyInfo.getInstance(publicKey.getEncoded());
    DigestCalculator digCalc=new BcDigestCalculatorProvider().get(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1));
    return new X509ExtensionUtils(digCalc).createSubjectKeyIdentifier(publicKeyInfo);
    }

  //--------------------------------------------------------------------------------------------------
  private static AuthorityKeyIdentifier createAuthorityKeyId(PublicKey publicKey) throws OperatorCreationException {
    // Same SHA-1 derivation as createSubjectKeyId, but wrapped as an AuthorityKeyIdentifier.
    SubjectPublicKeyInfo publicKeyInfo=SubjectPublicKeyInfo.getInstance(publicKey.getEncoded());
    DigestCalculator digCalc=new BcDigestCalculatorProvider().get(new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1));
    return new X509ExtensionUtils(digCalc).createAuthorityKeyIdentifier(publicKeyInfo);
    }

  //--------------------------------------------------------------------------------------------------
  /**
   * creates a transient JKS KeyStore in memory containing both the private key and the certificate chain,
   * which were just created.
   */
  public KeyStore getTransientKeyStore(String keyStorePassword, X509Certificate caRootX509Certificate)
    throws Exception {

    // Both entries get their aliases by appending Cert or Key to this base name.
    String keyName="nixda";  // alias for private key etc can be whatever you like
    KeyStore ks=KeyStore.getInstance("JKS");
    // load(null, null) initialises an empty store; without it the set calls below throw
    // KeyStoreException.
    ks.load(null, null);

    // Stores the leaf certificate on its own as a trusted-certificate entry.
    ks.setCertificateEntry(keyName+"Cert", sslServerCertificate);

    // A null password fails here with a NullPointerException.
    char[] pwdArray = keyStorePassword.toCharArray();
    // The chain is ordered leaf first, then the CA. Both the private key and the leaf certificate
    // come from generateCertificate, which must have succeeded before this call.
    ks.setKeyEntry(keyName+"Key", keypair.getPrivate(), pwdArray,
                   new Certificate[]{sslServerCertificate, caRootX509Certificate});

    // The store exists only in memory; nothing is written to disk.
    return ks;
    }

  //--------------------------------------------------------------------------------------------------
  public KeyPair getKeypair() {
    return keypair;
    }

  //--------------------------------------------------------------------------------------------------
  public X509Certificate getCertificate() {
    return sslServerCertificate;
    }

  //--------------------------------------------------------------------------------------------------
  }
