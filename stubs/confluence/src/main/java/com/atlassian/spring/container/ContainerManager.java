// Stand-in for the Confluence host API (not on Central): only the members that part 003_org calls.
package com.atlassian.spring.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The host's components by name, for code that looks them up statically. */
public final class ContainerManager {

    private static final Map<String, Object> COMPONENTS = new ConcurrentHashMap<>();

    private ContainerManager() {
    }

    public static Object getComponent(String name) {
        return COMPONENTS.get(name);
    }

    /** Host side. */
    public static void registerComponent(String name, Object component) {
        COMPONENTS.put(name, component);
    }
}
