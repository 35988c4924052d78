// Stand-in for the Perforce client API's command names.
package com.telsalix.p4java.server;

import java.util.Locale;

public enum CmdSpec {
    PROTECTS, KEY, KEYS, PRINT, LOGOUT;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
