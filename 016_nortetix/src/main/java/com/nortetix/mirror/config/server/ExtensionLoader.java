/*
 * A WebappClassLoader that adds one fixed local jar URL to its search path at construction, using
 * either the default parent loader or a given one.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.io.IOUtils;

import java.net.URL;

import org.apache.catalina.loader.WebappClassLoader;

public class ExtensionLoader extends WebappClassLoader {
  public ExtensionLoader() {
    URL testJar = IOUtils.toUrl("file:/Users/builder/Projects/SyncData4_MS/Extensions/CPSClient.jar");
    this.addURL(testJar);
  }

  public ExtensionLoader(ClassLoader parent) {
    super(parent);
    URL testJar = IOUtils.toUrl("file:/Users/builder/Projects/SyncData4_MS/Extensions/CPSClient.jar");
    this.addURL(testJar);
  }
}
