/*
 * Represents a file-system directory as a WebDAV collection. Children are built fresh from the
 * directory listing on each call: subdirectories become DirectoryFileResource and everything else
 * becomes PlainFileResource. Property reading extends the FileResource result with a directory
 * content type, an optional supported-lock description and an empty lock-discovery entry.
 */
package com.nortetix.webdav.impl;

import com.nortetix.webdav.CollectionResource;
import com.nortetix.webdav.PropFind;
import com.nortetix.webdav.Resource;
import com.nortetix.webdav.WebDAV;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.jdom.Element;
import org.jdom.Text;

public class DirectoryFileResource extends FileResource implements CollectionResource {

	protected DirectoryFileResource(File file, String href) {
		super(file, href);
	}

	public Map<String, Resource> getChildren(HttpServletRequest request, Collection<QName> properties) {
		File[] children = getFile().listFiles();
		final Map<String, Resource> result = new HashMap<String, Resource>(children.length);
		for (File child : children) {
			if (child.isDirectory()) {
				// Child hrefs are the parent href plus the file name, which relies on the parent
				// href ending in '/'. getResourceHeader adds that slash for directories it
				// resolves, so "/docs/" plus "a.txt" gives "/docs/a.txt".
				result.put(getHref() + child.getName(),
						new DirectoryFileResource(child, getHref() + child.getName()));
			} else {
				result.put(getHref() + child.getName(),
						new PlainFileResource(child, getHref() + child.getName()));
			}
		}
		return result;
	}

	public void readProperties(PropFind propFind, PropFind.FindResponse response, HttpServletRequest request) throws IOException {
		super.readProperties(propFind, response, request);
		response.add(WebDAV.CONTENT_TYPE, new Text("httpd/unix-directory"));

		if (propFind.isQuerying(WebDAV.SUPPORTED_LOCK)) {
			// Built only when the client asked for supportedlock. The result is one lockentry
			// advertising an exclusive write lock, nested as lockentry > lockscope > exclusive and
			// lockentry > locktype > write.
			Element lockentry = WebDAV.createElement(WebDAV.LOCKENTRY);
			Element lockscope = WebDAV.createElement(WebDAV.LOCKSCOPE);
			Element exclusive = WebDAV.createElement(WebDAV.LOCKSCOPE_EXCLUSIVE);
			Element locktype = WebDAV.createElement(WebDAV.LOCKTYPE);
			Element write = WebDAV.createElement(WebDAV.LOCKTYPE_WRITE);

			lockentry.addContent(lockscope);
			lockscope.addContent(exclusive);
			lockentry.addContent(locktype);
			locktype.addContent(write);
			response.add(WebDAV.SUPPORTED_LOCK, lockentry);
		}
		// lockdiscovery is always added with no content, whether or not it was requested.
		response.add(WebDAV.LOCKDISCOVERY, null);
	}

}
