package com.nortetix.mirror.config.server;

import com.nortetix.infrastructure.ClassUtils;
import com.nortetix.io.IOUtils;
import com.nortetix.servlet.ServletUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JNLPServlet extends HttpServlet  {
  private static final Logger log = Logger.getLogger(JNLPServlet.class.getName());

  private String contextName;

  /**
   * Loaded once per servlet instance using the default locale.
   */
  private ResourceBundle resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");

  /**
   * Initialize the servlet by retrieving the context name.
   *
   * @param config servlet config
   * @throws ServletException if thrown by the inherited method
   */
  @Override
  public void init(ServletConfig config) throws ServletException {
    super.init(config);
    contextName = ServletUtil.getContextName(config.getServletContext(), "MirrorSync");
  }

  /**
   * Handle an incoming HTTP POST (currently not implemented)
   *
   * @param request the request from the client
   * @param response the response to the request
   * @throws ServletException thrown if thrown by some other methods
   * @throws IOException thrown if unable to read from the source or write to the dest
   */
  @Override
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

  }

  /**
   * Handle an incoming HTTP GET (returns the JNLP file with the correct codebase URL)
   *
   * @param request the request from the client
   * @param response the response to the request
   * @throws ServletException thrown if thrown by some other methods
   * @throws IOException thrown if unable to read from the source or write to the dest
   */
  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    String fullUrl = request.getRequestURL().toString();

    // A request with an "is-ssl" header containing "on" gets an https codebase even when the
    // container saw plain http.
    if(request.getHeader("is-ssl") != null && request.getHeader("is-ssl").contains("on")) {
      fullUrl = fullUrl.replace("http://", "https://");
    }

    if(request.getQueryString() != null) {
      fullUrl = fullUrl + "?" + request.getQueryString();
    }

    // If the codebase points to 127.0.0.1 or localhost, substitute the requested host
    //
    URL    jnlpUrl     = new URL(fullUrl);
    String codebase    = new URL(jnlpUrl, "./").toString();
    String replaceHost = null;
    // Substring match, so the names are found anywhere in the codebase, and replace() swaps every
    // occurrence.
    if (codebase.contains("127.0.0.1")) {
      replaceHost = "127.0.0.1";
    } else if (codebase.contains("localhost")) {
      replaceHost = "localhost";
    }

    if (replaceHost != null) {
      String hostHeader = ServletUtil.getRequestedHost(request);
      if(hostHeader.contains(":")) {
        hostHeader = hostHeader.substring(0, hostHeader.indexOf(":"));
      }
      log.warning("Codebase points to " + replaceHost + ". Request URL: " + request.getRequestURL() +
              " / request host: " + request.getServerName() + ". Will replace with 'host' header value of '" + hostHeader + "'");
      codebase = codebase.replace(replaceHost, hostHeader);
    }

    // For example, a context name "MirrorSync" gives "MirrorSync5ConfigClient.jnlp".
    String jnlpHref = contextName + "5ConfigClient.jnlp";
    // With the debug parameter, the headers are left unset.
    if(request.getParameter("debug") == null) {
      // Send as a JNLP file download; with the "debug" parameter these headers are left unset.
      //
      response.setContentType("application/x-java-jnlp-file;charset=UTF-8");
      response.setCharacterEncoding("UTF-8");
      response.setHeader("Content-Disposition", "attachment; filename="+jnlpHref);
    }

    // Get JNLP template
    //
    String mainClass = "com.nortetix.mirror.config.ConfigClient";
    InputStream stream = ClassUtils.getResourceAsStream(this.getClass(), "/JNLP-INF/APPLICATION_TEMPLATE.JNLP")
            .orElseThrow(() -> new RuntimeException("Missing /JNLP-INF/APPLICATION_TEMPLATE.JNLP from .war file; this is a build problem"));
    String template;
    try {
      template = IOUtils.inputStreamAsString(stream);
      // Each "*" becomes a format slot filled in the order below. The template must hold exactly
      // five, and any literal "%" in it would be read by String.format.
      template = template.replaceAll("\\*", "%s");
    } finally {
      stream.close();
    }

    // Now output it
    //
    // Arguments:
    //   1: codebase
    //   2: href (how the client will save the file)
    //   3: context name
    //   4: title
    //   5: main class
    //
    String jnlpResult = String.format(template, codebase, jnlpHref, contextName, resourceBundle.getString("gui.configClientTitle"), mainClass);
    response.getWriter().write(jnlpResult);
  }
}
