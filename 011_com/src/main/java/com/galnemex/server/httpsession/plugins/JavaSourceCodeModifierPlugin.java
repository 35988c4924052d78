package com.galnemex.server.httpsession.plugins;

import libs.com.eclipsesource.json.JsonObject;

/**
 * JavaSourceCodeModifierPlugin
 */ 
public class JavaSourceCodeModifierPlugin extends AbstractPlugin
{
    /**
     * Constructor for creating a new JavaSourceCodeModifierPlugin.<p>
     * 
     * @param authorNickname
     * @param mayorVersion
     * @param minorVersion
     * @param patchVersion
     * @param pluginTitle
     * @param pluginDescription
     * @param javaVersion
     * @param javaClassName
     */
    public JavaSourceCodeModifierPlugin(String authorNickname, int mayorVersion, int minorVersion, int patchVersion, String pluginTitle, String pluginDescription, int javaVersion, String javaClassName) throws IllegalArgumentException
    {
        // Only the type string differs from other plug-ins; this type has no scopes to check.
        super(authorNickname, mayorVersion, minorVersion, patchVersion, "java-source-code-modifier", pluginTitle, pluginDescription, javaVersion, javaClassName);
    }
    
    
    /**
     * Constructor for creating a JavaSourceCodeModifierPlugin instance from JSON data.
     * 
     * @param javaSourceCodeModifierPluginJsonObject
     */
    public JavaSourceCodeModifierPlugin(JsonObject javaSourceCodeModifierPluginJsonObject)
    {
        super(javaSourceCodeModifierPluginJsonObject);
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
        // Only the super-class data is written; there are no extra keys for the JSON constructor
        // to read back.
        JsonObject javaSourceCodeModifierPluginJsonObject = new JsonObject();

        // Add the data for the super class ...
        
        addAbstractPluginJsonData(javaSourceCodeModifierPluginJsonObject, includeTransientData);
        
        // - JavaSourceCodeModifierPlugin specific data: none
        
        // - executeScope is not part of this plug-in type
        
        return javaSourceCodeModifierPluginJsonObject;
    }
}
