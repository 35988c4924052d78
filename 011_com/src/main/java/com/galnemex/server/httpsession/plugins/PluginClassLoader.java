/*
 * Turns a plug-in descriptor file into a loaded Java class for two kinds of session element. Each
 * load method reads the JSON descriptor from a test plan directory, builds the matching plug-in
 * object and hands it to the session element. It then puts the descriptor's jar resources on a new
 * URLClassLoader and defines the descriptor's compiled class files through a ByteArrayClassLoader
 * given that loader. Every URLClassLoader created is kept in a shared list, so close can release
 * all of them together once the loaded classes are no longer needed.
 */
package com.galnemex.server.httpsession.plugins;

import com.dkfqa.qahttpd.HTTPdLogAdapterInterface;
import com.galnemex.server.httpsession.PluginSessionElement;
import com.galnemex.server.httpsession.URLSessionElementPlugin;
import com.galnemex.server.httpsession.testprocessor.DebuggerUserDirAndFileLib;
import com.galnemex.tools.lib.ByteArrayClassLoader;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Vector;

import libs.com.eclipsesource.json.Json;
import libs.com.eclipsesource.json.JsonObject;

import org.apache.commons.io.FileUtils;

/**
 * Loads plug-in classes and manages the created class loaders.<br>
 * <br>
 */
public class PluginClassLoader
{
    private final HTTPdLogAdapterInterface log;
    /**
     * Holds every URLClassLoader made by either load method, including those from loads that later
     * failed; only close empties it.
     */
    private final Vector<URLClassLoader> urlClassLoaderVector = new Vector<URLClassLoader>();


