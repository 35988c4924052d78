/*
 * Puts a local disk cache in front of a delegate ResourceManager. Resource bodies are stored as
 * files under a "files" directory that mirrors the hrefs. Resource metadata and a set of hrefs
 * known to be missing are held in two in-memory maps; the constructor loads them from a "metadata"
 * file and close() saves them. Write operations call the delegate and update metadata only after
 * that call returns, so a delegate exception leaves the maps unchanged. Reads check the miss set,
 * then the metadata map or the cached file, and call the delegate only on a miss. Each parent
 * collection's cached child list is kept current through parentAdd and parentRemove.
 */
package com.nortetix.webdav.impl;

import com.nortetix.io.IOUtils;
import com.nortetix.webdav.ActionUnauthorizedException;
import com.nortetix.webdav.AlreadyLockedException;
import com.nortetix.webdav.BadRequestException;
import com.nortetix.webdav.Cache;
import com.nortetix.webdav.CollectionResource;
import com.nortetix.webdav.IllegalRequestException;
import com.nortetix.webdav.LockManager;
import com.nortetix.webdav.NeedLoginException;
import com.nortetix.webdav.NoSuchParentException;
import com.nortetix.webdav.NoSuchResourceException;
import com.nortetix.webdav.PlainResource;
import com.nortetix.webdav.PreconditionFailedException;
import com.nortetix.webdav.PropFind;
import com.nortetix.webdav.PropPatch;
import com.nortetix.webdav.Report;
import com.nortetix.webdav.Resource;
import com.nortetix.webdav.ResourceExistsException;
import com.nortetix.webdav.ResourceManager;
import com.nortetix.webdav.ResourceManagerCOPYorMOVE;
import com.nortetix.webdav.ResourceManagerDELETE;
import com.nortetix.webdav.ResourceManagerLOCK;
import com.nortetix.webdav.ResourceManagerMKCOL;
import com.nortetix.webdav.ResourceManagerPUT;
import com.nortetix.webdav.UnsupportedMediaTypeException;
import com.nortetix.webdav.UnsupportedMethodException;
import com.nortetix.webdav.WriteResult;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.jdom.Content;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The wrapped manager is the delegate field inherited from Cache. Each write method casts it to
 * the matching interface (COPY/MOVE, DELETE, MKCOL, PUT or LOCK), so a delegate that lacks one of
 * them fails with ClassCastException on that call.
 */
public class LocalDiskCache extends Cache implements Closeable {

    private static final Logger log = Logger.getLogger(LocalDiskCache.class.getName());

    //Remembers which href's were unknown upon the last call to close()
    private Set<String> knownMissingHrefs = new HashSet<String>();
    //Remembers which href's had metadata maps upon last call to close()
    private Map<String,CacheResource> metadata = new HashMap<String, CacheResource>();
    /**
     * Root for cached bodies. fileForHref maps every href to a path under it, and collections
     * become directories.
     */
    private final File filesDir;
    /**
     * close() writes the two maps in the order knownMissingHrefs, then metadata; the constructor
     * reads them back in the same order.
     */
    private final File metadataFile;

