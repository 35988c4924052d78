package com.nortetix.fmcaldav;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * SQL helpers of the CalDAV server: quoting names, running a statement with parameters, event ids from hrefs.
 */
public class DBUtil {
    private static final Logger log = Logger.getLogger(DBUtil.class.getName());

    public static String quoteTableName(String name) {
        return "\"" + name + "\"";
    }

    public static String quoteColumnName(String name) {
        return "\"" + name + "\"";
    }

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            log.log(Level.FINE, "Could not close " + closeable, e);
        }
    }

    /**
     * Runs a query with the given parameters and returns every row as a list of its column values.
     */
    public static List<List<Object>> queryToRecords(Connection connection, String sql, Object... params) throws SQLException {
        PreparedStatement ps = connection.prepareStatement(sql);
        try {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            List<List<Object>> result = new ArrayList<>();
            ResultSet rs = ps.executeQuery();
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                List<Object> row = new ArrayList<>(columns);
                for (int i = 1; i <= columns; i++) {
                    row.add(rs.getObject(i));
                }
                result.add(row);
            }
            return result;
        } finally {
            closeQuietly(ps);
        }
    }

    /**
     * Runs an INSERT, UPDATE or DELETE with the given parameters; returns the number of rows changed.
     */
    public static int doUpdate(Connection connection, String sql, Object... params) throws SQLException {
        PreparedStatement ps = connection.prepareStatement(sql);
        try {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            return ps.executeUpdate();
        } finally {
            closeQuietly(ps);
        }
    }

    /**
     * The event id in an event href: its last segment without ".ics", URL-decoded.
     * For example "/MirrorSync/caldav/Calendar/cal-1/abc%40host.ics" gives "abc@host".
     *
     * @throws IllegalArgumentException if the href names no event
     */
    public static String eventUUIDForHref(String href) {
        if (href == null || !href.toLowerCase().endsWith(".ics")) {
            throw new IllegalArgumentException("Not an event href: " + href);
        }
        String name = href.substring(href.lastIndexOf('/') + 1, href.length() - 4);
        if (name.isEmpty()) {
            throw new IllegalArgumentException("Not an event href: " + href);
        }
        return URLDecoder.decode(name, StandardCharsets.UTF_8);
    }
}
