/*
 * Takes a posted problem report form and turns it into one BugReportSender, which it sends before
 * writing an HTML result page. When the shared setting "authenticateProblemReports" parses as
 * true, the admin credentials are checked first, and a failed login ends the request with 401
 * before any report is built. The sender is then filled from request parameters, the deployment
 * info, one JSON temp file per sync configuration and the license details. A bad log date, missing
 * configurations, registration name or order id is logged or skipped and does not stop the report.
 * Only the outcome of send() decides which of the three pages is returned.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.aws.exception.ServerClockMismatchException;
import com.nortetix.bugreport.BugReportSender;
import com.nortetix.core.AppSettings;
import com.nortetix.core.FeedbackException;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.model.LicenseInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.security.LoginFailedException;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.shared.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.Nullable;

/**
 * Handles problem reports submitted to the server.
 */
public class BugReportServlet extends HttpServlet {
  private static final Logger log = Logger.getLogger(BugReportServlet.class.getName());

  @Override
  public void init(ServletConfig config) throws ServletException {
    super.init(config);
  }

  @Override
  protected void doPost(HttpServletRequest request,
    HttpServletResponse response) throws IOException {
    String sessionId = request.getParameter("sessionId");
    log.info("Sending bug report; sessionId is " + sessionId);

    // The stored setting is cast to String and parsed, so any value other than a case-insensitive
    // "true" leaves authentication off.
    if (Boolean.parseBoolean((String) AppSettings.getSharedInstance().getOrDefault("authenticateProblemReports", "false"))) {
      LoginHandler loginHandler = (LoginHandler) request.getServletContext().getAttribute("loginHandler");
      try {
        // The object login returns is closed at once. Only the absence of LoginFailedException
        // counts here.
        loginHandler.login(request.getParameter("msUsername"), request.getParameter("msPassword"), null).close();
        // If we got here, we must have been successful
      } catch (LoginFailedException e) {
        response.setStatus(401);
        String msg = "The MirrorSync admin credentials did not match. Check with your MirrorSync " +
          "administrator, or try re-entering the credentials. If you are the administrator and do " +
          "not have these credentials, you can either reset them by re-installing MirrorSync, or you " +
          "can set the 'authenticateProblemReports' to false in the MirrorSync.xml config file to not " +
          "require them.";
        response.getWriter().write(msg);
        log.warning(msg);
        return;
      } catch (FeedbackException e) {
        // A FeedbackException is rethrown unchecked, so it leaves doPost instead of producing a
        // page.
        throw new RuntimeException(e);
      }
    }
    // A blank value here makes the user's own address the sender address. A non-blank value
    // becomes both recipient and sender, and the user's address moves to a custom field.
    @Nullable String supportEmailAddress = AppSettings.getSharedInstance().getProperty("supportEmailAddress");
    String userEmailAddress = request.getParameter("email");
    String logDateString = request.getParameter("logDate");

    BugReportSender sender = new BugReportSender();

    try {
      // A missing or empty logDate means the current date; otherwise the pattern is
      // month/day/four-digit year. On a parse failure setLogDate is never called and the sender
      // keeps whatever date it already had.
      Date logDate = StringUtils.isEmpty(logDateString) ? new java.util.Date() : new SimpleDateFormat("MM/dd/yyyy").parse(logDateString);
      sender.setLogDate(logDate);
    } catch (Exception e) {
      log.log(Level.WARNING, "Could not parse log date from string '" + logDateString + "'", e);
      log.log(Level.WARNING, "All request parameters: " + ServletUtil.dumpRequestParameters(request.getParameterMap()));
    }

    // Cuts the request URL at "/SubmitBugReport", so ".../ctx/SubmitBugReport" yields ".../ctx" as
    // the application URL.
    String applicationUrl = StringUtils.textBefore(request.getRequestURL().toString(), "/SubmitBugReport", true);
    sender.setApplicationUrl(applicationUrl);

    sender.setDeploymentInfo(DeploymentInfo.getApplicationInstance());
    sender.setName(request.getParameter("name"));
    sender.setPhone(request.getParameter("phone"));
    sender.setSummary(request.getParameter("summary"));
    sender.setSupportLevel(request.getParameter("supportLevel"));
    if (StringUtils.isEmpty(supportEmailAddress, true)) {
      sender.setEmail(userEmailAddress);
      // Only the "splash" provider sets an explicit recipient list on this branch; any other
      // provider leaves the sender's own recipients.
      if ("splash".equals(request.getParameter("supportProvider"))) {
        sender.setToAddress(Arrays.asList("support@reseller.example", "reports@vendor.example"));
      }
    } else {
      log.info("Including supportEmailAddress as a recipient: " + supportEmailAddress);
      // Capacity two matches the two recipients added below.
      List<String> toAddresses = new ArrayList<String>(2);
      toAddresses.add(supportEmailAddress);
      toAddresses.add("reports@vendor.example");
      sender.setToAddress(toAddresses);
      sender.setEmail(supportEmailAddress);
      // Add the user's email as a custom field so we can know who to respond to
      sender.addOtherValue("User email address", userEmailAddress);
    }
    sender.setErrorMessage(request.getParameter("error"));
    sender.setInstructionsToReproduce(request.getParameter("description"));
    try {
      // An IOException from writing a configuration file is not caught here and propagates out of
      // doPost.
      for (MirrorConfig config : SyncServer.getInstance().getConfigurations()) {
        sender.addFile("Configuration " + config.getName(), writeMirrorConfigToFile(config));
      }
    } catch (IllegalStateException e) {
      // Configurations are optional; send the report without them
    } catch (IllegalArgumentException e) {
      // Configurations are optional; send the report without them
    }

    try {
      LicenseInfo licenseInfo = SyncServer.getInstance().getLicenseInfo(false, false);
      sender.setRegisteredTo(licenseInfo.getRegisteredToName());
    } catch (Exception e) {
      log.log(Level.WARNING, "Could not get registered to name", e);
    }

    // Any failure in this chain, including a null along the way, is logged and the report goes out
    // without an order id.
    try {
      sender.setOrderId(SyncServer.getInstance().licenseChecker.getRegistration().getLicense().getOrderID());
    } catch (Exception e) {
      log.log(Level.WARNING, "Couldn't attach orderId to problem report", e);
    }

    // The page is built in full first, so exactly one of the three bodies is written.
    StringBuilder html = new StringBuilder();
    try {
      sender.send();
      html.append("<html><head><title>Your problem report has been sent</title></head><body>" +
        "Your problem report has been emailed. We will respond to your report as soon as we are able." +
        "</body></html>");
    } catch (ServerClockMismatchException e) {
      html.append("<html><head><title>Problem report failed</title></head><body>" +
        "The problem report could not be sent, because the server where MirrorSync is running is more than 5 minutes off from the correct time. " +
        "Correct the clock on the server and please try again.<br><br>" +
        "Detailed error message: " + e.toString() +
        "</body></html>");
    } catch (Throwable e) {
      html.append("<html><head><title>Problem report failed</title></head><body>" +
        "The problem report could not be sent: " + e.toString() +
        "</body></html>");
    }

    // The content type is set before getWriter(), so the writer is created for an HTML response.
    response.setContentType("text/html");
    response.getWriter().write(html.toString());
  }

  /**
   * Writes the configuration's JSON to a temp-directory file named from the configuration name
   * passed through safeFilename, with "Configuration" used when the name is null or empty. An
   * existing file of that name is deleted first, and a failed delete throws IOException so stale
   * content is never attached.
   */
  private File writeMirrorConfigToFile(MirrorConfig mirrorConfig) throws IOException {
    String configName = mirrorConfig.getName();
    if (configName == null || configName.isEmpty()) {
      configName = "Configuration";
    }
    String filename = IOUtils.safeFilename(configName + ".txt");
    File configFile = new File(IOUtils.findWriteableTempDirectory(), filename);
    if (configFile.exists()) {
      if (!configFile.delete()) {
        throw new IOException("Could not delete previous config file at " + configFile);
      }
    }
    // An explicit UTF-8 charset keeps the JSON encoding independent of the platform default.
    FileWriter writer = new FileWriter(configFile, StandardCharsets.UTF_8);
    writer.write(mirrorConfig.toJSON());
    writer.close();
    return configFile;
  }
}
