/*
 * Serves WebDAV requests directly from a directory tree under a root folder. Every URI is resolved
 * through getFile, which creates the root on first use and rejects paths whose canonical form
 * leaves it. The resulting File is wrapped as a DirectoryFileResource or PlainFileResource.
 * Collection creation, copy, move, delete and upload work directly on those files. Several methods
 * cast incoming resources back to the file-based types, so they expect resources produced by this
 * manager.
 */
package com.nortetix.webdav.impl;

import com.nortetix.io.IOUtils;
import com.nortetix.webdav.ActionUnauthorizedException;
import com.nortetix.webdav.CollectionResource;
import com.nortetix.webdav.NeedLoginException;
import com.nortetix.webdav.NoSuchParentException;
import com.nortetix.webdav.NoSuchResourceException;
import com.nortetix.webdav.PlainResource;
import com.nortetix.webdav.PropFind;
import com.nortetix.webdav.PropPatch;
import com.nortetix.webdav.Report;
import com.nortetix.webdav.Resource;
import com.nortetix.webdav.ResourceExistsException;
import com.nortetix.webdav.ResourceManager;
import com.nortetix.webdav.ResourceManagerCOPYorMOVE;
import com.nortetix.webdav.ResourceManagerDELETE;
import com.nortetix.webdav.ResourceManagerMKCOL;
import com.nortetix.webdav.ResourceManagerPUT;
import com.nortetix.webdav.UnsupportedMediaTypeException;
import com.nortetix.webdav.WebDAV;
import com.nortetix.webdav.WriteResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileResourceManager implements ResourceManager, ResourceManagerMKCOL, ResourceManagerCOPYorMOVE, ResourceManagerDELETE, ResourceManagerPUT {

	private static final Logger log = Logger.getLogger(FileResourceManager.class.getName());

	private File root;
	/**
	 * When true, MKCOL and PUT create any missing ancestor directories; when false (the default),
	 * the immediate parent must already exist.
	 */
	private boolean autoCreateParentFolders;
	public FileResourceManager(File root) {
		this.root = root;
	}

	public void setup(HttpServletRequest request, HttpServletResponse response) {
	}

	public void tearDown(HttpServletRequest request, HttpServletResponse response) {
	}

	public InputStream getResourceBody(PlainResource resource, HttpServletRequest request, HttpServletResponse response) throws IOException {
		// Casts to PlainFileResource, so the resource must come from this manager's
		// getResourceHeader or getChildren.
		return ((PlainFileResource) resource).getInputStream(request);
	}

	public List<? extends Resource> getChildren(CollectionResource resource, HttpServletRequest request, HttpServletResponse response, @Nullable Collection<QName> properties) throws ActionUnauthorizedException, IOException {
		// Copies the child map's values into a list; for a directory the map is a HashMap, so the
		// order is not defined.
		return new ArrayList<Resource>(resource.getChildren(request, properties).values());
	}

	public void readProperties(Resource resource, PropFind propFind,
			PropFind.FindResponse response, HttpServletRequest request,
			HttpServletResponse servletResponse) throws IOException {
		((FileResource) resource).readProperties(propFind, response, request);
	}

	public Collection<? extends Report> getReports(Resource resource) {
		return null;
	}

	public void applyPatch(Resource resource, List<PropPatch.Patch> patches, boolean writePhase, HttpServletRequest request) throws IOException {
		log.log(Level.SEVERE, "applyPatch is not currently supported: " + resource + " / " + patches);
	}

	public @NotNull Resource getResourceHeader(String path, String href,
			@Nullable HttpServletRequest request,
			@Nullable HttpServletResponse response, int depth,
			@Nullable Collection<QName> properties) throws IOException, NoSuchResourceException, NeedLoginException {
		// A nonexistent path ends in NoSuchResourceException, which copy and move rely on to
		// reject a missing source.
		File file = getFile(path);

		if (file.exists()) {
			if (file.isDirectory()) {
				// Directory hrefs get a trailing slash so that child hrefs can be formed by
				// appending the name; for example, "/docs" becomes "/docs/".
				if (href.charAt(href.length() - 1) != '/') {
					href += '/';
				}
				return new DirectoryFileResource(file, href);
			}
			return new PlainFileResource(file, href);
		}
		throw new NoSuchResourceException(href);
	}

	public void getResources(Map<String, Resource> hrefs,
			HttpServletRequest request, HttpServletResponse response,
			Collection<QName> properties) throws IOException, ActionUnauthorizedException, NeedLoginException {
		throw new AbstractMethodError("This feature has not been implemented yet.");
	}

	public @Nullable
	Collection<? extends String> getExtraDavOptions() {
		return null;
	}

	public Collection<? extends String> getExtraMethods() {
		return null;
	}

	//<ResourceManagerMKCOL>

	public CollectionResource createCollection(String uri, HttpServletRequest request, HttpServletResponse response) throws IOException, NoSuchParentException, ResourceExistsException, ActionUnauthorizedException, UnsupportedMediaTypeException {
		File file = getFile(uri);
		// An existing file or directory at the URI is refused before anything is read or created.
		if (file.exists()) {
			throw new ResourceExistsException("Attempt to overwrite a collection resource at " + uri + " was refused");
		}
		// Reading a single byte is enough to detect a body: any result other than end of stream
		// means the request carried one.
		if (request.getInputStream().read() != -1) {
			throw new UnsupportedMediaTypeException("You cannot supply a request body when creating a new collection");
		}
		makeFolders(file);
		return new DirectoryFileResource(file, uri);
	}

	private void makeFolders(File file) throws NoSuchParentException, ActionUnauthorizedException {
		// An existing directory counts as success, so repeated calls for the same directory do
		// nothing.
		if (file.exists() && file.isDirectory()) return;
		if (autoCreateParentFolders) {
			// Any failure to create the directory is reported as an authorization problem rather
			// than as an I/O error.
			if (!file.mkdirs()) {
				throw new ActionUnauthorizedException("Could not create directory " + file);
			}
		} else {
			// Without auto-creation only one level is made, so the parent must already exist.
			if (!file.getParentFile().exists()) {
				throw new NoSuchParentException("No such parent path: " + file.getParentFile().getPath());
			}
			if (!file.mkdir()) {
				throw new ActionUnauthorizedException("Could not create directory " + file);
			}
		}
	}

	//</ResourceManagerMKCOL>

	//<ResourceManagerCOPYorMOVE>
	public WriteResult moveTo(String sourceUri, String sourceHref,
							  boolean isSourceDirectory, String targetUri,
							  String targetHref, HttpServletRequest request,
							  HttpServletResponse response, boolean overwrite) throws ActionUnauthorizedException, ResourceExistsException, IOException, NoSuchParentException, NoSuchResourceException, NeedLoginException {
		// Moving and copying share _moveOrCopy; its last argument selects copying.
		return _moveOrCopy(sourceUri, targetUri, targetHref, request, response, overwrite, false);
	}

	public WriteResult copyTo(String sourceUri, boolean isSourceDirectory,
							  String targetUri, String targetHref, HttpServletRequest request,
							  HttpServletResponse response, int depth, boolean overwrite) throws ActionUnauthorizedException, ResourceExistsException, NoSuchParentException, IOException, NeedLoginException, NoSuchResourceException {
		return _moveOrCopy(sourceUri, targetUri, targetHref, request, response, overwrite, true);
	}

	//</ResourceManagerCOPYorMOVE>

	//<ResourceManagerDELETE>

	public void delete(Resource target, String uri,	HttpServletRequest request, HttpServletResponse response) throws ActionUnauthorizedException, IOException {
		File file = ((FileResource) target).getFile();
		if (!file.exists()) {
			return; // doesn't exist, i guess we're done!
		}
		final boolean didDelete;
		if (file.isDirectory()) {
			// Directories are removed depth-first by deleteRecursive; a false result from either
			// branch becomes ActionUnauthorizedException.
			didDelete = deleteRecursive(file);
		} else {
			didDelete = file.delete();
		}
		if (!didDelete) {
			throw new ActionUnauthorizedException("Could not delete the file at " + file.getAbsolutePath());
		}
	}

	private boolean deleteRecursive(File fileToDelete) {
		if (fileToDelete.isDirectory()) {
			// Children go first because a directory can only be deleted once it is empty. The
			// first child that fails stops the walk, and siblings deleted before it stay deleted.
			File children[] = fileToDelete.listFiles();
			for (File child : children) {
				if (!deleteRecursive(child)) {
					return false;
				}
			}
		}
		boolean deleted = fileToDelete.delete();
		if (!deleted) log.log(Level.WARNING, "Could not delete " + fileToDelete);
		return deleted;
	}

	//</ResourceManagerDELETE>

	//<ResourceManagerPUT>

	private WriteResult _moveOrCopy(String sourceUri, String targetUri, String targetHref, HttpServletRequest request, HttpServletResponse response, boolean overwrite, boolean copy) throws IOException, ActionUnauthorizedException, NoSuchParentException, ResourceExistsException, NoSuchResourceException, NeedLoginException {
		// Resolving the source through getResourceHeader throws NoSuchResourceException when it is
		// missing; the request URI serves only as its href.
		Resource oldLocation = getResourceHeader(sourceUri, request.getRequestURI(), request, response, 0, null);
		File moveFrom = ((FileResource) oldLocation).getFile();
		File moveTo = getFile(targetUri);
		// The target's parent must exist whatever autoCreateParentFolders is set to.
		if (!moveTo.getParentFile().exists()) {
			throw new NoSuchParentException(targetUri);
		}
		boolean didOverwrite = false;
		// didOverwrite reports whether a target existed. With overwrite set, that target is
		// deleted first, recursively for directories, before the copy or rename.
		if (moveTo.exists()) {
			didOverwrite = true;
			if (overwrite) {
				delete(getResourceHeader(targetUri, targetHref, request, response, 1, Collections.<QName>emptyList()), targetUri, request, response);
			} else {
				throw new ResourceExistsException("Attempt to overwrite a resource at " + targetUri + " was refused because the overwrite parameter was false");
			}
		}
		if (copy) {
			try {
				if (moveFrom.isDirectory()) {
					IOUtils.copyDirectory(moveFrom, moveTo);
				} else {
					IOUtils.copyFile(moveFrom, moveTo);
				}
			} catch (IOException e) {
				throw new ActionUnauthorizedException("Could not move " + moveFrom + " to " + moveTo);
			}
		} else if (!moveFrom.renameTo(moveTo)) {
			throw new ActionUnauthorizedException("Could not move " + moveFrom + " to " + moveTo);
		}
		// The result carries an entity tag derived from the target's modification time and a
		// resource at the target href.
		return new WriteResult(didOverwrite, eTagForFile(moveTo),
				moveTo.isDirectory() ? new DirectoryFileResource(moveTo, targetHref) : new PlainFileResource(moveTo, targetHref));
	}

	private File getFile(String uri) throws IOException {
		// The root is created lazily on the first resolution, including any missing ancestors.
		if (!root.exists()) {
			if (!root.mkdirs()) {
				throw new IOException("Could not create WebDAV files root at " + root.getAbsolutePath());
			}
			log.info("Created new WebDAV files root at " + root.getAbsolutePath());
		}
		// "/" maps to the root itself; other URIs are resolved as children of root.
		if ("/".equals(uri)) uri = "";
		File file = new File(root, uri);
		// The check runs on canonical paths, so segments such as ".." and symbolic links are
		// resolved before comparing against the root.
		if (!isInsideRoot(file)) {
			throw new IOException("Path is outside of the WebDAV files root: " + uri);
		}
		return file;
	}

	private boolean isInsideRoot(File file) throws IOException {
		String rootPath = root.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		if (filePath.equals(rootPath)) return true;
		// The separator in the prefix stops sibling folders that share a name prefix from
		// matching. With root /data, /data/x passes but /data2/x does not, and /data/../etc
		// resolves to /etc and fails.
		String prefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
		return filePath.startsWith(prefix);
	}

	public WriteResult writeResource(String uri, InputStream in,
			HttpServletRequest request, HttpServletResponse response,
			long contentLength) throws ResourceExistsException, NoSuchParentException, IOException {
		File targetFile = getFile(uri);
		// A directory at the URI is refused; an existing plain file is overwritten.
		if (targetFile.isDirectory()) {
			throw new ResourceExistsException("Attempt to overwrite a collection resource at " + uri + " was refused");
		}
		if (!targetFile.getParentFile().exists()) {
			if (!autoCreateParentFolders) {
				throw new NoSuchParentException("No such parent path: " + targetFile.getParentFile().getPath());
			}
			targetFile.getParentFile().mkdirs();
		}
		// Captured before opening the stream, because FileOutputStream creates the file and
		// existence checked afterwards would always be true.
		boolean didOvewrite = targetFile.exists();
		FileOutputStream out = new FileOutputStream(targetFile);
		try {
			WebDAV.writeInputToOutput(in, out);
		} finally {
			in.close();
			out.close();
		}
		return new WriteResult(didOvewrite, eTagForFile(targetFile), new PlainFileResource(targetFile, uri));
	}

	//</ResourceManagerPUT>

	private String eTagForFile(File theFile) {
		// The tag is the quoted modification time in milliseconds, so a file last modified at 1500
		// ms gets "1500" in quotes; the tag changes whenever the timestamp does.
		return '\"' + String.valueOf(theFile.lastModified()) + '\"';
	}

	public void setAutoCreateParentFolders(boolean autoCreateParentFolders) {
		this.autoCreateParentFolders = autoCreateParentFolders;
	}

	boolean isAutoCreateParentFolders() {
		return autoCreateParentFolders;
	}
}
