/*
 * Holds one compiled class file of a plug-in, its file name and bytecode, and converts it to and
 * from JSON in which the bytes are stored as Base64 text. Both constructors reject an invalid file
 * name or empty code, so no instance holds either.
 */
package com.galnemex.server.httpsession.plugins;

import com.galnemex.server.utils.VerifyBasicInput;

import java.util.Base64;

import libs.com.eclipsesource.json.JsonObject;

/**
 * PluginCompiledClassFile
 */ 
public class PluginCompiledClassFile
{
    private final String fileName;
    private final byte[] compiledCode;
    
    public PluginCompiledClassFile(String fileName, byte[] compiledCode) throws IllegalArgumentException
    {
        if (!VerifyBasicInput.verifyFileOrDirectoryName(fileName))
            throw new IllegalArgumentException("Invalid file name");
        
        // A null array fails here with a NullPointerException rather than the
        // IllegalArgumentException.
        if (compiledCode.length == 0)
            throw new IllegalArgumentException("No compiled code");
        
        this.fileName = fileName;
        this.compiledCode = compiledCode;
    }
    
    
    /**
     * Constructor for creating PluginCompiledClassFile instances from JSON data.
     * 
     * @param pluginCompiledClassFileJsonObject
     */        
    public PluginCompiledClassFile(JsonObject pluginCompiledClassFileJsonObject) throws IllegalArgumentException
    {
        fileName = pluginCompiledClassFileJsonObject.getString("fileName", "");
        // A missing "compiledCodeB64" key decodes to an empty array and fails the length check
        // below; text that is not valid Base64 makes the decoder throw before the file name is
        // checked.
        compiledCode = Base64.getDecoder().decode(pluginCompiledClassFileJsonObject.getString("compiledCodeB64", ""));
  
        if (!VerifyBasicInput.verifyFileOrDirectoryName(fileName))
            throw new IllegalArgumentException("Invalid file name");
        
        if (compiledCode.length == 0)
            throw new IllegalArgumentException("No compiled code");
    }
    

    public String getFileName()
    {
        return fileName;
    }

    
    /**
     * Returns the stored array itself, so a caller that changes it changes this instance.
     */
    public byte[] getCompiledCode()
    {
        return compiledCode;
    } 

    
    public JsonObject toJsonObject()
    {
        JsonObject pluginCompiledClassFileJsonObject = new JsonObject();
        
        pluginCompiledClassFileJsonObject.add("fileName", fileName);
        pluginCompiledClassFileJsonObject.add("compiledCodeB64", Base64.getEncoder().encodeToString(compiledCode));
        
        return pluginCompiledClassFileJsonObject;
    }
}
