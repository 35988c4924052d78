/*
 * Refers to a plugin file by project id, testplan id and file name, together with an initialize
 * scope. The direct constructor and the JSON constructor apply the same checks, so an instance
 * built either way holds ids other than -1, a name that passes verifyFileOrDirectoryName and a
 * scope found in BoundToUrlSessionElementPlugin.VALID_SCOPES_SET. The direct constructor draws a
 * fresh id from a shared Random seeded with nanoTime, and the JSON constructor restores a stored
 * id. Other code fills the transient fields (file state, names, the bound plugin, the loaded class
 * and the plugin instance) through setters, and those fields are written out only by
 * toJsonObject(true).
 */
package com.galnemex.server.httpsession;

import com.galnemex.server.httpsession.plugins.BoundToUrlSessionElementPlugin;
import com.galnemex.server.utils.VerifyBasicInput;
import com.galnemex.tools.javatest.AbstractJavaTestHttpPluginInterface;

import java.util.Random;

import libs.com.eclipsesource.json.JsonObject;

/**
 * This class represents a URLSessionElementPlugin.
 * 
 * Persisted data:
 * - The plugin file (project id, testplan id and file name)
 * - The scope the plugin is initialized in
 * 
 * Transient data (not persisted) includes the bound BoundToUrlSessionElementPlugin
 * object, the plugin class and the plugin instance.
 */
public class URLSessionElementPlugin
{
	// Constants
	// ------------------------------------------------------------------------
	private static final Random idGenerator = new Random(System.nanoTime());


	// Constructors
	// ------------------------------------------------------------------------
	public URLSessionElementPlugin(long   pluginFileProjectId,
	                               long   pluginFileTestplanId,
	                               String pluginFileName,
	                               int    initializeScope)
	{
		// (Re-)Check
        if (pluginFileProjectId == -1L)
        {
            // A project id of -1 is rejected, and -1 is also the fallback the JSON constructor
            // uses when the key is missing.
            throw new HttpSessionInvalidDataException("pluginFileProjectId is -1");
        }
	                 
        if (pluginFileTestplanId == -1L)
        {
            throw new HttpSessionInvalidDataException("pluginFileTestplanId is -1");
        }
                  
		if (VerifyBasicInput.verifyFileOrDirectoryName(pluginFileName) == false)
		{
			throw new HttpSessionInvalidDataException("Illegal pluginFileName"); 
		}    
        
        // The scope must be a member of the shared set of valid scopes; setInitializeScope applies
        // the same check later.
        if (BoundToUrlSessionElementPlugin.VALID_SCOPES_SET.contains(initializeScope) == false)
        {
            throw new HttpSessionInvalidDataException("Invalid initialize scope");
        }
		
		
		// Get id
		this.id = Math.abs(idGenerator.nextInt()) + (System.nanoTime() % 1000L);
		
		
		// Store base data
		this.pluginFileProjectId = pluginFileProjectId;
		// The id is set just before this point. It adds the absolute value of a random int to
		// nanoTime modulo 1000: for example, 5000 and a nanoTime ending in 321 give 5321.
		this.pluginFileTestplanId = pluginFileTestplanId;
		this.pluginFileName = pluginFileName;
		this.initializeScope = initializeScope;
	}
	
	
	public URLSessionElementPlugin(JsonObject jsonObject)
	{
		// Get data (from JSON file)
		jsonObject.getString("productVersion", ""); // -> not used
		this.id = jsonObject.getLong("id", -1L);
		
		// Missing ids fall back to -1, which the checks below reject. The name and scope fallbacks
		// go through the same name and scope checks as in the direct constructor.
		this.pluginFileProjectId = jsonObject.getLong("pluginFileProjectId", -1L);
		this.pluginFileTestplanId = jsonObject.getLong("pluginFileTestplanId", -1L);
		this.pluginFileName = jsonObject.getString("pluginFileName", "");
		this.initializeScope = jsonObject.getInt("initializeScope", -1);
        
		// Check
	       if (this.pluginFileProjectId == -1L)
	        {
	            throw new HttpSessionInvalidDataException("pluginFileProjectId is -1");
	        }
		                 
	        if (this.pluginFileTestplanId == -1L)
	        {
	            throw new HttpSessionInvalidDataException("pluginFileTestplanId is -1");
	        }
		
		if (VerifyBasicInput.verifyFileOrDirectoryName(this.pluginFileName) == false)
		{
			throw new HttpSessionInvalidDataException("Illegal pluginFileName"); 
		}    
        
        if (BoundToUrlSessionElementPlugin.VALID_SCOPES_SET.contains(this.initializeScope) == false)
        {
            throw new HttpSessionInvalidDataException("Invalid initialize Scope");
        }
	}
	
	
	// clone
	// ------------------------------------------------------------------------
	@Override
	public URLSessionElementPlugin clone()
	{
		// The copy passes through the direct constructor, so it gets a newly generated id rather
		// than this one, and all of its transient fields are back at their defaults.
		return new URLSessionElementPlugin(this.pluginFileProjectId,
		                                   this.pluginFileTestplanId,
		                                   new String(this.pluginFileName),
		                                   this.initializeScope);
	}

	
	// Properties - persisted
	// ------------------------------------------------------------------------
	public long getId()
	{
		return this.id;
	}

	
	public long getPluginFileProjectId()
	{
		return this.pluginFileProjectId;
	}


