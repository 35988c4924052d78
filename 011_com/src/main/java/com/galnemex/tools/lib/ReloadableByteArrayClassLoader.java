/*
 * Defines classes from byte arrays across a growing list of ByteArrayClassLoader instances, so
 * that different bytecode for an already defined class name can still be loaded in a fresh loader.
 * defineClass hashes the bytes once, looks the hash up in every loader, then tries to define the
 * class in each loader in list order, and only when every loader throws LinkageError appends a new
 * one. The list starts with one loader, so getClassLoadersCount is at least 1.
 */
package com.galnemex.tools.lib;

import java.security.MessageDigest;
import java.util.ArrayList;

public class ReloadableByteArrayClassLoader
   {
   private ClassLoader parent;
   private MessageDigest sha256Digest;

   private ArrayList<ByteArrayClassLoader> byteArrayClassLoaderList = new ArrayList<>();


   public ReloadableByteArrayClassLoader(ClassLoader parent)
      {
      this.parent = parent;
      try
         {
         this.sha256Digest = MessageDigest.getInstance("SHA-256");
         }
      catch (Throwable tr)
         {
         tr.printStackTrace();
         System.exit(1);
         }

      this.byteArrayClassLoaderList.add(new ByteArrayClassLoader(parent));
      }


   public Class defineClass(byte[] classData)
      {
      String hashStr;
      synchronized(this.sha256Digest)
         {
         // The shared digest is stateful, so reset and digest run under its own lock.
         this.sha256Digest.reset();
         hashStr = Utils.bytesToHex(this.sha256Digest.digest(classData));
         }
      
      // maybe class already has been defined
      synchronized(this.byteArrayClassLoaderList)
         {
         for (ByteArrayClassLoader byteArrayClassLoader : this.byteArrayClassLoaderList)
            {
            Class clazz = byteArrayClassLoader.getDefinedClass(hashStr);
            if (clazz != null)
               return clazz;
            }
         }

      // class not found, try to define -- if needed: LinkageError catched, so try next BACL
      synchronized(this.byteArrayClassLoaderList)
         {
         for (ByteArrayClassLoader byteArrayClassLoader : this.byteArrayClassLoaderList)
            {
            try
               {
               Class clazz = byteArrayClassLoader.defineClass(classData, hashStr);
               return clazz;
               }
            catch (LinkageError le)
               {
               // e.g., duplicate class definition
               // let's try with next ClassLoader
               }
            }
         }

      // all BACL catched LinkageError, so let's create a new
      synchronized(this.byteArrayClassLoaderList)
         {
         ByteArrayClassLoader byteArrayClassLoader = new ByteArrayClassLoader(this.parent);
         // Example: once version A of a class sits in the first loader, different bytes for the
         // same class name fail there with LinkageError and land in this new loader, raising the
         // count to 2.
         Class clazz = byteArrayClassLoader.defineClass(classData, hashStr);
         this.byteArrayClassLoaderList.add(byteArrayClassLoader);
            
         return clazz;
         }
      }

   public int getClassLoadersCount()
      {
      synchronized(this.byteArrayClassLoaderList)
         {
         return this.byteArrayClassLoaderList.size();
         }
     }
   }
