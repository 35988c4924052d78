/*
 * Carries one file's name, raw bytes and target subdirectory, and turns them into a JSON object
 * whose file content is Base64 text. Either constructor fills the three final fields and checks
 * the subdirectory name first; toJsonObject then encodes them, isEqualFileNameAndSubdirectoryName
 * matches two objects by location, and dumpToStdout prints a short summary.
 */
package com.galnemex.server.measuringagent;

import com.galnemex.server.utils.VerifyBasicInput;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import libs.com.eclipsesource.json.JsonObject;

public class TransmitFileObject
{
    private final String fileName;
    private final byte[] fileData;
    private final String subdirectoryName;

    /**
     * Reads the whole file into memory at once, so the heap must hold its full size; an
     * IOException from the read leaves no object.
     */
    public TransmitFileObject(File f, String subdirectoryName)
    throws IOException
    {
        this.fileName = f.getName();
        this.fileData = Files.readAllBytes(Paths.get(f.getPath()));
        // An empty subdirectory name is accepted without a check; any other value must pass the
        // name check or the constructor throws. A null name throws NullPointerException here.
        if(subdirectoryName.length() > 0)
        {
            if(VerifyBasicInput.verifyFileOrDirectoryName(subdirectoryName) == false)
            {
                throw new IllegalArgumentException("Invalid subdirectory name");
            }
        }
        this.subdirectoryName = subdirectoryName;
    }

    /**
     * The given byte array is stored as passed, and the file name is not checked; only the
     * subdirectory name is.
     */
    public TransmitFileObject(String fileName, byte[] fileData, String subdirectoryName)
    {
        this.fileName = fileName;
        this.fileData = fileData;
        if(subdirectoryName.length() > 0)
        {
            if(VerifyBasicInput.verifyFileOrDirectoryName(subdirectoryName) == false)
            {
                throw new IllegalArgumentException("Invalid subdirectory name");
            }
        }
        this.subdirectoryName = subdirectoryName;
    }

    public JsonObject toJsonObject()
    {
        JsonObject o = new JsonObject();
        o.add("fileName", this.fileName);
        o.add("subdirectoryName", this.subdirectoryName);
        o.add("fileDataB64", Base64.getEncoder().encodeToString(this.fileData));
        return o;
    }

    /**
     * Compares both names ignoring case and ignores the file bytes, so "Data.txt" in "A" equals
     * "data.TXT" in "a".
     */
    public boolean isEqualFileNameAndSubdirectoryName(TransmitFileObject otherObject)
    {
        if((this.fileName.equalsIgnoreCase(otherObject.fileName) == true) &&
           (this.subdirectoryName.equalsIgnoreCase(otherObject.subdirectoryName) == true))
        {
            return true;
        }
        return false;
    }

    public void dumpToStdout()
    {
        System.out.println("--- vvv --- " + this.getClass().getSimpleName() + " --- vvv ---");
        System.out.println("fileName = " + this.fileName);
        // Prints only the byte count, never the content.
        System.out.println("fileData = [" + this.fileData.length + " bytes]");
        System.out.println("subdirectoryName = " + this.subdirectoryName);
        System.out.println("--- ^^^ --- " + this.getClass().getSimpleName() + " --- ^^^ ---");
    }
}
