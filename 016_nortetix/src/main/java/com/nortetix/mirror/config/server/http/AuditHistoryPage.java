/*
 * Builds an HTML table of the audit log batches whose clientId equals the given database id, read
 * through the audit log's connection and listed newest batch id first. The configuration name,
 * database id, time and info text are all escaped before they go into the page; the batch id is an
 * int and is written as it is.
 */
package com.nortetix.mirror.config.server.http;

import com.nortetix.mirror.config.server.AuditLog;
import com.nortetix.mirror.model.MirrorConfig;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/** An HTML page (dev mode) listing the audit log batches one client database wrote in a configuration. */
public class AuditHistoryPage {

	public String generateHtml(AuditLog auditLog, MirrorConfig config, String databaseId) throws SQLException {
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>Audit log</title></head><body>");
		html.append("<h1>Audit log of ").append(escape(config.getName())).append(", database ").append(escape(databaseId)).append("</h1>");
		html.append("<table border=\"1\"><tr><th>Batch</th><th>Time</th><th>Info</th></tr>");
		// The database id is bound as a parameter, so it never becomes part of the SQL text.
		try (PreparedStatement stmt = auditLog.getConnection().prepareStatement("select id, timestamp, info from batch where clientId=? order by id DESC")) {
			stmt.setString(1, databaseId);
			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					html.append("<tr><td>").append(rs.getInt(1)).append("</td><td>").append(escape(String.valueOf(new Date(rs.getTimestamp(2).getTime()))))
							.append("</td><td>").append(escape(rs.getString(3))).append("</td></tr>");
				}
			}
		}
		return html.append("</table></body></html>").toString();
	}

	/**
	 * Null becomes an empty cell. The ampersand is replaced first so the entities added next are
	 * not escaped twice: a<b&c becomes a&lt;b&amp;c.
	 */
	private static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
