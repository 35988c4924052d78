/*
 * Holds one session element that points to a plugin file by project id, testplan id and file name,
 * plus an initialize scope and an execute scope. Both constructors apply the same checks and throw
 * HttpSessionInvalidDataException on the first one that fails. A freshly built element therefore
 * has ids other than -1, a file name accepted by VerifyBasicInput, and two scopes from
 * NormalSessionElementPlugin.VALID_SCOPES_SET with executeScope not below initializeScope.
 * Persistent fields round-trip through toJsonObject() and the JSON constructor. The transient
 * fields start empty, are filled later through their setters, and are written out only by
 * toJsonObject(true).
 */
package com.galnemex.server.httpsession;

import com.galnemex.server.httpsession.plugins.NormalSessionElementPlugin;
import com.galnemex.server.utils.VerifyBasicInput;
import com.galnemex.tools.javatest.AbstractJavaTestPluginInterface;

import libs.com.eclipsesource.json.JsonObject;

public class PluginSessionElement extends AbstractSessionElement
{
	// Persistence
	private long pluginFileProjectId;
	private long pluginFileTestplanId;
	private String pluginFileName;
	/**
	 * Both scopes must be members of VALID_SCOPES_SET, and the constructors also require
	 * executeScope to be greater than or equal to initializeScope.
	 */
	private int initializeScope;
	private int executeScope;

	// Transient data
	private boolean pluginFileExists;
	/**
	 * Like pluginFileExists above, this field and the ones below are never read from JSON. Both
	 * constructors reset them to false, -1, empty strings or null, and they are filled in from
	 * outside through the setTransient methods.
	 */
	private int pluginFileHashCode;
	private String pluginFileProjectName;
	private String pluginFileTestplanName;
	private boolean normalSessionElementPluginWellFormed;
	private NormalSessionElementPlugin normalSessionElementPlugin;
	private Class pluginClass;
	private AbstractJavaTestPluginInterface abstractJavaTestPluginInstance;
	
	public PluginSessionElement(long pluginFileProjectId, long pluginFileTestplanId, String pluginFileName, int initializeScope, int executeScope) throws HttpSessionInvalidDataException
	{
		super(13);
		
		// Fields get sentinel values first so the object has a defined state before validation.
		// The arguments are copied in only after every check has passed.
		this.pluginFileProjectId = -1;
		this.pluginFileTestplanId = -1;
		this.pluginFileName = "";
		this.initializeScope = -1;
		this.executeScope = -1;

		this.pluginFileExists = false;
		this.pluginFileHashCode = -1;
		this.pluginFileProjectName = "";
		this.pluginFileTestplanName = "";
		this.normalSessionElementPluginWellFormed = false;
		this.normalSessionElementPlugin = null;
		this.pluginClass = null;
		this.abstractJavaTestPluginInstance = null;
		
		// An id of exactly -1 is the rejected sentinel; any other value, including other
		// negatives, passes these checks.
		if (pluginFileProjectId == -1) throw new HttpSessionInvalidDataException("pluginFileProjectId is -1");
		if (pluginFileTestplanId == -1) throw new HttpSessionInvalidDataException("pluginFileTestplanId is -1");
		if (!VerifyBasicInput.verifyFileOrDirectoryName(pluginFileName)) throw new HttpSessionInvalidDataException("Illegal pluginFileName");
		if (!NormalSessionElementPlugin.VALID_SCOPES_SET.contains(initializeScope)) throw new HttpSessionInvalidDataException("invalid initializeScope");
		if (!NormalSessionElementPlugin.VALID_SCOPES_SET.contains(executeScope)) throw new HttpSessionInvalidDataException("invalid executeScope");
		// Scopes must not decrease. Initialize 2 with execute 1 is rejected, while 1 with 1
		// passes, as long as both values are in VALID_SCOPES_SET.
		if (executeScope < initializeScope) throw new HttpSessionInvalidDataException("invalid combination of initialize and  execute scope");

		this.pluginFileProjectId = pluginFileProjectId;
		this.pluginFileTestplanId = pluginFileTestplanId;
		this.pluginFileName = pluginFileName;
		this.initializeScope = initializeScope;
		this.executeScope = executeScope;
	}

