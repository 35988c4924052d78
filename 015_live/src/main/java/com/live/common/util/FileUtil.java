/*
 * Streams a PDF from the server's disk into the HTTP response as an attachment named after the
 * file, setting the length and modification headers before copying the bytes.
 */
package com.live.common.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

/**
 * Sends a file made on the server (a PDF receipt) to the client as a download.
 */
public class FileUtil {
    public static void downloadTeamRecieptFromServer(HttpServletResponse response, String filePath, Date date) throws IOException {
        Path path = Paths.get(filePath);
        response.setContentType("application/pdf");
        // Only the last path element is offered to the browser as the file name.
        response.setHeader("Content-Disposition", "attachment; filename=\"" + path.getFileName() + "\"");
        response.setHeader("Download-File", "true");
        // The given date, not the file's own timestamp, becomes Last-Modified; a null date throws
        // NullPointerException.
        response.setDateHeader("Last-Modified", date.getTime());
        // If the path does not exist, Files.size throws NoSuchFileException before any body is
        // written.
        response.setContentLengthLong(Files.size(path));
        Files.copy(path, response.getOutputStream());
        response.getOutputStream().flush();
    }
}
