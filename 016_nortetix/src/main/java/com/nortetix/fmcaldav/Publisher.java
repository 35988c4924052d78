/*
 * Handles GET requests that publish a field mapping for a database layout. For the calendar type,
 * request parameters become a FieldMap whose serialized form is stored in the calendar list table,
 * and the client is then redirected to the publishing page with each calendar's id, name and
 * color. For the contact type, a config row is recorded for the layout and a bundled HTML page is
 * returned. init must run first, because it builds the Config, the resource manager and the
 * publish URL that doGet and showSuccessMessage read. Failures inside doGet are caught there and
 * become either a 401 basic-auth challenge or an HTML error page.
 */
package com.nortetix.fmcaldav;

import com.nortetix.data.Credentials;
import com.nortetix.io.IOUtils;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.servlet.UnsupportedAuthenticationException;
import com.nortetix.webdav.ActionUnauthorizedException;
import com.nortetix.webdav.NeedLoginException;
import com.nortetix.zulu.shared.CalDAVRegistration;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.FieldMapping;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Publisher extends HttpServlet {

	private static final Logger log = Logger.getLogger(Publisher.class.getName());

	/**
	 * Redirect target for a successful calendar publish; set once in init and read by
	 * showSuccessMessage.
	 */
	private String publishUrl;
	/**
	 * Supplies the calendar branch's database connections, chosen by the request's credentials and
	 * file name.
	 */
	private CalDAVResourceManager manager;
	/**
	 * Settings read at request time: default credentials, database host and whether SSL is on.
	 */
	private Config config;

	@Override
	public void init(ServletConfig config) throws ServletException {
		// Config is built before the manager because the manager's constructor takes it; a
		// ClassNotFoundException is wrapped so the servlet fails to start.
		try {
			this.config = new Config(config.getServletContext());
		} catch (ClassNotFoundException e) {
			throw new ServletException(e);
		}
		publishUrl = ServletUtil.configValueForKey(config.getServletContext(), "com.nortetix.caldav.publishUrl");
		// A missing or empty context value falls back to the built-in publish address.
		if (publishUrl == null || publishUrl.length() == 0)
			publishUrl = "http://publish.vendor.example/caldav/publish.php";

		manager = new CalDAVResourceManager(this.config);
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Set before any other work, so that every outcome, whether redirect, page or challenge,
		// goes out with no-cache headers.
		disableCache(response);

		String filename = request.getParameter("_filename");
		// Kept only so that each error message can quote the raw query.
		String queryString = request.getQueryString();
    	try {
			// _version is required: a missing value makes parseFloat throw NullPointerException
			// and a non-numeric one NumberFormatException, and either ends in the error page
			// through the outer catch.
			Float version = Float.parseFloat(request.getParameter("_version"));
			Float fmVersion = null;
			try {
				// _fmVersion is optional; a parse failure for any reason other than multiple
				// points also leaves fmVersion null.
				fmVersion = Float.parseFloat(request.getParameter("_fmVersion"));
			} catch (NumberFormatException e) {
				//versions with more than one point (e.g. 12.0.4) fall back to the major version
				if (e.getMessage().contains("multiple points")) {
					String versionString = request.getParameter("_fmVersion");
					// Keeps the text before the first dot as the major version.
					String majorVersion = versionString.substring(0, versionString.indexOf("."));
					fmVersion = Float.parseFloat(majorVersion);
				}
			} catch (NullPointerException e) {
				//fmVersion can remain null in this case. If fmVersion is null we'll assume a certain version
			}
			if (filename == null) {
				throw new IllegalArgumentException("filename must not be null. Query string: " + queryString);
			}
			String layout = request.getParameter("_layout");
			if (layout == null) {
				throw new IllegalArgumentException("layout must not be null. Query string: " + queryString);
			}
			String type = request.getParameter("_type");
			if (type == null) {
				type = "calendar";
			}

			// Every request parameter is scanned below, including the control parameters that
			// start with an underscore.
			final Set<Map.Entry<String, String[]>> entries = request.getParameterMap().entrySet();
			// Only a lower bound is checked; any version of 1.0 or more is accepted.
			if (version < 1.0) {
				throw new IllegalArgumentException("Version "
						+ version
						+ " not supported. Query string: " + queryString);
			}
			if ("calendar".equals(type)) {

				// Mappings are collected first and read-only flags applied in a second pass,
				// because a NAME.READONLY parameter may come before or after NAME in the map.
				List<FieldMapping> mappings = new LinkedList<FieldMapping>();
				{
					final Set<String> readOnlyProperties = new HashSet<>();
					for (Map.Entry<String, String[]> eachEntry : entries) {
						String propName = eachEntry.getKey();
						// Only the first value of a repeated parameter is used as the column name.
						String columnName = eachEntry.getValue()[0];

						//if this property is labeled as readonly, set it to be readonly
						if (propName.endsWith(".READONLY")) {
							// Strips everything from the last dot, so NAME.READONLY marks NAME; no
							// mapping is created for this parameter itself.
							readOnlyProperties.add(propName.substring(0, propName.lastIndexOf('.')));
							continue;
						}

						FieldMapping eachMapping;
						// Tested before the underscore and enum checks: X-NOTE=Notes becomes a
						// custom mapping of property X-NOTE to column Notes.
						if (propName.startsWith("X-")) {
							eachMapping = new FieldMapping(EventProperty.CUSTOM, columnName, propName);
						} else if (propName.startsWith("_")){
							// ignore control parameters such as _filename and _layout
							continue;
						} else {
							try {
								// Any other name must match an EventProperty constant exactly;
								// valueOf's IllegalArgumentException is rethrown with the
								// property, column and query in its message.
								eachMapping = new FieldMapping(EventProperty.valueOf(propName), columnName);
							} catch (IllegalArgumentException e) {
								throw new IllegalArgumentException("Received mapping info for unknown property '"
										+ propName
										+ "', which is linked to '"
										+ columnName
										+ "'. Query string: " + queryString);
							}
						}
						mappings.add(eachMapping);
					}

					for (FieldMapping eachMapping : mappings) {
						// remove both tests and consumes each read-only name, matched against the
						// mapping's getIcalName.
						if (readOnlyProperties.remove(eachMapping.getIcalName())) {
							eachMapping.setReadOnly(true);
						}
					}

					// A read-only name left over matched no mapping, and the request is rejected
					// instead of ignoring it.
					if (!readOnlyProperties.isEmpty()) {
						throw new IllegalStateException("Read-only was specified for one or more unknown mappings: " + readOnlyProperties + ". Query string: " + queryString);
					}
				}

				final FieldMap map;
				// Without a usable _fmVersion the map is built with the fixed fallback version
				// 12.0.
				if (fmVersion != null) {
					map = new FieldMap(mappings, fmVersion);
				} else {
					map = new FieldMap(mappings, 12.0f);
				}

				try {

					final Credentials credentials;
					try {
						// Falls back to the configured default username and password; an
						// unsupported authentication scheme is rethrown unchecked and ends in the
						// error page.
						credentials = ServletUtil.credentialsForRequest(request, config.getDefaultUsername(), config.getDefaultPassword());
					} catch (UnsupportedAuthenticationException e) {
						throw new RuntimeException(e);
					}

					// establishes connection to the database. Uses default or supplied credentials
					Connection conn = manager.getConnection(credentials, filename);

					// Checked explicitly so a missing connection reports the query instead of
					// failing later on a null.
					if (conn == null) {
						throw new IllegalStateException("DataSource returned a null connection. Query string: " + queryString);
					}

					// The whole table, across all databases and layouts, is counted against the
					// registration's limit before anything is written.
					List<List<Object>> uuids = DBUtil.queryToRecords(conn, "SELECT zulu_uuid, zulu_displayName, zulu_color FROM ZuluCalendarList");
					if (uuids.size() > CalDAVRegistration.sharedInstance().getLicenseLimit()) {
						throw new IllegalStateException("Your license type supports up to 5 calendars, but there are " +
								uuids.size() +
								" calendars in your ZuluCalendarList table. Delete some calendars, or upgrade your license at http://www.vendor.example/zulu");
					}

					//look up the calendars already published for this database and layout
					try {
						// Reuses uuids: the rows for this file name and layout decide between
						// update and insert, and are the calendars passed on to
						// showSuccessMessage.
						uuids = DBUtil.queryToRecords(conn,
								"SELECT zulu_uuid, zulu_displayName, zulu_color FROM ZuluCalendarList WHERE " +
										DBUtil.quoteColumnName("zulu_databaseName") +
										"=? AND " +
										DBUtil.quoteColumnName("zulu_layoutName") +
										"=?",
								filename,
								layout);
					} catch (SQLException e) {
						FMErrorCodes errorCodes = new FMErrorCodes();
						// A missing-table error is replaced with setup instructions; any other SQL
						// error passes through unchanged.
						boolean missingLayout = errorCodes.isMissingTable(e);
						if (missingLayout) {
							throw new SQLException("The ZuluCalendarList layout does not exist.  Be sure to paste the ZuluCalendarList table into your solution, and ensure that it is accessible via XML publishing.");
						} else {
							throw e;
						}
					}
					// Existing rows keep their ids, names and colors; only the serialized mapping
					// is replaced, in every row matching the file name and layout.
					if (!uuids.isEmpty()) {
						log.log (Level.INFO, "found existing CalendarList record using db "+filename+ "and layout "+layout+".");
						String sql = "UPDATE ZuluCalendarList SET zulu_properties=? WHERE zulu_databaseName=? AND zulu_layoutName=?";
						log.log (Level.INFO, "SQL string: "+sql);
						try {

							PreparedStatement ps = conn.prepareStatement(sql);
							ps.setString(1, map.toSerialized() );
							ps.setString(2, filename);
							ps.setString(3, layout);
							log.log(Level.INFO,"PS: " + ps.toString());
							try {
								int updateCount = ps.executeUpdate();
								log.log(Level.INFO, "Successfully executed the update");
								log.log(Level.INFO, "UPDATE ZuluCalendarList SET zulu_properties=? WHERE zulu_databaseName=? AND zulu_layoutName=?; filename=" + filename + ", layout=" + layout + "; updated " + updateCount + " row(s)");
							} catch (SQLException e) {
								log.log(Level.WARNING, "Failed to set zulu_properties", e);
								throw e;
							} finally {
								// Closes the statement whether or not the update succeeded; the
								// outer finally then closes the connection.
								ps.close();
							}
						} catch (SQLException e) {
							log.log(Level.WARNING, "Error preparing statement to write zulu_properties", e);
							throw e;
						} finally {
							conn.close();
						}
					} else {
						// A new calendar gets a random UUID and is named after the layout.
						final Object uuid = UUID.randomUUID().toString();
						final String displayName = layout;
						DBUtil.doUpdate(conn, "INSERT INTO ZuluCalendarList (zulu_uuid, zulu_properties, zulu_displayName, zulu_databaseName, zulu_layoutName) VALUES (?, ?, ?, ?, ?)",
								uuid, map.toSerialized(), displayName, filename, layout);
						// Builds one row shaped like the query result (uuid, name, color) with a
						// null color, which showSuccessMessage turns into an empty string.
						uuids = Collections.singletonList(Arrays.<Object>asList(uuid, displayName, null));
					}
					this.showSuccessMessage(request, response, uuids);
				} catch (SQLException e) {
					FMErrorCodes errorCodes = new FMErrorCodes();
					// An authorization failure with no Authorization header becomes a login
					// challenge so the client can send credentials; with a header present the
					// error is rethrown.
					boolean unauthorized = errorCodes.isUnauthorizedException(e);
					if (unauthorized) {
						String header = request.getHeader("Authorization");
						if (header == null) {
							throw new NeedLoginException("Zulu");
						} else {
							throw e;
						}
					} else {
						log.log(Level.INFO, "Exception was thrown, here's the cause: " + e.getMessage());
						throw e;
					}
				}


			} else if ("contact".equals(type)) {
				// publish contacts
				final Credentials credentials = ServletUtil.credentialsForRequest(request, config.getDefaultUsername(), config.getDefaultPassword());
				// The contact branch opens its own JDBC connection to the configured host instead
				// of using the resource manager.
				final String jdbcUrl = "jdbc:fmp360://" + config.getDbHost() + "/" + filename;

				final Properties props = new Properties();
				props.put("user", credentials.getUsername());
				props.put("password", credentials.getPassword());

				// The ssl property is passed to the driver only when configured.
				if (config.isDbSsl()) {
					props.put("ssl", "true");
				}
				log.info("Connecting to JDBC URL " + jdbcUrl + " with username " + props.getProperty("user"));
				try {
					final Connection conn = DriverManager.getConnection(jdbcUrl, props);
					try {
						String groupLayout = "ZuluContactGroups";
						String contactsLayout = request.getParameter("_layout");
						// Contact configs are written with empty properties and a fixed group
						// layout name.
						final String zuluProperties = "";


						// Rows are counted only to choose between insert and update; the ids read
						// are not used.
						int configCount = 0;
						final PreparedStatement ps = conn.prepareStatement("SELECT zulu_uuid FROM ZuluContactConfig WHERE zulu_databasename=? AND zulu_layoutName=?");
						ps.setString(1, filename);
						ps.setString(2, contactsLayout);
						final ResultSet rs = ps.executeQuery();
						try {
							while (rs.next()) {
								++configCount;
							}
						} finally {
							rs.close();
						}

						if (configCount == 0) {
							// The contacts layout name is written both as the display name and as
							// the layout name.
							final PreparedStatement ps1 = conn.prepareStatement("INSERT INTO ZuluContactConfig(zulu_uuid, zulu_properties, zulu_displayName, zulu_databaseName, zulu_layoutName, zulu_groupLayoutName) VALUES (?,?,?,?,?,?)");
							final String uuid = UUID.randomUUID().toString();
							int n = 0;
							ps1.setString(++n, uuid);
							ps1.setString(++n, zuluProperties);
							ps1.setString(++n, contactsLayout);
							ps1.setString(++n, filename);
							ps1.setString(++n, contactsLayout);
							ps1.setString(++n, groupLayout);
							ps1.executeUpdate();
						} else {
							final PreparedStatement ps1 = conn.prepareStatement("UPDATE ZuluContactConfig SET zulu_properties=?, zulu_groupLayoutName=? WHERE zulu_databasename=? AND zulu_layoutName=?");
							int n = 0;
							ps1.setString(++n, zuluProperties);
							ps1.setString(++n, groupLayout);
							ps1.setString(++n, filename);
							ps1.setString(++n, contactsLayout);
							final int rowCount = ps1.executeUpdate();
							log.fine("Updated " + rowCount + " rows in ZuluContactConfig");
						}
					} finally {
						conn.close();
					}
				} catch (SQLException e) {
					// SQLState 28000 is the standard invalid-authorization class, so it is turned
					// into a login challenge.
					if ("28000".equals(e.getSQLState())) {
						throw new NeedLoginException("Zulu");
					} else {
						throw e;
					}
				}


				response.setContentType("text/html;charset=utf-8");
				ServletOutputStream outputStream = response.getOutputStream();
				// The contact success page is a resource bundled next to this class, copied to the
				// response; both streams are closed afterwards.
				InputStream inputStream = getClass().getResourceAsStream("ZuluContactsPublished.html");
				try {
					IOUtils.writeInputToOutput(inputStream, outputStream, 8192);
				} finally {
					outputStream.close();
					inputStream.close();
				}

			} else {
				// Any type other than calendar or contact is rejected; a missing _type was already
				// defaulted to calendar.
				throw new IllegalArgumentException("Unknown mapping type: " + type + "; legal values are 'calendar' and 'contact'. Query string: " + queryString);
			}
    	} catch (ActionUnauthorizedException e) {
    		// An unauthorized action is answered with a basic-auth challenge instead of the error
    		// page.
    		log.log(Level.WARNING, "ActionUnauthorizedException occurred during publish, treating it as a NeedLoginException in this case.", e);
    		handleNeedLoginException(request, response, new NeedLoginException("Zulu"));
		} catch (Throwable e) {
			// Everything else, including validation errors and rethrown SQL errors, becomes the
			// HTML error page.
			showErrorMessage(response, e);
		}
    }
	
	protected static Exception handleNeedLoginException(
			HttpServletRequest request,
			HttpServletResponse response,
			NeedLoginException e) throws IOException {
		// Sends a basic-auth challenge for the exception's realm with status 401; the exception is
		// returned, not thrown, and doGet ignores the return value.
		String realm = e.getRealm();
		response.setHeader("WWW-Authenticate", "basic realm=\"" + realm + "\"");
		response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
    	return e;
	}
	
	private void showErrorMessage(HttpServletResponse response, Throwable e) throws IOException {
		// The exception's toString is escaped through RegisterServlet.escapeHTML before going into
		// the page.
		log.log(Level.WARNING, "Publish error", e);
        response.setContentType("text/html");
        response.getWriter().write("<html lang=\"en-US\"><body>\n" +
							        "<h1>Calendar Publishing Error</h1>\n" +
							        RegisterServlet.escapeHTML(e.toString()) +
							        "</body></html>");
	}

	private void showSuccessMessage(final HttpServletRequest request, HttpServletResponse response, List<List<Object>> uuids) throws IOException {
		JSONArray array = new JSONArray();
		try {
			for (List<Object> eachRow : uuids) {
				JSONObject eachCal = new JSONObject();
				// Each row is read by position as uuid, name and color, the column order of both
				// queries and of the inserted row; every value is URL-encoded before going into
				// the JSON.
				eachCal.put("uuid", urlEncode(eachRow.get(0).toString()));
				eachCal.put("name", urlEncode(eachRow.get(1).toString()));
				eachCal.put("color", (eachRow.get(2) == null ? "" : urlEncode(eachRow.get(2).toString())));
				array.put(eachCal);
			}
		} catch (JSONException e) {
			// A JSON failure is only logged; the redirect still goes out with the calendars added
			// so far.
			log.log(Level.SEVERE, "Could not generate JSON Data", e);
		}
		// The file name and this servlet's own URL are encoded; the JSON array text is appended as
		// built.
		String documentationUrl = publishUrl + "?filename=" + urlEncode(request.getParameter("_filename")) + "&url=" + urlEncode(request.getRequestURL().toString()) + "&calendars=" + array.toString();
		response.sendRedirect(documentationUrl);
    }

	private void disableCache(HttpServletResponse response) {
        response.setHeader("Expires", "Sat, 6 May 1995 12:00:00 GMT");
        response.setHeader("Cache-Control","no-store, no-cache, must-revalidate");
        response.addHeader("Cache-Control", "post-check=0, pre-check=0");
        response.setHeader("Pragma","no-cache");
	}

	private String urlEncode(String s) throws UnsupportedEncodingException {
		// Null or empty input yields an empty string; otherwise UTF-8 form encoding, so "My Cal"
		// becomes "My+Cal".
		if (s == null || s.length() == 0)
			return "";
		else
			return URLEncoder.encode(s, "UTF-8");
	}
}