    /**
     * Constructor.
     *
     * @param log    log adapter
     */
    public PluginClassLoader(HTTPdLogAdapterInterface log)
    {
        this.log  = log;
    }
    
    
    /**
     * Load all plug-in class files into the JVM (NormalSession plug-in)
     * 
     * @param userProjectsTopDirectory
     * @param pluginSessionElement
     * @return the loaded plug-in class
     * @throws IOException
     * @throws ClassNotFoundException 
     */
    public Class loadPluginSessionElement(File userProjectsTopDirectory ,PluginSessionElement pluginSessionElement) throws IOException, ClassNotFoundException
    {
        // Read plug-in specification file into a string ...
        File pluginDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(userProjectsTopDirectory, pluginSessionElement.getPluginFileProjectId(), pluginSessionElement.getPluginFileTestplanId());
        
        // The descriptor is looked up by file name inside the directory resolved from the
        // element's project and test plan ids.
        File pluginFile                         = new File(pluginDirectory.getPath() + File.separator + pluginSessionElement.getPluginFileName());
        String fileContent                      = FileUtils.readFileToString(pluginFile, StandardCharsets.UTF_8);
        // Throws if the file content is not a JSON object; at this point nothing has been created
        // or stored yet.
        JsonObject jsonObject                   = Json.parse(fileContent).asObject();
        
        // Building the plug-in from JSON validates the scopes, so a descriptor with missing
        // scopes, or an execute scope below the initialize scope, stops here with an
        // IllegalArgumentException.
        NormalSessionElementPlugin normalSessionElementPlugin = new NormalSessionElementPlugin(jsonObject);
        log.message(7, "Load plug-in '" + normalSessionElementPlugin.getPluginTitle() + "' ...");

        // The descriptor is attached before any class is loaded, so the session element keeps it
        // even when loading fails below with ClassNotFoundException.
        pluginSessionElement.setTransientNormalSessionElementPlugin(normalSessionElementPlugin);
        
        // Prepare URL Class Loader with jar files ...
        
        ArrayList<URL> jarURLsList = new ArrayList<URL>();
        ArrayList<PluginResourceFile> pluginResourceFiles = normalSessionElementPlugin.getPluginResourceFilesList();
        
        for (PluginResourceFile pluginResourceFile : pluginResourceFiles)
        {
            // Only resources whose file name ends in ".jar" go on the class path, and the test is
            // case-sensitive: "lib.jar" is added, while "lib.JAR" or "data.txt" is skipped.
            if (pluginResourceFile.getFileName().endsWith(".jar"))
            {
                // A jar may live in a different test plan than the descriptor, so its directory is
                // resolved from the resource's own project and test plan ids.
                File jarResourceFileDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(userProjectsTopDirectory, pluginResourceFile.getProjectId(), pluginResourceFile.getTestplanId());

                File jarResourceFile = new File(jarResourceFileDirectory.getPath() + File.separator + pluginResourceFile.getFileName());

                URL url = jarResourceFile.toURI().toURL();
                jarURLsList.add(url);    
                
                log.message(7, " - Load " + pluginResourceFile.getFileName());
            }
        }
        
        // With no jar resources the URL array is empty and the loader only delegates to the system
        // class loader.
        URLClassLoader urlClassLoader = new URLClassLoader(jarURLsList.toArray(new URL[0]), ClassLoader.getSystemClassLoader());
        // Stored before any class is defined, so close still closes this loader even if the
        // definitions below throw.
        urlClassLoaderVector.add(urlClassLoader);           // Save for closing this later ...
        
        ByteArrayClassLoader byteArrayClassLoader = new ByteArrayClassLoader(urlClassLoader);

        // Load plug-in into byte array class loader ...
        
        Class pluginClass = null;                          // remember the pluginClass
        
        ArrayList<PluginCompiledClassFile> compiledClassFiles = normalSessionElementPlugin.getPluginCompiledClassFilesList();

        for (PluginCompiledClassFile compiledClassFile : compiledClassFiles)
        {
            log.message(7, " - Load " + compiledClassFile.getFileName());
            
            byte[] compiledClass = compiledClassFile.getCompiledCode();
            Class  clazz = byteArrayClassLoader.defineClass(compiledClass);
            
            // Matching uses the simple name, without package, compared exactly; if several
            // compiled classes share that name, the last one defined is returned. Every class file
            // is defined, whether or not it matches.
            if (clazz.getSimpleName().compareTo(normalSessionElementPlugin.getJavaClassName()) == 0)
                pluginClass = clazz;
        }

        // An empty class file list, or one without the named class, ends here; the URL class
        // loader already created stays in the list.
        if (pluginClass == null)
            throw new ClassNotFoundException("Plug-in class '" + normalSessionElementPlugin.getJavaClassName() + "' not loaded");
        
        log.message(7, "... Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "' loaded.");
        
        return pluginClass;
    }
    
    
    /**
     * Load all plug-in class files into the JVM (BoundToUrlSession plug-in)
     * 
     * @param userProjectsTopDirectory
     * @param urlSessionElementPlugin
     * @return the loaded plug-in class
     * @throws IOException
     * @throws ClassNotFoundException 
     */
    public Class loadURLSessionElementPlugin(File userProjectsTopDirectory, URLSessionElementPlugin urlSessionElementPlugin) throws IOException, ClassNotFoundException
    {
        // Read plug-in specification file into a string ...
        File pluginDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(userProjectsTopDirectory, urlSessionElementPlugin.getPluginFileProjectId(), urlSessionElementPlugin.getPluginFileTestplanId());
        
        // Same steps as loadPluginSessionElement, but the descriptor is parsed as a
        // BoundToUrlSessionElementPlugin, which checks only the initialize scope.
        File pluginFile                         = new File(pluginDirectory.getPath() + File.separator + urlSessionElementPlugin.getPluginFileName());
        String fileContent                      = FileUtils.readFileToString(pluginFile, StandardCharsets.UTF_8);
        JsonObject jsonObject                   = Json.parse(fileContent).asObject();
        
        BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = new BoundToUrlSessionElementPlugin(jsonObject);
        
        log.message(7, "Load plug-in '" + boundToUrlSessionElementPlugin.getPluginTitle() + "' ...");

        // Attached before loading, as in the other method, so the element keeps the descriptor
        // even after a failed load.
        urlSessionElementPlugin.setTransientBoundToUrlSessionElementPlugin(boundToUrlSessionElementPlugin);
        
        // Prepare URL Class Loader with jar files ...
        
        ArrayList<URL> jarURLsList = new ArrayList<URL>();
        ArrayList<PluginResourceFile> pluginResourceFiles = boundToUrlSessionElementPlugin.getPluginResourceFilesList();
        
        for (PluginResourceFile pluginResourceFile : pluginResourceFiles)
        {
            if (pluginResourceFile.getFileName().endsWith(".jar"))
            {
                File jarResourceFileDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(userProjectsTopDirectory, pluginResourceFile.getProjectId(), pluginResourceFile.getTestplanId());

                File jarResourceFile = new File(jarResourceFileDirectory.getPath() + File.separator + pluginResourceFile.getFileName());

                URL url = jarResourceFile.toURI().toURL();
                jarURLsList.add(url);    
                
                log.message(7, " - Load " + pluginResourceFile.getFileName());
            }
        }
        
        URLClassLoader urlClassLoader = new URLClassLoader(jarURLsList.toArray(new URL[0]), ClassLoader.getSystemClassLoader());
        // Kept for close even if a later step in this method throws.
        urlClassLoaderVector.add(urlClassLoader);           // Save for closing this later ...
        
        ByteArrayClassLoader byteArrayClassLoader = new ByteArrayClassLoader(urlClassLoader);

        // Load plug-in into byte array class loader ...
        
        Class pluginClass = null;                          // remember the pluginClass
        
        ArrayList<PluginCompiledClassFile> compiledClassFiles = boundToUrlSessionElementPlugin.getPluginCompiledClassFilesList();

        for (PluginCompiledClassFile compiledClassFile : compiledClassFiles)
        {
            log.message(7, " - Load " + compiledClassFile.getFileName());
            
            byte[] compiledClass = compiledClassFile.getCompiledCode();
            Class  clazz = byteArrayClassLoader.defineClass(compiledClass);
            
            // Exact simple-name match; when several classes match, the last one defined wins.
            if (clazz.getSimpleName().compareTo(boundToUrlSessionElementPlugin.getJavaClassName()) == 0)
                pluginClass = clazz;
        }

        if (pluginClass == null)
            throw new ClassNotFoundException("Plug-in class '" + boundToUrlSessionElementPlugin.getJavaClassName() + "' not loaded");
        
        log.message(7, "... Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "' loaded.");
        
        return pluginClass;
    }
    
    
    /**
     *  Close all URL Class Loaders ...
     *  
     * @throws IOException
     */
    public void close() throws IOException
    {
        // Closing each URLClassLoader releases its open jar files. If one close throws, the loop
        // ends there and the list is not cleared.
        for (URLClassLoader urlClassLoader : urlClassLoaderVector)
            urlClassLoader.close();
        
        // Clearing means a second call does not close the same loaders again; later load calls
        // start filling a fresh list.
        urlClassLoaderVector.clear();
    }
}
