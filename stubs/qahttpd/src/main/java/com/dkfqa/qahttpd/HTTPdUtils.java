// Stand-in for the utility class of the private HTTP server library com.dkfqa.qahttpd: only the
// wildcard match that the hosted classes call.
package com.dkfqa.qahttpd;

public final class HTTPdUtils {

    private HTTPdUtils() {
    }

    /**
     * Matches a value against a pattern in which '*' stands for any run of characters and '?' for
     * one character (case-insensitive).
     */
    public static boolean matchToWildcardString(String value, String wildcardPattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : wildcardPattern.trim().toCharArray()) {
            if (c == '*')
                regex.append(".*");
            else if (c == '?')
                regex.append('.');
            else
                regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
        }
        return java.util.regex.Pattern.compile(regex.toString(), java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(value).matches();
    }
}
