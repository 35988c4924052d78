// Stand-in for the Perforce client API's build metadata (the real API is not served by any registry).
package com.telsalix.p4java;

public class Metadata {

    public static String getP4JVersionString() {
        String v = Metadata.class.getPackage().getImplementationVersion();
        return v == null ? "p4java-stand-in" : v;
    }
}
