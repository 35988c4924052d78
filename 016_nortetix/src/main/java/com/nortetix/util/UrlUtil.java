package com.nortetix.util;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Helpers for server addresses that users type: with or without a protocol, host names or IP addresses.
 */
public class UrlUtil {
    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");

    /**
     * The address as a URL; an address without a protocol gets https:// if ssl is true, else http://.
     * For example, convertToURL("fms.example:8443/x", true) is https://fms.example:8443/x.
     * @throws IllegalArgumentException if it is not a valid URL even then
     */
    public static URL convertToURL(String address, boolean ssl) {
        String trimmed = address.trim();
        String withProtocol = trimmed.contains("://") ? trimmed : (ssl ? "https://" : "http://") + trimmed;
        try {
            return new URL(withProtocol);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Not a valid server address: " + address, e);
        }
    }

    /** True if host is an IP address (IPv4, or IPv6 in any form) rather than a name. */
    public static boolean isRawAddress(String host) {
        return IPV4.matcher(host).matches() || host.contains(":") || host.startsWith("[");
    }

    /**
     * True if the two name the same host. Either may be a whole address with protocol, port and path.
     * Names are compared ignoring case; with resolve, also by the IP addresses they resolve to.
     */
    public static boolean isSameHost(String host, String otherAddress, boolean resolve) {
        if (host == null || otherAddress == null) return false;
        String a = hostOf(host), b = hostOf(otherAddress);
        if (a.equalsIgnoreCase(b)) return true;
        if (!resolve) return false;
        try {
            InetAddress[] addressesA = InetAddress.getAllByName(a);
            InetAddress[] addressesB = InetAddress.getAllByName(b);
            return Arrays.stream(addressesA).anyMatch(x -> Arrays.asList(addressesB).contains(x));
        } catch (UnknownHostException e) {
            return false;
        }
    }

    /** The host part of an address such as "https://host:8443/x", "host:8443" or "host". */
    private static String hostOf(String address) {
        if (address.contains("://")) return convertToURL(address, false).getHost();
        String hostAndPort = address.contains("/") ? address.substring(0, address.indexOf('/')) : address;
        int colon = hostAndPort.indexOf(':');
        // one colon: host and port; more: an IPv6 address
        return colon >= 0 && colon == hostAndPort.lastIndexOf(':') ? hostAndPort.substring(0, colon) : hostAndPort;
    }
}