	/**
	 * Rebuilds a stored element from its JSON form. The element id and inactive flag come from the
	 * caller, not from the object.
	 */
	public PluginSessionElement(JsonObject sessionElementObject, long elementId, boolean elementInactive) throws HttpSessionInvalidDataException
	{
		super(13, elementId);

		this.pluginFileExists = false;
		this.pluginFileHashCode = -1;
		this.pluginFileProjectName = "";
		this.pluginFileTestplanName = "";
		this.normalSessionElementPluginWellFormed = false;
		this.normalSessionElementPlugin = null;
		this.pluginClass = null;
		this.abstractJavaTestPluginInstance = null;

		this.setElementInactive(elementInactive);
		
		// Persistence
		pluginFileProjectId = sessionElementObject.getLong("pluginFileProjectId", -1);
		pluginFileTestplanId = sessionElementObject.getLong("pluginFileTestplanId", -1);
		pluginFileName = sessionElementObject.getString("pluginFileName", "");
		initializeScope = sessionElementObject.getInt("initializeScope", -1);
		executeScope = sessionElementObject.getInt("executeScope", -1);
		
		// Input validation
		if (pluginFileProjectId == -1) throw new HttpSessionInvalidDataException("pluginFileProjectId is -1");
		if (pluginFileTestplanId == -1) throw new HttpSessionInvalidDataException("pluginFileTestplanId is -1");
		if (!VerifyBasicInput.verifyFileOrDirectoryName(pluginFileName)) throw new HttpSessionInvalidDataException("Illegal pluginFileName");
		if (!NormalSessionElementPlugin.VALID_SCOPES_SET.contains(initializeScope)) throw new HttpSessionInvalidDataException("invalid initializeScope");
		if (!NormalSessionElementPlugin.VALID_SCOPES_SET.contains(executeScope)) throw new HttpSessionInvalidDataException("invalid executeScope");
		if (executeScope < initializeScope) throw new HttpSessionInvalidDataException("invalid combination of initialize and  execute scope");
	}
	
	/**
	 * Builds the copy through the validating constructor from the persistent fields and the
	 * inactive flag only. The copy therefore starts with every transient field reset, and the
	 * plugin object, class and instance are not shared with it.
	 */
	public PluginSessionElement clone()
	{
		PluginSessionElement clonedElement = new PluginSessionElement(pluginFileProjectId, pluginFileTestplanId, new String(pluginFileName), initializeScope, executeScope);
		clonedElement.setElementInactive(this.isElementInactive());
		return clonedElement;
	}

	/********************************************************************************************************
	 * Persistence Data                                                                                    
	 *********************************************************************************************************/
	public long getPluginFileProjectId()
	{
		return pluginFileProjectId;
	}
	
	public long getPluginFileTestplanId()
	{
		return pluginFileTestplanId;
	}
	
	public String getPluginFileName()
	{
		return pluginFileName;
	}
	
	public int getInitializeScope()
	{
		return initializeScope;
	}
	
	/**
	 * Only membership in VALID_SCOPES_SET is checked here; the ordering rule between the two
	 * scopes is applied in the constructors.
	 */
	public void setInitializeScope(int initializeScope) throws HttpSessionInvalidDataException
	{
		if (!NormalSessionElementPlugin.VALID_SCOPES_SET.contains(initializeScope)) throw new HttpSessionInvalidDataException("invalid initializeScope");
		this.initializeScope = initializeScope;
	}
	
	public int getExecuteScope()
	{
		return executeScope;
	}
	
	public void setExecuteScope(int executeScope) throws HttpSessionInvalidDataException
	{
		if (!NormalSessionElementPlugin.VALID_SCOPES_SET.contains(executeScope)) throw new HttpSessionInvalidDataException("invalid executeScope");
		this.executeScope = executeScope;
	}
	
	/********************************************************************************************************
	 * Transient Data                                                                                    
	 *********************************************************************************************************/
	public boolean isTransientPluginFileExists()
	{
		return pluginFileExists;
	}
	
	public void setTransientPluginFileExists(boolean pluginFileExists)
	{
		this.pluginFileExists = pluginFileExists;
	}

	public int getTransientPluginFileHashCode()
	{
		return pluginFileHashCode;
	}
	
	public void setTransientPluginFileHashCode(int pluginFileHashCode)
	{
		this.pluginFileHashCode = pluginFileHashCode;
	}

	public String getTransientPluginFileProjectName()
	{
		return pluginFileProjectName;
	}
	