	public long getPluginFileTestplanId()
	{
		return this.pluginFileTestplanId;
	}

	
	public String getPluginFileName()
	{
		return this.pluginFileName;
	}
	

	public int getInitializeScope()
	{
		return this.initializeScope;
	}
	
	
	public void setInitializeScope(int initializeScope)
	{
	     // Keeps initializeScope inside VALID_SCOPES_SET. When the check fails, the old scope
	     // stays in place.
	     if (BoundToUrlSessionElementPlugin.VALID_SCOPES_SET.contains(initializeScope) == false)
	     {
	        throw new HttpSessionInvalidDataException("Invalid initialize scope");
	     }
	     
	     this.initializeScope = initializeScope;
	}     


	
	// Properties - Transient (NOT persisted)
	// ------------------------------------------------------------------------
	// pluginFileExists
	public boolean isTransientPluginFileExists()
	{
		return this.pluginFileExists;
	}
	
	
	/**
	 * The transient setters perform no validation. Their values are never persisted and are output
	 * only by toJsonObject(true).
	 */
	public void setTransientPluginFileExists(boolean pluginFileExists)
	{
		this.pluginFileExists = pluginFileExists;
	}
	
	
	// pluginFileHashCode
	public int getTransientPluginFileHashCode()
	{
		return this.pluginFileHashCode;
	}
	
	
	public void setTransientPluginFileHashCode(int pluginFileHashCode)
	{
		this.pluginFileHashCode = pluginFileHashCode;
	}
	
	
	// pluginFileProjectName
	public String getTransientPluginFileProjectName()
	{
		return this.pluginFileProjectName;
	}
	
	
	public void setTransientPluginFileProjectName(String pluginFileProjectName)
	{
		this.pluginFileProjectName = pluginFileProjectName;
	}

	
	// pluginFileTestplanName
	public String getTransientPluginFileTestplanName()
	{
		return this.pluginFileTestplanName;
	}
	
	
	public void setTransientPluginFileTestplanName(String pluginFileTestplanName)
	{
		this.pluginFileTestplanName = pluginFileTestplanName;
	}
	
	
	// boundToUrlSessionElementPluginWellFormed
	public boolean isTransientBoundToUrlSessionElementPluginWellFormed()
	{
		return this.boundToUrlSessionElementPluginWellFormed;
	}
	
	
	public void setTransientBoundToUrlSessionElementPluginWellFormed(boolean boundToUrlSessionElementPluginWellFormed)
	{
		this.boundToUrlSessionElementPluginWellFormed = boundToUrlSessionElementPluginWellFormed;
	}
	
