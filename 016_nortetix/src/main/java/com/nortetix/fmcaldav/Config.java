/*
 * Reads JDBC and timezone settings from the servlet context once, in the constructor, and exposes
 * them through read-only getters. Loading the configured JDBC driver class comes first, and
 * failure there aborts construction with ClassNotFoundException. Keys that are absent leave
 * defaults in place: loopback host, SSL off, null username and password, and the JVM's default
 * timezone.
 */
package com.nortetix.fmcaldav;

import com.nortetix.servlet.ServletUtil;

import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

public class Config {

    private static final Logger log = Logger.getLogger(Config.class.getName());
    private String dbHost;
    /**
     * Stays false unless jdbc.ssl is set.
     */
    private boolean dbSsl = false;

    /**
     * Left null when jdbc.username is not configured, and the same holds for the password below.
     */
    private String defaultUsername;

    private String defaultPassword;

    private TimeZone defaultTimeZone;


    public Config(ServletContext context) throws ClassNotFoundException {

        try {
            String driverName = ServletUtil.configValueForKey(context, "jdbc.driver");
            // Loading the class lets the driver register itself with DriverManager.
            Class.forName(driverName);

        } catch (ClassNotFoundException e) {
            throw new ClassNotFoundException("Could not load JDBC Driver", e);
        }

        String sysProp = ServletUtil.configValueForKey(context, "jdbc.host");
        if (sysProp != null) {
            dbHost = sysProp;
        } else {
            dbHost = "127.0.0.1";
        }

        sysProp = ServletUtil.configValueForKey(context, "jdbc.ssl");
        if (sysProp != null) {
            // Boolean.valueOf yields true only for "true" in any letter case; any other value,
            // such as "yes", gives false.
            dbSsl = Boolean.valueOf(sysProp);
        }

        sysProp = ServletUtil.configValueForKey(context, "jdbc.username");
        if (sysProp != null) {
            defaultUsername = sysProp;
        }

        sysProp = ServletUtil.configValueForKey(context, "jdbc.password");
        if (sysProp != null) {
            defaultPassword = sysProp;
        }

        sysProp = ServletUtil.configValueForKey(context, "zulu.timezone");
        if (sysProp != null) {
            // An empty value is treated as unset and falls through to the JVM default below.
            if (sysProp.length() > 0) {
                String tzid = sysProp;
                defaultTimeZone = TimeZone.getTimeZone(tzid);
                // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a GMT
                // result is accepted only when GMT or UTC was asked for; for example, a misspelled
                // ID that comes back as GMT is logged as SEVERE, but the GMT zone is still kept.
                if (tzid.equals("GMT") || tzid.equals("UTC") || !defaultTimeZone.equals(TimeZone.getTimeZone("GMT"))) {
                    log.log(Level.INFO, "Setting zulu timezone to " + defaultTimeZone);
                } else {
                    log.log(Level.SEVERE, "zulu.timezone parameter of '" + tzid + "' was parsed as GMT");
                }
            }
        }

        if (defaultTimeZone == null) {
            // Also reached when zulu.timezone is missing or empty.
            defaultTimeZone = TimeZone.getDefault();
        }

        // The check only warns; the timezone is kept even when EventResource finds no iCalendar
        // definition for it.
        if (EventResource.getIcalTimezone(defaultTimeZone) == null) {
            log.warning("The timezone specified in zulu.xml is not valid. You must specify a value from the 'Place names' " +
                        "section of http://en.wikipedia.org/wiki/Template:Start-date/doc/timezones");
        }
    }

    public String getDbHost() {
        return dbHost;
    }

    public boolean isDbSsl() {
        return dbSsl;
    }

    public String getDefaultUsername() {
        return defaultUsername;
    }

    public String getDefaultPassword() {
        return defaultPassword;
    }

    public TimeZone getDefaultTimeZone() {
        return defaultTimeZone;
    }

}
