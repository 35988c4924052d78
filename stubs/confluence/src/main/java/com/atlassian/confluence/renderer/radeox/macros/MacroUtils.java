// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.confluence.renderer.radeox.macros;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;

import java.util.HashMap;
import java.util.Map;

public final class MacroUtils {

    private MacroUtils() {
    }

    /** A fresh Velocity context holding what every macro template may use: the current user. */
    public static Map<String, Object> defaultVelocityContext() {
        Map<String, Object> context = new HashMap<>();
        context.put("remoteUser", AuthenticatedUserThreadLocal.get());
        return context;
    }
}