	public BoundToUrlSessionElementPlugin getTransientBoundToUrlSessionElementPlugin()
	{
		return this.boundToUrlSessionElementPlugin;
	}
	
	
	public void setTransientBoundToUrlSessionElementPlugin(BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin)
	{
		this.boundToUrlSessionElementPlugin = boundToUrlSessionElementPlugin;
	}

	
	// pluginClass
	public Class getTransientPluginClass()
	{
		return this.pluginClass;
	}
	
	
	public void setTransientPluginClass(Class pluginClass)
	{
		this.pluginClass = pluginClass;
	}
	
	
	// AbstractJavaTestHttpPluginInstance
	public AbstractJavaTestHttpPluginInterface getTransientAbstractJavaTestHttpPluginInstance()
	{
		return this.AbstractJavaTestHttpPluginInstance;
	}
	
	
	public void setTransientAbstractJavaTestHttpPluginInstance(AbstractJavaTestHttpPluginInterface abstractJavaTestHttpPluginInstance)
	{
		this.AbstractJavaTestHttpPluginInstance = abstractJavaTestHttpPluginInstance;
	}


	
	// to JsonObject
	// ------------------------------------------------------------------------
	public JsonObject toJsonObject(boolean includeTransientData)
	{
		// Starts from the persisted form, so the transient keys are added next to the persisted
		// ones.
		JsonObject jsonObject = toJsonObject();
		
		if (includeTransientData == true)
		{
			jsonObject.add("pluginFileExists", this.pluginFileExists);
			jsonObject.add("pluginFileHashCode", this.pluginFileHashCode);
			jsonObject.add("pluginFileProjectName", this.pluginFileProjectName);
			jsonObject.add("pluginFileTestplanName", this.pluginFileTestplanName);
			jsonObject.add("boundToUrlSessionElementPluginWellFormed", this.boundToUrlSessionElementPluginWellFormed);
			// The bound plugin is dereferenced only when the well-formed flag is true. Whoever
			// sets that flag to true must also have set a non-null bound plugin.
			if (this.boundToUrlSessionElementPluginWellFormed == true)
			{
				// -> BoundToUrlSessionElementPlugin is well formed, return its JSON
				jsonObject.add("boundToUrlSessionElementPlugin", this.boundToUrlSessionElementPlugin.toJsonObject(true));
			}
		}
		
		return jsonObject;
	}	

	
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		// Writes a fixed productVersion string, which the JSON constructor reads but ignores.
		jsonObject.add("productVersion", "4.7.4");
		// These keys match the ones the JSON constructor reads, so the output restores the same
		// id, file reference and scope.
		jsonObject.add("id", this.id);
		
		jsonObject.add("pluginFileProjectId", this.pluginFileProjectId);
		jsonObject.add("pluginFileTestplanId", this.pluginFileTestplanId);
		jsonObject.add("pluginFileName", this.pluginFileName);
		jsonObject.add("initializeScope", this.initializeScope);
		
		return jsonObject;
	}

	
	// Dump
	// ------------------------------------------------------------------------
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		System.out.println("id = " + this.id);
		System.out.println("pluginFileProjectId = " + this.pluginFileProjectId);
        System.out.println("pluginFileTestplanId = " + this.pluginFileTestplanId);
        System.out.println("pluginFileName = " + this.pluginFileName);
        System.out.println("initializeScope = " + this.initializeScope); 
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}


	// Properties - persisted
	// ------------------------------------------------------------------------
	private final long id;
	
	/**
	 * The file reference fields are final, so changing the file means building a new instance.
	 */
	private final long pluginFileProjectId;
    private final long pluginFileTestplanId;
    private final String pluginFileName;
    /**
     * The only persisted field that can change; setInitializeScope keeps it inside
     * VALID_SCOPES_SET.
     */
    private int initializeScope = -1;


	// Properties - transient
	// ------------------------------------------------------------------------
	private boolean pluginFileExists = false;
	/**
	 * Stays at -1 until setTransientPluginFileHashCode is called.
	 */
	private int pluginFileHashCode = -1;
	private String pluginFileProjectName = "";
	private String pluginFileTestplanName = "";
	private boolean boundToUrlSessionElementPluginWellFormed = false;
	/**
	 * Stays null until a caller sets it, so the well-formed flag guards its use in
	 * toJsonObject(true).
	 */
	private BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = null;
	private Class pluginClass = null;
	private AbstractJavaTestHttpPluginInterface AbstractJavaTestHttpPluginInstance = null;
}
