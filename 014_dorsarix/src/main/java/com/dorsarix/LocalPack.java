/*
 * Plain stand-in for the offline (local) packing engine, which is not part of this code. LuaEncrypt
 * uses it only in local mode, which nothing switches on; this stand-in refuses the task.
 */
package com.dorsarix;

import com.dorsarix.swputil.SWPConfigParser;
import com.dorsarix.util.Logger;

import java.util.Map;

public class LocalPack {
    public static String LocalPackFile(String srcPath, Map<String, Object> taskConfig, SWPConfigParser configParser) {
        Logger.LogError("local packing is not available; use the protection server");
        return null;
    }
}
