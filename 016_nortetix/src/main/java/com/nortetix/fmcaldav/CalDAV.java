package com.nortetix.fmcaldav;

import com.nortetix.webdav.CollectionResource;
import com.nortetix.webdav.Resource;
import com.nortetix.webdav.ResourceManager;
import com.nortetix.webdav.WebDAV;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The WebDAV dispatcher of the CalDAV server. A GET on a collection (the calendars of a database, or the
 * events of a calendar) lists the hrefs of its members as a plain HTML page that names the server version.
 */
public class CalDAV extends WebDAV {
    private final String version;

    public CalDAV(ResourceManager manager, String version) {
        super(manager);
        this.version = version;
    }

    @Override
    protected void writeResponseForCollection(HttpServletRequest request, HttpServletResponse response, CollectionResource collection) throws IOException {
        Map<String, Resource> children = collection.getChildren(request, null);
        response.setContentType("text/html; charset=utf-8");
        PrintWriter out = response.getWriter();
        out.println("<html><head><title>Zulu CalDAV " + escape(String.valueOf(version)) + "</title></head><body><ul>");
        for (String href : children.keySet()) {
            String escaped = escape(href);
            out.println("<li><a href=\"" + escaped + "\">" + escaped + "</a></li>");
        }
        out.println("</ul></body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
