/*
 * Decides whether a dotted version reaches a minimum, comparing the parts left to right as
 * integers and treating missing trailing parts as zero.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized;

/** Compares Nova microversions ("2.47", "2.100") part by part as numbers. */
public final class NovaApiVersionChecker {

    private NovaApiVersionChecker() {
    }

    /** False for a missing or unreadable version. */
    public static boolean isVersionAtLeast(String version, String minimum) {
        if (version == null || version.isBlank()) {
            return false;
        }
        try {
            String[] actual = version.trim().split("\\.");
            String[] wanted = minimum.trim().split("\\.");
            // Example: 2.100 against 2.47 finds 2 = 2, then 100 > 47, so true, where a string
            // comparison would say false; 2 against 2.0 pads the missing part to 0 and ends equal,
            // so true.
            for (int i = 0; i < Math.max(actual.length, wanted.length); i++) {
                int a = i < actual.length ? Integer.parseInt(actual[i]) : 0;
                int w = i < wanted.length ? Integer.parseInt(wanted[i]) : 0;
                if (a != w) {
                    return a > w;
                }
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
