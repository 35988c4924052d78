package com.galnemex.server.httpsession.plugins;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

/**
 * BoundToUrlSessionElementPlugin
 */ 
public class BoundToUrlSessionElementPlugin extends AbstractPlugin
{
    public static final int SCOPE_INVALID      = -1;
    public static final int SCOPE_GLOBAL       = 1;
    public static final int SCOPE_USER         = 2;
    public static final int SCOPE_USER_SESSION = 3;
    /**
     * Lists the only scope values accepted; SCOPE_INVALID is left out on purpose, so it always
     * fails validation.
     */
    public static final HashSet<Integer> VALID_SCOPES_SET  = new HashSet<Integer>(Arrays.asList(SCOPE_GLOBAL, SCOPE_USER, SCOPE_USER_SESSION));

    private int initializeScope;
    
    
    /**
     * Constructor for creating a new BoundToUrlSessionElementPlugin.<p>
     *
     * initializeScope: e.g. BoundToUrlSessionElementPlugin.SCOPE_GLOBAL, BoundToUrlSessionElementPlugin.SCOPE_USER, BoundToUrlSessionElementPlugin.SCOPE_USER_SESSION
     *
     * @param authorNickname
     * @param mayorVersion
     * @param minorVersion
     * @param patchVersion
     * @param pluginTitle
     * @param pluginDescription
     * @param initializeScope
     * @param javaVersion
     * @param javaClassName
     */
    public BoundToUrlSessionElementPlugin(String authorNickname, int mayorVersion, int minorVersion, int patchVersion, String pluginTitle, String pluginDescription, int initializeScope, int javaVersion, String javaClassName) throws IllegalArgumentException
    {
        // The plug-in type string is fixed here; JSON built from this class carries it through the
        // super class.
        super(authorNickname, mayorVersion, minorVersion, patchVersion, "bound-to-url-session-element", pluginTitle, pluginDescription, javaVersion, javaClassName);

        // Checked after super(), so base validation errors are raised first.
        if (!VALID_SCOPES_SET.contains(initializeScope))
            throw new IllegalArgumentException("invalid initialize scope");
        
        this.initializeScope = initializeScope;
    }
    
    
    /**
     * Constructor for creating a BoundToUrlSessionElementPlugin instance from JSON data.
     * 
     * @param boundToUrlSessionElemementPluginJsonObject
     */
    public BoundToUrlSessionElementPlugin(JsonObject boundToUrlSessionElemementPluginJsonObject)
    {
        super(boundToUrlSessionElemementPluginJsonObject);
        
        // A missing "initializeScope" key defaults to SCOPE_INVALID, so stored data without it is
        // rejected just below.
        initializeScope = boundToUrlSessionElemementPluginJsonObject.getInt("initializeScope", SCOPE_INVALID);

        if (!VALID_SCOPES_SET.contains(initializeScope))
            throw new IllegalArgumentException("invalid initialize scope");
    }


    // --- Getter and setter --------------------------------------------------------------------------------------------


    /**
     * Get the plug-in initialize scope.
     * 
     * @return     int (e.g. BoundToUrlSessionElementPlugin.SCOPE_GLOBAL, BoundToUrlSessionElementPlugin.SCOPE_USER, BoundToUrlSessionElementPlugin.SCOPE_USER_SESSION)
     */ 
    public int getInitializeScope()
    {
        return initializeScope;
    }    
    
    
    /**
     * Set the plug-in initialize scope.
     * 
     * @param initializeScope    int (e.g. BoundToUrlSessionElementPlugin.SCOPE_GLOBAL, BoundToUrlSessionElementPlugin.SCOPE_USER, BoundToUrlSessionElementPlugin.SCOPE_USER_SESSION)
     * 
     * @throws IllegalArgumentException
     */ 
    public void setInitializeScope(int initializeScope) throws IllegalArgumentException
    {
        // Validated like the constructors, so an instance never holds a scope outside
        // VALID_SCOPES_SET.
        if (!VALID_SCOPES_SET.contains(initializeScope))
            throw new IllegalArgumentException("invalid initialize scope");
        
        this.initializeScope = initializeScope;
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
        // The super-class fields are written first, then "initializeScope"; the JSON constructor
        // reads that key back.
        JsonObject boundToUrlSessionElemementPluginJsonObject = new JsonObject();

        // Add the data for the super class ...
        
        addAbstractPluginJsonData(boundToUrlSessionElemementPluginJsonObject, includeTransientData);
        
        // - BoundToUrlSessionElementPlugin specific data: initializeScope (int: e.g. BoundToUrlSessionElementPlugin.SCOPE_GLOBAL, BoundToUrlSessionElementPlugin.SCOPE_USER, BoundToUrlSessionElementPlugin.SCOPE_USER_SESSION)
        
        boundToUrlSessionElemementPluginJsonObject.add("initializeScope", initializeScope);
        
        // - executeScope is not part of this plug-in type
        
        return boundToUrlSessionElemementPluginJsonObject;
    }
}