    /**
     * The unchecked casts depend on the file having been written by close(). An IOException while
     * reading is only logged and leaves the empty maps in place, so the cache starts cold instead
     * of failing. A missing class is rethrown as an unchecked exception.
     */
    @SuppressWarnings("unchecked")
    public LocalDiskCache(ResourceManager delegate, File cacheDir) throws IOException {
        super(delegate);
        //Ensure validity of cache dir
        IOUtils.ensureDirectoryIsReady(cacheDir);
        
        //Next, load metadata cache if possible
        metadataFile = new File(cacheDir, "metadata");
        filesDir = new File(cacheDir, "files");
        IOUtils.ensureFileIsReady(metadataFile, true, true);
        // When there is no metadata file, both maps stay empty and every href is fetched from the
        // delegate on first use.
        if(metadataFile.exists()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(metadataFile));
                knownMissingHrefs = (Set<String>) in.readObject();
                metadata = (Map<String,CacheResource>) in.readObject();
            } catch (IOException e) {
                log.log(Level.SEVERE, "Could not load LocalDiskCache from serialized file at " +
                        metadataFile + "; will need to re-read metadata", e);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }        
    }

    @Override public void setup(HttpServletRequest req, HttpServletResponse resp) {
        //@todo push to delegate
    }

    @Override public void tearDown(HttpServletRequest req, HttpServletResponse resp) {
        //@todo push to delegate
    }

    /**
     * Overwrites the metadata file with the current maps so the next constructor can reload them.
     * A failed write is logged, not thrown, so shutdown goes on.
     */
    @Override public void close() {
        //Persist metadata maps for next startup
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(metadataFile));
            try {
                out.writeObject(knownMissingHrefs);
                out.writeObject(metadata);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            log.log(Level.SEVERE, "Could not save LocalDiskCache to serialized file at " +
                    metadataFile + "; will need to re-read metadata on next launch", e);
        }
    }

    /**
     * Both cache paths are resolved before the delegate is called. A source in the miss set
     * therefore fails with NoSuchResourceException without reaching the delegate, and a target
     * outside the cache root fails with IllegalArgumentException.
     */
    @Override
    public WriteResult moveTo(
            String sourceUri, String sourceHref, boolean isSourceDirectory,
            String targetUri, String targetHref, HttpServletRequest req, HttpServletResponse resp, boolean overwrite)
            throws ActionUnauthorizedException, IllegalRequestException, NoSuchParentException, IOException,
            NeedLoginException, NoSuchResourceException, BadRequestException, AlreadyLockedException,
            UnsupportedMethodException, PreconditionFailedException {
        File sourceFile = existingFileForHref(sourceHref);
        File targetFile = fileForHref(targetHref);
        WriteResult writeResult = ((ResourceManagerCOPYorMOVE)delegate).moveTo(sourceUri, sourceHref, isSourceDirectory, targetUri, targetHref, req, resp, overwrite);
        //Update metadata
        try {
            // The new key comes from the resource the delegate returns, not from targetHref, so
            // cache keys match the hrefs the delegate reports.
            String newHref = writeResult.getNewResource().getHref();
            // Moves the source entry to the new key. If the source had no entry, null is stored
            // under the new key.
            metadata.put(newHref, metadata.remove(sourceHref));
            // A body is renamed only if it was already cached. A body that was never cached is
            // fetched later by getResourceBody.
            if(sourceFile.exists() && !sourceFile.renameTo(targetFile))
                throw new IOException("rename returned false");
            knownMissingHrefs.remove(newHref);
            parentAdd(newHref);
        } catch (Throwable t) {
           //No sweat - cache problem only
            log.log(Level.WARNING, "Move operation failed for cache from " + sourceFile + " to " +
                    targetFile, t);
        }
        // The delegate's result is returned even when a cache update failed, because the delegate
        // has already applied the move.
        return writeResult;
    }

    /**
     * Unlike moveTo, the cache source file and the metadata lookup both use sourceUri, because no
     * source href is passed in.
     */
    @Override
    public WriteResult copyTo(
            String sourceUri,
            boolean isSourceDirectory,
            String targetUri,
            String targetHref,
            HttpServletRequest request, HttpServletResponse response, int depth, boolean overwrite)
            throws ActionUnauthorizedException, ResourceExistsException, NoSuchParentException,
            IOException, NeedLoginException, NoSuchResourceException, UnsupportedMethodException {
        File sourceFile = existingFileForHref(sourceUri);
        File targetFile = fileForHref(targetHref);
        WriteResult writeResult = ((ResourceManagerCOPYorMOVE)delegate)
                .copyTo(
                        sourceUri, isSourceDirectory,
                        targetUri, targetHref,
                        request, response, depth, overwrite);
        try {
            //new metadata is the existing metadata values for the source href copied into the new target href.
            //new values could be PlainResource, CollectionResource, properties, etc
            CacheResource resourceHeader = metadata.get(sourceUri);
            String newHref = writeResult.getNewResource().getHref();
            // If the source has no metadata entry, copy() throws before put runs. The catch below
            // logs it and leaves the new href without an entry, so a later getResourceHeader
            // fetches it from the delegate.
            metadata.put(newHref, resourceHeader.copy());
            // A body is copied only if it was already cached for the source.
            if(sourceFile.exists())
                IOUtils.copyFile(sourceFile, targetFile);
            knownMissingHrefs.remove(newHref);
            parentRemove(sourceUri);
            parentAdd(newHref);
        } catch (Throwable t) {
            log.log(Level.WARNING, "Copy operation failed for cache from " + sourceFile + " to " +
                    targetFile, t);
        }
        return writeResult;
    }

    @Override
    public void delete(final Resource resource, final String requestAwareHref,
                                     HttpServletRequest request,
                                     HttpServletResponse response)
                throws ActionUnauthorizedException, IOException,
                       NoSuchResourceException, NeedLoginException,
                       IllegalRequestException, PreconditionFailedException,
                       AlreadyLockedException, BadRequestException {
        // Resolving the file first makes a delete of an href in the miss set fail at once with
        // NoSuchResourceException.
        final File targetFile = existingFileForHref(requestAwareHref);
        //This may throw an IOException, in which case the cache is not updated
        ((ResourceManagerDELETE)delegate).delete(resource, requestAwareHref, request, response);
        // Runs only after the delegate call returned. A cache file that cannot be removed is
        // logged rather than thrown, because the delete has already happened on the delegate.
        if(targetFile.exists()) {
            try {
                IOUtils.deleteRecursive(targetFile);
            } catch (IOException e) {
                log.warning("Target file " + requestAwareHref + " was successfully removed from delegate, " +
                        "but it could not be deleted from the cache");
            }
        }
        // Drops the entry from metadata and from the parent's cached child list.
        metadata.remove(requestAwareHref);
        parentRemove(requestAwareHref);
        log.finer("Removed metadata for " + requestAwareHref);
    }

    @Override
    public CollectionResource createCollection(
            String requestAwareHref, HttpServletRequest request, HttpServletResponse response)
            throws IOException, ActionUnauthorizedException, ResourceExistsException, NoSuchParentException,
            UnsupportedMediaTypeException, NeedLoginException {
        // Resolved before the delegate call, so an href outside the cache root is rejected before
        // the collection is created on the delegate.
        final File targetDir = fileForHref(requestAwareHref);
        final CollectionResource newDelegateResource = ((ResourceManagerMKCOL)delegate).createCollection(
                requestAwareHref, request, response);
        // A failed mkdirs is only logged: the collection exists on the delegate and its metadata
        // is still tracked.
        if(!targetDir.exists() && !targetDir.mkdirs())
            log.warning("Could not create cache directory at " + targetDir);
        
        //If we made it here, we're good.
        String newHref = newDelegateResource.getHref();
        knownMissingHrefs.remove(newHref);
        // The caller gets the cache wrapper, not the delegate resource, so later calls such as
        // getChildren receive a CacheCollectionResource they can cast.
        CacheCollectionResource newCollection = new CacheCollectionResource(newHref, newDelegateResource);
        metadata.put(newHref, newCollection);
        parentAdd(newHref);
        return newCollection;
    }
   
    @Override
    public WriteResult writeResource(
            String requestAwareHref, InputStream in,
            HttpServletRequest request, HttpServletResponse response, long expectedContentLength)
            throws IllegalRequestException, NoSuchParentException, IOException, ActionUnauthorizedException,
            NeedLoginException, BadRequestException, PreconditionFailedException, AlreadyLockedException {
        // The request body is first spooled into the cache file. The same bytes are then streamed
        // to the delegate and kept as the cached body. 8*1024 is the copy buffer size in bytes.
        final File cacheFile = fileForHref(requestAwareHref);
        //1) Write the input to the file cache
        InputStream inputFromCache;
        IOUtils.ensureDirectoryIsReady(cacheFile.getParentFile());
        FileOutputStream out = new FileOutputStream(cacheFile);
        try {
            IOUtils.writeInputToOutput(in, out, 8*1024);
        } finally {
            out.close();
        }

        //2) Push cached file to delegate.
        inputFromCache = new FileInputStream(cacheFile);
        WriteResult result;
        // The flag lets the finally block tell a normal return from an exception without catching
        // the exception.
        boolean success = false;
        try {
            result = ((ResourceManagerPUT)delegate).writeResource(requestAwareHref, inputFromCache, request, response, expectedContentLength);
            success = true;
        } finally {
            inputFromCache.close();
            // On any delegate failure the spooled file is deleted, so getResourceBody will not
            // later serve a body the delegate never stored. The exception still propagates.
            if(!success)
                cacheFile.delete();
        }
        
        //3) If successful, update the metadata
        String newHref = result.getNewResource().getHref();
        // A successful write clears an earlier miss, so existingFileForHref stops rejecting this
        // href.
        knownMissingHrefs.remove(newHref);
        // A fresh entry replaces any older one, which drops properties cached for the previous
        // content.
        metadata.put(newHref, cacheResource(newHref, result.getNewResource()));
        parentAdd(newHref);

        log.fine("Stored new file (length " + expectedContentLength + ") at uri " + newHref);
        return result;
    }
        
    /**
     * There are three cases. An href in the miss set throws NoSuchResourceException with no
     * delegate call. An href already in metadata returns the cached entry. Otherwise the
     * delegate's header is wrapped, stored and returned. A NoSuchResourceException from the
     * delegate adds the href to the miss set before it is rethrown.
     */
    @Override @NotNull
    public Resource getResourceHeader(
            String requestAwareUri, final String requestAwareHref,
            HttpServletRequest req, HttpServletResponse resp, int depth, @Nullable Collection<QName> propsToRead)
            throws IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException, IllegalRequestException, BadRequestException, UnsupportedMethodException {
        //1) Check miss cache
        existingFileForHref(requestAwareUri);
        CacheResource result;
        //2) No entry. Get delegate resource and store in cacheFromDelegateResource.
        if(!metadata.containsKey(requestAwareUri)) {
            try {
                // depth and propsToRead affect only this first delegate fetch. A later call with
                // other values gets the stored entry unchanged.
                Resource delegateResult = delegate.getResourceHeader(requestAwareUri, requestAwareUri, req, resp, depth, propsToRead);
                result = cacheResource(requestAwareUri, delegateResult);
                metadata.put(requestAwareUri, result);
            } catch (NoSuchResourceException e) {
                knownMissingHrefs.add(requestAwareUri);
                throw e;
            }
        }
        // Both paths read the result back from the map, so the caller holds the same object that
        // later property reads and patches change.
        result = metadata.get(requestAwareUri);
        log.finer("Retrieved metadata for href " + requestAwareUri + ": " + result);
        return result;
    }

    /**
     * The collection must be a CacheCollectionResource, because setChildren is reached through a
     * cast. A null child map means the children have not been listed yet.
     */
    @Override
    public List<? extends Resource> getChildren(
            CollectionResource collectionResource, HttpServletRequest request, HttpServletResponse response, @Nullable Collection<QName> props)
            throws ActionUnauthorizedException, IOException {
        //1) If the cached collection has a set of children, use it.
        //2) Otherwise,
        Map<String, Resource> resources = collectionResource.getChildren(request, props);
        // When the map is null, the delegate lists the children. Each child is wrapped and stored
        // in metadata, replacing any existing entry, and added in the delegate's order to a
        // LinkedHashMap, which becomes the collection's cached child map.
        if(resources==null) {
            collectionResource.getHref();
            // The delegate is given its own resource object for this href, fetched at depth 0 with
            // the requested props.
            CollectionResource deleResource = (CollectionResource)
                    convertResourceToDelegate(collectionResource, request, response, props);
            List<? extends Resource> deleChildren = delegate.getChildren(deleResource, request, response, props);
            resources = new LinkedHashMap<String, Resource>(deleChildren.size());
            //Copy each returned child to cache
            for(Resource child : deleChildren) {
                final CacheResource cacheResource = cacheResource(child.getHref(), child);
                metadata.put(cacheResource.getHref(), cacheResource);
                resources.put(cacheResource.getHref(), cacheResource);
            }
            //Update metadata with results
            ((CacheCollectionResource)collectionResource).setChildren(resources);
        }
        // Copied into a new list, so changes to the returned list do not touch the cached map.
        return(new ArrayList<Resource>(resources.values()));
    }

    @Override
    public InputStream getResourceBody(PlainResource resource, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // The first read of an href downloads the delegate's body into the cache file; every read
        // then opens that file. A cached file is served for as long as it exists. writeResource,
        // moveTo, copyTo and delete are the methods here that replace or remove it.
        final File cachedFile = fileForHref(resource.getHref());
        //1) Does the file exist?
        if(!cachedFile.exists()) {
            //2) If not, fetch the body from the delegate into the cache file
            IOUtils.ensureFileIsReady(cachedFile, true, true);
            // The delegate is passed its own header for this href, fetched by
            // convertResourceToDelegate with no property list.
            InputStream body = delegate.getResourceBody(
                    (PlainResource)convertResourceToDelegate(resource, request, response, null),
                    request, response);
            FileOutputStream out = new FileOutputStream(cachedFile);
            try {
                IOUtils.writeInputToOutput(body, out, 8*1024);
            } finally {
                // Both streams are closed whether or not the copy succeeded.
                out.close();
                body.close();
            }
        }
        //3) When file exists, get input stream to it.
        return new FileInputStream(cachedFile);
    }

    @Override
    public Collection<? extends Report> getReports(Resource resource) {
        //NO CACHE
        return delegate.getReports(resource);
    }

    /**
     * The lookup is all-or-nothing. If every requested property is already in the cached map, the
     * answer comes from the cache. If any one is missing, the delegate answers the whole request
     * and every requested property is written back into the cache.
     */
    @Override
    public void readProperties(
            Resource resource, PropFind propFind,
            final PropFind.FindResponse findResponse, HttpServletRequest request, HttpServletResponse servletResponse)
            throws IOException {
        //1) Get stored cacheResource for resource
        CacheResource cacheResource = metadata.get(resource.getHref());
        //This function has the side effect of potentially loading the cache object.
        //Once it has been set, the subsequent invocations of the get do essentially nothing
        //@todo ensure that HashMap is thread-safe in this regard
        Map<QName, List<Content>> cacheProps;
        try {
            cacheProps = cacheResource.getProperties();
        } catch (RuntimeException e) {
            throw e;
        }
        //2) Check to confirm that the cache has all the props needed
        boolean allPropsFound = true;
        // For example, with a request for {displayname, getetag} and only displayname cached, the
        // loop breaks at getetag and the delegate is asked for both.
        for(QName propToRead : propFind.getProperties()) {
            //If one is missed, 
            if(!cacheProps.containsKey(propToRead)) {
                allPropsFound = false;
                break;
            }
        }

        if(allPropsFound) {
            for(QName propToRead : propFind.getProperties()) {
                final List<Content> contentList = cacheProps.get(propToRead);
                // A null list means the property was cached as absent, so nothing is added to the
                // response for it.
                if(contentList != null) {
                    for(Content content : contentList) {
                        findResponse.add(propToRead, content);
                    }
                }
            }
        } else {
            delegate.readProperties(
                    convertResourceToDelegate(resource, request, servletResponse, propFind.getProperties()),
                    propFind, findResponse, request, servletResponse);
            // A property the delegate did not return is stored as null. This records it as known
            // to be absent, so the next request for it is answered from the cache.
            for(QName prop : propFind.getProperties()) {
                List<Content> contentList = findResponse.getProperty(prop);
                //Copy, do not reference original, to keep servlet garbage values out of the cache
                cacheProps.put(prop, contentList==null ? null : new ArrayList<Content>(contentList));
            }
        }
    }

    /**
     * The delegate is called first, so a rejected patch throws before the cache changes. The cache
     * is updated only when commit is true, and patches are applied in order, so the last set or
     * remove of a property wins. Any action other than set is treated as a removal.
     */
    @Override
    public void applyPatch(Resource resource, List<PropPatch.Patch> patches, boolean commit, HttpServletRequest request) throws IOException {
        delegate.applyPatch(resource, patches, commit, request);
        if(commit) {
            CacheResource cacheResource = metadata.get(resource.getHref());
            for(PropPatch.Patch patch : patches) {
                if(patch.getAction() == PropPatch.PatchAction.set)
                    cacheResource.setProperty(patch.getProperty(), patch.getValue());
                else
                    cacheResource.removeProperty(patch.getProperty());
            }
        }
    }

    @Override
    @Nullable
    public Collection<? extends String> getExtraDavOptions() {
        return delegate.getExtraDavOptions();
    }

    @Override
    @Nullable
    public Collection<? extends String> getExtraMethods() {
        return delegate.getExtraMethods();
    }

    @Override
    public void getResources(
            Map<String, Resource> requestAwareHrefs, 
            HttpServletRequest request,
            HttpServletResponse response, 
            Collection<QName> propsToRead)
            throws IOException, ActionUnauthorizedException, NeedLoginException {
        //Look up each resource first in the whole cache. Build a list of hrefs that are not cached.
        //Once that list is built with >0 entries, convert each of those cache-resources to the
        //delegate resources to pass them into getResources(), into a newly built map.
        //Lastly, for each resource that gets found in the result map, store them in the cache,
        //and then push them back to the callback that is registered in the given map.
        throw new AbstractMethodError("This feature has not been implemented yet.");
    }

    /**
     * Locks are not cached; the delegate handles them entirely.
     */
    @Override
    public void lock(
            String requestAwareUri,
            String requestAwareHref,
            String ownerXml,
            LockManager.LockScope scope, int depth,
            HttpServletRequest request,
            HttpServletResponse response)
            throws AlreadyLockedException, NeedLoginException, IOException, ActionUnauthorizedException, NoSuchResourceException {
        ((ResourceManagerLOCK) delegate).lock(requestAwareUri, requestAwareHref, ownerXml, scope, depth, 
                request, response);
    }

    @Override public void unlock(String requestAwareUri, String href, HttpServletRequest request,
                                 HttpServletResponse response) {
        ((ResourceManagerLOCK)delegate).unlock(requestAwareUri, href, request, response);
    }

    /**
     * Fetches the delegate's header for the resource's href at depth 0 with the given props,
     * bypassing the cache. Checked delegate exceptions other than IOException are wrapped in
     * RuntimeException, so callers declare only IOException.
     */
    private Resource convertResourceToDelegate(
            Resource resource,
            HttpServletRequest request,
            HttpServletResponse response,
            @Nullable Collection<QName> props)
            throws IOException {
        Resource delegateResource;
        try {
           delegateResource = delegate.getResourceHeader(
                    resource.getHref(), resource.getHref(), request, response, 0, props);
        } catch (ActionUnauthorizedException e) {
            throw new RuntimeException(e); //@todo
        } catch (NeedLoginException e) {
            throw new RuntimeException(e);
        } catch (NoSuchResourceException e) {
            throw new RuntimeException(e);
        } catch (IllegalRequestException e) {
            throw new RuntimeException(e);
        } catch (BadRequestException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedMethodException e) {
            throw new RuntimeException(e);
        }
        return delegateResource;
    }
    
    /**
     * Checks the miss set before mapping. Hrefs that getResourceHeader recorded as missing fail
     * here until writeResource, createCollection, moveTo or copyTo removes them from the set.
     */
    private File existingFileForHref(String sourceHref)
            throws NoSuchResourceException {
        if(knownMissingHrefs.contains(sourceHref))
            throw new NoSuchResourceException(sourceHref);
        return fileForHref(sourceHref);
    }
    
    private File fileForHref(String sourceHref) {
        // Strips one leading slash so the href resolves relative to filesDir; for example,
        // "/a/b.txt" becomes filesDir/a/b.txt.
        if(sourceHref.startsWith("/"))
            sourceHref = sourceHref.substring(1);
        final File result = new File(filesDir, sourceHref);
        // Normalized absolute paths are compared component by component, which rejects hrefs whose
        // ".." segments climb out of the root. For example, "/../metadata" normalizes to
        // cacheDir/metadata, which does not start with cacheDir/files, so IllegalArgumentException
        // is thrown.
        final Path base = filesDir.toPath().toAbsolutePath().normalize();
        if(!result.toPath().toAbsolutePath().normalize().startsWith(base))
            throw new IllegalArgumentException("Href " + sourceHref + " resolves outside of the cache directory");
        return result;
    }

    /**
     * Chooses the wrapper by the delegate resource's kind. The collection check comes first, so a
     * resource that implements both interfaces gets a collection wrapper.
     */
    private CacheResource cacheResource(String href, Resource resource) {
        CacheResource cacheResource;
        if(resource instanceof CollectionResource) {
            cacheResource = new CacheCollectionResource(href, (CollectionResource)resource);
        } else if(resource instanceof PlainResource) {
            cacheResource = new CacheFileResource(href, (PlainResource)resource);
        } else
            throw new IllegalArgumentException(resource + " is neither a CollectionResource nor a PlainResource, therefore it cannot be cached");
        return cacheResource;
    }

    /**
     * Adds the href's current metadata entry to the parent's child map only if that parent has
     * already been listed. A null child map is left alone, so the next getChildren fetches the
     * full listing from the delegate.
     */
    private void parentAdd(String uri) {
            //Add to parent's list
            CacheCollectionResource parentDir = getParentCollection(uri);
            if(parentDir == null) { //shouldn't ever be null
                log.warning("Parent dir for uri is null: " + uri);
            } else {
                if(parentDir.getChildren() != null) {
                    parentDir.getChildren().put(uri, metadata.get(uri));
                }
            }
    }

    /**
     * Does nothing when the parent has no entry or its children have not been listed.
     */
    private void parentRemove(String uri) {
            //Remove from parent's list
            CacheCollectionResource parentDir = getParentCollection(uri);
            
            if(parentDir != null && parentDir.getChildren() != null) {
                parentDir.getChildren().remove(uri);
            }
    }

    private CacheCollectionResource getParentCollection(String uri) {
        //Trailing slash trickery here: to traverse from one href to its parent,
        //most of the time you use lastIndexOf("/") and done, but in the case with a trailing slash,
        //you really have to skip the last slash to get to the slast slash holding it.
        //This translates to skipping an index and then using substring().
        final String parentUri = "/".equals(uri) ? uri : uri.substring(0, uri.lastIndexOf("/", uri.length()-2)+1);
        CacheCollectionResource parentDir = (CacheCollectionResource)metadata.get(parentUri);
        return parentDir;
    }
    
}
