/*
 * Answers a GET with a plain-text listing of the filesystem directory named by the request's path
 * info, the part of the URL after the servlet mapping.
 */
package com.nortetix.mirror.config.server.http;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FilesListServlet extends HttpServlet {

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        String requestedPath = req.getPathInfo();
        // A request without path info fails with a ServletException.
        if (requestedPath == null)
            throw new ServletException("No requested path, try again with a path at the end of the URL after files/");
        try {
            // Files.list reads only one directory level. If the path is missing or unreadable, the
            // resulting IOException is caught and its text is written back instead.
            List<Path> pathList = Files.list(Paths.get(requestedPath))
                    .collect(Collectors.toList());

            resp.getWriter().write("Files at " + requestedPath + "\n" + pathList);
        } catch (IOException e) {
            resp.getWriter().write("Error read " + requestedPath +": " + e );
        }
    }
}
