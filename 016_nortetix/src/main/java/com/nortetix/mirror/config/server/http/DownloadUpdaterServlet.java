/*
 * Streams an updater file to the client as a download, taken from an embedded resource unless the
 * customUpdaterAppUrl setting names another URL.
 */
package com.nortetix.mirror.config.server.http;

import com.nortetix.core.AppSettings;
import com.nortetix.fmpjdbc.util.StringUtils;
import com.nortetix.infrastructure.ClassUtils;
import com.nortetix.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jetbrains.annotations.Nullable;

public class DownloadUpdaterServlet extends HttpServlet {


    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String filename;
        URL whichUrl;
        @Nullable String customUrl = AppSettings.getSharedInstance().getProperty("customUpdaterAppUrl");
        // When the setting is empty the embedded file is used; otherwise the value must parse as a
        // URL, or new URL throws MalformedURLException out of doGet.
        if (StringUtils.isEmpty(customUrl)) {
            filename = "MirrorSyncLauncher.fmp12";
            whichUrl = ClassUtils.getResource(getClass(), filename).orElseThrow(() -> new RuntimeException("MirrorSyncLauncher.fmp12 is not embedded in the MirrorSync .war file; this is a build problem"));
        }
        else {
            whichUrl = new URL(customUrl);
            filename = StringUtils.textAfter(whichUrl.getPath(), "/");
        }

        // Set before the body is written, because headers are fixed once the response commits; the
        // download name stays the same whatever the source file is called.
        resp.setHeader("Content-Disposition", "attachment;filename=MirrorSyncUpdater.fmp12");

        // send the file to the client
        try (InputStream updaterStream = whichUrl.openStream()) {
            // The try closes the source stream even when copying fails partway.
            IOUtils.writeInputToOutput(updaterStream, resp.getOutputStream(), 8192);
        }
    }
}
