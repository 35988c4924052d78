/*
 * Validates MQTT topic strings by character-by-character scans. isValidSharedSubscription rejects
 * filters that begin with the shared-subscription prefix and checks where '#' and '+' may appear.
 * isValidTopicName rejects names that start with '$' or contain wildcards.
 */
package app.backoff;

import org.jetbrains.annotations.NotNull;

public class TopicValidator {
    private static final char @NotNull [] sharedPrefixChars = "$share".toCharArray();
    private static final int sharedPrefixLength = sharedPrefixChars.length;

    public static boolean isValidSharedSubscription(final @NotNull String topic) {

        boolean shareNameRead = false;
        int next = -1;

        if (topic.isEmpty()) return false;
        if (topic.contains("\0")) return false;

        // next counts matched prefix characters. It becomes 1 when the first char is '$';
        // otherwise it stays at -1 plus matches, so it can never reach 6.
        char last = topic.charAt(0);
        if (last == sharedPrefixChars[0]) next = 1;
        for (int i = 1, length = topic.length(); i < length; ++i) {
            char c = topic.charAt(i);

            if (i < sharedPrefixLength && c == sharedPrefixChars[i]) {
                ++next;
            }

            // next equals 6 only when all six prefix chars matched, so any topic beginning
            // "$share/" is rejected at index 6.
            if (i == sharedPrefixLength && next == i && c == '/') {
                // this is now the end of $share/
                shareNameRead = true;
            }

            if (shareNameRead) {
                return false;
            }

            // For example, "a/#" returns true at i = 2. "a#" instead fails the next check, because
            // its '#' is not preceded by '/'.
            if (i == length - 1 && c == '#' && last == '/') {
                // / followed by a trailing # -> multi-level wildcard
                return true;
            }
            if (last == '#' || (c == '#' && i == length - 1)) {
                // # anywhere else -> invalid
                return false;
            }

            // '+' must fill a whole level: the character before it must be '/', and the character
            // after it must be '/' or the end of the string.
            if (c == '+' && last != '/') {
                return false;
            }
            if (last == '+' && c != '/') {
                return false;
            }
            last = c;
        }
        return true;
    }

    public static boolean isValidTopicName(final @NotNull String topic) {
        if (topic.isEmpty()) return false;
        if (topic.contains("\0")) return false;
        if (topic.charAt(0) == '$') return false;

        for (int i = 1, length = topic.length(); i < length; ++i) {
            char c = topic.charAt(i);

            if (c == '#') {
                return false;
            }
            if (c == '+') {
                return false;
            }
        }
        return true;
    }
}
