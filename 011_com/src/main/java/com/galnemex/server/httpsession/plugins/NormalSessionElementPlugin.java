package com.galnemex.server.httpsession.plugins;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

/**
 * NormalSessionElementPlugin
 */ 
public class NormalSessionElementPlugin extends AbstractPlugin
{
    public static final int SCOPE_INVALID      = -1;
    public static final int SCOPE_GLOBAL       = 1;
    public static final int SCOPE_USER         = 2;
    public static final int SCOPE_USER_SESSION = 3;
    /**
     * The scopes are ordered global < user < user session, and the constructors compare them
     * numerically.
     */
    public static final HashSet<Integer> VALID_SCOPES_SET  = new HashSet<Integer>(Arrays.asList(SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION));

    private int initializeScope;
    private int executeScope;
    
    
    /**
     * Constructor for creating a new NormalSessionElementPlugin.<p>
     *
     * initializeScope: e.g. SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION
     *
     * executeScope   : e.g. SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION
     *
     * @param authorNickname
     * @param mayorVersion
     * @param minorVersion
     * @param patchVersion
     * @param pluginTitle
     * @param pluginDescription
     * @param initializeScope
     * @param executeScope
     * @param javaVersion
     * @param javaClassName
     */
    public NormalSessionElementPlugin(String authorNickname, int mayorVersion, int minorVersion, int patchVersion, String pluginTitle, String pluginDescription, int initializeScope, int executeScope, int javaVersion, String javaClassName) throws IllegalArgumentException
    {
        super(authorNickname, mayorVersion, minorVersion, patchVersion, "normal-session-element", pluginTitle, pluginDescription, javaVersion, javaClassName);

        if (!VALID_SCOPES_SET.contains(initializeScope))
            throw new IllegalArgumentException("invalid initialize scope");

        if (!VALID_SCOPES_SET.contains(executeScope))
            throw new IllegalArgumentException("invalid execute scope");

        // Execute scope must be at least as narrow as initialize scope; e.g. initialize USER (2)
        // with execute GLOBAL (1) is rejected.
        if (executeScope < initializeScope)
            throw new IllegalArgumentException("invalid combination of initialize and  execute scope");
        
        this.initializeScope = initializeScope;
        this.executeScope    = executeScope;
    }
    
    
    /**
     * Constructor for creating a NormalSessionElementPlugin instance from JSON data.
     * 
     * @param normalSessionElemementPluginJsonObject
     */
    public NormalSessionElementPlugin(JsonObject normalSessionElemementPluginJsonObject)
    {
        super(normalSessionElemementPluginJsonObject);
        
        // Missing keys default to SCOPE_INVALID (-1), which the checks below reject.
        initializeScope = normalSessionElemementPluginJsonObject.getInt("initializeScope", SCOPE_INVALID);
        executeScope    = normalSessionElemementPluginJsonObject.getInt("executeScope", SCOPE_INVALID);

        if (!VALID_SCOPES_SET.contains(initializeScope))
            throw new IllegalArgumentException("invalid initialize scope");

        if (!VALID_SCOPES_SET.contains(executeScope))
            throw new IllegalArgumentException("invalid execute scope");

        // The same ordering rule as in the other constructor, so loaded data obeys it too.
        if (executeScope < initializeScope)
            throw new IllegalArgumentException("invalid combination of initialize and  execute scope");
    }


    // --- Getter and setter --------------------------------------------------------------------------------------------


    /**
     * Get the plug-in initialize scope.
     * 
     * @return     int (e.g. SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION)
     */ 
    public int getInitializeScope()
    {
        return initializeScope;
    }    
    
    
    /**
     * Set the plug-in initialize scope.
     * 
     * @param initializeScope    int (e.g. SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION)
     * 
     * @throws IllegalArgumentException
     */ 
    public void setInitializeScope(int initializeScope) throws IllegalArgumentException
    {
        if (!VALID_SCOPES_SET.contains(initializeScope))
            throw new IllegalArgumentException("invalid initialize scope");
        
        // Only membership is checked here; the execute >= initialize rule from the constructors is
        // not applied.
        this.initializeScope = initializeScope;
    }
    

    /**
     * Get the plug-in execute scope.
     * 
     * @return     int (e.g. SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION)
     */ 
    public int getExecuteScope()
    {
        return executeScope;
    }   

    
    /**
     * Set the plug-in execute scope.
     * 
     * @param executeScope    int (e.g. SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION)
     * 
     * @throws IllegalArgumentException
     */ 
    public void setExecuteScope(int executeScope) throws IllegalArgumentException
    {
        if (!VALID_SCOPES_SET.contains(executeScope))
            throw new IllegalArgumentException("invalid execute scope");
        
        // Only membership is checked here, so a setter can create a combination the constructors
        // would reject.
        this.executeScope = executeScope;
    }
    
    
    // --- Converter methods --------------------------------------------------------------------------------------------


    /**
     * Returns the JSON object for the plug-in instance.
     * 
     * @param includeTransientData    passed on for the data of the super class
     * 
     * @return JsonObject
     */
    @Override
    public JsonObject toJsonObject(boolean includeTransientData)
    {
        JsonObject normalSessionElemementPluginJsonObject = new JsonObject();

        // Add the data for the super class ...
        
        addAbstractPluginJsonData(normalSessionElemementPluginJsonObject, includeTransientData);

        // - NormalSessionElementPlugin specific data: initializeScope (int: e.g. SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION)
        
        normalSessionElemementPluginJsonObject.add("initializeScope", initializeScope);

        // - NormalSessionElementPlugin specific data: executeScope    (int: e.g. SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION)
        
        normalSessionElemementPluginJsonObject.add("executeScope", executeScope);
        
        // Both scopes are written so the JSON constructor can restore and revalidate them.
        return normalSessionElemementPluginJsonObject;
    }
}
