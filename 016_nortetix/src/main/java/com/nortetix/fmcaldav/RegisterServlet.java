/*
 * Serves a registration page: GET renders the form alone, and POST applies the submitted license
 * key and registered name, then renders the same page with a success or error message above the
 * form. Both paths end in appendToResponse, which writes the whole page. escapeHTML is a static
 * helper that Publisher also uses for its error text.
 */
package com.nortetix.fmcaldav;

import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.zulu.shared.CalDAVRegistration;
import com.nortetix.zulu.shared.ZuluDocumentation;
import com.nortetix.zulu.shared.ZuluSyncServer;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Holds no state besides the logger; registration state lives in the ZuluSyncServer and
 * CalDAVRegistration singletons it calls.
 */
public class RegisterServlet extends HttpServlet {

	private static final Logger log = Logger.getLogger(RegisterServlet.class.getName());

	/**
	 * Every outcome, success or any failure, still renders the page, so the user always gets the
	 * form back.
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		final String license = request.getParameter("license");
		final String registeredTo = request.getParameter("registeredTo");
		String message;
		try {
			// The license info is read only after registration succeeds, so the message reflects
			// what was just applied.
			ZuluSyncServer.getInstance().setRegistration(license, registeredTo);

			final String licenseInfoHtml = CalDAVRegistration.sharedInstance().getLicenseInfoHtml();
			// The regex drops a single-digit "Major Version" line from the license HTML; the rest
			// of that HTML is inserted unescaped.
			message = "<div class=\"feedback\">"
					+ "Registration was successful: "
					+ "<blockquote>" + licenseInfoHtml.replaceAll("Major Version: \\d<br/>", "") + "</blockquote>"
					+ "</div>";
		} catch (InvalidLicenseException e) {
			// String.valueOf turns a null message into the text "null", so escapeHTML never
			// receives null.
			String err = "<div class=\"error\">Registration failed: " + escapeHTML(String.valueOf(e.getMessage())) + "</div>";
			log.log(Level.WARNING, err, e);
			message = err;
		} catch (Throwable e) {
			// Any other failure gets a generic message, escaped the same way and logged with its
			// stack trace.
			String err = "<div class=\"error\">An unexpected error occurred: " + escapeHTML(String.valueOf(e.getMessage())) + "</div>";
			log.log(Level.WARNING, err, e);
			message = err;
		}
		appendToResponse(request, response, message);
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET shows the empty form with no message.
		appendToResponse(request, response, null);
	}

	/**
	 * message is inserted as markup without escaping, so callers pass ready HTML; null leaves the
	 * message div empty.
	 */
	private void appendToResponse(HttpServletRequest request, HttpServletResponse response, String message) throws IOException {
		response.setContentType("text/html");
		// The form posts back to the same URL, and the Exit link points at the application's
		// context path.
		response.getWriter().write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
				"<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n" +
				"<html xmlns:wicket=\"http://wicket.apache.org/\" lang=\"en-US\">\n" +
				"<head>\n" +
				"<title>Zulu: Register</title>\n" +
				"\n" +
				"\t<STYLE TYPE=text/css>\n" +
				"\t\n" +
				"body {\n" +
				"\tmargin-left: 10px;\n" +
				"\tmargin-bottom: 10px;\n" +
				"\tmargin-right: 10px;\n" +
				"\tmargin-top: 10px;\n" +
				"\tbackground-color: #A0ADDE;\n" +
				"\tfont-family:verdana, sans-serif;\n" +
				"}\n" +
				"\n" +
				"\n" +
				"h1 { color:#339933; font: bold 22px Arial, Helvetica, sans-serif; margin-top: 0px; margin-left: 0px; margin-bottom: 0px; }\n" +
				"\n" +
				"\n" +
				"h2 { color: #005286; font: bold 13px Arial, Helvetica, sans-serif; margin-top: 0px; margin-left: 0px; margin-bottom: 6px; }\n" +
				"\n" +
				"\n" +
				"h3 { color: #3e3e3e; font: bold 12px Tahoma; margin-top: 0px; margin-left: 0px; margin-bottom: 2px; }\n" +
				"\n" +
				".blue{ color:#003399}\n" +
				"\n" +
				".red{ color:#FF0000}\n" +
				"\n" +
				".green{ color:#339933}\n" +
				"\n" +
				".subhead{ color:#339933}\n" +
				"\n" +
				".blueheader { color:#003399; margin-left: 9px; }\n" +
				"\n" +
				".PAGETABLE {border: #000000 solid; border-width: 1px 1px 1px 1px }\n" +
				"\n" +
				"p { padding: 0px;\n" +
				"\tmargin-top: 8px;\n" +
				"\tmargin-bottom: 12px;\n" +
				"\ttext-align: left;\n" +
				"\tfont-size: 11px;\t\n" +
				"    font-family: \"Tahoma\", Verdana, sans-serif;\n" +
				"\tfont-weight: normal;\n" +
				"\tlist-style: none; \n" +
				"}\n" +
				"\n" +
				"td {\n" +
				"\tfont-size: 11px;\t\n" +
				"    font-family: \"Tahoma\", Verdana, sans-serif;\n" +
				"}\n" +
				"\n" +
				"</STYLE>\n" +
				"</head>\n" +
				"<body>\n" +
				"<table bgcolor=\"#FFFFFF\" width=\"570\" cellspacing=\"0\" cellpadding=\"10\" align=\"center\" class=\"PAGETABLE\">\n" +
				"\n" +
				"<!-- ############################################# -->\n" +
				"<!-- # Logo                                      # -->\n" +
				"<!-- ############################################# -->\n" +
				"\n" +
				"<tr bgcolor=\"000000\"><td>\n" +
				"\n" +
				"<h1>Zulu</h1>\n" +
				"\n" +
				"</td></tr>\n" +
				"\n" +
				"<tr><td>\n" +
				"<blockquote>\n" +
				"\n" +
				"<!-- ############################################# -->\n" +
				"<!-- # Content                                   # -->\n" +
				"<!-- ############################################# -->\n" +
				"\n" +
				"\n" +
				"<h1>Register</h1>\n" +
				"<h2>License your copy of Zulu and avoid the demo timeout.</h2>\n" +
				"<br>\n" +
				"\n" +
				"\n" +
				"<div class=\"message\">\n" +
				(message == null ? "" : message) +
				"</div>\n" +
				"<form action=\"\" method=\"post\">\n" +
				"\n" +
				"\n" +
				"\t<table>\n" +
				"\t\t<tr>\n" +
				"\t\t\t<td><label for=\"license\">License Key:</label></td>\n" +
				"\t\t\t<td><input id=\"license\" name=\"license\" size=\"70\"/> </td>\n" +
				"\t\t</tr>\n" +
				"\t\t<tr>\n" +
				"\t\t\t<td><label for=\"registeredTo\">Registered To:</label></td>\n" +
				"\t\t\t<td><input id=\"registeredTo\" name=\"registeredTo\" size=\"70\"/> </td>\n" +
				"\t\t</tr>\n" +
				"\n" +
				"\t</table>\n" +
				"\n" +
				"<br>\n" +
				"        <div class=\"actions\" align=\"center\">\n" +
				"                <input type=\"submit\" value=\"Register\"/>\n" +
				"        </div>\n" +
				"</form>\n" +
				"<br><br>\n" +
				"<div align=\"center\">\n" +
				"<a href=\"" + request.getContextPath() + "\">Exit</a> &nbsp; &nbsp; |  &nbsp; &nbsp;\n" +
				"\n" +
				"<a href=\"https://www.vendor.example/filemaker-calendar/\">Upgrade Your License</a>\n" +
				"</div>\n" +
				"\n" +
				"<!-- ############################################# -->\n" +
				"<!-- # Footer, etc.                              # -->\n" +
				"<!-- ############################################# -->\n" +
				"\n" +
				"<br>\n" +
				"<br>\n" +
				"<hr width=\"80%\"\n" +
				"<br>\n" +
				"\n" +
				"<div align=\"center\">\n" +
				"\n" +
				"<a href=\"/zulu\">Zulu Info</a> &nbsp; &nbsp; |  &nbsp; &nbsp;\n" +
				"\n" +
				"<a href=\"" + ZuluDocumentation.MAIN_PAGE.getDocUrl() + "\" target=\"blank\">Documentation</a> &nbsp; &nbsp; |  &nbsp; &nbsp;\n" +
				"\n" +
				"<a href=\"https://www.vendor.example/filemaker-calendar/\" target=\"blank\">Zulu at vendor.example</a>\n" +
				"\n" +
				"</div>\n" +
				"</blockquote>\n" +
				"\n" +
				"</td></tr>\n" +
				"</table>\n" +
				"\n" +
				"\n" +
				"</body>\n" +
				"</html>");
	}

	/**
	 * Replaces every char above 127 and each of double quote, apostrophe, less-than, greater-than
	 * and ampersand with a decimal reference, e.g. "<é>" becomes "&#60;&#233;&#62;"; a null
	 * argument throws NullPointerException.
	 */
	public static String escapeHTML(String str) {
		// Works through the UTF-16 chars one at a time, so plain ASCII letters, digits and spaces
		// pass through unchanged.
		return str.chars()
				.mapToObj(c -> (c > 127 || "\"'<>&".indexOf(c) != -1) ? "&#" + c + ";" : String.valueOf((char) c))
				.collect(Collectors.joining());
	}

}
