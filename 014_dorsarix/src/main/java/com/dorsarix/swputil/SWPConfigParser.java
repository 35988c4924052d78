package com.dorsarix.swputil;

import com.dorsarix.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the packing tool, read from config.json beside the tool (see JsonUtil.getLocalConfigMap):
 * gamekey, server_url, lua_type, lua_bits, lua_debug, pack_work_dir and the APK signing entries under
 * sign (keystore-path, alias, password, alias-pwd, signver).
 */
public class SWPConfigParser {
    private Map<String, Object> mConfig = new HashMap<>();

    public SWPConfigParser() {
        GetLocalConfig();
    }

    /** (Re)reads config.json; a missing or broken file leaves every setting unset. */
    public void GetLocalConfig() {
        Map<String, Object> config = JsonUtil.getLocalConfigMap();
        mConfig = config == null ? new HashMap<>() : config;
    }

    private String get(String key) {
        Object value = mConfig.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public String getGameKey() {
        return get("gamekey");
    }

    public String getServerUrl() {
        return get("server_url");
    }

    public String getLuaType() {
        return get("lua_type");
    }

    /** "32", "64" or "all"; "all" when unset. */
    public String getLuaBits() {
        String bits = get("lua_bits");
        return bits == null ? "all" : bits;
    }

    public String getLuaDebug() {
        String debug = get("lua_debug");
        return debug == null ? "false" : debug;
    }

    /** "" when unset: temporary zips then go beside the input. */
    public String getPackWorkDir() {
        String dir = get("pack_work_dir");
        return dir == null ? "" : dir;
    }

    public Map<String, String> getSignInfo() {
        Map<String, String> sign = new HashMap<>();
        Object value = mConfig.get("sign");
        if (value instanceof Map) {
            ((Map<?, ?>) value).forEach((k, v) -> sign.put(String.valueOf(k), String.valueOf(v)));
        }
        return sign;
    }
}
