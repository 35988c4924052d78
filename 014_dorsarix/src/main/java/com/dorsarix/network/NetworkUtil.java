/*
 * Sends requests to an HTTP server and moves files to and from it, each request carrying an
 * OperateType header and usually a tk token header. httpPostRaw, also reached through
 * httpPackPost, AES-encrypts the body with the shared static key and IV, Base64-encodes it and
 * returns the raw reply text. httpDecrypt undoes the Base64 and AES steps for a string.
 * httpUploadFile posts a file unencrypted, and httpDownloadFile writes a reply body to disk. The
 * outcome of httpPostRaw is kept in a static status field that getHttpStatus reads.
 */
package com.dorsarix.network;

import com.dorsarix.util.FileOperateUtil;
import com.dorsarix.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class NetworkUtil {

    /**
     * Its UTF-8 bytes are used directly as the AES key, so their count (16, 24 or 32) sets the key
     * size; any other count makes cipher.init throw, which Encrypt and Decrypt log and turn into
     * null.
     */
    private static String encKey = "YOUR_AES_KEY_16B";
    /**
     * Encrypt and Decrypt both use this IV, and CBC requires it to be exactly 16 bytes.
     */
    private static String inputIv = "D32DF91038919BF7";

    /**
     * Delegates straight to httpPostRaw, so it gives null on any non-200 reply or failure and
     * updates the same status field.
     */
    public static String httpPackPost(String postURL, String postContent, String operateType, String token) {
        String strResponse = null;
        strResponse = httpPostRaw(postURL, postContent, operateType, token);
        return strResponse;
    }

    /**
     * Reverses Encrypt with AES/CBC/PKCS5Padding and the static key and IV, then reads the
     * plaintext as UTF-8. It returns null instead of throwing, both when setup fails (outer catch)
     * and when doFinal rejects the data, such as with a wrong key or bad padding (inner catch).
     */
    static public String Decrypt(byte[] encrypted1) {

        String originalString = null;
        String inputiv = inputIv;
        String sKey = encKey;
        try {
            byte[] raw = sKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//"算法/模式/补码方式"
            IvParameterSpec iv = new IvParameterSpec(inputiv.getBytes());//使用CBC模式，需要一个向量iv，可增加加密算法的强度
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original;
            try {
                original = cipher.doFinal(encrypted1);
                originalString = new String(original, "utf-8");
            } catch (Exception e) {
                Logger.LogError(e.toString());
            }
        } catch (Exception e) {
            Logger.LogError(e.toString());
        }

        return originalString;
    }

    /**
     * A null httpStr throws, and a failed decryption yields null, not the empty string the
     * variable starts with.
     */
    static public String httpDecrypt(String httpStr) {
        String decryptedRet = "";
        byte[] decodedbase64 = Base64.decodeBase64(httpStr.getBytes());
        String decryptString = Decrypt(decodedbase64);
        decryptedRet = decryptString;
        return decryptedRet;
    }

    /**
     * PKCS5 padding rounds the input up to the next 16-byte block, adding a full block when it is
     * already a multiple: 20 bytes become 32, and 32 become 48. It returns null after logging any
     * failure, including a null content.
     */
    static public byte[] Encrypt(String content) {
        String iv = inputIv;
        String sKey = encKey;
        byte[] encrypted = null;
        try {
            byte[] raw = sKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = null;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv_para = new IvParameterSpec(iv.getBytes("utf-8"));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv_para);
            encrypted = cipher.doFinal(content.getBytes("utf-8"));
        } catch (Exception ex) {
            Logger.LogError(ex.toString());
        }
        return encrypted;
    }

    /**
     * Only httpPostRaw writes this, storing 200 on a 200 reply and 33 on a socket or connect
     * timeout. Nothing resets it, so after another status or exception it still holds an earlier
     * call's value, and every caller shares it.
     */
    private static int m_httpStatus = 0;

    static public int getHttpStatus() {
        return m_httpStatus;
    }

    /**
     * Each call builds a fresh client with 20-second connect and socket timeouts. It returns the
     * body decoded as UTF-8 only for status 200, otherwise null, and it does not decrypt the
     * reply.
     */
    static public String httpPostRaw(String url, String postContent, String operateType, String token) {
        String encode = "utf-8";
        int nTimeOut = 20000;//20sec

        CloseableHttpClient closeableHttpClient = HttpClients.createDefault();
        HttpPost httpost = new HttpPost(url);
        RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(nTimeOut)
                .setConnectTimeout(nTimeOut).build();//设置请求和传输超时时间
        httpost.setConfig(requestConfig);
        httpost.setHeader("OperateType", operateType);
        httpost.setHeader("Content-Type", "application/json");
        // A null or empty token leaves the tk header off entirely rather than sending it blank.
        if (token != null && !token.isEmpty()) {
            httpost.setHeader("tk", token);
        }

        byte[] encryptBytes = NetworkUtil.Encrypt(postContent);
        byte[] encodeBase64 = Base64.encodeBase64(encryptBytes);
        String base64 = new String(encodeBase64);
        String strPostContent = base64;
        StringEntity stringEntity = new StringEntity(strPostContent, encode);
        httpost.setEntity(stringEntity);

        String content = null;
        CloseableHttpResponse httpResponse = null;

        try {
            httpResponse = closeableHttpClient.execute(httpost);
            // getStatusCode 获取返回码
            int code = httpResponse.getStatusLine().getStatusCode();
            if (code == 200) {
                HttpEntity entity = httpResponse.getEntity();
                // 获取返回结果
                content = EntityUtils.toString(entity, encode);
                m_httpStatus = 200;
            }
        } catch (SocketTimeoutException e) {
            Logger.LogError("connect time out");
            m_httpStatus = 33;
        } catch (ConnectTimeoutException e) {
            Logger.LogError("connect time out");
            m_httpStatus = 33;
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                closeableHttpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;

    }

    /**
     * Returns false without touching the network when token is missing, and true only on a 200
     * reply. The file goes as a raw binary body, not encrypted, and FileOperateUtil's results for
     * filePath travel in the filemd5 and filename headers.
     */
    public static boolean httpUploadFile(String url, String filePath, String token) {
        String encode = "utf-8";
        int nTimeOut = 20000;//20sec
        boolean ret = false;
        if(null==token||token.isEmpty())
        {
            return ret;
        }

        CloseableHttpClient closeableHttpClient = HttpClients.createDefault();
        HttpPost httpost = new HttpPost(url);
        RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(nTimeOut)
                .setConnectTimeout(nTimeOut).build();//设置请求和传输超时时间
        httpost.setConfig(requestConfig);
        String fileMd5 = FileOperateUtil.getFileMD5(filePath);
        String fileName = FileOperateUtil.getFileNameFromPath(filePath);

        httpost.setHeader("OperateType", "uploadFile");
        httpost.setHeader("filemd5",fileMd5);
        httpost.setHeader("tk", token);
        httpost.setHeader("filename",fileName);

        File tempFile = new File(filePath);
        FileEntity reqEntity = new FileEntity(tempFile, ContentType.DEFAULT_BINARY);
        httpost.setEntity(reqEntity);

        String content = null;
        CloseableHttpResponse httpResponse = null;
        try {
            httpResponse = closeableHttpClient.execute(httpost);
            // getStatusCode 获取返回码
            int code = httpResponse.getStatusLine().getStatusCode();
            if (code == 200) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                // httpResponse stays null when execute throws, hence the check.
                if (httpResponse != null) {
                    httpResponse.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                closeableHttpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Posts over HttpURLConnection and saves the body to downloadFilePath, replacing any existing
     * file. Any IOException gives false, including getInputStream throwing for a status of 400 or
     * above.
     */
    public static boolean httpDownloadFile(String downloadURL,String downloadFilePath, String token) {
        boolean bRet = false;
        int nTimeOut = 20000;//20sec
        try {
            //New a URL
            URL url = new URL(downloadURL);
            //Send the POST request
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Range", "bytes=");
            conn.setRequestProperty("OperateType", "downloadFile");
            conn.setRequestProperty("tk", token);
            conn.setConnectTimeout(nTimeOut);
            // Calling this sends the request, but its value is not checked.
            conn.getResponseCode();
            // Read the returned data
            InputStream is = conn.getInputStream();
            int len = 0;
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The whole body is gathered in memory in 1024-byte reads, so the file is created only
            // after the download has fully arrived.
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            bos.close();

            byte[] getData = bos.toByteArray();
            File file = new File(downloadFilePath);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(getData);
            fos.close();
            is.close();
            bRet = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bRet;
    }
}
