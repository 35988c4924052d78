/*
 * Masks passwords in request content before it is dumped. Each value following a "password":" key,
 * up to the next double quote, is replaced by the same number of x characters, so
 * {"password":"abc"} becomes {"password":"xxx"}. Content without the key is returned unchanged.
 */
package com.nortetix.mirror.config.server.http;

import com.nortetix.infrastructure.DumpFilter;

import javax.servlet.http.HttpServletRequest;

public class SyncDumpFilter extends DumpFilter {

    @Override
    protected String processRequestContent(String requestContent, HttpServletRequest request) {
        String passwordField = "\"password\":\"";
        int curOffset = 0;
        int passwordOffset;
        StringBuilder sb = null;
        while ( (passwordOffset =  requestContent.indexOf(passwordField, curOffset) ) != -1) {
            // The builder is created only at the first match, so unmatched content is returned
            // without copying.
            if ( sb == null ) {
                sb = new StringBuilder(requestContent.length() + 100);
            }
            sb.append(requestContent, curOffset, passwordOffset + passwordField.length());
            curOffset = passwordOffset + passwordField.length();
            int endOfPassword = requestContent.indexOf('"', curOffset);
            // unterminated password: mask everything up to the end
            if ( endOfPassword == -1 ) {
                endOfPassword = requestContent.length();
            }
            int lengthOfPassword = endOfPassword - curOffset;
            sb.append("x".repeat(Math.max(0, lengthOfPassword)));
            curOffset = endOfPassword;
        }
        if ( sb == null ) {
            return requestContent;
        }
        // Copies the rest of the content, starting at the closing quote of the last masked value.
        sb.append(requestContent.substring(curOffset));
        return sb.toString();
    }

}
