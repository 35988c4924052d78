package com.dorsarix.swputil;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies key=value settings of the command line to a task config: each goes into
 * gameprotect.otherconfig, replacing a default of the same key.
 */
public class ConfigMapParser {
    @SuppressWarnings("unchecked")
    public static Map<String, Object> setCmdlin2Map(Map<String, Object> configMap, String cmdLine) {
        for (String token : cmdLine.trim().split("\\s+")) {
            int eq = token.indexOf('=');
            if (eq <= 0 || token.startsWith("-")) {
                continue;
            }
            Map<String, Object> gameprotect = (Map<String, Object>) configMap.computeIfAbsent("gameprotect", k -> new HashMap<String, Object>());
            Map<String, Object> otherconfig = (Map<String, Object>) gameprotect.computeIfAbsent("otherconfig", k -> new HashMap<String, Object>());
            otherconfig.put(token.substring(0, eq), token.substring(eq + 1));
        }
        return configMap;
    }
}
