/*
 * Loads a PKCS#12 key store from a file path or a byte array, opens it with one password and
 * builds a SunX509 KeyManagerFactory over it. The resulting key managers can be used for client
 * authentication. The other methods list aliases, test entries for private keys using the stored
 * password, and render each entry's certificate as text.
 */
package com.galnemex.tools.crypto;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

public class LoadPKCS12Certificate 
{
   /**
    * Kept because each getKey call below needs it again, so one password must open both the store
    * and its keys.
    */
   private String password;
   private KeyStore keyStore = null;
   private KeyManagerFactory keyManagerFactory = null;
   
   /**
    * The stream is closed in finally whether loading succeeds or throws; any failure, such as a
    * wrong password, propagates out of the constructor.
    */
   public LoadPKCS12Certificate(String pkcs12FilePath, String password) throws Exception 
   {
      this.password = password;
      
      FileInputStream fin = null;
      try {
         fin = new FileInputStream(pkcs12FilePath);
         keyStore = KeyStore.getInstance("PKCS12");
         keyStore.load(fin, password.toCharArray());
         keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
         keyManagerFactory.init(keyStore, password.toCharArray());
      } finally {
         if (fin != null)
        	 fin.close();
      }
   }
   
   public LoadPKCS12Certificate(byte[] pkcs12FileContent, String password) throws Exception 
   {
      this.password = password;
      
      ByteArrayInputStream bin = null;
      try {
         bin = new ByteArrayInputStream(pkcs12FileContent);
         keyStore = KeyStore.getInstance("PKCS12");
         keyStore.load(bin, password.toCharArray());
         keyManagerFactory = KeyManagerFactory.getInstance("SunX509");
         keyManagerFactory.init(keyStore, password.toCharArray());
      } finally {
         if (bin != null)
        	 bin.close();
      }
   }
   
   public KeyStore getKeyStore()
   {
      return keyStore;
   }
   
   public KeyManagerFactory getKeyManagerFactory()
   {
      return keyManagerFactory;
   }
   
   /**
    * The factory is asked again on each call; the result is the form that
    * EncryptedSocket.setClientAuthKeyManagers takes.
    */
   public KeyManager[] getKeyManagers()
   {
      return keyManagerFactory.getKeyManagers();
   }
   
   public ArrayList<String> getAliases() throws Exception
   {
      final ArrayList<String> resultList = new ArrayList<String>();
      
      final Enumeration<String> enumeration = keyStore.aliases();
      while (enumeration.hasMoreElements()) 
      {
         final String alias = enumeration.nextElement();
         resultList.add(alias);
      }
      
      return resultList;
   }
   
   /**
    * Returns true at the first alias whose key is recovered. Certificate-only entries give null
    * from getKey and are passed over, so an empty store yields false.
    */
   public boolean containsPrivateKey() throws Exception
   {
      final Enumeration<String> enumeration = keyStore.aliases();
      while (enumeration.hasMoreElements()) 
      {
         final String alias = enumeration.nextElement();
         final PrivateKey privateKey = (PrivateKey)keyStore.getKey(alias, password.toCharArray());
         if (privateKey != null)
            return true;
      } 
      return false;
   }
   
   public boolean containsPrivateKey(String alias) throws Exception
   {
      final PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, password.toCharArray());
      return (privateKey != null);
   }
   
   public void dumpKeyStore() throws Exception
   {
      final Enumeration<String> enumeration = keyStore.aliases();
      int aliasIndex = 0;
      while (enumeration.hasMoreElements()) 
      {
         final String alias = enumeration.nextElement();
         // The pre-increment puts a separator before every entry except the first, so three
         // aliases give two separator lines.
         if (++aliasIndex>1)
            System.out.println("------------------------------------------------------------");
         System.out.println("Alias Name: " + alias);
         System.out.println("Contains Private Key: " + containsPrivateKey(alias));
         System.out.println("Certificate: ");
         final Certificate certificate = keyStore.getCertificate(alias);
         System.out.println(certificate.toString());
      } 
   }
   
   /**
    * Produces the same text as dumpKeyStore, but collected as a list of lines instead of printed.
    */
   public ArrayList<String> getKeyStoreDump() throws Exception
   {
      final ArrayList<String> resultList = new ArrayList<String>();
      
      final Enumeration<String> enumeration = keyStore.aliases();
      int aliasIndex = 0;
      while (enumeration.hasMoreElements()) 
      {
         final String alias = enumeration.nextElement();
         if (++aliasIndex>1)
            resultList.add("------------------------------------------------------------");
         resultList.add("Alias Name: " + alias);
         resultList.add("Contains Private Key: " + containsPrivateKey(alias));
         resultList.add("Certificate: ");
         final Certificate certificate = keyStore.getCertificate(alias);
         String certDump = certificate.toString();
         // Splitting on both \r and \n breaks the certificate text into lines. Runs of delimiters
         // collapse, so \r\n endings and blank lines add no empty entries.
         StringTokenizer strtok = new StringTokenizer(certDump, "\r\n");
         while (strtok.hasMoreTokens())
         {
            resultList.add(strtok.nextToken());
         }
      } 
      
      return resultList;
   }
}
