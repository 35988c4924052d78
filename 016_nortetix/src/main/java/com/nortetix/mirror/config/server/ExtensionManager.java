/*
 * Serves extension jars from the "Extensions" folder under the data directory found in init, so
 * init must run before doGet. A URI ending in /listExtensions writes one download URL per .jar
 * file as newline-separated plain text. It also resets the java.rmi.server.codebase system
 * property to the starting codebase followed by each jar's file URL, separated by spaces. A URI
 * containing /downloadExtension/ streams the named jar, or answers 404 when that file does not
 * exist.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.io.IOUtils;
import com.nortetix.mirror.MirrorSyncContextListener;
import com.nortetix.servlet.ServletUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExtensionManager extends HttpServlet {
  private File dataDir;
  private String startingRmiCodebase;

  @Override
  public void init(ServletConfig config) throws ServletException {
    super.init(config);

    // Captured once, so each listing rebuilds the property from this base instead of adding onto
    // the previous listing's value.
    startingRmiCodebase = System.getProperty("java.rmi.server.codebase");
    if (startingRmiCodebase == null) {
      startingRmiCodebase = "";
    }



    String contextName = ServletUtil.getContextName(config.getServletContext(), "MirrorSync");
    try {
      dataDir = MirrorSyncContextListener.locateDataDir(contextName);
    } catch (IOException e) {
      throw new ServletException("Problem discovering location of database types", e);
    }
  }

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    File extensionDir = new File(dataDir, "Extensions");
    if (request.getRequestURI().endsWith("/listExtensions")) {
      response.setContentType("text/plain");
      PrintWriter writer = response.getWriter();
      String delim = "";
      File[] extensionJars = extensionDir.listFiles(new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
          return name.endsWith(".jar");
        }
      });

      StringBuilder sb = new StringBuilder();
      // listFiles returns null when the folder is missing or unreadable. Nothing is then listed
      // and the property is set to an empty string, which drops the starting codebase.
      if (extensionJars != null) {
        sb.append(startingRmiCodebase);
        for (File extensionJar : extensionJars) {
          // The space is only added after existing content, so an empty starting codebase gives no
          // leading space.
          if (sb.length() > 0) sb.append(" ");
          sb.append(extensionJar.toURL().toString());
          // Resolved against the request URL, so ".../listExtensions" becomes
          // ".../downloadExtension/" plus the URL-encoded name. For example, "My Ext.jar" becomes
          // "My+Ext.jar".
          URL downloadUrl = new URL(new URL(request.getRequestURL().toString()), "downloadExtension/" + URLEncoder.encode(extensionJar.getName(), "utf-8"));
          writer.write(delim + downloadUrl.toString());
          delim = "\n";
        }
      }
      System.setProperty("java.rmi.server.codebase", sb.toString());
    } else if (request.getRequestURI().contains("/downloadExtension/")) {
      // Takes everything after the last '/' of the raw URI, without URL-decoding it.
      String jarName = request.getRequestURI().substring(request.getRequestURI().lastIndexOf('/') + 1);
      File jarFile = new File(extensionDir, jarName);
      if (jarFile.exists()) {
        response.setContentType("application/java-archive");
        // The file length is cast to int for the header.
        response.setContentLength((int) jarFile.length());
        FileInputStream in = new FileInputStream(jarFile);

        IOUtils.writeInputToOutput(in, response.getOutputStream(), 8192);
      } else {
        response.setStatus(404);
        response.getWriter().write("Could not locate jar file at " + jarFile.getAbsolutePath());
      }
    }
  }
}