	public void setTransientPluginFileProjectName(String pluginFileProjectName)
	{
		this.pluginFileProjectName = pluginFileProjectName;
	}

	public String getTransientPluginFileTestplanName()
	{
		return pluginFileTestplanName;
	}
	
	public void setTransientPluginFileTestplanName(String pluginFileTestplanName)
	{
		this.pluginFileTestplanName = pluginFileTestplanName;
	}
	
	public boolean isTransientNormalSessionElementPluginWellFormed()
	{
		return normalSessionElementPluginWellFormed;
	}
	
	/**
	 * When this is set to true, a plugin must already have been set, because toJsonObject(true)
	 * then serializes it without a null check.
	 */
	public void setTransientNormalSessionElementPluginWellFormed(boolean normalSessionElementPluginWellFormed)
	{
		this.normalSessionElementPluginWellFormed = normalSessionElementPluginWellFormed;
	}
	
	public NormalSessionElementPlugin getTransientNormalSessionElementPlugin()
	{
		return normalSessionElementPlugin;
	}
	
	public void setTransientNormalSessionElementPlugin(NormalSessionElementPlugin normalSessionElementPlugin)
	{
		this.normalSessionElementPlugin = normalSessionElementPlugin;
	}
	
	public Class getTransientPluginClass()
	{
		return pluginClass;
	}
	
	public void setTransientPluginClass(Class pluginClass)
	{
		this.pluginClass = pluginClass;
	}

	public AbstractJavaTestPluginInterface getTransientAbstractJavaTestPluginInstance()
	{
		return abstractJavaTestPluginInstance;
	}
	
	public void setTransientAbstractJavaTestPluginInstance(AbstractJavaTestPluginInterface abstractJavaTestPluginInstance)
	{
		this.abstractJavaTestPluginInstance = abstractJavaTestPluginInstance;
	}
	
	/********************************************************************************************************
	 * JsonObject                                                                                    
	 *********************************************************************************************************/

	public JsonObject toJsonObject(boolean includeTransientData)
	{
		// Starts from the persistent form and appends transient fields only on request, so
		// toJsonObject() alone matches what the JSON constructor reads back.
		JsonObject jsonObject = this.toJsonObject();
		
		if (includeTransientData)
		{
			jsonObject.add("pluginFileExists", pluginFileExists);
			jsonObject.add("pluginFileHashCode", pluginFileHashCode);
			jsonObject.add("pluginFileProjectName", pluginFileProjectName);
			jsonObject.add("pluginFileTestplanName", pluginFileTestplanName);
			jsonObject.add("normalSessionElementPluginWellFormed", normalSessionElementPluginWellFormed);

			// The plugin is nested only when it is flagged well formed; otherwise just the flag is
			// written and no plugin object appears.
			if (normalSessionElementPluginWellFormed)
			{
				jsonObject.add("normalSessionElementPlugin", normalSessionElementPlugin.toJsonObject(true));
			}
		}
		
		return jsonObject;
	}
	
	public JsonObject toJsonObject()
	{
		JsonObject jsonObject = new JsonObject();
		
		// Base-class fields go first, then this element's properties under the same keys the JSON
		// constructor reads.
		this.addAbstractSessionElementJsonData(jsonObject);

		// Properties
		jsonObject.add("pluginFileProjectId", pluginFileProjectId);
		jsonObject.add("pluginFileTestplanId", pluginFileTestplanId);
		jsonObject.add("pluginFileName", pluginFileName);
		jsonObject.add("initializeScope", initializeScope);
		jsonObject.add("executeScope", executeScope);

		return jsonObject;
	}
	
	/**
	 * Prints base-class and persistent fields between matching header and footer lines; transient
	 * state is not printed.
	 */
	public void dumpToStdout()
	{
		System.out.println("--- vvv --- " + this.getClass().getSimpleName() + "--- vvv ---");
		this.dumpAbstractSessionElementToStdout();

		// Properties
		System.out.println("pluginFileProjectId = " + pluginFileProjectId);
		System.out.println("pluginFileTestplanId = " + pluginFileTestplanId);
		System.out.println("pluginFileName = " + pluginFileName);
		System.out.println("initializeScope = " + initializeScope);
		System.out.println("executeScope = " + executeScope);
		
		System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + "--- ^^^ ---");
	}
}
