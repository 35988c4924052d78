/*
 * Every server exchange goes through call, which posts the encrypted request, decrypts the answer
 * and passes it on only when its code is 0. The server URL, token and server config live in static
 * fields that packInit fills and packFile and call read afterwards. packInit therefore has to
 * succeed before packFile: without it, the URL or token would be missing. Each call to packInit
 * replaces the shared state for the whole process.
 */
package com.dorsarix.network;

import com.dorsarix.swputil.SWPConfigParser;
import com.dorsarix.util.FileOperateUtil;
import com.dorsarix.util.JsonUtil;
import com.dorsarix.util.Logger;

import java.io.File;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Client side of a packing task on the protection server (server_url in config.json). Requests and
 * answers are JSON, encrypted by NetworkUtil:
 * packInit (game key) gives a token and the server's config; packFile asks for an upload slot (S3
 * session credentials), uploads the package with S3PackageUpload, then asks for the result (packResult,
 * repeated while the server reports "running") and downloads it with S3PresignedDownload.
 */
public class CommunicationInterface {
    /**
     * Null until packInit reads it from config.json; call posts every request here.
     */
    private static String mServerUrl = null;
    /**
     * Token from packInit. Before that it is null, which is also what packInit itself sends.
     */
    private static String mToken = null;
    /**
     * Empty until packInit replaces it with the config object from the server's answer.
     */
    private static Map<String, Object> mConfigMap = new HashMap<>();

    public static boolean packInit(String gameKey, String taskName, String appPath, String packageName) {
        // A new parser rereads config.json, so each init picks up the current server_url.
        mServerUrl = new SWPConfigParser().getServerUrl();
        if (mServerUrl == null || mServerUrl.isEmpty()) {
            Logger.LogError("missing server_url in the config file");
            return false;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("gamekey", gameKey);
        request.put("task", taskName);
        request.put("app_path", appPath);
        request.put("package_name", packageName);
        JSONObject answer = call("packInit", request, null);
        if (answer == null) {
            return false;
        }
        // With a null default, an answer without a token makes init return false even though the
        // server answered with code 0. The config map is still replaced on the next line.
        mToken = answer.optString("token", null);
        mConfigMap = JsonUtil.jsonToMap(answer.optJSONObject("config"));
        return mToken != null;
    }

    /**
     * Returns the field itself, not a copy, so changes made by a caller are seen by later callers.
     */
    public static Map<String, Object> getConfigMap() {
        return mConfigMap;
    }

    /** Returns the local path of the packed result, or null. */
    public static String packFile(String filePath, Map<String, Object> taskConfig) {
        Map<String, Object> request = new HashMap<>();
        request.put("config", taskConfig);
        request.put("filename", FileOperateUtil.getFileNameFromPath(filePath));
        // The MD5 is "" when the file cannot be read, and the size on the next line is 0 for a
        // missing file; both are still sent.
        request.put("filemd5", FileOperateUtil.getFileMD5(filePath));
        request.put("filesize", new File(filePath).length());
        JSONObject answer = call("packFile", request, mToken);
        if (answer == null) {
            return null;
        }
        // Unlike the opt calls, getString and getJSONObject throw JSONException when a field is
        // missing, and that exception leaves packFile instead of a null result.
        String taskId = answer.getString("task_id");
        JSONObject upload = answer.getJSONObject("upload");
        S3PackageUpload s3Upload = new S3PackageUpload(upload.getString("region"), upload.getString("bucket"),
                upload.getString("key"), upload.getString("access_key_id"), upload.getString("secret_access_key"),
                upload.getString("session_token"), Instant.ofEpochMilli(upload.getLong("expiration")));
        if (!s3Upload.upload(Paths.get(filePath))) {
            return null;
        }
        Map<String, Object> resultRequest = new HashMap<>();
        resultRequest.put("task_id", taskId);
        JSONObject result;
        // Polls every 2 seconds while the status is running. Any code-0 answer with another status
        // ends the loop and goes on to the download, and so does a failed call, which then returns
        // null.
        while ((result = call("packResult", resultRequest, mToken)) != null && "running".equals(result.optString("status"))) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see the interruption.
                Thread.currentThread().interrupt();
                return null;
            }
        }
        if (result == null) {
            return null;
        }
        // For /work/main.lua the result is saved as /work/main_packed.zip, next to the input.
        String packedPath = FileOperateUtil.getFilePathWithoutExt(filePath) + "_packed.zip";
        S3PresignedDownload download = new S3PresignedDownload(URI.create(result.getString("download_url")),
                Instant.ofEpochMilli(result.getLong("expiration")));
        return download.download(Paths.get(packedPath)) ? packedPath : null;
    }

    /** One request; null (logged) unless the server answers with code 0. */
    private static JSONObject call(String operateType, Map<String, Object> request, String token) {
        // The HTTP status in the log line comes from NetworkUtil.getHttpStatus, read right after
        // the failed post.
        String response = NetworkUtil.httpPackPost(mServerUrl, JsonUtil.map2String(request), operateType, token);
        if (response == null) {
            Logger.LogError(operateType + ": no answer from the server (HTTP status " + NetworkUtil.getHttpStatus() + ")");
            return null;
        }
        String text = NetworkUtil.httpDecrypt(response);
        // A decrypt failure yields null here. Text that is not JSON makes the JSONObject
        // constructor throw instead of returning null.
        JSONObject answer = text == null ? null : new JSONObject(text);
        // With -1 as the default, an answer without a code counts as refused, and its msg is
        // logged.
        if (answer == null || answer.optInt("code", -1) != 0) {
            Logger.LogError(operateType + " refused: " + (answer == null ? "unreadable answer" : answer.optString("msg")));
            return null;
        }
        return answer;
    }
}
