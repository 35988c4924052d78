/*
 * Defines classes from raw class-file bytes and keeps each one under the hex SHA-256 of its bytes,
 * so that the same bytes return the already defined class instead of being defined twice; the
 * one-argument defineClass hashes and delegates, and the map lookup and fill share one lock.
 */
package com.galnemex.tools.lib;

import java.security.MessageDigest;
import java.util.HashMap;

public class ByteArrayClassLoader extends ClassLoader
   {
   private MessageDigest sha256Digest;
   private HashMap<String, Class> definedClazzMap;

   public ByteArrayClassLoader(ClassLoader parent)
      {
      super(parent);
      this.definedClazzMap = new HashMap<>();
      try
         {
         this.sha256Digest = MessageDigest.getInstance("SHA-256");
         }
      catch (Throwable tr)
         {
         tr.printStackTrace();
         System.exit(1);
         }
      }


   public Class defineClass(byte[] classData)
      {
      String hashStr;
      // MessageDigest keeps internal state, so reset and digest run under one lock shared by all
      // callers.
      synchronized(this.sha256Digest)
         {
         this.sha256Digest.reset();
         hashStr = Utils.bytesToHex(this.sha256Digest.digest(classData));
         }

      return defineClass(classData, hashStr);
      }

   /**
    * The given string is used as the key without checking it against the bytes; a LinkageError
    * from defining an already used class name propagates and nothing is stored.
    */
   public Class defineClass(byte[] classData, String hashStr)
      {
      synchronized(this.definedClazzMap)
         {
         Class clazz = this.definedClazzMap.get(hashStr);
         if (clazz != null)
            return clazz;

         clazz = defineClass(null, classData, 0, classData.length);
         this.definedClazzMap.put(hashStr, clazz);

         return clazz;
         }
      }

   public Class getDefinedClass(String hashStr)
      {
      synchronized(this.definedClazzMap)
         {
         Class clazz = this.definedClazzMap.get(hashStr);
         if (clazz != null)
            return clazz;
         else
            return null;
         }
      }
   }
