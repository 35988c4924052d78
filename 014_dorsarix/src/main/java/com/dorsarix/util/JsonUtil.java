/*
 * Builds the nested configuration maps that describe a protection operation. Each builder starts
 * from a JSON literal holding gameprotect.type_operate, converts it to mutable maps and adds the
 * options for its operation. Most builders then pass the map with the raw command-line string to
 * ConfigMapParser.setCmdlin2Map and return what that call returns. A separate reader loads
 * config.json from the jar directory into the same map form.
 */
package com.dorsarix.util;

import com.dorsarix.swputil.ConfigMapParser;
import com.dorsarix.swputil.SWPCmdLineParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static String map2String(Map<String, Object> strMap) {
        JSONObject jsonObject = new JSONObject(strMap);
        String retStr = jsonObject.toString();
        return retStr;
    }

    /**
     * Null yields an empty HashMap that callers can add to; otherwise org.json turns nested
     * objects into Maps and arrays into Lists, which is what lets the builders below cast
     * gameprotect to a Map.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) {
        if (json == null) {
            return new HashMap<String, Object>();
        }

        return json.toMap();
    }

    /**
     * Unlike the other builders, this one merges no command-line options.
     */
    public static Map<String, Object> getSoPackConfigMap() {
        String strJson = "{\"gameprotect\": {"
                + "\"type_operate\": \"optype_protect_so\""
                + "}}";
        JSONObject configJson = new JSONObject(strJson);
        Map<String, Object> configMap = jsonToMap(configJson);
        return configMap;
    }

    /**
     * Returns null, not an empty map, when config.json is missing, unreadable or not valid JSON;
     * the errors are only printed.
     */
    public static Map<String, Object> getLocalConfigMap() {
        Map<String, Object> configMap = null;
        String path = Util.GetJarPath();
        String localJsonPath = path + File.separator + "config.json";

        Logger.LogInfo("localJsonPath:" + localJsonPath);
        try {
            InputStream is = new FileInputStream(localJsonPath);
            int iAvail = is.available();

            byte[] bytes = new byte[iAvail];
            is.read(bytes);
            is.close();
            String strConfigjson = new String(bytes);

            JSONObject configJson = new JSONObject(strConfigjson);
            configMap = jsonToMap(configJson);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configMap;
    }

    /*
     * mCmdLine:参数
     * assetExtList:需要加密的资源ext 例如png lua
     */
    public static Map<String, Object> getCocosAssetEncConfigMap(SWPCmdLineParser mCmdLine, List<String> assetExtList) {
        String strJson = "{\"gameprotect\": {"
                + "\"type_operate\": \"optype_cocos_asset_enc\""
                + "}}";
        JSONObject configJson = new JSONObject(strJson);
        Map<String, Object> configMap = jsonToMap(configJson);
        // A null or empty extension list leaves the map without otherconfig; otherwise the list is
        // stored under gameprotect.otherconfig.cocos_asset_ext_list, and each level that is absent
        // is created first.
        if(assetExtList != null && assetExtList.size() > 0)
        {
			         
            Map<String, Object> gameprotectMap = (Map<String, Object>) configMap.get("gameprotect");
            if(gameprotectMap == null){
                gameprotectMap = new HashMap<String, Object>();
                configMap.put("gameprotect",gameprotectMap);
            }
            
            Map<String, Object> otherconfigMap = (Map<String, Object>) gameprotectMap.get("otherconfig");

            if(otherconfigMap == null)
            {
                otherconfigMap = new HashMap<String, Object>();
                gameprotectMap.put("otherconfig",otherconfigMap);

            }
            otherconfigMap.put("cocos_asset_ext_list", assetExtList);
        }

        // The returned map replaces configMap, so callers get whatever setCmdlin2Map builds from
        // this map and the command line.
        configMap = ConfigMapParser.setCmdlin2Map(configMap, mCmdLine.getCmdLineString());
        return configMap;
    }

    public static Map<String, Object> getAssetbundleEncConfigMap(SWPCmdLineParser mCmdLine) {
        String strJson = "{\"gameprotect\": {"
                + "\"type_operate\": \"optype_assetbundle_enc\""
                + "}}";
        // An index of 0 or 1 leaves ab_enc_alg out; e.g. index 3 produces
        // {"gameprotect":{"type_operate":"optype_assetbundle_enc","ab_enc_alg":3}}.
        if (mCmdLine.getAbEncAlgIndex() > 1)// 默认1，小于没赋值，要考虑传进来的是0的情况
        {
            strJson = "{\"gameprotect\": {"
                    + "\"type_operate\": \"optype_assetbundle_enc\","
                    + "\"ab_enc_alg\":" + mCmdLine.getAbEncAlgIndex()
                    + "}}";
        }

        JSONObject configJson = new JSONObject(strJson);
        Map<String, Object> configMap = jsonToMap(configJson);

        configMap = ConfigMapParser.setCmdlin2Map(configMap, mCmdLine.getCmdLineString());
        return configMap;
    }

    public static Map<String, Object> getJSEncConfigMap(SWPCmdLineParser mCmdLine) {
        String strJson = "{\"gameprotect\": {"
                + "\"type_operate\": \"optype_js_enc\""
                + "}}";

        JSONObject configJson = new JSONObject(strJson);
        Map<String, Object> configMap = jsonToMap(configJson);

        configMap = ConfigMapParser.setCmdlin2Map(configMap, mCmdLine.getCmdLineString());
        return configMap;
    }

    public static Map<String, Object> getXxteaEncConfigMap(SWPCmdLineParser mCmdLine, String mStrXxteaMagic) {
        // quote escapes the magic into a valid JSON string; a null magic becomes the four-letter
        // text null through String.valueOf and is stored as a string.
        String strJson = "{\"gameprotect\": {"
                + "\"type_operate\": \"optype_xxtea_enc\","
                + "\"otherconfig\": {"
                + "        \"xxteamagic\": " + JSONObject.quote(String.valueOf(mStrXxteaMagic))
                + "}}}";
        JSONObject configJson = new JSONObject(strJson);
        Map<String, Object> configMap = jsonToMap(configJson);
        configMap = ConfigMapParser.setCmdlin2Map(configMap, mCmdLine.getCmdLineString());
        return configMap;
    }
}
