/*
 * Sorts a User-Agent header into a browser family and an operating system family by lower-casing
 * it and testing for substrings in a fixed order, where the first match wins. Instances come only
 * from parse and never change.
 */
package com.nortetix.servlet;

import java.util.Locale;

/** The browser and operating system a User-Agent header names. */
public class UserAgent {
    public enum BrowserFamily { FILEMAKER, EDGE, CHROME, FIREFOX, SAFARI, IE, OTHER }

    public enum OperatingSystemFamily { iOS, ANDROID, MAC, WINDOWS, LINUX, OTHER }

    private final BrowserFamily browserFamily;
    private final OperatingSystemFamily operatingSystemFamily;

    private UserAgent(BrowserFamily browserFamily, OperatingSystemFamily operatingSystemFamily) {
        this.browserFamily = browserFamily;
        this.operatingSystemFamily = operatingSystemFamily;
    }

    /** @param header the User-Agent header; null gives OTHER for both */
    public static UserAgent parse(String header) {
        // Locale.ROOT keeps the lower-casing the same whatever the default locale is.
        String ua = header == null ? "" : header.toLowerCase(Locale.ROOT);
        BrowserFamily browser;
        // The order of these tests decides the result: a header containing both "chrome/" and
        // "safari/" gives CHROME because that test runs first, and one containing "edg/" as well
        // gives EDGE.
        if (ua.contains("filemaker")) {
            browser = BrowserFamily.FILEMAKER;
        } else if (ua.contains("edg/") || ua.contains("edge/")) {
            browser = BrowserFamily.EDGE;
        } else if (ua.contains("chrome/") || ua.contains("crios/")) {
            browser = BrowserFamily.CHROME;
        } else if (ua.contains("firefox/") || ua.contains("fxios/")) {
            browser = BrowserFamily.FIREFOX;
        } else if (ua.contains("safari/")) {
            browser = BrowserFamily.SAFARI;
        } else if (ua.contains("msie") || ua.contains("trident/")) {
            browser = BrowserFamily.IE;
        } else {
            browser = BrowserFamily.OTHER;
        }
        OperatingSystemFamily os;
        // "ios" is a plain substring test, so these letters anywhere in the header count. iOS is
        // tested before MAC, so a header naming both "iPhone" and "Mac OS" gives iOS.
        if (ua.contains("iphone") || ua.contains("ipad") || ua.contains("ipod") || ua.contains("ios")) {
            os = OperatingSystemFamily.iOS;
        } else if (ua.contains("android")) {
            os = OperatingSystemFamily.ANDROID;
        } else if (ua.contains("mac os") || ua.contains("macintosh") || ua.contains("darwin")) {
            os = OperatingSystemFamily.MAC;
        } else if (ua.contains("windows")) {
            os = OperatingSystemFamily.WINDOWS;
        } else if (ua.contains("linux")) {
            os = OperatingSystemFamily.LINUX;
        } else {
            os = OperatingSystemFamily.OTHER;
        }
        return new UserAgent(browser, os);
    }

    public BrowserFamily getBrowserFamily() {
        return browserFamily;
    }

    public OperatingSystemFamily getOperatingSystemFamily() {
        return operatingSystemFamily;
    }
}
